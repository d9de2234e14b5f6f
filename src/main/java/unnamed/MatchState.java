package unnamed;

/** Match data of one found sequence; flags bit 2 (value 4) marks it as matching the exclusion. */
public final class MatchState {
    public int flags;
}

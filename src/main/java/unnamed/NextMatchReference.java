/*
 * Singleton function object whose invoke casts its argument to MatchResult, rejects null through
 * getClass() and returns that match's next() result.
 */
package unnamed;

public final class NextMatchReference extends ActionBase implements ResultCallback {
    public static final NextMatchReference INSTANCE = new NextMatchReference(1, MatchResult.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    public NextMatchReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        MatchResult matchResult = (MatchResult) obj;
        matchResult.getClass();
        return matchResult.next();
    }
}

package unnamed;

/** A shared, unchangeable list of entries (the role of Guava's ImmutableList); list holds the elements. */
public final class ContainmentEntry {
    public final LogTagHolder list;

    public ContainmentEntry(LogTagHolder list) {
        this.list = list;
    }
}

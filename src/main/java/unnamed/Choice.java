package unnamed;

/** An option of a choice list; value is what picking it hands on. */
public final class Choice {
    public final Object value;

    public Choice(Object value) {
        this.value = value;
    }
}

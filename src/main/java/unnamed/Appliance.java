package unnamed;

/** A named setting with its value and whether it is on; ValueExtractor kind 7 writes it as "name:value:1". */
public final class Appliance {
    public final String name;
    public final int value;
    public final boolean enabled;

    public Appliance(String name, int value, boolean enabled) {
        this.name = name;
        this.value = value;
        this.enabled = enabled;
    }
}

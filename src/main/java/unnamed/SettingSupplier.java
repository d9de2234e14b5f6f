package unnamed;

/** Hands out a value (e.g. a settings store) when asked, so it is made or loaded only when used. */
public interface SettingSupplier {
    Object get();
}

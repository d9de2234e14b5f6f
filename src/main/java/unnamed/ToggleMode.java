package unnamed;

/** Two-state mode that switches map onto case labels (see {@link ModeSwitchMap}). */
public enum ToggleMode {
    ON,
    OFF
}

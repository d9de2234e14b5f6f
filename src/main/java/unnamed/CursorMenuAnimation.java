package unnamed;

/**
 * How the cursor menu leaves the screen: FADE_OUT only fades, ROTATE_OUT also turns it up to 90
 * degrees, SCALE_OUT also grows it up to 1.5 times. CursorMenuAnimator switches on the ordinal.
 */
public enum CursorMenuAnimation {
    FADE_OUT,
    ROTATE_OUT,
    SCALE_OUT
}

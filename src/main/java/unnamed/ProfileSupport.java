package unnamed;

/** Where the profile checks live. */
public final class ProfileSupport {
    public static final ProfileFeatureChecker checker = new ProfileFeatureChecker(null);

    private ProfileSupport() {
    }
}

package unnamed;

/**
 * The open delegate a database opened through a driver starts with (version -1, empty hashes);
 * its hooks run nothing, the driver's own delegate does the work.
 */
public final class OpenDelegateStub extends RoomOpenDelegate {
    public OpenDelegateStub(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }
}

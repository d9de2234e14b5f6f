/*
 * Immutable value holding an inbox string, an optional code, a cloud status and a list of local
 * pages, with value equality, hashing and a text form.
 */
package unnamed;

import java.util.List;

public final class SyncState {

  public final String inbox;
  public final String code;
  public final CloudStatus cloud;
  public final List localPages;

  public SyncState(String inbox, String code, CloudStatus cloud, List localPages) {
    this.inbox = inbox;
    this.code = code;
    this.cloud = cloud;
    this.localPages = localPages;
  }

  /**
   * The inbox and localPages always come from syncState. Mask bit 2 replaces codeString with the
   * old code, and bit 4 does the same for the cloud status. So mask 6 returns an equal copy, and
   * mask 0 takes both arguments as given.
   */
  public static SyncState copy(SyncState syncState, String codeString, CloudStatus cloudState, int i) {
    String inboxString = syncState.inbox;
    if ((i & 2) != 0) {
      codeString = syncState.code;
    }
    if ((i & 4) != 0) {
      cloudState = syncState.cloud;
    }
    List localPages = syncState.localPages;

    return new SyncState(inboxString, codeString, cloudState, localPages);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof SyncState) {
        SyncState syncState = (SyncState) obj;
        // cloud is compared by identity, the other fields by equality; code may be null.
        if (this.inbox.equals(syncState.inbox)
            && CommonUtils.areEqual(this.code, syncState.code)
            && this.cloud == syncState.cloud
            && this.localPages.equals(syncState.localPages)) {
          return true;
        } else {
          return false;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Combines the fields as ((inbox·31 + code)·31 + cloud)·31 + localPages, with a null code
    // counting as 0.
    int hashCode = this.inbox.hashCode() * 31;
    String str = this.code;
    return this.localPages.hashCode()
        + ((this.cloud.hashCode()
                + ((hashCode + (str == null ? 0 : str.hashCode())) * 31))
            * 31);
  }

  @Override
  public final String toString() {
    return "State(inbox="
        + this.inbox
        + ", code="
        + this.code
        + ", cloud="
        + this.cloud
        + ", localPages="
        + this.localPages
        + ")";
  }
}

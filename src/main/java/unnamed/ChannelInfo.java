/*
 * Immutable value holding a channel id, a nullable name and a browsable flag, with equality,
 * hashing and text form based on all three fields.
 */
package unnamed;

public final class ChannelInfo {
    public final String channelName;
    public final long channelId;
    public final boolean browsable;

    public ChannelInfo(long channelId, String channelName, boolean browsable) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.browsable = browsable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelInfo)) {
            return false;
        }
        ChannelInfo channelInfo = (ChannelInfo) obj;
        // The name comparison accepts null on either side, so two unnamed channels with the same
        // id and flag are equal.
        return this.channelId == channelInfo.channelId && Checks.equalsNullSafe(this.channelName, channelInfo.channelName) && this.browsable == channelInfo.browsable;
    }

    public final int hashCode() {
        // Computes (hash(id)*31 + hash(name))*31 + hash(browsable), where a null name counts as 0.
        int i = Long.hashCode(this.channelId) * 31;
        String str = this.channelName;
        return Boolean.hashCode(this.browsable) + ((i + (str == null ? 0 : str.hashCode())) * 31);
    }

    public final String toString() {
        return "Channel(id=" + this.channelId + ", name=" + this.channelName + ", browsable=" + this.browsable + ")";
    }
}

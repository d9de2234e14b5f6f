package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a send session publishes for its inbox: the device name, the local server addresses
 * (host:port), the token senders present to the local server, and when the info expires (ms,
 * server time).
 */
public final class SendInfo {
    public final String name;
    public final List<String> addresses;
    public final String token;
    public final long expiresAt;

    public SendInfo(String name, List<String> addresses, String token, long expiresAt) {
        this.name = name;
        this.addresses = addresses;
        this.token = token;
        this.expiresAt = expiresAt;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject()
                    .put("name", this.name)
                    .put("addresses", new JSONArray(this.addresses))
                    .put("key", this.token)
                    .put("exp", this.expiresAt);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendInfo)) {
            return false;
        }
        SendInfo other = (SendInfo) obj;
        return this.name.equals(other.name) && this.addresses.equals(other.addresses)
                && this.token.equals(other.token) && this.expiresAt == other.expiresAt;
    }

    @Override
    public int hashCode() {
        return ((this.name.hashCode() * 31 + this.addresses.hashCode()) * 31 + this.token.hashCode()) * 31
                + Long.hashCode(this.expiresAt);
    }

    @Override
    public String toString() {
        return "SendInfo(name=" + this.name + ", addresses=" + this.addresses + ", expiresAt=" + this.expiresAt + ")";
    }
}

package unnamed;

/** A message a sender left in the inbox: its key in the inbox (token), its text, who sent it and when (t, ms). */
public final class RemoteMessage {
    public final String token;
    public final String text;
    public final String from;
    public final long t;

    public RemoteMessage(String token, String text, String from, long t) {
        this.token = token;
        this.text = text;
        this.from = from;
        this.t = t;
    }

    @Override
    public String toString() {
        return "RemoteMessage(token=" + this.token + ", from=" + this.from + ", t=" + this.t + ")";
    }
}

package unnamed;

/** A message a sender left in the inbox: its key in the inbox (token), its text, who sent it and when (time, ms; stored under key "t"). */
public final class RemoteMessage {
    public final String token;
    public final String text;
    public final String from;
    public final long time;

    public RemoteMessage(String token, String text, String from, long time) {
        this.token = token;
        this.text = text;
        this.from = from;
        this.time = time;
    }

    @Override
    public String toString() {
        return "RemoteMessage(token=" + this.token + ", from=" + this.from + ", t=" + this.time + ")";
    }
}

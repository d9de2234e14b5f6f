package unnamed;

/**
 * A font family fetched from a font provider: the request a, the timeout b in milliseconds (-1
 * for none), the fetch strategy c (0 blocking, 1 async) and the system family d to try first.
 */
public final class he0 implements ee0 {
    public final ProviderFontRequest a;
    public final int b;
    public final int c;
    public final String d;

    public he0(ProviderFontRequest a, int b, int c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}

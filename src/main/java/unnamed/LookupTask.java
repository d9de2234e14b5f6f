package unnamed;

import java.util.function.Supplier;

/** The AAAA (type 28) query of DohResolver.resolve, run on its executor beside the A query. */
public final class LookupTask implements Supplier {
    public final DohResolver resolver;
    public final String hostname;

    public LookupTask(DohResolver resolver, String hostname) {
        this.resolver = resolver;
        this.hostname = hostname;
    }

    @Override
    public final Object get() {
        return resolver.queryDns(28, hostname);
    }
}

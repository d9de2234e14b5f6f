package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** A set of domain suffixes (such as "co.uk"), matched against a part of a host name. */
public final class SuffixList {
    private final Set<String> suffixes;

    public SuffixList(Collection<String> suffixes) {
        this.suffixes = new HashSet<>(suffixes);
    }

    /** Whether host from start up to end (exclusive) is one of the suffixes. */
    public final boolean matches(int start, String host, int end) {
        return this.suffixes.contains(host.substring(start, end));
    }
}

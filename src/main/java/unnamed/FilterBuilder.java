package unnamed;

import java.util.Iterator;
import java.util.Locale;

import kotlin.sequences.Sequence;

/**
 * Collects the domain hashes of the site lists read in one update, one bag per category, and
 * keeps the filter they update (source) for the categories left unchanged.
 */
public final class FilterBuilder {
    public final int size;
    public final DomainFilter source;
    /** The new list of each category; null where no list was read. */
    public final Bag[] bags;
    /** Bit i set: category i is emptied by the build. */
    public long emptyMask;

    public FilterBuilder(int size, DomainFilter source) {
        this.size = size;
        this.source = source;
        this.bags = new Bag[size];
    }

    /**
     * Reads a list (one domain a line, or hosts-file lines: an address then names; # starts a
     * comment) into a new bag for the category and returns how many domains it had.
     */
    public final int add(int index, Sequence<String> lines) {
        Bag bag = new Bag();
        Iterator<String> iterator = lines.iterator();
        while (iterator.hasNext()) {
            String line = iterator.next();
            int comment = line.indexOf('#');
            if (comment >= 0) {
                line = line.substring(0, comment);
            }
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            String[] parts = line.split("\\s+");
            for (int i = parts.length > 1 ? 1 : 0; i < parts.length; i++) {
                String domain = parts[i].toLowerCase(Locale.ROOT);
                int end = domain.endsWith(".") ? domain.length() - 1 : domain.length();
                if (end > 0) {
                    bag.add(hash(domain, end));
                }
            }
        }
        bags[index] = bag;
        return bag.size;
    }

    /** FNV-1a over the chars of the domain, then mixed: the hash the request blocker looks up. */
    public static long hash(String domain, int end) {
        long hash = -3750763034362895579L;
        for (int i = 0; i < end; i++) {
            hash = (hash ^ domain.charAt(i)) * 1099511628211L;
        }
        return hash ^ hash >>> 29;
    }

    /** A growing array of hashes; values holds size of them. */
    public static final class Bag {
        public long[] values = new long[256];
        public int size;

        public void add(long value) {
            if (size == values.length) {
                long[] grown = new long[size * 2];
                System.arraycopy(values, 0, grown, 0, size);
                values = grown;
            }
            values[size++] = value;
        }
    }
}

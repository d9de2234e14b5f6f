package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The site filter: per category a sorted array of domain hashes, and the mask of the categories
 * present (bit i for category i). Written to and read from a file by write and read.
 */
public final class DomainFilter {
    public final int version;
    public final long[][] categories;
    public final long mask;

    public DomainFilter(int version, long[][] categories, long mask) {
        this.version = version;
        this.categories = categories;
        this.mask = mask;
    }

    /** Layout: version, mask, category count, then per category its length and hashes. */
    public static void write(DomainFilter filter, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeInt(filter.version);
            out.writeLong(filter.mask);
            out.writeInt(filter.categories.length);
            for (long[] hashes : filter.categories) {
                out.writeInt(hashes.length);
                for (long hash : hashes) {
                    out.writeLong(hash);
                }
            }
        }
    }

    public static DomainFilter read(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            int version = in.readInt();
            long mask = in.readLong();
            long[][] categories = new long[in.readInt()][];
            for (int i = 0; i < categories.length; i++) {
                long[] hashes = new long[in.readInt()];
                for (int k = 0; k < hashes.length; k++) {
                    hashes[k] = in.readLong();
                }
                categories[i] = hashes;
            }
            return new DomainFilter(version, categories, mask);
        }
    }
}

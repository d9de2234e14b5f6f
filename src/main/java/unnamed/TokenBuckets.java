package unnamed;

import java.util.Arrays;

/**
 * One table of network filters, found by token: bucketKeys hash the request host from a label on
 * (rules of one host), partyKeys hash the words of the URL. An index is -(filter + 1) for a single
 * filter, else a bucket number b whose filters are bucketItems[bucketStarts[b-1], bucketStarts[b]).
 * The filters with no token are the bucket noTokenBucket + 1 (-1: none); size is the filter count.
 */
public final class TokenBuckets {
    public final int[] bucketKeys;
    public final int[] bucketIndexes;
    public final int[] partyKeys;
    public final int[] partyIndexes;
    public final int[] bucketStarts;
    public final int[] bucketItems;
    public final int noTokenBucket;
    public final int size;

    public TokenBuckets(int[] bucketKeys, int[] bucketIndexes, int[] partyKeys, int[] partyIndexes, int[] bucketStarts,
            int[] bucketItems, int noTokenBucket, int size) {
        this.bucketKeys = bucketKeys;
        this.bucketIndexes = bucketIndexes;
        this.partyKeys = partyKeys;
        this.partyIndexes = partyIndexes;
        this.bucketStarts = bucketStarts;
        this.bucketItems = bucketItems;
        this.noTokenBucket = noTokenBucket;
        this.size = size;
    }

    /** The index kept for hash in the sorted keys, or 0 when there is none. */
    public static int findBucket(int[] keys, int[] indexes, int hash) {
        int position = Arrays.binarySearch(keys, hash);
        return position >= 0 ? indexes[position] : 0;
    }
}

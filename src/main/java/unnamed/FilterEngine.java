/*
 * Decides which blocking, allow and override rules hit a network request, and which element-hiding
 * selectors apply to a page, using flat arrays passed to the constructor or loaded by read. Each
 * query takes a MatchContext from contextPool and prepares it from the URL and hosts. It then
 * probes TokenBuckets tables by token hash, by party hash and through a catch-all bucket. A
 * candidate counts only if its option bits, its domain list and its stored pattern or regex all
 * agree. Request queries try table 2 first, then table 0 for page-wide bits via computeFlags, then
 * tables 3 and 1; cosmetic queries walk the sorted keys of FilterIndex. After construction this
 * class changes only the lazily filled regexCache and cachedHideCss and the last-result cache that
 * computeFlags keeps in each MatchContext.
 */
package unnamed;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.regex.Pattern;

public final class FilterEngine {

    // Stands in for regexes that failed to compile; "a^" never matches.
    public static final Pattern NO_MATCH;

    /**
     * Option bits per filter id. The low 13 bits (mask 8191) are compared with request type masks.
     * Higher bits choose the regex path, raw or lowercase text, start and domain anchoring, the
     * '*' split, the fixed-offset shift, and the page-level and party gates read by
     * matchesPattern, checkPartyFlags, isApplicable and computeFlags.
     */
    public final int[] optionFlags;
    /**
     * patternStarts and patternLengths slice each filter's pattern, or its regex source, out of
     * patternBytes; optionFlags, these two and domainRefs must share one length, which validate
     * checks.
     */
    public final int[] patternStarts;
    public final int[] patternLengths;
    /**
     * Offset into domainRanges of the filter's domain list, or a negative value when the filter
     * has no domain restriction.
     */
    public final int[] domainRefs;
    /**
     * Groups of four ints per domain list: include start, include count, exclude start and exclude
     * count, each start indexing domainHashes; validate only checks that the length is a multiple
     * of four.
     */
    public final int[] domainRanges;
    /**
     * Filter ids of regex rules, kept sorted because matchesPattern finds a rule's slot with
     * Arrays.binarySearch; that slot also indexes regexCache.
     */
    public final int[] regexIds;
    /**
     * Two ints per regexIds slot: the start in patternBytes of a literal the regex needs and its
     * length, where length zero means there is no literal prefilter.
     */
    public final int[] regexRanges;
    public final byte[] patternBytes;
    /**
     * Hash values that the include and exclude slices of every domain list point into; each slice
     * must be sorted for the binary searches in matchesDomain.
     */
    public final long[] domainHashes;
    public final int engineVersion;

    /**
     * Four tables indexed by role: 0 feeds computeFlags, 2 holds blocking candidates, 3 holds
     * allow candidates, and 1 holds overrides that are only consulted after an allow hit.
     */
    public final TokenBuckets[] tokenTables;
    public final FlagKey optionKey;
    /**
     * Sorted key arrays with parallel id and domain-ref arrays used by the cosmetic queries, plus
     * the selector text that buildCssRules slices.
     */
    public final FilterIndex index;
    public final long fileMagic;
    public final long fileVersion;
    /**
     * One compiled Pattern per regexIds slot, filled on first use; compile failures are stored as
     * NO_MATCH so they are not retried.
     */
    public final AtomicReferenceArray regexCache;
    /**
     * Hiding CSS for the plain selectors that have no domain restriction, built once by
     * getCosmeticFilters and then reused. It is volatile so a string built by one thread is seen
     * whole by others; a race only builds the same text twice.
     */
    public volatile String cachedHideCss;

    public final ContextPool contextPool;
    public final AtomicInteger idCounter;

    /**
     * Stores the arrays as given, without copying or checking them. read calls validate
     * afterwards; any other caller must make sure the array lengths agree on its own.
     */
    public FilterEngine(int[] optionFlags, int[] patternStarts, int[] patternLengths, int[] domainRefs, byte[] patternBytes, int[] domainRanges, long[] domainHashes, int[] regexIds, int[] regexRanges, TokenBuckets[] tokenTables, FlagKey optionKey, int engineVersion, FilterIndex index, long fileMagic, long fileVersion) {
        this.optionFlags = optionFlags;
        this.patternStarts = patternStarts;
        this.patternLengths = patternLengths;
        this.domainRefs = domainRefs;
        this.patternBytes = patternBytes;
        this.domainRanges = domainRanges;
        this.domainHashes = domainHashes;
        this.regexIds = regexIds;
        this.regexRanges = regexRanges;
        this.tokenTables = tokenTables;
        this.optionKey = optionKey;
        this.engineVersion = engineVersion;
        this.index = index;
        this.fileMagic = fileMagic;
        this.fileVersion = fileVersion;
        // Sized from regexIds so each regex slot has its own cache cell.
        this.regexCache = new AtomicReferenceArray(regexIds.length);
        this.contextPool = new ContextPool((byte) 1);
        this.idCounter = new AtomicInteger();
    }

    /**
     * Returns the hiding CSS for a page. It combines selectors keyed by hashes of the page's URL
     * and host with plain selectors from the index. The page-level bits from computeFlags decide
     * whether anything is returned and whether plain selectors without a domain list are included.
     */
    public final FilterResult getCosmeticFilters(String url, String host) {
        // Uses the holder's context, the same one the request methods hand to computeFlags, so the
        // per-context flag cache can hit across these calls for the same url and host.
        MatchContext matchContext = (MatchContext) ((MatchContext) this.contextPool.get()).holder.getValue();
        int flags = computeFlags(matchContext, url, host);
        // 10240 is bits 2048 and 8192 together; either one, set by a matching table-0 rule,
        // suppresses all cosmetic output for the page.
        if ((flags & 10240) != 0) {
            return FilterResult.EMPTY;
        }
        // Bit 16384 keeps the hash-keyed selectors but drops every plain selector.
        boolean includeGeneric = (flags & 16384) == 0;
        FilterIndex filterIndex = this.index;
        int hashCount = matchContext.hashCount();
        // Ids in excludedIds are skipped in every list below. Null means no anchor key matched,
        // and only then can the cached generic CSS be used.
        HashSet excludedIds = findDomainIds(matchContext, hashCount);
        // LinkedHashSet drops ids reached through several hashes and keeps first-seen order, so
        // the same input yields the same CSS.
        LinkedHashSet selectedIds = new LinkedHashSet();
        for (int hashIndex = 0; hashIndex < hashCount; hashIndex++) {
            long hash = matchContext.urlHashes[hashIndex];
            // Walks the run of keys equal to hash, starting from the position firstIndex returns;
            // tokenKeys is read as sorted with equal keys adjacent, and each position pairs a
            // filter id with an optional domain ref.
            int position = FilterIndex.firstIndex((long[]) filterIndex.tokenKeys, hash);
            while (true) {
                long[] tokenKeys = (long[]) filterIndex.tokenKeys;
                if (position >= tokenKeys.length || tokenKeys[position] != hash) {
                    break;
                }
                int filterId = ((int[]) filterIndex.tokenFilterIds)[position];
                int domainRef = ((int[]) filterIndex.tokenDomainRefs)[position];
                // A negative domain ref means the selector applies on any domain.
                if ((domainRef < 0 || matchesDomain(matchContext, domainRef)) && (excludedIds == null || !excludedIds.contains(Integer.valueOf(filterId)))) {
                    selectedIds.add(Integer.valueOf(filterId));
                }
                position++;
            }
        }
        // Without generic selectors only the hash-keyed ones are emitted, and the second result
        // field is false.
        if (!includeGeneric) {
            return new FilterResult(buildCssRules(selectedIds), false);
        }
        int[] plainIds = (int[]) filterIndex.plainIds;
        // With no exclusions the plain entries split in two: domain-restricted ones that match the
        // page are added to selectedIds, and unrestricted ones come from the shared cachedHideCss.
        if (excludedIds == null) {
            int length = plainIds.length;
            for (int plainIndex = 0; plainIndex < length; plainIndex++) {
                int domainRef = ((int[]) filterIndex.plainDomainRefs)[plainIndex];
                if (domainRef >= 0 && matchesDomain(matchContext, domainRef)) {
                    selectedIds.add(Integer.valueOf(((int[]) filterIndex.plainIds)[plainIndex]));
                }
            }
            // The generic CSS depends only on the index and not on the page, so one copy serves
            // every call that takes this no-exclusion path.
            String genericCss = this.cachedHideCss;
            if (genericCss == null) {
                int[] allPlainIds = (int[]) filterIndex.plainIds;
                ArrayList genericIds = new ArrayList();
                int genericIndex = 0;
                for (int plainId : allPlainIds) {
                    int nextIndex = genericIndex + 1;
                    // Only entries whose domain ref is negative go into the cache; genericIndex
                    // advances in step with the enhanced for loop so that both arrays are read at
                    // the same position.
                    if (((int[]) filterIndex.plainDomainRefs)[genericIndex] < 0) {
                        genericIds.add(Integer.valueOf(plainId));
                    }
                    genericIndex = nextIndex;
                }
                genericCss = buildCssRules(genericIds);
                this.cachedHideCss = genericCss;
            }
            // Generic rules come first, then the page-specific ones. The flag is true when
            // hashKeys has entries; when it is false, getCosmeticCss returns an empty string for
            // any input.
            return new FilterResult(genericCss.concat(buildCssRules(selectedIds)), ((long[]) filterIndex.hashKeys).length != 0);
        }
        // With exclusions the cache cannot be used, since an excluded id may be a generic one.
        // Every plain entry is filtered here instead, and the CSS is rebuilt on each call.
        int length = plainIds.length;
        for (int plainIndex = 0; plainIndex < length; plainIndex++) {
            int filterId = ((int[]) filterIndex.plainIds)[plainIndex];
            int domainRef = ((int[]) filterIndex.plainDomainRefs)[plainIndex];
            if ((domainRef < 0 || matchesDomain(matchContext, domainRef)) && !excludedIds.contains(Integer.valueOf(filterId))) {
                selectedIds.add(Integer.valueOf(filterId));
            }
        }
        return new FilterResult(buildCssRules(selectedIds), ((long[]) filterIndex.hashKeys).length != 0);
    }

    /**
     * Returns the id of the rule that decides the request: -1 when no blocking rule in table 2
     * matches, or -2 when a table-0 rule sets bit 2048 for the page. typeMask is ANDed with each
     * candidate's low 13 option bits, so a rule is tried only if they share a bit. Example: block
     * hit 7 without bit 32768, allow hit 12 and no override gives 12; an override hit 3 gives 3.
     */
    public final int matchRequest(String url, String host, String pageUrl, String pageHost, int typeMask) {
        MatchContext matchContext = (MatchContext) this.contextPool.get();
        // Prepares tokens and party hashes from url and host, with pageHost as the third input;
        // findMatch reads only this prepared state, so it must run first.
        matchContext.prepare(url, host, pageHost);
        TokenBuckets[] tables = this.tokenTables;
        // Block candidates come first; the allow and override tables are searched only after a
        // block hit, so a request that nothing blocks costs one table search.
        int blockMatch = findMatch(matchContext, tables[2], typeMask);
        if (blockMatch < 0) {
            return -1;
        }
        // The page check runs computeFlags on the holder's context rather than on matchContext,
        // because computeFlags calls prepare on the context it gets when its cache misses, while
        // tables 3 and 1 below still read the tokens prepared in matchContext. It is skipped when
        // either page value is null or table 0 is empty.
        if (pageUrl != null && pageHost != null && tables[0].size > 0 && (computeFlags((MatchContext) matchContext.holder.getValue(), pageUrl, pageHost) & 2048) != 0) {
            return -2;
        }
        // A blocking rule with bit 32768 cannot be overridden by an allow rule.
        if ((this.optionFlags[blockMatch] & 32768) == 0) {
            int allowMatch = findMatch(matchContext, tables[3], typeMask);
            if (allowMatch >= 0) {
                // Override rules are looked up only after an allow hit and take priority over it.
                int overrideMatch = findMatch(matchContext, tables[1], typeMask);
                if (overrideMatch >= 0) {
                    return overrideMatch;
                }
                return allowMatch;
            }
        }
        return blockMatch;
    }

    /**
     * Returns hiding CSS for selectors keyed by the given strings: each string of collection and
     * of collection2 is hashed and looked up in hashKeys. The result is empty when bit 2048, 8192
     * or 16384 is set for the page, or when hashKeys is empty.
     */
    public final String getCosmeticCss(String url, String host, Collection collection, Collection collection2) {
        MatchContext matchContext = (MatchContext) ((MatchContext) this.contextPool.get()).holder.getValue();
        boolean enabled = false;
        // 26624 is 2048 | 8192 | 16384, so any page-level bit blocks this output, including the
        // bit that only drops generic rules in getCosmeticFilters.
        if ((computeFlags(matchContext, url, host) & 26624) == 0 && ((long[]) this.index.hashKeys).length != 0) {
            enabled = true;
        }
        if (!enabled) {
            return "";
        }
        FilterIndex filterIndex = this.index;
        // Exclusions come from the anchor keys matched by the context's URL hashes, the same way
        // as in getCosmeticFilters.
        HashSet excludedIds = findDomainIds(matchContext, matchContext.hashCount());
        LinkedHashSet selectedIds = new LinkedHashSet();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            // Each string is hashed char by char with the 64-bit FNV-1a step: xor the char, then
            // multiply by the FNV prime, starting from this collection's own seed. The result is
            // then folded with hash ^ (hash >>> 29). Index keys must be built the same way, over
            // chars rather than encoded bytes.
            long hash = -5808619545316717647L;
            for (char c : ((String) it.next()).toCharArray()) {
                hash = (hash ^ ((long) c)) * 1099511628211L;
            }
            // Adds every filter id under this key that passes its domain list and is not excluded.
            collectMatches(filterIndex, this, matchContext, excludedIds, selectedIds, hash ^ (hash >>> 29));
        }
        Iterator it2 = collection2.iterator();
        while (it2.hasNext()) {
            // collection2 starts from a different seed, so its strings are looked up under keys
            // apart from those of collection's strings, except by hash collision.
            long hash2 = -5808625042874858702L;
            for (char c2 : ((String) it2.next()).toCharArray()) {
                hash2 = (hash2 ^ ((long) c2)) * 1099511628211L;
            }
            collectMatches(filterIndex, this, matchContext, excludedIds, selectedIds, hash2 ^ (hash2 >>> 29));
        }
        return buildCssRules(selectedIds);
    }

    /**
     * Same contract and return values as matchRequest, but without a type mask. Block and override
     * candidates must pass checkPartyFlags, and allow candidates pass the low-bits test at the
     * allow search. Each search follows findMatch's order: token buckets, then party buckets, then
     * the catch-all bucket.
     */
    public final int findBlockingRule(String url, String host, String pageUrl, String pageHost) {
        MatchContext matchContext = (MatchContext) this.contextPool.get();
        LazyHolder holder = matchContext.holder;
        int[] positions = matchContext.tokenPositions;
        int[] hashes = matchContext.tokenHashes;
        matchContext.prepare(url, host, pageHost);
        TokenBuckets[] tables = this.tokenTables;
        int[] flagsByFilter = this.optionFlags;

        // The labelled blocks let the first hit leave all three loops at once. Because the first
        // hit wins, the order of the three searches decides which rule is returned.
        int blockMatch = -1;
        TokenBuckets blockTable = tables[2];
        if (blockTable.size != 0) {
            int[] starts = blockTable.bucketStarts;
            int[] items = blockTable.bucketItems;
            blockSearch:
            {
                int tokenCount = matchContext.tokenCount;
                for (int token = 0; token < tokenCount; token++) {
                    // findBucket returns 0 for no entry, a negative value for a single filter
                    // encoded as -(filter + 1), or a positive bucket number b whose filters are
                    // items[starts[b - 1]] up to starts[b]. Example: -6 means filter 5; b = 3 with
                    // starts[2] = 10 and starts[3] = 14 gives slots 10 to 13.
                    int bucket = TokenBuckets.findBucket(blockTable.bucketKeys, blockTable.bucketIndexes, hashes[token]);
                    if (bucket != 0) {
                        int position = positions[token];
                        if (bucket < 0) {
                            // Token hits are confirmed with matchesToken, since equal hashes alone
                            // can come from a collision.
                            int filter = -bucket - 1;
                            if (matchesToken(filter, matchContext.tokenSource, position)) {
                                int flags = flagsByFilter[filter];
                                if (checkPartyFlags(matchContext, filter, flags) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                                    blockMatch = filter;
                                    break blockSearch;
                                }
                            }
                        } else {
                            // Bucket b ends at starts[b] and begins at starts[b - 1], which is why
                            // findBucket never returns a positive 0.
                            int end = starts[bucket];
                            for (int slot = starts[bucket - 1]; slot < end; slot++) {
                                int filter = items[slot];
                                if (matchesToken(filter, matchContext.tokenSource, position)) {
                                    int flags = flagsByFilter[filter];
                                    if (checkPartyFlags(matchContext, filter, flags) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                                        blockMatch = filter;
                                        break blockSearch;
                                    }
                                }
                            }
                        }
                    }
                }
                // Each party hash comes with a position in partyValues, which matchesPattern uses
                // as a fixed offset instead of scanning; no matchesToken check is made for these.
                int partyCount = matchContext.partyCount;
                for (int party = 0; party < partyCount; party++) {
                    int bucket = TokenBuckets.findBucket(blockTable.partyKeys, blockTable.partyIndexes, matchContext.partyHashes[party]);
                    if (bucket != 0) {
                        int offset = matchContext.partyValues[party];
                        if (bucket < 0) {
                            int filter = -bucket - 1;
                            int flags = flagsByFilter[filter];
                            if (checkPartyFlags(matchContext, filter, flags) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, offset)) {
                                blockMatch = filter;
                                break blockSearch;
                            }
                        } else {
                            int end = starts[bucket];
                            for (int slot = starts[bucket - 1]; slot < end; slot++) {
                                int filter = items[slot];
                                int flags = flagsByFilter[filter];
                                if (checkPartyFlags(matchContext, filter, flags) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, offset)) {
                                    blockMatch = filter;
                                    break blockSearch;
                                }
                            }
                        }
                    }
                }
                // The catch-all bucket holds filters without a usable token. Unlike token buckets
                // it spans starts[n] to starts[n + 1], and -1 means it is absent.
                int noTokenBucket = blockTable.noTokenBucket;
                if (noTokenBucket >= 0) {
                    int end = starts[noTokenBucket + 1];
                    for (int slot = starts[noTokenBucket]; slot < end; slot++) {
                        int filter = items[slot];
                        int flags = flagsByFilter[filter];
                        if (checkPartyFlags(matchContext, filter, flags) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                            blockMatch = filter;
                            break blockSearch;
                        }
                    }
                }
            }
        }
        if (blockMatch < 0) {
            return -1;
        }
        // Unlike matchRequest, page-level bit 2048 is also checked for the request's own url and
        // host, so -2 can be returned even when pageUrl or pageHost is null.
        if (tables[0].size > 0 && ((pageUrl != null && pageHost != null && (computeFlags((MatchContext) holder.getValue(), pageUrl, pageHost) & 2048) != 0)
                || (computeFlags((MatchContext) holder.getValue(), url, host) & 2048) != 0)) {
            return -2;
        }
        // As in matchRequest, bit 32768 on the block hit skips both the allow and the override
        // search.
        if ((flagsByFilter[blockMatch] & 32768) == 0) {
            int allowMatch = -1;
            TokenBuckets allowTable = tables[3];
            if (allowTable.size != 0) {
                int[] starts = allowTable.bucketStarts;
                int[] items = allowTable.bucketItems;
                allowSearch:
                {
                    int tokenCount = matchContext.tokenCount;
                    for (int token = 0; token < tokenCount; token++) {
                        int bucket = TokenBuckets.findBucket(allowTable.bucketKeys, allowTable.bucketIndexes, hashes[token]);
                        if (bucket != 0) {
                            int position = positions[token];
                            if (bucket < 0) {
                                int filter = -bucket - 1;
                                if (matchesToken(filter, matchContext.tokenSource, position)) {
                                    int flags = flagsByFilter[filter];
                                    // (flags & 8191) == 2047 holds when the 11 lowest bits are set
                                    // and bits 11 and 12 are clear; the other test accepts bit 11
                                    // (2048) whatever the rest. Allow candidates need one of the
                                    // two instead of checkPartyFlags.
                                    if (((flags & 8191) == 2047 || (flags & 2048) != 0) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                                        allowMatch = filter;
                                        break allowSearch;
                                    }
                                }
                            } else {
                                int end = starts[bucket];
                                for (int slot = starts[bucket - 1]; slot < end; slot++) {
                                    int filter = items[slot];
                                    if (matchesToken(filter, matchContext.tokenSource, position)) {
                                        int flags = flagsByFilter[filter];
                                        if (((flags & 8191) == 2047 || (flags & 2048) != 0) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                                            allowMatch = filter;
                                            break allowSearch;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    int partyCount = matchContext.partyCount;
                    for (int party = 0; party < partyCount; party++) {
                        int bucket = TokenBuckets.findBucket(allowTable.partyKeys, allowTable.partyIndexes, matchContext.partyHashes[party]);
                        if (bucket != 0) {
                            int offset = matchContext.partyValues[party];
                            if (bucket < 0) {
                                int filter = -bucket - 1;
                                int flags = flagsByFilter[filter];
                                if (((flags & 8191) == 2047 || (flags & 2048) != 0) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, offset)) {
                                    allowMatch = filter;
                                    break allowSearch;
                                }
                            } else {
                                int end = starts[bucket];
                                for (int slot = starts[bucket - 1]; slot < end; slot++) {
                                    int filter = items[slot];
                                    int flags = flagsByFilter[filter];
                                    if (((flags & 8191) == 2047 || (flags & 2048) != 0) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, offset)) {
                                        allowMatch = filter;
                                        break allowSearch;
                                    }
                                }
                            }
                        }
                    }
                    int noTokenBucket = allowTable.noTokenBucket;
                    if (noTokenBucket >= 0) {
                        int end = starts[noTokenBucket + 1];
                        for (int slot = starts[noTokenBucket]; slot < end; slot++) {
                            int filter = items[slot];
                            int flags = flagsByFilter[filter];
                            if (((flags & 8191) == 2047 || (flags & 2048) != 0) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                                allowMatch = filter;
                                break allowSearch;
                            }
                        }
                    }
                }
            }
            // Override candidates use checkPartyFlags like block candidates, and are searched only
            // once an allow hit exists.
            if (allowMatch >= 0) {
                int overrideMatch = -1;
                TokenBuckets overrideTable = tables[1];
                if (overrideTable.size != 0) {
                    int[] starts = overrideTable.bucketStarts;
                    int[] items = overrideTable.bucketItems;
                    overrideSearch:
                    {
                        int tokenCount = matchContext.tokenCount;
                        for (int token = 0; token < tokenCount; token++) {
                            int bucket = TokenBuckets.findBucket(overrideTable.bucketKeys, overrideTable.bucketIndexes, hashes[token]);
                            if (bucket != 0) {
                                int position = positions[token];
                                if (bucket < 0) {
                                    int filter = -bucket - 1;
                                    if (matchesToken(filter, matchContext.tokenSource, position)) {
                                        int flags = flagsByFilter[filter];
                                        if (checkPartyFlags(matchContext, filter, flags) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                                            overrideMatch = filter;
                                            break overrideSearch;
                                        }
                                    }
                                } else {
                                    int end = starts[bucket];
                                    for (int slot = starts[bucket - 1]; slot < end; slot++) {
                                        int filter = items[slot];
                                        if (matchesToken(filter, matchContext.tokenSource, position)) {
                                            int flags = flagsByFilter[filter];
                                            if (checkPartyFlags(matchContext, filter, flags) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                                                overrideMatch = filter;
                                                break overrideSearch;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        int partyCount = matchContext.partyCount;
                        for (int party = 0; party < partyCount; party++) {
                            int bucket = TokenBuckets.findBucket(overrideTable.partyKeys, overrideTable.partyIndexes, matchContext.partyHashes[party]);
                            if (bucket != 0) {
                                int offset = matchContext.partyValues[party];
                                if (bucket < 0) {
                                    int filter = -bucket - 1;
                                    int flags = flagsByFilter[filter];
                                    if (checkPartyFlags(matchContext, filter, flags) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, offset)) {
                                        overrideMatch = filter;
                                        break overrideSearch;
                                    }
                                } else {
                                    int end = starts[bucket];
                                    for (int slot = starts[bucket - 1]; slot < end; slot++) {
                                        int filter = items[slot];
                                        int flags = flagsByFilter[filter];
                                        if (checkPartyFlags(matchContext, filter, flags) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, offset)) {
                                            overrideMatch = filter;
                                            break overrideSearch;
                                        }
                                    }
                                }
                            }
                        }
                        int noTokenBucket = overrideTable.noTokenBucket;
                        if (noTokenBucket >= 0) {
                            int end = starts[noTokenBucket + 1];
                            for (int slot = starts[noTokenBucket]; slot < end; slot++) {
                                int filter = items[slot];
                                int flags = flagsByFilter[filter];
                                if (checkPartyFlags(matchContext, filter, flags) && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                                    overrideMatch = filter;
                                    break overrideSearch;
                                }
                            }
                        }
                    }
                }
                // An override hit beats the allow hit, which in turn replaces the block hit.
                if (overrideMatch >= 0) {
                    return overrideMatch;
                }
                return allowMatch;
            }
        }
        return blockMatch;
    }

    /**
     * Returns the anchorIds of every anchor key equal to any of the first hashCount URL hashes, or
     * null when anchorKeys is empty or nothing matches. Callers read null as no exclusions.
     */
    public final HashSet findDomainIds(MatchContext matchContext, int hashCount) {
        FilterIndex filterIndex = this.index;
        long[] anchorKeys = (long[]) filterIndex.anchorKeys;
        HashSet hashSet = null;
        if (anchorKeys.length == 0) {
            return null;
        }
        for (int hashIndex = 0; hashIndex < hashCount; hashIndex++) {
            long hash = matchContext.urlHashes[hashIndex];
            for (int position = FilterIndex.firstIndex(anchorKeys, hash); position < anchorKeys.length && anchorKeys[position] == hash; position++) {
                // Created on the first hit only, so null still means nothing matched.
                if (hashSet == null) {
                    hashSet = new HashSet();
                }
                hashSet.add(Integer.valueOf(((int[]) filterIndex.anchorIds)[position]));
            }
        }
        return hashSet;
    }

    /**
     * Extra gate for block and override candidates. Bit 2048 always passes. Otherwise the rule
     * needs bit 16777216, exactly the 11 lowest bits set with bits 11 and 12 clear, no domain
     * list, and the context's flag for optionKey equal to Boolean.TRUE. Every other combination is
     * rejected.
     */
    public final boolean checkPartyFlags(MatchContext matchContext, int filter, int flags) {
        if ((flags & 2048) != 0) {
            return true;
        }
        if ((flags & 16777216) != 0 && (flags & 8191) == 2047 && this.domainRefs[filter] < 0) {
            return CoreUtils.areEqual(matchContext.getFlag(this.optionKey), Boolean.TRUE);
        }
        return false;
    }

    /**
     * Checks the option-flag gate and then the domain list. 24576 covers bits 8192 and 16384. If
     * either bit is set, the flag read through optionKey must be present; it must be true for 8192
     * and false for 16384. A rule with both bits set can never pass.
     */
    public final boolean isApplicable(MatchContext matchContext, int filter, int flags) {
        if ((flags & 24576) != 0) {
            Boolean bool = matchContext.getFlag(this.optionKey);
            if (bool == null) {
                return false;
            }
            boolean booleanValue = bool.booleanValue();
            if (((flags & 8192) != 0 && !booleanValue) || ((flags & 16384) != 0 && booleanValue)) {
                return false;
            }
        }
        // No domain list means the rule applies everywhere.
        int domainRef = this.domainRefs[filter];
        if (domainRef < 0) {
            return true;
        }
        return matchesDomain(matchContext, domainRef);
    }

    // Collects the page-level option bits (2048, 8192, 16384) of matching rules in table 0; cached per URL and host.
    public final int computeFlags(MatchContext matchContext, String url, String host) {
        // On a repeat call with the same url and host on this context, the stored bits are
        // returned without preparing the context again.
        if (CoreUtils.areEqual(url, matchContext.cachedUrl) && CoreUtils.areEqual(host, matchContext.cachedSource)) {
            return matchContext.cachedFlags;
        }
        // Prepares with host in both host positions, since there is no separate page host here.
        matchContext.prepare(url, host, host);
        TokenBuckets tokenBuckets = this.tokenTables[0];
        int[] starts = tokenBuckets.bucketStarts;
        int[] items = tokenBuckets.bucketItems;
        int[] flagsByFilter = this.optionFlags;
        int tokenCount = matchContext.tokenCount;
        int result = 0;
        for (int token = 0; token < tokenCount; token++) {
            // Unlike findMatch, every candidate is checked with no early exit, because the bits of
            // all matching rules are ORed together.
            int bucket = TokenBuckets.findBucket(tokenBuckets.bucketKeys, tokenBuckets.bucketIndexes, matchContext.tokenHashes[token]);
            if (bucket != 0) {
                int position = matchContext.tokenPositions[token];
                if (bucket < 0) {
                    int filter = -bucket - 1;
                    if (matchesToken(filter, matchContext.tokenSource, position)) {
                        int flags = flagsByFilter[filter];
                        if (isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                            // Rule bit 2048 is kept as 2048, bit 4194304 becomes 8192, and bit
                            // 8388608 becomes 16384. These are the values tested by
                            // getCosmeticFilters, getCosmeticCss and the request methods.
                            if ((flags & 2048) != 0) {
                                result |= 2048;
                            }
                            if ((flags & 4194304) != 0) {
                                result |= 8192;
                            }
                            if ((flags & 8388608) != 0) {
                                result |= 16384;
                            }
                        }
                    }
                } else {
                    int end = starts[bucket];
                    for (int slot = starts[bucket - 1]; slot < end; slot++) {
                        int filter = items[slot];
                        if (matchesToken(filter, matchContext.tokenSource, position)) {
                            int flags = flagsByFilter[filter];
                            if (isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                                if ((flags & 2048) != 0) {
                                    result |= 2048;
                                }
                                if ((flags & 4194304) != 0) {
                                    result |= 8192;
                                }
                                if ((flags & 8388608) != 0) {
                                    result |= 16384;
                                }
                            }
                        }
                    }
                }
            }
        }
        int partyCount = matchContext.partyCount;
        for (int party = 0; party < partyCount; party++) {
            int bucket = TokenBuckets.findBucket(tokenBuckets.partyKeys, tokenBuckets.partyIndexes, matchContext.partyHashes[party]);
            if (bucket != 0) {
                int offset = matchContext.partyValues[party];
                if (bucket < 0) {
                    int filter = -bucket - 1;
                    int flags = flagsByFilter[filter];
                    if (isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, offset)) {
                        if ((flags & 2048) != 0) {
                            result |= 2048;
                        }
                        if ((flags & 4194304) != 0) {
                            result |= 8192;
                        }
                        if ((flags & 8388608) != 0) {
                            result |= 16384;
                        }
                    }
                } else {
                    int end = starts[bucket];
                    for (int slot = starts[bucket - 1]; slot < end; slot++) {
                        int filter = items[slot];
                        int flags = flagsByFilter[filter];
                        if (isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, offset)) {
                            if ((flags & 2048) != 0) {
                                result |= 2048;
                            }
                            if ((flags & 4194304) != 0) {
                                result |= 8192;
                            }
                            if ((flags & 8388608) != 0) {
                                result |= 16384;
                            }
                        }
                    }
                }
            }
        }
        int noTokenBucket = tokenBuckets.noTokenBucket;
        if (noTokenBucket >= 0) {
            int start = starts[noTokenBucket];
            int end = starts[noTokenBucket + 1];
            for (int slot = start; slot < end; slot++) {
                int filter = items[slot];
                int flags = flagsByFilter[filter];
                if (isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                    if ((flags & 2048) != 0) {
                        result |= 2048;
                    }
                    if ((flags & 4194304) != 0) {
                        result |= 8192;
                    }
                    if ((flags & 8388608) != 0) {
                        result |= 16384;
                    }
                }
            }
        }
        // The cache is written only after a full scan, so an exception above leaves the previous
        // entry in place.
        matchContext.cachedUrl = url;
        matchContext.cachedSource = host;
        matchContext.cachedFlags = result;
        return result;
    }

    /**
     * Returns the first filter in tokenBuckets that shares a type bit with typeMask and passes
     * isApplicable and matchesPattern, or -1 if none does. Candidates come from token buckets in
     * token order, then party buckets, then the catch-all bucket, so the earliest hit in that
     * order wins.
     */
    public final int findMatch(MatchContext matchContext, TokenBuckets tokenBuckets, int typeMask) {
        if (tokenBuckets.size == 0) {
            return -1;
        }
        int[] starts = tokenBuckets.bucketStarts;
        int[] items = tokenBuckets.bucketItems;
        int[] flagsByFilter = this.optionFlags;
        int tokenCount = matchContext.tokenCount;
        // tokenPositions[token] is handed to matchesToken as the start of the token in
        // tokenSource, and tokenHashes[token] selects its bucket.
        for (int token = 0; token < tokenCount; token++) {
            int bucket = TokenBuckets.findBucket(tokenBuckets.bucketKeys, tokenBuckets.bucketIndexes, matchContext.tokenHashes[token]);
            if (bucket != 0) {
                int position = matchContext.tokenPositions[token];
                if (bucket < 0) {
                    int filter = -bucket - 1;
                    if (matchesToken(filter, matchContext.tokenSource, position)) {
                        int flags = flagsByFilter[filter];
                        // Only the 13 low bits take part. Example: a rule whose low bits are 0b101
                        // and a typeMask of 0b100 share bit 2, so the rule is tried.
                        if ((flags & typeMask & 8191) != 0 && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                            return filter;
                        }
                    }
                } else {
                    int end = starts[bucket];
                    for (int slot = starts[bucket - 1]; slot < end; slot++) {
                        int filter = items[slot];
                        if (matchesToken(filter, matchContext.tokenSource, position)) {
                            int flags = flagsByFilter[filter];
                            if ((flags & typeMask & 8191) != 0 && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                                return filter;
                            }
                        }
                    }
                }
            }
        }
        int partyCount = matchContext.partyCount;
        for (int party = 0; party < partyCount; party++) {
            int bucket = TokenBuckets.findBucket(tokenBuckets.partyKeys, tokenBuckets.partyIndexes, matchContext.partyHashes[party]);
            if (bucket != 0) {
                int offset = matchContext.partyValues[party];
                if (bucket < 0) {
                    int filter = -bucket - 1;
                    int flags = flagsByFilter[filter];
                    if ((flags & typeMask & 8191) != 0 && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, offset)) {
                        return filter;
                    }
                } else {
                    int end = starts[bucket];
                    for (int slot = starts[bucket - 1]; slot < end; slot++) {
                        int filter = items[slot];
                        int flags = flagsByFilter[filter];
                        if ((flags & typeMask & 8191) != 0 && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, offset)) {
                            return filter;
                        }
                    }
                }
            }
        }
        // Catch-all filters are tried last, after every token and party bucket.
        int noTokenBucket = tokenBuckets.noTokenBucket;
        if (noTokenBucket >= 0) {
            int end = starts[noTokenBucket + 1];
            for (int slot = starts[noTokenBucket]; slot < end; slot++) {
                int filter = items[slot];
                int flags = flagsByFilter[filter];
                if ((flags & typeMask & 8191) != 0 && isApplicable(matchContext, filter, flags) && matchesPattern(matchContext, filter, flags, -1)) {
                    return filter;
                }
            }
        }
        return -1;
    }

    /**
     * True when the tail of source from position equals the filter's pattern bytes exactly; the
     * length test first rules out any tail that is longer or shorter. Example: source "ads.js"
     * (length 6) at position 4 with pattern "js" (length 2) matches.
     */
    public final boolean matchesToken(int filter, String source, int position) {
        int start = this.patternStarts[filter];
        int length = this.patternLengths[filter];
        if (source.length() - position != length) {
            return false;
        }
        for (int offset = 0; offset < length; offset++) {
            if (this.patternBytes[start + offset] != source.charAt(position + offset)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tests the filter's pattern against the prepared URL. Bit 1048576 selects the regex path.
     * Otherwise the stored bytes are matched with MiscUtils.matchPathPattern, either at one
     * position fixed by a party offset or by scanning. offset is -1 when the caller has no
     * position to give.
     */
    public final boolean matchesPattern(MatchContext matchContext, int filter, int flags, int offset) {
        int[] lengths = this.patternLengths;
        int[] starts = this.patternStarts;
        byte[] bytes = this.patternBytes;
        if ((flags & 1048576) != 0) {
            // Regex rules are only tried on URLs up to 4096 characters
            if (matchContext.rawUrl.length() <= 4096) {
                // Position of the filter in the sorted regexIds. It indexes regexCache directly
                // and, doubled, the pairs in regexRanges, so any filter with bit 1048576 must be
                // listed in regexIds.
                int slot = Arrays.binarySearch(this.regexIds, filter);
                int rangeIndex = slot << 1;
                int[] ranges = this.regexRanges;
                // A literal length of zero skips the prefilter and goes straight to the regex.
                int literalLength = ranges[rangeIndex + 1];
                // A literal required by the regex must occur in the URL before the regex is run
                literalCheck:
                if (literalLength > 0) {
                    String text;
                    // With bit 65536 the literal is searched in rawUrl, otherwise in lowerUrl, in
                    // line with the case setting used to compile the regex.
                    if ((flags & 65536) != 0) {
                        text = matchContext.rawUrl;
                    } else {
                        text = matchContext.lowerUrl;
                    }
                    int literalStart = ranges[rangeIndex];
                    char first = (char) bytes[literalStart];
                    // Finds each occurrence of the literal's first char and compares the rest; at
                    // + literalLength <= length keeps charAt in range. Example: literal "ad" in
                    // "x/ad" has its first 'a' at 2, and 2 + 2 <= 4; 'd' matches, so the regex is
                    // run.
                    for (int at = StringSearch.indexOfChar(text, first, 0, 6); at >= 0 && at + literalLength <= text.length(); at = StringSearch.indexOfChar(text, first, at + 1, 4)) {
                        int matched = 1;
                        while (matched < literalLength && text.charAt(at + matched) == bytes[literalStart + matched]) {
                            matched++;
                        }
                        if (matched == literalLength) {
                            break literalCheck;
                        }
                    }
                    return false;
                }
                AtomicReferenceArray cache = this.regexCache;
                // On a miss, concurrent callers may each compile the same source. Both results are
                // equivalent, and whichever set lands last stays in the cache.
                Pattern pattern = (Pattern) cache.get(slot);
                Pattern noMatch = NO_MATCH;
                if (pattern == null) {
                    String source = new String(bytes, starts[filter], lengths[filter], TextEncoding.CHARSET);
                    // Bit 65536 compiles case-sensitively; otherwise flag 2,
                    // Pattern.CASE_INSENSITIVE, is used. The regex itself always runs on rawUrl.
                    int compileFlags = (flags & 65536) != 0 ? 0 : 2;
                    try {
                        pattern = Pattern.compile(source, compileFlags);
                    } catch (Exception e) {
                        pattern = noMatch;
                    }
                    // Failures are cached as well, so a source that does not compile costs one
                    // attempt.
                    cache.set(slot, pattern);
                }
                // find rather than matches, so the regex may hit anywhere in the URL.
                if (pattern != noMatch && pattern.matcher(matchContext.rawUrl).find()) {
                    return true;
                }
                return false;
            }
        } else {
            String text;
            // rawUrl is used only when bit 65536 is set and both forms have the same length,
            // because domainStart, domainEnd and the party offset must point at the same
            // characters in whichever text is used.
            if ((flags & 65536) != 0 && matchContext.rawUrl.length() == matchContext.lowerUrl.length()) {
                text = matchContext.rawUrl;
            } else {
                text = matchContext.lowerUrl;
            }
            // Bits 26 to 31 give shift, how far before offset the match must start; 63 means no
            // fixed distance, so the scan below runs even when an offset is given.
            int shift = (flags >>> 26) & 63;
            if (offset < 0 || shift == 63) {
                int start = starts[filter];
                int length = lengths[filter];
                boolean anchoredStart = (flags & 262144) != 0;
                boolean anchoredDomain = (flags & 131072) != 0;
                boolean caseFlag = (flags & 524288) != 0;
                boolean hasWildcard = (flags & 33554432) != 0;
                int domainStart = matchContext.domainStart;
                int domainEnd = matchContext.domainEnd;
                // An empty pattern matches any URL.
                if (length == 0) {
                    return true;
                }
                int end = start + length;
                int split;
                // With bit 33554432 the pattern is split at its first '*' (byte 42) and split
                // marks it for matchPathPattern; without the bit, split equals end.
                if (hasWildcard) {
                    split = start;
                    while (split < end && bytes[split] != 42) {
                        split++;
                    }
                } else {
                    split = end;
                }
                // Bit 262144 anchors the match at position 0.
                if (anchoredStart) {
                    return MiscUtils.matchPathPattern(text, 0, bytes, start, split, end, caseFlag);
                }
                // Bit 131072 lets a match start only inside the host span [domainStart,
                // domainEnd), either at its first char or right after a dot; a negative
                // domainStart gives no match. Example: for host "a.b.com" the tries begin at "a",
                // "b" and "com".
                if (anchoredDomain) {
                    if (domainStart >= 0) {
                        for (int at = domainStart; at < domainEnd; at++) {
                            if ((at == domainStart || text.charAt(at - 1) == '.') && MiscUtils.matchPathPattern(text, at, bytes, start, split, end, caseFlag)) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
                // When the first byte is not '^' (94), indexOfChar jumps to the next place the
                // first char occurs, and the loop's at++ moves past it after a failed try. With
                // '^' first, every position up to and including text.length() is tried.
                byte first = bytes[start];
                for (int at = 0; at <= text.length(); at++) {
                    if (first != 94) {
                        at = StringSearch.indexOfChar(text, (char) first, at, 4);
                        if (at < 0) {
                            return false;
                        }
                    }
                    if (MiscUtils.matchPathPattern(text, at, bytes, start, split, end, caseFlag)) {
                        return true;
                    }
                }
                return false;
            }
            // Fixed-position path: the match must begin shift chars before the party offset.
            // Example: offset 10 and shift 3 give at = 7.
            int at = offset - shift;
            int start = starts[filter];
            int length = lengths[filter];
            boolean anchoredStart = (flags & 262144) != 0;
            boolean anchoredDomain = (flags & 131072) != 0;
            boolean caseFlag = (flags & 524288) != 0;
            boolean hasWildcard = (flags & 33554432) != 0;
            int domainStart = matchContext.domainStart;
            int domainEnd = matchContext.domainEnd;
            // at must not be negative, must be 0 when start-anchored, and when domain-anchored
            // must lie in the host span at a label start; otherwise the rule fails without any
            // scan.
            if (at >= 0 && (!anchoredStart || at == 0)
                    && (!anchoredDomain || (at >= domainStart && at < domainEnd && (at == domainStart || text.charAt(at - 1) == '.')))) {
                int end = start + length;
                int split;
                if (hasWildcard) {
                    split = start;
                    while (split < end && bytes[split] != 42) {
                        split++;
                    }
                } else {
                    split = end;
                }
                return MiscUtils.matchPathPattern(text, at, bytes, start, split, end, caseFlag);
            }
        }
        return false;
    }

    /**
     * True when the URL's hashes satisfy the domain list at domainRef. Each hash is checked
     * against the exclude slice before the include slice, and the first hash found in either one
     * decides. Example: include {h2} and exclude {h1}, with hashes h1 then h2, gives false because
     * h1 is seen first.
     */
    public final boolean matchesDomain(MatchContext matchContext, int domainRef) {
        int[] ranges = this.domainRanges;
        int includeStart = ranges[domainRef];
        int includeCount = ranges[domainRef + 1];
        int excludeStart = ranges[domainRef + 2];
        int excludeCount = ranges[domainRef + 3];
        int hashCount = matchContext.hashCount();
        for (int hashIndex = 0; hashIndex < hashCount; hashIndex++) {
            long hash = matchContext.urlHashes[hashIndex];
            long[] hashes = this.domainHashes;
            if (excludeCount > 0 && Arrays.binarySearch(hashes, excludeStart, excludeStart + excludeCount, hash) >= 0) {
                return false;
            }
            if (includeCount > 0 && Arrays.binarySearch(hashes, includeStart, includeStart + includeCount, hash) >= 0) {
                return true;
            }
        }
        // If no hash was found, a list without includes applies everywhere, while a list with
        // includes does not apply.
        return includeCount == 0;
    }

    // Joins selectors with commas, closing a hiding rule after every 50 selectors.
    public final String buildCssRules(AbstractCollection abstractCollection) {
        // Empty input gives an empty string rather than a rule without a selector.
        if (abstractCollection.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Iterator it = abstractCollection.iterator();
        int count = 0;
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            // The comma is skipped right after each closed rule because count goes back to 0, so
            // every rule starts with a bare selector.
            if (count > 0) {
                sb.append(',');
            }
            FilterIndex filterIndex = this.index;
            int[] textStarts = (int[]) filterIndex.textStarts;
            // Selector id i is the text from textStarts[i] to textStarts[i + 1], so textStarts
            // needs one more entry than the highest id.
            int start = textStarts[intValue];
            sb.append(new String((byte[]) filterIndex.text, start, textStarts[intValue + 1] - start, TextEncoding.CHARSET));
            // Example: 120 ids give three rules of 50, 50 and 20 selectors; the last one is closed
            // by the check after the loop.
            int next = count + 1;
            if (next == 50) {
                sb.append("{display:none!important}\n");
                count = 0;
            } else {
                count = next;
            }
        }
        if (count > 0) {
            sb.append("{display:none!important}\n");
        }
        return sb.toString();
    }

    /**
     * Writes every array into a map keyed by small ints and passes it to CoreUtils.writeFile with
     * fileMagic and fileVersion. Keys 1 to 10 hold the per-filter, domain and regex arrays and the
     * engine version. Keys 200 to 211 hold the twelve FilterIndex arrays. Keys 100 + 10 * table +
     * 0..6 hold each table's six arrays plus {noTokenBucket, size}. read expects exactly this
     * layout.
     */
    public final void save(File file) {
        HashMap hashMap = new HashMap();
        hashMap.put(1, this.optionFlags);
        hashMap.put(2, this.patternStarts);
        hashMap.put(3, this.patternLengths);
        hashMap.put(4, this.domainRefs);
        hashMap.put(5, this.patternBytes);
        hashMap.put(6, this.domainRanges);
        hashMap.put(7, this.domainHashes);
        hashMap.put(8, this.regexIds);
        hashMap.put(9, this.regexRanges);
        hashMap.put(10, new int[]{this.engineVersion});
        FilterIndex filterIndex = this.index;
        // The order of this list fixes keys 200 to 211 and must match the argument order of the
        // FilterIndex constructor call in read.
        Iterator it = CollectionsIndexKt.asList(new Object[]{(byte[]) filterIndex.text, (int[]) filterIndex.textStarts, (long[]) filterIndex.tokenKeys, (int[]) filterIndex.tokenFilterIds, (int[]) filterIndex.tokenDomainRefs, (long[]) filterIndex.anchorKeys, (int[]) filterIndex.anchorIds, (long[]) filterIndex.hashKeys, (int[]) filterIndex.filterIds, (int[]) filterIndex.domainIdx, (int[]) filterIndex.plainIds, (int[]) filterIndex.plainDomainRefs}).iterator();
        int key = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextKey = key + 1;
            // Stops on int overflow of the running index, as a list index check would.
            if (key < 0) {
                CollectionsIndexKt.throwIndexOverflow();
                throw null;
            }
            hashMap.put(key + 200, next);
            key = nextKey;
        }
        for (int table = 0; table < 4; table++) {
            TokenBuckets tokenBuckets = this.tokenTables[table];
            Iterator it2 = CollectionsIndexKt.asList(new int[][]{tokenBuckets.bucketKeys, tokenBuckets.bucketIndexes, tokenBuckets.partyKeys, tokenBuckets.partyIndexes, tokenBuckets.bucketStarts, tokenBuckets.bucketItems, new int[]{tokenBuckets.noTokenBucket, tokenBuckets.size}}).iterator();
            int part = 0;
            while (it2.hasNext()) {
                Object next2 = it2.next();
                int nextPart = part + 1;
                if (part < 0) {
                    CollectionsIndexKt.throwIndexOverflow();
                    throw null;
                }
                // Table 2, for example, uses keys 120 to 126, with 126 holding the pair
                // {noTokenBucket, size}.
                hashMap.put((table * 10) + 100 + part, (int[]) next2);
                part = nextPart;
            }
        }
        CoreUtils.writeFile(file, this.fileMagic, this.fileVersion, hashMap);
    }

    /**
     * Static form of the token lookup in getCosmeticFilters, run over hashKeys, filterIds and
     * domainIdx. It adds each id under hash that passes its domain list and is not in hashSet; a
     * null hashSet excludes nothing.
     */
    public static final void collectMatches(FilterIndex filterIndex, FilterEngine filterEngine, MatchContext matchContext, HashSet hashSet, LinkedHashSet linkedHashSet, long hash) {
        long[] hashKeys = (long[]) filterIndex.hashKeys;
        for (int position = FilterIndex.firstIndex(hashKeys, hash); position < hashKeys.length && hashKeys[position] == hash; position++) {
            int filterId = ((int[]) filterIndex.filterIds)[position];
            int domainRef = ((int[]) filterIndex.domainIdx)[position];
            if ((domainRef < 0 || filterEngine.matchesDomain(matchContext, domainRef)) && (hashSet == null || !hashSet.contains(Integer.valueOf(filterId)))) {
                linkedHashSet.add(Integer.valueOf(filterId));
            }
        }
    }

    /**
     * Throws EngineException naming the check that failed.
     */
    public static final void requireValid(String what, boolean valid) throws EngineException {
        if (!valid) {
            throw new EngineException("bad engine file: ".concat(what));
        }
    }

    /**
     * Checks the shape of the arrays before use: the per-filter arrays have equal length, domain
     * ranges come in groups of four, and there are two range ints per regex id and no more regex
     * ids than filters. For each of the four tables it checks consistent bucket arrays and a
     * catch-all bucket index in range.
     */
    public final void validate() throws EngineException {
        int length = this.optionFlags.length;
        requireValid("filter arrays", this.patternStarts.length == length && this.patternLengths.length == length && this.domainRefs.length == length);
        requireValid("domain lists", this.domainRanges.length % 4 == 0);
        int rangeCount = this.regexRanges.length;
        int[] ids = this.regexIds;
        requireValid("regex", rangeCount == ids.length << 1 && ids.length <= length);
        for (int table = 0; table < 4; table++) {
            TokenBuckets tokenBuckets = this.tokenTables[table];
            int[] bucketStarts = tokenBuckets.bucketStarts;
            boolean bucketsValid;
            // bucketStarts must be non-empty and end at bucketItems.length, so the last bucket's
            // end is a valid bound for the item loops.
            if (bucketStarts.length != 0) {
                bucketsValid = bucketStarts[bucketStarts.length - 1] == tokenBuckets.bucketItems.length;
            } else {
                bucketsValid = false;
            }
            requireValid("buckets", bucketsValid);
            requireValid("slots", tokenBuckets.bucketKeys.length == tokenBuckets.bucketIndexes.length && tokenBuckets.partyKeys.length == tokenBuckets.partyIndexes.length);
            int lastBucket = tokenBuckets.bucketStarts.length - 1;
            int noTokenBucket = tokenBuckets.noTokenBucket;
            // -1 means there is no catch-all bucket; otherwise noTokenBucket + 1 must still index
            // bucketStarts, which the strict upper bound ensures.
            requireValid("no-token bucket", -1 <= noTokenBucket && noTokenBucket < lastBucket);
        }
    }

    /** Reads an engine that save wrote; its file version is the checksum it was built for. */
    public static FilterEngine read(File file, EngineConfig config) throws java.io.IOException, EngineException {
        // Gets back the numbered map that save produced. part checks each entry's presence and
        // type, so a malformed entry ends in EngineException rather than in a cast failure.
        HashMap map = CoreUtils.readFile(file, FilterParser.FILE_MAGIC);
        int[] version = (int[]) part(map, 10, int[].class);
        // Key 10 must hold exactly one int equal to FilterParser.ENGINE_VERSION; any other version
        // is rejected.
        requireValid("version", version.length == 1 && version[0] == FilterParser.ENGINE_VERSION);
        FilterIndex index = new FilterIndex((byte[]) part(map, 200, byte[].class), (int[]) part(map, 201, int[].class),
                (long[]) part(map, 202, long[].class), (int[]) part(map, 203, int[].class), (int[]) part(map, 204, int[].class),
                (long[]) part(map, 205, long[].class), (int[]) part(map, 206, int[].class), (long[]) part(map, 207, long[].class),
                (int[]) part(map, 208, int[].class), (int[]) part(map, 209, int[].class), (int[]) part(map, 210, int[].class),
                (int[]) part(map, 211, int[].class));
        TokenBuckets[] tables = new TokenBuckets[4];
        for (int table = 0; table < 4; table++) {
            int key = table * 10 + 100;
            // The seventh entry of each table is the pair {noTokenBucket, size} that save wrote
            // last.
            int[] last = (int[]) part(map, key + 6, int[].class);
            requireValid("table", last.length == 2);
            tables[table] = new TokenBuckets((int[]) part(map, key, int[].class), (int[]) part(map, key + 1, int[].class),
                    (int[]) part(map, key + 2, int[].class), (int[]) part(map, key + 3, int[].class),
                    (int[]) part(map, key + 4, int[].class), (int[]) part(map, key + 5, int[].class), last[0], last[1]);
        }
        // optionKey comes from config.domainKey rather than from the file, and the file version is
        // taken from key 0 of the map. validate runs before the engine is returned.
        FilterEngine engine = new FilterEngine((int[]) part(map, 1, int[].class), (int[]) part(map, 2, int[].class),
                (int[]) part(map, 3, int[].class), (int[]) part(map, 4, int[].class), (byte[]) part(map, 5, byte[].class),
                (int[]) part(map, 6, int[].class), (long[]) part(map, 7, long[].class), (int[]) part(map, 8, int[].class),
                (int[]) part(map, 9, int[].class), tables, config.domainKey, version[0], index, FilterParser.FILE_MAGIC,
                ((long[]) map.get(0))[0]);
        engine.validate();
        return engine;
    }

    /**
     * Looks up key and requires a value of the given type; a missing key fails too, because
     * Class.isInstance returns false for null.
     */
    private static Object part(HashMap map, int key, Class type) throws EngineException {
        Object value = map.get(key);
        requireValid("part " + key, type.isInstance(value));
        return value;
    }

    static {
        // Compiled once at class load; matchesPattern compares against this instance by identity
        // to skip failed regexes.
        NO_MATCH = Pattern.compile("a^");
    }
}

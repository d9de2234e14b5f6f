package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.sequences.Sequence;

/**
 * Parses filter lists in Adblock Plus syntax (network rules with their options, element hiding
 * rules) and builds the FilterEngine of all the lists parsed.
 */
public final class FilterParser {
    public static final long FILE_MAGIC = 0x544272416442L;
    public static final int ENGINE_VERSION = 7;

    // Option bits of a network rule (FilterEngine.optionFlags); the low 13 are the request types of
    // ContentTypes (the low 11 all but document and popup).
    public static final int ALL_TYPES = 2047;
    public static final int DOCUMENT = 2048;
    public static final int THIRD_PARTY = 8192;
    public static final int FIRST_PARTY = 16384;
    public static final int IMPORTANT = 32768;
    public static final int MATCH_CASE = 65536;
    public static final int ANCHOR_DOMAIN = 131072;
    public static final int ANCHOR_START = 262144;
    public static final int ANCHOR_END = 524288;
    public static final int REGEX = 1048576;
    /** An exception (@@) rule: a match of it lets the request through. */
    public static final int EXCEPTION = 2097152;
    public static final int ELEMHIDE = 4194304;
    public static final int GENERICHIDE = 8388608;
    public static final int WILDCARD = 33554432;
    public static final int NO_SHIFT = 63;

    private static final Pattern HOST = Pattern.compile("[a-z0-9.\\-]+");
    private static final Pattern SIMPLE_SELECTOR = Pattern.compile("[.#][A-Za-z_\\-][A-Za-z0-9_\\-]*");

    /** What parse found in one list: filters taken, rules it could not take, the list's title. */
    public static final class Result {
        public int summary;
        public int skipped;
        public String metadata;

        public int skippedCount() {
            return this.skipped;
        }
    }

    private static final class NetworkRule {
        int flags;
        String pattern;
        int domainRef = -1;
        // 0 page options, 1 and 2 important blocks, 2 blocks, 3 exceptions
        int table;
        boolean hostToken;
        String token;
    }

    private final ArrayList<NetworkRule> rules = new ArrayList<>();
    private final LinkedHashMap<String, Integer> selectorIds = new LinkedHashMap<>();
    // Element hiding entries: {key, selector id, domain ref}
    private final ArrayList<long[]> domainEntries = new ArrayList<>();
    private final ArrayList<long[]> anchorEntries = new ArrayList<>();
    private final ArrayList<long[]> hashEntries = new ArrayList<>();
    private final ArrayList<long[]> plainEntries = new ArrayList<>();
    private final HashSet<Integer> genericExceptions = new HashSet<>();
    private final ArrayList<Integer> domainRanges = new ArrayList<>();
    private final ArrayList<Long> domainHashes = new ArrayList<>();

    public Result parse(Sequence<String> lines) {
        Result result = new Result();
        Iterator<String> it = lines.iterator();
        while (it.hasNext()) {
            String line = it.next().trim();
            if (line.isEmpty() || line.startsWith("[")) {
                continue;
            }
            if (line.startsWith("!")) {
                if (result.metadata == null && line.startsWith("! Title:")) {
                    result.metadata = line.substring(8).trim();
                }
                continue;
            }
            if (parseLine(line)) {
                result.summary++;
            } else {
                result.skipped++;
            }
        }
        return result;
    }

    private boolean parseLine(String line) {
        int hide = line.indexOf("##");
        int unhide = line.indexOf("#@#");
        if (hide >= 0 && (unhide < 0 || hide < unhide)) {
            return parseHiding(line.substring(0, hide), line.substring(hide + 2), false);
        }
        if (unhide >= 0) {
            return parseHiding(line.substring(0, unhide), line.substring(unhide + 3), true);
        }
        // Extended syntaxes (#?#, #$#, #@?#, ...) are not supported.
        if (line.matches("^[^/|@]*#[@?$%]*[?$%]#.*")) {
            return false;
        }
        return parseNetwork(line);
    }

    private boolean parseHiding(String domainText, String selector, boolean exception) {
        if (selector.isEmpty() || selector.startsWith("+js") || selector.contains(":-abp-") || selector.contains(":style(")
                || selector.contains(":remove(") || selector.contains(":xpath(") || selector.contains(":upward(")
                || selector.contains(":matches-")) {
            return false;
        }
        ArrayList<String> includes = new ArrayList<>();
        ArrayList<String> excludes = new ArrayList<>();
        if (!splitDomains(domainText, ',', includes, excludes)) {
            return false;
        }
        Integer id = this.selectorIds.get(selector);
        if (id == null) {
            id = this.selectorIds.size();
            this.selectorIds.put(selector, id);
        }
        if (exception) {
            if (includes.isEmpty()) {
                this.genericExceptions.add(id);
            }
            for (String domain : includes) {
                this.anchorEntries.add(new long[]{MatchContext.domainHash(domain, 0), id, -1});
            }
            return true;
        }
        if (!includes.isEmpty()) {
            int ref = excludes.isEmpty() ? -1 : addDomainList(new ArrayList<String>(), excludes);
            for (String domain : includes) {
                this.domainEntries.add(new long[]{MatchContext.domainHash(domain, 0), id, ref});
            }
        } else if (!excludes.isEmpty()) {
            this.plainEntries.add(new long[]{0, id, addDomainList(includes, excludes)});
        } else if (SIMPLE_SELECTOR.matcher(selector).matches()) {
            this.hashEntries.add(new long[]{selectorHash(selector), id, -1});
        } else {
            this.plainEntries.add(new long[]{0, id, -1});
        }
        return true;
    }

    /** The key FilterEngine.getCosmeticCss looks a class (".name") or id ("#name") up by. */
    public static long selectorHash(String selector) {
        long hash = -3750763034362895579L;
        for (int i = 0; i < selector.length(); i++) {
            hash = (hash ^ selector.charAt(i)) * 1099511628211L;
        }
        return hash ^ (hash >>> 29);
    }

    private boolean splitDomains(String text, char separator, List<String> includes, List<String> excludes) {
        if (text.isEmpty()) {
            return true;
        }
        for (String part : text.split(Pattern.quote(String.valueOf(separator)))) {
            String domain = part.trim().toLowerCase(Locale.ROOT);
            boolean negated = domain.startsWith("~");
            if (negated) {
                domain = domain.substring(1);
            }
            if (domain.isEmpty()) {
                continue;
            }
            if (!HOST.matcher(domain).matches()) {
                return false;
            }
            (negated ? excludes : includes).add(domain);
        }
        return true;
    }

    private int addDomainList(List<String> includes, List<String> excludes) {
        int ref = this.domainRanges.size();
        long[] in = new long[includes.size()];
        for (int i = 0; i < in.length; i++) {
            in[i] = MatchContext.domainHash(includes.get(i), 0);
        }
        long[] out = new long[excludes.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = MatchContext.domainHash(excludes.get(i), 0);
        }
        Arrays.sort(in);
        Arrays.sort(out);
        this.domainRanges.add(this.domainHashes.size());
        this.domainRanges.add(in.length);
        for (long h : in) {
            this.domainHashes.add(h);
        }
        this.domainRanges.add(this.domainHashes.size());
        this.domainRanges.add(out.length);
        for (long h : out) {
            this.domainHashes.add(h);
        }
        return ref;
    }

    private boolean parseNetwork(String line) {
        NetworkRule rule = new NetworkRule();
        boolean exception = line.startsWith("@@");
        String text = exception ? line.substring(2) : line;
        int flags = 0;
        int types = 0;
        int negatedTypes = 0;
        ArrayList<String> includes = new ArrayList<>();
        ArrayList<String> excludes = new ArrayList<>();
        int dollar = text.lastIndexOf('$');
        if (dollar >= 0 && !(text.startsWith("/") && text.lastIndexOf('/') > dollar)) {
            String options = text.substring(dollar + 1);
            text = text.substring(0, dollar);
            for (String option : options.split(",")) {
                String name = option.trim().toLowerCase(Locale.ROOT);
                boolean negated = name.startsWith("~");
                String bare = negated ? name.substring(1) : name;
                Integer type = (Integer) ContentTypes.CONTENT_TYPES.get(bare);
                if (type != null) {
                    if (negated) {
                        negatedTypes |= type;
                    } else {
                        types |= type;
                    }
                } else if (bare.equals("third-party") || bare.equals("3p")) {
                    flags |= negated ? FIRST_PARTY : THIRD_PARTY;
                } else if (bare.equals("first-party") || bare.equals("1p")) {
                    flags |= negated ? THIRD_PARTY : FIRST_PARTY;
                } else if (name.equals("match-case")) {
                    flags |= MATCH_CASE;
                } else if (name.equals("important")) {
                    flags |= IMPORTANT;
                } else if (name.equals("elemhide") || name.equals("ehide")) {
                    flags |= ELEMHIDE;
                } else if (name.equals("generichide") || name.equals("ghide")) {
                    flags |= GENERICHIDE;
                } else if (name.equals("all")) {
                    types |= ALL_TYPES;
                } else if (name.startsWith("domain=")) {
                    if (!splitDomains(option.trim().substring(7), '|', includes, excludes)) {
                        return false;
                    }
                } else {
                    // csp, redirect, ... are not supported
                    return false;
                }
            }
        }
        boolean pageOptions = ((flags | types) & (DOCUMENT | ELEMHIDE | GENERICHIDE)) != 0;
        if ((flags & (ELEMHIDE | GENERICHIDE)) != 0 && !exception) {
            return false;
        }
        if (types == 0) {
            types = negatedTypes != 0 ? ALL_TYPES & ~negatedTypes : (pageOptions ? 0 : ALL_TYPES);
        } else {
            types &= ~negatedTypes;
        }
        flags |= types;
        if (text.length() > 2 && text.startsWith("/") && text.endsWith("/")) {
            rule.pattern = text.substring(1, text.length() - 1);
            flags |= REGEX;
        } else {
            if (text.startsWith("||")) {
                flags |= ANCHOR_DOMAIN;
                text = text.substring(2);
            } else if (text.startsWith("|")) {
                flags |= ANCHOR_START;
                text = text.substring(1);
            }
            if (text.endsWith("|")) {
                flags |= ANCHOR_END;
                text = text.substring(0, text.length() - 1);
            }
            while ((flags & (ANCHOR_DOMAIN | ANCHOR_START)) == 0 && text.startsWith("*")) {
                text = text.substring(1);
            }
            while ((flags & ANCHOR_END) == 0 && text.endsWith("*")) {
                text = text.substring(0, text.length() - 1);
            }
            if ((flags & MATCH_CASE) == 0) {
                text = text.toLowerCase(Locale.ROOT);
            }
            for (int i = 0; i < text.length(); i++) {
                // Patterns are compared byte to char, so only ASCII ones can match.
                if (text.charAt(i) >= 128) {
                    return false;
                }
            }
            if (text.indexOf('*') >= 0) {
                flags |= WILDCARD;
            }
            rule.pattern = text;
            String lower = text.toLowerCase(Locale.ROOT);
            if ((flags & ANCHOR_DOMAIN) != 0 && (flags & ANCHOR_END) == 0 && lower.endsWith("^") && lower.length() > 1
                    && HOST.matcher(lower.substring(0, lower.length() - 1)).matches()) {
                // A rule of one host (||host^) is found through the request host.
                rule.pattern = lower.substring(0, lower.length() - 1);
                rule.hostToken = true;
                rule.token = rule.pattern;
            } else {
                int shift = chooseToken(rule, lower, flags);
                flags |= shift << 26;
            }
        }
        if (rule.token == null) {
            flags |= NO_SHIFT << 26;
        }
        if (!includes.isEmpty() || !excludes.isEmpty()) {
            rule.domainRef = addDomainList(includes, excludes);
        }
        if (exception) {
            rule.table = pageOptions ? 0 : 3;
            if (!pageOptions) {
                flags |= EXCEPTION;
            }
        } else {
            rule.table = 2;
        }
        rule.flags = flags;
        this.rules.add(rule);
        return true;
    }

    /**
     * Picks the longest word of the pattern that stands whole in any URL it matches, and returns
     * its distance from the pattern start (NO_SHIFT when a '*' comes before it); none: NO_SHIFT.
     */
    private static int chooseToken(NetworkRule rule, String pattern, int flags) {
        int bestStart = -1;
        int bestEnd = -1;
        int length = pattern.length();
        int i = 0;
        while (i < length) {
            if (!MatchContext.isTokenChar(pattern.charAt(i))) {
                i++;
                continue;
            }
            int start = i;
            while (i < length && MatchContext.isTokenChar(pattern.charAt(i))) {
                i++;
            }
            boolean leftBound = start > 0 ? pattern.charAt(start - 1) != '*' : (flags & (ANCHOR_DOMAIN | ANCHOR_START)) != 0;
            boolean rightBound = i < length ? pattern.charAt(i) != '*' : (flags & ANCHOR_END) != 0;
            if (leftBound && rightBound && i - start >= 2 && i - start > bestEnd - bestStart) {
                bestStart = start;
                bestEnd = i;
            }
        }
        if (bestStart < 0) {
            return NO_SHIFT;
        }
        rule.token = pattern.substring(bestStart, bestEnd);
        int star = pattern.indexOf('*');
        return (star >= 0 && star < bestStart) || bestStart >= NO_SHIFT ? NO_SHIFT : bestStart;
    }

    /** Builds the engine of all the rules parsed; checksum is kept as its file version. */
    public FilterEngine build(EngineConfig config, long checksum) {
        int count = this.rules.size();
        int[] optionFlags = new int[count];
        int[] patternStarts = new int[count];
        int[] patternLengths = new int[count];
        int[] domainRefs = new int[count];
        ArrayList<Integer> regexIds = new ArrayList<>();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        ArrayList<ArrayList<Integer>> tables = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            tables.add(new ArrayList<Integer>());
        }
        for (int filter = 0; filter < count; filter++) {
            NetworkRule rule = this.rules.get(filter);
            byte[] pattern = rule.pattern.getBytes(StandardCharsets.UTF_8);
            optionFlags[filter] = rule.flags;
            patternStarts[filter] = bytes.size();
            patternLengths[filter] = pattern.length;
            bytes.write(pattern, 0, pattern.length);
            domainRefs[filter] = rule.domainRef;
            if ((rule.flags & REGEX) != 0) {
                regexIds.add(filter);
            }
            tables.get(rule.table).add(filter);
            if (rule.table == 2 && (rule.flags & IMPORTANT) != 0) {
                tables.get(1).add(filter);
            }
        }
        int[] regexIdArray = new int[regexIds.size()];
        for (int i = 0; i < regexIdArray.length; i++) {
            regexIdArray[i] = regexIds.get(i);
        }
        // No literal prefilter is kept for regex rules: each range is (0, 0).
        int[] regexRanges = new int[regexIdArray.length * 2];
        TokenBuckets[] tokenTables = new TokenBuckets[4];
        for (int t = 0; t < 4; t++) {
            tokenTables[t] = buildTable(tables.get(t));
        }
        // Element hiding
        byte[][] selectorBytes = new byte[this.selectorIds.size()][];
        int[] textStarts = new int[selectorBytes.length + 1];
        java.io.ByteArrayOutputStream text = new java.io.ByteArrayOutputStream();
        int n = 0;
        for (String selector : this.selectorIds.keySet()) {
            byte[] b = selector.getBytes(TextEncoding.CHARSET);
            textStarts[n] = text.size();
            text.write(b, 0, b.length);
            n++;
        }
        textStarts[n] = text.size();
        ArrayList<long[]> generic = new ArrayList<>();
        for (long[] entry : this.hashEntries) {
            if (!this.genericExceptions.contains((int) entry[1])) {
                generic.add(entry);
            }
        }
        ArrayList<long[]> plain = new ArrayList<>();
        for (long[] entry : this.plainEntries) {
            if (entry[2] >= 0 || !this.genericExceptions.contains((int) entry[1])) {
                plain.add(entry);
            }
        }
        long[][] domain = sortedColumns(this.domainEntries);
        long[][] anchor = sortedColumns(this.anchorEntries);
        long[][] hashed = sortedColumns(generic);
        long[][] plainColumns = columns(plain);
        FilterIndex index = new FilterIndex(text.toByteArray(), textStarts, domain[0], toInts(domain[1]), toInts(domain[2]),
                anchor[0], toInts(anchor[1]), hashed[0], toInts(hashed[1]), toInts(hashed[2]), toInts(plainColumns[1]),
                toInts(plainColumns[2]));
        int[] ranges = new int[this.domainRanges.size()];
        for (int i = 0; i < ranges.length; i++) {
            ranges[i] = this.domainRanges.get(i);
        }
        long[] hashes = new long[this.domainHashes.size()];
        for (int i = 0; i < hashes.length; i++) {
            hashes[i] = this.domainHashes.get(i);
        }
        return new FilterEngine(optionFlags, patternStarts, patternLengths, domainRefs, bytes.toByteArray(), ranges, hashes,
                regexIdArray, regexRanges, tokenTables, config.domainKey, ENGINE_VERSION, index, FILE_MAGIC, checksum);
    }

    private TokenBuckets buildTable(List<Integer> filters) {
        LinkedHashMap<Integer, ArrayList<Integer>> hostKeys = new LinkedHashMap<>();
        LinkedHashMap<Integer, ArrayList<Integer>> partyKeys = new LinkedHashMap<>();
        ArrayList<Integer> noToken = new ArrayList<>();
        for (int filter : filters) {
            NetworkRule rule = this.rules.get(filter);
            if (rule.token == null) {
                noToken.add(filter);
                continue;
            }
            int hash = MatchContext.tokenHash(rule.token, 0, rule.token.length());
            LinkedHashMap<Integer, ArrayList<Integer>> keys = rule.hostToken ? hostKeys : partyKeys;
            ArrayList<Integer> list = keys.get(hash);
            if (list == null) {
                list = new ArrayList<>();
                keys.put(hash, list);
            }
            list.add(filter);
        }
        ArrayList<Integer> starts = new ArrayList<>();
        ArrayList<Integer> items = new ArrayList<>();
        starts.add(0);
        int[][] host = bucketColumns(hostKeys, starts, items);
        int[][] party = bucketColumns(partyKeys, starts, items);
        int noTokenBucket = -1;
        if (!noToken.isEmpty()) {
            noTokenBucket = starts.size() - 1;
            items.addAll(noToken);
            starts.add(items.size());
        }
        int[] startArray = new int[starts.size()];
        for (int i = 0; i < startArray.length; i++) {
            startArray[i] = starts.get(i);
        }
        int[] itemArray = new int[items.size()];
        for (int i = 0; i < itemArray.length; i++) {
            itemArray[i] = items.get(i);
        }
        return new TokenBuckets(host[0], host[1], party[0], party[1], startArray, itemArray, noTokenBucket, filters.size());
    }

    /** Sorted keys and their indexes: -(filter + 1) for one filter, else a new bucket's number. */
    private static int[][] bucketColumns(Map<Integer, ArrayList<Integer>> keys, List<Integer> starts, List<Integer> items) {
        Integer[] sorted = keys.keySet().toArray(new Integer[0]);
        Arrays.sort(sorted);
        int[] keyArray = new int[sorted.length];
        int[] indexes = new int[sorted.length];
        for (int i = 0; i < sorted.length; i++) {
            ArrayList<Integer> list = keys.get(sorted[i]);
            keyArray[i] = sorted[i];
            if (list.size() == 1) {
                indexes[i] = -(list.get(0) + 1);
            } else {
                items.addAll(list);
                starts.add(items.size());
                indexes[i] = starts.size() - 1;
            }
        }
        return new int[][]{keyArray, indexes};
    }

    private static long[][] sortedColumns(ArrayList<long[]> entries) {
        ArrayList<long[]> sorted = new ArrayList<>(entries);
        sorted.sort((a, b) -> Long.compare(a[0], b[0]));
        return columns(sorted);
    }

    private static long[][] columns(List<long[]> entries) {
        long[][] result = new long[3][entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            for (int c = 0; c < 3; c++) {
                result[c][i] = entries.get(i)[c];
            }
        }
        return result;
    }

    private static int[] toInts(long[] values) {
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (int) values[i];
        }
        return result;
    }
}

package unnamed;

/**
 * Rules read by DnsMessageReader.parseRules: rule i is bytes[starts[i], ends[i]); table is an
 * open-addressing hash table (size mask + 1) of rule index plus one, 0 for an empty slot.
 */
public final class RuleSet {
    public Object bytes;
    public Object starts;
    public Object ends;
    public Object table;
    public int mask;
}

/*
 * Works out where, in a host name, the label just before a suffix found through three SuffixList
 * lookups begins.
 */
package unnamed;

public final class FlagKey {
    public final SuffixList primarySuffixes;
    public final SuffixList secondarySuffixes;
    public final SuffixList tertiarySuffixes;

    public FlagKey(SuffixList primarySuffixes, SuffixList secondarySuffixes, SuffixList tertiarySuffixes) {
        this.primarySuffixes = primarySuffixes;
        this.secondarySuffixes = secondarySuffixes;
        this.tertiarySuffixes = tertiarySuffixes;
    }

    /**
     * Returns 0 for an empty host, for a host containing ':', for one that starts with a digit and
     * holds only digits and dots, or when the suffix starts before index 2.
     */
    public final int findRegistrableDomainStart(String host) {
        int suffixLength = 0;
        if (host.length() != 0 && !StringSearch.containsChar(host, ':')) {
            char ch = StringSearch.firstChar(host);
            boolean isIpv4Candidate;
            if ('0' <= ch && ch < ':') {
                isIpv4Candidate = true;

                for (int index = 0; index < host.length(); ++index) {
                    char it = host.charAt(index);
                    if (('0' > it || it >= ':') && it != '.') {
                        isIpv4Candidate = false;
                        break;
                    }
                }
            } else {
                isIpv4Candidate = false;
            }

            if (!isIpv4Candidate) {
                int hostLength = host.length();

                int labelStart = 0;
                // Walks labels left to right. A tertiary match puts the suffix start just after
                // this label. A primary match, or reaching the last label, puts the suffix start
                // at this label. A secondary match on the next label also puts it at this label.
                while (true) {
                    int separatorIndex = StringSearch.indexOf(host, '.', labelStart, 4);
                    if (this.tertiarySuffixes.matches(labelStart, host, hostLength)) {
                        suffixLength = separatorIndex >= 0 ? separatorIndex + 1 : labelStart;
                        break;
                    }

                    if (this.primarySuffixes.matches(labelStart, host, hostLength)) {
                        suffixLength = labelStart;
                        break;
                    }

                    if (separatorIndex < 0) {
                        suffixLength = labelStart;
                        break;
                    }

                    separatorIndex++;
                    if (this.secondarySuffixes.matches(separatorIndex, host, hostLength)) {
                        suffixLength = labelStart;
                        break;
                    }

                    labelStart = separatorIndex;
                }

                // Below 2 there is no room for a label and a dot before the suffix; for example,
                // localhost ends with 0 here.
                if (suffixLength < 2) {
                    return 0;
                }

                suffixLength = StringSearch.lastIndexOf(host, '.', suffixLength - 2, 4) + 1;
            }
        }

        return suffixLength;
    }
}

/*
 * Wraps a compiled regular expression and offers a first match, a lazy match sequence and
 * callback-driven replacement over it. The option-taking constructors OR the flag values together,
 * and the set-based one compiles a fixed pattern for Url elements with an optional namespace
 * prefix, matching either a self-closing tag or one with a body and a closing tag.
 */
package unnamed;

import java.io.Serializable;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlTagPattern implements Serializable {
    public final Pattern regex;

    public UrlTagPattern(String pattern) {
        Pattern compile = Pattern.compile(pattern);
        compile.getClass();
        regex = compile;
    }

    public UrlTagPattern(String pattern, RegexFlags options) {
        int flags = options.value;
        // In java.util.regex, 2 is CASE_INSENSITIVE and 0x40 is UNICODE_CASE, so case folding also
        // covers non-ASCII letters.
        if ((flags & 2) != 0) flags |= 0x40;
        Pattern compile = Pattern.compile(pattern, flags);
        compile.getClass();
        regex = compile;
    }

    public UrlTagPattern(Set<RegexFlags> options) {
        int value = 0;
        for (RegexFlags option : options) value |= option.value;
        if ((value & 2) != 0) value |= 0x40;
        // Group 1 captures the attributes, group 2 the tag ending, and group 3 the body when one
        // is present.
        Pattern compile = Pattern.compile("<(?:\\w+:)?Url\\b([^>]*?)(/>|>(.*?)</(?:\\w+:)?Url\\s*>)", value);
        compile.getClass();
        regex = compile;
    }

    public static MatchResult matchFirst(UrlTagPattern pattern, final String input) {
        Pattern regex = pattern.regex;
        Matcher matcher = regex.matcher(input);
        matcher.getClass();
        // Searches from index 0; null means there is no match anywhere.
        if (matcher.find(0)) {
            return new MatchResult(matcher, input);
        }
        return null;
    }

    public static MatchSequence findAll(UrlTagPattern pattern, final CharSequence input) {
        if (input.length() < 0)
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + input.length());
        return new MatchSequence(new PatternSequence(pattern, input, (byte) 10));
    }

    public final String replace(CharSequence text, final ReplaceFunction replacement) {
        Matcher matcher = regex.matcher(text);
        matcher.getClass();
        MatchResult match = matcher.find(0) ? new MatchResult(matcher, text) : null;
        if (match == null) return text.toString();
        // Each pass copies the text between the previous match's end and this match's start, then
        // the replacement's result.
        int lastStart = 0, length = text.length();
        StringBuilder sb = new StringBuilder(length);
        do {
            Matcher m = match.matcher;
            sb.append(text, lastStart, CoroutineUtils.rangeUntil(m.start(), m.end()).first);
            sb.append((CharSequence) replacement.invoke(match));
            // lastStart moves to one past the last index of the current match range.
            lastStart = CoroutineUtils.rangeUntil(match.matcher.start(), match.matcher.end()).last + 1;
            match = match.next();
        } while (lastStart < length && match != null);
        if (lastStart < length) sb.append(text, lastStart, length);

        return sb.toString();
    }

    @Override
    public final String toString() {
        String pattern = regex.toString();
        pattern.getClass();
        return pattern;
    }
}

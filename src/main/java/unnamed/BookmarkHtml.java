/*
 * Converts between bookmark HTML in nested DL/DT/H3/A form and a folder tree, scanning tags with
 * regular expressions instead of an HTML parser. parseBookmarks walks each tag match and keeps a
 * stack of enclosing folders. It gathers the text between tags into a buffer, which flushEntry
 * turns into a folder title or a link when the next structural tag arrives. parseAttributes
 * supplies HREF and TVBRO_HOME_PAGE, and ENTITY_PATTERN finds entity references. writeBookmarks
 * emits the same layout recursively with escaped text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

public final class BookmarkHtml {

    public static final BookmarkHtml INSTANCE = new BookmarkHtml();

    /**
     * Matches a comment, a declaration such as DOCTYPE, or a start or end tag. In a tag, group 1
     * is the slash, group 2 the name and group 3 the raw attributes, and quoted values may contain
     * '>'. Comments and declarations leave group 2 empty.
     */
    public static final UrlTagPattern TAG_PATTERN = new UrlTagPattern("<!--.*?-->|<![^>]*>|<(/?)([A-Za-z][A-Za-z0-9]*)((?:[^>\"']++|\"[^\"]*+\"|'[^']*+')*+)>", RegexFlags.DOT_MATCHES_ALL);
    /**
     * Group 1 is the name; groups 2, 3 and 4 hold a double-quoted, single-quoted or unquoted
     * value.
     */
    public static final UrlTagPattern ATTRIBUTE_PATTERN = new UrlTagPattern("([A-Za-z_:][-A-Za-z0-9_:.]*)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+)))?");
    public static final UrlTagPattern ENTITY_PATTERN = new UrlTagPattern("&(#[0-9]{1,7}|#[xX][0-9a-fA-F]{1,6}|[a-zA-Z]+);");
    public static final UrlTagPattern WHITESPACE_PATTERN = new UrlTagPattern("\\s+");

    public static final Map ENTITIES = StdlibKt.mapOf(
            new PreferenceEntry("amp", "&"),
            new PreferenceEntry("lt", "<"),
            new PreferenceEntry("gt", ">"),
            new PreferenceEntry("quot", "\""),
            new PreferenceEntry("apos", "'"),
            new PreferenceEntry("nbsp", " "));

    /**
     * Names are upper-cased with Locale.ROOT, so href and HREF share a key, and a repeated name
     * keeps its last value. The value is the first non-empty of the three value groups, so a bare
     * attribute maps to an empty string.
     */
    public static HashMap parseAttributes(String str) {
        HashMap map = new HashMap();
        MatchSequence matchSequenceFindAll = UrlTagPattern.findAll(ATTRIBUTE_PATTERN, str);
        SequenceIterator matchIterator = new SequenceIterator(matchSequenceFindAll);
        while (matchIterator.hasNext()) {
            MatchResult match = (MatchResult) matchIterator.next();
            String str2 = (String) match.groupValues().get(1);
            String str3 = (String) match.groupValues().get(2);
            String str4 = (String) match.groupValues().get(3);
            String str5 = (String) match.groupValues().get(4);
            String upperCase = str2.toUpperCase(Locale.ROOT);
            upperCase.getClass();
            map.put(upperCase, str3.length() == 0 ? str4.length() == 0 ? str5 : str4 : str3);
        }
        return map;
    }

    public static String codePointToString(Integer num) {
        // Null, zero or invalid code points give null; supplementary ones become a two-char
        // surrogate pair.
        if (num == null || !Character.isValidCodePoint(num.intValue()) || num.intValue() == 0) {
            return null;
        }
        char[] chars = Character.toChars(num.intValue());
        chars.getClass();
        return new String(chars);
    }

    public static String escapeHtml(String str) {
        // Ampersands are replaced first; escaping them later would turn the &lt; produced here
        // into &amp;lt;.
        return StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(str, "&", "&amp;"), "<", "&lt;"), ">", "&gt;"), "\"", "&quot;");
    }

    /**
     * Refs shared with flushEntry: filterAdapter holds the current folder, filterAdapter2 the
     * title buffer (non-null only while text is collected), filterAdapter3 the folder awaiting a
     * title and filterAdapter4 the pending URL; arrayList stacks the enclosing folders. Example:
     * <DL><DT><H3>Work</H3><DL><DT><A HREF="x">X</A></DL></DL> gives a root holding folder Work,
     * which holds link X to x.
     */
    public static ArrayList parseBookmarks(String str) {
        int iEnd = 0;
        BookmarkFolderRoot bookmarkFolderRoot = new BookmarkFolderRoot(false);
        ArrayList arrayList = new ArrayList();
        FilterAdapter filterAdapter = new FilterAdapter();
        filterAdapter.element = bookmarkFolderRoot;
        FilterAdapter filterAdapter2 = new FilterAdapter();
        FilterAdapter filterAdapter3 = new FilterAdapter();
        FilterAdapter filterAdapter4 = new FilterAdapter();
        MatchSequence matchSequenceFindAll = UrlTagPattern.findAll(TAG_PATTERN, str);
        SequenceIterator matchIterator = new SequenceIterator(matchSequenceFindAll);
        outer:
        while (true) {
            // Folder from the last H3 tag; dropped after each DL or A tag
            BookmarkFolderRoot pendingFolder = null;
            while (matchIterator.hasNext()) {
                MatchResult matchResult = (MatchResult) matchIterator.next();
                Matcher matcher = matchResult.matcher;
                StringBuilder sb = (StringBuilder) filterAdapter2.element;
                // Only text between tags is buffered, and only while a title is open; iEnd
                // advances past every tag regardless.
                if (sb != null) {
                    sb.append(str, iEnd, CoroutineUtils.rangeUntil(matcher.start(), matcher.end()).first);
                }
                iEnd = CoroutineUtils.rangeUntil(matcher.start(), matcher.end()).last + 1;
                String strToUpperCase = ((String) matchResult.groupValues().get(2)).toUpperCase(Locale.ROOT);
                strToUpperCase.getClass();
                // Comments and declarations have no tag name and are skipped.
                if (strToUpperCase.length() == 0) {
                    continue;
                }
                boolean z = ((CharSequence) matchResult.groupValues().get(1)).length() > 0;
                if (filterAdapter2.element != null) {
                    // A DT, any DL, or a new opening H3 or A closes an unfinished title first, so
                    // a missing </A> or </H3> still commits the entry.
                    if (strToUpperCase.equals("DT") || strToUpperCase.equals("DL") || (!z && (strToUpperCase.equals("H3") || strToUpperCase.equals("A")))) {
                        flushEntry(filterAdapter3, filterAdapter2, filterAdapter4, filterAdapter);
                    }
                }
                // An opening DL pushes the current folder and descends into the folder from the
                // preceding H3, or stays put when no H3 preceded it.
                if (strToUpperCase.equals("DL") && !z) {
                    arrayList.add(filterAdapter.element);
                    if (pendingFolder == null) {
                        pendingFolder = (BookmarkFolderRoot) filterAdapter.element;
                    }
                    filterAdapter.element = pendingFolder;
                    continue outer;
                } else if (strToUpperCase.equals("DL")) {
                    if (!arrayList.isEmpty()) {
                        Object objRemove = arrayList.remove(arrayList.size() - 1);
                        objRemove.getClass();
                        filterAdapter.element = objRemove;
                    }
                    continue outer;
                } else if (strToUpperCase.equals("H3") && !z) {
                    // The new folder joins its parent at once, before its title is read, and is
                    // flagged only when TVBRO_HOME_PAGE is exactly "true". There is no continue
                    // here, so it stays pending for the next DL.
                    HashMap attributes = parseAttributes((String) matchResult.groupValues().get(3));
                    pendingFolder = new BookmarkFolderRoot(StringExtensions.nullableEquals((String) attributes.get("TVBRO_HOME_PAGE"), "true"));
                    ((BookmarkFolderRoot) filterAdapter.element).children.add(pendingFolder);
                    filterAdapter3.element = pendingFolder;
                    filterAdapter2.element = new StringBuilder();
                } else if (strToUpperCase.equals("A") && !z) {
                    String str2 = (String) parseAttributes((String) matchResult.groupValues().get(3)).get("HREF");
                    String href;
                    if (str2 != null) {
                        MatchTransform transform = new MatchTransform((byte) 1);
                        // Entities are replaced and whitespace is trimmed; a missing HREF becomes
                        // empty, which flushEntry drops.
                        href = StringHelpers.trim(ENTITY_PATTERN.replace(str2, transform)).toString();
                        if (href == null) {
                            href = "";
                        }
                    } else {
                        href = "";
                    }
                    filterAdapter4.element = href;
                    filterAdapter2.element = new StringBuilder();
                    continue outer;
                } else if ((strToUpperCase.equals("H3") || strToUpperCase.equals("A")) && filterAdapter2.element != null) {
                    flushEntry(filterAdapter3, filterAdapter2, filterAdapter4, filterAdapter);
                }
            }
            return bookmarkFolderRoot.toList();
        }
    }

    /**
     * Decodes entities, collapses whitespace runs to one space and trims; the result titles the
     * pending folder, if any. A non-empty URL that does not start with "place:" (any case) adds a
     * BookmarkItem2 to the current folder. That item is titled by its URL when the text is blank,
     * e.g. <A HREF="x"> </A> gives x. Clearing all three refs ends the entry.
     */
    public static final void flushEntry(FilterAdapter filterAdapter, FilterAdapter filterAdapter2, FilterAdapter filterAdapter3, FilterAdapter filterAdapter4) {
        BookmarkFolderRoot bookmarkFolderRoot = (BookmarkFolderRoot) filterAdapter.element;
        if (bookmarkFolderRoot != null) {
            CharSequence charSequence = (CharSequence) filterAdapter2.element;
            String text = charSequence != null ? charSequence.toString() : null;
            if (text == null) {
                text = "";
            }
            String decoded = ENTITY_PATTERN.replace(text, new MatchTransform((byte) 1));
            String collapsed = WHITESPACE_PATTERN.regex.matcher(decoded).replaceAll(" ");
            bookmarkFolderRoot.title = StringHelpers.trim(collapsed).toString();
        }
        String str = (String) filterAdapter3.element;
        if (str != null && str.length() > 0 && !StringExtensions.startsWith(str, "place:", true)) {
            List list = ((BookmarkFolderRoot) filterAdapter4.element).children;
            CharSequence charSequence2 = (CharSequence) filterAdapter2.element;
            String text2 = charSequence2 != null ? charSequence2.toString() : null;
            if (text2 == null) {
                text2 = "";
            }
            String decoded2 = ENTITY_PATTERN.replace(text2, new MatchTransform((byte) 1));
            String collapsed2 = WHITESPACE_PATTERN.regex.matcher(decoded2).replaceAll(" ");
            String title = StringHelpers.trim(collapsed2).toString();
            list.add(new BookmarkItem2(title.length() == 0 ? str : title, str));
        }
        filterAdapter.element = null;
        filterAdapter3.element = null;
        filterAdapter2.element = null;
    }

    /**
     * n is the depth, with four spaces of indent per level (n = 2 gives eight), and a negative n
     * throws IllegalArgumentException. A folder's children are written by recursing with n + 1
     * directly after its H3 line.
     */
    public static void writeBookmarks(StringBuilder builder, List nodes, int n) {
        String indent;
        if (n < 0) {
            throw new IllegalArgumentException(("Count 'n' must be non-negative, but was " + n + '.').toString());
        }
        switch (n) {
            case 0:
                indent = "";
                break;
            case 1:
                indent = "    ";
                break;
            default:
                StringBuilder sb = new StringBuilder(n << 2);
                if (1 <= n) {
                    int i = 1;
                    while (true) {
                        sb.append((CharSequence) "    ");
                        if (i == n) {
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                indent = sb.toString();
                break;
        }
        builder.append(indent);
        builder.append("<DL><p>\n");
        for (FileNode node : (List<FileNode>) nodes) {
            builder.append(indent);
            builder.append("    ");
            builder.append("<DT>");
            if (node instanceof FileFolderNode) {
                builder.append("<H3");
                FileFolderNode fileFolderNode = (FileFolderNode) node;
                // This is the attribute parseBookmarks checks when setting a folder's home-page
                // flag.
                if (fileFolderNode.isRootFolder) {
                    builder.append(' ');
                    builder.append("TVBRO_HOME_PAGE");
                    builder.append("=\"true\"");
                }
                builder.append('>');
                builder.append(escapeHtml(fileFolderNode.title));
                builder.append("</H3>\n");
                writeBookmarks(builder, fileFolderNode.children, n + 1);
            } else if (node instanceof BookmarkItem2) {
                builder.append("<A HREF=\"");
                BookmarkItem2 bookmarkItem2 = (BookmarkItem2) node;
                builder.append(escapeHtml(bookmarkItem2.url));
                builder.append("\">");
                builder.append(escapeHtml(bookmarkItem2.title));
                builder.append("</A>\n");
            } else {
                BranchErrors.noWhenBranchMatched();
                return;
            }
        }
        builder.append(indent);
        builder.append("</DL><p>\n");
    }
}

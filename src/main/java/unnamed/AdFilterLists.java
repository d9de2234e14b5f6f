/*
 * Holds a fixed catalogue of downloadable ad-blocking filter lists and picks which of them to use
 * for a given language. Each FileRef carries an id, a display name, a source URL and a set of
 * language codes. getNonEmptyFilterLists narrows the catalogue to entries with a non-empty
 * language set. findLanguageFilterLists searches that narrowed list for the first entry covering a
 * language and returns its id after the two general list ids. Neither method changes filterLists,
 * so both read the same static data on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Abstract only as a holder of static members; nothing here needs an instance.
 */
public abstract class AdFilterLists {
    /**
     * Declaration order matters, because findLanguageFilterLists takes the first entry whose codes
     * contain the language, so moving an entry ahead of another with a shared code would change
     * the result. The first two entries use EmptySetHolder.INSTANCE as their language set, and
     * findLanguageFilterLists names them directly by id rather than finding them by language. Some
     * sets hold several codes, so any one of them, such as either he or iw, selects that entry.
     */
    public static final List<FileRef> filterLists = CollectionsIndexKt.listOf(new FileRef[]{
            new FileRef(
                    "easylist",
                    "EasyList",
                    "https://easylist.to/easylist/easylist.txt",
                    EmptySetHolder.INSTANCE
            ),
            new FileRef(
                    "easyprivacy",
                    "EasyPrivacy",
                    "https://easylist.to/easylist/easyprivacy.txt",
                    EmptySetHolder.INSTANCE
            ),
            new FileRef(
                    "ruadlist",
                    "RU AdList",
                    "https://easylist-downloads.adblockplus.org/advblock.txt",
                    ArrayCopies.toSet(new String[]{"ru", "uk", "be", "kk", "uz"})
            ),
            new FileRef(
                    "easylistgermany",
                    "EasyList Germany",
                    "https://easylist.to/easylistgermany/easylistgermany.txt",
                    AppUtils.singletonSet("de")
            ),
            new FileRef(
                    "listefr",
                    "Liste FR",
                    "https://easylist-downloads.adblockplus.org/liste_fr.txt",
                    AppUtils.singletonSet("fr")
            ),
            new FileRef(
                    "easylistspanish",
                    "EasyList Spanish",
                    "https://easylist-downloads.adblockplus.org/easylistspanish.txt",
                    AppUtils.singletonSet("es")
            ),
            new FileRef(
                    "easylistportuguese",
                    "EasyList Portuguese",
                    "https://easylist-downloads.adblockplus.org/easylistportuguese.txt",
                    AppUtils.singletonSet("pt")
            ),
            new FileRef(
                    "easylistitaly",
                    "EasyList Italy",
                    "https://easylist-downloads.adblockplus.org/easylistitaly.txt",
                    AppUtils.singletonSet("it")
            ),
            new FileRef(
                    "easylistdutch",
                    "EasyList Dutch",
                    "https://easylist-downloads.adblockplus.org/easylistdutch.txt",
                    AppUtils.singletonSet("nl")
            ),
            new FileRef(
                    "easylistpolish",
                    "EasyList Polish",
                    "https://easylist-downloads.adblockplus.org/easylistpolish.txt",
                    AppUtils.singletonSet("pl")
            ),
            new FileRef(
                    "easylistczechslovak",
                    "EasyList Czech and Slovak",
                    "https://easylist-downloads.adblockplus.org/easylistczechslovak.txt",
                    ArrayCopies.toSet(new String[]{"cs", "sk"})
            ),
            new FileRef(
                    "bulgarianlist",
                    "Bulgarian list",
                    "https://easylist-downloads.adblockplus.org/bulgarian_list.txt",
                    AppUtils.singletonSet("bg")
            ),
            new FileRef(
                    "easylistlithuania",
                    "EasyList Lithuania",
                    "https://easylist-downloads.adblockplus.org/easylistlithuania.txt",
                    AppUtils.singletonSet("lt")
            ),
            new FileRef(
                    "latvianlist",
                    "Latvian List",
                    "https://easylist-downloads.adblockplus.org/latvianlist.txt",
                    AppUtils.singletonSet("lv")
            ),
            new FileRef(
                    "easylisthebrew",
                    "EasyList Hebrew",
                    "https://easylist-downloads.adblockplus.org/israellist.txt",
                    ArrayCopies.toSet(new String[]{"he", "iw"})
            ),
            new FileRef(
                    "listear",
                    "Liste AR",
                    "https://easylist-downloads.adblockplus.org/Liste_AR.txt",
                    AppUtils.singletonSet("ar")
            ),
            new FileRef(
                    "easylistchina",
                    "EasyList China",
                    "https://easylist-downloads.adblockplus.org/easylistchina.txt",
                    AppUtils.singletonSet("zh")
            ),
            new FileRef(
                    "koreanlist",
                    "KoreanList",
                    "https://easylist-downloads.adblockplus.org/koreanlist.txt",
                    AppUtils.singletonSet("ko")
            ),
            new FileRef(
                    "abpvn",
                    "ABPVN List",
                    "https://easylist-downloads.adblockplus.org/abpvn.txt",
                    AppUtils.singletonSet("vi")
            ),
            new FileRef(
                    "abpindo",
                    "ABPindo",
                    "https://easylist-downloads.adblockplus.org/abpindo.txt",
                    ArrayCopies.toSet(new String[]{"id", "in"})
            ),
            new FileRef(
                    "indianlist",
                    "IndianList",
                    "https://easylist-downloads.adblockplus.org/indianlist.txt",
                    ArrayCopies.toSet(new String[]{"hi", "bn", "ta", "te", "mr", "gu", "kn", "ml", "pa"})
            )
    });

    /**
     * Builds a fresh ArrayList on each call, so callers may change it without touching
     * filterLists; entries keep their catalogue order.
     */
    public static ArrayList<FileRef> getNonEmptyFilterLists() {
        ArrayList<FileRef> result = new ArrayList<FileRef>();

        for (FileRef element : filterLists) {
            // An entry is kept only if it has at least one language code, so the search in
            // findLanguageFilterLists sees only entries it can match by language.
            if (!element.languages.isEmpty()) {
                result.add(element);
            }
        }

        return result;
    }

    /**
     * Always returns "easylist" and "easyprivacy" in that order, plus at most one language list id
     * as the third element. For example, "uk" is in the set of the ruadlist entry, so the result
     * is easylist, easyprivacy, ruadlist. "en" appears in no set, so only the first two ids come
     * back.
     */
    public static LinkedHashSet<String> findLanguageFilterLists(String language) {
        Iterator<FileRef> iterator = getNonEmptyFilterLists().iterator();
        FileRef match;
        // Linear search that stops at the first entry containing the language; match stays null
        // when the iterator runs out, which is how "no language list" reaches the array below.
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }

            match = iterator.next();
            if (match.languages.contains(language)) {
                break;
            }
        }

        // A null third slot stands for no match; the loop below drops it rather than adding null
        // to the set.
        String[] elements = new String[]{
                "easylist",
                "easyprivacy",
                match != null ? match.id : null
        };
        // LinkedHashSet keeps insertion order, so the general lists always come before the
        // language list.
        LinkedHashSet<String> result = new LinkedHashSet<String>();

        // The bound 3 is the length of elements, so changing the array's size means changing this
        // bound too.
        for (int index = 0; index < 3; index++) {
            String element = elements[index];
            if (element != null) {
                result.add(element);
            }
        }

        return result;
    }
}

/*
 * Immutable pair of an included list and an excluded list, with equality and hashing over both
 * lists and a compact text form. toString prefixes each excluded entry with "~", puts those
 * entries after the included ones, and joins everything with "|".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListFilter {
    public final List included;
    public final List excluded;

    public ListFilter(List list, List list2) {
        this.included = list;
        this.excluded = list2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof ListFilter)) {
            return false;
        }
        ListFilter listFilter = (ListFilter) obj;
        return this.included.equals(listFilter.included) && this.excluded.equals(listFilter.excluded);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The included list is weighted by 31, so two filters whose lists are swapped usually hash
        // differently.
        return this.excluded.hashCode() + (this.included.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        Iterable iterable = this.excluded;
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Excluded elements are cast to String here, so a non-string entry throws
            // ClassCastException; for included [a, b] and excluded [c] the result is "a|b|~c".
            arrayList.add("~" + ((String) it.next()));
        }
        return IterableConversions.joinToString(CollectionUtils.plus(this.included, arrayList), "|", null, null, null, 62);
    }
}

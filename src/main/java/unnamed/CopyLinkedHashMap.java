/*
 * Builds a MapBase whose entries start as a copy of another map's entries.
 */
package unnamed;

public final class CopyLinkedHashMap extends MapBase {
    public CopyLinkedHashMap(MapBase mapBase) {
        super();
        this.entries.putAll(mapBase.entries);
    }
}

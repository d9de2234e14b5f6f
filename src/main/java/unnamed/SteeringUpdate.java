package unnamed;

/** A new steering manifest: the pathway clones it asks for (idChanges) and the pathways in order of preference (entries). */
public final class SteeringUpdate {
    public final ItemList idChanges;
    public final ItemList entries;

    public SteeringUpdate(ItemList idChanges, ItemList entries) {
        this.idChanges = idChanges;
        this.entries = entries;
    }
}

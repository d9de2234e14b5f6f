package unnamed;

/** A type converter class that a DAO needs handed in (the element type of getRequiredConverters). */
public interface ViewModelKey {
}

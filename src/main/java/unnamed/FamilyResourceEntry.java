package unnamed;

/** A font family read from a font resource: either a list of font files or a provider request. */
public interface FamilyResourceEntry {
}

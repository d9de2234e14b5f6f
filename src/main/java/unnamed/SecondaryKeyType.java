package unnamed;

/** Second part of a CompositeKey, may be null; CompositeKey is its only user, so it has no members of its own. */
public interface SecondaryKeyType {
}

package unnamed;

/** First part of a CompositeKey, never null; CompositeKey is its only user, so it has no members of its own. */
public interface PrimaryKeyType {
}

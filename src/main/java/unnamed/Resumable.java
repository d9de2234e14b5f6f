package unnamed;

/** A suspended caller that is resumed with a result. */
public interface Resumable {
    void resumeWith(Object result);
}

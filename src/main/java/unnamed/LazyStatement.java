/*
 * Array builder whose build marks the builder as built, then passes the size and element array to
 * ListFactory.asList.
 */
package unnamed;

public final class LazyStatement extends ArrayBuilder {
    public LazyStatement(int i) {
        super(i);
    }

    public final LogTagHolder build() {
        this.built = true;
        Object[] objArr = this.elements;
        return ListFactory.asList(this.size, objArr);
    }
}

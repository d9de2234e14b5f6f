package unnamed;

/** The delegate exposed by a DelegateProvider. */
public interface Delegate {
}

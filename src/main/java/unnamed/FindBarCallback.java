package unnamed;

/** Callback type of PhoneFindBar; the bar's listeners use it as a FindBarListener. */
public interface FindBarCallback extends FindBarListener {
}

package unnamed;

/** An entry of a list shown to the user, as handed to an ItemCallback or added to an item list. */
public interface ListItem {
}

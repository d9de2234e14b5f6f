package unnamed;

import android.view.Menu;

/** The menu an action mode shows and its presenters report on. */
public interface Stream extends Menu {
}

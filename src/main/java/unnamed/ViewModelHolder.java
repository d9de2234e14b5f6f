package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The view models of a browser window that pages read; home holds the home page's links. */
public final class ViewModelHolder {
    public final HomeModel home = new HomeModel();

    /** The home page model. */
    public static final class HomeModel {
        public final LinkList links = new LinkList();

        /** Reads the favorites on the home page, in their order, into links; off the main thread (it queries dao). */
        public void load(FavoritesDao dao) {
            List<HomePageLink> loaded = new ArrayList<>();
            for (Favorite favorite : dao.getHomePage()) {
                loaded.add(new HomePageLink(favorite.getTitle(), favorite.getUrl(), favorite.getFavicon()));
            }
            links.state.setValue(loaded);
        }
    }

    /** The home page links; state holds the current List of HomePageLink. */
    public static final class LinkList {
        public final MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow(Collections.emptyList());
    }
}

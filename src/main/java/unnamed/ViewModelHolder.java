package unnamed;

import java.util.Collections;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The view models of a browser window that pages read; home holds the home page's links. */
public final class ViewModelHolder {
    public final HomeModel home = new HomeModel();

    /** The home page model. */
    public static final class HomeModel {
        public final LinkList links = new LinkList();
    }

    /** The home page links; state holds the current List of HomePageLink. */
    public static final class LinkList {
        public final MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow(Collections.emptyList());
    }
}

package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.sylador.tvwebbrowser.activity.main.MainActivity;

import java.util.ArrayList;

/**
 * The tabs of a window as views observe them: the tab list, the selected tab and a stream of
 * control events. Observers are told on the main thread, in the order they were added.
 */
public final class TabController {
    /** The open tabs, in display order. */
    public final TabList tabs = new TabList();
    /** The selected tab; value is null when none is. */
    public final Selection selection = new Selection();
    /** Control events sent to the tab's listeners. */
    public final Events events = new Events();
    /** The screen whose tabs these are; the actions below go through it. Null for a detached model. */
    public final MainActivity activity;

    public TabController() {
        this(null);
    }

    public TabController(MainActivity activity) {
        this.activity = activity;
    }

    /** Goes back in the current tab's page; false when it has no page to go back to. */
    public final boolean goBack() {
        WebView page = currentPage();
        if (page == null || !page.canGoBack()) {
            return false;
        }
        page.goBack();
        return true;
    }

    /** Goes forward in the current tab's page. */
    public final void goForward() {
        WebView page = currentPage();
        if (page != null && page.canGoForward()) {
            page.goForward();
        }
    }

    /** Reloads the current tab's page. */
    public final void reload() {
        activity.reload();
    }

    /** Makes tab the current tab and shows its page. */
    public final void showTab(TabMenuItem tab) {
        activity.showTab(tab);
    }

    /** The page of the selected tab, or null when none is selected. */
    private WebView currentPage() {
        TabMenuItem tab = (TabMenuItem) selection.value;
        View view = tab == null ? null : tab.getWebEngine().getView();
        return view instanceof WebView ? (WebView) view : null;
    }

    /** Told the new value of what it observes. */
    public interface Observer {
        void onChanged(Object value);
    }

    /** The tab list; changing it through set tells the observers. */
    public static final class TabList extends ArrayList<TabMenuItem> {
        private final ArrayList<Observer> observers = new ArrayList<>();

        /** Adds observer; with notifyNow it is told the current list at once. */
        public void observe(boolean notifyNow, Observer observer) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
            if (notifyNow) {
                observer.onChanged(this);
            }
        }

        public void removeObserver(Observer observer) {
            observers.remove(observer);
        }

        /** Replaces the whole list and tells the observers. */
        public void set(java.util.List<TabMenuItem> items) {
            clear();
            addAll(items);
            notifyObservers();
        }

        public void notifyObservers() {
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onChanged(this);
            }
        }
    }

    /** The selected tab. */
    public static final class Selection {
        public Object value;
        private final ArrayList<Observer> observers = new ArrayList<>();

        /** Adds observer; with notifyNow it is told the current value at once. */
        public void observe(boolean notifyNow, Observer observer) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
            if (notifyNow) {
                observer.onChanged(value);
            }
        }

        public void removeObserver(Observer observer) {
            observers.remove(observer);
        }

        /** Sets the value; observers are told only when it changes. */
        public void setValue(Object newValue) {
            if (newValue == value) {
                return;
            }
            value = newValue;
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onChanged(newValue);
            }
        }
    }

    /** Hands each emitted event to the current listeners. */
    public static final class Events {
        private final ArrayList<Observer> listeners = new ArrayList<>();

        public void addListener(Observer listener) {
            listeners.add(listener);
        }

        public void removeListener(Observer listener) {
            listeners.remove(listener);
        }

        public void emit(Object event) {
            for (Observer listener : new ArrayList<>(listeners)) {
                listener.onChanged(event);
            }
        }
    }
}

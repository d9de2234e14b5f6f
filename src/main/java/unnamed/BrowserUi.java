package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** The chrome of the browser screen: the toolbar and its container, and whether a page is in fullscreen. */
public final class BrowserUi {
    /** The view holding the toolbar; the toolbar shows while it is VISIBLE. */
    public final View toolbarContainer;
    public final Toolbar toolbar;
    public final Fullscreen fullscreen = new Fullscreen();
    /** The TV tabs list; the phone layout has none. */
    public com.sylador.tvwebbrowser.activity.main.view.tabs.TabsView tabsView;
    /** The TV videos menu, opened from the toolbar's videos button; the phone layout has none. */
    public com.sylador.tvwebbrowser.activity.main.view.VideosPanelView videosMenu;

    public BrowserUi(View toolbarContainer, Toolbar toolbar) {
        this.toolbarContainer = toolbarContainer;
        this.toolbar = toolbar;
    }

    /** The toolbar's buttons that focus and menus go to. */
    public static final class Toolbar {
        public final View downloadsButton;
        public final View moreButton;
        public final View videosButton;
        /** The group of function buttons (the videos menu opens over it). */
        public final ViewGroup functionsGroup;

        public Toolbar(View downloadsButton, View moreButton, View videosButton, ViewGroup functionsGroup) {
            this.downloadsButton = downloadsButton;
            this.moreButton = moreButton;
            this.videosButton = videosButton;
            this.functionsGroup = functionsGroup;
        }

        public final View getDownloadsButton() {
            return this.downloadsButton;
        }

        public final View getMoreButton() {
            return this.moreButton;
        }

        public final View getVideosButton() {
            return this.videosButton;
        }

        public final ViewGroup getFunctionsGroup() {
            return this.functionsGroup;
        }
    }

    /** Whether a page shows a view in fullscreen (a video); set when it enters and leaves. */
    public static final class Fullscreen {
        private boolean active;

        public final boolean isActive() {
            return this.active;
        }

        public final void setActive(boolean active) {
            this.active = active;
        }
    }
}

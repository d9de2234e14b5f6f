package unnamed;

import android.view.ViewGroup;

/** Where the browser's views live: the host window's shell and its content container. */
public final class BrowserHost {
    public final Host host;

    public BrowserHost(ViewGroup contentContainer) {
        this.host = new Host(new Shell(contentContainer));
    }

    /** The host window. */
    public static final class Host {
        public final Shell shell;

        public Host(Shell shell) {
            this.shell = shell;
        }
    }

    /** The frame of the host window. */
    public static final class Shell {
        public final ViewGroup contentContainer;

        public Shell(ViewGroup contentContainer) {
            this.contentContainer = contentContainer;
        }

        /** The view the pages and the temporary anchors of menus are added to. */
        public final ViewGroup getContentContainer() {
            return this.contentContainer;
        }

        /**
         * Shows the link menu that request asked for on tab's page (ShellTask, once the page told
         * what was pressed): at x, y, for linkUrl and imgUrl, through the tab's UI helper.
         */
        public final void show(TabMenuItem tab, BrowserUiHelper helper, ShellRequest request, String linkUrl,
                               String imgUrl, int x, int y) {
            helper.showLinkMenu(x, y, linkUrl, imgUrl);
        }
    }
}

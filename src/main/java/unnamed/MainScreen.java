package unnamed;

import android.view.View;

/** The browser's main screen as the video hint sees it: the browser and the views of its layout. */
public final class MainScreen {
    public final BrowserScreen browser;
    public final Ui ui;

    public MainScreen(BrowserScreen browser, View videoHintView) {
        this.browser = browser;
        this.ui = new Ui(new Binding(videoHintView));
    }

    /** The screen's UI, holding its view binding. */
    public static final class Ui {
        public final Binding binding;

        public Ui(Binding binding) {
            this.binding = binding;
        }
    }

    /** Views of the main layout the hint uses. */
    public static final class Binding {
        public final View videoHintView;

        public Binding(View videoHintView) {
            this.videoHintView = videoHintView;
        }
    }
}

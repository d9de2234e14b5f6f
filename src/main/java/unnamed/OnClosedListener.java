/*
 * Runs one of several parameterless actions on the stored receiver, chosen by the kind byte given
 * at construction. Each kind casts the receiver to the type it expects. Kind 0 trims an
 * address-bar suggestion, kinds 1 and 2 refresh a controller, and kind 3 refocuses a player view.
 * Kind 4 tears down a transform, kinds 5 to 8 restore focus or playback on a browser screen, and
 * any other kind dismisses a dialog. Kind 0 returns a Boolean and the rest return Unit. Any
 * throwable, including a ClassCastException from a mismatched receiver, leaves invoke unchanged.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

import java.io.Closeable;
import java.util.Set;

import kotlin.Unit;

// Function reference whose body is selected by kind.
public final class OnClosedListener extends ActionBase implements Action {
    /**
     * Picks the branch in invoke: 0 to 8 have their own cases, and any other value falls to the
     * dialog dismissal.
     */
    public final byte kind;

    public OnClosedListener(int index, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(index, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0: {
                    AddressBarController acController = (AddressBarController) recv;
                    EditText editText = acController.editText;
                    final InlineCompletion currentCompletion = acController.suggestion;
                    // With no pending suggestion or no text there is nothing to remove, so the
                    // answer is false.
                    if (currentCompletion == null) return false;
                    final Editable text = editText.getText();
                    if (text == null) return false;
                    int selStart = editText.getSelectionStart();
                    // The suggested tail is deleted only when notifications are on, the text
                    // equals the suggestion, and a non-empty selection runs to the end. For
                    // example, after typing "exa" with "example.com" shown and 3 to 11 selected,
                    // the delete leaves "exa" and true is returned. A collapsed cursor returns
                    // false.
                    if (acController.notifyOnChange) {
                        if (ResultKt.equalsNullSafe(text.toString(), currentCompletion.text)) {
                            if (selStart < editText.getSelectionEnd() &&
                                    editText.getSelectionEnd() == text.length()) {
                                text.delete(selStart, text.length());
                                return true;
                            }
                        }
                    }
                    return false;
                }

                // Kinds 1 and 2 run identical bodies.
                case 1: {
                    Controller controller = (Controller) recv;

                    controller.refresh();
                    return Unit.INSTANCE;
                }

                case 2: {
                    Controller controller = (Controller) recv;

                    controller.refresh();
                    return Unit.INSTANCE;
                }

                case 3: {
                    PlayerScreenView playerScreenView = (PlayerScreenView) recv;
                    Set sharedSet = PlayerScreenView.HANDLED_KEY_CODES;
                    // Hands focus back to the player screen view.
                    playerScreenView.restoreFocus();
                    return Unit.INSTANCE;
                }

                case 4: {
                    TransformFunction transform = (TransformFunction) recv;
                    // The order of teardown is: cancel the scope, release the transform, close the
                    // connection pool (tintTable), then the open helper (settings). A null helper is
                    // skipped.
                    FlowOperators.cancel(transform.coroutineScope);
                    transform.release();
                    BrowserUiHelper browserUiHelper = transform.connectionManager;
                    ((ConnectionChannel) browserUiHelper.tintTable).close();
                    // If closing the pool throws, this helper stays open and the throwable leaves
                    // through rethrow.
                    Closeable closableResource = (ClosableResource) browserUiHelper.settings;
                    if (closableResource != null) {
                        closableResource.close();
                    }

                    return Unit.INSTANCE;
                }

                case 5: {
                    BrowserScreen browserScreen = (BrowserScreen) recv;
                    browserScreen.overlayHelper.setVisible(false);
                    // Focus goes back to the remembered view only if it is still attached and
                    // shown. The reference is cleared either way, so a later call will not refocus
                    // it.
                    View view = browserScreen.focusedView;
                    if (view != null) {
                        boolean attached = view.isAttachedToWindow();
                        if (attached && view.isShown()) {
                            view.requestFocus();
                        }
                    }
                    browserScreen.focusedView = null;
                    // Only outside fullscreen is the player deactivated and paused playback
                    // resumed. Only a WebView-based engine can resume. The paused flag is cleared
                    // even when nothing resumes, but in fullscreen it is kept.
                    if (!browserScreen.ui.fullscreen.isActive()) {
                        browserScreen.playerView.setActive(false);
                        if (browserScreen.playbackPaused) {
                            WebEngine webEngine = browserScreen.getWebEngine();
                            if (webEngine != null) {
                                WebViewWebEngine webViewWebEngine = webEngine instanceof WebViewWebEngine ? (WebViewWebEngine) webEngine : null;
                                if (webViewWebEngine != null) {
                                    webViewWebEngine.resumePlayback();
                                }
                            }
                        }
                        browserScreen.playbackPaused = false;
                    }
                    return Unit.INSTANCE;
                }

                case 6: {
                    BrowserScreen browserScreen = (BrowserScreen) recv;
                    BrowserUi browserUi = browserScreen.ui;
                    // When the toolbar row is visible, focus goes to its downloads button and the
                    // method stops. Otherwise focus moves to the current tab's web view, doing
                    // nothing if the tab, engine or view is null.
                    if (browserUi.toolbarContainer.getVisibility() == View.VISIBLE) {
                        browserUi.toolbar.getDownloadsButton().requestFocus();
                        return Unit.INSTANCE;
                    }
                    TabMenuItem currentTab = browserScreen.browser.tabManager.currentTab;
                    if (currentTab != null) {
                        WebEngine webEngine = currentTab.getWebEngine();
                        if (webEngine != null) {
                            View view1 = webEngine.getView();
                            if (view1 != null) {
                                view1.requestFocus();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }

                // Kinds 7 and 8 share one body, which works like kind 6 but targets the toolbar's
                // more button.
                case 7: {
                    BrowserScreen browserScreen = (BrowserScreen) recv;
                    BrowserUi browserUi = browserScreen.ui;
                    if (browserUi.toolbarContainer.getVisibility() == View.VISIBLE) {
                        browserUi.toolbar.getMoreButton().requestFocus();
                        return Unit.INSTANCE;
                    }
                    TabMenuItem currentTab = browserScreen.browser.tabManager.currentTab;
                    if (currentTab != null) {
                        WebEngine webEngine = currentTab.getWebEngine();
                        if (webEngine != null) {
                            View view1 = webEngine.getView();
                            if (view1 != null) {
                                view1.requestFocus();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }

                case 8: {
                    BrowserScreen browserScreen = (BrowserScreen) recv;
                    BrowserUi browserUi = browserScreen.ui;
                    if (browserUi.toolbarContainer.getVisibility() == View.VISIBLE) {
                        browserUi.toolbar.getMoreButton().requestFocus();
                        return Unit.INSTANCE;
                    }
                    TabMenuItem currentTab = browserScreen.browser.tabManager.currentTab;
                    if (currentTab != null) {
                        WebEngine webEngine = currentTab.getWebEngine();
                        if (webEngine != null) {
                            View view1 = webEngine.getView();
                            if (view1 != null) {
                                view1.requestFocus();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }

                default: {
                    ((Dialog) recv).dismiss();
                    return Unit.INSTANCE;
                }

            }
        } catch (Throwable t) {
            // Every throwable, checked ones included, passes through as is rather than wrapped.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown while the
        // compiler sees an unchecked type. The RuntimeException return type lets callers write
        // "throw rethrow(t)", although this never returns.
        throw (T) thrown;
    }
}

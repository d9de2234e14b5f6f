/*
 * Wraps an input connection in one of two modes, chosen by which constructor ran. Mode 0 serves an
 * AddressEditText. Before text is committed or composed, it runs the view's removeCompletion
 * action. On a backspace it lets that action swallow the deletion. Mode 1 serves a
 * MediaSessionAdapter by unpacking commit-content private commands into an onCommitContent call.
 * Every other call, and every call in the other mode, goes to the wrapped connection.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.sylador.tvwebbrowser.activity.main.view.AddressEditText;

/**
 * An input connection wrapper that either lets an {@link AddressEditText} drop its inline
 * completion on backspace, or handles the commit content private command.
 */
public final class AddressInputConnection extends InputConnectionWrapper {

    /**
     * 0 for the AddressEditText constructor and 1 for the MediaSessionAdapter one; each override
     * switches on it.
     */
    public final byte mode;
    /**
     * Holds the AddressEditText in mode 0 and the MediaSessionAdapter in mode 1, so each cast must
     * match the mode.
     */
    public final Object target;

    public AddressInputConnection(InputConnection target, AddressEditText targetView) {
        // Passing true to InputConnectionWrapper allows the wrapped target to be replaced later
        // with setTarget.
        super(target, true);
        this.mode = 0;
        this.target = targetView;
    }

    public AddressInputConnection(InputConnection connection, MediaSessionAdapter listener) {
        // Passing false makes the wrapped connection fixed for the life of this wrapper.
        super(connection, false);
        this.mode = 1;
        this.target = listener;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        switch (this.mode) {
            case 0:
                // The completion action runs before the text reaches the wrapped connection,
                // whatever it returns.
                Action removeCompletionTask = ((AddressEditText) this.target).getRemoveCompletion();
                if (removeCompletionTask != null) {
                    // The result is not used here
                    Boolean removeCompletion = (Boolean) removeCompletionTask.invoke();
                }
                return super.commitText(text, newCursorPosition);
            default:
                return super.commitText(text, newCursorPosition);
        }
    }

    @Override
    public boolean deleteSurroundingText(int before, int after) {
        switch (mode) {
            case 0:
                // Only a plain backspace qualifies, with text removed before the cursor and none
                // after. For example, before=1 and after=0 qualifies, while before=0 and after=1
                // goes straight to the wrapped connection.
                if (before > 0 && after == 0) {
                    Action removeCompletionTask = ((AddressEditText) target).getRemoveCompletion();
                    if (removeCompletionTask != null) {
                        boolean removeCompletion = ((Boolean) removeCompletionTask.invoke()).booleanValue();
                        // A true result consumes the backspace, so the wrapped connection never
                        // deletes anything and true is reported to the editor.
                        if (removeCompletion) return true;
                    }
                }
                return super.deleteSurroundingText(before, after);
            default:
                return super.deleteSurroundingText(before, after);
        }
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int before, int after) {
        switch (mode) {
            case 0:
                // This is the same backspace rule as deleteSurroundingText, with the counts given
                // in code points instead of UTF-16 units.
                if (before > 0 && after == 0) {
                    Action removeCompletionTask = ((AddressEditText) target).getRemoveCompletion();
                    if (removeCompletionTask != null) {
                        boolean removeCompletion = ((Boolean) removeCompletionTask.invoke()).booleanValue();
                        if (removeCompletion) return true;
                    }
                }
                return super.deleteSurroundingTextInCodePoints(before, after);
            default:
                return super.deleteSurroundingTextInCodePoints(before, after);
        }
    }

    /**
     * Handles the commit content private command.
     */
    @Override
    public boolean performPrivateCommand(String action, Bundle data) {
        // Only mode 1 inspects private commands; in mode 0 every command passes straight through.
        switch (mode) {
            case 1:
                MediaSessionAdapter mediaSessionAdapter = (MediaSessionAdapter) target;
                boolean success = false;
                if (data != null) {
                    // Two action names are accepted, one with an androidx prefix and one with a
                    // support-library prefix. The flag chosen here picks the matching prefix for
                    // every key read below.
                    boolean isSdk25 = TextUtils.equals(
                            "androidx.core.view.inputmethod.InputConnectionCompat.COMMIT_CONTENT", action);
                    boolean isSdk24 = TextUtils.equals(
                            "android.support.v13.view.inputmethod" + ".InputConnectionCompat.COMMIT_CONTENT", action);
                    // Any other private command is not a content commit and is left to the wrapped
                    // connection.
                    if (!isSdk25 && !isSdk24) {
                        return success || super.performPrivateCommand(action, data);
                    }
                    ResultReceiver resultReceiver = null;
                    try {
                        resultReceiver = data.getParcelable(isSdk25
                                ? "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_RESULT_RECEIVER"
                                : "android.support.v13.view.inputmethod"
                                + ".InputConnectionCompat.CONTENT_RESULT_RECEIVER");
                        Uri contentUri = data.getParcelable(isSdk25
                                ? "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_URI"
                                : "android.support.v13.view.inputmethod" + ".InputConnectionCompat.CONTENT_URI");
                        ClipDescription description = data
                                .getParcelable(isSdk25
                                        ? "androidx.core.view.inputmethod"
                                        + ".InputConnectionCompat.CONTENT_DESCRIPTION"
                                        : "android.support.v13.view.inputmethod"
                                        + ".InputConnectionCompat.CONTENT_DESCRIPTION");
                        Uri linkUri = data.getParcelable(isSdk25
                                ? "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_LINK_URI"
                                : "android.support.v13.view.inputmethod"
                                + ".InputConnectionCompat.CONTENT_LINK_URI");
                        int flags = data
                                .getInt(isSdk25 ? "androidx.core.view.inputmethod"
                                        + ".InputConnectionCompat.CONTENT_FLAGS"
                                        : "android.support.v13.view.inputmethod"
                                        + ".InputConnectionCompat.CONTENT_FLAGS");
                        Bundle opts = data.getParcelable(isSdk25
                                ? "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_OPTS"
                                : "android.support.v13.view.inputmethod" + ".InputConnectionCompat.CONTENT_OPTS");
                        // Both the content URI and its description are required. Without either,
                        // success stays false and the adapter is never called.
                        if (contentUri != null) {
                            if (description != null) {
                                success = mediaSessionAdapter
                                        .onCommitContent(new FocusRestorer(contentUri, description, linkUri), flags, opts);
                            }
                        }
                    } finally {
                        // Because this runs in finally, the sender's receiver gets 1 on success
                        // and 0 otherwise, even when reading the bundle or the adapter throws.
                        if (resultReceiver != null) {
                            resultReceiver.send(success ? 1 : 0, null);
                        }
                    }
                    // A content commit the adapter did not accept is still offered to the wrapped
                    // connection.
                    return success || super.performPrivateCommand(action, data);
                }
                return success || super.performPrivateCommand(action, data);
            default:
                return super.performPrivateCommand(action, data);
        }
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        switch (mode) {
            case 0:
                // This applies the same pre-step as commitText, so composing text also runs the
                // completion action first.
                Action removeCompletionTask = ((AddressEditText) target).getRemoveCompletion();
                if (removeCompletionTask != null) {
                    // The result is not used here
                    Boolean removeCompletion = (Boolean) removeCompletionTask.invoke();
                }
                return super.setComposingText(text, newCursorPosition);
            default:
                return super.setComposingText(text, newCursorPosition);
        }
    }
}

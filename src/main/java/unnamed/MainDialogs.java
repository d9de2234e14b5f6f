/*
 * Shows the main activity's dialogs and pickers: a confirm dialog, a single-choice list, a notice
 * dialog with optional license text, a folder picker and an update check. Each dialog is assembled
 * through AlertDialogBuilder by filling its params and attaching listener objects, then shown at
 * once. Results reach the caller through the callback it passes in. pickFolder needs the global
 * settings to be initialized and throws otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public final class MainDialogs {
    public final MainActivity activity;
    public final LazyValue dialogHelper;
    public final CoroutineFunction prefs;
    /** Shows short messages with an icon (the folder picker's refused grant); set by the screen that shows them. */
    public KidsSettingsView.MessageBar notifier;

    public MainDialogs(MainActivity mainActivity, CoroutineFunction coroutineFunction) {
        this.activity = mainActivity;
        this.prefs = coroutineFunction;
        this.dialogHelper = new LazyValue(new ActivityListener(this, (byte) 13));
    }

    /**
     * The positive button, the Cancel button and dismissal all report to one DialogActions, which
     * holds a shared BooleanHolder and the caller's callback. Each listener gets its own byte tag
     * (0, 1, 4).
     */
    public final void showConfirmDialog(String str, String str2, String str3, ResultCallback resultCallback) {
        BooleanHolder booleanHolder = new BooleanHolder();
        DialogActions dialogActions = new DialogActions(booleanHolder, resultCallback, (byte) 18);
        AlertDialogBuilder title = new AlertDialogBuilder(this.activity).setTitle(str);
        AlertDialogParams alertDialogParams = title.params;
        alertDialogParams.message = str2;
        ClickListener clickListener = new ClickListener(dialogActions, (byte) 0);
        alertDialogParams.positiveButtonText = str3;
        alertDialogParams.positiveButtonListener = clickListener;
        AlertDialogBuilder negativeButton = title.setNegativeButton(R.string.cancel, new ClickListener(dialogActions, (byte) 1));
        negativeButton.params.dismissListener = new DismissListener(dialogActions, (byte) 4);
        negativeButton.show();
    }

    /**
     * The list must hold only strings, since toArray into a String[] throws ArrayStoreException
     * for any other element type. i marks the preselected row, and Cancel has no listener, so it
     * only closes the dialog.
     */
    public final void showSingleChoiceDialog(String str, ArrayList arrayList, int i, DispatchLambda dispatchLambda) {
        AlertDialogBuilder title = new AlertDialogBuilder(this.activity).setTitle(str);
        CharSequence[] strArr = (CharSequence[]) arrayList.toArray(new String[0]);
        ChoiceListener choiceListener = new ChoiceListener(dispatchLambda, (byte) 2);
        AlertDialogParams alertDialogParams = title.params;
        alertDialogParams.items = strArr;
        alertDialogParams.itemsListener = choiceListener;
        alertDialogParams.checkedItem = i;
        alertDialogParams.checkedItemEnabled = true;
        title.setNegativeButton(R.string.cancel, null).show();
    }

    public final void checkForUpdates() {
        HashMap instances = InstanceCache.cache;
        MainActivity mainActivity = this.activity;
        // The view model is fetched from InstanceCache, keyed by its class and bound to this
        // activity.
        UpdateViewModel updateViewModel = (UpdateViewModel) InstanceCache.registerInstance(ClassMapper.forClass(UpdateViewModel.class), mainActivity);
        // The check runs only when updateChecker.shouldCheck() allows it.
        if (updateViewModel.updateChecker.shouldCheck()) {
            updateViewModel.checkUpdate(mainActivity, true);
        }
    }

    public final void pickFolder(FolderCallback folderCallback) {
        AppSettings appSettings = AppGlobals.settings;
        // Without initialized settings no picker opens, and an IllegalStateException-style error
        // is raised below instead.
        if (appSettings != null) {
            String folderUri = appSettings.getFolderUri();
            Uri uri = folderUri != null ? Uri.parse(folderUri) : null;
            Uri initialUri = null;
            // The stored tree URI is turned into a document URI so the picker opens at the last
            // chosen folder. Any throw, such as from a malformed stored value, becomes a
            // FailureResult, and the picker then opens with a null initial URI.
            if (uri != null) {
                Object result;
                try {
                    result = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
                    result.getClass();
                } catch (Throwable th) {
                    result = new FailureResult(th);
                }
                if (!(result instanceof FailureResult)) {
                    initialUri = (Uri) result;
                }
            }
            // The picked result goes to a DispatchLambda that holds this object, the settings and
            // the caller's callback.
            DocumentPicker.launch(this.activity, new RequestKind((byte) 1), initialUri, new DispatchLambda(this, appSettings, folderCallback, (byte) 4));
            return;
        }
        ErrorUtils.throwIllegalStateWithMessage("AppContext is not initialized");
    }

    /**
     * The text is built in a fixed order: optional header, body, optional link, then footer and
     * note, each preceded by a blank line, then the license file from assets. The whole text is
     * trimmed; for example, header "A" and body "B" alone give "A\nB\n", shown as "A\nB".
     */
    public final void showNoticeDialog(NoticeInfo noticeInfo, ResultCallback resultCallback) {
        try {
            String str;
            String str2 = noticeInfo.link;
            Context context = this.activity;
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null, false);
            ScrollView scrollView = (ScrollView) inflate;
            TextView textView = (TextView) FlowOperators.findChildViewById(inflate, R.id.tvNotice);
            if (textView != null) {
                AssetManager assets = context.getAssets();
                assets.getClass();
                StringBuilder sb = new StringBuilder();
                String str3 = noticeInfo.header;
                if (str3 != null) {
                    sb.append(str3);
                    sb.append('\n');
                }
                sb.append(noticeInfo.body);
                sb.append('\n');
                if (str2 != null) {
                    sb.append(str2);
                    sb.append('\n');
                }
                String str4 = noticeInfo.footer;
                if (str4 != null) {
                    sb.append('\n');
                    sb.append(str4);
                    sb.append('\n');
                }
                String str5 = noticeInfo.note;
                if (str5 != null) {
                    sb.append('\n');
                    sb.append(str5);
                    sb.append('\n');
                }
                String str6 = noticeInfo.licenseFile;
                if (str6 != null) {
                    sb.append('\n');
                    // The license file is read whole as UTF-8 from the notices/licenses/ asset
                    // folder. On a read failure the reader is closed with that error attached and
                    // the error is rethrown; on success it is closed before its trimmed text is
                    // appended.
                    InputStream open = assets.open("notices/licenses/".concat(str6));
                    open.getClass();
                    InputStreamReader inputStreamReader = new InputStreamReader(open, kotlin.text.Charsets.UTF_8);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                    try {
                        str = kotlin.io.TextStreamsKt.readText(bufferedReader);
                    } catch (Throwable readError) {
                        CloseUtils.closeFinally(bufferedReader, readError);
                        throw readError;
                    }
                    bufferedReader.close();
                    sb.append(StringSearch.trim(str).toString());
                }
                textView.setText(StringSearch.trim(sb.toString()).toString());
                AlertDialogBuilder positiveButton = new AlertDialogBuilder(context).setTitle(noticeInfo.dialogTitle).setView(scrollView).setPositiveButton(R.string.ok, null);
                // Only a notice with a link gets the extra "open" action, which passes the link
                // and the callback to OpenLinkListener.
                if (str2 != null) {
                    OpenLinkListener openLinkListener = new OpenLinkListener(resultCallback, str2, (byte) 4);
                    AlertDialogParams alertDialogParams = positiveButton.params;
                    alertDialogParams.actionText = alertDialogParams.context.getText(R.string.open);
                    alertDialogParams.actionListener = openLinkListener;
                }
                positiveButton.show();
                scrollView.requestFocus();
                return;
            }
            // Reached only when the inflated layout lacks tvNotice; the error message names that
            // view's resource.
            ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tvNotice)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping or declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

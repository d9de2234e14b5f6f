/*
 * One click listener class serves five dialogs. kind chooses the behaviour, and first, second and
 * third hold that branch's arguments in a fixed order. The branches save an edited bookmark, store
 * a per-host timestamp, act on a bookmark list entry, start an activity with an error fallback,
 * and answer an HTTP authentication request. Saving and list actions are launched as coroutines
 * from onClick.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

import com.sylador.tvwebbrowser.TVBro;
import com.sylador.tvwebbrowser.activity.main.MainActivity;

import java.util.regex.Pattern;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogClickListener2(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                TypedDelegate editContext = (TypedDelegate) this.first;
                EditText editText = (EditText) this.second;
                EditText editText2 = (EditText) this.third;
                Bookmark bookmark = (Bookmark) editContext.third;
                // The title is stored exactly as typed; only the URL is trimmed.
                bookmark.setTitle(editText.getText().toString());
                String obj = StringSearch.trim(editText2.getText().toString()).toString();
                Pattern compile = Pattern.compile("^[A-Za-z]+://.*$");
                compile.getClass();
                obj.getClass();
                if (!compile.matcher(obj).matches()) {
                    obj = "https://".concat(obj);
                }
                bookmark.setUrl(obj);
                BrowserUiHelper bookmarkManager = (BrowserUiHelper) ((SitePanelBinding) editContext.secondary).target;
                CoroutineUtils.launch(((Repository) bookmarkManager.cache).getScope(), null, new SuspendBlock(bookmarkManager, bookmark, null, (byte) 19), 3);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.first;
                TabMenuItem tabMenuItem = (TabMenuItem) this.second;
                String str = (String) this.third;
                boolean z = MainActivity.initialized;
                Repository repository = mainActivity.getRepository();
                // Choice 0 sets a time one hour ahead (3600000 ms); any other choice uses
                // Long.MAX_VALUE, the largest possible time.
                long currentTimeMillis = i == 0 ? System.currentTimeMillis() + 3600000 : Long.MAX_VALUE;
                tabMenuItem.getClass();
                String host = Uri.parse(str).getHost();
                // A URL with no host or an empty host ends the click without saving anything.
                if (host == null || host.length() <= 0) {
                    host = null;
                }
                if (host != null) {
                    SettingsScreenBinding settingsScreenBinding = SharedBindings.settingsBinding;
                    SettingsScreenBinding settingsScreenBinding2 = settingsScreenBinding != null ? settingsScreenBinding : null;
                    if (settingsScreenBinding2 != null) {
                        // The host is normalized before it is saved; nothing happens while the
                        // settings binding is unset.
                        String normalizeHost = settingsScreenBinding2.normalizeHost(host);
                        TVBro tvBro = TVBro.instance;
                        JobHandle saveJob = CoroutineUtils.launch(AppGlobals.getDefaultComponent().appScope, null, new SaveTimestampCoroutine(repository, normalizeHost, currentTimeMillis, null), 3);
                        // The second coroutine receives the save job together with the tab item
                        // and the URL.
                        CoroutineUtils.launch(repository.getScope(), null, new LaunchBlock(saveJob, tabMenuItem, str, null, (byte) 4), 3);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                BrowserUiHelper bookmarkManager2 = (BrowserUiHelper) this.first;
                BookmarkScreenBinding bookmarkScreenBinding = (BookmarkScreenBinding) this.second;
                ListEntry listEntry = (ListEntry) this.third;
                // Item 0 opens the edit dialog for the bound bookmark, item 1 launches a coroutine
                // for the list entry, and any other index does nothing.
                if (i != 0) {
                    if (i == 1) {
                        CoroutineUtils.launch(((Repository) bookmarkManager2.cache).getScope(), null, new SuspendBlock(bookmarkManager2, listEntry, null, (byte) 20), 3);
                        return;
                    }
                    return;
                }
                bookmarkManager2.showAddFavoriteDialog((Bookmark) bookmarkScreenBinding.item);
                return;
            case 3:
                Activity activity = (Activity) this.first;
                Intent intent = (Intent) this.second;
                SettingsScreenBinding settingsScreenBinding3 = (SettingsScreenBinding) this.third;
                try {
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    settingsScreenBinding3.showError();
                    return;
                }
            default:
                HttpAuthHandler httpAuthHandler = (HttpAuthHandler) this.first;
                EditText editText3 = (EditText) this.second;
                EditText editText4 = (EditText) this.third;
                dialogInterface.getClass();
                // When a handler is present, the typed user name and password are passed on; a
                // null handler makes the click a no-op.
                if (httpAuthHandler != null) {
                    httpAuthHandler.proceed(editText3.getText().toString(), editText4.getText().toString());
                    return;
                }
                return;
        }
    }
}

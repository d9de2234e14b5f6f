/*
 * Coroutine body with two variants selected by kind. Variant 0 reports whether the app's kids.db
 * database file exists. Variant 1 removes leftover sync data: the listed preference keys, the sync
 * directory under the app's files directory and one entry in the Android keystore. combine and
 * create each build a fresh instance with the same activity and variant, and invokeSuspend runs
 * the chosen work.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sylador.tvwebbrowser.activity.main.MainActivity;

import java.io.File;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class LegacySyncCleanup extends CoroutineImpl implements CoroutineFunction {
    /**
     * 0 selects the database check; any other value selects the cleanup, and create normalizes it
     * to 1.
     */
    public final byte kind;
    public final MainActivity target;
    
    public LegacySyncCleanup(MainActivity activity, Continuation completion, byte type) {
        super(2, completion);
        this.kind = type;
        this.target = activity;
    }

    @Override
    public final Object combine(Object scope, Object continuation) {
        byte kind = this.kind;
        Continuation cont = (Continuation)continuation;
        switch (kind) {
            case 0:
                LegacySyncCleanup task = (LegacySyncCleanup)this.create((CoroutineScope)scope, cont);
                Unit unit = Unit.INSTANCE;
                return task.invokeSuspend(unit);
            default:
                task = (LegacySyncCleanup)this.create((CoroutineScope)scope, cont);
                unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        byte kind = this.kind;
        MainActivity activity = this.target;
        switch (kind) {
            case 0:
                return new LegacySyncCleanup(activity, completion, (byte)0);
            default:
                return new LegacySyncCleanup(activity, completion, (byte)1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        MainActivity activity = this.target;
        File dbFile;
        File syncDir;
        SharedPreferences prefs;

        switch(kind) {
            case 0:
                CommonHelpers.throwOnFailure(result);
                Context context = activity.getApplicationContext();
                dbFile = context.getDatabasePath("kids.db");
                // Returns a boxed Boolean; the database itself is not opened.
                return dbFile.exists();
            default:
                CommonHelpers.throwOnFailure(result);
                context = activity.getApplicationContext();
                Object legacyKeys = LegacySyncSettings.prefKeys;
                activity.getApplicationContext();
                prefs = activity.prefs.sharedPreferences;
                List keys = LegacySyncSettings.prefKeys;
                // The stored keys are only removed when at least one of them is present
                if (keys == null || (!keys.isEmpty())) {
                    label65: {
                        Iterator iterator = keys.iterator();

                        do {
                            if (!iterator.hasNext()) {
                                break label65;
                            }
                        } while(!prefs.contains((String) iterator.next()));

                        // Once any key is found, every listed key is removed in one edit, present
                        // or not; apply writes the edit asynchronously.
                        SharedPreferences.Editor editor = prefs.edit();
                        Iterator keyIterator = keys.iterator();

                        while(keyIterator.hasNext()) {
                            editor.remove((String) keyIterator.next());
                        }

                        editor.apply();
                    }
                }

                // The sync folder and its contents are deleted only if the folder exists.
                syncDir = new File(context.getFilesDir(), "sync");
                if (!syncDir.exists()) {
                    syncDir = null;
                }

                if (syncDir != null) {
                    FileUtils.deleteRecursively(syncDir);
                }

                // Keystore access sits inside the try so that a missing keystore or failed delete
                // is only logged as a warning and the cleanup still finishes with Unit.
                try {
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load((KeyStore.LoadStoreParameter)null);
                    if (keyStore.containsAlias("tvbro_sync_pairings")) {
                        keyStore.deleteEntry("tvbro_sync_pairings");
                    }
                } catch (Exception e) {
                    Log.w("LegacySync", "can not drop the key of the sync", e);
                }

                return Unit.INSTANCE;
        }
    }
}

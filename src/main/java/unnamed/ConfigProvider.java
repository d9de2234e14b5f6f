/*
 * Packs many small zero-argument suppliers into one Action, with kind choosing which value invoke
 * builds. The values range from parsed address ranges, platform capability checks and reflected
 * methods to locale strings, preference flags and shared objects. Several branches first read a
 * global app context or settings object and call ErrorUtils.throwIllegalStateWithMessage when it
 * is null. The reflection branches catch every Throwable and return null, so callers must handle a
 * null result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.MotionEvent;

import com.sylador.tvwebbrowser.TVBro;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public final class ConfigProvider implements Action {
    /**
     * Set at construction; values 0 to 14 select a branch, and any other value falls through to
     * the MULTI_PROFILE feature-flag lookup.
     */
    public final byte kind;

    public ConfigProvider(byte b) {
        this.kind = b;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Iterable ranges = IpRangeList.cidrStrings;
                ArrayList rangeList = new ArrayList<>(CollectionHelpers.sizeOrDefault(ranges));
                for (String range : (Iterable<String>) ranges) {
                    range.getClass();
                    List parts = StringSearch.split(range, new char[]{'/'});
                    String host = (String) parts.get(0);
                    String prefix = (String) parts.get(1);
                    byte[] address;
                    try {
                        // For an IP literal, InetAddress parses the text without a name lookup; an
                        // UnknownHostException is rethrown unchanged through rethrow rather than
                        // being wrapped.
                        address = InetAddress.getByName(host).getAddress();
                    } catch (UnknownHostException e) {
                        throw rethrow(e);
                    }
                    address.getClass();
                    // Integer.parseInt throws NumberFormatException when the prefix is not
                    // numeric.
                    rangeList.add(new AddressRange(Integer.parseInt(prefix), address));
                }
                return rangeList;
            case 1:
                return Unit.INSTANCE;
            case 2:
                Context context = TVBro.instance;
                if (context != null) {
                    // Answers whether any activity can handle a document-tree picker request.
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 65536);
                    activities.getClass();
                    boolean available = false;
                    // Handlers from the TV framework stub package do not count
                    for (ResolveInfo info : activities) {
                        // One qualifying handler is enough, so the loop stops at the first one.
                        if (!AppGlobals.equalsNullSafe(info.activityInfo.packageName, "com.android.tv.frameworkpackagestubs")) {
                            available = true;
                            break;
                        }
                    }
                    return Boolean.valueOf(available);
                }
                ErrorUtils.throwIllegalStateWithMessage("AppContext is not initialized");
                return null;
            case 3:
                return AppGlobals.sharedState;
            case 4:
                AppSettings settings = AppGlobals.settings;
                if (settings != null) {
                    // The preference stores a disable flag, so the result is its negation; a
                    // missing value means enabled.
                    return Boolean.valueOf(!settings.prefs.getBoolean("disable_motion_axes_dpad_navigation", false));
                }
                ErrorUtils.throwIllegalStateWithMessage("AppContext is not initialized");
                return null;
            case 5:
                return new StateHolder();
            case 6:
                try {
                    // The method is looked up with getDeclaredMethod and forced accessible; any
                    // failure yields null.
                    Method getDeclaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    getDeclaredMethod.setAccessible(true);
                    return getDeclaredMethod;
                } catch (Throwable unused) {
                    return null;
                }
            case 7:
                try {
                    // Builds on the method from lazyFirst: its return type is searched for a
                    // four-argument beginTransaction, and a null at either step or any throw gives
                    // null.
                    Method method = (Method) SqlDatabaseWrapper.lazyFirst.getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            return returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                    return null;
                } catch (Throwable unused2) {
                    return null;
                }
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                try {
                    Method method2 = MotionEvent.class.getMethod("setActionButton", Integer.TYPE);
                    Logger2 logger2 = ReflectionGuard.logger;
                    method2.getClass();
                    // The reflected method is returned only if ReflectionGuard.isUsable accepts
                    // it; otherwise the result is null.
                    return ReflectionGuard.isUsable(method2) ? method2 : null;
                } catch (Throwable th) {
                    // When the method is missing, this is logged at info level and null is
                    // returned, not thrown.
                    Log.i("MouseActionButton", "setActionButton is not available: " + th);
                    return null;
                }
            case 11:
                String languageTag = Locale.getDefault().toLanguageTag();
                languageTag.getClass();
                return languageTag;
            case 12:
                List localeEntries = LocaleData.entries;
                Locale locale = Locale.getDefault();
                locale.getClass();
                TVBro tvBro = TVBro.instance;
                if (tvBro != null) {
                    String countryCode = DeviceInfo.getCountryCode(tvBro);
                    String language = locale.getLanguage();
                    language.getClass();
                    Locale locale2 = Locale.ROOT;
                    String lowerCase = language.toLowerCase(locale2);
                    lowerCase.getClass();
                    int length = lowerCase.length();
                    // Language codes that are not two or three characters long are rejected, which
                    // sends the result to the fallback.
                    if (2 > length || length >= 4) {
                        lowerCase = null;
                    }
                    if (lowerCase != null) {
                        String country = locale.getCountry();
                        // An empty locale country falls back to the device country code, and to an
                        // empty string if that is null.
                        String str = country.length() == 0 ? countryCode == null ? "" : countryCode : country;
                        String lowerCase2 = str.toLowerCase(locale2);
                        lowerCase2.getClass();
                        if (lowerCase2.length() == 2) {
                            boolean lettersOnly = true;
                            int length2 = lowerCase2.length();
                            for (int i2 = 0; i2 < length2; i2++) {
                                char charAt = lowerCase2.charAt(i2);
                                // '{' is the character after 'z', so only lowercase ASCII letters
                                // pass; the value has already been lowercased.
                                if ('a' > charAt || charAt >= '{') {
                                    lettersOnly = false;
                                    break;
                                }
                            }
                            if (lettersOnly) {
                                // Joins language and country with an underscore; for example,
                                // language "EN" with no locale country and device code "US" yields
                                // "en_us".
                                return PathUtils.concat(lowerCase, "_", lowerCase2);
                            }
                        }
                    }
                    // A rejected language or country ends here.
                    return "en_gb";
                }
                ErrorUtils.throwIllegalStateWithMessage("AppContext is not initialized");
                return null;
            case 13:
                return Boolean.TRUE;
            case 14:
                TVBro tvBroInstance = TVBro.instance;
                return (BookmarksFileSource) AppGlobals.getDefaultComponent().getMediaModule().fileSource;
            default:
                return FeatureFlags.lookup("MULTI_PROFILE");
        }
    }

    public ConfigProvider(ConfigSource source, byte b) {
        this.kind = b;
    }

    // Rethrows a checked exception unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

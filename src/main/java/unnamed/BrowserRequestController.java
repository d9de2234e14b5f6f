/*
 * Bundles several roles behind three untyped fields whose contents depend on which constructor
 * built the instance, and each method casts them back to what its constructor stored. An
 * Activity-built instance picks a display mode suited to a frame rate and applies it to the
 * window. A repository-built instance routes URLs and counts blocked ads and popups for a tab. A
 * wrapper instance forwards track calls while caching one wrapper per track id, and the
 * looper-built instance posts work to a callback-looper executor. pendingReset means something
 * different in each role.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.URLUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class BrowserRequestController implements SourceController {
    public final Object context;
    public Object sink;
    public Object state;
    public boolean pendingReset;

    /**
     * Builds a pure rotation about the Y axis from input entries 8 and 10, normalized to unit
     * length and placed into an identity matrix in OpenGL's column-major order. Example: entry 8 =
     * 3 and entry 10 = 4 give norm 5, so entries 0 and 10 become 0.8, entry 2 becomes 0.6 and
     * entry 8 becomes -0.6.
     */
    public static void setTiltMatrix(float[] rotationMatrix, float[] mag) {
        Matrix.setIdentityM(rotationMatrix, 0);
        float norm = (float) Math.sqrt(mag[10] * mag[10] + mag[8] * mag[8]);
        rotationMatrix[0] = mag[10] / norm;
        rotationMatrix[2] = mag[8] / norm;
        rotationMatrix[8] = -mag[8] / norm;
        rotationMatrix[10] = mag[10] / norm;
    }

    /**
     * Keeps the application context instead of the given one. state becomes an executor on the
     * callback looper, used by clearPendingReset, and the sink receiver runs on the internal
     * looper.
     */
    public BrowserRequestController(Context context, Looper callbackLooper, Looper internalLooper,
                                    SurfaceConsumer consumer) {
        this.context = context.getApplicationContext();
        this.state = new HandlerExecutor(
                new Handler(callbackLooper, null));
        this.sink = new NoisyAudioReceiver(
                this,
                new HandlerExecutor(new Handler(internalLooper, null)),
                consumer);
    }


    /**
     * state caches one SourceWrapper per track id, and each wrapper is given the reset listener.
     */
    public BrowserRequestController(SourceController sourcecontroller, ResetListener resetlistener) {
        this.sink = resetlistener;
        this.context = sourcecontroller;
        this.state = new SparseArray();
    }

    /**
     * The frame rate (sink) and the cached display mode (state) start null, so selectRefreshMode
     * applies mode 0 until a rate is stored.
     */
    public BrowserRequestController(Activity activity) {
        this.context = activity;
    }

    public BrowserRequestController(List list, String s, List list1, Set set, boolean flag) {

        list.getClass();
        list1.getClass();
        this.context = list;
        this.sink = list1;
        this.state = set;
        this.pendingReset = flag;
    }

    /**
     * state is the repository that receives emitted events, context is the tab whose counters
     * change, and sink is the pair checked by countBlockedAd.
     */
    public BrowserRequestController(Repository repository, TabMenuItem tabmenuitem, TrackSelectionResult r) {
        tabmenuitem.getClass();
        this.state = repository;
        this.context = tabmenuitem;
        this.sink = r;
    }

    /**
     * At the cached mode's physical resolution, chooses the supported mode whose rate is an
     * integer multiple of the frame rate with the smallest multiple. Rates under 40 Hz get 10
     * added to their score when the frame rate exceeds 24.5. For 30 fps a 60 Hz mode (score 2)
     * beats 30 Hz (score 11); for 24 fps, 24 Hz (score 1) beats 48 Hz (score 2). Mode 0 is applied
     * when there is no rate, a pending reset, a frame rate of 1 or less, or no candidate.
     */
    public final void selectRefreshMode() {
        Float frameRate = (Float)this.sink;
        int fallbackModeId = 0;
        if(frameRate == null || this.pendingReset)
        {
            applyPreferredMode(0);
            return;
        }
        Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay();
        Display.Mode mode = (Display.Mode)this.state;
        // The first mode seen stays cached, so later calls compare against that resolution and
        // rate even after the window has switched modes.
        if(mode == null){
            mode = display.getMode();
            this.state = mode;
        }
        mode.getClass();
        mode.getModeId();
        int physicalWidth = mode.getPhysicalWidth();
        int physicalHeight = mode.getPhysicalHeight();
        float refreshRate = mode.getRefreshRate();
        Display.Mode[] supportedModes=display.getSupportedModes();
        supportedModes.getClass();
        int len = supportedModes.length;
        ArrayList supportedModesList = new ArrayList(len);
        for(Display.Mode supportedMode : supportedModes){
            supportedMode.getClass();
            int supportedModeId = supportedMode.getModeId();
            int supportedWidth = supportedMode.getPhysicalWidth();
            int supportedHeight = supportedMode.getPhysicalHeight();
            float supportedRate = supportedMode.getRefreshRate();
            supportedModesList.add(new DisplayMode(supportedRate, supportedModeId, supportedWidth, supportedHeight));
        }

        float f1 = frameRate;
        DisplayMode bestMode = null;
        if(f1 > 1.0F){
            // At 25 fps on a 60 Hz mode the nearest multiple is 2, and |60 - 50| / 60 far exceeds
            // 0.0005, so a search runs. A 50 Hz mode would pass instead, leaving bestMode null and
            // applying mode 0.
            int j1 = MiscUtils.roundToInt(refreshRate / f1);

            // only switch when the current rate is not already a multiple of the frame rate
            if(j1 < 1 || !(Math.abs(refreshRate - (float)j1 * f1) / refreshRate < 0.0005)){
                ArrayList arraylist = new ArrayList();
                for(Object item : supportedModesList){
                    DisplayMode candidate = (DisplayMode)item;
                    if(candidate.physicalWidth == physicalWidth && candidate.physicalHeight == physicalHeight){
                        float k1 = candidate.refreshRate;
                        int multiple = MiscUtils.roundToInt(k1 / f1);
                        // The relative tolerance accepts 59.94 Hz for 29.97 fps but rejects 60 Hz,
                        // whose error is about 0.001.
                        if(multiple >= 1 && Math.abs(k1 - (float)multiple * f1) / k1 < 0.0005)
                            arraylist.add(candidate);
                    }
                }
                Iterator iterator1 = arraylist.iterator();

                if(iterator1.hasNext()){
                    bestMode = (DisplayMode)iterator1.next();
                    if(iterator1.hasNext()){
                        float bestRate = bestMode.refreshRate;
                        int bestScore = MiscUtils.roundToInt(bestRate / f1);
                        // rates below 40 Hz are penalized for frame rates above 24.5
                        if(bestRate < 40F && f1 > 24.5f)
                            bestScore += 10;
                        do {
                            DisplayMode next = (DisplayMode)iterator1.next();
                            float k1 = next.refreshRate;
                            int i = MiscUtils.roundToInt(k1 / f1);

                            if(k1 < 40F && f1 > 24.5f)
                                i+=10;
                            // The strict comparison keeps the earlier mode on a tie, so ties
                            // follow the order returned by getSupportedModes.
                            if(bestScore > i){
                                bestMode = next;
                                bestScore = i;
                            }
                        } while(iterator1.hasNext());
                    }
                }
            }
        }
        applyPreferredMode(bestMode != null ? bestMode.modeId : fallbackModeId);
    }

    public final boolean hasPending() {
        return (Set) this.state != null;
    }

    /**
     * Classifies the URL, acts on the result through the repository, and returns false for the
     * route with ordinal 1 so the caller keeps handling the URL. Routes that emit an event, and
     * ordinal 0, return true.
     */
    public final boolean routeUrl(String url) {
        UrlRoute urlroute = UrlRoute.BLOCK;
        Repository userpreferenceswithservice = (Repository)this.state;
        url.getClass();
        ReflectiveFunction l = new ReflectiveFunction(1, userpreferenceswithservice, Repository.class, "needsLocalNetworkPermission", "needsLocalNetworkPermission(Ljava/lang/String;)Z", 0, (byte) 4);

        // A parse exception is logged and leaves uri null, which skips every check so the route
        // stays BLOCK.
        Uri uri = null;
        try{
        uri = Uri.parse(url);
        uri.getClass();
        }catch(Exception exception){
            Log.e("UrlRouter", "route: ", exception);
            }
        if(uri != null){
        // Order matters: scheme-less URLs get BLOCK before the local-network check, and that check
        // runs before the network-scheme test could mark the URL for loading.
        if(uri.getScheme() == null){
            Log.d("UrlRouter", (new StringBuilder()).append("route: no scheme: ").append(url).toString());
            urlroute = UrlRoute.BLOCK;
        } else
        if(((Boolean)l.invoke(url)).booleanValue()){
            urlroute = UrlRoute.REQUEST_LOCAL_NETWORK_PERMISSION;
        } else
        if(URLUtil.isNetworkUrl(url) || StringUtils.areEqual(uri.getScheme(), "javascript") || StringUtils.areEqual(uri.getScheme(), "data") || StringUtils.areEqual(uri.getScheme(), "about") || StringUtils.areEqual(uri.getScheme(), "blob")){
            Log.d("UrlRouter", (new StringBuilder()).append("route: network url: ").append(url).toString());
            urlroute = UrlRoute.LOAD;
        } else
        if(StringUtils.areEqual(uri.getScheme(), "intent")){
            Log.d("UrlRouter", (new StringBuilder()).append("route: intent url: ").append(url).toString());
            urlroute = UrlRoute.OPEN_INTENT_URI;
        } else
        {
            Log.d("UrlRouter", (new StringBuilder()).append("route: non-network url: ").append(url).toString());
            urlroute = UrlRoute.OPEN_IN_EXTERNAL_APP;
       }
        }

        // Branches key on ordinals, so reordering the UrlRoute constants changes what each route
        // does.
        int i = urlroute.ordinal();
        if(i != 0){
            if(i != 1) {
                if(i == 2){
                    userpreferenceswithservice.emit(LocalNetworkPermissionRequest.INSTANCE);
                    return true;
                }
                if(i == 3){
                    userpreferenceswithservice.emit(new LaunchExternal(url));
                    return true;
                }
                 if(i == 4)
                    try{
                    Intent intent = new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse(url)));

                    intent.setFlags(0x10000000);
                    Context context = com.sylador.tvwebbrowser.TVBro.instance;
                    // A missing app context throws into the catch below, which only logs, and the
                    // method still returns true.
                    if(context == null)
                        throw new IllegalStateException("AppContext is not initialized");
                    else
                    if(intent.resolveActivity(context.getPackageManager()) != null){
                        userpreferenceswithservice.emit(new AskToOpenInExternalApp(url, intent));
                    } else
                    {
                        Log.d("vj", "shouldOverrideUrlLoading: no activity to handle intent");
                        userpreferenceswithservice.emit(NoAppToHandleUrl.INSTANCE);
                    }
                    }catch(Exception exception){
                    Log.e("vj", "shouldOverrideUrlLoading: ", exception);
                }
                else
                {
                    Guards.unreachable();
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;

    }

    /**
     * After forwarding, marks every cached wrapper as ended if a track of a type other than 3 or 5
     * was requested.
     */
    @Override
    public final void endTracks() throws TrackException {
        SparseArray sparsearray;
        int i;
        sparsearray = (SparseArray)this.state;
        ((SourceController)this.context).endTracks();
        if(pendingReset){
            i = 0;
            while(i < sparsearray.size())
            {
            ((SourceWrapper)sparsearray.valueAt(i)).ended = true;
                i++;
            }
        }
    }

    /**
     * Type 3 tracks are wrapped once per id, and the same wrapper is returned on later calls;
     * other types go straight to the inner controller. Requesting any type other than 3 or 5 sets
     * pendingReset, which endTracks reads.
     */
    @Override
    public final ParsingContext track(int i, int j) {
        SparseArray sparsearray;
        SourceController sourcecontroller;
        sparsearray = (SparseArray)this.state;
        sourcecontroller = (SourceController)this.context;
        if(j!=3&&j!=5)
            this.pendingReset = true;
        if(j != 3)
            return sourcecontroller.track(i, j);
        SourceWrapper existing = (SourceWrapper)sparsearray.get(i);
        if(existing != null)
            return existing;
        SourceWrapper created = new SourceWrapper(sourcecontroller.track(i, j), (ResetListener)this.sink);
        sparsearray.put(i, created);
        return created;
    }

    @Override
    public final void seekMap(ContinuationContext continuationcontext) {
        ((SourceController)this.context).seekMap(continuationcontext);
    }

    public BrowserRequestController() {
        this.context = new float[16];
        this.sink = new float[16];
        this.state = new TimedRingBuffer();
    }

    /**
     * Counts only when the pair's tab is the repository's current tab, then increments the counter
     * on the context tab and notifies observers.
     */
    public final void countBlockedAd(String str) {
        TrackSelectionResult trackselectionresult = (TrackSelectionResult)this.sink;
        if(!((Repository)trackselectionresult.second).isCurrentTab((TabMenuItem)trackselectionresult.first)) {
            return;
        }
        TabMenuItem tab = (TabMenuItem)this.context;
        tab.setBlockedAds(((TabMenuItem)context).getBlockedAds() + 1);
       ((Repository)state).notifyChanged();
    }

    /**
     * Unlike countBlockedAd there is no current-tab check: each call increments the count,
     * notifies the repository and emits an event carrying the flag.
     */
    public final void countBlockedPopup( boolean bool) {
        TabMenuItem tabMenuItem = (TabMenuItem)context;
        tabMenuItem.setBlockedPopups(tabMenuItem.getBlockedPopups() + 1);
        Repository repository = (Repository)state;
        repository.notifyChanged();
        repository.emit(new PopupBlockedEvent(bool));
    }

    /**
     * Posts at most one TaskRunnable to the callback-looper executor each time the flag is raised,
     * because the flag is cleared right after posting.
     */
    public final void clearPendingReset() {
        if (pendingReset) {
            ((HandlerExecutor)state).post(new TaskRunnable(this, (byte) 4));
            pendingReset = false;
            return;
        } else {
            return;
        }
    }

    /**
     * Mode id 0 means no preference; the early return avoids re-applying the window attributes
     * when the id is unchanged.
     */
    public final void applyPreferredMode(int modeId) {
        Activity activity = (Activity)this.context;
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        if(layoutParams.preferredDisplayModeId == modeId)
            return;
        layoutParams.preferredDisplayModeId = modeId;
        activity.getWindow().setAttributes(layoutParams);
    }
}

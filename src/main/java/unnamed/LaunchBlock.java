package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

/**
 * Launched coroutine body; the kind byte picks the work. Kind 4 (first: the job saving a site's
 * allowed window, second: the tab, third: the page URL) waits until the save has finished, then
 * loads the URL again in the tab so the page is fetched under the new permission.
 */
public final class LaunchBlock extends CoroutineImpl {
    /** How often a wait for another job looks at it again, in milliseconds. */
    private static final long JOIN_POLL_MS = 10;

    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public LaunchBlock(Object first, Object second, Object third, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new LaunchBlock(this.first, this.second, this.third, completion, this.kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        JobHandle saveJob = (JobHandle) this.first;
        TabMenuItem tab = (TabMenuItem) this.second;
        String url = (String) this.third;
        // While the save runs, this body suspends and looks again a moment later; a failed save
        // still ends the wait.
        if (saveJob instanceof JobBase && ((JobBase) saveJob).getState() instanceof IncompleteState) {
            new Handler(Looper.getMainLooper()).postDelayed(new Resume(this), JOIN_POLL_MS);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        // A tab whose engine was never built loads its URL when it is shown anyway.
        if (tab.isWebEngineCreated()) {
            WebEngine engine = tab.getWebEngine();
            View view = engine.getView();
            if (view instanceof WebView) {
                ((WebView) view).loadUrl(url);
            } else {
                engine.reload();
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Resumes the suspended body through its dispatcher. */
    static final class Resume implements Runnable {
        final LaunchBlock block;

        Resume(LaunchBlock block) {
            this.block = block;
        }

        @Override
        public void run() {
            block.intercepted().resumeWith(kotlin.Unit.INSTANCE);
        }
    }
}

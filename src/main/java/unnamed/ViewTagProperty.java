package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/**
 * An accessibility property of a view (as androidx ViewCompat keeps them): set through the
 * framework from frameworkMinimumSdk on, else kept as a view tag under tagKey. kind: 0 screen
 * reader focusable, 1 pane title, 2 state description, 3 accessibility heading.
 */
public final class ViewTagProperty {
    public final int tagKey;
    public final Class<?> type;
    public final int contentChangeType;
    public final int frameworkMinimumSdk;
    public final byte kind;

    public ViewTagProperty(int tagKey, Class<?> type, int contentChangeType, int frameworkMinimumSdk, byte kind) {
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeType = contentChangeType;
        this.frameworkMinimumSdk = frameworkMinimumSdk;
        this.kind = kind;
    }

    public final void set(View view, Object value) {
        if (Build.VERSION.SDK_INT >= this.frameworkMinimumSdk) {
            frameworkSet(view, value);
            return;
        }
        Object old = view.getTag(this.tagKey);
        boolean changed = this.type == CharSequence.class
                ? !TextUtils.equals((CharSequence) old, (CharSequence) value)
                : !(old == null ? value == null : old.equals(value));
        if (changed) {
            view.setTag(this.tagKey, value);
            notifyChanged(view);
        }
    }

    private void frameworkSet(View view, Object value) {
        switch (this.kind) {
            case 0:
                view.setScreenReaderFocusable(Boolean.TRUE.equals(value));
                return;
            case 1:
                view.setAccessibilityPaneTitle((CharSequence) value);
                return;
            case 2:
                view.setStateDescription((CharSequence) value);
                return;
            default:
                view.setAccessibilityHeading(Boolean.TRUE.equals(value));
        }
    }

    /** Tells accessibility services about the change, when one is listening. */
    private void notifyChanged(View view) {
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
        if (manager == null || !manager.isEnabled() || view.getParent() == null) {
            return;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain();
        event.setEventType(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setContentChangeTypes(this.contentChangeType);
        view.sendAccessibilityEventUnchecked(event);
    }
}

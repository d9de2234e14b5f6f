/*
 * Wraps a platform View.AccessibilityDelegate and forwards each accessibility callback to it. The
 * no-argument constructor uses a shared default delegate, and every instance builds a bridge that
 * holds a reference back to it. Most methods pass their arguments straight through, unwrapping the
 * compat node info to its platform node and wrapping a returned node provider in an ObjectWrapper.
 * performAccessibilityAction adds one fallback: if the delegate does not handle the clickable-span
 * action, it finds the span by id in a view tag and clicks it only if that span is still in the
 * host's current node text.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import com.sylador.tvwebbrowser.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * Helper for accessing {@link android.view.View.AccessibilityDelegate
 * View.AccessibilityDelegate}
 */

@SuppressWarnings("WeakerAccess")
public class AccessibilityDelegateCompat {
    /**
     * One shared platform delegate, so instances built with the no-argument constructor all get
     * the platform's default accessibility behaviour.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE =
            new View.AccessibilityDelegate();

    public final View.AccessibilityDelegate delegate;

    /**
     * Created in the constructor with a reference back to this object.
     */
    public final AccessibilityDelegateBridge bridge;

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
        // The delegate is assigned before the bridge is built, so the bridge never sees this
        // object with a null delegate.
        bridge = new AccessibilityDelegateBridge(this);
    }

    public void sendAccessibilityEvent(View host, int eventType) {
        delegate.sendAccessibilityEvent(host, eventType);
    }

    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        delegate.sendAccessibilityEventUnchecked(host, event);
    }

    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        delegate.onPopulateAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        delegate.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The platform delegate only understands the platform node, so the wrapped nodeInfo is
        // passed instead of the compat wrapper.
        delegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return delegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    public ObjectWrapper getAccessibilityNodeProvider(View host) {
        AccessibilityNodeProvider provider = delegate.getAccessibilityNodeProvider(host);
        // Returns null when the delegate supplies no provider, so callers must check for null
        // before unwrapping.
        return provider != null ? new ObjectWrapper(provider) : null;
    }

    @SuppressWarnings("unchecked")
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The tag holds the view's compat actions; a view without the tag is treated as having
        // none.
        List<AccessibilityActionCompat> actions =
                (List<AccessibilityActionCompat>) host.getTag(R.id.tag_accessibility_actions);
        if (actions == null) {
            actions = Collections.emptyList();
        }
        // The lookup result is not used: the action always goes to the delegate
        for (int i = 0; i < actions.size(); i++) {
            if (((AccessibilityNodeInfo.AccessibilityAction) actions.get(i).action).getId() == action) {
                break;
            }
        }

        // The delegate gets the action first; the span fallback below runs only when it returns
        // false.
        boolean result = delegate.performAccessibilityAction(host, action, args);
        // An unhandled clickable span action clicks the referenced span if it is still in the view's text.
        if (!result && action == R.id.accessibility_action_clickable_span && args != null) {
            // A missing id reads as -1, which finds a span only if one was stored under that key.
            int clickableSpanId = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray<WeakReference<ClickableSpan>> spans =
                    (SparseArray<WeakReference<ClickableSpan>>) host.getTag(
                            R.id.tag_accessibility_clickable_spans);
            if (spans != null) {
                // The spans are held weakly, so a span that has been garbage-collected yields null
                // and is not clicked.
                WeakReference<ClickableSpan> reference = spans.get(clickableSpanId);
                if (reference != null) {
                    ClickableSpan span = reference.get();
                    if (span != null) {
                        // A fresh node info supplies the host's current text. A non-Spanned text
                        // leaves the span array null, the loop never runs, and the result stays
                        // false.
                        AccessibilityNodeInfo info = host.createAccessibilityNodeInfo();
                        CharSequence text = info.getText();
                        ClickableSpan[] accessibilityClickableSpans = null;
                        if (text instanceof Spanned) {
                            accessibilityClickableSpans = ((Spanned) text).getSpans(0, text.length(),
                                    ClickableSpan.class);
                        }
                        for (int i = 0; accessibilityClickableSpans != null &&
                                i < accessibilityClickableSpans.length; i++) {
                            if (span.equals(accessibilityClickableSpans[i])) {
                                span.onClick(host);
                                result = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
}

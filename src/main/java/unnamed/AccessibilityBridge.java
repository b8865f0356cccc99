/*
 * Adapts calls from a platform accessibility delegate to an AccessibilityDelegateCompat held in
 * host, passing each call's arguments through unchanged. The one exception is node info, which
 * arrives untyped and is wrapped first. Five of these calls resolve to static methods of
 * AccessibilityDelegateCompat, so they reach its shared static delegate whichever compat instance
 * host holds.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityBridge {

    final AccessibilityDelegateCompat host;

    AccessibilityBridge(AccessibilityDelegateIcsImpl impl, AccessibilityDelegateCompat compat) {
        host = compat;
    }

    public void sendAccessibilityEvent(View host, int eventType) {
        // The View parameter shadows the field, so the field is reached through this.host.
        this.host.sendAccessibilityEvent(host, eventType);
    }

    public void onInitializeAccessibilityNodeInfo(View host, Object oInfo) {
        // The node info arrives as a plain Object and is wrapped so the compat method receives its
        // typed form.
        AccessibilityNodeInfoCompat info = new AccessibilityNodeInfoCompat(oInfo);
        this.host.onInitializeAccessibilityNodeInfo(host, info);
    }

    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return this.host.dispatchPopulateAccessibilityEvent(host, event);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return this.host.onRequestSendAccessibilityEvent(host, child, event);
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.host.onInitializeAccessibilityEvent(host, event);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.host.onPopulateAccessibilityEvent(host, event);
    }

    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        this.host.sendAccessibilityEventUnchecked(host, event);
    }
}

/*
 * Implements the AccessibilityDelegateImpl operations on the platform View.AccessibilityDelegate.
 * newDelegate creates the delegate that AccessibilityDelegateCompat builds once in its static
 * initializer and shares. Each of the seven forwarding operations casts the Object it is given
 * back to View.AccessibilityDelegate and calls the matching platform method. Any other object
 * therefore fails with ClassCastException. createBridge pairs a compat object with an
 * AccessibilityBridge and wraps it in an AccessibilityDelegateBridge, which the compat object
 * keeps as its bridge.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

class AccessibilityDelegateIcsImpl extends AccessibilityDelegateImpl {

    @Override
    public final Object newDelegate() {
        return new View.AccessibilityDelegate();
    }

    @Override
    public Object createBridge(AccessibilityDelegateCompat compat) {
        final AccessibilityBridge bridge = new AccessibilityBridge(this, compat);
        return new AccessibilityDelegateBridge(bridge);
    }

    @Override
    public final void sendAccessibilityEvent(Object delegate, View host, int eventType) {
        ((View.AccessibilityDelegate) delegate).sendAccessibilityEvent(host, eventType);
    }

    /**
     * info.getInfo() is cast to AccessibilityNodeInfo, so the wrapper must hold a platform
     * node-info object.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(Object delegate, View host, AccessibilityNodeInfoCompat info) {
        ((View.AccessibilityDelegate) delegate).onInitializeAccessibilityNodeInfo(host, (AccessibilityNodeInfo) info.getInfo());
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
        return ((View.AccessibilityDelegate) delegate).dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(Object delegate, ViewGroup host, View child, AccessibilityEvent event) {
        return ((View.AccessibilityDelegate) delegate).onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public final void onInitializeAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
        ((View.AccessibilityDelegate) delegate).onInitializeAccessibilityEvent(host, event);
    }

    @Override
    public final void onPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
        ((View.AccessibilityDelegate) delegate).onPopulateAccessibilityEvent(host, event);
    }

    @Override
    public final void sendAccessibilityEventUnchecked(Object delegate, View host, AccessibilityEvent event) {
        ((View.AccessibilityDelegate) delegate).sendAccessibilityEventUnchecked(host, event);
    }
}

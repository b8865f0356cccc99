package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * Picks one impl by SDK level when the class loads. One delegate object from that impl is shared
 * by all static calls and all instances.
 */
public class AccessibilityDelegateCompat {

    private static AccessibilityDelegateImpl impl;
    private static final Object delegate;

    static {
        if (Build.VERSION.SDK_INT >= 16) {
            impl = new AccessibilityDelegateJellyBeanImpl();
        } else if (Build.VERSION.SDK_INT >= 14) {
            impl = new AccessibilityDelegateIcsImpl();
        } else {
            impl = new AccessibilityDelegateImpl();
        }

        // Every call below passes this same delegate to impl, and impl decides how to use it.
        delegate = impl.newDelegate();
    }

    /** Provides a facade that makes it possible to call this method */
    public static void sendAccessibilityEvent(View host, int eventType) {
        impl.sendAccessibilityEvent(delegate, host, eventType);
    }

    /** Provides a facade that makes it possible to call this method */
    public static void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        impl.sendAccessibilityEventUnchecked(delegate, host, event);
    }

    /** Provides a facade that makes it possible to call this method */
    public static boolean onRequestSendAccessibilityEvent(ViewGroup host, View child,
                                                          AccessibilityEvent event) {
        return impl.onRequestSendAccessibilityEvent(delegate, host, child, event);
    }

    /** Provides a facade that makes it possible to call this method */
    public static boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return impl.dispatchPopulateAccessibilityEvent(delegate, host, event);
    }

    /** Provides a facade that makes it possible to call this method */
    public static void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        impl.onPopulateAccessibilityEvent(delegate, host, event);
    }

    private Object bridge;

    /**
     * Each instance gets its own bridge, built by impl from this instance.
     */
    public AccessibilityDelegateCompat() {
        bridge = impl.createBridge(this);
    }

    /**
     * @return The bridge view accessibility delegate.
     */
    final Object getBridge() {
        return bridge;
    }

    /**
     * Instance methods still forward to the shared delegate, not to this instance's bridge.
     */
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        impl.onInitializeAccessibilityNodeInfo(delegate, host, info);
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        impl.onInitializeAccessibilityEvent(delegate, host, event);
    }
}

/*
 * Accessibility delegate implementation whose every hook is a no-op. The factory methods return
 * null, dispatchPopulateAccessibilityEvent reports the event as not handled, and
 * onRequestSendAccessibilityEvent lets the event go on. Two static helpers build the identity that
 * MerchantController hands to HttpsClient: the User-Agent and the key store password.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import java.util.UUID;

/**
 * The impl picked below SDK 14, where views have no accessibility delegate: every call does
 * nothing. It also holds the client identity that the screens hand to HttpsClient.
 */
public class AccessibilityDelegateImpl {

    public Object newDelegate() {
        // Callers receive null and so get no platform delegate object from this implementation.
        return null;
    }

    public Object createBridge(AccessibilityDelegateCompat compat) {
        return null;
    }

    public void sendAccessibilityEvent(Object delegate, View host, int eventType) {
    }

    public void onInitializeAccessibilityNodeInfo(Object delegate, View host, AccessibilityNodeInfoCompat info) {
    }

    public boolean dispatchPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
        return false;
    }

    public boolean onRequestSendAccessibilityEvent(Object delegate, ViewGroup host, View child, AccessibilityEvent event) {
        // True lets the child's event be sent on.
        return true;
    }

    public void onInitializeAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
    }

    public void onPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
    }

    public void sendAccessibilityEventUnchecked(Object delegate, View host, AccessibilityEvent event) {
    }

    /**
     * The User-Agent that HttpsClient sends: the application's name and version, as "Merchant/1.0".
     */
    public static String getUserAgent(Context context) {
        // The label and version are joined with a slash. When the version lookup fails, DebugUtils
        // gives an empty version, and the result ends in a bare slash.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()) + "/"
                + DebugUtils.getApplicationVersion(context);
    }

    /**
     * The password of the session key store, derived from this device's UDID and the package, so
     * it is the same on every start and differs between devices.
     */
    public static String getKeyPassword(Context context) {
        // nameUUIDFromBytes hashes the bytes deterministically, so the same stored UDID and
        // package always give the same 36-character string. getBytes uses the platform default
        // charset.
        return UUID.nameUUIDFromBytes((DebugUtils.getUDID(context) + context.getPackageName()).getBytes()).toString();
    }
}

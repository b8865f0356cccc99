/*
 * Holds a platform node info as a plain Object, so that code can pass it around without naming the
 * platform type. getInfo returns it unchanged.
 */
package unnamed;

/**
 * Wraps a platform AccessibilityNodeInfo, kept as an Object.
 */
public class AccessibilityNodeInfoCompat {

    private final Object info;

    public AccessibilityNodeInfoCompat(Object info) {
        this.info = info;
    }

    public Object getInfo() {
        return info;
    }
}

package unnamed;

/**
 * The impl picked from SDK 16 on; it works as the ICS one does.
 */
class AccessibilityDelegateJellyBeanImpl extends AccessibilityDelegateIcsImpl {
}

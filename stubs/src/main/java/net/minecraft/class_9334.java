// Stand-in for Minecraft's DataComponents, not the real one: the vanilla item data components
// that the mod names.
package net.minecraft;

public final class class_9334 {
    /** CUSTOM_DATA */
    public static final class_9331<class_9279> field_49628 = class_9331.<class_9279>method_57873().method_57880();

    /** CUSTOM_NAME */
    public static final class_9331<class_2561> field_49631 = class_9331.<class_2561>method_57873().method_57880();

    /** BANNER_PATTERNS */
    public static final class_9331<class_9307> field_49619 = class_9331.<class_9307>method_57873().method_57880();

    /** CONTAINER */
    public static final class_9331<class_9288> field_49622 = class_9331.<class_9288>method_57873().method_57880();

    private class_9334() {
    }
}

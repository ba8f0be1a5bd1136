// Stand-in for Minecraft's Attributes, not the real one: only the attributes that the mod names,
// registered in the attribute registry.
package net.minecraft;

public final class class_5134 {
    /** MAX_HEALTH */
    public static final class_6880<class_1320> field_23716 = register("generic.max_health");
    /** FOLLOW_RANGE */
    public static final class_6880<class_1320> field_23717 = register("generic.follow_range");
    /** MOVEMENT_SPEED */
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed");
    /** ARMOR */
    public static final class_6880<class_1320> field_23724 = register("generic.armor");
    /** KNOCKBACK_RESISTANCE */
    public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance");
    /** ATTACK_DAMAGE */
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage");

    private class_5134() {
    }

    private static class_6880<class_1320> register(String path) {
        return class_2378.method_47985(class_7923.field_41190, class_2960.method_60655("minecraft", path), new class_1320("attribute.name." + path));
    }
}

// Stand-in for Minecraft's DamageSource, not the real one: a damage of a type, with the type's tags,
// and who caused it.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 entity;

    public class_1282(class_6880<class_8110> type) {
        this(type, null);
    }

    public class_1282(class_6880<class_8110> type, class_1297 entity) {
        this.type = type;
        this.entity = entity;
    }

    /** getEntity: who caused the damage, if anyone. */
    public class_1297 method_5529() {
        return this.entity;
    }

    /** is: whether the damage's type is in a tag. */
    public boolean method_48789(class_6862<class_8110> tag) {
        return this.type.method_40220(tag);
    }
}

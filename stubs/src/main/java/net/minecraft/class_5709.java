// Stand-in for Minecraft's EntityPositionSource, not the real one: the position of an entity,
// raised by a vertical offset.
package net.minecraft;

import java.util.Optional;

public class class_5709 implements class_5716 {
    private final class_1297 entity;
    /** yOffset */
    private final float field_38242;

    public class_5709(class_1297 entity, float yOffset) {
        this.entity = entity;
        this.field_38242 = yOffset;
    }

    @Override
    public Optional<class_243> method_32956(class_1937 level) {
        return Optional.of(new class_243(this.entity.method_23317(), this.entity.method_23318() + this.field_38242, this.entity.method_23321()));
    }
}

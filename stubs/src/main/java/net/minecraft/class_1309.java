// Stand-in for Minecraft's LivingEntity, not the real one: holds only what the mod calls. It
// implements the mod's injected interface, as the toolchain does for the real one.
package net.minecraft;

import dev.galacticraft.api.accessor.ThermalArmorAccessor;

public abstract class class_1309 extends class_1297 implements ThermalArmorAccessor {
    protected class_1309(class_1299<? extends class_1309> type, class_1937 level) {
        super(type, level);
    }
}

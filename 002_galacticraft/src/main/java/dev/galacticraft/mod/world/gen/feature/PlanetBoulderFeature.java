package dev.galacticraft.mod.world.gen.feature;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2963;
import net.minecraft.class_3031;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_6862;

/**
 * A boulder of the configured block resting on the ground. The tag given decides which blocks count
 * as ground, so each body has its own instance.
 */
public class PlanetBoulderFeature extends class_3031<class_2963> {
    private final class_6862<class_2248> ground;

    public PlanetBoulderFeature(class_6862<class_2248> ground) {
        super(class_2963.field_24874);
        this.ground = ground;
    }

    @Override
    public boolean method_13151(class_5821<class_2963> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 pos = context.method_33655();
        while (level.method_22347(pos) && pos.method_10264() > level.method_31607() + 2) pos = pos.method_10074();
        if (!level.method_8320(pos).method_26164(this.ground)) return false;

        class_2680 rock = context.method_33656().field_13356;
        int radius = 1 + random.method_43048(2);
        // The boulder is centred one block above the ground block, so its lower part sinks into
        // the ground.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // About one rim cell in two is left out, which roughens the outline.
                    int d = dx * dx + dy * dy + dz * dz;
                    if (d > radius * radius || d == radius * radius && random.method_43048(2) == 0) continue;
                    class_2338 at = pos.method_10069(dx, dy + 1, dz);
                    class_2680 existing = level.method_8320(at);
                    if (existing.method_26215() || existing.method_26164(this.ground)) this.method_13153(level, at, rock);
                }
            }
        }
        return true;
    }
}

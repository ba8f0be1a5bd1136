package dev.galacticraft.mod.mixin;

import dev.galacticraft.mod.accessor.GCLevelAccessor;
import dev.galacticraft.mod.machine.OxygenBubbleManager;
import dev.galacticraft.mod.machine.SealerManager;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Gives every Level its own sealer and oxygen bubble managers. They are built with the level and
 * are final, so the getters never return null.
 */
@Mixin(Level.class)
public class LevelMixin implements GCLevelAccessor {
    @Unique
    private final SealerManager sealerManager = new SealerManager((Level) (Object) this);

    @Unique
    private final OxygenBubbleManager bubbleManager = new OxygenBubbleManager((Level) (Object) this);

    @Override
    public SealerManager galacticraft$getSealerManager() {
        return this.sealerManager;
    }

    @Override
    public OxygenBubbleManager galacticraft$getBubbleManager() {
        return this.bubbleManager;
    }
}

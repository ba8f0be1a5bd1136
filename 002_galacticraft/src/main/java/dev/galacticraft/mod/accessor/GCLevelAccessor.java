package dev.galacticraft.mod.accessor;

import dev.galacticraft.mod.machine.OxygenBubbleManager;
import dev.galacticraft.mod.machine.SealerManager;

/**
 * The per-level managers of sealed spaces and oxygen bubbles, added to every level by LevelMixin.
 */
public interface GCLevelAccessor {
    SealerManager galacticraft$getSealerManager();

    OxygenBubbleManager galacticraft$getBubbleManager();
}

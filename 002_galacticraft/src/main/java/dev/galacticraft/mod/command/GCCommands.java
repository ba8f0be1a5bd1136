/*
 * Hooks into command registration so that each time commands are registered, the dimension
 * teleport, dust storm, volcano and meteor shower commands are added, plus the Houston command
 * only when the config enables it.
 */
package dev.galacticraft.mod.command;

import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.galacticraft.mod.Galacticraft;

public class GCCommands {
    public static void register() {
        CommandRegistrationEvent.EVENT.register((dispatcher, registryAccess, environment) -> {
            DimensionTpCommand.register(dispatcher);
            DustStormCommand.register(dispatcher);
            VolcanoCommand.register(dispatcher);
            MeteorShowerCommand.register(dispatcher);
            if (Galacticraft.CONFIG.enableGcHouston()) {
                GCHoustonCommand.register(dispatcher);
            }
        });
    }
}

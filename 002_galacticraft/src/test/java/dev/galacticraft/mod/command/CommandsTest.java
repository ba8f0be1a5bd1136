/*
 * Runs the mod's chat commands as a joined player and checks the messages and moves they cause.
 * The commands cover dimension travel, the return to Earth, the dust-storm wind report and a
 * meteor shower. The helpers send commands through the server's command manager with the player's
 * command source, then read back the messages the player received.
 */
package dev.galacticraft.mod.command;

import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class CommandsTest {
    /**
     * Returns the latest message as plain text, so at least one message must have arrived.
     */
    private static String last(class_3222 player) {
        return player.messages.get(player.messages.size() - 1).getString();
    }

    private static boolean said(class_3222 player, String start) {
        return player.messages.stream().anyMatch(m -> m.getString().startsWith(start));
    }

    private static void run(class_3222 player, String command) {
        Host.server().method_3734().method_44252(player.method_5671(), command);
    }

    @Test
    void playersTravelByCommand() {
        class_3218 overworld = Host.server().method_30002();
        class_3222 player = Host.server().join(overworld, 12.5, 80, -4.5);
        run(player, "dimensiontp galacticraft:venus");
        // Without permission level 2 the command is not recognised at all.
        assertTrue(said(player, "Unknown or incomplete command"), "operators only");
        player.permissionLevel = 2;
        run(player, "dimensiontp galacticraft:venus");
        assertSame(Host.server().method_3847(GCDimensions.VENUS), player.method_37908());
        // The x position survives the trip.
        assertEquals(12.5, player.method_23317());
        run(player, "dimensiontp galacticraft:nowhere");
        assertEquals("Unknown dimension 'galacticraft:nowhere'", last(player));

        run(player, "gchouston");
        assertSame(overworld, player.method_37908());
        // gchouston puts the player at the y of the overworld's method_43126 position.
        assertEquals(overworld.method_43126().method_10264(), player.method_23318());
        run(player, "gchouston");
        assertEquals("You are already on Earth.", last(player));
    }

    @Test
    void dustStormsBlowOnlyWhereTheBodyHasThem() {
        class_3218 mars = Host.server().createLevel(GCDimensions.MARS);
        class_3222 player = Host.server().join(mars, 300.5, 90, 300.5);
        run(player, "duststorm");
        assertEquals("Dust-storm wind: 100% (exposed).", last(player));
        mars.method_8652(new class_2338(300, 100, 300), GCBlocks.HARD_VENUS_ROCK.method_9564(), 3);
        run(player, "duststorm");
        // A block set 10 above the player's feet cuts the wind from 100% to 16%, reported as 11
        // blocks under cover.
        assertEquals("Dust-storm wind: 16% (11 blocks under cover).", last(player));

        // The overworld gets its own message because it has no dust storms.
        class_3222 home = Host.server().join(Host.server().method_30002(), 0, 80, 0);
        run(home, "duststorm");
        assertEquals("No dust storms blow here.", last(home));
    }

    @Test
    void meteorsFallAroundTheCommand() {
        class_3218 moon = Host.server().createLevel(GCDimensions.MOON);
        class_3222 player = Host.server().join(moon, -200.5, 70, -200.5);
        player.permissionLevel = 2;
        run(player, "meteorshower 5");
        assertEquals("5 meteors fell.", last(player));
        int fallen = 0;
        // The scan covers 33 blocks each way around the player at -200.5, -200.5 and counts fallen
        // meteor blocks on the top of each column.
        for (int x = -233; x <= -167; x++) {
            for (int z = -233; z <= -167; z++) {
                // One below the heightmap value is the top block of the column.
                int top = moon.method_8624(class_2902.class_2903.field_13197, x, z) - 1;
                if (moon.method_8320(new class_2338(x, top, z)).method_27852(GCBlocks.FALLEN_METEOR)) fallen++;
            }
        }
        // Any count from 1 to 5 passes, not exactly 5.
        assertTrue(fallen >= 1 && fallen <= 5, "meteors on the ground: " + fallen);
        run(player, "meteorshower 65");
        // 65 is above the argument's range of 1 to 64, so it is rejected.
        assertTrue(said(player, "Integer must be between 1 and 64"));
    }
}

/*
 * Opens a coal generator screen from a plain menu with no block behind it, and checks that one
 * render shows the given title, the inventory label, and one fill for the panel plus one for each
 * slot.
 */
package dev.galacticraft.mod.client.gui.screen.ingame;

import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.screen.GCMenuTypes;
import dev.galacticraft.mod.screen.PlainMenu;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_747;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PlainMenuScreenTest {

    @AfterEach
    void close() {
        class_310.method_1551().method_1507(null);
    }

    @Test
    void aPlainMenuOpensItsScreenWithTheTitleTheSlotsAndTheInventory() {
        // No block is placed here. The player opens the menu through class_747, whose factory
        // builds a PlainMenu of the coal generator menu type and whose title is checked below.
        Play.join(Host.server().method_30002(), -439.5, 211, 302.5).method_17355(new class_747(
                (syncId, inventory, player) -> new PlainMenu(GCMenuTypes.COAL_GENERATOR, syncId, inventory), class_2561.method_43470("Coal Generator")));
        class_437 screen = class_310.method_1551().field_1755;
        assertInstanceOf(CoalGeneratorScreen.class, screen);
        class_332 graphics = MachineScreensTest.draw(screen, 0, 0);
        assertTrue(MachineScreensTest.says(graphics, "Coal Generator"));
        assertTrue(MachineScreensTest.says(graphics, "container.inventory"));
        // The panel, then a frame for each of the inventory's 36 slots.
        assertEquals(37, graphics.draws.stream().filter(d -> d instanceof class_332.Fill).count());
    }
}

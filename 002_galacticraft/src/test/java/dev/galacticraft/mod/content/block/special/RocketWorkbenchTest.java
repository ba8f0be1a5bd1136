/*
 * Drives the rocket workbench through the host client and server together: a player joins beside a
 * newly placed workbench and opens it, and the tests press screen widgets, shift-click menu slots
 * and call menu methods to move rockets, modules and upgrade items between the player and the
 * workbench. They cover the paint page and its revision counter, taking a part out as a module and
 * fitting it back, storage-upgrade items that follow their rocket out and back in, including
 * through placing and breaking it in the world, and how the revision is split for syncing. Menu
 * slots 29 to 37 are the player's hotbar slots 0 to 8.
 */
package dev.galacticraft.mod.content.block.special;

import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.api.rocket.RocketPaint;
import dev.galacticraft.api.rocket.part.RocketPartTypes;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.client.gui.screen.ingame.RocketPaintScreen;
import dev.galacticraft.mod.client.gui.screen.ingame.RocketWorkbenchScreen;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.block.entity.RocketWorkbenchBlockEntity;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.content.item.GenericRocketModuleItem;
import dev.galacticraft.mod.content.rocket.GCRocketParts;
import dev.galacticraft.mod.content.rocket.part.data.StorageRocketData;
import dev.galacticraft.mod.machine.workbench.RocketRefit;
import dev.galacticraft.mod.screen.RocketPaintMenu;
import dev.galacticraft.mod.screen.RocketWorkbenchMenu;

import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_339;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.*;

class RocketWorkbenchTest {
    @AfterEach
    void close() {
        // Closing the client's screen after each test keeps a screen left open by one test from
        // taking the next test's clicks, because click() always uses CLIENT's current screen.
        CLIENT.method_1507(null);
    }


    @Test
    void theWorkbenchOpensThePaintPageWhoseScreenPaintsTheRocketWhichKeepsItsPaintOutAndGoesBack() {
        class_3222 player = join(new class_2338(200, 210, 300));
        RocketWorkbenchBlockEntity workbench = (RocketWorkbenchBlockEntity) player.method_37908().method_8321(new class_2338(200, 210, 300));
        // Widget 0 opens the paint page, which replaces the server's open menu with a
        // RocketPaintMenu and the client's screen with a RocketPaintScreen.
        click(0);
        RocketPaintMenu menu = (RocketPaintMenu) player.field_7512;
        assertInstanceOf(RocketPaintScreen.class, CLIENT.field_1755);
        player.method_31548().method_5447(0, new class_1799(GCItems.ROCKET));
        // Quick-moving menu slot 28 puts the rocket from hotbar slot 0 into the paint input, and
        // the revision is read after that as the starting value for the paint change.
        menu.method_7601(player, 28);
        int revision = menu.revision();
        // the cone's button twice: the second dye colour
        click(0);
        click(0);
        // Widget 4 applies the chosen colour, and one application has to raise the revision by
        // exactly one.
        click(4);
        assertEquals(Optional.of(class_1767.values()[1].method_7787()), menu.input().method_57824(GCDataComponents.ROCKET_DATA).paint().color(RocketPartTypes.CONE));
        assertEquals(revision + 1, menu.revision());
        // Shift-clicked out, the painted rocket keeps its paint.
        Play.shiftClick(0);
        // The quick-moved rocket ends up in inventory slot 8, and its cone still has dye colour
        // index 1.
        assertEquals(Optional.of(class_1767.values()[1].method_7787()), player.method_31548().method_5438(8).method_57824(GCDataComponents.ROCKET_DATA).paint().color(RocketPartTypes.CONE));

        // Widget 5 returns to the workbench page, whose menu has to point at the same block entity
        // that was opened.
        click(5);
        assertSame(workbench, ((RocketWorkbenchMenu) player.field_7512).workbench);
        assertInstanceOf(RocketWorkbenchScreen.class, CLIENT.field_1755);
    }

    @Test
    void theWorkbenchTakesARocketsEngineOutAsAModuleAndPutsItBack() {
        class_3222 player = join(new class_2338(260, 210, 300));
        RocketWorkbenchBlockEntity workbench = (RocketWorkbenchBlockEntity) player.method_37908().method_8321(new class_2338(260, 210, 300));
        player.method_31548().method_5447(0, new class_1799(GCItems.ROCKET));
        // Slot 29 is hotbar slot 0, so this moves the rocket into the refit slot.
        player.field_7512.method_7601(player, 29);
        // Take-out buttons are indexed by TAKE_OUT plus a part type's ordinal, so this one removes
        // the engine: the module appears in refit slot 1 with the tier 1 engine key, and the
        // rocket in slot 0 no longer has an engine.
        click(RocketWorkbenchMenu.TAKE_OUT + RocketPartTypes.ENGINE.ordinal());
        class_1799 module = workbench.refit.method_5438(1);
        assertEquals(Optional.of(GCRocketParts.TIER_1_ENGINE), RocketRefit.key(GCItems.ROCKET_MODULE.rocketData(module), RocketPartTypes.ENGINE));
        assertFalse(RocketRefit.hasPart(RocketRefit.data(workbench.refit.method_5438(0)), RocketPartTypes.ENGINE));
        // PUT_IN fits the module back, which empties slot 1 and returns the engine key to the
        // rocket.
        click(RocketWorkbenchMenu.PUT_IN);
        assertTrue(workbench.refit.method_5438(1).method_7960());
        assertEquals(Optional.of(GCRocketParts.TIER_1_ENGINE), RocketRefit.key(RocketRefit.data(workbench.refit.method_5438(0)), RocketPartTypes.ENGINE));
    }

    @Test
    void theUpgradeSlotsTakeOnlyWhatTheFittedUpgradePlacesThereWhichGoesBackWhenTheUpgradeComesOut() {
        class_3222 player = join(new class_2338(280, 210, 300));
        RocketWorkbenchBlockEntity workbench = (RocketWorkbenchBlockEntity) player.method_37908().method_8321(new class_2338(280, 210, 300));
        player.method_31548().method_5447(0, new class_1799(GCItems.ROCKET));
        player.method_31548().method_5447(1, GenericRocketModuleItem.stackFor(GCRocketParts.STORAGE_UPGRADE));
        player.method_31548().method_5447(2, new class_1799(class_1802.field_8106, 2));
        player.method_31548().method_5447(3, new class_1799(class_1802.field_8626));
        // Slots 29 and 30 move the rocket and the storage upgrade module into the workbench; the
        // upgrade is placed but not yet fitted.
        Play.shiftClick(29);
        Play.shiftClick(30);
        // no upgrade yet: the chests stay out
        Play.shiftClick(31);
        // Both chests are still in the player's slot 2 because no upgrade has been fitted yet.
        assertEquals(2, player.method_31548().method_5438(2).method_7947());
        click(RocketWorkbenchMenu.PUT_IN);
        // the storage upgrade takes no TNT, and a chest into each of two slots
        Play.shiftClick(32);
        Play.shiftClick(31);
        // The TNT stays in slot 3 while both chests leave slot 2, and the rocket now has storage
        // data for two slots.
        assertEquals(class_1802.field_8626, player.method_31548().method_5438(3).method_7909());
        assertTrue(player.method_31548().method_5438(2).method_7960());
        assertEquals(Optional.of(new StorageRocketData(2)), RocketRefit.data(workbench.refit.method_5438(0)).upgradeData());

        // Taking the upgrade out empties the upgrade slots, returns both chests to the player, and
        // removes the rocket's upgrade data.
        click(RocketWorkbenchMenu.TAKE_OUT + RocketPartTypes.UPGRADE.ordinal());
        assertTrue(workbench.upgradeItems.method_5442());
        assertEquals(2, player.method_31548().field_7547.stream().filter(stack -> stack.method_31574(class_1802.field_8106)).count());
        assertEquals(Optional.empty(), RocketRefit.data(workbench.refit.method_5438(0)).upgradeData());
    }

    @Test
    void theUpgradeItemsGoOutWithTheirRocketAndComeBackInWithIt() {
        class_3222 player = join(new class_2338(300, 210, 300));
        RocketWorkbenchBlockEntity workbench = (RocketWorkbenchBlockEntity) player.method_37908().method_8321(new class_2338(300, 210, 300));
        fitStorage(player);
        // a second rocket with the storage upgrade and no chests
        player.method_31548().method_5447(3, workbench.refit.method_5438(0).method_7972());
        // Slot 31 is hotbar slot 2, so the two chests go into the upgrade slots of the first,
        // fitted rocket.
        Play.shiftClick(31);
        // the first rocket goes out (into hotbar slot 8) with its chests; the second goes in and gets no upgrade data
        Play.shiftClick(0);
        assertTrue(workbench.upgradeItems.method_5442());
        // Slot 32 is hotbar slot 3, which holds the copied rocket; it has to arrive without
        // upgrade data because the upgrade slots are empty.
        Play.shiftClick(32);
        assertEquals(Optional.empty(), RocketRefit.data(workbench.refit.method_5438(0)).upgradeData());
        Play.shiftClick(0);
        // the first put back brings its chests back and keeps its cargo slots
        Play.shiftClick(37);
        assertTwoChestsFitted(workbench);
    }

    @Test
    void aRocketPlacedAndBrokenBackIntoItsItemBringsItsUpgradeItemsBackIn() {
        class_3222 player = join(new class_2338(320, 210, 300));
        RocketWorkbenchBlockEntity workbench = (RocketWorkbenchBlockEntity) player.method_37908().method_8321(new class_2338(320, 210, 300));
        fitStorage(player);
        // Slot 31 moves the two chests from hotbar slot 2 into the fitted upgrade's slots.
        Play.shiftClick(31);
        // out (into hotbar slot 8) and into the hand, it is placed and broken with the attack key
        Play.shiftClick(0);
        // Escape closes the workbench screen so the client's use and attack go to the world; the
        // rocket is then moved from slot 8 into the main hand.
        Play.key(GLFW.GLFW_KEY_ESCAPE);
        player.method_6122(class_1268.field_5808, player.method_31548().method_5441(8));
        // stone under the player and beside it
        class_2338 floor = new class_2338(322, 209, 300);
        player.method_37908().method_8501(new class_2338(321, 209, 300), class_2246.field_10340.method_9564());
        player.method_37908().method_8501(floor, class_2246.field_10340.method_9564());
        // Using the stone floor with the rocket in hand places it, and the new entity is found
        // within 2 blocks of that floor block.
        Play.use(floor);
        RocketEntity rocket = player.method_37908().method_18467(RocketEntity.class, new class_238(floor).method_1014(2)).get(0);
        Play.ticks(1);
        Play.look(rocket.method_5829().method_1005());
        // The loop attacks at most ten times, once per tick, until the rocket is removed; the
        // assertion after it fails if ten attacks are not enough.
        for (int i = 0; i < 10 && !rocket.method_31481(); i++) {
            Play.attack();
            Play.ticks(1);
        }
        assertTrue(rocket.method_31481());
        // The item dropped near the rocket's box goes into hotbar slot 4, which menu slot 33 then
        // moves into the reopened workbench.
        player.method_31548().method_5447(4, player.method_37908().method_18467(class_1542.class, rocket.method_5829().method_1014(1)).get(0).method_6983());
        Play.use(workbench.method_11016());
        Play.shiftClick(33);
        assertTwoChestsFitted(workbench);
    }

    @Test
    void paintOnAStaleViewOnAPartThatTakesNoneOrAsItIsIsRefused() {
        class_3222 player = join(new class_2338(220, 210, 300));
        RocketWorkbenchBlockEntity workbench = (RocketWorkbenchBlockEntity) player.method_37908().method_8321(new class_2338(220, 210, 300));
        RocketPaintMenu menu = openPaint(player, workbench);
        workbench.paintInput.method_5447(0, new class_1799(GCItems.ROCKET));
        int revision = menu.revision();

        // Three calls are refused: one with a revision one behind the current one, one that
        // colours the booster, and one with paint equal to NONE. None of them may change the
        // revision or add rocket data to the input.
        assertFalse(menu.apply(player, revision - 1, RocketPaint.NONE.withColor(RocketPartTypes.CONE, 0xCC3333)));
        assertFalse(menu.apply(player, revision, RocketPaint.NONE.withColor(RocketPartTypes.BOOSTER, 0xCC3333)));
        assertFalse(menu.apply(player, revision, RocketPaint.NONE));
        assertEquals(revision, menu.revision());
        assertFalse(menu.input().method_57826(GCDataComponents.ROCKET_DATA));
    }

    @Test
    void theRevisionIsSyncedAsTwoSixteenBitHalves() {
        class_3222 player = join(new class_2338(240, 210, 300));
        RocketWorkbenchBlockEntity workbench = (RocketWorkbenchBlockEntity) player.method_37908().method_8321(new class_2338(240, 210, 300));
        RocketPaintMenu menu = openPaint(player, workbench);
        // 70000 is 0x11170, so its low sixteen bits give 0x1170 in data slot 0 and its high bits
        // give 0x0001 in slot 1.
        workbench.paintRevision = 70000;
        assertEquals(0x1170, menu.field_17285.get(0).method_17407());
        assertEquals(0x0001, menu.field_17285.get(1).method_17407());
    }

    private static final class_310 CLIENT = class_310.method_1551();

    /** The host client's player beside a workbench placed at pos, who uses it. */
    private static class_3222 join(class_2338 pos) {
        class_3218 overworld = Host.server().method_30002();
        // Flag 3 updates neighbours and sends the change to clients; the player then joins one
        // block east and uses the workbench, which leaves its screen open.
        overworld.method_8652(pos, GCBlocks.ROCKET_WORKBENCH.method_9564(), 3);
        class_3222 player = Play.join(overworld, pos.method_10263() + 1, pos.method_10264(), pos.method_10260());
        Play.use(pos);
        return player;
    }

    /** The player puts a rocket and the storage upgrade into the open workbench and fits it, two chests in its inventory's slot 2. */
    private static void fitStorage(class_3222 player) {
        player.method_31548().method_5447(0, new class_1799(GCItems.ROCKET));
        player.method_31548().method_5447(1, GenericRocketModuleItem.stackFor(GCRocketParts.STORAGE_UPGRADE));
        player.method_31548().method_5447(2, new class_1799(class_1802.field_8106, 2));
        Play.shiftClick(29);
        Play.shiftClick(30);
        click(RocketWorkbenchMenu.PUT_IN);
    }

    /** The workbench's upgrade slots hold two chests, and its rocket has their data. */
    private static void assertTwoChestsFitted(RocketWorkbenchBlockEntity workbench) {
        assertEquals(2, workbench.upgradeItems.method_54454().stream().filter(stack -> stack.method_31574(class_1802.field_8106)).count());
        assertEquals(Optional.of(new StorageRocketData(2)), RocketRefit.data(workbench.refit.method_5438(0)).upgradeData());
    }

    /** Clicks the open screen's widget of that index. */
    private static void click(int widget) {
        // Indices follow the order of the current screen's widget list, so every index used in
        // these tests depends on that screen's layout.
        Play.click((class_339) CLIENT.field_1755.method_25396().get(widget));
    }

    /** The workbench's paint button, pressed on the server's menu. */
    private static RocketPaintMenu openPaint(class_3222 player, RocketWorkbenchBlockEntity workbench) {
        // This presses the button on the server's menu directly, without the client screen, and
        // fails if the menu does not accept the PAINT button.
        assertTrue(player.field_7512.method_7604(player, RocketWorkbenchMenu.PAINT));
        return (RocketPaintMenu) player.field_7512;
    }
}

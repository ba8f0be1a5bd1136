package dev.galacticraft.mod.content.block.special;

import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.api.rocket.RocketPaint;
import dev.galacticraft.api.rocket.part.RocketPartTypes;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.block.entity.RocketWorkbenchBlockEntity;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.screen.RocketPaintMenu;
import dev.galacticraft.mod.screen.RocketWorkbenchMenu;

import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_747;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RocketWorkbenchTest {
    private static final class_2960 PAGE = Constant.id("tier_1");

    @Test
    void thePaintMenuPaintsARocketAndItsButtonGoesBackToTheWorkbench() {
        class_3222 player = join(new class_2338(200, 210, 300));
        RocketWorkbenchBlockEntity workbench = (RocketWorkbenchBlockEntity) player.method_37908().method_8321(new class_2338(200, 210, 300));
        assertInstanceOf(RocketWorkbenchMenu.class, player.field_7512);

        RocketPaintMenu menu = openPaint(player, workbench);
        workbench.paintInput.method_5447(0, new class_1799(GCItems.ROCKET));
        assertEquals(List.of(RocketPartTypes.CONE, RocketPartTypes.BODY, RocketPartTypes.FIN, RocketPartTypes.ENGINE), RocketPaintMenu.parts(menu.input(), player.method_56673()));
        int revision = menu.revision();
        assertTrue(menu.apply(player, revision, RocketPaint.NONE.withColor(RocketPartTypes.CONE, 0xCC3333)));
        assertEquals(Optional.of(0xCC3333), menu.input().method_57824(GCDataComponents.ROCKET_DATA).paint().color(RocketPartTypes.CONE));
        assertEquals(revision + 1, menu.revision());

        assertTrue(menu.method_7604(player, 0));
        assertEquals(PAGE, ((RocketWorkbenchMenu) player.field_7512).page);
    }

    @Test
    void paintOnAStaleViewOnAPartThatTakesNoneOrAsItIsIsRefused() {
        class_3222 player = join(new class_2338(220, 210, 300));
        RocketWorkbenchBlockEntity workbench = (RocketWorkbenchBlockEntity) player.method_37908().method_8321(new class_2338(220, 210, 300));
        RocketPaintMenu menu = openPaint(player, workbench);
        workbench.paintInput.method_5447(0, new class_1799(GCItems.ROCKET));
        int revision = menu.revision();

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
        workbench.paintRevision = 70000;
        assertEquals(0x1170, menu.field_17285.get(0).method_17407());
        assertEquals(0x0001, menu.field_17285.get(1).method_17407());
    }

    /** A player beside a workbench placed at pos, who uses it. */
    private static class_3222 join(class_2338 pos) {
        class_3218 overworld = Host.server().method_30002();
        overworld.method_8652(pos, GCBlocks.ROCKET_WORKBENCH.method_9564(), 3);
        class_3222 player = Play.join(overworld, pos.method_10263() + 1, pos.method_10264(), pos.method_10260());
        Play.use(pos);
        return player;
    }

    private static RocketPaintMenu openPaint(class_3222 player, RocketWorkbenchBlockEntity workbench) {
        player.method_17355(new class_747((id, inventory, p) -> new RocketPaintMenu(id, workbench, inventory, PAGE), class_2561.method_43470("Paint")));
        return (RocketPaintMenu) player.field_7512;
    }
}

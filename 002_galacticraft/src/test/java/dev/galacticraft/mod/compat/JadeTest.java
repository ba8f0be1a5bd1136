/*
 * Checks the Jade plug-in's tooltip lines for the mod's blocks and entities, and how a look at a
 * flag is moved to its base. lookAt builds a block accessor for a hit at a block's centre on the
 * overworld. lines turns a block or entity accessor into its tooltip strings, which the tests
 * compare with translation keys. Each test uses its own column near x 61_000 so the blocks don't
 * meet.
 */
package dev.galacticraft.mod.compat;

import dev.galacticraft.mod.accessor.GCLevelAccessor;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.block.decoration.FlagBlock;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.content.rocket.RocketPrefabs;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1297;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.junit.jupiter.api.Test;

import snownee.jade.Jade;
import snownee.jade.api.Accessor;
import snownee.jade.api.BlockAccessor;

import static org.junit.jupiter.api.Assertions.*;

/** With Jade loaded, the looked-at machine, sealer, rocket or wearer of tanks shows its lines; a flag points at its base. */
class JadeTest {
    private static Accessor<?> lookAt(class_2338 pos) {
        // The hit is at the block's centre facing field_11043, with false as its last flag.
        return Jade.INSTANCE.accessor(Host.server().method_30002(), new class_3965(pos.method_46558(), class_2350.field_11043, pos, false));
    }

    private static List<String> lines(Accessor<?> accessor) {
        // The asserts expect translation keys, so each line's getString gives its key here.
        return Jade.INSTANCE.tooltip(accessor).stream().map(class_2561::getString).toList();
    }

    private static List<String> lines(class_1297 entity) {
        return lines(Jade.INSTANCE.accessor(entity.method_37908(), new class_3966(entity)));
    }

    @Test
    void withJadeLoadedTheLookedAtMachineSealerRocketAndTankWearerShowTheirLines() {
        class_3218 level = Host.start().method_30002();
        class_2338 distributor = new class_2338(61_000, 64, 0);
        level.method_8652(distributor, GCBlocks.OXYGEN_BUBBLE_DISTRIBUTOR.method_9564(), 3);
        // A bubble distributor shows a status line and a bubble line.
        assertEquals(List.of("jade.galacticraft.status", "jade.galacticraft.bubble"), lines(lookAt(distributor)));

        class_2338 sealer = distributor.method_10086(4);
        level.method_8652(sealer, GCBlocks.OXYGEN_SEALER.method_9564(), 3);
        assertEquals(List.of("jade.galacticraft.status", "jade.galacticraft.not_sealed"), lines(lookAt(sealer)));
        ((GCLevelAccessor) level).galacticraft$getSealerManager().set(sealer, new LongOpenHashSet(new long[]{sealer.method_10084().method_10063()}));
        // Once the block above the sealer is recorded as its sealed area, not_sealed gives way to
        // sealed.
        assertEquals(List.of("jade.galacticraft.status", "jade.galacticraft.sealed"), lines(lookAt(sealer)));

        class_3222 player = Host.server().join(level, 61_000.5, 65, 4.5);
        // A player with no tank shows no lines, and a small tank in slot 1 adds one.
        assertEquals(List.of(), lines(player));
        player.galacticraft$getOxygenTanks().method_5447(1, new class_1799(GCItems.SMALL_OXYGEN_TANK));
        assertEquals(List.of("jade.galacticraft.oxygen_tank"), lines(player));

        RocketEntity rocket = new RocketEntity(GCEntityTypes.ROCKET, level);
        // Setting the TIER_1 prefab gives the rocket a fuel line; the rocket is never added to the
        // level.
        rocket.setData(RocketPrefabs.TIER_1);
        assertEquals(List.of("jade.galacticraft.fuel"), lines(rocket));
    }

    @Test
    void aLookAtAFlagsUpperSectionIsPointedAtItsBaseBlock() {
        class_3218 level = Host.start().method_30002();
        class_2338 base = new class_2338(61_010, 64, 0);
        level.method_8652(base, GCBlocks.FLAGS.get(class_1767.field_7964).method_9564(), 3);
        // method_9567 is called on the flag after the base is set, and the look two blocks up
        // relies on what that call puts above the base.
        GCBlocks.FLAGS.get(class_1767.field_7964).method_9567(level, base, level.method_8320(base), null, class_1799.field_8037);
        BlockAccessor top = (BlockAccessor) lookAt(base.method_10086(2));
        // The look two above the base is moved to the base: its position, a hit point at the
        // base's centre and a state whose section is BOTTOM.
        assertEquals(base, top.getPosition());
        assertEquals(base.method_46558(), top.getHitResult().method_17784());
        assertEquals(FlagBlock.Section.BOTTOM, top.getBlockState().method_11654(FlagBlock.SECTION));
        assertEquals(base, ((BlockAccessor) lookAt(base)).getPosition());
    }

    @Test
    void withJadeNotLoadedNoPlugInIsLoaded() {
        class_2338 distributor = new class_2338(61_020, 64, 0);
        Host.start().method_30002().method_8652(distributor, GCBlocks.OXYGEN_BUBBLE_DISTRIBUTOR.method_9564(), 3);
        // Other mods start with none reported loaded, and the distributor still shows two lines.
        CompatTest.withNoOtherModLoaded(Host::startOtherMods);
        assertEquals(2, lines(lookAt(distributor)).size());
    }
}

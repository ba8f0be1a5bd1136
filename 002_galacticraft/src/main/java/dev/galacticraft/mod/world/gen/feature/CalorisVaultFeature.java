package dev.galacticraft.mod.world.gen.feature;

import com.mojang.serialization.Codec;

import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.GCLootTables;
import dev.galacticraft.mod.content.block.entity.DungeonSpawnerBlockEntity;
import dev.galacticraft.mod.world.gen.mercury.MercuryLandforms;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * A buried vault at the centre of a Caloris basin: a sealed chamber with a sun-disc pattern on the floor,
 * four pillars, a boss spawner at the centre and a treasure chest; a corridor to a spiral shaft that rises
 * to the surface; and a plaza ringed by lit obelisks around the shaft head.
 */
public class CalorisVaultFeature extends class_3031<class_3111> {

    static final int HALF = 11; // chamber interior half-extent in blocks -> 23 wide
    static final int HEIGHT = 11; // chamber interior height

    static final int DEPTH = 24; // chamber floor depth below the surface

    public CalorisVaultFeature(Codec<class_3111> codec) {
        super(codec);
    }

    /**
     * Vault position for the Caloris basin at the given coordinates.
     */
    public static class_2338 center(MercuryLandforms landforms, double x, double z) {
        MercuryLandforms.Site basin = landforms.calorisAt(x, z);
        return class_2338.method_49637(basin.cx(), 0, basin.cz());
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_2338 origin = context.method_33655();
        class_2338 center = center(MercuryLandforms.forLevel(level.method_8410()), origin.method_10263(), origin.method_10260());
        // Only build in the chunk that holds the basin centre.
        if (!new class_1923(center).equals(new class_1923(origin))) return false;
        int surface = level.method_8624(class_2902.class_2903.field_13195, center.method_10263(), center.method_10260());
        build(level, center.method_33096(surface), context.method_33654());
        return true;
    }

    /**
     * Builds the vault below the given surface position: the chamber {@code DEPTH} blocks down with the spawner
     * at its centre and the chest on the side away from the corridor, the corridor and spiral shaft, and the
     * plaza and obelisks on the surface around the shaft head.
     */
    static void build(class_5281 level, class_2338 top, class_5819 random) {
        int cx = top.method_10263();
        int cz = top.method_10260();
        int surface = top.method_10264();
        // With the surface at 80, the floor is 56 and the hall shell spans y 56 to 68.
        int floor = surface - DEPTH;
        // floorMod keeps negative z in 0..15. cz 37 gives 5, so dir is +1; cz -3 gives 13, so dir
        // is -1.
        int dir = Math.floorMod(cz, 16) >= 8 ? -1 : 1; // the corridor runs back toward the middle of the centre's chunk
        class_2680 brick = GCBlocks.CALORIS_VAULT_BRICKS.method_9564();
        class_2680 chiseled = GCBlocks.CHISELED_CALORIS_VAULT_BRICKS.method_9564();
        class_2680 lamp = GCBlocks.CALORIS_VAULT_LAMP.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        Vault vault = new Vault(level, cx, cz, surface, floor, dir, brick, chiseled, lamp, air);
        // Order matters. The hall fills its interior with air, so the glyph, pillars, chest and
        // spawner must come after it. The corridor cuts through the hall wall row at HALF + 1. The
        // landing reopens the shaft wall the stair just laid.
        buildHall(vault);
        buildSunGlyph(vault);
        buildPillars(vault);
        placeChestAndSpawner(vault, random);

        // The shaft spans ±2, so its near wall sits at dir * 17, the corridor's last row.
        int shaftZ = (cz + (dir * (HALF + 8)));
        buildCorridor(vault);
        buildSpiralStair(vault, shaftZ);
        buildLanding(vault, shaftZ);
        buildPlaza(vault, shaftZ);
        buildObelisks(vault, shaftZ);
    }

    // Sealed box with a chiseled band in the walls and lamps in the ceiling; a 23x23 interior.
    private static void buildHall(Vault vault) {
        for (int x = -(HALF + 1); x <= HALF + 1; x++) {
            for (int z = -(HALF + 1); z <= HALF + 1; z++) {
                for (int y = 0; y <= HEIGHT + 1; y++) {
                    set(vault.level(), vault.cx() + x, vault.floor() + y, vault.cz() + z, hallState(vault, x, y, z));
                }
            }
        }
    }

    private static class_2680 hallState(Vault vault, int x, int y, int z) {
        boolean shell = Math.abs(x) == HALF + 1 || Math.abs(z) == HALF + 1 || y == 0 || y == HEIGHT + 1;
        if (!shell) return vault.air();
        boolean band = y == 4 && (Math.abs(x) == HALF + 1 || Math.abs(z) == HALF + 1);
        // Over -12..12 this holds at -9, -3, 3 and 9 on each axis, giving 16 lamps.
        boolean ceilingLamp = y == HEIGHT + 1 && Math.floorMod(x, 6) == 3 && Math.floorMod(z, 6) == 3;
        return ceilingLamp ? vault.lamp() : band ? vault.chiseled() : vault.brick();
    }

    // A chiseled sun-disc on the floor: a ring plus four rays toward the cardinals, lamp at the core.
    private static void buildSunGlyph(Vault vault) {
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                double r = Math.sqrt(x * x + z * z);
                if (isSunGlyph(x, z, r)) {
                    set(vault.level(), vault.cx() + x, vault.floor(), vault.cz() + z, vault.chiseled());
                }
            }
        }
        set(vault.level(), vault.cx(), vault.floor(), vault.cz(), vault.lamp());
    }

    private static boolean isSunGlyph(int x, int z, double r) {
        // On an axis r is a whole number, so each ray is the single cell at distance 6.
        return (r > 4.5 && r < 5.6) || ((x == 0 || z == 0) && r >= 5.6 && r < 6.5);
    }

    // Four 2x2 pillars around the glyph, with chiseled ends.
    private static void buildPillars(Vault vault) {
        // The pillars cover -7..-6 and 6..7, symmetric about the centre and clear of the glyph.
        for (int px : new int[]{-HALF + 4, HALF - 5}) {
            for (int pz : new int[]{-HALF + 4, HALF - 5}) buildPillar(vault, px, pz);
        }
    }

    private static void buildPillar(Vault vault, int px, int pz) {
        for (int x = 0; x < 2; x++) {
            for (int z = 0; z < 2; z++) {
                for (int y = 1; y <= HEIGHT; y++) {
                    set(vault.level(), vault.cx() + px + x, vault.floor() + y, vault.cz() + pz + z,
                            (y == 1 || y == HEIGHT) ? vault.chiseled() : vault.brick());
                }
            }
        }
    }

    private static void placeChestAndSpawner(Vault vault, class_5819 random) {
        class_5281 level = vault.level();
        int cx = vault.cx(); int cz = vault.cz(); int floor = vault.floor(); int dir = vault.dir();
        class_2338 spawnerPos = new class_2338(cx, floor + 1, cz);
        // The chest is on the side opposite the corridor, inside the 11-block interior.
        class_2338 chestPos = new class_2338(cx, floor + 1, cz - dir * 10);
        // Facing back toward the spawner (+dir) so the chest opens into the room.
        level.method_8652(chestPos, GCBlocks.TREASURE_CHEST_TIER_3.method_9564()
                .method_11657(class_2281.field_10768, dir > 0 ? class_2350.field_11035 : class_2350.field_11043), 2);
        if (level.method_8321(chestPos) instanceof class_2595 chest) {
            chest.method_54867(GCLootTables.dungeonChest(3), random.method_43055());
        }
        level.method_8652(spawnerPos, GCBlocks.BOSS_SPAWNER.method_9564(), 2);
        if (level.method_8321(spawnerPos) instanceof DungeonSpawnerBlockEntity spawner) {
            spawner.method_46408(GCEntityTypes.CALORIS_SENTINEL, random);
            // The room is the hall interior only: 23 x HEIGHT x 23, from one block above the
            // floor.
            spawner.setRoom(new class_2382(cx - HALF, floor + 1, cz - HALF),
                    new class_2382(HALF * 2 + 1, HEIGHT, HALF * 2 + 1));
            spawner.setChestPos(chestPos);
        }
    }

    // A 3-wide, 3-tall tunnel from the chamber wall toward the shaft.
    private static void buildCorridor(Vault vault) {
        for (int step = HALF + 1; step <= HALF + 6; step++) {
            for (int x = -2; x <= 2; x++) {
                for (int y = 0; y <= 4; y++) {
                    boolean wall = Math.abs(x) == 2 || y == 0 || y == 4;
                    set(vault.level(), vault.cx() + x, vault.floor() + y, vault.cz() + vault.dir() * step,
                            wall ? vault.brick() : vault.air());
                }
            }
        }
    }

    // A 5x5 shaft from the floor up to 4 above the surface, with a spiral of steps inside.
    private static void buildSpiralStair(Vault vault, int shaftZ) {
        // This equals DEPTH, so 24 steps make three full turns of the 8-cell ring.
        int steps = vault.surface() - vault.floor();
        int[][] ring = {{-1, -1}, {0, -1}, {1, -1}, {1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}};
        for (int y = vault.floor(); y <= vault.surface() + 4; y++) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    setShaftCell(vault, x, y, z, shaftZ);
                }
            }
        }
        // A spiral of steps around the central post, one block down per step.
        for (int k = 0; k < steps; k++) {
            // The lowest steps, at floor + 1 to floor + 3, are cleared again by buildLanding, and
            // the last one falls into the solid floor.
            int[] cell = ring[k % ring.length];
            set(vault.level(), vault.cx() + cell[0], vault.surface() - k - 1, shaftZ + cell[1], vault.brick());
        }
    }

    // One cell of the shaft: solid rim and central post, open ring around the post, open band above the surface.
    private static void setShaftCell(Vault vault, int x, int y, int z, int shaftZ) {
        boolean outer = (Math.abs(x) == 2 || Math.abs(z) == 2);
        // The bottom layer is solid across the full 5x5, capping the shaft.
        boolean solid = (y == vault.floor()) || outer || (x == 0 && z == 0);
        // Above the surface, rim cells are left as terrain and only the inner 3x3 is cleared, up
        // to surface + 4.
        if (y > vault.surface()) { // the open band above the terrace
            if (!outer) set(vault.level(), vault.cx() + x, y, shaftZ + z, vault.air());
            return;
        }
        set(vault.level(), vault.cx() + x, y, shaftZ + z, solid ? vault.brick() : vault.air());
    }

    // 3x3 landing at the foot of the stair, then a 3-wide x 3-tall opening through the shaft wall facing the corridor.
    private static void buildLanding(Vault vault, int shaftZ) {
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // The central post stays so the stair keeps its core.
                if (x == 0 && z == 0) continue;
                for (int y = 1; y <= 3; y++) {
                    set(vault.level(), vault.cx() + x, vault.floor() + y, shaftZ + z, vault.air());
                }
            }
        }
        for (int x = -1; x <= 1; x++) {
            for (int y = 1; y <= 3; y++) {
                set(vault.level(), vault.cx() + x, vault.floor() + y, shaftZ - vault.dir() * 2, vault.air());
            }
        }
    }

    // A ring plaza on the surface around the shaft head, checkered, with the space above it cleared.
    private static void buildPlaza(Vault vault, int shaftZ) {
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                boolean ring = Math.abs(x) > 2 || Math.abs(z) > 2;
                // The ring skips the 5x5 shaft head. The radius cut removes corners: (5,2) gives
                // 29 and is paved, while (4,4) gives 32, so the obelisk cells stay unpaved.
                if (!ring || x * x + z * z > 30) continue;
                set(vault.level(), vault.cx() + x, vault.surface(), shaftZ + z,
                        ((x + z) & 1) == 0 ? vault.brick() : vault.chiseled());
                for (int y = 1; y <= 4; y++) set(vault.level(), vault.cx() + x, vault.surface() + y, shaftZ + z, vault.air());
            }
        }
    }

    // Four lit posts at the plaza corners.
    private static void buildObelisks(Vault vault, int shaftZ) {
        for (int[] o : new int[][]{{-4, -4}, {4, -4}, {-4, 4}, {4, 4}}) {
            for (int y = 1; y <= 3; y++) {
                set(vault.level(), vault.cx() + o[0], vault.surface() + y, shaftZ + o[1],
                        y == 3 ? vault.chiseled() : vault.brick());
            }
            set(vault.level(), vault.cx() + o[0], vault.surface() + 4, shaftZ + o[1], vault.lamp());
        }
    }

    private static void set(class_5281 level, int x, int y, int z, class_2680 state) {
        // Every block goes through this call with flag 2.
        level.method_8652(new class_2338(x, y, z), state, 2);
    }

    /** Build state shared by the helpers. */
    private record Vault(class_5281 level, int cx, int cz, int surface, int floor, int dir,
                         class_2680 brick, class_2680 chiseled, class_2680 lamp, class_2680 air) {
    }

}

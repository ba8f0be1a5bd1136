/*
 * Builds two baked model parts once, at class load: a ten-pixel mask cube centred on its origin,
 * and a root holding one 4×8×4 tank cube per size name. drawHelmet and drawTanks take the fitted
 * results from SpaceGearFit, which are in model pixels. They apply them on a pushed pose, so each
 * draw leaves the caller's stack as it found it. Only the offsets need converting to blocks, since
 * the baked cubes already render at block scale. drawTanks draws the first transform with the
 * primary size and the second with the secondary.
 */
package dev.galacticraft.mod.client.render.entity.feature.spacegear;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

import org.joml.Matrix4f;

/**
 * Draws the dome mask and the tank pair on the solved transforms.
 */
public final class SpaceGearDrawer {
    private static final class_2960 MASK_TEXTURE = Constant.id("textures/entity/gear/oxygen_gear.png");
    private static final class_2960 TANK_TEXTURE = Constant.id("textures/entity/gear/oxygen_tanks.png");
    /** Converts solver pixels to blocks. */
    private static final float PIXEL = 1.0F / 16.0F;

    /** Slight negative deformation applied to the mask cube. */
    private static final class_5605 MASK_INFLATE = new class_5605(-0.1F);
    private static final class_630 MASK;

    private static final class_630 TANKS;

    static {
        class_5609 maskMesh = new class_5609();
        // The cube runs from -5 to 5, matching HELMET_SIZE, so the helmet's centre maps straight
        // onto the cube's centre.
        maskMesh.method_32111().method_32117("oxygen_mask", class_5606.method_32108().method_32101(0, 0)
                .method_32098(-5.0F, -5.0F, -5.0F, 10.0F, 10.0F, 10.0F, MASK_INFLATE), class_5603.field_27701);
        MASK = maskMesh.method_32111().method_32112(64, 32).method_32086("oxygen_mask");

        class_5609 tankMesh = new class_5609();
        class_5610 root = tankMesh.method_32111();
        // Each size gets its own quadrant of the 32×32 texture, and drawTank looks the tank up by
        // this child name.
        addTankModel(root, "small_oxygen_tank", 0, 0);
        addTankModel(root, "medium_oxygen_tank", 16, 0);
        addTankModel(root, "large_oxygen_tank", 0, 16);
        addTankModel(root, "infinite_oxygen_tank", 16, 16);
        TANKS = root.method_32112(32, 32);
    }

    private SpaceGearDrawer() {
    }

    private static void addTankModel(class_5610 definition, String name, int u, int v) {
        definition.method_32117(name, class_5606.method_32108().method_32101(u, v)
                .method_32097(0.0F, 0.0F, 0.0F, SpaceGearFit.TANK_WIDTH, SpaceGearFit.TANK_LENGTH, SpaceGearFit.TANK_WIDTH),
                class_5603.field_27701);
    }

    /**
     * Draws the dome mask fitted to the recovered head box.
     */
    public static void drawHelmet(class_4587 poseStack, class_4597 buffers, int light,
            SpaceGearFit.Helmet helmet) {
        poseStack.method_22903();
        // Translating before scaling keeps the centre offset unscaled; for example, a head box
        // from 0 to 8 pixels gives scale (8 + 2) / 10 = 1.0, and its centre at y = 4 moves 0.25
        // blocks.
        poseStack.method_46416(helmet.centerX() * PIXEL, helmet.centerY() * PIXEL, helmet.centerZ() * PIXEL);
        poseStack.method_22905(helmet.scaleX(), helmet.scaleY(), helmet.scaleZ());
        MASK.method_22698(poseStack, buffers.getBuffer(class_1921.method_24293(MASK_TEXTURE, true)), light, class_4608.field_21444);
        poseStack.method_22909();
    }

    /**
     * Draws the tank pair on the solved transforms. A missing or unknown size draws nothing for that tank.
     */
    public static void drawTanks(class_4587 poseStack, class_4597 buffers, int light,
            SpaceGearFit.Tanks tanks, String primarySize, String secondarySize) {
        drawTank(poseStack, buffers, light, tanks.transform(0), primarySize);
        drawTank(poseStack, buffers, light, tanks.transform(1), secondarySize);
    }

    private static void drawTank(class_4587 poseStack, class_4597 buffers, int light, Matrix4f pixelTransform,
            String size) {
        // Any name that is not one of the four children built above returns before the pose stack
        // is touched.
        if (size == null || size.isEmpty() || !TANKS.method_41919(size)) {
            return;
        }
        // Copying leaves the caller's matrix unchanged; the rotation-and-scale columns stay as
        // they are, while the offset column goes from pixels to blocks, so 8 pixels becomes 0.5
        // blocks.
        Matrix4f blocks = new Matrix4f(pixelTransform);
        blocks.m30(blocks.m30() * PIXEL);
        blocks.m31(blocks.m31() * PIXEL);
        blocks.m32(blocks.m32() * PIXEL);
        poseStack.method_22903();
        poseStack.method_34425(blocks);
        TANKS.method_32086(size).method_22698(poseStack, buffers.getBuffer(class_1921.method_24293(TANK_TEXTURE, true)), light, class_4608.field_21444);
        poseStack.method_22909();
    }
}

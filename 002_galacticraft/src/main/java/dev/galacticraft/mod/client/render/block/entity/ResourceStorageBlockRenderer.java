/*
 * Draws a fill gauge on the front face of storage blocks. A table of LcdImage gauges, one for each
 * AMOUNT value from 0 to its largest, is built once when the class loads. Each frame the block's
 * AMOUNT picks an image, which LcdRenderer draws tinted with the block entity's colour.
 */
package dev.galacticraft.mod.client.render.block.entity;

import dev.galacticraft.mod.client.render.block.entity.lcd.LcdImage;
import dev.galacticraft.mod.client.render.block.entity.lcd.LcdRenderer;
import dev.galacticraft.mod.content.block.entity.machine.ResourceStorageBlockEntity;
import dev.galacticraft.mod.content.block.machine.ResourceStorageBlock;

import java.util.Collections;
import java.util.stream.IntStream;

import net.minecraft.class_2350;
import net.minecraft.class_2741;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_761;
import net.minecraft.class_827;

public class ResourceStorageBlockRenderer implements class_827<ResourceStorageBlockEntity> {
    /**
     * The array index equals the amount, which holds while AMOUNT's values run from 0 without
     * gaps: a largest value of 4 gives five images at indices 0 to 4, differing only in the amount
     * argument to LcdImage.rect.
     */
    private static final LcdImage[] GAUGES = IntStream.rangeClosed(0, (Integer) Collections.max(ResourceStorageBlock.AMOUNT.method_11898()))
            .mapToObj(amount -> LcdImage.rect(16, 2, 1, amount, 1))
            .toArray(LcdImage[]::new);

    public ResourceStorageBlockRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(final ResourceStorageBlockEntity machine, final float tickDelta, final class_4587 matrices, final class_4597 vertexConsumers, final int light, final int overlay) {
        // Draws the fill gauge on the front face, lit by the block in front.
        int amount = machine.method_11010().method_11654(ResourceStorageBlock.AMOUNT);
        // Empty blocks draw nothing, so GAUGES[0] is never used here.
        if (amount == 0) return;
        class_2350 facing = machine.method_11010().method_11654(class_2741.field_12481);
        // Light is sampled at the neighbouring position in the facing direction, where the gauge's
        // face points, not at the block's own position.
        int frontLight = class_761.method_23794(machine.method_10997(), machine.method_11016().method_10093(facing));
        LcdRenderer.draw(LcdRenderer.Face.FRONT, GAUGES[amount], machine.getColor(), facing, matrices, vertexConsumers, frontLight, overlay);
    }
}

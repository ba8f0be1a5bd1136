/*
 * Draws Jupiter machine block entities and their items from one static cache of per-block models.
 * method_3569 works out an animation time, moves to the block's centre and turns by its facing,
 * then calls draw, which renders through drawPosed. renderItem frames the item for each display
 * context and reuses draw, with time taken from the level or the system clock. machine builds each
 * cache entry on first use, so later draws of that block reuse one shared model.
 */
package dev.galacticraft.mod.client.render.block.entity;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.model.MeteorDefenseModel;
import dev.galacticraft.mod.content.block.jupiter.JupiterAnimated;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_638;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_827;

/// Renderer for the Jupiter machines. Each block's model is loaded from
/// `block/jupiter` by the block's registry path, drawn with a base and an
/// emissive texture, and plays its `animation.<id>.idle` clip if it has one.
///
/// The clip stays at its start while a [JupiterAnimated] machine isn't
/// animating, and is offset by position so neighbouring machines don't move
/// in unison.
@Environment(EnvType.CLIENT)
public class JupiterMachineRenderer<T extends class_2586> implements class_827<T> {
    protected record Machine(MeteorDefenseModel model, class_2960 texture, class_2960 emissive, String idle) {}

    private static final Map<class_2248, Machine> MACHINES = new HashMap<>();

    public JupiterMachineRenderer(class_5614.class_5615 context) {
        // Empties the cache shared by every instance, so models are loaded again on next use;
        // since two types are registered with this renderer, each construction clears it.
        MACHINES.clear();
    }

    @Override
    public void method_3569(final T machine, final float partialTick, final class_4587 poses, final class_4597 buffers, final int light, final int overlay) {
        class_1937 level = machine.method_10997();
        // A non-animating JupiterAnimated machine gets 0, the clip's start. Otherwise, at game
        // time 200 and partialTick 0.5 the base is 200.5 / 20 = 10.025 s; the low six bits of the
        // packed position (0 to 63) add 0 to 7.875 s in steps of 0.125. A null level counts as
        // time 0.
        double seconds = machine instanceof JupiterAnimated animated && !animated.isAnimating()
                ? 0
                : ((level == null ? 0 : level.method_8510()) + partialTick) / 20.0 + (machine.method_11016().method_10063() & 0x3F) / 8.0;
        class_2680 state = machine.method_11010();
        poses.method_22903();
        // Moves to the horizontal centre of the block so the rotation below turns about its
        // vertical axis; the model's origin stays at the block's floor.
        poses.method_22904(0.5, 0, 0.5);
        if (state.method_28498(class_2741.field_12481)) {
            // Rotates by 180 minus the facing's degree value; blocks without this property are
            // drawn unrotated.
            poses.method_22907(class_7833.field_40716.rotationDegrees(180 - state.method_11654(class_2741.field_12481).method_10144()));
        }
        draw(machine.method_11010().method_26204(), seconds, poses, buffers, light, overlay);
        poses.method_22909();
    }

    /// Resets a machine model, plays its idle clip at the given time and
    /// renders it.
    public static void draw(final class_2248 block, final double seconds, final class_4587 poses, final class_4597 buffers, final int light, final int overlay) {
        Machine machine = machine(block);
        // The model is shared by every block of the type, so the pose left by the previous draw
        // must be cleared before animating.
        machine.model().reset();
        // Blocks without an idle clip are drawn in the reset pose.
        if (machine.model().hasAnimation(machine.idle())) machine.model().animate(machine.idle(), seconds);
        drawPosed(machine, poses, buffers, light, overlay);
    }

    /// Renders a machine model in the pose's current space, with the emissive
    /// pass at full brightness.
    protected static void drawPosed(Machine machine, class_4587 poses, class_4597 buffers, int light, int overlay) {
        // The same geometry is drawn twice: the base texture with the block's light, then the
        // emissive texture with a fixed light value so it doesn't darken.
        machine.model().render(poses, buffers.getBuffer(class_1921.method_23576(machine.texture())), light, overlay);
        machine.model().render(poses, buffers.getBuffer(class_1921.method_23026(machine.emissive())), 15728880, overlay);
    }

    /// Item renderer for the machine blocks: the block's own model framed for
    /// each display context, with tall models scaled down to fit.
    public static void renderItem(final class_1799 stack, final class_811 context, final class_4587 poses, final class_4597 buffers, final int light, final int overlay) {
        class_2248 block = ((class_1747) stack.method_7909()).method_7711();
        // Models 16 units tall or shorter keep scale 1; a model 32 units tall gets 16 / 32 = 0.5.
        float fit = 16.0F / Math.max(16.0F, machine(block).model().height());
        poses.method_22903();
        poses.method_22904(0.5, 0.5, 0.5);
        // Each listed context gets its own offset, rotation and scale; any other context keeps
        // only the centring translate.
        switch (context) {
            case field_4317 -> {
                poses.method_22907(class_7833.field_40714.rotationDegrees(30));
                poses.method_22907(class_7833.field_40716.rotationDegrees(225));
                poses.method_22905(0.625F, 0.625F, 0.625F);
            }
            case field_4318 -> {
                poses.method_22904(0, 0.1875, 0);
                poses.method_22905(0.25F, 0.25F, 0.25F);
            }
            case field_4319 -> poses.method_22905(0.5F, 0.5F, 0.5F);
            case field_4323, field_4320 -> {
                poses.method_22904(0, 0.15625, 0);
                poses.method_22907(class_7833.field_40714.rotationDegrees(75));
                poses.method_22907(class_7833.field_40716.rotationDegrees(45));
                poses.method_22905(0.375F, 0.375F, 0.375F);
            }
            case field_4321, field_4322 -> {
                poses.method_22907(class_7833.field_40716.rotationDegrees(45));
                poses.method_22905(0.4F, 0.4F, 0.4F);
            }
            default -> {}
        }
        // Applied after the context transform, so the fit shrinks the model within that frame, and
        // the -0.5 offset below is in the fully scaled space.
        poses.method_22905(fit, fit, fit);
        poses.method_22904(0, -0.5, 0);
        class_638 level = class_310.method_1551().field_1687;
        // With no level, the clock's milliseconds divided by 1000 give seconds. Item time has no
        // position offset and ignores JupiterAnimated.
        draw(block, level == null ? class_156.method_658() / 1000.0 : level.method_8510() / 20.0, poses, buffers, light, overlay);
        poses.method_22909();
    }

    protected static Machine machine(class_2248 block) {
        // For a block whose registry path is id, the entry holds textures id.png and
        // id_emissive.png under textures/model/jupiter and the clip name animation.id.idle.
        return MACHINES.computeIfAbsent(block, key -> {
            String id = class_7923.field_41175.method_10221(key).method_12832();
            MeteorDefenseModel model = new MeteorDefenseModel(class_310.method_1551().method_1478(), "block/jupiter", id);
            return new Machine(model, Constant.id("textures/model/jupiter/" + id + ".png"),
                    Constant.id("textures/model/jupiter/" + id + "_emissive.png"), "animation." + id + ".idle");
        });
    }

    @Override
    public boolean method_3563(final T machine) {
        return true;
    }

    @Override
    public int method_33893() {
        return 96;
    }
}

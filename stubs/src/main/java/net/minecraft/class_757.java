// Stand-in for Minecraft's GameRenderer, not the real one: draws each frame: the level, the hand
// (the item held, when code draws it) and the post effects, then the HUD; the stand-in has no GL,
// and its core shaders are none. Each tick it picks what the player's eyes look at (pick).
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import org.joml.Matrix4f;

public class class_757 implements AutoCloseable {
    /** minecraft */
    private final class_310 field_4015;
    /** confusionAnimationTick: counts the ticks. */
    private int field_47130;
    /** zoom, zoomX, zoomY */
    private float field_4005 = 1.0F, field_3988, field_4004;
    /** postEffect: the post chain in use, if any. */
    private class_279 field_4024;
    /** effectActive */
    private boolean field_4013;

    public class_757(class_310 minecraft) {
        this.field_4015 = minecraft;
    }

    /** The post chain in use, for tests. */
    public class_279 postEffect() {
        return this.field_4024;
    }

    /** tick */
    public void method_3182() {
        this.field_47130++;
    }

    /**
     * pick: what the player's eyes look at: the nearest pickable entity along the look within its
     * entity reach (3 blocks) in front of any nearer block, else the block within its block reach
     * (4.5 blocks), or a miss. Neither the player nor what it rides (its root vehicle's riders) is picked.
     */
    public void method_3190(float partialTick) {
        class_746 player = this.field_4015.field_1724;
        if (player == null) return;
        class_243 eyes = player.method_33571(), look = player.method_5828(partialTick);
        class_239 block = this.field_4015.field_1687.method_17742(new class_3959(eyes, eyes.method_1019(look.method_1021(4.5)),
                class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
        double nearest = block.method_17783() == class_239.class_240.field_1333 ? 3.0 : Math.min(3.0, block.method_17784().method_1022(eyes));
        class_243 end = eyes.method_1019(look.method_1021(3.0));
        this.field_4015.field_1765 = block;
        for (class_1297 entity : this.field_4015.field_1687.method_8335(player, new class_238(eyes, end).method_1014(1.0))) {
            if (!entity.method_5863() || entity.method_5667().equals(player.method_5667()) || entity.method_5668() == player.method_5668()) continue;
            java.util.Optional<class_243> at = entity.method_5829().method_992(eyes, end);
            if (at.isPresent() && at.get().method_1022(eyes) <= nearest) {
                nearest = at.get().method_1022(eyes);
                this.field_4015.field_1765 = new class_3966(entity);
            }
        }
    }

    /** render: the level, then the post chain over it, then the HUD over both, then the open screen at the mouse's position. */
    public void method_3192(class_9779 delta, boolean renderLevel) {
        this.hud = new class_332();
        if (renderLevel && this.field_4015.field_1687 != null) {
            this.method_3188(delta);
            if (this.field_4024 != null && this.field_4013) this.field_4024.method_1258(delta.method_60636());
            this.field_4015.field_1705.method_1753(this.hud, delta);
        }
        class_312 mouse = this.field_4015.field_1729;
        if (this.field_4015.field_1755 != null) this.field_4015.field_1755.method_25394(this.hud, (int) mouse.gui(mouse.field_1795), (int) mouse.gui(mouse.field_1794), delta.method_60636());
        RenderSystem.clear(256, class_310.field_1703);
    }

    /** renderLevel: the level renderer draws the level from the main camera, then the hand is drawn. */
    public void method_3188(class_9779 delta) {
        this.field_4015.field_1769.method_22710(delta, false, this.field_18765, this, new class_765(), new Matrix4f(), new Matrix4f());
        this.method_3172(this.field_18765, delta.method_60637(true), new Matrix4f());
    }

    /** loadEffect: a new post chain replaces the one in use. */
    public void method_3168(class_2960 effect) {
        if (this.field_4024 != null) this.field_4024.close();
        try {
            this.field_4024 = new class_279(this.field_4015.method_1531(), this.field_4015.method_1478(), this.field_4015.method_1522(), effect);
            this.field_4024.method_1259(this.field_4015.method_22683().method_4489(), this.field_4015.method_22683().method_4506());
            this.field_4013 = true;
        } catch (java.io.IOException exception) {
            this.field_4024 = null;
            this.field_4013 = false;
        }
    }

    /** shutdownEffect */
    public void method_3207() {
        if (this.field_4024 != null) this.field_4024.close();
        this.field_4024 = null;
    }

    /** checkEntityPostEffect: the chain in use is dropped; the stand-in has no entity effects. */
    public void method_3167(class_1297 entity) {
        if (this.field_4024 != null) this.field_4024.close();
        this.field_4024 = null;
    }

    /** reloadShaders: the stand-in has no core shaders to reload. */
    public void method_34538(class_5912 resources) {
    }

    /** resize */
    public void method_3169(int width, int height) {
        if (this.field_4024 != null) this.field_4024.method_1259(width, height);
    }

    /** bobHurt: the stand-in's players are never shaken by hurt. */
    public void method_3198(class_4587 poseStack, float partialTick) {
    }

    /** bobView: the stand-in's players do not walk with a bob. */
    public void method_3186(class_4587 poseStack, float partialTick) {
    }

    /** resetProjectionMatrix: the stand-in keeps no projection. */
    public void method_22709(Matrix4f projection) {
    }

    @Override
    public void close() {
        this.method_3207();
    }
    /** The frames in which the hand was drawn. */
    public int handFrames;
    /** What the last frame's HUD and screen drew, kept as plain records; null until a frame is drawn. */
    public class_332 hud;

    /** getFov: the field of view of the options. */
    public double method_3196(class_4184 camera, float partialTick, boolean useFovSetting) {
        return (Integer) class_310.method_1551().field_1690.method_41808().method_41753();
    }

    /** mainCamera */
    private final class_4184 field_18765 = new class_4184();

    /** getMainCamera */
    public class_4184 method_19418() {
        return this.field_18765;
    }

    /** Draws the items drawn by code; the stand-in has no item models. */
    private final class_756 itemRenderer = new class_756();

    /** renderItemInHand: the item in the main hand of the client's player, drawn full bright into the render buffers. */
    public void method_3172(class_4184 camera, float partialTick, Matrix4f projection) {
        this.handFrames++;
        class_746 player = this.field_4015.field_1724;
        if (player == null || player.method_6047().method_7960()) return;
        class_4597.class_4598 buffers = this.field_4015.method_22940().method_23000();
        this.itemRenderer.method_3166(player.method_6047(), class_811.field_4322, new class_4587(), buffers, 0xF000F0, class_4608.field_21444);
        buffers.method_22993();
    }

    /** getPositionShader */
    public static class_5944 method_34539() {
        return null;
    }

    /** getPositionColorShader */
    public static class_5944 method_34540() {
        return null;
    }

    /** getPositionTexShader */
    public static class_5944 method_34542() {
        return null;
    }

    /** getPositionTexColorShader */
    public static class_5944 method_34543() {
        return null;
    }
}

// Stand-in for Minecraft's client, not the real one: the one client of this process, with its
// level and player (none until set), its options, font and window, its particle engine and sound
// manager (which show and play nothing), its textures, its resources (the assets on the class
// path, under assets/<namespace>/<path>) and entity renderers, never paused. The host joins it to
// the server as one of the server's players (join), which gives it a connection.
package net.minecraft;

import java.util.Optional;

public class class_310 extends class_1255<Runnable> {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    /** particleEngine */
    public final class_702 field_1713 = new class_702();
    private final class_1144 soundManager = new class_1144();
    private final class_3300 resourceManager = id -> Optional.ofNullable(class_310.class.getClassLoader()
            .getResource("assets/" + id.method_12836() + "/" + id.method_12832())).map(class_3298::new);
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_824 blockEntityRenderDispatcher = new class_824();
    private final class_1060 textureManager = new class_1060();
    private class_634 connection;
    /** screen: the open screen, or null. */
    public class_437 field_1755;
    /** keyboardHandler */
    public final class_309 field_1774 = new class_309(this);
    /** mouseHandler */
    public final class_312 field_1729 = new class_312(this);
    /** hitResult: what the crosshair is on, picked each tick; null before. */
    public class_239 field_1765;
    /** gameMode: null until the client joins a server. */
    public class_636 field_1761;
    /** gameDirectory: the loader's game folder (tests may point it elsewhere). */
    public java.io.File field_1697 = net.fabricmc.loader.impl.Host.LOADER.getGameDir().toFile();
    /** gui: the in-game HUD. */
    public final class_329 field_1705 = new class_329();
    /** An 854-pixel-wide window at gui scale 2. */
    private final class_1041 window = new class_1041(427);

    private final class_1071 skinManager = new class_1071();
    private final class_4599 renderBuffers = new class_4599();

    /** getSkinManager */
    public class_1071 method_1582() {
        return this.skinManager;
    }

    /** renderBuffers */
    public class_4599 method_22940() {
        return this.renderBuffers;
    }

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return this.window;
    }

    /** getSoundManager */
    public class_1144 method_1483() {
        return this.soundManager;
    }

    /** getResourceManager */
    public class_3300 method_1478() {
        return this.resourceManager;
    }

    /**
     * reloadResources: the client's resources load again: the entity renderers are made from the
     * registered providers, then the reload listeners run.
     */
    public java.util.concurrent.CompletableFuture<Void> method_1521() {
        this.method_1561().method_14491(this.resourceManager);
        this.blockEntityRenderDispatcher.method_14491(this.resourceManager);
        net.fabricmc.fabric.api.resource.ResourceManagerHelper.get(class_3264.field_14188).reload(this.resourceManager);
        return java.util.concurrent.CompletableFuture.completedFuture(null);
    }

    /**
     * startAttack: unless a pre-attack listener takes the press, an entity under the crosshair is
     * attacked, or a block under it starts to break (MultiPlayerGameMode).
     */
    public boolean method_1536() {
        if (this.field_1724 == null || net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback.EVENT.invoker().onClientPlayerPreAttack(this, this.field_1724, 1)) return false;
        if (this.field_1765 instanceof class_3966 hit) {
            this.field_1761.method_2918(this.field_1724, hit.method_17782());
            return true;
        }
        return this.field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332
                && !this.field_1687.method_8320(hit.method_17777()).method_26215() && this.field_1761.method_2910(hit.method_17777(), hit.method_17780());
    }

    /**
     * startUseItem: for the main hand, then the off hand, until one takes it: its interaction with the entity under
     * the crosshair, or its use on the block under it, then its item's use.
     */
    private void method_1583() {
        for (class_1268 hand : class_1268.values()) {
            if (this.field_1765 instanceof class_3966 hit) {
                class_1269 result = this.field_1761.method_2905(this.field_1724, hit.method_17782(), hand);
                if (result == class_1269.field_5812 || result == class_1269.field_21466) return;
            }
            if (this.field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332) {
                class_1269 result = this.field_1761.method_2896(this.field_1724, hand, hit);
                if (result == class_1269.field_5812 || result == class_1269.field_21466) return;
            }
            class_1269 result = this.field_1761.method_2919(this.field_1724, hand);
            if (result == class_1269.field_5812 || result == class_1269.field_21466) return;
        }
    }

    /** getEntityRenderDispatcher */
    public class_898 method_1561() {
        return this.entityRenderDispatcher;
    }

    /** getTextureManager */
    public class_1060 method_1531() {
        return this.textureManager;
    }

    /** getConnection: null until the client joins a server. */
    public class_634 method_1562() {
        return this.connection;
    }

    /** execute: the stand-in client runs the task at once. */
    public void execute(Runnable task) {
        task.run();
    }

    /**
     * The host's client joins the server as the player, closing any screen: its own player (in its level, if it shows
     * one) and connection are set, then Fabric's JOIN listeners run.
     */
    public void join(class_3222 player) {
        this.method_1507(null);
        this.field_1724 = new class_746(this.field_1687, player.method_5667());
        this.connection = new class_634();
        this.field_1761 = new class_636();
        this.field_1713.method_3045(this.field_1687);
        net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(this.connection,
                new net.fabricmc.fabric.api.networking.v1.PacketSender() {
                }, this);
    }

    /** isPaused: the stand-in client has no pause screen. */
    public boolean method_1493() {
        return false;
    }

    /** setScreen: the screen opens at the window's size. */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) screen.method_25423(this, this.window.method_4486(), this.window.method_4502());
    }

    /**
     * tick: Fabric's start-of-tick listeners, the open screen's tick, the player's input and walk; while in a level, the game
     * renderer's and its pick, the presses of the inventory key (opening the player's inventory screen), the attack and use keys (with no screen open), the particles, the level's entities and time, and the ambient effects of the blocks around the
     * player; then the tick listeners (Architectury's, then Fabric's end-of-tick ones).
     */
    public void method_1574() {
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (this.field_1755 != null) this.field_1755.method_25393();
        if (this.field_1724 != null) this.field_1724.method_6007();
        if (this.field_1687 != null) {
            this.field_1773.method_3182();
            this.field_1773.method_3190(1.0F);
            if (this.field_1755 == null && this.field_1724 != null) {
                while (this.field_1690.field_1822.method_1436()) this.method_1507(new class_490(this.field_1724));
                while (this.field_1690.field_1886.method_1436()) this.method_1536();
                while (this.field_1690.field_1904.method_1436()) this.method_1583();
            }
            this.field_1713.method_3057();
            this.field_1687.method_18116();
            this.field_1687.method_8441(() -> true);
            if (this.field_1724 != null) {
                class_2338 at = this.field_1724.method_24515();
                this.field_1687.method_2941(at.method_10263(), at.method_10264(), at.method_10260());
            }
        }
        dev.architectury.event.events.client.ClientTickEvent.CLIENT_POST.invoker().tick(this);
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** ON_OSX: the stand-in runs on no Mac. */
    public static final boolean field_1703 = false;
    /** gameRenderer */
    public final class_757 field_1773 = new class_757(this);
    /** levelRenderer */
    public final class_761 field_1769 = new class_761(this, this.entityRenderDispatcher, this.blockEntityRenderDispatcher, this.renderBuffers);
    private final class_276 mainTarget = new class_6367(854, 480, true, field_1703);

    /** getMainRenderTarget */
    public class_276 method_1522() {
        return this.mainTarget;
    }

    /** The frames' time: one tick a frame, at its start. */
    private final class_9779 timer = new class_9779() {
        public float method_60636() { return 1.0F; }
        public float method_60637(boolean runsNormally) { return 0.0F; }
    };

    /** getTimer */
    public class_9779 method_60646() {
        return this.timer;
    }

    /** runTick: the client's queued tasks run (the host draws its frames through frame()). */
    public void method_1523(boolean tick) {
        this.method_5383();
    }

    /** updateScreenAndTick: the screen is set, then the client runs a step without ticking. */
    public void method_29970(class_437 screen) {
        this.method_1507(screen);
        this.method_1523(false);
    }

    /** disconnect: joined to a server, the client leaves its connection (Fabric's DISCONNECT listeners run), then its level, which its level renderer drops. */
    public void method_18099() {
        if (this.connection != null) {
            net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this.connection, this);
            this.connection = null;
        }
        this.field_1687 = null;
        this.field_1724 = null;
        this.field_1769.method_3244(null);
        this.field_1713.method_3045(null);
    }

    /** getTextureAtlas: the stand-in's atlases hold a sprite for every id asked. */
    public java.util.function.Function<class_2960, class_1058> method_1549(class_2960 atlas) {
        return id -> new class_1058(new class_7764(id));
    }

    /**
     * The host's client draws one frame: its camera at its player's eyes, then the game renderer's
     * frame (the level through the level renderer, and the post chain).
     */
    public void frame() {
        if (this.field_1724 != null) this.field_1773.method_19418().method_19322(this.field_1724.method_33571());
        this.field_1773.method_3192(this.timer, true);
    }

    /**
     * The host's client follows its player into another level of the server: the mod's respawn
     * hooks run around the swap of its level, as the client's respawn handling would run them. Its
     * player is made anew in the new level, where its server player is, and the level's entities come.
     */
    public void respawn(class_3218 level) {
        dev.galacticraft.mod.client.render.dimension.SpaceflightTransition.onRespawn(level.method_27983());
        this.field_1687 = new class_638(level);
        if (this.field_1724 != null) {
            this.field_1724 = new class_746(this.field_1687, this.field_1724.method_5667());
            class_1657 player = level.method_18470(this.field_1724.method_5667());
            if (player != null) this.field_1724.method_33574(player.method_19538());
        }
        this.field_1769.method_3244(this.field_1687);
        this.field_1687.sync();
        dev.galacticraft.mod.client.render.dimension.SpaceflightTransition.onRespawnFinished();
    }

    /** useShaderTransparency: the stand-in's graphics are never set to draw translucency by shader. */
    public static boolean method_29611() {
        return false;
    }
}

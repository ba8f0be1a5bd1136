// Stand-in for Minecraft's ServerPlayer, not the real one: a player on the stand-in server, who
// keeps the messages sent to them. It implements the mod's injected interface, as the toolchain
// does for the real one.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import dev.galacticraft.api.accessor.CelestialScreenAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 implements CelestialScreenAccessor {
    /** server */
    public final MinecraftServer field_13995;
    /** Its advancements, which a respawn hands on to the player made anew. */
    class_2985 advancements = new class_2985();
    /** System messages sent to this player, oldest first. */
    public final List<class_2561> messages = new ArrayList<>();
    /** gameMode: the player's use of blocks. */
    public final class_3225 field_13974 = new class_3225(this);

    public class_3222(MinecraftServer server, class_3218 level, UUID uuid) {
        this(server, level, new GameProfile(uuid, ""));
    }

    public class_3222(MinecraftServer server, class_3218 level, GameProfile profile) {
        super(level, profile);
        this.field_13995 = server;
    }

    /** getAdvancements */
    public class_2985 method_14236() {
        return this.advancements;
    }

    /** The permission level of this player's commands: 0 unless made an operator. */
    public int permissionLevel;

    /** createCommandSourceStack: commands run by this player, answering in their messages. */
    public class_2168 method_5671() {
        return new class_2168(this.messages::add, method_19538(), method_51469(), this.permissionLevel, this.field_13995, this);
    }

    /**
     * openMenu: the menu opens on the server and, for the player of the host's client, its screen
     * opens there (the stand-in's client holds the server's menu as its own).
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public java.util.OptionalInt method_17355(class_3908 provider) {
        java.util.OptionalInt id = super.method_17355(provider);
        class_310 client = class_310.method_1551();
        if (id.isPresent() && playedByHost()) {
            client.field_1724.field_7512 = this.field_7512;
            class_3929.method_17541((class_3917) this.field_7512.method_17358(), client, id.getAsInt(), provider.method_5476());
        }
        return id;
    }

    public MinecraftServer method_5682() {
        return this.field_13995;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    /** Whether the host's client plays as this player. */
    private boolean playedByHost() {
        class_746 local = class_310.method_1551().field_1724;
        return local != null && local.method_5667().equals(method_5667());
    }

    /** The host's client that plays as this player follows it into its new level. */
    void changedLevel(class_3218 level) {
        if (class_310.method_1551().method_1562() != null && playedByHost()) class_310.method_1551().respawn(level);
    }

    /** die: the client that plays as this player asks to respawn, as its death screen does; the host's asks at once. */
    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        if (playedByHost()) class_310.method_1551().field_1724.method_7331();
    }

    /** teleportTo: a player gets off what it rides first; the client that plays as it is told where it is. */
    @Override
    public boolean method_48105(class_3218 level, double x, double y, double z, java.util.Set<class_2709> relatives, float yRot, float xRot) {
        method_5848();
        boolean moved = super.method_48105(level, x, y, z, relatives, yRot, xRot);
        teleported();
        return moved;
    }

    /** teleportTo: in its level; the client that plays as it is told where it is. */
    @Override
    public void method_5859(double x, double y, double z) {
        super.method_5859(x, y, z);
        teleported();
    }

    /** The client that plays as this player takes its position and facing (the game's player position packet). */
    private void teleported() {
        if (playedByHost()) class_310.method_1551().field_1724.method_5808(method_23317(), method_23318(), method_23321(), method_36454(), method_36455());
    }

    public void method_43496(class_2561 message) {
        this.messages.add(message);
    }

    /** displayClientMessage: kept with the player's messages, wherever the client shows it. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        this.messages.add(message);
    }
}

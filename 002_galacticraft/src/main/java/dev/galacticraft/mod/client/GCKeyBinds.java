package dev.galacticraft.mod.client;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.galacticraft.mod.client.gui.screen.ingame.SpaceRaceManagerScreen;
import dev.galacticraft.mod.content.entity.vehicle.CloudDiverEntity;
import dev.galacticraft.mod.network.c2s.CloudDiverActionPayload;

import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

/**
 * The mod's key binds: the rocket's landing toggle (named by the rocket HUD), the space-race
 * manager, which opens on its key when no screen is open, and a cloud diver rider's actions
 * (dismount and collect), sent to the server while the player rides a diver.
 */
public final class GCKeyBinds {
    private static final String CATEGORY = "key.categories.galacticraft";
    public static final class_304 TOGGLE_ROCKET_LANDING = new class_304("key.galacticraft.toggle_rocket_landing", GLFW.GLFW_KEY_G, CATEGORY);
    public static final class_304 OPEN_SPACE_RACE_MANAGER = new class_304("key.galacticraft.space_race_manager", GLFW.GLFW_KEY_N, CATEGORY);
    public static final class_304 CLOUD_DIVER_DISMOUNT = new class_304("key.galacticraft.cloud_diver.dismount", GLFW.GLFW_KEY_Z, CATEGORY);
    public static final class_304 CLOUD_DIVER_COLLECT = new class_304("key.galacticraft.cloud_diver.collect", GLFW.GLFW_KEY_R, CATEGORY);

    private GCKeyBinds() {
    }

    public static void register() {
        KeyMappingRegistry.register(TOGGLE_ROCKET_LANDING);
        KeyMappingRegistry.register(OPEN_SPACE_RACE_MANAGER);
        KeyMappingRegistry.register(CLOUD_DIVER_DISMOUNT);
        KeyMappingRegistry.register(CLOUD_DIVER_COLLECT);
        ClientTickEvent.CLIENT_POST.register(client -> {
            while (OPEN_SPACE_RACE_MANAGER.method_1436()) client.method_1507(new SpaceRaceManagerScreen());
            // The action bytes are the payload's: 0 dismounts, 1 collects.
            boolean diving = client.field_1724 != null && client.field_1724.method_5854() instanceof CloudDiverEntity;
            while (CLOUD_DIVER_DISMOUNT.method_1436()) if (diving) NetworkManager.sendToServer(new CloudDiverActionPayload((byte) 0));
            while (CLOUD_DIVER_COLLECT.method_1436()) if (diving) NetworkManager.sendToServer(new CloudDiverActionPayload((byte) 1));
        });
    }
}

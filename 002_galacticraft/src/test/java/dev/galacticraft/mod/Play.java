package dev.galacticraft.mod;

import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.mod.content.item.GCItems;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

/** Play through the host: blocks placed, the server's ticks, and the host's client joining as a new player, using and attacking with the mouse buttons and keys, shift-clicking the slots of its open menu and using screens with the mouse and keyboard. */
public final class Play {
    private Play() {
    }

    /** Places the block, giving the block entity that it makes. */
    @SuppressWarnings("unchecked")
    public static <T extends class_2586> T place(class_3218 level, class_2338 pos, class_2248 block) {
        level.method_8652(pos, block.method_9564(), 3);
        return (T) level.method_8321(pos);
    }

    /** Dresses the entity in the four pieces of isothermal padding, the first of them (as many as asked) reflective-coated. */
    public static void pad(class_1309 entity, int coated) {
        class_1792[] padding = {GCItems.ISOTHERMAL_PADDING_HELMET, GCItems.ISOTHERMAL_PADDING_CHESTPIECE, GCItems.ISOTHERMAL_PADDING_LEGGINGS, GCItems.ISOTHERMAL_PADDING_BOOTS};
        for (int i = 0; i < padding.length; i++) {
            class_1799 piece = new class_1799(padding[i]);
            if (i < coated) piece.method_57379(GCDataComponents.REFLECTIVE_COATING, true);
            entity.galacticraft$getThermalArmor().method_5447(i, piece);
        }
    }

    /** The server ticks this many times. */
    public static void ticks(int times) {
        for (int i = 0; i < times; i++) Host.server().method_3748(() -> true);
    }

    /** The host's client joins as a new player at this point, showing that player's level. */
    public static class_3222 join(class_3218 level, double x, double y, double z) {
        return Host.server().join(level, x, y, z, true);
    }

    /** The client's player looks at the block's centre and presses the use button; the client's tick carries the press. */
    public static void use(class_2338 pos) {
        look(pos.method_46558());
        use();
    }

    /** The client's player looks at the point. */
    public static void look(class_243 at) {
        class_746 player = class_310.method_1551().field_1724;
        class_243 to = at.method_1020(player.method_33571());
        player.method_36456((float) Math.toDegrees(Math.atan2(-to.field_1352, to.field_1350)));
        player.method_36457((float) -Math.toDegrees(Math.atan2(to.field_1351, Math.hypot(to.field_1352, to.field_1350))));
        player.method_22862();
    }

    /** The client sees the vehicle after the server's tick, and its player looks at it and presses the use button; after the next tick it sees itself aboard. */
    public static void board(class_1297 vehicle) {
        ticks(1);
        look(vehicle.method_5829().method_1005());
        use();
        ticks(1);
    }

    /** The client's player shift-clicks the slot of its open menu. */
    public static void shiftClick(int slot) {
        class_310 client = class_310.method_1551();
        client.field_1761.method_2906(client.field_1724.field_7512.field_7763, slot, 0, class_1713.field_7794, client.field_1724);
    }

    /** The client's player presses the use button where it looks; the client's tick carries the press. */
    public static void use() {
        click(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
    }

    /** The client's player presses the attack button where it looks; the client's tick carries the press. */
    public static void attack() {
        click(GLFW.GLFW_MOUSE_BUTTON_LEFT);
    }

    private static void click(int button) {
        class_310 client = class_310.method_1551();
        client.field_1729.method_1601(client.method_22683().method_4490(), button, GLFW.GLFW_PRESS, 0);
        client.method_1574();
    }

    /** The client's player holds the key down for one tick of the host. */
    public static void hold(int key) {
        class_310 client = class_310.method_1551();
        client.field_1774.method_1466(client.method_22683().method_4490(), key, 0, GLFW.GLFW_PRESS, 0);
        Host.tick();
        client.field_1774.method_1466(client.method_22683().method_4490(), key, 0, GLFW.GLFW_RELEASE, 0);
    }

    /** The mouse moves to that point of the open screen, in gui pixels; action 1 then presses the left button, 0 releases it, any other holds it as it is. */
    public static void mouse(double x, double y, int action) {
        class_310 client = class_310.method_1551();
        long window = client.method_22683().method_4490();
        double scale = client.method_22683().method_4495();
        client.field_1729.method_1600(window, x * scale, y * scale);
        if (action == GLFW.GLFW_PRESS || action == GLFW.GLFW_RELEASE) client.field_1729.method_1601(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, action, 0);
    }

    /** A left click on the widget of the open screen, a pixel in from its corner. */
    public static void click(class_339 widget) {
        mouse(widget.method_46426() + 1, widget.method_46427() + 1, GLFW.GLFW_PRESS);
        mouse(widget.method_46426() + 1, widget.method_46427() + 1, GLFW.GLFW_RELEASE);
    }

    /** The key is pressed and released. */
    public static void key(int key) {
        class_310 client = class_310.method_1551();
        client.field_1774.method_1466(client.method_22683().method_4490(), key, 0, GLFW.GLFW_PRESS, 0);
        client.field_1774.method_1466(client.method_22683().method_4490(), key, 0, GLFW.GLFW_RELEASE, 0);
    }

    /** The text is typed, a character at a time. */
    public static void type(String text) {
        class_310 client = class_310.method_1551();
        text.codePoints().forEach(c -> client.field_1774.method_1457(client.method_22683().method_4490(), c, 0));
    }
}

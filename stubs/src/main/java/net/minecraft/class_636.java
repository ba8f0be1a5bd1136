// Stand-in for Minecraft's MultiPlayerGameMode, not the real one: the client's actions, which reach
// the server's copy of the client's player at once.
package net.minecraft;

import net.fabricmc.loader.impl.Host;

public class class_636 {
    /**
     * handleInventoryButtonClick: the server presses the button on the player's open menu of that
     * id, and the menu syncs its data when the press took.
     */
    public void method_2900(int containerId, int buttonId) {
        class_3222 player = serverPlayer();
        class_1703 menu = player.field_7512;
        if (menu != null && menu.field_7763 == containerId && menu.method_7604(player, buttonId)) menu.method_7623();
    }

    /** handleInventoryMouseClick: the server's copy of the player clicks the slot of its open menu of that id. */
    public void method_2906(int containerId, int slotId, int button, class_1713 clickType, class_1657 player) {
        class_3222 server = serverPlayer();
        if (server.field_7512 != null && server.field_7512.field_7763 == containerId) server.field_7512.method_7593(slotId, button, clickType, server);
    }

    /** useItemOn: the server's copy of the player uses the block hit with the item in that hand. */
    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        class_3222 server = serverPlayer();
        return server.field_13974.method_14262(server, server.method_37908(), server.method_5998(hand), hand, hit);
    }

    /** useItem: the server's copy of the player uses the stack in that hand, which the hand then holds as the use leaves it. */
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_3222 server = serverPlayer();
        class_1799 stack = server.method_5998(hand);
        if (stack.method_7960()) return class_1269.field_5811;
        class_1271<class_1799> used = stack.method_7909().method_7836(server.method_37908(), server, hand);
        if (used.value() != stack) server.method_6122(hand, used.value());
        return used.result();
    }

    /** interact: the server's copy of the player interacts with the server's entity that the client's stands for (Player.interactOn). */
    public class_1269 method_2905(class_1657 player, class_1297 entity, class_1268 hand) {
        class_3222 server = serverPlayer();
        class_1297 target = server.method_51469().method_14190(entity.method_5667());
        return target == null ? class_1269.field_5811 : server.method_7287(target, hand);
    }

    /** attack: the server's copy of the player attacks the server's entity that the client's stands for (Player.attack). */
    public void method_2918(class_1657 player, class_1297 entity) {
        class_3222 server = serverPlayer();
        class_1297 target = server.method_51469().method_14190(entity.method_5667());
        if (target != null) server.method_7324(target);
    }

    /** startDestroyBlock: the server's player game mode breaks the block at once, as in creative (the stand-in keeps no destroy time). */
    public boolean method_2910(class_2338 pos, class_2350 face) {
        return serverPlayer().field_13974.method_14266(pos);
    }

    /** The server's copy of the client's player. */
    static class_3222 serverPlayer() {
        return Host.server().method_3760().method_14602(class_310.method_1551().field_1724.method_5667());
    }
}

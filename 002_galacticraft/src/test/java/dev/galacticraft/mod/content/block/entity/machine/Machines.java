package dev.galacticraft.mod.content.block.entity.machine;

import dev.galacticraft.machinelib.api.menu.MenuData;

import java.util.function.Consumer;

/** Syncs machines' menus. */
final class Machines {
    private Machines() {
    }

    /** Copies each value that the server's menu data reads to the client menu's setter. */
    @SuppressWarnings("unchecked")
    static void sync(MenuData server, MenuData client) {
        for (int i = 0; i < server.entries.size(); i++) {
            ((Consumer<Object>) client.entries.get(i).setter()).accept(server.entries.get(i).getter().get());
        }
    }
}

package dev.galacticraft.api.client.tabs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;

/**
 * The tabs shown beside the player's inventory: each with its icon, what a click on it does, when
 * it is shown and the menu whose screen it stands for.
 */
public final class InventoryTabRegistry {
    public static final InventoryTabRegistry INSTANCE = new InventoryTabRegistry();

    private final List<Tab> tabs = new ArrayList<>();

    private InventoryTabRegistry() {
    }

    public record Tab(class_1799 icon, Runnable onClick, Predicate<class_1657> visible, Class<? extends class_1703> menu) {
    }

    /** A tab shown to every player. */
    public void register(class_1799 icon, Runnable onClick, Class<? extends class_1703> menu) {
        register(icon, onClick, player -> true, menu);
    }

    public void register(class_1799 icon, Runnable onClick, Predicate<class_1657> visible, Class<? extends class_1703> menu) {
        this.tabs.add(new Tab(icon, onClick, visible, menu));
    }

    /** The tabs shown to the player, in the order they were registered. */
    public List<Tab> tabs(class_1657 player) {
        return this.tabs.stream().filter(tab -> tab.visible().test(player)).toList();
    }
}

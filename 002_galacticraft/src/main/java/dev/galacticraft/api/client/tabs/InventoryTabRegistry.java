package dev.galacticraft.api.client.tabs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;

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
        /** The tab's button at that point of a screen: a grey square with its icon, whose click runs the tab's click. */
        public class_4264 button(int x, int y) {
            return new class_4264(x, y, 26, 26, class_2561.method_43473()) {
                @Override
                public void method_25306() {
                    onClick.run();
                }

                @Override
                protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
                    graphics.method_25294(x, y, x + 26, y + 26, 0xFFC6C6C6);
                    graphics.method_51427(icon, x + 5, y + 5);
                }

                @Override
                protected void method_47399(class_6382 output) {
                }
            };
        }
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

package dev.galacticraft.mod.screen;

import dev.architectury.registry.menu.MenuRegistry;
import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.api.rocket.RocketData;
import dev.galacticraft.api.rocket.RocketPaint;
import dev.galacticraft.api.rocket.part.RocketPart;
import dev.galacticraft.api.rocket.part.RocketPartTypes;
import dev.galacticraft.mod.content.block.entity.RocketWorkbenchBlockEntity;
import dev.galacticraft.mod.content.item.RocketItem;
import dev.galacticraft.mod.content.item.RocketModuleItem;
import dev.galacticraft.mod.content.rocket.RocketPrefabs;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.EitherHolder;
import net.minecraft.world.item.ItemStack;

/**
 * Slot 0 is the paint input, slots 1 to 27 the main inventory and slots 28 to 36 the hotbar.
 * quickMoveStack depends on this layout.
 */
public class RocketPaintMenu extends AbstractContainerMenu {
    public static final int WIDTH = 300;
    public static final int INVENTORY_X = 70;

    private static final List<RocketPartTypes> PARTS = List.of(RocketPartTypes.CONE, RocketPartTypes.BODY, RocketPartTypes.FIN, RocketPartTypes.ENGINE);

    public final RocketWorkbenchBlockEntity workbench;
    private final ResourceLocation returnPage;
    private int revision;

    public RocketPaintMenu(int syncId, Inventory inventory, RocketWorkbenchMenu.OpeningData opening) {
        // An absent page becomes a null return page.
        this(syncId, (RocketWorkbenchBlockEntity) inventory.player.level().getBlockEntity(opening.pos()), inventory, opening.page().orElse(null));
    }

    public RocketPaintMenu(int syncId, RocketWorkbenchBlockEntity workbench, Inventory inventory, ResourceLocation returnPage) {
        super(GCMenuTypes.ROCKET_PAINT, syncId);
        this.workbench = workbench;
        this.returnPage = returnPage;

        // Slot 0 takes one paintable rocket or rocket module at a time.
        this.addSlot(new Slot(workbench.paintInput, 0, 22, 34) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return canPaint(stack, inventory.player.registryAccess());
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.addSlot(new Slot(inventory, 9 + row * 9 + column, INVENTORY_X + column * 18, 167 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.addSlot(new Slot(inventory, column, INVENTORY_X + column * 18, 225));
        }

        // A data slot carries only 16 bits, so the int revision is sent as a low and a high half.
        // For example, 70000 (0x11170) is sent as 0x1170 and 0x0001.
        for (int shift : new int[]{0, Short.SIZE}) {
            this.addDataSlot(new DataSlot() {
                @Override
                public int get() {
                    return (RocketPaintMenu.this.revision() >>> shift) & 0xFFFF;
                }

                @Override
                public void set(int value) {
                    // Each slot overwrites only its own half and keeps the other half.
                    RocketPaintMenu.this.revision = (RocketPaintMenu.this.revision & ~(0xFFFF << shift)) | ((value & 0xFFFF) << shift);
                }
            });
        }
    }

    public int revision() {
        // The client reads the synced copy. The server reads the workbench counter directly.
        return this.workbench.getLevel().isClientSide ? this.revision : this.workbench.paintRevision;
    }

    public ItemStack input() {
        return this.workbench.paintInput.getItem(0);
    }

    public static RocketData data(ItemStack stack) {
        // Modules supply their own data. Other stacks without ROCKET_DATA count as the tier 1
        // prefab.
        return stack.getItem() instanceof RocketModuleItem module
                ? module.rocketData(stack)
                : stack.getOrDefault(GCDataComponents.ROCKET_DATA, RocketPrefabs.TIER_1);
    }

    public static boolean canPaint(ItemStack stack, HolderLookup.Provider access) {
        return !stack.isEmpty()
                && (stack.getItem() instanceof RocketItem || stack.getItem() instanceof RocketModuleItem)
                && !parts(stack, access).isEmpty();
    }

    public static List<RocketPartTypes> parts(ItemStack stack, HolderLookup.Provider access) {
        if (stack.isEmpty() || !(stack.getItem() instanceof RocketItem || stack.getItem() instanceof RocketModuleItem)) return List.of();
        RocketData data = data(stack);
        // The result keeps the PARTS order. Any other part type is never paintable.
        return PARTS.stream().filter(part -> switch (part) {
            case CONE -> paintable(data.cone(), access);
            case BODY -> paintable(data.body(), access);
            case FIN -> paintable(data.fin(), access);
            case ENGINE -> paintable(data.engine(), access);
            default -> false;
        }).toList();
    }

    private static <T extends RocketPart<?, ?>> boolean paintable(Optional<EitherHolder<T>> part, HolderLookup.Provider access) {
        // An absent, unresolvable or unbound part counts as not paintable.
        return part.flatMap(holder -> holder.unwrap(access))
                .filter(Holder::isBound)
                .map(holder -> holder.value().isPaintable())
                .orElse(false);
    }

    public boolean apply(Player player, int expectedRevision, RocketPaint paint) {
        if (player.level().isClientSide || player.containerMenu != this || !this.stillValid(player))
            return false;

        // A stale revision means the client painted an outdated view. The full state is resent so
        // it catches up.
        if (expectedRevision != this.revision() || !canPaint(this.input(), player.registryAccess())) {
            this.broadcastFullState();
            return false;
        }

        RocketData data = data(this.input());
        List<RocketPartTypes> parts = parts(this.input(), player.registryAccess());
        // Colours of parts that cannot be painted must stay as they are, or the whole request is
        // refused.
        for (RocketPartTypes part : RocketPartTypes.values()) {
            if (!parts.contains(part) && !paint.color(part).equals(data.paint().color(part))) return false;
        }
        // Paint identical to the current paint is refused, so nothing is written.
        if (paint.equals(data.paint())) return false;

        // The stack is copied and set back into the slot instead of being changed in place.
        ItemStack result = this.input().copy();
        result.set(GCDataComponents.ROCKET_DATA, data.withPaint(paint));
        this.workbench.paintInput.setItem(0, result);
        this.broadcastChanges();
        return true;
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this.workbench, player);
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Button 0 is the only button and works only on the server. It reopens the workbench menu
        // on the stored page.
        if (id != 0 || !this.stillValid(player) || !(player instanceof ServerPlayer serverPlayer)) return false;
        serverPlayer.doCloseContainer();
        MenuRegistry.openExtendedMenu(serverPlayer, this.workbench.menuOn(this.returnPage));
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (index < 0 || index >= this.slots.size()) return ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        ItemStack stack = slot.getItem();
        if (stack.isEmpty()) return ItemStack.EMPTY;
        ItemStack original = stack.copy();

        if (index == 0) {
            if (!this.moveItemStackTo(stack, 1, this.slots.size(), true)) return ItemStack.EMPTY;
        } else if (canPaint(stack, player.registryAccess())) {
            if (!this.moveItemStackTo(stack, 0, 1, false)) return ItemStack.EMPTY;
        } else if (index < 28) {
            if (!this.moveItemStackTo(stack, 28, 37, false)) return ItemStack.EMPTY;
        } else if (!this.moveItemStackTo(stack, 1, 28, false)) {
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        slot.onTake(player, stack);
        return original;
    }
}

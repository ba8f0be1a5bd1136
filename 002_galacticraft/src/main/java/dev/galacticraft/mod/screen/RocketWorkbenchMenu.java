package dev.galacticraft.mod.screen;

import dev.architectury.registry.menu.MenuRegistry;
import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.api.rocket.RocketData;
import dev.galacticraft.api.rocket.part.RocketPartTypes;
import dev.galacticraft.mod.content.block.entity.RocketWorkbenchBlockEntity;
import dev.galacticraft.mod.content.item.RocketItem;
import dev.galacticraft.mod.content.item.RocketModuleItem;
import dev.galacticraft.mod.machine.workbench.RocketRefit;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.Nullable;

/**
 * The rocket workbench's menu, open on one of its pages: the rocket being refitted, the module
 * slot, the player's inventory and the upgrade's item slots, each taking what the rocket's upgrade
 * places there. Its buttons: {@link #PAINT} opens the paint menu, which comes back to this page;
 * {@link #PUT_IN} puts the module's part into the rocket, the part it replaces coming out as a
 * module; {@link #TAKE_OUT} plus a part kind's ordinal takes that part out of the rocket into the
 * empty module slot. An upgrade going out gives its items back to the player.
 */
public class RocketWorkbenchMenu extends class_1703 {
    public static final int PAINT = 0;
    public static final int PUT_IN = 1;
    public static final int TAKE_OUT = 2;

    public final RocketWorkbenchBlockEntity workbench;
    public final @Nullable class_2960 page;

    public RocketWorkbenchMenu(int syncId, RocketWorkbenchBlockEntity workbench, class_1661 inventory, @Nullable class_2960 page) {
        super(GCMenuTypes.ROCKET_WORKBENCH, syncId);
        this.workbench = workbench;
        this.page = page;
        this.method_7621(new FilteredSlot(this.workbench.refit, 0, 26, 34, stack -> stack.method_7909() instanceof RocketItem));
        this.method_7621(new FilteredSlot(this.workbench.refit, 1, 134, 34, stack -> stack.method_7909() instanceof RocketModuleItem));
        PlainMenu.inventorySlots(inventory, 84).forEach(this::method_7621);
        for (int i = 0; i < this.workbench.upgradeItems.method_5439(); i++) {
            int slot = i;
            this.method_7621(new FilteredSlot(this.workbench.upgradeItems, slot, 62 + slot * 18, 34, stack -> RocketRefit.data(this.workbench.refit.method_5438(0))
                    .canPlaceUpgradeItem(this.workbench.method_10997().method_30349(), slot, stack, this.workbench.upgradeItems.method_54454())));
        }
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        if (!this.method_7597(player) || !(player instanceof class_3222 serverPlayer)) return false;
        if (id == PAINT) {
            serverPlayer.method_14247();
            MenuRegistry.openExtendedMenu(serverPlayer, this.workbench.paintMenu(this.page));
            return true;
        }
        class_1799 rocket = this.workbench.refit.method_5438(0);
        class_1799 module = this.workbench.refit.method_5438(1);
        if (rocket.method_7960() || id < PUT_IN || id >= TAKE_OUT + RocketPartTypes.values().length) return false;
        RocketData data = RocketRefit.data(rocket);
        RocketPartTypes part = id == PUT_IN
                ? (module.method_7960() ? null : ((RocketModuleItem) module.method_7909()).type(module))
                : (module.method_7960() && RocketRefit.hasPart(data, RocketPartTypes.values()[id - TAKE_OUT]) ? RocketPartTypes.values()[id - TAKE_OUT] : null);
        if (part == null) return false;
        if (part == RocketPartTypes.UPGRADE) {
            for (int slot = 0; slot < this.workbench.upgradeItems.method_5439(); slot++) {
                if (!this.workbench.upgradeItems.method_5438(slot).method_7960()) player.method_31548().method_7398(this.workbench.upgradeItems.method_5438(slot));
            }
            this.workbench.upgradeItems.method_5448();
        }
        class_1799 refitted = rocket.method_7972();
        refitted.method_57379(GCDataComponents.ROCKET_DATA, RocketRefit.replace(data, part, module));
        this.workbench.refit.method_5447(1, RocketRefit.module(data, part));
        this.workbench.refit.method_5447(0, refitted);
        return true;
    }

    /** Shift-click: a refit or upgrade slot's stack goes into the inventory, an inventory stack into the refit or upgrade slot that takes it. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        if (stack.method_7960() || !(index < 2 || index >= 38 ? this.method_7616(stack, 2, 38, true)
                : this.method_7616(stack, 0, 2, false) || this.method_7616(stack, 38, this.field_7761.size(), false))) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();
        return original;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return class_1263.method_49105(this.workbench, player);
    }

    /** What a client's menu opens with: where the workbench is, and the page. */
    public record OpeningData(class_2338 pos, Optional<class_2960> page) {
        public static final class_9139<ByteBuf, OpeningData> STREAM_CODEC = class_9139.method_56435(
                class_2338.field_48404, OpeningData::pos,
                class_9135.method_56382(class_2960.field_48267), OpeningData::page,
                OpeningData::new);
    }
}

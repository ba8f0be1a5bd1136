// Stand-in for the machine library's MachineMenu, not the real one: a machine's menu, holding its
// machine and player, on the server from the machine and on the client from the machine at a
// position in the player's level. Its slots are the machine's item slots, then the player's
// inventory; it shows the machine's tanks, energy and state.
package dev.galacticraft.machinelib.api.menu;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.machinelib.api.machine.MachineState;
import dev.galacticraft.machinelib.api.machine.RedstoneMode;
import dev.galacticraft.machinelib.api.storage.MachineEnergyStorage;
import dev.galacticraft.machinelib.api.storage.slot.ItemResourceSlot;
import dev.galacticraft.machinelib.api.transfer.TransferType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3917;

public class MachineMenu<T extends MachineBlockEntity> extends class_1703 {
    public final class_3917<?> type;
    public final int syncId;
    protected final class_1657 player;
    public final T be;
    public final MenuData data = new MenuData();
    public final List<Tank> tanks = new ArrayList<>();
    public final MachineEnergyStorage energyStorage;
    public final MachineState state;
    public RedstoneMode redstoneMode = RedstoneMode.IGNORE;

    public MachineMenu(class_3917<? extends MachineMenu<T>> type, int syncId, class_1657 player, T machine) {
        super(type, syncId);
        this.type = type;
        this.syncId = syncId;
        this.player = player;
        this.be = machine;
        this.energyStorage = machine.energyStorage();
        this.state = new MachineState(machine);
        for (int i = 0; i < machine.fluidStorage().size(); i++) this.tanks.add(new Tank(machine.fluidStorage().slot(i), i));
        for (int i = 0; i < machine.itemStorage().size(); i++) this.method_7621(new MachineSlot(machine.itemStorage().slot(i), i));
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < 36; i++) this.method_7621(new class_1735(inventory, (i + 9) % 36, 8 + i % 9 * 18, i < 27 ? 84 + i / 9 * 18 : 142));
        this.registerData(this.data);
    }

    @SuppressWarnings("unchecked")
    public MachineMenu(class_3917<? extends MachineMenu<T>> type, int syncId, class_1661 inventory, class_2338 pos, int invX, int invY) {
        this(type, syncId, inventory.field_7546, (T) inventory.field_7546.method_37908().method_8321(pos));
    }

    public void registerData(MenuData data) {
    }

    /** broadcastChanges: each synced value reaches the menu's client copy, which in the stand-in is this menu. */
    public void method_7623() {
        this.data.entries.forEach(MenuData.Entry::sync);
    }

    /** quickMoveStack: a machine slot's stack into the player's inventory, or the inventory's into the machine slots that take it. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        class_1799 stack = slot.method_7677();
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 original = stack.method_7972();
        int machineSlots = this.be.itemStorage().size();
        boolean moved = index < machineSlots ? this.method_7616(stack, machineSlots, this.field_7761.size(), true) : this.method_7616(stack, 0, machineSlots, false);
        if (!moved) return class_1799.field_8037;
        slot.method_53512(stack.method_7960() ? class_1799.field_8037 : stack);
        return original;
    }

    /** A machine's item slot in its menu: what its filter takes, up to its capacity; an output slot takes nothing from the player. */
    private static final class MachineSlot extends class_1735 {
        private final ItemResourceSlot slot;

        MachineSlot(ItemResourceSlot slot, int index) {
            super(null, index, slot.x(), slot.y());
            this.slot = slot;
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return this.slot.transferType() != TransferType.OUTPUT && this.slot.canInsert(stack.method_7909(), stack.method_57380(), 1);
        }

        @Override
        public int method_7675() {
            return this.slot.capacity();
        }

        @Override
        public class_1799 method_7677() {
            return this.slot.stack();
        }

        @Override
        public void method_53512(class_1799 stack) {
            this.slot.set(stack);
        }

        @Override
        public void method_7668() {
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}

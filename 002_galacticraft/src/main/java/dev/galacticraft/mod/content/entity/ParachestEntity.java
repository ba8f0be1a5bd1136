package dev.galacticraft.mod.content.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

/**
 * A chest that drops a rocket's cargo and fuel under a parachute of its colour, falling slowly
 * until it rests on the ground.
 */
public class ParachestEntity extends class_1297 {
    private class_2371<class_1799> cargo = class_2371.method_10211();
    private class_1767 color = class_1767.field_7952;
    private long fuel;

    public ParachestEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    /** Takes a copy of the stacks, so the list given can be cleared. */
    public ParachestEntity(class_1299<?> type, class_3218 level, class_2371<class_1799> cargo, class_1767 color, long fuel) {
        this(type, level);
        this.cargo = copyOf(cargo);
        this.color = color;
        this.fuel = fuel;
    }

    /** A list of copies of the stacks, of the same size. */
    public static class_2371<class_1799> copyOf(class_2371<class_1799> stacks) {
        class_2371<class_1799> copy = class_2371.method_10213(stacks.size(), class_1799.field_8037);
        for (int i = 0; i < stacks.size(); i++) {
            copy.set(i, stacks.get(i).method_7972());
        }
        return copy;
    }

    public class_2371<class_1799> getCargo() {
        return this.cargo;
    }

    public class_1767 getColor() {
        return this.color;
    }

    public long getFuel() {
        return this.fuel;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /** Sinks 0.35 blocks a tick under its parachute until it stands on the ground. */
    @Override
    public void method_5773() {
        super.method_5773();
        this.method_18800(0.0, this.method_24828() ? 0.0 : -0.35, 0.0);
        this.method_5784(class_1313.field_6308, this.method_18798());
    }

    @Override
    protected void method_5652(class_2487 tag) {
        tag.method_10569("CargoSize", this.cargo.size());
        class_1262.method_5426(tag, this.cargo, this.method_56673());
        tag.method_10582("Color", this.color.name());
        tag.method_10544("Fuel", this.fuel);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        this.cargo = class_2371.method_10213(tag.method_10550("CargoSize"), class_1799.field_8037);
        class_1262.method_5429(tag, this.cargo, this.method_56673());
        this.color = class_1767.valueOf(tag.method_10558("Color"));
        this.fuel = tag.method_10537("Fuel");
    }
}

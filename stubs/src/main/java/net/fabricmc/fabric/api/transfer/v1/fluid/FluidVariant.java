// Stand-in for Fabric API's FluidVariant, not the real one: a fluid with its components, equal to
// any other of the same fluid and components.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import java.util.Objects;

import net.minecraft.class_3611;
import net.minecraft.class_9326;

public final class FluidVariant {
    private final class_3611 fluid;
    private final class_9326 components;

    private FluidVariant(class_3611 fluid, class_9326 components) {
        this.fluid = fluid;
        this.components = components;
    }

    public static FluidVariant of(class_3611 fluid) {
        return of(fluid, class_9326.field_49588);
    }

    public static FluidVariant of(class_3611 fluid, class_9326 components) {
        return new FluidVariant(fluid, components);
    }

    public class_3611 getFluid() {
        return this.fluid;
    }

    public class_9326 getComponents() {
        return this.components;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FluidVariant variant && variant.fluid == this.fluid && variant.components.equals(this.components);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.fluid, this.components);
    }
}

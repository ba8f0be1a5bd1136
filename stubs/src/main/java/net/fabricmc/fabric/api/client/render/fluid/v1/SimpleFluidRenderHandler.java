// Stand-in for Fabric API's SimpleFluidRenderHandler, not the real one: a fluid drawn with a still
// and a flowing texture of the block atlas, untinted.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.function.Function;

import net.minecraft.class_1058;
import net.minecraft.class_1723;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3610;

public class SimpleFluidRenderHandler implements FluidRenderHandler {
    protected final class_2960 stillTexture;
    protected final class_2960 flowingTexture;

    public SimpleFluidRenderHandler(class_2960 stillTexture, class_2960 flowingTexture) {
        this.stillTexture = stillTexture;
        this.flowingTexture = flowingTexture;
    }

    @Override
    public class_1058[] getFluidSprites(class_1920 view, class_2338 pos, class_3610 state) {
        Function<class_2960, class_1058> atlas = class_310.method_1551().method_1549(class_1723.field_21668);
        return new class_1058[]{atlas.apply(this.stillTexture), atlas.apply(this.flowingTexture)};
    }
}

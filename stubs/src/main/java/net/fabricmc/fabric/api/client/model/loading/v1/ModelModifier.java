// Stand-in for Fabric API's ModelModifier, not the real one: only the change made to a model once
// it is baked.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class ModelModifier {
    private ModelModifier() {
    }

    @FunctionalInterface
    public interface AfterBake {
        @Nullable
        class_1087 modifyModelAfterBake(@Nullable class_1087 model, Context context);

        @FunctionalInterface
        interface Context {
            /** The id of the model's file. */
            class_2960 resourceId();
        }
    }
}

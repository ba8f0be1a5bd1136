// Stand-in for Fabric API's DataGeneratorEntrypoint, not the real one: the host runs its registry
// bootstraps to build the data-driven registries, as the data generator would have written them.
package net.fabricmc.fabric.api.datagen.v1;

import net.minecraft.class_7877;

public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator generator);

    default void buildRegistry(class_7877 registryBuilder) {
    }
}

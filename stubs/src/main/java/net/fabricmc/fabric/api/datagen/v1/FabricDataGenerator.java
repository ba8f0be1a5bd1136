// Stand-in for Fabric API's FabricDataGenerator, not the real one: the host writes no data files.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}

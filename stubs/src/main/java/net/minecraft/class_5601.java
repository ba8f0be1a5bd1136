// Stand-in for Minecraft's ModelLayerLocation, not the real one: names one layer of a model.
package net.minecraft;

public final class class_5601 {
    private final class_2960 model;
    private final String layer;

    public class_5601(class_2960 model, String layer) {
        this.model = model;
        this.layer = layer;
    }
}

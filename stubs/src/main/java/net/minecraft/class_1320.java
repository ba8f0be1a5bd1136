// Stand-in for Minecraft's Attribute, not the real one: a mob attribute, known by its description id.
package net.minecraft;

public class class_1320 {
    private final String descriptionId;

    protected class_1320(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    @Override
    public String toString() {
        return this.descriptionId;
    }
}

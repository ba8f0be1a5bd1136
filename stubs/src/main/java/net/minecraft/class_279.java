// Stand-in for Minecraft's PostChain, not the real one: a chain of post-processing passes.
package net.minecraft;

public class class_279 implements AutoCloseable {
    /** The effect it was built from: a chain is built for every effect asked for; one whose file the
     *  resources hold takes its targets (the screen's size) and passes from it, any other has none. */
    public final class_2960 effect;
    /** Its size, set by resize. */
    public int width, height;

    /** The passes, in order, and the named targets they read and write. */
    private final java.util.List<class_283> field_1497 = new java.util.ArrayList<>();
    private final java.util.Map<String, class_276> targets = new java.util.HashMap<>();

    public class_279(class_1060 textureManager, class_5912 resources, class_276 screenTarget, class_2960 effect) throws java.io.IOException {
        this.effect = effect;
        this.width = screenTarget.field_1482;
        this.height = screenTarget.field_1481;
        var file = resources.method_14486(effect);
        if (file.isEmpty()) return;
        try (var reader = file.get().method_43039()) {
            var json = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
            json.getAsJsonArray("targets").forEach(name -> this.targets.put(name.getAsString(), new class_6367(this.width, this.height, true, false)));
            json.getAsJsonArray("passes").forEach(pass -> this.field_1497.add(new class_283()));
        }
    }

    /** resize */
    public void method_1259(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getTempTarget */
    public class_276 method_1264(String name) {
        return this.targets.get(name);
    }

    /** process */
    public void method_1258(float partialTicks) {
        this.field_1497.forEach(pass -> pass.method_1293(partialTicks));
    }

    @Override
    public void close() {
    }
}

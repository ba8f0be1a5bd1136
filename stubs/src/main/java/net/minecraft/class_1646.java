// Stand-in for Minecraft's Villager, not the real one: a living entity with its own save data
// hooks (it keeps none of the game's villager data: nothing of it is called).
package net.minecraft;

public class class_1646 extends class_1309 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 level) {
        super(type, level);
    }

    /** createAttributes: a villager's attributes, a mob's in the stand-in. */
    public static class_5132.class_5133 method_26955() {
        return class_1308.method_26828();
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
    }
}

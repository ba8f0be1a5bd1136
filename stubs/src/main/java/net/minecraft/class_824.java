// Stand-in for Minecraft's BlockEntityRenderDispatcher, not the real one: the block entity renderers by
// type, made from the registered providers as the client's resources load.
package net.minecraft;

import java.util.Map;

public class class_824 implements class_4013 {
    /** renderers */
    private Map<class_2591<?>, class_827<?>> field_4345 = Map.of();

    /** onResourceManagerReload: the renderers are made again from the registered providers. */
    @Override
    public void method_14491(class_3300 resourceManager) {
        this.field_4345 = class_5616.method_32146(new class_5614.class_5615());
    }

    /** getRenderer: the renderer of the block entity's type, if one is registered. */
    @SuppressWarnings("unchecked")
    public <E extends class_2586> class_827<E> method_3550(E blockEntity) {
        return (class_827<E>) this.field_4345.get(blockEntity.method_11017());
    }
}

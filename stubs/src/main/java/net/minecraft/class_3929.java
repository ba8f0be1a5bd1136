// Stand-in for Minecraft's MenuScreens, not the real one: the screen makers registered by menu type;
// a menu that opens for the client's player opens its type's screen on the client. The game's own
// screens are registered as the class loads: a chest's three rows open the container screen.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    /** SCREENS */
    private static final Map<class_3917<?>, class_3930<?, ?>> field_17409 = new HashMap<>();

    static {
        method_17542(class_3917.field_17326, class_476::new);
    }

    /** create: opens the screen of the type, if one is registered, on the client's open menu. */
    public static <T extends class_1703> void method_17541(class_3917<T> type, class_310 client, int containerId, class_2561 title) {
        @SuppressWarnings("unchecked")
        class_3930<T, ?> constructor = (class_3930<T, ?>) field_17409.get(type);
        if (constructor != null) constructor.method_17543(title, type, client, containerId);
    }

    /** register */
    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> constructor) {
        field_17409.put(type, constructor);
    }

    /** ScreenConstructor */
    public interface class_3930<T extends class_1703, U extends class_437 & class_3936<T>> {
        /** fromPacket: the screen of the client's open menu (the server's menu in the stand-in). */
        @SuppressWarnings("unchecked")
        default void method_17543(class_2561 title, class_3917<T> type, class_310 client, int containerId) {
            class_1661 inventory = client.field_1724.method_31548();
            client.method_1507(create((T) client.field_1724.field_7512, inventory, title));
        }

        U create(T menu, class_1661 inventory, class_2561 title);
    }
}

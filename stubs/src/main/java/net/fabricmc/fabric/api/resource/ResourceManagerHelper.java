// Stand-in for Fabric API's ResourceManagerHelper, not the real one: the reload listeners of the
// client's resources or of the server's data, which run in the order they were registered when
// those load.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_4013;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);
    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper() {
    }

    public static ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        this.listeners.add(listener);
    }

    /** Not Fabric's: the host runs the listeners as these resources load. */
    public void reload(class_3300 manager) {
        for (IdentifiableResourceReloadListener listener : this.listeners) {
            if (listener instanceof class_4013 synchronous) synchronous.method_14491(manager);
        }
    }
}

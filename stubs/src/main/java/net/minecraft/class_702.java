// Stand-in for Minecraft's ParticleEngine, not the real one: the client's particles. It holds the
// provider registered for each particle type and makes a particle with it in the client's level;
// the stand-in client draws nothing and keeps no particle it made, only the options of each asked for.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_702 {
    /** The providers by particle type, as the client registers them. */
    public final Map<class_2396<?>, class_707<?>> providers = new HashMap<>();
    /** The options of each particle asked for, in order, kept as plain records. */
    public final java.util.List<class_2394> added = new java.util.ArrayList<>();

    /** createParticle: the particle that its type's provider makes, or null when none is registered or it makes none. */
    @SuppressWarnings("unchecked")
    public class_703 method_3056(class_2394 options, double x, double y, double z, double dx, double dy, double dz) {
        this.added.add(options);
        class_707<class_2394> provider = (class_707<class_2394>) this.providers.get(options.method_10295());
        return provider == null ? null : provider.method_3090(options, class_310.method_1551().field_1687, x, y, z, dx, dy, dz);
    }
}

// Stand-in for Minecraft's ParticleEngine, not the real one: the client's particles. It holds the
// provider registered for each particle type and makes a particle with it in the client's level,
// keeping the options of each asked for and the particles made (the stand-in client ticks and draws none).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_702 {
    /** The providers by particle type, as the client registers them. */
    public final Map<class_2396<?>, class_707<?>> providers = new HashMap<>();
    /** The options of each particle asked for, in order, kept as plain records. */
    public final List<class_2394> added = new ArrayList<>();
    /** The particles made, in order. */
    public final List<class_703> made = new ArrayList<>();

    /** createParticle: the particle that its type's provider makes, or null when none is registered or it makes none. */
    @SuppressWarnings("unchecked")
    public class_703 method_3056(class_2394 options, double x, double y, double z, double dx, double dy, double dz) {
        this.added.add(options);
        class_707<class_2394> provider = (class_707<class_2394>) this.providers.get(options.method_10295());
        class_703 particle = provider == null ? null : provider.method_3090(options, class_310.method_1551().field_1687, x, y, z, dx, dy, dz);
        if (particle != null) this.made.add(particle);
        return particle;
    }
}

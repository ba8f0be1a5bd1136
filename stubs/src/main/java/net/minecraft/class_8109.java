// Stand-in for Minecraft's DamageSources, not the real one: the damages of the types in a level's
// damage type registry (a type of the game's own data, which the host does not hold, by its key
// alone); only those that the mod names.
package net.minecraft;

public class class_8109 {
    private final class_2378<class_8110> types;

    public class_8109(class_5455 registries) {
        this.types = registries.method_30530(class_7924.field_42534);
    }

    private class_1282 source(String path) {
        return source(path, null);
    }

    private class_1282 source(String path, class_1297 entity) {
        class_5321<class_8110> key = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", path));
        // A type of the game's own data, which the host does not hold: a holder of the key alone.
        return new class_1282(this.types.method_40264(key).<class_6880<class_8110>>map(h -> h).orElseGet(() -> new class_6880.class_6883<>(key, null)), entity);
    }

    /** source: a damage of a type in the registry. */
    public class_1282 method_48795(class_5321<class_8110> key) {
        return new class_1282(this.types.method_40264(key).orElseThrow(() -> new IllegalStateException("Missing damage type " + key.method_29177())));
    }

    /** mobAttack */
    public class_1282 method_48812(class_1309 mob) {
        return source("mob_attack", mob);
    }

    /** playerAttack */
    public class_1282 method_48802(class_1657 player) {
        return source("player_attack", player);
    }

    /** hotFloor */
    public class_1282 method_48820() {
        return source("hot_floor");
    }

    /** fall */
    public class_1282 method_48827() {
        return source("fall");
    }

    /** dryOut */
    public class_1282 method_48834() {
        return source("dry_out");
    }

    /** lightningBolt */
    public class_1282 method_48809() {
        return source("lightning_bolt");
    }

    /** indirectMagic */
    public class_1282 method_48815(class_1297 source, class_1297 cause) {
        return source("indirect_magic", cause);
    }

    /** lava */
    public class_1282 method_48817() {
        return source("lava");
    }

    /** thrown: a damage by a thrown entity; the stand-in's damages keep only their type. */
    public class_1282 method_48811(class_1297 projectile, class_1297 owner) {
        return source("thrown");
    }
}

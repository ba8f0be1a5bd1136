// Stand-in for Minecraft's DensityFunction, not the real one: a function of a block position, the
// visitor that rebuilds a tree of them, and the codec that reads one by its registered type.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import org.jetbrains.annotations.Nullable;

public interface class_6910 {
    /** HOLDER_HELPER_CODEC: a number is a constant, an object names its type under "type". */
    Codec<class_6910> field_37059 = new Codec<>() {
        @Override
        public DataResult<class_6910> decode(JsonElement input) {
            if (input.isJsonPrimitive() && input.getAsJsonPrimitive().isNumber()) return DataResult.success(new DensityConstant(input.getAsDouble()));
            if (!input.isJsonObject() || !input.getAsJsonObject().has("type")) return DataResult.error(() -> "Not a density function: " + input);
            class_2960 type = class_2960.method_60654(input.getAsJsonObject().get("type").getAsString());
            MapCodec<? extends class_6910> codec = class_7923.field_41160.method_10223(type);
            if (codec == null) return DataResult.error(() -> "Unknown density function type: " + type);
            return codec.decode(input.getAsJsonObject()).map(f -> f);
        }

        @Override
        @SuppressWarnings("unchecked")
        public DataResult<JsonElement> encode(class_6910 value) {
            if (value instanceof DensityConstant constant) return DataResult.success(new com.google.gson.JsonPrimitive(constant.value()));
            MapCodec<class_6910> codec = (MapCodec<class_6910>) value.method_41062().codec();
            JsonObject object = new JsonObject();
            object.addProperty("type", class_7923.field_41160.method_10221(codec).toString());
            return codec.encode(value, object).map(o -> o);
        }
    };

    double method_40464(class_6912 context);

    class_6910 method_40469(class_6915 visitor);

    double comp_377();

    double comp_378();

    class_7243<? extends class_6910> method_41062();

    /** clamp */
    default class_6910 method_40468(double min, double max) {
        return class_6916.clamp(this, min, max);
    }

    /** abs */
    default class_6910 method_40471() {
        return class_6916.abs(this);
    }

    /** FunctionContext: the block being computed. */
    interface class_6912 {
        int comp_371();

        int comp_372();

        int comp_373();
    }

    /** A block position as a function context. */
    static class_6912 point(int x, int y, int z) {
        return new class_6912() {
            public int comp_371() { return x; }
            public int comp_372() { return y; }
            public int comp_373() { return z; }
        };
    }

    /** SimpleFunction: a function with no children. */
    interface class_6913 extends class_6910 {
        @Override
        default class_6910 method_40469(class_6915 visitor) {
            return visitor.apply(this);
        }
    }

    /** Visitor: rebuilds each function of a tree, and binds each noise. */
    interface class_6915 {
        class_6910 apply(class_6910 function);

        default class_7270 method_42358(class_7270 noise) {
            return noise;
        }
    }

    /** NoiseHolder: a noise's parameters and, once bound, the noise itself. */
    record class_7270(class_6880<class_5216.class_5487> comp_662, @Nullable class_5216 comp_663) {
        /** Written as the id of the noise parameters; read unbound. */
        public static final Codec<class_7270> field_38248 = class_5321.method_39154(class_7924.field_41244)
                .xmap(key -> new class_7270(new class_6880.class_6883<>(key, null), null), holder -> holder.comp_662().method_40230().orElseThrow());
    }
}

// Stand-in for Minecraft's NoneFeatureConfiguration, not the real one: the settings of a feature that
// takes none.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class class_3111 implements class_3037 {
    /** INSTANCE */
    public static final class_3111 field_24894 = new class_3111();
    /** CODEC: any value reads as the one instance, which writes as an empty object. */
    public static final Codec<class_3111> field_24893 = new Codec<>() {
        @Override
        public DataResult<class_3111> decode(JsonElement json) {
            return DataResult.success(field_24894);
        }

        @Override
        public DataResult<JsonElement> encode(class_3111 value) {
            return DataResult.success(new JsonObject());
        }
    };
}

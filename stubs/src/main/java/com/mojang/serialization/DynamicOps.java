// Stand-in for DataFixerUpper's DynamicOps, not the real one: converts a format's values to and
// from the gson tree that the stand-in codecs read and write.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface DynamicOps<T> {
    JsonElement toJson(T value);

    T fromJson(JsonElement json);
}

// Stand-in for DataFixerUpper's MapCodec, not the real one: reads a value from the keys of a JSON
// object and writes it into one; a record's fields, or a whole record.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(JsonObject map);

    /** Adds the value's keys to the map and returns it. */
    public abstract DataResult<JsonObject> encode(A value, JsonObject map);

    /** A field of a record codec, read from the record by the getter. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** The codec of a whole JSON object holding these keys. */
    public Codec<A> codec() {
        return new Codec<>() {
            @Override
            public DataResult<A> decode(JsonElement json) {
                return json instanceof JsonObject map ? MapCodec.this.decode(map) : DataResult.error(() -> "Not a JSON object: " + json);
            }

            @Override
            public DataResult<JsonElement> encode(A value) {
                return MapCodec.this.encode(value, new JsonObject()).map(map -> map);
            }
        };
    }

    public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(map -> decode(map).map(to), (value, map) -> encode(from.apply(value), map));
    }

    /** Reads no keys and writes none; decoding always gives a new value from the supplier. */
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return of(map -> DataResult.success(value.get()), (ignored, map) -> DataResult.success(map));
    }

    static <A> MapCodec<A> of(Function<JsonObject, DataResult<A>> decoder, BiFunction<A, JsonObject, DataResult<JsonObject>> encoder) {
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonObject map) {
                return decoder.apply(map);
            }

            @Override
            public DataResult<JsonObject> encode(A value, JsonObject map) {
                return encoder.apply(value, map);
            }
        };
    }
}

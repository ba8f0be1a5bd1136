// Stand-in for Minecraft's NbtUtils, not the real one: block positions and UUIDs as int-array tags.
package net.minecraft;

import java.util.Optional;

public final class class_2512 {
    private class_2512() {
    }

    public static class_2520 method_10692(class_2338 pos) {
        return new class_2495(new int[]{pos.method_10263(), pos.method_10264(), pos.method_10260()});
    }

    public static Optional<class_2338> method_10691(class_2487 tag, String key) {
        int[] xyz = tag.method_10561(key);
        return xyz.length == 3 ? Optional.of(new class_2338(xyz[0], xyz[1], xyz[2])) : Optional.empty();
    }

    /** createUUID: four ints, most significant first. */
    public static class_2495 method_25929(java.util.UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        return new class_2495(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    /** loadUUID: from the four ints of an int-array tag. */
    public static java.util.UUID method_25930(class_2520 tag) {
        int[] ints = ((class_2495) tag).ints();
        if (ints.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + ints.length + ".");
        return new java.util.UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }
}

// Stand-in for LWJGL's MemoryUtil, not the real one: off-heap buffers without LWJGL's natives, which
// the host lacks. A buffer is one of the JDK's direct buffers, in the platform's byte order; the
// garbage collector frees it.
package org.lwjgl.system;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MemoryUtil {
    private MemoryUtil() {
    }

    public static ByteBuffer memAlloc(int size) {
        return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }

    public static void memFree(Buffer buffer) {
    }

    /** Sets the buffer's remaining bytes to the value. */
    public static void memSet(ByteBuffer buffer, int value) {
        for (int i = buffer.position(); i < buffer.limit(); i++) buffer.put(i, (byte) value);
    }
}

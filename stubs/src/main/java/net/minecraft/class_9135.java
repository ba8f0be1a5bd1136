// Stand-in for Minecraft's ByteBufCodecs, not the real one: the codecs of plain values that the
// mod calls, on a netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public interface class_9135 {
    /** VAR_INT: seven bits a byte, low bits first, the top bit set on every byte but the last; at most five bytes. */
    class_9139<ByteBuf, Integer> field_48550 = new class_9139<>() {
        @Override
        public Integer decode(ByteBuf buf) {
            int value = 0;
            for (int shift = 0; shift < 35; shift += 7) {
                byte b = buf.readByte();
                value |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return value;
            }
            throw new IllegalArgumentException("VarInt too big");
        }

        @Override
        public void encode(ByteBuf buf, Integer value) {
            int rest = value;
            while ((rest & ~0x7F) != 0) {
                buf.writeByte(rest & 0x7F | 0x80);
                rest >>>= 7;
            }
            buf.writeByte(rest);
        }
    };
    /** FLOAT: four bytes. */
    class_9139<ByteBuf, Float> field_48552 = new class_9139<>() {
        @Override
        public Float decode(ByteBuf buf) {
            return buf.readFloat();
        }

        @Override
        public void encode(ByteBuf buf, Float value) {
            buf.writeFloat(value);
        }
    };
}

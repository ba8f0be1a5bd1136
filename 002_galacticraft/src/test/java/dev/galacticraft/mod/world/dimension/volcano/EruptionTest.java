package dev.galacticraft.mod.world.dimension.volcano;

import dev.galacticraft.mod.network.s2c.VolcanoSyncPayload;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class EruptionTest {
    @Test
    void theSyncPayloadCarriesAtMostSixtyFourVolcanoes() {
        List<VolcanoSyncPayload.Entry> entries = new ArrayList<>();
        for (int i = 0; i < 64; i++) entries.add(new VolcanoSyncPayload.Entry(i, i, -i, 300_000 + i, (byte) 1, (byte) 2, 0.5F, 90F));
        ByteBuf buf = Unpooled.buffer();
        VolcanoSyncPayload.STREAM_CODEC.encode(buf, new VolcanoSyncPayload(entries));
        assertEquals(new VolcanoSyncPayload(entries), VolcanoSyncPayload.STREAM_CODEC.decode(buf));
        assertFalse(buf.isReadable());

        entries.add(new VolcanoSyncPayload.Entry(64, 0, 0, 0, (byte) 0, (byte) 0, 0F, 0F));
        assertThrows(IllegalArgumentException.class, () -> VolcanoSyncPayload.STREAM_CODEC.encode(Unpooled.buffer(), new VolcanoSyncPayload(entries)));
    }
}

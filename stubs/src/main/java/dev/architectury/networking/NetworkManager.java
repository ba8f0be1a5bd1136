// Stand-in for Architectury's NetworkManager, not the real one: carries each payload from one side
// to the other in this one process. The payload is encoded with the stream codec registered for
// its type on that side into a netty buffer, and decoded into a new payload, which the receiver
// registered for its type on that side gets; with no such receiver it is dropped. A payload sent to
// a player reaches the S2C receivers when the host's client plays as that player, with the client's
// own player as the context's player (else no client of that player is here, and it is dropped). The
// client sends to the server as the server's player that has its own player's UUID. Work queued by a
// receiver runs at once.
package dev.architectury.networking;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class NetworkManager {
    private static final Map<Side, Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>>> CODECS = new EnumMap<>(Side.class);
    private static final Map<Side, Map<class_8710.class_9154<?>, NetworkReceiver<?>>> RECEIVERS = new EnumMap<>(Side.class);

    private NetworkManager() {
    }

    public enum Side {
        S2C, C2S
    }

    @FunctionalInterface
    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public interface PacketContext {
        class_1657 getPlayer();

        void queue(Runnable runnable);
    }

    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
        CODECS.computeIfAbsent(side, s -> new HashMap<>()).put(type, codec);
        RECEIVERS.computeIfAbsent(side, s -> new HashMap<>()).put(type, receiver);
    }

    /** Declares a payload type that the server sends, with its codec. */
    public static <T extends class_8710> void registerS2CPayloadType(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec) {
        CODECS.computeIfAbsent(Side.S2C, s -> new HashMap<>()).put(type, codec);
    }

    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        carry(Side.S2C, payload, player);
    }

    public static void sendToPlayers(Iterable<class_3222> players, class_8710 payload) {
        for (class_3222 player : players) sendToPlayer(player, payload);
    }

    public static void sendToServer(class_8710 payload) {
        class_746 own = class_310.method_1551().field_1724;
        class_3222 sender = own == null ? null : Host.server().method_3760().method_14602(own.method_5667());
        if (sender == null) throw new IllegalStateException("The client is not connected to the server");
        carry(Side.C2S, payload, sender);
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> void carry(Side side, T payload, class_1657 player) {
        class_8710.class_9154<?> type = payload.method_56479();
        class_9139<? super class_9129, T> codec = (class_9139<? super class_9129, T>) CODECS.getOrDefault(side, Map.of()).get(type);
        if (codec == null) throw new IllegalArgumentException("No " + side + " payload type " + type.comp_2242() + " is registered");
        class_9129 buf = new class_9129();
        T received;
        try {
            codec.encode(buf, payload);
            received = codec.decode(buf);
            if (buf.isReadable()) throw new IllegalStateException("Payload " + type.comp_2242() + " left " + buf.readableBytes() + " bytes unread");
        } finally {
            buf.release();
        }
        NetworkReceiver<T> receiver = (NetworkReceiver<T>) RECEIVERS.getOrDefault(side, Map.of()).get(type);
        class_746 own = class_310.method_1551().field_1724;
        class_1657 receiving = side == Side.C2S ? player : own != null && own.method_5667().equals(player.method_5667()) ? own : null;
        if (receiver == null || receiving == null) return;
        receiver.receive(received, new PacketContext() {
            @Override
            public class_1657 getPlayer() {
                return receiving;
            }

            @Override
            public void queue(Runnable runnable) {
                runnable.run();
            }
        });
    }
}

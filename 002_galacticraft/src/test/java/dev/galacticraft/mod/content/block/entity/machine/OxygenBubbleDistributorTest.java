package dev.galacticraft.mod.content.block.entity.machine;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.api.gas.Gases;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.accessor.GCLevelAccessor;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.machine.GCMachineStatuses;
import dev.galacticraft.mod.network.c2s.BubbleMaxPayload;
import dev.galacticraft.mod.network.s2c.BubbleSizePayload;
import dev.galacticraft.mod.network.s2c.BubbleUpdatePayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

import static dev.galacticraft.mod.Play.place;
import static dev.galacticraft.mod.Play.ticks;
import static org.junit.jupiter.api.Assertions.*;

class OxygenBubbleDistributorTest {
    @Test
    void theBubbleGrowsAsTheClientSeesAndItsMaximumComesFromTheClientsMenu() {
        class_3218 overworld = Host.server().method_30002();
        class_2338 pos = new class_2338(100, 210, 300);
        OxygenBubbleDistributorBlockEntity distributor = place(overworld, pos, GCBlocks.OXYGEN_BUBBLE_DISTRIBUTOR);
        class_3222 player = Play.join(overworld, 100, 212, 300);
        List<BubbleSizePayload> sizes = new ArrayList<>();
        List<BubbleUpdatePayload> updates = new ArrayList<>();
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, BubbleSizePayload.TYPE, BubbleSizePayload.STREAM_CODEC, (payload, context) -> {
            sizes.add(payload);
            context.queue(payload.handle(context));
        });
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, BubbleUpdatePayload.TYPE, BubbleUpdatePayload.STREAM_CODEC, (payload, context) -> {
            updates.add(payload);
            context.queue(payload.handle(context));
        });

        distributor.energyStorage().setEnergy(1000);
        distributor.fluidStorage().slot(OxygenBubbleDistributorBlockEntity.OXYGEN_TANK).insert(Gases.OXYGEN, 1000);
        ticks(20);
        OxygenBubbleDistributorBlockEntity clientCopy = (OxygenBubbleDistributorBlockEntity) class_310.method_1551().field_1687.method_8321(pos);
        assertSame(GCMachineStatuses.DISTRIBUTING, distributor.getStatus());
        assertEquals(2.0, distributor.getSize(), 1e-9);
        assertEquals(distributor.getSize(), clientCopy.getSize());
        assertEquals(20, sizes.size());
        assertEquals(new BubbleSizePayload(pos, distributor.getSize()), sizes.get(19));
        assertTrue(((GCLevelAccessor) overworld).galacticraft$getBubbleManager().covers(pos.method_10069(0, 3, 0), null));

        // The screen that using it opens sends the size typed into its box.
        Play.use(pos);
        class_437 screen = class_310.method_1551().field_1755;
        Play.click(screen.method_25396().get(0));
        Play.type("3");
        Play.click(screen.method_25396().get(1));
        assertEquals(3, distributor.getTargetSize());
        assertEquals(List.of(new BubbleUpdatePayload(pos, 3, distributor.getSize(), true)), updates);
        // The update reaches the client's own copy of the distributor.
        assertEquals(3, clientCopy.getTargetSize());
    }

    @Test
    void aMaximumFromAPlayerWithoutTheMenuOpenIsDroppedAndWithoutOxygenTheBubbleShrinks() {
        class_3218 overworld = Host.server().method_30002();
        class_2338 pos = new class_2338(120, 210, 300);
        OxygenBubbleDistributorBlockEntity distributor = place(overworld, pos, GCBlocks.OXYGEN_BUBBLE_DISTRIBUTOR);
        class_3222 player = Host.server().join(overworld, 120, 212, 300);
        sendMaximum(player, 3);
        assertEquals(10, distributor.getTargetSize());

        distributor.setSize(1.0);
        distributor.energyStorage().setEnergy(1000);
        ticks(3);
        assertSame(GCMachineStatuses.NOT_ENOUGH_OXYGEN, distributor.getStatus());
        assertEquals(0.7, distributor.getSize(), 1e-9);
        assertEquals(1000, distributor.energyStorage().getAmount());
    }

    /** The player's client asks for a bubble of that size. */
    private static void sendMaximum(class_3222 player, int max) {
        class_310 client = class_310.method_1551();
        try {
            Host.play(player);
            NetworkManager.sendToServer(new BubbleMaxPayload(max));
        } finally {
            client.field_1724 = null;
        }
    }
}

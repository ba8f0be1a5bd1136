/*
 * Item-less menu for the Stormheart pedestal that carries four synced integers and three buttons.
 * The server instance gets the pedestal and its data source, while the client instance gets an
 * empty container that syncing fills. The accessors read indices 0 to 3, and button ids 0 to 2
 * call begin, reset and claim on the pedestal.
 */
package dev.galacticraft.mod.screen.jupiter;

import dev.galacticraft.mod.content.block.jupiter.encounter.StormheartPedestalBlock;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormheartPedestalBlockEntity;
import dev.galacticraft.mod.screen.GCMenuTypes;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.jetbrains.annotations.Nullable;

/**
 * Menu for the Stormheart pedestal. On the server it holds the pedestal and
 * forwards button presses to it; on the client only the synced data is present.
 */
public class StormheartPedestalMenu extends class_1703 {
	/** phase, live relays, disabled relays, occupants. */
	public static final int DATA_COUNT = 4;

	/**
	 * Null on the client, which turns button presses into no-ops there.
	 */
	private final @Nullable StormheartPedestalBlockEntity pedestal;
	private final class_3913 data;

	/** Client side. */
	public StormheartPedestalMenu(int syncId, class_1661 playerInventory) {
		// A fresh container of DATA_COUNT slots matches the server's layout, so each index lines
		// up on both sides.
		this(syncId, playerInventory, null, new class_3919(DATA_COUNT));
	}

	/** Server side, with the pedestal in hand. */
	public StormheartPedestalMenu(int syncId, class_1661 playerInventory, @Nullable StormheartPedestalBlockEntity pedestal, class_3913 data) {
		super(GCMenuTypes.STORMHEART_PEDESTAL, syncId);
		this.pedestal = pedestal;
		this.data = data;
		// Registers the data slots so the values read by the accessors below are kept in step with
		// the server.
		this.method_17360(data);
	}

	public StormheartPedestalBlock.Phase phase() {
		StormheartPedestalBlock.Phase[] phases = StormheartPedestalBlock.Phase.values();
		// floorMod maps any synced int onto a valid phase: with n phases, n goes to index 0 and -1
		// to n-1, so a bad value never throws.
		return phases[Math.floorMod(this.data.method_17390(0), phases.length)];
	}

	public int relays() {
		return this.data.method_17390(1);
	}

	public int disabledRelays() {
		return this.data.method_17390(2);
	}

	public int participants() {
		return this.data.method_17390(3);
	}

	@Override
	public boolean method_7604(class_1657 player, int id) {
		// False both when there is no pedestal and for an unknown id, so only ids 0, 1 and 2
		// report a handled click.
		if (this.pedestal == null) return false;
		switch (id) {
			case 0 -> this.pedestal.begin(player);
			case 1 -> this.pedestal.reset(true);
			case 2 -> this.pedestal.claim(player);
			default -> { return false; }
		}
		return true;
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		return class_1799.field_8037;
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// The client instance is always valid. On the server, the menu fails once the pedestal's
		// method_11015 check is true or the player's measure to the pedestal's block position
		// exceeds 64.0.
		return this.pedestal == null || (!this.pedestal.method_11015() && player.method_5707(this.pedestal.method_11016().method_46558()) <= 64.0);
	}
}

// Stand-in for the machine library's TransferType, not the real one: how a slot's contents may move.
package dev.galacticraft.machinelib.api.transfer;

public enum TransferType {
    TRANSFER, PROCESSING, INPUT, OUTPUT, STRICT_OUTPUT
}

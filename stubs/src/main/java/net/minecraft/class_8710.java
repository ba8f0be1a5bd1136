// Stand-in for Minecraft's CustomPacketPayload, not the real one: a payload names its type, the
// id under which its stream codec and receivers are registered.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}

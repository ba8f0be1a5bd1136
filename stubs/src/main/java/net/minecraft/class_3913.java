// Stand-in for Minecraft's ContainerData, not the real one: numbered ints that a menu syncs.
package net.minecraft;

public interface class_3913 {
    /** get */
    int method_17390(int index);

    /** set */
    void method_17391(int index, int value);

    /** getCount */
    int method_17389();
}

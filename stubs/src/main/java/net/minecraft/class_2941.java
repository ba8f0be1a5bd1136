// Stand-in for Minecraft's EntityDataSerializer, not the real one: the kind of a synched value;
// the stand-in sends nothing, so it needs no more.
package net.minecraft;

public interface class_2941<T> {
}

// Stand-in for Brigadier's Message, not the real one.
package com.mojang.brigadier;

public interface Message {
    String getString();
}

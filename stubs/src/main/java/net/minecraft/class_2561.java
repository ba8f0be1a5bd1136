// Stand-in for Minecraft's Component, not the real one: plain text.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message {
    static class_2561 method_43470(String text) {
        return () -> text;
    }
}

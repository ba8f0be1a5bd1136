// Stand-in for Minecraft's RemotePlayer, not the real one: another player, as the client level shows it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_745 extends class_742 {
    public class_745(class_638 level, GameProfile profile) {
        super(level, profile);
    }
}

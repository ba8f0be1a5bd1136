// Stand-in for Minecraft's UseOnContext, not the real one: a player using the item in a hand on a
// block's face.
package net.minecraft;

public class class_1838 {
    final class_1657 player;
    final class_1268 hand;
    final class_3965 hit;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    /** getLevel */
    public class_1937 method_8045() {
        return this.player.method_37908();
    }

    /** getClickedPos */
    public class_2338 method_8037() {
        return this.hit.method_17777();
    }

    /** getClickedFace */
    public class_2350 method_8038() {
        return this.hit.method_17780();
    }

    /** getHorizontalDirection: the way the player faces, to the nearest quarter turn. */
    public class_2350 method_8042() {
        int quarter = (int) Math.floor(this.player.method_36454() / 90.0 + 0.5) & 3;
        return new class_2350[]{class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034}[quarter];
    }

    /** getPlayer */
    public class_1657 method_8036() {
        return this.player;
    }

    /** getItemInHand */
    public class_1799 method_8041() {
        return this.player.method_5998(this.hand);
    }
}

// Stand-in for Minecraft's LevelChunk, not the real one: a view of one chunk of the stand-in level.
package net.minecraft;

public class class_2818 {
    private final class_1937 level;
    private final int x, z;

    public class_2818(class_1937 level, int x, int z) {
        this.level = level;
        this.x = x;
        this.z = z;
    }

    public class_2586 method_12201(class_2338 pos, class_2819 creationType) {
        return pos.method_10263() >> 4 == this.x && pos.method_10260() >> 4 == this.z ? this.level.method_8321(pos) : null;
    }

    /** getBlockEntities */
    public java.util.Map<class_2338, class_2586> method_12214() {
        return this.level.blockEntitiesIn(this.x, this.z);
    }

    /** EntityCreationType. */
    public enum class_2819 {
        /** IMMEDIATE */
        field_12860,
        /** QUEUED */
        field_12857,
        /** CHECK */
        field_12859
    }

    /** getSectionIndex: the section of a block height, counted from the level's bottom. */
    public int method_31602(int y) {
        return (y >> 4) - (this.level.method_31607() >> 4);
    }

    /** getSection */
    public class_2826 method_38259(int index) {
        return new class_2826(this.level, this.x << 4, (this.level.method_31607() >> 4) + index << 4, this.z << 4);
    }

    /** getHeight: the level's height there, for a block of this chunk. */
    public int method_12005(class_2902.class_2903 type, int x, int z) {
        return this.level.method_8624(type, (this.x << 4) + x, (this.z << 4) + z);
    }

    /** getLevel */
    public class_1937 method_12200() {
        return this.level;
    }

    /**
     * setBlockState: the level keeps the state, and a server level's change is set in the chunk of the
     * client level made for it, as the game's block update does; returns the state replaced, or null
     * when it was already there.
     */
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        class_2680 old = this.level.method_8320(pos);
        if (old == state) return null;
        if (this.level instanceof class_3218 server && class_310.method_1551().field_1687 instanceof class_638 client && client.shows(server)) {
            client.method_8497(this.x, this.z).method_12010(pos, state, moved);
        }
        this.level.store(pos, state);
        return old;
    }
}

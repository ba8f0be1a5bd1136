package dev.galacticraft.mod.world.dimension.jupiter;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

/**
 * Registry of sealed Jupiter habitats reported by pressure stabilizers. Positions inside a recently
 * refreshed habitat volume get a raised pressure rating.
 */
public final class PressureHabitats {
  /** Pressure rating inside a habitat. */
  public static final float RATING = 24f;
  /** Habitats not refreshed within this many ticks are dropped. */
  private static final long STALE_TICKS = 5L;
  /**
   * The volume holds positions packed by method_10063; refreshed is the game time of the last set
   * call.
   */
  private record Habitat(LongSet volume, long refreshed) {}
  private static final Map<class_5321<class_1937>, Map<class_2338, Habitat>> HABITATS = new HashMap<>();

  private PressureHabitats() {}

  /**
   * Each call replaces the whole volume and restarts the staleness clock, so a stabilizer must
   * report at least every five ticks.
   */
  public static void set(class_3218 level, class_2338 stabilizer, LongSet volume) {
    // Key identifies the block at one coordinate; stored immutable so caller reuse cannot move it.
    HABITATS.computeIfAbsent(level.method_27983(), k -> new HashMap<>())
        .put(stabilizer.method_10062(), new Habitat(volume, level.method_8510()));
  }

  public static void remove(class_3218 level, class_2338 stabilizer) {
    Map<class_2338, Habitat> habitats = HABITATS.get(level.method_27983());
    if (habitats != null) habitats.remove(stabilizer);
  }

  public static float ratingAt(class_1937 level, class_2338 pos) {
    Map<class_2338, Habitat> habitats = HABITATS.get(level.method_27983());
    if (habitats == null) return 1f;
    long now = level.method_8510();
    // Pruning happens only here. The absolute value also treats a time that went backwards as age:
    // refreshed at 100, the habitat is kept at 105 and dropped at 106.
    habitats.values().removeIf(
        candidate -> Math.abs(now - candidate.refreshed()) > STALE_TICKS);
    // Overlapping habitats give the same fixed rating, so the first match is enough.
    for (Habitat habitat : habitats.values()) if (habitat.volume().contains(pos.method_10063())) return RATING;
    return 1f;
  }
}

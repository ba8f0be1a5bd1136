package dev.galacticraft.mod.world.gen.volcano;

import org.jetbrains.annotations.Nullable;

/**
 * One column of {@link VolcanoField}'s output.
 *
 * <p>Carries three independent layers:
 *
 * <ul>
 *   <li><b>Surface</b> — {@link #height}.
 *   <li><b>Site</b> — {@link #site} / {@link #zone}.
 *   <li><b>Cavities</b> — the tube and skylight lists, holding at most {@value #MAX} entries each.
 * </ul>
 */
public final class VolcanoColumn {
    /**
     * Entries beyond this cap are dropped without notice, so only the first four tubes and four
     * skylights count.
     */
    private static final int MAX = 4;

    int x, z;
    boolean valid;

    /**
     * NaN stands for "not computed" and is restored on every reset.
     */
    public double height = Double.NaN;

    /** Null beyond the volcano. */
    @Nullable
    public VolcanoSite site;
    public int zone;

    int tubes;
    final double[] tubeDist = new double[MAX], tubeY = new double[MAX];
    final double[] tubeHalfWidth = new double[MAX], tubeHalfHeight = new double[MAX];

    int skylights;
    final double[] skyDist = new double[MAX];
    final double[] skyBottom = new double[MAX], skyTop = new double[MAX], skyRadius = new double[MAX];

    /**
     * This readies the column for reuse. The arrays keep their old data, so reads must stay within
     * the tubes and skylights counts.
     */
    void reset(int x, int z) {
        this.x = x;
        this.z = z;
        this.valid = false;
        this.height = Double.NaN;
        this.site = null;
        this.zone = 0;
        this.tubes = 0;
        this.skylights = 0;
    }

    void addTube(double dist, double y, double halfWidth, double halfHeight) {
        if (this.tubes >= MAX) return;
        this.tubeDist[this.tubes] = dist;
        this.tubeY[this.tubes] = y;
        this.tubeHalfWidth[this.tubes] = halfWidth;
        this.tubeHalfHeight[this.tubes] = halfHeight;
        this.tubes++;
    }

    void addSkylight(double dist, double bottom, double top, double radius) {
        if (this.skylights >= MAX) return;
        this.skyDist[this.skylights] = dist;
        this.skyBottom[this.skylights] = bottom;
        this.skyTop[this.skylights] = top;
        this.skyRadius[this.skylights] = radius;
        this.skylights++;
    }

    public boolean hasVolcano() {
        return this.site != null;
    }

    public boolean hasCavities() {
        return this.tubes > 0 || this.skylights > 0;
    }

    /**
     * Scaled distance to the nearest cavity wall at {@code y} (negative = inside), clamped to
     * {@code [-1, 1]}. {@code 1} means nothing is carved.
     *
     * <p>Tubes are ovals in {@code (lateral, y)} with a flat floor cut off below their centre.
     */
    public double carve(double y) {
        double best = 1;
        for (int i = 0; i < this.tubes; i++) {
            double dy = y - this.tubeY[i];
            // The floor sits 0.55 half-heights below the centre. For example, halfHeight 4 puts it
            // 2.2 blocks down.
            if (dy < -this.tubeHalfHeight[i] * 0.55)
                continue; // below the flat floor
            double a = this.tubeDist[i] / this.tubeHalfWidth[i];
            double b = dy / this.tubeHalfHeight[i];
            double r = Math.sqrt(a * a + b * b);
            // This scales the oval radius into a carve value. For example, r = 0.5 gives -1, the
            // wall (r = 1) gives 0, and r = 1.5 gives 1.
            best = Math.min(best, (r - 1.0) * 2.0);
        }
        for (int i = 0; i < this.skylights; i++) {
            // Outside its vertical range the opening simply ends; no dome is implied.
            if (y < this.skyBottom[i] || y > this.skyTop[i]) continue;
            // A skylight is a vertical cylinder, with the same scaling as the tubes.
            best = Math.min(best, (this.skyDist[i] / this.skyRadius[i] - 1.0) * 2.0);
        }
        // best starts at 1 and only ever decreases, so only the lower end needs clamping.
        return Math.max(-1.0, best);
    }

    public boolean inTube(double y) {
        return carve(y) < 0;
    }

    /** Height of the main tube's flat floor. {@code NaN} when no tube. */
    public double tubeFloor() {
        // The main tube is the first one added. This formula must match the floor cut in carve.
        return this.tubes == 0 ? Double.NaN : this.tubeY[0] - this.tubeHalfHeight[0] * 0.55;
    }

    /** Lateral distance to the main tube centreline. {@code NaN} when no tube. */
    public double tubeLateral() {
        return this.tubes == 0 ? Double.NaN : this.tubeDist[0];
    }
}

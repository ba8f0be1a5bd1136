package dev.galacticraft.mod.world.gen.volcano;

/**
 * A tube is given in polar terms: its centreline angle and depth are functions of the radius r,
 * between rStart and rEnd.
 */
public record LavaTube(double theta0, double wobble, double freq, double phase, // lateral
                       double rStart, double rEnd,                              // radial extent
                       double depth,
                       double halfWidth,  // horizontal radius
                       double halfHeight, // vertical radius
                       double[] skylights,
                       double skylightRadius
) {

    /** Angle of the tube centreline at radius r. */
    public double thetaAt(double r) {
        // The angle swings at most wobble either side of theta0. For example, theta0 = 1.0 and
        // wobble = 0.2 keep it within 0.8 to 1.2.
        return this.theta0 + this.wobble * Math.sin(r * this.freq + this.phase);
    }

    /** Tube-centre depth at radius r, lowered by half a block. */
    public double depthAt(double r) {
        double fade = VolcanoMath.smoothstep(this.rEnd, this.rEnd - 30, r); // fades out over the last 30 blocks before rEnd
        return this.depth * fade - 0.5;
    }
}

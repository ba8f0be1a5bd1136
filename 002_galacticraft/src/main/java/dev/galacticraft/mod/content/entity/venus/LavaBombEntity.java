/*
 * Lava bomb projectile that is spawned through launch with a velocity from LavaBombBallistics and
 * then flies under the same gravity and drag that the solver assumes. Each tick on the client
 * draws smoke and embers, and every third tick it draws a ring at the predicted landing spot. Each
 * tick on the server enforces a lifetime. A hit on an entity deals damage and sets the entity on
 * fire. Any server-side collision causes an explosion, a sound and particles, and has a one-in-two
 * chance of leaving a core block.
 */
package dev.galacticraft.mod.content.entity.venus;

import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.particle.GCParticleTypes;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1682;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;
import net.minecraft.class_5362;

/**
 * A molten projectile that smokes as it flies and explodes on impact.
 */
public class LavaBombEntity extends class_1682 {
    public static final double GRAVITY = 0.05;
    /**
     * Same 0.99 as LavaBombBallistics.DRAG; warnLanding uses it so its prediction follows the real
     * flight.
     */
    private static final double DRAG = 0.99;
    private static final float MAX_BREAKABLE_RESISTANCE = 3.0f;
    /**
     * A block breaks only if its resistance is at most 3.0 and the default rule also allows it; a
     * block with resistance 6.0 survives.
     */
    private static final class_5362 WEAK_BLOCKS_ONLY = new class_5362() {
        @Override
        public boolean method_29554(class_1927 explosion, class_1922 level, class_2338 pos, class_2680 state, float power) {
            return state.method_26204().method_9520() <= MAX_BREAKABLE_RESISTANCE && super.method_29554(explosion, level, pos, state, power);
        }
    };

    public LavaBombEntity(class_1299<? extends LavaBombEntity> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Spawns a bomb already moving with the computed launch velocity.
     */
    public static LavaBombEntity launch(class_3218 level, class_243 from, class_243 target, double elevationRadians) {
        LavaBombEntity bomb = new LavaBombEntity(GCEntityTypes.LAVA_BOMB, level);
        bomb.method_33574(from);
        // The velocity is set before the bomb is added to the level, so it already follows the
        // solved arc on its first tick.
        bomb.method_18799(LavaBombBallistics.solveLaunch(from, target, elevationRadians));
        level.method_8649(bomb);
        return bomb;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected double method_7490() {
        return GRAVITY;
    }

    @Override
    public boolean method_5862() {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1937 level = this.method_37908();
        // The client side only draws effects; removal is decided on the server side alone.
        if (level.field_9236) {
            class_243 pos = this.method_19538();
            level.method_8406(class_2398.field_11237, pos.field_1352, pos.field_1351 + 0.3, pos.field_1350, 0.0, 0.02, 0.0);
            level.method_8406(GCParticleTypes.VOLCANIC_EMBER, pos.field_1352, pos.field_1351 + 0.3, pos.field_1350,
                    (this.field_5974.method_43058() - 0.5) * 0.1, 0.05, (this.field_5974.method_43058() - 0.5) * 0.1);
            // Telegraph the landing spot so the player gets a short sidestep window
            if (this.field_6012 % 3 == 0) {
                this.warnLanding(level);
            }
        } else {
            // A bomb is removed after 600 ticks; lava removes it only after tick 5, so a bomb
            // launched from inside lava is not removed at once.
            if (this.field_6012 > 600 || (this.method_5771() && this.field_6012 > 5)) {
                this.method_31472();
            }
        }
    }

    /**
     * Predicts the landing column up to a second ahead using terrain heightmap
     * collision and draws a rotating flame ring there.
     */
    private void warnLanding(class_1937 level) {
        // Steps a copy of the state in the same order as LavaBombBallistics.range: move, then
        // drag, then gravity.
        double x = this.method_23317();
        double y = this.method_23318();
        double z = this.method_23321();
        class_243 v = this.method_18798();
        double vx = v.field_1352;
        double vy = v.field_1351;
        double vz = v.field_1350;
        // Looks only 20 ticks ahead; if no landing is found in that time, no ring is drawn.
        for (int tick = 1; tick <= 20; tick++) {
            x += vx;
            y += vy;
            z += vz;
            vx *= DRAG;
            vz *= DRAG;
            vy = vy * DRAG - GRAVITY;
            // The column is floored to block coordinates; the heightmap gives the ground height
            // there.
            int ground = level.method_8624(class_2902.class_2903.field_13197, (int) Math.floor(x), (int) Math.floor(z));
            // The bomb must be falling as well as at or below the ground, so a bomb still rising
            // from below the surface is not treated as landed.
            if (vy < 0.0 && y <= ground) {
                for (int i = 0; i < 10; i++) {
                    // Ten points spaced 36° apart on a circle of radius 1.8; adding age*0.2 turns
                    // the ring by 0.6 rad between draws three ticks apart.
                    double a = i * Math.PI * 2.0 / 10.0 + this.field_6012 * 0.2;
                    level.method_8406(class_2398.field_11240, x + Math.cos(a) * 1.8, ground + 0.1, z + Math.sin(a) * 1.8, 0.0, 0.01, 0.0);
                }
                return;
            }
        }
    }

    @Override
    protected void method_7454(class_3966 result) {
        super.method_7454(result);
        class_1297 target = result.method_17782();
        // 8 damage from a source tied to the bomb with no attacker, plus 5.0 of fire; any
        // explosion happens separately in method_7488.
        target.method_5643(this.method_48923().method_48811(this, null), 8.0f);
        target.method_5639(5.0f);
    }

    @Override
    protected void method_7488(class_239 result) {
        super.method_7488(result);
        // Runs only on the server; the removed check stops a bomb that is already discarded from
        // exploding a second time.
        if (this.method_37908() instanceof class_3218 level && !this.method_31481()) {
            this.impact(level);
            this.method_31472();
        }
    }

    private void impact(class_3218 level) {
        // Blocks are broken only when both the config option and the game rule allow it; otherwise
        // the explosion gets no block filter, destroys nothing and uses the other interaction
        // mode.
        boolean griefing = Galacticraft.CONFIG.volcanoBlockDamage()
                && level.method_8450().method_8355(class_1928.field_19388);
        class_243 at = this.method_19538();
        level.method_55117(this, null, griefing ? WEAK_BLOCKS_ONLY : null,
                at.field_1352, at.field_1351, at.field_1350, 1.6f, griefing,
                griefing ? class_1937.class_7867.field_40890 : class_1937.class_7867.field_40888);

        level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_19198, class_3419.field_15245, 1.5f, 0.6f);
        level.method_14199(class_2398.field_11239, at.field_1352, at.field_1351 + 0.2, at.field_1350, 8, 0.4, 0.2, 0.4, 0.0);

        // Half the time, leave a lava bomb core on solid ground where it landed
        if (this.field_5974.method_43056()) {
            // Starts at the impact block and moves down at most 4 times while the cell is
            // replaceable and above the world bottom, then moves up one. From y=70 over air down
            // to 66, it stops at 66 and then tries 67.
            class_2338.class_2339 m = class_2338.method_49638(at).method_25503();
            for (int i = 0; i < 4 && level.method_8320(m).method_45474() && m.method_10264() > level.method_31607(); i++) {
                m.method_10100(0, -1, 0);
            }
            m.method_10100(0, 1, 0);
            // Places the core only in a replaceable, fluid-free cell whose block below has a solid
            // top face; in the example, 67 gets the core only if block 66 is solid.
            if (level.method_8320(m).method_45474() && level.method_8316(m).method_15769()
                    && level.method_8320(m.method_10074()).method_26206(level, m.method_10074(), class_2350.field_11036)) {
                level.method_8501(m, GCBlocks.LAVA_BOMB_CORE.method_9564());
            }
        }
    }
}

/*
 * Builds Galacticraft's client particles straight from their providers in the level of a client
 * that plays as a joined player, then ticks and renders them by hand to check motion, lifetime,
 * colour and the follow-up particles they ask for. play() switches the client to the player and
 * clears the record of requested particles, and added() reads that record, so assertions on
 * added() count only what was asked for after play(). life() ticks a particle until it reports
 * itself gone, and alpha() renders once into a fresh buffer and reads the first vertex's alpha.
 * leave() runs after each test.
 */
package dev.galacticraft.mod.client.particle;

import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.particle.EntityParticleOption;
import dev.galacticraft.mod.particle.GCParticleTypes;
import dev.galacticraft.mod.particle.LaunchSmokeParticleOption;
import dev.galacticraft.mod.particle.ScaleParticleType;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_287;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4184;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_703;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Each particle made by its provider, as the client's particle registry makes it, then ticked. */
class ParticleTest {
    /**
     * One shared instance that overrides nothing, handed to every provider made below.
     */
    private static final class_4002 SPRITES = new class_4002() {
    };

    @AfterEach
    void leave() {
        // The same client call that the network check makes in its finally block, run here after
        // every test.
        class_310.method_1551().method_18099();
    }

    private static class_3222 player(class_5321<class_1937> dimension, double x, double y, double z) {
        // Joins a new player in the server level for the given dimension key, at the given
        // position.
        return Host.server().join(Host.server().method_3847(dimension), x, y, z);
    }

    /** The host's client plays as the player: its level, whose particle engine has been asked for none yet. */
    private static class_638 play(class_3222 player) {
        Host.play(player);
        // Drops particles asked for while the client joined, so assertions on added() start from
        // an empty list.
        added().clear();
        return class_310.method_1551().field_1687;
    }

    /** The options of the particles that the client's particle engine was asked for. */
    private static List<class_2394> added() {
        // Tests clear this list between phases so that it holds only what one step asked for.
        return class_310.method_1551().field_1713.added;
    }

    /** Ticks a particle until it is gone; how many ticks that took. */
    private static int life(class_703 particle) {
        // Counts only the ticks taken here; a tick the caller made before is not included, which
        // is why the acid check adds 1.
        int ticks = 0;
        while (particle.method_3086()) {
            particle.method_3070();
            ticks++;
        }
        return ticks;
    }

    private static int alpha(class_703 particle) {
        class_287 buffer = new class_287();
        particle.method_3074(buffer, new class_4184(), 0);
        // The top 8 bits of the first vertex's packed colour; the unsigned shift keeps the result
        // in 0 to 255.
        return buffer.vertices.getFirst().color >>> 24;
    }

    @Test
    void cryoFrostOnlyRisesOrFallsAndIsPulledToANearPlayersFeet() {
        // The player stands at x 4000, y 64; the near particle starts half a block from them, the
        // far one five blocks off.
        class_638 level = play(player(class_1937.field_25179, 4000, 64, 0));
        class_703 near = new CryoFreezeParticle.Provider(SPRITES).method_3090(GCParticleTypes.CRYOGENIC_PARTICLE, level, 4000.5, 65.5, 0, 0.3, 0, 0);
        class_703 far = new CryoFreezeParticle.Provider(SPRITES).method_3090(GCParticleTypes.CRYOGENIC_PARTICLE, level, 4005, 65.5, 0, 0.3, 0, 0);
        // After one tick the near particle keeps x 4000.5 despite its 0.3 x speed and drops from
        // 65.5 to 65.2, while the far one stays at 65.5.
        near.method_3070();
        far.method_3070();
        assertEquals(4000.5, near.method_3064().method_1005().field_1352, 1e-9);
        assertEquals(65.2, near.method_3064().field_1322, 1e-9);
        assertEquals(65.5, far.method_3064().field_1322, 1e-9);
    }

    @Test
    void aLanderPuffLastsFiveTicksAndDarkens() {
        class_638 level = play(player(class_1937.field_25179, 4200, 100, 0));
        class_703 puff = new LanderParticle.Provider(SPRITES).method_3090(GCParticleTypes.LANDER_FLAME_PARTICLE, level, 0, 100, 0, 0, -0.5, 0);
        // Five ticks leave it alive; the sixth, further down, ends it.
        for (int tick = 0; tick < 5; tick++) puff.method_3070();
        assertTrue(puff.method_3086());
        class_287 buffer = new class_287();
        puff.method_3074(buffer, new class_4184(), 1);
        // Red channel after five ticks: (0.78431374 - 5 × 0.09) × 255 = 0.33431374 × 255 ≈ 85.25,
        // truncated to 85.
        assertEquals((int) ((0.78431374F - 5 * 0.09F) * 255), buffer.vertices.getFirst().color >> 16 & 0xFF);
        puff.method_3070();
        assertFalse(puff.method_3086());
    }

    @Test
    void aLaunchFlameFollowsItsRocketBurnsBystandersButNotItsRiderAndEndsInSmoke() {
        // The rocket goes into the server's solar system level at x 4000, y 100 before the rider
        // joins two blocks away.
        class_3218 space = Host.server().method_3847(GCDimensions.SOLAR_SYSTEM);
        RocketEntity rocket = new RocketEntity(GCEntityTypes.ROCKET, space);
        rocket.method_5814(4000, 100, 0);
        space.method_8649(rocket);
        class_3222 rider = player(GCDimensions.SOLAR_SYSTEM, 4002, 100, 0);
        class_638 level = play(rider);
        Play.board(rocket);
        assertSame(rocket, rider.method_5854());
        // Only the flames from here on: the client's ticks showed other tests' rockets too.
        added().clear();
        // The bystander stands half a block from where the flame starts; the rider is two blocks
        // off but sits in the rocket.
        class_3222 bystander = player(GCDimensions.SOLAR_SYSTEM, 4000.5, 100, 0);
        level.field_9229.method_43052(5);
        // The option names the rider, not the rocket, yet the flame below follows the rocket the
        // rider sits in.
        EntityParticleOption option = new EntityParticleOption(GCParticleTypes.LAUNCH_FLAME, rider.method_5667());
        class_703 flame = new LaunchFlameParticle.Provider(SPRITES).method_3090(option, level, 4000, 100, 0, 0, 0, 0);
        rocket.method_5814(4000, 100.5, 0);
        // The client's copy of the rocket follows it.
        Play.ticks(1);
        flame.method_3070();
        // The rocket moved from y 100 to 100.5; after one client tick the flame sits at 100.501, a
        // thousandth above it.
        assertEquals(100.501, flame.method_3064().field_1322, 1e-9);
        // Runs the flame to its end; the burning and the smoke checked below happen during these
        // ticks.
        life(flame);
        // The client's copies: the bystander's and the client's own player.
        assertTrue(level.method_18470(bystander.method_5667()).method_5809());
        assertFalse(class_310.method_1551().field_1724.method_5809());
        // Over its life the unlaunched flame asks for two pairs of smoke, sizes 1.0 then 2.5, each
        // with false as its first value.
        assertEquals(List.of(new LaunchSmokeParticleOption(false, 1.0F), new LaunchSmokeParticleOption(false, 2.5F),
                new LaunchSmokeParticleOption(false, 1.0F), new LaunchSmokeParticleOption(false, 2.5F)), added());

        added().clear();
        // The launched variant asks for a single pair, each with true as its first value.
        life(new LaunchFlameParticle.LaunchedProvider(SPRITES).method_3090(option, level, 4000, 100, 0, 0, 0, 0));
        assertEquals(List.of(new LaunchSmokeParticleOption(true, 1.0F), new LaunchSmokeParticleOption(true, 2.5F)), added());
    }

    @Test
    void acidLivesLongerAtALargerScaleAsVapourSinksAndExhaustRises() {
        class_638 level = play(player(class_1937.field_25179, 4200, 100, 0));
        // Scale 2 for both particles; the life bounds below hold at this scale.
        ScaleParticleType twice = new ScaleParticleType(2.0F);
        class_703 vapour = new AcidVaporParticle.Provider(SPRITES).method_3090(twice, level, 0, 100, 0, 0, 0, 0);
        class_703 exhaust = new AcidExhaustParticle.Provider(SPRITES).method_3090(twice, level, 0, 100, 0, 0, 0, 0);
        // One tick each first to read the direction: vapour below y 100, exhaust above.
        vapour.method_3070();
        exhaust.method_3070();
        assertTrue(vapour.method_3064().field_1322 < 100);
        assertTrue(exhaust.method_3064().field_1322 > 100);
        // Adds back the tick already taken above, which life() does not count.
        int vapourLife = 1 + life(vapour);
        int exhaustLife = 1 + life(exhaust);
        assertTrue(vapourLife >= 17 && vapourLife <= 81, "vapour lived " + vapourLife);
        assertTrue(exhaustLife >= 81 && exhaustLife <= 401, "exhaust lived " + exhaustLife);
    }

    @Test
    void acidVapourFadesOnASheetThatBlends() {
        class_638 level = play(player(class_1937.field_25179, 4200, 100, 0));
        class_703 vapour = new AcidVaporParticle.Provider(SPRITES).method_3090(new ScaleParticleType(1.0F), level, 0, 100, 0, 0, 0, 0);
        // Two renders with no tick between them; the second must come out more transparent than
        // the first.
        int first = alpha(vapour);
        assertTrue(alpha(vapour) < first);
        // Compared by identity, so the particle must return that exact shared sheet instance.
        assertSame(class_3999.field_17829, vapour.method_18122());
    }

    @Test
    void anOilDropHangsThenFallsAsAFallingDropThatIsGoneWhereItLands() {
        class_638 level = play(player(class_1937.field_25179, 4100.5, 100, 0));
        // The stone is set at y 90 through the server level, below the drip, so the falling drop
        // has something to land on.
        Host.server().method_30002().method_8652(new class_2338(4100, 90, 0), class_2246.field_10340.method_9564(), 3);
        class_703 hanging = new DrippingCrudeOilProvider(SPRITES).method_3090(GCParticleTypes.DRIPPING_CRUDE_OIL, level, 4100.5, 93, 0.5, 0, 0, 0);
        // Forty ticks hanging; the tick after, it falls.
        assertEquals(41, life(hanging));
        // While hanging it does not move: it is still at y 93.
        assertEquals(93, hanging.method_3064().field_1322, 1e-9);
        // Its only request is one falling crude oil particle.
        assertEquals(List.of(GCParticleTypes.FALLING_CRUDE_OIL), added());

        class_703 falling = new FallingCrudeOilProvider(SPRITES).method_3090(GCParticleTypes.FALLING_CRUDE_OIL, level, 4100.5, 93, 0.5, 0, 0, 0);
        int ticks = life(falling);
        assertTrue(ticks < 200, "fell for " + ticks);
        // It stops above the stone, short of the step that would take it in.
        assertEquals(91, falling.method_3064().field_1322, 0.5);
    }
}

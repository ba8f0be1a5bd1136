package dev.galacticraft.mod.content.entity.vehicle;

import dev.galacticraft.mod.content.advancements.GCTriggers;
import dev.galacticraft.mod.particle.GCParticleTypes;
import dev.galacticraft.mod.screen.RocketMenu;
import dev.galacticraft.mod.util.LanderAnimationState;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_747;

/**
 * The vehicle a rocket's crew comes down in: it carries the rocket's stacks and fuel, falls while
 * descending and stops once it has landed safely. Hits rock it, and its animation state follows it.
 * Landed, its cargo opens as a rocket's does, to a player who uses it or rides it.
 */
public class LanderEntity extends class_1297 implements ContainerVehicle {
    /** Whether it is coming down, which the client's copy needs for its engine's flame and animation. */
    private static final class_2940<Boolean> DESCENDING = class_2945.method_12791(LanderEntity.class, class_2943.field_13323);
    private class_1277 cargo = new class_1277(0);
    private long fuel;
    private final LanderAnimationState animationState = new LanderAnimationState();
    private int hurtTime;
    private float damage;

    public LanderEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(DESCENDING, false);
    }

    /** Takes a copy of the rocket's stacks, and its fuel. */
    public void loadCargo(class_2371<class_1799> stacks, long fuel) {
        this.cargo = new class_1277(stacks.size());
        for (int i = 0; i < stacks.size(); i++) this.cargo.method_5447(i, stacks.get(i).method_7972());
        this.fuel = fuel;
    }

    public List<class_1799> getCargo() {
        return IntStream.range(0, this.cargo.method_5439()).mapToObj(this.cargo::method_5438).toList();
    }

    @Override
    public class_1263 getVehicleInventory() {
        return this.cargo;
    }

    @Override
    public int getCargoSlotCount() {
        return this.cargo.method_5439();
    }

    /** Opens its cargo to the player once it has landed, as a rocket's menu. */
    public boolean openCargo(class_3222 player) {
        if (this.isDescending()) return false;
        player.method_17355(new class_747((syncId, inventory, p) -> new RocketMenu(syncId, inventory, p, this), class_2561.method_43471("container.galacticraft.lander")));
        return true;
    }

    @Override
    public boolean method_5863() {
        return !this.method_31481();
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5812;
        return this.openCargo(serverPlayer) ? class_1269.field_21466 : class_1269.field_5811;
    }

    public long getFuel() {
        return this.fuel;
    }

    public void startDescent() {
        this.field_6011.method_12778(DESCENDING, true);
    }

    public LanderAnimationState getAnimationState() {
        return this.animationState;
    }

    public int getHurtTime() {
        return this.hurtTime;
    }

    public float getDamage() {
        return this.damage;
    }

    /** A hit rocks it and adds ten times its damage, which wears off by one a tick. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        this.hurtTime = 10;
        this.damage += amount * 10.0F;
        return true;
    }

    /** A pilot steers this lander down. */
    public boolean hasManualControls() {
        return true;
    }

    public boolean shouldSpawnParticles() {
        return true;
    }

    /** While descending: on the ground (and not rising) it hits it, else it flies; then it moves. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (this.hurtTime > 0) this.hurtTime--;
        if (this.damage > 0.0F) this.damage -= 1.0F;
        // Its door opens once it rests with no one aboard; its engine burns while it comes down.
        this.animationState.tick(this.method_24828(), !this.method_5685().isEmpty(), this.isDescending());
        if (!this.isDescending()) {
            return;
        }
        // On the client, its thrust burns below it as it comes down.
        if (this.method_37908().field_9236 && this.shouldSpawnParticles()) {
            this.method_37908().method_8406(GCParticleTypes.LANDER_FLAME_PARTICLE, this.method_23317(), this.method_23318(), this.method_23321(), 0.0, -1.0, 0.0);
        }
        if (this.method_24828() && this.method_18798().field_1351 <= 0.0) {
            this.onGroundHit();
        } else {
            this.tickInAir();
        }
        this.method_5784(class_1313.field_6308, this.method_18798());
    }

    /** Falls, gaining 0.04 a tick up to 2 blocks a tick. */
    public void tickInAir() {
        this.method_18800(0.0, Math.max(-2.0, this.method_18798().field_1351 - 0.04), 0.0);
    }

    public void onGroundHit() {
        this.awardSafeLanding();
    }

    /** Ends the descent: the lander rests where it touched down, and each player aboard has landed safely. */
    public void awardSafeLanding() {
        this.field_6011.method_12778(DESCENDING, false);
        this.method_18800(0.0, 0.0, 0.0);
        for (class_1297 passenger : this.method_5685()) {
            if (passenger instanceof class_3222 player) GCTriggers.SAFE_LANDING.trigger(player);
        }
    }

    public boolean isDescending() {
        return this.field_6011.method_12789(DESCENDING);
    }

    @Override
    protected void method_5652(class_2487 tag) {
        tag.method_10569("CargoSize", this.cargo.method_5439());
        tag.method_10566("Cargo", this.cargo.method_7660(this.method_56673()));
        tag.method_10544("Fuel", this.fuel);
        tag.method_10556("Descending", this.isDescending());
    }

    @Override
    protected void method_5749(class_2487 tag) {
        this.cargo = new class_1277(tag.method_10550("CargoSize"));
        this.cargo.method_7659(tag.method_10554("Cargo", 10), this.method_56673());
        this.fuel = tag.method_10537("Fuel");
        this.field_6011.method_12778(DESCENDING, tag.method_10577("Descending"));
    }
}

// Stand-in for Minecraft's LivingEntity, not the real one: holds only what the mod calls, with a
// health that hurting lowers, under a maximum that its attributes give, and an AI step on the server
// as it ticks. It implements the mod's injected interfaces, as the toolchain does
// for the real one.
package net.minecraft;

import dev.galacticraft.api.accessor.AccessoriesAccessor;
import dev.galacticraft.api.accessor.OxygenConsumptionAccessor;
import dev.galacticraft.api.accessor.SpaceGearAccessor;
import dev.galacticraft.api.accessor.ThermalArmorAccessor;

public abstract class class_1309 extends class_1297 implements ThermalArmorAccessor, AccessoriesAccessor, OxygenConsumptionAccessor, SpaceGearAccessor {
    /** yBodyRot */
    public float field_6283;
    /** yHeadRot */
    public float field_6241;
    /** yBodyRotO, yHeadRotO: the rotations a tick before. */
    public float field_6220;
    public float field_6259;
    /** hurtTime, hurtDuration, deathTime: in ticks. */
    public int field_6235;
    public int field_6254;
    public int field_6213;
    /** The attributes it has: a living entity's maximum health (20 unless its kind says), and those registered for its kind. */
    private final java.util.Map<class_6880<class_1320>, class_1324> attributes = attributesOf(method_5864());
    private float health = method_6063();
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    private final java.util.Map<class_1304, class_1799> equipment = new java.util.EnumMap<>(class_1304.class);
    private final java.util.List<class_1293> effects = new java.util.ArrayList<>();
    /** lastHurt: the amount of the last hit, which a further hit within its cooldown has to exceed. */
    protected float field_6253;
    private class_1309 lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 level) {
        super(type, level);
    }

    private static java.util.Map<class_6880<class_1320>, class_1324> attributesOf(class_1299<?> type) {
        java.util.Map<class_6880<class_1320>, class_1324> attributes = new java.util.HashMap<>();
        attributes.put(class_5134.field_23716, new class_1324(20.0));
        class_5132.class_5133 registered = dev.architectury.registry.level.entity.EntityAttributeRegistry.of(type);
        if (registered != null) registered.values.forEach((attribute, value) -> attributes.put(attribute, new class_1324(value)));
        return attributes;
    }

    /** die: the stand-in drops no loot and plays no death. */
    public void method_6078(class_1282 source) {
    }

    /** addEffect */
    public boolean method_37222(class_1293 effect, class_1297 source) {
        this.effects.add(effect);
        return true;
    }

    /** hasEffect */
    public boolean method_6059(class_6880<class_1291> effect) {
        return this.effects.stream().anyMatch(instance -> instance.method_5579().equals(effect));
    }

    @Override
    public float method_5791() {
        return this.field_6241;
    }

    @Override
    public void method_5847(float rot) {
        this.field_6241 = rot;
    }

    /** getMainHandItem */
    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    /** getItemInHand */
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? this.mainHand : this.offHand;
    }

    /** setItemInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) this.mainHand = stack;
        else this.offHand = stack;
    }

    /** getHealth */
    /** getItemBySlot: the stack worn in a slot, or the empty stack. */
    public class_1799 method_6118(class_1304 slot) {
        return this.equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /** setItemSlot */
    public void method_5673(class_1304 slot, class_1799 stack) {
        this.equipment.put(slot, stack);
    }

    public float method_6032() {
        return this.health;
    }

    /** getMaxHealth: the value of its maximum health attribute. */
    public float method_6063() {
        return (float) method_5996(class_5134.field_23716).method_6194();
    }

    /** setHealth: kept between 0 and the maximum. */
    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    /** getAttribute: null for an attribute that it does not have. */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return this.attributes.get(attribute);
    }

    /** tick: as an entity, its hurt cooldown counting down (the game's base tick), then, dead, its death time runs; alive, its AI step on the server. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (this.field_6008 > 0) this.field_6008--;
        if (method_29504()) method_6108();
        else if (method_6034()) serverAiStep();
    }

    /** tickDeath: 20 ticks after it died, it leaves its level on the server. */
    protected void method_6108() {
        if (++this.field_6213 >= 20 && !method_37908().field_9236 && !method_31481()) method_31472();
    }

    /** The server's AI step: a plain living entity has none. */
    void serverAiStep() {
    }

    /**
     * hurt: lowers the health by the amount, unless the entity is immune or already dead; it dies at
     * none. A hit gives it a cooldown of 20 ticks; while more than 10 are left, a further hit lowers
     * it only by what it exceeds the last hit. A living entity that caused it is kept as the last to
     * hurt it, with the tick it did.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_5679(source) || this.health <= 0.0F) return false;
        boolean cooling = this.field_6008 > 10;
        if (cooling && amount <= this.field_6253) return false;
        float taken = cooling ? amount - this.field_6253 : amount;
        if (!cooling) this.field_6008 = 20;
        this.field_6253 = amount;
        if (source.method_5529() instanceof class_1309 attacker) {
            this.lastHurtByMob = attacker;
            this.lastHurtByMobTimestamp = this.field_6012;
        }
        this.health = Math.max(0.0F, this.health - taken);
        if (this.health <= 0.0F) method_6078(source);
        return true;
    }

    /** stopRiding: a living entity that gets off on the server is set down where its vehicle says (getDismountLocationForPassenger). */
    @Override
    public void method_5848() {
        class_1297 vehicle = method_5854();
        super.method_5848();
        if (vehicle == null || method_37908().field_9236) return;
        class_243 at = vehicle.method_24829(this);
        method_5859(at.field_1352, at.field_1351, at.field_1350);
    }

    /** getLastHurtByMob */
    public class_1309 method_6065() {
        return this.lastHurtByMob;
    }

    /** getLastHurtByMobTimestamp */
    public int method_6117() {
        return this.lastHurtByMobTimestamp;
    }

    /** isAlive: not removed, with health left. */
    @Override
    public boolean method_5805() {
        return super.method_5805() && this.health > 0.0F;
    }

    @Override
    public boolean method_5863() {
        return !method_31481();
    }

    @Override
    public boolean method_5810() {
        return method_5805();
    }

    /** isAffectedByFluids */
    public boolean method_33190() {
        return true;
    }

    /** canStandOnFluid */
    public boolean method_26319(class_3610 fluid) {
        return false;
    }

    /**
     * travel: nothing collides in the stand-in, so the entity moves by its whole movement, which then takes
     * the game's gravity (0.08 a tick) and drag (0.98 upright, 0.91 across, 0.546 on the ground).
     */
    public void method_6091(class_243 input) {
        method_5784(class_1313.field_6308, method_18798());
        class_243 motion = method_18798();
        double friction = method_24828() ? 0.546 : 0.91;
        method_18800(motion.field_1352 * friction, ((method_24828() ? 0.0 : motion.field_1351) - 0.08) * 0.98, motion.field_1350 * friction);
    }

    /** checkFallDamage: a living entity's fall is checked as any entity's. */
    @Override
    protected void method_5623(double y, boolean onGround, class_2680 state, class_2338 pos) {
        super.method_5623(y, onGround, state, pos);
    }

    /** isEffectiveAi: a server runs the AI of its entities. */
    public boolean method_6034() {
        return !method_37908().field_9236;
    }

    /** getHurtSound: none of its own. */
    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    /** getDeathSound: none of its own. */
    protected class_3414 method_6002() {
        return null;
    }

    /** getSoundVolume */
    protected float method_6107() {
        return 1.0F;
    }

    /** causeFallDamage: a point of damage for each block fallen beyond the first 3, times the multiplier, rounded up. */
    @Override
    public boolean method_5747(float distance, float multiplier, class_1282 source) {
        int damage = class_3532.method_15386((distance - 3.0F) * multiplier);
        return damage > 0 && method_5643(source, damage);
    }

    /** getVoicePitch */
    public float method_6017() {
        return 1.0F;
    }

    /** hasLineOfSight: nothing that collides between the eyes of the two, within 128 blocks, in the same level. */
    public boolean method_6057(class_1297 entity) {
        if (entity.method_37908() != method_37908()) return false;
        class_243 from = method_33571();
        class_243 to = entity.method_33571();
        if (to.method_1022(from) > 128.0) return false;
        return method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this))
                .method_17783() == class_239.class_240.field_1333;
    }

    /** isDeadOrDying */
    public boolean method_29504() {
        return this.health <= 0.0F;
    }
}

// Stand-in for Minecraft's Mob, not the real one: a living entity with goals, a target, a way of
// moving and of looking. Its AI step runs its target goals, its goals, then its own step; navigation
// and look control only hold what the mob is given.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1308 extends class_1309 {
    /** goalSelector */
    protected final class_1355 field_6201 = new class_1355();
    /** targetSelector */
    protected final class_1355 field_6185 = new class_1355();
    /** xpReward */
    protected int field_6194;
    private boolean persistenceRequired;
    private final class_1408 navigation = new class_1408();
    private final class_1333 lookControl = new class_1333();
    private final Map<class_7, Float> pathfindingMalus = new EnumMap<>(class_7.class);
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 level) {
        super(type, level);
        if (!level.field_9236) method_5959();
    }

    /** createMobAttributes */
    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133();
    }

    /** addAdditionalSaveData */
    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
    }

    /** readAdditionalSaveData */
    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
    }

    /** registerGoals */
    protected void method_5959() {
    }

    @Override
    void serverAiStep() {
        this.field_6185.tick();
        this.field_6201.tick();
        method_5958();
    }

    /** shouldDespawnInPeaceful */
    protected boolean method_23734() {
        return false;
    }

    /** customServerAiStep */
    protected void method_5958() {
    }

    /** getTarget */
    public class_1309 method_5968() {
        return this.target;
    }

    /** setTarget */
    public void method_5980(class_1309 target) {
        this.target = target;
    }

    /** getNavigation */
    public class_1408 method_5942() {
        return this.navigation;
    }

    /** getLookControl */
    public class_1333 method_5988() {
        return this.lookControl;
    }

    /** setPathfindingMalus */
    public void method_5941(class_7 type, float malus) {
        this.pathfindingMalus.put(type, malus);
    }

    /** finalizeSpawn: the stand-in's mobs get nothing more as they spawn. */
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 reason, class_1315 groupData) {
        return groupData;
    }

    /** removeWhenFarAway */
    /** canBeLeashed: not an enemy. */
    public boolean method_5931() {
        return !(this instanceof class_1569);
    }

    /** setPersistenceRequired */
    public void method_5971() {
        this.persistenceRequired = true;
    }

    public boolean method_5974(double distanceSqr) {
        return true;
    }

    /** checkSpawnObstruction */
    public boolean method_5957(class_4538 level) {
        return level.method_8606(this);
    }

    /** doHurtTarget: hurts the target by the mob's attack damage attribute; a mob without one deals none. */
    public boolean method_6121(class_1297 target) {
        class_1324 damage = method_5996(class_5134.field_23721);
        return damage != null && target.method_5643(method_48923().method_48812(this), (float) damage.method_6194());
    }

    /** getAmbientSoundInterval */
    public int method_5970() {
        return 80;
    }

    /** getAmbientSound: none of its own. */
    protected class_3414 method_5994() {
        return null;
    }
}

// Stand-in for Minecraft's HurtByTargetGoal, not the real one: the mob targets the living entity that
// last hurt it, each time it is hurt anew, unless the attacker is of a kind it ignores.
package net.minecraft;

import java.util.Arrays;

public class class_1399 extends class_1352 {
    private final class_1314 mob;
    private final Class<?>[] toIgnoreDamage;
    private int timestamp = -1;

    public class_1399(class_1314 mob, Class<?>... toIgnoreDamage) {
        this.mob = mob;
        this.toIgnoreDamage = toIgnoreDamage;
    }

    /** setAlertOthers: the stand-in alerts no others. */
    public class_1399 method_6318(Class<?>... toIgnoreAlert) {
        return this;
    }

    @Override
    public boolean method_6264() {
        class_1309 attacker = this.mob.method_6065();
        return attacker != null && this.mob.method_6117() != this.timestamp && attacker.method_5805()
                && Arrays.stream(this.toIgnoreDamage).noneMatch(type -> type.isInstance(attacker));
    }

    /** canContinueToUse: as a target goal, while its target is alive, not removed and in the mob's level. */
    @Override
    public boolean method_6266() {
        class_1309 target = this.mob.method_5968();
        return target != null && target.method_5805() && target.method_37908() == this.mob.method_37908();
    }

    @Override
    public void method_6269() {
        this.mob.method_5980(this.mob.method_6065());
        this.timestamp = this.mob.method_6117();
    }
}

package dev.galacticraft.mod.content.entity.mercury;

import dev.galacticraft.api.entity.attribute.GcApiEntityAttributes;
import dev.galacticraft.mod.world.dimension.mercury.MercurySun;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

/**
 * A small Mercury burrower. While exposed to a high sun it digs under the ground, and it comes up
 * again once the sun drops or a player steps within ambush range. While underground it can't be
 * hurt (except by damage that bypasses invulnerability), picked or pushed.
 */
public class DuskSkitterEntity extends class_1588 {
   // Burrow states: 0 = above ground, 1 = digging down, 2 = buried, 3 = coming up.
   public static final int SURFACE = 0;
   public static final int BURROWING = 1;
   public static final int BURIED = 2;
   public static final int EMERGING = 3;

   // Length in ticks of each burrow transition.
   public static final int DIG_TICKS = 20;

   // Sun height above which an exposed skitter digs in; a buried one stays down above COME_UP_SUN.
   public static final double DIG_IN_SUN = 0.25;
   static final double COME_UP_SUN = 0.18;
   static final double AMBUSH_RANGE = 2.5;

   private static final class_2940<Integer> STATE = class_2945.method_12791(DuskSkitterEntity.class, class_2943.field_13327);

   private int stateTicks;
   private int attackAnim; // tick count of the last attack, for the client lunge pose

   public DuskSkitterEntity(class_1299<? extends DuskSkitterEntity> type, class_1937 level) {
      super(type, level);
      this.field_6194 = 6;
   }

   public static class_5132.class_5133 createAttributes() {
      return class_1588.method_26918()
             .method_26868(class_5134.field_23716, 14.0)
             .method_26868(class_5134.field_23719, 0.32)
             .method_26868(class_5134.field_23721, 4.0)
             .method_26868(class_5134.field_23717, 24.0)
             .method_26868(GcApiEntityAttributes.CAN_BREATHE_IN_SPACE, 1.0);
   }

   @Override
   protected void method_5693(class_2945.class_9222 builder) {
      super.method_5693(builder);
      builder.method_56912(DuskSkitterEntity.STATE, DuskSkitterEntity.SURFACE);
   }

   @Override
   protected void method_5959() {
      this.field_6201.method_6277(0, new class_1347(this));
      this.field_6201.method_6277(2, new class_1366(this, 1.15, false));
      this.field_6201.method_6277(5, new class_1394(this, 0.8));
      this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0f));
      this.field_6201.method_6277(6, new class_1376(this));
      this.field_6185.method_6277(1, new class_1399(this).method_6318());
      this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
   }

   public int burrowState() {
      return this.field_6011.method_12789(DuskSkitterEntity.STATE);
   }

   public int stateTicks() {
      return this.stateTicks;
   }

   /**
    * Buried, or more than halfway through digging in.
    */
   public boolean isUnderground() {
      final int state = this.burrowState();
      // Underground only after more than 10 ticks of digging. EMERGING never counts, so a skitter
      // can be hurt from the first tick of coming up.
      return state == DuskSkitterEntity.BURIED || (state == DuskSkitterEntity.BURROWING && this.stateTicks > DuskSkitterEntity.DIG_TICKS / 2);
   }

   private void setBurrowState(int state) {
      this.field_6011.method_12778(DuskSkitterEntity.STATE, state);
      this.stateTicks = 0;
   }

   @Override
   public void method_5674(class_2940<?> key) {
      super.method_5674(key);
      if (DuskSkitterEntity.STATE.equals(key)) {
         // The client has no setBurrowState call, so this resets its counter when the synced STATE
         // changes.
         this.stateTicks = 0;
      }
   }

   @Override
   public void method_5773() {
      super.method_5773();
      this.stateTicks++;
      final int state = this.burrowState();
      if (state == DuskSkitterEntity.BURROWING || state == DuskSkitterEntity.EMERGING) {
         if (this.method_37908().field_9236) this.dustBurst(2);

         // Particles are client-side. The state change itself happens only on the server, after
         // DIG_TICKS.
         if (this.stateTicks >= DuskSkitterEntity.DIG_TICKS && !this.method_37908().field_9236) {
            this.setBurrowState(state == DuskSkitterEntity.BURROWING ? DuskSkitterEntity.BURIED : DuskSkitterEntity.SURFACE);
         }
      } else if (state == DuskSkitterEntity.BURIED && this.method_37908().field_9236 && this.field_5974.method_43048(40) == 0) {
         this.dustBurst(1);
      }

      if (state != DuskSkitterEntity.SURFACE) {
         // Horizontal motion and any upward speed are removed, so only falling survives.
         this.method_18800(0.0, Math.min(0.0, this.method_18798().field_1351), 0.0); // held in place; it can only fall
         this.method_5942().method_6340();
      }
   }

   @Override
   protected void method_5958() {
      super.method_5958();
      final int state = this.burrowState();
      final boolean scorching = this.shouldHide();

      // A skitter with a target keeps fighting in the sun. It digs in only when targetless and on
      // the ground.
      if (state == DuskSkitterEntity.SURFACE && scorching && this.method_5968() == null && this.method_24828()) {
         this.setBurrowState(DuskSkitterEntity.BURROWING);
      } else if (state == DuskSkitterEntity.BURIED) {
         final class_1657 near = this.method_37908().method_18460(this, DuskSkitterEntity.AMBUSH_RANGE);
         // It comes up once the sun is no longer scorching, or when a player who passes the checks
         // is within AMBUSH_RANGE.
         if (!scorching || (near != null && !near.method_7337() && !near.method_7325())) {
            this.setBurrowState(DuskSkitterEntity.EMERGING);
            if (near != null) this.method_5980(near);
         }
      }
   }

   /**
    * Hides only on Mercury, with open sky above, while the sun is high enough. Everywhere else
    * this returns false.
    */
   private boolean shouldHide() {
      final class_1937 level = this.method_37908();
      if (!MercurySun.isMercury(level)) return false;
      final double sun = MercurySun.sunHeight(level);
      // Open sky is checked at the block above the feet.
      final boolean exposed = level.method_8311(this.method_24515().method_10084());
      if (!exposed) return false;
      // Hysteresis so a borderline sun height doesn't flip it every few ticks.
      return this.burrowState() == DuskSkitterEntity.BURIED ? sun > DuskSkitterEntity.COME_UP_SUN : sun > DuskSkitterEntity.DIG_IN_SUN;
   }

   private void dustBurst(int count) {
      final class_2680 ground = this.method_37908().method_8320(this.method_24515().method_10074());
      // No dust over air.
      if (ground.method_26215()) return;
      for (int i = 0; i < count; i++) {
         this.method_37908().method_8406(new class_2388(class_2398.field_11217, ground),
                 this.method_23317() + (this.field_5974.method_43058() - 0.5) * 1.2, this.method_23318() + 0.1, this.method_23321() + (this.field_5974.method_43058() - 0.5) * 1.2,
                 0.0, 0.15, 0.0);
      }
   }

   // While underground it can't be hurt; only damage that bypasses invulnerability gets through.
   @Override
   public boolean method_5679(class_1282 source) {
      if (this.isUnderground() && !source.method_48789(class_8103.field_42242)) {
         return true;
      }
      return super.method_5679(source);
   }

   @Override
   public boolean method_5863() {
      return !this.isUnderground() && super.method_5863();
   }

   @Override
   public boolean method_33190() {
      return !this.isUnderground() && super.method_33190();
   }

   @Override
   public boolean method_5810() {
      return !this.isUnderground() && super.method_5810();
   }

   @Override
   public boolean method_6121(class_1297 target) {
      // Attacks are refused in every state but SURFACE, including the early digging ticks that are
      // not yet underground.
      if (this.burrowState() != DuskSkitterEntity.SURFACE) return false;
      // Event 4 is handled in method_5711, which records the tick the lunge began.
      this.method_37908().method_8421(this, (byte) 4); // client: lunge pose
      return super.method_6121(target);
   }

   public int attackAnim() {
      return this.attackAnim;
   }

   @Override
   public void method_5711(byte id) {
      if (id == 4) {
         this.attackAnim = this.field_6012; // records when the lunge started
      } else {
         super.method_5711(id);
      }
   }

   @Override
   public void method_5652(class_2487 tag) {
      super.method_5652(tag);
      // Transitions are saved as their end state, BURROWING as BURIED and EMERGING as SURFACE.
      // stateTicks is not stored, so a reload never resumes mid-transition.
      tag.method_10569("Burrow", this.burrowState() == DuskSkitterEntity.BURROWING ? DuskSkitterEntity.BURIED : this.burrowState() == DuskSkitterEntity.EMERGING ? DuskSkitterEntity.SURFACE : this.burrowState());
   }

   @Override
   public void method_5749(class_2487 tag) {
      super.method_5749(tag);
      // A missing tag reads as 0, which is SURFACE.
      this.field_6011.method_12778(DuskSkitterEntity.STATE, tag.method_10550("Burrow"));
   }

   @Override
   public boolean method_5974(double distance) {
      // Buried skitters never despawn this way.
      return this.burrowState() != DuskSkitterEntity.BURIED && super.method_5974(distance); // buried skitters persist
   }

   /**
    * Starts coming up immediately, optionally with a target to attack.
    */
   public void emergeNow(class_1309 target) {
      this.field_6011.method_12778(DuskSkitterEntity.STATE, DuskSkitterEntity.EMERGING);
      this.stateTicks = 0;
      if (target != null) {
         this.method_5980(target);
      }
   }

   /**
    * Puts this skitter straight into the buried state.
    */
   public void spawnBuried() {
      // stateTicks is not reset here. BURIED never reads it.
      this.field_6011.method_12778(DuskSkitterEntity.STATE, DuskSkitterEntity.BURIED);
   }

   public static boolean canSpawnAt(class_3218 level, class_2338 at) {
      // Solid ground below and two blocks of air.
      return level.method_8320(at.method_10074()).method_51367()
              && level.method_8320(at).method_26215() && level.method_8320(at.method_10084()).method_26215();
   }

   @Override
   protected class_3414 method_5994() {
      // Silent while underground.
      return this.isUnderground() ? null : class_3417.field_14786;
   }

   @Override
   protected class_3414 method_6002() {
      return class_3417.field_14673;
   }

   @Override
   protected class_3414 method_6011(class_1282 source) {
      return class_3417.field_14593;
   }

   @Override
   public float method_6017() {
      return 0.6f + this.field_5974.method_43057() * 0.2f;
   }
}

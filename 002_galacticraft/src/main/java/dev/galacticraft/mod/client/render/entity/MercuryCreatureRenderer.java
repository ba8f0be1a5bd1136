/*
 * Poses and draws three Mercury creature types through one shared model instance, so each frame
 * starts by resetting that model before clips are chosen. The entity's type and its state counters
 * (burrow state, action id, attack tick, death time) decide which clips play, with what time and
 * weight. Then the body yaw, a tip-over for non-sentinel deaths and the model scale are applied. A
 * solid pass and one or two emissive passes follow. A sentinel in action 5 also gets a world-space
 * beam and flare, built from raw vertices after the model transform is popped.
 */
package dev.galacticraft.mod.client.render.entity;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.model.MeteorDefenseModel;
import dev.galacticraft.mod.content.entity.mercury.CalorisSentinelEntity;
import dev.galacticraft.mod.content.entity.mercury.DuskSkitterEntity;
import dev.galacticraft.mod.content.entity.mercury.MagmaEelEntity;

import net.minecraft.class_1308;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

/**
 * Renders the Mercury creatures with a {@link MeteorDefenseModel} loaded from
 * resources. The entity only exposes a small amount of state, which this class
 * turns into a clip selection each frame.
 *
 * Texture path, scale and shadow radius are given per creature.
 */
public class MercuryCreatureRenderer<T extends class_1308> extends class_897<T> {
   /**
    * Beam and flare textures serve only the sentinel's beam.
    */
   private static final class_2960 BEAM = Constant.id("textures/entity/mercury/caloris_sentinel_beam.png");
   private static final class_2960 FLARE = Constant.id("textures/entity/mercury/caloris_sentinel_flare.png");

   /**
    * Feeds both the texture paths and clip names; clip("walk") for creature X becomes
    * "animation.X.walk".
    */
   private final String creature;
   private final float modelScale;
   private final MeteorDefenseModel model;
   private final class_2960 texture;
   private final class_2960 emissive;

   public MercuryCreatureRenderer(class_5617.class_5618 context, String creature, float modelScale, float shadowRadius) {
      super(context);
      this.creature = creature;
      this.modelScale = modelScale;
      this.field_4673 = shadowRadius;
      // Model geometry and clips are looked up under "entity/mercury" by the creature name.
      this.model = new MeteorDefenseModel(context.method_32169(), "entity/mercury", creature);
      this.texture = Constant.id("textures/entity/mercury/" + creature + ".png");
      this.emissive = Constant.id("textures/entity/mercury/" + creature + "_emissive.png");
   }

   private String clip(String name) {
      return "animation." + creature + "." + name;
   }

   private void play(String name, double seconds, float weight) {
      // A clip the creature lacks is skipped silently, so a creature can omit any of them.
      if (this.model.hasAnimation(clip(name))) {
         this.model.animate(clip(name), seconds, weight);
      }
   }

   /** Plays a clip once and holds its last frame (burrowed, dormant, charging…). */
   private void hold(String name, double seconds) {
      String clip = clip(name);
      if (!this.model.hasAnimation(clip)) return;
      // Clamping to 0.001 s short of the clip length keeps sampling inside the last frame; with a
      // 2.0 s clip, seconds 5 samples 1.999, and hold("burrow", 99) pins the final frame.
      this.model.animate(clip, Math.min(seconds, this.model.length(clip) - 0.001), 1.0F);
   }

   @Override
   public boolean method_3933(T entity, class_4604 camera, double x, double y, double z) {
      // A firing sentinel always renders so its beam isn't culled.
      if (entity instanceof CalorisSentinelEntity sentinel && sentinel.action() == 5) return true;
      return super.method_3933(entity, camera, x, y, z);
   }

   @Override
   public void method_3936(T entity, float yaw, float partialTicks, class_4587 pose, class_4597 buffers, int packedLight) {
      double age = entity.field_6012 + partialTicks;
      // Seconds of age plus an id-based offset of 0 to 5.92 s, so creatures of one kind animate
      // out of step; for example, id 20 adds 3 * 0.37 = 1.11 s.
      double phase = age / 20.0D + entity.method_5628() % 17 * 0.37D;
      // Horizontal distance moved since the previous tick, which drives the idle/walk blend.
      float horizontalSpeed = (float) Math.sqrt(class_3532.method_33723(entity.method_23317() - entity.field_6014)
            + class_3532.method_33723(entity.method_23321() - entity.field_5969));

      // The model is shared by every entity this renderer draws, so the previous entity's pose
      // must be cleared before posing this one.
      this.model.reset();
      // Only the sentinel branch changes this value.
      float emissiveScale = 1.0F;
      boolean dying = entity.field_6213 > 0;

      if (entity instanceof DuskSkitterEntity skitter) {
         poseSkitter(skitter, phase, horizontalSpeed, partialTicks);
      } else if (entity instanceof MagmaEelEntity eel) {
         poseEel(eel, phase, partialTicks);
      } else if (entity instanceof CalorisSentinelEntity sentinel) {
         emissiveScale = poseSentinel(sentinel, phase, horizontalSpeed, partialTicks, age);
      }

      pose.method_22903();
      // Body yaw is interpolated between the previous and current tick values.
      pose.method_22907(class_7833.field_40716.rotationDegrees(180.0F - class_3532.method_17821(partialTicks, entity.field_6220, entity.field_6283)));

      // Death: the sentinel plays its death clip, everything else tips over.
      if (dying && !(entity instanceof CalorisSentinelEntity)) {
         // Example: death time 5 at partial 0 gives (4 / 20) * 1.6 = 0.32, and sqrt gives about
         // 0.57, so about 51 degrees. The tip reaches 90 degrees once death time plus partial
         // reaches 13.5.
         float t = Math.min(1.0F, (entity.field_6213 + partialTicks - 1.0F) / 20.0F * 1.6F);
         pose.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_15355(t) * 90.0F));
      }

      pose.method_22905(this.modelScale, this.modelScale, this.modelScale);

      // Selects the hurt overlay while the entity is hurt or dying.
      int overlay = class_4608.method_23625(0, class_4608.method_23212(entity.field_6235 > 0 || entity.field_6213 > 0));
      class_4588 solid = buffers.getBuffer(class_1921.method_23576(this.texture));
      this.model.render(pose, solid, packedLight, overlay);

      class_4588 emit = buffers.getBuffer(class_1921.method_23026(this.emissive));
      this.model.render(pose, emit, 15728880, class_4608.field_21444);
      // Only action 5 (2.0) and action 4 past about 0.075 s of charge exceed 1.05. The 0.2 to 1.0
      // flicker of action 6 never triggers the extra pass.
      if (emissiveScale > 1.05F) {
         this.model.render(pose, emit, 15728880, class_4608.field_21444); // Double pass = overdrive.
      }

      pose.method_22909();

      // The beam is drawn after the pop, in unrotated and unscaled space, because its points are
      // offsets from the entity position.
      if (entity instanceof CalorisSentinelEntity sentinel && sentinel.action() == 5) {
         renderBeam(sentinel, partialTicks, pose, buffers);
      }

      // The base renderer runs last, with the stack already restored.
      super.method_3936(entity, yaw, partialTicks, pose, buffers, packedLight);
   }

   private void poseSkitter(DuskSkitterEntity skitter, double phase, float horizontalSpeed, float partialTicks) {
      // Seconds spent in the current burrow state.
      double ticks = (skitter.stateTicks() + partialTicks) / 20.0D;
      switch (skitter.burrowState()) {
         case 1 -> hold("burrow", ticks);
         // State 2 pins the last burrow frame, keeping the skitter buried.
         case 2 -> hold("burrow", 99.0D);
         case 3 -> hold("emerge", ticks);
         default -> {
            // Full walk is reached at 0.12 blocks per tick; 0.06 gives weight 0.5, so idle and
            // walk each get 0.5, and walk runs at 1.1 times phase, up to 1.6 times at full speed.
            float walkWeight = class_3532.method_15363(horizontalSpeed / 0.12F, 0.0F, 1.0F);
            play("idle", phase, 1.0F - walkWeight);
            play("walk", phase * (0.6D + walkWeight), walkWeight);
            // Ticks since the recorded attack tick; the attack clip overlays the walk for 8 ticks,
            // and a negative gap is ignored.
            int sinceAttack = skitter.field_6012 - skitter.attackAnim();
            if (sinceAttack >= 0 && sinceAttack < 8) {
               play("attack", (sinceAttack + partialTicks) / 20.0D, 1.0F);
            }
         }
      }
   }

   private void poseEel(MagmaEelEntity eel, double phase, float partialTicks) {
      play("swim", phase, 1.0F);
      // Same scheme as the skitter attack, but the bite lasts 10 ticks.
      int sinceBite = eel.field_6012 - eel.attackAnim();
      if (sinceBite >= 0 && sinceBite < 10) {
         play("attack", (sinceBite + partialTicks) / 20.0D, 1.0F);
      }
   }

   private float poseSentinel(CalorisSentinelEntity sentinel, double phase, float horizontalSpeed, float partialTicks, double age) {
      double ticks = (sentinel.actionTicks() + partialTicks) / 20.0D;
      // Death overrides every action and returns a plain glow.
      if (sentinel.field_6213 > 0) {
         hold("death", (sentinel.field_6213 + partialTicks) / 20.0D);
         return 1.0F;
      }

      switch (sentinel.action()) {
         // Dormant runs on phase, so it plays through once from the creature's offset and then
         // holds its last frame.
         case 0 -> hold("dormant", phase);
         case 1 -> hold("awaken", ticks);
         case 3 -> hold("slam", ticks);
         case 4 -> {
            hold("beam_charge", ticks);
            // Example: 0.75 s into the charge gives 1 + 0.5 = 1.5; the value caps at 2.0 after 1.5
            // s.
            return 1.0F + (float) Math.min(1.0D, ticks / 1.5D); // Glow builds as the charge builds.
         }
         case 5 -> {
            play("beam", phase, 1.0F);
            return 2.0F;
         }
         default -> {
            // The sentinel reaches full walk at 0.08 blocks per tick, sooner than the skitter; any
            // other action, including 2 and 6, falls through to this blend.
            float walkWeight = class_3532.method_15363(horizontalSpeed / 0.08F, 0.0F, 1.0F);
            play("idle", phase, 1.0F - walkWeight);
            play("walk", phase, walkWeight);
         }
      }

      // Action 6 returns 0.6 + 0.4 * sin(age / 2), which ranges from 0.2 to 1.0.
      return sentinel.action() == 6 ? 0.6F + 0.4F * class_3532.method_15374((float) age * 0.5F) : 1.0F;
   }

   /**
    * Draws the beam from the sentinel's core to the beam end: a hot core and a
    * wider halo, each double-sided, plus a camera-facing flare at the core.
    */
   private void renderBeam(CalorisSentinelEntity sentinel, float partialTicks, class_4587 pose, class_4597 buffers) {
      class_243 target = sentinel.beamEnd();
      // A zero-length beam end vector is read as no target, so nothing is drawn.
      if (target.method_1027() == 0.0D) return;
      class_243 head = sentinel.method_30950(partialTicks);
      class_243 from = sentinel.corePosition();
      // The core is taken relative to the current position, while the end is taken relative to the
      // interpolated position, which matches the pose origin.
      from = from.method_1020(sentinel.method_19538());
      class_243 to = target.method_1020(head);
      class_243 along = to.method_1020(from);
      double length = along.method_1033();
      // Below 0.1 blocks there is nothing to draw, and normalising would be unstable.
      if (length < 0.1D) return;
      class_243 axis = along.method_1021(1.0D / length);

      // Camera position relative to the interpolated entity position, in the same space as from
      // and to.
      class_243 eyeRel = this.field_4676.field_4686.method_19326().method_1020(head);

      // Pull the drawn end back 1.5 blocks when the camera is right at it.
      if (eyeRel.method_1022(to) < 1.5D && length > 2.5D) {
         to = to.method_1020(axis.method_1021(1.5D));
         length -= 1.5D;
      }

      // Crossing the axis with the direction from the beam midpoint to the camera gives a width
      // vector, so the quads face the camera while staying on the beam line. When the camera lies
      // on the axis, world up is used, and for a vertical beam, world X.
      class_243 side = axis.method_1036(eyeRel.method_1020(from.method_1019(to).method_1021(0.5D)));
      if (side.method_1027() < 1.0e-6D) side = axis.method_1036(new class_243(0, 1, 0));
      if (side.method_1027() < 1.0e-6D) side = new class_243(1, 0, 0);
      side = side.method_1029();

      float uScroll = (sentinel.field_6012 + partialTicks) * -0.05F;
      // The texture coordinate runs along the beam at 0.5 per block, so the texture repeats every
      // 2 blocks; the -0.05 per tick shift scrolls it toward the core.
      float vEnd = uScroll + (float) length * 0.5F;

      class_4588 beam = buffers.getBuffer(class_1921.method_42600(BEAM));
      class_4587.class_4665 last = pose.method_23760();

      // Beam column (thin hot core, wide orange halo), drawn once per face so
      // it survives back-face culling from any viewing angle.
      quad(beam, last, from, to, side.method_1021(0.35D), uScroll, vEnd, 0xFF, 0xFF, 0xFF, 0xFF);
      quad(beam, last, from, to, side.method_1021(1.0D), uScroll, vEnd, 0xFF, 0xBE, 0x78, 0x8C);

      // Flare: a camera-facing quad at the core.
      class_243 toCamera = eyeRel.method_1020(from).method_1029();
      class_243 right = toCamera.method_1036(new class_243(0, 1, 0));
      if (right.method_1027() < 1.0e-6D) right = new class_243(1, 0, 0);
      right = right.method_1029();
      class_243 up = right.method_1036(toCamera).method_1029();
      // The half-size pulses between 0.95 and 1.25.
      float size = 1.1F + 0.15F * class_3532.method_15374((sentinel.field_6012 + partialTicks) * 0.9F);
      // Nudged 0.2 toward the camera so the flare sits in front of the beam core.
      class_243 center = from.method_1019(toCamera.method_1021(0.2D));
      class_4588 flare = buffers.getBuffer(class_1921.method_42600(FLARE));
      class_243 rightQuad = right.method_1021(size);
      class_243 upQuad = up.method_1021(size);
      vertex(flare, last, center.method_1020(rightQuad).method_1020(upQuad), 0.0F, 1.0F, 0xFF, 0xFF, 0xFF, 0xFF);
      vertex(flare, last, center.method_1019(rightQuad).method_1020(upQuad), 1.0F, 1.0F, 0xFF, 0xFF, 0xFF, 0xFF);
      vertex(flare, last, center.method_1019(rightQuad).method_1019(upQuad), 1.0F, 0.0F, 0xFF, 0xFF, 0xFF, 0xFF);
      vertex(flare, last, center.method_1020(rightQuad).method_1019(upQuad), 0.0F, 0.0F, 0xFF, 0xFF, 0xFF, 0xFF);
   }

   /**
    * Emits the quad twice, the second time in reverse vertex order. Width maps to u from 0 to 1,
    * and uStart/uEnd are written as v along the beam.
    */
   private static void quad(class_4588 buffer, class_4587.class_4665 last, class_243 from, class_243 to, class_243 side, float uStart, float uEnd, int r, int g, int b, int a) {
      vertex(buffer, last, from.method_1019(side), 0.0F, uStart, r, g, b, a);
      vertex(buffer, last, from.method_1020(side), 1.0F, uStart, r, g, b, a);
      vertex(buffer, last, to.method_1020(side), 1.0F, uEnd, r, g, b, a);
      vertex(buffer, last, to.method_1019(side), 0.0F, uEnd, r, g, b, a);
      // Back face.
      vertex(buffer, last, to.method_1019(side), 0.0F, uEnd, r, g, b, a);
      vertex(buffer, last, to.method_1020(side), 1.0F, uEnd, r, g, b, a);
      vertex(buffer, last, from.method_1020(side), 1.0F, uStart, r, g, b, a);
      vertex(buffer, last, from.method_1019(side), 0.0F, uStart, r, g, b, a);
   }

   /**
    * Every vertex is written at full brightness with a fixed upward normal; the pose entry applies
    * the current stack transform.
    */
   private static void vertex(class_4588 buffer, class_4587.class_4665 last, class_243 pos, float u, float v, int r, int g, int b, int a) {
      buffer.method_56824(last, (float) pos.field_1352, (float) pos.field_1351, (float) pos.field_1350)
         .method_1336(r, g, b, a)
         .method_22913(u, v)
         .method_22922(class_4608.field_21444)
         .method_60803(15728880)
         .method_60831(last, 0.0F, 1.0F, 0.0F);
   }

   @Override
   public class_2960 method_3931(T entity) {
      // Reports the creature's solid texture.
      return this.texture;
   }
}

/*
 * Draws a helmet on a GeckoLib model's head bone and oxygen tanks on its body bone for living
 * entities that wear space gear. preRender runs first for each render: it clears the shared
 * current and wearer fields, checks the entity, and looks up per-model anchors. The anchors pair
 * the chosen bones with fitted helmet and tank shapes. They are computed once by read and cached
 * in a weak map keyed by the baked model, with NONE cached for models that fit nothing.
 * renderForBone then fires for each bone and draws only when the bone is one of the cached anchors
 * and the entity is the one preRender accepted.
 */
package dev.galacticraft.mod.compat.geckolib;

import dev.galacticraft.mod.client.render.entity.feature.spacegear.ModelGearAnchors;
import dev.galacticraft.mod.client.render.entity.feature.spacegear.SpaceGearDrawer;
import dev.galacticraft.mod.client.render.entity.feature.spacegear.SpaceGearFit;
import dev.galacticraft.mod.client.render.entity.feature.spacegear.SpaceGearRenderState;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.state.BoneSnapshot;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Worn space gear for GeckoLib entity models, drawn on the model's head and body bones.
 */
public class GeckoSpaceGearLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {

    /**
     * A diagonal matrix with entries (-1, -1, 1). It is its own inverse, which restRotation relies
     * on when it moves a rotation into the flipped frame.
     */
    private static final Matrix3f FLIP = new Matrix3f().scaling(-1.0f, -1.0f, 1f);

    /** Anchors and fits are a property of the model, not the entity, so they are cached by model. */
    private final Map<BakedGeoModel, Anchors> anchors = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * current and wearer are written by preRender and read by renderForBone in the same render.
     * Both are cleared at the start of every preRender, so an entity without gear never sees the
     * previous entity's anchors.
     */
    @Nullable
    private Anchors current;
    @Nullable
    private class_1309 wearer;

    public GeckoSpaceGearLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, @Nullable class_1921 renderType, class_4597 bufferSource, @Nullable class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        this.current = null;
        this.wearer = null;
        // Non-living animatables and entities without gear leave both fields null, which makes
        // every renderForBone call return at once.
        if (!((Object) animatable instanceof class_1309 entity) || !SpaceGearRenderState.wearsGear(entity)) return;

        // computeIfAbsent on the synchronized map runs read at most once per model, and a NONE
        // result is cached too, so models without usable bones are not searched again on every
        // frame.
        Anchors found = this.anchors.computeIfAbsent(model, GeckoSpaceGearLayer::read);
        // Identity comparison against the NONE sentinel, which read returns whenever neither the
        // helmet nor the tanks fit.
        if (found == NONE) return;
        this.current = found;
        this.wearer = entity;
    }

    @Override
    public void renderForBone(class_4587 poseStack, T animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        Anchors anchors = this.current;
        class_1309 wearer = this.wearer;
        // The animatable != wearer check stops state set for one entity from being used while a
        // different animatable is rendered.
        if (anchors == null || wearer == null || animatable != wearer) return;

        // read stores the head bone only when a helmet fitted, so matching the head already
        // implies a helmet. The mask check still hides it on wearers who report no mask.
        if (bone == anchors.head() && anchors.helmet() != null && wearer.galacticraft$hasMask()) {
            poseStack.method_22903();
            // The fitted numbers are in a frame with X and Y flipped, so undo that flip here.
            poseStack.method_22905(-1.0f, -1.0f, 1.0f);
            SpaceGearDrawer.drawHelmet(poseStack, bufferSource, packedLight, anchors.helmet());
            poseStack.method_22909();

            SpaceGearRenderState.markDrawn(wearer);
        }
        if (bone == anchors.body() && anchors.tanks() != null && wearer.galacticraft$hasGear()) {
            poseStack.method_22903();
            poseStack.method_22905(-1.0f, -1.0f, 1.0f);
            // Tank sizes are read per frame for slots 0 and 1, so tank contents can change without
            // refitting; the fitted shape itself comes from the cache.
            SpaceGearDrawer.drawTanks(poseStack, bufferSource, packedLight, anchors.tanks(),
                    wearer.galacticraft$tankSize(0), wearer.galacticraft$tankSize(1));
            poseStack.method_22909();

            SpaceGearRenderState.markDrawn(wearer);
        }
    }

    /** Finds the head and body bones and fits gear to them; {@link #NONE} when nothing fits. */
    private static Anchors read(BakedGeoModel model) {
        // Any RuntimeException while searching or fitting turns into NONE, and since the caller
        // caches that result, such a model is never retried.
        try {
            GeoBone head = find(model, ModelGearAnchors.HEAD_NAMES, "head");
            GeoBone body = find(model, ModelGearAnchors.BODY_NAMES, "body");

            SpaceGearFit.Helmet helmet = head == null ? null
                    : SpaceGearFit.helmet(bounds(head)).orElse(null);

            SpaceGearFit.Tanks tanks = body == null ? null
                    : SpaceGearFit.tanks(bounds(body), restRotation(body)).orElse(null);

            if (helmet == null && tanks == null) return NONE;
            // A bone is kept only when its own fit succeeded, so a model can carry just a helmet
            // or just tanks.
            return new Anchors(helmet == null ? null : head, helmet, tanks == null ? null : body, tanks);
        } catch (RuntimeException ignored) {
            return NONE;
        }
    }

    @Nullable
    private static GeoBone find(BakedGeoModel model, List<String> names, String fragment) {
        // Each exact name is searched over the whole tree before the next name is tried, so list
        // order outranks bone depth.
        for (String name : names) {
            GeoBone bone = breadthFirst(model, n -> n.equals(name));
            if (bone != null) return bone;
        }
        // Fall back to any bone whose name contains the fragment.
        return breadthFirst(model, n -> n.contains(fragment));
    }

    @Nullable
    private static GeoBone breadthFirst(BakedGeoModel model, Predicate<String> match) {
        // Starts from the top-level bones, so shallower matches are found before deeper ones.
        // Names are lowercased before matching, so list entries match only if written in lower
        // case.
        Deque<GeoBone> queue = new ArrayDeque<>(model.topLevelBones());
        while (!queue.isEmpty()) {
            GeoBone bone = queue.poll();
            // Only accept a bone that has some geometry to fit against.
            if (match.test(bone.getName().toLowerCase(Locale.ROOT)) && bounds(bone) != null) return bone;
            // Returns null when no bone in the tree both matches and has bounds.
            queue.addAll(bone.getChildBones());
        }
        return null;
    }

    /**
     * The bone's own cube bounds, or, when it has none, the union of its children's bounds.
     */
    @Nullable
    private static SpaceGearFit.Box bounds(GeoBone bone) {
        SpaceGearFit.Box own = cubeBounds(bone);
        // A bone's own cubes take priority, and its children are ignored when it has any.
        // Recursion reaches down to the leaf bones, and the result is null when the whole subtree
        // has no geometry.
        if (own != null) return own;
        SpaceGearFit.Box combined = null;
        for (GeoBone child : bone.getChildBones()) {
            SpaceGearFit.Box box = bounds(child);
            if (box != null) combined = combined == null ? box : combined.union(box);
        }
        return combined;
    }

    @Nullable
    private static SpaceGearFit.Box cubeBounds(GeoBone bone) {
        SpaceGearFit.Box box = null;
        for (GeoCube cube : bone.getCubes()) {
            for (@Nullable GeoQuad quad : cube.quads()) {
                // Null quad slots are skipped, so only the faces that are present contribute.
                if (quad == null) continue;
                for (GeoVertex vertex : quad.vertices()) {
                    // Scale vertex positions by 16 and flip X and Y.
                    Vector3f p = vertex.position();
                    SpaceGearFit.Box point = SpaceGearFit.Box.around(
                            new Vector3f(-p.x * 16f, -p.y * 16f, p.z * 16f));
                    box = box == null ? point : box.union(point);
                }
            }
        }
        // Returns null for a bone with no cubes, which is what sends bounds to the children.
        return box;
    }

    /** The rest rotation of the bone and its ancestors, expressed in the flipped frame. */
    private static Matrix3f restRotation(GeoBone bone) {
        Deque<GeoBone> chain = new ArrayDeque<>();
        // push places each ancestor in front, so iteration runs from the root down to this bone
        // and parent rotations are applied first.
        for (GeoBone b = bone; b != null; b = b.getParent()) chain.push(b);
        Matrix3f rotation = new Matrix3f();
        for (GeoBone b : chain) {
            BoneSnapshot rest = b.getInitialSnapshot();
            if (rest != null) {
                // Uses the rest-pose snapshot when present so animation does not skew the fit;
                // otherwise it falls back to the bone's current rotation.
                rotation.rotate(new Quaternionf().rotationZYX(rest.getRotZ(), rest.getRotY(), rest.getRotX()));
            } else {
                rotation.rotate(new Quaternionf().rotationZYX(b.getRotZ(), b.getRotY(), b.getRotX()));
            }
        }
        // Computes FLIP·R·FLIP. Because FLIP is its own inverse, this expresses the same rotation
        // in the flipped frame that cubeBounds uses.
        return new Matrix3f(FLIP).mul(rotation).mul(FLIP);
    }

    /**
     * Holds a bone only together with its fit, as read builds it; a null bone never equals a real
     * bone in renderForBone's identity checks.
     */
    private record Anchors(@Nullable GeoBone head, @Nullable SpaceGearFit.Helmet helmet,
                           @Nullable GeoBone body, @Nullable SpaceGearFit.Tanks tanks) {
    }

    /**
     * The sentinel is compared by identity, not by record equality.
     */
    private static final Anchors NONE = new Anchors(null, null, null, null);
}

package dev.galacticraft.mod.client.render.entity.feature.spacegear;

import dev.galacticraft.mod.mixin.client.AnimalModelAgeableListModel;
import dev.galacticraft.mod.mixin.client.ModelPartAccessor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_4587;
import net.minecraft.class_4592;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_630;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fits the helmet and tanks of a mob wearing space gear to whatever model it
 * renders with, without naming one class of it.
 *
 * <p>Everything is read from a part's own box and rest pose, never from where it
 * happens to sit at the moment the layer draws, so the gear does not drift with
 * the mob's animation. A part must have geometry to be picked at all, and an
 * anchor whose part gives no usable fit simply carries no gear.
 */
public final class ModelGearAnchors {

    private static final Logger LOGGER = LoggerFactory.getLogger("galacticraft/space_gear");
    /** Nothing to fit. */
    private static final ModelGearAnchors NONE = new ModelGearAnchors(null, null, false);

    /**
     * Helmet part names, tried in order.
     */
    public static final List<String> HEAD_NAMES = List.of("head", "skull");
    /**
     * Tank part names, tried in order.
     */
    public static final List<String> BODY_NAMES = List.of("body", "torso", "chest", "upper_body", "upperbody", "body1", "body0");
    /**
     * Fallback fragments: any part whose name contains one, when no exact name matched.
     */
    public static final String HEAD_FRAGMENT = "head";
    public static final String BODY_FRAGMENT = "body";

    private final @Nullable Anchor<SpaceGearFit.Helmet> head;
    private final @Nullable Anchor<SpaceGearFit.Tanks> body;
    /** Whether the layer should undo the model's baby scaling for these anchors. */
    private final boolean ageableList;

    private ModelGearAnchors(@Nullable Anchor<SpaceGearFit.Helmet> head, @Nullable Anchor<SpaceGearFit.Tanks> body, boolean ageableList) {
        this.head = head;
        this.body = body;
        this.ageableList = ageableList;
    }

    /** The model's helmet anchor, or {@code null} when no head part was found. */
    public @Nullable Anchor<SpaceGearFit.Helmet> head() {
        return this.head;
    }

    /** The model's tank anchor, or {@code null} when no body part was found. */
    public @Nullable Anchor<SpaceGearFit.Tanks> body() {
        return this.body;
    }

    /** Whether neither anchor was found. */
    public boolean isEmpty() {
        return this.head == null && this.body == null;
    }

    public boolean ageableList() {
        return this.ageableList;
    }

    /**
     * Reads the anchors for {@code model}, defensively: a model that cannot be
     * read gets no anchors.
     */
    public static ModelGearAnchors of(class_583<?> model) {
        try {
            return read(model);
        } catch (RuntimeException | LinkageError e) {
            // Logged at debug level only; the empty result is cached by the layer, so a failing
            // model is not re-read every frame.
            LOGGER.debug("Could not fit space gear to {}; falling back to its hitbox", model.getClass().getName(), e);
            return NONE;
        }
    }

    private static ModelGearAnchors read(class_583<?> model) {
        // Hierarchical models are searched by part name from their root and never ask for the baby
        // correction.
        if (model instanceof class_5597<?> hierarchical) {
            class_630 root = hierarchical.method_32008();
            return anchors(find(root, HEAD_NAMES, HEAD_FRAGMENT), find(root, BODY_NAMES, BODY_FRAGMENT), false);
        }
        // Humanoids use their two fixed parts directly, each as a one-part path.
        if (model instanceof class_572<?> humanoid) {
            return anchors(List.of(humanoid.field_3398), List.of(humanoid.field_3391), true);
        }
        // Read before the ageable branch so that named fields win over the volume guess there.
        NamedParts named = namedFields(model);
        if (model instanceof class_4592 && model instanceof AnimalModelAgeableListModel lists) {
            // Without named fields, take the bulkiest head part and the bulkiest
            // body part that does not sit inside the heads.
            List<class_630> heads = new ArrayList<>();
            lists.callGetHeadParts().forEach(heads::add);
            // Only the bulkiest head part becomes the anchor, but every head part is excluded from
            // the body search.
            List<class_630> head = named.head() != null ? named.head() : bulkiest(heads, List.of());
            List<class_630> body = named.body() != null ? named.body() : bulkiest(lists.callGetBodyParts(), heads);
            return anchors(head, body, true);
        }
        return anchors(named.head(), named.body(), false);
    }

    private static ModelGearAnchors anchors(@Nullable List<class_630> headPath, @Nullable List<class_630> bodyPath, boolean ageableList) {
        Anchor<SpaceGearFit.Helmet> head = null;
        if (headPath != null) {
            // Only the last part's bounds are fitted; earlier parts count only through their
            // transforms when the path is entered.
            Optional<SpaceGearFit.Helmet> helmet = SpaceGearFit.helmet(bounds(headPath.getLast()));
            // The path is copied, so later changes to the caller's list do not reach the anchor.
            if (helmet.isPresent()) head = new Anchor<>(List.copyOf(headPath), helmet.get());
        }
        Anchor<SpaceGearFit.Tanks> body = null;
        if (bodyPath != null) {
            // Tanks also get the path's combined rest rotation; the helmet does not.
            Optional<SpaceGearFit.Tanks> tanks = SpaceGearFit.tanks(bounds(bodyPath.getLast()), restRotation(bodyPath));
            if (tanks.isPresent()) body = new Anchor<>(List.copyOf(bodyPath), tanks.get());
        }
        // Every case with no usable fit collapses to the shared NONE instance.
        return head == null && body == null ? NONE : new ModelGearAnchors(head, body, ageableList);
    }

    // Discovery

    /**
     * Searches the part tree from the root breadth-first, first for each exact
     * name in order, then for any name containing {@code fragment}. Only parts
     * with geometry qualify.
     */
    static @Nullable List<class_630> find(class_630 root, List<String> names, String fragment) {
        for (String name : names) {
            // Each exact name is tried over the whole tree before the next, so an earlier name
            // deep in the tree beats a later name near the root.
            List<class_630> path = breadthFirst(root, name::equals);
            if (path != null) return path;
        }
        // Keys are lower-cased first, so "Left_Head" matches the fragment "head".
        return breadthFirst(root, key -> key.contains(fragment));
    }

    private static @Nullable List<class_630> breadthFirst(class_630 root, Predicate<String> matches) {
        record Visit(class_630 part, List<class_630> path) {
        }
        Deque<Visit> queue = new ArrayDeque<>();
        // The root itself is never tested, only its descendants; every returned path starts with
        // the root.
        queue.add(new Visit(root, List.of(root)));
        while (!queue.isEmpty()) {
            Visit visit = queue.poll();
            for (Map.Entry<String, class_630> child : children(visit.part()).entrySet()) {
                // Each child gets its own copy of the path, so sibling branches never share
                // entries.
                List<class_630> path = new ArrayList<>(visit.path());
                path.add(child.getValue());
                // A matching name without geometry is not returned, but its children are still
                // searched.
                if (matches.test(child.getKey().toLowerCase(Locale.ROOT)) && hasGeometry(child.getValue())) return path;
                queue.add(new Visit(child.getValue(), path));
            }
        }
        return null;
    }

    /**
     * The largest part with geometry that is not one of the given heads and does
     * not sit more than half inside a head's box.
     */
    private static @Nullable List<class_630> bulkiest(Iterable<class_630> parts, List<class_630> heads) {
        List<SpaceGearFit.Box> headSpace = new ArrayList<>();
        for (class_630 head : heads) {
            SpaceGearFit.Box box = placed(head);
            if (box != null) headSpace.add(box);
        }
        class_630 best = null;
        float bestVolume = 0.0F;
        for (class_630 part : parts) {
            SpaceGearFit.Box box = placed(part);
            if (box == null || heads.contains(part)) continue;
            float volume = volume(box);
            // Only a strictly larger volume wins, so the first of equal parts stays; a zero-volume
            // box never wins because bestVolume starts at 0.
            if (volume <= bestVolume) continue;
            // Skipped when more than half its own volume lies inside any one head box; a 4x4x4
            // part (volume 64) sharing more than 32 with a head is rejected.
            if (headSpace.stream().anyMatch(head -> overlap(box, head) > volume * 0.5F)) continue;
            best = part;
            bestVolume = volume;
        }
        // A single-part path: no parent is searched for a part picked by volume.
        return best != null ? List.of(best) : null;
    }

    /** The part's box at its rest pose, in its parent's space. */
    private static @Nullable SpaceGearFit.Box placed(class_630 part) {
        SpaceGearFit.Box own = bounds(part);
        if (own == null) return null;
        // Unlike bounds, this applies the part's own rest pose, placing the box in the parent's
        // space.
        Matrix4f rest = restTransform(part.method_41921());
        SpaceGearFit.Box placed = null;
        // Bits 0, 1 and 2 of corner pick max X, Y and Z, so the eight values visit every corner
        // once; the union of the transformed corners stays axis aligned under rotation.
        for (int corner = 0; corner < 8; corner++) {
            Vector3f point = rest.transformPosition(new Vector3f(
                    (corner & 1) == 0 ? own.minX() : own.maxX(),
                    (corner & 2) == 0 ? own.minY() : own.maxY(),
                    (corner & 4) == 0 ? own.minZ() : own.maxZ()));
            placed = union(placed, SpaceGearFit.Box.around(point));
        }
        return placed;
    }

    private static float volume(SpaceGearFit.Box box) {
        return box.size(0) * box.size(1) * box.size(2);
    }

    private static float overlap(SpaceGearFit.Box a, SpaceGearFit.Box b) {
        float shared = 1.0F;
        for (int axis = 0; axis < 3; axis++) {
            shared *= Math.max(0.0F, Math.min(a.max(axis), b.max(axis)) - Math.max(a.min(axis), b.min(axis)));
        }
        return shared;
    }

    private record NamedParts(@Nullable List<class_630> head, @Nullable List<class_630> body) {
    }

    /**
     * Finds the head and body among the model's non-static model part fields by
     * field name.
     */
    private static NamedParts namedFields(class_583<?> model) {
        List<Field> fields = new ArrayList<>();
        // Walks up to but not including class_583, so fields declared there are never read;
        // subclass fields come first.
        for (Class<?> type = model.getClass(); type != null && type != class_583.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Only fields declared as exactly class_630 count; fields of any other type,
                // collections of parts included, are ignored.
                if (field.getType() == class_630.class && !Modifier.isStatic(field.getModifiers())) fields.add(field);
            }
        }
        List<class_630> roots = new ArrayList<>();
        class_630 head = null;
        class_630 body = null;
        for (Field field : fields) {
            class_630 part;
            try {
                // Any failure to open or read a field just skips that field.
                field.setAccessible(true);
                part = (class_630) field.get(model);
            } catch (ReflectiveOperationException | RuntimeException e) {  // unreadable fields are skipped
                continue;
            }
            if (part == null) continue;
            // Every non-null part field becomes a candidate root for pathTo, not only head and
            // body.
            roots.add(part);
            String name = field.getName().toLowerCase(Locale.ROOT);
            // The first field whose lower-cased name exactly equals a listed name wins; there is
            // no fragment fallback here.
            if (head == null && HEAD_NAMES.contains(name)) head = part;
            if (body == null && BODY_NAMES.contains(name)) body = part;
        }
        // The part may hang below another field's part; use the longest path to it.
        return new NamedParts(pathTo(head, roots), pathTo(body, roots));
    }

    private static @Nullable List<class_630> pathTo(@Nullable class_630 target, List<class_630> roots) {
        if (target == null) return null;
        // When no other field's part contains the target, the path is just the target itself.
        List<class_630> longest = List.of(target);
        for (class_630 root : roots) {
            if (root == target) continue;
            List<class_630> path = pathFrom(root, target);
            // A longer path starts from a higher ancestor, so entering it applies more of the
            // parent transforms.
            if (path != null && path.size() > longest.size()) longest = path;
        }
        return longest;
    }

    private static @Nullable List<class_630> pathFrom(class_630 root, class_630 target) {
        record Visit(class_630 part, List<class_630> path) {
        }
        Deque<Visit> queue = new ArrayDeque<>();
        queue.add(new Visit(root, List.of(root)));
        while (!queue.isEmpty()) {
            Visit visit = queue.poll();
            for (class_630 child : children(visit.part()).values()) {
                List<class_630> path = new ArrayList<>(visit.path());
                path.add(child);
                // Matched by identity, not equals.
                if (child == target) return path;
                queue.add(new Visit(child, path));
            }
        }
        return null;
    }

    // Geometry

    /**
     * The bounds of {@code part}'s own cubes, relative to {@code part}; a part
     * without cubes takes the union of its descendants' bounds instead.
     */
    static @Nullable SpaceGearFit.Box bounds(class_630 part) {
        // Own cubes are already in the part's own space, so the identity is used rather than the
        // part's rest pose.
        SpaceGearFit.Box own = cubeBounds(part, new Matrix4f());
        // A part with cubes of its own ignores its children entirely.
        if (own != null) return own;
        return descendantBounds(part, new Matrix4f());
    }

    private static @Nullable SpaceGearFit.Box descendantBounds(class_630 part, Matrix4f toAnchor) {
        SpaceGearFit.Box bounds = null;
        for (class_630 child : children(part).values()) {
            // Transforms compose parent first, so a grandchild's corners pass through every rest
            // pose between it and the anchor.
            Matrix4f childToAnchor = new Matrix4f(toAnchor).mul(restTransform(child.method_41921()));
            SpaceGearFit.Box box = union(cubeBounds(child, childToAnchor), descendantBounds(child, childToAnchor));
            bounds = union(bounds, box);
        }
        return bounds;
    }

    /** The part's {@link class_630.class_628} corners transformed by {@code toAnchor}. */
    private static @Nullable SpaceGearFit.Box cubeBounds(class_630 part, Matrix4f toAnchor) {
        SpaceGearFit.Box bounds = null;
        for (class_630.class_628 cube : cubes(part)) {
            for (int corner = 0; corner < 8; corner++) {
                Vector3f point = toAnchor.transformPosition(new Vector3f(
                        (corner & 1) == 0 ? cube.field_3645 : cube.field_3648,
                        (corner & 2) == 0 ? cube.field_3644 : cube.field_3647,
                        (corner & 4) == 0 ? cube.field_3643 : cube.field_3646));
                bounds = union(bounds, SpaceGearFit.Box.around(point));
            }
        }
        return bounds;
    }

    /**
     * The part's rest transform: translate, then rotate (Z, Y, X).
     */
    private static Matrix4f restTransform(class_5603 pose) {
        // Translating before rotating turns the part about its pivot rather than about its
        // parent's origin.
        return new Matrix4f()
                .translate(pose.field_27702, pose.field_27703, pose.field_27704)
                .rotate(new Quaternionf().rotationZYX(pose.field_27707, pose.field_27706, pose.field_27705));
    }

    /** The combined rest rotation along the path, root first. */
    private static Matrix3f restRotation(List<class_630> path) {
        Matrix3f rotation = new Matrix3f();
        for (class_630 part : path) {
            class_5603 pose = part.method_41921();
            // Only rotations are accumulated, root first; translations are left out.
            rotation.rotate(new Quaternionf().rotationZYX(pose.field_27707, pose.field_27706, pose.field_27705));
        }
        return rotation;
    }

    private static boolean hasGeometry(class_630 part) {
        return bounds(part) != null;
    }

    private static @Nullable SpaceGearFit.Box union(@Nullable SpaceGearFit.Box a, @Nullable SpaceGearFit.Box b) {
        // Null means no box, so the union of two nulls stays null.
        return a == null ? b : b == null ? a : a.union(b);
    }

    private static List<class_630.class_628> cubes(class_630 part) {
        // Cast through Object because the declared type does not carry the mixin accessor
        // interface at compile time.
        return ((ModelPartAccessor) (Object) part).galacticraft$getCubes();
    }

    private static Map<String, class_630> children(class_630 part) {
        return ((ModelPartAccessor) (Object) part).galacticraft$getChildren();
    }

    /**
     * One anchor: the path of parts to enter, and the gear fitted in the anchored
     * part's model space.
     */
    public record Anchor<F>(List<class_630> path, F fit) {
        /** The anchored part. */
        public class_630 part() {
            // Every path built in this class holds at least the anchored part, so getLast has an
            // element.
            return this.path.getLast();
        }

        /** Applies each part's transform along the path, in order. */
        public void enter(class_4587 pose) {
            // Parts are applied root first, so each transform acts in the space left by its
            // parent.
            for (class_630 part : this.path) {
                part.method_22703(pose);
            }
        }
    }
}

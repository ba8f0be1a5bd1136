package dev.galacticraft.mod.client.render.entity.feature.spacegear;

import java.util.Optional;

import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Pure fitting solver: a baked head or body box in, dome and tank transforms out. Every coordinate is in the model
 * part's own space, pixels, in the part's rest frame; nothing is converted to world space.
 */
public final class SpaceGearFit {
    /** Edge length of the mask cube, in pixels. */
    public static final float HELMET_SIZE = 10.0F;
    /**
     * Pixels added on each side of the head before the dome scale is worked out.
     */
    public static final float HELMET_MARGIN = 1.0F;

    /** Tank silhouette in model pixels. */
    public static final float TANK_WIDTH = 4.0F;
    public static final float TANK_LENGTH = 8.0F;
    /** Both tanks sit flush, so the pair spans the mount side by side. */
    public static final float PAIR_WIDTH = 2.0F * TANK_WIDTH;

    /**
     * Bounds for the tank scale. A torso too small for 0.5 lets the tanks overhang, and one too
     * large for 2.0 leaves spare length and girth.
     */
    public static final float MIN_TANK_SCALE = 0.5F;
    public static final float MAX_TANK_SCALE = 2.0F;
    /** How far the tanks stand off the torso face. */
    private static final float STANDOFF = 0.01F;
    /** Share of the spare torso length left before the start of the tanks. */
    private static final float SHOULDER_SHARE = 0.25F;
    /**
     * Tolerance for the float comparisons in Box and for tie-breaking in the tank solver.
     */
    private static final float EPSILON = 1.0e-4F;

    private SpaceGearFit() {
    }

    /** An axis-aligned box in the part's rest space, pixels. */
    public record Box(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        public Box union(Box other) {
            return new Box(Math.min(minX, other.minX), Math.min(minY, other.minY), Math.min(minZ, other.minZ),
                    Math.max(maxX, other.maxX), Math.max(maxY, other.maxY), Math.max(maxZ, other.maxZ));
        }

        /**
         * Tolerant test: an inner box poking out by less than EPSILON still counts as enclosed.
         */
        public boolean encloses(Box inner) {
            return minX <= inner.minX + EPSILON && minY <= inner.minY + EPSILON && minZ <= inner.minZ + EPSILON
                    && maxX >= inner.maxX - EPSILON && maxY >= inner.maxY - EPSILON && maxZ >= inner.maxZ - EPSILON;
        }

        /**
         * Strict test: boxes that only touch, or cross by less than EPSILON, do not overlap, so
         * the two flush tanks never overlap each other.
         */
        public boolean overlaps(Box other) {
            return minX < other.maxX - EPSILON && maxX > other.minX + EPSILON
                    && minY < other.maxY - EPSILON && maxY > other.minY + EPSILON
                    && minZ < other.maxZ - EPSILON && maxZ > other.minZ + EPSILON;
        }

        public float size(int axis) {
            return max(axis) - min(axis);
        }

        /**
         * Any axis other than 0 or 1 reads Z.
         */
        public float min(int axis) {
            return switch (axis) {
                case 0 -> minX;
                case 1 -> minY;
                default -> minZ;
            };
        }

        public float max(int axis) {
            return switch (axis) {
                case 0 -> maxX;
                case 1 -> maxY;
                default -> maxZ;
            };
        }

        /**
         * Flat or inverted boxes fail, which makes both solvers return empty.
         */
        boolean hasVolume() {
            return size(0) > EPSILON && size(1) > EPSILON && size(2) > EPSILON;
        }

        /**
         * A zero-size box at the point, used to seed a union.
         */
        public static Box around(Vector3f point) {
            return new Box(point.x, point.y, point.z, point.x, point.y, point.z);
        }
    }

    /** The dome's center and scale on the solved head, ready for the drawer to offset and scale the mask cube by. */
    public record Helmet(float centerX, float centerY, float centerZ, float scaleX, float scaleY, float scaleZ) {
        /**
         * Inverse of helmet(): a head of 8 pixels per side gives scale 1.0 and bounds reaching 1
         * pixel past the head on each side.
         */
        public Box bounds() {
            float half = HELMET_SIZE / 2.0F;
            return new Box(centerX - half * scaleX, centerY - half * scaleY, centerZ - half * scaleZ,
                    centerX + half * scaleX, centerY + half * scaleY, centerZ + half * scaleZ);
        }
    }

    /** The tank pair as two transforms mapping model pixels onto the body. */
    public record Tanks(float scale, Matrix4f first, Matrix4f second) {
        /**
         * Returns a copy, so callers may change it without touching this record.
         */
        public Matrix4f transform(int index) {
            return new Matrix4f(index == 0 ? first : second);
        }

        /** The box a tank's model corners map into. */
        public Box bounds(int index) {
            Matrix4f transform = index == 0 ? first : second;
            Box bounds = null;
            // Bits 0, 1 and 2 of corner pick the x, y and z extreme of the tank cube. The loop
            // always runs, so the result is never null.
            for (int corner = 0; corner < 8; corner++) {
                Vector3f point = transform.transformPosition(new Vector3f((corner & 1) == 0 ? 0.0F : TANK_WIDTH,
                        (corner & 2) == 0 ? 0.0F : TANK_LENGTH, (corner & 4) == 0 ? 0.0F : TANK_WIDTH));
                bounds = bounds == null ? Box.around(point) : bounds.union(Box.around(point));
            }
            return bounds;
        }
    }

    /** Scales and centers the helmet so the dome spans the head box with one pixel of margin on each side. */
    public static Optional<Helmet> helmet(@Nullable Box head) {
        if (head == null || !head.hasVolume()) {
            return Optional.empty();
        }
        // Example: a head from (-4, 0, -4) to (4, 8, 4) gives center (0, 4, 0) and scale (8 + 2) /
        // 10 = 1.0 on each axis. A 6-pixel side gives 0.8.
        return Optional.of(new Helmet((head.minX + head.maxX) / 2.0F, (head.minY + head.maxY) / 2.0F,
                (head.minZ + head.maxZ) / 2.0F, (head.size(0) + 2.0F * HELMET_MARGIN) / HELMET_SIZE,
                (head.size(1) + 2.0F * HELMET_MARGIN) / HELMET_SIZE, (head.size(2) + 2.0F * HELMET_MARGIN) / HELMET_SIZE));
    }

    /**
     * Lays the tank pair across the body torso, given its box and rest rotation in the body part's local frame. On an
     * upright torso the tanks sit on the face towards +Z and run along Y; on a lying one they sit on the face towards
     * -Y and run along Z. The scale fits the pair's width and the tank length into the torso, clamped between
     * {@link #MIN_TANK_SCALE} and {@link #MAX_TANK_SCALE}; spare length is split so a quarter lies before the tanks,
     * and an overhang is split evenly.
     */
    public static Optional<Tanks> tanks(@Nullable Box torso, Matrix3f rotation) {
        if (torso == null || !torso.hasVolume()) {
            return Optional.empty();
        }
        // upright and afterward are the rotated box's extents along the frame's Y and Z. When the
        // Y extent is at least the Z extent, the tanks mount on +Z and run along Y. Otherwise they
        // mount on -Y and run along Z.
        float[] size = {torso.size(0), torso.size(1), torso.size(2)};
        float upright = 0.0F;
        float afterward = 0.0F;
        for (int axis = 0; axis < 3; axis++) {
            upright += Math.abs(rotation.getRowColumn(1, axis)) * size[axis];
            afterward += Math.abs(rotation.getRowColumn(2, axis)) * size[axis];
        }
        boolean lying = upright >= afterward;

        Vector3f mount = lying ? new Vector3f(0.0F, 0.0F, 1.0F) : new Vector3f(0.0F, -1.0F, 0.0F);
        Vector3f length = lying ? new Vector3f(0.0F, 1.0F, 0.0F) : new Vector3f(0.0F, 0.0F, 1.0F);

        // Pick the box axis whose rotated direction lies closest to the mount direction. A later
        // axis replaces an earlier one only when clearly closer, so near ties keep the lower axis.
        // The sign says which face of that axis to use. With no rotation and mount +Z this gives
        // axis 2, sign +1.
        int mountAxis = 0;
        float mountDot = 0.0F;
        for (int axis = 0; axis < 3; axis++) {
            float dot = dot(rotation, axis, mount);
            if (Math.abs(dot) > Math.abs(mountDot) + EPSILON) {
                mountAxis = axis;
                mountDot = dot;
            }
        }
        float mountSign = mountDot < 0.0F ? -1.0F : 1.0F;
        // The other two axes, in cyclic order. The one more aligned with the length direction
        // carries the tanks' length. On a near tie the longer torso side does, and equal sides go
        // to firstTie.
        int firstTie = (mountAxis + 1) % 3;
        int secondTie = (mountAxis + 2) % 3;
        float firstDot = Math.abs(dot(rotation, firstTie, length));
        float secondDot = Math.abs(dot(rotation, secondTie, length));
        boolean alongFirst;
        if (Math.abs(firstDot - secondDot) > EPSILON) {
            alongFirst = firstDot > secondDot;
        } else {
            alongFirst = size[firstTie] >= size[secondTie];
        }
        int lengthAxis = alongFirst ? firstTie : secondTie;
        int girthAxis = alongFirst ? secondTie : firstTie;

        // The pair must fit the girth and a tank must fit the length. Example: a torso 8 wide and
        // 12 long gives min(8 / 8, 12 / 8) = 1.0.
        float scale = class_3532.method_15363(Math.min(size[girthAxis] / PAIR_WIDTH, size[lengthAxis] / TANK_LENGTH),
                MIN_TANK_SCALE, MAX_TANK_SCALE);
        float girth = TANK_WIDTH * scale;
        float pairSpan = PAIR_WIDTH * scale;

        Vector3f along = unit(lengthAxis, 1.0F);
        Vector3f out = unit(mountAxis, mountSign);
        // across is along cross out, so it lies on the girth axis, and girthSign says whether
        // model x runs up or down that axis. With along +Y and out +Z, across is +X.
        Vector3f across = along.cross(out, new Vector3f());
        float girthSign = across.get(girthAxis);

        // Spare length puts a quarter before the tanks: 12 - 8 = 4 spare starts them 1 pixel in. A
        // negative spare is an overhang and is split evenly, so -2 starts them 1 pixel before the
        // torso.
        float lengthStart = torso.min(lengthAxis)
                + (size[lengthAxis] - scale * TANK_LENGTH >= 0.0F
                ? SHOULDER_SHARE * (size[lengthAxis] - scale * TANK_LENGTH)
                : (size[lengthAxis] - scale * TANK_LENGTH) / 2.0F);
        // The face the tanks sit on, pushed STANDOFF outward so the tank faces don't coincide with
        // the torso face.
        float faceAt = (mountSign > 0.0F ? torso.max(mountAxis) : torso.min(mountAxis)) + mountSign * STANDOFF;
        // The pair is centered across the girth axis.
        float girthStart = (torso.min(girthAxis) + torso.max(girthAxis)) / 2.0F - pairSpan / 2.0F;

        Matrix4f[] transforms = new Matrix4f[2];
        for (int part = 0; part < 2; part++) {
            float edge = girthStart + part * girth;
            Vector3f corner = new Vector3f();
            // When model x runs toward lower coordinates, the origin moves to the far edge so each
            // tank still covers edge to edge + girth.
            corner.setComponent(girthAxis, girthSign > 0.0F ? edge : edge + girth);
            corner.setComponent(lengthAxis, lengthStart);
            corner.setComponent(mountAxis, faceAt);
            // Model pixels -> body frame: the columns map the model's x, y and z onto across, along and out at the
            // tank scale, and the last column moves the model origin to the corner.
            transforms[part] = new Matrix4f(
                    across.x * scale, across.y * scale, across.z * scale, 0.0F,
                    along.x * scale, along.y * scale, along.z * scale, 0.0F,
                    out.x * scale, out.y * scale, out.z * scale, 0.0F,
                    corner.x, corner.y, corner.z, 1.0F);
        }
        return Optional.of(new Tanks(scale, transforms[0], transforms[1]));
    }

    private static float dot(Matrix3f rotation, int axis, Vector3f direction) {
        return rotation.getRowColumn(0, axis) * direction.x + rotation.getRowColumn(1, axis) * direction.y
                + rotation.getRowColumn(2, axis) * direction.z;
    }

    private static Vector3f unit(int axis, float sign) {
        Vector3f vector = new Vector3f();
        vector.setComponent(axis, sign);
        return vector;
    }
}

/*
 * Builds the placement used to draw a destination planet beneath an arriving flight, so the
 * flight's ground point on the planet sits on the terrain under the arrival position. It orients a
 * local frame on the planet's surface normal at that ground point, rotates the planet and sunlight
 * into it, and scales the planet by how high the arrival is above the ground.
 */
package dev.galacticraft.mod.client.render.dimension;

import dev.galacticraft.mod.world.dimension.SpaceTravel;

import net.minecraft.class_243;

import org.joml.Matrix3d;
import org.joml.Vector3d;

/**
 * Projects a flyby ground point onto the destination planet, following the arrival point.
 */
record PlanetSurfaceProjection(class_243 center, double radius, Matrix3d orientation, class_243 sunlight, float time) {
    /**
     * Uses SpaceTravel.SUN_POSITION as the light source.
     */
    static PlanetSurfaceProjection fromFlight(SpaceTravel.Destination body, class_243 flight, double days, class_243 arrival, double ground, double altitude, float time) {
        return fromFlight(body, flight, days, arrival, ground, altitude, time, SpaceTravel.SUN_POSITION);
    }

    static PlanetSurfaceProjection fromFlight(SpaceTravel.Destination body, class_243 flight, double days, class_243 arrival, double ground, double altitude, float time, class_243 star) {
        class_243 ground_point = body.approachPosition(flight, 0, days);
        // Unit direction from the approach position at 0 to the one at 1; it becomes the local up
        // axis.
        class_243 normal = body.approachPosition(flight, 1, days).method_1020(ground_point).method_1029();
        Vector3d up = new Vector3d(normal.field_1352, normal.field_1351, normal.field_1350);
        // Crossing with z degenerates when up is almost parallel to it, so x is used once |up.z|
        // reaches 0.9.
        Vector3d east = new Vector3d(up).cross(Math.abs(up.z) < 0.9 ? new Vector3d(0, 0, 1) : new Vector3d(1, 0, 0)).normalize();
        Vector3d north = new Vector3d(east).cross(up);
        // JOML takes these column by column, so the rows are east, up and north, and transforming
        // v gives (east·v, up·v, north·v), which puts the surface normal on +y.
        Matrix3d align = new Matrix3d(east.x, up.x, north.x, east.y, up.y, north.y, east.z, up.z, north.z);

        // Example: arrival y 200, ground 64 and altitude 68 give a scale of 136 / 68 = 2; the
        // floors stop zero or negative heights from flipping or blowing up the scale.
        double scale = Math.max(1, arrival.field_1351 - ground) / Math.max(0.001, altitude);
        class_243 terrain = new class_243(arrival.field_1352, ground, arrival.field_1350);
        // Moves the centre so the scaled ground point lands exactly on the terrain below the
        // arrival.
        class_243 center = terrain.method_1020(transform(align, ground_point.method_1020(body.center())).method_1021(scale));
        class_243 sunlight = transform(align, star.method_1020(body.center()).method_1029());
        // The spin orientation at the given days is applied first, then align.
        return new PlanetSurfaceProjection(center, body.radius() * scale, new Matrix3d(align).mul(body.spin().orientation(days)), sunlight, time);
    }

    private static class_243 transform(Matrix3d rotation, class_243 vector) {
        Vector3d rotated = rotation.transform(new Vector3d(vector.field_1352, vector.field_1351, vector.field_1350));
        return new class_243(rotated.x, rotated.y, rotated.z);
    }
}

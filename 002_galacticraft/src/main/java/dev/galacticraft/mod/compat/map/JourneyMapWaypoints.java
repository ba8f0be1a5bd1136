package dev.galacticraft.mod.compat.map;

import java.util.List;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.IClientPlugin;
import journeymap.api.v2.client.JourneyMapPlugin;
import journeymap.api.v2.common.waypoint.Waypoint;
import journeymap.api.v2.common.waypoint.WaypointFactory;
import journeymap.api.v2.common.waypoint.WaypointGroup;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

/**
 * JourneyMap callback carrying the client plugin handle that registers landing waypoints.
 */
@JourneyMapPlugin(apiVersion = "2.0.0")
public class JourneyMapWaypoints implements IClientPlugin {
    /**
     * Stays null until JourneyMap calls initialize, so every static helper must check it before
     * use.
     */
    @Nullable
    private static IClientAPI api;

    @Override
    public void initialize(IClientAPI jmClientApi) {
        api = jmClientApi;
    }

    public String getModId() {
        return "galacticraft";
    }

    /** Registers the landing waypoint under a per-planet group. */
    static void add(String label, String planetName, class_2338 pos, class_5321<class_1937> dimension) {
        // Before JourneyMap has initialised the plugin, the waypoint is dropped without error.
        if (api == null) {
            return;
        }

        // Groups are found by planet name, so repeated landings on one planet share a group. Only
        // the first landing there creates and registers it.
        WaypointGroup group = api.getWaypointGroupByName("galacticraft", planetName);
        if (group == null) {
            group = WaypointFactory.createWaypointGroup("galacticraft", planetName);
            api.addWaypointGroup(group);
        }

        // The waypoint joins the group and is also registered under the mod id. count and
        // describeLatest read that mod-id list.
        Waypoint waypoint = WaypointFactory.createClientWaypoint("galacticraft", pos, label, dimension, true);
        group.addWaypoint(waypoint);
        api.addWaypoint("galacticraft", waypoint);
    }

    /**
     * Returns a human-readable description of the most recently added waypoint, {@code <none>} if there is
     * none, or {@code <no api>} if the API is unavailable.
     */
    public static String describeLatest() {
        if (api == null) {
            return "<no api>";
        }
        List<? extends Waypoint> waypoints = api.getWaypoints("galacticraft");
        if (waypoints.isEmpty()) {
            return "<none>";
        }
        // The last list element counts as the latest. The list is known to be non-empty here.
        Waypoint last = waypoints.get(waypoints.size() - 1);
        WaypointGroup group = api.getWaypointGroup(last.getGroupId());
        return last.getName() + " in group " + (group == null ? "<none>" : group.getName());
    }

    /** Returns the number of waypoints the mod has registered, or {@code -1} if the API is unavailable. */
    public static int count() {
        // -1 tells a missing API apart from zero registered waypoints.
        return api == null ? -1 : api.getWaypoints("galacticraft").size();
    }
}

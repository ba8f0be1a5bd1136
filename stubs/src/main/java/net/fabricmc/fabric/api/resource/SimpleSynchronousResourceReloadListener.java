// Stand-in for Fabric API's SimpleSynchronousResourceReloadListener, not the real one: a listener
// known by an id that reloads from the resources at once.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_4013;

public interface SimpleSynchronousResourceReloadListener extends IdentifiableResourceReloadListener, class_4013 {
}

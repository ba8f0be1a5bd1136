// Stand-in for the Fabric loader's mixin support, not the real one: tells sponge-mixin which service to boot.
package dev.galacticraft.agent;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public final class AgentServiceBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return AgentMixinService.NAME;
    }

    @Override
    public String getServiceClassName() {
        return AgentMixinService.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}

package dev.galacticraft.mod.client.render.block.entity;

import dev.galacticraft.mod.client.spacerace.TeamFlagTextures;
import dev.galacticraft.mod.content.block.entity.FlagBlockEntity;
import dev.galacticraft.mod.spacerace.TeamFlagOwner;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

/**
 * Renderer of the flag: a team flag's base draws the team's flag (TeamFlagTextures, which asks the
 * server for it) as the front of its cloth, hung from the top of the pole; other flags draw nothing
 * of their own.
 */
public class FlagBlockEntityRenderer implements class_827<FlagBlockEntity> {
    /** The cloth in blocks (the flag box's 36 by 24 model units, turned), and its front face on the texture. */
    private static final float LENGTH = 2.25f, HEIGHT = 1.5f, U0 = 4 / 256f, U1 = 100 / 256f, V0 = 4 / 256f, V1 = 148 / 256f;

    public FlagBlockEntityRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(FlagBlockEntity flag, float partialTick, class_4587 poses, class_4597 buffers, int light, int overlay) {
        TeamFlagOwner team = flag.getTeam();
        if (team == null) return;
        class_4588 cloth = buffers.getBuffer(class_1921.method_23578(TeamFlagTextures.texture(team.id())));
        class_4587.class_4665 pose = poses.method_23760();
        // The design's first column at the pole, its top row at the top; 3 is the flag's height.
        float[][] corners = {{0.5f, 3, U1, V0}, {0.5f, 3 - HEIGHT, U0, V0}, {0.5f + LENGTH, 3 - HEIGHT, U0, V1}, {0.5f + LENGTH, 3, U1, V1}};
        for (float[] c : corners) {
            cloth.method_56824(pose, c[0], c[1], 0.5f).method_1336(255, 255, 255, 255).method_22913(c[2], c[3])
                    .method_22922(overlay).method_60803(light).method_60831(pose, 0, 0, 1);
        }
    }
}

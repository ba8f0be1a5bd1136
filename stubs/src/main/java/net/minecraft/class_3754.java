// Stand-in for Minecraft's NoiseBasedChunkGenerator, not the real one: a generator over a biome
// source and noise settings. It fills a chunk from its router's final density, bound to the level's
// RandomState (worked out at the corners of the settings' cells and interpolated between them), then
// runs the settings' surface rule over each column.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;

public class class_3754 extends class_2794 {
    private final class_6880<class_5284> settings;
    /** The final density and the climate sampler, with their noises bound to each RandomState. */
    private final Map<class_7138, Object[]> bound = new IdentityHashMap<>();

    public class_3754(class_1966 biomeSource, class_6880<class_5284> settings) {
        super(biomeSource);
        this.settings = settings;
    }

    private Object[] bound(class_7138 randomState) {
        return this.bound.computeIfAbsent(randomState, state -> {
            class_6953 router = this.settings.comp_349().noiseRouter();
            return new Object[]{state.wire(router.finalDensity()), new class_6544.class_6552(state.wire(router.temperature()),
                    state.wire(router.vegetation()), state.wire(router.continents()), state.wire(router.erosion()),
                    state.wire(router.depth()), state.wire(router.ridges()))};
        });
    }

    @Override
    protected class_6544.class_6552 sampler(class_7138 randomState) {
        return (class_6544.class_6552) bound(randomState)[1];
    }

    /** fillFromNoise: final density above 0 gives the default block; elsewhere, below the sea level, the default fluid. */
    @Override
    public void method_12088(class_7138 randomState, class_2791 chunk) {
        class_5284 settings = this.settings.comp_349();
        class_6910 density = (class_6910) bound(randomState)[0];
        class_1937 level = chunk.level();
        int minY = Math.max(settings.noiseSettings().minY(), level.method_31607());
        int maxY = Math.min(settings.noiseSettings().minY() + settings.noiseSettings().height(), level.method_31600());
        int width = settings.noiseSettings().noiseSizeHorizontal() * 4, height = settings.noiseSettings().noiseSizeVertical() * 4;
        int x0 = chunk.method_12004().method_33939(0), z0 = chunk.method_12004().method_33941(0);
        int cellsY = (maxY - minY + height - 1) / height;
        double[][][] corners = new double[16 / width + 1][cellsY + 1][16 / width + 1];
        for (int i = 0; i < corners.length; i++) {
            for (int j = 0; j <= cellsY; j++) {
                for (int k = 0; k < corners.length; k++) corners[i][j][k] = density.method_40464(class_6910.point(x0 + i * width, minY + j * height, z0 + k * width));
            }
        }
        chunk.filled = new class_2680[16][16][level.method_31600() - level.method_31607()];
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = minY; y < maxY; y++) {
                    int i = x / width, j = (y - minY) / height, k = z / width;
                    double fx = (double) (x % width) / width, fy = (double) ((y - minY) % height) / height, fz = (double) (z % width) / width;
                    double value = 0.0;
                    for (int n = 0; n < 8; n++) {
                        int di = n & 1, dj = n >> 1 & 1, dk = n >> 2;
                        value += corners[i + di][j + dj][k + dk] * (di == 1 ? fx : 1 - fx) * (dj == 1 ? fy : 1 - fy) * (dk == 1 ? fz : 1 - fz);
                    }
                    class_2680 state = value > 0.0 ? settings.defaultBlock() : y < settings.seaLevel() ? settings.defaultFluid() : null;
                    if (state == null || state.method_26215()) continue;
                    level.generated(new class_2338(x0 + x, y, z0 + z), state);
                    chunk.filled[x][z][y - level.method_31607()] = state;
                }
            }
        }
    }

    /**
     * buildSurface: each default block of a column gets what the surface rule gives it, by its depth
     * under the nearest air above it, over a surface layer 3 deep, steep where the column's
     * neighbours in the chunk differ in height by 4 or more, with its preliminary surface 8 blocks
     * under the top that the fill left. It reads the blocks as the fill left them.
     */
    @Override
    public void method_12110(class_7138 randomState, class_2791 chunk) {
        class_5284 settings = this.settings.comp_349();
        class_3218 level = (class_3218) chunk.level();
        int x0 = chunk.method_12004().method_33939(0), z0 = chunk.method_12004().method_33941(0);
        class_2680[][][] filled = chunk.filled;
        int[][] tops = new int[16][16];
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int y = filled[x][z].length;
                while (y > 0 && filled[x][z][y - 1] == null) y--;
                tops[x][z] = level.method_31607() + y;
            }
        }
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int top = tops[x][z];
                boolean steep = Math.abs(tops[Math.min(x + 1, 15)][z] - tops[Math.max(x - 1, 0)][z]) >= 4
                        || Math.abs(tops[x][Math.min(z + 1, 15)] - tops[x][Math.max(z - 1, 0)]) >= 4;
                class_6880<class_1959> biome = biome(randomState, x0 + x, top, z0 + z);
                int depth = -1;
                for (int y = top - 1; y >= level.method_31607(); y--) {
                    class_2680 state = filled[x][z][y - level.method_31607()];
                    if (state != settings.defaultBlock()) {
                        depth = -1;
                        continue;
                    }
                    depth++;
                    Optional<class_2680> surface = settings.surfaceRule().apply(new class_6686.class_6694(level, biome, x0 + x, y, z0 + z, depth, 3, steep, top - 8));
                    if (surface.isPresent() && surface.get() != state) level.generated(new class_2338(x0 + x, y, z0 + z), surface.get());
                }
            }
        }
    }
}

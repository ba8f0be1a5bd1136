package dev.galacticraft.mod.client.render.dimension;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.mixin.client.PostChainAccessor;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1044;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_276;
import net.minecraft.class_279;
import net.minecraft.class_280;
import net.minecraft.class_2806;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_283;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11C;
import org.lwjgl.opengl.GL12C;
import org.lwjgl.opengl.GL13C;
import org.lwjgl.opengl.GL30C;
import org.lwjgl.system.MemoryUtil;

/**
 * Volumetric cloud renderer for Jupiter.
 * <p>Dense cloud and ammonia frost in a 16x16 chunk window around the camera are packed into a
 * single-channel 2D density atlas; each block row of a chunk along Z owns a {@code 16 x 384} strip,
 * where a voxel is {@code 255} for ammonia frost and {@code 191} for dense cloud. A full-screen
 * post pass raymarches this atlas and a composite pass blends the result over the scene.
 */
public final class JupiterCloudRenderer {
    /** The post-effect definition for the cloud passes. */
    public static final class_2960 EFFECT = Constant.id("shaders/post/jupiter.json");

    /**
     * World X wraps with this 256-block period into a strip, so the 16 chunks of the window always
     * land in distinct columns.
     */
    static final int WIDTH = 256;        // X column  (16 chunks)
    static final int MIN_Y = -64;        // lowest cloud voxel we keep
    static final int HEIGHT = 384;       // -64 .. 319 cloud band
    static final int ATLAS_WIDTH = WIDTH * 16;              // one WIDTH strip per block row in a chunk
    /**
     * Once built, the atlas is 4096 x 6144 single bytes. ATLAS_HEIGHT is the larger side, so it
     * alone is checked against the GPU limit.
     */
    static final int ATLAS_HEIGHT = HEIGHT * 16;            // 16 chunks deep
    private static final int CHUNKS = ATLAS_WIDTH / WIDTH;  // 16

    private static final int CLOUD_DENSITY = 191;
    private static final int FROST_DENSITY = 255;

    // 16x16 chunk window, indexed by chunk coordinates modulo 16
    private static final class_2818[] observed = new class_2818[CHUNKS * CHUNKS];
    /**
     * Chunk coordinates that currently own each slot. A chunk 16 away maps to the same slot, so
     * these tell the occupants apart.
     */
    private static final int[] worldX = new int[observed.length];
    private static final int[] worldZ = new int[observed.length];
    /**
     * This keeps each slot in dirty at most once. It is cleared when the slot is taken off the
     * queue.
     */
    private static final boolean[] queued = new boolean[observed.length];
    private static final ArrayDeque<Integer> dirty = new ArrayDeque<>();

    private static class_638 level;
    private static DensityTexture texture;
    private static NoiseTexture noiseTexture;
    /** One {@code 16x384} slice of staging bytes, rewritten per chunk row and uploaded via {@code glTexSubImage2D}. */
    private static ByteBuffer upload;

    private static int originX;
    private static int originZ;
    /** Lowest / highest Y at which this frame's window actually holds a cloud, for the raymarch clip box. */
    private static int minCloudY;
    private static int maxCloudY;
    /**
     * Per-slot world Y span {@code [min, max)} of cloud in that chunk; {@code min > max} when the
     * chunk holds no cloud.
     */
    private static final int[] chunkMin = new int[observed.length];
    private static final int[] chunkMax = new int[observed.length];

    private static volatile boolean active;
    // True once every queued chunk of the current window has been uploaded.
    private static boolean ready;
    private static boolean failed;

    private JupiterCloudRenderer() {
    }

    public static boolean isActive() {
        return active;
    }

    /**
     * True for the blocks this renderer draws as voxels: dense cloud and ammonia frost.
     */
    public static boolean isCloud(final class_2680 state) {
        return state.method_27852(GCBlocks.DENSE_CLOUD) || state.method_27852(GCBlocks.AMMONIA_FROST);
    }

    public static boolean hasFailed() {
        return failed;
    }

    public static void retry() {
        failed = false;
    }

    public static void tick(final class_310 minecraft, final boolean selected) {
        // Activation needs the selection, a fully uploaded window and no recorded failure. After a
        // failure, only retry() lets it turn on again.
        setActive(minecraft, selected && ready && !failed);
        // Leaving the selection frees the GPU resources. The next prepare rebuilds them and
        // re-uploads every slot.
        if (!selected && texture != null) {
            release();
        }
    }

    private static void setActive(final class_310 minecraft, final boolean value) {
        // The renderer refresh runs only on a real transition, so calling this every frame costs
        // nothing otherwise.
        if (active == value) return;
        active = value;
        minecraft.field_1769.method_3279();
    }

    /**
     * Queues the chunk holding {@code pos} for a re-upload when it lies inside the cloud band and
     * the current chunk window.
     */
    public static void invalidate(final class_2338 pos) {
        // Changes outside -64..319 never reach the atlas. Chunks outside the window, or whose slot
        // belongs to another chunk, are ignored here and get uploaded when the window reaches
        // them.
        if (level == null || pos.method_10264() < MIN_Y || pos.method_10264() >= MIN_Y + HEIGHT) return;
        final int x = pos.method_10263() >> 4;
        final int z = pos.method_10260() >> 4;
        final int slot = slot(x, z);
        if (worldX[slot] == x && worldZ[slot] == z) enqueue(slot);
    }

    static int slot(final int chunkX, final int chunkZ) {
        // Row-major over the 16x16 ring. Example: chunk (-1, 17) gives 1*16 + 15 = 31.
        return Math.floorMod(chunkZ, CHUNKS) * CHUNKS + Math.floorMod(chunkX, CHUNKS);
    }

    static int atlasX(final int x, final int z) {
        // x and z are block coordinates. The block row within the chunk picks one of 16 strips 256
        // wide, and x wraps inside it. Example: x=-1, z=35 gives 3*256 + 255 = 1023.
        return Math.floorMod(z, CHUNKS) * WIDTH + Math.floorMod(x, WIDTH);
    }

    static int atlasY(final int y, final int z) {
        // This matches floorMod of the chunk Z by 16, negatives included: z=-27 gives 229 >> 4 =
        // 14, the same as floorMod(-2, 16). Y is shifted so -64 lands at the bottom of the band.
        final int row = (z & 0xff) >> 4;
        return row * HEIGHT + y - MIN_Y;
    }

    /**
     * Wraps a world coordinate into {@code [0, WIDTH)}.
     */
    static float wrapped(final double coordinate) {
        // The wrap is floor-based, so negatives land in range: -1 gives 255 and 256 gives 0. This
        // matches the floorMod in atlasX.
        return (float) (coordinate - Math.floor(coordinate / WIDTH) * WIDTH);
    }

    private static void enqueue(final int slot) {
        if (!queued[slot]) {
            queued[slot] = true;
            dirty.addLast(slot);
        }
    }

    private static void prepare(final class_310 minecraft, final class_4184 camera) {
        // A different level, or none, drops all GPU state and the window before anything below
        // runs.
        if (level != minecraft.field_1687) {
            release();
            level = minecraft.field_1687;
        }
        if (texture == null) {
            texture = new DensityTexture();
            noiseTexture = new NoiseTexture();
            upload = MemoryUtil.memAlloc(16 * HEIGHT);
            // No real chunk has this X, so every slot mismatches and is queued on the first pass.
            // Each strip is therefore written before ready can be true.
            Arrays.fill(worldX, Integer.MIN_VALUE);
            // Empty span, with min above max, for slots not yet uploaded.
            Arrays.fill(chunkMin, MIN_Y + HEIGHT);
            Arrays.fill(chunkMax, MIN_Y);
        }

        // The origin sits 8 chunks before the camera's chunk, keeping the camera mid-window.
        // Example: camera x=100 is chunk 6, giving origin -2.
        final int nextX = (class_3532.method_15357(camera.method_19326().field_1352) >> 4) - CHUNKS / 2;
        final int nextZ = (class_3532.method_15357(camera.method_19326().field_1350) >> 4) - CHUNKS / 2;
        // A jump of half the window or more changes at least 128 slots, far beyond one frame's
        // budget, so rendering pauses until the queue drains. Smaller moves keep drawing while the
        // edge chunks stream in.
        if (ready && (Math.abs(nextX - originX) >= CHUNKS / 2 || Math.abs(nextZ - originZ) >= CHUNKS / 2)) {
            ready = false;
        }
        originX = nextX;
        originZ = nextZ;
        for (int z = originZ; z < originZ + CHUNKS; z++) {
            for (int x = originX; x < originX + CHUNKS; x++) {
                final int slot = slot(x, z);
                final class_2818 chunk =
                        level.method_2935().method_2857(x, z, class_2806.field_12803, false);
                if (worldX[slot] != x || worldZ[slot] != z || observed[slot] != chunk) {
                    worldX[slot] = x;
                    worldZ[slot] = z;
                    observed[slot] = chunk;
                    enqueue(slot);
                }
            }
        }

        // Per-frame budget of at most four chunks, stopping early after 1.5 ms. The time check
        // follows each chunk, so at least one goes through.
        final long deadline = System.nanoTime() + 1_500_000L;
        RenderSystem.activeTexture(GL13C.GL_TEXTURE0);
        texture.method_23207();
        // Strip-per-chunk uploads are only 16 bytes wide.
        GL11C.glPixelStorei(GL11C.GL_UNPACK_ALIGNMENT, 1);
        // Clear unpack state left by other uploads so each 16x384 strip reads tightly packed from
        // the buffer start.
        GL11C.glPixelStorei(GL11C.GL_UNPACK_ROW_LENGTH, 0);
        GL11C.glPixelStorei(GL11C.GL_UNPACK_SKIP_PIXELS, 0);
        GL11C.glPixelStorei(GL11C.GL_UNPACK_SKIP_ROWS, 0);
        for (int count = 0; count < 4 && !dirty.isEmpty(); count++) {
            final int slot = dirty.removeFirst();
            queued[slot] = false;
            updateChunk(slot);
            if (System.nanoTime() >= deadline) break;
        }
        // Restore the GL default alignment for later uploads.
        GL11C.glPixelStorei(GL11C.GL_UNPACK_ALIGNMENT, 4);

        // Span over all 256 slots. With no cloud anywhere it stays inverted, at 320 and -64.
        minCloudY = MIN_Y + HEIGHT;
        maxCloudY = MIN_Y;
        for (int i = 0; i < observed.length; i++) {
            minCloudY = Math.min(minCloudY, chunkMin[i]);
            maxCloudY = Math.max(maxCloudY, chunkMax[i]);
        }
        // Ready is only set here. invalidate and window moves can queue slots again without
        // clearing it.
        if (dirty.isEmpty()) ready = true;
    }

    /**
     * Uploads a chunk's cloud density as sixteen {@code 16x384} strips, one per block row along Z,
     * and records the chunk's cloud Y span. Sections without cloud are skipped when filling a strip.
     */
    private static void updateChunk(final int slot) {
        final class_2818 chunk = observed[slot];
        // Record this chunk's cloud Y span while uploading.
        chunkMin[slot] = MIN_Y + HEIGHT;
        chunkMax[slot] = MIN_Y;
        // One flag per 16-block section of the cloud band.
        final boolean[] sections = new boolean[HEIGHT / 16];
        // A null chunk leaves every flag false, so all sixteen strips upload as zeros.
        if (chunk != null) {
            for (int s = 0; s < sections.length; s++) {
                final int index = chunk.method_31602(MIN_Y + s * 16);
                sections[s] = !chunk.method_38259(index).method_38292()
                        && chunk.method_38259(index).method_12265().method_19526(JupiterCloudRenderer::isCloud);
            }
        }
        for (int z = 0; z < 16; z++) {
            // Each Z row starts from zero, so blocks removed since the last upload disappear.
            MemoryUtil.memSet(upload, 0);
            for (int s = 0; s < sections.length; s++) {
                if (!sections[s]) continue;
                final int scy = MIN_Y + s * 16;
                final class_2826 section = chunk.method_38259(chunk.method_31602(scy));
                for (int y = 0; y < 16; y++) {
                    for (int x = 0; x < 16; x++) {
                        final class_2680 state = section.method_12254(x, y, z);
                        if (isCloud(state)) {
                            // Buffer rows are Y counted from MIN_Y, 16 bytes each, with X as the
                            // column. Example: section 5, y=3, x=2 is row 83, byte 1330.
                            final int j = s * 16 + y;
                            upload.put(j * 16 + x, (byte) (state.method_27852(GCBlocks.AMMONIA_FROST)
                                    ? FROST_DENSITY : CLOUD_DENSITY));
                            chunkMin[slot] = Math.min(chunkMin[slot], scy + y);
                            // The top is exclusive: a single cloud block at y=10 gives [10, 11).
                            chunkMax[slot] = Math.max(chunkMax[slot], scy + y + 1);
                        }
                    }
                }
            }
            // Absolute puts leave the position alone. Resetting it makes the upload read all 6144
            // bytes.
            upload.position(0).limit(upload.capacity());
            final int globalZ = worldZ[slot] * 16 + z;
            // Example: chunk (3, -2), row 5 gives globalZ=-27, column 5*256 + 48 = 1328, and row
            // 14*384 = 5376.
            GL11C.glTexSubImage2D(GL11C.GL_TEXTURE_2D, 0, atlasX(worldX[slot] * 16, globalZ),
                    atlasY(MIN_Y, globalZ), 16, HEIGHT, GL11C.GL_RED,
                    GL11C.GL_UNSIGNED_BYTE, upload);
        }
    }

    public static void render(final class_310 minecraft, final class_279 chain, final class_4184 camera,
                              final Matrix4f view, final Matrix4f projection, final class_9779 delta) {
        try {
            // This runs every frame, even while inactive, so queued chunks keep uploading.
            prepare(minecraft, camera);
            // Activation waits until the whole chunk window has been uploaded.
            setActive(minecraft, ready);
            // The finally block still restores the main target and state on this early return.
            if (!ready) return;

            final List<class_283> passes = ((PostChainAccessor) chain).galacticraft$getPasses();
            final class_276 clouds = chain.method_1264("jupiter_clouds");
            // Render the volume at a resolution reduced by the configured divisor.
            final int divisor = Galacticraft.CONFIG.jupiterCloudResolutionDivisor();
            // Ceiling division: 1921 px at divisor 2 gives 961, and never less than 1.
            final int width = Math.max(1, (minecraft.method_1522().field_1482 + divisor - 1) / divisor);
            final int height = Math.max(1, (minecraft.method_1522().field_1481 + divisor - 1) / divisor);
            // Resize only on a change, since resizing reallocates the target.
            if (clouds.field_1482 != width || clouds.field_1481 != height) {
                clouds.method_1234(width, height, class_310.field_1703);
            }
            // Bilinear filtering smooths the cloud image when it is scaled up.
            clouds.method_58226(GL11C.GL_LINEAR);
            // Match the first pass's projection to the cloud target size.
            passes.getFirst().method_1291(new Matrix4f().setOrtho(
                    0.0F, width, 0.0F, height, 0.1F, 1000.0F));
            final class_280 shader = passes.getFirst().method_1295();
            shader.method_1269("VolumeSampler", texture::method_4624);
            shader.method_1269("NoiseSampler", noiseTexture::method_4624);
            shader.method_1275("InverseViewProjection")
                    .method_1250(new Matrix4f(projection).mul(view).invert());
            final class_243 pos = camera.method_19326();
            shader.method_1275("CameraOffset")
                    .method_1249(wrapped(pos.field_1352), (float) pos.field_1351, wrapped(pos.field_1350));
            shader.method_1275("BandOffset")
                    .method_1251(JupiterDimensionEffects.bandOffset(pos.field_1350));
            // Clip box relative to the camera, spanning the chunk window and the cloud Y range plus a
            // two-block margin.
            shader.method_1275("BoundsMin")
                    .method_1249((float) (originX * 16.0 - pos.field_1352), minCloudY - 2.0F - (float) pos.field_1351,
                            (float) (originZ * 16.0 - pos.field_1350));
            shader.method_1275("BoundsMax")
                    .method_1249((float) ((originX + CHUNKS) * 16.0 - pos.field_1352),
                            maxCloudY + 2.0F - (float) pos.field_1351,
                            (float) ((originZ + CHUNKS) * 16.0 - pos.field_1350));
            final float partial = delta.method_60637(true);
            // The time of day as a 0..1 fraction becomes radians, and the sun swings in the XY
            // plane.
            final float sunAngle = minecraft.field_1687.method_30274(partial) * 6.2831855F;
            shader.method_1275("SunDirection").method_1249(
                    -class_3532.method_15374(sunAngle), class_3532.method_15362(sunAngle), 0.0F);
            // Taking the time modulo one day keeps the float small: CloudTime rises from 0 to
            // about 48, then restarts.
            final float gameTime = (minecraft.field_1687.method_8510() % 24000L + partial);
            shader.method_1275("CloudTime").method_1251(gameTime * 0.002F);

            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(true);
            RenderSystem.disableBlend();
            // The composite pass reads scene depth from this copy and cloud depth from the cloud
            // target.
            final class_276 depthCopy = chain.method_1264("jupiter_depth");
            depthCopy.method_29329(minecraft.method_1522());
            passes.getFirst().method_1293(delta.method_60636());

            final class_280 composite = passes.get(1).method_1295();
            composite.method_1269("DepthSampler", depthCopy::method_30278);
            composite.method_1269("CloudSampler", clouds::method_30277);
            composite.method_1269("CloudDepthSampler", clouds::method_30278);
            final int screenWidth = minecraft.method_1522().field_1482;
            final int screenHeight = minecraft.method_1522().field_1481;
            composite.method_1275("ProjMat").method_1250(new Matrix4f().setOrtho(
                    0.0F, screenWidth, 0.0F, screenHeight, 0.1F, 1000.0F));
            composite.method_1275("OutSize").method_1255((float) screenWidth, (float) screenHeight);

            // Draw a full-screen quad with the composite shader over the main target.
            composite.method_1277();
            minecraft.method_1522().method_1235(true);
            RenderSystem.enableBlend();
            // Premultiplied colour is blended over the scene, while destination alpha is left
            // unchanged.
            RenderSystem.blendFuncSeparate(
                    GL11C.GL_ONE,
                    GL11C.GL_ONE_MINUS_SRC_ALPHA,
                    GL11C.GL_ZERO,
                    GL11C.GL_ONE);
            RenderSystem.disableDepthTest();
            RenderSystem.depthMask(false);
            final class_287 builder = class_289.method_1348().method_60827(
                    class_293.class_5596.field_27382, class_290.field_1592);
            builder.method_22912(0.0F, 0.0F, 500.0F);
            builder.method_22912(screenWidth, 0.0F, 500.0F);
            builder.method_22912(screenWidth, screenHeight, 500.0F);
            builder.method_22912(0.0F, screenHeight, 500.0F);
            class_286.method_43437(builder.method_60800());
            composite.method_1273();
        } catch (final RuntimeException exception) {
            // Any runtime failure turns the effect off and frees its resources. tick keeps it off
            // until retry() clears the flag.
            failed = true;
            setActive(minecraft, false);
            release();
            Constant.LOGGER.error("Jupiter volumetric clouds failed; restoring block rendering.", exception);
        } finally {
            // This runs on every exit, so later rendering finds the main target bound with default
            // depth and blend state.
            minecraft.method_1522().method_1235(true);
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(true);
            RenderSystem.disableBlend();
            RenderSystem.defaultBlendFunc();
        }
    }

    /**
     * Clearing level makes the next prepare rebuild textures, buffer and window. The span arrays
     * are reset there, not here.
     */
    private static void release() {
        if (texture != null) {
            texture.close();
            texture.method_4528();
            texture = null;
        }
        if (noiseTexture != null) {
            noiseTexture.close();
            noiseTexture.method_4528();
            noiseTexture = null;
        }
        if (upload != null) {
            MemoryUtil.memFree(upload);
            upload = null;
        }
        level = null;
        ready = false;
        dirty.clear();
        Arrays.fill(queued, false);
        Arrays.fill(observed, null);
    }

    static java.nio.ByteBuffer noisePixels() {
        // 32x32 texels at two bytes each (RG). The caller frees the buffer.
        final ByteBuffer pixels = MemoryUtil.memAlloc(32 * 32 * 2);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                // The second channel is the same hash shifted by (37, 17), which with the &31 wrap
                // is (5, 17). Both tile every 32 texels.
                pixels.put(noiseValue(x, y)).put(noiseValue(x + 37, y + 17));
            }
        }
        // flip leaves position 0 and limit 2048 for the upload.
        return pixels.flip();
    }

    private static byte noiseValue(final int x, final int y) {
        // Java int overflow wraps, and the top 8 bits of the mixed value become the byte.
        int value = ((x & 31) * 374_761_393) + ((y & 31) * 668_265_263);
        value = (value ^ (value >>> 13)) * 1_274_126_177;
        return (byte) (value >>> 24);
    }

    private static final class NoiseTexture extends class_1044 {
        NoiseTexture() {
            method_23207();
            final java.nio.ByteBuffer pixels = noisePixels();
            try {
                GL11C.glTexImage2D(GL11C.GL_TEXTURE_2D, 0, GL30C.GL_RG8, 32, 32, 0,
                        GL30C.GL_RG, GL11C.GL_UNSIGNED_BYTE, pixels);
            } finally {
                MemoryUtil.memFree(pixels);
            }
            // Linear filtering without mipmaps. REPEAT below makes the 32-texel tile seamless.
            method_4527(true, false);
            GL11C.glTexParameteri(GL11C.GL_TEXTURE_2D, GL11C.GL_TEXTURE_WRAP_S, GL11C.GL_REPEAT);
            GL11C.glTexParameteri(GL11C.GL_TEXTURE_2D, GL11C.GL_TEXTURE_WRAP_T, GL11C.GL_REPEAT);
        }

        /**
         * The texture is built in code, so a resource reload has nothing to load.
         */
        @Override
        public void method_4625(final class_3300 manager) {
        }
    }

    /**
     * The density atlas: one single-channel {@code GL_R8} texture of {@code ATLAS_WIDTH x ATLAS_HEIGHT},
     * sampled linearly and clamped at its edges.
     */
    private static final class DensityTexture extends class_1044 {
        DensityTexture() {
            // Throwing here takes render's failure path.
            if (GL11C.glGetInteger(GL11C.GL_MAX_TEXTURE_SIZE) < ATLAS_HEIGHT) {
                throw new IllegalStateException("Cloud atlas exceeds GPU texture limit");
            }
            method_23207();
            // Null data only allocates storage. Every strip is written before ready allows
            // sampling.
            GL11C.glTexImage2D(GL11C.GL_TEXTURE_2D, 0, GL30C.GL_R8, ATLAS_WIDTH, ATLAS_HEIGHT, 0,
                    GL11C.GL_RED, GL11C.GL_UNSIGNED_BYTE, (java.nio.ByteBuffer) null);
            method_4527(true, false);
            // Clamping stops linear filtering from pulling texels in from the opposite edge.
            GL11C.glTexParameteri(GL11C.GL_TEXTURE_2D, GL11C.GL_TEXTURE_WRAP_S, GL12C.GL_CLAMP_TO_EDGE);
            GL11C.glTexParameteri(GL11C.GL_TEXTURE_2D, GL11C.GL_TEXTURE_WRAP_T, GL12C.GL_CLAMP_TO_EDGE);
        }

        @Override
        public void method_4625(final class_3300 manager) {
        }
    }
}

// Stand-in for Minecraft's SectionRenderDispatcher, not the real one: builds and uploads terrain
// sections.
package net.minecraft;

public class class_846 {
    /** toUpload: the compiled sections waiting to be uploaded. */
    private final java.util.Queue<Runnable> field_4443 = new java.util.ArrayDeque<>();
    /** closed */
    private volatile boolean field_46908;

    /** uploadAllPendingUploads */
    public void method_22761() {
        for (Runnable upload; (upload = this.field_4443.poll()) != null; ) upload.run();
    }

    /** rebuildSectionSync */
    public void method_3627(class_851 section, class_6850 cache) {
        section.field_4459.set(new class_849());
    }

    /** RenderSection: one 16-block cube of terrain, with its build state. */
    public class class_851 {
        /** The block entities that draw beyond the section. */
        private final java.util.Set<class_2586> field_4471 = new java.util.HashSet<>();
        /** compiled: what its last build made. */
        public final java.util.concurrent.atomic.AtomicReference<class_849> field_4459 = new java.util.concurrent.atomic.AtomicReference<>(class_849.field_4451);
        private class_2338 origin;
        /** dirty: a new section waits for its first build. */
        private boolean dirty = true;

        public class_851(int index, int x, int y, int z) {
            this.origin = new class_2338(x, y, z);
        }

        /** setOrigin */
        public void method_3653(int x, int y, int z) {
            this.origin = new class_2338(x, y, z);
            this.dirty = true;
        }

        /** getOrigin */
        public class_2338 method_3670() {
            return this.origin;
        }

        /** releaseBuffers */
        public void method_3659() {
            this.field_4459.set(class_849.field_4451);
        }

        /** setDirty */
        public void method_3654(boolean playerChanged) {
            this.dirty = true;
        }

        /** isDirty */
        public boolean method_3672() {
            return this.dirty;
        }

        /** setNotDirty */
        public void method_3662() {
            this.dirty = false;
        }

        /** hasAllNeighbors: the stand-in's levels have every chunk. */
        public boolean method_3673() {
            return true;
        }

        /** rebuildSectionAsync: queues the build, done when uploaded. */
        public void method_22777(class_846 dispatcher, class_6850 cache) {
            this.field_4459.set(class_849.field_4451);
            dispatcher.field_4443.add(() -> this.field_4459.set(new class_849()));
        }
    }

    /** CompiledSection: what a section's build made. */
    public static class class_849 {
        /** UNCOMPILED */
        public static final class_849 field_4451 = new class_849();
    }
}

package dev.galacticraft.mod;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * A test class that needs empty levels: the host's server generates no chunks while it runs. Every
 * other test class runs with generation on, the host's default.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EmptyWorld {
    /** Sets the host's generation setting before each test class, as the class asks. */
    class Setting implements BeforeAllCallback {
        @Override
        public void beforeAll(ExtensionContext context) {
            System.setProperty("galacticraft.generateChunks", String.valueOf(!context.getRequiredTestClass().isAnnotationPresent(EmptyWorld.class)));
        }
    }
}

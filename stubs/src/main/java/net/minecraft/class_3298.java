// Stand-in for Minecraft's Resource, not the real one: a resource's contents, opened on demand.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class class_3298 {
    private final URL location;

    public class_3298(URL location) {
        this.location = location;
    }

    /** openAsReader */
    public BufferedReader method_43039() throws IOException {
        return new BufferedReader(new InputStreamReader(this.location.openStream(), StandardCharsets.UTF_8));
    }

    /** open */
    public java.io.InputStream method_14482() throws IOException {
        return this.location.openStream();
    }
}

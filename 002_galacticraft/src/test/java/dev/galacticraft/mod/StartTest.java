/*
 * Runs the host's main entry with the standard streams swapped: the console reads three lines from
 * a byte array, and everything printed goes into one buffer. The test then checks four things: the
 * mod registered its rocket id, the console started and answered one unknown command and two
 * teleports, the server has its overworld, and Host.command answers an unknown command with the
 * same error lines, as a list.
 */
package dev.galacticraft.mod;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest {
    @Test
    void theLoaderInitializesTheModAndTheConsoleAnswers() throws Exception {
        // The real streams are kept so the finally block puts them back even when main throws;
        // without that, later tests would print into this buffer and read this input.
        PrintStream out = System.out, err = System.err;
        InputStream in = System.in;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(captured, true, StandardCharsets.UTF_8);
        try {
            System.setOut(capture);
            System.setErr(capture);
            // The console types as the start's player, an operator: it can leave the overworld.
            System.setIn(new ByteArrayInputStream("nosuch command\n/dimensiontp galacticraft:jupiter\n/dimensiontp minecraft:overworld\n".getBytes(StandardCharsets.UTF_8)));
            Host.main(new String[0]);
        } finally {
            System.setOut(out);
            System.setErr(err);
            System.setIn(in);
        }
        String log = captured.toString(StandardCharsets.UTF_8);
        // The mod's start ran (the log tells of it only when this is the first test to start the host).
        assertNotNull(class_7923.field_41178.method_10223(Constant.id("rocket")));
        assertTrue(log.contains("Server started; type a command"), log);
        assertTrue(log.contains("Unknown or incomplete command, see below for error"), log);
        assertTrue(log.contains("Teleported to galacticraft:jupiter.") && log.contains("Teleported to minecraft:overworld."), log);
        assertNotNull(Host.server().method_30002());
        assertEquals(List.of("Unknown or incomplete command, see below for error", "nosuch<--[HERE]"), Host.command("/nosuch"));
    }
}

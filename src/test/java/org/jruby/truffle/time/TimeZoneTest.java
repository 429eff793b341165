package org.jruby.truffle.time;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jruby.truffle.PolyglotEngineMain;
import org.junit.Test;

/**
 * The TZ environment variable picks the local zone: these run the program's start in a new
 * process with TZ set, as a user would from a shell.
 */
public class TimeZoneTest {

    private static String runWithTZ(String tz, String source) throws IOException, InterruptedException {
        final File file = File.createTempFile("test", ".rb");
        file.deleteOnExit();
        Files.write(file.toPath(), source.getBytes(StandardCharsets.UTF_8));
        final ProcessBuilder builder = new ProcessBuilder(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), PolyglotEngineMain.class.getName(), file.getPath());
        builder.environment().put("TZ", tz);
        builder.redirectErrorStream(true);
        final Process process = builder.start();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            final byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        process.waitFor();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void posixZone() throws Exception {
        assertEquals("2000-01-01 00:00:00 +0900\nJST\n32400\n1970-01-01 09:00:00 +0900\n2000-01-01 09:00:00 +0900\n",
                runWithTZ("JST-9", "t = Time.local(2000, 1, 1)\nputs t\nputs t.zone\nputs t.utc_offset\n"
                        + "puts Time.at(0)\nputs Time.gm(2000).localtime\n"));
    }

    @Test
    public void zoneWithDaylightSaving() throws Exception {
        assertEquals("CEST\ntrue\n7200\nCET\nfalse\n3600\n",
                runWithTZ("Europe/Berlin", "s = Time.local(2000, 7, 1)\nw = Time.local(2000, 1, 1)\n"
                        + "puts s.zone\nputs s.isdst\nputs s.utc_offset\nputs w.zone\nputs w.isdst\nputs w.utc_offset\n"));
    }

}

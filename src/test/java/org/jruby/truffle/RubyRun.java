package org.jruby.truffle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Runs Ruby source files through the program's start, {@link PolyglotEngineMain}, and returns what
 * they printed.
 */
public final class RubyRun {

    public final String out;
    public final String err;

    private RubyRun(String out, String err) {
        this.out = out;
        this.err = err;
    }

    /** Runs each source as its own file, in order, in one engine. */
    public static RubyRun run(String... sources) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final ByteArrayOutputStream err = new ByteArrayOutputStream();
        final PrintStream savedOut = System.out;
        final PrintStream savedErr = System.err;
        final String[] paths = new String[sources.length];
        try {
            for (int n = 0; n < sources.length; n++) {
                final File file = File.createTempFile("test", ".rb");
                file.deleteOnExit();
                Files.write(file.toPath(), sources[n].getBytes(StandardCharsets.UTF_8));
                paths[n] = file.getPath();
            }
            System.setOut(new PrintStream(out, true));
            System.setErr(new PrintStream(err, true));
            PolyglotEngineMain.main(paths);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            System.setOut(savedOut);
            System.setErr(savedErr);
        }
        return new RubyRun(new String(out.toByteArray(), StandardCharsets.UTF_8),
                new String(err.toByteArray(), StandardCharsets.UTF_8));
    }

    /** What the program printed to standard output, failing with its error output if it printed any. */
    public static String output(String source) {
        final RubyRun run = run(source);
        if (!run.err.isEmpty()) {
            throw new AssertionError("stderr: " + run.err + "\nstdout: " + run.out);
        }
        return run.out;
    }

}

package org.jruby.truffle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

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
        // Result of one run; both fields hold the captured text decoded as UTF-8, empty when
        // nothing was printed.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final ByteArrayOutputStream err = new ByteArrayOutputStream();
        final PrintStream savedOut = System.out;
        final PrintStream savedErr = System.err;
        final String[] paths = new String[sources.length];
        try {
            for (int n = 0; n < sources.length; n++) {
                // Every file is written before the streams are redirected, so a write failure
                // leaves the real streams in place.
                final File file = File.createTempFile("test", ".rb");
                file.deleteOnExit();
                Files.write(file.toPath(), sources[n].getBytes(StandardCharsets.UTF_8));
                paths[n] = file.getPath();
            }
            // The engine writes into these buffers until main returns; the redirection is
            // process-wide, so anything else printing meanwhile is captured too.
            System.setOut(new PrintStream(out, true));
            System.setErr(new PrintStream(err, true));
            PolyglotEngineMain.main(paths);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // Restored in finally, so an exception from main does not leave later tests writing
            // into this run's buffers.
            System.setOut(savedOut);
            System.setErr(savedErr);
        }
        return new RubyRun(new String(out.toByteArray(), StandardCharsets.UTF_8),
                new String(err.toByteArray(), StandardCharsets.UTF_8));
    }

    /** What the program printed to standard output, failing with its error output if it printed any. */
    public static String output(String source) {
        final RubyRun run = run(source);
        // Any output on standard error fails, warnings included, and both streams are shown in the
        // failure.
        if (!run.err.isEmpty()) {
            throw new AssertionError("stderr: " + run.err + "\nstdout: " + run.out);
        }
        return run.out;
    }


    /**
     * Runs each source as its own file through the program's start in a new process with the given environment
     * variables added, and returns what it printed on both streams (the process's end included).
     */
    public static String runInNewProcess(Map<String, String> environment, String... sources) throws IOException, InterruptedException {
        final java.util.List<String> command = command(sources);
        final ProcessBuilder builder = new ProcessBuilder(command);
        builder.environment().putAll(environment);
        // One merged stream keeps the output in the order it was written, and it is the only pipe
        // that needs reading.
        builder.redirectErrorStream(true);
        final Process process = builder.start();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Read to the end before waiting: a child that fills an unread pipe blocks, so waiting
        // first could hang.
        try (java.io.InputStream in = process.getInputStream()) {
            final byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        // The exit status is not returned; waiting only makes sure the child has ended.
        process.waitFor();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Runs each source as its own file through the program's start in a new process whose standard input is a pipe
     * carrying {@code input} (then closed), and returns what it printed on both streams; a process still running after
     * {@code timeoutSeconds} is ended, and the text then ends with "[timed out]".
     */
    public static String runInNewProcessWithInput(String input, long timeoutSeconds, String... sources) throws IOException, InterruptedException {
        final java.util.List<String> command = command(sources);
        final File output = File.createTempFile("output", ".txt");
        output.deleteOnExit();
        // Output goes to a file rather than a pipe, so nothing has to read it while this thread
        // waits with a timeout.
        final Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(output).start();
        // Closing standard input gives the child end of file; left open, a read of it would block
        // until the timeout.
        try (java.io.OutputStream in = process.getOutputStream()) {
            in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        final boolean ended = process.waitFor(timeoutSeconds, java.util.concurrent.TimeUnit.SECONDS);
        if (!ended) {
            // Waits after the kill, so the file holds everything the child wrote before it is
            // read.
            process.destroyForcibly().waitFor();
        }
        return new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8) + (ended ? "" : "[timed out]");
    }

    /** The command that runs each source as its own file through the program's start in a new JVM. */
    private static java.util.List<String> command(String... sources) throws IOException {
        // The same java executable and class path as this JVM, so the child runs the classes under
        // test.
        final java.util.List<String> command = new java.util.ArrayList<>(java.util.Arrays.asList(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), PolyglotEngineMain.class.getName()));
        // Files are appended in argument order, which is the order they are run.
        for (String source : sources) {
            final File file = File.createTempFile("test", ".rb");
            file.deleteOnExit();
            Files.write(file.toPath(), source.getBytes(StandardCharsets.UTF_8));
            command.add(file.getPath());
        }
        return command;
    }

}

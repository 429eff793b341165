/*
 * Checks at_exit ordering, load, require_relative and exit through printed output. The at_exit and
 * exit tests run in new processes so that exit hooks and statuses appear when those processes end,
 * while the load tests write temporary Ruby files for the script to use.
 */
package org.jruby.truffle.vm;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Kernel#at_exit and Kernel#load (Truffle::Kernel). */
public class KernelTest {

    @Test
    public void atExitRunsLastRegisteredFirst() throws IOException, InterruptedException {
        // Hooks run in reverse order of registration, so the handler added in the rescue runs
        // first and prints ArgumentError. The hook registered through
        // Truffle::Kernel.at_exit(true) runs after all the ordinary ones.
        assertEquals("end\nArgumentError\nregistered last\nregistered first\nsystem hook\n", RubyRun.runInNewProcess(Collections.<String, String>emptyMap(),
                "at_exit { puts \"registered first\" }\n"
                        + "at_exit { puts \"registered last\" }\n"
                        + "Truffle::Kernel.at_exit(true) { puts \"system hook\" }\n"
                        + "begin\n"
                        + "  at_exit\n"
                        + "rescue ArgumentError => e\n"
                        + "  at_exit { puts e.class }\n"
                        + "end\n"
                        + "puts \"end\"\n"));
    }

    @Test
    public void loadRunsTheFileEachTime() throws IOException {
        final File library = File.createTempFile("library", ".rb");
        library.deleteOnExit();
        Files.write(library.toPath(), "puts \"library runs\"\ndef helper_from_library; \"helper\"; end\n".getBytes(StandardCharsets.UTF_8));
        final File wrapped = File.createTempFile("wrapped", ".rb");
        wrapped.deleteOnExit();
        Files.write(wrapped.toPath(), "WRAPPED_CONST = 1\ndef wrapped_helper; WRAPPED_CONST; end\n".getBytes(StandardCharsets.UTF_8));
        // Each load re-runs the file and returns true, so "library runs" prints twice. Loading
        // with true as the second argument wraps the file, so its method and its constant stay out
        // of the top level.
        assertEquals("library runs\ntrue\nlibrary runs\ntrue\nhelper\ntrue\nfalse\nfalse\nLoadError\n", RubyRun.output(
                "puts load(\"" + library.getPath() + "\")\n"
                        + "puts load(\"" + library.getPath() + "\")\n"
                        + "puts helper_from_library\n"
                        + "puts load(\"" + wrapped.getPath() + "\", true)\n"
                        + "puts respond_to?(:wrapped_helper, true), Object.const_defined?(:WRAPPED_CONST)\n"
                        + "begin\n"
                        + "  load(\"" + library.getPath() + ".missing\")\n"
                        + "rescue LoadError => e\n"
                        + "  puts e.class\n"
                        + "end\n"));
    }

    @Test
    public void requireRelativeLoadsTheFileBesideTheCallerBeforeTheLoadPath() throws IOException {
        final File beside = File.createTempFile("relative", ".rb");
        beside.deleteOnExit();
        Files.write(beside.toPath(), "puts 'beside the caller'\n".getBytes(StandardCharsets.UTF_8));
        final File libraryDirectory = Files.createTempDirectory("lib").toFile();
        libraryDirectory.deleteOnExit();
        // Both files get the same base name, so the expected output proves that require_relative
        // picked the copy made by createTempFile rather than the one in the directory on
        // $LOAD_PATH.
        final File onLoadPath = new File(libraryDirectory, beside.getName());
        // deleteOnExit deletes in reverse order of registration, so this file goes before its
        // directory, which must be empty to be deleted.
        onLoadPath.deleteOnExit();
        Files.write(onLoadPath.toPath(), "puts 'on the load path'\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("beside the caller\ntrue\n", RubyRun.output(
                "$LOAD_PATH << \"" + libraryDirectory.getPath() + "\"\n"
                        + "p require_relative(\"" + beside.getName().replace(".rb", "") + "\")\n"));
    }

    @Test
    public void exitIsRescuableAndGivesTheProcessStatus() throws IOException, InterruptedException {
        final StringBuilder children = new StringBuilder();
        // The children exit with status 3, then with false, then through exit! with 4. exit! skips
        // both ensure and at_exit, so the third child prints only its status.
        for (String source : new String[]{ "at_exit { puts 'at_exit' }\nbegin; exit 3; ensure; puts 'ensure'; end\n",
                "exit false\n", "at_exit { puts 'at_exit' }\nbegin; exit! 4; ensure; puts 'ensure'; end\n" }) {
            final File child = File.createTempFile("child", ".rb");
            child.deleteOnExit();
            Files.write(child.toPath(), source.getBytes(StandardCharsets.UTF_8));
            // Each child is started with Process.spawn on the command held in $RUBY and waited on
            // with Process.wait2, whose second element holds the exit status.
            children.append("puts Process.wait2(Process.spawn(\"$RUBY ").append(child.getPath()).append("\"))[1]\n");
        }
        // The launcher command starts a JVM with the test's own class path, running
        // PolyglotEngineMain.
        final String ruby = System.getProperty("java.home") + "/bin/java -cp " + System.getProperty("java.class.path") + " "
                + org.jruby.truffle.PolyglotEngineMain.class.getName();
        // exit false gives status 1. The first two lines come from rescuing SystemExit in the
        // parent, whose status is 2 and whose message is "exit".
        assertEquals("2\nexit\nensure\nat_exit\n3\n1\n4\n", RubyRun.runInNewProcess(Collections.singletonMap("RUBY", ruby),
                "begin; exit 2; rescue SystemExit => e; puts e.status, e.message; end\n" + children));
    }

}

/*
 * Checks File and IO class methods against a temporary file. run prefixes each Ruby program with a
 * path variable holding the file's location. Each test writes the file from Ruby, then reads and
 * queries it through those methods, and one test also deletes it.
 */
package org.jruby.truffle.io;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

import java.io.File;
import java.io.IOException;

/** The File and IO methods of the older FileNodesFactory and IONodesFactory. */
public class FileMethodsTest {

    /**
     * Marks the file for removal when the JVM exits, covering programs that leave it behind; the
     * path is placed between double quotes in the Ruby source.
     */
    private static String run(File file, String program) {
        file.deleteOnExit();
        return RubyRun.output("path = \"" + file + "\"\n" + program);
    }

    @Test
    public void writeQueryReadAndDelete() throws IOException {
        final File file = File.createTempFile("filemethods", ".txt");
        // "one\n" (4 bytes), puts "two" with its added newline (4) and "end" (3) make size 11.
        // expand_path resolves ../x against /tmp/y to /tmp/x. delete returns the count 1, and
        // File.read of 5 raises TypeError.
        assertEquals("true\ntrue\nfalse\ntrue\n11\n\"one\\ntwo\\nend\"\n\"one\\n\"\n\"two\\n\"\n\"end\"\n"
                + "true\ntrue\ntrue\n\"/tmp/x\"\n1\nfalse\nTypeError\n", run(file,
                "File.open(path, \"w\") { |f| f.write(\"one\\n\"); f.puts(\"two\"); f.write(\"end\") }\n"
                        + "dir = File.dirname(path)\n"
                        + "p File.exist?(path), File.file?(path), File.directory?(path), File.directory?(dir)\n"
                        + "p File.size(path), File.read(path)\n"
                        + "File.open(path) { |f| f.each_line { |line| p line } }\n"
                        + "name = File.basename(path)\n"
                        + "p File.join(dir, name) == path, File.basename(path, \".*\") + \".txt\" == name, dir == \"" + file.getParent() + "\"\n"
                        + "p File.expand_path(\"../x\", \"/tmp/y\")\n"
                        + "p File.delete(path), File.exist?(path)\n"
                        + "begin\n  File.read(5)\nrescue TypeError => e\n  puts e.class\nend\n"));
    }

    @Test
    public void readlinesAndBinread() throws IOException {
        // binread(path, 2, 1) reads 2 bytes starting at offset 1 of "a\nb", giving "\nb".
        assertEquals("\"a\\n\"\n\"b\"\n\"a\\nb\"\n\"\\nb\"\n", run(File.createTempFile("readlines", ".txt"),
                "File.open(path, \"w\") { |f| f.write(\"a\\nb\") }\n"
                        + "IO.readlines(path).each { |line| p line }\n"
                        + "p IO.binread(path), IO.binread(path, 2, 1)\n"));
    }

}

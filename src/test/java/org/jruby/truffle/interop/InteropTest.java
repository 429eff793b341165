/*
 * Runs Ruby programs that use Truffle::Interop on Ruby objects, Arrays, Hashes and Strings, and
 * compares their printed lines with the expected text. The tests cover the export and import
 * registry, executing and invoking, and member and index reads and writes. They also cover keys,
 * the size, null and boxed queries, eval by MIME type, Java strings, and which errors are raised
 * or passed through.
 */
package org.jruby.truffle.interop;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Truffle::Interop from Ruby programs; Ruby objects answer the messages through RubyMessageResolution. */
public class InteropTest {

    /**
     * Ruby helper that runs its block and prints the class and message of any StandardError
     * instead of letting it end the program.
     */
    private static final String TRY = "def try; yield; rescue => e; puts \"#{e.class}: #{e.message}\"; end\n";

    @Test
    public void exportAndImport() {
        // import returns the very object that was exported, so equal? is true.
        assertEquals("true\n", RubyRun.output(
                "a = [1, 2]\n"
                        + "Truffle::Interop.export(:shared, a)\n"
                        + "puts Truffle::Interop.import('shared').equal?(a)\n"));
    }

    @Test
    public void importFile() throws Exception {
        // The temporary file holds Ruby that exports :from_file when run. import_file runs it,
        // after which import finds [7, 8].
        final File file = File.createTempFile("exported", ".rb");
        file.deleteOnExit();
        Files.write(file.toPath(), "Truffle::Interop.export(:from_file, [7, 8])\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("8\n", RubyRun.output(
                "Truffle::Interop.import_file('" + file.getPath() + "')\n"
                        + "puts Truffle::Interop.import(:from_file)[1]\n"));
    }

    @Test
    public void executeAndExecutable() {
        // execute calls the proc with 3 and 4, giving 7. An Array is not executable.
        assertEquals("7\ntrue\nfalse\n", RubyRun.output(
                "add = proc { |x, y| x + y }\n"
                        + "puts Truffle::Interop.execute(add, 3, 4)\n"
                        + "puts Truffle::Interop.executable?(add)\n"
                        + "puts Truffle::Interop.executable?([1])\n"));
    }

    @Test
    public void invoke() {
        // invoke accepts the method name as a Symbol or a String, and push returns the Array, now
        // of size 3.
        assertEquals("Hello w\n3\n", RubyRun.output(
                "class Greeter; def greet(n); 'Hello ' + n; end; end\n"
                        + "puts Truffle::Interop.invoke(Greeter.new, :greet, 'w')\n"
                        + "puts Truffle::Interop.invoke([1, 2], 'push', 3).size\n"));
    }

    @Test
    public void readAndWriteMembersAndIndexes() {
        // read and write reach Array indexes, Hash keys, an @-prefixed name as an instance
        // variable, or a method such as size. Writing :y stores under the String "y", and reading
        // index 1 of "abc" gives the byte 98.
        assertEquals("20\n99\n1\n2\n5\n6\n98\n", RubyRun.output(
                "a = [10, 20, 30]\n"
                        + "puts Truffle::Interop.read(a, 1)\n"
                        + "Truffle::Interop.write(a, 0, 99)\n"
                        + "puts a[0]\n"
                        + "h = { 'x' => 1 }\n"
                        + "puts Truffle::Interop.read(h, 'x')\n"
                        + "Truffle::Interop.write(h, :y, 2)\n"
                        + "puts h['y']\n"
                        + "o = Object.new\n"
                        + "Truffle::Interop.write(o, '@v', 5)\n"
                        + "puts o.instance_variable_get(:@v)\n"
                        + "class Box; def size; 6; end; end\n"
                        + "puts Truffle::Interop.read(Box.new, 'size')\n"
                        + "puts Truffle::Interop.read('abc', 1)\n"));
    }

    @Test
    public void readAndWriteWithMoreSymbolsThanTheCacheHolds() {
        // Four distinct Symbols are read and then written through attr_accessor methods on one
        // object. The expected 1 to 4 and the final 0 show that each name reaches its own
        // accessor.
        assertEquals("1\n2\n3\n4\n0\n", RubyRun.output(TRY
                + "class Rec; attr_accessor :a, :b, :c, :d; end\n"
                + "r = Rec.new\n"
                + "r.a, r.b, r.c, r.d = 1, 2, 3, 4\n"
                + "try { puts [:a, :b, :c, :d].map { |s| Truffle::Interop.read(r, s) } }\n"
                + "try { [:a, :b, :c, :d].each { |s| Truffle::Interop.write(r, s, 0) }; puts r.d }\n"));
    }

    @Test
    public void writeCallsTheWriterOfEachNameOrElseIndexes() {
        // Rec has a writer only for a, and its []= records each key it receives in @set.
        final String rec = TRY + "class Rec; attr_accessor :a; attr_reader :set; def []=(k, v); (@set ||= []) << k; end; end\n"
                + "o = Rec.new\n";
        // Writing eleven names: a goes through a=, so o.a is 1, and the other ten reach []= in
        // order and appear in set.
        assertEquals("1\nk1\nk2\nk3\nk4\nk5\nk6\nk7\nk8\nk9\nzz\n", RubyRun.output(rec
                + "%w(k1 k2 k3 k4 k5 k6 k7 k8 k9 a zz).each { |n| Truffle::Interop.write(o, n, 1) }\n"
                + "puts o.a, o.set\n"));
        // The same check with ten names, eight of them k-names; again only a bypasses []=.
        assertEquals("1\nk1\nk2\nk3\nk4\nk5\nk6\nk7\nk8\nzz\n", RubyRun.output(rec
                + "try { %w(k1 k2 k3 k4 k5 k6 k7 k8 a zz).each { |n| Truffle::Interop.write(o, n, 1) } }\n"
                + "puts o.a, o.set\n"));
    }

    @Test
    public void keys() {
        // keys of a Hash come back in insertion order, with the Symbol :y as y. keys of a plain
        // object are its instance variable names.
        assertEquals("2\nx\ny\n@a\n", RubyRun.output(
                "k = Truffle::Interop.keys({ 'x' => 1, :y => 2 })\n"
                        + "puts k.size, k[0], k[1]\n"
                        + "o = Object.new\n"
                        + "o.instance_variable_set(:@a, 1)\n"
                        + "puts Truffle::Interop.keys(o)[0]\n"));
    }

    @Test
    public void sizeNullAndBoxed() {
        // An Array has size 3 while Object.new has none. Only nil is null. A String is boxed and
        // unboxes to its text, while an Array is not boxed.
        assertEquals("true\n3\nfalse\ntrue\nfalse\ntrue\nabc\nfalse\n", RubyRun.output(
                "puts Truffle::Interop.size?([1, 2, 3]), Truffle::Interop.size([1, 2, 3]), Truffle::Interop.size?(Object.new)\n"
                        + "puts Truffle::Interop.null?(nil), Truffle::Interop.null?(1)\n"
                        + "puts Truffle::Interop.boxed?('abc'), Truffle::Interop.unbox('abc'), Truffle::Interop.boxed?([1])\n"));
    }

    @Test
    public void mimeTypesAndEval() {
        // Only the Ruby MIME type is supported, and eval with it returns the value of 1 + 2.
        assertEquals("true\nfalse\n3\n", RubyRun.output(
                "puts Truffle::Interop.mime_type_supported?('application/x-ruby')\n"
                        + "puts Truffle::Interop.mime_type_supported?('text/x-none')\n"
                        + "puts Truffle::Interop.eval('application/x-ruby', '1 + 2')\n"));
    }

    @Test
    public void evalLeavesTheProgramsThreadsRunning() {
        // The thread spins on Thread.pass until go is set. alive is expected, so the thread must
        // still be running after eval returns and then see go become true.
        assertEquals("alive\n", RubyRun.output("go = false\nt = Thread.new { Thread.pass until go; puts 'alive' }\n"
                + "Truffle::Interop.eval('application/x-ruby', '1')\ngo = true\nt.join\n"));
    }

    @Test
    public void javaStrings() {
        // to_java_string turns the Symbol :hello into a boxed value of size 5, and
        // from_java_string and unbox both give hello back.
        assertEquals("true\n5\nhello\nhello\n", RubyRun.output(
                "s = Truffle::Interop.to_java_string(:hello)\n"
                        + "puts Truffle::Interop.boxed?(s), Truffle::Interop.size(s)\n"
                        + "puts Truffle::Interop.from_java_string(s), Truffle::Interop.unbox(s)\n"));
    }

    @Test
    public void errors() {
        // Each line comes from TRY. A missing member, execute on an Array, unbox of an Array, an
        // unknown import, an unsupported MIME type, a missing file and executable? of a Fixnum
        // each raise the listed class and message.
        assertEquals("NameError: unknown identifier nothing\n"
                        + "TypeError: message not supported: EXECUTE\n"
                        + "TypeError: message not supported: UNBOX\n"
                        + "NameError: import 'missing' not found\n"
                        + "ArgumentError: no language for mime type text/x-none\n"
                        + "Errno::ENOENT: No such file or directory - /nonexistent/x.rb\n"
                        + "TypeError: wrong argument types (Fixnum) for executable?\n",
                RubyRun.output(TRY
                        + "try { Truffle::Interop.read(Object.new, 'nothing') }\n"
                        + "try { Truffle::Interop.execute([1], 1) }\n"
                        + "try { Truffle::Interop.unbox([1]) }\n"
                        + "try { Truffle::Interop.import(:missing) }\n"
                        + "try { Truffle::Interop.eval('text/x-none', '1') }\n"
                        + "try { Truffle::Interop.import_file('/nonexistent/x.rb') }\n"
                        + "try { Truffle::Interop.executable?(5) }\n"));
    }

    @Test
    public void evalAndImportFileLetExceptionsThrough() throws Exception {
        final File file = File.createTempFile("raising", ".rb");
        file.deleteOnExit();
        Files.write(file.toPath(), "raise 'from file'\n".getBytes(StandardCharsets.UTF_8));
        // Errors raised inside eval or an imported file reach the caller unchanged: IndexError and
        // RuntimeError through TRY, SyntaxError for the unfinished '1 +', and SystemExit with
        // status 5 from exit 5.
        assertEquals("IndexError: boom\nSyntaxError\n5\nRuntimeError: from file\n", RubyRun.output(TRY
                + "try { Truffle::Interop.eval('application/x-ruby', \"raise IndexError, 'boom'\") }\n"
                + "begin; Truffle::Interop.eval('application/x-ruby', '1 +'); rescue SyntaxError => e; puts e.class; end\n"
                + "begin; Truffle::Interop.eval('application/x-ruby', 'exit 5'); rescue SystemExit => e; puts e.status; end\n"
                + "try { Truffle::Interop.import_file('" + file.getPath() + "') }\n"));
    }

}

/*
 * Drives the runtime's process, POSIX, socket and native-memory primitives from Ruby programs and
 * compares their printed output with expected strings. Before each test a fresh temporary
 * directory is created, and afterwards it is deleted with its contents. The run helper defines DIR
 * as that directory's path and P as a short name for Truffle::POSIX. Most POSIX calls here print
 * their integer result.
 */
package org.jruby.truffle.io;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/** Processes, Truffle::POSIX calls, sockets on the loopback address, pointers and native sizes. */
public class OSTest {

    private Path dir;

    @Before
    public void makeTemporaryDirectory() throws IOException {
        dir = Files.createTempDirectory("ostest");
    }

    @After
    public void removeTemporaryDirectory() throws IOException {
        try (Stream<Path> paths = Files.walk(dir)) {
            paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    private String run(String program) {
        return RubyRun.output("DIR = \"" + dir + "\"\nP = Truffle::POSIX\n" + program);
    }

    @Test
    public void processIdAndClocks() {
        // CLOCK_MONOTONIC gives a Float by default, and an integer with the :nanosecond unit.
        assertEquals("true\nFloat\ntrue\nFixnum\ntrue\n", run(
                "p Process.pid > 0\n"
                        + "p Process.clock_gettime(Process::CLOCK_MONOTONIC).class\n"
                        + "p Process.clock_gettime(Process::CLOCK_REALTIME, :second) > 1500000000\n"
                        + "p Process.clock_gettime(Process::CLOCK_MONOTONIC, :nanosecond).class\n"
                        + "p Etc.nprocessors > 0\n"));
    }

    @Test
    public void filesystemCalls() {
        // Changing back to the old directory keeps later code in the original working directory. A
        // second rmdir or unlink of the same path returns -1 and leaves errno at 2. The hard link
        // raises y's link count to 2, readlink returns the length it wrote into buf, and replace
        // swaps the temporary path for "DIR".
        assertEquals("0\ntrue\n0\n0\n0\n-1\n2\n0\n0\n2\n0\n\"DIR/y\"\n0\n\"600\"\n0\n-1\n2\n", run(
                "old = P.getcwd\n"
                        + "p P.chdir(DIR), P.getcwd == DIR\n"
                        + "p P.chdir(old)\n"
                        + "p P.mkdir(DIR + \"/sub\", 0700), P.rmdir(DIR + \"/sub\"), P.rmdir(DIR + \"/sub\"), P.errno\n"
                        + "File.open(DIR + \"/x\", \"w\") { |f| f.write \"x\" }\n"
                        + "p P.rename(DIR + \"/x\", DIR + \"/y\"), P.link(DIR + \"/y\", DIR + \"/z\"), File.stat(DIR + \"/y\").nlink\n"
                        + "p P.symlink(DIR + \"/y\", DIR + \"/s\")\n"
                        + "buf = Rubinius::FFI::Pointer.malloc(256)\n"
                        + "p buf.read_string(P.readlink(DIR + \"/s\", buf, 256))\nbuf.free\n"
                        + "p P.chmod(DIR + \"/y\", 0600), (File.stat(DIR + \"/y\").mode & 0777).to_s(8)\n"
                        + "p P.unlink(DIR + \"/z\"), P.unlink(DIR + \"/z\"), P.errno\n").replace(dir.toString(), "DIR"));
    }

    @Test
    public void environmentIdsAndSignals() {
        // umask returns the previous mask, so setting 022 and then restoring the old mask returns
        // 022. Signal 0 sent to the own process returns 0, and isatty on a regular file returns 0.
        assertEquals("true\n0\n\"v1\"\n0\nnil\ntrue\ntrue\ntrue\n0\n0\n", run(
                "old_mask = P.umask(022)\np P.umask(old_mask) == 022\n"
                        + "p P.setenv(\"IO_TEST_VAR\", \"v1\", 1), P.getenv(\"IO_TEST_VAR\"), P.unsetenv(\"IO_TEST_VAR\"), P.getenv(\"IO_TEST_VAR\")\n"
                        + "p P.getuid == P.geteuid, P.getgid == P.getegid, P.getppid > 0\n"
                        + "p P.kill(Process.pid, 0, \"\")\n"
                        + "File.open(DIR + \"/t\", \"w\") { |f| p P.isatty(f.fileno) }\n"));
    }

    @Test
    public void loopbackSockets() {
        // The 16-byte buffer is filled with integers at offsets 0 and 4 to form the address.
        // getsockname writes the bound address back and sets len to 16, and connect succeeds
        // against the listening socket without an accept.
        assertEquals("true\n0\n0\n0\n16\n0\n0\n0\n", run(
                "server = P.socket(2, 1, 0)\n"
                        + "addr = Rubinius::FFI::Pointer.malloc(16)\n"
                        + "addr.put_int(0, 2)\naddr.put_int(4, 127 | (1 << 24))\n"
                        + "p server >= 0, P.bind(server, addr, 16), P.listen(server, 1)\n"
                        + "len = Rubinius::FFI::Pointer.malloc(4)\nlen.write_int(16)\n"
                        + "p P.getsockname(server, addr, len), len.read_int\n"
                        + "client = P.socket(2, 1, 0)\n"
                        + "p P.connect(client, addr, 16)\n"
                        + "p P.close(client), P.close(server)\n"));
    }

    @Test
    public void loopbackAcceptAndReadThroughIO() {
        // getsockname rewrites addr with the address the server was bound to, and connect then
        // uses it. accept returns an IO on its own descriptor. After the client closes, reading 5
        // bytes gets "hello" and a further read returns nil.
        assertEquals("0\ntrue\n5\n\"hello\"\nnil\n", run(
                "server = IO.for_fd(P.socket(2, 1, 0), IO::RDWR)\n"
                        + "addr = Rubinius::FFI::Pointer.malloc(16)\naddr.put_int(0, 2)\naddr.put_int(4, 127 | (1 << 24))\n"
                        + "len = Rubinius::FFI::Pointer.malloc(4)\nlen.write_int(16)\n"
                        + "P.bind(server.fileno, addr, 16)\nP.listen(server.fileno, 1)\nP.getsockname(server.fileno, addr, len)\n"
                        + "client = IO.for_fd(P.socket(2, 1, 0), IO::RDWR)\np P.connect(client.fileno, addr, 16)\n"
                        + "connection = server.accept\np connection.fileno != server.fileno\n"
                        + "p client.write(\"hello\")\nclient.close\n"
                        + "p connection.read(5), connection.read(1)\nconnection.close\nserver.close\n"));
    }

    @Test
    public void pointersAndNativeSizes() {
        // get_int at offset 8 and read_int on ptr + 8 reach the same bytes, and adding 16 moves
        // the address by exactly 16. After free the pointer is null, and the sizes printed are 4,
        // 8, 1 and 8 for int, long, char and pointer.
        assertEquals("12345\n12345\n\"hello\"\n\"hello\"\n16\ntrue\n4\n8\n1\n8\n", run(
                "ptr = Rubinius::FFI::Pointer.malloc(64)\n"
                        + "ptr.put_int(8, 12345)\np ptr.get_int(8), (ptr + 8).read_int\n"
                        + "ptr.put_string(16, \"hello\")\np ptr.get_string(16), (ptr + 16).read_string_to_null\n"
                        + "p (ptr + 16).address - ptr.address\n"
                        + "ptr.free\np ptr.null?\n"
                        + "p Rubinius::FFI.type_size(Rubinius::FFI::TYPE_INT), Rubinius::FFI.type_size(Rubinius::FFI::TYPE_LONG)\n"
                        + "p Rubinius::FFI.type_size(Rubinius::FFI::TYPE_CHAR), Rubinius::FFI.type_size(Rubinius::FFI::TYPE_PTR)\n"));
    }

    @Test
    public void pointerTypesAtOffsets() {
        // With 0xfffe stored as a ulong, the first byte reads as 0xfe, which is -2 signed and 254
        // unsigned; the first two bytes read as -2 and 65534. This relies on the low byte coming
        // first in memory. A stored address reads back as a pointer to the same place.
        assertEquals("-2\n254\n-2\n65534\n65534\ntrue\ntrue\ntrue\nfalse\n", run(
                "ptr = Rubinius::FFI::Pointer.malloc(16)\n"
                        + "ptr.put_ulong(0, 0xfffe)\n"
                        + "p ptr.get_char(0), ptr.get_uchar(0), ptr.get_short(0), ptr.get_ushort(0), ptr.get_ulong(0)\n"
                        + "ptr.put_ulong_long(8, ptr.address)\n"
                        + "p ptr.get_ulong_long(8) == ptr.address, ptr.get_pointer(8).address == ptr.address\n"
                        + "p (ptr + 8).read_pointer.address == ptr.address, (ptr.autorelease = false)\n"
                        + "ptr.free\n"));
    }

    @Test
    public void badPointerAndTypeArgumentsRaise() {
        // Reading through a pointer made with Pointer.new raises ArgumentError, and so does an
        // unknown type code.
        assertEquals("ArgumentError\nArgumentError\n", run(
                "begin\n  Rubinius::FFI::Pointer.new.get_int(0)\nrescue ArgumentError => e\n  puts e.class\nend\n"
                        + "begin\n  Rubinius::FFI.type_size(99)\nrescue ArgumentError => e\n  puts e.class\nend\n"));
    }

    @Test
    public void spawnRunsPlainCommandsDirectlyAndWaitEndsAfterTheirOutput() {
        // A missing command raises ENOENT naming the command itself. Waiting for the child before
        // printing puts "child" ahead of "parent".
        assertEquals("Errno::ENOENT: No such file or directory - no-such-command\nchild\nparent\n", run(
                "begin\n  Process.spawn(\"no-such-command\")\nrescue SystemCallError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"
                        + "Process.wait(Process.spawn(\"echo child\"))\nputs \"parent\"\n"));
    }

    @Test
    public void pointerAccessOutOfBoundsRaises() {
        // Each access leaves the 8-byte block: an int at 6 spans bytes 6 to 9, an int at 8 starts
        // past the end, a long at 4 ends at byte 11, and 9 bytes exceed 8. A negative length
        // raises ArgumentError instead.
        assertEquals("IndexError\nIndexError\nIndexError\nIndexError\nArgumentError\n", run(
                "ptr = Rubinius::FFI::Pointer.malloc(8)\n"
                        + "[-> { ptr.get_int(6) }, -> { ptr.put_int(8, 1) }, -> { ptr.get_long(4) }, -> { ptr.read_string(9) },\n"
                        + " -> { ptr.read_string(-1) }].each do |l|\n"
                        + "  begin\n    l.call\n  rescue IndexError, ArgumentError => e\n    puts e.class\n  end\nend\n"));
    }

    @Test
    public void spawnedChildReadsStandardInput() throws IOException, InterruptedException {
        // cat inherits the parent's standard input and copies it to output, and the parent waits
        // for it before printing.
        assertEquals("from stdin\nparent\n", RubyRun.runInNewProcessWithInput("from stdin\n", 60,
                "Process.wait(Process.spawn(\"cat\"))\nputs \"parent\"\n"));
    }

    @Test
    public void pointerStringsStayInTheirMemory() {
        // Offset 70 lies past the 64-byte block and "abc" does not fit at 62, while offset 64
        // itself gives "". With eight bytes and no terminating zero, reads stop at the end of the
        // block, so offset 5 gives "fgh".
        assertEquals("IndexError\nIndexError\n\"\"\n\"abcdefgh\"\n\"abcdefgh\"\n\"fgh\"\n", run(
                "m = Rubinius::FFI::Pointer.malloc(64)\n"
                        + "[-> { m.get_string(70) }, -> { m.put_string(62, \"abc\") }].each do |l|\n"
                        + "  begin\n    l.call\n  rescue IndexError => e\n    puts e.class\n  end\nend\np m.get_string(64)\n"
                        + "m = Rubinius::FFI::Pointer.malloc(8)\nm.write_string(\"abcdefgh\")\n"
                        + "p m.read_string_to_null, m.get_string(0), m.get_string(5)\n"));
    }

}

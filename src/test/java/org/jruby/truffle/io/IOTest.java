/*
 * Runs short Ruby programs and compares everything each one prints with an expected string, so any
 * change in formatting, order or error text fails a test. Before each test a fresh temporary
 * directory is made. The run helper defines its path as the Ruby constant DIR ahead of the
 * program, and after the test the directory is deleted with all its contents.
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

/** Files, pipes, directories, file status and errors through IO, File, Dir and File::Stat. */
public class IOTest {

    private Path dir;

    @Before
    public void makeTemporaryDirectory() throws IOException {
        dir = Files.createTempDirectory("iotest");
    }

    @After
    public void removeTemporaryDirectory() throws IOException {
        // Sorting in reverse order puts each path before its parent directory, because a child
        // path sorts after the path it begins with. So every directory is already empty when it is
        // deleted.
        try (Stream<Path> paths = Files.walk(dir)) {
            paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    /**
     * The path goes inside a double-quoted Ruby string, so programs build file names as DIR +
     * "/name".
     */
    private String run(String program) {
        return RubyRun.output("DIR = \"" + dir + "\"\n" + program);
    }

    @Test
    public void writeReadSeekAndClose() {
        // From "hello world\nsecond\n", read(5) gives "hello" and seek(6) then read gives the
        // rest. A write after seeking to SEEK_END appends "third\n", which rewind and read then
        // show.
        assertEquals("hello\nworld\nsecond\n\"hello world\\nsecond\\nthird\\n\"\n6\ntrue\n", run(
                "File.open(DIR + \"/a.txt\", \"w\") { |f| f.write(\"hello world\\n\"); f.write(\"second\\n\") }\n"
                        + "f = File.open(DIR + \"/a.txt\", \"r+\")\n"
                        + "puts f.read(5)\n"
                        + "f.seek(6)\nputs f.read\n"
                        + "f.seek(0, IO::SEEK_END)\nf.write(\"third\\n\")\n"
                        + "f.rewind\np f.read\n"
                        + "f.seek(6)\np f.pos\n"
                        + "f.close\np f.closed?\n"));
    }

    @Test
    public void pipesAndSelect() {
        // On an empty pipe a zero-timeout select returns nil. After a write, select returns the
        // same reader object, and only the writer is writable; once the writer closes, read
        // returns "".
        assertEquals("nil\ntrue\n\"ping\"\n1\n\"\"\n", run(
                "r, w = IO.pipe\n"
                        + "p IO.select([r], nil, nil, 0)\n"
                        + "w.write \"ping\"\n"
                        + "p IO.select([r], nil, nil, 1)[0][0].equal?(r)\n"
                        + "p r.read(4)\n"
                        + "p IO.select(nil, [w], nil, 0)[1].size\n"
                        + "w.close\np r.read\n"));
    }

    @Test
    public void selectOnReadersAndWritersOrOnNoIOWithATimeout() {
        // A select over no IO sleeps for its timeout and returns nil. The rescue prints a
        // TypeError's message, which would not match the expected output.
        assertEquals("0\ntrue\nnil\ntrue\n", run(
                "r, w = IO.pipe\nbegin\n  x = IO.select([r], [w], nil, 1)\n  p x[0].size, x[1][0].equal?(w), IO.select(nil, nil, nil, 0.05)\n"
                        + "  w.write \"x\"\n  p IO.select([r], [w], [], 1)[0][0].equal?(r)\n"
                        + "rescue TypeError => e\n  puts e.message\nend\n"));
    }

    @Test
    public void reopenClosesThePipeEndItReplacesAndStatOfPipesAndSockets() {
        // Reopening the writer onto a file closes the pipe's write end, so the reader gets "hi"
        // and then end of file instead of :open. A pipe and a socket wrapped by IO.for_fd are not
        // regular files, have size 0, and show their file-type bits in octal as 10000 and 140000.
        assertEquals("\"hi\"\n\"\"\nfalse\n0\n\"10000\"\nfalse\n0\n\"140000\"\n", run(
                "r, w = IO.pipe\nw.write \"hi\"\nw.reopen(File.open(DIR + \"/f\", \"w\"))\n"
                        + "p r.read(2), IO.select([r], nil, nil, 1) ? r.read : :open\n"
                        + "r2, w2 = IO.pipe\ns = IO.for_fd(Truffle::POSIX.socket(2, 1, 0), IO::RDWR)\n"
                        + "[r2, s].each { |io| st = io.stat; p st.file?, st.size, (st.mode & 0170000).to_s(8) }\ns.close\n"));
    }

    @Test
    public void fnmatchTruncateNonblockAndReopen() {
        // Truncating "hello world" to 5 and then to 2 leaves "he". read_nonblock on an empty pipe
        // raises IO::EAGAINWaitReadable, and with 4 bytes waiting a 9-byte read_nonblock returns
        // just those 4. After w.reopen(f) the pipe end is a File for y, and "yz" shows both writes
        // landed in order.
        assertEquals("true\nfalse\n0\n\"he\"\nIO::EAGAINWaitReadable\n4\n\"ping\"\nFile\ntrue\n\"yz\"\n", run(
                "p File.fnmatch(\"*.rb\", \"a.rb\"), File.fnmatch?(\"*\", \"a/b\", File::FNM_PATHNAME)\n"
                        + "File.open(DIR + \"/t\", \"w\") { |f| f.write \"hello world\" }\n"
                        + "p File.truncate(DIR + \"/t\", 5)\n"
                        + "File.open(DIR + \"/t\", \"r+\") { |f| f.truncate(2); p f.read }\n"
                        + "r, w = IO.pipe\n"
                        + "begin\n  r.read_nonblock(4)\nrescue IO::WaitReadable => e\n  p e.class\nend\n"
                        + "p w.write_nonblock(\"ping\"), r.read_nonblock(9)\n"
                        + "f = File.open(DIR + \"/x\", \"w\")\nf.reopen(DIR + \"/y\")\nf.write \"y\"\n"
                        + "w.reopen(f)\np w.class, w.path == DIR + \"/y\"\nw.write \"z\"\nw.close\nf.close\n"
                        + "File.open(DIR + \"/y\") { |g| p g.read }\n"));
    }

    @Test
    public void directoryListing() {
        // A directory with one file and one subdirectory has four entries counting "." and "..",
        // so the fifth read returns nil.
        assertEquals(".\n..\na\nb\nnil\n4\n", run(
                "Truffle::POSIX.mkdir(DIR + \"/d\", 0755)\n"
                        + "File.open(DIR + \"/d/a\", \"w\") { |f| f.write \"1\" }\n"
                        + "Truffle::POSIX.mkdir(DIR + \"/d/b\", 0755)\n"
                        + "Dir.open(DIR + \"/d\") { |d| names = []; while n = d.read; names << n; end; puts names.sort }\n"
                        + "d = Dir.open(DIR + \"/d\")\n4.times { d.read }\np d.read\nd.close\n"
                        + "p Dir.entries(DIR + \"/d\").size\n"));
    }

    @Test
    public void fileStatus() {
        // Under umask 022 a new file gets 0666 masked to 0644. lstat sees the symlink itself,
        // while stat follows it. The owner, time and block checks only assert types and signs,
        // because their values vary by machine.
        assertEquals("5\ntrue\nfalse\n\"644\"\ntrue\ntrue\ntrue\ntrue\n1\ntrue\ntrue\ntrue\ntrue\ntrue\ntrue\nfalse\n5\ntrue\n", run(
                "Truffle::POSIX.umask(022)\n"
                        + "File.open(DIR + \"/s\", \"w\") { |f| f.write(\"12345\") }\n"
                        + "st = File.stat(DIR + \"/s\")\n"
                        + "p st.size, st.file?, st.directory?, (st.mode & 0777).to_s(8)\n"
                        + "p st.uid == Truffle::POSIX.getuid, st.gid == Truffle::POSIX.getgid, st.ino > 0, st.dev > 0, st.nlink\n"
                        + "p st.blocks >= 0, st.blksize > 0\n"
                        + "p st.atime.class == Time, st.mtime.class == Time, st.ctime.class == Time\n"
                        + "Truffle::POSIX.symlink(DIR + \"/s\", DIR + \"/l\")\n"
                        + "p File.lstat(DIR + \"/l\").symlink?, File.stat(DIR + \"/l\").symlink?\n"
                        + "f = File.open(DIR + \"/s\")\np f.stat.size, f.stat.ino == st.ino\nf.close\n"));
    }

    @Test
    public void missingPathsRaiseENOENT() {
        // replace turns the temporary path into the literal "DIR", so the expected messages do not
        // depend on where the directory was made.
        assertEquals("Errno::ENOENT: No such file or directory - DIR/missing\n"
                        + "Errno::ENOENT: No such file or directory - DIR/missing\n"
                        + "Errno::ENOENT: No such file or directory - DIR/missing\n",
                run("[:open, :stat, :dir].each do |kind|\n"
                        + "  begin\n"
                        + "    File.open(DIR + \"/missing\") if kind == :open\n"
                        + "    File.stat(DIR + \"/missing\") if kind == :stat\n"
                        + "    Dir.open(DIR + \"/missing\") if kind == :dir\n"
                        + "  rescue Errno::ENOENT => e\n"
                        + "    puts \"#{e.class}: #{e.message}\"\n"
                        + "  end\n"
                        + "end\n").replace(dir.toString(), "DIR"));
    }

    @Test
    public void badArgumentsRaise() {
        assertEquals("TypeError\nArgumentError\nIOError\n", run(
                "begin\n  File.stat(12)\nrescue TypeError => e\n  puts e.class\nend\n"
                        + "begin\n  File.open(DIR + \"/x\", \"q\")\nrescue ArgumentError => e\n  puts e.class\nend\n"
                        + "f = File.open(DIR + \"/y\", \"w\")\nf.close\n"
                        + "begin\n  f.read\nrescue IOError => e\n  puts e.class\nend\n"));
    }

    @Test
    public void syncAppendPlusAndWrongModes() {
        // In "a+" mode the write lands after the existing "abc", so rewind and read give "abcdef".
        // Each pair then tries an operation its mode forbids, or a negative length.
        assertEquals("false\n\"abcdef\"\nIOError: not opened for reading\nIOError: not opened for writing\n"
                + "ArgumentError: negative length -1 given\n", run(
                "p STDOUT.sync\nFile.open(DIR + \"/a\", \"w\") { |f| f.write(\"abc\") }\n"
                        + "File.open(DIR + \"/a\", \"a+\") { |f| f.write(\"def\"); f.rewind; p f.read }\n"
                        + "[[\"w\", -> (f) { f.read }], [\"r\", -> (f) { f.write(\"x\") }], [\"r\", -> (f) { f.read(-1) }]].each do |mode, l|\n"
                        + "  File.open(DIR + \"/a\", mode) do |f|\n"
                        + "    begin\n      l.call(f)\n    rescue IOError, ArgumentError => e\n      puts \"#{e.class}: #{e.message}\"\n    end\n"
                        + "  end\nend\n"));
    }

    @Test
    public void pipeAtEndOnceItsWriterIsClosed() {
        // With "x" still unread, the reader is not at end of file after the writer closes; it
        // reaches end of file once "x" is read.
        assertEquals("nil\nfalse\n\"x\"\ntrue\ntrue\n", run(
                "r, w = IO.pipe\np IO.select([r], nil, nil, 0.05)\n"
                        + "w.write \"x\"\nw.close\np r.eof?, r.read, r.eof?\n"
                        + "p IO.select([r], nil, nil, 1)[0][0].equal?(r)\n"));
    }

    @Test
    public void pipeEndsWorkFromAnyThreadAndWriteAfterReaderClosedRaisesEPIPE() {
        // Joining each thread keeps the printed order fixed. Writing after the reader end is
        // closed raises Errno::EPIPE.
        assertEquals("\"x\"\n\"y\"\n\"z\"\ntrue\nErrno::EPIPE\n", run(
                "r, w = IO.pipe\nw.write(\"x\")\nThread.new { p r.read(1) }.join\nw.write(\"y\")\np r.read(1)\n"
                        + "Thread.new { w.write(\"z\") }.join\np r.read(1)\np w.sync\n"
                        + "r.close\nbegin\n  w.write(\"q\")\nrescue Errno::EPIPE => e\n  puts e.class\nend\n"));
    }

    @Test
    public void standardInputReachesItsEnd() throws IOException, InterruptedException {
        // The child gets "abc" on standard input, so the one-byte loop counts 3, and select still
        // reports STDIN ready at end of input.
        assertEquals("3\ntrue\n", RubyRun.runInNewProcessWithInput("abc", 60,
                "n = 0\nuntil STDIN.eof?\n  STDIN.read(1)\n  n += 1\nend\nputs n\n"
                        + "p IO.select([STDIN], nil, nil, 1)[0][0].equal?(STDIN)\n"));
    }

    @Test
    public void readsWithoutLengthGiveTheDefaultExternalEncoding() {
        assertEquals("#<Encoding:UTF-8>\n6\ntrue\n#<Encoding:ASCII-8BIT>\n#<Encoding:UTF-8>\n#<Encoding:UTF-8>\n", run(
                "path = DIR + \"/e\"\nFile.open(path, \"w\") { |f| f.write(\"h\\u00e9llo\\n\") }\n"
                        + "s = File.read(path)\np s.encoding, s.size, s == \"h\\u00e9llo\\n\"\n"
                        + "File.open(path) { |f| p f.read(2).encoding }\n"
                        + "IO.readlines(path).each { |line| p line.encoding }\n"
                        + "r, w = IO.pipe\nw.write(\"h\\u00e9\")\nw.close\np r.read.encoding\n"));
    }

}

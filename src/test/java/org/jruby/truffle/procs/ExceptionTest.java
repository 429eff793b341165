/*
 * Runs Ruby programs that raise and rescue exceptions and compares their printed output. The tests
 * cover messages, backtraces, and SystemStackError from runaway recursion in the main thread and
 * in another thread. They also cover the forms of raise, caller_locations, the extra fields of
 * NameError, NoMethodError and SystemCallError, and the rules for $! and bare raise. Expected
 * backtrace lines are built from __FILE__ and a line within the program, so the line count of each
 * program string matters.
 */
package org.jruby.truffle.procs;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class ExceptionTest {

    @Test
    public void raiseRescueMessageAndBacktrace() {
        assertEquals("bad\nArgumentError\ntrue\nboom\nRuntimeError\n", RubyRun.output(
                "begin\n"
                        + "  raise ArgumentError, 'bad'\n"
                        + "rescue => e\n"
                        + "  puts e.message, e.class, e.backtrace[0] == \"#{__FILE__}:2:in `<main>'\"\n"
                        + "end\n"
                        + "begin; raise 'boom'; rescue RuntimeError => e; puts e.message, e.class; end\n"));
    }

    @Test
    public void deepRecursionRaisesSystemStackError() {
        // The second SystemStackError is raised inside the thread and is rescued around the call
        // to join.
        assertEquals("stack level too deep\nin thread\n", RubyRun.output("def r(n); r(n + 1); end\n"
                + "begin; r(0); rescue SystemStackError => e; puts e.message; end\n"
                + "t = Thread.new { r(0) }\nbegin; t.join; rescue SystemStackError; puts 'in thread'; end\n"));
    }

    @Test
    public void raiseWithABacktraceANewMessageOrAnObjectWithException() {
        // Passing a new message with an existing exception o leaves o's own message as orig. An
        // object that answers exception is raised as the ArgumentError that method returns.
        assertEquals("m\na:1\noverride\norig\nfrom obj\n", RubyRun.output(
                "begin; raise IndexError, 'm', ['a:1']; rescue IndexError => e; puts e.message, e.backtrace; end\n"
                        + "o = IndexError.new('orig')\nbegin; raise o, 'override'; rescue IndexError => e; puts e.message, o.message; end\n"
                        + "obj = Object.new\ndef obj.exception; ArgumentError.new('from obj'); end\n"
                        + "begin; raise obj; rescue ArgumentError => e; puts e.message; end\n"));
    }

    @Test
    public void callerLocations() {
        assertEquals("true\n5\nouter\ntrue\ntrue\n2\n7\n", RubyRun.output(
                "def inner\n"
                        + "  caller_locations\n"
                        + "end\n"
                        + "def outer\n"
                        + "  inner\n"
                        + "end\n"
                        + "locs = outer\n"
                        + "l = locs[0]\n"
                        + "puts l.path == __FILE__, l.lineno, l.label, l.to_s == \"#{__FILE__}:5:in `outer'\"\n"
                        + "puts l.absolute_path.size > 0, locs.size, locs[1].lineno\n"));
    }

    @Test
    public void nameErrorAndNoMethodErrorDetails() {
        // An undefined name at top level has main as its receiver. Reading receiver from a
        // NameError built without one raises ArgumentError.
        assertEquals("nosuch\ntrue\nfrob\n2\n5\nfoo\n1\nno receiver is available\n", RubyRun.output(
                "begin; nosuch; rescue NameError => e; puts e.name, e.receiver.equal?(self); end\n"
                        + "begin; 5.frob(1, 2); rescue NoMethodError => e; puts e.name, e.args[1], e.receiver; end\n"
                        + "puts NameError.new('msg', :foo).name\n"
                        + "puts NoMethodError.new('m', :bar, [1]).args[0]\n"
                        + "begin; NameError.new('x').receiver; rescue ArgumentError => e; puts e.message; end\n"));
    }

    @Test
    public void errnoExceptionsFromTheErrnoPrimitive() {
        // Errno 2 makes SystemCallError.new return an Errno::ENOENT. With no errno given, the
        // message starts with unknown error.
        assertEquals("No such file or directory - file.txt\n2\nErrno::ENOENT\nErrno::ENOENT\nunknown error - zz\ntrue\n",
                RubyRun.output(
                "e = Errno::ENOENT.new('file.txt')\n"
                        + "puts e.message, e.errno, e.class\n"
                        + "puts SystemCallError.new('oops', 2).class\n"
                        + "puts SystemCallError.new('zz').message\n"
                        + "begin; raise Errno::ENOENT, 'x'; rescue SystemCallError => e; puts e.kind_of?(Errno::ENOENT); end\n"));
    }

    @Test
    public void bareRaiseReraisesAndLastExceptionIsPutBack() {
        // $! is b inside the nested rescue, back to a once that rescue ends, and nil after both. A
        // bare raise with no current exception gives RuntimeError with the message unhandled
        // exception. The method m is defined on the program's eleventh line, and its backtrace
        // entry must show that line.
        assertEquals("#<IndexError: orig>\n#<RuntimeError: b>\n#<RuntimeError: a>\nnil\nunhandled exception\n"
                + "nil\n3 is not a symbol nor a string\ntrue\n", RubyRun.output(
                "begin\n"
                        + "  begin; raise IndexError, 'orig'; rescue IndexError; raise; end\n"
                        + "rescue => e\n"
                        + "  p e\n"
                        + "end\n"
                        + "begin; raise 'a'; rescue; begin; raise 'b'; rescue; p $!; end; p $!; end\n"
                        + "p $!\n"
                        + "begin; raise; rescue => e; puts e.message; end\n"
                        + "p 5.instance_variable_get(:@x)\n"
                        + "begin; instance_variable_get(3); rescue TypeError => e; puts e.message; end\n"
                        + "def m; raise 'x'; end\n"
                        + "begin; m; rescue => e; puts e.backtrace[0] == \"#{__FILE__}:11:in `m'\"; end\n"));
    }

    @Test
    public void subclassesOfNameErrorKeepNameReceiverAndArgs() {
        // A MyError built with only a message has name nil, no args and no receiver.
        assertEquals("MyError\nzz\n7\n1\nnil\n0\n", RubyRun.output(
                "class MyError < NoMethodError; end\n"
                        + "begin; raise MyError.new('boom', :zz, [7]); rescue NameError => e; puts e.class, e.name, e.args[0]; end\n"
                        + "e = MyError.new('x')\n"
                        + "begin; e.receiver; rescue ArgumentError; puts 1; end\n"
                        + "p e.name, e.args.size\n"));
    }

    @Test
    public void systemCallErrorsKeepErrnoInTheLayout() {
        // errno is returned even though Errno::EACCES.new has no instance variables. 999 is kept
        // although it names no known error. An allocated subclass that never ran initialize has
        // errno nil.
        assertEquals("2\nErrno::ENOENT\n999\n13\n0\nnil\n", RubyRun.output(
                "begin; File.open('/nonexist/x'); rescue SystemCallError => e; p e.errno, e.class; end\n"
                        + "p SystemCallError.new('m', 999).errno, Errno::EACCES.new.errno, Errno::EACCES.new.instance_variables.size\n"
                        + "class E < SystemCallError; end\n"
                        + "p E.allocate.errno\n"));
    }

}

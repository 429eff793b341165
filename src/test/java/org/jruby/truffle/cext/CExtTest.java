/*
 * Calls Truffle::CExt from Ruby the way C-extension glue does. Each test prefixes its program with
 * the shared prelude C and compares the printed result with the expected text. The tests cover
 * numeric conversions and their range and type errors, class and constant lookup, visibility,
 * blocks, string and IO handles, native handles, and requiring a compiled extension.
 */
package org.jruby.truffle.cext;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Truffle::CExt, called from Ruby programs as the glue code of C extensions calls it. */
public class CExtTest {

    /**
     * Prelude placed before every program. C aliases Truffle::CExt, and try runs its block and
     * prints any exception as "Class: message", so an expected error becomes one line of output
     * instead of ending the program.
     */
    private static final String C = "C = Truffle::CExt\n"
            + "def try; yield; rescue Exception => e; puts \"#{e.class}: #{e.message}\"; end\n";

    @Test
    public void integerConversions() {
        // 1099511627776 is 2**40, past 32 bits, so the long variants must carry it unchanged.
        // NUM2DBL(3) turns the Integer into 3.0, and rb_long2int accepts 2147483647, the largest
        // 32-bit int.
        assertEquals("42\n-7\n1099511627776\n5\n6\n3.0\n1\n1099511627776\n2\n5\n2147483647\n", RubyRun.output(C
                + "puts C.NUM2INT(42), C.NUM2INT(-7), C.NUM2LONG(1099511627776), C.FIX2INT(5), C.FIX2LONG(6), C.NUM2DBL(3)\n"
                + "puts C.INT2NUM(1), C.LONG2NUM(1099511627776), C.INT2FIX(2), C.LONG2FIX(5), C.rb_long2int(2147483647)\n"));
    }

    @Test
    public void integerConversionsPastTheirRange() {
        // The int range is -2147483648..2147483647, so one past either end raises RangeError.
        // rb_long2int applies the same check with the same message.
        assertEquals("RangeError: integer 2147483648 too big to convert to `int'\n"
                + "RangeError: integer -2147483649 too small to convert to `int'\n"
                + "RangeError: integer 2147483648 too big to convert to `int'\n", RubyRun.output(C
                + "try { C.NUM2INT(2147483648) }\n"
                + "try { C.NUM2INT(-2147483649) }\n"
                + "try { C.rb_long2int(2147483648) }\n"));
    }

    @Test
    public void unsignedConversions() {
        // FIX2UINT accepts 4294967295, the largest 32-bit unsigned value, and rejects 4294967296
        // with the unsigned int wording.
        assertEquals("4294967295\n7\n9\n3\n4\nRangeError: integer 4294967296 too big to convert to `unsigned int'\n", RubyRun.output(C
                + "puts C.FIX2UINT(4294967295), C.NUM2UINT(7), C.NUM2ULONG(9), C.UINT2NUM(3), C.ULONG2NUM(4)\n"
                + "try { C.FIX2UINT(4294967296) }\n"));
    }

    @Test
    public void conversionsOfValuesOfAnotherType() {
        // Each function here raises TypeError for an argument of a class it does not take, naming
        // that class and the function.
        assertEquals("TypeError: wrong argument types (String) for NUM2INT\n"
                + "TypeError: wrong argument types (Float) for NUM2DBL\n"
                + "TypeError: wrong argument types (Fixnum) for CLASS_OF\n", RubyRun.output(C
                + "try { C.NUM2INT(\"5\") }\n"
                + "try { C.NUM2DBL(1.5) }\n"
                + "try { C.CLASS_OF(1) }\n"));
    }

    @Test
    public void classOf() {
        // CLASS_OF returns the plain class until a singleton method is defined on the object;
        // after that it returns the singleton class.
        assertEquals("true\ntrue\n", RubyRun.output(C
                + "class Foo; end\n"
                + "f = Foo.new\n"
                + "p C.CLASS_OF(f) == Foo\n"
                + "def f.x; end\n"
                + "p C.CLASS_OF(f) == f.singleton_class\n"));
    }

    @Test
    public void constGetFrom() {
        // Lookup follows included modules, so Sub finds Mod's X, and it takes either a Symbol or a
        // String name. A missing constant raises NameError qualified with the module searched, and
        // a receiver that is not a module raises TypeError.
        assertEquals("1\ntrue\nNameError: uninitialized constant Mod::Nope\nTypeError: String is not a class/module\n", RubyRun.output(C
                + "module Mod; X = 1; class Inner; end; end\n"
                + "module Sub; include Mod; end\n"
                + "p C.rb_const_get_from(Sub, :X), C.rb_const_get_from(Mod, \"Inner\") == Mod::Inner\n"
                + "try { C.rb_const_get_from(Mod, :Nope) }\n"
                + "try { C.rb_const_get_from(\"str\", :X) }\n"));
    }

    @Test
    public void moduleFunction() {
        // After cext_module_function, twice can be called on Util itself while the instance method
        // becomes private. The name must be a Symbol; a String raises TypeError.
        assertEquals("8\ntrue\nTypeError: wrong argument types (Module, String) for cext_module_function\n", RubyRun.output(C
                + "module Util; def twice(x); x * 2; end; end\n"
                + "C.cext_module_function(Util, :twice)\n"
                + "p Util.twice(4), Util.private_instance_methods.include?(:twice)\n"
                + "try { C.cext_module_function(Util, \"twice\") }\n"));
    }

    @Test
    public void callerFrameVisibility() {
        // Answers whether the caller's current default visibility is the given one. Inside the
        // class body it is public until the bare private, and at top level it is private. An
        // unknown symbol raises ArgumentError.
        assertEquals("true\ntrue\nfalse\ntrue\nArgumentError: unknown visibility :nope\n", RubyRun.output(C
                + "class Vis\n"
                + "  p C.caller_frame_visibility(:public)\n"
                + "  private\n"
                + "  p C.caller_frame_visibility(:private), C.caller_frame_visibility(:public)\n"
                + "end\n"
                + "p C.caller_frame_visibility(:private)\n"
                + "try { C.caller_frame_visibility(:nope) }\n"));
    }

    @Test
    public void blockGivenAndBlockAsProc() {
        // rb_block_given_p answers 0 or 1 rather than false or true. As given_in_block shows, it
        // asks about the method's block even when called from a block inside that method.
        // rb_block_proc wraps that block and raises ArgumentError when there is none.
        assertEquals("0\n1\n1\n42\nArgumentError: tried to create Proc object without a block\n", RubyRun.output(C
                + "def given; C.rb_block_given_p; end\n"
                + "def given_in_block; [1].each { return C.rb_block_given_p }; end\n"
                + "def block; C.rb_block_proc; end\n"
                + "puts given, given { }, given_in_block { }\n"
                + "puts block { 42 }.call\n"
                + "try { block }\n"));
    }

    @Test
    public void stringPointers() {
        // to_ruby_string turns the pointer back into the very same String object and passes a
        // String through unchanged. RSTRING_PTR takes only Strings, and to_ruby_string rejects an
        // Integer.
        assertEquals("true\ntrue\nTypeError: wrong argument types (Symbol) for RSTRING_PTR\n"
                + "TypeError: wrong argument types (Fixnum) for to_ruby_string\n", RubyRun.output(C
                + "s = \"abc\"\n"
                + "p C.to_ruby_string(C.RSTRING_PTR(s)).equal?(s), C.to_ruby_string(s).equal?(s)\n"
                + "try { C.RSTRING_PTR(:abc) }\n"
                + "try { C.to_ruby_string(5) }\n"));
    }

    @Test
    public void ioHandles() throws Exception {
        // A temporary file gives the program a real path to open for writing; deleteOnExit removes
        // it when the JVM ends.
        final File file = File.createTempFile("cext", ".txt");
        file.deleteOnExit();
        // STDOUT has descriptor 1, and the newly opened file gets one above 2, past the three
        // standard streams. A closed IO raises IOError, and a value that is not an IO raises
        // TypeError.
        assertEquals("1\ntrue\nIOError: closed stream\nTypeError: wrong argument types (String) for io_handle\n", RubyRun.output(C
                + "f = File.open(\"" + file.getAbsolutePath() + "\", \"w\")\n"
                + "p C.io_handle(STDOUT), C.io_handle(f) > 2\n"
                + "f.close\n"
                + "try { C.io_handle(f) }\n"
                + "try { C.io_handle(\"x\") }\n"));
    }

    @Test
    public void nativeHandles() {
        // A handle maps back to the identical object, and asking again for the same object returns
        // the same handle, while another object gets a different one. An unregistered handle
        // raises ArgumentError, and an Integer cannot be given a handle.
        assertEquals("true\ntrue\ntrue\nArgumentError: unknown native handle 12345\n"
                + "TypeError: wrong argument types (Fixnum) for to_native_handle\n", RubyRun.output(C
                + "o = Object.new\n"
                + "h = C.to_native_handle(o)\n"
                + "p C.from_native_handle(h).equal?(o), C.to_native_handle(o) == h, C.to_native_handle(Object.new) != h\n"
                + "try { C.from_native_handle(12345) }\n"
                + "try { C.to_native_handle(1) }\n"));
    }

    @Test
    public void rdataOfANonObject() {
        // RDATA of an Integer raises TypeError instead of producing a member view.
        assertEquals("TypeError: wrong argument types (Fixnum) for RDATA\n", RubyRun.output(C
                + "try { C.RDATA(3) }\n"));
    }

    @Test
    public void requireOfACExtensionReachesTheHost() throws Exception {
        // The extension sits in a fresh temporary directory, so adding that directory to
        // $LOAD_PATH lets require "myext" find myext.so. Its contents are arbitrary bytes, not
        // compiled code.
        final File directory = Files.createTempDirectory("cext").toFile();
        final File extension = new File(directory, "myext.so");
        Files.write(extension.toPath(), "compiled C".getBytes(StandardCharsets.UTF_8));
        extension.deleteOnExit();
        directory.deleteOnExit();
        // require finds the file and tries to run Init_myext, and the failure surfaces as a
        // LoadError naming the canonical path. The unchanged $LOADED_FEATURES size shows that a
        // failed require records nothing.
        assertEquals("LoadError: cannot run Init_myext of the C extension " + extension.getCanonicalPath()
                + ": this build has no interpreter of compiled C (stand-in host)\ntrue\n", RubyRun.output(C
                + "$LOAD_PATH << \"" + directory.getAbsolutePath() + "\"\n"
                + "loaded = $LOADED_FEATURES.size\n"
                + "try { require \"myext\" }\n"
                + "p $LOADED_FEATURES.size == loaded\n"));
    }

    @Test
    public void integerFunctionsTakeSmallIntegersHeldAsLongs() {
        // Each function also accepts small values returned by the long variants. (1 << 40) - (1 <<
        // 40) + 3 reaches 3 through arithmetic on a value past 32 bits, and FIX2INT still takes
        // it.
        assertEquals("9\n5.0\n3\n7\n8\n6\n", RubyRun.output(C
                + "puts C.FIX2LONG(C.LONG2FIX(9)), C.NUM2DBL(C.LONG2NUM(5)), C.FIX2INT((1 << 40) - (1 << 40) + 3)\n"
                + "puts C.NUM2UINT(C.LONG2NUM(7)), C.NUM2ULONG(C.LONG2NUM(8)), C.UINT2NUM(C.LONG2NUM(6))\n"));
    }

}

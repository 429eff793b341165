/*
 * Singleton methods of Truffle::Ropes that report on the rope behind a Ruby string. They print its
 * characters or a one-line description to the context's error stream, return its bytes as escape
 * text or the description as a new string, and return the string or a new one on the same rope,
 * because ropes here are already flat arrays. Every specialization that takes a string guards on
 * isRubyString, so other arguments match none of them. describe supplies the shared text for the
 * printing and structure methods.
 */
package org.jruby.truffle.core.rope;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;

/**
 * Truffle::Ropes: looking at the rope under a string, for debugging.
 */
@CoreClass("Truffle::Ropes")
public abstract class TruffleRopesNodes {

    /**
     * Shared by debug_print_rope and debug_get_structure_creation; the boundary keeps
     * String.format out of partially evaluated code.
     */
    @TruffleBoundary
    static String describe(Rope rope) {
        return String.format("Rope (byte length = %d; character length = %d; code range = %s; encoding = %s)",
                rope.byteLength(), rope.characterLength(), rope.getCodeRange(), rope.getEncoding());
    }

    /** Prints the string's characters to the standard error stream. */
    @CoreMethod(names = "debug_print", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class DebugPrintNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(string)")
        public DynamicObject debugPrint(DynamicObject string) {
            // Writes through the context's error stream rather than System.err.
            getContext().getErr().println(StringOperations.getString(string));
            return nil();
        }

    }

    /** The string's bytes written as {@code \xNN} escapes. */
    @CoreMethod(names = "dump_string", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class DumpStringNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(string)")
        public DynamicObject dumpString(DynamicObject string) {
            final StringBuilder builder = new StringBuilder();
            // The 0xff mask makes each byte unsigned, so it prints as two hex digits; bytes 41 FF
            // give the text \x41\xff, four characters per byte.
            for (byte b : Layouts.STRING.getRope(string).getBytes()) {
                builder.append(String.format("\\x%02x", b & 0xff));
            }
            return createString(builder.toString());
        }

    }

    /** Ropes here are always flat arrays that a string may replace, so the string is already mutable. */
    @CoreMethod(names = "convert_to_mutable_rope", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class ConvertToMutableRope extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubyString(string)")
        public DynamicObject convertToMutableRope(DynamicObject string) {
            // The argument itself is returned, with no copy and no change.
            return string;
        }

    }

    /** Prints a description of the string's rope to the standard error stream (and its bytes if asked). */
    @CoreMethod(names = "debug_print_rope", onSingleton = true, needsSelf = false, required = 1, optional = 1)
    public abstract static class DebugPrintRopeNode extends CoreMethodArrayArgumentsNode {

        /**
         * When the second argument is omitted, NotProvided selects this specialization, which
         * prints the characters as well.
         */
        @Specialization(guards = "isRubyString(string)")
        public DynamicObject debugPrintDefault(DynamicObject string, NotProvided printString) {
            return debugPrint(string, true);
        }

        @TruffleBoundary
        @Specialization(guards = "isRubyString(string)")
        public DynamicObject debugPrint(DynamicObject string, boolean printString) {
            final Rope rope = Layouts.STRING.getRope(string);
            // The description is followed, when printString is true, by a space and the decoded
            // text, for example "Rope (byte length = 2; ...) hi".
            getContext().getErr().println(describe(rope) + (printString ? " " + RopeOperations.decodeRope(rope) : ""));
            return nil();
        }

    }

    /** A description of how the string's rope was made. */
    @CoreMethod(names = "debug_get_structure_creation", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class DebugGetStructureCreationNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubyString(string)")
        public DynamicObject getStructure(DynamicObject string) {
            // Returns the description wrapped in parentheses as a new Ruby string instead of
            // printing it.
            return createString("(" + describe(Layouts.STRING.getRope(string)) + ")");
        }

    }

    /**
     * flatten_rope: FlattenNode returns its argument unchanged, so createString receives the very
     * same Rope the string already holds.
     */
    @CoreMethod(names = "flatten_rope", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class FlattenRopeNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubyString(string)")
        public DynamicObject flattenRope(DynamicObject string,
                                         @Cached("create()") RopeNodes.FlattenNode flattenNode) {
            return StringOperations.createString(getContext(), flattenNode.executeFlatten(Layouts.STRING.getRope(string)));
        }

    }

    /**
     * create_simple_string takes no arguments and returns a new string with the fixed text "test"
     * on each call.
     */
    @CoreMethod(names = "create_simple_string", onSingleton = true, needsSelf = false)
    public abstract static class CreateSimpleStringNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject createSimpleString() {
            return createString("test");
        }

    }

}

package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.cast.ToSNodeGen;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.runtime.UndefinedPlaceholder;
import org.jruby.truffle.runtime.core.RubyString;

/**
 * The IO methods of the older generated {@code IONodesFactory}, reading whole files through the
 * program's File objects (see {@link FileNodes#readFile}).
 */
@CoreClass("IO")
public abstract class IONodes {

    /** {@code IO.readlines(path)}: the lines of the file, each with its newline. */
    @CoreMethod(names = "readlines", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class ReadLinesNode extends CoreMethodArrayArgumentsNode {

        public ReadLinesNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject readLines(RubyString path) {
            // Reads the whole file from byte offset 0 and splits it into lines, each keeping its
            // newline; the result is an Array of those Strings.
            return createArray(FileNodes.lines(getContext(), FileNodes.readFile(getContext(), path, 0)).toArray());
        }

    }

    /** {@code IO.binread(path, length = nil, offset = 0)}: the bytes of the file, from the offset on (a binary String). */
    @CoreMethod(names = "binread", onSingleton = true, needsSelf = false, required = 1, optional = 2)
    public abstract static class BinReadNode extends CoreMethodArrayArgumentsNode {

        public BinReadNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object binaryRead(RubyString path, UndefinedPlaceholder length, UndefinedPlaceholder offset) {
            // With no length, the whole file is read from offset 0 and sent #b, so the result is
            // ASCII-8BIT.
            return getContext().send(FileNodes.readFile(getContext(), path, 0), "b", null);
        }

        @Specialization
        public Object binaryRead(RubyString path, int length, UndefinedPlaceholder offset) {
            // With a length and no offset, reading starts at byte 0.
            return FileNodes.readFile(getContext(), path, 0, length);
        }

        @Specialization
        public Object binaryRead(RubyString path, int length, int offset) {
            // The offset and the length go to readFile in that order. Unlike the no-length form,
            // the result is not sent #b here.
            return FileNodes.readFile(getContext(), path, offset, length);
        }

    }

    /**
     * Writes its argument (through {@code to_s}) to standard output, whatever the receiver. Not
     * installed: IO#write writes to the receiver's fd (io_os.rb), and {@code IO.write} takes a
     * path as well.
     */
    public abstract static class WriteNode extends CoreMethodNode {

        public WriteNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * Wraps the argument node so that a non-String reaches write as the String its to_s
         * returns.
         */
        public RubyNode callToS(RubyNode string) {
            return ToSNodeGen.create(string);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject write(RubyString string) {
            // File descriptor 1 is standard output. Only the rope's bytes are written, and the
            // result is always nil.
            FileNodes.write(this, 1, StringOperations.rope(string));
            return nil();
        }

    }

}

/*
 * Each emitter object holds an IO, a DumperOptions and a snakeyaml Emitter that is made lazily.
 * The event methods, start_stream through alias, turn their Ruby arguments into snakeyaml events
 * and pass them to emit. emit builds the Emitter from the current options the first time it is
 * needed and then reuses it, since snakeyaml keeps its place in the stream between events.
 * initialize, end_stream and the three option setters clear the cached Emitter so that the next
 * event starts a fresh one, while the getters read the stored options. IO and emitter errors reach
 * Ruby as RuntimeErrors.
 */
package org.jruby.truffle.stdlib.psych;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.array.ArrayOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.dispatch.DispatchOperations;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.emitter.Emitter;
import org.yaml.snakeyaml.emitter.EmitterException;
import org.yaml.snakeyaml.events.AliasEvent;
import org.yaml.snakeyaml.events.DocumentEndEvent;
import org.yaml.snakeyaml.events.DocumentStartEvent;
import org.yaml.snakeyaml.events.Event;
import org.yaml.snakeyaml.events.ImplicitTuple;
import org.yaml.snakeyaml.events.MappingEndEvent;
import org.yaml.snakeyaml.events.MappingStartEvent;
import org.yaml.snakeyaml.events.ScalarEvent;
import org.yaml.snakeyaml.events.SequenceEndEvent;
import org.yaml.snakeyaml.events.SequenceStartEvent;
import org.yaml.snakeyaml.events.StreamEndEvent;
import org.yaml.snakeyaml.events.StreamStartEvent;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * Truffle::Psych::Emitter (Psych::Emitter once stdlib/psych.rb is required): a YAML emitter
 * (snakeyaml's) taking events one method call at a time and writing the text to an IO-like
 * object through its write method. The options (canonical, indentation, line width) are read
 * when the first event is emitted; setting one makes a fresh emitter for the next stream.
 */
@CoreClass("Truffle::Psych::Emitter")
public abstract class PsychEmitterNodes {

    // Styles as Psych::Nodes numbers them

    private static final int SCALAR_PLAIN = 1;
    private static final int SCALAR_SINGLE_QUOTED = 2;
    private static final int SCALAR_DOUBLE_QUOTED = 3;
    private static final int SCALAR_LITERAL = 4;
    private static final int SCALAR_FOLDED = 5;

    /**
     * flowStyle treats this value as flow and any other number, 0 included, as block.
     */
    private static final int COLLECTION_FLOW = 2;

    /** Sends what the emitter writes to io.write(string). */
    private static final class IoWriter extends Writer {

        private final RubyContext context;
        private final Object io;

        IoWriter(RubyContext context, Object io) {
            this.context = context;
            this.io = io;
        }

        /**
         * Each chunk becomes a new Ruby String sent to io.write with no block; what write returns
         * is ignored.
         */
        @Override
        public void write(char[] buffer, int offset, int length) {
            DispatchOperations.send(context, io, "write", null,
                    StringOperations.createString(context, new String(buffer, offset, length)));
        }

        /**
         * Nothing is buffered here, so there is nothing to flush, and the IO is left open for its
         * owner.
         */
        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }

    }

    @TruffleBoundary
    private static DumperOptions newOptions() {
        final DumperOptions options = new DumperOptions();
        // Lines are split at the configured width; setWidth picks that width.
        options.setSplitLines(true);
        return options;
    }

    @TruffleBoundary
    private static void emit(CoreMethodArrayArgumentsNode node, DynamicObject emitter, Event event) {
        Emitter snakeEmitter = Layouts.PSYCH_EMITTER.getEmitter(emitter);
        // Built on first use from the options as they are now, so settings changed after
        // initialize count; it is kept until something clears the layout field.
        if (snakeEmitter == null) {
            snakeEmitter = new Emitter(new IoWriter(node.getContext(), Layouts.PSYCH_EMITTER.getIo(emitter)),
                    Layouts.PSYCH_EMITTER.getOptions(emitter));
            Layouts.PSYCH_EMITTER.setEmitter(emitter, snakeEmitter);
        }
        try {
            // The same Emitter must see every event of a stream in order, as it tracks its own
            // state between calls.
            snakeEmitter.emit(event);
        } catch (IOException | EmitterException e) {
            // "expected StreamStartEvent, but got <event dump>": the first part says enough
            final String message = String.valueOf(e.getMessage());
            // indexOf gives -1 when the phrase is absent, and cut > 0 also keeps whole a message
            // that starts with the phrase instead of leaving it empty; String.valueOf turns a null
            // message into the text null.
            final int cut = message.indexOf(", but got");
            throw new RaiseException(node.getContext().getCoreExceptions().runtimeError(
                    cut > 0 ? message.substring(0, cut) : message, node));
        }
    }

    /** A String or nil (anchors and tags). */
    private static String optionalString(Object value) {
        // nil or any other non-String becomes null, which snakeyaml takes as no anchor or no tag.
        return RubyGuards.isRubyString(value) ? StringOperations.getString((DynamicObject) value) : null;
    }

    private static DumperOptions.FlowStyle flowStyle(int style) {
        return style == COLLECTION_FLOW ? DumperOptions.FlowStyle.FLOW : DumperOptions.FlowStyle.BLOCK;
    }

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject allocate(DynamicObject emitterClass) {
            // newOptions is called once per object, so each emitter has its own options and
            // setters on one leave the others alone.
            return Layouts.PSYCH_EMITTER.createEmitter(Layouts.CLASS.getInstanceFactory(emitterClass), null, newOptions(), nil());
        }

    }

    /** initialize(io, options = nil): options answer line_width, canonical and indentation. */
    @CoreMethod(names = "initialize", required = 1, optional = 1)
    public abstract static class InitializeNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject initialize(DynamicObject emitter, DynamicObject io, NotProvided optionsSet) {
            // Replacing the IO and dropping the Emitter makes the next event build one that writes
            // to the new IO.
            Layouts.PSYCH_EMITTER.setIo(emitter, io);
            Layouts.PSYCH_EMITTER.setEmitter(emitter, null);
            return nil();
        }

        @Specialization
        public DynamicObject initialize(VirtualFrame frame, DynamicObject emitter, DynamicObject io, DynamicObject optionsSet,
                                        @Cached("createMethodCall()") CallDispatchHeadNode lineWidthCallNode,
                                        @Cached("createMethodCall()") CallDispatchHeadNode canonicalCallNode,
                                        @Cached("createMethodCall()") CallDispatchHeadNode indentationCallNode) {
            // Each reader is called on the options object through its own cached dispatch node; a
            // result that is not an Integer, nil for instance, leaves that setting as it was.
            final Object lineWidth = lineWidthCallNode.call(frame, optionsSet, "line_width", null);
            final Object canonical = canonicalCallNode.call(frame, optionsSet, "canonical", null);
            final Object indentation = indentationCallNode.call(frame, optionsSet, "indentation", null);
            final DumperOptions options = Layouts.PSYCH_EMITTER.getOptions(emitter);
            // Indentation goes first because setWidth compares the width against twice the indent
            // now stored.
            if (indentation instanceof Integer) {
                setIndent(options, (int) indentation);
            }
            if (lineWidth instanceof Integer) {
                setWidth(options, (int) lineWidth);
            }
            // Only true turns canonical on; false, nil or any other value turns it off.
            setCanonical(options, canonical == Boolean.TRUE);
            // The one-argument form stores the IO and drops the Emitter.
            return initialize(emitter, io, NotProvided.INSTANCE);
        }

    }

    @TruffleBoundary
    private static void setCanonical(DumperOptions options, boolean canonical) {
        options.setCanonical(canonical);
    }

    /** A negative width: no line breaking; 0 (or one not above twice the indentation): 80. */
    @TruffleBoundary
    private static void setWidth(DumperOptions options, int width) {
        // Example with indent 2: width -1 gives Integer.MAX_VALUE, widths 0 to 4 give 80, and
        // width 5 stays 5.
        if (width < 0) {
            options.setWidth(Integer.MAX_VALUE);
        } else {
            options.setWidth(width <= options.getIndent() * 2 ? 80 : width);
        }
    }

    @TruffleBoundary
    private static void setIndent(DumperOptions options, int indent) {
        // Clamps into snakeyaml's MIN_INDENT to MAX_INDENT range, so an out-of-range value is
        // replaced by the nearer bound instead of raising.
        options.setIndent(Math.max(Emitter.MIN_INDENT, Math.min(Emitter.MAX_INDENT, indent)));
    }

    /** start_stream(encoding): the encoding number is Psych's (UTF-8 is the only one written). */
    @CoreMethod(names = "start_stream", required = 1)
    public abstract static class StartStreamNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject startStream(DynamicObject emitter, int encoding) {
            // The encoding argument is not passed on; the null marks stand for no source position,
            // as the events are built rather than parsed.
            emit(this, emitter, new StreamStartEvent(null, null));
            return emitter;
        }

    }

    @CoreMethod(names = "end_stream")
    public abstract static class EndStreamNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object endStream(DynamicObject emitter) {
            emit(this, emitter, new StreamEndEvent(null, null));
            // Dropping the Emitter lets a later start_stream begin on a fresh one; the options and
            // IO stay.
            Layouts.PSYCH_EMITTER.setEmitter(emitter, null);
            return emitter;
        }

    }

    /** start_document(version, tag_directives, implicit): version [1, 1] or []; directives [[handle, prefix], ...]. */
    @CoreMethod(names = "start_document", required = 3)
    public abstract static class StartDocumentNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = { "isRubyArray(version)", "isRubyArray(tags)" })
        public DynamicObject startDocument(DynamicObject emitter, DynamicObject version, DynamicObject tags, boolean implicit) {
            DumperOptions.Version yamlVersion = null;
            // An empty array means no %YAML directive; otherwise it must be exactly [1, 0] or [1,
            // 1], so [1, 2] or [2, 0] raises ArgumentError. The equals checks need boxed Integer
            // elements.
            final Object[] versionNumbers = ArrayOperations.toObjectArray(version);
            if (versionNumbers.length > 0) {
                if (versionNumbers.length != 2 || !Integer.valueOf(1).equals(versionNumbers[0])
                        || !(Integer.valueOf(0).equals(versionNumbers[1]) || Integer.valueOf(1).equals(versionNumbers[1]))) {
                    throw new RaiseException(coreExceptions().argumentError("unsupported YAML version", this));
                }
                yamlVersion = Integer.valueOf(0).equals(versionNumbers[1]) ? DumperOptions.Version.V1_0 : DumperOptions.Version.V1_1;
            }
            final Map<String, String> tagDirectives = new HashMap<>();
            for (Object pair : ArrayOperations.toIterable(tags)) {
                // A non-Array entry becomes an empty tuple, so it fails the length check with the
                // same error.
                final Object[] handleAndPrefix = RubyGuards.isRubyArray(pair) ? ArrayOperations.toObjectArray((DynamicObject) pair) : new Object[0];
                // Both parts must be Strings, so a nil handle or prefix is rejected too.
                if (handleAndPrefix.length != 2 || optionalString(handleAndPrefix[0]) == null || optionalString(handleAndPrefix[1]) == null) {
                    throw new RaiseException(coreExceptions().argumentError("tag tuple must be of length 2", this));
                }
                // A repeated handle keeps the prefix given last.
                tagDirectives.put(optionalString(handleAndPrefix[0]), optionalString(handleAndPrefix[1]));
            }
            // snakeyaml's flag means explicit, the opposite of Psych's implicit, so it is negated;
            // end_document negates its flag the same way.
            emit(this, emitter, new DocumentStartEvent(null, null, !implicit, yamlVersion, tagDirectives));
            return emitter;
        }

    }

    @CoreMethod(names = "end_document", required = 1)
    public abstract static class EndDocumentNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject endDocument(DynamicObject emitter, boolean implicit) {
            emit(this, emitter, new DocumentEndEvent(null, null, !implicit));
            return emitter;
        }

    }

    /** scalar(value, anchor, tag, plain, quoted, style). */
    @CoreMethod(names = "scalar", required = 6)
    public abstract static class ScalarNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(value)")
        public DynamicObject scalar(DynamicObject emitter, DynamicObject value, Object anchor, Object tag,
                                    boolean plain, boolean quoted, int style) {
            final DumperOptions.ScalarStyle scalarStyle;
            // Style 1 and any number outside 2 to 5 fall to the default plain case.
            switch (style) {
                case SCALAR_SINGLE_QUOTED: scalarStyle = DumperOptions.ScalarStyle.SINGLE_QUOTED; break;
                case SCALAR_DOUBLE_QUOTED: scalarStyle = DumperOptions.ScalarStyle.DOUBLE_QUOTED; break;
                case SCALAR_LITERAL: scalarStyle = DumperOptions.ScalarStyle.LITERAL; break;
                case SCALAR_FOLDED: scalarStyle = DumperOptions.ScalarStyle.FOLDED; break;
                default: scalarStyle = DumperOptions.ScalarStyle.PLAIN; break;
            }
            // ImplicitTuple(plain, quoted) tells snakeyaml whether the tag may be left out when
            // the value is written plain and when it is written quoted.
            emit(this, emitter, new ScalarEvent(optionalString(anchor), optionalString(tag), new ImplicitTuple(plain, quoted),
                    StringOperations.getString(value), null, null, scalarStyle));
            return emitter;
        }

    }

    /** start_sequence(anchor, tag, implicit, style). */
    @CoreMethod(names = "start_sequence", required = 4)
    public abstract static class StartSequenceNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject startSequence(DynamicObject emitter, Object anchor, Object tag, boolean implicit, int style) {
            // implicit says whether the tag may be left out, and the block or flow layout comes
            // from flowStyle; start_mapping builds its event the same way.
            emit(this, emitter, new SequenceStartEvent(optionalString(anchor), optionalString(tag), implicit, null, null, flowStyle(style)));
            return emitter;
        }

    }

    @CoreMethod(names = "end_sequence")
    public abstract static class EndSequenceNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object endSequence(DynamicObject emitter) {
            // Sequence and mapping ends carry nothing but null marks.
            emit(this, emitter, new SequenceEndEvent(null, null));
            return emitter;
        }

    }

    /** start_mapping(anchor, tag, implicit, style). */
    @CoreMethod(names = "start_mapping", required = 4)
    public abstract static class StartMappingNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject startMapping(DynamicObject emitter, Object anchor, Object tag, boolean implicit, int style) {
            emit(this, emitter, new MappingStartEvent(optionalString(anchor), optionalString(tag), implicit, null, null, flowStyle(style)));
            return emitter;
        }

    }

    @CoreMethod(names = "end_mapping")
    public abstract static class EndMappingNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object endMapping(DynamicObject emitter) {
            emit(this, emitter, new MappingEndEvent(null, null));
            return emitter;
        }

    }

    @CoreMethod(names = "alias", required = 1)
    public abstract static class AliasNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object alias(DynamicObject emitter, Object anchor) {
            // Only the anchor name is sent; a non-String anchor becomes null.
            emit(this, emitter, new AliasEvent(optionalString(anchor), null, null));
            return emitter;
        }

    }

    @CoreMethod(names = "canonical=", required = 1)
    public abstract static class SetCanonicalNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public boolean setCanonical(DynamicObject emitter, boolean canonical) {
            // The option changes at once in the stored options, but only an Emitter built
            // afterwards uses it, which is why the cached one is dropped.
            Layouts.PSYCH_EMITTER.getOptions(emitter).setCanonical(canonical);
            Layouts.PSYCH_EMITTER.setEmitter(emitter, null);
            return canonical;
        }

    }

    @CoreMethod(names = "canonical")
    public abstract static class CanonicalNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public boolean canonical(DynamicObject emitter) {
            return Layouts.PSYCH_EMITTER.getOptions(emitter).isCanonical();
        }

    }

    @CoreMethod(names = "indentation=", required = 1)
    public abstract static class SetIndentationNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int setIndentation(DynamicObject emitter, int indentation) {
            setIndent(Layouts.PSYCH_EMITTER.getOptions(emitter), indentation);
            Layouts.PSYCH_EMITTER.setEmitter(emitter, null);
            // Answers the requested number, not the clamped one: indentation = 100 answers 100,
            // while indentation then reads back the clamped value.
            return indentation;
        }

    }

    @CoreMethod(names = "indentation")
    public abstract static class IndentationNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int indentation(DynamicObject emitter) {
            // Answers the clamped indentation that setIndent stored.
            return Layouts.PSYCH_EMITTER.getOptions(emitter).getIndent();
        }

    }

    @CoreMethod(names = "line_width=", required = 1)
    public abstract static class SetLineWidthNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int setLineWidth(DynamicObject emitter, int lineWidth) {
            setWidth(Layouts.PSYCH_EMITTER.getOptions(emitter), lineWidth);
            Layouts.PSYCH_EMITTER.setEmitter(emitter, null);
            // Likewise answers the argument, so line_width = -1 answers -1 while line_width then
            // reads Integer.MAX_VALUE.
            return lineWidth;
        }

    }

    @CoreMethod(names = "line_width")
    public abstract static class LineWidthNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int lineWidth(DynamicObject emitter) {
            // The width after setWidth's adjustment, or the DumperOptions default if none was set.
            return Layouts.PSYCH_EMITTER.getOptions(emitter).getWidth();
        }

    }

}

/*
 * Turns a YAML text into a sequence of calls on a Ruby handler object. parse first obtains the
 * text, calling read on a non-String source, then has snakeyaml parse the whole stream into a list
 * of events before the handler sees any of them, so a syntax error raises with no handler call
 * made. It then fetches the parser's handler once, asks handlerCall for a method name and
 * arguments for each event, and dispatches that call. Allocation gives a plain object built from
 * the class's instance factory, with no Java state attached.
 */
package org.jruby.truffle.nodes.ext.psych;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.array.ArrayOperations;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.error.Mark;
import org.yaml.snakeyaml.error.MarkedYAMLException;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.events.AliasEvent;
import org.yaml.snakeyaml.events.CollectionStartEvent;
import org.yaml.snakeyaml.events.DocumentEndEvent;
import org.yaml.snakeyaml.events.DocumentStartEvent;
import org.yaml.snakeyaml.events.Event;
import org.yaml.snakeyaml.events.ScalarEvent;
import org.yaml.snakeyaml.parser.ParserImpl;
import org.yaml.snakeyaml.reader.StreamReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Truffle::Psych::Parser (Psych::Parser once stdlib/psych.rb is required): parse(yaml, path = nil)
 * reads a YAML stream (a String, or an object answering read) with snakeyaml's parser and calls
 * the parser's handler for each event, as Psych's handlers expect: start_stream(encoding),
 * start_document(version, tag_directives, implicit), end_document(implicit), alias(anchor),
 * scalar(value, anchor, tag, plain, quoted, style), start_sequence / start_mapping(anchor, tag,
 * implicit, style), end_sequence, end_mapping, end_stream. A syntax error raises Psych::SyntaxError.
 */
@CoreClass("Truffle::Psych::Parser")
public abstract class PsychParserNodes {

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        public AllocateNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject allocate(DynamicObject parserClass) {
            return Layouts.BASIC_OBJECT.createBasicObject(Layouts.CLASS.getInstanceFactory(parserClass));
        }

    }

    @CoreMethod(names = "parse", required = 1, optional = 1)
    public abstract static class ParseNode extends CoreMethodArrayArgumentsNode {

        /**
         * Passed as the only argument of start_stream; the encoding of the parsed text is not
         * consulted.
         */
        private static final int UTF8 = 1;

        /**
         * Each of the three calls gets its own dispatch node, so each call site keeps its own
         * method cache: the handler lookup, read on an IO-like source, and the per-event handler
         * calls.
         */
        @Child private CallDispatchHeadNode handlerCallNode = CallDispatchHeadNode.createMethodCall();
        @Child private CallDispatchHeadNode readCallNode = CallDispatchHeadNode.createMethodCall();
        @Child private CallDispatchHeadNode eventCallNode = CallDispatchHeadNode.createMethodCall();

        public ParseNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object parse(VirtualFrame frame, DynamicObject parser, DynamicObject yaml, NotProvided path) {
            // An omitted path is treated as nil, which names the source "<unknown>" in error
            // messages.
            return parse(frame, parser, yaml, nil());
        }

        @Specialization
        public Object parse(VirtualFrame frame, DynamicObject parser, DynamicObject yaml, DynamicObject path) {
            // Any source that is not a String must answer read with a String; otherwise TypeError
            // is raised.
            final Object text = RubyGuards.isRubyString(yaml) ? yaml : readCallNode.call(frame, yaml, "read", null);
            if (!RubyGuards.isRubyString(text)) {
                throw new RaiseException(coreExceptions().typeError("YAML must be a String or respond to read", this));
            }
            // A path that is not a String, such as nil, gives the message prefix "(<unknown>): ".
            final String source = RubyGuards.isRubyString(path) ? StringOperations.getString(path) : "<unknown>";
            final List<Event> events = events(StringOperations.getString((DynamicObject) text), source);
            final Object handler = handlerCallNode.call(frame, parser, "handler", null);
            for (Event event : events) {
                final Object[] call = handlerCall(event);
                // call[0] is the method name and call[1] is its argument array, spread as the
                // call's arguments.
                eventCallNode.call(frame, handler, (String) call[0], null, (Object[]) call[1]);
            }
            // The parser itself is returned, not any of the handler's results.
            return parser;
        }

        /** All events of the stream (parsed before any handler runs). */
        @TruffleBoundary
        private List<Event> events(String yaml, String source) {
            final List<Event> events = new ArrayList<>();
            // snakeyaml's ParserImpl pulls events from the text one at a time, using default
            // loader options.
            final ParserImpl parser = new ParserImpl(new StreamReader(yaml), new LoaderOptions());
            try {
                // peekEvent returns null once the stream is exhausted; the StreamEnd break stops
                // the loop at that same point.
                while (parser.peekEvent() != null) {
                    final Event event = parser.getEvent();
                    // Comment events have no handler method, so they never enter the list.
                    if (event.getEventId() != Event.ID.Comment) {
                        events.add(event);
                    }
                    if (event.getEventId() == Event.ID.StreamEnd) {
                        break;
                    }
                }
            } catch (MarkedYAMLException e) {
                final Mark mark = e.getProblemMark();
                throw syntaxError("(" + source + "): " + e.getProblem()
                        + (e.getContext() == null ? "" : " " + e.getContext())
                        + (mark == null ? "" : " at line " + (mark.getLine() + 1) + " column " + (mark.getColumn() + 1)));
            } catch (YAMLException e) {
                // Other snakeyaml errors carry no position, so only their message is reported.
                throw syntaxError("(" + source + "): " + e.getMessage());
            }
            return events;
        }

        @TruffleBoundary
        private RaiseException syntaxError(String message) {
            // Psych and Psych::SyntaxError are looked up when the error occurs; if either is
            // absent, the error falls back to RuntimeError with the same message.
            final RubyConstant psych = ModuleOperations.lookupConstant(getContext(), coreLibrary().getObjectClass(), "Psych");
            final RubyConstant syntaxError = psych == null ? null
                    : ModuleOperations.lookupConstant(getContext(), (DynamicObject) psych.getValue(), "SyntaxError");
            if (syntaxError == null) {
                return new RaiseException(coreExceptions().runtimeError(message, this));
            }
            // SyntaxError.new receives the formatted message as its only argument; the exception
            // is returned, and the caller throws it.
            return new RaiseException((DynamicObject) org.jruby.truffle.language.dispatch.DispatchOperations.send(
                    getContext(), syntaxError.getValue(), "new", null, createString(message)));
        }

        private Object string(String value) {
            // Absent anchors and tags become nil, not an empty String.
            return value == null ? nil() : createString(value);
        }

        /**
         * Maps snakeyaml's style to the integer style argument of scalar: single-quoted gives 2,
         * double-quoted 3, literal 4, folded 5, and plain or any other style 1.
         */
        private static int scalarStyle(DumperOptions.ScalarStyle style) {
            switch (style) {
                case SINGLE_QUOTED: return 2;
                case DOUBLE_QUOTED: return 3;
                case LITERAL: return 4;
                case FOLDED: return 5;
                default: return 1;
            }
        }

        /** The handler method's name and arguments for an event. */
        @TruffleBoundary
        private Object[] handlerCall(Event event) {
            switch (event.getEventId()) {
                case StreamStart:
                    return new Object[] { "start_stream", new Object[] { UTF8 } };
                case StreamEnd:
                    return new Object[] { "end_stream", new Object[] {} };
                case DocumentStart: {
                    final DocumentStartEvent start = (DocumentStartEvent) event;
                    // Without a %YAML directive the version is an empty Array; with one it is
                    // [major, minor], for example [1, 1].
                    final DynamicObject version = start.getVersion() == null
                            ? ArrayOperations.createArray(getContext(), new Object[] {}, 0)
                            : ArrayOperations.createArray(getContext(),
                                    new Object[] { start.getVersion().major(), start.getVersion().minor() }, 2);
                    final List<Object> tags = new ArrayList<>();
                    if (start.getTags() != null) {
                        // Each %TAG directive becomes a [handle, prefix] pair of Strings.
                        for (Map.Entry<String, String> tag : start.getTags().entrySet()) {
                            tags.add(ArrayOperations.createArray(getContext(),
                                    new Object[] { createString(tag.getKey()), createString(tag.getValue()) }, 2));
                        }
                    }
                    // Psych's implicit flag is the negation of snakeyaml's explicit flag; the same
                    // holds for end_document.
                    return new Object[] { "start_document", new Object[] { version,
                            ArrayOperations.createArray(getContext(), tags.toArray(), tags.size()), !start.getExplicit() } };
                }
                case DocumentEnd:
                    return new Object[] { "end_document", new Object[] { !((DocumentEndEvent) event).getExplicit() } };
                case Alias:
                    return new Object[] { "alias", new Object[] { string(((AliasEvent) event).getAnchor()) } };
                case Scalar: {
                    final ScalarEvent scalar = (ScalarEvent) event;
                    // The scalar's plain and quoted flags come from whether its tag may be omitted
                    // in plain form and in non-plain form.
                    return new Object[] { "scalar", new Object[] { createString(scalar.getValue()), string(scalar.getAnchor()),
                            string(scalar.getTag()), scalar.getImplicit().canOmitTagInPlainScalar(),
                            scalar.getImplicit().canOmitTagInNonPlainScalar(), scalarStyle(scalar.getScalarStyle()) } };
                }
                case SequenceStart:
                case MappingStart: {
                    final CollectionStartEvent start = (CollectionStartEvent) event;
                    // Both collection starts share one shape; flow style gives 2 and block style
                    // gives 1 as the final argument.
                    return new Object[] { event.getEventId() == Event.ID.SequenceStart ? "start_sequence" : "start_mapping",
                            new Object[] { string(start.getAnchor()), string(start.getTag()), start.getImplicit(),
                                    start.isFlow() ? 2 : 1 } };
                }
                case SequenceEnd:
                    return new Object[] { "end_sequence", new Object[] {} };
                default:
                    // Comment events are removed in events, so MappingEnd is the only event that
                    // reaches this default.
                    return new Object[] { "end_mapping", new Object[] {} };
            }
        }

    }

}

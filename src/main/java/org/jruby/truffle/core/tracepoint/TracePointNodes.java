/*
 * Implements the Ruby methods of TracePoint, keeping all state in fields of the trace point
 * object. allocate creates the object with every field empty, and initialize stores the line tag
 * and the block. enable and disable attach or dispose an instrumentation event binding through
 * createEventBinding and disposeEventBinding, and each of these reports the earlier state. While
 * attached, every tagged node gets a TracePointEventNode that records the event, path, line and
 * binding, then calls the block. enable reads the tags that initialize stored, so initialize must
 * run first.
 */
package org.jruby.truffle.core.tracepoint;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.instrumentation.EventBinding;
import com.oracle.truffle.api.instrumentation.EventContext;
import com.oracle.truffle.api.instrumentation.ExecutionEventNode;
import com.oracle.truffle.api.instrumentation.ExecutionEventNodeFactory;
import com.oracle.truffle.api.instrumentation.Instrumenter;
import com.oracle.truffle.api.instrumentation.SourceSectionFilter;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.builtins.YieldingCoreMethodNode;
import org.jruby.truffle.core.binding.BindingNodes;
import org.jruby.truffle.core.proc.ProcOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.control.RaiseException;

/**
 * The Ruby methods of TracePoint. {@code TracePoint.new(:line) { |tp| ... }} listens, while
 * enabled, to the program's line events: the nodes that begin a line carry the tag
 * {@link LineTag}, and enabling attaches an instrument to them through the engine's
 * {@link Instrumenter}; each event sets the trace point's event, path, line and binding, then
 * calls its block (not for lines run by the block itself).
 */
@CoreClass("TracePoint")
public abstract class TracePointNodes {

    /** The tag of nodes that begin a line (the {@code :line} event). */
    public static final class LineTag {
        /**
         * Never instantiated; only LineTag.class is used, as a tag in the trace point's tags and
         * in source section filters.
         */
        private LineTag() {
        }
    }

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends UnaryCoreMethodNode {

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // Every field starts empty (null, nil, 0 or false); initialize later sets the tags and
            // proc, and enable sets the event binding.
            return Layouts.TRACE_POINT.createTracePoint(Layouts.CLASS.getInstanceFactory(rubyClass), null, nil(), nil(), 0,
                    nil(), null, null, false);
        }

    }

    @CoreMethod(names = "initialize", rest = true, needsBlock = true)
    public abstract static class InitializeNode extends CoreMethodArrayArgumentsNode {

        /** The events to listen to (only {@code :line}; none given means all, so {@code :line}). */
        @TruffleBoundary
        @Specialization(guards = "isTracePoint(tracePoint)")
        public DynamicObject initialize(DynamicObject tracePoint, Object[] events, DynamicObject block) {
            // The first bad event stops the loop: a non-Symbol raises TypeError, and any other
            // Symbol than :line raises ArgumentError. An empty list passes, so TracePoint.new { }
            // also listens to lines.
            for (Object event : events) {
                if (!RubyGuards.isRubySymbol(event)) {
                    throw new RaiseException(coreExceptions().typeErrorWrongArgumentType(event, "Symbol", this));
                }
                if (!"line".equals(Layouts.SYMBOL.getString((DynamicObject) event))) {
                    throw new RaiseException(coreExceptions().argumentError(
                            "unknown event: " + Layouts.SYMBOL.getString((DynamicObject) event), this));
                }
            }
            // Stored as Class objects in an Object[]; createEventBinding casts each one back to
            // Class. The same tag is set whatever events were given, since :line is the only one
            // accepted.
            Layouts.TRACE_POINT.setTags(tracePoint, new Object[]{ LineTag.class });
            Layouts.TRACE_POINT.setProc(tracePoint, block);
            return tracePoint;
        }

    }

    @CoreMethod(names = "enable", needsBlock = true)
    public abstract static class EnableNode extends YieldingCoreMethodNode {

        /** Enables it; the value says whether it was enabled before. */
        @Specialization(guards = "isTracePoint(tracePoint)")
        public boolean enable(VirtualFrame frame, DynamicObject tracePoint, NotProvided block) {
            // Passes on createEventBinding's answer: a first enable returns false and attaches,
            // and a second returns true and keeps the one existing binding.
            return createEventBinding(getContext(), tracePoint);
        }

        /** Enabled while the block runs. */
        @Specialization(guards = "isTracePoint(tracePoint)")
        public boolean enable(VirtualFrame frame, DynamicObject tracePoint, DynamicObject block) {
            // Remembers whether this call did the attaching, so the finally block detaches only in
            // that case; a trace point that was already enabled stays enabled after the block,
            // even if the block raises.
            final boolean wasEnabled = createEventBinding(getContext(), tracePoint);
            try {
                yield(frame, block);
            } finally {
                if (!wasEnabled) {
                    disposeEventBinding(tracePoint);
                }
            }
            // The result is the earlier state, not the block's value.
            return wasEnabled;
        }

    }

    @CoreMethod(names = "disable", needsBlock = true)
    public abstract static class DisableNode extends YieldingCoreMethodNode {

        /** Disables it; the value says whether it was enabled before. */
        @Specialization(guards = "isTracePoint(tracePoint)")
        public boolean disable(VirtualFrame frame, DynamicObject tracePoint, NotProvided block) {
            // Returns true if a binding was disposed, and false if the trace point was already
            // disabled.
            return disposeEventBinding(tracePoint);
        }

        /** Disabled while the block runs. */
        @Specialization(guards = "isTracePoint(tracePoint)")
        public boolean disable(VirtualFrame frame, DynamicObject tracePoint, DynamicObject block) {
            // Mirror of enable with a block: it re-attaches afterwards only if it was attached
            // before, and it does so through a new binding.
            final boolean wasEnabled = disposeEventBinding(tracePoint);
            try {
                yield(frame, block);
            } finally {
                if (wasEnabled) {
                    createEventBinding(getContext(), tracePoint);
                }
            }
            return wasEnabled;
        }

    }

    @CoreMethod(names = "enabled?")
    public abstract static class EnabledNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isTracePoint(tracePoint)")
        public boolean enabled(DynamicObject tracePoint) {
            // True exactly while a binding is stored; in this class only createEventBinding and
            // disposeEventBinding write this field.
            return Layouts.TRACE_POINT.getEventBinding(tracePoint) != null;
        }

    }

    @CoreMethod(names = "event")
    public abstract static class EventNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isTracePoint(tracePoint)")
        public DynamicObject event(DynamicObject tracePoint) {
            // Set by the latest event; before any event it is still the nil given by allocate.
            return Layouts.TRACE_POINT.getEvent(tracePoint);
        }

    }

    @CoreMethod(names = "path")
    public abstract static class PathNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isTracePoint(tracePoint)")
        public DynamicObject path(DynamicObject tracePoint) {
            return Layouts.TRACE_POINT.getPath(tracePoint);
        }

    }

    @CoreMethod(names = "lineno")
    public abstract static class LineNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isTracePoint(tracePoint)")
        public int line(DynamicObject tracePoint) {
            // Start line of the latest instrumented section; 0 before the first event.
            return Layouts.TRACE_POINT.getLine(tracePoint);
        }

    }

    @CoreMethod(names = "binding")
    public abstract static class BindingNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isTracePoint(tracePoint)")
        public DynamicObject binding(DynamicObject tracePoint) {
            // A binding of the frame at the latest event, made by BindingNodes.createBinding.
            return Layouts.TRACE_POINT.getBinding(tracePoint);
        }

    }

    /** Attaches the instrument; false if it was not attached before, true if it already was. */
    @TruffleBoundary
    public static boolean createEventBinding(final RubyContext context, final DynamicObject tracePoint) {
        // Keeps at most one binding per trace point, so enabling twice does not report each line
        // twice.
        if (Layouts.TRACE_POINT.getEventBinding(tracePoint) != null) {
            return true;
        }
        final Instrumenter instrumenter = context.getEnv().lookup(Instrumenter.class);
        // Raises RuntimeError before anything is stored, so the trace point stays disabled.
        if (instrumenter == null) {
            throw new RaiseException(context.getCoreExceptions().runtimeError("tracing is not available", null));
        }
        final Object[] tags = Layouts.TRACE_POINT.getTags(tracePoint);
        // tagIs needs Class objects; this copies the stored tags into a Class array, and a tag
        // that is not a Class would fail the cast.
        final Class<?>[] tagClasses = new Class<?>[tags.length];
        for (int n = 0; n < tags.length; n++) {
            tagClasses[n] = (Class<?>) tags[n];
        }
        // The filter selects nodes carrying one of the tags. The factory makes one event node per
        // instrumented node, and all of them share this trace point and context.
        final EventBinding<?> eventBinding = instrumenter.attachFactory(SourceSectionFilter.newBuilder().tagIs(tagClasses).build(),
                new ExecutionEventNodeFactory() {
                    @Override
                    public ExecutionEventNode create(EventContext eventContext) {
                        return new TracePointEventNode(context, eventContext, tracePoint);
                    }
                });
        // Stored after a successful attach, so enabled? becomes true and disposeEventBinding can
        // find the binding later.
        Layouts.TRACE_POINT.setEventBinding(tracePoint, eventBinding);
        return false;
    }

    /** Detaches the instrument; whether it was attached. */
    @TruffleBoundary
    public static boolean disposeEventBinding(DynamicObject tracePoint) {
        final EventBinding<?> eventBinding = (EventBinding<?>) Layouts.TRACE_POINT.getEventBinding(tracePoint);
        if (eventBinding == null) {
            return false;
        }
        // Disposes the binding before clearing the field; the null then lets a later enable attach
        // again.
        eventBinding.dispose();
        Layouts.TRACE_POINT.setEventBinding(tracePoint, null);
        return true;
    }

    /** What runs on each line event while the trace point is enabled. */
    private static class TracePointEventNode extends ExecutionEventNode {

        private final RubyContext context;
        /**
         * Supplies the source section of the node this event node is attached to.
         */
        private final EventContext eventContext;
        /**
         * Shared with every other event node of the same binding, so the fields hold whichever
         * line ran last.
         */
        private final DynamicObject tracePoint;

        TracePointEventNode(RubyContext context, EventContext eventContext, DynamicObject tracePoint) {
            this.context = context;
            this.eventContext = eventContext;
            this.tracePoint = tracePoint;
        }

        @Override
        protected void onEnter(VirtualFrame frame) {
            // The frame is materialized because the binding keeps it after this call, and a
            // VirtualFrame cannot cross the TruffleBoundary of event.
            event(frame.materialize());
        }

        @TruffleBoundary
        private void event(com.oracle.truffle.api.frame.MaterializedFrame frame) {
            // While the block runs, lines it executes would reach here again; they return without
            // touching the fields. The flag belongs to the trace point, not to a thread.
            if (Layouts.TRACE_POINT.getInsideProc(tracePoint)) {
                return;
            }
            final SourceSection section = eventContext.getInstrumentedSourceSection();
            Layouts.TRACE_POINT.setEvent(tracePoint, context.getSymbol("line"));
            Layouts.TRACE_POINT.setPath(tracePoint, StringOperations.createString(context, section.getSource().getName()));
            Layouts.TRACE_POINT.setLine(tracePoint, section.getStartLine());
            Layouts.TRACE_POINT.setBinding(tracePoint, BindingNodes.createBinding(context, frame));
            // Set just before the call, so any recursion from the block's own lines is cut off by
            // the check above.
            Layouts.TRACE_POINT.setInsideProc(tracePoint, true);
            try {
                // The block receives the trace point as its only argument and reads the recorded
                // values through its methods.
                ProcOperations.rootCall(Layouts.TRACE_POINT.getProc(tracePoint), tracePoint);
            } finally {
                // Done in finally, so a block that raises does not leave the trace point muted for
                // good.
                Layouts.TRACE_POINT.setInsideProc(tracePoint, false);
            }
        }

    }

}

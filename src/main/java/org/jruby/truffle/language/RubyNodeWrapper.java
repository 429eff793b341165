/*
 * Inserts probe events around a RubyNode. The factory builds a RubyNodeWrapper0, which takes the
 * delegate's place in the tree. Each execute method calls onEnter, runs the same-named method on
 * the delegate, and then reports either the value or the throwable before returning or rethrowing
 * it. The inherited executeIntegerFixnum and executeRubyString-style methods end in the overridden
 * executeInteger or execute, so they produce probe events too. isDefined is forwarded without any
 * events.
 */
package org.jruby.truffle.language;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.instrumentation.InstrumentableFactory;
import com.oracle.truffle.api.instrumentation.ProbeNode;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

/**
 * The instrumentation wrapper factory of {@link RubyNode} (named by its {@code @Instrumentable}),
 * written by hand in the form the framework's annotation processor gives, as annotation processing
 * is off in this build: the wrapper takes the place of an instrumented node, runs it and tells the
 * probe of each enter, return and exception.
 */
public final class RubyNodeWrapper implements InstrumentableFactory<RubyNode> {

    @Override
    public WrapperNode createWrapper(RubyNode delegateNode, ProbeNode probeNode) {
        // Builds a new wrapper for each call, holding the given delegate and probe.
        return new RubyNodeWrapper0(delegateNode, probeNode);
    }

    private static final class RubyNodeWrapper0 extends RubyNode implements WrapperNode {

        /**
         * As a child field, the delegate is adopted by the wrapper.
         */
        @Child private RubyNode delegateNode;
        @Child private ProbeNode probeNode;

        private RubyNodeWrapper0(RubyNode delegateNode, ProbeNode probeNode) {
            // The context stays null so it resolves lazily. The delegate's source section is
            // copied so the wrapper reports the same place.
            super(null, delegateNode.getSourceSection());
            this.delegateNode = delegateNode;
            this.probeNode = probeNode;
        }

        @Override
        public RubyNode getDelegateNode() {
            return delegateNode;
        }

        @Override
        public ProbeNode getProbeNode() {
            return probeNode;
        }

        @Override
        public NodeCost getCost() {
            // Keeps the wrapper from counting in the tree's node cost.
            return NodeCost.NONE;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            probeNode.onEnter(frame);
            try {
                final Object returnValue = delegateNode.execute(frame);
                // This is reached only if the delegate returned normally.
                probeNode.onReturnValue(frame, returnValue);
                return returnValue;
            } catch (Throwable t) {
                // Catches every throwable, including control-flow and UnexpectedResultException,
                // reports it, and rethrows it unchanged. Java's precise rethrow lets each method
                // keep its narrower throws clause.
                probeNode.onReturnExceptional(frame, t);
                throw t;
            }
        }

        @Override
        public void executeVoid(VirtualFrame frame) {
            probeNode.onEnter(frame);
            try {
                delegateNode.executeVoid(frame);
                // A void execution has no value, so null is reported.
                probeNode.onReturnValue(frame, null);
            } catch (Throwable t) {
                probeNode.onReturnExceptional(frame, t);
                throw t;
            }
        }

        @Override
        public Object isDefined(VirtualFrame frame) {
            // Forwarded directly, so a defined? check fires no enter or return events.
            return delegateNode.isDefined(frame);
        }

        @Override
        public int executeInteger(VirtualFrame frame) throws UnexpectedResultException {
            probeNode.onEnter(frame);
            try {
                final int returnValue = delegateNode.executeInteger(frame);
                // The primitive is boxed here because onReturnValue takes an Object.
                probeNode.onReturnValue(frame, returnValue);
                return returnValue;
            } catch (Throwable t) {
                // A type miss from the delegate is reported as an exceptional return before the
                // caller handles it.
                probeNode.onReturnExceptional(frame, t);
                throw t;
            }
        }

        @Override
        public long executeLong(VirtualFrame frame) throws UnexpectedResultException {
            probeNode.onEnter(frame);
            try {
                final long returnValue = delegateNode.executeLong(frame);
                probeNode.onReturnValue(frame, returnValue);
                return returnValue;
            } catch (Throwable t) {
                probeNode.onReturnExceptional(frame, t);
                throw t;
            }
        }

        @Override
        public double executeDouble(VirtualFrame frame) throws UnexpectedResultException {
            probeNode.onEnter(frame);
            try {
                final double returnValue = delegateNode.executeDouble(frame);
                probeNode.onReturnValue(frame, returnValue);
                return returnValue;
            } catch (Throwable t) {
                probeNode.onReturnExceptional(frame, t);
                throw t;
            }
        }

        @Override
        public boolean executeBoolean(VirtualFrame frame) throws UnexpectedResultException {
            probeNode.onEnter(frame);
            try {
                final boolean returnValue = delegateNode.executeBoolean(frame);
                probeNode.onReturnValue(frame, returnValue);
                return returnValue;
            } catch (Throwable t) {
                probeNode.onReturnExceptional(frame, t);
                throw t;
            }
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame) throws UnexpectedResultException {
            probeNode.onEnter(frame);
            try {
                final DynamicObject returnValue = delegateNode.executeDynamicObject(frame);
                probeNode.onReturnValue(frame, returnValue);
                return returnValue;
            } catch (Throwable t) {
                probeNode.onReturnExceptional(frame, t);
                throw t;
            }
        }

        @Override
        public Object[] executeObjectArray(VirtualFrame frame) throws UnexpectedResultException {
            probeNode.onEnter(frame);
            try {
                final Object[] returnValue = delegateNode.executeObjectArray(frame);
                probeNode.onReturnValue(frame, returnValue);
                return returnValue;
            } catch (Throwable t) {
                probeNode.onReturnExceptional(frame, t);
                throw t;
            }
        }

        @Override
        public NotProvided executeNotProvided(VirtualFrame frame) throws UnexpectedResultException {
            probeNode.onEnter(frame);
            try {
                final NotProvided returnValue = delegateNode.executeNotProvided(frame);
                probeNode.onReturnValue(frame, returnValue);
                return returnValue;
            } catch (Throwable t) {
                probeNode.onReturnExceptional(frame, t);
                throw t;
            }
        }

    }

}

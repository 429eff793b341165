/*
 * Answers the EXECUTE interop message for a Ruby object. The root node takes the receiver and the
 * argument list from the interop frame, turns the list into an array and hands both to
 * executeWithTarget. executeWithTarget runs access for a DynamicObject receiver and raises
 * UnsupportedSpecializationException for anything else. The root turns that exception into an
 * UnsupportedTypeException carrying the supplied values, so the foreign caller sees an interop
 * type error.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.ForeignAccess;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.List;

/**
 * The EXECUTE message of {@link RubyMessageResolution}: what the interop processor generates for
 * {@link RubyMessageResolution.ForeignExecuteNode} (written by hand, as annotation processing is off).
 */
final class ForeignExecuteNodeSub extends RubyMessageResolution.ForeignExecuteNode {

    public Object executeWithTarget(VirtualFrame frame, Object receiver, Object[] arguments) {
        if (receiver instanceof DynamicObject) {
            return access(frame, (DynamicObject) receiver, arguments);
        }
        // Holds one null node entry per value reported, matching the receiver and the arguments.
        throw new UnsupportedSpecializationException(this, new Node[]{null, null}, receiver, arguments);
    }

    public static RootNode createRoot(Class<? extends TruffleLanguage<?>> language) {
        return new EXECUTERootNode(language);
    }

    private static final class EXECUTERootNode extends RootNode {

        @Child private ForeignExecuteNodeSub node = new ForeignExecuteNodeSub();

        EXECUTERootNode(Class<? extends TruffleLanguage<?>> language) {
            super(language, null, null);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            final Object receiver = ForeignAccess.getReceiver(frame);
            // The interop arguments become the Object[] passed on to access.
            final List<Object> arguments = ForeignAccess.getArguments(frame);
            try {
                return node.executeWithTarget(frame, receiver, arguments.toArray());
            } catch (UnsupportedSpecializationException e) {
                // Only an exception raised by this kind of node is converted; one from a node
                // deeper in the Ruby call is rethrown unchanged.
                if (e.getNode() instanceof ForeignExecuteNodeSub) {
                    throw UnsupportedTypeException.raise(e, e.getSuppliedValues());
                }
                throw e;
            }
        }

    }

}

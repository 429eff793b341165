/*
 * Answers the HAS_SIZE interop message for a Ruby object. The root node takes the receiver from
 * the interop frame and hands it to executeWithTarget, which runs access for a DynamicObject
 * receiver; unlike GET_SIZE, no frame is passed on. Any other receiver raises
 * UnsupportedSpecializationException, which the root turns into an UnsupportedTypeException
 * carrying the receiver.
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

/**
 * The HAS_SIZE message of {@link RubyMessageResolution}: what the interop processor generates for
 * {@link RubyMessageResolution.ForeignHasSizeNode} (written by hand, as annotation processing is off).
 */
final class ForeignHasSizeNodeSub extends RubyMessageResolution.ForeignHasSizeNode {

    public Object executeWithTarget(VirtualFrame frame, Object receiver) {
        if (receiver instanceof DynamicObject) {
            return access((DynamicObject) receiver);
        }
        // One null node entry, matching the single receiver value reported.
        throw new UnsupportedSpecializationException(this, new Node[]{null}, receiver);
    }

    public static RootNode createRoot(Class<? extends TruffleLanguage<?>> language) {
        return new HAS_SIZERootNode(language);
    }

    private static final class HAS_SIZERootNode extends RootNode {

        @Child private ForeignHasSizeNodeSub node = new ForeignHasSizeNodeSub();

        HAS_SIZERootNode(Class<? extends TruffleLanguage<?>> language) {
            super(language, null, null);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            final Object receiver = ForeignAccess.getReceiver(frame);
            try {
                return node.executeWithTarget(frame, receiver);
            } catch (UnsupportedSpecializationException e) {
                // Only an exception from this kind of node is converted; any other is rethrown
                // unchanged.
                if (e.getNode() instanceof ForeignHasSizeNodeSub) {
                    throw UnsupportedTypeException.raise(e, e.getSuppliedValues());
                }
                throw e;
            }
        }

    }

}

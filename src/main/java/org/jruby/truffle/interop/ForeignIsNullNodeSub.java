/*
 * Answers the IS_NULL interop message for a Ruby receiver through a root node that owns one
 * ForeignIsNullNodeSub. The root node takes the receiver from the frame and runs
 * executeWithTarget. That method sends a DynamicObject to the inherited access method and rejects
 * any other value with a specialization failure. The root node reports that failure to the caller
 * as an UnsupportedTypeException.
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
 * The IS_NULL message of {@link RubyMessageResolution}: what the interop processor generates for
 * {@link RubyMessageResolution.ForeignIsNullNode} (written by hand, as annotation processing is off).
 */
final class ForeignIsNullNodeSub extends RubyMessageResolution.ForeignIsNullNode {

    public Object executeWithTarget(VirtualFrame frame, Object receiver) {
        // A receiver that is not a DynamicObject, such as a boxed Integer, never reaches access.
        if (receiver instanceof DynamicObject) {
            return access((DynamicObject) receiver);
        }
        // One null node slot matches the one supplied value, the receiver, that the type error
        // will carry.
        throw new UnsupportedSpecializationException(this, new Node[]{null}, receiver);
    }

    public static RootNode createRoot(Class<? extends TruffleLanguage<?>> language) {
        // A fresh root and child node per call, with no source section or frame descriptor.
        return new IS_NULLRootNode(language);
    }

    private static final class IS_NULLRootNode extends RootNode {

        @Child private ForeignIsNullNodeSub node = new ForeignIsNullNodeSub();

        IS_NULLRootNode(Class<? extends TruffleLanguage<?>> language) {
            super(language, null, null);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            final Object receiver = ForeignAccess.getReceiver(frame);
            try {
                return node.executeWithTarget(frame, receiver);
            } catch (UnsupportedSpecializationException e) {
                // The type test keeps failures from nested nodes distinct: only this node's own
                // rejection is rewrapped, others propagate unchanged.
                if (e.getNode() instanceof ForeignIsNullNodeSub) {
                    throw UnsupportedTypeException.raise(e, e.getSuppliedValues());
                }
                throw e;
            }
        }

    }

}

/*
 * Answers the IS_EXECUTABLE interop message for a Ruby receiver through a root node that owns one
 * ForeignIsExecutableNodeSub. The root node reads the receiver from the frame and passes it to
 * executeWithTarget. executeWithTarget hands a DynamicObject to the inherited access method. For
 * any other receiver it raises a specialization failure, which the root node turns into an
 * UnsupportedTypeException.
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
 * The IS_EXECUTABLE message of {@link RubyMessageResolution}: what the interop processor generates for
 * {@link RubyMessageResolution.ForeignIsExecutableNode} (written by hand, as annotation processing is off).
 */
final class ForeignIsExecutableNodeSub extends RubyMessageResolution.ForeignIsExecutableNode {

    /**
     * Only a DynamicObject reaches access; a Java String or a boxed number, for example, goes to
     * the throw below.
     */
    public Object executeWithTarget(VirtualFrame frame, Object receiver) {
        if (receiver instanceof DynamicObject) {
            return access((DynamicObject) receiver);
        }
        // The one null entry stands for the single operand slot and pairs with the receiver as the
        // supplied value, so the root node can pass getSuppliedValues on unchanged.
        throw new UnsupportedSpecializationException(this, new Node[]{null}, receiver);
    }

    public static RootNode createRoot(Class<? extends TruffleLanguage<?>> language) {
        // Each call builds a new root node and with it a new child node; no source section or
        // frame descriptor is given.
        return new IS_EXECUTABLERootNode(language);
    }

    private static final class IS_EXECUTABLERootNode extends RootNode {

        @Child private ForeignIsExecutableNodeSub node = new ForeignIsExecutableNodeSub();

        IS_EXECUTABLERootNode(Class<? extends TruffleLanguage<?>> language) {
            super(language, null, null);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            final Object receiver = ForeignAccess.getReceiver(frame);
            try {
                return node.executeWithTarget(frame, receiver);
            } catch (UnsupportedSpecializationException e) {
                // Only a failure raised by this node itself becomes a type error; one raised by
                // another node inside access is rethrown as it is.
                if (e.getNode() instanceof ForeignIsExecutableNodeSub) {
                    throw UnsupportedTypeException.raise(e, e.getSuppliedValues());
                }
                throw e;
            }
        }

    }

}

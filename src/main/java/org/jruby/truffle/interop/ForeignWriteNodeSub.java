/*
 * Answers the WRITE interop message for a Ruby receiver through a root node that owns one
 * ForeignWriteNodeSub. The root node takes the receiver and the message arguments from the frame.
 * It passes the first argument on as the name or index and the second as the value to store. A
 * DynamicObject receiver goes to access with the frame; any other receiver is rejected, and the
 * root node turns that rejection into an UnsupportedTypeException.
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
 * The WRITE message of {@link RubyMessageResolution}: what the interop processor generates for
 * {@link RubyMessageResolution.ForeignWriteNode} (written by hand, as annotation processing is off).
 */
final class ForeignWriteNodeSub extends RubyMessageResolution.ForeignWriteNode {

    public Object executeWithTarget(VirtualFrame frame, Object receiver, Object name, Object value) {
        if (receiver instanceof DynamicObject) {
            // Name and value are passed on as they are; the access step decides how each is used.
            return access(frame, (DynamicObject) receiver, name, value);
        }
        // Three null node slots match the three supplied values, receiver, name and value, which
        // the type error reports.
        throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, receiver, name, value);
    }

    public static RootNode createRoot(Class<? extends TruffleLanguage<?>> language) {
        // A new root node and child node per call.
        return new WRITERootNode(language);
    }

    private static final class WRITERootNode extends RootNode {

        @Child private ForeignWriteNodeSub node = new ForeignWriteNodeSub();

        WRITERootNode(Class<? extends TruffleLanguage<?>> language) {
            super(language, null, null);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            final Object receiver = ForeignAccess.getReceiver(frame);
            final List<Object> arguments = ForeignAccess.getArguments(frame);
            try {
                // The name is expected as the first message argument and the value as the second.
                return node.executeWithTarget(frame, receiver, arguments.get(0), arguments.get(1));
            } catch (UnsupportedSpecializationException e) {
                // Failures raised below access keep their own type; only this node's rejection
                // becomes UnsupportedTypeException.
                if (e.getNode() instanceof ForeignWriteNodeSub) {
                    throw UnsupportedTypeException.raise(e, e.getSuppliedValues());
                }
                throw e;
            }
        }

    }

}

/*
 * Answers the READ interop message for a Ruby receiver through a root node that owns one
 * ForeignReadNodeSub. The root node takes the receiver and the message arguments from the frame
 * and passes the first argument on as the name or index to read. executeWithTarget gives a
 * DynamicObject receiver, the frame and that name to access. Any other receiver is rejected, and
 * the root node turns that rejection into an UnsupportedTypeException.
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
 * The READ message of {@link RubyMessageResolution}: what the interop processor generates for
 * {@link RubyMessageResolution.ForeignReadNode} (written by hand, as annotation processing is off).
 */
final class ForeignReadNodeSub extends RubyMessageResolution.ForeignReadNode {

    public Object executeWithTarget(VirtualFrame frame, Object receiver, Object name) {
        if (receiver instanceof DynamicObject) {
            // The name is passed through untyped, so it may be a string, a symbol or a numeric
            // index.
            return access(frame, (DynamicObject) receiver, name);
        }
        // Two null node slots line up with the two supplied values, receiver and name, which the
        // type error reports.
        throw new UnsupportedSpecializationException(this, new Node[]{null, null}, receiver, name);
    }

    public static RootNode createRoot(Class<? extends TruffleLanguage<?>> language) {
        // A new root node and child node per call.
        return new READRootNode(language);
    }

    private static final class READRootNode extends RootNode {

        @Child private ForeignReadNodeSub node = new ForeignReadNodeSub();

        READRootNode(Class<? extends TruffleLanguage<?>> language) {
            super(language, null, null);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            final Object receiver = ForeignAccess.getReceiver(frame);
            // The name is expected as the first message argument; any further arguments are not
            // read.
            final List<Object> arguments = ForeignAccess.getArguments(frame);
            try {
                return node.executeWithTarget(frame, receiver, arguments.get(0));
            } catch (UnsupportedSpecializationException e) {
                // Only this node's own rejection is reported as a type error; failures from nodes
                // inside access are rethrown as they are.
                if (e.getNode() instanceof ForeignReadNodeSub) {
                    throw UnsupportedTypeException.raise(e, e.getSuppliedValues());
                }
                throw e;
            }
        }

    }

}

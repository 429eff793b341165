/*
 * Answers the INVOKE interop message for a Ruby object. The root node splits the interop arguments
 * into a method name, taken as the first element, and the call arguments, taken as the rest.
 * executeWithTarget runs access when the receiver is a DynamicObject and the name a String. Any
 * other combination raises UnsupportedSpecializationException, which the root turns into an
 * UnsupportedTypeException carrying the supplied values.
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
 * The INVOKE message of {@link RubyMessageResolution}: what the interop processor generates for
 * {@link RubyMessageResolution.ForeignInvokeNode} (written by hand, as annotation processing is off).
 */
final class ForeignInvokeNodeSub extends RubyMessageResolution.ForeignInvokeNode {

    public Object executeWithTarget(VirtualFrame frame, Object receiver, Object name, Object[] arguments) {
        // Both conditions must hold: a name that is not a Java String is refused even when the
        // receiver is a Ruby object.
        if (receiver instanceof DynamicObject && name instanceof String) {
            return access(frame, (DynamicObject) receiver, (String) name, arguments);
        }
        throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, receiver, name, arguments);
    }

    public static RootNode createRoot(Class<? extends TruffleLanguage<?>> language) {
        return new INVOKERootNode(language);
    }

    private static final class INVOKERootNode extends RootNode {

        @Child private ForeignInvokeNodeSub node = new ForeignInvokeNodeSub();

        INVOKERootNode(Class<? extends TruffleLanguage<?>> language) {
            super(language, null, null);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            final Object receiver = ForeignAccess.getReceiver(frame);
            final List<Object> arguments = ForeignAccess.getArguments(frame);
            try {
                // For the interop arguments ["foo", 1, 2], the name is "foo" and the call
                // arguments are [1, 2].
                return node.executeWithTarget(frame, receiver, arguments.get(0), arguments.subList(1, arguments.size()).toArray());
            } catch (UnsupportedSpecializationException e) {
                // Only an exception from this kind of node is converted; one from inside the
                // invoked method is rethrown unchanged.
                if (e.getNode() instanceof ForeignInvokeNodeSub) {
                    throw UnsupportedTypeException.raise(e, e.getSuppliedValues());
                }
                throw e;
            }
        }

    }

}

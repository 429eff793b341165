package org.jruby.truffle.interop;

import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.ForeignAccess;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.nodes.RootNode;

/**
 * The language check of {@link RubyMessageResolution}: what the interop processor generates for
 * {@link RubyMessageResolution.Check} (written by hand, as annotation processing is off). Its root
 * answers whether the object in the first argument is a Ruby object.
 */
final class CheckSub extends RubyMessageResolution.Check {

    public boolean executeWithTarget(VirtualFrame frame, Object receiver) {
        // Anything that is not a TruffleObject answers false rather than failing, so any receiver
        // can be checked.
        return receiver instanceof TruffleObject && test((TruffleObject) receiver);
    }

    public static RootNode createRoot(Class<? extends TruffleLanguage<?>> language) {
        return new CheckRootNode(language);
    }

    private static final class CheckRootNode extends RootNode {

        @Child private CheckSub node = new CheckSub();

        CheckRootNode(Class<? extends TruffleLanguage<?>> language) {
            // No frame descriptor or source section is given; this root only runs the check.
            super(language, null, null);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // The receiver is taken from the foreign-access frame, not from a Ruby argument.
            return node.executeWithTarget(frame, ForeignAccess.getReceiver(frame));
        }

    }

}

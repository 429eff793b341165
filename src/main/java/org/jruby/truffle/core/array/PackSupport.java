package org.jruby.truffle.core.array;

import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * Where {@code Array#pack} meets the format part: {@link #compile} gives the call target for a
 * format string (called with the Array's store and size), {@link #finish} the String from what it
 * returns. The format part's pack compiler is not in the build yet, so the call target raises
 * NotImplementedError naming the format.
 */
public abstract class PackSupport {

    public static RootCallTarget compile(RubyNode node, DynamicObject format) {
        final RubyContext context = node.getContext();
        final String message = "Array#pack: pack formats come with the format part, not in the build yet";
        return Truffle.getRuntime().createCallTarget(new RootNode(RubyLanguage.class, null, new FrameDescriptor()) {
            @Override
            public Object execute(VirtualFrame frame) {
                throw new RaiseException(context.getCoreExceptions().notImplementedError(message, node));
            }
        });
    }

    public static DynamicObject finish(RubyNode node, Object result) {
        if (RubyGuards.isRubyString(result)) {
            return (DynamicObject) result;
        }
        throw new UnsupportedOperationException("pack gave " + result);
    }

}

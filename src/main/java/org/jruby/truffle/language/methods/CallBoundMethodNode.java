package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.core.method.MethodLayoutImpl;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

/**
 * Calls a Method object ({@code Method#call}): its method with its receiver as self, the
 * arguments and the block (a Proc, or nil / not provided for none).
 * Create with {@code CallBoundMethodNodeGen.create(null, null, null)} and call {@link #executeCallBoundMethod}.
 */
@NodeChildren({ @NodeChild("method"), @NodeChild("arguments"), @NodeChild("block") })
public abstract class CallBoundMethodNode extends RubyNode {

    // One child for all calls; it keeps its own cache of call targets.
    @Child private CallInternalMethodNode callInternalMethodNode = CallInternalMethodNodeGen.create(null, new RubyNode[] {});

    public abstract Object executeCallBoundMethod(VirtualFrame frame, DynamicObject method, Object[] arguments, Object block);

    @Specialization
    protected Object call(VirtualFrame frame, DynamicObject method, Object[] arguments, Object block) {
        final InternalMethod internalMethod = MethodLayoutImpl.INSTANCE.getMethod(method);
        final Object receiver = MethodLayoutImpl.INSTANCE.getReceiver(method);
        // Anything that is not a Proc (nil, not provided) means the call gets no block.
        final DynamicObject blockProc = RubyGuards.isRubyProc(block) ? (DynamicObject) block : null;
        // Self is the Method's receiver, not the caller's self. The METHOD declaration context
        // makes a def inside the body define on its lexical scope's module.
        final Object[] frameArguments = RubyArguments.pack(null, frame.materialize(), internalMethod, DeclarationContext.METHOD,
                null, receiver, blockProc, arguments);
        return callInternalMethodNode.executeCallMethod(frame, internalMethod, frameArguments);
    }

}

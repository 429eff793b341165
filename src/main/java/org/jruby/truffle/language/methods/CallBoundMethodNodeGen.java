/*
 * Calls a bound Ruby method by evaluating method, arguments and block children in that order and
 * passing the results to the inherited `call`. The method must come back as a `DynamicObject` and
 * the arguments as an `Object[]`, while the block is taken as any `Object` and never fails a type
 * check. When a typed evaluation fails, later children still run and an
 * `UnsupportedSpecializationException` reports all three values. `executeCallBoundMethod` lets
 * callers holding the values bypass child evaluation and every type check.
 */
package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(CallBoundMethodNode.class)
public final class CallBoundMethodNodeGen extends CallBoundMethodNode {

    @Child private RubyNode method_;
    @Child private RubyNode arguments_;
    @Child private RubyNode block_;

    /**
     * Compilation-final flag recording that an unsupported input was seen, so invalidation happens
     * only the first time.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

    private CallBoundMethodNodeGen(RubyNode method, RubyNode arguments, RubyNode block) {
        this.method_ = method;
        this.arguments_ = arguments;
        this.block_ = block;
    }

    @Override
    public NodeCost getCost() {
        // `call` is the sole path, so the node reports a fixed monomorphic cost.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object executeCallBoundMethod(VirtualFrame frameValue, DynamicObject methodValue_, Object[] argumentsValue_, Object blockValue_) {
        return call(frameValue, methodValue_, argumentsValue_, blockValue_);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        DynamicObject methodValue_;
        try {
            methodValue_ = method_.executeDynamicObject(frameValue);
        } catch (UnexpectedResultException ex) {
            // The arguments and block children still execute so their side effects are not lost
            // when the method value has the wrong type.
            Object argumentsValue = arguments_.execute(frameValue);
            Object blockValue = block_.execute(frameValue);
            throw unsupported(ex.getResult(), argumentsValue, blockValue);
        }
        Object[] argumentsValue_;
        try {
            // `executeObjectArray` throws `UnexpectedResultException` when the result is not an
            // `Object[]`; the block is then evaluated before reporting.
            argumentsValue_ = arguments_.executeObjectArray(frameValue);
        } catch (UnexpectedResultException ex) {
            Object blockValue = block_.execute(frameValue);
            throw unsupported(methodValue_, ex.getResult(), blockValue);
        }
        // No type expectation here: any block value, including one meaning no block, is forwarded.
        Object blockValue_ = block_.execute(frameValue);
        return call(frameValue, methodValue_, argumentsValue_, blockValue_);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // The call result is discarded for statement-position use.
        execute(frameValue);
        return;
    }

    /**
     * Returned, not thrown, so callers control the `throw`; the first call deoptimises and
     * invalidates compiled code.
     */
    private UnsupportedSpecializationException unsupported(Object methodValue, Object argumentsValue, Object blockValue) {
        if (!seenUnsupported0) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported0 = true;
        }
        return new UnsupportedSpecializationException(this, new Node[] {method_, arguments_, block_}, new Object[] {methodValue, argumentsValue, blockValue});
    }

    public static CallBoundMethodNode create(RubyNode method, RubyNode arguments, RubyNode block) {
        return new CallBoundMethodNodeGen(method, arguments, block);
    }

}

/*
 * Adds a method to a Ruby module by evaluating three child nodes in order (module, method,
 * visibility), checking each value's type, and passing them to the inherited `addMethod` only when
 * the module value passes `RubyGuards.isRubyModule`. If any child yields a value of the wrong
 * type, the children after it are still executed, so their side effects happen in the usual order,
 * and an `UnsupportedSpecializationException` carrying all three values is thrown.
 * `executeAddMethod` serves callers that already hold the three values and skips child evaluation.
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

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.Visibility;

@GeneratedBy(AddMethodNode.class)
public final class AddMethodNodeGen extends AddMethodNode {

    /**
     * Children are evaluated in this field order by `execute`, and the same order is used for the
     * nodes and values reported in an unsupported-input exception.
     */
    @Child private RubyNode moduleNode_;
    @Child private RubyNode methodNode_;
    @Child private RubyNode visibilityNode_;

    /**
     * Marked compilation-final so compiled code treats it as a constant; flipping it happens only
     * in the interpreter after invalidation.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

    private AddMethodNodeGen(boolean ignoreNameVisibility, boolean isLiteralDef, RubyNode moduleNode, RubyNode methodNode, RubyNode visibilityNode) {
        super(ignoreNameVisibility, isLiteralDef);
        this.moduleNode_ = moduleNode;
        this.methodNode_ = methodNode;
        this.visibilityNode_ = visibilityNode;
    }

    @Override
    public NodeCost getCost() {
        // There is one path, the `addMethod` call behind the module guard, so the cost is a fixed
        // value.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public DynamicObject executeAddMethod(DynamicObject moduleNodeValue_, InternalMethod methodNodeValue_, Visibility visibilityNodeValue_) {
        if (RubyGuards.isRubyModule(moduleNodeValue_)) {
            return addMethod(moduleNodeValue_, methodNodeValue_, visibilityNodeValue_);
        }
        throw unsupported(moduleNodeValue_, methodNodeValue_, visibilityNodeValue_);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        DynamicObject moduleNodeValue_;
        try {
            moduleNodeValue_ = moduleNode_.executeDynamicObject(frameValue);
        } catch (UnexpectedResultException ex) {
            Object methodNodeValue = methodNode_.execute(frameValue);
            Object visibilityNodeValue = visibilityNode_.execute(frameValue);
            throw unsupported(ex.getResult(), methodNodeValue, visibilityNodeValue);
        }
        InternalMethod methodNodeValue_;
        try {
            methodNodeValue_ = expectInternalMethod(methodNode_.execute(frameValue));
        } catch (UnexpectedResultException ex) {
            Object visibilityNodeValue = visibilityNode_.execute(frameValue);
            throw unsupported(moduleNodeValue_, ex.getResult(), visibilityNodeValue);
        }
        Visibility visibilityNodeValue_;
        try {
            visibilityNodeValue_ = expectVisibility(visibilityNode_.execute(frameValue));
        } catch (UnexpectedResultException ex) {
            throw unsupported(moduleNodeValue_, methodNodeValue_, ex.getResult());
        }
        // A `DynamicObject` that is not a Ruby module passes the earlier type checks but fails
        // here.
        if (RubyGuards.isRubyModule(moduleNodeValue_)) {
            return addMethod(moduleNodeValue_, methodNodeValue_, visibilityNodeValue_);
        }
        throw unsupported(moduleNodeValue_, methodNodeValue_, visibilityNodeValue_);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        execute(frameValue);
        return;
    }

    private UnsupportedSpecializationException unsupported(Object moduleNodeValue, Object methodNodeValue, Object visibilityNodeValue) {
        // Only the first unsupported input deoptimises and invalidates compiled code; later ones
        // skip this and just build the exception.
        if (!seenUnsupported0) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported0 = true;
        }
        // The exception is returned rather than thrown so every caller writes `throw
        // unsupported(...)`, keeping the control flow explicit.
        return new UnsupportedSpecializationException(this, new Node[] {moduleNode_, methodNode_, visibilityNode_}, new Object[] {moduleNodeValue, methodNodeValue, visibilityNodeValue});
    }

    /**
     * Narrows a plain `Object` result, carrying the mismatching value in the exception so the
     * caller can report it.
     */
    private static InternalMethod expectInternalMethod(Object value) throws UnexpectedResultException {
        if (value instanceof InternalMethod) {
                return (InternalMethod) value;
        } else {
                throw new UnexpectedResultException(value);
        }
    }

    private static Visibility expectVisibility(Object value) throws UnexpectedResultException {
        if (value instanceof Visibility) {
                return (Visibility) value;
        } else {
                throw new UnexpectedResultException(value);
        }
    }

    /**
     * The constructor is private, so instances are built through this factory.
     */
    public static AddMethodNode create(boolean ignoreNameVisibility, boolean isLiteralDef, RubyNode moduleNode, RubyNode methodNode, RubyNode visibilityNode) {
        return new AddMethodNodeGen(ignoreNameVisibility, isLiteralDef, moduleNode, methodNode, visibilityNode);
    }

}

/*
 * Evaluates a module, a method and a visibility from three child nodes and, when the module value
 * passes RubyGuards.isRubyModule, hands all three to the inherited addMethod. Every other
 * combination of values ends in an UnsupportedSpecializationException. The children always run in
 * the order module, method, visibility. When an earlier child yields the wrong type, the later
 * ones are still evaluated, so the exception carries a value for every operand. With only this one
 * path, the node reports a fixed cost.
 */
package org.jruby.truffle.nodes.methods;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.runtime.Visibility;
import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.methods.InternalMethod;

@GeneratedBy(AddMethodNode.class)
public final class AddMethodNodeGen extends AddMethodNode {

    @Child private RubyNode moduleNode_;
    @Child private RubyNode methodNode_;
    @Child private RubyNode visibilityNode_;

    /**
     * Starts false and is set by the first call to unsupported, which also invalidates compiled
     * code and returns to the interpreter. Later failures build the exception without invalidating
     * again.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

    private AddMethodNodeGen(RubyContext context, SourceSection sourceSection, boolean ignoreNameVisibility, boolean isLiteralDef, RubyNode moduleNode, RubyNode methodNode, RubyNode visibilityNode) {
        super(context, sourceSection, ignoreNameVisibility, isLiteralDef);
        this.moduleNode_ = moduleNode;
        this.methodNode_ = methodNode;
        this.visibilityNode_ = visibilityNode;
    }

    @Override
    public NodeCost getCost() {
        // Only one specialization exists, so the cost never changes from MONOMORPHIC.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public DynamicObject executeAddMethod(DynamicObject moduleNodeValue, InternalMethod methodNodeValue, Visibility visibilityNodeValue) {
        if (RubyGuards.isRubyModule(moduleNodeValue)) {
            return addMethod(moduleNodeValue, methodNodeValue, visibilityNodeValue);
        }
        throw unsupported(moduleNodeValue, methodNodeValue, visibilityNodeValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        DynamicObject moduleNodeValue_;
        try {
            // executeDynamicObject signals a non-DynamicObject result by throwing, with the actual
            // value kept in the exception.
            moduleNodeValue_ = moduleNode_.executeDynamicObject(frameValue);
        } catch (UnexpectedResultException ex) {
            // The method and visibility children still run here, so their side effects happen and
            // all three values reach the exception.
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
        // A DynamicObject is not necessarily a Ruby module, so this guard is checked separately
        // after the typed reads.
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

    /**
     * Returns rather than throws, so every caller writes throw unsupported(...) and the compiler
     * sees the path end there.
     */
    private UnsupportedSpecializationException unsupported(Object moduleNodeValue, Object methodNodeValue, Object visibilityNodeValue) {
        if (!seenUnsupported) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported = true;
        }
        return new UnsupportedSpecializationException(this, new Node[]{moduleNode_, methodNode_, visibilityNode_}, new Object[]{moduleNodeValue, methodNodeValue, visibilityNodeValue});
    }

    /**
     * Turns a failed instanceof test into UnexpectedResultException, so execute handles a
     * wrong-typed method the same way as a wrong-typed module.
     */
    private static InternalMethod expectInternalMethod(Object value) throws UnexpectedResultException {
        if (value instanceof InternalMethod) {
            return ((InternalMethod) value);
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    private static Visibility expectVisibility(Object value) throws UnexpectedResultException {
        if (value instanceof Visibility) {
            return ((Visibility) value);
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static AddMethodNode create(RubyContext context, SourceSection sourceSection, boolean ignoreNameVisibility, boolean isLiteralDef, RubyNode moduleNode, RubyNode methodNode, RubyNode visibilityNode) {
        return new AddMethodNodeGen(context, sourceSection, ignoreNameVisibility, isLiteralDef, moduleNode, methodNode, visibilityNode);
    }

}

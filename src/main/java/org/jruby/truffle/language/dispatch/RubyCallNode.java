/*
 * Evaluates the receiver, then the arguments from left to right with splats flattened, then the
 * block argument, and hands all three to a CallDispatchHeadNode chosen when the node is built. A
 * block value is nil, a Proc, or converted by a second, lazily made dispatch node that calls
 * to_proc. defined? takes a separate path that runs only the receiver and looks the method up
 * without calling it.
 */
package org.jruby.truffle.language.dispatch;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.literal.ArrayHelper;
import org.jruby.truffle.language.methods.InternalMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A method call in the program: {@code receiver.name(args, *splat, &block)}. With no explicit
 * receiver, self receives it and private methods may be called. {@code &.} skips the call on nil.
 * An attribute or index assignment ({@code a.b = v}, {@code a[i] = v}) has the assigned value as
 * its value. A {@code &value} block argument that is not a Proc is converted with {@code to_proc}.
 */
public class RubyCallNode extends RubyNode {

    private final String methodName;

    @Child private RubyNode receiver;
    @Children private final RubyNode[] arguments;
    /**
     * One flag per argument node, in the same order; true where the argument was written *expr.
     */
    private final boolean[] splatted;
    /**
     * Computed once, so calls without splats take the fixed-size array path.
     */
    private final boolean anySplat;
    @Child private RubyNode block;
    /**
     * True for an explicit &value argument; only then is to_proc tried on a non-Proc.
     */
    private final boolean blockIsPass;
    private final boolean safeNavigation;
    private final boolean isAttrAssign;

    @Child private CallDispatchHeadNode dispatchHead;
    /**
     * Made on the first non-Proc &value and null until then, so calls that never need it carry no
     * extra dispatch node.
     */
    @Child private CallDispatchHeadNode toProcNode;

    private final ConditionProfile nilProfile = ConditionProfile.createBinaryProfile();

    public RubyCallNode(RubyContext context, SourceSection sourceSection, RubyNode receiver, String methodName,
                        RubyNode[] arguments, boolean[] splatted, RubyNode block, boolean blockIsPass,
                        boolean ignoreVisibility, boolean isVCall, boolean safeNavigation, boolean isAttrAssign) {
        super(context, sourceSection);
        this.receiver = receiver;
        this.methodName = methodName;
        this.arguments = arguments;
        this.splatted = splatted;
        boolean any = false;
        for (boolean s : splatted) {
            any |= s;
        }
        this.anySplat = any;
        this.block = block;
        this.blockIsPass = blockIsPass;
        this.safeNavigation = safeNavigation;
        this.isAttrAssign = isAttrAssign;
        // A variable-like call ignores visibility and raises NameError when no method answers.
        if (isVCall) {
            this.dispatchHead = CallDispatchHeadNode.createVCall();
        } else {
            this.dispatchHead = CallDispatchHeadNode.createMethodCall(ignoreVisibility);
        }
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object receiverObject = receiver.execute(frame);
        // On a nil receiver, &. skips the arguments and the block entirely, so their side effects
        // never happen.
        if (safeNavigation && nilProfile.profile(receiverObject == nil())) {
            return nil();
        }
        final Object[] argumentsObjects = executeArguments(frame);
        final DynamicObject blockObject = executeBlock(frame);
        final Object value = dispatchHead.call(frame, receiverObject, methodName, blockObject, argumentsObjects);
        // For a.b = v or a[i] = v, the last argument is v, so the expression's value is v whatever
        // the setter returns.
        if (isAttrAssign) {
            return argumentsObjects[argumentsObjects.length - 1];
        }
        return value;
    }

    @ExplodeLoop
    private Object[] executeArguments(VirtualFrame frame) {
        if (!anySplat) {
            final Object[] values = new Object[arguments.length];
            for (int n = 0; n < arguments.length; n++) {
                values[n] = arguments[n].execute(frame);
            }
            return values;
        }
        // With splats, the count is known only at run time, so values go into a list. For example,
        // f(1, *[2, 3], *nil, 4) passes 1, 2, 3, 4.
        final List<Object> values = new ArrayList<>();
        for (int n = 0; n < arguments.length; n++) {
            final Object value = arguments[n].execute(frame);
            if (splatted[n]) {
                addSplatted(values, value);
            } else {
                add(values, value);
            }
        }
        return toArray(values);
    }

    /**
     * List operations stay out of compiled code behind boundaries.
     */
    @CompilerDirectives.TruffleBoundary
    private static void add(List<Object> values, Object value) {
        values.add(value);
    }

    @CompilerDirectives.TruffleBoundary
    private void addSplatted(List<Object> values, Object value) {
        // A splatted value that is neither an array nor nil is passed as one argument, without any
        // to_a call.
        if (RubyGuards.isRubyArray(value)) {
            values.addAll(Arrays.asList(ArrayHelper.toObjectArray((DynamicObject) value)));
        } else if (value != nil()) {
            values.add(value);
        }
    }

    @CompilerDirectives.TruffleBoundary
    private static Object[] toArray(List<Object> values) {
        return values.toArray();
    }

    private DynamicObject executeBlock(VirtualFrame frame) {
        if (block == null) {
            return null;
        }
        final Object value = block.execute(frame);
        // A nil block value, as from &nil, means the call gets no block.
        if (value == nil()) {
            return null;
        }
        if (RubyGuards.isRubyProc(value)) {
            return (DynamicObject) value;
        }
        // A non-Proc block value raises TypeError when it is not a &value argument, or when its
        // to_proc result is not a Proc.
        if (blockIsPass) {
            if (toProcNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toProcNode = insert(CallDispatchHeadNode.createMethodCall());
            }
            final Object proc = toProcNode.call(frame, value, "to_proc", null);
            if (RubyGuards.isRubyProc(proc)) {
                return (DynamicObject) proc;
            }
        }
        CompilerDirectives.transferToInterpreter();
        throw new RaiseException(coreExceptions().typeError("wrong argument type (expected Proc)", this));
    }

    /**
     * Runs the receiver for real, so its side effects happen, and treats a raise there as
     * undefined. Visibility is not checked, so a private method still answers "method".
     */
    @Override
    public Object isDefined(VirtualFrame frame) {
        final Object receiverObject;
        try {
            receiverObject = receiver.execute(frame);
        } catch (RaiseException e) {
            return nil();
        }
        final InternalMethod method = lookup(receiverObject);
        // A method entry marked undefined counts as absent, just like a failed lookup.
        if (method == null || method.isUndefined()) {
            return nil();
        }
        return coreStrings().createString("method");
    }

    @CompilerDirectives.TruffleBoundary
    private InternalMethod lookup(Object receiverObject) {
        return ModuleOperations.lookupMethod(coreLibrary().getMetaClass(receiverObject), methodName);
    }

    public String getName() {
        return methodName;
    }

    public boolean isBlockPass() {
        return blockIsPass;
    }

}

/*
 * Runs a super call. It looks up the next method from the frame's method and self, then evaluates
 * the arguments (spreading splatted ones), then picks the block. It then calls the method's call
 * target indirectly with a newly packed argument array, keeping the same self. The lookup runs on
 * every execution without caching. A missing or undefined super method raises NoMethodError before
 * any argument is evaluated. isDefined uses the same lookup and gives "super" or nil.
 */
package org.jruby.truffle.language.supercall;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.literal.ArrayHelper;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.methods.InternalMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {@code super(args)} and bare {@code super} (for which the translator passes the current values
 * of the method's parameters): calls the next method of the same name above the current method's
 * module in self's ancestors, with the given block or else the current method's block.
 */
public class SuperCallNode extends RubyNode {

    /**
     * Argument expressions, paired by index with splatted: splatted[n] is true when arguments[n]
     * is to be spread. Both arrays have the same length.
     */
    @Children private final RubyNode[] arguments;
    private final boolean[] splatted;
    /**
     * A null block means the current frame's block is forwarded. Otherwise the block's value
     * becomes the block. blockIsPass marks an &value argument, the only case in which a non-Proc
     * value is converted with to_proc.
     */
    @Child private RubyNode block;
    private final boolean blockIsPass;

    /**
     * The call is indirect because the target depends on self's class and the running method at
     * each execution.
     */
    @Child private IndirectCallNode callNode = Truffle.getRuntime().createIndirectCallNode();
    /**
     * Created on the first &value whose value is neither nil nor a Proc.
     */
    @Child private CallDispatchHeadNode toProcNode;

    public SuperCallNode(RubyContext context, SourceSection sourceSection, RubyNode[] arguments, boolean[] splatted,
                         RubyNode block, boolean blockIsPass) {
        super(context, sourceSection);
        this.arguments = arguments;
        this.splatted = splatted;
        this.block = block;
        this.blockIsPass = blockIsPass;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object self = RubyArguments.getSelf(frame);
        // The lookup comes before the arguments, so a missing super method raises before any
        // argument expression runs.
        final InternalMethod superMethod = lookup(frame, self);
        final Object[] argumentValues = executeArguments(frame);
        final DynamicObject blockObject = executeBlock(frame);
        // The call passes the same self, the chosen block and the evaluated arguments, with the
        // current frame materialized for the callee's arguments.
        return callNode.call(frame, superMethod.getCallTarget(), RubyArguments.pack(null, frame.materialize(), superMethod,
                DeclarationContext.METHOD, null, self, blockObject, argumentValues));
    }

    private InternalMethod lookup(VirtualFrame frame, Object self) {
        final InternalMethod current = RubyArguments.getMethod(frame);
        final InternalMethod superMethod = current == null ? null : lookupSuper(current, self);
        if (superMethod == null) {
            // Leaves compiled code before building the exception.
            CompilerDirectives.transferToInterpreter();
            // With no method in the frame, the message and name use "?".
            final String name = current == null ? "?" : current.getName();
            throw new RaiseException(coreExceptions().noMethodError("super: no superclass method '" + name + "'", self, name, new Object[]{}, this));
        }
        return superMethod;
    }

    @TruffleBoundary
    private InternalMethod lookupSuper(InternalMethod current, Object self) {
        final InternalMethod found = ModuleOperations.lookupSuperMethod(current, coreLibrary().getMetaClass(self));
        // A method entry marked undefined counts as not found, so super past an undef raises
        // NoMethodError.
        return found == null || found.isUndefined() ? null : found;
    }

    @ExplodeLoop
    private Object[] executeArguments(VirtualFrame frame) {
        final Object[] values = new Object[arguments.length];
        // The loop is unrolled, so anySplat folds to a constant when no argument is splatted.
        boolean anySplat = false;
        for (int n = 0; n < arguments.length; n++) {
            values[n] = arguments[n].execute(frame);
            anySplat |= splatted[n];
        }
        // Without a splat, the evaluated array is used as is. With one, the length depends on
        // runtime array sizes, so the list is rebuilt behind a boundary.
        return anySplat ? spread(values) : values;
    }

    @TruffleBoundary
    private Object[] spread(Object[] values) {
        final List<Object> spread = new ArrayList<>();
        for (int n = 0; n < values.length; n++) {
            // A splatted Array contributes its elements, a splatted nil contributes nothing, and
            // every other value, including a splatted non-Array, is added as one element. For
            // example, (1, *[2, 3], *nil, 4) gives [1, 2, 3, 4].
            if (splatted[n] && RubyGuards.isRubyArray(values[n])) {
                spread.addAll(Arrays.asList(ArrayHelper.toObjectArray((DynamicObject) values[n])));
            } else if (!(splatted[n] && values[n] == nil())) {
                spread.add(values[n]);
            }
        }
        return spread.toArray();
    }

    private DynamicObject executeBlock(VirtualFrame frame) {
        if (block == null) {
            // No block expression in the call: the current method's own block, possibly null, is
            // passed on.
            return RubyArguments.getBlock(frame);
        }
        final Object value = block.execute(frame);
        // A nil value, as with &nil, means no block.
        if (value == nil()) {
            return null;
        }
        if (RubyGuards.isRubyProc(value)) {
            return (DynamicObject) value;
        }
        // Only an &value argument may be converted. Any other non-Proc value goes straight to the
        // TypeError below.
        if (blockIsPass) {
            if (toProcNode == null) {
                // Invalidates compiled code because a new child node is inserted into the tree.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toProcNode = insert(CallDispatchHeadNode.createMethodCall());
            }
            final Object proc = toProcNode.call(frame, value, "to_proc", null);
            if (RubyGuards.isRubyProc(proc)) {
                return (DynamicObject) proc;
            }
        }
        // Also reached when to_proc returns something that is not a Proc.
        throw new RaiseException(coreExceptions().typeError("wrong argument type (expected Proc)", this));
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        final InternalMethod current = RubyArguments.getMethod(frame);
        // Mirrors lookup without raising: no method in the frame, or no defined super method,
        // gives nil.
        if (current == null || lookupSuper(current, RubyArguments.getSelf(frame)) == null) {
            return nil();
        }
        return coreStrings().createString("super");
    }

}

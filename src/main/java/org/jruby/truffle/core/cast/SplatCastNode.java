/*
 * Picks a specialization by the child's value. nil follows nilBehavior, and an Array gets new
 * storage taken through its array strategy. Any other object goes through convert, which sends the
 * chosen method only if the object's metaclass has it. An Array from the conversion is returned as
 * it is, nil wraps the original object in a one-element Array, and any other result raises
 * TypeError.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.array.ArrayStrategy;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.SnippetNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

/**
 * {@code *value}: a new Array of the elements to spread. An Array is copied; another object gives
 * what its {@code to_a} (or {@code to_ary}) returns if it has one, else an Array of itself; nil
 * gives what the {@link NilBehavior} says.
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class SplatCastNode extends RubyNode {

    /**
     * EMPTY_ARRAY gives [], ARRAY_WITH_NIL gives [nil], CONVERT sends the conversion method to
     * nil, and NIL returns nil itself.
     */
    public enum NilBehavior {
        EMPTY_ARRAY,
        ARRAY_WITH_NIL,
        NIL,
        CONVERT
    }

    private final NilBehavior nilBehavior;
    /**
     * to_ary when useToAry is set and to_a otherwise; it also names the method in the TypeError.
     */
    private final String conversionMethod;

    /**
     * Created lazily on the first conversion and shared by the nil path and the object path.
     */
    @Child private CallDispatchHeadNode toA;

    public SplatCastNode(NilBehavior nilBehavior, boolean useToAry) {
        this.nilBehavior = nilBehavior;
        this.conversionMethod = useToAry ? "to_ary" : "to_a";
    }

    public abstract RubyNode getChild();

    @Specialization(guards = "isNil(nil)")
    public Object splatNil(VirtualFrame frame, Object nil) {
        switch (nilBehavior) {
            case EMPTY_ARRAY:
                return createArray(null, 0);
            case ARRAY_WITH_NIL:
                return createArray(new Object[]{ nil() }, 1);
            case CONVERT:
                // With CONVERT, nil's answer is returned whatever it is, without the Array check
                // that other objects get.
                return convert(frame, nil);
            default:
                // NIL reaches this default case.
                return nil();
        }
    }

    @Specialization(guards = "isRubyArray(array)")
    public DynamicObject splat(VirtualFrame frame, DynamicObject array) {
        final int size = Layouts.ARRAY.getSize(array);
        // The new Array takes its storage from the range 0 to size of the source's storage, read
        // through a mirror from the source's strategy.
        return createArray(ArrayStrategy.of(array).newMirror(array).extractRange(0, size).getArray(), size);
    }

    @Specialization(guards = { "!isNil(object)", "!isRubyArray(object)" })
    public DynamicObject splat(VirtualFrame frame, Object object,
            @Cached("create()") BranchProfile errorProfile,
            @Cached("new()") SnippetNode snippetNode) {
        final Object converted = convert(frame, object);
        // An Array from the conversion is returned as it is, without a copy.
        if (RubyGuards.isRubyArray(converted)) {
            return (DynamicObject) converted;
        }
        // nil means no conversion method or one that returned nil, so an object with no to_a gives
        // [object].
        if (converted == nil()) {
            return createArray(new Object[]{ object }, 1);
        }
        errorProfile.enter();
        throw new org.jruby.truffle.language.control.RaiseException(coreExceptions().typeErrorCantConvertTo(
                object, "Array", conversionMethod, converted, this));
    }

    /** What {@code conversionMethod} returns, or nil if the object has no such method. */
    private Object convert(VirtualFrame frame, Object object) {
        // The method-table check comes before the call, so a missing method yields nil instead of
        // a failed dispatch.
        if (ModuleOperations.lookupMethod(coreLibrary().getMetaClass(object), conversionMethod) == null) {
            return nil();
        }
        if (toA == null) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            toA = insert(CallDispatchHeadNode.createMethodCallOnSelf());
        }
        return toA.call(frame, object, conversionMethod, null);
    }

}

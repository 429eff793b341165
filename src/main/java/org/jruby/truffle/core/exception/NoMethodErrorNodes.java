/*
 * Adds NoMethodError's args field on top of the exception fields. allocate creates the object with
 * args already an empty Array, args reads it, and no_method_error_set_args replaces it. Because
 * allocate fills the field, args on an error whose arguments were never set gives an empty Array
 * rather than nil.
 */
package org.jruby.truffle.core.exception;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;

/**
 * The Ruby methods of NoMethodError: the arguments of the call that found no method, kept in
 * the args field of the NoMethodError layout.
 */
@CoreClass("NoMethodError")
public abstract class NoMethodErrorNodes {

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject allocateNoMethodError(DynamicObject rubyClass) {
            // The last value is the args slot; a new empty Array is built on each call, so
            // allocated errors never share one array.
            return Layouts.NO_METHOD_ERROR.createNoMethodError(Layouts.CLASS.getInstanceFactory(rubyClass), nil(), null, null, nil(),
                    createArray(new Object[]{}));
        }

    }

    @CoreMethod(names = "args")
    public abstract static class ArgsNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object args(DynamicObject self) {
            return Layouts.NO_METHOD_ERROR.getArgs(self);
        }

    }

    @Primitive(name = "no_method_error_set_args")
    public abstract static class ArgsSetNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object setArgs(DynamicObject error, Object args) {
            // Any object is stored without a type check, so args returns whatever this primitive
            // was last given.
            Layouts.NO_METHOD_ERROR.setArgs(error, args);
            // Returns the value set, not the error, like a Ruby setter.
            return args;
        }

    }

}

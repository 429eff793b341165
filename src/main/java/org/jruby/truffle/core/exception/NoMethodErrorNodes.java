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
 * the {@code @args} instance variable as {@link org.jruby.truffle.core.CoreExceptions} does.
 */
@CoreClass("NoMethodError")
public abstract class NoMethodErrorNodes {

    static final String ARGS = "@args";

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject allocateNoMethodError(DynamicObject rubyClass) {
            final DynamicObject error = Layouts.EXCEPTION.createException(Layouts.CLASS.getInstanceFactory(rubyClass), nil(), null);
            error.define(ARGS, createArray(new Object[]{}));
            return error;
        }

    }

    @CoreMethod(names = "args")
    public abstract static class ArgsNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object args(DynamicObject self) {
            return self.get(ARGS, nil());
        }

    }

    @Primitive(name = "no_method_error_set_args")
    public abstract static class ArgsSetNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object setArgs(DynamicObject error, Object args) {
            error.define(ARGS, args);
            return args;
        }

    }

}

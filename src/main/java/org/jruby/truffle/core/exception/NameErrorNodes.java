/*
 * Exposes NameError's name and receiver fields as Ruby methods, and lets core Ruby code set the
 * name through the name_error_set_name primitive. allocate builds the object with its receiver
 * left null. receiver reads that null as "no receiver" and raises. name returns the stored value
 * unchanged.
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
import org.jruby.truffle.language.control.RaiseException;

/**
 * The Ruby methods of NameError: the name that was not found and the object it was looked up on,
 * kept in the fields of the NameError layout.
 */
@CoreClass("NameError")
public abstract class NameErrorNodes {

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject allocateNameError(DynamicObject rubyClass) {
            // The receiver slot is given null rather than nil, and that null is what ReceiverNode
            // tests for.
            return Layouts.NAME_ERROR.createNameError(Layouts.CLASS.getInstanceFactory(rubyClass), nil(), null, null, nil());
        }

    }

    @CoreMethod(names = "name")
    public abstract static class NameNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object name(DynamicObject self) {
            // Returns the stored value as is, with no conversion or copy.
            return Layouts.NAME_ERROR.getName(self);
        }

    }

    @CoreMethod(names = "receiver")
    public abstract static class ReceiverNode extends CoreMethodArrayArgumentsNode {

        /** ArgumentError when the error was made without a receiver (as by {@code NameError.new}). */
        @TruffleBoundary
        @Specialization
        public Object receiver(DynamicObject self) {
            final Object receiver = Layouts.NAME_ERROR.getReceiver(self);
            // Null, not nil, marks a missing receiver, so an error whose receiver really is nil
            // returns nil here instead of raising.
            if (receiver == null) {
                throw new RaiseException(coreExceptions().argumentError("no receiver is available", this));
            }
            return receiver;
        }

    }

    @Primitive(name = "name_error_set_name")
    public abstract static class NameSetNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object setName(DynamicObject error, Object name) {
            Layouts.NAME_ERROR.setName(error, name);
            // Returns the assigned value rather than the error, so the primitive yields what was
            // set, as a Ruby setter does.
            return name;
        }

    }

}

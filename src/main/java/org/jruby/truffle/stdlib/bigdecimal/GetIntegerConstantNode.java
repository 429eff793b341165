/*
 * Looks up a constant by name in a module and answers its value as a Java int. It raises a Ruby
 * NameError when the module has no such constant, and a TypeError when the value is neither an
 * Integer nor a Long.
 */
package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/** The Integer value of a constant of a module (such as BigDecimal::EXCEPTION_NaN). */
public class GetIntegerConstantNode extends RubyNode {

    public static GetIntegerConstantNode create() {
        return new GetIntegerConstantNode();
    }

    @TruffleBoundary
    public int executeGetIntegerConstant(VirtualFrame frame, DynamicObject module, String name) {
        final RubyConstant constant = ModuleOperations.lookupConstant(getContext(), module, name);
        if (constant == null) {
            throw new RaiseException(coreExceptions().nameErrorUninitializedConstant(module, name, this));
        }
        final Object value = constant.getValue();
        if (value instanceof Integer) {
            return (int) value;
        }
        if (value instanceof Long) {
            // A Long keeps only its low 32 bits, so 4294967301 (2^32 + 5) comes back as 5.
            return (int) (long) (Long) value;
        }
        throw new RaiseException(coreExceptions().typeError("constant " + name + " is not an Integer", this));
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // Only executeGetIntegerConstant has a result; executing the node generically throws.
        throw new UnsupportedOperationException();
    }

}

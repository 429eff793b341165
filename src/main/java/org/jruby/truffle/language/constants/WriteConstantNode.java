/*
 * Evaluates the target module expression and then the value expression, checks that the target is
 * a module, stores the value as a constant of that module and yields the value as the expression's
 * result. The store goes through the module's fields object.
 */
package org.jruby.truffle.language.constants;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/** {@code Name = value}, {@code Module::Name = value}: sets the constant in the module. */
public class WriteConstantNode extends RubyNode {

    private final String name;

    @Child private RubyNode module;
    @Child private RubyNode value;

    public WriteConstantNode(RubyContext context, SourceSection sourceSection, String name, RubyNode module, RubyNode value) {
        super(context, sourceSection);
        this.name = name;
        this.module = module;
        this.value = value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // Both operands are evaluated before the type check, so the right-hand side's effects
        // happen even when the target then raises TypeError.
        final Object moduleObject = module.execute(frame);
        final Object newValue = value.execute(frame);
        if (!RubyGuards.isRubyModule(moduleObject)) {
            throw new RaiseException(coreExceptions().typeErrorIsNotAClassModule(moduleObject, this));
        }
        set((DynamicObject) moduleObject, newValue);
        return newValue;
    }

    @TruffleBoundary
    private void set(DynamicObject moduleObject, Object newValue) {
        Layouts.MODULE.getFields(moduleObject).setConstant(getContext(), this, name, newValue);
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        // Answers "assignment" without evaluating either child, so defined? has no side effects
        // here.
        return coreStrings().createString("assignment");
    }

}

/*
 * Runs `class` and `module` definitions. The lexical parent is evaluated and checked to be a
 * module. Then the superclass expression is evaluated if there is one. `openModule` either returns
 * the constant already bound under the name, after checking its kind and superclass, or defines a
 * new module or class there. Finally the body runs through `ModuleBodyDefinitionNode` with that
 * module.
 */
package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * {@code class Name < Super ... end} and {@code module Name ... end}: opens the class or module
 * named by the constant in the lexical parent, defining it first if the constant is not there
 * (a new class is passed to its superclass's {@code inherited}); then runs the body. A class
 * given again with another superclass raises TypeError.
 */
public class ClassDefinitionNode extends RubyNode {

    private final String name;
    private final boolean isModule;

    @Child private RubyNode lexicalParent;
    @Child private RubyNode superclass;
    @Child private ModuleBodyDefinitionNode body;

    public ClassDefinitionNode(RubyContext context, SourceSection sourceSection, String name, boolean isModule,
                               RubyNode lexicalParent, RubyNode superclass, ModuleBodyDefinitionNode body) {
        super(context, sourceSection);
        this.name = name;
        this.isModule = isModule;
        this.lexicalParent = lexicalParent;
        this.superclass = superclass;
        this.body = body;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object parentObject = lexicalParent.execute(frame);
        if (!RubyGuards.isRubyModule(parentObject)) {
            // A non-module parent, such as `1::Foo`, is rejected before the superclass is
            // evaluated.
            throw new RaiseException(coreExceptions().typeErrorIsNotAClassModule(parentObject, this));
        }
        // Null means no superclass was written; the expression is still evaluated when an existing
        // class is being reopened.
        final Object superclassObject = superclass == null ? null : superclass.execute(frame);
        final DynamicObject module = openModule((DynamicObject) parentObject, superclassObject);
        return body.executeBody(frame, module);
    }

    /**
     * Kept out of compiled code because it does constant lookup, module creation and a dynamic
     * `inherited` send.
     */
    @TruffleBoundary
    private DynamicObject openModule(DynamicObject parent, Object superclassObject) {
        final RubyConstant existing = Layouts.MODULE.getFields(parent).getConstant(name);
        if (existing != null) {
            final Object value = existing.getValue();
            if (isModule) {
                // Every class is also a module to `isRubyModule`, so classes must be excluded
                // explicitly for `module Foo` to reject a class named Foo.
                if (!RubyGuards.isRubyModule(value) || RubyGuards.isRubyClass(value)) {
                    throw new RaiseException(coreExceptions().typeError(name + " is not a module", this));
                }
                return (DynamicObject) value;
            }
            if (!RubyGuards.isRubyClass(value)) {
                throw new RaiseException(coreExceptions().typeError(name + " is not a class", this));
            }
            // Only checked when a superclass is written: after `class Foo < Bar`, the line `class
            // Foo` reopens it, `class Foo < Bar` reopens it again, and `class Foo < Baz` raises.
            if (superclassObject != null && Layouts.MODULE.getFields((DynamicObject) value).getSuperClass() != superclassObject) {
                throw new RaiseException(coreExceptions().typeErrorSuperclassMismatch(name, this));
            }
            return (DynamicObject) value;
        }
        if (isModule) {
            return coreLibrary().defineModule(parent, name);
        }
        // With no superclass written, a new class gets Object.
        DynamicObject superclassModule = coreLibrary().getObjectClass();
        if (superclassObject != null) {
            if (!RubyGuards.isRubyClass(superclassObject)) {
                throw new RaiseException(coreExceptions().typeError("superclass must be a Class", this));
            }
            superclassModule = (DynamicObject) superclassObject;
        }
        final DynamicObject rubyClass = coreLibrary().defineClass(parent, superclassModule, name);
        // Sent only for newly defined classes, after `defineClass` returns, so the hook receives
        // the new class; reopening an existing class does not send it.
        getContext().send(superclassModule, "inherited", null, rubyClass);
        return rubyClass;
    }

}

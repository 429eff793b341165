package org.jruby.truffle.language.constants;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.loader.RequireNode;

/**
 * A constant read: {@code Name} through the lexical scopes then the ancestors of the innermost
 * module (module node null), or {@code Module::Name} / {@code ::Name} in the given module and its
 * ancestors. A constant registered by {@code autoload} is required first. A missing constant
 * goes to the module's {@code const_missing} if it has one, else raises NameError; a private
 * constant read with a scope raises NameError.
 */
public class ReadConstantNode extends RubyNode {

    private final String name;
    private final LexicalScope lexicalScope;

    @Child private RubyNode module;

    public ReadConstantNode(RubyContext context, SourceSection sourceSection, String name, LexicalScope lexicalScope, RubyNode module) {
        super(context, sourceSection);
        this.name = name;
        this.lexicalScope = lexicalScope;
        this.module = module;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final DynamicObject moduleObject = executeModule(frame);
        RubyConstant constant = lookup(moduleObject);
        if (constant != null && constant.isAutoload()) {
            constant = autoload(moduleObject, constant);
        }
        if (constant == null) {
            return missing(moduleObject);
        }
        if (moduleObject != null && constant.isPrivate()) {
            throw new RaiseException(coreExceptions().nameErrorPrivateConstant(moduleObject, name, this));
        }
        return constant.getValue();
    }

    /** Requires the file registered by {@code autoload} (the constant's value) and looks the constant up again. */
    @TruffleBoundary
    private RubyConstant autoload(DynamicObject moduleObject, RubyConstant constant) {
        Layouts.MODULE.getFields(constant.getDeclaringModule()).removeConstant(getContext(), this, name);
        RequireNode.requireFeature(getContext(), StringOperations.getString((DynamicObject) constant.getValue()), this);
        return lookup(moduleObject);
    }

    private DynamicObject executeModule(VirtualFrame frame) {
        if (module == null) {
            return null;
        }
        final Object value = module.execute(frame);
        if (!RubyGuards.isRubyModule(value)) {
            throw new RaiseException(coreExceptions().typeErrorIsNotAClassModule(value, this));
        }
        return (DynamicObject) value;
    }

    @TruffleBoundary
    private RubyConstant lookup(DynamicObject moduleObject) {
        if (moduleObject == null) {
            return ModuleOperations.lookupConstantWithLexicalScope(getContext(), lexicalScope, name);
        }
        return ModuleOperations.lookupConstant(getContext(), moduleObject, name);
    }

    @TruffleBoundary
    private Object missing(DynamicObject moduleObject) {
        DynamicObject owner = moduleObject;
        if (owner == null) {
            owner = lexicalScope == null || lexicalScope.getLiveModule() == null ? coreLibrary().getObjectClass() : lexicalScope.getLiveModule();
        }
        if (ModuleOperations.lookupMethod(coreLibrary().getMetaClass(owner), "const_missing") != null) {
            return getContext().send(owner, "const_missing", null, getSymbol(name));
        }
        throw new RaiseException(coreExceptions().nameErrorUninitializedConstant(owner, name, this));
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        try {
            if (lookup(executeModule(frame)) != null) {
                return coreStrings().createString("constant");
            }
        } catch (RaiseException e) {
            // an undefined or non-module scope is "not defined"
        }
        return nil();
    }

}

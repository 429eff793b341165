/*
 * Reads or writes a class variable: the node writes when it has a value child and reads otherwise.
 * Both cases first resolve the target module, taking the lexical scope's live module unless there
 * is none or it is Object, in which case the module comes from self. A read that ModuleOperations
 * answers with null raises NameError. isDefined follows the same resolution but answers nil
 * instead of raising.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * {@code @@name} and {@code @@name = value}: the class variable of the module of the lexical scope
 * (at the top level, of self's class), looked up through its ancestors.
 */
public class ClassVariableNode extends RubyNode {

    private final String name;
    private final LexicalScope lexicalScope;

    /** The value to write, or null for a read. */
    @Child private RubyNode value;

    public ClassVariableNode(RubyContext context, SourceSection sourceSection, String name, LexicalScope lexicalScope, RubyNode value) {
        super(context, sourceSection);
        this.name = name;
        this.lexicalScope = lexicalScope;
        this.value = value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final DynamicObject module = findModule(frame);
        if (value != null) {
            // The value is evaluated after the module is resolved and is returned, so the
            // assignment expression yields the assigned value.
            final Object newValue = value.execute(frame);
            set(module, newValue);
            return newValue;
        }
        final Object found = get(module);
        // A Java null from the lookup means no such class variable exists on the module or what it
        // searches.
        if (found == null) {
            throw new RaiseException(coreExceptions().nameErrorUninitializedClassVariable(module, name, this));
        }
        return found;
    }

    private DynamicObject findModule(VirtualFrame frame) {
        DynamicObject module = lexicalScope == null ? null : lexicalScope.getLiveModule();
        // With no lexical module, or only Object, the module is taken from self: a module self is
        // used directly, any other value gives its logical class, which skips singleton classes.
        // For example, at the top level self is an ordinary object, so its logical class is used.
        if (module == null || module == coreLibrary().getObjectClass()) {
            final Object self = RubyArguments.getSelf(frame);
            module = RubyGuards.isRubyModule(self) ? (DynamicObject) self : coreLibrary().getLogicalClass(self);
        }
        return module;
    }

    /**
     * The lookup and the store run behind Truffle boundaries, so compiled code calls them rather
     * than inlining them.
     */
    @TruffleBoundary
    private Object get(DynamicObject module) {
        return ModuleOperations.lookupClassVariable(module, name);
    }

    @TruffleBoundary
    private void set(DynamicObject module, Object newValue) {
        ModuleOperations.setClassVariable(module, name, newValue);
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        if (value != null) {
            // An assignment is reported as defined without evaluating the value or resolving the
            // module.
            return coreStrings().createString("assignment");
        }
        // A read reports nil when the variable is unset, so isDefined never raises NameError.
        return get(findModule(frame)) == null ? nil() : coreStrings().createString("class variable");
    }

}

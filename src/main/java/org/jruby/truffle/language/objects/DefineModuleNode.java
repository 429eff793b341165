/*
 * Resolves a module statement to a module object. The generated node evaluates the lexical parent
 * child and dispatches on whether it is a module. For a module parent, it asks
 * LookupForExistingModuleNode for a constant of that name; a module found there is reused,
 * otherwise a new one is created and registered in the parent. A parent that is not a module
 * raises TypeError.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.klass.ClassOperations;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * {@code module Name}: the module already named {@code Name} in the lexical parent, or a new
 * module set as that constant. TypeError if the constant is something else than a module (a class
 * too), or if the lexical parent is not a module.
 * Create with {@code DefineModuleNodeGen.create(name, lexicalParentModuleNode)}.
 */
@NodeChild(value = "lexicalParentModule", type = RubyNode.class)
public abstract class DefineModuleNode extends RubyNode {

    private final String name;

    /**
     * Created lazily on first use by lookupForExistingModule; null until then.
     */
    @Child private LookupForExistingModuleNode lookupForExistingModuleNode;

    public DefineModuleNode(String name) {
        this.name = name;
    }

    @Specialization(guards = "isRubyModule(lexicalParentModule)")
    public Object defineModule(VirtualFrame frame, DynamicObject lexicalParentModule) {
        final RubyConstant constant = lookupForExistingModule(frame, lexicalParentModule);
        // No constant of that name, so a new module is made and bound, and a later module
        // statement with the same name finds it here.
        if (constant == null) {
            return createModule(lexicalParentModule);
        }
        final Object existing = constant.getValue();
        // A class also passes isRubyModule, so it is excluded explicitly. Reopening a class with a
        // module statement therefore raises TypeError, as does a constant holding any non-module
        // value.
        if (!RubyGuards.isRubyModule(existing) || RubyGuards.isRubyClass(existing)) {
            throw new RaiseException(coreExceptions().typeErrorIsNotA(name, "module", this));
        }
        return existing;
    }

    @Specialization(guards = "!isRubyModule(lexicalParentModule)")
    public Object defineModuleWrongParent(VirtualFrame frame, Object lexicalParentModule) {
        throw new RaiseException(coreExceptions().typeErrorIsNotAClassModule(lexicalParentModule, this));
    }

    @TruffleBoundary
    private DynamicObject createModule(DynamicObject lexicalParentModule) {
        // The module is created with the parent and name, then set as the parent's constant; the
        // constant is bound only after creation succeeds.
        final DynamicObject module = ClassOperations.createModule(getContext(), lexicalParentModule, name);
        Layouts.MODULE.getFields(lexicalParentModule).setConstant(getContext(), this, name, module);
        return module;
    }

    private RubyConstant lookupForExistingModule(VirtualFrame frame, DynamicObject lexicalParent) {
        if (lookupForExistingModuleNode == null) {
            // Adding a child changes the tree, so compiled code for it is invalidated first;
            // insert then adopts the new child into this node.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            lookupForExistingModuleNode = insert(LookupForExistingModuleNodeGen.create(null, null));
        }
        return lookupForExistingModuleNode.executeLookupForExistingModule(frame, name, lexicalParent);
    }

}

package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.Visibility;

/**
 * Adds a method to a module with a visibility and returns its name as a Symbol (the value of
 * {@code def}). {@code initialize}, {@code initialize_copy} & co. and {@code respond_to_missing?}
 * are always private (unless {@code ignoreNameVisibility}); MODULE_FUNCTION adds a private
 * instance method plus a public singleton method. A literal {@code def} ({@code isLiteralDef})
 * calls a user-defined {@code method_added} (or {@code singleton_method_added} of the object of
 * a singleton class). Create with
 * {@code AddMethodNodeGen.create(ignoreNameVisibility, isLiteralDef, moduleNode, methodNode, visibilityNode)}
 * (the method node gives an InternalMethod, the visibility node a {@link Visibility}) or with null
 * children and call {@link #executeAddMethod}.
 */
@NodeChildren({ @NodeChild("moduleNode"), @NodeChild("methodNode"), @NodeChild("visibilityNode") })
public abstract class AddMethodNode extends RubyNode {

    private final boolean ignoreNameVisibility;
    private final boolean isLiteralDef;

    public AddMethodNode(boolean ignoreNameVisibility, boolean isLiteralDef) {
        this.ignoreNameVisibility = ignoreNameVisibility;
        this.isLiteralDef = isLiteralDef;
    }

    public abstract DynamicObject executeAddMethod(DynamicObject module, InternalMethod method, Visibility visibility);

    // TruffleBoundary keeps this method out of compiled code, so the switch, the method-table
    // update and any hook send are not inlined.
    @TruffleBoundary
    @Specialization(guards = "isRubyModule(module)")
    public DynamicObject addMethod(DynamicObject module, InternalMethod method, Visibility visibility) {
        // The forced PRIVATE replaces MODULE_FUNCTION too, so an always-private name never gets a
        // public singleton copy.
        if (!ignoreNameVisibility && isAlwaysPrivate(method.getName())) {
            visibility = Visibility.PRIVATE;
        }
        if (visibility == Visibility.MODULE_FUNCTION) {
            // The instance copy is added first. With isLiteralDef the module's method_added
            // therefore runs before singleton_method_added, which is also sent to the module
            // because it is the singleton class's attached object.
            addMethodToModule(module, method, Visibility.PRIVATE);
            addMethodToModule(coreLibrary().getSingletonClass(module), method, Visibility.PUBLIC);
        } else {
            addMethodToModule(module, method, visibility);
        }
        return getSymbol(method.getName());
    }

    private void addMethodToModule(DynamicObject module, InternalMethod method, Visibility visibility) {
        Layouts.MODULE.getFields(module).addMethod(getContext(), this, method.withVisibility(visibility));
        if (isLiteralDef) {
            methodAdded(module, method.getName());
        }
    }

    private void methodAdded(DynamicObject module, String name) {
        // Only a singleton class redirects to its attached object. Plain classes and modules
        // receive method_added themselves.
        final boolean isSingleton = Layouts.CLASS.isClass(module) && Layouts.CLASS.getIsSingleton(module);
        final Object receiver = isSingleton ? Layouts.CLASS.getAttached(module) : module;
        final String hook = isSingleton ? "singleton_method_added" : "method_added";
        // Nothing is sent unless the receiver's metaclass finds a method by the hook's name.
        if (ModuleOperations.lookupMethod(coreLibrary().getMetaClass(receiver), hook) != null) {
            getContext().send(receiver, hook, null, getSymbol(name));
        }
    }

    public static boolean isAlwaysPrivate(String name) {
        switch (name) {
            case "initialize":
            case "initialize_copy":
            case "initialize_clone":
            case "initialize_dup":
            case "respond_to_missing?":
                return true;
            default:
                return false;
        }
    }

}

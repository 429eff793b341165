/*
 * Holds the mutable state behind one Ruby module or class and maintains its ancestor chain. The
 * chain is singly linked through ModuleFields and IncludedModule links. include inserts
 * IncludedModule links right after this module, setSuperClass replaces what follows the included
 * links, and prepended modules sit in a separate list that ancestors() yields before the module
 * itself. Changes to methods, constants and ancestry call newVersion, which invalidates this
 * module's assumptions and, through the weak dependents set, those of every module registered as
 * depending on it. Methods, constants and class variables live in concurrent maps; checkFrozen
 * guards include, prepend and addMethod.
 */
package org.jruby.truffle.core.module;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.utilities.CyclicAssumption;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.methods.InternalMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The state of a Ruby module or class: its name and lexical parent, methods, constants, class
 * variables, and its place in the ancestor chain. The chain is a linked list of
 * {@link ModuleChain} links: a module's own fields, then its included modules (as
 * {@link IncludedModule} links), then (for a class) the fields of its superclass, and so on.
 */
public class ModuleFields implements ModuleChain {

    private final RubyContext context;
    private final DynamicObject lexicalParent;
    /**
     * The name the module was created with, relative to lexicalParent; null for an anonymous
     * module.
     */
    private final String givenBaseName;

    /**
     * Set after construction through setRubyModuleObject; naming, addMethod, undef, alias and
     * ancestors all read it, so it must be set first.
     */
    private DynamicObject rubyModuleObject;
    /**
     * Next link of the ancestor chain after this module; null at the end of the chain.
     */
    private ModuleChain parentModule;
    /**
     * Full name set by setFullName; when present, it wins over any name computed from
     * givenBaseName.
     */
    private String name;

    private final ConcurrentMap<String, InternalMethod> methods = new ConcurrentHashMap<>();
    private final ConcurrentMap<String, RubyConstant> constants = new ConcurrentHashMap<>();
    private final ConcurrentMap<String, Object> classVariables = new ConcurrentHashMap<>();
    /** Modules prepended to this one, the last prepended first; they come before it in the ancestors. */
    private final List<DynamicObject> prepended = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Invalidated by every newVersion of this module, including the ones propagated from modules
     * it registered with as a dependent.
     */
    private final CyclicAssumption unmodifiedAssumption;
    /**
     * Invalidated by constant changes and also by every newVersion, so a method or ancestry change
     * also invalidates constant lookups.
     */
    private final CyclicAssumption constantsUnmodifiedAssumption;

    /** Modules whose ancestors include this one (subclasses, includers, singleton classes). */
    private final Set<DynamicObject> dependents = Collections.newSetFromMap(new WeakHashMap<DynamicObject, Boolean>());

    /**
     * Set by freeze and never cleared; checkFrozen raises while it is set.
     */
    private boolean frozen;

    public ModuleFields(RubyContext context, DynamicObject lexicalParent, String givenBaseName) {
        this.context = context;
        this.lexicalParent = lexicalParent;
        this.givenBaseName = givenBaseName;
        // String.valueOf lets a null base name still produce a label for the assumptions.
        this.unmodifiedAssumption = new CyclicAssumption(String.valueOf(givenBaseName) + " is unmodified");
        this.constantsUnmodifiedAssumption = new CyclicAssumption(String.valueOf(givenBaseName) + " constants are unmodified");
    }

    public void setRubyModuleObject(DynamicObject rubyModuleObject) {
        this.rubyModuleObject = rubyModuleObject;
    }

    public DynamicObject getModule() {
        return rubyModuleObject;
    }

    public RubyContext getContext() {
        return context;
    }

    public DynamicObject getLexicalParent() {
        return lexicalParent;
    }

    public String getGivenBaseName() {
        return givenBaseName;
    }

    // Names

    @TruffleBoundary
    public String getName() {
        // Resolution order: an explicit full name; the base name alone at top level (no lexical
        // parent, or Object); parent name, then "::", then the base name when the parent is named,
        // for example "Foo::Bar"; otherwise an anonymous #<...> form.
        if (name != null) {
            return name;
        }
        if (givenBaseName != null && (lexicalParent == null || lexicalParent == context.getCoreLibrary().getObjectClass())) {
            return givenBaseName;
        }
        if (givenBaseName != null && Layouts.MODULE.getFields(lexicalParent).hasName()) {
            return Layouts.MODULE.getFields(lexicalParent).getName() + "::" + givenBaseName;
        }
        return getAnonymousName();
    }

    public boolean hasName() {
        // Mirrors getName's cases: true exactly when getName would not fall through to
        // getAnonymousName.
        return name != null || (givenBaseName != null && (lexicalParent == null
                || lexicalParent == context.getCoreLibrary().getObjectClass()
                || Layouts.MODULE.getFields(lexicalParent).hasName()));
    }

    @TruffleBoundary
    private String getAnonymousName() {
        // A singleton class is named after its attached object: a module gives #<Class:Foo>, and
        // any other object gives its class name and identity hash in hex, such as
        // #<Class:#<String:0x1b6d3586>>.
        if (Layouts.CLASS.isClass(rubyModuleObject) && Layouts.CLASS.getIsSingleton(rubyModuleObject)) {
            final DynamicObject attached = Layouts.CLASS.getAttached(rubyModuleObject);
            final String attachedName;
            if (Layouts.MODULE.isModule(attached)) {
                attachedName = Layouts.MODULE.getFields(attached).getName();
            } else {
                attachedName = "#<" + Layouts.MODULE.getFields(context.getCoreLibrary().getLogicalClass(attached)).getName()
                        + ":0x" + Integer.toHexString(System.identityHashCode(attached)) + ">";
            }
            return "#<Class:" + attachedName + ">";
        }
        final String kind = Layouts.CLASS.isClass(rubyModuleObject) ? "Class" : "Module";
        // Other anonymous modules show their kind and identity hash, for example #<Module:0x2a>.
        return "#<" + kind + ":0x" + Integer.toHexString(System.identityHashCode(rubyModuleObject)) + ">";
    }

    public void setFullName(String name) {
        this.name = name;
    }

    // Ancestor chain

    @Override
    public ModuleChain getParentModule() {
        return parentModule;
    }

    @Override
    public DynamicObject getActualModule() {
        return rubyModuleObject;
    }

    @Override
    public void insertAfter(DynamicObject module) {
        // Inserts directly after this link, so the newest insertion comes first among the links
        // that follow.
        parentModule = new IncludedModule(module, parentModule);
    }

    /** Makes {@code superclass} the next link after this class's own includes. */
    @TruffleBoundary
    public void setSuperClass(DynamicObject superclass) {
        // null ends the chain right after this module, which drops its included modules as well.
        if (superclass == null) {
            parentModule = null;
        } else {
            final ModuleFields superFields = Layouts.MODULE.getFields(superclass);
            // Keep included modules, replace what follows them.
            ModuleChain link = this;
            // Walks past this class's IncludedModule links to the last one, whose successor is the
            // old superclass link.
            while (link.getParentModule() instanceof IncludedModule) {
                link = link.getParentModule();
            }
            if (link == this) {
                parentModule = superFields;
            } else {
                ((IncludedModule) link).setParentModule(superFields);
            }
            // Registering as a dependent makes later changes in the superclass invalidate this
            // class too.
            superFields.addDependent(rubyModuleObject);
        }
        // Both the context-wide hierarchy assumption and this module's version are invalidated,
        // because lookups through the chain may now find different methods.
        context.invalidateHierarchyUnmodifiedAssumption();
        newVersion();
    }

    /** The superclass of a class: the first link after this one that is not an included module. */
    public DynamicObject getSuperClass() {
        ModuleChain link = parentModule;
        while (link != null) {
            if (link instanceof ModuleFields) {
                return link.getActualModule();
            }
            link = link.getParentModule();
        }
        return null;
    }

    @TruffleBoundary
    public void include(RubyContext context, Node currentNode, DynamicObject module) {
        checkFrozen(context, currentNode);
        // Including an already-included module does nothing and invalidates nothing.
        if (ModuleOperations.includesModule(rubyModuleObject, module)) {
            return;
        }
        final List<DynamicObject> toInclude = new ArrayList<>();
        // The module's ancestors cover its prepends, the module itself and its includes, so each
        // of them is a candidate.
        for (DynamicObject ancestor : Layouts.MODULE.getFields(module).ancestors()) {
            toInclude.add(ancestor);
        }
        // Reversed because insertAfter puts each module right after this one; for ancestors [M,
        // N], N is inserted first and then M, giving this -> M -> N, the original order.
        Collections.reverse(toInclude);
        for (DynamicObject included : toInclude) {
            // Modules already in this module's chain are skipped so that none appears twice.
            if (!ModuleOperations.includesModule(rubyModuleObject, included)) {
                insertAfter(included);
                Layouts.MODULE.getFields(included).addDependent(rubyModuleObject);
            }
        }
        this.context.invalidateHierarchyUnmodifiedAssumption();
        newVersion();
    }

    /** Puts {@code module} (with the modules it includes) before this module in its ancestors. */
    @TruffleBoundary
    public void prepend(RubyContext context, Node currentNode, DynamicObject module) {
        checkFrozen(context, currentNode);
        final List<DynamicObject> toPrepend = new ArrayList<>();
        for (DynamicObject ancestor : Layouts.MODULE.getFields(module).ancestors()) {
            // Skips modules for which includesModule already holds.
            if (!ModuleOperations.includesModule(rubyModuleObject, ancestor)) {
                toPrepend.add(ancestor);
                Layouts.MODULE.getFields(ancestor).addDependent(rubyModuleObject);
            }
        }
        // Inserted as a block at the front, so a later prepend comes before earlier ones while
        // each block keeps its own order; prepending A and then B gives [B, A].
        prepended.addAll(0, toPrepend);
        this.context.invalidateHierarchyUnmodifiedAssumption();
        newVersion();
    }

    /** The ancestors, starting with this module (or the modules prepended to it). */
    public Iterable<DynamicObject> ancestors() {
        // Each call to iterator() returns a fresh iterator, so the result can be iterated
        // repeatedly.
        final ModuleFields start = this;
        return () -> new Iterator<DynamicObject>() {
            private ModuleChain link = start;
            private int prependedIndex = 0;

            @Override
            public boolean hasNext() {
                // hasNext checks only the link, so after a link's prepended modules, its own
                // module is always yielded.
                return link != null;
            }

            @Override
            public DynamicObject next() {
                // At each ModuleFields link, its prepended modules are yielded first, one per
                // call, before the module itself; prependedIndex resets when the walk moves to the
                // next link.
                if (link instanceof ModuleFields) {
                    final List<DynamicObject> prepends = ((ModuleFields) link).prepended;
                    if (prependedIndex < prepends.size()) {
                        return prepends.get(prependedIndex++);
                    }
                }
                final DynamicObject module = link.getActualModule();
                link = link.getParentModule();
                prependedIndex = 0;
                return module;
            }
        };
    }

    /** Included modules, excluding this module and superclasses' own fields. */
    public Iterable<DynamicObject> includedModules() {
        // Collected into a new list at call time, and the walk covers the whole chain, so modules
        // included into superclasses are listed too.
        final List<DynamicObject> modules = new ArrayList<>();
        ModuleChain link = parentModule;
        while (link != null) {
            if (link instanceof IncludedModule) {
                modules.add(link.getActualModule());
            }
            link = link.getParentModule();
        }
        return modules;
    }

    // Methods

    public InternalMethod getMethod(String name) {
        return methods.get(name);
    }

    public Iterable<InternalMethod> getMethods() {
        // A view of the concurrent map: iteration is weakly consistent with concurrent additions
        // and does not throw ConcurrentModificationException.
        return methods.values();
    }

    public Map<String, InternalMethod> getMethodsMap() {
        return methods;
    }

    @TruffleBoundary
    public void addMethod(RubyContext context, Node currentNode, InternalMethod method) {
        assert method != null;
        checkFrozen(context, currentNode);
        // Stores method.withDeclaringModule(...) under the method's own name, replacing any entry
        // of that name.
        methods.put(method.getName(), method.withDeclaringModule(rubyModuleObject));
        newVersion();
    }

    @TruffleBoundary
    public boolean removeMethod(String methodName) {
        // newVersion runs even when nothing was removed; the result tells whether an entry
        // existed.
        final InternalMethod method = methods.remove(methodName);
        newVersion();
        return method != null;
    }

    @TruffleBoundary
    public void undefMethod(RubyContext context, Node currentNode, String methodName) {
        // The name is looked up through the ancestors, so an inherited method can be undefined
        // here; a NameError is raised when no ancestor has it.
        final InternalMethod method = ModuleOperations.lookupMethod(rubyModuleObject, methodName);
        if (method == null) {
            throw new RaiseException(context.getCoreExceptions().nameErrorUndefinedMethod(methodName, rubyModuleObject, currentNode));
        }
        // An undefined entry is stored in this module's own table, and the ancestor's method stays
        // where it is.
        methods.put(methodName, method.withDeclaringModule(rubyModuleObject).undefined());
        newVersion();
    }

    @TruffleBoundary
    public void alias(RubyContext context, Node currentNode, String newName, String oldName) {
        final InternalMethod method = ModuleOperations.lookupMethod(rubyModuleObject, oldName);
        if (method == null) {
            throw new RaiseException(context.getCoreExceptions().nameErrorUndefinedMethod(oldName, rubyModuleObject, currentNode));
        }
        // The alias goes through addMethod, so the frozen check applies and the new entry is
        // declared in this module even when the original came from an ancestor.
        addMethod(context, currentNode, method.withName(newName));
    }

    // Constants

    public RubyConstant getConstant(String name) {
        return constants.get(name);
    }

    public Iterable<Map.Entry<String, RubyConstant>> getConstants() {
        return constants.entrySet();
    }

    @TruffleBoundary
    public void setConstant(RubyContext context, Node currentNode, String name, Object value) {
        // Assigning an anonymous module to a constant names it: plain Foo under Object, otherwise
        // a path such as Outer::Foo.
        if (Layouts.MODULE.isModule(value)) {
            final ModuleFields valueFields = Layouts.MODULE.getFields((DynamicObject) value);
            if (!valueFields.hasName()) {
                valueFields.setFullName(rubyModuleObject == context.getCoreLibrary().getObjectClass()
                        ? name : getName() + "::" + name);
            }
        }
        final RubyConstant previous = constants.get(name);
        // Reassigning a private constant keeps it private; a new constant is public.
        final boolean isPrivate = previous != null && previous.isPrivate();
        constants.put(name, new RubyConstant(rubyModuleObject, value, isPrivate, false));
        constantsUnmodifiedAssumption.invalidate();
        context.invalidateConstantsUnmodifiedAssumption();
        newVersion();
    }

    /** A constant that {@code autoload} registered: its value is the path to require when it is first read. */
    @TruffleBoundary
    public void setAutoloadConstant(RubyContext context, Node currentNode, String name, DynamicObject filename) {
        // Stored as public and flagged as autoload, replacing any existing constant of that name.
        constants.put(name, new RubyConstant(rubyModuleObject, filename, false, true));
        constantsUnmodifiedAssumption.invalidate();
        newVersion();
    }

    @TruffleBoundary
    public RubyConstant removeConstant(RubyContext context, Node currentNode, String name) {
        // Returns the removed constant, or null when there was none; the invalidation happens
        // either way.
        final RubyConstant old = constants.remove(name);
        constantsUnmodifiedAssumption.invalidate();
        context.invalidateConstantsUnmodifiedAssumption();
        newVersion();
        return old;
    }

    @TruffleBoundary
    public void changeConstantVisibility(String name, boolean isPrivate) {
        final RubyConstant constant = constants.get(name);
        // A name with no constant is ignored, and nothing is invalidated.
        if (constant != null) {
            constants.put(name, constant.withPrivate(isPrivate));
            constantsUnmodifiedAssumption.invalidate();
            context.invalidateConstantsUnmodifiedAssumption();
            newVersion();
        }
    }

    public Assumption getConstantsUnmodifiedAssumption() {
        return constantsUnmodifiedAssumption.getAssumption();
    }

    // Class variables

    public ConcurrentMap<String, Object> getClassVariables() {
        return classVariables;
    }

    // Versioning

    public Assumption getUnmodifiedAssumption() {
        return unmodifiedAssumption.getAssumption();
    }

    @TruffleBoundary
    public void newVersion() {
        // Starts with an identity set so that each module is invalidated once, even when
        // dependents form cycles or shared paths.
        newVersion(Collections.newSetFromMap(new java.util.IdentityHashMap<>()));
    }

    private void newVersion(Set<ModuleFields> seen) {
        if (!seen.add(this)) {
            return;
        }
        unmodifiedAssumption.invalidate();
        constantsUnmodifiedAssumption.invalidate();
        final List<DynamicObject> copy;
        // A set backed by a WeakHashMap is not thread-safe, so it is copied under its lock and the
        // recursion runs outside the lock, which also avoids holding two modules' locks at once.
        synchronized (dependents) {
            copy = new ArrayList<>(dependents);
        }
        for (DynamicObject dependent : copy) {
            // The recursion reaches dependents of dependents; for example, a change to an included
            // module also invalidates the includer's subclasses.
            Layouts.MODULE.getFields(dependent).newVersion(seen);
        }
    }

    public void addDependent(DynamicObject dependent) {
        // Held weakly, so a dependent with no other references drops out without being removed.
        synchronized (dependents) {
            dependents.add(dependent);
        }
    }

    // Freezing

    public void freeze() {
        frozen = true;
    }

    public boolean isFrozen() {
        return frozen;
    }

    private void checkFrozen(RubyContext context, Node currentNode) {
        if (frozen) {
            throw new RaiseException(context.getCoreExceptions().frozenError(getName(), currentNode));
        }
    }

    @Override
    public String toString() {
        return getName();
    }

    /** A link of the ancestor chain for a module included into another. */
    public static class IncludedModule implements ModuleChain {

        /**
         * The module this link stands for; the link itself holds no methods.
         */
        private final DynamicObject includedModule;
        private ModuleChain parentModule;

        public IncludedModule(DynamicObject includedModule, ModuleChain parentModule) {
            this.includedModule = includedModule;
            this.parentModule = parentModule;
        }

        @Override
        public ModuleChain getParentModule() {
            return parentModule;
        }

        /**
         * Used by setSuperClass to attach the superclass after the last included module.
         */
        void setParentModule(ModuleChain parentModule) {
            this.parentModule = parentModule;
        }

        @Override
        public DynamicObject getActualModule() {
            return includedModule;
        }

        @Override
        public void insertAfter(DynamicObject module) {
            parentModule = new IncludedModule(module, parentModule);
        }

    }

}

/*
 * Implements the Ruby Module methods as Truffle nodes, one node class per method, whose
 * @Specialization methods are picked by guards on the argument types. Many of them read or change
 * a module's ModuleFields through Layouts.MODULE.getFields, and walk ancestors() when inherited
 * entries count. Name and flag arguments are first converted by shared wrapper nodes installed
 * with @CreateCast, then checked by checkConstantName or checkClassVariableName. Visibility calls
 * go through SetVisibilityNode, which either changes named methods via SetMethodVisibilityNode or,
 * with no names, rewrites the caller's declaration context. Accessor and define_method nodes build
 * a new RubyRootNode and call target and register the resulting InternalMethod on the module.
 */
package org.jruby.truffle.core.module;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.frame.FrameInstance;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ValueProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.basicobject.BasicObjectNodes;
import org.jruby.truffle.core.klass.ClassOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyRootNode;
import org.jruby.truffle.language.SourceIndexLength;
import org.jruby.truffle.language.Visibility;
import org.jruby.truffle.language.arguments.CheckArityNode;
import org.jruby.truffle.language.arguments.MissingArgumentBehavior;
import org.jruby.truffle.language.arguments.ReadPreArgumentNode;
import org.jruby.truffle.language.arguments.ReadSelfNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.control.SequenceNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.dispatch.DispatchOperations;
import org.jruby.truffle.language.methods.Arity;
import org.jruby.truffle.language.methods.CanBindMethodToModuleNode;
import org.jruby.truffle.language.methods.CanBindMethodToModuleNodeGen;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.methods.InternalMethod;
import org.jruby.truffle.language.methods.SharedMethodInfo;
import org.jruby.truffle.language.objects.ReadInstanceVariableNode;
import org.jruby.truffle.language.objects.WriteInstanceVariableNode;
import org.jruby.truffle.language.yield.YieldNode;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The methods of Module: comparisons, ancestors and mixing in, constants, class variables,
 * method definition and visibility, evaluation in the module, names and nesting.
 */
@CoreClass("Module")
public abstract class ModuleNodes {

    // Comparisons

    /** {@code mod === obj}: whether obj is a kind of mod. */
    @CoreMethod(names = "===", required = 1)
    public abstract static class ContainsInstanceNode extends CoreMethodArrayArgumentsNode {

        /**
         * Only one specialization exists, so any receiver and any argument type reach it; the
         * result is never nil, unlike the ordering operators below.
         */
        @Specialization
        public boolean containsInstance(DynamicObject module, Object instance) {
            // The instance's metaclass stands for its class here, so the test is whether that
            // metaclass has module among its ancestors; for example a module included into the
            // object's class makes this true.
            return ModuleOperations.assignableTo(coreLibrary().getMetaClass(instance), module);
        }

    }

    /** true if {@code self} has {@code other} among its ancestors, false if the reverse, nil if unrelated. */
    @TruffleBoundary
    private static Object isSubclass(RubyContext context, DynamicObject self, DynamicObject other, boolean orEqual) {
        // Identity is handled first so that the strict and non-strict operators differ only here:
        // A < A gives false while A <= A gives true.
        if (self == other) {
            return orEqual;
        }
        // includesModule(self, other) holds when other appears in self's ancestry, so self sits
        // below other and the answer is true.
        if (ModuleOperations.includesModule(self, other)) {
            return true;
        }
        // The reverse check: self is an ancestor of other, so self is above it and the answer is
        // false.
        if (ModuleOperations.includesModule(other, self)) {
            return false;
        }
        // Neither module is in the other's ancestry, for example two sibling classes, so the
        // relation is undefined and Ruby nil is returned instead of a boolean.
        return context.getCoreLibrary().getNilObject();
    }

    /**
     * Shared by the four ordering operators; it returns the exception rather than throwing so each
     * caller can write throw and the compiler sees the method end there.
     */
    private static RaiseException comparedWithNonModule(RubyNode node) {
        return new RaiseException(node.getContext().getCoreExceptions().typeError("compared with non class/module", node));
    }

    @CoreMethod(names = "<", required = 1)
    public abstract static class IsSubclassOfNode extends CoreMethodArrayArgumentsNode {

        public abstract Object executeIsSubclassOf(VirtualFrame frame, DynamicObject self, DynamicObject other);

        @Specialization(guards = "isRubyModule(other)")
        public Object isSubclassOf(DynamicObject self, DynamicObject other) {
            // self < other maps straight onto isSubclass with orEqual false, so equal modules give
            // false.
            return isSubclass(getContext(), self, other, false);
        }

        @Specialization(guards = "!isRubyModule(other)")
        public Object isSubclassOfOther(DynamicObject self, DynamicObject other) {
            throw comparedWithNonModule(this);
        }

    }

    @CoreMethod(names = "<=", required = 1)
    public abstract static class IsSubclassOfOrEqualToNode extends CoreMethodArrayArgumentsNode {

        public abstract Object executeIsSubclassOfOrEqualTo(DynamicObject self, DynamicObject other);

        @Specialization(guards = "isRubyModule(other)")
        public Object isSubclassOfOrEqualTo(DynamicObject self, DynamicObject other) {
            // Same as < except that identical modules give true through the orEqual flag.
            return isSubclass(getContext(), self, other, true);
        }

        @Specialization(guards = "!isRubyModule(other)")
        public Object isSubclassOfOrEqualToOther(DynamicObject self, DynamicObject other) {
            throw comparedWithNonModule(this);
        }

    }

    @CoreMethod(names = ">", required = 1)
    public abstract static class IsSuperclassOfNode extends CoreMethodArrayArgumentsNode {

        public abstract Object executeIsSuperclassOf(VirtualFrame frame, DynamicObject self, DynamicObject other);

        @Specialization(guards = "isRubyModule(other)")
        public Object isSuperclassOf(DynamicObject self, DynamicObject other) {
            // The arguments are swapped because self > other is the same question as other < self;
            // for example Object > String becomes isSubclass(String, Object), which is true.
            return isSubclass(getContext(), other, self, false);
        }

        @Specialization(guards = "!isRubyModule(other)")
        public Object isSuperclassOfOther(DynamicObject self, DynamicObject other) {
            throw comparedWithNonModule(this);
        }

    }

    @CoreMethod(names = ">=", required = 1)
    public abstract static class IsSuperclassOfOrEqualToNode extends CoreMethodArrayArgumentsNode {

        public abstract Object executeIsSuperclassOfOrEqualTo(VirtualFrame frame, DynamicObject self, DynamicObject other);

        @Specialization(guards = "isRubyModule(other)")
        public Object isSuperclassOfOrEqualTo(DynamicObject self, DynamicObject other) {
            // Swapped like >, with orEqual true so that a module compared with itself gives true.
            return isSubclass(getContext(), other, self, true);
        }

        @Specialization(guards = "!isRubyModule(other)")
        public Object isSuperclassOfOrEqualToOther(DynamicObject self, DynamicObject other) {
            throw comparedWithNonModule(this);
        }

    }

    @CoreMethod(names = "<=>", required = 1)
    public abstract static class CompareNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubyModule(other)")
        public Object compare(DynamicObject self, DynamicObject other) {
            // Identical modules order as 0 before any ancestry walk is done.
            if (self == other) {
                return 0;
            }
            // orEqual is false here, but identity was already answered above so it never reaches
            // the first branch of isSubclass.
            final Object isSubclass = isSubclass(getContext(), self, other, false);
            // A Boolean means the two are related: true (self below other) maps to -1, false (self
            // above) maps to 1; anything else is the Ruby nil object for unrelated modules.
            if (isSubclass instanceof Boolean) {
                return (boolean) isSubclass ? -1 : 1;
            }
            return nil();
        }

        /**
         * Unlike <, <=, > and >=, a non-module argument gives nil here rather than a TypeError.
         */
        @Specialization(guards = "!isRubyModule(other)")
        public Object compareOther(DynamicObject self, DynamicObject other) {
            return nil();
        }

    }

    // Methods: aliases, ancestors, mixing in

    @CoreMethod(names = "alias_method", required = 2, raiseIfFrozenSelf = true)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "newName"),
            @NodeChild(type = RubyNode.class, value = "oldName")
    })
    public abstract static class AliasMethodNode extends CoreMethodNode {

        // Wraps the argument node so the specialization receives a Java String; a Symbol or String
        // is accepted and any other value raises TypeError before aliasing.
        @CreateCast("newName")
        public RubyNode coerceNewNameToString(RubyNode newName) {
            return new NameToJavaStringNode(newName);
        }

        @CreateCast("oldName")
        public RubyNode coerceOldNameToString(RubyNode oldName) {
            return new NameToJavaStringNode(oldName);
        }

        @Specialization
        public DynamicObject aliasMethod(DynamicObject module, String newName, String oldName) {
            // The alias is made in the receiver's own method table through ModuleFields.alias, and
            // the receiver is returned so calls can be chained.
            Layouts.MODULE.getFields(module).alias(getContext(), this, newName, oldName);
            return module;
        }

    }

    @CoreMethod(names = "ancestors")
    public abstract static class AncestorsNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject ancestors(DynamicObject module) {
            final List<Object> ancestors = new ArrayList<>();
            // The ancestor order produced by ModuleFields.ancestors() is kept as is, so the Ruby
            // array lists modules in that same lookup order.
            for (DynamicObject ancestor : Layouts.MODULE.getFields(module).ancestors()) {
                ancestors.add(ancestor);
            }
            return createArray(ancestors.toArray());
        }

    }

    /** {@code mod.append_features(target)}: includes mod into target (what {@code include} does). */
    @CoreMethod(names = "append_features", required = 1, visibility = Visibility.PRIVATE)
    public abstract static class AppendFeaturesNode extends CoreMethodArrayArgumentsNode {

        /**
         * Only a module target matches this specialization; the features argument is checked
         * inside instead of in a guard so it can raise its own TypeError.
         */
        @Specialization(guards = "isRubyModule(target)")
        public DynamicObject appendFeatures(DynamicObject features, DynamicObject target, @Cached("create()") BranchProfile errorProfile) {
            // A class cannot be mixed in; the branch profile records that this error path was
            // taken so compiled code can leave it out until then.
            if (RubyGuards.isRubyClass(features)) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().typeError("wrong argument type Class (expected Module)", this));
            }
            // The inclusion is recorded on the target, not on the module being included, and the
            // method returns nil.
            Layouts.MODULE.getFields(target).include(getContext(), this, features);
            return nil();
        }

    }

    /** Defines a reader ({@code isGetter}) or writer method for an attribute on a module. */
    @NodeChildren({ @NodeChild(value = "module"), @NodeChild(value = "name") })
    public abstract static class GenerateAccessorNode extends RubyNode {

        // Fixed when the node is built: true makes a reader method, false makes a writer method,
        // so the attr nodes hold one instance for each kind.
        private final boolean isGetter;

        public GenerateAccessorNode(boolean isGetter) {
            this.isGetter = isGetter;
        }

        // Entry point used by the attr helpers, which pass names one at a time.
        public abstract DynamicObject executeGenerateAccessor(VirtualFrame frame, DynamicObject module, Object name);

        @Specialization
        public DynamicObject generateAccessor(VirtualFrame frame, DynamicObject module, Object nameObject) {
            final String name = nameToJavaString(this, nameObject);
            // The caller's frame supplies the visibility currently in force in the calling body,
            // such as after a bare private; with no caller frame the accessor is public.
            final Frame callerFrame = RubyArguments.getCallerFrame(frame);
            final Visibility visibility = callerFrame == null ? Visibility.PUBLIC
                    : DeclarationContext.find(callerFrame).getVisibility();
            // module_function is not a visibility a single accessor can have, so it is turned into
            // public; any other visibility in force is applied unchanged.
            createAccessor(module, name, visibility == Visibility.MODULE_FUNCTION ? Visibility.PUBLIC : visibility);
            return nil();
        }

        @TruffleBoundary
        private void createAccessor(DynamicObject module, String name, Visibility visibility) {
            // Accepts an identifier optionally ending in ? or !; for example foo and ready? pass,
            // while 1x or foo= raise NameError before anything is defined.
            if (!name.matches("[A-Za-z_][A-Za-z0-9_]*[?!]?")) {
                throw new RaiseException(coreExceptions().nameError("invalid attribute name `" + name + "'", module, name, this));
            }
            // The instance variable and method names both derive from the attribute name: size
            // gives @size, and the writer is called size= while the reader stays size.
            final String ivar = "@" + name;
            final String accessorName = isGetter ? name : name + "=";
            // A reader takes no arguments; a writer takes exactly one required argument, with no
            // optional ones and no rest argument.
            final Arity arity = isGetter ? Arity.NO_ARGUMENTS : new Arity(1, 0, false);
            final RubyNode self = new ReadSelfNode();
            final RubyNode accessNode;
            if (isGetter) {
                // The reader body reads the instance variable from self, whatever object the
                // method is called on.
                accessNode = new ReadInstanceVariableNode(getContext(), null, ivar, self);
            } else {
                // The writer body stores argument 0 into the instance variable; the arity check
                // placed before it means the missing-argument case should not be reached through
                // normal calls.
                accessNode = new WriteInstanceVariableNode(getContext(), null, ivar, self,
                        new ReadPreArgumentNode(0, MissingArgumentBehavior.RUNTIME_ERROR));
            }
            // The arity check runs first in the sequence, so a call with the wrong number of
            // arguments raises before the instance variable is read or written.
            final RubyNode body = new SequenceNode(getContext(), null, new CheckArityNode(arity), accessNode);
            final SharedMethodInfo sharedMethodInfo = new SharedMethodInfo(null, null, arity, accessorName, false, null);
            // Each accessor gets its own root node and frame descriptor whose slots default to
            // nil.
            final RubyRootNode rootNode = new RubyRootNode(getContext(), null, new FrameDescriptor(nil()), sharedMethodInfo, body);
            final CallTarget callTarget = Truffle.getRuntime().createCallTarget(rootNode);
            // The method is declared on module with the visibility computed by the caller of
            // createAccessor, then added to the module's method table, replacing any method of
            // that name there.
            final InternalMethod method = new InternalMethod(sharedMethodInfo, accessorName, module, visibility, callTarget);
            Layouts.MODULE.getFields(module).addMethod(getContext(), this, method);
        }

    }

    /** Defines readers (and writers if asked) through {@link GenerateAccessorNode}s. */
    private static DynamicObject generateAccessors(VirtualFrame frame, GenerateAccessorNode readerNode, GenerateAccessorNode writerNode,
                                                   DynamicObject module, Object[] names) {
        // Names are handled in the order given, and for each name the reader is defined before the
        // writer.
        for (Object name : names) {
            if (readerNode != null) {
                readerNode.executeGenerateAccessor(frame, module, name);
            }
            if (writerNode != null) {
                writerNode.executeGenerateAccessor(frame, module, name);
            }
        }
        // The nil object is fetched through whichever node is non-null; the callers in this
        // document each pass at least one node.
        return (readerNode != null ? readerNode : writerNode).getContext().getCoreLibrary().getNilObject();
    }

    @CoreMethod(names = "attr", rest = true)
    public abstract static class AttrNode extends CoreMethodArrayArgumentsNode {

        /**
         * Both nodes exist up front because the writer is used only by the older two-argument form
         * handled below.
         */
        @Child private GenerateAccessorNode readerNode = ModuleNodesFactory.GenerateAccessorNodeGen.create(true, null, null);
        @Child private GenerateAccessorNode writerNode = ModuleNodesFactory.GenerateAccessorNodeGen.create(false, null, null);

        @Specialization
        public DynamicObject attr(VirtualFrame frame, DynamicObject module, Object[] names) {
            // The older form attr(name, true) also defines the writer.
            if (names.length == 2 && names[1] instanceof Boolean) {
                // Only a list of exactly two items whose second is a Boolean takes this path:
                // attr(:x, true) defines x and x=, attr(:x, false) defines x alone.
                readerNode.executeGenerateAccessor(frame, module, names[0]);
                if ((boolean) names[1]) {
                    writerNode.executeGenerateAccessor(frame, module, names[0]);
                }
                return nil();
            }
            // Any other list defines readers only, one per name, so attr(:a, :b) defines a and b.
            return generateAccessors(frame, readerNode, null, module, names);
        }

    }

    @CoreMethod(names = "attr_accessor", rest = true)
    public abstract static class AttrAccessorNode extends CoreMethodArrayArgumentsNode {

        @Child private GenerateAccessorNode readerNode = ModuleNodesFactory.GenerateAccessorNodeGen.create(true, null, null);
        @Child private GenerateAccessorNode writerNode = ModuleNodesFactory.GenerateAccessorNodeGen.create(false, null, null);

        @Specialization
        public DynamicObject attrAccessor(VirtualFrame frame, DynamicObject module, Object[] names) {
            // Passing both nodes makes each name get a reader then a writer, so attr_accessor :n
            // defines n and n=.
            return generateAccessors(frame, readerNode, writerNode, module, names);
        }

    }

    @CoreMethod(names = "attr_reader", rest = true)
    public abstract static class AttrReaderNode extends CoreMethodArrayArgumentsNode {

        @Child private GenerateAccessorNode readerNode = ModuleNodesFactory.GenerateAccessorNodeGen.create(true, null, null);

        @Specialization
        public DynamicObject attrReader(VirtualFrame frame, DynamicObject module, Object[] names) {
            return generateAccessors(frame, readerNode, null, module, names);
        }

    }

    @CoreMethod(names = "attr_writer", rest = true)
    public abstract static class AttrWriterNode extends CoreMethodArrayArgumentsNode {

        @Child private GenerateAccessorNode writerNode = ModuleNodesFactory.GenerateAccessorNodeGen.create(false, null, null);

        @Specialization
        public DynamicObject attrWriter(VirtualFrame frame, DynamicObject module, Object[] names) {
            return generateAccessors(frame, null, writerNode, module, names);
        }

    }

    // Autoload

    @CoreMethod(names = "autoload", required = 2)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name"),
            @NodeChild(type = RubyNode.class, value = "filename")
    })
    public abstract static class AutoloadNode extends CoreMethodNode {

        // The constant name becomes a Java String; Symbols and Strings are accepted.
        @CreateCast("name")
        public RubyNode coerceNameToString(RubyNode name) {
            return new NameToJavaStringNode(name);
        }

        // The file name must already be a String; no to_str conversion is tried, and anything else
        // raises TypeError.
        @CreateCast("filename")
        public RubyNode coerceFilenameToPath(RubyNode filename) {
            return new StringArgumentNode(filename);
        }

        @TruffleBoundary
        @Specialization(guards = "isRubyString(filename)")
        public Object autoload(DynamicObject module, String name, DynamicObject filename) {
            // The constant name is validated before the file name, so a bad name reports NameError
            // even when the file name is also empty.
            checkConstantName(this, name);
            // An empty path is rejected with ArgumentError.
            if (StringOperations.getString(filename).isEmpty()) {
                throw new RaiseException(coreExceptions().argumentError("empty file name", this));
            }
            // Only the receiver's own constant table is consulted, not ancestors.
            final RubyConstant existing = Layouts.MODULE.getFields(module).getConstant(name);
            // A constant that already holds a real value is left untouched and the call does
            // nothing; an absent constant or an earlier autoload entry gets the new file
            // registered.
            if (existing == null || existing.isAutoload()) {
                Layouts.MODULE.getFields(module).setAutoloadConstant(getContext(), this, name, filename);
            }
            return nil();
        }

    }

    @CoreMethod(names = "autoload?", required = 1)
    public abstract static class AutoloadQueryNode extends CoreMethodArrayArgumentsNode {

        /**
         * Symbol and String names are both handled; other argument types match no specialization.
         */
        @Specialization(guards = "isRubySymbol(name)")
        public Object autoloadQuerySymbol(DynamicObject module, DynamicObject name) {
            return autoloadQuery(module, Layouts.SYMBOL.getString(name));
        }

        @Specialization(guards = "isRubyString(name)")
        public Object autoloadQueryString(DynamicObject module, DynamicObject name) {
            return autoloadQuery(module, StringOperations.getString(name));
        }

        @TruffleBoundary
        private Object autoloadQuery(DynamicObject module, String name) {
            // lookupConstant searches beyond the receiver's own table, so an autoload registered
            // on an ancestor is reported too.
            final RubyConstant constant = ModuleOperations.lookupConstant(getContext(), module, name);
            // A missing constant and one that already has a real value both give nil.
            if (constant == null || !constant.isAutoload()) {
                return nil();
            }
            // For an autoload entry the stored value is the file name String registered by
            // autoload, and that is what is returned.
            return constant.getValue();
        }

    }

    // Evaluation in the module

    @CoreMethod(names = { "class_eval", "module_eval" }, optional = 3, lowerFixnumParameters = 2, needsBlock = true)
    public abstract static class ClassEvalNode extends CoreMethodArrayArgumentsNode {

        // The MODULE declaration context makes method definitions inside the block land in the
        // module.
        @Child private YieldNode yieldNode = new YieldNode(DeclarationContext.MODULE);
        // Created lazily by toStr, since only calls passing non-String code or file need to_str.
        @Child private CallDispatchHeadNode toStrNode;

        @Specialization(guards = "isRubyString(code)")
        public Object classEval(VirtualFrame frame, DynamicObject module, DynamicObject code, NotProvided file, NotProvided line, NotProvided block,
                                @Cached("create()") IndirectCallNode callNode) {
            return eval(frame, module, code, "(eval)", 1, callNode);
        }

        // Code and file name given as Strings; line numbering starts at 1.
        @Specialization(guards = { "isRubyString(code)", "isRubyString(file)" })
        public Object classEval(VirtualFrame frame, DynamicObject module, DynamicObject code, DynamicObject file, NotProvided line, NotProvided block,
                                @Cached("create()") IndirectCallNode callNode) {
            return eval(frame, module, code, StringOperations.getString(file), 1, callNode);
        }

        // lowerFixnumParameters lets the line argument arrive here as a Java int.
        @Specialization(guards = { "isRubyString(code)", "isRubyString(file)" })
        public Object classEval(VirtualFrame frame, DynamicObject module, DynamicObject code, DynamicObject file, int line, NotProvided block,
                                @Cached("create()") IndirectCallNode callNode) {
            return eval(frame, module, code, StringOperations.getString(file), line, callNode);
        }

        // Reached for code that is not a String, because String code matches the earlier
        // specializations first; the code is converted with to_str and must yield a String.
        @Specialization(guards = "wasProvided(code)")
        public Object classEval(VirtualFrame frame, DynamicObject module, Object code, NotProvided file, NotProvided line, NotProvided block,
                                @Cached("create()") IndirectCallNode callNode) {
            return eval(frame, module, toStr(frame, code), "(eval)", 1, callNode);
        }

        // A file name that is not a String is converted with to_str; the line stays 1.
        @Specialization(guards = { "isRubyString(code)", "wasProvided(file)" })
        public Object classEval(VirtualFrame frame, DynamicObject module, DynamicObject code, Object file, NotProvided line, NotProvided block,
                                @Cached("create()") IndirectCallNode callNode) {
            return eval(frame, module, code, StringOperations.getString(toStr(frame, file)), 1, callNode);
        }

        // Block form: the block runs with self set to the module, and the module is also passed to
        // it as its argument.
        @Specialization
        public Object classEval(VirtualFrame frame, DynamicObject module, NotProvided code, NotProvided file, NotProvided line, DynamicObject block) {
            return yieldNode.dispatchWithModifiedSelf(frame, block, module, module);
        }

        // Neither code nor block was given, which raises a wrong-number-of-arguments
        // ArgumentError.
        @Specialization
        public Object classEval(DynamicObject module, NotProvided code, NotProvided file, NotProvided line, NotProvided block) {
            throw new RaiseException(coreExceptions().argumentError(0, 1, 2, this));
        }

        // Code and a block together are rejected with ArgumentError rather than running either.
        @Specialization(guards = "wasProvided(code)")
        public Object classEval(DynamicObject module, Object code, NotProvided file, NotProvided line, DynamicObject block) {
            throw new RaiseException(coreExceptions().argumentError(1, 0, this));
        }

        private Object eval(VirtualFrame frame, DynamicObject module, DynamicObject code, String file, int line, IndirectCallNode callNode) {
            // Evaluates the code string with self bound to the module and the MODULE declaration
            // context, through the cached indirect call node.
            return BasicObjectNodes.evalWithSelf(frame, getContext(), module, code, file, line, DeclarationContext.MODULE, callNode);
        }

        private DynamicObject toStr(VirtualFrame frame, Object object) {
            // The dispatch node is inserted into the tree on first use;
            // transferToInterpreterAndInvalidate first drops any compiled code, since that code
            // would not know about the new child.
            if (toStrNode == null) {
                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                toStrNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
            }
            // Calls to_str on the object, which may run user Ruby code.
            final Object string = toStrNode.call(frame, object, "to_str", null);
            // A to_str result that is not a String raises TypeError naming the original object,
            // not the result.
            if (!RubyGuards.isRubyString(string)) {
                throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(object, "String", this));
            }
            return (DynamicObject) string;
        }

    }

    @CoreMethod(names = { "class_exec", "module_exec" }, rest = true, needsBlock = true)
    public abstract static class ClassExecNode extends CoreMethodArrayArgumentsNode {

        @Child private YieldNode yieldNode = new YieldNode(DeclarationContext.MODULE);

        public abstract Object executeClassExec(VirtualFrame frame, DynamicObject module, Object[] args, Object block);

        @Specialization
        public Object classExec(VirtualFrame frame, DynamicObject module, Object[] args, DynamicObject block) {
            // The rest arguments are handed to the block while self is switched to the module.
            return yieldNode.dispatchWithModifiedSelf(frame, block, module, args);
        }

        // Calling without a block raises the no-block-given error rather than returning.
        @Specialization
        public Object classExec(DynamicObject module, Object[] args, NotProvided block) {
            throw new RaiseException(coreExceptions().noBlockGiven(this));
        }

    }

    // Class variables

    @CoreMethod(names = "class_variable_defined?", required = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name")
    })
    public abstract static class ClassVariableDefinedNode extends CoreMethodNode {

        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToJavaStringNode(name);
        }

        @TruffleBoundary
        @Specialization
        public boolean isClassVariableDefinedString(DynamicObject module, String name) {
            // The name must look like @@name, so @@count passes while count or @count raise
            // NameError before any lookup.
            checkClassVariableName(this, module, name);
            // findClassVariableOwner returns null when no owner is found for the name, so the
            // answer is whether some owner exists.
            return ModuleOperations.findClassVariableOwner(module, name) != null;
        }

    }

    @CoreMethod(names = "class_variable_get", required = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name")
    })
    public abstract static class ClassVariableGetNode extends CoreMethodNode {

        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToJavaStringNode(name);
        }

        @TruffleBoundary
        @Specialization
        public Object getClassVariable(DynamicObject module, String name) {
            checkClassVariableName(this, module, name);
            // A Java null means the variable was not found; a variable holding Ruby nil returns
            // the nil object, which is not null, so the two cases stay apart.
            final Object value = ModuleOperations.lookupClassVariable(module, name);
            if (value == null) {
                throw new RaiseException(coreExceptions().nameErrorUninitializedClassVariable(module, name, this));
            }
            return value;
        }

    }

    @CoreMethod(names = "class_variable_set", required = 2, raiseIfFrozenSelf = true)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name"),
            @NodeChild(type = RubyNode.class, value = "value")
    })
    public abstract static class ClassVariableSetNode extends CoreMethodNode {

        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToJavaStringNode(name);
        }

        @TruffleBoundary
        @Specialization
        public Object setClassVariable(DynamicObject module, String name, Object value) {
            checkClassVariableName(this, module, name);
            // ModuleOperations.setClassVariable decides which module stores the value; the
            // assigned value is returned.
            ModuleOperations.setClassVariable(module, name, value);
            return value;
        }

    }

    @CoreMethod(names = "class_variables")
    public abstract static class ClassVariablesNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject getClassVariables(DynamicObject module) {
            // A LinkedHashSet keeps first-seen order while dropping names defined on more than one
            // ancestor, so a shadowed @@x is listed once.
            final Set<String> names = new LinkedHashSet<>();
            for (DynamicObject ancestor : Layouts.MODULE.getFields(module).ancestors()) {
                names.addAll(Layouts.MODULE.getFields(ancestor).getClassVariables().keySet());
            }
            final List<Object> symbols = new ArrayList<>();
            for (String name : names) {
                // Names become Symbols only after deduplication, so each Symbol is produced once.
                symbols.add(getSymbol(name));
            }
            return createArray(symbols.toArray());
        }

    }

    // Constants

    @CoreMethod(names = "constants", optional = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "inherit")
    })
    public abstract static class ConstantsNode extends CoreMethodNode {

        @CreateCast("inherit")
        public RubyNode coerceToBoolean(RubyNode inherit) {
            // An omitted inherit argument counts as true; a given one uses Ruby truthiness.
            return new BooleanWithDefaultNode(inherit, true);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject constants(DynamicObject module, boolean inherit) {
            final Set<String> names = new LinkedHashSet<>();
            for (DynamicObject ancestor : Layouts.MODULE.getFields(module).ancestors()) {
                // With inherit false the walk stops at the first ancestor that is not the
                // receiver; with inherit true only Object is skipped, and never when it is the
                // receiver itself.
                if (ancestor != module && (!inherit || ancestor == coreLibrary().getObjectClass())) {
                    // Object's constants are the top level's: only listed for Object itself.
                    if (!inherit) {
                        break;
                    }
                    continue;
                }
                for (Map.Entry<String, RubyConstant> constant : Layouts.MODULE.getFields(ancestor).getConstants()) {
                    // Private constants are left out of the list.
                    if (!constant.getValue().isPrivate()) {
                        names.add(constant.getKey());
                    }
                }
            }
            final List<Object> symbols = new ArrayList<>();
            for (String name : names) {
                symbols.add(getSymbol(name));
            }
            return createArray(symbols.toArray());
        }

    }

    @CoreMethod(names = "const_defined?", required = 1, optional = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name"),
            @NodeChild(type = RubyNode.class, value = "inherit")
    })
    public abstract static class ConstDefinedNode extends CoreMethodNode {

        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToJavaStringNode(name);
        }

        @CreateCast("inherit")
        public RubyNode coerceToBoolean(RubyNode inherit) {
            return new BooleanWithDefaultNode(inherit, true);
        }

        @TruffleBoundary
        @Specialization
        public boolean isConstDefined(DynamicObject module, String fullName, boolean inherit) {
            DynamicObject current = module;
            // The -1 limit keeps empty parts: ::Foo::Bar splits into an empty first part, Foo and
            // Bar, and a trailing :: leaves an empty last part that then fails the name check.
            final String[] names = fullName.split("::", -1);
            for (int n = 0; n < names.length; n++) {
                final String name = names[n];
                // An empty first part means the path began with ::, so lookup restarts at Object.
                if (n == 0 && name.isEmpty()) {
                    current = coreLibrary().getObjectClass();
                    continue;
                }
                // Each part is validated, so a malformed part raises NameError rather than
                // returning false.
                checkConstantName(this, name);
                // inherit selects the ancestor-aware lookup; otherwise only the current module's
                // own table is read.
                final RubyConstant constant = inherit
                        ? ModuleOperations.lookupConstant(getContext(), current, name)
                        : ModuleOperations.lookupConstantOnly(current, name);
                if (constant == null) {
                    return false;
                }
                // Every part before the last must name a module to descend into; for a path such
                // as Math::PI::X the walk stops at PI, which is not a module, and returns false.
                if (n < names.length - 1) {
                    if (!RubyGuards.isRubyModule(constant.getValue())) {
                        return false;
                    }
                    current = (DynamicObject) constant.getValue();
                }
            }
            // Reached only when every part was found.
            return true;
        }

    }

    @CoreMethod(names = "const_get", required = 1, optional = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name"),
            @NodeChild(type = RubyNode.class, value = "inherit")
    })
    public abstract static class ConstGetNode extends CoreMethodNode {

        // Used to send const_missing to the module when a constant is not found, so user overrides
        // of const_missing are called.
        @Child private CallDispatchHeadNode constMissingNode = CallDispatchHeadNode.createMethodCallOnSelf();

        @CreateCast("name")
        public RubyNode coerceToSymbolOrString(RubyNode name) {
            // The name is kept as a Symbol or String so the guards below can tell scoped String
            // paths from plain names.
            return new SymbolOrStringNode(name);
        }

        @CreateCast("inherit")
        public RubyNode coerceToBoolean(RubyNode inherit) {
            return new BooleanWithDefaultNode(inherit, true);
        }

        // Symbols are never treated as scoped paths; a Symbol like A::B reaches the name check as
        // one name and fails it with NameError.
        @Specialization(guards = { "inherit", "isRubySymbol(name)" })
        public Object getConstant(VirtualFrame frame, DynamicObject module, DynamicObject name, boolean inherit) {
            return lookup(frame, module, Layouts.SYMBOL.getString(name), true);
        }

        @Specialization(guards = { "!inherit", "isRubySymbol(name)" })
        public Object getConstantNoInherit(VirtualFrame frame, DynamicObject module, DynamicObject name, boolean inherit) {
            return lookup(frame, module, Layouts.SYMBOL.getString(name), false);
        }

        @Specialization(guards = { "inherit", "isRubyString(name)", "!isScoped(name)" })
        public Object getConstantString(VirtualFrame frame, DynamicObject module, DynamicObject name, boolean inherit) {
            return lookup(frame, module, StringOperations.getString(name), true);
        }

        @Specialization(guards = { "!inherit", "isRubyString(name)", "!isScoped(name)" })
        public Object getConstantNoInheritString(VirtualFrame frame, DynamicObject module, DynamicObject name, boolean inherit) {
            return lookup(frame, module, StringOperations.getString(name), false);
        }

        // A String containing :: is walked part by part, raising TypeError if an intermediate
        // value is not a module instead of returning false as const_defined? does.
        @TruffleBoundary
        @Specialization(guards = { "isRubyString(name)", "isScoped(name)" })
        public Object getConstantScoped(DynamicObject module, DynamicObject name, boolean inherit) {
            Object current = module;
            final String[] names = StringOperations.getString(name).split("::", -1);
            for (int n = 0; n < names.length; n++) {
                // A leading :: makes the walk start from Object.
                if (n == 0 && names[n].isEmpty()) {
                    current = coreLibrary().getObjectClass();
                    continue;
                }
                // current holds the value found for the previous part, so this check rejects, for
                // example, Foo::Bar when Foo holds a number.
                if (!RubyGuards.isRubyModule(current)) {
                    throw new RaiseException(coreExceptions().typeErrorIsNotAClassModule(current, this));
                }
                // A missing part goes through const_missing like an unscoped name; no frame is
                // passed here.
                current = lookup(null, (DynamicObject) current, names[n], inherit);
            }
            return current;
        }

        @TruffleBoundary
        protected boolean isScoped(DynamicObject name) {
            return StringOperations.getString(name).contains("::");
        }

        private Object lookup(VirtualFrame frame, DynamicObject module, String name, boolean inherit) {
            // The autoload, if any, is resolved inside findConstant before this null test.
            final RubyConstant constant = findConstant(module, name, inherit);
            // The result of const_missing becomes the result of const_get, so an override can
            // supply a value.
            if (constant == null) {
                return constMissingNode.call(frame, module, "const_missing", null, getSymbol(name));
            }
            return constant.getValue();
        }

        @TruffleBoundary
        private RubyConstant findConstant(DynamicObject module, String name, boolean inherit) {
            // The name is checked before any lookup, so a bad name raises NameError and never
            // reaches const_missing.
            checkConstantName(this, name);
            RubyConstant constant = inherit
                    ? ModuleOperations.lookupConstant(getContext(), module, name)
                    : ModuleOperations.lookupConstantOnly(module, name);
            // An autoload entry is resolved by loading its file; the constant from the fresh
            // lookup replaces it.
            if (constant != null && constant.isAutoload()) {
                constant = autoloadConstant(module, name, constant, inherit);
            }
            return constant;
        }

        /** Requires the file registered by {@code autoload} and looks the constant up again. */
        @TruffleBoundary
        private RubyConstant autoloadConstant(DynamicObject module, String name, RubyConstant constant, boolean inherit) {
            // The entry is removed from the module that declared it, which may be an ancestor of
            // the receiver.
            final DynamicObject declaringModule = constant.getDeclaringModule();
            // Removal comes before the require so the lookup afterwards cannot find the same
            // autoload entry again.
            Layouts.MODULE.getFields(declaringModule).removeConstant(getContext(), this, name);
            // The registered file name is passed to require, sent to the main object.
            DispatchOperations.send(getContext(), coreLibrary().getMainObject(), "require", null, constant.getValue());
            // If the loaded file did not define the constant this yields null, and lookup then
            // calls const_missing.
            return inherit
                    ? ModuleOperations.lookupConstant(getContext(), module, name)
                    : ModuleOperations.lookupConstantOnly(module, name);
        }

    }

    @CoreMethod(names = "const_missing", required = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name")
    })
    public abstract static class ConstMissingNode extends CoreMethodNode {

        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToJavaStringNode(name);
        }

        @Specialization
        public Object constMissing(DynamicObject module, String name) {
            // The default const_missing always raises NameError for an uninitialized constant.
            throw new RaiseException(coreExceptions().nameErrorUninitializedConstant(module, name, this));
        }

    }

    @CoreMethod(names = "const_set", required = 2)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name"),
            @NodeChild(type = RubyNode.class, value = "value")
    })
    public abstract static class ConstSetNode extends CoreMethodNode {

        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToJavaStringNode(name);
        }

        @TruffleBoundary
        @Specialization
        public Object setConstant(DynamicObject module, String name, Object value) {
            // Only names with an upper-case first character pass, so foo raises NameError and
            // nothing is stored.
            checkConstantName(this, name);
            // The constant is set on the receiver's own table and the value is returned.
            Layouts.MODULE.getFields(module).setConstant(getContext(), this, name, value);
            return value;
        }

    }

    // Defining methods

    @CoreMethod(names = "define_method", needsBlock = true, required = 1, optional = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name"),
            @NodeChild(type = RubyNode.class, value = "proc"),
            @NodeChild(type = RubyNode.class, value = "block")
    })
    public abstract static class DefineMethodNode extends CoreMethodNode {

        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToJavaStringNode(name);
        }

        // Neither a proc argument nor a block was given, so ArgumentError is raised.
        @Specialization
        public DynamicObject defineMethod(DynamicObject module, String name, NotProvided proc, NotProvided block) {
            throw new RaiseException(coreExceptions().argumentError("tried to create Proc object without a block", this));
        }

        // A block given with no second argument becomes the method body.
        @Specialization
        public DynamicObject defineMethodBlock(DynamicObject module, String name, NotProvided proc, DynamicObject block) {
            return defineMethodFromProc(module, name, block);
        }

        @Specialization(guards = "isRubyProc(proc)")
        public DynamicObject defineMethodProc(DynamicObject module, String name, DynamicObject proc, NotProvided block) {
            return defineMethodFromProc(module, name, proc);
        }

        // A Method object may be reused only if its method can bind to this module; the check node
        // is cached per specialization instance.
        @Specialization(guards = "isRubyMethod(method)")
        public DynamicObject defineMethodMethod(DynamicObject module, String name, DynamicObject method, NotProvided block,
                                               @Cached("createCanBindMethodToModuleNode()") CanBindMethodToModuleNode canBindMethodToModuleNode) {
            final InternalMethod internalMethod = Layouts.METHOD.getMethod(method);
            // Failing the bind check raises TypeError naming the method's declaring module.
            if (!canBindMethodToModuleNode.executeCanBindMethodToModule(internalMethod, module)) {
                throw new RaiseException(cannotBind(internalMethod, module));
            }
            return addMethod(module, name, internalMethod);
        }

        // An UnboundMethod is checked with canBindMethodTo against the module that declared it.
        @Specialization(guards = "isRubyUnboundMethod(method)")
        public DynamicObject defineMethod(DynamicObject module, String name, DynamicObject method, NotProvided block) {
            final InternalMethod internalMethod = Layouts.UNBOUND_METHOD.getMethod(method);
            if (!ModuleOperations.canBindMethodTo(internalMethod.getDeclaringModule(), module)) {
                throw new RaiseException(cannotBind(internalMethod, module));
            }
            return addMethod(module, name, internalMethod);
        }

        @TruffleBoundary
        private DynamicObject cannotBind(InternalMethod method, DynamicObject module) {
            return coreExceptions().typeError("bind argument must be a subclass of "
                    + Layouts.MODULE.getFields(method.getDeclaringModule()).getName(), this);
        }

        @TruffleBoundary
        private DynamicObject addMethod(DynamicObject module, String name, InternalMethod method) {
            // The reused method is copied under the new name and made public; the Symbol of the
            // new name is returned.
            Layouts.MODULE.getFields(module).addMethod(getContext(), this, method.withName(name).withVisibility(Visibility.PUBLIC));
            return getSymbol(name);
        }

        // Factory used by the @Cached annotation above.
        protected CanBindMethodToModuleNode createCanBindMethodToModuleNode() {
            return CanBindMethodToModuleNodeGen.create(null, null);
        }

        @TruffleBoundary
        private DynamicObject defineMethodFromProc(DynamicObject module, String name, DynamicObject proc) {
            // The proc's shared method info is reused under the new method name, keeping its arity
            // and source section.
            final SharedMethodInfo sharedMethodInfo = Layouts.PROC.getSharedMethodInfo(proc).withName(name);
            // The method body is a CallProcAsMethodNode, so calling the method calls the proc.
            final RubyRootNode rootNode = new RubyRootNode(getContext(), sharedMethodInfo.getSourceSection(),
                    new FrameDescriptor(nil()), sharedMethodInfo, new CallProcAsMethodNode(getContext(), proc));
            final CallTarget callTarget = Truffle.getRuntime().createCallTarget(rootNode);
            // The method is public, declared on the receiver, and carries the proc along with its
            // call target.
            final InternalMethod method = new InternalMethod(sharedMethodInfo, name, module, Visibility.PUBLIC, false, false, proc, callTarget);
            Layouts.MODULE.getFields(module).addMethod(getContext(), this, method);
            return getSymbol(name);
        }

    }

    /** The body of a method made by {@code define_method}: calls the proc as a lambda with the method's self. */
    public static class CallProcAsMethodNode extends RubyNode {

        /**
         * The proc whose declaration frame supplies the variables the method body can see.
         */
        private final DynamicObject proc;

        @Child private DirectCallNode callNode;

        public CallProcAsMethodNode(RubyContext context, DynamicObject proc) {
            super(context, null);
            this.proc = proc;
            // The direct call goes to the proc's lambda call target, created once when the node is
            // built.
            this.callNode = Truffle.getRuntime().createDirectCallNode(Layouts.PROC.getCallTargetForLambdas(proc));
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // Packs a new argument array: the proc's declaration frame as the outer scope, this
            // frame as caller, the method's self, block and arguments, so self is the receiver of
            // the method rather than the proc's original self.
            return callNode.call(frame, RubyArguments.pack(Layouts.PROC.getDeclarationFrame(proc), frame.materialize(),
                    RubyArguments.getMethod(frame), DeclarationContext.METHOD, null, RubyArguments.getSelf(frame),
                    RubyArguments.getBlock(frame), RubyArguments.getArguments(frame)));
        }

    }

    /** {@code mod.extend_object(obj)}: adds mod to obj's singleton class (what {@code extend} does). */
    @CoreMethod(names = "extend_object", required = 1, visibility = Visibility.PRIVATE)
    public abstract static class ExtendObjectNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject extendObject(DynamicObject module, DynamicObject object, @Cached("create()") BranchProfile errorProfile) {
            // A class cannot be used to extend an object; the profile marks the error branch as
            // taken.
            if (RubyGuards.isRubyClass(module)) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().typeError("wrong argument type Class (expected Module)", this));
            }
            // Extending means including the module into the object's singleton class, so only that
            // object gains the methods.
            Layouts.MODULE.getFields(coreLibrary().getSingletonClass(object)).include(getContext(), this, module);
            return nil();
        }

    }

    /** {@code Module.new { body }}: runs the body in the new module. */
    @CoreMethod(names = "initialize", needsBlock = true, visibility = Visibility.PRIVATE)
    public abstract static class InitializeNode extends CoreMethodArrayArgumentsNode {

        @Child private YieldNode yieldNode = new YieldNode(DeclarationContext.MODULE);

        public abstract DynamicObject executeInitialize(VirtualFrame frame, DynamicObject module, Object block);

        /**
         * Without a block the new module is returned unchanged.
         */
        @Specialization
        public DynamicObject initialize(DynamicObject module, NotProvided block) {
            return module;
        }

        @Specialization
        public DynamicObject initialize(VirtualFrame frame, DynamicObject module, DynamicObject block) {
            // The block's own result is ignored; the module is always the result.
            yieldNode.dispatchWithModifiedSelf(frame, block, module, module);
            return module;
        }

    }

    /** The copy of a module or class made by {@code dup}/{@code clone}: its methods, constants and class variables. */
    @CoreMethod(names = "initialize_copy", required = 1)
    public abstract static class InitializeCopyNode extends CoreMethodArrayArgumentsNode {

        /**
         * Copies between two plain modules only; copying a module into a class or the other way
         * matches no specialization.
         */
        @Specialization(guards = { "!isRubyClass(self)", "isRubyModule(from)", "!isRubyClass(from)" })
        public Object initializeCopyModule(DynamicObject self, DynamicObject from) {
            copyFields(self, from);
            return nil();
        }

        @Specialization(guards = { "isRubyClass(self)", "isRubyClass(from)" })
        public Object initializeCopyClass(DynamicObject self, DynamicObject from, @Cached("create()") BranchProfile errorProfile) {
            // The root class cannot be copied.
            if (from == coreLibrary().getBasicObjectClass()) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().typeError("can't copy the root class", this));
            }
            // Singleton classes cannot be copied either.
            if (Layouts.CLASS.getIsSingleton(from)) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().typeError("can't copy singleton class", this));
            }
            copyClass(self, from);
            return nil();
        }

        @TruffleBoundary
        private void copyClass(DynamicObject self, DynamicObject from) {
            // The copy shares the source's superclass object.
            final DynamicObject superclass = Layouts.MODULE.getFields(from).getSuperClass();
            Layouts.MODULE.getFields(self).setSuperClass(superclass);
            // The copy uses the same instance factory as the source, so its instances are built
            // the same way.
            ClassOperations.setInstanceFactory(self, Layouts.CLASS.getInstanceFactory(from));
            // The metaclass is ensured after the superclass is set and before methods and
            // constants are copied.
            ClassOperations.ensureMetaClass(getContext(), self);
            copyFields(self, from);
        }

        @TruffleBoundary
        private void copyFields(DynamicObject self, DynamicObject from) {
            final ModuleFields fields = Layouts.MODULE.getFields(self);
            final ModuleFields fromFields = Layouts.MODULE.getFields(from);
            // Methods are added one by one through addMethod, the same route a normal definition
            // takes.
            for (InternalMethod method : fromFields.getMethods()) {
                fields.addMethod(getContext(), this, method);
            }
            for (Map.Entry<String, RubyConstant> constant : fromFields.getConstants()) {
                // Only each constant's value is copied, set again through setConstant.
                fields.setConstant(getContext(), this, constant.getKey(), constant.getValue().getValue());
            }
            // Class variables are copied as map entries: the copy and the source then hold the
            // same value objects.
            fields.getClassVariables().putAll(fromFields.getClassVariables());
            // Inserting at index 0 reverses the order includedModules returns, for example B, A
            // becomes A, B, and each is then included in that order.
            final List<DynamicObject> included = new ArrayList<>();
            for (DynamicObject module : fromFields.includedModules()) {
                included.add(0, module);
            }
            for (DynamicObject module : included) {
                fields.include(getContext(), this, module);
            }
        }

    }

    /** The hook called on a module when it is included somewhere; does nothing unless redefined. */
    @CoreMethod(names = "included", needsSelf = false, required = 1, visibility = Visibility.PRIVATE)
    public abstract static class IncludedNode extends CoreMethodArrayArgumentsNode {

        /**
         * needsSelf is false, so the only parameter is the module or class that did the including.
         */
        @Specialization
        public Object included(Object subclass) {
            return nil();
        }

    }

    @CoreMethod(names = "included_modules")
    public abstract static class IncludedModulesNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject includedModules(DynamicObject module) {
            final List<Object> modules = new ArrayList<>();
            for (DynamicObject ancestor : Layouts.MODULE.getFields(module).ancestors()) {
                // Classes and the receiver itself are left out, so modules mixed into superclasses
                // are listed too.
                if (!RubyGuards.isRubyClass(ancestor) && ancestor != module) {
                    modules.add(ancestor);
                }
            }
            return createArray(modules.toArray());
        }

    }

    @CoreMethod(names = "method_defined?", required = 1, optional = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name"),
            @NodeChild(type = RubyNode.class, value = "inherit")
    })
    public abstract static class MethodDefinedNode extends CoreMethodNode {

        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToJavaStringNode(name);
        }

        @CreateCast("inherit")
        public RubyNode coerceToBoolean(RubyNode inherit) {
            return new BooleanWithDefaultNode(inherit, true);
        }

        @TruffleBoundary
        @Specialization
        public boolean isMethodDefined(DynamicObject module, String name, boolean inherit) {
            // inherit selects lookup through ancestors; otherwise only the receiver's own method
            // table is read.
            final InternalMethod method = inherit
                    ? ModuleOperations.lookupMethod(module, name)
                    : Layouts.MODULE.getFields(module).getMethod(name);
            // Undefined entries and private methods count as not defined; public and protected
            // ones count.
            return method != null && !method.isUndefined() && method.getVisibility() != Visibility.PRIVATE;
        }

    }

    @CoreMethod(names = "module_function", rest = true)
    public abstract static class ModuleFunctionNode extends CoreMethodArrayArgumentsNode {

        @Child private SetVisibilityNode setVisibilityNode = ModuleNodesFactory.SetVisibilityNodeGen.create(Visibility.MODULE_FUNCTION, null, null);

        @Specialization
        public DynamicObject moduleFunction(VirtualFrame frame, DynamicObject module, Object[] names, @Cached("create()") BranchProfile errorProfile) {
            // module_function applies only to modules; calling it on a class raises TypeError.
            if (RubyGuards.isRubyClass(module)) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().typeError("module_function must be called for modules", this));
            }
            // With names, each gets a public singleton copy and a private instance copy; with
            // none, the caller's later definitions get module_function visibility.
            return setVisibilityNode.executeSetVisibility(frame, module, names);
        }

    }

    @CoreMethod(names = "name")
    public abstract static class NameNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object name(DynamicObject module, @Cached("createIdentityProfile()") ValueProfile fieldsProfile) {
            // The identity profile lets compiled code treat the fields object as a constant while
            // the same one keeps being seen.
            final ModuleFields fields = fieldsProfile.profile(Layouts.MODULE.getFields(module));
            // An anonymous module has no name and gives nil here.
            if (!fields.hasName()) {
                return nil();
            }
            return createString(fields.getName());
        }

    }

    /** {@code Module.nesting}: the modules lexically enclosing the caller, innermost first. */
    @CoreMethod(names = "nesting", onSingleton = true, needsSelf = false)
    public abstract static class NestingNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject nesting() {
            // Reads the calling frame from the runtime stack, read-only, to find the method that
            // called nesting.
            final Frame callerFrame = Truffle.getRuntime().getCallerFrame().getFrame(FrameInstance.FrameAccess.READ_ONLY, true);
            final InternalMethod method = RubyArguments.getMethod(callerFrame);
            final List<Object> modules = new ArrayList<>();
            // Without a method in the caller frame there is no lexical scope, and the result is an
            // empty array.
            LexicalScope lexicalScope = method == null ? null : method.getLexicalScope();
            final DynamicObject objectClass = coreLibrary().getObjectClass();
            // Walks outward from the innermost scope: inside module A; module B, the result is the
            // modules for B then A.
            while (lexicalScope != null) {
                final DynamicObject enclosing = lexicalScope.getLiveModule();
                // The walk stops at the top level, represented by Object, or at a scope with no
                // live module.
                if (enclosing == objectClass || enclosing == null) {
                    break;
                }
                modules.add(enclosing);
                lexicalScope = lexicalScope.getParent();
            }
            return createArray(modules.toArray());
        }

    }

    // Visibility

    @CoreMethod(names = "public", rest = true)
    public abstract static class PublicNode extends CoreMethodArrayArgumentsNode {

        @Child private SetVisibilityNode setVisibilityNode = ModuleNodesFactory.SetVisibilityNodeGen.create(Visibility.PUBLIC, null, null);

        public abstract DynamicObject executePublic(VirtualFrame frame, DynamicObject module, Object[] args);

        @Specialization
        public DynamicObject doPublic(VirtualFrame frame, DynamicObject module, Object[] names) {
            // No names changes the default visibility in the caller's body; names change those
            // methods.
            return setVisibilityNode.executeSetVisibility(frame, module, names);
        }

    }

    @CoreMethod(names = "public_class_method", rest = true)
    public abstract static class PublicClassMethodNode extends CoreMethodArrayArgumentsNode {

        @Child private SetMethodVisibilityNode setMethodVisibilityNode = ModuleNodesFactory.SetMethodVisibilityNodeGen.create(Visibility.PUBLIC, null, null);

        @Specialization
        public DynamicObject publicClassMethod(VirtualFrame frame, DynamicObject module, Object[] names) {
            // Class methods live on the singleton class, so that is where visibility is changed;
            // the module itself is returned.
            final DynamicObject singletonClass = coreLibrary().getSingletonClass(module);
            for (Object name : names) {
                // Each name is looked up and changed in turn; an unknown name raises NameError and
                // stops the loop, leaving earlier names changed.
                setMethodVisibilityNode.executeSetMethodVisibility(frame, singletonClass, name);
            }
            return module;
        }

    }

    @CoreMethod(names = "private", rest = true)
    public abstract static class PrivateNode extends CoreMethodArrayArgumentsNode {

        @Child private SetVisibilityNode setVisibilityNode = ModuleNodesFactory.SetVisibilityNodeGen.create(Visibility.PRIVATE, null, null);

        public abstract DynamicObject executePrivate(VirtualFrame frame, DynamicObject module, Object[] args);

        @Specialization
        public DynamicObject doPrivate(VirtualFrame frame, DynamicObject module, Object[] names) {
            return setVisibilityNode.executeSetVisibility(frame, module, names);
        }

    }

    /** {@code mod.prepend_features(target)}: puts mod before target in its ancestors (what {@code prepend} does). */
    @CoreMethod(names = "prepend_features", required = 1, visibility = Visibility.PRIVATE)
    public abstract static class PrependFeaturesNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubyModule(target)")
        public DynamicObject prependFeatures(DynamicObject features, DynamicObject target, @Cached("create()") BranchProfile errorProfile) {
            // Only a module can be prepended; a class raises TypeError.
            if (RubyGuards.isRubyClass(features)) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().typeError("wrong argument type Class (expected Module)", this));
            }
            // The prepend is recorded on the target, putting the module ahead of it in lookup, and
            // nil is returned.
            Layouts.MODULE.getFields(target).prepend(getContext(), this, features);
            return nil();
        }

    }

    @CoreMethod(names = "private_class_method", rest = true)
    public abstract static class PrivateClassMethodNode extends CoreMethodArrayArgumentsNode {

        @Child private SetMethodVisibilityNode setMethodVisibilityNode = ModuleNodesFactory.SetMethodVisibilityNodeGen.create(Visibility.PRIVATE, null, null);

        @Specialization
        public DynamicObject privateClassMethod(VirtualFrame frame, DynamicObject module, Object[] names) {
            final DynamicObject singletonClass = coreLibrary().getSingletonClass(module);
            for (Object name : names) {
                setMethodVisibilityNode.executeSetMethodVisibility(frame, singletonClass, name);
            }
            return module;
        }

    }

    /** The UnboundMethod for a method found from {@code module}. */
    @TruffleBoundary
    private static DynamicObject createUnboundMethod(RubyNode node, DynamicObject module, InternalMethod method) {
        // The UnboundMethod records the module it was looked up from together with the method
        // found.
        return Layouts.UNBOUND_METHOD.createUnboundMethod(
                Layouts.CLASS.getInstanceFactory(node.getContext().getCoreLibrary().getUnboundMethodClass()), module, method);
    }

    @TruffleBoundary
    private static InternalMethod findMethodOrRaise(RubyNode node, DynamicObject module, String name, boolean publicOnly) {
        final InternalMethod method = ModuleOperations.lookupMethod(module, name);
        // A missing method, an undefined entry, or with publicOnly a method that is not public all
        // raise NameError; for example a private method through public_instance_method.
        if (method == null || method.isUndefined() || (publicOnly && method.getVisibility() != Visibility.PUBLIC)) {
            throw new RaiseException(node.getContext().getCoreExceptions().nameErrorUndefinedMethod(name, module, node));
        }
        return method;
    }

    @CoreMethod(names = "public_instance_method", required = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name")
    })
    public abstract static class PublicInstanceMethodNode extends CoreMethodNode {

        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToJavaStringNode(name);
        }

        @Specialization
        public DynamicObject publicInstanceMethod(DynamicObject module, String name, @Cached("create()") BranchProfile errorProfile) {
            return createUnboundMethod(this, module, findMethodOrRaise(this, module, name, true));
        }

    }

    /** The names of the methods of a module with one visibility. */
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "includeAncestors")
    })
    public abstract static class AbstractInstanceMethodsNode extends CoreMethodNode {

        // The exact visibility a method must have to be listed, set by each subclass's
        // constructor.
        final Visibility visibility;

        public AbstractInstanceMethodsNode(Visibility visibility) {
            this.visibility = visibility;
        }

        @CreateCast("includeAncestors")
        public RubyNode coerceToBoolean(RubyNode includeAncestors) {
            return new BooleanWithDefaultNode(includeAncestors, true);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject getInstanceMethods(DynamicObject module, boolean includeAncestors) {
            // Delegates to methodNames with this node's visibility.
            return methodNames(this, module, includeAncestors, visibility);
        }

    }

    /** The names of the methods of {@code module} (and its ancestors) with a visibility (null: public and protected). */
    @TruffleBoundary
    private static DynamicObject methodNames(RubyNode node, DynamicObject module, boolean includeAncestors, Visibility visibility) {
        // Tracks names already seen, so the first definition in ancestor order decides whether a
        // name is listed.
        final Set<String> seen = new LinkedHashSet<>();
        final List<Object> names = new ArrayList<>();
        for (DynamicObject ancestor : Layouts.MODULE.getFields(module).ancestors()) {
            // Without ancestors the walk stops at the first ancestor that is not the receiver.
            if (!includeAncestors && ancestor != module) {
                break;
            }
            for (InternalMethod method : Layouts.MODULE.getFields(ancestor).getMethods()) {
                // The name is added to seen before the undefined test, so an undefined entry also
                // hides that name in later ancestors; a private foo on the receiver likewise keeps
                // an ancestor's public foo out of the public list.
                if (!seen.add(method.getName()) || method.isUndefined()) {
                    continue;
                }
                // A null visibility lists everything that is not private; otherwise the visibility
                // must match exactly.
                final boolean matches = visibility == null
                        ? method.getVisibility() != Visibility.PRIVATE
                        : method.getVisibility() == visibility;
                if (matches) {
                    names.add(node.getContext().getSymbol(method.getName()));
                }
            }
        }
        // The array is built with exactly as many elements as names found.
        return Layouts.ARRAY.createArray(node.getContext().getCoreLibrary().getArrayFactory(), names.toArray(), names.size());
    }

    @CoreMethod(names = "public_instance_methods", optional = 1)
    public abstract static class PublicInstanceMethodsNode extends AbstractInstanceMethodsNode {

        public PublicInstanceMethodsNode() {
            super(Visibility.PUBLIC);
        }

    }

    @CoreMethod(names = "protected_instance_methods", optional = 1)
    public abstract static class ProtectedInstanceMethodsNode extends AbstractInstanceMethodsNode {

        public ProtectedInstanceMethodsNode() {
            super(Visibility.PROTECTED);
        }

    }

    @CoreMethod(names = "private_instance_methods", optional = 1)
    public abstract static class PrivateInstanceMethodsNode extends AbstractInstanceMethodsNode {

        public PrivateInstanceMethodsNode() {
            super(Visibility.PRIVATE);
        }

    }

    /** Whether a module has a method of one visibility. */
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name")
    })
    public abstract static class AbstractMethodDefinedNode extends CoreMethodNode {

        // The visibility a method must match exactly for the answer to be true.
        final Visibility visibility;

        public AbstractMethodDefinedNode(Visibility visibility) {
            this.visibility = visibility;
        }

        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToJavaStringNode(name);
        }

        @TruffleBoundary
        @Specialization
        public boolean isMethodDefined(DynamicObject module, String name) {
            final InternalMethod method = ModuleOperations.lookupMethod(module, name);
            // The lookup always goes through ancestors, and the method found first must be defined
            // and have exactly this visibility.
            return method != null && !method.isUndefined() && method.getVisibility() == visibility;
        }

    }

    @CoreMethod(names = "public_method_defined?", required = 1)
    public abstract static class PublicMethodDefinedNode extends AbstractMethodDefinedNode {

        public PublicMethodDefinedNode(SourceIndexLength sourceSection) {
            super(Visibility.PUBLIC);
        }

    }

    @CoreMethod(names = "protected_method_defined?", required = 1)
    public abstract static class ProtectedMethodDefinedNode extends AbstractMethodDefinedNode {

        public ProtectedMethodDefinedNode(SourceIndexLength sourceSection) {
            super(Visibility.PROTECTED);
        }

    }

    @CoreMethod(names = "private_method_defined?", required = 1)
    public abstract static class PrivateMethodDefinedNode extends AbstractMethodDefinedNode {

        public PrivateMethodDefinedNode(SourceIndexLength sourceSection) {
            super(Visibility.PRIVATE);
        }

    }

    @CoreMethod(names = "instance_methods", optional = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "includeAncestors")
    })
    public abstract static class InstanceMethodsNode extends CoreMethodNode {

        @CreateCast("includeAncestors")
        public RubyNode coerceToBoolean(RubyNode includeAncestors) {
            return new BooleanWithDefaultNode(includeAncestors, true);
        }

        @Specialization
        public DynamicObject instanceMethods(DynamicObject module, boolean includeAncestors) {
            // Passing null lists all methods that are not private, public and protected together.
            return methodNames(this, module, includeAncestors, null);
        }

    }

    @CoreMethod(names = "instance_method", required = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name")
    })
    public abstract static class InstanceMethodNode extends CoreMethodNode {

        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToJavaStringNode(name);
        }

        @Specialization
        public DynamicObject instanceMethod(DynamicObject module, String name, @Cached("create()") BranchProfile errorProfile) {
            return createUnboundMethod(this, module, findMethodOrRaise(this, module, name, false));
        }

    }

    /** Makes the named constants private, public or deprecated (the last only warns later, so it is kept public). */
    @TruffleBoundary
    private static DynamicObject setConstantsVisibility(RubyNode node, DynamicObject module, Object[] names, Boolean isPrivate) {
        // Only the receiver's own constants are affected; a constant inherited from an ancestor
        // counts as missing.
        final ModuleFields fields = Layouts.MODULE.getFields(module);
        for (Object nameObject : names) {
            final String name = nameToJavaString(node, nameObject);
            // A missing name raises NameError; names earlier in the list have already been changed
            // by then.
            if (fields.getConstant(name) == null) {
                throw new RaiseException(node.getContext().getCoreExceptions().nameErrorUninitializedConstant(module, name, node));
            }
            // true makes a constant private, false public, and null only checks that it exists, so
            // deprecate_constant changes nothing.
            if (isPrivate != null) {
                fields.changeConstantVisibility(name, isPrivate);
            }
        }
        return module;
    }

    @CoreMethod(names = "private_constant", rest = true)
    public abstract static class PrivateConstantNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject privateConstant(VirtualFrame frame, DynamicObject module, Object[] args) {
            return setConstantsVisibility(this, module, args, true);
        }

    }

    @CoreMethod(names = "deprecate_constant", rest = true, raiseIfFrozenSelf = true)
    public abstract static class DeprecateConstantNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject deprecateConstant(VirtualFrame frame, DynamicObject module, Object[] args) {
            return setConstantsVisibility(this, module, args, null);
        }

    }

    @CoreMethod(names = "public_constant", rest = true)
    public abstract static class PublicConstantNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject publicConstant(VirtualFrame frame, DynamicObject module, Object[] args) {
            return setConstantsVisibility(this, module, args, false);
        }

    }

    @CoreMethod(names = "protected", rest = true)
    public abstract static class ProtectedNode extends CoreMethodArrayArgumentsNode {

        @Child private SetVisibilityNode setVisibilityNode = ModuleNodesFactory.SetVisibilityNodeGen.create(Visibility.PROTECTED, null, null);

        @Specialization
        public DynamicObject doProtected(VirtualFrame frame, DynamicObject module, Object[] names) {
            return setVisibilityNode.executeSetVisibility(frame, module, names);
        }

    }

    @CoreMethod(names = "remove_class_variable", required = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name")
    })
    public abstract static class RemoveClassVariableNode extends CoreMethodNode {

        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToJavaStringNode(name);
        }

        @TruffleBoundary
        @Specialization
        public Object removeClassVariableString(DynamicObject module, String name) {
            checkClassVariableName(this, module, name);
            // Only the receiver's own class variable table is changed, not ancestors.
            final Object value = Layouts.MODULE.getFields(module).getClassVariables().remove(name);
            // null means the variable was not in this module; a stored Ruby nil is a non-null
            // object and is removed normally.
            if (value == null) {
                throw new RaiseException(coreExceptions().nameError("class variable " + name + " not defined for "
                        + Layouts.MODULE.getFields(module).getName(), module, name, this));
            }
            return value;
        }

    }

    @CoreMethod(names = "remove_const", required = 1, visibility = Visibility.PRIVATE)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "module"),
            @NodeChild(type = RubyNode.class, value = "name")
    })
    public abstract static class RemoveConstNode extends CoreMethodNode {

        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToJavaStringNode(name);
        }

        @TruffleBoundary
        @Specialization
        public Object removeConstant(DynamicObject module, String name) {
            checkConstantName(this, name);
            // The removed entry is returned by removeConstant, or null if the receiver had no such
            // constant.
            final RubyConstant oldConstant = Layouts.MODULE.getFields(module).removeConstant(getContext(), this, name);
            if (oldConstant == null) {
                throw new RaiseException(coreExceptions().nameError("constant " + Layouts.MODULE.getFields(module).getName()
                        + "::" + name + " not defined", module, name, this));
            }
            // An autoload entry holds a file name rather than a real value, so its removal returns
            // nil.
            return oldConstant.isAutoload() ? nil() : oldConstant.getValue();
        }

    }

    @CoreMethod(names = "remove_method", rest = true, raiseIfFrozenSelf = true)
    public abstract static class RemoveMethodNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject removeMethods(VirtualFrame frame, DynamicObject module, Object[] names) {
            for (Object nameObject : names) {
                final String name = nameToJavaString(this, nameObject);
                // removeMethod reports false when the receiver has no such method of its own;
                // earlier names in the list stay removed when a later one fails.
                if (!Layouts.MODULE.getFields(module).removeMethod(name)) {
                    throw new RaiseException(coreExceptions().nameError("method `" + name + "' not defined in "
                            + Layouts.MODULE.getFields(module).getName(), module, name, this));
                }
            }
            return module;
        }

    }

    @CoreMethod(names = { "to_s", "inspect" })
    public abstract static class ToSNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject toS(VirtualFrame frame, DynamicObject module) {
            return createString(Layouts.MODULE.getFields(module).getName());
        }

    }

    @CoreMethod(names = "undef_method", rest = true, raiseIfFrozenSelf = true)
    public abstract static class UndefMethodNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject undefMethods(VirtualFrame frame, DynamicObject module, Object[] names) {
            for (Object name : names) {
                // Each name is converted to a Java String before undefMethod, so a name that is
                // neither Symbol nor String raises TypeError and stops the loop.
                Layouts.MODULE.getFields(module).undefMethod(getContext(), this, nameToJavaString(this, name));
            }
            return module;
        }

    }

    /**
     * {@code public}/{@code private}/{@code protected}/{@code module_function}: with names, changes
     * those methods; without, changes the visibility of methods defined next in the caller's body.
     */
    @NodeChildren({ @NodeChild(value = "module"), @NodeChild(value = "names") })
    public abstract static class SetVisibilityNode extends RubyNode {

        // The visibility applied either to named methods or to the caller's later definitions.
        private final Visibility visibility;

        @Child private SetMethodVisibilityNode setMethodVisibilityNode;

        public SetVisibilityNode(Visibility visibility) {
            this.visibility = visibility;
            // The child node is built with the same visibility, once, in the constructor.
            this.setMethodVisibilityNode = ModuleNodesFactory.SetMethodVisibilityNodeGen.create(visibility, null, null);
        }

        public abstract DynamicObject executeSetVisibility(VirtualFrame frame, DynamicObject module, Object[] arguments);

        @Specialization
        public DynamicObject setVisibility(VirtualFrame frame, DynamicObject module, Object[] names) {
            // No names means changing the default visibility for methods defined next in the
            // calling body.
            if (names.length == 0) {
                setCurrentVisibility(RubyArguments.getCallerFrame(frame));
            } else {
                for (Object name : names) {
                    setMethodVisibilityNode.executeSetMethodVisibility(frame, module, name);
                }
            }
            return module;
        }

        @TruffleBoundary
        private void setCurrentVisibility(MaterializedFrame callerFrame) {
            // With no caller frame there is no body to change, so nothing happens.
            if (callerFrame == null) {
                return;
            }
            // The declaring frame is the one whose declaration context later definitions read;
            // GenerateAccessorNode reads the same context.
            final Frame declaringFrame = DeclarationContext.findDeclaringFrame(callerFrame);
            final DeclarationContext declarationContext = DeclarationContext.find(callerFrame);
            // The context is replaced by a copy carrying the new visibility rather than being
            // mutated.
            RubyArguments.setDeclarationContext(declaringFrame, declarationContext.withVisibility(visibility));
        }

    }

    @NodeChildren({ @NodeChild(value = "module"), @NodeChild(value = "name") })
    public abstract static class SetMethodVisibilityNode extends RubyNode {

        private final Visibility visibility;

        public SetMethodVisibilityNode(Visibility visibility) {
            this.visibility = visibility;
        }

        public abstract DynamicObject executeSetMethodVisibility(VirtualFrame frame, DynamicObject module, Object name);

        @TruffleBoundary
        @Specialization
        public DynamicObject setMethodVisibility(VirtualFrame frame, DynamicObject module, Object nameObject, @Cached("create()") BranchProfile errorProfile) {
            final String name = nameToJavaString(this, nameObject);
            final ModuleFields fields = Layouts.MODULE.getFields(module);
            // The lookup includes ancestors, so for an inherited method a copy with the new
            // visibility is added to the receiver and the ancestor's entry is untouched.
            final InternalMethod method = ModuleOperations.lookupMethod(module, name);
            if (method == null) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().nameErrorUndefinedMethod(name, module, this));
            }
            // module_function adds two entries: one on the module's singleton class and one in the
            // module itself.
            if (visibility == Visibility.MODULE_FUNCTION) {
                // A public copy on the module's singleton class, and a private instance method.
                Layouts.MODULE.getFields(coreLibrary().getSingletonClass(module)).addMethod(getContext(), this,
                        method.withVisibility(Visibility.PUBLIC));
                fields.addMethod(getContext(), this, method.withVisibility(Visibility.PRIVATE));
            } else if (method.getVisibility() != visibility) {
                fields.addMethod(getContext(), this, method.withVisibility(visibility));
            }
            return module;
        }

    }

    /** {@code Module.allocate}: a new anonymous module. */
    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // The fields are created before the module object because createModule needs them.
            final ModuleFields fields = new ModuleFields(getContext(), null, null);
            final DynamicObject module = Layouts.MODULE.createModule(Layouts.CLASS.getInstanceFactory(rubyClass), fields);
            // The back reference from fields to module can be set only once the module object
            // exists.
            fields.setRubyModuleObject(module);
            return module;
        }

    }

    @CoreMethod(names = "singleton_class?")
    public abstract static class IsSingletonClassNode extends CoreMethodArrayArgumentsNode {

        /**
         * A plain module is never a singleton class.
         */
        @Specialization(guards = "!isRubyClass(rubyModule)")
        public Object doModule(DynamicObject rubyModule) {
            return false;
        }

        @Specialization(guards = "isRubyClass(rubyClass)")
        public Object doClass(DynamicObject rubyClass) {
            return Layouts.CLASS.getIsSingleton(rubyClass);
        }

    }

    // Helpers

    /** The Java string of a Symbol or String name; TypeError for anything else. */
    @TruffleBoundary
    public static String nameToJavaString(RubyNode node, Object name) {
        // Symbols and Strings give their contents; for example :foo and "foo" both give foo.
        if (RubyGuards.isRubySymbol(name)) {
            return Layouts.SYMBOL.getString((DynamicObject) name);
        } else if (RubyGuards.isRubyString(name)) {
            return StringOperations.getString((DynamicObject) name);
        }
        throw new RaiseException(node.getContext().getCoreExceptions().typeError(
                inspect(node.getContext(), name) + " is not a symbol nor a string", node));
    }

    @TruffleBoundary
    private static String inspect(RubyContext context, Object object) {
        // The error message uses the value's Ruby inspect, which may run user code.
        final Object inspected = DispatchOperations.send(context, object, "inspect", null);
        // If inspect does not return a String, the Java toString of the value is used instead.
        return RubyGuards.isRubyString(inspected) ? StringOperations.getString((DynamicObject) inspected) : object.toString();
    }

    @TruffleBoundary
    private static void checkConstantName(RubyNode node, String name) {
        // The first character must be upper case and every character a Unicode letter, digit or
        // underscore: Foo_1 and É pass, while foo, Foo? and an empty name raise NameError.
        if (name.isEmpty() || !Character.isUpperCase(name.charAt(0)) || !name.matches("[\\p{L}\\p{N}_]+")) {
            throw new RaiseException(node.getContext().getCoreExceptions().nameError("wrong constant name " + name, null, name, node));
        }
    }

    @TruffleBoundary
    private static void checkClassVariableName(RubyNode node, DynamicObject module, String name) {
        // Requires @@ then an ASCII identifier: @@a1 passes, @@1a and @a raise NameError.
        if (!name.matches("@@[A-Za-z_][A-Za-z0-9_]*")) {
            throw new RaiseException(node.getContext().getCoreExceptions().nameError(
                    "`" + name + "' is not allowed as a class variable name", module, name, node));
        }
    }

    /** A name argument (Symbol or String) as a Java string. */
    public static class NameToJavaStringNode extends RubyNode {

        /**
         * The argument node whose value is converted on each execution.
         */
        @Child private RubyNode child;

        public NameToJavaStringNode(RubyNode child) {
            this.child = child;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return nameToJavaString(this, child.execute(frame));
        }

    }

    /** A name argument kept as the Symbol or String it is; TypeError for anything else. */
    public static class SymbolOrStringNode extends RubyNode {

        @Child private RubyNode child;

        public SymbolOrStringNode(RubyNode child) {
            this.child = child;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            final Object name = child.execute(frame);
            if (RubyGuards.isRubySymbol(name) || RubyGuards.isRubyString(name)) {
                return name;
            }
            // Called only for its TypeError, so a non-name argument fails with the same message as
            // other name arguments.
            nameToJavaString(this, name);
            return name;
        }

    }

    /** A String argument; TypeError for anything else. */
    public static class StringArgumentNode extends RubyNode {

        @Child private RubyNode child;

        public StringArgumentNode(RubyNode child) {
            this.child = child;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            final Object value = child.execute(frame);
            // Unlike class_eval, no to_str conversion is attempted here.
            if (!RubyGuards.isRubyString(value)) {
                throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(value, "String", this));
            }
            return value;
        }

    }

    /** An optional flag: its truthiness, or {@code defaultValue} if it was not given. */
    public static class BooleanWithDefaultNode extends RubyNode {

        private final boolean defaultValue;

        @Child private RubyNode child;

        public BooleanWithDefaultNode(RubyNode child, boolean defaultValue) {
            this.child = child;
            this.defaultValue = defaultValue;
        }

        @Override
        public boolean executeBoolean(VirtualFrame frame) {
            final Object value = child.execute(frame);
            // NotProvided marks an omitted optional argument, which takes the default.
            if (value == NotProvided.INSTANCE) {
                return defaultValue;
            }
            // Ruby truthiness applies: only nil and false give false, so 0 or an empty string give
            // true.
            return coreLibrary().isTruthy(value);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // The generic execute boxes the boolean result for callers that need an Object.
            return executeBoolean(frame);
        }

    }

}

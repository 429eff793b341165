/*
 * Installs the core library at startup by turning node factories into Ruby methods and registered
 * primitives. addCoreMethodNodes checks each factory's node class for CoreMethod, Primitive and
 * RubiniusPrimitive independently. For a core method, addCoreMethod finds the target module
 * through getModule and has createCoreMethodNode build the child nodes in a fixed order: self,
 * positional arguments, rest array, block. It then wraps the node in a body and root node and
 * registers one call target under every name. The static createNodeFromFactory matches children to
 * the factory's constructor and is shared with PrimitiveNodeConstructor.
 */
package org.jruby.truffle.builtins;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.module.ModuleFields;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyRootNode;
import org.jruby.truffle.language.Visibility;
import org.jruby.truffle.core.numeric.FixnumLowerNodeGen;
import org.jruby.truffle.language.arguments.MissingArgumentBehavior;
import org.jruby.truffle.language.arguments.ReadBlockNode;
import org.jruby.truffle.language.arguments.ReadPreArgumentNode;
import org.jruby.truffle.language.arguments.ReadRemainingArgumentsNode;
import org.jruby.truffle.language.arguments.ReadSelfNode;
import org.jruby.truffle.language.methods.Arity;
import org.jruby.truffle.language.methods.InternalMethod;
import org.jruby.truffle.language.methods.SharedMethodInfo;
import org.jruby.truffle.nodes.rubinius.RubiniusPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The method installer: for each factory, reads {@link CoreMethod} from its node class and defines
 * the Ruby method(s) on the module named by the enclosing class's {@link CoreClass}; registers
 * primitives ({@link Primitive}, or the older {@link RubiniusPrimitive}) with the primitive manager.
 */
public class CoreMethodNodeManager {

    private final RubyContext context;
    /**
     * Gets every Primitive and RubiniusPrimitive registration; PrimitiveManager stores them in a
     * map, so a later registration under the same name replaces an earlier one.
     */
    private final PrimitiveManager primitiveManager;

    public CoreMethodNodeManager(RubyContext context, PrimitiveManager primitiveManager) {
        this.context = context;
        this.primitiveManager = primitiveManager;
    }

    public void addCoreMethodNodes(List<? extends NodeFactory<? extends RubyNode>> nodeFactories) {
        // The three annotation checks are independent, so one class marked both CoreMethod and
        // Primitive becomes a Ruby method and a primitive sharing the same factory; a class with
        // none of them is skipped without error.
        for (NodeFactory<? extends RubyNode> nodeFactory : nodeFactories) {
            final Class<?> nodeClass = nodeFactory.getNodeClass();
            final CoreMethod coreMethod = nodeClass.getAnnotation(CoreMethod.class);
            if (coreMethod != null) {
                addCoreMethod(nodeFactory, coreMethod);
            }
            final Primitive primitive = nodeClass.getAnnotation(Primitive.class);
            if (primitive != null) {
                primitiveManager.addPrimitive(primitive.name(), new PrimitiveNodeConstructor(nodeFactory,
                        primitive.needsSelf(), primitive.lowerFixnum(), primitive.unsupportedOperationBehavior()));
            }
            final RubiniusPrimitive rubiniusPrimitive = nodeClass.getAnnotation(RubiniusPrimitive.class);
            if (rubiniusPrimitive != null) {
                // RubiniusPrimitive supplies no behavior here, so its primitives always report
                // unsupported arguments as TypeError.
                primitiveManager.addPrimitive(rubiniusPrimitive.name(), new PrimitiveNodeConstructor(nodeFactory,
                        rubiniusPrimitive.needsSelf(), rubiniusPrimitive.lowerFixnumParameters(),
                        org.jruby.truffle.language.methods.UnsupportedOperationBehavior.TYPE_ERROR));
            }
        }
    }

    private void addCoreMethod(NodeFactory<? extends RubyNode> nodeFactory, CoreMethod coreMethod) {
        // CoreClass is read from the enclosing class (CExtNodes for NUM2INTNode), so a top-level
        // node class with CoreMethod throws here at install time.
        final Class<?> enclosing = nodeFactory.getNodeClass().getEnclosingClass();
        final CoreClass coreClass = enclosing == null ? null : enclosing.getAnnotation(CoreClass.class);
        if (coreClass == null) {
            throw new UnsupportedOperationException("no @CoreClass for " + nodeFactory.getNodeClass());
        }
        // A non-empty value wins and name is read only when value is empty;
        // @CoreClass("Truffle::CExt") gives "Truffle::CExt".
        final String moduleName = coreClass.value().isEmpty() ? coreClass.name() : coreClass.value();
        final DynamicObject module = getModule(moduleName);

        // The first name becomes the canonical name; names() must not be empty, or indexing it
        // throws ArrayIndexOutOfBoundsException.
        final String canonicalName = coreMethod.names()[0];
        final Arity arity = new Arity(coreMethod.required(), coreMethod.optional(), coreMethod.rest());
        final SharedMethodInfo sharedMethodInfo = new SharedMethodInfo(null, null, arity, canonicalName, false, "builtin");
        final RubyNode methodNode = createCoreMethodNode(nodeFactory, coreMethod);
        final CoreMethodBodyNode body = new CoreMethodBodyNode(context, arity, coreMethod.unsupportedOperationBehavior(), methodNode);
        // The descriptor's default value is nil, so a frame slot read before any write yields nil.
        final RubyRootNode rootNode = new RubyRootNode(context, null, new FrameDescriptor(context.getCoreLibrary().getNilObject()),
                sharedMethodInfo, body, false);
        // One call target serves every alias and both copies of a module function.
        final RootCallTarget callTarget = Truffle.getRuntime().createCallTarget(rootNode);

        // A constructor always goes on the singleton class, even when onSingleton is false.
        final boolean onSingleton = coreMethod.onSingleton() || coreMethod.constructor();
        final Visibility visibility = coreMethod.isModuleFunction() ? Visibility.PRIVATE : coreMethod.visibility();
        for (String name : coreMethod.names()) {
            // A module function is installed twice, private on the module and public on its
            // singleton class, and its visibility attribute is ignored; for NUM2INT,
            // Truffle::CExt.NUM2INT(x) works from anywhere.
            if (coreMethod.isModuleFunction()) {
                addMethod(module, sharedMethodInfo, callTarget, name, Visibility.PRIVATE);
                addMethod(context.getCoreLibrary().getSingletonClass(module), sharedMethodInfo, callTarget, name, Visibility.PUBLIC);
            } else if (onSingleton) {
                addMethod(context.getCoreLibrary().getSingletonClass(module), sharedMethodInfo, callTarget, name, visibility);
            } else {
                addMethod(module, sharedMethodInfo, callTarget, name, visibility);
            }
        }
    }

    private void addMethod(DynamicObject module, SharedMethodInfo sharedMethodInfo, CallTarget callTarget, String name, Visibility visibility) {
        // Each alias gets its own SharedMethodInfo carrying that alias as its name, while all
        // aliases keep the shared call target.
        final InternalMethod method = new InternalMethod(sharedMethodInfo.withName(name), name, module, visibility,
                false, true, null, callTarget);
        Layouts.MODULE.getFields(module).addMethod(context, null, method);
    }

    /** The module at a constant path such as {@code "Truffle::Boot"}, defined as a module if missing. */
    private DynamicObject getModule(String fullName) {
        // "main" is not a constant path; its methods go on the singleton class of the top-level
        // main object.
        if (fullName.equals("main")) {
            return context.getCoreLibrary().getSingletonClass(context.getCoreLibrary().getMainObject());
        }
        DynamicObject module = context.getCoreLibrary().getObjectClass();
        // The path is walked from Object one segment at a time: "Truffle::CExt" looks up Truffle
        // in Object, then CExt in Truffle. A segment that is missing, or whose constant holds a
        // non-module, gets a newly defined module.
        for (String part : fullName.split("::")) {
            final ModuleFields fields = Layouts.MODULE.getFields(module);
            final RubyConstant constant = fields.getConstant(part);
            if (constant != null && Layouts.MODULE.isModule(constant.getValue())) {
                module = (DynamicObject) constant.getValue();
            } else {
                module = context.getCoreLibrary().defineModule(module, part);
            }
        }
        return module;
    }

    private RubyNode createCoreMethodNode(NodeFactory<? extends RubyNode> nodeFactory, CoreMethod coreMethod) {
        final List<RubyNode> argumentsNodes = new ArrayList<>();
        // Child order is self, positional arguments, rest, block, which must match the order the
        // node class declares its children.
        if (coreMethod.needsSelf()) {
            argumentsNodes.add(new ReadSelfNode());
        }
        // Both attributes list argument positions counted from 0 without self, and either may be
        // used, so they are merged. Duplicates are harmless because contains only tests
        // membership. NUM2UINT's lowerFixnumParameters = 0 wraps argument 0 in the lowering node.
        final int[] lower = concat(coreMethod.lowerFixnumParameters(), coreMethod.lowerFixnum());
        final int positional = coreMethod.required() + coreMethod.optional();
        // One reader per required or optional slot: required 2 and optional 1 give readers for
        // arguments 0, 1 and 2.
        for (int n = 0; n < positional; n++) {
            RubyNode readArgumentNode = new ReadPreArgumentNode(n, MissingArgumentBehavior.UNDEFINED);
            if (contains(lower, n)) {
                readArgumentNode = FixnumLowerNodeGen.create(readArgumentNode);
            }
            argumentsNodes.add(readArgumentNode);
        }
        if (coreMethod.rest()) {
            // The rest array starts after every positional slot; in the example above it collects
            // from argument 3 on.
            argumentsNodes.add(new ReadRemainingArgumentsNode(positional));
        }
        if (coreMethod.needsBlock()) {
            argumentsNodes.add(new ReadBlockNode(NotProvided.INSTANCE));
        }
        return createNodeFromFactory(context, null, nodeFactory, argumentsNodes.toArray(new RubyNode[argumentsNodes.size()]));
    }

    /**
     * Creates a node through a factory, passing the children in the form its constructor takes:
     * one {@code RubyNode[]}, or each child, optionally after a context and a source section.
     */
    public static <T extends RubyNode> T createNodeFromFactory(RubyContext context, SourceSection sourceSection,
                                                               NodeFactory<T> nodeFactory, RubyNode[] argumentsNodes) {
        final List<List<Class<?>>> signatures = nodeFactory.getNodeSignatures();
        // Only the first signature is used; a factory with none is called with an empty argument
        // list.
        final List<Class<?>> signature = signatures.isEmpty() ? Arrays.<Class<?>>asList() : signatures.get(0);
        final List<Object> arguments = new ArrayList<>();
        int childIndex = 0;
        // A context and source section fill their own parameters; a SourceIndexLength parameter
        // always gets null, and any other non-node type throws.
        for (Class<?> parameterType : signature) {
            if (parameterType == RubyContext.class) {
                arguments.add(context);
            } else if (parameterType == org.jruby.truffle.language.SourceIndexLength.class) {
                arguments.add(null);
            } else if (parameterType == SourceSection.class) {
                arguments.add(sourceSection);
            } else if (parameterType == RubyNode[].class) {
                // An array parameter takes every remaining child and moves childIndex to the end,
                // so later single-node parameters get null. Math.min keeps copyOfRange from
                // failing when earlier parameters already ran past the last child.
                arguments.add(Arrays.copyOfRange(argumentsNodes, Math.min(childIndex, argumentsNodes.length), argumentsNodes.length));
                childIndex = argumentsNodes.length;
            } else if (RubyNode.class.isAssignableFrom(parameterType)) {
                // Single-node parameters beyond the supplied children get null, and surplus
                // children past the signature are dropped without error.
                arguments.add(childIndex < argumentsNodes.length ? argumentsNodes[childIndex] : null);
                childIndex++;
            } else {
                throw new UnsupportedOperationException("cannot create " + nodeFactory.getNodeClass() + ": parameter " + parameterType);
            }
        }
        final T node = nodeFactory.createNode(arguments.toArray());
        // The context is set on every created node, including those whose signature has no
        // RubyContext parameter.
        node.unsafeSetContext(context);
        return node;
    }

    /**
     * The result is a's values followed by b's; contains ignores the order.
     */
    private static int[] concat(int[] a, int[] b) {
        final int[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

}

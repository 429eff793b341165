/*
 * Builds the node for a Ruby alias statement, which evaluates one child, module, and passes its
 * value to the matching alias overload of AliasNode. The new and old names travel to the
 * superclass constructor rather than becoming child nodes. The factory checks and forwards
 * reflective arguments, and AliasNodeGen keeps the module child plus a specialization chain that
 * starts as an UninitializedNode. When no node in the chain accepts a value, createNext picks one
 * from the value's runtime type, testing the primitive wrappers, then RubyBignum, RubyModule and
 * RubyBasicObject. Typed nodes pass values they do not accept on to next, and all chain nodes
 * reach the outer node through root.
 */
package org.jruby.truffle.nodes.methods;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;
import org.jruby.truffle.runtime.core.RubyModule;

/**
 * Offers AliasNode construction as the static create method and, through getInstance, as a
 * NodeFactory that receives an Object array.
 */
@GeneratedBy(AliasNode.class)
public final class AliasNodeFactory extends NodeFactoryBase<AliasNode> {

    /**
     * Set by the first getInstance call and reused on every call after that.
     */
    private static AliasNodeFactory instance;

    private AliasNodeFactory() {
        // One child type (module) and one create signature of five parameters; the two String
        // entries carry newName and oldName.
        super(AliasNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, java.lang.String.class, java.lang.String.class, org.jruby.truffle.nodes.RubyNode.class } });
    }

    @Override
    public AliasNode createNode(Object... arguments) {
        // Requires exactly five arguments and allows null in every slot, since none of the
        // parameters is primitive; for example (context, section, "new_name", "old_name",
        // moduleNode) passes, while an Integer in a name slot is rejected.
        if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof String) && (arguments[3] == null || arguments[3] instanceof String) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (String) arguments[2], (String) arguments[3], (RubyNode) arguments[4]);
        } else {
            // Thrown for a count other than five as well as for a wrongly typed argument.
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<AliasNode> getInstance() {
        if (instance == null) {
            instance = new AliasNodeFactory();
        }
        return instance;
    }

    /**
     * newName and oldName go to the superclass constructor; only module becomes a child node of
     * the result.
     */
    public static AliasNode create(RubyContext context, SourceSection sourceSection, String newName, String oldName, RubyNode module) {
        return new org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen(context, sourceSection, newName, oldName, module);
    }

    @GeneratedBy(AliasNode.class)
    public static final class AliasNodeGen extends AliasNode implements SpecializedNode {

        /**
         * The only evaluated operand; its value decides which alias overload runs.
         */
        @Child private RubyNode module;
        /**
         * Head of the specialization chain read by execute, getCost and getSpecializationNode.
         */
        @Child private org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode specialization;

        private AliasNodeGen(RubyContext context, SourceSection sourceSection, String newName, String oldName, RubyNode module) {
            super(context, sourceSection, newName, oldName);
            this.module = module;
            // Begins unspecialized, so the first value of module decides the first specialization.
            this.specialization = UninitializedNode.create(this);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // Both the evaluation of module and the alias call happen inside the chain.
            return specialization.executeGeneric(frame);
        }

        @Override
        public NodeCost getCost() {
            // Reports the cost of the node that currently heads the chain.
            return specialization.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return specialization;
        }

        @Override
        public Node deepCopy() {
            // The chain nodes hold a final root field, so the copy goes through
            // SpecializationNode.updateRoot instead of keeping a chain that still refers to the
            // node it was copied from.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(AliasNode.class)
        private abstract static class BaseNode extends RubyTypesGen.RubyTypesNode {

            /**
             * Outer node shared by every chain node for reading module and calling alias,
             * isRubyModule and isRubyBignum.
             */
            protected final AliasNodeFactory.AliasNodeGen root;

            BaseNode(AliasNodeFactory.AliasNodeGen root, int index) {
                // Subclasses pass 0 (PolymorphicNode), 1 to 7 (typed nodes, in the order
                // createNext tests them) or Integer.MAX_VALUE (UninitializedNode).
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // A single operand, matching the one child type given to the factory constructor.
                return new Node[] { root.module };
            }

            @Override
            public Object executeGeneric(Frame frame) {
                // Module is evaluated exactly once per execution, and the chain nodes look only at
                // that value, never at the child itself.
                Object moduleValue = root.module.execute((VirtualFrame) frame);
                return this.acceptAndExecute(frame, moduleValue);
            }

            /**
             * Tests run in a fixed order: an Integer 5 yields Alias1Node, and a RubyBignum or
             * RubyModule value stops at Alias4Node or Alias5Node before the RubyBasicObject test
             * is ever reached.
             */
            protected final SpecializationNode createNext(Frame frame, Object moduleValue) {
                if (moduleValue instanceof Boolean) {
                    return Alias0Node.create(root);
                }
                if (moduleValue instanceof Integer) {
                    return Alias1Node.create(root);
                }
                if (moduleValue instanceof Long) {
                    return Alias2Node.create(root);
                }
                if (moduleValue instanceof Double) {
                    return Alias3Node.create(root);
                }
                if (moduleValue instanceof org.jruby.truffle.runtime.core.RubyBignum) {
                    return Alias4Node.create(root);
                }
                if (moduleValue instanceof RubyModule) {
                    return Alias5Node.create(root);
                }
                // Any other RubyBasicObject is still checked with root.isRubyModule and
                // root.isRubyBignum, and gets null when either holds, which is the same guard
                // Alias6Node repeats at run time.
                if (moduleValue instanceof RubyBasicObject) {
                    RubyBasicObject basicModule = (RubyBasicObject) moduleValue;
                    if (root.isRubyModule(basicModule) || root.isRubyBignum(basicModule)) {
                        return null;
                    }
                    return Alias6Node.create(root);
                }
                // Null and any other class, such as a String, get no specialization; returning
                // null is how createNext reports that nothing fits.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode.create(root);
            }
        }

        @GeneratedBy(AliasNode.class)
        private static final class UninitializedNode extends org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode {

            UninitializedNode(AliasNodeFactory.AliasNodeGen root) {
                // Integer.MAX_VALUE is above every other index used here (0 to 7).
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object moduleValue) {
                // Only reached when no earlier node accepted the value; uninitialized consults
                // createNext for it.
                return uninitialized(frame, moduleValue);
            }

            static org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode create(AliasNodeFactory.AliasNodeGen root) {
                return new org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.UninitializedNode(root);
            }
        }

        @GeneratedBy(AliasNode.class)
        private static final class PolymorphicNode extends org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode {

            PolymorphicNode(AliasNodeFactory.AliasNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object moduleValue) {
                // Passes the inherited merge result, together with the new node, through
                // polymorphicMerge.
                return polymorphicMerge(newNode, super.merge(newNode, frame, moduleValue));
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object moduleValue) {
                // Performs no check; each value goes straight to the node behind it.
                return next.acceptAndExecute(frame, moduleValue);
            }

            static org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode create(AliasNodeFactory.AliasNodeGen root) {
                return new org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.PolymorphicNode(root);
            }
        }

        @GeneratedBy(value = AliasNode.class, methodName = "alias(boolean)")
        private static final class Alias0Node extends org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode {

            Alias0Node(AliasNodeFactory.AliasNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object moduleValue) {
                // A Boolean is unboxed to boolean for alias(boolean); any other value goes on to
                // next.
                if (moduleValue instanceof Boolean) {
                    boolean module = (boolean) moduleValue;
                    return root.alias(module);
                }
                return next.acceptAndExecute(frame, moduleValue);
            }

            static org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode create(AliasNodeFactory.AliasNodeGen root) {
                return new org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.Alias0Node(root);
            }
        }

        @GeneratedBy(value = AliasNode.class, methodName = "alias(int)")
        private static final class Alias1Node extends org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode {

            Alias1Node(AliasNodeFactory.AliasNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object moduleValue) {
                // Only an Integer matches; a Long such as 5L fails here and continues down the
                // chain.
                if (moduleValue instanceof Integer) {
                    int module = (int) moduleValue;
                    return root.alias(module);
                }
                return next.acceptAndExecute(frame, moduleValue);
            }

            static org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode create(AliasNodeFactory.AliasNodeGen root) {
                return new org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.Alias1Node(root);
            }
        }

        @GeneratedBy(value = AliasNode.class, methodName = "alias(long)")
        private static final class Alias2Node extends org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode {

            Alias2Node(AliasNodeFactory.AliasNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object moduleValue) {
                // Only a Long matches; Integer values are not widened into this node.
                if (moduleValue instanceof Long) {
                    long module = (long) moduleValue;
                    return root.alias(module);
                }
                return next.acceptAndExecute(frame, moduleValue);
            }

            static org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode create(AliasNodeFactory.AliasNodeGen root) {
                return new org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.Alias2Node(root);
            }
        }

        @GeneratedBy(value = AliasNode.class, methodName = "alias(double)")
        private static final class Alias3Node extends org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode {

            Alias3Node(AliasNodeFactory.AliasNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object moduleValue) {
                // Only a Double matches; Integer and Long values are not converted to reach it.
                if (moduleValue instanceof Double) {
                    double module = (double) moduleValue;
                    return root.alias(module);
                }
                return next.acceptAndExecute(frame, moduleValue);
            }

            static org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode create(AliasNodeFactory.AliasNodeGen root) {
                return new org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.Alias3Node(root);
            }
        }

        @GeneratedBy(value = AliasNode.class, methodName = "alias(RubyBignum)")
        private static final class Alias4Node extends org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode {

            Alias4Node(AliasNodeFactory.AliasNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object moduleValue) {
                // Matches RubyBignum by class alone, without the isRubyBignum guard that
                // Alias6Node applies.
                if (moduleValue instanceof RubyBignum) {
                    RubyBignum module = (RubyBignum) moduleValue;
                    return root.alias(module);
                }
                return next.acceptAndExecute(frame, moduleValue);
            }

            static org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode create(AliasNodeFactory.AliasNodeGen root) {
                return new org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.Alias4Node(root);
            }
        }

        @GeneratedBy(value = AliasNode.class, methodName = "alias(RubyModule)")
        private static final class Alias5Node extends org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode {

            Alias5Node(AliasNodeFactory.AliasNodeGen root) {
                super(root, 6);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object moduleValue) {
                // Matches by class alone, with no guard method consulted.
                if (moduleValue instanceof RubyModule) {
                    RubyModule module = (RubyModule) moduleValue;
                    return root.alias(module);
                }
                return next.acceptAndExecute(frame, moduleValue);
            }

            static org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode create(AliasNodeFactory.AliasNodeGen root) {
                return new org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.Alias5Node(root);
            }
        }

        @GeneratedBy(value = AliasNode.class, methodName = "alias(RubyBasicObject)")
        private static final class Alias6Node extends org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode {

            Alias6Node(AliasNodeFactory.AliasNodeGen root) {
                super(root, 7);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object moduleValue) {
                // Two conditions apply: the value must be a RubyBasicObject, and neither
                // root.isRubyModule nor root.isRubyBignum may hold for it; a value failing either
                // goes to next instead of alias(RubyBasicObject).
                if (moduleValue instanceof RubyBasicObject) {
                    RubyBasicObject module = (RubyBasicObject) moduleValue;
                    if (!(root.isRubyModule(module) || root.isRubyBignum(module))) {
                        return root.alias(module);
                    }
                }
                // Also reached when the guard fails, so such a value can still be matched by a
                // later node or end at UninitializedNode.
                return next.acceptAndExecute(frame, moduleValue);
            }

            static org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.BaseNode create(AliasNodeFactory.AliasNodeGen root) {
                return new org.jruby.truffle.nodes.methods.AliasNodeFactory.AliasNodeGen.Alias6Node(root);
            }
        }
    }
}

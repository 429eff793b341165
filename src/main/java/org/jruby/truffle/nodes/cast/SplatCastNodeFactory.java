/*
 * Builds the node that evaluates one child and sends the value to one of three splat overloads: a
 * RubyNilClass to splat(RubyNilClass), a RubyArray to splat(VirtualFrame, RubyArray), and any
 * other value to splat(VirtualFrame, Object). The node evaluates child_ and passes the value along
 * a chain of links held in specialization_. Each link tests its own case and hands the value to
 * next on a miss. The chain begins with a single uninitialized link, which uses createNext to add
 * whichever case a value needs. nilBehavior and useToAry go to SplatCastNode unchanged, and the
 * factory validates reflective argument lists before forwarding them to create.
 */
package org.jruby.truffle.nodes.cast;

import com.oracle.truffle.api.CompilerDirectives;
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
import org.jruby.truffle.runtime.core.RubyArray;
import org.jruby.truffle.runtime.core.RubyNilClass;

@GeneratedBy(SplatCastNode.class)
public final class SplatCastNodeFactory extends NodeFactoryBase<SplatCastNode> {

    /**
     * Shared factory instance, set by the first getInstance call.
     */
    private static SplatCastNodeFactory instance;

    @GeneratedBy(SplatCastNode.class)
    public static final class SplatCastNodeGen extends SplatCastNode implements SpecializedNode {

        /**
         * Expression whose value is splatted.
         */
        @Node.Child private RubyNode child_;
        /**
         * Chain head. It is replaced as cases are added, so callers read it on every use.
         */
        @Node.Child private BaseNode_ specialization_;

        private SplatCastNodeGen(RubyContext context, SourceSection sourceSection, SplatCastNode.NilBehavior nilBehavior, boolean useToAry, RubyNode child) {
            // nilBehavior and useToAry are kept by SplatCastNode; this subclass adds only the
            // child and the chain.
            super(context, sourceSection, nilBehavior, useToAry);
            this.child_ = child;
            this.specialization_ = UninitializedNode_.create(this);
        }

        @Override
        protected RubyNode getChild_2() {
            // Gives SplatCastNode access to the child under the name getChild_2.
            return child_;
        }

        @Override
        public java.lang.Object execute(VirtualFrame frameValue) {
            // Runs the chain, which evaluates child_ once and then tests the cases.
            return this.specialization_.executeGeneric(frameValue);
        }

        @Override
        public NodeCost getCost() {
            // Cost follows the chain head and changes as cases are added.
            return this.specialization_.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return this.specialization_;
        }

        @Override
        public Node deepCopy() {
            // updateRoot calls setRoot on the copied links, pointing them at the copy instead of
            // this node.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(SplatCastNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            /**
             * Left non-final so setRoot can retarget it after a deep copy. CompilationFinal lets
             * compiled code treat the field as a constant.
             */
            @CompilerDirectives.CompilationFinal protected SplatCastNodeGen root;

            BaseNode_(SplatCastNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            @Override
            protected final void setRoot(Node root) {
                // Called when a copied chain moves to a new owning node. The cast assumes the new
                // root is a SplatCastNodeGen.
                this.root = (SplatCastNodeGen) root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.child_};
            }

            @Override
            public java.lang.Object executeGeneric(Frame frameValue) {
                // Evaluates child_ once per execution, then tests the value from this link onward.
                java.lang.Object childValue_ = root.child_.execute((VirtualFrame) frameValue);
                return this.acceptAndExecute(frameValue, childValue_);
            }

            /**
             * Checks nil first, then RubyArray, then the remaining case. Given a RubyArray, the
             * first test fails and the second returns Splat1Node_, so the third guard is never
             * evaluated.
             */
            protected final SpecializationNode createNext(Frame frameValue, java.lang.Object childValue) {
                if (childValue instanceof RubyNilClass) {
                    // Invalidates compiled code before the chain changes, so later runs do not
                    // keep using a chain that lacked this case.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Splat0Node_.create(root);
                }
                if (childValue instanceof RubyArray) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Splat1Node_.create(root);
                }
                // Uses the node's isRubyNilClass and isRubyArray helpers, which are the same
                // guards that Splat2Node_ tests on each execution.
                if (!root.isRubyNilClass(childValue) && !root.isRubyArray(childValue)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Splat2Node_.create(root);
                }
                // Null signals that no case fits; it is reached only when a value fails all three
                // tests.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                // Head link the library uses when the chain must hold more than one case.
                return PolymorphicNode_.create(root);
            }

        }
        @GeneratedBy(SplatCastNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(SplatCastNodeGen root) {
                // Integer.MAX_VALUE keeps this link behind every case link. The case links use
                // indexes 1 to 3, and the polymorphic head uses 0.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object childValue) {
                // The library's uninitialized step calls createNext and adds the chosen link to
                // the chain.
                return uninitialized(frameValue, childValue);
            }

            static BaseNode_ create(SplatCastNodeGen root) {
                return new UninitializedNode_(root);
            }

        }
        @GeneratedBy(SplatCastNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(SplatCastNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object childValue) {
                // Combines the new link through super.merge, then polymorphicMerge places the
                // result behind this head.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
            }

            @Override
            public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object childValue) {
                // Tests nothing; every value goes on to the case links.
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(SplatCastNodeGen root) {
                return new PolymorphicNode_(root);
            }

        }
        @GeneratedBy(methodName="splat(RubyNilClass)", value = SplatCastNode.class)
        private static final class Splat0Node_ extends BaseNode_ {

            Splat0Node_(SplatCastNodeGen root) {
                super(root, 1);
            }

            @Override
            public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object childValue) {
                // Accepts only nil values; all others fall through to next.
                if (childValue instanceof RubyNilClass) {
                    RubyNilClass childValue_ = (RubyNilClass) childValue;
                    return root.splat(childValue_);
                }
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(SplatCastNodeGen root) {
                return new Splat0Node_(root);
            }

        }
        @GeneratedBy(methodName="splat(VirtualFrame, RubyArray)", value = SplatCastNode.class)
        private static final class Splat1Node_ extends BaseNode_ {

            Splat1Node_(SplatCastNodeGen root) {
                super(root, 2);
            }

            @Override
            public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object childValue) {
                if (childValue instanceof RubyArray) {
                    RubyArray childValue_ = (RubyArray) childValue;
                    // The frame is narrowed to VirtualFrame because this splat overload takes one.
                    return root.splat((VirtualFrame) frameValue, childValue_);
                }
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(SplatCastNodeGen root) {
                return new Splat1Node_(root);
            }

        }
        @GeneratedBy(methodName="splat(VirtualFrame, Object)", value = SplatCastNode.class)
        private static final class Splat2Node_ extends BaseNode_ {

            Splat2Node_(SplatCastNodeGen root) {
                super(root, 3);
            }

            @Override
            public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object childValue) {
                // Accepts any value that the helpers report as neither nil nor an array. Unlike
                // the other two links, this test does not use instanceof.
                if (!root.isRubyNilClass(childValue) && !root.isRubyArray(childValue)) {
                    return root.splat((VirtualFrame) frameValue, childValue);
                }
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(SplatCastNodeGen root) {
                return new Splat2Node_(root);
            }

        }
    }

    private SplatCastNodeFactory() {
        // Registers one child type and the single constructor signature: context, section,
        // nilBehavior, boolean useToAry, child.
        super(SplatCastNode.class, new Class<?>[] { org.jruby.truffle.nodes.RubyNode.class }, new Class<?>[][] { { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.cast.SplatCastNode.NilBehavior.class, boolean.class, org.jruby.truffle.nodes.RubyNode.class } });
    }

    @Override
    public SplatCastNode createNode(java.lang.Object... arguments) {
        // Needs exactly five arguments. The object slots may be null, but the fourth must be a
        // Boolean because it is unboxed to the primitive useToAry, so a null there fails the
        // check.
        if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.cast.SplatCastNode.NilBehavior) && arguments[3] instanceof Boolean && (arguments[4] == null || arguments[4] instanceof org.jruby.truffle.nodes.RubyNode)) {
            return SplatCastNodeFactory.create((RubyContext) arguments[0], (SourceSection) arguments[1], (SplatCastNode.NilBehavior) arguments[2], (Boolean) arguments[3], (RubyNode) arguments[4]);
        } else {
            // Reached for any other count or type, for example four arguments.
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<SplatCastNode> getInstance() {
        // Created on the first call and kept for later ones.
        if (instance == null) {
            instance = new SplatCastNodeFactory();
        }
        return instance;
    }

    public static SplatCastNode create(RubyContext context, SourceSection sourceSection, SplatCastNode.NilBehavior nilBehavior, boolean useToAry, RubyNode child) {
        // New nodes start with only the uninitialized link.
        return new SplatCastNodeGen(context, sourceSection, nilBehavior, useToAry, child);
    }

}

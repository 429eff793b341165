/*
 * Builds and runs a Truffle node that dispatches the value of one child expression to doNil,
 * doRubyProc or doObject according to the value's runtime class. Each execution evaluates the
 * child and passes the result down a chain of specialization nodes; the chain begins with only an
 * uninitialized node, and every new kind of value links in one more specialization, placed by
 * depth. There is no fallback here, so a value that is not a RubyNilClass or a RubyBasicObject
 * never gets a specialization. Nodes come from create, createNode or the shared factory from
 * getInstance.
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
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyNilClass;
import org.jruby.truffle.runtime.core.RubyProc;

@GeneratedBy(ProcCastNode.class)
public final class ProcCastNodeFactory extends NodeFactoryBase<ProcCastNode> {

    /**
     * Shared factory handed out by getInstance; it stays null until the first call.
     */
    private static ProcCastNodeFactory instance;

    /**
     * Accepts only a three-element array of context, source section and child node, in that order;
     * null passes in any slot, and any other count or slot type throws IllegalArgumentException.
     */
    public ProcCastNode createNode(Object... arguments) {
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
             return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
             throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    private ProcCastNodeFactory() {
        // Registers the node class, its single RubyNode child type and the one constructor
        // signature that createNode checks against.
        super(ProcCastNode.class, new Class<?>[] {org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, org.jruby.truffle.nodes.RubyNode.class}});
    }

    /**
     * Builds the factory on the first call and returns that same object on every later call.
     */
    public static NodeFactory<ProcCastNode> getInstance() {
        if (instance == null) {
            instance =  new ProcCastNodeFactory();
        }
        return instance;
    }

    /**
     * Each call yields a new node with its own uninitialized specialization chain.
     */
    public static ProcCastNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ProcCastNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(ProcCastNode.class)
    public static final class ProcCastNodeGen extends ProcCastNode implements SpecializedNode {
    
        /**
         * Child expression whose value decides which specialization runs.
         */
        @Child private RubyNode child_;
        /**
         * Head of the specialization chain; it starts as UninitializedNode_ and is replaced as
         * specializations get linked in.
         */
        @Child private BaseNode_ specialization_;
    
        private ProcCastNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
            super(context, sourceSection);
            this.child_ = child;
            this.specialization_ = UninitializedNode_.create(this);
        }
    
        public Object execute(VirtualFrame frameValue) {
            return this.specialization_.executeGeneric(frameValue);
        }
    
        /**
         * Reports the cost of the current chain head, so the value changes as specializations are
         * added.
         */
        public NodeCost getCost() {
            return getSpecializationNode().getNodeCost();
        }
    
        public SpecializationNode getSpecializationNode() {
            return this.specialization_;
        }
    
        @Override
        public Node deepCopy() {
            // The copied specialization nodes still point at the original through their final root
            // field; updateRoot re-points them at the copy.
            return SpecializationNode.updateRoot(super.deepCopy());
        }
    
        @GeneratedBy(ProcCastNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
    
            protected final ProcCastNodeGen root;
    
            /**
             * Depth orders nodes in the chain, lower values nearer the head: polymorphic 0, then
             * nil 1, proc 2 and object 3, with the uninitialized node at Integer.MAX_VALUE as the
             * tail.
             */
            protected BaseNode_(ProcCastNodeGen root, int depth) {
                super(depth);
                this.root = root;
            }
    
            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.child_};
            }
    
            public Object executeGeneric(Frame frameValue) {
                // The child is evaluated here, once per execution, and that one value is handed to
                // each specialization in turn.
                Object jvmValue = root.child_.execute((VirtualFrame) frameValue);
                return this.acceptAndExecute(frameValue, jvmValue);
            }
    
            /**
             * The checks are first-match, so their order matters: a value that is a RubyNilClass
             * or a RubyProc gets that specialization even if it would also pass the
             * RubyBasicObject test. Any other value returns null and adds no node. Each branch
             * switches to the interpreter and invalidates compiled code before returning the new
             * node.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
                if (childValue instanceof RubyNilClass) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return NilNode_.create(root);
                }
                if (childValue instanceof RubyProc) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return RubyProcNode_.create(root);
                }
                if (childValue instanceof RubyBasicObject) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return ObjectNode_.create(root);
                }
                return null;
            }
    
            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }
        }
    
        @GeneratedBy(ProcCastNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {
    
            UninitializedNode_(ProcCastNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }
    
            @SuppressWarnings("static-method")
            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Hands the value to the library's uninitialized path, which asks createNext for a
                // node, links it into the chain and runs it on this value.
                return uninitialized(frameValue, childValue);
            }
    
            static BaseNode_ create(ProcCastNodeGen root) {
                return new UninitializedNode_(root);
            }
        }
    
        @GeneratedBy(ProcCastNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {
    
            PolymorphicNode_(ProcCastNodeGen root) {
                super(root, 0);
            }
    
            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
                // Joins the newly chosen specialization into the chain that sits below this head
                // node.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
            }
    
            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                    // Does no work itself; the value falls through to the specializations after
                    // it, which test it in depth order.
                    return this.next.acceptAndExecute(frameValue, childValue);
            }
    
            static BaseNode_ create(ProcCastNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }
    
        @GeneratedBy(value = ProcCastNode.class, methodName="doNil(RubyNilClass)")
        private static final class NilNode_ extends BaseNode_ {
    
            NilNode_(ProcCastNodeGen root) {
                super(root, 1);
            }
    
            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Example: the first execution sees nil and links this node; a later RubyProc
                // fails this test, goes on to the tail and causes RubyProcNode_ to be linked at
                // depth 2.
                if (childValue instanceof RubyNilClass) {
                    RubyNilClass jvmChildValue = (RubyNilClass) childValue;
                    return root.doNil(jvmChildValue);
                }
                return this.next.acceptAndExecute(frameValue, childValue);
            }
    
            static BaseNode_ create(ProcCastNodeGen root) {
                return new NilNode_(root);
            }
        }
    
        @GeneratedBy(value = ProcCastNode.class, methodName="doRubyProc(RubyProc)")
        private static final class RubyProcNode_ extends BaseNode_ {
    
            RubyProcNode_(ProcCastNodeGen root) {
                super(root, 2);
            }
    
            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // A value that is not a RubyProc moves on; a plain RubyBasicObject therefore
                // reaches ObjectNode_ or the uninitialized tail.
                if (childValue instanceof RubyProc) {
                    RubyProc jvmChildvalue = (RubyProc) childValue;
                    return root.doRubyProc(jvmChildvalue);
                }
                return this.next.acceptAndExecute(frameValue, childValue);
            }
    
            static BaseNode_ create(ProcCastNodeGen root) {
                return new RubyProcNode_(root);
            }
        }
    
        @GeneratedBy(value = ProcCastNode.class, methodName="doObject(VirtualFrame, RubyBasicObject)")
        private static final class ObjectNode_ extends BaseNode_ {
    
            ObjectNode_(ProcCastNodeGen root) {
                // Depth 3 puts the broad RubyBasicObject test after the nil and proc checks.
                super(root, 3);
            }
    
            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof RubyBasicObject) {
                    RubyBasicObject jvmChildvalue = (RubyBasicObject) childValue;
                    // The frame is passed through because doObject takes a VirtualFrame, unlike
                    // doNil and doRubyProc.
                    return root.doObject((VirtualFrame) frameValue, jvmChildvalue);
                }
                return this.next.acceptAndExecute(frameValue, childValue);
            }
    
            static BaseNode_ create(ProcCastNodeGen root) {
                return new ObjectNode_(root);
            }
        }
    
    }

}

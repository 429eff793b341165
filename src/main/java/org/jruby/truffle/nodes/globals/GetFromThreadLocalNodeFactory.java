/*
 * Builds nodes that evaluate a child RubyNode and read a value out of it, choosing between two get
 * overloads by the runtime type of that value. Each node holds a chain of specialization nodes
 * that starts uninitialized; on execution the root delegates to the current chain, whose base
 * evaluates the child once and passes the value along. createNext picks the matching
 * specialization for a new value type: the ThreadLocal overload when the value is a ThreadLocal,
 * the Object overload when isThreadLocal rejects it. Nodes are made by create or by createNode on
 * the shared factory instance.
 */
package org.jruby.truffle.nodes.globals;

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

@GeneratedBy(GetFromThreadLocalNode.class)
public final class GetFromThreadLocalNodeFactory extends NodeFactoryBase<GetFromThreadLocalNode> {

    private static GetFromThreadLocalNodeFactory instance;

    @GeneratedBy(GetFromThreadLocalNode.class)
    public static final class GetFromThreadLocalNodeGen extends GetFromThreadLocalNode implements SpecializedNode {

        /**
         * Child whose result is the value read from.
         */
        @Child private RubyNode value_;
        /**
         * Head of the current specialization chain; it starts as UninitializedNode_ and is
         * replaced as value types are seen.
         */
        @Child private GetFromThreadLocalNodeGen.BaseNode_ specialization_;

        private GetFromThreadLocalNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value) {
            super(context, sourceSection);
            this.value_ = value;
            this.specialization_ = GetFromThreadLocalNodeGen.UninitializedNode_.create(this);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // All work, including evaluating the child, happens in the specialization chain.
            return this.specialization_.executeGeneric(frameValue);
        }

        @Override
        public NodeCost getCost() {
            // Cost follows the active specialization, so it changes as the chain is rewritten.
            return this.specialization_.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return this.specialization_;
        }

        @Override
        public Node deepCopy() {
            // Each specialization keeps a root field pointing at its owner, so the copy is passed
            // to updateRoot to bind its chain to the copy rather than to this node.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(methodName = "get(Object)", value = GetFromThreadLocalNode.class)
        private static final class Get1Node_ extends GetFromThreadLocalNodeGen.BaseNode_ {

            Get1Node_(GetFromThreadLocalNodeGen root) {
                // Index 2 is given to the base, higher than Get0Node_'s 1 and the polymorphic
                // node's 0.
                super(root, 2);
            }

            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // Matches any value that isThreadLocal rejects; other values go down the chain.
                if (!this.root.isThreadLocal(valueValue)) {
                    return this.root.get(valueValue);
                }
                // The value already evaluated is reused here, so the child is not run twice.
                return this.next.acceptAndExecute(frameValue, valueValue);
            }

            static GetFromThreadLocalNodeGen.BaseNode_ create(GetFromThreadLocalNodeGen root) {
                return new Get1Node_(root);
            }
        }

        @GeneratedBy(methodName = "get(ThreadLocal<>)", value = GetFromThreadLocalNode.class)
        private static final class Get0Node_ extends GetFromThreadLocalNodeGen.BaseNode_ {

            Get0Node_(GetFromThreadLocalNodeGen root) {
                super(root, 1);
            }

            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // Matches values that are ThreadLocal instances and calls the ThreadLocal overload
                // of get with the cast value.
                if (valueValue instanceof ThreadLocal) {
                    ThreadLocal valueValue_ = (ThreadLocal) valueValue;
                    return this.root.get(valueValue_);
                }
                return this.next.acceptAndExecute(frameValue, valueValue);
            }

            static GetFromThreadLocalNodeGen.BaseNode_ create(GetFromThreadLocalNodeGen root) {
                return new Get0Node_(root);
            }
        }

        @GeneratedBy(GetFromThreadLocalNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            protected final GetFromThreadLocalNodeGen root;

            BaseNode_(GetFromThreadLocalNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // The root's child is the only one the specializations report.
                return new Node[]{this.root.value_};
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // The child is evaluated here once per execution; the frame is cast because
                // RubyNode.execute takes a VirtualFrame.
                Object valueValue_ = this.root.value_.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, valueValue_);
            }

            /**
             * The ThreadLocal test is tried first; a non-ThreadLocal value that isThreadLocal
             * accepts gets null, so no specialization covers it.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
                if (valueValue instanceof ThreadLocal) {
                    return GetFromThreadLocalNodeGen.Get0Node_.create(this.root);
                } else {
                    if (!this.root.isThreadLocal(valueValue)) {
                        return GetFromThreadLocalNodeGen.Get1Node_.create(this.root);
                    } else {
                        return null;
                    }
                }
            }

            protected final SpecializationNode createPolymorphic() {
                return GetFromThreadLocalNodeGen.PolymorphicNode_.create(this.root);
            }
        }

        @GeneratedBy(GetFromThreadLocalNode.class)
        private static final class UninitializedNode_ extends GetFromThreadLocalNodeGen.BaseNode_ {

            UninitializedNode_(GetFromThreadLocalNodeGen root) {
                // Given Integer.MAX_VALUE, unlike the other specializations, which receive 0, 1 or
                // 2.
                super(root, Integer.MAX_VALUE);
            }

            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // Any value reaching this node is sent to uninitialized, which rewrites the chain
                // for that value.
                return uninitialized(frameValue, valueValue);
            }

            static GetFromThreadLocalNodeGen.BaseNode_ create(GetFromThreadLocalNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        @GeneratedBy(GetFromThreadLocalNode.class)
        private static final class PolymorphicNode_ extends GetFromThreadLocalNodeGen.BaseNode_ {

            PolymorphicNode_(GetFromThreadLocalNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
                // Merges the new specialization via the base merge, then combines the result with
                // polymorphicMerge.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
            }

            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // Holds no case of its own and only forwards to the specializations behind it.
                return this.next.acceptAndExecute(frameValue, valueValue);
            }

            static GetFromThreadLocalNodeGen.BaseNode_ create(GetFromThreadLocalNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }
    }

    private GetFromThreadLocalNodeFactory() {
        super(GetFromThreadLocalNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode.class}});
    }

    @Override
    public GetFromThreadLocalNode createNode(Object... arguments) {
        // Three arguments are needed, each null or of its declared type; anything else throws
        // IllegalArgumentException.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<GetFromThreadLocalNode> getInstance() {
        // Created on first request and reused afterwards.
        if (instance == null) {
            instance = new GetFromThreadLocalNodeFactory();
        }
        return instance;
    }

    public static GetFromThreadLocalNode create(RubyContext context, SourceSection sourceSection, RubyNode value) {
        return new GetFromThreadLocalNodeFactory.GetFromThreadLocalNodeGen(context, sourceSection, value);
    }
}

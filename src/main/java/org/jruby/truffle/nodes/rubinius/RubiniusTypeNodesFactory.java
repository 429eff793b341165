/*
 * Builds and runs the node for the each-ancestor operation, which takes two child expressions and
 * calls eachAncestor when both are DynamicObjects and the first is a Ruby module. The factory
 * keeps one lazily created instance and checks the (context, source section, argument nodes)
 * signature before building a node. The node has no specialization chain. Its execute method
 * evaluates the first child and then the second. Any mismatch raises
 * UnsupportedSpecializationException through unsupported, which also records in seenUnsupported0
 * that such a failure has happened.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Collections;
import java.util.List;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(RubiniusTypeNodes.class)
public final class RubiniusTypeNodesFactory {

    public static List<NodeFactory<RubiniusTypeNodes.EachAncestorNode>> getFactories() {
        // Returns a one-element list holding only the each-ancestor factory.
        return Collections.<NodeFactory<RubiniusTypeNodes.EachAncestorNode>>singletonList(EachAncestorNodeFactory.getInstance());
    }

    @GeneratedBy(RubiniusTypeNodes.EachAncestorNode.class)
    public static final class EachAncestorNodeFactory extends NodeFactoryBase<RubiniusTypeNodes.EachAncestorNode> {

        private static RubiniusTypeNodesFactory.EachAncestorNodeFactory eachAncestorNodeFactoryInstance;

        private EachAncestorNodeFactory() {
            // Declares two RubyNode children and one constructor signature: context, source
            // section and argument nodes.
            super(RubiniusTypeNodes.EachAncestorNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public RubiniusTypeNodes.EachAncestorNode createNode(Object... arguments) {
            // Accepts exactly three arguments matching that signature, with null allowed in each
            // position.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RubiniusTypeNodes.EachAncestorNode> getInstance() {
            // Created on the first request and returned unchanged afterwards.
            if (eachAncestorNodeFactoryInstance == null) {
                eachAncestorNodeFactoryInstance = new RubiniusTypeNodesFactory.EachAncestorNodeFactory();
            }
            return eachAncestorNodeFactoryInstance;
        }

        public static RubiniusTypeNodes.EachAncestorNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new RubiniusTypeNodesFactory.EachAncestorNodeFactory.EachAncestorNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(RubiniusTypeNodes.EachAncestorNode.class)
        public static final class EachAncestorNodeGen extends RubiniusTypeNodes.EachAncestorNode {

            /**
             * Starts false and turns true on the first unsupported input; compiled code may treat
             * it as a constant, so the change is made only after invalidation.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            private EachAncestorNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Missing entries leave children null; for example, a one-element array sets only
                // arguments0_.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reported as MONOMORPHIC because there is a single specialization.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated before failing, so its side effects
                    // happen and the exception carries both values.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // At this point the first value is already known to be a DynamicObject.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Both values are DynamicObjects here, but a first value that is not a Ruby module
                // still fails below.
                if (RubyGuards.isRubyModule(arguments0Value_)) {
                    return eachAncestor(frameValue, arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // Invalidation happens only on the first failure; later failures just build the
                // exception.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception lists both children and the two values in matching order, first
                // argument then second.
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, new Object[]{arguments0Value, arguments1Value});
            }
        }
    }
}

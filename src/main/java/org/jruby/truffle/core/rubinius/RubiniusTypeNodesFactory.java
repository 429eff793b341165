/*
 * Builds the node for the each-ancestor operation. A single shared NodeFactory creates
 * EachAncestorNodeGen from the first two entries of a RubyNode array. When executed, the node
 * evaluates both children as DynamicObjects and checks that the first one is a Ruby module. It
 * then calls eachAncestor with the frame and both values. Every other case ends in an
 * UnsupportedSpecializationException built by unsupported.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jruby.truffle.core.rubinius.RubiniusTypeNodes.EachAncestorNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(RubiniusTypeNodes.class)
public final class RubiniusTypeNodesFactory {

    public static List<NodeFactory<RubiniusTypeNodes.EachAncestorNode>> getFactories() {
        return Collections.singletonList(EachAncestorNodeFactory.getInstance());
    }

    @GeneratedBy(RubiniusTypeNodes.EachAncestorNode.class)
    public static final class EachAncestorNodeFactory implements NodeFactory<RubiniusTypeNodes.EachAncestorNode> {

        private EachAncestorNodeFactory() {
        }

        @Override
        public Class<EachAncestorNode> getNodeClass() {
            return EachAncestorNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, evaluated in this order: the value that must be a module, then the
            // second argument.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public EachAncestorNode createNode(Object... arguments) {
            // A null array is accepted and leaves both children null; any other argument shape
            // throws IllegalArgumentException.
            if(arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static EachAncestorNodeFactory eachAncestorNodeFactoryInstance;

        public static NodeFactory<EachAncestorNode> getInstance() {
            if(eachAncestorNodeFactoryInstance == null) {
                eachAncestorNodeFactoryInstance = new EachAncestorNodeFactory();
            }
            return eachAncestorNodeFactoryInstance;
        }

        // Factory method
        public static EachAncestorNode create(RubyNode[] arguments) {
            return new EachAncestorNodeFactory.EachAncestorNodeGen(arguments);
        }

        @GeneratedBy(RubiniusTypeNodes.EachAncestorNode.class)
        public static final class EachAncestorNodeGen extends EachAncestorNode {
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Set on the first unsupported input and never cleared.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private EachAncestorNodeGen(RubyNode[] arguments) {
                // Missing entries leave a child null, and entries after the second are ignored.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated when the first fails, so the exception
                    // reports both values and the second child's side effects still happen.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Both values are DynamicObjects at this point, but only a Ruby module is
                // accepted. Any other DynamicObject, such as a plain instance, is reported as
                // unsupported.
                if (RubyGuards.isRubyModule(arguments0Value_)) {
                    return eachAncestor(frameValue, arguments0Value_, arguments1Value_);
                } else {
                    throw unsupported(arguments0Value_, arguments1Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if(!seenUnsupported0) {
                    // Compiled code is discarded only on the first failure, before the
                    // CompilationFinal flag changes; later failures skip this step.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception lists the two children and their values in matching order, so the
                // failing value can be traced to its node.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] { arguments0Value, arguments1Value });
            }
        }
    }
}

/*
 * Supplies node factories for three primitives on weak-reference objects: create one from a value,
 * replace its target, and read its target. getFactories returns the three lazily created singleton
 * factories in that order. Each factory's createNode checks its argument and builds a node that
 * evaluates its child expressions and calls the inherited weakRefNew, weakRefSetObject or
 * weakRefObject. The setter and reader nodes need their first child to yield a DynamicObject; any
 * other value is reported as an UnsupportedSpecializationException, after compiled code is
 * invalidated once.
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
import java.util.List;

import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(WeakRefPrimitiveNodes.class)
@SuppressWarnings("unused")
public final class WeakRefPrimitiveNodesFactory {

    public static java.util.List<com.oracle.truffle.api.dsl.NodeFactory<? extends PrimitiveArrayArgumentsNode>> getFactories() {
        // The list order is new, set-object, then object; each entry comes from its factory's
        // shared instance.
        return Arrays.<NodeFactory<? extends PrimitiveArrayArgumentsNode>>asList(WeakRefNewPrimitiveNodeFactory.getInstance(), WeakRefSetObjectPrimitiveNodeFactory.getInstance(), WeakRefObjectPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(WeakRefPrimitiveNodes.WeakRefNewPrimitiveNode.class)
    public static final class WeakRefNewPrimitiveNodeFactory implements NodeFactory<WeakRefPrimitiveNodes.WeakRefNewPrimitiveNode> {

        private WeakRefNewPrimitiveNodeFactory() {
        }

        @Override
        public Class<WeakRefPrimitiveNodes.WeakRefNewPrimitiveNode> getNodeClass() {
            return WeakRefPrimitiveNodes.WeakRefNewPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One RubyNode child, which is the value the new weak reference will point to.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }


        @Override
        public WeakRefPrimitiveNodes.WeakRefNewPrimitiveNode createNode(Object... arguments) {
            // As in the other factories, the only accepted form is a single null or RubyNode
            // array. Any other count or type throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }



        public static NodeFactory<WeakRefPrimitiveNodes.WeakRefNewPrimitiveNode> getInstance() {
            // Built on the first request and then reused.
            if (weakRefNewPrimitiveNodeFactoryInstance == null) {
                weakRefNewPrimitiveNodeFactoryInstance = new WeakRefNewPrimitiveNodeFactory();
            }
            return weakRefNewPrimitiveNodeFactoryInstance;
        }

        private static WeakRefNewPrimitiveNodeFactory weakRefNewPrimitiveNodeFactoryInstance;

        public static WeakRefPrimitiveNodes.WeakRefNewPrimitiveNode create(RubyNode[] arguments) {
            return new WeakRefNewPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(WeakRefPrimitiveNodes.WeakRefNewPrimitiveNode.class)
        public static final class WeakRefNewPrimitiveNodeGen extends WeakRefPrimitiveNodes.WeakRefNewPrimitiveNode {

			@Child private RubyNode arguments0_;

			private WeakRefNewPrimitiveNodeGen(RubyNode[] arguments) {
				// Takes the first array element as the child. A null or empty array leaves it
				// null.
				arguments0_ = (((arguments != null && 0 < arguments.length)) ? ((arguments[0])) : (null));
			}

			@Override
			public NodeCost getCost() {
				// There is a single path with no type checks, so the node reports monomorphic.
				return NodeCost.MONOMORPHIC;
			}

			@Override
			public Object execute(VirtualFrame frameValue) {
				Object arguments0Value_ = arguments0_.execute(frameValue);
				// weakRefNew receives the child's value as a plain Object, with no narrowing, so
				// this node has no unsupported-type path.
				return weakRefNew(arguments0Value_);
			}

			@Override
			public void executeVoid(VirtualFrame frameValue) {
				// Evaluates the child and the primitive, and drops the result.
				execute(frameValue);
			}

        }
    }

    @GeneratedBy(WeakRefPrimitiveNodes.WeakRefSetObjectPrimitiveNode.class)
    public static final class WeakRefSetObjectPrimitiveNodeFactory implements NodeFactory<WeakRefPrimitiveNodes.WeakRefSetObjectPrimitiveNode> {

        private WeakRefSetObjectPrimitiveNodeFactory() {
        }

        @Override
        public Class<WeakRefPrimitiveNodes.WeakRefSetObjectPrimitiveNode> getNodeClass() {
            return WeakRefPrimitiveNodes.WeakRefSetObjectPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children: the weak-reference object first, then the new target value.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }


        @Override
        public WeakRefPrimitiveNodes.WeakRefSetObjectPrimitiveNode createNode(Object... arguments) {
            // Same single-array rule. The array should hold both children, because each position
            // becomes one child.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }



        public static NodeFactory<WeakRefPrimitiveNodes.WeakRefSetObjectPrimitiveNode> getInstance() {
            // Built on the first request and then reused.
            if (weakRefSetObjectPrimitiveNodeFactoryInstance == null) {
                weakRefSetObjectPrimitiveNodeFactoryInstance = new WeakRefSetObjectPrimitiveNodeFactory();
            }
            return weakRefSetObjectPrimitiveNodeFactoryInstance;
        }

        private static WeakRefSetObjectPrimitiveNodeFactory weakRefSetObjectPrimitiveNodeFactoryInstance;

        public static WeakRefPrimitiveNodes.WeakRefSetObjectPrimitiveNode create(RubyNode[] arguments) {
            return new WeakRefSetObjectPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(WeakRefPrimitiveNodes.WeakRefSetObjectPrimitiveNode.class)
        public static final class WeakRefSetObjectPrimitiveNodeGen extends WeakRefPrimitiveNodes.WeakRefSetObjectPrimitiveNode {

			@Child private RubyNode arguments0_;
			@Child private RubyNode arguments1_;

			/**
			 * A compilation-final flag, which compiled code reads as a constant. It records
			 * whether the unsupported path has been taken, so invalidation happens only the first
			 * time.
			 */
			@CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

			private WeakRefSetObjectPrimitiveNodeGen(RubyNode[] arguments) {
				arguments0_ = (((arguments != null && 0 < arguments.length)) ? ((arguments[0])) : (null));
				// The second element becomes the value child. An array shorter than two leaves it
				// null.
				arguments1_ = (((arguments != null && 1 < arguments.length)) ? ((arguments[1])) : (null));
			}

			@Override
			public NodeCost getCost() {
				return NodeCost.MONOMORPHIC;
			}

			@Override
			public Object execute(VirtualFrame frameValue) {
				DynamicObject arguments0Value_;
				try {
					// Asks the child directly for a DynamicObject. If the child produces something
					// else, UnexpectedResultException carries the actual value.
					arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
				} catch (UnexpectedResultException ex) {
					// The second child is still evaluated, so the error can report both values.
					// The evaluation order then stays the same as on the normal path.
					Object arguments1Value = arguments1_.execute(frameValue);
					throw unsupported(ex.getResult(), arguments1Value);
				}
				Object arguments1Value_ = arguments1_.execute(frameValue);
				// Both values reach weakRefSetObject in argument order: the receiver object first,
				// then the new target.
				return weakRefSetObject(arguments0Value_, arguments1Value_);
			}

			@Override
			public void executeVoid(VirtualFrame frameValue) {
				execute(frameValue);
			}

            /**
             * On the first call this moves execution back to the interpreter, invalidates compiled
             * code, and sets the flag; later calls only build the exception. It returns the
             * exception rather than throwing it, so the caller writes throw unsupported(...) and
             * the compiler sees that control ends there.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception lists both child nodes and their values in argument order, for
                // example the non-object receiver first and the intended target second.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arguments0Value, arguments1Value);
            }

        }
    }

    @GeneratedBy(WeakRefPrimitiveNodes.WeakRefObjectPrimitiveNode.class)
    public static final class WeakRefObjectPrimitiveNodeFactory implements NodeFactory<WeakRefPrimitiveNodes.WeakRefObjectPrimitiveNode> {

        private WeakRefObjectPrimitiveNodeFactory() {
        }

        @Override
        public Class<WeakRefPrimitiveNodes.WeakRefObjectPrimitiveNode> getNodeClass() {
            return WeakRefPrimitiveNodes.WeakRefObjectPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child, which must evaluate to the weak-reference object.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }


        @Override
        public WeakRefPrimitiveNodes.WeakRefObjectPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                // Same single-array rule as the other two factories.
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }



        public static NodeFactory<WeakRefPrimitiveNodes.WeakRefObjectPrimitiveNode> getInstance() {
            // Built on the first request and then reused.
            if (weakRefObjectPrimitiveNodeFactoryInstance == null) {
                weakRefObjectPrimitiveNodeFactoryInstance = new WeakRefObjectPrimitiveNodeFactory();
            }
            return weakRefObjectPrimitiveNodeFactoryInstance;
        }

        private static WeakRefObjectPrimitiveNodeFactory weakRefObjectPrimitiveNodeFactoryInstance;

        public static WeakRefPrimitiveNodes.WeakRefObjectPrimitiveNode create(RubyNode[] arguments) {
            return new WeakRefObjectPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(WeakRefPrimitiveNodes.WeakRefObjectPrimitiveNode.class)
        public static final class WeakRefObjectPrimitiveNodeGen extends WeakRefPrimitiveNodes.WeakRefObjectPrimitiveNode {

			@Child private RubyNode arguments0_;

			@CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

			private WeakRefObjectPrimitiveNodeGen(RubyNode[] arguments) {
				// Only the first element is used as the child. A null or empty array leaves it
				// null.
				arguments0_ = (((arguments != null && 0 < arguments.length)) ? ((arguments[0])) : (null));
			}

			@Override
			public NodeCost getCost() {
				return NodeCost.MONOMORPHIC;
			}

			@Override
			public Object execute(VirtualFrame frameValue) {
				DynamicObject arguments0Value_;
				try {
					// Narrows the child's result to a DynamicObject. Any other result leaves
					// through UnexpectedResultException with the actual value.
					arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
				} catch (UnexpectedResultException ex) {
					// Only the one offending value is reported, because this node has no other
					// children.
					throw unsupported(ex.getResult());
				}
				// weakRefObject receives the object that holds the reference slot.
				return weakRefObject(arguments0Value_);
			}

			@Override
			public void executeVoid(VirtualFrame frameValue) {
				execute(frameValue);
			}

            /**
             * Same one-time invalidation as the setter node, but it reports a single child and
             * value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }
    }
}

package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {
	/**
	 * Each entry is the shared factory instance for one core method node of Module.
	 */
	public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
		return Arrays.asList(ContainsInstanceNodeFactory.getInstance(), IsSubclassOfNodeFactory.getInstance(),
				IsSubclassOfOrEqualToNodeFactory.getInstance(), IsSuperclassOfNodeFactory.getInstance(),
				IsSuperclassOfOrEqualToNodeFactory.getInstance(), CompareNodeFactory.getInstance(),
				AliasMethodNodeFactory.getInstance(), AncestorsNodeFactory.getInstance(),
				AppendFeaturesNodeFactory.getInstance(), AttrNodeFactory.getInstance(),
				AttrAccessorNodeFactory.getInstance(), AttrReaderNodeFactory.getInstance(),
				AttrWriterNodeFactory.getInstance(), AutoloadNodeFactory.getInstance(),
				AutoloadQueryNodeFactory.getInstance(), ClassEvalNodeFactory.getInstance(),
				ClassExecNodeFactory.getInstance(), ClassVariableDefinedNodeFactory.getInstance(),
				ClassVariableGetNodeFactory.getInstance(), ClassVariableSetNodeFactory.getInstance(),
				ClassVariablesNodeFactory.getInstance(), ConstantsNodeFactory.getInstance(),
				ConstDefinedNodeFactory.getInstance(), ConstGetNodeFactory.getInstance(),
				ConstMissingNodeFactory.getInstance(), ConstSetNodeFactory.getInstance(),
				DefineMethodNodeFactory.getInstance(), ExtendObjectNodeFactory.getInstance(),
				InitializeNodeFactory.getInstance(), InitializeCopyNodeFactory.getInstance(),
				IncludedNodeFactory.getInstance(), IncludedModulesNodeFactory.getInstance(),
				MethodDefinedNodeFactory.getInstance(), ModuleFunctionNodeFactory.getInstance(),
				NameNodeFactory.getInstance(), NestingNodeFactory.getInstance(), PublicNodeFactory.getInstance(),
				PublicClassMethodNodeFactory.getInstance(), PrivateNodeFactory.getInstance(),
				PrependFeaturesNodeFactory.getInstance(), PrivateClassMethodNodeFactory.getInstance(),
				PrivateMethodDefinedNodeFactory.getInstance(), ProtectedInstanceMethodsNodeFactory.getInstance(),
				ProtectedMethodDefinedNodeFactory.getInstance(), PrivateInstanceMethodsNodeFactory.getInstance(),
				PublicInstanceMethodNodeFactory.getInstance(), PublicInstanceMethodsNodeFactory.getInstance(),
				PublicMethodDefinedNodeFactory.getInstance(), InstanceMethodsNodeFactory.getInstance(),
				InstanceMethodNodeFactory.getInstance(), PrivateConstantNodeFactory.getInstance(),
				PublicConstantNodeFactory.getInstance(), ProtectedNodeFactory.getInstance(),
				RemoveClassVariableNodeFactory.getInstance(), RemoveConstNodeFactory.getInstance(),
				RemoveMethodNodeFactory.getInstance(), ToSNodeFactory.getInstance(),
				UndefMethodNodeFactory.getInstance(), AllocateNodeFactory.getInstance(),
				IsSingletonClassNodeFactory.getInstance());
	}

	@GeneratedBy(ModuleNodes.ContainsInstanceNode.class)
	public static final class ContainsInstanceNodeFactory extends NodeFactoryBase<ModuleNodes.ContainsInstanceNode> {
		private static ContainsInstanceNodeFactory containsInstanceNodeFactoryInstance;

		private ContainsInstanceNodeFactory() {
			// The second array gives the child node types and the third the only accepted
			// constructor signature, which is context, source section, then argument nodes.
			super(ModuleNodes.ContainsInstanceNode.class,
					new Class[] { RubyNode.class, RubyNode.class },
					new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
		}

		@Override
		public ModuleNodes.ContainsInstanceNode createNode(Object... arguments) {
			// Exactly three arguments are required. Each may be null, but a non-null argument of
			// the wrong type is rejected.
			if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
					&& (arguments[1] == null || arguments[1] instanceof SourceSection)
					&& (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
				return create((RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1],
						(RubyNode[]) (RubyNode[]) arguments[2]);
			}
			throw new IllegalArgumentException("Invalid create signature.");
		}

		/**
		 * The factory is created on first use and reused afterwards.
		 */
		public static NodeFactory<ModuleNodes.ContainsInstanceNode> getInstance() {
			if (containsInstanceNodeFactoryInstance == null)
				containsInstanceNodeFactoryInstance = new ModuleNodesFactory.ContainsInstanceNodeFactory();

			return containsInstanceNodeFactoryInstance;
		}

		public static ModuleNodes.ContainsInstanceNode create(RubyContext context,
				com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
			return new ModuleNodesFactory.ContainsInstanceNodeFactory.ContainsInstanceNodeGen(context, sourceSection,
					arguments);
		}

		@GeneratedBy(ModuleNodes.ContainsInstanceNode.class)
		public static final class ContainsInstanceNodeGen extends ModuleNodes.ContainsInstanceNode {
			@Node.Child
			private RubyNode arguments0_;
			@Node.Child
			private RubyNode arguments1_;

			private ContainsInstanceNodeGen(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection,
					RubyNode[] arguments) {
				super(context, sourceSection);

				{
					// A null or short argument array leaves the missing child null instead of
					// failing here.
					Object arguments0Arg = (arguments != null && 0 < arguments.length ? arguments[0] : null);
					this.arguments0_ = arguments0Arg == null ? null : (RubyNode) arguments0Arg;
					Object arguments1Arg = (arguments != null && 1 < arguments.length ? arguments[1] : null);
					this.arguments1_ = arguments1Arg == null ? null : (RubyNode) arguments1Arg;
				}
			}

			@com.oracle.truffle.api.CompilerDirectives.CompilationFinal
			private boolean seenUnsupported0;

			@Override
			public boolean executeBoolean(VirtualFrame frame) {
				{
					Object arguments0Value = null;
					Object arguments1Value = null;

					// Both operands are evaluated in order even when the first one fails its typed
					// execute, so the second operand's side effects still happen and the exception
					// carries both values.
					try {
						arguments0Value = ((RubyNode) this.arguments0_)
								.executeDynamicObject((VirtualFrame) frame);
					} catch (UnexpectedResultException ex) {
						// The second operand is executed here so the unsupported-operation report
						// can include the actual value of each argument.
						arguments1Value = ((RubyNode) this.arguments1_).execute((VirtualFrame) frame);
						throw unsupported((Object) ex.getResult(), (Object) arguments1Value);
					}

					arguments1Value = ((RubyNode) this.arguments1_).execute((VirtualFrame) frame);
					return containsInstance((DynamicObject) arguments0Value, (Object) arguments1Value);

				}

			}

			/**
			 * The boolean result is boxed for callers that use the generic execute.
			 */
			@Override
			public Object execute(VirtualFrame frame) {
				return this.executeBoolean((VirtualFrame) frame);
			}

			/**
			 * The result is discarded, but the operands and the check are still evaluated for
			 * their side effects.
			 */
			@Override
			public void executeVoid(VirtualFrame frame) {
				this.executeBoolean((VirtualFrame) frame);
				return;
			}

			private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
				// This flag is compilation-final. Only the first unsupported call invalidates
				// compiled code and returns to the interpreter, and later calls just build the
				// exception.
				if (!this.seenUnsupported0) {
					com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
					this.seenUnsupported0 = true;
				}

				return new UnsupportedSpecializationException(this,
						new Node[] { this.arguments0_, this.arguments1_ },
						new Object[] { arguments0Value, arguments1Value });
			}

			@Override
			public NodeCost getCost() {
				// There is a single specialization, and it takes a DynamicObject and any value, so
				// the node never becomes polymorphic.
				return NodeCost.MONOMORPHIC;
			}
		}
	}

	@GeneratedBy(ModuleNodes.IsSubclassOfNode.class)
	public static final class IsSubclassOfNodeFactory extends NodeFactoryBase<ModuleNodes.IsSubclassOfNode> {
		private static IsSubclassOfNodeFactory isSubclassOfNodeFactoryInstance;

		private IsSubclassOfNodeFactory() {
			super(ModuleNodes.IsSubclassOfNode.class,
					new Class[] { RubyNode.class, RubyNode.class },
					new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
		}

		@Override
		public ModuleNodes.IsSubclassOfNode createNode(Object... arguments) {
			if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
					&& (arguments[1] == null || arguments[1] instanceof SourceSection)
					&& (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
				return create((RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1],
						(RubyNode[]) (RubyNode[]) arguments[2]);
			}
			throw new IllegalArgumentException("Invalid create signature.");
		}

		public static NodeFactory<ModuleNodes.IsSubclassOfNode> getInstance() {
			if (isSubclassOfNodeFactoryInstance == null)
				isSubclassOfNodeFactoryInstance = new ModuleNodesFactory.IsSubclassOfNodeFactory();

			return isSubclassOfNodeFactoryInstance;
		}

		public static ModuleNodes.IsSubclassOfNode create(RubyContext context,
				com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
			return new ModuleNodesFactory.IsSubclassOfNodeFactory.IsSubclassOfNodeGen(context, sourceSection, arguments);
		}

		@GeneratedBy(ModuleNodes.IsSubclassOfNode.class)
		public static final class IsSubclassOfNodeGen extends ModuleNodes.IsSubclassOfNode implements SpecializedNode {
			@Node.Child
			private RubyNode arguments0_;
			@Node.Child
			private RubyNode arguments1_;
			@Node.Child
			private BaseNode_ specialization_;

			private IsSubclassOfNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
				super(context, sourceSection);
				arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
				arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
				specialization_ = UninitializedNode_.create(this);
			}

			/**
			 * Dispatches to the current head of the specialization chain, which may replace itself
			 * as new argument types are seen.
			 */
			@Override
			public Object executeIsSubclassOf(VirtualFrame frame, DynamicObject self, DynamicObject other) {
				return specialization_.execute1(frame, self, other);
			}

			@Override
			public Object execute(VirtualFrame frame) {
				return specialization_.execute0(frame);
			}

			@Override
			public void executeVoid(VirtualFrame frame) {
				specialization_.executeVoid(frame);
			}

			@Override
			public SpecializationNode getSpecializationNode() {
				return specialization_;
			}

			@Override
			public NodeCost getCost() {
				return specialization_.getNodeCost();
			}

			/**
			 * The specialization nodes keep their root in a plain field rather than a child, so
			 * after copying, updateRoot repoints them at the copy instead of the original node.
			 */
			@Override
			public Node deepCopy() {
				return SpecializationNode.updateRoot(super.deepCopy());
			}

			@GeneratedBy(ModuleNodes.IsSubclassOfNode.class)
			private abstract static class BaseNode_ extends SpecializationNode {
				@CompilerDirectives.CompilationFinal
				protected IsSubclassOfNodeGen root;

				/**
				 * Called when the root is replaced or copied, so that root always refers to the
				 * node that currently owns this specialization chain.
				 */
				protected final void setRoot(Node newRoot) {
					this.root = (IsSubclassOfNodeGen) newRoot;
				}

				/**
				 * Lists the operand nodes in argument order, matching value0 and value1.
				 */
				protected final Node[] getSuppliedChildren() {
					return new Node[] { root.arguments0_, root.arguments1_ };
				}

				BaseNode_(IsSubclassOfNodeGen root, int depth) {
					super(depth);
					this.root = root;
				}

				@Override
				public final Object acceptAndExecute(Frame frame, Object value0, Object value1) {
					return execute_((VirtualFrame) frame, value0, value1);
				}

				public abstract Object execute_(VirtualFrame frame, Object value0, Object value1);

				/**
				 * Used by executeIsSubclassOf, whose caller has already evaluated both operands,
				 * so the children are not executed again.
				 */
				public Object execute1(VirtualFrame frame, DynamicObject value0, DynamicObject value1) {
					return execute_(frame, value0, value1);
				}

				/**
				 * The children are executed in argument order before dispatch, which keeps Ruby's
				 * left-to-right evaluation.
				 */
				public Object execute0(VirtualFrame frame) {
					Object value0 = root.arguments0_.execute(frame);
					Object value1 = root.arguments1_.execute(frame);
					return execute_(frame, value0, value1);
				}

				public void executeVoid(VirtualFrame frame) {
					execute0(frame);
				}

				/**
				 * The guards on value1 are complementary, so any two DynamicObjects select exactly
				 * one of the two specializations. Returning null means no specialization accepts
				 * the values, for example when either operand is not a DynamicObject.
				 */
				@Override
				protected final SpecializationNode createNext(Frame frame, Object value0, Object value1) {
					if (value0 instanceof DynamicObject && value1 instanceof DynamicObject) {
						DynamicObject node = (DynamicObject) value1;
						if (RubyGuards.isRubyModule((DynamicObject) node)) {
							return ModuleNodesFactory.IsSubclassOfNodeFactory.IsSubclassOfNodeGen.IsSubclassOfNode_
									.create(root);
						}
						return ModuleNodesFactory.IsSubclassOfNodeFactory.IsSubclassOfNodeGen.IsSubclassOfOtherNode_
								.create(root);
					}
					return null;
				}

				@Override
				protected final SpecializationNode createPolymorphic() {
					return PolymorphicNode_.create(root);
				}

				protected final BaseNode_ getNext() {
					return (BaseNode_) next;
				}
			}

			@GeneratedBy(ModuleNodes.IsSubclassOfNode.class)
			private static final class UninitializedNode_ extends BaseNode_ {
				UninitializedNode_(IsSubclassOfNodeGen root) {
					// The uninitialized node sits at the end of the chain. Reaching it specializes
					// on the current values and inserts a matching node ahead of it.
					super(root, Integer.MAX_VALUE);
				}

				@Override
				public Object execute_(VirtualFrame frame, Object value0, Object value1) {
					return uninitialized(frame, value0, value1);
				}

				static BaseNode_ create(IsSubclassOfNodeGen root) {
					return new UninitializedNode_(root);
				}
			}

			@GeneratedBy(ModuleNodes.IsSubclassOfNode.class)
			private static final class PolymorphicNode_ extends BaseNode_ {
				PolymorphicNode_(IsSubclassOfNodeGen root) {
					// The polymorphic head has no behaviour of its own. It forwards to the first
					// specialization in the chain, and the merge override keeps it at the front
					// when new specializations are added.
					super(root, 0);
				}

				@Override
				public SpecializationNode merge(SpecializationNode polymorphicReplacement, Frame frame, Object value0,
						Object value1) {
					return polymorphicMerge(polymorphicReplacement,
							super.merge(polymorphicReplacement, frame, value0, value1));
				}

				@Override
				public Object execute_(VirtualFrame frame, Object value0, Object value1) {
					return getNext().execute_(frame, value0, value1);
				}

				static BaseNode_ create(IsSubclassOfNodeGen root) {
					return new PolymorphicNode_(root);
				}
			}

			@GeneratedBy(methodName = "isSubclassOf(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.IsSubclassOfNode.class)
			private static final class IsSubclassOfNode_ extends BaseNode_ {
				IsSubclassOfNode_(IsSubclassOfNodeGen root) {
					super(root, 1);
				}

				/**
				 * The parameter types are already DynamicObject, so only the module guard needs
				 * checking. A failing guard falls through to the next node in the chain instead of
				 * throwing.
				 */
				@Override
				public Object execute1(VirtualFrame frame, DynamicObject value0, DynamicObject value1) {
					if (RubyGuards.isRubyModule((DynamicObject) value1)) {
						return root.isSubclassOf(frame, value0, value1);
					} else {
						return getNext().execute1(frame, value0, value1);
					}
				}

				/**
				 * The generic path repeats the type checks before the guard. Values that do not
				 * match are passed down the chain and may reach the uninitialized node, which
				 * specializes again.
				 */
				@Override
				public Object execute_(VirtualFrame frame, Object value0, Object value1) {
					if (value0 instanceof DynamicObject && value1 instanceof DynamicObject) {
						DynamicObject value0_ = (DynamicObject) value0;
						DynamicObject value1_ = (DynamicObject) value1;
						if (RubyGuards.isRubyModule((DynamicObject) value1_)) {
							return root.isSubclassOf(frame, value0_, value1_);
						}
					}
					return getNext().execute_(frame, value0, value1);
				}

				static BaseNode_ create(IsSubclassOfNodeGen root) {
					return new IsSubclassOfNode_(root);
				}
			}

			@GeneratedBy(methodName = "isSubclassOfOther(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.IsSubclassOfNode.class)
			private static final class IsSubclassOfOtherNode_ extends BaseNode_ {
				IsSubclassOfOtherNode_(IsSubclassOfNodeGen root) {
					super(root, 2);
				}

				/**
				 * This is the inverse guard of IsSubclassOfNode_, and it covers any other object
				 * given as the second argument.
				 */
				@Override
				public Object execute1(VirtualFrame frame, DynamicObject value0, DynamicObject value1) {
					if (!RubyGuards.isRubyModule((DynamicObject) value1)) {
						return root.isSubclassOfOther(frame, value0, value1);
					} else {
						return getNext().execute1(frame, value0, value1);
					}
				}

				@Override
				public Object execute_(VirtualFrame frame, Object value0, Object value1) {
					if (value0 instanceof DynamicObject && value1 instanceof DynamicObject) {
						DynamicObject value0_ = (DynamicObject) value0;
						DynamicObject value1_ = (DynamicObject) value1;
						if (!RubyGuards.isRubyModule((DynamicObject) value1_)) {
							return root.isSubclassOfOther(frame, value0_, value1_);
						}
					}
					return getNext().execute_(frame, value0, value1);
				}

				static BaseNode_ create(IsSubclassOfNodeGen root) {
					return new IsSubclassOfOtherNode_(root);
				}
			}
		}
	}
}

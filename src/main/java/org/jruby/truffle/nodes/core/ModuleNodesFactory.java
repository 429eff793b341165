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
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.nodes.methods.CanBindMethodToModuleNode;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import com.oracle.truffle.api.utilities.ValueProfile;
import org.jruby.runtime.Visibility;
import org.jruby.truffle.nodes.core.ModuleNodes.AllocateNode;
import org.jruby.truffle.nodes.core.ModuleNodes.IsSingletonClassNode;
import org.jruby.truffle.nodes.core.ModuleNodes.SetMethodVisibilityNode;
import org.jruby.truffle.nodes.core.ModuleNodes.SetVisibilityNode;
import org.jruby.truffle.nodes.core.ModuleNodes.UndefMethodNode;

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

    @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
    public static final class IsSubclassOfOrEqualToNodeFactory extends NodeFactoryBase<ModuleNodes.IsSubclassOfOrEqualToNode> {

        private static IsSubclassOfOrEqualToNodeFactory isSubclassOfOrEqualToNodeFactoryInstance;

        private IsSubclassOfOrEqualToNodeFactory() {
            // Declares two child nodes of type RubyNode and one construction signature
            // (RubyContext, SourceSection, RubyNode[]). createNode accepts only arguments of that
            // shape.
            super(ModuleNodes.IsSubclassOfOrEqualToNode.class, new Class<?>[] {org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public ModuleNodes.IsSubclassOfOrEqualToNode createNode(Object... arguments) {
            // The array must have exactly three entries. Each entry may be null or of the declared
            // type, so a null context or source section passes this check. Any other shape throws
            // IllegalArgumentException.
            if ((arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])))
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.IsSubclassOfOrEqualToNode> getInstance() {
            // The factory is created on the first call and the same instance is returned after
            // that.
            if (isSubclassOfOrEqualToNodeFactoryInstance == null) {
                isSubclassOfOrEqualToNodeFactoryInstance = new IsSubclassOfOrEqualToNodeFactory();
            }
            return isSubclassOfOrEqualToNodeFactoryInstance;
        }

        public static ModuleNodes.IsSubclassOfOrEqualToNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IsSubclassOfOrEqualToNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
        public static final class IsSubclassOfOrEqualToNodeGen extends ModuleNodes.IsSubclassOfOrEqualToNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Node.Child private BaseNode_ specialization_;

            private IsSubclassOfOrEqualToNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short array leaves the missing child null. The typed
                // executeIsSubclassOfOrEqualTo entry never reads these children; only execute and
                // executeVoid evaluate them.
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                // Every node starts uninitialized. The first execution replaces this with a
                // specialization chosen from the actual argument values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeIsSubclassOfOrEqualTo(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                // The caller already has both values as DynamicObject, so this path skips child
                // evaluation and the instanceof checks.
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // A plain copy would keep its specialization chain pointing at the original node.
                // updateRoot rebinds each entry's root to the copy, through setRoot.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                /**
                 * Marked compilation-final so compiled code treats the owning node as a constant.
                 * It changes only through setRoot when a copy is rebound.
                 */
                @CompilerDirectives.CompilationFinal protected IsSubclassOfOrEqualToNodeGen root;

                BaseNode_(IsSubclassOfOrEqualToNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    // The order must match the child fields, arguments0_ first, because the
                    // specialization machinery pairs supplied children with values by position.
                    return new com.oracle.truffle.api.nodes.Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                public Object execute0(VirtualFrame frameValue) {
                    // The first child is evaluated before the second, so any side effects happen
                    // in that order.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but both children still run and the specialization
                    // chain can still be rewritten.
                    execute0(frameValue);
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both values must be DynamicObject, and only the second is tested with
                    // isRubyModule. The module case is checked first, and every other pair of
                    // DynamicObjects goes to the Other specialization. The two guards are
                    // complementary, so any pair of DynamicObjects is covered.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_))
                            return IsSubclassOfOrEqualToNode_.create(root);
                        return IsSubclassOfOrEqualToOtherNode_.create(root);
                    }
                    // Returning null means neither specialization accepts these values. For
                    // example, a non-DynamicObject receiver or argument matches nothing.
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    {
                        // Used once more than one specialization is active for this node. It
                        // becomes the head of the chain.
                        return PolymorphicNode_.create(root);
                    }
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IsSubclassOfOrEqualToNodeGen root) {
                    // Integer.MAX_VALUE keeps this entry after all real specializations. Reaching
                    // it means no active specialization accepted the values, so uninitialized()
                    // picks or adds one.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSubclassOfOrEqualToNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IsSubclassOfOrEqualToNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Combines the new specialization into the existing chain and keeps this node
                    // as the polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Carries no logic of its own. It passes the values down the chain to the
                    // first specialization whose guard accepts them.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSubclassOfOrEqualToNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "isSubclassOfOrEqualTo(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private static final class IsSubclassOfOrEqualToNode_ extends BaseNode_ {

                IsSubclassOfOrEqualToNode_(IsSubclassOfOrEqualToNodeGen root) {
                    // Depth 1 places this case ahead of the Other case at depth 2, the same order
                    // createNext tests them in.
                    super(root, 1);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // The guard is re-checked on every call, because a chain entry can see values
                    // different from the ones that created it. On failure the values fall through
                    // to the next entry.
                    if (RubyGuards.isRubyModule(arguments1Value)) {
                        return root.isSubclassOfOrEqualTo(frameValue, arguments0Value, arguments1Value);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This is the untyped path, so both instanceof checks are repeated before the
                    // module guard. A failure at any step continues down the chain, ending at the
                    // uninitialized entry.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_)) {
                            return root.isSubclassOfOrEqualTo(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSubclassOfOrEqualToNodeGen root) {
                    return new IsSubclassOfOrEqualToNode_(root);
                }

            }

            @GeneratedBy(methodName = "isSubclassOfOrEqualToOther(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private static final class IsSubclassOfOrEqualToOtherNode_ extends BaseNode_ {

                IsSubclassOfOrEqualToOtherNode_(IsSubclassOfOrEqualToNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // This is the inverse of the module guard. A module argument skips this entry
                    // and continues down the chain.
                    if (!RubyGuards.isRubyModule(arguments1Value)) {
                        return root.isSubclassOfOrEqualToOther(frameValue, arguments0Value, arguments1Value);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Applies only when the second value is a DynamicObject that is not a Ruby
                        // module.
                        if (!RubyGuards.isRubyModule(arguments1Value_)) {
                            return root.isSubclassOfOrEqualToOther(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSubclassOfOrEqualToNodeGen root) {
                    return new IsSubclassOfOrEqualToOtherNode_(root);
                }

            }

        }

    }

    /**
     * Has the same structure and dispatch as IsSubclassOfOrEqualToNodeFactory, but routes to
     * isSuperclassOf and isSuperclassOfOther.
     */
    @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
    public static final class IsSuperclassOfNodeFactory extends NodeFactoryBase<ModuleNodes.IsSuperclassOfNode> {

        private static IsSuperclassOfNodeFactory isSuperclassOfNodeFactoryInstance;

        private IsSuperclassOfNodeFactory() {
            super(ModuleNodes.IsSuperclassOfNode.class, new Class<?>[] {org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public ModuleNodes.IsSuperclassOfNode createNode(Object... arguments) {
            // Exactly three arguments are required, each null or of the declared type. Anything
            // else throws IllegalArgumentException.
            if ((arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])))
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.IsSuperclassOfNode> getInstance() {
            // Created on the first call and reused afterwards.
            if (isSuperclassOfNodeFactoryInstance == null) {
                isSuperclassOfNodeFactoryInstance = new IsSuperclassOfNodeFactory();
            }
            return isSuperclassOfNodeFactoryInstance;
        }

        public static ModuleNodes.IsSuperclassOfNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IsSuperclassOfNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
        public static final class IsSuperclassOfNodeGen extends ModuleNodes.IsSuperclassOfNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Node.Child private BaseNode_ specialization_;

            private IsSuperclassOfNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short array leaves the missing child null. Only execute and
                // executeVoid read the children.
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeIsSuperclassOf(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                // Typed entry: both values are already DynamicObject, so no children are
                // evaluated.
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // Rebinds the copied chain's root to the copy instead of the original node.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IsSuperclassOfNodeGen root;

                BaseNode_(IsSuperclassOfNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    // Must stay in child-field order, arguments0_ first.
                    return new com.oracle.truffle.api.nodes.Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                public Object execute0(VirtualFrame frameValue) {
                    // The receiver child runs before the argument child.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only the second value's module-ness picks the specialization. Any pair of
                    // DynamicObjects matches one of the two, and anything else yields null,
                    // meaning no match.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_))
                            return IsSuperclassOfNode_.create(root);
                        return IsSuperclassOfOtherNode_.create(root);
                    }
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    {
                        return PolymorphicNode_.create(root);
                    }
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IsSuperclassOfNodeGen root) {
                    // Stays last in the chain. Reaching it triggers specialization for the current
                    // values.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSuperclassOfNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IsSuperclassOfNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Keeps this node as the head while the new specialization is merged into the
                    // chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSuperclassOfNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "isSuperclassOf(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.IsSuperclassOfNode.class)
            private static final class IsSuperclassOfNode_ extends BaseNode_ {

                IsSuperclassOfNode_(IsSuperclassOfNodeGen root) {
                    // Tried before the Other case at depth 2.
                    super(root, 1);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // Falls through to the next entry when the second value is not a module.
                    if (RubyGuards.isRubyModule(arguments1Value)) {
                        return root.isSuperclassOf(frameValue, arguments0Value, arguments1Value);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // On the untyped path, a non-DynamicObject value or a non-module argument goes
                    // to the next entry.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_)) {
                            return root.isSuperclassOf(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSuperclassOfNodeGen root) {
                    return new IsSuperclassOfNode_(root);
                }

            }

            @GeneratedBy(methodName = "isSuperclassOfOther(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.IsSuperclassOfNode.class)
            private static final class IsSuperclassOfOtherNode_ extends BaseNode_ {

                IsSuperclassOfOtherNode_(IsSuperclassOfNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // The complement of the module guard. A module argument continues down the
                    // chain.
                    if (!RubyGuards.isRubyModule(arguments1Value)) {
                        return root.isSuperclassOfOther(frameValue, arguments0Value, arguments1Value);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (!RubyGuards.isRubyModule(arguments1Value_)) {
                            return root.isSuperclassOfOther(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSuperclassOfNodeGen root) {
                    return new IsSuperclassOfOtherNode_(root);
                }

            }

        }

    }

    @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
    public static final class IsSuperclassOfOrEqualToNodeFactory extends NodeFactoryBase<ModuleNodes.IsSuperclassOfOrEqualToNode> {

        private static IsSuperclassOfOrEqualToNodeFactory isSuperclassOfOrEqualToNodeFactoryInstance = null;

        private IsSuperclassOfOrEqualToNodeFactory() {
            // This declares two RubyNode children and a single constructor signature of
            // (RubyContext, SourceSection, RubyNode[]), which createNode checks against.
            super(ModuleNodes.IsSuperclassOfOrEqualToNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][]{new Class<?>[]{org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public ModuleNodes.IsSuperclassOfOrEqualToNode createNode(Object... arguments) {
            // Exactly three arguments are accepted: context, source section and child array. Each
            // may be null but must otherwise have the declared type, or IllegalArgumentException
            // is thrown.
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ModuleNodes.IsSuperclassOfOrEqualToNode> getInstance() {
            // The factory instance is created lazily on first request and reused after that.
            if (isSuperclassOfOrEqualToNodeFactoryInstance == null) {
                isSuperclassOfOrEqualToNodeFactoryInstance = new ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory();
            }
            return isSuperclassOfOrEqualToNodeFactoryInstance;
        }

        public static ModuleNodes.IsSuperclassOfOrEqualToNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
        public static final class IsSuperclassOfOrEqualToNodeGen extends ModuleNodes.IsSuperclassOfOrEqualToNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private IsSuperclassOfOrEqualToNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null array, or one with fewer than two elements, leaves the missing child
                // null. execute0 evaluates both children, so both must be present before this node
                // runs through execute.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length)) ? (arguments[0]) : null;
                this.arguments1_ = ((arguments != null) && (1 < arguments.length)) ? (arguments[1]) : null;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows whichever specialization chain is currently installed,
                // so it changes as the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeIsSuperclassOfOrEqualTo(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                // Callers that already hold two DynamicObjects enter here and bypass child
                // evaluation. The values still go through the module guards.
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied tree still holds specialization nodes whose root field names the
                // original. updateRoot points them at the copy, so a copy never runs its
                // original's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                /**
                 * The compiler treats this field as a constant, so it must change only through the
                 * constructor and setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root;
                BaseNode_(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
                @Override
                protected final void setRoot(Node root) {
                    this.root = (ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen) root;
                }
                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match the child order declared for the factory: first
                    // argument, then second.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }
                /**
                 * The frame is cast to VirtualFrame without a check, so callers must pass a
                 * VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }
                public Object execute0(VirtualFrame frameValue) {
                    // Both children are evaluated in order, the first argument before the second,
                    // before any guard is checked. Their side effects therefore happen even when
                    // no specialization matches.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }
                /**
                 * The result is discarded, but the children and the chosen specialization still
                 * run for their side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                    return;
                }
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // A new specialization is chosen only when both values are DynamicObject, and
                    // the choice depends only on whether the second one is a Ruby module. For
                    // example, (module A, module B) installs IsSuperclassOfOrEqualToNode_, while
                    // (module A, a DynamicObject that is not a module) installs
                    // IsSuperclassOfOrEqualToOtherNode_. Any other pair returns null, meaning no
                    // specialization matches.
                    if ((((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)))) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyModule(arguments1Value_))) {
                            return ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.IsSuperclassOfOrEqualToNode_.create(root);
                        } else {
                            return ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.IsSuperclassOfOrEqualToOtherNode_.create(root);
                        }
                    }
                    return null;
                }
                @Override
                protected final SpecializationNode createPolymorphic() {
                    return ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    // Integer.MAX_VALUE keeps this node ordered after every real specialization,
                    // so it is reached only when no installed guard matched. Reaching it triggers
                    // specialization for the current values.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    return new ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.UninitializedNode_(root);
                }

            }
            @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    // Index 0 places the polymorphic head before the specializations at indices 1
                    // and 2. It does no work itself and always passes the call along the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // New specializations are merged into the existing chain instead of replacing
                    // it, so both the module and non-module cases can stay installed together.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (getNext()).execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    return new ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "isSuperclassOfOrEqualTo(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private static final class IsSuperclassOfOrEqualToNode_ extends BaseNode_ {

                IsSuperclassOfOrEqualToNode_(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    // Index 1 orders the module case ahead of the non-module case at index 2. The
                    // two guards are exact opposites, so for a given pair of DynamicObjects at
                    // most one of them can match.
                    super(root, 1);
                }

                /**
                 * This typed entry receives values already known to be DynamicObject, so it only
                 * checks the module guard and skips the instanceof tests done in execute_.
                 */
                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    if ((RubyGuards.isRubyModule(arguments1Value))) {
                        return this.root.isSuperclassOfOrEqualTo(frameValue, arguments0Value, arguments1Value);
                    }
                    return (getNext()).execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyModule(arguments1Value_))) {
                            return this.root.isSuperclassOfOrEqualTo(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    // On a failed guard, the values fall through to the next node in the chain.
                    // That node is either the other specialization or the uninitialized tail,
                    // which specializes again.
                    return (getNext()).execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    return new ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.IsSuperclassOfOrEqualToNode_(root);
                }

            }
            @GeneratedBy(methodName = "isSuperclassOfOrEqualToOther(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private static final class IsSuperclassOfOrEqualToOtherNode_ extends BaseNode_ {

                IsSuperclassOfOrEqualToOtherNode_(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // The guard is the exact negation of the module specialization's guard.
                    // Changing one without the other would leave some pairs matched by both
                    // specializations or by neither.
                    if ((!(RubyGuards.isRubyModule(arguments1Value)))) {
                        return this.root.isSuperclassOfOrEqualToOther(frameValue, arguments0Value, arguments1Value);
                    }
                    return (getNext()).execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((!(RubyGuards.isRubyModule(arguments1Value_)))) {
                            return this.root.isSuperclassOfOrEqualToOther(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return (getNext()).execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    return new ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.IsSuperclassOfOrEqualToOtherNode_(root);
                }

            }
        }
    }
    @GeneratedBy(ModuleNodes.CompareNode.class)
    public static final class CompareNodeFactory extends NodeFactoryBase<ModuleNodes.CompareNode> {

        private static CompareNodeFactory compareNodeFactoryInstance = null;

        private CompareNodeFactory() {
            // This declares two RubyNode children and a single constructor signature of
            // (RubyContext, SourceSection, RubyNode[]), which createNode checks against.
            super(ModuleNodes.CompareNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][]{new Class<?>[]{org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public ModuleNodes.CompareNode createNode(Object... arguments) {
            // Exactly three arguments are accepted: context, source section and child array. Each
            // may be null but must otherwise have the declared type, or IllegalArgumentException
            // is thrown.
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ModuleNodes.CompareNode> getInstance() {
            // The factory instance is created lazily on first request and reused after that.
            if (compareNodeFactoryInstance == null) {
                compareNodeFactoryInstance = new ModuleNodesFactory.CompareNodeFactory();
            }
            return compareNodeFactoryInstance;
        }

        public static ModuleNodes.CompareNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CompareNodeFactory.CompareNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.CompareNode.class)
        public static final class CompareNodeGen extends ModuleNodes.CompareNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private CompareNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null array, or one with fewer than two elements, leaves the missing child
                // null. execute evaluates both children, so both must be present before this node
                // runs.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length)) ? (arguments[0]) : null;
                this.arguments1_ = ((arguments != null) && (1 < arguments.length)) ? (arguments[1]) : null;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // This node offers no typed entry point; every call evaluates both children first.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.CompareNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                /**
                 * The compiler treats this field as a constant, so it must change only through the
                 * constructor and setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root;
                BaseNode_(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
                @Override
                protected final void setRoot(Node root) {
                    this.root = (ModuleNodesFactory.CompareNodeFactory.CompareNodeGen) root;
                }
                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match the child order declared for the factory: first
                    // argument, then second.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }
                /**
                 * The frame is cast to VirtualFrame without a check, so callers must pass a
                 * VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);
                public Object execute(VirtualFrame frameValue) {
                    // Both children are evaluated in order, the first argument before the second,
                    // before any guard is checked.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }
                /**
                 * The result is discarded, but the children and the chosen specialization still
                 * run for their side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same choice as the superclass node: both values must be DynamicObject, and
                    // whether the second is a Ruby module picks between the compare and
                    // compareOther specializations. Any other pair returns null.
                    if ((((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)))) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyModule(arguments1Value_))) {
                            return ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.CompareNode_.create(root);
                        } else {
                            return ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.CompareOtherNode_.create(root);
                        }
                    }
                    return null;
                }
                @Override
                protected final SpecializationNode createPolymorphic() {
                    return ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            @GeneratedBy(ModuleNodes.CompareNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    return new ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.UninitializedNode_(root);
                }

            }
            @GeneratedBy(ModuleNodes.CompareNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // New specializations are merged into the existing chain instead of replacing
                    // it, so both the compare and compareOther cases can stay installed together.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (getNext()).execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    return new ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "compare(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.CompareNode.class)
            private static final class CompareNode_ extends BaseNode_ {

                CompareNode_(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyModule(arguments1Value_))) {
                            // Reached only for two DynamicObjects whose second value is a Ruby
                            // module.
                            return this.root.compare(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return (getNext()).execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    return new ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.CompareNode_(root);
                }

            }
            @GeneratedBy(methodName = "compareOther(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.CompareNode.class)
            private static final class CompareOtherNode_ extends BaseNode_ {

                CompareOtherNode_(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((!(RubyGuards.isRubyModule(arguments1Value_)))) {
                            // Reached only for two DynamicObjects whose second value is not a Ruby
                            // module.
                            return this.root.compareOther(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return (getNext()).execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    return new ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.CompareOtherNode_(root);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.AliasMethodNode.class)
    public static final class AliasMethodNodeFactory extends NodeFactoryBase<ModuleNodes.AliasMethodNode> {
        private static AliasMethodNodeFactory aliasMethodNodeFactoryInstance;

        private AliasMethodNodeFactory() {
            // The first array lists the types of the three execution children (module, new name,
            // old name). The second lists the single accepted constructor signature, which
            // createNode must match argument for argument.
            super(ModuleNodes.AliasMethodNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class,
                    RubyNode.class}});
        }

        @Override
        public ModuleNodes.AliasMethodNode createNode(Object... arguments) {
            // The call needs exactly five arguments. A null in any position passes because it only
            // has to be null or an instance of the expected type, so nulls reach create unchanged.
            // Any other count or type ends in IllegalArgumentException.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode)
                    && (arguments[3] == null || arguments[3] instanceof RubyNode)
                    && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2],
                        (RubyNode) arguments[3], (RubyNode) arguments[4]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.AliasMethodNode> getInstance() {
            // The factory is created lazily on the first call and the same instance is returned
            // from then on.
            if (aliasMethodNodeFactoryInstance == null) {
                aliasMethodNodeFactoryInstance = new AliasMethodNodeFactory();
            }
            return aliasMethodNodeFactoryInstance;
        }

        public static ModuleNodes.AliasMethodNode create(RubyContext context, SourceSection sourceSection,
                RubyNode module, RubyNode newName, RubyNode oldName) {
            return new AliasMethodNodeGen(context, sourceSection, module, newName, oldName);
        }

        @GeneratedBy(ModuleNodes.AliasMethodNode.class)
        public static final class AliasMethodNodeGen extends ModuleNodes.AliasMethodNode {
            /**
             * Children are evaluated in the declared order: module, newName, oldName. Reordering
             * these fields or the execute steps would change the order of side effects.
             */
            @Node.Child
            private RubyNode module_;
            @Node.Child
            private RubyNode newName_;
            @Node.Child
            private RubyNode oldName_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AliasMethodNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module,
                    RubyNode newName, RubyNode oldName) {
                super(context, sourceSection);
                module_ = module;
                // The stored children are whatever the coerce methods return, not the nodes passed
                // in. execute then requires those stored children to yield a String.
                newName_ = coerceNewNameToString(newName);
                oldName_ = coerceOldNameToString(oldName);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The module must evaluate to a DynamicObject and both names to String. If any step
             * fails, the later children still run once, so every argument's side effects happen
             * before the exception.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both name children are evaluated here even though the module already failed.
                    // The exception then reports all three values in child order.
                    Object newNameValue = newName_.execute(frameValue);
                    Object oldNameValue = oldName_.execute(frameValue);
                    throw unsupported(ex.getResult(), newNameValue, oldNameValue);
                }
                String newNameValue_;
                try {
                    newNameValue_ = expectString(newName_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    Object oldNameValue = oldName_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), oldNameValue);
                }
                String oldNameValue_;
                try {
                    oldNameValue_ = expectString(oldName_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // Nothing is left to evaluate, so the two values already converted are passed
                    // on together with the rejected one.
                    throw unsupported(moduleValue_, newNameValue_, ex.getResult());
                }
                return aliasMethod(moduleValue_, newNameValue_, oldNameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * This is the shared failure path. The Node[] and Object[] arrays line up by position,
             * so the exception pairs each child with the value it produced.
             */
            private UnsupportedSpecializationException unsupported(Object moduleValue, Object newNameValue,
                    Object oldNameValue) {
                // The flag is compilation-final. Only the first failure invalidates compiled code
                // and returns to the interpreter. Once the flag is true, compiled code no longer
                // contains this branch.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{module_, newName_, oldName_},
                        new Object[]{moduleValue, newNameValue, oldNameValue});
            }

            /**
             * Only actual String instances are accepted. Any other value, including null, raises
             * UnexpectedResultException with that value as its result.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                }
                throw new UnexpectedResultException(value);
            }
        }
    }

    @GeneratedBy(ModuleNodes.AncestorsNode.class)
    public static final class AncestorsNodeFactory extends NodeFactoryBase<ModuleNodes.AncestorsNode> {
        private static AncestorsNodeFactory ancestorsNodeFactoryInstance;

        private AncestorsNodeFactory() {
            // There is one execution child, but the constructor takes a RubyNode array. Only
            // element 0 of that array is ever used.
            super(ModuleNodes.AncestorsNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.AncestorsNode createNode(Object... arguments) {
            // The third argument must be a RubyNode[] or null. A lone RubyNode is rejected with
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1],
                        (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.AncestorsNode> getInstance() {
            if (ancestorsNodeFactoryInstance == null) {
                ancestorsNodeFactoryInstance = new AncestorsNodeFactory();
            }
            return ancestorsNodeFactoryInstance;
        }

        public static ModuleNodes.AncestorsNode create(RubyContext context, SourceSection sourceSection,
                RubyNode[] arguments) {
            return new AncestorsNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.AncestorsNode.class)
        public static final class AncestorsNodeGen extends ModuleNodes.AncestorsNode {
            @Node.Child
            private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AncestorsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty array leaves this child null. Extra elements beyond the first
                // are ignored.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The argument must evaluate to a DynamicObject. No further guard is applied
                    // before ancestors is called.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return ancestors(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_},
                        new Object[]{arguments0Value});
            }
        }
    }

    @GeneratedBy(ModuleNodes.AppendFeaturesNode.class)
    public static final class AppendFeaturesNodeFactory extends NodeFactoryBase<ModuleNodes.AppendFeaturesNode> {
        private static AppendFeaturesNodeFactory appendFeaturesNodeFactoryInstance;

        private AppendFeaturesNodeFactory() {
            // There are two execution children, both taken from one RubyNode array of the
            // constructor.
            super(ModuleNodes.AppendFeaturesNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.AppendFeaturesNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1],
                        (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.AppendFeaturesNode> getInstance() {
            if (appendFeaturesNodeFactoryInstance == null) {
                appendFeaturesNodeFactoryInstance = new AppendFeaturesNodeFactory();
            }
            return appendFeaturesNodeFactoryInstance;
        }

        public static ModuleNodes.AppendFeaturesNode create(RubyContext context, SourceSection sourceSection,
                RubyNode[] arguments) {
            return new AppendFeaturesNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.AppendFeaturesNode.class)
        public static final class AppendFeaturesNodeGen extends ModuleNodes.AppendFeaturesNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AppendFeaturesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Each child is taken from the array only if the array is long enough. A missing
                // position leaves that child null. For example, a one-element array sets
                // arguments0_ and leaves arguments1_ null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second argument is still evaluated before the exception is thrown, so
                    // both values are reported.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Both arguments must be DynamicObjects, and the second must also pass
                // RubyGuards.isRubyModule. A DynamicObject that is not a module takes the same
                // unsupported path as a wrong Java type.
                if (RubyGuards.isRubyModule(arguments1Value_)) {
                    return appendFeatures(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_, arguments1_},
                        new Object[]{arguments0Value, arguments1Value});
            }
        }
    }

    @GeneratedBy(ModuleNodes.GenerateAccessorNode.class)
    public static final class GenerateAccessorNodeGen extends ModuleNodes.GenerateAccessorNode {
        @Node.Child
        private RubyNode module_;
        @Node.Child
        private RubyNode name_;
        @CompilerDirectives.CompilationFinal
        private boolean seenUnsupported0;

        private GenerateAccessorNodeGen(RubyContext context, SourceSection sourceSection, boolean isGetter,
                RubyNode module, RubyNode name) {
            super(context, sourceSection, isGetter);
            module_ = module;
            name_ = name;
        }

        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Callers that already hold the values use this entry point. It skips the child nodes and
         * performs no type check at all, so nameValue may be any object.
         */
        @Override
        public DynamicObject executeGenerateAccessor(VirtualFrame frameValue, DynamicObject moduleValue,
                Object nameValue) {
            return generateAccessor(frameValue, moduleValue, nameValue);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            DynamicObject moduleValue_;
            try {
                // Only the module is type-checked. The name is passed on as whatever object its
                // child yields.
                moduleValue_ = module_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The name child is still evaluated after the module fails, so its side effects
                // happen and its value appears in the exception.
                Object nameValue = name_.execute(frameValue);
                throw unsupported(ex.getResult(), nameValue);
            }
            // This is never guarded, because generateAccessor accepts the name as Object.
            Object nameValue_ = name_.execute(frameValue);
            return generateAccessor(frameValue, moduleValue_, nameValue_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[]{module_, name_},
                    new Object[]{moduleValue, nameValue});
        }

        /**
         * isGetter is fixed when the node is built and cannot change afterwards. Building a getter
         * and a setter needs two separate nodes.
         */
        public static ModuleNodes.GenerateAccessorNode create(RubyContext context, SourceSection sourceSection,
                boolean isGetter, RubyNode module, RubyNode name) {
            return new GenerateAccessorNodeGen(context, sourceSection, isGetter, module, name);
        }
    }

    @GeneratedBy(ModuleNodes.AttrNode.class)
    public static final class AttrNodeFactory extends NodeFactoryBase<ModuleNodes.AttrNode> {
        private static AttrNodeFactory attrNodeFactoryInstance;

        private AttrNodeFactory() {
            super(ModuleNodes.AttrNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.AttrNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1],
                        (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.AttrNode> getInstance() {
            if (attrNodeFactoryInstance == null) {
                attrNodeFactoryInstance = new AttrNodeFactory();
            }
            return attrNodeFactoryInstance;
        }

        public static ModuleNodes.AttrNode create(RubyContext context, SourceSection sourceSection,
                RubyNode[] arguments) {
            return new AttrNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.AttrNode.class)
        public static final class AttrNodeGen extends ModuleNodes.AttrNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AttrNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Same layout as AppendFeatures: element 0 is the module and element 1 supplies
                // the names. Missing elements become null children.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The names child is still run when the module fails, keeping evaluation order
                    // and the reported values complete.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    // The names must arrive as an Object[] through executeObjectArray. Any other
                    // result is reported as unsupported together with the module that was already
                    // evaluated.
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // The frame is passed through because attr takes it as its first argument.
                return attr(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_, arguments1_},
                        new Object[]{arguments0Value, arguments1Value});
            }
        }
    }

    @GeneratedBy(ModuleNodes.AttrAccessorNode.class)
    public static final class AttrAccessorNodeFactory extends NodeFactoryBase<ModuleNodes.AttrAccessorNode> {
        private static AttrAccessorNodeFactory attrAccessorNodeFactoryInstance;

        private AttrAccessorNodeFactory() {
            super(ModuleNodes.AttrAccessorNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.AttrAccessorNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1],
                        (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.AttrAccessorNode> getInstance() {
            if (attrAccessorNodeFactoryInstance == null) {
                attrAccessorNodeFactoryInstance = new AttrAccessorNodeFactory();
            }
            return attrAccessorNodeFactoryInstance;
        }

        public static ModuleNodes.AttrAccessorNode create(RubyContext context, SourceSection sourceSection,
                RubyNode[] arguments) {
            return new AttrAccessorNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.AttrAccessorNode.class)
        public static final class AttrAccessorNodeGen extends ModuleNodes.AttrAccessorNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AttrAccessorNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // The children are wired exactly as in AttrNodeGen: element 0 is the module,
                // element 1 is the names array.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    // The second child must produce an Object[]. A single name that is not wrapped
                    // in an array fails here.
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // The frame is passed on unchanged along with the module and the names array.
                return attrAccessor(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_, arguments1_},
                        new Object[]{arguments0Value, arguments1Value});
            }
        }
    }

    @GeneratedBy(ModuleNodes.AttrReaderNode.class)
    public static final class AttrReaderNodeFactory extends NodeFactoryBase<ModuleNodes.AttrReaderNode> {

        private static AttrReaderNodeFactory attrReaderNodeFactoryInstance;

        private AttrReaderNodeFactory() {
            // Two RubyNode child types match arguments0_ and arguments1_. The single constructor
            // signature is the one createNode checks.
            super(ModuleNodes.AttrReaderNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ModuleNodes.AttrReaderNode createNode(Object... arguments) {
            // Exactly three arguments are accepted. Each may be null or must have the declared
            // type; any other count or type raises IllegalArgumentException rather than
            // ClassCastException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created on the first call and the same one is returned afterwards.
         */
        public static NodeFactory<ModuleNodes.AttrReaderNode> getInstance() {
            if (attrReaderNodeFactoryInstance == null) {
                attrReaderNodeFactoryInstance = new AttrReaderNodeFactory();
            }
            return attrReaderNodeFactoryInstance;
        }

        public static ModuleNodes.AttrReaderNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AttrReaderNodeGen(context, sourceSection, arguments);
        }


        @GeneratedBy(ModuleNodes.AttrReaderNode.class)
        public static final class AttrReaderNodeGen extends ModuleNodes.AttrReaderNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AttrReaderNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or too short array leaves the child null. execute dereferences both
                // children, so both must be supplied.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Only one specialization exists and the node never rewrites itself, so the cost
                // is fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // If the first child cannot produce a DynamicObject, its value comes back
                    // inside the exception and is reported rather than lost.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated even though the first gave no
                    // DynamicObject. Its side effects therefore always run, in left-to-right
                    // order, and the exception reports both values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    // arguments1_ must yield an Object[]; anything else is reported together with
                    // the already computed receiver.
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return attrReader(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is dropped, but all children and attrReader still run, so side
                // effects match execute.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // seenUnsupported0 is compilation-final, so compiled code may treat it as a
                // constant. The first failure leaves compiled code and invalidates it before
                // flipping the flag. Later failures skip this, so a call site that keeps failing
                // does not deoptimize again and again.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Children and values are listed in the same order, so each reported value lines
                // up with the child that produced it.
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { arguments0Value, arguments1Value });
            }
        }
    }

    @GeneratedBy(ModuleNodes.AttrWriterNode.class)
    public static final class AttrWriterNodeFactory extends NodeFactoryBase<ModuleNodes.AttrWriterNode> {

        private static AttrWriterNodeFactory attrWriterNodeFactoryInstance;

        private AttrWriterNodeFactory() {
            super(ModuleNodes.AttrWriterNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ModuleNodes.AttrWriterNode createNode(Object... arguments) {
            // Same check as in AttrReaderNodeFactory: three arguments, each null or of the
            // declared type.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.AttrWriterNode> getInstance() {
            if (attrWriterNodeFactoryInstance == null) {
                attrWriterNodeFactoryInstance = new AttrWriterNodeFactory();
            }
            return attrWriterNodeFactoryInstance;
        }

        public static ModuleNodes.AttrWriterNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AttrWriterNodeGen(context, sourceSection, arguments);
        }


        @GeneratedBy(ModuleNodes.AttrWriterNode.class)
        public static final class AttrWriterNodeGen extends ModuleNodes.AttrWriterNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AttrWriterNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Same evaluation order as the reader: the first child, then the second, which
                    // is evaluated even when the first fails.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return attrWriter(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // Same one-time invalidation as in the reader node.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { arguments0Value, arguments1Value });
            }
        }
    }

    @GeneratedBy(ModuleNodes.AutoloadNode.class)
    public static final class AutoloadNodeFactory extends NodeFactoryBase<ModuleNodes.AutoloadNode> {

        private static AutoloadNodeFactory autoloadNodeFactoryInstance;

        private AutoloadNodeFactory() {
            // Three child types match module_, name_ and filename_; the constructor takes them as
            // separate nodes rather than an array.
            super(ModuleNodes.AutoloadNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class } });
        }

        @Override
        public ModuleNodes.AutoloadNode createNode(Object... arguments) {
            // Five arguments are needed, matching the separate module, name and filename children
            // of this node.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.AutoloadNode> getInstance() {
            if (autoloadNodeFactoryInstance == null) {
                autoloadNodeFactoryInstance = new AutoloadNodeFactory();
            }
            return autoloadNodeFactoryInstance;
        }

        public static ModuleNodes.AutoloadNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode filename) {
            return new AutoloadNodeGen(context, sourceSection, module, name, filename);
        }


        @GeneratedBy(ModuleNodes.AutoloadNode.class)
        public static final class AutoloadNodeGen extends ModuleNodes.AutoloadNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;
            @Child private RubyNode filename_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AutoloadNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode filename) {
                super(context, sourceSection);
                this.module_ = module;
                // name and filename are wrapped in coercion nodes before being stored as children.
                // execute then sees coerced values: name must come back as a Java String and
                // filename as a DynamicObject.
                this.name_ = coerceNameToString(name);
                this.filename_ = coerceFilenameToPath(filename);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both remaining children are evaluated before throwing. This keeps the
                    // module, name, filename order and their side effects the same on the failing
                    // path as on the normal one.
                    Object nameValue = name_.execute(frameValue);
                    Object filenameValue = filename_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, filenameValue);
                }
                String nameValue_;
                try {
                    // expectString turns a non-String name into UnexpectedResultException carrying
                    // the value, so it can be reported.
                    nameValue_ = expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    Object filenameValue = filename_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), filenameValue);
                }
                DynamicObject filenameValue_;
                try {
                    filenameValue_ = filename_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, nameValue_, ex.getResult());
                }
                // Only a filename that passes isRubyString reaches autoload. Any other
                // DynamicObject falls through to the unsupported exception below.
                if (RubyGuards.isRubyString(filenameValue_)) {
                    return autoload(moduleValue_, nameValue_, filenameValue_);
                }
                throw unsupported(moduleValue_, nameValue_, filenameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object filenameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Values are listed as module, name, filename, matching the order of the child
                // nodes.
                return new UnsupportedSpecializationException(this, new Node[] { this.module_, this.name_, this.filename_ }, new Object[] { moduleValue, nameValue, filenameValue });
            }

            /**
             * The failing value travels in the exception so the caller can put it in the
             * unsupported report.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
    public static final class AutoloadQueryNodeFactory extends NodeFactoryBase<ModuleNodes.AutoloadQueryNode> {

        private static AutoloadQueryNodeFactory autoloadQueryNodeFactoryInstance;

        private AutoloadQueryNodeFactory() {
            super(ModuleNodes.AutoloadQueryNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ModuleNodes.AutoloadQueryNode createNode(Object... arguments) {
            // Three arguments, each null or of the declared type, as for the attribute factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.AutoloadQueryNode> getInstance() {
            if (autoloadQueryNodeFactoryInstance == null) {
                autoloadQueryNodeFactoryInstance = new AutoloadQueryNodeFactory();
            }
            return autoloadQueryNodeFactoryInstance;
        }

        public static ModuleNodes.AutoloadQueryNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AutoloadQueryNodeGen(context, sourceSection, arguments);
        }


        @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
        public static final class AutoloadQueryNodeGen extends ModuleNodes.AutoloadQueryNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private AutoloadQueryNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Same rule as above: arguments[0] and arguments[1] must be present for execute to
                // work.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The node starts uninitialized. The first execute builds a specialization from
                // the actual argument values through createNext and rewrites this chain.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows whichever node currently heads the chain, so it
                // changes as the chain is rewritten.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain copy would leave the copied specialization nodes pointing at the
                // original node through root. updateRoot repoints them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }


            @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * root is compilation-final and reassigned only through setRoot, when the chain is
                 * attached to a different AutoloadQueryNodeGen.
                 */
                @CompilerDirectives.CompilationFinal protected AutoloadQueryNodeGen root;

                BaseNode_(AutoloadQueryNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AutoloadQueryNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // These are the children whose values feed acceptAndExecute and createNext.
                    // The order must match arguments0Value then arguments1Value.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The incoming Frame is cast to VirtualFrame; callers must pass the frame of
                    // the executing call.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Both children are evaluated once, left to right, before any specialization
                    // sees them. A fall-through down the chain reuses the same values without
                    // evaluating again.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The symbol case is tested before the string case, so a value matching both
                    // would take autoloadQuerySymbol. Both cases need two DynamicObjects.
                    if (((arguments0Value instanceof DynamicObject)) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubySymbol(arguments1Value_)) {
                            return AutoloadQuerySymbolNode_.create(this.root);
                        }
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return AutoloadQueryStringNode_.create(this.root);
                        }
                    }
                    // null means no case fits these values, so no specialization is added for
                    // them.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Once a second distinct case is needed, a polymorphic node is put at the head
                    // of the chain.
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }


            @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AutoloadQueryNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain. The
                    // symbol (1) and string (2) nodes sort before it, and the polymorphic node (0)
                    // sits at the head.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }


            @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AutoloadQueryNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging in polymorphic mode first appends the new case through the base
                    // merge, then lets polymorphicMerge settle the resulting chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head does no work itself; it hands the values to the first
                    // specialized node behind it.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }


            @GeneratedBy(methodName = "autoloadQuerySymbol(DynamicObject, DynamicObject)", value = ModuleNodes.AutoloadQueryNode.class)
            private static final class AutoloadQuerySymbolNode_ extends BaseNode_ {

                AutoloadQuerySymbolNode_(AutoloadQueryNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guards are checked again on every call, because the chain may hold
                    // several cases. A value that no longer fits is passed to the next node rather
                    // than rejected here.
                    if (((arguments0Value instanceof DynamicObject)) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubySymbol(arguments1Value_)) {
                            return this.root.autoloadQuerySymbol(arguments0Value_, arguments1Value_);
                        }
                    }
                    // When this case does not apply, the values go to the next node in the chain
                    // unchanged.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new AutoloadQuerySymbolNode_(root);
                }
            }


            @GeneratedBy(methodName = "autoloadQueryString(DynamicObject, DynamicObject)", value = ModuleNodes.AutoloadQueryNode.class)
            private static final class AutoloadQueryStringNode_ extends BaseNode_ {

                AutoloadQueryStringNode_(AutoloadQueryNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.autoloadQueryString(arguments0Value_, arguments1Value_);
                        }
                    }
                    // A non-string second argument goes to the next node, which may be the
                    // uninitialized node that adds a new case.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new AutoloadQueryStringNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ClassEvalNode.class)
    public static final class ClassEvalNodeFactory extends NodeFactoryBase<ModuleNodes.ClassEvalNode> {

        private ClassEvalNodeFactory() {
            // Five child types are declared, but the only constructor signature takes one
            // RubyNode[].
            super(ModuleNodes.ClassEvalNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ModuleNodes.ClassEvalNode createNode(Object... arguments) {
            // Exactly three arguments are required. Each may be null or of the expected type;
            // anything else raises IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static ModuleNodes.ClassEvalNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ClassEvalNodeGen(context, sourceSection, arguments);
        }

        private static ClassEvalNodeFactory classEvalNodeFactoryInstance;

        /**
         * The instance is created on the first call and returned on later calls.
         */
        public static NodeFactory<ModuleNodes.ClassEvalNode> getInstance() {
            if (classEvalNodeFactoryInstance == null) {
                classEvalNodeFactoryInstance = new ModuleNodesFactory.ClassEvalNodeFactory();
            }
            return classEvalNodeFactoryInstance;
        }

        @GeneratedBy(ModuleNodes.ClassEvalNode.class)
        public static final class ClassEvalNodeGen extends ModuleNodes.ClassEvalNode implements
                SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            /**
             * Holds the observed type of the fourth argument. Null means it has not run yet,
             * int.class means it produced an Integer, and Object.class means the generic path is
             * used. Compiled code treats the field as a constant.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @Node.Child private BaseNode_ specialization_;

            private ClassEvalNodeGen(RubyContext context, SourceSection sourceSection, RubyNode arguments[]) {
                super(context, sourceSection);
                // Any index beyond the supplied array, or a null array, leaves that child null.
                // For example, a three-element array sets arguments3_ and arguments4_ to null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                // The chain starts uninitialized, so the first execution chooses a specialization
                // from the actual values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reported is that of the current specialization chain.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy shares no specialization state with the original. updateRoot re-points
                // each node's root, through setRoot, at the copied ClassEvalNodeGen.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.ClassEvalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Every specialization reads children and the arguments3 type through this field.
                 * It changes only through setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected ClassEvalNodeGen root;

                BaseNode_(ClassEvalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ClassEvalNodeGen) root;
                }

                /**
                 * The order matches the argument index, 0 through 4.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_, this.root.arguments2_, this.root.arguments3_, this.root.arguments4_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    return execute_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = null;
                    Object arguments1Value_ = null;
                    Object arguments2Value_ = null;
                    Object arguments3Value_ = null;
                    Object arguments4Value_ = null;
                    // Children are evaluated left to right, each once. The fourth goes through
                    // executeArguments3_ so its observed type is tracked.
                    arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    arguments3Value_ = this.executeArguments3_(frameValue);
                    arguments4Value_ = this.root.arguments4_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                /**
                 * The value is discarded, but all children are still evaluated.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the specialization for the current argument values. Checks run in order
                 * and the first match wins. A string with nothing else provided reaches ClassEval0
                 * before the broader ClassEval3, and two strings reach ClassEval1 before
                 * ClassEval4. A null result means no specialization accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    if ((arguments0Value_ instanceof DynamicObject)) {
                        if ((arguments4Value_ instanceof NotProvided)) {
                            if ((arguments1Value_ instanceof DynamicObject)) {
                                DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                                if ((arguments3Value_ instanceof NotProvided)) {
                                    if (((arguments2Value_ instanceof NotProvided)) && (RubyGuards.isRubyString(arguments1Value__))) {
                                        return ClassEval0Node_.create(root);
                                    } else if (((arguments2Value_ instanceof DynamicObject))) {
                                        DynamicObject arguments2Value__ = (DynamicObject) arguments2Value_;
                                        if ((RubyGuards.isRubyString(arguments1Value__)) && (RubyGuards.isRubyString(arguments2Value__))) {
                                            return ClassEval1Node_.create(root);
                                        }
                                    }
                                }
                                // This is also reached when arguments3 is NotProvided but the
                                // two-string checks above failed. isImplicitInteger then decides
                                // whether ClassEval2 applies.
                                if (((arguments2Value_ instanceof DynamicObject))) {
                                    DynamicObject arguments2Value__ = (DynamicObject) arguments2Value_;
                                    if ((RubyTypesGen.isImplicitInteger(arguments3Value_))) {
                                        if ((RubyGuards.isRubyString(arguments1Value__)) && (RubyGuards.isRubyString(arguments2Value__))) {
                                            // The value is passed on so the new node can record
                                            // its implicit integer source type.
                                            return ClassEval2Node_.create(root, arguments3Value_);
                                        }
                                    }
                                }
                            }
                            // Here arguments1 only has to be provided, not a string. This catches
                            // values that the string-only checks above did not match.
                            if ((arguments3Value_ instanceof NotProvided)) {
                                if (((arguments2Value_ instanceof NotProvided)) && (RubyGuards.wasProvided(arguments1Value_))) {
                                    return ClassEval3Node_.create(root);
                                } else if (((arguments1Value_ instanceof DynamicObject))) {
                                    DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                                    if ((RubyGuards.isRubyString(arguments1Value__)) && (RubyGuards.wasProvided(arguments2Value_))) {
                                        return ClassEval4Node_.create(root);
                                    }
                                }
                            }
                        }
                        // This is also reached when arguments0 is a DynamicObject but arguments4
                        // is not NotProvided. These branches require both arguments2 and
                        // arguments3 to be NotProvided.
                        if (((arguments2Value_ instanceof NotProvided)) && ((arguments3Value_ instanceof NotProvided))) {
                            if ((arguments1Value_ instanceof NotProvided)) {
                                if ((arguments4Value_ instanceof DynamicObject)) {
                                    return ClassEval5Node_.create(root);
                                } else if ((arguments4Value_ instanceof NotProvided)) {
                                    return ClassEval6Node_.create(root);
                                }
                            }
                            // This is reached both when arguments1 was provided and when the
                            // NotProvided branch above found arguments4 to be neither type.
                            // wasProvided rejects the second case.
                            if (((arguments4Value_ instanceof DynamicObject))) {
                                if ((RubyGuards.wasProvided(arguments1Value_))) {
                                    return ClassEval7Node_.create(root);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the fourth child according to the type recorded in arguments3Type_.
                 * When nothing is recorded yet, it leaves compiled code, runs the generic execute
                 * and records int.class if the value was an Integer, otherwise Object.class. The
                 * finally block records a type even when the child throws; in that case the type
                 * stays Object.class.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = this.root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return this.root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            // The type is about to be recorded for the first time, so compiled
                            // code that assumed the old state is invalidated before the field
                            // changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments3_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments3Type_ = _type;
                            }
                        } else {
                            return this.root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(ModuleNodes.ClassEvalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ClassEvalNodeGen arguments) {
                    // The uninitialized node gets the largest possible index, the polymorphic node
                    // gets 0, and specializations get 1 to 4. SpecializationNode uses the index to
                    // order the chain, so this node always sits at its end.
                    super(arguments, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                        // When no earlier node accepts the values, this call specializes using
                        // createNext and then executes with the same values.
                        return this.uninitialized(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                static BaseNode_ create(ClassEvalNodeGen arguments) {
                    return new UninitializedNode_(arguments);
                }

            }

            @GeneratedBy(ModuleNodes.ClassEvalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ClassEvalNodeGen arguments) {
                    super(arguments, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    // The plain merge result is folded into the polymorphic chain, so a new
                    // specialization is added next to existing ones rather than replacing them.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    // This node only delegates. The actual guard checks are done by the
                    // specialization nodes that follow it.
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                static BaseNode_ create(ClassEvalNodeGen arguments) {
                    return new PolymorphicNode_(arguments);
                }
            }

            @GeneratedBy(methodName = "classEval(DynamicObject, DynamicObject, NotProvided, NotProvided, NotProvided)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval0Node_ extends BaseNode_ {

                ClassEval0Node_(ClassEvalNodeGen arguments) {
                    super(arguments, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    // The node runs only when every type and guard matches. Otherwise the
                    // unchanged values pass to the next node, so a miss here never loses a call.
                    if ((((arguments0Value_ instanceof DynamicObject)) && ((arguments1Value_ instanceof DynamicObject)) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof NotProvided) && (arguments4Value_ instanceof NotProvided))) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                        NotProvided arguments2Value__ = (NotProvided) arguments2Value_;
                        NotProvided arguments3Value__ = (NotProvided) arguments3Value_;
                        NotProvided arguments4Value__ = (NotProvided) arguments4Value_;
                        if ((RubyGuards.isRubyString(arguments1Value__))) {
                            return this.root.classEval(arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                static BaseNode_ create(ClassEvalNodeGen arguments) {
                    return new ClassEval0Node_(arguments);
                }
            }

            @GeneratedBy(methodName = "classEval(DynamicObject, DynamicObject, DynamicObject, NotProvided, NotProvided)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval1Node_ extends BaseNode_ {

                ClassEval1Node_(ClassEvalNodeGen arguments) {
                    super(arguments, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    if ((((arguments0Value_ instanceof DynamicObject)) && ((arguments1Value_ instanceof DynamicObject)) && ((arguments2Value_ instanceof DynamicObject)) && (arguments3Value_ instanceof NotProvided) && (arguments4Value_ instanceof NotProvided))) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                        DynamicObject arguments2Value__ = (DynamicObject) arguments2Value_;
                        NotProvided arguments3Value__ = (NotProvided) arguments3Value_;
                        NotProvided arguments4Value__ = (NotProvided) arguments4Value_;
                        if ((RubyGuards.isRubyString(arguments1Value__)) && (RubyGuards.isRubyString(arguments2Value__))) {
                            return this.root.classEval(arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                static BaseNode_ create(ClassEvalNodeGen arguments) {
                    return new ClassEval1Node_(arguments);
                }
            }

            @GeneratedBy(methodName = "classEval(DynamicObject, DynamicObject, DynamicObject, int, NotProvided)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval2Node_ extends BaseNode_ {

                private final Class<?> arguments3ImplicitType;

                ClassEval2Node_(ClassEvalNodeGen arguments, Object arguments3Value) {
                    super(arguments, 3);
                    // Records which implicit source type produced the integer when this node was
                    // created. Later calls accept only values of that same source type.
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this class that were built from different implicit source types
                    // are not considered the same, so both can exist in the chain.
                    return super.isSame(other) && this.arguments3ImplicitType == ((ClassEval2Node_) other).arguments3ImplicitType;
                }

                /**
                 * This is the typed fast path for this specialization. If any child returns an
                 * unexpected type, the remaining children are still evaluated in their usual
                 * order, and all five values go to the next node. Each child therefore runs
                 * exactly once per call, whichever path is taken.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value_ = root.arguments1_.execute(frameValue);
                        Object arguments2Value_ = root.arguments2_.execute(frameValue);
                        Object arguments3Value_ = this.executeArguments3_(frameValue);
                        Object arguments4Value_ = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value_ = root.arguments2_.execute(frameValue);
                        Object arguments3Value_ = this.executeArguments3_(frameValue);
                        Object arguments4Value_ = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value_ = this.executeArguments3_(frameValue);
                        Object arguments4Value_ = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value_, arguments4Value_);
                    }
                    int arguments3Value_;
                    try {
                        // If the recorded source type is int, the integer is read directly.
                        // Otherwise the value goes through the shared fourth-argument path and is
                        // converted with the implicit cast chosen at creation. A failed conversion
                        // takes the same fallback as a failed read.
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = this.executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value_ = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value_);
                    }
                    NotProvided arguments4Value_;
                    try {
                        arguments4Value_ = this.root.arguments4_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // The typed values failed the string guards. They are handed on, boxed as
                    // Objects, so later nodes can try them.
                    if ((RubyGuards.isRubyString(arguments1Value_)) && (RubyGuards.isRubyString(arguments2Value_))) {
                            return this.root.classEval(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    if ((((arguments0Value_ instanceof DynamicObject)) && ((arguments1Value_ instanceof DynamicObject)) && ((arguments2Value_ instanceof DynamicObject)) && (RubyTypesGen.isImplicitInteger(arguments3Value_, this.arguments3ImplicitType)) && (arguments4Value_ instanceof NotProvided))) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                        DynamicObject arguments2Value__ = (DynamicObject) arguments2Value_;
                        int arguments3Value__ = RubyTypesGen.asImplicitInteger(arguments3Value_, this.arguments3ImplicitType);
                        NotProvided arguments4Value__ = (NotProvided) arguments4Value_;
                        if ((RubyGuards.isRubyString(arguments1Value__)) && (RubyGuards.isRubyString(arguments2Value__))) {
                            return this.root.classEval(arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                static BaseNode_ create(ClassEvalNodeGen arguments, Object arguments3Value) {
                    return new ClassEval2Node_(arguments, arguments3Value);
                }
            }

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, Object, NotProvided, NotProvided, NotProvided)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval3Node_ extends BaseNode_ {

                ClassEval3Node_(ClassEvalNodeGen arguments) {
                    super(arguments, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    // arguments1 is not type checked here, only required to be provided. This
                    // specialization also receives the frame.
                    if ((((arguments0Value_ instanceof DynamicObject)) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof NotProvided) && (arguments4Value_ instanceof NotProvided))) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        NotProvided arguments2Value__ = (NotProvided) arguments2Value_;
                        NotProvided arguments3Value__ = (NotProvided) arguments3Value_;
                        NotProvided arguments4Value__ = (NotProvided) arguments4Value_;
                        if ((RubyGuards.wasProvided(arguments1Value_))) {
                            return this.root.classEval(frameValue, arguments0Value__, arguments1Value_, arguments2Value__, arguments3Value__, arguments4Value__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                static BaseNode_ create(ClassEvalNodeGen arguments) {
                    return new ClassEval3Node_(arguments);
                }
            }

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, DynamicObject, Object, NotProvided, NotProvided)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval4Node_ extends BaseNode_ {

                ClassEval4Node_(ClassEvalNodeGen root) {
                    // The number fixes this node's place among its sibling specializations and
                    // must differ from theirs. ClassEval4 to ClassEval7 use 5 to 8.
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (arguments3Value instanceof NotProvided) {
                                NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                                if (arguments4Value instanceof NotProvided) {
                                    NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                                    // The call is made only when arguments1 is a Ruby string and
                                    // RubyGuards.wasProvided accepts arguments2. If either guard
                                    // fails after all the type checks pass, the values still go to
                                    // the next node in the chain.
                                    if ((RubyGuards.isRubyString(arguments1Value_)) && (RubyGuards.wasProvided(arguments2Value))) {
                                        return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value, arguments3Value_, arguments4Value_);
                                    }
                                }
                            }
                        }
                    }
                    // Any failed type check or guard hands all five raw values to the next
                    // specialization, unchanged.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new ClassEval4Node_(root);
                }
            }

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, NotProvided, NotProvided, NotProvided, DynamicObject)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval5Node_ extends BaseNode_ {

                ClassEval5Node_(ClassEvalNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof NotProvided) {
                            NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                            if (arguments2Value instanceof NotProvided) {
                                NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                                if (arguments3Value instanceof NotProvided) {
                                    NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                                    if (arguments4Value instanceof DynamicObject) {
                                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                                        return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new ClassEval5Node_(root);
                }
            }

            @GeneratedBy(methodName = "classEval(DynamicObject, NotProvided, NotProvided, NotProvided, NotProvided)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval6Node_ extends BaseNode_ {

                ClassEval6Node_(ClassEvalNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof NotProvided) {
                            NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                            if (arguments2Value instanceof NotProvided) {
                                NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                                if (arguments3Value instanceof NotProvided) {
                                    NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                                    if (arguments4Value instanceof NotProvided) {
                                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                                        // This overload of classEval takes no frame, so the frame
                                        // is only passed on when falling through.
                                        return root.classEval(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new ClassEval6Node_(root);
                }
            }

            @GeneratedBy(methodName = "classEval(DynamicObject, Object, NotProvided, NotProvided, DynamicObject)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval7Node_ extends BaseNode_ {

                ClassEval7Node_(ClassEvalNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments2Value instanceof NotProvided) {
                            NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                            if (arguments3Value instanceof NotProvided) {
                                NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                                if (arguments4Value instanceof DynamicObject) {
                                    DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                                    // Here arguments1 is typed Object, so this guard is the only
                                    // filter on it. The call is made only when
                                    // RubyGuards.wasProvided accepts it.
                                    if ((RubyGuards.wasProvided(arguments1Value))) {
                                        return root.classEval(arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_, arguments4Value_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new ClassEval7Node_(root);
                }
            }

        }
    }
    @GeneratedBy(ModuleNodes.ClassExecNode.class)
    public static final class ClassExecNodeFactory extends NodeFactoryBase<ModuleNodes.ClassExecNode> {

        private static ModuleNodesFactory.ClassExecNodeFactory classExecNodeFactoryInstance;

        private ClassExecNodeFactory() {
            super(ModuleNodes.ClassExecNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.ClassExecNode createNode(Object... arguments) {
            // Exactly three arguments are required. Each may be null or an instance of the
            // expected type, and nulls are passed through to create.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ClassExecNode> getInstance() {
            // The factory is built on the first call and the same instance is returned afterwards.
            if (classExecNodeFactoryInstance == null) {
                classExecNodeFactoryInstance = new ClassExecNodeFactory();
            }
            return classExecNodeFactoryInstance;
        }

        public static ModuleNodes.ClassExecNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ClassExecNodeFactory.ClassExecNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.ClassExecNode.class)
        public static final class ClassExecNodeGen extends ModuleNodes.ClassExecNode implements
                SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ specialization_;

            private ClassExecNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short arguments array does not throw. Each child at or beyond its
                // length is left null.
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                this.arguments2_ = (arguments != null && 2 < arguments.length ? arguments[2] : null);
                // Every new node starts uninitialized. The first execution installs a real
                // specialization.
                this.specialization_ = ClassExecNodeFactory.ClassExecNodeGen.UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Cost follows the current chain, so it changes as specializations are added.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object executeClassExec(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, DynamicObject arguments2Value) {
                // Callers supply the three values directly, so the child nodes are not evaluated
                // on this path.
                return this.specialization_.execute1(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied node's specialization chain must refer to the copy, not the original,
                // so the copy is passed through updateRoot. setRoot below is where the root is
                // rebound.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.ClassExecNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat root as a constant.
                 */
                @CompilerDirectives.CompilationFinal protected ClassExecNodeFactory.ClassExecNodeGen root;

                BaseNode_(ClassExecNodeFactory.ClassExecNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ClassExecNodeFactory.ClassExecNodeGen) root;
                }

                /**
                 * The order must match arguments0_, arguments1_, arguments2_, the same order
                 * execute0 evaluates them in.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, DynamicObject arguments2Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public Object execute0(VirtualFrame frameValue) {
                    // Children are evaluated strictly in order 0, 1, 2, so their side effects
                    // happen left to right. A null child, left by a short arguments array, fails
                    // here.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Children and the specialization still run for their side effects. Only the
                    // result is dropped.
                    execute0(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Types seen at first execution choose the specialization. If arguments0 is a
                    // DynamicObject and arguments1 an Object[], a DynamicObject third argument
                    // picks ClassExec0 and NotProvided picks ClassExec1. Any other combination
                    // returns null.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        if (arguments2Value instanceof DynamicObject) {
                            return ClassExec0Node_.create(root);
                        } else if (arguments2Value instanceof NotProvided) {
                            return ClassExec1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ getNext() {
                    return (ClassExecNodeFactory.ClassExecNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.ClassExecNode.class)
            private static final class UninitializedNode_ extends ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ {

                UninitializedNode_(ClassExecNodeFactory.ClassExecNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the tail of the chain. Any
                    // values no earlier node accepts reach it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Values nothing else accepted come here. uninitialized decides from them
                    // which specialization to add, then produces the result.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ create(ClassExecNodeFactory.ClassExecNodeGen root) {
                    return new ClassExecNodeFactory.ClassExecNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.ClassExecNode.class)
            private static final class PolymorphicNode_ extends ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ {

                PolymorphicNode_(ClassExecNodeFactory.ClassExecNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of every concrete specialization.
                    // Those use 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The merge result from the base class is passed through polymorphicMerge, so
                    // adding a new specialization keeps this node at the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ create(ClassExecNodeFactory.ClassExecNodeGen root) {
                    return new ClassExecNodeFactory.ClassExecNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "classExec(VirtualFrame, DynamicObject, Object[], DynamicObject)", value = ModuleNodes.ClassExecNode.class)
            private static final class ClassExec0Node_ extends ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ {

                ClassExec0Node_(ClassExecNodeFactory.ClassExecNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, DynamicObject arguments2Value) {
                    return root.classExec(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof Object[]) {
                            Object[] arguments1Value_ = (Object[]) (Object[]) arguments1Value;
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                return root.classExec(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    // The next node in the chain gets the values when the third one is not a
                    // DynamicObject. It may be ClassExec1, the polymorphic node or the
                    // uninitialized node.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ create(ClassExecNodeFactory.ClassExecNodeGen root) {
                    return new ClassExecNodeFactory.ClassExecNodeGen.ClassExec0Node_(root);
                }
            }

            @GeneratedBy(methodName = "classExec(VirtualFrame, DynamicObject, Object[], NotProvided)", value = ModuleNodes.ClassExecNode.class)
            private static final class ClassExec1Node_ extends ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ {

                ClassExec1Node_(ClassExecNodeFactory.ClassExecNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof Object[]) {
                            Object[] arguments1Value_ = (Object[]) (Object[]) arguments1Value;
                            if (arguments2Value instanceof NotProvided) {
                                NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                                return root.classExec(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ create(ClassExecNodeFactory.ClassExecNodeGen root) {
                    return new ClassExecNodeFactory.ClassExecNodeGen.ClassExec1Node_(root);
                }
            }

        }
    }
    @GeneratedBy(ModuleNodes.ClassVariableDefinedNode.class)
    public static final class ClassVariableDefinedNodeFactory extends NodeFactoryBase<ModuleNodes.ClassVariableDefinedNode> {

        private static ModuleNodesFactory.ClassVariableDefinedNodeFactory classVariableDefinedNodeFactoryInstance;

        private ClassVariableDefinedNodeFactory() {
            super(ModuleNodes.ClassVariableDefinedNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.ClassVariableDefinedNode createNode(Object... arguments) {
            // Exactly four arguments are required. Each may be null or of the expected type, in
            // the order context, sourceSection, module, name.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ClassVariableDefinedNode> getInstance() {
            if (classVariableDefinedNodeFactoryInstance == null) {
                classVariableDefinedNodeFactoryInstance = new ClassVariableDefinedNodeFactory();
            }
            return classVariableDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariableDefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new ClassVariableDefinedNodeFactory.ClassVariableDefinedNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.ClassVariableDefinedNode.class)
        public static final class ClassVariableDefinedNodeGen extends ModuleNodes.ClassVariableDefinedNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariableDefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child stored is whatever coerceToString returns for the given node, so
                // expectString below checks that node's output.
                this.name_ = coerceToString(name);
            }

            public NodeCost getCost() {
                // There is one fixed path with no specialization chain, so the cost is always
                // MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean result is boxed when called through the generic execute.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The module is evaluated first. When it is not a DynamicObject, the name
                    // child is still evaluated so both values appear in the exception.
                    Object nameValue = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    nameValue_ = ModuleNodesFactory.ClassVariableDefinedNodeFactory.ClassVariableDefinedNodeGen.expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // The module succeeded, but the name did not produce a String. The exception
                    // gets the already evaluated module and the name's actual result.
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return isClassVariableDefinedString(moduleValue_, nameValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    // Only the first unsupported case invalidates compiled code and returns to the
                    // interpreter. After the flag is set, later failures just throw.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Children and values are listed in the same order, module then name.
                return new UnsupportedSpecializationException(this, new Node[]{this.module_, this.name_}, new Object[]{moduleValue, nameValue});
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                // Only actual String instances pass. Any other value, including null, raises
                // UnexpectedResultException with no conversion.
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

        }
    }

    @GeneratedBy(ModuleNodes.ClassVariableGetNode.class)
    public static final class ClassVariableGetNodeFactory extends NodeFactoryBase<ModuleNodes.ClassVariableGetNode> {

        private static ClassVariableGetNodeFactory classVariableGetNodeFactoryInstance;

        @Override
        public ModuleNodes.ClassVariableGetNode createNode(Object... arguments) {
            // The argument count must match exactly, and each slot may be null or an instance of
            // the declared type. Anything else is rejected rather than cast.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory instance is created on first request and then reused for all later calls.
         */
        public static NodeFactory<ModuleNodes.ClassVariableGetNode> getInstance() {
            if (classVariableGetNodeFactoryInstance == null) {
                classVariableGetNodeFactoryInstance = new ClassVariableGetNodeFactory();
            }
            return classVariableGetNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariableGetNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new ClassVariableGetNodeGen(context, sourceSection, module, name);
        }

        private ClassVariableGetNodeFactory() {
            // The first array lists the child types the node executes. The second holds the single
            // accepted constructor signature, which createNode checks against.
            super(ModuleNodes.ClassVariableGetNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @GeneratedBy(ModuleNodes.ClassVariableGetNode.class)
        public static final class ClassVariableGetNodeGen extends ModuleNodes.ClassVariableGetNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariableGetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child is wrapped so that its result is converted to a String before
                // this node sees it.
                this.name_ = coerceToString(name);
            }

            /**
             * There is only one specialization, so the node reports a single cost and never
             * rewrites itself.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object nameValue = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    // The name child was wrapped by coerceToString at construction, but the result
                    // is still checked here. A non-String result raises the unsupported exception
                    // instead of a ClassCastException.
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return getClassVariable(moduleValue_, nameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The flag is compilation-final, so compiled code treats it as a constant. The first
             * failure leaves compiled code and invalidates it. Later failures skip the transfer
             * and only build the exception, which reports both children with the values they
             * produced.
             */
            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.module_, this.name_}, new Object[]{moduleValue, nameValue});
            }

            /**
             * Carries the offending value in the exception so the caller can report what the child
             * actually returned.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ClassVariableSetNode.class)
    public static final class ClassVariableSetNodeFactory extends NodeFactoryBase<ModuleNodes.ClassVariableSetNode> {

        private static ClassVariableSetNodeFactory classVariableSetNodeFactoryInstance;

        @Override
        public ModuleNodes.ClassVariableSetNode createNode(Object... arguments) {
            // Five slots: context, source section, then the module, name and value children in
            // that order.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ClassVariableSetNode> getInstance() {
            if (classVariableSetNodeFactoryInstance == null) {
                classVariableSetNodeFactoryInstance = new ClassVariableSetNodeFactory();
            }
            return classVariableSetNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariableSetNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode value) {
            return new ClassVariableSetNodeGen(context, sourceSection, module, name, value);
        }

        private ClassVariableSetNodeFactory() {
            // Three children are executed: module, name and value. The one constructor signature
            // adds context and source section in front.
            super(ModuleNodes.ClassVariableSetNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @GeneratedBy(ModuleNodes.ClassVariableSetNode.class)
        public static final class ClassVariableSetNodeGen extends ModuleNodes.ClassVariableSetNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode value_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariableSetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode value) {
                super(context, sourceSection);
                this.module_ = module;
                // Only the name is coerced. Module and value are stored as given.
                this.name_ = coerceToString(name);
                this.value_ = value;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both remaining children run before the failure is reported, so the name and
                    // value expressions keep their side effects even when the module is wrong.
                    Object nameValue = this.name_.execute(frameValue);
                    Object valueValue = this.value_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, valueValue);
                }
                String nameValue_;
                try {
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // Even when the name check fails, the value child is evaluated so that all
                    // three operands appear in the exception.
                    Object valueValue = this.value_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), valueValue);
                }
                // The value is evaluated last, only after module and name have passed their
                // checks. An exception from either check therefore happens after every child has
                // run exactly once.
                Object valueValue_ = this.value_.execute(frameValue);
                return setClassVariable(moduleValue_, nameValue_, valueValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object valueValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.module_, this.name_, this.value_}, new Object[]{moduleValue, nameValue, valueValue});
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ClassVariablesNode.class)
    public static final class ClassVariablesNodeFactory extends NodeFactoryBase<ModuleNodes.ClassVariablesNode> {

        private static ClassVariablesNodeFactory classVariablesNodeFactoryInstance;

        @Override
        public ModuleNodes.ClassVariablesNode createNode(Object... arguments) {
            // The third slot must be a RubyNode array rather than separate children. The node uses
            // only its first element.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ClassVariablesNode> getInstance() {
            if (classVariablesNodeFactoryInstance == null) {
                classVariablesNodeFactoryInstance = new ClassVariablesNodeFactory();
            }
            return classVariablesNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariablesNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ClassVariablesNodeGen(context, sourceSection, arguments);
        }

        private ClassVariablesNodeFactory() {
            // A single child type is executed even though the constructor takes an array.
            super(ModuleNodes.ClassVariablesNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @GeneratedBy(ModuleNodes.ClassVariablesNode.class)
        public static final class ClassVariablesNodeGen extends ModuleNodes.ClassVariablesNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariablesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element becomes a child. Extra elements are ignored, and a null
                // or empty array leaves the child unset.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // There is no fallback type for the receiver. Any non-DynamicObject result
                    // fails with the unsupported exception.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return getClassVariables(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    @GeneratedBy(ModuleNodes.ConstantsNode.class)
    public static final class ConstantsNodeFactory extends NodeFactoryBase<ModuleNodes.ConstantsNode> {

        private static ConstantsNodeFactory constantsNodeFactoryInstance;

        @Override
        public ModuleNodes.ConstantsNode createNode(Object... arguments) {
            // The slots are context, source section, module child and inherit child.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ConstantsNode> getInstance() {
            if (constantsNodeFactoryInstance == null) {
                constantsNodeFactoryInstance = new ConstantsNodeFactory();
            }
            return constantsNodeFactoryInstance;
        }

        public static ModuleNodes.ConstantsNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode inherit) {
            return new ConstantsNodeGen(context, sourceSection, module, inherit);
        }

        private ConstantsNodeFactory() {
            // Two children are executed, module then inherit.
            super(ModuleNodes.ConstantsNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @GeneratedBy(ModuleNodes.ConstantsNode.class)
        public static final class ConstantsNodeGen extends ModuleNodes.ConstantsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode inherit_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstantsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode inherit) {
                super(context, sourceSection);
                this.module_ = module;
                // The inherit child is wrapped by coerceToBoolean, so executeBoolean below
                // normally gets a boolean. If it still does not, the resulting
                // UnexpectedResultException is reported as unsupported.
                this.inherit_ = coerceToBoolean(inherit);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both the generic and the void entry points route through the typed one, so the
                // child evaluation order is defined in one place.
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The inherit child still runs when the module is wrong, so its side effects
                    // and value are part of the failure report.
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(ex.getResult(), inheritValue);
                }
                boolean inheritValue_;
                try {
                    // The boolean fast path is used so that no boxed value is created for the
                    // flag.
                    inheritValue_ = this.inherit_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return constants(moduleValue_, inheritValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object inheritValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.module_, this.inherit_}, new Object[]{moduleValue, inheritValue});
            }
        }
    }

    @GeneratedBy(ModuleNodes.ConstDefinedNode.class)
    public static final class ConstDefinedNodeFactory extends NodeFactoryBase<ModuleNodes.ConstDefinedNode> {

        private static ConstDefinedNodeFactory constDefinedNodeFactoryInstance;

        @Override
        public ModuleNodes.ConstDefinedNode createNode(Object... arguments) {
            // The slots are context, source section, then the module, name and inherit children.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ConstDefinedNode> getInstance() {
            if (constDefinedNodeFactoryInstance == null) {
                constDefinedNodeFactoryInstance = new ConstDefinedNodeFactory();
            }
            return constDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.ConstDefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode inherit) {
            return new ConstDefinedNodeGen(context, sourceSection, module, name, inherit);
        }

        private ConstDefinedNodeFactory() {
            super(ModuleNodes.ConstDefinedNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @GeneratedBy(ModuleNodes.ConstDefinedNode.class)
        public static final class ConstDefinedNodeGen extends ModuleNodes.ConstDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode inherit_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstDefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode inherit) {
                super(context, sourceSection);
                this.module_ = module;
                // Name and inherit are each wrapped so that their results arrive already converted
                // to String and boolean.
                this.name_ = coerceToString(name);
                this.inherit_ = coerceToBoolean(inherit);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean from executeBoolean is boxed here for callers that use the generic
                // entry point.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            /**
             * This typed entry point returns the primitive result. The generic execute and
             * executeVoid both delegate here.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both later children are evaluated before the failure is thrown, keeping
                    // evaluation order module, name, inherit on every path.
                    Object nameValue = this.name_.execute(frameValue);
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, inheritValue);
                }
                String nameValue_;
                try {
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), inheritValue);
                }
                boolean inheritValue_;
                try {
                    inheritValue_ = this.inherit_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // By this point module and name have passed their checks, so the exception
                    // records them as typed values alongside the raw inherit result.
                    throw unsupported(moduleValue_, nameValue_, ex.getResult());
                }
                return isConstDefined(moduleValue_, nameValue_, inheritValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object inheritValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.module_, this.name_, this.inherit_}, new Object[]{moduleValue, nameValue, inheritValue});
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ConstGetNode.class)
    public static final class ConstGetNodeFactory extends NodeFactoryBase<ModuleNodes.ConstGetNode> {
        @GeneratedBy(ModuleNodes.ConstGetNode.class)
        public static final class ConstGetNodeGen extends ModuleNodes.ConstGetNode implements SpecializedNode {

            @GeneratedBy(ModuleNodes.ConstGetNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final Node[] getSuppliedChildren() {
                    // Same order as the evaluation in execute: module, name, inherit.
                    return new Node[] {root.module_, root.name_, root.inherit_};
                }

                public final Object acceptAndExecute(Frame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    return this.execute_((VirtualFrame) frameValue, moduleValue, nameValue, inheritValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue);

                public Object execute(VirtualFrame frameValue) {
                    Object moduleValue_ = root.module_.execute(frameValue);
                    Object nameValue_ = root.name_.execute(frameValue);
                    // Inherit goes through executeInherit_ so the remembered result type applies.
                    // Module and name are always run generically here.
                    Object inheritValue_ = this.executeInherit_(frameValue);
                    return this.execute_(frameValue, moduleValue_, nameValue_, inheritValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Compilation-final, because compiled code treats it as constant. It must only
                 * change through setRoot, when a tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected ConstGetNodeGen root;

                BaseNode_(ConstGetNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Lets a copied chain point at its new owner. Without it, the specializations
                 * would keep reading the children of the node they were copied from.
                 */
                protected final void setRoot(Node root) {
                    this.root = (ConstGetNodeGen) root;
                }

                protected final SpecializationNode createNext(Frame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    // Guards are checked in this order and the first match wins. The five cases do
                    // not overlap: symbols split on inherit, unscoped strings split on inherit,
                    // and scoped strings ignore inherit. For example, inherit false with a symbol
                    // name picks GetConstantNoInheritNode_.
                    if (moduleValue instanceof DynamicObject && nameValue instanceof DynamicObject && inheritValue instanceof Boolean) {
                        DynamicObject nameValue_ = (DynamicObject) nameValue;
                        boolean inheritValue_ = (boolean) inheritValue;
                        if (inheritValue_ && RubyGuards.isRubySymbol(nameValue_)) {
                            return GetConstantNode_.create(root);
                        } else if (!inheritValue_ && RubyGuards.isRubySymbol(nameValue_)) {
                            return GetConstantNoInheritNode_.create(root);
                        } else if (inheritValue_ && RubyGuards.isRubyString(nameValue_) && !root.isScoped(nameValue_)) {
                            return GetConstantStringNode_.create(root);
                        } else if (!inheritValue_ && RubyGuards.isRubyString(nameValue_) && !root.isScoped(nameValue_)) {
                            return GetConstantNoInheritStringNode_.create(root);
                        } else if (RubyGuards.isRubyString(nameValue_) && root.isScoped(nameValue_)) {
                            return GetConstantScopedNode_.create(root);
                        }
                    }
                    // Null means no specialization accepts these values. That is the case for a
                    // module or name that is not a DynamicObject, a non-Boolean inherit, or a name
                    // that is neither a symbol nor a string.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) super.next;
                }

                // Remembers on first execution whether the inherit child yields a primitive boolean.
                protected final java.lang.Object executeInherit_(Frame frameValue) {

                    java.lang.Class<?> inheritType_ = root.inheritType_;
                    if (inheritType_ != null) {
                        try {
                            // Boxing happens here. The caller always gets an Object, whichever
                            // path is taken.
                            if (inheritType_ == boolean.class) {
                                return root.inherit_.executeBoolean((VirtualFrame) frameValue);
                            }
                            return root.inherit_.execute((VirtualFrame) frameValue);
                        } catch (UnexpectedResultException ex) {
                            // Once a non-boolean result is seen, the profile moves to Object for
                            // good. The boolean path is never tried again for this node.
                            root.inheritType_ = java.lang.Object.class;
                            return ex.getResult();
                        }
                    }
                    // This write changes a compilation-final field, so compiled code that assumed
                    // the old value must be thrown away first. Past this point only the
                    // interpreter runs this block.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    {
                        java.lang.Class<?> _type = java.lang.Object.class;
                        try {
                            java.lang.Object _value = root.inherit_.execute((VirtualFrame) frameValue);
                            // A null or non-Boolean result leaves the profile at Object. Only a
                            // Boolean value lets later calls use executeBoolean.
                            if (_value instanceof Boolean) {
                                _type = boolean.class;
                            }
                            return (_value);
                        } finally {
                            // Recorded in finally, so a throwing child still fixes the type. The
                            // throwing case is recorded as Object, because _type is still Object
                            // when execute throws.
                            root.inheritType_ = _type;
                        }
                    }
                }

            }

            @GeneratedBy(ModuleNodes.ConstGetNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(ConstGetNodeGen root) {
                    // Integer.MAX_VALUE, above the 0 to 5 used by the other nodes in this chain,
                    // so this node sorts after every specialization.
                    super(root, 2147483647);
                }

                public Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    // On first use this node is replaced by a real specialization chosen through
                    // createNext.
                    return this.uninitialized(frameValue, moduleValue, nameValue, inheritValue);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.ConstGetNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(ConstGetNodeGen root) {
                    // Index 0 places this node ahead of every specialization.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    // Merging is done by the superclass first. The result is then folded into this
                    // polymorphic chain.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, moduleValue, nameValue, inheritValue));
                }

                public Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    // Does no work of its own. Each call walks the cached specializations behind
                    // it.
                    return this.getNext().execute_(frameValue, moduleValue, nameValue, inheritValue);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstant(VirtualFrame, DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantNode_ extends BaseNode_ {
                GetConstantNode_(ConstGetNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Fast path that asks each child for its expected type. The children run in a
                 * fixed order: module, name, inherit. On a mismatch, the children not yet run are
                 * run generically, and the values are handed down the chain. Each child therefore
                 * runs exactly once per call.
                 */
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue_;
                    try {
                        moduleValue_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue = root.name_.execute(frameValue);
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), nameValue, inheritValue);
                    }
                    DynamicObject nameValue_;
                    try {
                        nameValue_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, moduleValue_, ex.getResult(), inheritValue);
                    }
                    boolean inheritValue_;
                    try {
                        // This calls the inherit child directly rather than through
                        // executeInherit_. The boolean profile in inheritType_ is not updated on
                        // this path.
                        inheritValue_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Module and name are already evaluated, so only the unexpected inherit
                        // value needs forwarding.
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, ex.getResult());
                    }
                    // Types matched but the guard did not. The next node in the chain gets the
                    // same already-computed values instead of re-running the children.
                    if (!(inheritValue_ && RubyGuards.isRubySymbol(nameValue_))) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, inheritValue_);
                    }
                    // Of the five lookups, only this one takes the frame.
                    return (root.getConstant(frameValue, moduleValue_, nameValue_, inheritValue_));
                }

                /**
                 * Generic entry used when values arrive already evaluated. It repeats the type
                 * checks and the guard, so it is correct whatever the caller passed.
                 */
                public Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    if (moduleValue instanceof DynamicObject && nameValue instanceof DynamicObject && inheritValue instanceof Boolean) {
                        DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                        DynamicObject nameValue_ = (DynamicObject) nameValue;
                        boolean inheritValue_ = (boolean) inheritValue;
                        if (inheritValue_ && RubyGuards.isRubySymbol(nameValue_)) {
                            return root.getConstant(frameValue, moduleValue_, nameValue_, inheritValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, moduleValue, nameValue, inheritValue);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantNoInherit(DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantNoInheritNode_ extends BaseNode_ {
                GetConstantNoInheritNode_(ConstGetNodeGen root) {
                    super(root, 2);
                }

                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue_;
                    try {
                        moduleValue_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue = root.name_.execute(frameValue);
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), nameValue, inheritValue);
                    }
                    DynamicObject nameValue_;
                    try {
                        nameValue_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, moduleValue_, ex.getResult(), inheritValue);
                    }
                    boolean inheritValue_;
                    try {
                        inheritValue_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, ex.getResult());
                    }
                    if (!(!inheritValue_ && RubyGuards.isRubySymbol(nameValue_))) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, inheritValue_);
                    }
                    return (root.getConstantNoInherit(moduleValue_, nameValue_, inheritValue_));
                }

                public Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    if (moduleValue instanceof DynamicObject && nameValue instanceof DynamicObject && inheritValue instanceof Boolean) {
                        DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                        DynamicObject nameValue_ = (DynamicObject) nameValue;
                        boolean inheritValue_ = (boolean) inheritValue;
                        if (!inheritValue_ && RubyGuards.isRubySymbol(nameValue_)) {
                            return root.getConstantNoInherit(moduleValue_, nameValue_, inheritValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, moduleValue, nameValue, inheritValue);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantNoInheritNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantString(VirtualFrame, DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantStringNode_ extends BaseNode_ {
                GetConstantStringNode_(ConstGetNodeGen root) {
                    super(root, 3);
                }

                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue_;
                    try {
                        moduleValue_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue = root.name_.execute(frameValue);
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), nameValue, inheritValue);
                    }
                    DynamicObject nameValue_;
                    try {
                        nameValue_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, moduleValue_, ex.getResult(), inheritValue);
                    }
                    boolean inheritValue_;
                    try {
                        inheritValue_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, ex.getResult());
                    }
                    if (!(inheritValue_ && RubyGuards.isRubyString(nameValue_) && !root.isScoped(nameValue_))) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, inheritValue_);
                    }
                    return (root.getConstantString(frameValue, moduleValue_, nameValue_, inheritValue_));
                }

                public Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    if (moduleValue instanceof DynamicObject && nameValue instanceof DynamicObject && inheritValue instanceof Boolean) {
                        DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                        DynamicObject nameValue_ = (DynamicObject) nameValue;
                        boolean inheritValue_ = (boolean) inheritValue;
                        if (inheritValue_ && RubyGuards.isRubyString(nameValue_) && !root.isScoped(nameValue_)) {
                            return root.getConstantString(frameValue, moduleValue_, nameValue_, inheritValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, moduleValue, nameValue, inheritValue);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantStringNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantNoInheritString(DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantNoInheritStringNode_ extends BaseNode_ {
                GetConstantNoInheritStringNode_(ConstGetNodeGen root) {
                    super(root, 4);
                }

                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue_;
                    try {
                        moduleValue_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue = root.name_.execute(frameValue);
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), nameValue, inheritValue);
                    }
                    DynamicObject nameValue_;
                    try {
                        nameValue_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, moduleValue_, ex.getResult(), inheritValue);
                    }
                    boolean inheritValue_;
                    try {
                        inheritValue_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, ex.getResult());
                    }
                    if (!(!inheritValue_ && RubyGuards.isRubyString(nameValue_) && !root.isScoped(nameValue_))) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, inheritValue_);
                    }
                    return (root.getConstantNoInheritString(moduleValue_, nameValue_, inheritValue_));
                }

                public Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    if (moduleValue instanceof DynamicObject && nameValue instanceof DynamicObject && inheritValue instanceof Boolean) {
                        DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                        DynamicObject nameValue_ = (DynamicObject) nameValue;
                        boolean inheritValue_ = (boolean) inheritValue;
                        if (!inheritValue_ && RubyGuards.isRubyString(nameValue_) && !root.isScoped(nameValue_)) {
                            return root.getConstantNoInheritString(moduleValue_, nameValue_, inheritValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, moduleValue, nameValue, inheritValue);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantNoInheritStringNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantScoped(DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantScopedNode_ extends BaseNode_ {
                GetConstantScopedNode_(ConstGetNodeGen root) {
                    super(root, 5);
                }

                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue_;
                    try {
                        moduleValue_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue = root.name_.execute(frameValue);
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), nameValue, inheritValue);
                    }
                    DynamicObject nameValue_;
                    try {
                        nameValue_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, moduleValue_, ex.getResult(), inheritValue);
                    }
                    boolean inheritValue_;
                    try {
                        inheritValue_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, ex.getResult());
                    }
                    // This guard ignores inherit. The value is still required to be a Boolean and
                    // is passed through to getConstantScoped.
                    if (!(RubyGuards.isRubyString(nameValue_) && root.isScoped(nameValue_))) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, inheritValue_);
                    }
                    return (root.getConstantScoped(moduleValue_, nameValue_, inheritValue_));
                }

                public Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    if (moduleValue instanceof DynamicObject && nameValue instanceof DynamicObject && inheritValue instanceof Boolean) {
                        DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                        DynamicObject nameValue_ = (DynamicObject) nameValue;
                        boolean inheritValue_ = (boolean) inheritValue;
                        if (RubyGuards.isRubyString(nameValue_) && root.isScoped(nameValue_)) {
                            return root.getConstantScoped(moduleValue_, nameValue_, inheritValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, moduleValue, nameValue, inheritValue);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantScopedNode_(root);
                }
            }
            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode inherit_;
            /**
             * Null until the inherit child first runs. After that it is either boolean.class or
             * Object.class.
             */
            @CompilerDirectives.CompilationFinal private java.lang.Class<?> inheritType_;
            /**
             * The head of the specialization chain. Every execute call goes through it.
             */
            @Node.Child private BaseNode_ specialization_;

            private ConstGetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode inherit) {
                super(context, sourceSection);
                this.module_ = module;
                // The name and inherit children are wrapped before the chain is built. Every
                // specialization sees only the wrapped children.
                this.name_ = coerceToSymbolOrString(name);
                this.inherit_ = coerceToBoolean(inherit);
                // The chain always starts uninitialized. No specialization is chosen until the
                // first execution supplies real values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost follows whichever specialization currently heads the chain, so it
                // changes as the node specializes.
                return this.specialization_.getNodeCost();
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is evaluated and dropped. The lookup still runs for its side effects
                // and errors.
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, every specialization in the chain is repointed to the copy
                // through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }
        private static ConstGetNodeFactory constGetNodeFactoryInstance;

        private ConstGetNodeFactory() {
            // One constructor signature is declared, with three RubyNode children matching the
            // order used by create.
            super(ModuleNodes.ConstGetNode.class, new java.lang.Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new java.lang.Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.ConstGetNode createNode(java.lang.Object... arguments) {
            // Exactly five arguments are accepted, in the order context, source section, module,
            // name, inherit. Null is allowed in any position, and any other shape is rejected.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode)
                    && (arguments[3] == null || arguments[3] instanceof RubyNode)
                    && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.ConstGetNode> getInstance() {
            // Created lazily on first request. The same instance is returned afterwards.
            if (constGetNodeFactoryInstance == null) {
                constGetNodeFactoryInstance = new ConstGetNodeFactory();
            }

            return constGetNodeFactoryInstance;
        }

        /**
         * Direct creation without the argument checks of createNode.
         */
        public static ModuleNodes.ConstGetNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode inherit) {
            return new ConstGetNodeGen(context, sourceSection, module, name, inherit);
        }
    }

    @GeneratedBy(ModuleNodes.ConstMissingNode.class)
    public static final class ConstMissingNodeFactory extends NodeFactoryBase<ModuleNodes.ConstMissingNode> {

        private static ConstMissingNodeFactory constMissingNodeFactoryInstance;

        private ConstMissingNodeFactory() {
            // The first array holds the types of the two child nodes; the nested array is the
            // single accepted create signature.
            super(ModuleNodes.ConstMissingNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.ConstMissingNode createNode(Object... arguments) {
            // Exactly four arguments are accepted, in the order context, source section, module,
            // name; each may be null, but a wrong type or count is rejected.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.ConstMissingNode> getInstance() {
            // The instance is created lazily on first request and then reused.
            if (constMissingNodeFactoryInstance == null) {
                constMissingNodeFactoryInstance = new ConstMissingNodeFactory();
            }
            return constMissingNodeFactoryInstance;
        }

        public static ModuleNodes.ConstMissingNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new ConstMissingNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.ConstMissingNode.class)
        public static final class ConstMissingNodeGen extends ModuleNodes.ConstMissingNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstMissingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child is stored wrapped by coerceToString, so execute reads the name
                // through that node and not through the raw child passed in.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                // There is only one specialization, so the cost is always reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name child still runs when the module is not a DynamicObject, so its
                    // side effects happen in the same order as on success and the exception can
                    // report both operand values.
                    Object nameValue = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return constMissing(moduleValue_, nameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded; evaluation and its side effects are the same as in
                // execute.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                // The flag is compilation-final, so only the first failure invalidates compiled
                // code and drops back to the interpreter; later failures build the exception
                // without deoptimizing again.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // The child nodes and the values they produced are listed in matching order,
                // module first, so the exception pairs each node with its value.
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_}, new Object[] {moduleValue, nameValue});
            }

            /**
             * Any non-String value, null included, is rethrown inside the exception so the caller
             * can still report it.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ConstSetNode.class)
    public static final class ConstSetNodeFactory extends NodeFactoryBase<ModuleNodes.ConstSetNode> {

        private static ConstSetNodeFactory constSetNodeFactoryInstance;

        private ConstSetNodeFactory() {
            super(ModuleNodes.ConstSetNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.ConstSetNode createNode(Object... arguments) {
            // Same rule with five arguments, the last being the value node.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.ConstSetNode> getInstance() {
            if (constSetNodeFactoryInstance == null) {
                constSetNodeFactoryInstance = new ConstSetNodeFactory();
            }
            return constSetNodeFactoryInstance;
        }

        public static ModuleNodes.ConstSetNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode value) {
            return new ConstSetNodeGen(context, sourceSection, module, name, value);
        }

        @GeneratedBy(ModuleNodes.ConstSetNode.class)
        public static final class ConstSetNodeGen extends ModuleNodes.ConstSetNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode value_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstSetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode value) {
                super(context, sourceSection);
                this.module_ = module;
                // As in ConstMissingNodeGen, the name child is wrapped by coerceToString before it
                // is stored.
                this.name_ = coerceToString(name);
                this.value_ = value;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both remaining children are still evaluated after a module mismatch, so
                    // module, name and value always run in that order whatever fails.
                    Object nameValue = this.name_.execute(frameValue);
                    Object valueValue = this.value_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, valueValue);
                }
                String nameValue_;
                try {
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // Value runs even though the name is not a String, which keeps evaluation
                    // order and lets the exception carry all three operands.
                    Object valueValue = this.value_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), valueValue);
                }
                // Value is only executed after module and name have passed their checks, so
                // setConstant always sees a DynamicObject and a String.
                Object valueValue_ = this.value_.execute(frameValue);
                return setConstant(moduleValue_, nameValue_, valueValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object valueValue) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_, this.value_}, new Object[] {moduleValue, nameValue, valueValue});
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.DefineMethodNode.class)
    public static final class DefineMethodNodeFactory extends NodeFactoryBase<ModuleNodes.DefineMethodNode> {

        private static DefineMethodNodeFactory defineMethodNodeFactoryInstance;

        private DefineMethodNodeFactory() {
            // This declares four RubyNode children and one constructor signature of six
            // parameters, context, source section, then the four children; createNode checks its
            // input against that signature.
            super(ModuleNodes.DefineMethodNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][]{new Class<?>[]{org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}});
        }

        @Override
        public ModuleNodes.DefineMethodNode createNode(java.lang.Object... arguments) {
            // Each slot may be null. A wrong count or a value of the wrong type gets
            // IllegalArgumentException, not a ClassCastException from the casts below.
            if (arguments.length == 6 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode) && (arguments[3] == null || arguments[3] instanceof org.jruby.truffle.nodes.RubyNode) && (arguments[4] == null || arguments[4] instanceof org.jruby.truffle.nodes.RubyNode) && (arguments[5] == null || arguments[5] instanceof org.jruby.truffle.nodes.RubyNode)) {
                return create(((org.jruby.truffle.runtime.RubyContext) arguments[0]), ((com.oracle.truffle.api.source.SourceSection) arguments[1]), ((org.jruby.truffle.nodes.RubyNode) arguments[2]), ((org.jruby.truffle.nodes.RubyNode) arguments[3]), ((org.jruby.truffle.nodes.RubyNode) arguments[4]), ((org.jruby.truffle.nodes.RubyNode) arguments[5]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is made on the first call and the same one is returned after that.
         */
        public static NodeFactory<ModuleNodes.DefineMethodNode> getInstance() {
            if (defineMethodNodeFactoryInstance == null) {
                defineMethodNodeFactoryInstance = new ModuleNodesFactory.DefineMethodNodeFactory();
            }

            return defineMethodNodeFactoryInstance;
        }

        public static ModuleNodes.DefineMethodNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode module, org.jruby.truffle.nodes.RubyNode name, org.jruby.truffle.nodes.RubyNode proc, org.jruby.truffle.nodes.RubyNode block) {
            return new ModuleNodesFactory.DefineMethodNodeFactory.DefineMethodNodeGen(context, sourceSection, module, name, proc, block);
        }

        @GeneratedBy(ModuleNodes.DefineMethodNode.class)
        public static final class DefineMethodNodeGen extends ModuleNodes.DefineMethodNode implements SpecializedNode {

            @Node.Child private org.jruby.truffle.nodes.RubyNode module_;
            @Node.Child private org.jruby.truffle.nodes.RubyNode name_;
            @Node.Child private org.jruby.truffle.nodes.RubyNode proc_;
            @Node.Child private org.jruby.truffle.nodes.RubyNode block_;
            @Node.Child private BaseNode_ specialization_;

            private DefineMethodNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode module, org.jruby.truffle.nodes.RubyNode name, org.jruby.truffle.nodes.RubyNode proc, org.jruby.truffle.nodes.RubyNode block) {
                super(context, sourceSection);
                this.module_ = (module);
                // The name child is wrapped by coerceToString, so every specialization and
                // createNext expect a String name; any other value matches no specialization.
                this.name_ = (coerceToString(name));
                this.proc_ = (proc);
                this.block_ = (block);
                // The chain starts uninitialized, and the first execute picks a real
                // specialization from the values it sees.
                this.specialization_ = (UninitializedNode_.create(this));
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public java.lang.Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // Copying the node also copies the specialization chain, whose nodes still point
                // at the old root; updateRoot repoints them at the copy so the copy never runs the
                // original's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.DefineMethodNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Kept constant for compiled code; only setRoot changes it, when a copied chain is
                 * repointed at its new root.
                 */
                @CompilerDirectives.CompilationFinal protected DefineMethodNodeGen root;

                BaseNode_(DefineMethodNodeGen root, int index) {
                    super((index));
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = ((DefineMethodNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    // This order must match the order of the execute calls and of the
                    // acceptAndExecute parameters, so each reported child lines up with its value.
                    return new Node[]{root.module_, root.name_, root.proc_, root.block_};
                }

                /**
                 * The frame arrives as a plain Frame and is cast to VirtualFrame, so callers must
                 * pass the frame this node is running in.
                 */
                public final java.lang.Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    return executeDynamicObject_(((VirtualFrame) frameValue), moduleValue, nameValue, procValue, blockValue);
                }

                public abstract com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue);

                /**
                 * All four children run in order module, name, proc, block before any dispatch, so
                 * their side effects happen even when no specialization matches.
                 */
                public java.lang.Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    Object moduleValue_ = root.module_.execute(frameValue);
                    Object nameValue_ = root.name_.execute(frameValue);
                    Object procValue_ = root.proc_.execute(frameValue);
                    Object blockValue_ = root.block_.execute(frameValue);
                    return executeDynamicObject_(frameValue, moduleValue_, nameValue_, procValue_, blockValue_);
                }

                public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    execute(frameValue);
                }

                // Picks the specialization matching the argument types and guards, or null if none applies.
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    // Order matters: a NotProvided proc is tested before a DynamicObject proc, and
                    // a given block is only accepted when proc is NotProvided. When proc and block
                    // are both given, or module is not a DynamicObject, nothing matches.
                    if (moduleValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                        if (nameValue instanceof java.lang.String) {
                            if (procValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                if (blockValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                    return DefineMethod0Node_.create(root);
                                }
                                if (blockValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                                    return DefineMethodBlockNode_.create(root);
                                }
                            }
                            if (procValue instanceof com.oracle.truffle.api.object.DynamicObject && blockValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                com.oracle.truffle.api.object.DynamicObject procValue_ = (com.oracle.truffle.api.object.DynamicObject) procValue;

                                // A DynamicObject proc may be a Proc, a Method or an
                                // UnboundMethod, so these guards choose among them. Any other
                                // object matches nothing.
                                if (RubyGuards.isRubyProc(procValue_)) {
                                    return DefineMethodProcNode_.create(root);
                                } else if (RubyGuards.isRubyMethod(procValue_)) {
                                    // The bind check node is made once, when this specialization
                                    // is first chosen, and stays as its child for every later call
                                    // on this path.
                                    CanBindMethodToModuleNode canBindMethodToModuleNode__ = this.root.createCanBindMethodToModuleNode();
                                    return DefineMethodMethodNode_.create(root, canBindMethodToModuleNode__);
                                } else if (RubyGuards.isRubyUnboundMethod(procValue_)) {
                                    // The UnboundMethod case is the only one that passes the frame
                                    // on to the root method.
                                    return DefineMethod1Node_.create(root);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(ModuleNodes.DefineMethodNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DefineMethodNodeGen root) {
                    // Integer.MAX_VALUE gives it the highest index, so it stays behind every
                    // specialization, at the end of the chain.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    // This node reaches the chain's uninitialized handling, which adds a matching
                    // specialization and runs it; the result is cast to DynamicObject because
                    // every specialization returns one.
                    return ((com.oracle.truffle.api.object.DynamicObject) uninitialized(frameValue, moduleValue, nameValue, procValue, blockValue));
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.DefineMethodNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DefineMethodNodeGen root) {
                    // Index 0 puts this node ahead of all specializations. It only forwards to the
                    // first real one.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    // New specializations are merged into the chain behind this node, not put in
                    // its place, so earlier cases stay active.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, moduleValue, nameValue, procValue, blockValue));
                }

                @Override
                public com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "defineMethod(DynamicObject, String, NotProvided, NotProvided)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethod0Node_ extends BaseNode_ {

                DefineMethod0Node_(DefineMethodNodeGen root) {
                    // Indexes 1 to 5 follow the order of the checks in createNext, so the chain
                    // tries the specializations in that order.
                    super(root, 1);
                }

                @Override
                public com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    // Each specialization checks every type and guard again on each call, because
                    // the values can change after it was chosen. On any miss it passes the values
                    // to the next node.
                    if (moduleValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                        com.oracle.truffle.api.object.DynamicObject moduleValue_ = (com.oracle.truffle.api.object.DynamicObject) moduleValue;
                        if (nameValue instanceof java.lang.String) {
                            java.lang.String nameValue_ = (java.lang.String) nameValue;
                            if (procValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                org.jruby.truffle.runtime.NotProvided procValue_ = (org.jruby.truffle.runtime.NotProvided) procValue;
                                if (blockValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                    org.jruby.truffle.runtime.NotProvided blockValue_ = (org.jruby.truffle.runtime.NotProvided) blockValue;
                                    return this.root.defineMethod(moduleValue_, nameValue_, procValue_, blockValue_);
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethod0Node_(root);
                }
            }

            @GeneratedBy(methodName = "defineMethodBlock(DynamicObject, String, NotProvided, DynamicObject)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethodBlockNode_ extends BaseNode_ {

                DefineMethodBlockNode_(DefineMethodNodeGen root) {
                    super(root, 2);
                }

                @Override
                public com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    if (moduleValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                        com.oracle.truffle.api.object.DynamicObject moduleValue_ = (com.oracle.truffle.api.object.DynamicObject) moduleValue;
                        if (nameValue instanceof java.lang.String) {
                            java.lang.String nameValue_ = (java.lang.String) nameValue;
                            if (procValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                org.jruby.truffle.runtime.NotProvided procValue_ = (org.jruby.truffle.runtime.NotProvided) procValue;
                                if (blockValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                                    com.oracle.truffle.api.object.DynamicObject blockValue_ = (com.oracle.truffle.api.object.DynamicObject) blockValue;
                                    return this.root.defineMethodBlock(moduleValue_, nameValue_, procValue_, blockValue_);
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethodBlockNode_(root);
                }
            }

            @GeneratedBy(methodName = "defineMethodProc(DynamicObject, String, DynamicObject, NotProvided)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethodProcNode_ extends BaseNode_ {

                DefineMethodProcNode_(DefineMethodNodeGen root) {
                    super(root, 3);
                }

                @Override
                public com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    if (moduleValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                        com.oracle.truffle.api.object.DynamicObject moduleValue_ = (com.oracle.truffle.api.object.DynamicObject) moduleValue;
                        if (nameValue instanceof java.lang.String) {
                            java.lang.String nameValue_ = (java.lang.String) nameValue;
                            if (procValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                                com.oracle.truffle.api.object.DynamicObject procValue_ = (com.oracle.truffle.api.object.DynamicObject) procValue;
                                if (blockValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                    org.jruby.truffle.runtime.NotProvided blockValue_ = (org.jruby.truffle.runtime.NotProvided) blockValue;
                                    // A DynamicObject type check alone cannot tell a Proc from a
                                    // Method, so the guard is checked here too. Without it the
                                    // wrong handler could run.
                                    if (RubyGuards.isRubyProc(procValue_)) {
                                        return this.root.defineMethodProc(moduleValue_, nameValue_, procValue_, blockValue_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethodProcNode_(root);
                }
            }

            @GeneratedBy(methodName = "defineMethodMethod(DynamicObject, String, DynamicObject, NotProvided, CanBindMethodToModuleNode)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethodMethodNode_ extends BaseNode_ {

                @Node.Child private CanBindMethodToModuleNode canBindMethodToModuleNode;

                DefineMethodMethodNode_(DefineMethodNodeGen root, CanBindMethodToModuleNode canBindMethodToModuleNode) {
                    super(root, 4);
                    this.canBindMethodToModuleNode = ((canBindMethodToModuleNode));
                }

                @Override
                public com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    if (moduleValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                        com.oracle.truffle.api.object.DynamicObject moduleValue_ = (com.oracle.truffle.api.object.DynamicObject) moduleValue;
                        if (nameValue instanceof java.lang.String) {
                            java.lang.String nameValue_ = (java.lang.String) nameValue;
                            if (procValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                                com.oracle.truffle.api.object.DynamicObject procValue_ = (com.oracle.truffle.api.object.DynamicObject) procValue;
                                if (blockValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                    org.jruby.truffle.runtime.NotProvided blockValue_ = (org.jruby.truffle.runtime.NotProvided) blockValue;
                                    // Same shape as the Proc case; only the Method guard tells
                                    // them apart.
                                    if (RubyGuards.isRubyMethod(procValue_)) {
                                        return this.root.defineMethodMethod(moduleValue_, nameValue_, procValue_, blockValue_, this.canBindMethodToModuleNode);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root, CanBindMethodToModuleNode canBindMethodToModuleNode) {
                    return new DefineMethodMethodNode_(root, canBindMethodToModuleNode);
                }
            }

            @GeneratedBy(methodName = "defineMethod(VirtualFrame, DynamicObject, String, DynamicObject, NotProvided)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethod1Node_ extends BaseNode_ {

                DefineMethod1Node_(DefineMethodNodeGen root) {
                    super(root, 5);
                }

                @Override
                public com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    if (moduleValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                        com.oracle.truffle.api.object.DynamicObject moduleValue_ = (com.oracle.truffle.api.object.DynamicObject) moduleValue;
                        if (nameValue instanceof java.lang.String) {
                            java.lang.String nameValue_ = (java.lang.String) nameValue;
                            if (procValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                                com.oracle.truffle.api.object.DynamicObject procValue_ = (com.oracle.truffle.api.object.DynamicObject) procValue;
                                if (blockValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                    org.jruby.truffle.runtime.NotProvided blockValue_ = (org.jruby.truffle.runtime.NotProvided) blockValue;
                                    // Same shape as the Proc and Method cases; only the
                                    // UnboundMethod guard tells them apart.
                                    if (RubyGuards.isRubyUnboundMethod(procValue_)) {
                                        return this.root.defineMethod(frameValue, moduleValue_, nameValue_, procValue_, blockValue_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethod1Node_(root);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ExtendObjectNode.class)
    public static final class ExtendObjectNodeFactory extends NodeFactoryBase<ModuleNodes.ExtendObjectNode> {

        private static ExtendObjectNodeFactory extendObjectNodeFactoryInstance;

        private ExtendObjectNodeFactory() {
            // Here the children come as one RubyNode array, after context and source section.
            super(ModuleNodes.ExtendObjectNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][]{new Class<?>[]{org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public ModuleNodes.ExtendObjectNode createNode(java.lang.Object... arguments) {
            // Null is accepted for the array as well as for context and source section.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create(((org.jruby.truffle.runtime.RubyContext) arguments[0]), ((com.oracle.truffle.api.source.SourceSection) arguments[1]), ((org.jruby.truffle.nodes.RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ExtendObjectNode> getInstance() {
            if (extendObjectNodeFactoryInstance == null) {
                extendObjectNodeFactoryInstance = new ModuleNodesFactory.ExtendObjectNodeFactory();
            }

            return extendObjectNodeFactoryInstance;
        }

        public static ModuleNodes.ExtendObjectNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new ModuleNodesFactory.ExtendObjectNodeFactory.ExtendObjectNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.ExtendObjectNode.class)
        public static final class ExtendObjectNodeGen extends ModuleNodes.ExtendObjectNode {

            @Node.Child private org.jruby.truffle.nodes.RubyNode arguments0_;
            @Node.Child private org.jruby.truffle.nodes.RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ExtendObjectNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short array leaves the matching child null, with no error here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                // There is only one specialization and no chain, so the cost is always reported as
                // MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                try {
                    // Both children must yield DynamicObject; any other result comes back as
                    // UnexpectedResultException.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs after the first fails, so its side effects
                    // happen in normal order and its value can go into the error.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                com.oracle.truffle.api.object.DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value is already known here, so only the second child's unexpected
                    // result is wrapped.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return extendObject(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                // The flag is compilation-final, so the first unsupported case drops compiled code
                // once. Later cases skip the invalidation and only build the exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // The exception holds both children and both values in argument order, so the
                // caller can report which argument had the wrong type.
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, new Object[]{arguments0Value, arguments1Value});
            }
        }
    }

    @GeneratedBy(ModuleNodes.IncludedNode.class)
    public static final class IncludedNodeFactory extends NodeFactoryBase<ModuleNodes.IncludedNode> {

        private static IncludedNodeFactory includedNodeFactoryInstance;

        private IncludedNodeFactory() {
            // This declares one child of type RubyNode and one constructor signature: context,
            // source section and child array. createNode must accept exactly that shape.
            super(ModuleNodes.IncludedNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ModuleNodes.IncludedNode createNode(Object... arguments) {
            // The arity must be exactly 3. Each slot may be null or the declared type, and any
            // other shape throws IllegalArgumentException. A null array or context passes through
            // to create unchanged.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.IncludedNode> getInstance() {
            // The factory is built on the first request, and later calls reuse that instance.
            if (includedNodeFactoryInstance == null) {
                includedNodeFactoryInstance = new IncludedNodeFactory();
            }
            return includedNodeFactoryInstance;
        }

        public static ModuleNodes.IncludedNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IncludedNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.IncludedNode.class)
        public static final class IncludedNodeGen extends ModuleNodes.IncludedNode {

            @Child private RubyNode arguments0_;

            private IncludedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty array leaves the child null. execute then needs a non-null
                // child, so callers must supply at least one node.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // This node has no specialization chain, so its cost is fixed rather than read
                // from a chain.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return included(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is dropped, but the child and included still run for their side
                // effects.
                execute(frameValue);
            }

        }
    }

    @GeneratedBy(ModuleNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<ModuleNodes.InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
            // There are two children, the receiver-side value and an optional second argument.
            super(ModuleNodes.InitializeNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ModuleNodes.InitializeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static ModuleNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends ModuleNodes.InitializeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // The children are taken by position. Index 0 is the receiver-side value and index
                // 1 the second value. A shorter array leaves the missing child null, and execute
                // cannot run without both.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every new node starts with only the fallback node. The first execution builds
                // the real specialization from the values it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // The cost follows whichever node currently heads the chain, so it changes as the
                // chain specializes.
                return this.specialization_.getNodeCost();
            }

            @Override
            public DynamicObject executeInitialize(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                // The two values arrive already evaluated, so the children are not run here. The
                // second value is typed DynamicObject, so NotProvided never comes through this
                // entry.
                return this.specialization_.executeDynamicObject1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Copying the tree copies the specialization chain too, and each copied link still
                // points at the old root. updateRoot repoints those links at the copy. Without it,
                // a copied node would evaluate the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compiled code treats the root as a constant. Only setRoot changes it, when a
                 * copied chain is rebound to its new owner.
                 */
                @CompilerDirectives.CompilationFinal protected InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                /**
                 * The order must match arguments0_ then arguments1_, the order in which execute
                 * evaluates the children.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { this.root.arguments0_, this.root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return this.executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    // The first child is evaluated before the second, which fixes the order of any
                    // side effects in the argument expressions.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return this.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * This picks the specialization for the first values seen. The checks run in order
                 * and the first match wins. Null means no specialization accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        // NotProvided is tested before DynamicObject. So an absent second argument
                        // selects the one-argument form, and a real module or class selects the
                        // two-argument form. Any other second value matches nothing.
                        if (arguments1Value instanceof NotProvided) {
                            return Initialize0Node_.create(this.root);
                        } else if (arguments1Value instanceof DynamicObject) {
                            return Initialize1Node_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }

            @GeneratedBy(ModuleNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    // Integer.MAX_VALUE keeps this node after every real specialization, whose
                    // indexes are 1 and 2. It is the fallback that installs new specializations
                    // when nothing before it accepts the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The fallback returns Object. The cast holds because every specialization
                    // here returns DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    // Index 0 places this node ahead of all specializations. Once the node is
                    // polymorphic, every call enters here and walks the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The ordinary merge runs first. polymorphicMerge then decides how the new
                    // specialization joins the chain already behind this node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This node does no work itself and delegates to the first real specialization
                    // behind it.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "initialize(DynamicObject, NotProvided)", value = ModuleNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends BaseNode_ {

                Initialize0Node_(InitializeNodeGen root) {
                    // Index 1 puts this form ahead of the two-argument form (index 2) when both
                    // sit in the chain.
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Each specialization checks its guard on every call, because the chain may be
                    // shared across differing values. A mismatch goes on to the next node rather
                    // than failing.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return this.root.initialize(arguments0Value_, arguments1Value_);
                    }
                    // If the values no longer fit, the next node decides. That may be the other
                    // specialization or the fallback, which re-specializes.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }

            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends BaseNode_ {

                Initialize1Node_(InitializeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return this.root.initialize(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return this.root.initialize(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize1Node_(root);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory extends NodeFactoryBase<ModuleNodes.InitializeCopyNode> {

        private static InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        private InitializeCopyNodeFactory() {
            // There are two children, the copy target and the module or class copied from.
            super(ModuleNodes.InitializeCopyNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ModuleNodes.InitializeCopyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InitializeCopyNode> getInstance() {
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new InitializeCopyNodeFactory();
            }
            return initializeCopyNodeFactoryInstance;
        }

        public static ModuleNodes.InitializeCopyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeCopyNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends ModuleNodes.InitializeCopyNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private InitializeCopyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // As with Initialize, the chain starts with only the fallback node.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected InitializeCopyNodeGen root;

                BaseNode_(InitializeCopyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeCopyNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { this.root.arguments0_, this.root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The two cases do not overlap. The module copy needs a receiver that is not a
                    // class and a source that is a module but not a class. The class copy needs
                    // both values to be classes. A class receiver with a plain module source, or a
                    // module receiver with a class source, matches neither and yields null.
                    if ((arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((!(RubyGuards.isRubyClass(arguments0Value_)) && (RubyGuards.isRubyModule(arguments1Value_) && !(RubyGuards.isRubyClass(arguments1Value_))))) {
                            return InitializeCopyModuleNode_.create(this.root);
                        } else if ((RubyGuards.isRubyClass(arguments0Value_) && RubyGuards.isRubyClass(arguments1Value_))) {
                            return InitializeCopyNode_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }

            @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeCopyNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // No cast is needed here, because execute_ returns Object for this node.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeCopyNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The ordinary merge runs first, and polymorphicMerge then fits the new node
                    // into the existing chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "initializeCopyModule(DynamicObject, DynamicObject)", value = ModuleNodes.InitializeCopyNode.class)
            private static final class InitializeCopyModuleNode_ extends BaseNode_ {

                InitializeCopyModuleNode_(InitializeCopyNodeGen root) {
                    // Index 1 tries the module copy before the class copy (index 2). Their guards
                    // are disjoint, so the order affects only lookup cost.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // This is the same guard that chose this specialization in createNext. It
                        // is repeated because later calls may bring a class where a module was
                        // seen first.
                        if (!RubyGuards.isRubyClass(arguments0Value_) && RubyGuards.isRubyModule(arguments1Value_) && !RubyGuards.isRubyClass(arguments1Value_)) {
                            return this.root.initializeCopyModule(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new InitializeCopyModuleNode_(root);
                }

            }

            @GeneratedBy(methodName = "initializeCopy(DynamicObject, DynamicObject)", value = ModuleNodes.InitializeCopyNode.class)
            private static final class InitializeCopyNode_ extends BaseNode_ {

                InitializeCopyNode_(InitializeCopyNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Both values must be classes. A module on either side falls through to
                        // the next node.
                        if (RubyGuards.isRubyClass(arguments0Value_) && RubyGuards.isRubyClass(arguments1Value_)) {
                            return this.root.initializeCopy(arguments0Value_, arguments1Value_);
                        }
                    }
                    // If either value is not a class, the next node decides.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new InitializeCopyNode_(root);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.IncludedModulesNode.class)
    public static final class IncludedModulesNodeFactory extends NodeFactoryBase<ModuleNodes.IncludedModulesNode> {

        /**
         * Holds the shared factory, set on the first call to getInstance.
         */
        private static IncludedModulesNodeFactory includedModulesNodeFactoryInstance;

        private IncludedModulesNodeFactory() {
            // One child slot, filled from the first element of the RubyNode[] in the constructor
            // signature.
            super(ModuleNodes.IncludedModulesNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.IncludedModulesNode createNode(Object... arguments) {
            // Exactly three arguments are required, and each may be null or of the declared type.
            // Any other count or type throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.IncludedModulesNode> getInstance() {
            // The factory is built on the first request and the same instance is returned
            // afterward.
            if (includedModulesNodeFactoryInstance == null) {
                includedModulesNodeFactoryInstance = new IncludedModulesNodeFactory();
            }
            return includedModulesNodeFactoryInstance;
        }

        public static ModuleNodes.IncludedModulesNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ModuleNodesFactory.IncludedModulesNodeFactory.IncludedModulesNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.IncludedModulesNode.class)
        public static final class IncludedModulesNodeGen extends ModuleNodes.IncludedModulesNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private IncludedModulesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element is used. A null or empty array leaves the child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // The node has one fixed execution path and never rewrites itself, so it always
                // reports MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return this.includedModules(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The full evaluation still runs, with its side effects, and the result is
                // discarded.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // seenUnsupported0 is compilation-final, so compiled code treats it as a constant.
                // The first unsupported value invalidates the compiled code and sets the flag.
                // Code compiled after that no longer contains the transfer.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception is returned, not thrown, so callers write "throw unsupported(...)"
                // and the compiler sees that the path ends.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }

    }
    @GeneratedBy(ModuleNodes.MethodDefinedNode.class)
    public static final class MethodDefinedNodeFactory extends NodeFactoryBase<ModuleNodes.MethodDefinedNode> {

        private static MethodDefinedNodeFactory methodDefinedNodeFactoryInstance;

        private MethodDefinedNodeFactory() {
            super(ModuleNodes.MethodDefinedNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.MethodDefinedNode createNode(Object... arguments) {
            // Five arguments in the order context, source section, module, name and inherit, and
            // each may be null.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.MethodDefinedNode> getInstance() {
            if (methodDefinedNodeFactoryInstance == null) {
                methodDefinedNodeFactoryInstance = new MethodDefinedNodeFactory();
            }
            return methodDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.MethodDefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode inherit) {
            return new ModuleNodesFactory.MethodDefinedNodeFactory.MethodDefinedNodeGen(context, sourceSection, module, name, inherit);
        }

        @GeneratedBy(ModuleNodes.MethodDefinedNode.class)
        public static final class MethodDefinedNodeGen extends ModuleNodes.MethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode inherit_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private MethodDefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode inherit) {
                super(context, sourceSection);
                this.module_ = (module);
                // The children are stored already wrapped by coerceToString and coerceToBoolean.
                // executeBoolean therefore expects a String from name_ and a boolean from
                // inherit_.
                this.name_ = (coerceToString(name));
                this.inherit_ = (coerceToBoolean(inherit));
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The result is boxed from executeBoolean. The type checks live there alone.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // This runs all three children and the lookup, then drops the result.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The module failed to evaluate as a DynamicObject, but name and inherit are
                    // still evaluated in their usual order, so their side effects happen as on the
                    // normal path and the exception carries all three values.
                    Object nameValue = this.name_.execute(frameValue);
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, inheritValue);
                }
                String nameValue_;
                try {
                    // name_ offers only the generic execute, so its result is checked with
                    // expectString. Any non-String result becomes an unsupported specialization.
                    nameValue_ = expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // Same rule as above: inherit is still evaluated after a name that is not a
                    // String, so that the exception reports every argument.
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), inheritValue);
                }
                boolean inheritValue_;
                try {
                    inheritValue_ = inherit_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, nameValue_, ex.getResult());
                }
                return this.isMethodDefined(moduleValue_, nameValue_, inheritValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object inheritValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_, inherit_}, new Object[] {moduleValue, nameValue, inheritValue});
            }

                /**
                 * Returns the value unchanged when it is a String. Any other value, null included,
                 * is thrown back inside an UnexpectedResultException.
                 */
                private static String expectString(Object value) throws UnexpectedResultException {
                    if (value instanceof String) {
                        return (String) value;
                    } else {
                        throw new UnexpectedResultException(value);
                    }
                }

        }

    }
    @GeneratedBy(ModuleNodes.ModuleFunctionNode.class)
    public static final class ModuleFunctionNodeFactory extends NodeFactoryBase<ModuleNodes.ModuleFunctionNode> {

        private static ModuleFunctionNodeFactory moduleFunctionNodeFactoryInstance;

        private ModuleFunctionNodeFactory() {
            // Two child slots, both taken from the single RubyNode[] constructor argument.
            super(ModuleNodes.ModuleFunctionNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.ModuleFunctionNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ModuleFunctionNode> getInstance() {
            if (moduleFunctionNodeFactoryInstance == null) {
                moduleFunctionNodeFactoryInstance = new ModuleFunctionNodeFactory();
            }
            return moduleFunctionNodeFactoryInstance;
        }

        public static ModuleNodes.ModuleFunctionNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ModuleNodesFactory.ModuleFunctionNodeFactory.ModuleFunctionNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.ModuleFunctionNode.class)
        public static final class ModuleFunctionNodeGen extends ModuleNodes.ModuleFunctionNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ModuleFunctionNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Elements beyond index 1 are ignored. A shorter or null array leaves the missing
                // children null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second argument is still evaluated generically before throwing, so its
                    // side effects run and the exception reports both values.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    // The second argument must evaluate to an Object[]. Otherwise the call fails
                    // as unsupported.
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // moduleFunction also receives the frame, unlike the other operations here.
                return this.moduleFunction(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }
        }

    }
    @GeneratedBy(ModuleNodes.NameNode.class)
    public static final class NameNodeFactory extends NodeFactoryBase<ModuleNodes.NameNode> {

        private static NameNodeFactory nameNodeFactoryInstance;

        private NameNodeFactory() {
            super(ModuleNodes.NameNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.NameNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.NameNode> getInstance() {
            if (nameNodeFactoryInstance == null) {
                nameNodeFactoryInstance = new NameNodeFactory();
            }
            return nameNodeFactoryInstance;
        }

        public static ModuleNodes.NameNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ModuleNodesFactory.NameNodeFactory.NameNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.NameNode.class)
        public static final class NameNodeGen extends ModuleNodes.NameNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private NameNodeFactory.NameNodeGen.BaseNode_ specialization_;

            private NameNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Each node starts with an uninitialized chain. The real specialization is chosen
                // on the first execution.
                specialization_ = NameNodeFactory.NameNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects the current chain, so it changes as the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deepCopy would leave the copied specialization nodes pointing at the
                // original root. updateRoot points them back at the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.NameNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final, because it changes only when setRoot is called while a copy
                 * is made.
                 */
                @CompilerDirectives.CompilationFinal protected NameNodeFactory.NameNodeGen root;

                BaseNode_(NameNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called with the copied root, so the cast assumes that root is a NameNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (NameNodeFactory.NameNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // These are the children reported when the chain cannot handle a value.
                    return new Node[] {root.arguments0_};
                }

                /**
                 * Entry point for a value that is already evaluated, so the child is not evaluated
                 * a second time.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The child is evaluated generically here. The type test happens inside the
                    // specialization chain.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Decides which specialization to add for the first value seen. Only a
                 * DynamicObject gets NameNode_, and each new NameNode_ gets its own identity
                 * profile. A null return means no specialization accepts the value.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        ValueProfile fieldsProfile1 = ValueProfile.createIdentityProfile();
                        return NameNodeFactory.NameNodeGen.NameNode_.create(root, fieldsProfile1);
                    }
                    return null;
                }

                protected final NameNodeFactory.NameNodeGen.BaseNode_ getNext() {
                    return (NameNodeFactory.NameNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.NameNode.class)
            private static final class UninitializedNode_ extends NameNodeFactory.NameNodeGen.BaseNode_ {

                UninitializedNode_(NameNodeGen root) {
                    // The largest possible index keeps this node ordered after every real
                    // specialization, such as NameNode_ at index 1.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The first execution, or a value no earlier node accepts, reaches here. The
                    // inherited uninitialized() then uses createNext to rewrite the chain.
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static NameNodeFactory.NameNodeGen.BaseNode_ create(NameNodeGen root) {
                    return new NameNodeFactory.NameNodeGen.UninitializedNode_(root);
                }
            }
            @GeneratedBy(methodName = "name(DynamicObject, ValueProfile)", value = ModuleNodes.NameNode.class)
            private static final class NameNode_ extends NameNodeFactory.NameNodeGen.BaseNode_ {

                private final ValueProfile fieldsProfile;

                NameNode_(NameNodeFactory.NameNodeGen root, ValueProfile fieldsProfile) {
                    // Index 1 places this specialization before the uninitialized node, which has
                    // index Integer.MAX_VALUE.
                    super(root, 1);
                    this.fieldsProfile = fieldsProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The instanceof check is repeated on every call, because the chain can hold
                    // other nodes. Any other value passes down to the next node.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return this.root.name(arguments0Value_, fieldsProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static NameNodeFactory.NameNodeGen.BaseNode_ create(NameNodeFactory.NameNodeGen root, ValueProfile fieldsProfile) {
                    return new NameNodeFactory.NameNodeGen.NameNode_(root, fieldsProfile);
                }
            }
        }

    }
    @GeneratedBy(ModuleNodes.NestingNode.class)
    public static final class NestingNodeFactory extends NodeFactoryBase<ModuleNodes.NestingNode> {

        private static NestingNodeFactory nestingNodeFactoryInstance;

        private NestingNodeFactory() {
            // No child node types, so nesting() takes no evaluated arguments.
            super(ModuleNodes.NestingNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.NestingNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.NestingNode> getInstance() {
            if (nestingNodeFactoryInstance == null) {
                nestingNodeFactoryInstance = new NestingNodeFactory();
            }
            return nestingNodeFactoryInstance;
        }

        public static ModuleNodes.NestingNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ModuleNodesFactory.NestingNodeFactory.NestingNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.NestingNode.class)
        public static final class NestingNodeGen extends ModuleNodes.NestingNode {

            /**
             * The arguments array is accepted for a uniform signature but never stored.
             */
            private NestingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.nesting();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
        }

    }

    @GeneratedBy(ModuleNodes.PublicNode.class)
    public static final class PublicNodeFactory extends NodeFactoryBase<ModuleNodes.PublicNode> {
        private static ModuleNodesFactory.PublicNodeFactory publicNodeFactoryInstance;

        private PublicNodeFactory() {
            // Declares two child node types and a single constructor signature of context, source
            // section and child array. createNode checks its arguments against this same
            // signature.
            super(ModuleNodes.PublicNode.class, new Class<?>[] { org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class }, new Class<?>[][] { new Class<?>[] { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class } });
        }

        @Override
        public ModuleNodes.PublicNode createNode(Object... arguments) {
            // Exactly three arguments are accepted. Each one may be null; otherwise it must be an
            // instance of the declared type. Any other count or type throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created on the first call and kept in the static field; later calls return the stored
         * instance.
         */
        public static NodeFactory<ModuleNodes.PublicNode> getInstance() {
            if (publicNodeFactoryInstance == null) {
                publicNodeFactoryInstance = new ModuleNodesFactory.PublicNodeFactory();
            }
            return publicNodeFactoryInstance;
        }

        /**
         * Builds the node directly, without the argument checks that createNode performs.
         */
        public static ModuleNodes.PublicNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new ModuleNodesFactory.PublicNodeFactory.PublicNodeGen(context, sourceSection, arguments);
        }

        /**
         * Public node with two children: the receiver module, and the method arguments as an
         * Object[].
         */
        @GeneratedBy(ModuleNodes.PublicNode.class)
        public static final class PublicNodeGen extends ModuleNodes.PublicNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PublicNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null array, or one with fewer than two entries, leaves the missing child null.
                // Nothing in this constructor rejects that.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Runs the method on values the caller has already evaluated; neither child is
             * executed.
             */
            @Override
            public DynamicObject executePublic(VirtualFrame frameValue, DynamicObject module, Object[] arguments) {
                return doPublic(frameValue, module, arguments);
            }

            /**
             * Evaluates the receiver as a DynamicObject, then the second child as an Object[]. A
             * value of any other type ends in UnsupportedSpecializationException; there is no
             * conversion or fallback path.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module_;
                try {
                    module_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The receiver had the wrong type, but the second child still runs. Its side
                    // effects therefore happen in the same order as on the normal path, and the
                    // exception can report both values.
                    Object arguments = this.arguments1_.execute(frameValue);
                    // ex.getResult() is the value the receiver child actually produced, which is
                    // not a DynamicObject.
                    throw this.unsupported(ex.getResult(), arguments);
                }
                Object[] arguments_;
                try {
                    arguments_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The receiver value is already known at this point, so it goes into the
                    // exception unchanged.
                    throw this.unsupported(module_, ex.getResult());
                }
                return this.doPublic(frameValue, module_, arguments_);
            }

            /**
             * Runs the node only for its side effects; the result is dropped.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object module, Object arguments) {
                // The flag is compilation-final, so compiled code treats it as a constant. Only
                // the first unsupported input leaves compiled code and invalidates it; later ones
                // skip that step and just build the exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // Both children and both values are listed in argument order, so the failure can
                // be reported per operand.
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { module, arguments });
            }

            /**
             * There is one execution path and no cached variants, so the reported cost is always
             * monomorphic.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node that handles public class methods. It has the same argument checks and
     * child layout as PublicNodeFactory.
     */
    @GeneratedBy(ModuleNodes.PublicClassMethodNode.class)
    public static final class PublicClassMethodNodeFactory extends NodeFactoryBase<ModuleNodes.PublicClassMethodNode> {
        private static ModuleNodesFactory.PublicClassMethodNodeFactory publicClassMethodNodeFactoryInstance;

        private PublicClassMethodNodeFactory() {
            super(ModuleNodes.PublicClassMethodNode.class, new Class<?>[] { org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class }, new Class<?>[][] { new Class<?>[] { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class } });
        }

        @Override
        public ModuleNodes.PublicClassMethodNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PublicClassMethodNode> getInstance() {
            if (publicClassMethodNodeFactoryInstance == null) {
                publicClassMethodNodeFactoryInstance = new ModuleNodesFactory.PublicClassMethodNodeFactory();
            }
            return publicClassMethodNodeFactoryInstance;
        }

        public static ModuleNodes.PublicClassMethodNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new ModuleNodesFactory.PublicClassMethodNodeFactory.PublicClassMethodNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node with a receiver module child and an Object[] arguments child. It has no direct
         * entry point taking evaluated values, so every call goes through execute.
         */
        @GeneratedBy(ModuleNodes.PublicClassMethodNode.class)
        public static final class PublicClassMethodNodeGen extends ModuleNodes.PublicClassMethodNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PublicClassMethodNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Same order as PublicNodeGen: receiver first, then arguments. A type mismatch in
             * either child ends in UnsupportedSpecializationException.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module_;
                try {
                    module_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments = this.arguments1_.execute(frameValue);
                    throw this.unsupported(ex.getResult(), arguments);
                }
                Object[] arguments_;
                try {
                    arguments_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(module_, ex.getResult());
                }
                return this.publicClassMethod(frameValue, module_, arguments_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first call invalidates compiled code; later calls only build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object module, Object arguments) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { module, arguments });
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the private node. Its checks and child layout match PublicNodeFactory.
     */
    @GeneratedBy(ModuleNodes.PrivateNode.class)
    public static final class PrivateNodeFactory extends NodeFactoryBase<ModuleNodes.PrivateNode> {
        private static ModuleNodesFactory.PrivateNodeFactory privateNodeFactoryInstance;

        private PrivateNodeFactory() {
            super(ModuleNodes.PrivateNode.class, new Class<?>[] { org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class }, new Class<?>[][] { new Class<?>[] { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class } });
        }

        @Override
        public ModuleNodes.PrivateNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrivateNode> getInstance() {
            if (privateNodeFactoryInstance == null) {
                privateNodeFactoryInstance = new ModuleNodesFactory.PrivateNodeFactory();
            }
            return privateNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new ModuleNodesFactory.PrivateNodeFactory.PrivateNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node with a receiver module child and an Object[] arguments child. executePrivate lets a
         * caller skip both children.
         */
        @GeneratedBy(ModuleNodes.PrivateNode.class)
        public static final class PrivateNodeGen extends ModuleNodes.PrivateNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PrivateNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public DynamicObject executePrivate(VirtualFrame frameValue, DynamicObject module, Object[] arguments) {
                return doPrivate(frameValue, module, arguments);
            }

            /**
             * Receiver first, then arguments. If the receiver has the wrong type, the arguments
             * child still runs before the exception is thrown.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module_;
                try {
                    module_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments = this.arguments1_.execute(frameValue);
                    throw this.unsupported(ex.getResult(), arguments);
                }
                Object[] arguments_;
                try {
                    arguments_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(module_, ex.getResult());
                }
                return this.doPrivate(frameValue, module_, arguments_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first call invalidates compiled code; later calls only build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object module, Object arguments) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { module, arguments });
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node that handles prepended features. Unlike the others, both of its
     * children must yield DynamicObject.
     */
    @GeneratedBy(ModuleNodes.PrependFeaturesNode.class)
    public static final class PrependFeaturesNodeFactory extends NodeFactoryBase<ModuleNodes.PrependFeaturesNode> {
        private static ModuleNodesFactory.PrependFeaturesNodeFactory prependFeaturesNodeFactoryInstance;

        private PrependFeaturesNodeFactory() {
            super(ModuleNodes.PrependFeaturesNode.class, new Class<?>[] { org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class }, new Class<?>[][] { new Class<?>[] { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class } });
        }

        @Override
        public ModuleNodes.PrependFeaturesNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrependFeaturesNode> getInstance() {
            if (prependFeaturesNodeFactoryInstance == null) {
                prependFeaturesNodeFactoryInstance = new ModuleNodesFactory.PrependFeaturesNodeFactory();
            }
            return prependFeaturesNodeFactoryInstance;
        }

        public static ModuleNodes.PrependFeaturesNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new ModuleNodesFactory.PrependFeaturesNodeFactory.PrependFeaturesNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node whose second child is another module rather than an argument array. An extra guard
         * requires that value to be a Ruby module.
         */
        @GeneratedBy(ModuleNodes.PrependFeaturesNode.class)
        public static final class PrependFeaturesNodeGen extends ModuleNodes.PrependFeaturesNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PrependFeaturesNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Evaluates module, then other, both as DynamicObject. The module guard is checked
             * only after both children have run.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module_;
                try {
                    module_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // As in the other nodes, the second child is still evaluated before failing,
                    // so both values reach the exception.
                    Object other = this.arguments1_.execute(frameValue);
                    throw this.unsupported(ex.getResult(), other);
                }
                DynamicObject other_;
                try {
                    other_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(module_, ex.getResult());
                }
                // Both operands are DynamicObject here, but other must also be a Ruby module. Any
                // other object fails the same way as a value of the wrong Java type.
                if ((org.jruby.truffle.nodes.RubyGuards.isRubyModule(other_))) {
                    return this.prependFeatures(module_, other_);
                } else {
                    throw this.unsupported(module_, other_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first call invalidates compiled code; later calls only build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object module, Object other) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { module, other });
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node that handles private class methods. It has the same checks and child
     * layout as PublicNodeFactory.
     */
    @GeneratedBy(ModuleNodes.PrivateClassMethodNode.class)
    public static final class PrivateClassMethodNodeFactory extends NodeFactoryBase<ModuleNodes.PrivateClassMethodNode> {
        private static ModuleNodesFactory.PrivateClassMethodNodeFactory privateClassMethodNodeFactoryInstance;

        private PrivateClassMethodNodeFactory() {
            super(ModuleNodes.PrivateClassMethodNode.class, new Class<?>[] { org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class }, new Class<?>[][] { new Class<?>[] { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class } });
        }

        @Override
        public ModuleNodes.PrivateClassMethodNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrivateClassMethodNode> getInstance() {
            if (privateClassMethodNodeFactoryInstance == null) {
                privateClassMethodNodeFactoryInstance = new ModuleNodesFactory.PrivateClassMethodNodeFactory();
            }
            return privateClassMethodNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateClassMethodNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new ModuleNodesFactory.PrivateClassMethodNodeFactory.PrivateClassMethodNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node with a receiver module child and an Object[] arguments child. Like
         * PublicClassMethodNodeGen, it is reached only through execute.
         */
        @GeneratedBy(ModuleNodes.PrivateClassMethodNode.class)
        public static final class PrivateClassMethodNodeGen extends ModuleNodes.PrivateClassMethodNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PrivateClassMethodNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Receiver first, then arguments. If the receiver has the wrong type, the arguments
             * child still runs before the exception is thrown.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module_;
                try {
                    module_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments = this.arguments1_.execute(frameValue);
                    throw this.unsupported(ex.getResult(), arguments);
                }
                Object[] arguments_;
                try {
                    arguments_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(module_, ex.getResult());
                }
                return this.privateClassMethod(frameValue, module_, arguments_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first call invalidates compiled code; later calls only build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object module, Object arguments) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { module, arguments });
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ModuleNodes.PrivateMethodDefinedNode.class)
    public static final class PrivateMethodDefinedNodeFactory extends NodeFactoryBase<ModuleNodes.PrivateMethodDefinedNode> {

        private static PrivateMethodDefinedNodeFactory privateMethodDefinedNodeFactoryInstance;

        private PrivateMethodDefinedNodeFactory() {
            // The first array lists the two child node types evaluated at execution, module then
            // name. The second lists the single constructor signature that createNode accepts.
            super(ModuleNodes.PrivateMethodDefinedNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.PrivateMethodDefinedNode createNode(Object... arguments) {
            if (arguments.length == 4) {
                // Any of the four arguments may be null; each non-null one must match its slot's
                // type or the call falls through to the exception. For example, (context, section,
                // moduleNode, "x") is rejected because the fourth argument is not a RubyNode.
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
                }
            }
            // This is reached for any argument count other than four, or for any mismatched type.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.PrivateMethodDefinedNode> getInstance() {
            // The factory is created on the first call and reused afterwards. The constructor is
            // private, so this is the only way to obtain it.
            if (privateMethodDefinedNodeFactoryInstance == null) {
                privateMethodDefinedNodeFactoryInstance = new PrivateMethodDefinedNodeFactory();
            }
            return privateMethodDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateMethodDefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new PrivateMethodDefinedNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.PrivateMethodDefinedNode.class)
        public static final class PrivateMethodDefinedNodeGen extends ModuleNodes.PrivateMethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            private PrivateMethodDefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child is wrapped once, at construction, so the child slot holds the
                // coercing node and every execution sees the coerced value.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                // Only one specialization exists, so the node always reports itself as
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                // This boxes the boolean result for callers that need a generic value.
                return this.executeBoolean(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                // The children and the check still run, so their side effects and type failures
                // occur; only the result is dropped.
                executeBoolean(frameValue);
            }

            /**
             * Evaluates the module, then the name, then asks isPrivateMethodDefined. A wrong type
             * from either child ends in UnsupportedSpecializationException.
             */
            public boolean executeBoolean(VirtualFrame frameValue) {
                try {
                    // A typed execute throws UnexpectedResultException carrying the actual value
                    // when the module child does not produce a DynamicObject.
                    DynamicObject moduleValue_ = module_.executeDynamicObject(frameValue);
                    try {
                        String nameValue_ = this.expectString(name_.execute(frameValue));

                        return isPrivateMethodDefined(moduleValue_, nameValue_);
                    } catch (UnexpectedResultException ex) {
                        // The module was already a DynamicObject here; only the name failed, so
                        // the module value is reported unchanged.
                        throw unsupported(moduleValue_, ex.getResult());
                    }
                } catch (UnexpectedResultException ex) {
                    // When the module child yields something other than a DynamicObject, the name
                    // child is still evaluated. Both children therefore run in their usual order,
                    // and the exception reports both values. Any side effects of the name child
                    // happen even on this failure path.
                    Object nameValue = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * This returns the exception instead of throwing it, so each call site ends in a throw
             * statement that Java's flow analysis recognises as terminating.
             */
            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                // The flag is compilation-final, so only the first failure deoptimizes and
                // invalidates compiled code. Later failures build the exception without another
                // transfer to the interpreter.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The node array and value array are parallel. Index 0 is the module child and its
                // value, and index 1 is the name child and its value. A value may be the raw
                // result carried by a failed typed execute.
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_}, new Object[] {moduleValue, nameValue});
            }

            /**
             * The name child is wrapped by coerceToString, yet its generic result is still checked
             * here. Any non-String value is thrown back as the rejected result, so the caller can
             * report it.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

        }
    }

    @GeneratedBy(ModuleNodes.ProtectedInstanceMethodsNode.class)
    public static final class ProtectedInstanceMethodsNodeFactory extends NodeFactoryBase<ModuleNodes.ProtectedInstanceMethodsNode> {

        private static ProtectedInstanceMethodsNodeFactory protectedInstanceMethodsNodeFactoryInstance;

        private ProtectedInstanceMethodsNodeFactory() {
            super(ModuleNodes.ProtectedInstanceMethodsNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.ProtectedInstanceMethodsNode createNode(Object... arguments) {
            if (arguments.length == 4) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.ProtectedInstanceMethodsNode> getInstance() {
            if (protectedInstanceMethodsNodeFactoryInstance == null) {
                protectedInstanceMethodsNodeFactoryInstance = new ProtectedInstanceMethodsNodeFactory();
            }
            return protectedInstanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.ProtectedInstanceMethodsNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
            return new ProtectedInstanceMethodsNodeGen(context, sourceSection, module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.ProtectedInstanceMethodsNode.class)
        public static final class ProtectedInstanceMethodsNodeGen extends ModuleNodes.ProtectedInstanceMethodsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode includeAncestors_;

            private ProtectedInstanceMethodsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
                super(context, sourceSection);
                this.module_ = module;
                // includeAncestors is wrapped to yield a boolean, so the boolean execute below
                // normally succeeds. A non-boolean result still ends in
                // UnsupportedSpecializationException.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                return this.executeDynamicObject(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            /**
             * Evaluates the module, then includeAncestors, and returns the DynamicObject produced
             * by protectedInstanceMethods.
             */
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                try {
                    DynamicObject moduleValue_ = module_.executeDynamicObject(frameValue);
                    try {
                        boolean includeAncestorsValue_ = includeAncestors_.executeBoolean(frameValue);

                        return protectedInstanceMethods(moduleValue_, includeAncestorsValue_);
                    } catch (UnexpectedResultException ex) {
                        // The module was already a DynamicObject; only includeAncestors failed its
                        // boolean execute.
                        throw unsupported(moduleValue_, ex.getResult());
                    }
                } catch (UnexpectedResultException ex) {
                    // includeAncestors is still evaluated after a failed module, so both values
                    // appear in the exception, in the same order as on success.
                    Object includeAncestorsValue = includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestorsValue);
                }
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object includeAncestorsValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, includeAncestors_}, new Object[] {moduleValue, includeAncestorsValue});
            }

        }
    }

    @GeneratedBy(ModuleNodes.ProtectedMethodDefinedNode.class)
    public static final class ProtectedMethodDefinedNodeFactory extends NodeFactoryBase<ModuleNodes.ProtectedMethodDefinedNode> {

        private static ProtectedMethodDefinedNodeFactory protectedMethodDefinedNodeFactoryInstance;

        private ProtectedMethodDefinedNodeFactory() {
            super(ModuleNodes.ProtectedMethodDefinedNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.ProtectedMethodDefinedNode createNode(Object... arguments) {
            if (arguments.length == 4) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.ProtectedMethodDefinedNode> getInstance() {
            if (protectedMethodDefinedNodeFactoryInstance == null) {
                protectedMethodDefinedNodeFactoryInstance = new ProtectedMethodDefinedNodeFactory();
            }
            return protectedMethodDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.ProtectedMethodDefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new ProtectedMethodDefinedNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.ProtectedMethodDefinedNode.class)
        public static final class ProtectedMethodDefinedNodeGen extends ModuleNodes.ProtectedMethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            private ProtectedMethodDefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // As with the private variant, the name child is wrapped once so each execution
                // yields a coerced value.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                return this.executeBoolean(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            /**
             * Evaluates the module, then the name, then asks isProtectedMethodDefined. Type
             * failures are reported with both values.
             */
            public boolean executeBoolean(VirtualFrame frameValue) {
                try {
                    DynamicObject moduleValue_ = module_.executeDynamicObject(frameValue);
                    try {
                        String nameValue_ = this.expectString(name_.execute(frameValue));

                        return isProtectedMethodDefined(moduleValue_, nameValue_);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(moduleValue_, ex.getResult());
                    }
                } catch (UnexpectedResultException ex) {
                    // The name child still runs after a failed module, so both values are reported
                    // and its side effects occur.
                    Object nameValue = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_}, new Object[] {moduleValue, nameValue});
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

        }
    }

    @GeneratedBy(ModuleNodes.PrivateInstanceMethodsNode.class)
    public static final class PrivateInstanceMethodsNodeFactory extends NodeFactoryBase<ModuleNodes.PrivateInstanceMethodsNode> {

        private static PrivateInstanceMethodsNodeFactory privateInstanceMethodsNodeFactoryInstance;

        private PrivateInstanceMethodsNodeFactory() {
            super(ModuleNodes.PrivateInstanceMethodsNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.PrivateInstanceMethodsNode createNode(Object... arguments) {
            if (arguments.length == 4) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.PrivateInstanceMethodsNode> getInstance() {
            if (privateInstanceMethodsNodeFactoryInstance == null) {
                privateInstanceMethodsNodeFactoryInstance = new PrivateInstanceMethodsNodeFactory();
            }
            return privateInstanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateInstanceMethodsNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
            return new PrivateInstanceMethodsNodeGen(context, sourceSection, module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.PrivateInstanceMethodsNode.class)
        public static final class PrivateInstanceMethodsNodeGen extends ModuleNodes.PrivateInstanceMethodsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode includeAncestors_;

            private PrivateInstanceMethodsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
                super(context, sourceSection);
                this.module_ = module;
                // The includeAncestors child is wrapped once here, so the boolean execute below
                // sees the coerced value.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                return this.executeDynamicObject(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            /**
             * Same order as the protected variant: module first, then includeAncestors, then
             * privateInstanceMethods.
             */
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                try {
                    DynamicObject moduleValue_ = module_.executeDynamicObject(frameValue);
                    try {
                        boolean includeAncestorsValue_ = includeAncestors_.executeBoolean(frameValue);

                        return privateInstanceMethods(moduleValue_, includeAncestorsValue_);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(moduleValue_, ex.getResult());
                    }
                } catch (UnexpectedResultException ex) {
                    // includeAncestors is still evaluated when the module fails, keeping
                    // evaluation order and reporting both values.
                    Object includeAncestorsValue = includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestorsValue);
                }
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object includeAncestorsValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, includeAncestors_}, new Object[] {moduleValue, includeAncestorsValue});
            }

        }
    }

    @GeneratedBy(ModuleNodes.PublicInstanceMethodNode.class)
    public static final class PublicInstanceMethodNodeFactory extends NodeFactoryBase<ModuleNodes.PublicInstanceMethodNode> {

        private static PublicInstanceMethodNodeFactory publicInstanceMethodNodeFactoryInstance;

        private PublicInstanceMethodNodeFactory() {
            super(ModuleNodes.PublicInstanceMethodNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.PublicInstanceMethodNode createNode(Object... arguments) {
            if (arguments.length == 4) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.PublicInstanceMethodNode> getInstance() {
            if (publicInstanceMethodNodeFactoryInstance == null) {
                publicInstanceMethodNodeFactoryInstance = new PublicInstanceMethodNodeFactory();
            }
            return publicInstanceMethodNodeFactoryInstance;
        }

        public static ModuleNodes.PublicInstanceMethodNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new PublicInstanceMethodNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.PublicInstanceMethodNode.class)
        public static final class PublicInstanceMethodNodeGen extends ModuleNodes.PublicInstanceMethodNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            private PublicInstanceMethodNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child is wrapped once at construction, like the method-defined nodes.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Unlike the boolean nodes, this node has no typed result execute. The generic execute
             * itself evaluates the children and returns whatever publicInstanceMethod yields.
             */
            public Object execute(VirtualFrame frameValue) {
                try {
                    DynamicObject moduleValue_ = module_.executeDynamicObject(frameValue);
                    try {
                        String nameValue_ = this.expectString(name_.execute(frameValue));

                        return publicInstanceMethod(moduleValue_, nameValue_);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(moduleValue_, ex.getResult());
                    }
                } catch (UnexpectedResultException ex) {
                    // The name child still runs after a failed module, so both values reach the
                    // exception.
                    Object nameValue = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
            }

            /**
             * This delegates to the generic execute, so children and checks run; the result is
             * discarded.
             */
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_}, new Object[] {moduleValue, nameValue});
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

        }
    }

    @GeneratedBy(ModuleNodes.PublicInstanceMethodsNode.class)
    public static final class PublicInstanceMethodsNodeFactory extends NodeFactoryBase<ModuleNodes.PublicInstanceMethodsNode> {

        private static ModuleNodesFactory.PublicInstanceMethodsNodeFactory publicInstanceMethodsNodeFactoryInstance;

        private PublicInstanceMethodsNodeFactory() {
            // One execution signature with two RubyNode children, and one constructor signature
            // matching create below.
            super(ModuleNodes.PublicInstanceMethodsNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.PublicInstanceMethodsNode createNode(Object... arguments) {
            // Only a four-element array is accepted, in the order context, source section, module,
            // include-ancestors flag. Each slot may be null or of the listed type; any other shape
            // throws IllegalArgumentException.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is built on the first call and the same instance is returned afterwards.
         */
        public static NodeFactory<ModuleNodes.PublicInstanceMethodsNode> getInstance() {
            if (publicInstanceMethodsNodeFactoryInstance == null) {
                publicInstanceMethodsNodeFactoryInstance = new ModuleNodesFactory.PublicInstanceMethodsNodeFactory();
            }
            return publicInstanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.PublicInstanceMethodsNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
            return new ModuleNodesFactory.PublicInstanceMethodsNodeFactory.PublicInstanceMethodsNodeGen(context, sourceSection, module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.PublicInstanceMethodsNode.class)
        public static final class PublicInstanceMethodsNodeGen extends ModuleNodes.PublicInstanceMethodsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode includeAncestors_;

            private PublicInstanceMethodsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
                super(context, sourceSection);
                this.module_ = module;
                // The child is kept as returned by coerceToBoolean, not as passed in, so
                // executeBoolean below runs on the stored node.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject module__down_ = null;
                try {
                    module__down_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs before the exception is raised, so its side
                    // effects happen in the usual left-to-right order and the exception can report
                    // both argument values.
                    Object includeAncestors__ = this.includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestors__);
                }
                boolean includeAncestors__down_ = false;
                try {
                    // If the flag child does not yield a boolean, the module value is already
                    // computed and goes into the exception alongside the unexpected result.
                    includeAncestors__down_ = this.includeAncestors_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(module__down_, ex.getResult());
                }
                return this.publicInstanceMethods(module__down_, includeAncestors__down_);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic path delegates here, so every entry point evaluates the children in
                // the same order.
                return this.executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs both children and the method for their effects, then discards the result.
                this.executeDynamicObject(frameValue);
            }

            /**
             * Builds the exception for argument types that no specialization accepts. Only the
             * first call deoptimizes; the flag then stays set.
             */
            private UnsupportedSpecializationException unsupported(Object module, Object includeAncestors) {
                if (!seenUnsupported0) {
                    // This must come before the flag write. Compiled code treats the flag as a
                    // constant, so it may only change in the interpreter, and the old compiled
                    // code has to be dropped.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[]{this.module_, this.includeAncestors_}, new Object[]{module, includeAncestors});
            }

            /**
             * Marked compilation-final, so compiled code reads it as a constant. It only ever goes
             * from false to true.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * Only one specialization exists, so the node never changes shape.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ModuleNodes.PublicMethodDefinedNode.class)
    public static final class PublicMethodDefinedNodeFactory extends NodeFactoryBase<ModuleNodes.PublicMethodDefinedNode> {

        private static ModuleNodesFactory.PublicMethodDefinedNodeFactory publicMethodDefinedNodeFactoryInstance;

        private PublicMethodDefinedNodeFactory() {
            super(ModuleNodes.PublicMethodDefinedNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.PublicMethodDefinedNode createNode(Object... arguments) {
            // Same shape check as the other factories: exactly four arguments, each null or of the
            // expected type.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PublicMethodDefinedNode> getInstance() {
            if (publicMethodDefinedNodeFactoryInstance == null) {
                publicMethodDefinedNodeFactoryInstance = new ModuleNodesFactory.PublicMethodDefinedNodeFactory();
            }
            return publicMethodDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.PublicMethodDefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new ModuleNodesFactory.PublicMethodDefinedNodeFactory.PublicMethodDefinedNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.PublicMethodDefinedNode.class)
        public static final class PublicMethodDefinedNodeGen extends ModuleNodes.PublicMethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            private PublicMethodDefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child is kept as returned by coerceToString, and its generic result is
                // then checked for being a String.
                this.name_ = coerceToString(name);
            }

            /**
             * Primary entry point for this node. execute boxes the boolean it returns.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject module__down_ = null;
                try {
                    module__down_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name is still evaluated when the module does not come back as a
                    // DynamicObject, so both values appear in the error.
                    Object name__ = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), name__);
                }
                String name__down_ = null;
                try {
                    // The name is run generically and then narrowed. Any non-String result, null
                    // included, is reported through unsupported.
                    name__down_ = expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(module__down_, ex.getResult());
                }
                return this.isPublicMethodDefined(module__down_, name__down_);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.executeBoolean(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object module, Object name) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[]{this.module_, this.name_}, new Object[]{module, name});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * Returns the value if it is a String; otherwise the value is carried in an
             * UnexpectedResultException.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ModuleNodes.InstanceMethodsNode.class)
    public static final class InstanceMethodsNodeFactory extends NodeFactoryBase<ModuleNodes.InstanceMethodsNode> {

        private static ModuleNodesFactory.InstanceMethodsNodeFactory instanceMethodsNodeFactoryInstance;

        private InstanceMethodsNodeFactory() {
            super(ModuleNodes.InstanceMethodsNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.InstanceMethodsNode createNode(Object... arguments) {
            // Exactly four arguments: context, source section, module, include-ancestors flag,
            // each null or of the listed type.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InstanceMethodsNode> getInstance() {
            if (instanceMethodsNodeFactoryInstance == null) {
                instanceMethodsNodeFactoryInstance = new ModuleNodesFactory.InstanceMethodsNodeFactory();
            }
            return instanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.InstanceMethodsNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
            return new ModuleNodesFactory.InstanceMethodsNodeFactory.InstanceMethodsNodeGen(context, sourceSection, module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.InstanceMethodsNode.class)
        public static final class InstanceMethodsNodeGen extends ModuleNodes.InstanceMethodsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode includeAncestors_;

            private InstanceMethodsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
                super(context, sourceSection);
                this.module_ = module;
                // The flag child is kept as returned by coerceToBoolean, so the boolean read below
                // uses that node.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject module__down_ = null;
                try {
                    module__down_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The flag is still evaluated on a bad module value, so evaluation order and
                    // error reporting match the success path.
                    Object includeAncestors__ = this.includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestors__);
                }
                boolean includeAncestors__down_ = false;
                try {
                    includeAncestors__down_ = this.includeAncestors_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(module__down_, ex.getResult());
                }
                // Reached only when the module is a DynamicObject and the flag is a boolean.
                return this.instanceMethods(module__down_, includeAncestors__down_);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.executeDynamicObject(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object module, Object includeAncestors) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[]{this.module_, this.includeAncestors_}, new Object[]{module, includeAncestors});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ModuleNodes.InstanceMethodNode.class)
    public static final class InstanceMethodNodeFactory extends NodeFactoryBase<ModuleNodes.InstanceMethodNode> {

        private static ModuleNodesFactory.InstanceMethodNodeFactory instanceMethodNodeFactoryInstance;

        private InstanceMethodNodeFactory() {
            super(ModuleNodes.InstanceMethodNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.InstanceMethodNode createNode(Object... arguments) {
            // Four arguments are required: context, source section, module, name. Each may be
            // null.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InstanceMethodNode> getInstance() {
            if (instanceMethodNodeFactoryInstance == null) {
                instanceMethodNodeFactoryInstance = new ModuleNodesFactory.InstanceMethodNodeFactory();
            }
            return instanceMethodNodeFactoryInstance;
        }

        public static ModuleNodes.InstanceMethodNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new ModuleNodesFactory.InstanceMethodNodeFactory.InstanceMethodNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.InstanceMethodNode.class)
        public static final class InstanceMethodNodeGen extends ModuleNodes.InstanceMethodNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            private InstanceMethodNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child is stored after coerceToString. Its result is still checked
                // against String on every execution.
                this.name_ = coerceToString(name);
            }

            /**
             * There is no typed entry point here, so execute does the work and executeVoid
             * delegates to it.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module__down_ = null;
                try {
                    module__down_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name is evaluated even when the module type is wrong, so the exception
                    // carries both argument values.
                    Object name__ = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), name__);
                }
                String name__down_ = null;
                try {
                    // Any non-String name, null included, ends up in unsupported.
                    name__down_ = expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(module__down_, ex.getResult());
                }
                return this.instanceMethod(module__down_, name__down_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object module, Object name) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[]{this.module_, this.name_}, new Object[]{module, name});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ModuleNodes.PrivateConstantNode.class)
    public static final class PrivateConstantNodeFactory extends NodeFactoryBase<ModuleNodes.PrivateConstantNode> {

        private static ModuleNodesFactory.PrivateConstantNodeFactory privateConstantNodeFactoryInstance;

        private PrivateConstantNodeFactory() {
            // The children are declared individually, but creation takes one RubyNode array
            // holding them positionally.
            super(ModuleNodes.PrivateConstantNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.PrivateConstantNode createNode(Object... arguments) {
            // Three arguments are expected: context, source section, and a RubyNode array. Each
            // may be null.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrivateConstantNode> getInstance() {
            if (privateConstantNodeFactoryInstance == null) {
                privateConstantNodeFactoryInstance = new ModuleNodesFactory.PrivateConstantNodeFactory();
            }
            return privateConstantNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateConstantNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ModuleNodesFactory.PrivateConstantNodeFactory.PrivateConstantNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.PrivateConstantNode.class)
        public static final class PrivateConstantNodeGen extends ModuleNodes.PrivateConstantNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private PrivateConstantNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null array, or one shorter than the index, leaves that child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The first array entry must produce a DynamicObject, and the second an Object
                // array.
                DynamicObject arguments0__down_ = null;
                try {
                    arguments0__down_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs before the error is raised, matching the normal
                    // evaluation order.
                    Object arguments1__ = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1__);
                }
                Object[] arguments1__down_ = null;
                try {
                    // A result that is not an Object array is reported together with the already
                    // computed first value.
                    arguments1__down_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0__down_, ex.getResult());
                }
                // Unlike the other nodes, this one also passes the frame on to the method.
                return this.privateConstant(frameValue, arguments0__down_, arguments1__down_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs for effect only; the value of execute is discarded.
                this.execute(frameValue);
            }

            /**
             * Same one-time deoptimization as the other nodes, reporting both children and their
             * values.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0, Object arguments1) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, new Object[]{arguments0, arguments1});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ModuleNodes.PublicConstantNode.class)
    public static final class PublicConstantNodeFactory extends NodeFactoryBase<ModuleNodes.PublicConstantNode> {

        private static PublicConstantNodeFactory publicConstantNodeFactoryInstance;

        private PublicConstantNodeFactory() {
            // The first array lists the types of the child nodes that are executed: a receiver and
            // an argument array. The second array lists the single constructor signature that
            // createNode accepts.
            super(ModuleNodes.PublicConstantNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.PublicConstantNode createNode(Object... arguments) {
            // Accepts exactly three arguments. Each may be null; a non-null one must have the
            // declared type. Any other shape is rejected before a cast could fail.
            if ((arguments.length != 3) || (arguments[0] != null && !(arguments[0] instanceof RubyContext) || (arguments[1] != null && !(arguments[1] instanceof SourceSection) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        /**
         * Creates the factory on the first call and reuses the stored instance on later calls.
         * There is no locking around the null check.
         */
        public static NodeFactory<ModuleNodes.PublicConstantNode> getInstance() {
            if (publicConstantNodeFactoryInstance == null) {
                publicConstantNodeFactoryInstance = new PublicConstantNodeFactory();
            }
            return publicConstantNodeFactoryInstance;
        }

        public static ModuleNodes.PublicConstantNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PublicConstantNodeFactory.PublicConstantNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.PublicConstantNode.class)
        public static final class PublicConstantNodeGen extends ModuleNodes.PublicConstantNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * Set the first time a child returns an unsupported type. It stays true for the life
             * of the node.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PublicConstantNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries become null children. Entries past index 1 are ignored. For
                // example, an array of length 1 leaves arguments1_ null.
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is only one specialization and it never changes, so the reported cost is
                // fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_0;
                try {
                    // The receiver must evaluate to a DynamicObject. Any other result goes to the
                    // unsupported path below.
                    arguments0Value_0 = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first child did not produce a DynamicObject, but the second child is
                    // still evaluated. This keeps left-to-right evaluation and its side effects,
                    // and lets the exception report both values.
                    Object arguments1Value_ = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value_);
                }
                Object[] arguments1Value_0;
                try {
                    // The second child must produce an Object[]. If it does not, both values are
                    // reported, and the receiver has already been evaluated.
                    arguments1Value_0 = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_0, ex.getResult());
                }
                return publicConstant(frameValue, arguments0Value_0, arguments1Value_0);
            }

            /**
             * Runs the full operation and discards the result, so its side effects still happen
             * when the value is unused.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the exception for a child result of the wrong type. The first call leaves
             * compiled code and invalidates it. The flag is compilation-final, so once it is set,
             * recompiled code treats it as a constant and later failures do not invalidate again.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value_, Object arguments1Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // Passes both children and both values, in child order, so the exception can name
                // the node whose result was rejected.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value_, arguments1Value_);
            }

        }
    }

    @GeneratedBy(ModuleNodes.ProtectedNode.class)
    public static final class ProtectedNodeFactory extends NodeFactoryBase<ModuleNodes.ProtectedNode> {

        private static ProtectedNodeFactory protectedNodeFactoryInstance;

        private ProtectedNodeFactory() {
            // Same layout as PublicConstantNode: a receiver child and an argument-array child,
            // built from an array of RubyNode.
            super(ModuleNodes.ProtectedNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.ProtectedNode createNode(Object... arguments) {
            // Exactly three arguments; nulls are allowed, and wrong non-null types are rejected.
            if ((arguments.length != 3) || (arguments[0] != null && !(arguments[0] instanceof RubyContext) || (arguments[1] != null && !(arguments[1] instanceof SourceSection) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ModuleNodes.ProtectedNode> getInstance() {
            if (protectedNodeFactoryInstance == null) {
                protectedNodeFactoryInstance = new ProtectedNodeFactory();
            }
            return protectedNodeFactoryInstance;
        }

        public static ModuleNodes.ProtectedNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ProtectedNodeFactory.ProtectedNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.ProtectedNode.class)
        public static final class ProtectedNodeGen extends ModuleNodes.ProtectedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ProtectedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing array entries give null children, and extra entries are ignored.
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_0;
                try {
                    arguments0Value_0 = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluates the second child even after the receiver fails, so ordering and
                    // the reported values match PublicConstantNode.
                    Object arguments1Value_ = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value_);
                }
                Object[] arguments1Value_0;
                try {
                    arguments1Value_0 = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_0, ex.getResult());
                }
                return doProtected(frameValue, arguments0Value_0, arguments1Value_0);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code only on the first unsupported result; later failures just
             * build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value_, Object arguments1Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value_, arguments1Value_);
            }

        }
    }

    @GeneratedBy(ModuleNodes.RemoveClassVariableNode.class)
    public static final class RemoveClassVariableNodeFactory extends NodeFactoryBase<ModuleNodes.RemoveClassVariableNode> {

        private static RemoveClassVariableNodeFactory removeClassVariableNodeFactoryInstance;

        private RemoveClassVariableNodeFactory() {
            // Unlike the array-based factories, this constructor takes the module and name
            // children as two separate RubyNode arguments.
            super(ModuleNodes.RemoveClassVariableNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.RemoveClassVariableNode createNode(Object... arguments) {
            // Exactly four arguments: context, source section and two nodes. Each may be null, but
            // non-null ones must match those types.
            if ((arguments.length != 4) || (arguments[0] != null && !(arguments[0] instanceof RubyContext) || (arguments[1] != null && !(arguments[1] instanceof SourceSection) || (arguments[2] != null && !(arguments[2] instanceof RubyNode) || (arguments[3] != null && !(arguments[3] instanceof RubyNode)))))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
        }

        public static NodeFactory<ModuleNodes.RemoveClassVariableNode> getInstance() {
            if (removeClassVariableNodeFactoryInstance == null) {
                removeClassVariableNodeFactoryInstance = new RemoveClassVariableNodeFactory();
            }
            return removeClassVariableNodeFactoryInstance;
        }

        public static ModuleNodes.RemoveClassVariableNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new RemoveClassVariableNodeFactory.RemoveClassVariableNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.RemoveClassVariableNode.class)
        public static final class RemoveClassVariableNodeGen extends ModuleNodes.RemoveClassVariableNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private RemoveClassVariableNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child is stored wrapped by coerceToString, and execute requires that
                // wrapped child to yield a String.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_0;
                try {
                    moduleValue_0 = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The module was not a DynamicObject. The name is still evaluated, so its side
                    // effects run and its value is reported.
                    Object nameValue_ = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue_);
                }
                String nameValue_0;
                try {
                    // There is no typed execute method for String, so the generic result is
                    // checked by expectString.
                    nameValue_0 = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_0, ex.getResult());
                }
                return removeClassVariableString(moduleValue_0, nameValue_0);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue_, Object nameValue_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_}, moduleValue_, nameValue_);
            }

            /**
             * Only a String passes. Any other value, including null, is thrown back as an
             * UnexpectedResultException carrying that value.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

        }
    }

    @GeneratedBy(ModuleNodes.RemoveConstNode.class)
    public static final class RemoveConstNodeFactory extends NodeFactoryBase<ModuleNodes.RemoveConstNode> {

        private static RemoveConstNodeFactory removeConstNodeFactoryInstance;

        private RemoveConstNodeFactory() {
            // Two separately passed children, module and name, as in
            // RemoveClassVariableNodeFactory.
            super(ModuleNodes.RemoveConstNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.RemoveConstNode createNode(Object... arguments) {
            // Exactly four arguments of the declared types, with null allowed in each position.
            if ((arguments.length != 4) || (arguments[0] != null && !(arguments[0] instanceof RubyContext) || (arguments[1] != null && !(arguments[1] instanceof SourceSection) || (arguments[2] != null && !(arguments[2] instanceof RubyNode) || (arguments[3] != null && !(arguments[3] instanceof RubyNode)))))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
        }

        public static NodeFactory<ModuleNodes.RemoveConstNode> getInstance() {
            if (removeConstNodeFactoryInstance == null) {
                removeConstNodeFactoryInstance = new RemoveConstNodeFactory();
            }
            return removeConstNodeFactoryInstance;
        }

        public static ModuleNodes.RemoveConstNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new RemoveConstNodeFactory.RemoveConstNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.RemoveConstNode.class)
        public static final class RemoveConstNodeGen extends ModuleNodes.RemoveConstNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private RemoveConstNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // As with class variables, the name child is wrapped by coerceToString and must
                // yield a String at run time.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_0;
                try {
                    moduleValue_0 = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name is evaluated even when the module has the wrong type, to keep
                    // evaluation order and report both values.
                    Object nameValue_ = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue_);
                }
                String nameValue_0;
                try {
                    // A non-String name leads to the unsupported path, and the already evaluated
                    // module is passed along.
                    nameValue_0 = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_0, ex.getResult());
                }
                return removeConstant(moduleValue_0, nameValue_0);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue_, Object nameValue_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_}, moduleValue_, nameValue_);
            }

            /**
             * Accepts only a String instance; null and other types raise UnexpectedResultException
             * with the value.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

        }
    }

    @GeneratedBy(ModuleNodes.RemoveMethodNode.class)
    public static final class RemoveMethodNodeFactory extends NodeFactoryBase<ModuleNodes.RemoveMethodNode> {

        private static RemoveMethodNodeFactory removeMethodNodeFactoryInstance;

        private RemoveMethodNodeFactory() {
            // A receiver child and an argument-array child, taken from a RubyNode array.
            super(ModuleNodes.RemoveMethodNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.RemoveMethodNode createNode(Object... arguments) {
            // Exactly three arguments; nulls pass, and wrong non-null types are rejected.
            if ((arguments.length != 3) || (arguments[0] != null && !(arguments[0] instanceof RubyContext) || (arguments[1] != null && !(arguments[1] instanceof SourceSection) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ModuleNodes.RemoveMethodNode> getInstance() {
            if (removeMethodNodeFactoryInstance == null) {
                removeMethodNodeFactoryInstance = new RemoveMethodNodeFactory();
            }
            return removeMethodNodeFactoryInstance;
        }

        public static ModuleNodes.RemoveMethodNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new RemoveMethodNodeFactory.RemoveMethodNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.RemoveMethodNode.class)
        public static final class RemoveMethodNodeGen extends ModuleNodes.RemoveMethodNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private RemoveMethodNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries give null children, and entries past index 1 are ignored.
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_0;
                try {
                    arguments0Value_0 = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluates the second child even though the receiver failed, so both values
                    // appear in the exception.
                    Object arguments1Value_ = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value_);
                }
                Object[] arguments1Value_0;
                try {
                    // The method names must arrive as an Object[]. Any other result is
                    // unsupported.
                    arguments1Value_0 = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_0, ex.getResult());
                }
                return removeMethods(frameValue, arguments0Value_0, arguments1Value_0);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_, Object arguments1Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value_, arguments1Value_);
            }

        }
    }

    @GeneratedBy(ModuleNodes.ToSNode.class)
    public static final class ToSNodeFactory extends NodeFactoryBase<ModuleNodes.ToSNode> {

        private static ToSNodeFactory toSNodeFactoryInstance;

        private ToSNodeFactory() {
            // Only one child is executed, the receiver, although the constructor still takes a
            // whole RubyNode array.
            super(ModuleNodes.ToSNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.ToSNode createNode(Object... arguments) {
            // Exactly three arguments; nulls pass, and wrong non-null types are rejected.
            if ((arguments.length != 3) || (arguments[0] != null && !(arguments[0] instanceof RubyContext) || (arguments[1] != null && !(arguments[1] instanceof SourceSection) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ModuleNodes.ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static ModuleNodes.ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToSNodeFactory.ToSNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.ToSNode.class)
        public static final class ToSNodeGen extends ModuleNodes.ToSNode {

            @Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ToSNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first array entry is used; an empty or null array leaves the child
                // null.
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_0;
                try {
                    arguments0Value_0 = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // With a single child there is no later argument to evaluate, so only the
                    // rejected receiver value is reported.
                    throw unsupported(ex.getResult());
                }
                return toS(arguments0Value_0);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code once, on the first receiver of the wrong type.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value_);
            }

        }
    }

    @GeneratedBy(UndefMethodNode.class)
    public static final class UndefMethodNodeFactory extends NodeFactoryBase<UndefMethodNode> {

        private static ModuleNodesFactory.UndefMethodNodeFactory undefMethodNodeFactoryInstance;

        private UndefMethodNodeFactory() {
            // Registers the two child node types and the single constructor signature that
            // createNode checks against.
            super(UndefMethodNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public UndefMethodNode createNode(Object... arguments) {
            // Accepts exactly three arguments, each either null or of the declared type. Any other
            // count or type throws IllegalArgumentException, never a ClassCastException.
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UndefMethodNode> getInstance() {
            // Created on first request and reused afterwards.
            if (undefMethodNodeFactoryInstance == null) {
                undefMethodNodeFactoryInstance = new UndefMethodNodeFactory();
            }
            return undefMethodNodeFactoryInstance;
        }

        public static UndefMethodNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new UndefMethodNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(UndefMethodNode.class)
        public static final class UndefMethodNodeGen extends UndefMethodNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UndefMethodNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Children are taken by position from the argument array. Entries beyond index 1
                // are ignored, and a short or null array leaves the child null.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : null);
                this.arguments1_ = ((arguments != null && 1 < arguments.length) ? (arguments[1]) : null);
            }

            /**
             * Only one specialization exists and the node never rewrites itself, so the cost is
             * fixed.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluates the second child even though the first has already failed, so both
                    // values can be reported in the exception and every child runs once, left to
                    // right.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first child has already produced a DynamicObject, so it goes into the
                    // report with the value that failed the Object[] check.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Reached only when the first child yielded a DynamicObject and the second an
                // Object[].
                return undefMethods(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * The result is discarded, but the full execution still runs for its side effects.
             */
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // The flag is compilation-final. Only the first failure deoptimizes and
                // invalidates compiled code that assumed no failure. Later failures only build the
                // exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

        }
    }
    @GeneratedBy(SetVisibilityNode.class)
    public static final class SetVisibilityNodeGen extends SetVisibilityNode {

        @Node.Child private RubyNode module_;
        @Node.Child private RubyNode names_;
        @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        private SetVisibilityNodeGen(RubyContext context, SourceSection sourceSection, Visibility visibility, RubyNode module, RubyNode names) {
            super(context, sourceSection, visibility);
            this.module_ = module;
            this.names_ = names;
        }

        /**
         * Runs the operation on values already evaluated by the caller, skipping both children and
         * their type checks.
         */
        public DynamicObject executeSetVisibility(VirtualFrame frameValue, DynamicObject moduleValue_, Object[] namesValue_) {
            return setVisibility(frameValue, moduleValue_, namesValue_);
        }

        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        public Object execute(VirtualFrame frameValue) {
            DynamicObject moduleValue_;
            try {
                moduleValue_ = this.module_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object namesValue = this.names_.execute(frameValue);
                throw unsupported(ex.getResult(), namesValue);
            }
            Object[] namesValue_;
            try {
                // Names must arrive as an Object[]. Any other result is reported together with the
                // already evaluated module.
                namesValue_ = this.names_.executeObjectArray(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(moduleValue_, ex.getResult());
            }
            return setVisibility(frameValue, moduleValue_, namesValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
            return;
        }

        private UnsupportedSpecializationException unsupported(Object moduleValue, Object namesValue) {
            if (!this.seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[]{this.module_, this.names_}, moduleValue, namesValue);
        }

        public static SetVisibilityNode create(RubyContext context, SourceSection sourceSection, Visibility visibility, RubyNode module, RubyNode names) {
            return new SetVisibilityNodeGen(context, sourceSection, visibility, module, names);
        }

    }
    @GeneratedBy(SetMethodVisibilityNode.class)
    public static final class SetMethodVisibilityNodeGen extends SetMethodVisibilityNode {

        @Node.Child private RubyNode module_;
        @Node.Child private RubyNode name_;
        @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        private SetMethodVisibilityNodeGen(RubyContext context, SourceSection sourceSection, Visibility visibility, RubyNode module, RubyNode name) {
            super(context, sourceSection, visibility);
            this.module_ = module;
            this.name_ = name;
        }

        /**
         * As with executeSetVisibility, the caller supplies evaluated values. Here the name is an
         * untyped Object.
         */
        public DynamicObject executeSetMethodVisibility(VirtualFrame frameValue, DynamicObject moduleValue_, Object nameValue_) {
            return setMethodVisibility(frameValue, moduleValue_, nameValue_);
        }

        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        public Object execute(VirtualFrame frameValue) {
            DynamicObject moduleValue_;
            try {
                moduleValue_ = this.module_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // Still evaluates the name child after the module check fails, keeping the same
                // evaluation order and giving the exception both values.
                Object nameValue = this.name_.execute(frameValue);
                throw unsupported(ex.getResult(), nameValue);
            }
            // The name child is evaluated generically with no type check. Only the module child
            // can raise the unsupported-specialization error here.
            Object nameValue_ = this.name_.execute(frameValue);
            return setMethodVisibility(frameValue, moduleValue_, nameValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
            return;
        }

        private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
            if (!this.seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[]{this.module_, this.name_}, moduleValue, nameValue);
        }

        public static SetMethodVisibilityNode create(RubyContext context, SourceSection sourceSection, Visibility visibility, RubyNode module, RubyNode name) {
            return new SetMethodVisibilityNodeGen(context, sourceSection, visibility, module, name);
        }

    }
    @GeneratedBy(AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<AllocateNode> {

        private static ModuleNodesFactory.AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // One child node type and the same constructor signature as the other factories.
            super(AllocateNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public AllocateNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllocateNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(AllocateNode.class)
        public static final class AllocateNodeGen extends AllocateNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first array entry is used as the receiver child. Any further entries
                // are ignored.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : null);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The only child produced something other than a DynamicObject. That value is
                    // reported in the error.
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, arguments0Value);
            }

        }
    }
    @GeneratedBy(IsSingletonClassNode.class)
    public static final class IsSingletonClassNodeFactory extends NodeFactoryBase<IsSingletonClassNode> {

        private static ModuleNodesFactory.IsSingletonClassNodeFactory isSingletonClassNodeFactoryInstance;

        private IsSingletonClassNodeFactory() {
            super(IsSingletonClassNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public IsSingletonClassNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IsSingletonClassNode> getInstance() {
            if (isSingletonClassNodeFactoryInstance == null) {
                isSingletonClassNodeFactoryInstance = new IsSingletonClassNodeFactory();
            }
            return isSingletonClassNodeFactoryInstance;
        }

        public static IsSingletonClassNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IsSingletonClassNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(IsSingletonClassNode.class)
        public static final class IsSingletonClassNodeGen extends IsSingletonClassNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private IsSingletonClassNodeGen.BaseNode_ specialization_;

            private IsSingletonClassNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : null);
                // Starts unspecialized. The first execution goes through the uninitialized node,
                // which chooses a real specialization from the value seen.
                this.specialization_ = IsSingletonClassNodeGen.UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Cost follows whichever node currently heads the specialization chain, so it
                // changes as the node specializes.
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * A plain copy would leave every specialization node's root pointing at the node it
             * was copied from. updateRoot re-points them so the copy runs its own child.
             */
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IsSingletonClassNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IsSingletonClassNodeGen root;

                BaseNode_(IsSingletonClassNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when the chain is re-rooted, for example after deepCopy. Root is always
                 * an IsSingletonClassNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = ((IsSingletonClassNodeGen) root);
                }

                /**
                 * The children reported when no specialization accepts a value.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Entry point used by the specialization machinery, which passes a plain
                    // Frame. It is cast back to VirtualFrame for execute_.
                    return execute_(((VirtualFrame) frameValue), arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluates the child generically. Type dispatch happens in execute_ of each
                    // specialization.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                /**
                 * Picks the specialization for the first value seen. A DynamicObject that is not a
                 * Ruby class gets the module case, and a Ruby class gets the class case. Any other
                 * value returns null, meaning no specialization matches.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyClass(arguments0Value_)) {
                            // Non-class modules are checked first, so a DynamicObject always
                            // matches exactly one of the two cases.
                            return ModuleNode_.create(this.root);
                        } else if (RubyGuards.isRubyClass(arguments0Value_)) {
                            return ClassNode_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final IsSingletonClassNodeGen.BaseNode_ getNext() {
                    return ((IsSingletonClassNodeGen.BaseNode_) next);
                }

            }
            @GeneratedBy(IsSingletonClassNode.class)
            private static final class UninitializedNode_ extends IsSingletonClassNodeGen.BaseNode_ {

                UninitializedNode_(IsSingletonClassNodeGen root) {
                    // The index orders this node in the specialization chain. Integer.MAX_VALUE
                    // keeps the uninitialized node after the module (1) and class (2) cases, so it
                    // is reached only when neither guard accepts the value.
                    super(root, 2147483647);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static IsSingletonClassNodeGen.BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new IsSingletonClassNodeGen.UninitializedNode_(root);
                }

            }
            @GeneratedBy(IsSingletonClassNode.class)
            private static final class PolymorphicNode_ extends IsSingletonClassNodeGen.BaseNode_ {

                PolymorphicNode_(IsSingletonClassNodeGen root) {
                    // Index 0 puts the polymorphic node at the head once more than one
                    // specialization is active. It only forwards to the chain behind it.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges the new specialization into the chain and then lets the polymorphic
                    // head take the result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static IsSingletonClassNodeGen.BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new IsSingletonClassNodeGen.PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "doModule(DynamicObject)", value = IsSingletonClassNode.class)
            private static final class ModuleNode_ extends IsSingletonClassNodeGen.BaseNode_ {

                ModuleNode_(IsSingletonClassNodeGen root) {
                    super(root, 1);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The guard is checked again on every call because the chain can hold both
                    // cases. A value that fails it falls through to the next node rather than
                    // being rejected here.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyClass(arguments0Value_)) {
                            return this.root.doModule(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static IsSingletonClassNodeGen.BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new IsSingletonClassNodeGen.ModuleNode_(root);
                }

            }
            @GeneratedBy(methodName = "doClass(DynamicObject)", value = IsSingletonClassNode.class)
            private static final class ClassNode_ extends IsSingletonClassNodeGen.BaseNode_ {

                ClassNode_(IsSingletonClassNodeGen root) {
                    super(root, 2);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Mirror of the module case. Only Ruby classes are accepted here, and anything
                    // else is passed down the chain.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyClass(arguments0Value_)) {
                            return this.root.doClass(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static IsSingletonClassNodeGen.BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new IsSingletonClassNodeGen.ClassNode_(root);
                }

            }
        }
    }
}

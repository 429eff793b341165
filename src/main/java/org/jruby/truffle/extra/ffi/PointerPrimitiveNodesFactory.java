package org.jruby.truffle.extra.ffi;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(PointerPrimitiveNodes.class)
public final class PointerPrimitiveNodesFactory {

  public static List<NodeFactory<? extends PrimitiveArrayArgumentsNode>> getFactories() {
    // Every pointer primitive factory, each one a shared singleton from getInstance.
    return Arrays.asList(new NodeFactory[] { PointerAllocatePrimitiveNodeFactory.getInstance(), PointerMallocPrimitiveNodeFactory.getInstance(),
        PointerFreePrimitiveNodeFactory.getInstance(), PointerSetAddressPrimitiveNodeFactory.getInstance(), PointerAddPrimitiveNodeFactory.getInstance(),
        PointerReadIntPrimitiveNodeFactory.getInstance(), PointerReadStringPrimitiveNodeFactory.getInstance(),
        PointerSetAutoreleasePrimitiveNodeFactory.getInstance(), PointerSetAtOffsetPrimitiveNodeFactory.getInstance(),
        PointerReadPointerPrimitiveNodeFactory.getInstance(), PointerAddressPrimitiveNodeFactory.getInstance(),
        PointerGetAtOffsetPrimitiveNodeFactory.getInstance(), PointerWriteStringPrimitiveNodeFactory.getInstance(),
        PointerReadStringToNullPrimitiveNodeFactory.getInstance(), PointerWriteIntPrimitiveNodeFactory.getInstance() });
  }

  @GeneratedBy(PointerPrimitiveNodes.PointerAllocatePrimitiveNode.class)
  public static final class PointerAllocatePrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerAllocatePrimitiveNode> {

    private static PointerAllocatePrimitiveNodeFactory pointerAllocatePrimitiveNodeFactoryInstance;

    private PointerAllocatePrimitiveNodeFactory() {
    }

    @Override
    public Class<PointerPrimitiveNodes.PointerAllocatePrimitiveNode> getNodeClass() {
      return PointerPrimitiveNodes.PointerAllocatePrimitiveNode.class;
    }

    @Override
    public List getExecutionSignature() {
      return Arrays.asList(new Class<?>[]{ RubyNode.class });
    }

    @Override
    public List getNodeSignatures() {
      return Arrays.asList(new List<?>[]{Arrays.asList(new Class<?>[]{ RubyNode[].class })});
    }

    @Override
    public PointerPrimitiveNodes.PointerAllocatePrimitiveNode createNode(Object... arguments) {
      // Accepts exactly one argument that is either null or a RubyNode[]. Anything else, including
      // extra arguments, is rejected.
      if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
        return create((RubyNode[]) arguments[0]);
      } else {
        throw new IllegalArgumentException("Invalid create signature.");
      }
    }

    public static NodeFactory<PointerPrimitiveNodes.PointerAllocatePrimitiveNode> getInstance() {
      // This is a lazy singleton with no synchronization. Racing threads may each create an
      // instance, which is harmless because the factory holds no state.
      if (pointerAllocatePrimitiveNodeFactoryInstance == null) {
        pointerAllocatePrimitiveNodeFactoryInstance = new PointerAllocatePrimitiveNodeFactory();
      }
      return pointerAllocatePrimitiveNodeFactoryInstance;
    }

    public static PointerPrimitiveNodes.PointerAllocatePrimitiveNode create(RubyNode[] arguments) {
      return new PointerAllocatePrimitiveNodeGen(arguments);
    }

    @GeneratedBy(PointerPrimitiveNodes.PointerAllocatePrimitiveNode.class)
    public static final class PointerAllocatePrimitiveNodeGen extends PointerPrimitiveNodes.PointerAllocatePrimitiveNode {

      @Node.Child private RubyNode arguments0_;

      private PointerAllocatePrimitiveNodeGen(RubyNode[] arguments) {
        // A missing or empty argument array leaves the child null. Executing the node would then
        // throw a NullPointerException.
        this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
      }

      @Override
      public Object execute(VirtualFrame frame) {
        DynamicObject arguments0Value_;
        try {
          // There is a single specialization that only accepts DynamicObject. Any other value
          // becomes an UnsupportedSpecializationException instead of a rewrite.
          arguments0Value_ = arguments0_.executeDynamicObject(frame);
        } catch (UnexpectedResultException ex) {
          throw unsupported(ex.getResult());
        }
        return allocate(arguments0Value_);
      }

      @Override
      public void executeVoid(VirtualFrame frame) {
        execute(frame);
      }

      public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
      }

      private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
        // The first unsupported value invalidates compiled code, so the flag, which is
        // compilation-final, is only flipped in the interpreter. Later failures skip the
        // deoptimization.
        if (!seenUnsupported0) {
          CompilerDirectives.transferToInterpreterAndInvalidate();
          seenUnsupported0 = true;
        }
        return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value_});
      }

      @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
    }
  }

  @GeneratedBy(PointerPrimitiveNodes.PointerMallocPrimitiveNode.class)
  public static final class PointerMallocPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerMallocPrimitiveNode> {

    private static PointerMallocPrimitiveNodeFactory pointerMallocPrimitiveNodeFactoryInstance;

    private PointerMallocPrimitiveNodeFactory() {
    }

    @Override
    public Class<PointerPrimitiveNodes.PointerMallocPrimitiveNode> getNodeClass() {
      return PointerPrimitiveNodes.PointerMallocPrimitiveNode.class;
    }

    @Override
    public List getExecutionSignature() {
      return Arrays.asList(new Class<?>[]{ RubyNode.class, RubyNode.class });
    }

    @Override
    public List getNodeSignatures() {
      return Arrays.asList(new List<?>[]{Arrays.asList(new Class<?>[]{ RubyNode[].class })});
    }

    @Override
    public PointerPrimitiveNodes.PointerMallocPrimitiveNode createNode(Object... arguments) {
      if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
        return create((RubyNode[]) arguments[0]);
      } else {
        throw new IllegalArgumentException("Invalid create signature.");
      }
    }

    public static NodeFactory<PointerPrimitiveNodes.PointerMallocPrimitiveNode> getInstance() {
      if (pointerMallocPrimitiveNodeFactoryInstance == null) {
        pointerMallocPrimitiveNodeFactoryInstance = new PointerMallocPrimitiveNodeFactory();
      }
      return pointerMallocPrimitiveNodeFactoryInstance;
    }

    public static PointerPrimitiveNodes.PointerMallocPrimitiveNode create(RubyNode[] arguments) {
      return new PointerMallocPrimitiveNodeGen(arguments);
    }

    @GeneratedBy(PointerPrimitiveNodes.PointerMallocPrimitiveNode.class)
    public static final class PointerMallocPrimitiveNodeGen extends PointerPrimitiveNodes.PointerMallocPrimitiveNode implements SpecializedNode {

      @Node.Child private RubyNode arguments0_;
      @Node.Child private RubyNode arguments1_;
      /**
       * This is null until the second argument first executes. After that it holds int.class,
       * long.class or Object.class, and it decides which typed execute method is called.
       */
      @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
      @Node.Child private BaseNode_ specialization_;

      private PointerMallocPrimitiveNodeGen(RubyNode[] arguments) {
        this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
        this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
        // Every node starts uninitialized. The first call builds the real specialization chain
        // from the runtime values.
        this.specialization_ = UninitializedNode_.create(this);
      }

      @Override
      public Object execute(VirtualFrame frame) {
        return specialization_.execute(frame);
      }

      @Override
      public void executeVoid(VirtualFrame frame) {
        specialization_.executeVoid(frame);
      }

      @Override
      public DynamicObject executeDynamicObject(VirtualFrame frame) {
        return specialization_.executeDynamicObject(frame);
      }

      @Override
      public SpecializationNode getSpecializationNode() {
        return this.specialization_;
      }

      @Override
      public NodeCost getCost() {
        return specialization_.getNodeCost();
      }

      @Override
      public Node deepCopy() {
        // A copied tree still points at the old root, so its specialization nodes are rebound to
        // the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
      }

      @GeneratedBy(PointerPrimitiveNodes.PointerMallocPrimitiveNode.class)
      private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected PointerMallocPrimitiveNodeGen root;

        BaseNode_(PointerMallocPrimitiveNodeGen root, int index) {
          super(index);
          this.root = root;
        }

        protected final void setRoot(Node root) {
          this.root = (PointerMallocPrimitiveNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
          // The children are listed in argument order, which the unsupported-specialization report
          // depends on.
          return new Node[] { root.arguments0_, root.arguments1_ };
        }

        public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
          return executeDynamicObject_((VirtualFrame) frame, arguments0Value, arguments1Value);
        }

        public abstract DynamicObject executeDynamicObject_(VirtualFrame frame, Object arguments0Value, Object arguments1Value);

        public Object execute(VirtualFrame frame) {
          Object arguments0Value_ = root.arguments0_.execute(frame);
          Object arguments1Value_ = executeArguments1_(frame);
          return executeDynamicObject_(frame, arguments0Value_, arguments1Value_);
        }

        public void executeVoid(VirtualFrame frame) {
          execute(frame);
        }

        public DynamicObject executeDynamicObject(VirtualFrame frame) {
          // This cast assumes every specialization returns a DynamicObject, as the abstract
          // executeDynamicObject_ signature requires.
          return (DynamicObject) execute(frame);
        }

        /**
         * Chooses a specialization from the observed values. The int check comes before the long
         * check, so a value that is implicitly both an integer and a long gets the int variant. A
         * null result means no specialization fits these values.
         */
        protected final SpecializationNode createNext(Frame frame, Object arguments0Value_, Object arguments1Value_) {
          if (arguments0Value_ instanceof DynamicObject) {
            if (RubyTypesGen.isImplicitInteger(arguments1Value_)) {
              return Malloc0Node_.create(root, arguments1Value_);
            } else if (RubyTypesGen.isImplicitLong(arguments1Value_)) {
              return Malloc1Node_.create(root, arguments1Value_);
            }
          }
          return null;
        }

        protected final SpecializationNode createPolymorphic() {
          return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
          return ((BaseNode_) this.next);
        }

        // Executes the second argument, remembering its first observed primitive type for later calls.
        protected final Object executeArguments1_(Frame frame) {
          // Read the cached type once into a local so every branch below tests the same value,
          // even though the null branch writes a new one back to the root.
          Class<?> arguments1Type_ = root.arguments1Type_;
          try {
            if (arguments1Type_ == int.class) {
              return root.arguments1_.executeInteger((VirtualFrame) frame);
            } else if (arguments1Type_ == long.class) {
              return root.arguments1_.executeLong((VirtualFrame) frame);
            } else if (arguments1Type_ == null) {
              // The first execution changes a compilation-final field, so compiled code must be
              // invalidated before the type is recorded.
              CompilerDirectives.transferToInterpreterAndInvalidate();
              Class<?> type = Object.class;
              try {
                Object value = root.arguments1_.execute((VirtualFrame) frame);
                if (value instanceof Integer) {
                  type = int.class;
                } else if (value instanceof Long) {
                  type = long.class;
                } else {
                  type = Object.class;
                }
                return value;
              } finally {
                // The type is recorded in a finally block, so it is stored even if executing the
                // child throws. In that case Object.class is cached and later calls take the
                // generic path.
                root.arguments1Type_ = type;
              }
            } else {
              return root.arguments1_.execute((VirtualFrame) frame);
            }
          } catch (UnexpectedResultException ex) {
            // When the cached primitive type no longer matches, it falls back to Object for good.
            // There is no way back to a primitive fast path after this.
            root.arguments1Type_ = Object.class;
            return ex.getResult();
          }
        }

      }

      @GeneratedBy(PointerPrimitiveNodes.PointerMallocPrimitiveNode.class)
      private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(PointerMallocPrimitiveNodeGen root) {
          // Integer.MAX_VALUE sorts the uninitialized node after every real specialization in the
          // chain.
          super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
          return (DynamicObject) uninitialized(frame, arguments0Value_, arguments1Value_);
        }

        static BaseNode_ create(PointerMallocPrimitiveNodeGen root) {
          return new UninitializedNode_(root);
        }

      }

      @GeneratedBy(PointerPrimitiveNodes.PointerMallocPrimitiveNode.class)
      private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(PointerMallocPrimitiveNodeGen root) {
          // Index 0 places the polymorphic node ahead of the specializations it dispatches to.
          super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value_, Object arguments1Value_) {
          // Once a second specialization is added, the chain is rewritten into polymorphic form.
          return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value_, arguments1Value_));
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
          // Dispatch only: the polymorphic head delegates every call to the first specialization
          // after it.
          return getNext().executeDynamicObject_(frame, arguments0Value_, arguments1Value_);
        }

        static BaseNode_ create(PointerMallocPrimitiveNodeGen root) {
          return new PolymorphicNode_(root);
        }

      }

      @GeneratedBy(methodName = "malloc(DynamicObject, int)", value = PointerPrimitiveNodes.PointerMallocPrimitiveNode.class)
      private static final class Malloc0Node_ extends BaseNode_ {

        private final Class<?> arguments1ImplicitType;

        Malloc0Node_(PointerMallocPrimitiveNodeGen root, Object arguments1Value) {
          // Malloc0 (int) is ordered before Malloc1 (long), matching the order of the checks in
          // createNext.
          super(root, 1);
          // The implicit source class is fixed at creation, so later values of a different source
          // type fall through to the next node.
          this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame) {
          DynamicObject arguments0Value_;
          try {
            arguments0Value_ = root.arguments0_.executeDynamicObject(frame);
          } catch (UnexpectedResultException ex) {
            // The first argument was not a DynamicObject, but the second argument must still be
            // evaluated. This keeps both children's evaluation order and side effects the same
            // before the call is handed to the next node in the chain.
            Object arguments1Value = executeArguments1_(frame);
            return getNext().executeDynamicObject_(frame, ex.getResult(), arguments1Value);
          }
          int arguments1Value_;
          try {
            if (arguments1ImplicitType == int.class) {
              arguments1Value_ = root.arguments1_.executeInteger(frame);
            } else {
              Object arguments1Value__ = executeArguments1_(frame);
              arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
            }
          } catch (UnexpectedResultException ex) {
            // The first argument was already evaluated, so its value is passed along with the
            // unexpected second value rather than being re-executed.
            return getNext().executeDynamicObject_(frame, arguments0Value_, ex.getResult());
          }
          return root.malloc(arguments0Value_, arguments1Value_);
        }

        @Override
        public Object execute(VirtualFrame frame) {
          return executeDynamicObject(frame);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
          if (arguments0Value_ instanceof DynamicObject
              && RubyTypesGen.isImplicitInteger(arguments1Value_, arguments1ImplicitType)) {
            DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
            int arguments1Value__ = RubyTypesGen.asImplicitInteger(arguments1Value_, arguments1ImplicitType);
            return root.malloc(arguments0Value__, arguments1Value__);
          }
          return getNext().executeDynamicObject_(frame, arguments0Value_, arguments1Value_);
        }

        @Override
        public boolean isSame(SpecializationNode node) {
          if (!super.isSame(node)) {
            return false;
          }
          Malloc0Node_ other = (Malloc0Node_) node;
          // Two nodes with different implicit source types count as distinct specializations, so
          // both can coexist in the chain.
          if ((this.arguments1ImplicitType != other.arguments1ImplicitType)) {
            return false;
          }
          return true;
        }

        static BaseNode_ create(PointerMallocPrimitiveNodeGen root, Object arguments1Value) {
          return new Malloc0Node_(root, arguments1Value);
        }

      }

      @GeneratedBy(methodName = "malloc(DynamicObject, long)", value = PointerPrimitiveNodes.PointerMallocPrimitiveNode.class)
      private static final class Malloc1Node_ extends BaseNode_ {

        private final Class<?> arguments1ImplicitType;

        Malloc1Node_(PointerMallocPrimitiveNodeGen root, Object arguments1Value) {
          super(root, 2);
          this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame) {
          DynamicObject arguments0Value_;
          try {
            arguments0Value_ = root.arguments0_.executeDynamicObject(frame);
          } catch (UnexpectedResultException ex) {
            Object arguments1Value = executeArguments1_(frame);
            return getNext().executeDynamicObject_(frame, ex.getResult(), arguments1Value);
          }
          long arguments1Value_;
          try {
            if (arguments1ImplicitType == long.class) {
              arguments1Value_ = root.arguments1_.executeLong(frame);
            } else if (arguments1ImplicitType == int.class) {
              // A source that was seen as int is widened here, so this long specialization also
              // accepts callers that produce int.
              arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frame));
            } else {
              Object arguments1Value__ = executeArguments1_(frame);
              arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
            }
          } catch (UnexpectedResultException ex) {
            return getNext().executeDynamicObject_(frame, arguments0Value_, ex.getResult());
          }
          return root.malloc(arguments0Value_, arguments1Value_);
        }

        @Override
        public Object execute(VirtualFrame frame) {
          return executeDynamicObject(frame);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
          if (arguments0Value_ instanceof DynamicObject
              && RubyTypesGen.isImplicitLong(arguments1Value_, arguments1ImplicitType)) {
            DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
            long arguments1Value__ = RubyTypesGen.asImplicitLong(arguments1Value_, arguments1ImplicitType);
            return root.malloc(arguments0Value__, arguments1Value__);
          }
          return getNext().executeDynamicObject_(frame, arguments0Value_, arguments1Value_);
        }

        @Override
        public boolean isSame(SpecializationNode node) {
          if (!super.isSame(node)) {
            return false;
          }
          Malloc1Node_ other = (Malloc1Node_) node;
          // Nodes are equal only if their implicit source type for the second argument also
          // matches.
          if ((this.arguments1ImplicitType != other.arguments1ImplicitType)) {
            return false;
          }
          return true;
        }

        static BaseNode_ create(PointerMallocPrimitiveNodeGen root, Object arguments1Value) {
          return new Malloc1Node_(root, arguments1Value);
        }

      }

    }
  }

}

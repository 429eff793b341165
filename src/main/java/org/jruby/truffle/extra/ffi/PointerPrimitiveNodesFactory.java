/*
 * Builds the nodes behind fifteen pointer primitives, each exposed through a NodeFactory singleton
 * that getFactories collects into one list. Every factory's createNode takes a single RubyNode[]
 * (or null) and wraps it in a concrete node whose children are the array's leading entries, with
 * missing entries left null. Six of the nodes have one fixed path: they read their children with
 * typed execute calls and throw UnsupportedSpecializationException when a child yields the wrong
 * type. The other nine keep a chain of SpecializationNode objects that starts uninitialized;
 * createNext picks a specialization from the runtime types and, for the offset primitives, from
 * the exact value of an int argument, and each specialized node re-checks its guards and passes
 * values it rejects to the next node in the chain. Per-argument Class fields on the owning node
 * record the first primitive type a child produced, so later evaluations can call the matching
 * typed execute method.
 */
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
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.nodes.Node.Child;
import org.jruby.truffle.extra.ffi.PointerPrimitiveNodes.PointerAddressPrimitiveNode;
import org.jruby.truffle.extra.ffi.PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode;
import org.jruby.truffle.extra.ffi.PointerPrimitiveNodes.PointerReadPointerPrimitiveNode;
import org.jruby.truffle.extra.ffi.PointerPrimitiveNodes.PointerWriteStringPrimitiveNode;
import org.jruby.truffle.language.RubyGuards;

@GeneratedBy(PointerPrimitiveNodes.class)
public final class PointerPrimitiveNodesFactory {

  /**
   * Returns one singleton factory per pointer primitive, fifteen in all, in a fixed order. Each
   * getInstance call creates its factory on first use, so building this list also creates any
   * factory not made yet. Arrays.asList gives a fixed-size view over the array, so adding to or
   * removing from the returned list throws UnsupportedOperationException.
   */
  public static List<NodeFactory<? extends PrimitiveArrayArgumentsNode>> getFactories() {
    return Arrays.asList(new NodeFactory[] { PointerAllocatePrimitiveNodeFactory.getInstance(), PointerMallocPrimitiveNodeFactory.getInstance(),
        PointerFreePrimitiveNodeFactory.getInstance(), PointerSetAddressPrimitiveNodeFactory.getInstance(), PointerAddPrimitiveNodeFactory.getInstance(),
        PointerReadIntPrimitiveNodeFactory.getInstance(), PointerReadStringPrimitiveNodeFactory.getInstance(),
        PointerSetAutoreleasePrimitiveNodeFactory.getInstance(), PointerSetAtOffsetPrimitiveNodeFactory.getInstance(),
        PointerReadPointerPrimitiveNodeFactory.getInstance(), PointerAddressPrimitiveNodeFactory.getInstance(),
        PointerGetAtOffsetPrimitiveNodeFactory.getInstance(), PointerWriteStringPrimitiveNodeFactory.getInstance(),
        PointerReadStringToNullPrimitiveNodeFactory.getInstance(), PointerWriteIntPrimitiveNodeFactory.getInstance() });
  }

  /**
   * Factory for the allocate primitive: one argument, which must evaluate to a DynamicObject. It
   * shows the pattern every factory here shares: a private constructor, a lazily created
   * singleton, signature lists describing the node's shape, and createNode checking a reflective
   * call before it delegates to the static create.
   */
  @GeneratedBy(PointerPrimitiveNodes.PointerAllocatePrimitiveNode.class)
  public static final class PointerAllocatePrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerAllocatePrimitiveNode> {

    /**
     * Holds the singleton once getInstance has built it; null before that first call.
     */
    private static PointerAllocatePrimitiveNodeFactory pointerAllocatePrimitiveNodeFactoryInstance;

    /**
     * Private, so the only instance is the one getInstance hands out.
     */
    private PointerAllocatePrimitiveNodeFactory() {
    }

    /**
     * Reports the abstract node type this factory produces, which lets callers match a factory to
     * the primitive class it serves.
     */
    @Override
    public Class<PointerPrimitiveNodes.PointerAllocatePrimitiveNode> getNodeClass() {
      return PointerPrimitiveNodes.PointerAllocatePrimitiveNode.class;
    }

    /**
     * Lists the child node types a created node evaluates, in order: one RubyNode here, matching
     * the single arguments0_ child of the node class below.
     */
    @Override
    public List getExecutionSignature() {
      return Arrays.asList(new Class<?>[]{ RubyNode.class });
    }

    /**
     * Lists the accepted construction shapes. There is exactly one, a single RubyNode[] of
     * argument nodes, and that is what createNode checks for.
     */
    @Override
    public List getNodeSignatures() {
      return Arrays.asList(new List<?>[]{Arrays.asList(new Class<?>[]{ RubyNode[].class })});
    }

    /**
     * Reflective entry point. It accepts one argument that is either null or a RubyNode[]; for
     * example createNode(new RubyNode[]{n}) builds a node, while createNode() or createNode(n)
     * with a bare RubyNode throws IllegalArgumentException. A null array gets through and yields a
     * node with a null child.
     */
    @Override
    public PointerPrimitiveNodes.PointerAllocatePrimitiveNode createNode(Object... arguments) {
      if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
        return create((RubyNode[]) arguments[0]);
      } else {
        throw new IllegalArgumentException("Invalid create signature.");
      }
    }

    /**
     * Returns the shared factory, creating it while the field is still null; after the first call,
     * each call returns that same object.
     */
    public static NodeFactory<PointerPrimitiveNodes.PointerAllocatePrimitiveNode> getInstance() {
      if (pointerAllocatePrimitiveNodeFactoryInstance == null) {
        pointerAllocatePrimitiveNodeFactoryInstance = new PointerAllocatePrimitiveNodeFactory();
      }
      return pointerAllocatePrimitiveNodeFactoryInstance;
    }

    /**
     * Direct construction path that skips createNode's argument checks, so any array, including
     * null or an empty one, is accepted.
     */
    public static PointerPrimitiveNodes.PointerAllocatePrimitiveNode create(RubyNode[] arguments) {
      return new PointerAllocatePrimitiveNodeGen(arguments);
    }

    /**
     * Concrete allocate node with no specialization chain: it asks its one child for a
     * DynamicObject and fails with UnsupportedSpecializationException for anything else.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerAllocatePrimitiveNode.class)
    public static final class PointerAllocatePrimitiveNodeGen extends PointerPrimitiveNodes.PointerAllocatePrimitiveNode {

      /**
       * The single argument node, adopted as a Truffle child so it belongs to the tree and is
       * copied and replaced along with it.
       */
      @Node.Child private RubyNode arguments0_;

      private PointerAllocatePrimitiveNodeGen(RubyNode[] arguments) {
        // Takes element 0 when the array has one; a null or empty array leaves the child null
        // instead of failing here.
        this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
      }

      /**
       * Evaluates the child with the typed executeDynamicObject call. A child that yields another
       * type throws UnexpectedResultException carrying the actual value, and that value becomes an
       * UnsupportedSpecializationException. With a DynamicObject in hand, the node returns
       * whatever the inherited allocate method returns.
       */
      @Override
      public Object execute(VirtualFrame frame) {
        DynamicObject arguments0Value_;
        try {
          arguments0Value_ = arguments0_.executeDynamicObject(frame);
        } catch (UnexpectedResultException ex) {
          throw unsupported(ex.getResult());
        }
        return allocate(arguments0Value_);
      }

      /**
       * Runs the full evaluation and drops the result, so allocate still happens and type failures
       * still throw.
       */
      @Override
      public void executeVoid(VirtualFrame frame) {
        execute(frame);
      }

      /**
       * Always MONOMORPHIC, since this node has one fixed code path and never rewrites itself.
       */
      public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
      }

      /**
       * Builds the error for a value of the wrong type. The first time, it leaves compiled code
       * and invalidates it before setting seenUnsupported0, because compiled code treats that
       * field as a constant and would not see the write otherwise; later calls only build the
       * exception. It returns the exception rather than throwing it, so callers write throw
       * unsupported(...).
       */
      private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
        if (!seenUnsupported0) {
          CompilerDirectives.transferToInterpreterAndInvalidate();
          seenUnsupported0 = true;
        }
        return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value_});
      }

      /**
       * False until the first unsupported value arrives; CompilationFinal lets compiled code fold
       * the check in unsupported down to a constant.
       */
      @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
    }
  }

  /**
   * Factory for the malloc primitive, which takes two arguments: a DynamicObject and a second
   * value that may arrive as an int or a long.
   */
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
      // Two RubyNode children in argument order: the object first, the second value after it.
      return Arrays.asList(new Class<?>[]{ RubyNode.class, RubyNode.class });
    }

    @Override
    public List getNodeSignatures() {
      return Arrays.asList(new List<?>[]{Arrays.asList(new Class<?>[]{ RubyNode[].class })});
    }

    /**
     * Same check as every factory here: one argument that is null or a RubyNode[], otherwise
     * IllegalArgumentException.
     */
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

    /**
     * Concrete malloc node. It holds the two children and a chain of SpecializationNode objects in
     * specialization_. Every execute method forwards to the chain head, and the chain chooses
     * between the int and long overloads of malloc from the values it sees.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerMallocPrimitiveNode.class)
    public static final class PointerMallocPrimitiveNodeGen extends PointerPrimitiveNodes.PointerMallocPrimitiveNode implements SpecializedNode {

      @Node.Child private RubyNode arguments0_;
      @Node.Child private RubyNode arguments1_;
      /**
       * Records the primitive class the second child first produced: int.class, long.class, or
       * Object.class once neither applies or a typed call has failed. Null means the child has not
       * been evaluated yet. Only executeArguments1_ reads and writes it.
       */
      @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
      /**
       * Head of the specialization chain. It starts as an UninitializedNode_ and is replaced as
       * specializations are added, so it is always read from this field rather than cached
       * elsewhere.
       */
      @Node.Child private BaseNode_ specialization_;

      /**
       * Copies the first two array elements into the children, leaving either null when the array
       * is shorter, then starts the chain uninitialized.
       */
      private PointerMallocPrimitiveNodeGen(RubyNode[] arguments) {
        this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
        this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
        this.specialization_ = UninitializedNode_.create(this);
      }

      /**
       * Forwards to the chain head; this class does no evaluation of its own.
       */
      @Override
      public Object execute(VirtualFrame frame) {
        return specialization_.execute(frame);
      }

      @Override
      public void executeVoid(VirtualFrame frame) {
        specialization_.executeVoid(frame);
      }

      /**
       * Typed entry: the chain head either runs a specialization's typed path or casts the generic
       * result.
       */
      @Override
      public DynamicObject executeDynamicObject(VirtualFrame frame) {
        return specialization_.executeDynamicObject(frame);
      }

      /**
       * Exposes the chain head for the SpecializedNode interface, so chain-aware code can find the
       * current specialization.
       */
      @Override
      public SpecializationNode getSpecializationNode() {
        return this.specialization_;
      }

      /**
       * Delegates so that the reported cost follows whichever node heads the chain at the moment:
       * uninitialized, a single specialization, or polymorphic.
       */
      @Override
      public NodeCost getCost() {
        return specialization_.getNodeCost();
      }

      /**
       * After the plain node copy, updateRoot points the copied chain's nodes at the copy through
       * setRoot; without that step they would keep reading children and the type cache from the
       * original node.
       */
      @Override
      public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
      }

      /**
       * Base for every node in this malloc chain. It keeps a back reference to the owning node in
       * root, evaluates the children, and supplies createNext, which decides which specialization
       * fits a given pair of values.
       */
      @GeneratedBy(PointerPrimitiveNodes.PointerMallocPrimitiveNode.class)
      private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back reference to the owning node; children and the type cache are always read through
         * it. Only setRoot reassigns it, for example after the tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected PointerMallocPrimitiveNodeGen root;

        /**
         * Passes the index on to SpecializationNode, which uses it to order nodes within the
         * chain; each subclass below supplies its own value.
         */
        BaseNode_(PointerMallocPrimitiveNodeGen root, int index) {
          super(index);
          this.root = root;
        }

        /**
         * Replaces the back reference with the given node, which must be a
         * PointerMallocPrimitiveNodeGen for the cast to succeed.
         */
        protected final void setRoot(Node root) {
          this.root = (PointerMallocPrimitiveNodeGen) root;
        }

        /**
         * Returns the two children in argument order, read from root on each call so the array
         * reflects any replaced child.
         */
        protected final Node[] getSuppliedChildren() {
          return new Node[] { root.arguments0_, root.arguments1_ };
        }

        /**
         * Bridge from the untyped chain protocol to this family's typed entry: casts the frame to
         * VirtualFrame and calls executeDynamicObject_ with both values unchanged.
         */
        public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
          return executeDynamicObject_((VirtualFrame) frame, arguments0Value, arguments1Value);
        }

        /**
         * Each chain node either handles two values that are already evaluated or passes them to
         * its successor; nothing is evaluated again on this path.
         */
        public abstract DynamicObject executeDynamicObject_(VirtualFrame frame, Object arguments0Value, Object arguments1Value);

        /**
         * Generic path: evaluates the object child, then the second child through the type cache,
         * always in that order, and hands both values to executeDynamicObject_. Specialized nodes
         * override this with typed paths.
         */
        public Object execute(VirtualFrame frame) {
          Object arguments0Value_ = root.arguments0_.execute(frame);
          Object arguments1Value_ = executeArguments1_(frame);
          return executeDynamicObject_(frame, arguments0Value_, arguments1Value_);
        }

        public void executeVoid(VirtualFrame frame) {
          execute(frame);
        }

        /**
         * Typed path for nodes that don't override it: runs the generic path and casts the result
         * to DynamicObject.
         */
        public DynamicObject executeDynamicObject(VirtualFrame frame) {
          return (DynamicObject) execute(frame);
        }

        /**
         * Chooses a specialization for values that no existing node accepted. The first value must
         * be a DynamicObject; then an implicit int second value gives Malloc0Node_, and failing
         * that an implicit long gives Malloc1Node_. For example (obj, 64) with an Integer builds
         * Malloc0Node_, (obj, 64L) builds Malloc1Node_, and (obj, a String) returns null, meaning
         * nothing fits. Int is tested first, so a value that passes both tests takes the int
         * overload.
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

        /**
         * Supplies the node that heads the chain once it holds more than one specialization.
         */
        protected final SpecializationNode createPolymorphic() {
          return PolymorphicNode_.create(root);
        }

        /**
         * The successor in the chain, taken from SpecializationNode's next field and cast to this
         * family's base type so its typed methods can be called.
         */
        protected final BaseNode_ getNext() {
          return ((BaseNode_) this.next);
        }

        // Executes the second argument, remembering its first observed primitive type for later calls.
        protected final Object executeArguments1_(Frame frame) {
          // Copied into a local once, so this call works from a single reading of the cache even
          // though the branches below may write the field.
          Class<?> arguments1Type_ = root.arguments1Type_;
          try {
            // Cached int: the typed call avoids boxing. If the child then produces something other
            // than an int, it throws UnexpectedResultException and the catch below switches the
            // cache to Object for good.
            if (arguments1Type_ == int.class) {
              return root.arguments1_.executeInteger((VirtualFrame) frame);
            } else if (arguments1Type_ == long.class) {
              return root.arguments1_.executeLong((VirtualFrame) frame);
            } else if (arguments1Type_ == null) {
              // Needed because arguments1Type_ is CompilationFinal: compiled code that assumed the
              // old value has to be dropped before the field changes.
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
                // Runs even if the child throws; type then still holds its starting value
                // Object.class, so a failing first evaluation leaves the cache generic.
                root.arguments1Type_ = type;
              }
            } else {
              // Object.class: typed calls have failed or never applied, so evaluation stays
              // generic from here on; the cache never goes back to a primitive class.
              return root.arguments1_.execute((VirtualFrame) frame);
            }
          } catch (UnexpectedResultException ex) {
            // A typed call met a value of another type. The value is still returned so the current
            // call goes on, and the cache becomes Object so later calls stop trying the typed
            // path.
            root.arguments1Type_ = Object.class;
            return ex.getResult();
          }
        }

      }

      /**
       * Tail of the chain: values that reach it were accepted by no other node, so it asks
       * SpecializationNode to extend the chain for them.
       */
      @GeneratedBy(PointerPrimitiveNodes.PointerMallocPrimitiveNode.class)
      private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(PointerMallocPrimitiveNodeGen root) {
          // Integer.MAX_VALUE is the largest index, above the 1 and up used by every
          // specialization in this chain.
          super(root, Integer.MAX_VALUE);
        }

        /**
         * Calls the inherited uninitialized method, which specializes for these values and
         * produces the result; the cast matches this family's DynamicObject return type.
         */
        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
          return (DynamicObject) uninitialized(frame, arguments0Value_, arguments1Value_);
        }

        static BaseNode_ create(PointerMallocPrimitiveNodeGen root) {
          return new UninitializedNode_(root);
        }

      }

      /**
       * Chain head used when several specializations coexist; it checks nothing itself and starts
       * the search at its successor.
       */
      @GeneratedBy(PointerPrimitiveNodes.PointerMallocPrimitiveNode.class)
      private static final class PolymorphicNode_ extends BaseNode_ {

        /**
         * Index 0, below the 1 and up used by the specializations.
         */
        PolymorphicNode_(PointerMallocPrimitiveNodeGen root) {
          super(root, 0);
        }

        /**
         * Passes the inherited merge result through polymorphicMerge, the SpecializationNode step
         * for adding a node to a chain that already holds several.
         */
        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value_, Object arguments1Value_) {
          return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value_, arguments1Value_));
        }

        /**
         * Pure forwarding: the first node behind this head receives the values.
         */
        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
          return getNext().executeDynamicObject_(frame, arguments0Value_, arguments1Value_);
        }

        static BaseNode_ create(PointerMallocPrimitiveNodeGen root) {
          return new PolymorphicNode_(root);
        }

      }

      /**
       * Specialization for malloc(DynamicObject, int). It records which source class produced the
       * implicit int when it was built and uses that record to take a typed fast path; values it
       * can't take fall through to the successor.
       */
      @GeneratedBy(methodName = "malloc(DynamicObject, int)", value = PointerPrimitiveNodes.PointerMallocPrimitiveNode.class)
      private static final class Malloc0Node_ extends BaseNode_ {

        /**
         * Source class of the second value when this node was built, from getImplicitIntegerClass,
         * for example int.class for an Integer. Fixed for the node's lifetime and compared in
         * isSame.
         */
        private final Class<?> arguments1ImplicitType;

        /**
         * Index 1, below Malloc1Node_'s 2, matching the order in which createNext tries the two
         * overloads.
         */
        Malloc0Node_(PointerMallocPrimitiveNodeGen root, Object arguments1Value) {
          super(root, 1);
          this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
        }

        /**
         * Fast path straight from the frame. Each child is read with a typed call; when one
         * produces an unexpected value, the children not yet evaluated run through the generic
         * paths and all values go to the successor, so both children still run exactly once per
         * call.
         */
        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame) {
          DynamicObject arguments0Value_;
          try {
            // A first value that isn't a DynamicObject can't use this node; the second child is
            // still evaluated before delegating, which keeps the argument order intact.
            arguments0Value_ = root.arguments0_.executeDynamicObject(frame);
          } catch (UnexpectedResultException ex) {
            Object arguments1Value = executeArguments1_(frame);
            return getNext().executeDynamicObject_(frame, ex.getResult(), arguments1Value);
          }
          int arguments1Value_;
          try {
            // When the recorded class is int, the child is asked for an int directly; for any
            // other recorded class the value is fetched generically and converted by
            // expectImplicitInteger, which throws UnexpectedResultException if it doesn't match.
            if (arguments1ImplicitType == int.class) {
              arguments1Value_ = root.arguments1_.executeInteger(frame);
            } else {
              Object arguments1Value__ = executeArguments1_(frame);
              arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
            }
          } catch (UnexpectedResultException ex) {
            // The object is already evaluated, so it is passed along with the unexpected second
            // value instead of evaluating the first child again.
            return getNext().executeDynamicObject_(frame, arguments0Value_, ex.getResult());
          }
          // malloc(DynamicObject, int) is inherited by root from PointerMallocPrimitiveNode; this
          // node only decides which overload runs.
          return root.malloc(arguments0Value_, arguments1Value_);
        }

        /**
         * The generic entry reuses the typed fast path; the DynamicObject result needs no boxing.
         */
        @Override
        public Object execute(VirtualFrame frame) {
          return executeDynamicObject(frame);
        }

        /**
         * Path for values that are already evaluated: the same checks as createNext, narrowed to
         * this node's recorded source class, then conversion with asImplicitInteger. Anything else
         * moves on to the successor.
         */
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

        /**
         * Equal only to a Malloc0Node_ built for the same source class; isSame is how the chain
         * tells whether a new node would duplicate one already present.
         */
        @Override
        public boolean isSame(SpecializationNode node) {
          if (!super.isSame(node)) {
            return false;
          }
          Malloc0Node_ other = (Malloc0Node_) node;
          if ((this.arguments1ImplicitType != other.arguments1ImplicitType)) {
            return false;
          }
          return true;
        }

        static BaseNode_ create(PointerMallocPrimitiveNodeGen root, Object arguments1Value) {
          return new Malloc0Node_(root, arguments1Value);
        }

      }

      /**
       * Specialization for malloc(DynamicObject, long), built when the second value was not an
       * implicit int but was an implicit long.
       */
      @GeneratedBy(methodName = "malloc(DynamicObject, long)", value = PointerPrimitiveNodes.PointerMallocPrimitiveNode.class)
      private static final class Malloc1Node_ extends BaseNode_ {

        private final Class<?> arguments1ImplicitType;

        Malloc1Node_(PointerMallocPrimitiveNodeGen root, Object arguments1Value) {
          super(root, 2);
          // Records the source class of the implicit long; the fast path below treats long.class,
          // int.class and every other class separately.
          this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
        }

        /**
         * Same structure as the int form: typed first child, then the second value read or
         * converted as a long, with unexpected values handed to the successor together with
         * whatever was already evaluated.
         */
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
            // long.class reads the child as a long; int.class reads an int and widens it with
            // promoteToLong, so 4096 becomes 4096L; any other recorded class goes through the
            // generic path and expectImplicitLong.
            if (arguments1ImplicitType == long.class) {
              arguments1Value_ = root.arguments1_.executeLong(frame);
            } else if (arguments1ImplicitType == int.class) {
              arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frame));
            } else {
              Object arguments1Value__ = executeArguments1_(frame);
              arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
            }
          } catch (UnexpectedResultException ex) {
            return getNext().executeDynamicObject_(frame, arguments0Value_, ex.getResult());
          }
          // Calls the long overload of malloc inherited by the owning node.
          return root.malloc(arguments0Value_, arguments1Value_);
        }

        @Override
        public Object execute(VirtualFrame frame) {
          return executeDynamicObject(frame);
        }

        /**
         * Checks the evaluated values against this node's recorded class, converts the second with
         * asImplicitLong and calls the long overload; other values go to the successor.
         */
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

        /**
         * Matches only another Malloc1Node_ with the same recorded source class.
         */
        @Override
        public boolean isSame(SpecializationNode node) {
          if (!super.isSame(node)) {
            return false;
          }
          Malloc1Node_ other = (Malloc1Node_) node;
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

    /**
     * Factory for the free primitive: one argument that must be a DynamicObject, with no
     * specialization chain.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerFreePrimitiveNode.class)
    public static final class PointerFreePrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerFreePrimitiveNode> {

        private PointerFreePrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerPrimitiveNodes.PointerFreePrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerFreePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // A single RubyNode child.
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        /**
         * Accepts one null or RubyNode[] argument and rejects every other call with
         * IllegalArgumentException.
         */
        @Override
        public PointerPrimitiveNodes.PointerFreePrimitiveNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily filled singleton; declared after createNode here, which doesn't change how
         * getInstance uses it.
         */
        private static PointerFreePrimitiveNodeFactory pointerFreePrimitiveNodeFactoryInstance;

        public static NodeFactory<PointerPrimitiveNodes.PointerFreePrimitiveNode> getInstance() {
            if (pointerFreePrimitiveNodeFactoryInstance == null) {
                pointerFreePrimitiveNodeFactoryInstance = new PointerFreePrimitiveNodeFactory();
            }
            return pointerFreePrimitiveNodeFactoryInstance;
        }

        public static PointerPrimitiveNodes.PointerFreePrimitiveNode create(RubyNode[] arguments) {
            return new PointerFreePrimitiveNodeGen(arguments);
        }

        /**
         * Concrete free node: one typed path over one child, like the allocate node.
         */
        @GeneratedBy(PointerPrimitiveNodes.PointerFreePrimitiveNode.class)
        public static final class PointerFreePrimitiveNodeGen extends PointerPrimitiveNodes.PointerFreePrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Set after the first unsupported value, so later failures skip the invalidating step
             * in unsupported.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PointerFreePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Always MONOMORPHIC, since the node has a single code path.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Asks the child for a DynamicObject; any other value turns into
             * UnsupportedSpecializationException, otherwise the inherited free method supplies the
             * result.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return free(arguments0Value_);
            }

            /**
             * Evaluates only for its effects; free still runs.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code on the first unsupported value only, then builds the
             * exception from this node, its one child and the offending value, passed through the
             * constructor's trailing argument list.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Factory for the set-address primitive: a DynamicObject and a second value given as an int or
     * a long, with a long result.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class)
    public static final class PointerSetAddressPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerSetAddressPrimitiveNode> {

        private PointerSetAddressPrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerPrimitiveNodes.PointerSetAddressPrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two RubyNode children: the object, then the second value.
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public PointerPrimitiveNodes.PointerSetAddressPrimitiveNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static PointerSetAddressPrimitiveNodeFactory pointerSetAddressPrimitiveNodeFactoryInstance;

        public static NodeFactory<PointerPrimitiveNodes.PointerSetAddressPrimitiveNode> getInstance() {
            if (pointerSetAddressPrimitiveNodeFactoryInstance == null) {
                pointerSetAddressPrimitiveNodeFactoryInstance = new PointerSetAddressPrimitiveNodeFactory();
            }
            return pointerSetAddressPrimitiveNodeFactoryInstance;
        }

        public static PointerPrimitiveNodes.PointerSetAddressPrimitiveNode create(RubyNode[] arguments) {
            return new PointerSetAddressPrimitiveNodeGen(arguments);
        }

        /**
         * Concrete set-address node with a specialization chain; its typed entry is executeLong,
         * since both overloads of setAddress return a long.
         */
        @GeneratedBy(PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class)
        public static final class PointerSetAddressPrimitiveNodeGen extends PointerPrimitiveNodes.PointerSetAddressPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Node.Child private BaseNode_ specialization_;
            /**
             * First primitive class seen from the second child: int.class, long.class,
             * Object.class, or null before any evaluation.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            /**
             * Copies the first two array entries, null for any that are missing, and starts with
             * the uninitialized chain.
             */
            private PointerSetAddressPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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

            /**
             * Typed entry: the chain either runs a specialization's long path or unboxes the
             * generic result.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }


            /**
             * Base for this chain with the same roles as the malloc base, but its per-node method
             * is executeLong_, returning a primitive long.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning node, read for the children and the type cache; reassigned only by
                 * setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected PointerSetAddressPrimitiveNodeGen root;

                BaseNode_(PointerSetAddressPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = ((PointerSetAddressPrimitiveNodeGen) root);
                }

                /**
                 * The two children in argument order, object first.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                            this.root.arguments0_,
                            this.root.arguments1_
                        };
                }

                /**
                 * Adapts the untyped chain call to executeLong_; the long result is boxed to
                 * Object on return.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeLong_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Per-node entry for evaluated values: each node either computes setAddress or
                 * defers to its successor.
                 */
                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);


                /**
                 * Generic path: object child untyped, second child through the cache, then
                 * executeLong_, with the result boxed.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeLong_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Unboxes the generic result, which the chain produces as a boxed long.
                 */
                public long executeLong(VirtualFrame frameValue) {
                    return (Long) execute(frameValue);
                }

                /**
                 * Written as two separate checks, but the effect is the same int-then-long order:
                 * with a DynamicObject first value, an implicit int second value gives
                 * SetAddress0Node_, otherwise an implicit long gives SetAddress1Node_. For example
                 * (obj, 4096) picks the int overload and (obj, 1L << 40) the long one; a first
                 * value that isn't a DynamicObject returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return SetAddress0Node_.create(root, arguments1Value);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return SetAddress1Node_.create(root, arguments1Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                // Remembers the type first seen for the second argument and uses the matching typed execute afterwards.
                protected final Object executeArguments1_(Frame frameValue) {
                    // Local copy of the cache, so the branch taken and any later write start from
                    // the same reading.
                    Class<?> arguments1Type = this.root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type == null) {
                            // Switches to the interpreter and drops compiled code first, because
                            // the cache field is CompilationFinal and is about to change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) _type = int.class;
                                else if (_value instanceof Long) _type = long.class;
                                else _type = Object.class;
                                return _value;
                            } finally {
                                // Written in finally, so a child that throws still leaves the
                                // cache at Object.class, the starting value of _type.
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed call got a value of another type: return it anyway and fix the
                        // cache at Object for every later call.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Chain tail that specializes for values no other node accepted.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PointerSetAddressPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Delegates to the inherited uninitialized method and unboxes its result to the
                 * long this family returns.
                 */
                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (Long) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerSetAddressPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head for the set-address chain, index 0, used once several
             * specializations exist.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PointerSetAddressPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Unlike the base executeLong, this evaluates the children itself and calls the
                 * successor's executeLong_ directly, so the long result is never boxed and unboxed
                 * on the way.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return getNext().executeLong_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Hands evaluated values straight to the first specialization behind this head.
                 */
                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerSetAddressPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for setAddress(DynamicObject, int); index 1, below the long form's 2.
             */
            @GeneratedBy(methodName = "setAddress(DynamicObject, int)", value = PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class)
            private static final class SetAddress0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                SetAddress0Node_(PointerSetAddressPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Source class of the implicit int seen at creation, used below to choose the
                    // typed read.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Same node only if the other SetAddress0Node_ was built for the same source
                 * class; the cast is evaluated only after super.isSame has returned true.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((SetAddress0Node_) other).arguments1ImplicitType;
                }

                /**
                 * The generic entry reuses the typed long path and boxes the result.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                /**
                 * Typed fast path: a DynamicObject from the first child and an int from the
                 * second, through executeInteger when the recorded class is int or through
                 * expectImplicitInteger otherwise. Any unexpected value sends everything evaluated
                 * so far to the successor; if the first child failed, the second is still
                 * evaluated before that.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Invokes the int overload of setAddress inherited by the owning node.
                    return root.setAddress(arguments0Value_, arguments1Value_);
                }

                /**
                 * For evaluated values: the same type checks narrowed to the recorded class,
                 * conversion with asImplicitInteger, else the successor.
                 */
                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.setAddress(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerSetAddressPrimitiveNodeGen root, Object arguments1Value) {
                    return new SetAddress0Node_(root, arguments1Value);
                }
            }

            /**
             * Specialization for setAddress(DynamicObject, long), index 2.
             */
            @GeneratedBy(methodName = "setAddress(DynamicObject, long)", value = PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class)
            private static final class SetAddress1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                SetAddress1Node_(PointerSetAddressPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    // Records the implicit long's source class; it can be int.class, which the
                    // fast path widens.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((SetAddress1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                /**
                 * Typed fast path with three ways to obtain the long: executeLong for long.class,
                 * executeInteger plus promoteToLong for int.class (16 becomes 16L), or the generic
                 * value converted by expectImplicitLong. Unexpected values go to the successor as
                 * in the int form.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong(frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Calls the long overload of setAddress.
                    return root.setAddress(arguments0Value_, arguments1Value_);
                }

                /**
                 * Checks evaluated values against the recorded class, converts with asImplicitLong
                 * and calls setAddress; otherwise defers.
                 */
                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return root.setAddress(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerSetAddressPrimitiveNodeGen root, Object arguments1Value) {
                    return new SetAddress1Node_(root, arguments1Value);
                }
            }
        }
    }

    /**
     * Factory for the add primitive: a DynamicObject pointer plus an int or long offset, producing
     * a DynamicObject.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerAddPrimitiveNode.class)
    public static final class PointerAddPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerAddPrimitiveNode> {

        private static PointerAddPrimitiveNodeFactory pointerAddPrimitiveNodeFactoryInstance;

        private PointerAddPrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerPrimitiveNodes.PointerAddPrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerAddPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children: pointer, then offset.
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        /**
         * Checks the reflective call the same way as the other factories, then goes through the
         * fully qualified static create.
         */
        @Override
        public PointerPrimitiveNodes.PointerAddPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<PointerPrimitiveNodes.PointerAddPrimitiveNode> getInstance() {
            if (pointerAddPrimitiveNodeFactoryInstance == null) {
                pointerAddPrimitiveNodeFactoryInstance = new PointerAddPrimitiveNodeFactory();
            }
            return pointerAddPrimitiveNodeFactoryInstance;
        }

        public static PointerPrimitiveNodes.PointerAddPrimitiveNode create(RubyNode[] arguments) {
            return new PointerAddPrimitiveNodeGen(arguments);
        }

        /**
         * Concrete add node; the chain chooses between add(DynamicObject, int) and
         * add(DynamicObject, long) by the offset's type.
         */
        @GeneratedBy(PointerPrimitiveNodes.PointerAddPrimitiveNode.class)
        public static final class PointerAddPrimitiveNodeGen extends PointerPrimitiveNodes.PointerAddPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * Cached primitive class of the offset child: null until the first evaluation, then
             * int.class, long.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            /**
             * Takes children 0 and 1 from the array when present and starts the chain
             * uninitialized.
             */
            private PointerAddPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * Copies the tree, then re-targets the copied chain at the copy through setRoot.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the add chain: holds root, evaluates pointer and offset, and decides which
             * specialization fits.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerAddPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning add node; every child and cache access goes through it.
                 */
                @CompilerDirectives.CompilationFinal protected PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root;

                /**
                 * The depth parameter is handed to SpecializationNode exactly as index is in the
                 * other chains, and sets this node's place in the chain.
                 */
                BaseNode_(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen) root;
                }

                /**
                 * Pointer child first, offset child second.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Untyped chain call adapted to executeDynamicObject_ with a VirtualFrame.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object pointerValue, Object offsetValue) {
                    return executeDynamicObject_((VirtualFrame) frameValue, pointerValue, offsetValue);
                }
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object pointerValue, Object offsetValue);

                /**
                 * Generic evaluation: the pointer without type expectations, the offset through
                 * the cache, then dispatch on both values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object pointerValue_ = this.root.arguments0_.execute(frameValue);
                    Object offsetValue_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, pointerValue_, offsetValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Typed entry for nodes without a fast path; casts the generic result.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * A DynamicObject pointer with an implicit int offset gives Add0Node_, and with an
                 * implicit long offset Add1Node_; the int test comes first. For example (ptr, 8)
                 * builds Add0Node_, (ptr, 8L) builds Add1Node_, and (a String, 8) returns null.
                 */
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object pointerValue, Object offsetValue) {
                    if ((pointerValue instanceof DynamicObject)) {
                        if (RubyTypesGen.isImplicitInteger(offsetValue)) {
                            return Add0Node_.create(root, offsetValue);
                        }
                        if (RubyTypesGen.isImplicitLong(offsetValue)) {
                            return Add1Node_.create(root, offsetValue);
                        }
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

                /**
                 * Evaluates the offset child according to the cached type. With int.class or
                 * long.class it makes the matching typed call; with Object.class it evaluates
                 * generically; with null it evaluates generically once, records the class of the
                 * result and returns it. A typed call that meets another value returns that value
                 * and sets the cache to Object for good.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> offsetType = this.root.arguments1Type_;
                    try {
                        if (offsetType == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (offsetType == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (offsetType == null) {
                            // no specialization yet.
                            CompilerDirectives.transferToInterpreterAndInvalidate();

                            // Starts at Object.class so that, if the child throws, the finally
                            // block records the generic type.
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                // Classifies the boxed result: Integer 3 gives int.class, Long 3L
                                // gives long.class, anything else Object.class.
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else if (value instanceof Long) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments1Type_ = type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException e) {
                        // The typed call failed: the value is kept and the cache widened for
                        // future calls.
                        this.root.arguments1Type_ = Object.class;
                        return e.getResult();
                    }
                }
            }

            /**
             * Chain tail for add, specializing on values that no current node takes.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerAddPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Delegates to the inherited uninitialized method and casts its result.
                 */
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object pointerValue, Object offsetValue) {
                    return (DynamicObject) uninitialized(frameValue, pointerValue, offsetValue);
                }

                static BaseNode_ create(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head used once the add chain holds more than one specialization.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerAddPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Passes the inherited merge result through polymorphicMerge for this
                 * multi-specialization chain.
                 */
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object pointerValue, Object offsetValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, pointerValue, offsetValue));
                }

                /**
                 * Forwards evaluated values to the first specialization behind it.
                 */
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object pointerValue, Object offsetValue) {
                    return getNext().executeDynamicObject_(frameValue, pointerValue, offsetValue);
                }

                static BaseNode_ create(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for add(DynamicObject, int).
             */
            @GeneratedBy(methodName = "add(DynamicObject, int)", value = PointerPrimitiveNodes.PointerAddPrimitiveNode.class)
            private static final class Add0Node_ extends BaseNode_ {

                /**
                 * Source class behind the implicit int offset when this node was made; it drives
                 * both the fast-path choice and isSame.
                 */
                private final Class<?> arguments1ImplicitType;
                Add0Node_(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root, Object offsetValue) {
                    // Index 1, below Add1Node_'s 2.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(offsetValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((Add0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Fast path: typed pointer, then the offset as an int, read directly or converted
                 * from the generic value. On any unexpected value, the offset is evaluated if
                 * still pending and all values go to the successor, so each child runs once per
                 * call.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject pointerValue;
                    try {
                        pointerValue = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException e) {
                        // The offset is still evaluated even though the pointer failed, so the
                        // successor receives both arguments and the child order stays the same.
                        Object offsetValue = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, e.getResult(), offsetValue);
                    }
                    int offsetValue;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            offsetValue = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object offsetValue_ = executeArguments1_(frameValue);
                            offsetValue = RubyTypesGen.expectImplicitInteger(offsetValue_, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException e) {
                        // The pointer is already in hand; only the unexpected offset value takes
                        // the place of the typed one.
                        return getNext().executeDynamicObject_(frameValue, pointerValue, e.getResult());
                    }
                    // Int overload of add, inherited by the owning node.
                    return this.root.add(pointerValue, offsetValue);
                }

                /**
                 * Evaluated-values path: a DynamicObject pointer and an offset that matches the
                 * recorded class are converted and added; otherwise the successor is tried.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object pointerValue, Object offsetValue) {
                    if ((pointerValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(offsetValue, this.arguments1ImplicitType)) {
                        DynamicObject pointerValue_ = (DynamicObject) pointerValue;
                        int offsetValue_ = RubyTypesGen.asImplicitInteger(offsetValue, this.arguments1ImplicitType);
                        return this.root.add(pointerValue_, offsetValue_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, pointerValue, offsetValue);
                    }
                }

                static BaseNode_ create(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root, Object offsetValue) {
                    return new Add0Node_(root, offsetValue);
                }

            }

            /**
             * Specialization for add(DynamicObject, long), used when the offset is an implicit
             * long but was not taken as an int.
             */
            @GeneratedBy(methodName = "add(DynamicObject, long)", value = PointerPrimitiveNodes.PointerAddPrimitiveNode.class)
            private static final class Add1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                Add1Node_(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root, Object offsetValue) {
                    super(root, 2);
                    // Records which class supplied the implicit long, possibly int.class.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(offsetValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((Add1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Fast path with the same fallback structure as the int form, but it reads the
                 * offset as a long.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject pointerValue;
                    try {
                        pointerValue = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException e) {
                        Object offsetValue = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, e.getResult(), offsetValue);
                    }
                    long offsetValue;
                    try {
                        // long.class reads directly; int.class reads an int and widens it, so -4
                        // becomes -4L; other classes go through expectImplicitLong on the generic
                        // value.
                        if (this.arguments1ImplicitType == long.class) {
                            offsetValue = this.root.arguments1_.executeLong(frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            offsetValue = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object offsetValue_ = executeArguments1_(frameValue);
                            offsetValue = RubyTypesGen.expectImplicitLong(offsetValue_, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException e) {
                        return getNext().executeDynamicObject_(frameValue, pointerValue, e.getResult());
                    }
                    // Long overload of add.
                    return this.root.add(pointerValue, offsetValue);
                }

                /**
                 * Checks and converts evaluated values for the long overload, otherwise defers.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object pointerValue, Object offsetValue) {
                    if ((pointerValue instanceof DynamicObject) && RubyTypesGen.isImplicitLong(offsetValue, this.arguments1ImplicitType)) {
                        DynamicObject pointerValue_ = (DynamicObject) pointerValue;
                        long offsetValue_ = RubyTypesGen.asImplicitLong(offsetValue, this.arguments1ImplicitType);
                        return this.root.add(pointerValue_, offsetValue_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, pointerValue, offsetValue);
                    }
                }

                static BaseNode_ create(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root, Object offsetValue) {
                    return new Add1Node_(root, offsetValue);
                }

            }

        }
    }

    /**
     * Factory for the read-int primitive: a DynamicObject and a boolean, with an int result.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerReadIntPrimitiveNode.class)
    public static final class PointerReadIntPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerReadIntPrimitiveNode> {

        private static PointerReadIntPrimitiveNodeFactory pointerReadIntPrimitiveNodeFactoryInstance;

        private PointerReadIntPrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerPrimitiveNodes.PointerReadIntPrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerReadIntPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children: the object and the boolean.
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public PointerPrimitiveNodes.PointerReadIntPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return PointerPrimitiveNodesFactory.PointerReadIntPrimitiveNodeFactory.create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<PointerPrimitiveNodes.PointerReadIntPrimitiveNode> getInstance() {
            if (pointerReadIntPrimitiveNodeFactoryInstance == null) {
                pointerReadIntPrimitiveNodeFactoryInstance = new PointerReadIntPrimitiveNodeFactory();
            }
            return pointerReadIntPrimitiveNodeFactoryInstance;
        }

        public static PointerPrimitiveNodes.PointerReadIntPrimitiveNode create(RubyNode[] arguments) {
            return new PointerReadIntPrimitiveNodeGen(arguments);
        }

        /**
         * Concrete read-int node without a chain: one typed path guarded by isSigned, with every
         * other case unsupported.
         */
        @GeneratedBy(PointerPrimitiveNodes.PointerReadIntPrimitiveNode.class)
        public static final class PointerReadIntPrimitiveNodeGen extends PointerPrimitiveNodes.PointerReadIntPrimitiveNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * Set once the first unsupported pair appears, after compiled code has been
             * invalidated.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PointerReadIntPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * MONOMORPHIC, since the node never rewrites itself.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Runs the int path and boxes the result.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            /**
             * Runs the int path for its effects and drops the value.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            /**
             * Evaluates the object as a DynamicObject and the second child as a boolean, then
             * calls readInt only when isSigned holds for that boolean. A wrong type in either
             * child, or a boolean that fails isSigned, ends in UnsupportedSpecializationException
             * carrying both values.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject pointerValue;
                try {
                    pointerValue = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException e) {
                    // The second child is still evaluated so the exception can report both
                    // argument values.
                    Object signedValue_ = this.arguments1_.execute(frameValue);
                    throw unsupported(e.getResult(), signedValue_);
                }
                boolean signedValue;
                try {
                    signedValue = this.arguments1_.executeBoolean(frameValue);
                } catch (UnexpectedResultException e) {
                    // The object is known; the non-boolean second value goes into the report.
                    throw unsupported(pointerValue, e.getResult());
                }
                // isSigned comes from PointerReadIntPrimitiveNode; when it returns false, both
                // values have the right types and the call is still rejected below.
                if (isSigned(signedValue)) {
                    return readInt(pointerValue, signedValue);
                }
                throw unsupported(pointerValue, signedValue);
            }

            /**
             * The first failure invalidates compiled code and sets the flag; each failure returns
             * an exception naming both children and both values.
             */
            private UnsupportedSpecializationException unsupported(Object pointerValue, Object signedValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, pointerValue, signedValue);
            }
        }
    }

    /**
     * Factory for the read-string primitive: a DynamicObject and an int, producing a
     * DynamicObject.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerReadStringPrimitiveNode.class)
    public static final class PointerReadStringPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerReadStringPrimitiveNode> {

        private PointerReadStringPrimitiveNodeFactory() {
        }

        @Override
        public PointerPrimitiveNodes.PointerReadStringPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<PointerPrimitiveNodes.PointerReadStringPrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerReadStringPrimitiveNode.class;
        }

        /**
         * Typed form of the signature: two RubyNode children, object first.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class, RubyNode.class);
        }

        /**
         * One construction shape: a RubyNode[].
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        /**
         * Lazy singleton accessor; the field it fills is declared just below.
         */
        public static NodeFactory<PointerPrimitiveNodes.PointerReadStringPrimitiveNode> getInstance() {
            if (pointerReadStringPrimitiveNodeFactoryInstance == null) {
                pointerReadStringPrimitiveNodeFactoryInstance = new PointerReadStringPrimitiveNodeFactory();
            }
            return pointerReadStringPrimitiveNodeFactoryInstance;
        }

        private static PointerReadStringPrimitiveNodeFactory pointerReadStringPrimitiveNodeFactoryInstance;

        public static PointerPrimitiveNodes.PointerReadStringPrimitiveNode create(RubyNode[] arguments) {
            return new PointerReadStringPrimitiveNodeGen(arguments);
        }

        /**
         * Concrete read-string node whose chain has one specialization, ReadStringNode_, besides
         * the uninitialized and polymorphic nodes.
         */
        @GeneratedBy(PointerPrimitiveNodes.PointerReadStringPrimitiveNode.class)
        public static final class PointerReadStringPrimitiveNodeGen extends PointerPrimitiveNodes.PointerReadStringPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Cached class of the second child's value: int.class, Object.class, or null before
             * first use; this family has no long case.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * Children from array slots 0 and 1, null when missing; the chain starts
             * uninitialized.
             */
            private PointerReadStringPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the read-string chain, with the same structure as the other two-argument
             * chains.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerReadStringPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning node, reassigned only through setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected PointerReadStringPrimitiveNodeGen root;

                BaseNode_(PointerReadStringPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PointerReadStringPrimitiveNodeGen) root;
                }

                /**
                 * The two children, object first.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                /**
                 * Untyped chain call adapted to executeDynamicObject_.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic evaluation: the first child without type expectations, the second
                 * through the cache, then dispatch.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Only one candidate: a DynamicObject first value and an implicit int second value
                 * give ReadStringNode_; for example (obj, 12) qualifies, while (obj, a String)
                 * returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return ReadStringNode_.create(root, arguments1Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Evaluates the second child: a typed int read when cached, generic when Object,
                 * and on first use generic with the result's class recorded. A typed read that
                 * meets another value returns it and fixes the cache at Object.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Object _value;
                            Class<?> _type = Object.class;
                            try {
                                // Assigned inside try so the finally can record the type before
                                // the value is returned after the block; if execute throws, _type
                                // stays Object.class.
                                _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                            return _value;
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Chain tail; specializes for values the existing nodes reject.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerReadStringPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PointerReadStringPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerReadStringPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Polymorphic head for the read-string chain.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerReadStringPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PointerReadStringPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerReadStringPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for readString(DynamicObject, int), index 1.
             */
            @GeneratedBy(methodName = "readString(DynamicObject, int)", value = PointerPrimitiveNodes.PointerReadStringPrimitiveNode.class)
            private static final class ReadStringNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                ReadStringNode_(PointerReadStringPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records the implicit int's source class for the fast path and for isSame.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Same node only when the recorded classes are equal.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((ReadStringNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Fast path: typed DynamicObject, then the int read directly or converted.
                 * Unexpected values go to the successor together with everything evaluated so far,
                 * and the second child is evaluated even if the first failed.
                 */
                @Override
                public  DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Calls readString, inherited by the owning node.
                    return root.readString(arguments0Value_, arguments1Value_);
                }

                /**
                 * Evaluated-values path: nested checks on the DynamicObject and the recorded int
                 * class, then readString; otherwise the successor.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            return root.readString(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerReadStringPrimitiveNodeGen root, Object arguments1Value) {
                    return new ReadStringNode_(root, arguments1Value);
                }

            }
        }
    }

    /**
     * Factory for the set-autorelease primitive: a DynamicObject and a boolean, returning a
     * boolean, with no chain.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode.class)
    public static final class PointerSetAutoreleasePrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode> {

        private PointerSetAutoreleasePrimitiveNodeFactory() {
        }

        @Override
        public PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two children: the object and the boolean.
            return Arrays.<Class<? extends Node>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        public static NodeFactory<PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode> getInstance() {
            if (pointerSetAutoreleasePrimitiveNodeFactoryInstance == null) {
                pointerSetAutoreleasePrimitiveNodeFactoryInstance = new PointerSetAutoreleasePrimitiveNodeFactory();
            }
            return pointerSetAutoreleasePrimitiveNodeFactoryInstance;
        }

        private static PointerSetAutoreleasePrimitiveNodeFactory pointerSetAutoreleasePrimitiveNodeFactoryInstance;

        public static PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode create(RubyNode[] arguments) {
            return new PointerSetAutoreleasePrimitiveNodeGen(arguments);
        }

        /**
         * Concrete set-autorelease node with a single typed path.
         */
        @GeneratedBy(PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode.class)
        public static final class PointerSetAutoreleasePrimitiveNodeGen extends PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Marks that an unsupported pair has already caused compiled code to be invalidated.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PointerSetAutoreleasePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes the boolean result of the typed path.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            /**
             * Runs the typed path and drops the boolean.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            /**
             * The object must be a DynamicObject and the second value a boolean; either mismatch
             * throws UnsupportedSpecializationException with both values, after evaluating the
             * second child if the object was the one that failed.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                boolean arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // The inherited setAutorelease computes the boolean result.
                return setAutorelease(arguments0Value_, arguments1Value_);
            }

            /**
             * Invalidates on first use, then reports this node, both children and both values.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

    /**
     * Factory for the set-at-offset primitive: four arguments, a DynamicObject, two ints and a
     * value that is an int or a long depending on the third argument.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
    public static final class PointerSetAtOffsetPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode> {

        private PointerSetAtOffsetPrimitiveNodeFactory() {
        }

        @Override
        public PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four RubyNode children in argument order.
            return Arrays.<Class<? extends Node>>asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        public static NodeFactory<PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode> getInstance() {
            if (pointerSetAtOffsetPrimitiveNodeFactoryInstance == null) {
                pointerSetAtOffsetPrimitiveNodeFactoryInstance = new PointerSetAtOffsetPrimitiveNodeFactory();
            }
            return pointerSetAtOffsetPrimitiveNodeFactoryInstance;
        }

        private static PointerSetAtOffsetPrimitiveNodeFactory pointerSetAtOffsetPrimitiveNodeFactoryInstance;

        public static PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode create(RubyNode[] arguments) {
            return new PointerSetAtOffsetPrimitiveNodeGen(arguments);
        }

        /**
         * Concrete set-at-offset node. Its chain dispatches on the runtime types and on the exact
         * value of the third argument, which selects one of four setAtOffset methods.
         */
        @GeneratedBy(PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class PointerSetAtOffsetPrimitiveNodeGen extends PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            /**
             * Type cache for the second child: int.class or Object.class, null before first use.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Type cache for the third child, with the same possible values as the second.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            /**
             * Type cache for the fourth child, which can also record long.class because the long
             * specializations read it as a long.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * Slots 0 through 3 of the array fill the four children, and missing slots leave null;
             * the chain starts uninitialized.
             */
            private PointerSetAtOffsetPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The cost follows the current chain head.
             */
            public NodeCost getCost() {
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

            /**
             * Typed int entry forwarding to the chain's executeInt, which throws
             * UnexpectedResultException carrying the value when the result is not an Integer, for
             * instance when a long-returning specialization ran.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            /**
             * Typed long entry; throws UnexpectedResultException with the actual value when the
             * result is not a Long.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * Copies the node and re-targets the copied chain at the copy.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unboxes an Integer or throws UnexpectedResultException holding the value, so callers
             * can still recover it: 3 returns 3, while 3L throws.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Long counterpart: a Long is unboxed, and anything else, an Integer included, throws
             * with the value attached.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Base of the set-at-offset chain: evaluates four children, two through int caches and
             * one through an int/long cache, and builds specializations from the values and the
             * selector in the third argument.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning node, used for every child and cache access.
                 */
                @CompilerDirectives.CompilationFinal protected PointerSetAtOffsetPrimitiveNodeGen root;

                BaseNode_(PointerSetAtOffsetPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PointerSetAtOffsetPrimitiveNodeGen) root;
                }

                /**
                 * All four children in argument order.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_};
                }

                /**
                 * Untyped four-value chain call adapted to execute_ with a VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                /**
                 * Per-node entry; it returns Object because the int form yields an int and the
                 * three long forms yield longs.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                /**
                 * Generic path: the first child untyped, then the second, third and fourth through
                 * their caches, in argument order, then execute_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Typed int view of the generic path; throws with the value attached if the result
                 * isn't an Integer.
                 */
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                /**
                 * Typed long view of the generic path, with the same recovery through
                 * UnexpectedResultException.
                 */
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                /**
                 * Requires a DynamicObject first value and implicit ints for the second and third;
                 * otherwise it leaves the labeled block and returns null. The third value then
                 * picks the node: 5 with an implicit int fourth value gives SetAtOffsetIntNode_,
                 * and with an implicit long fourth value 7, 8 and 10 give the Long, ULong and ULL
                 * nodes. For example (obj, 0, 5, 42) builds SetAtOffsetIntNode_, (obj, 0, 7, 42L)
                 * builds SetAtOffsetLongNode_, and (obj, 0, 3, 42) returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    arguments: if (arguments0Value instanceof DynamicObject) {
                        if (!RubyTypesGen.isImplicitInteger(arguments1Value) || !RubyTypesGen.isImplicitInteger(arguments2Value)) {
                            break arguments;
                        }
                        // The selector is needed as a plain int for the comparisons below; the
                        // second value is left for each node to convert.
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                        if (RubyTypesGen.isImplicitInteger(arguments3Value) && (arguments2Value_ == 5)) {
                            return SetAtOffsetIntNode_.create(root, arguments1Value, arguments2Value, arguments3Value);
                        }
                        // Reached when the int test did not return, because the selector wasn't 5
                        // or the fourth value wasn't an implicit int.
                        if (RubyTypesGen.isImplicitLong(arguments3Value)) {
                            if ((arguments2Value_ == 7)) {
                                return SetAtOffsetLongNode_.create(root, arguments1Value, arguments2Value, arguments3Value);
                            }
                            if ((arguments2Value_ == 8)) {
                                return SetAtOffsetULongNode_.create(root, arguments1Value, arguments2Value, arguments3Value);
                            }
                            if ((arguments2Value_ == 10)) {
                                return SetAtOffsetULLNode_.create(root, arguments1Value, arguments2Value, arguments3Value);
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
                 * Evaluates the second child with its cache: int.class uses executeInteger, null
                 * evaluates once generically and records int.class for an Integer or Object.class
                 * otherwise, and any other class stays generic. A failed typed call returns the
                 * value and fixes the cache at Object.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                _type = _value instanceof Integer ? int.class : Object.class;
                                return _value;
                            } finally {
                                // In finally so the cache is written even when the child throws,
                                // in which case it records Object.class.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same caching scheme as for the second child, applied to the third child and its
                 * own field arguments2Type_.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                _type = _value instanceof Integer ? int.class : Object.class;
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Reads the fourth child as a long for the three long specializations, using the
                 * class recorded in that node rather than the shared cache. long.class reads
                 * directly, int.class reads an int and widens it (42 becomes 42L), and anything
                 * else goes through executeArguments3_ and expectImplicitLong. Mismatches surface
                 * as UnexpectedResultException for the caller to handle.
                 */
                protected final long executeArguments3Long_(Frame frameValue, Class<?> arguments3ImplicitType) throws UnexpectedResultException {
                    if (arguments3ImplicitType == long.class) {
                        return root.arguments3_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments3ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments3_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments3Value_ = this.executeArguments3_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments3Value_, arguments3ImplicitType);
                    }
                }

                /**
                 * Evaluates the fourth child with its three-way cache: int.class and long.class
                 * use typed calls, null classifies the first result, and Object.class stays
                 * generic; a failed typed call returns the value and switches the cache to Object.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == long.class) {
                            return root.arguments3_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments3_.execute((VirtualFrame) frameValue);
                                // Integer gives int.class, Long gives long.class, anything else
                                // Object.class; 42L records long.class.
                                _type = _value instanceof Integer ? int.class : _value instanceof Long ? long.class : Object.class;
                                return _value;
                            } finally {
                                root.arguments3Type_ = _type;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            /**
             * Chain tail: the four values go to the inherited uninitialized method, whose Object
             * result is returned without a cast.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PointerSetAtOffsetPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    return uninitialized(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                static BaseNode_ create(PointerSetAtOffsetPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * Head node once the set-at-offset chain holds several specializations.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PointerSetAtOffsetPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Passes the inherited merge result through polymorphicMerge, for a chain with
                 * several nodes.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                /**
                 * Forwards the four evaluated values to the first specialization behind it.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                static BaseNode_ create(PointerSetAtOffsetPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * Specialization for setAtOffsetInt(DynamicObject, int, int, int): all three trailing
             * values as ints and the third equal to 5. Its typed result is an int.
             */
            @GeneratedBy(methodName = "setAtOffsetInt(DynamicObject, int, int, int)", value = PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
            private static final class SetAtOffsetIntNode_ extends BaseNode_ {

                /**
                 * Source classes of the three implicit ints, fixed when the node was built and
                 * compared in isSame.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SetAtOffsetIntNode_(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Index 1, below the Long, ULong and ULL nodes at 2, 3 and 4, matching the
                    // order createNext tests them in.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                /**
                 * Duplicate only when all three recorded classes match; the casts run only after
                 * super.isSame has returned true.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                        && (arguments1ImplicitType == ((SetAtOffsetIntNode_) other).arguments1ImplicitType)
                        && (arguments2ImplicitType == ((SetAtOffsetIntNode_) other).arguments2ImplicitType)
                        && (arguments3ImplicitType == ((SetAtOffsetIntNode_) other).arguments3ImplicitType);
                }

                /**
                 * Generic entry over the int path. When executeInt throws, the exception carries a
                 * result the successor already computed, and that result is returned as it is
                 * rather than computed again.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Evaluates the four children in order with typed reads. At each failure point the
                 * children not yet evaluated run generically, then the successor gets every value
                 * with the unexpected one in its slot, so each child runs once per call. The
                 * selector is tested only after all reads succeed: a third value of 7 with int
                 * values skips setAtOffsetInt and goes to the successor. Results from the
                 * successor pass through expectInteger.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child was not a DynamicObject: the other three are evaluated
                        // generically before delegating, which keeps the argument order.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return expectInteger(
                            getNext().execute_(
                                frameValue,
                                ex.getResult(),
                                arguments1Value,
                                arguments2Value,
                                arguments3Value));
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second child failed; the third and fourth still run before the
                        // values go on.
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return expectInteger(
                            getNext().execute_(
                                frameValue,
                                arguments0Value_,
                                ex.getResult(),
                                arguments2Value,
                                arguments3Value));
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The third child failed; only the fourth remains to evaluate.
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return expectInteger(
                            getNext().execute_(
                                frameValue,
                                arguments0Value_,
                                arguments1Value_,
                                ex.getResult(),
                                arguments3Value));
                    }
                    int arguments3Value_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = this.executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The fourth child failed; everything else is already typed and is passed
                        // along.
                        return expectInteger(
                            getNext().execute_(
                                frameValue,
                                arguments0Value_,
                                arguments1Value_,
                                arguments2Value_,
                                ex.getResult()));
                    }
                    // All types matched, but the selector decides: only 5 calls setAtOffsetInt,
                    // and any other value is handed down the chain.
                    if ((arguments2Value_ == 5)) {
                        // setAtOffsetInt, inherited by the owning node, receives the selector as
                        // well, though it is 5 whenever this line runs.
                        return root.setAtOffsetInt(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return expectInteger(
                        getNext().execute_(
                            frameValue,
                            arguments0Value_,
                            arguments1Value_,
                            arguments2Value_,
                            arguments3Value_));
                }

                /**
                 * Evaluated-values path: checks the first value's type and all three recorded int
                 * classes, converts, then requires a selector of 5; any failed test breaks out of
                 * the labeled block to the successor.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    arguments: if (arguments0Value instanceof DynamicObject) {
                        if (!RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) || !RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType) || !RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType)) {
                            break arguments;
                        }
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        if ((arguments2Value_ == 5)) {
                            return root.setAtOffsetInt(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return new SetAtOffsetIntNode_(root, arguments1Value, arguments2Value, arguments3Value);
                }

            }

            /**
             * Specialization for setAtOffsetLong(DynamicObject, int, int, long), selected when the
             * third value is 7; its typed result is a long.
             */
            @GeneratedBy(methodName = "setAtOffsetLong(DynamicObject, int, int, long)", value = PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
            private static final class SetAtOffsetLongNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SetAtOffsetLongNode_(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    // The fourth value's class comes from getImplicitLongClass, so an int source
                    // can be recorded and widened later.
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitLongClass(arguments3Value);
                }

                /**
                 * Duplicate only when the other SetAtOffsetLongNode_ recorded the same three
                 * classes.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    SetAtOffsetLongNode_ that = (SetAtOffsetLongNode_) other;
                    if (arguments1ImplicitType != that.arguments1ImplicitType
                            || arguments2ImplicitType != that.arguments2ImplicitType
                            || arguments3ImplicitType != that.arguments3ImplicitType) {
                        return false;
                    }
                    return true;
                }

                /**
                 * Generic entry over the long path; a successor's result that isn't a long comes
                 * back inside the exception and is returned.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Same staged reads as the int form for the first three children; the fourth goes
                 * through executeArguments3Long_ with this node's recorded class. A selector of 7
                 * runs setAtOffsetLong; any other selector or any mismatch goes to the successor,
                 * whose result must be a Long or expectLong throws with it attached.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value));
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value));
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value));
                    }
                    long arguments3Value_;
                    try {
                        // Long read of the fourth child, widening ints when the recorded class is
                        // int.
                        arguments3Value_ = executeArguments3Long_(frameValue, arguments3ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult()));
                    }
                    // Only a selector of 7 picks this method; with 8 and the same types the values
                    // move on toward SetAtOffsetULongNode_ if the chain has one.
                    if (arguments2Value_ == 7) {
                        return root.setAtOffsetLong(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_));
                }

                /**
                 * Evaluated-values path: type checks against the recorded classes, conversions,
                 * then the selector test for 7; otherwise the successor.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && RubyTypesGen.isImplicitLong(arguments3Value, arguments3ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                            long arguments3Value_ = RubyTypesGen.asImplicitLong(arguments3Value, arguments3ImplicitType);
                            if (arguments2Value_ == 7) {
                                return root.setAtOffsetLong(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return new SetAtOffsetLongNode_(root, arguments1Value, arguments2Value, arguments3Value);
                }
            }

            /**
             * Specialization for setAtOffsetULong(DynamicObject, int, int, long), selected when
             * the third value is 8; index 3.
             */
            @GeneratedBy(methodName = "setAtOffsetULong(DynamicObject, int, int, long)", value = PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
            private static final class SetAtOffsetULongNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SetAtOffsetULongNode_(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitLongClass(arguments3Value);
                }

                /**
                 * Equal only to a SetAtOffsetULongNode_ with the same three recorded classes.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    SetAtOffsetULongNode_ that = (SetAtOffsetULongNode_) other;
                    if (arguments1ImplicitType != that.arguments1ImplicitType
                            || arguments2ImplicitType != that.arguments2ImplicitType
                            || arguments3ImplicitType != that.arguments3ImplicitType) {
                        return false;
                    }
                    return true;
                }

                /**
                 * Generic entry that returns a successor's result recovered from the exception.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Staged typed reads of all four children as in the Long form, with a selector of
                 * 8 required before calling setAtOffsetULong.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value));
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value));
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value));
                    }
                    long arguments3Value_;
                    try {
                        arguments3Value_ = executeArguments3Long_(frameValue, arguments3ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult()));
                    }
                    // A selector of 8 calls setAtOffsetULong; other values defer.
                    if (arguments2Value_ == 8) {
                        return root.setAtOffsetULong(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_));
                }

                /**
                 * Checks and converts evaluated values and requires a selector of 8.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && RubyTypesGen.isImplicitLong(arguments3Value, arguments3ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                            long arguments3Value_ = RubyTypesGen.asImplicitLong(arguments3Value, arguments3ImplicitType);
                            if (arguments2Value_ == 8) {
                                return root.setAtOffsetULong(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return new SetAtOffsetULongNode_(root, arguments1Value, arguments2Value, arguments3Value);
                }
            }

            /**
             * Specialization for setAtOffsetULL(DynamicObject, int, int, long), selected when the
             * third value is 10; index 4, the last of the four.
             */
            @GeneratedBy(methodName = "setAtOffsetULL(DynamicObject, int, int, long)", value = PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
            private static final class SetAtOffsetULLNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SetAtOffsetULLNode_(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    super(root, 4);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitLongClass(arguments3Value);
                }

                /**
                 * Matches only a SetAtOffsetULLNode_ with the same recorded classes.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    SetAtOffsetULLNode_ that = (SetAtOffsetULLNode_) other;
                    if (arguments1ImplicitType != that.arguments1ImplicitType
                            || arguments2ImplicitType != that.arguments2ImplicitType
                            || arguments3ImplicitType != that.arguments3ImplicitType) {
                        return false;
                    }
                    return true;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Staged typed reads as in the other long forms; a selector of 10 calls
                 * setAtOffsetULL.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value));
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value));
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value));
                    }
                    long arguments3Value_;
                    try {
                        arguments3Value_ = executeArguments3Long_(frameValue, arguments3ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult()));
                    }
                    // A selector of 10 runs setAtOffsetULL; anything else goes down the chain.
                    if (arguments2Value_ == 10) {
                        return root.setAtOffsetULL(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_));
                }

                /**
                 * Checks and converts evaluated values, then requires a selector of 10.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && RubyTypesGen.isImplicitLong(arguments3Value, arguments3ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                            long arguments3Value_ = RubyTypesGen.asImplicitLong(arguments3Value, arguments3ImplicitType);
                            if (arguments2Value_ == 10) {
                                return root.setAtOffsetULL(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return new SetAtOffsetULLNode_(root, arguments1Value, arguments2Value, arguments3Value);
                }
            }

        }

    }

    /**
     * Factory for the read-pointer primitive: one DynamicObject argument and no chain. It names
     * the node type through the imported nested class.
     */
    @GeneratedBy(PointerReadPointerPrimitiveNode.class)
    public static final class PointerReadPointerPrimitiveNodeFactory
            implements NodeFactory<PointerReadPointerPrimitiveNode> {

        private static PointerReadPointerPrimitiveNodeFactory pointerReadPointerPrimitiveNodeFactoryInstance;

        private PointerReadPointerPrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerReadPointerPrimitiveNode> getNodeClass() {
            return PointerReadPointerPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One RubyNode child, returned as a raw List.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Checks for exactly one argument, then that it is null or a RubyNode[]; every other case
         * reaches the single throw at the end.
         */
        @Override
        public PointerReadPointerPrimitiveNode createNode(final Object... arguments) {
            if (arguments.length == 1) {
                final Object positionalArgument_0 = arguments[0];
                if (positionalArgument_0 == null || positionalArgument_0 instanceof RubyNode[]) {
                    return PointerReadPointerPrimitiveNodeFactory.create((RubyNode[]) positionalArgument_0);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PointerReadPointerPrimitiveNode> getInstance() {
            if (pointerReadPointerPrimitiveNodeFactoryInstance == null) {
                pointerReadPointerPrimitiveNodeFactoryInstance = new PointerReadPointerPrimitiveNodeFactory();
            }

            return pointerReadPointerPrimitiveNodeFactoryInstance;
        }

        public static PointerReadPointerPrimitiveNode create(final RubyNode[] arguments) {
            return new PointerReadPointerPrimitiveNodeGen(arguments);
        }

        /**
         * Concrete read-pointer node: typed DynamicObject read, readPointer on success,
         * UnsupportedSpecializationException otherwise.
         */
        @GeneratedBy(PointerReadPointerPrimitiveNode.class)
        public static final class PointerReadPointerPrimitiveNodeGen extends PointerReadPointerPrimitiveNode {

            /**
             * Becomes true after the first unsupported value has invalidated compiled code.
             */
            @CompilationFinal private boolean seenUnsupported0;

            @Child private RubyNode arguments0_;

            private PointerReadPointerPrimitiveNodeGen(final RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Typed read of the single child; a value of the wrong type is reported as
             * unsupported, otherwise the inherited readPointer result is returned.
             */
            @Override
            public Object execute(final VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return readPointer(arguments0Value_);
            }

            @Override
            public void executeVoid(final VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first call invalidates compiled code and sets the flag; every call returns an
             * exception holding this node, the child and the value.
             */
            private UnsupportedSpecializationException unsupported(final Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Factory for the address primitive: one DynamicObject argument, a long result, no chain.
     */
    @GeneratedBy(PointerAddressPrimitiveNode.class)
    public static final class PointerAddressPrimitiveNodeFactory implements NodeFactory<PointerAddressPrimitiveNode> {

        private static PointerAddressPrimitiveNodeFactory pointerAddressPrimitiveNodeFactoryInstance;

        private PointerAddressPrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerAddressPrimitiveNode> getNodeClass() {
            return PointerAddressPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public PointerAddressPrimitiveNode createNode(final Object... arguments) {
            if (arguments.length == 1) {
                final Object positionalArgument_0 = arguments[0];
                if (positionalArgument_0 == null || positionalArgument_0 instanceof RubyNode[]) {
                    return PointerAddressPrimitiveNodeFactory.create((RubyNode[]) positionalArgument_0);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PointerAddressPrimitiveNode> getInstance() {
            if (pointerAddressPrimitiveNodeFactoryInstance == null) {
                pointerAddressPrimitiveNodeFactoryInstance = new PointerAddressPrimitiveNodeFactory();
            }

            return pointerAddressPrimitiveNodeFactoryInstance;
        }

        public static PointerAddressPrimitiveNode create(final RubyNode[] arguments) {
            return new PointerAddressPrimitiveNodeGen(arguments);
        }

        /**
         * Concrete address node whose typed entry is executeLong.
         */
        @GeneratedBy(PointerAddressPrimitiveNode.class)
        public static final class PointerAddressPrimitiveNodeGen extends PointerAddressPrimitiveNode {

            @CompilationFinal private boolean seenUnsupported0;

            @Child private RubyNode arguments0_;

            private PointerAddressPrimitiveNodeGen(final RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes the long from the typed path.
             */
            @Override
            public Object execute(final VirtualFrame frameValue) {
                return executeLong(frameValue);
            }

            /**
             * Runs the typed path and ignores the value.
             */
            @Override
            public void executeVoid(final VirtualFrame frameValue) {
                executeLong(frameValue);
            }

            /**
             * Typed DynamicObject read of the child; on success address supplies the long,
             * otherwise UnsupportedSpecializationException.
             */
            @Override
            public long executeLong(final VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return address(arguments0Value_);
            }

            /**
             * The same single-invalidation error helper as the other one-argument nodes.
             */
            private UnsupportedSpecializationException unsupported(final Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Factory for the get-at-offset primitive: a DynamicObject, an int offset and an int kind,
     * with a result that is an int, a long or a DynamicObject depending on the kind.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
    public static final class PointerGetAtOffsetPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode> {

        private static PointerGetAtOffsetPrimitiveNodeFactory pointerGetAtOffsetPrimitiveNodeFactoryInstance;

        private PointerGetAtOffsetPrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerGetAtOffsetPrimitiveNode> getNodeClass() {
            return PointerGetAtOffsetPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three children: pointer, offset, kind.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public PointerGetAtOffsetPrimitiveNode createNode(final Object... arguments) {
            if (arguments.length == 1) {
                final Object positionalArgument_0 = arguments[0];
                if (positionalArgument_0 == null || positionalArgument_0 instanceof RubyNode[]) {
                    return PointerGetAtOffsetPrimitiveNodeFactory.create((RubyNode[]) positionalArgument_0);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PointerGetAtOffsetPrimitiveNode> getInstance() {
            if (pointerGetAtOffsetPrimitiveNodeFactoryInstance == null) {
                pointerGetAtOffsetPrimitiveNodeFactoryInstance = new PointerGetAtOffsetPrimitiveNodeFactory();
            }

            return pointerGetAtOffsetPrimitiveNodeFactoryInstance;
        }

        public static PointerGetAtOffsetPrimitiveNode create(final RubyNode[] arguments) {
            return new PointerGetAtOffsetPrimitiveNodeGen(arguments);
        }

        /**
         * Concrete get-at-offset node. The chain picks one of ten getAtOffset methods by the exact
         * kind value, so each of its typed entries for DynamicObject, int and long can fail with
         * UnexpectedResultException when the active kind produces another result type.
         */
        @GeneratedBy(PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class PointerGetAtOffsetPrimitiveNodeGen extends PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode implements SpecializedNode {

            /**
             * Type cache for the offset child: int.class, Object.class, or null before first use.
             */
            @CompilationFinal private Class<?> arguments1Type_;
            /**
             * Type cache for the kind child, with the same possible values.
             */
            @CompilationFinal private Class<?> arguments2Type_;

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            /**
             * Array slots 0 to 2 fill the children, null for missing slots; the chain starts
             * uninitialized.
             */
            private PointerGetAtOffsetPrimitiveNodeGen(final RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(final VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(final VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            /**
             * DynamicObject entry; fails with UnexpectedResultException carrying the value when
             * the active kind returns an int or a long.
             */
            @Override
            public DynamicObject executeDynamicObject(final VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            /**
             * Int entry delegating to the chain's executeInt; for example a kind 7 result, which
             * is a long, comes back inside the exception.
             */
            @Override
            public int executeInteger(final VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            /**
             * Long entry; an Integer or DynamicObject result comes back inside the exception.
             */
            @Override
            public long executeLong(final VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * Casts a DynamicObject, or throws UnexpectedResultException with the value attached.
             */
            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Unboxes an Integer, otherwise throws with the value; a Long 5L therefore throws.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Unboxes a Long, otherwise throws with the value; an Integer 5 therefore throws.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Copies the node and re-targets the copied chain through setRoot.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the get-at-offset chain: evaluates pointer, offset and kind, and turns
             * results into the three typed views.
             */
            @GeneratedBy(PointerGetAtOffsetPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning node for child and cache access; reset only by setRoot.
                 */
                @CompilationFinal protected PointerGetAtOffsetPrimitiveNodeGen root;

                BaseNode_(final PointerGetAtOffsetPrimitiveNodeGen root, final int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PointerGetAtOffsetPrimitiveNodeGen) root;
                }

                /**
                 * Pointer, offset and kind children in argument order.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                /**
                 * Adapts the untyped three-value call to execute_.
                 */
                @Override
                public final Object acceptAndExecute(final Frame frameValue, final Object arguments0Value,
                                                     final Object arguments1Value, final Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Returns Object because the ten specializations return ints, longs or
                 * DynamicObjects.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                                Object arguments1Value, Object arguments2Value);

                /**
                 * Generic path: pointer untyped, offset and kind through their caches, then
                 * execute_.
                 */
                public Object execute(final VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(final VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * DynamicObject view of the generic path; other results come back inside
                 * UnexpectedResultException.
                 */
                public DynamicObject executeDynamicObject(final VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDynamicObject(execute(frameValue));
                }

                /**
                 * Int view of the generic path, with other results returned inside the exception.
                 */
                public int executeInt(final VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                /**
                 * Long view of the generic path, with other results returned inside the exception.
                 */
                public long executeLong(final VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                // Chooses the specialization by the type code passed as the third argument.
                protected final SpecializationNode createNext(final Frame frameValue, final Object arguments0Value,
                                                              final Object arguments1Value, final Object arguments2Value) {
                    // All three type tests must pass first; then the kind is compared against ten
                    // codes, each tested once, so the order of the tests doesn't change the
                    // outcome. For example (ptr, 4, 5) builds GetAtOffsetIntNode_, (ptr, 4, 15)
                    // builds GetAtOffsetStringNode_, and (ptr, 4, 2) returns null because 2 is not
                    // one of the codes.
                    if (arguments0Value instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(arguments1Value)
                            && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        final int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                        if (arguments2Value_ == 0) {
                            return GetAtOffsetCharNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 1) {
                            return GetAtOffsetUCharNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 5) {
                            return GetAtOffsetIntNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 3) {
                            return GetAtOffsetShortNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 4) {
                            return GetAtOffsetUShortNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 7) {
                            return GetAtOffsetLongNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 8) {
                            return GetAtOffsetULongNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 10) {
                            return GetAtOffsetULLNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 15) {
                            return GetAtOffsetStringNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 13) {
                            return GetAtOffsetPointerNode_.create(root, arguments1Value, arguments2Value);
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
                 * Evaluates the offset child: a typed int read when cached, generic when Object,
                 * and on first use generic with the result's class recorded, int.class for an
                 * Integer and Object.class otherwise.
                 */
                protected final Object executeArguments1_(final Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in finally; a throwing child leaves Object.class
                                // recorded.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read returned another type: the value is passed on and the typed
                        // read is not used again.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same caching scheme for the kind child and arguments2Type_.
                 */
                protected final Object executeArguments2_(final Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Chain tail for get-at-offset; passes the values to the inherited uninitialized
             * method and returns its Object result directly.
             */
            @GeneratedBy(PointerGetAtOffsetPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(final PointerGetAtOffsetPrimitiveNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value,
                                       final Object arguments1Value, final Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(final PointerGetAtOffsetPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head; its parameters use the names pointer, offset and kind for the
             * three values.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class PolymorphicNode_ extends PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ {

                PolymorphicNode_(PointerGetAtOffsetPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Combines the inherited merge with polymorphicMerge for a chain of several nodes.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object pointerValue, Object offsetValue, Object kindValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, pointerValue, offsetValue, kindValue));
                }

                /**
                 * Forwards to the first specialization behind the head.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object pointerValue, Object offsetValue, Object kindValue) {
                    return getNext().execute_(frameValue, pointerValue, offsetValue, kindValue);
                }

                static PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root) {
                    return new PointerGetAtOffsetPrimitiveNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for getAtOffsetChar, selected by kind 0, index 1; its typed result is
             * an int.
             */
            @GeneratedBy(methodName = "getAtOffsetChar(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetCharNode_ extends PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ {

                /**
                 * Recorded source class of the offset's implicit int.
                 */
                private final Class<?> arguments1ImplicitType;
                /**
                 * Recorded source class of the kind's implicit int.
                 */
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetCharNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object offsetValue, Object kindValue) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(offsetValue);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(kindValue);
                }

                /**
                 * Duplicate only when both recorded classes match.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetCharNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetCharNode_) other).arguments2ImplicitType;
                }

                /**
                 * Generic entry over the int path; a successor's result that isn't an int is
                 * recovered from the exception.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Reads pointer, offset and kind with typed calls; an unexpected value sends every
                 * value to the successor, with the remaining children evaluated generically first.
                 * With all three typed, kind 0 calls getAtOffsetChar and any other kind defers, so
                 * kind 1 goes on toward GetAtOffsetUCharNode_.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject pointerValue_;
                    try {
                        pointerValue_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The pointer failed: offset and kind are still evaluated, in order,
                        // before delegating.
                        Object offsetValue = executeArguments1_(frameValue);
                        Object kindValue = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), offsetValue, kindValue));
                    }
                    int offsetValue_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            offsetValue_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object offsetValue = executeArguments1_(frameValue);
                            offsetValue_ = RubyTypesGen.expectImplicitInteger(offsetValue, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The offset failed: the kind is still evaluated.
                        Object kindValue = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, ex.getResult(), kindValue));
                    }
                    int kindValue_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            kindValue_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object kindValue = executeArguments2_(frameValue);
                            kindValue_ = RubyTypesGen.expectImplicitInteger(kindValue, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The kind failed: pointer and offset, already typed, are passed along.
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, offsetValue_, ex.getResult()));
                    }
                    // Only kind 0 selects getAtOffsetChar.
                    if ((kindValue_ == 0)) {
                        return root.getAtOffsetChar(pointerValue_, offsetValue_, kindValue_);
                    }
                    return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, offsetValue_, kindValue_));
                }

                /**
                 * Evaluated-values path: type checks against the recorded classes, conversion, the
                 * kind 0 test, else the successor.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object pointerValue, Object offsetValue, Object kindValue) {
                    if (pointerValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(offsetValue, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(kindValue, this.arguments2ImplicitType)) {
                        DynamicObject pointerValue_ = (DynamicObject) pointerValue;
                        int offsetValue_ = RubyTypesGen.asImplicitInteger(offsetValue, this.arguments1ImplicitType);
                        int kindValue_ = RubyTypesGen.asImplicitInteger(kindValue, this.arguments2ImplicitType);
                        if ((kindValue_ == 0)) {
                            return root.getAtOffsetChar(pointerValue_, offsetValue_, kindValue_);
                        }
                    }
                    return getNext().execute_(frameValue, pointerValue, offsetValue, kindValue);
                }

                static PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object offsetValue, Object kindValue) {
                    return new PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetCharNode_(root, offsetValue, kindValue);
                }

            }

            /**
             * Specialization for getAtOffsetUChar, kind 1, index 2; int result.
             */
            @GeneratedBy(methodName = "getAtOffsetUChar(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetUCharNode_ extends PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetUCharNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object offsetValue, Object kindValue) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(offsetValue);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(kindValue);
                }

                /**
                 * Duplicate only for equal recorded offset and kind classes.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetUCharNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetUCharNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Staged typed reads as in the char form; kind 1 runs getAtOffsetUChar, and other
                 * kinds or mismatches go to the successor, whose result must be an Integer.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject pointerValue_;
                    try {
                        pointerValue_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object offsetValue = executeArguments1_(frameValue);
                        Object kindValue = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), offsetValue, kindValue));
                    }
                    int offsetValue_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            offsetValue_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object offsetValue = executeArguments1_(frameValue);
                            offsetValue_ = RubyTypesGen.expectImplicitInteger(offsetValue, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object kindValue = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, ex.getResult(), kindValue));
                    }
                    int kindValue_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            kindValue_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object kindValue = executeArguments2_(frameValue);
                            kindValue_ = RubyTypesGen.expectImplicitInteger(kindValue, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, offsetValue_, ex.getResult()));
                    }
                    // Kind 1 only.
                    if ((kindValue_ == 1)) {
                        return root.getAtOffsetUChar(pointerValue_, offsetValue_, kindValue_);
                    }
                    return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, offsetValue_, kindValue_));
                }

                /**
                 * Checks, converts and requires kind 1; otherwise defers.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object pointerValue, Object offsetValue, Object kindValue) {
                    if (pointerValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(offsetValue, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(kindValue, this.arguments2ImplicitType)) {
                        DynamicObject pointerValue_ = (DynamicObject) pointerValue;
                        int offsetValue_ = RubyTypesGen.asImplicitInteger(offsetValue, this.arguments1ImplicitType);
                        int kindValue_ = RubyTypesGen.asImplicitInteger(kindValue, this.arguments2ImplicitType);
                        if ((kindValue_ == 1)) {
                            return root.getAtOffsetUChar(pointerValue_, offsetValue_, kindValue_);
                        }
                    }
                    return getNext().execute_(frameValue, pointerValue, offsetValue, kindValue);
                }

                static PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object offsetValue, Object kindValue) {
                    return new PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetUCharNode_(root, offsetValue, kindValue);
                }

            }

            /**
             * Specialization for getAtOffsetInt, kind 5, index 3; int result.
             */
            @GeneratedBy(methodName = "getAtOffsetInt(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetIntNode_ extends PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetIntNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object offsetValue, Object kindValue) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(offsetValue);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(kindValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetIntNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetIntNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Staged typed reads; kind 5 runs getAtOffsetInt, else the successor through
                 * expectInteger.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject pointerValue_;
                    try {
                        pointerValue_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object offsetValue = executeArguments1_(frameValue);
                        Object kindValue = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), offsetValue, kindValue));
                    }
                    int offsetValue_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            offsetValue_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object offsetValue = executeArguments1_(frameValue);
                            offsetValue_ = RubyTypesGen.expectImplicitInteger(offsetValue, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object kindValue = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, ex.getResult(), kindValue));
                    }
                    int kindValue_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            kindValue_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object kindValue = executeArguments2_(frameValue);
                            kindValue_ = RubyTypesGen.expectImplicitInteger(kindValue, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, offsetValue_, ex.getResult()));
                    }
                    // Kind 5 only; kind 3 with the same types moves on toward the short form.
                    if ((kindValue_ == 5)) {
                        return root.getAtOffsetInt(pointerValue_, offsetValue_, kindValue_);
                    }
                    return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, offsetValue_, kindValue_));
                }

                /**
                 * Checks, converts, requires kind 5; otherwise defers.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object pointerValue, Object offsetValue, Object kindValue) {
                    if (pointerValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(offsetValue, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(kindValue, this.arguments2ImplicitType)) {
                        DynamicObject pointerValue_ = (DynamicObject) pointerValue;
                        int offsetValue_ = RubyTypesGen.asImplicitInteger(offsetValue, this.arguments1ImplicitType);
                        int kindValue_ = RubyTypesGen.asImplicitInteger(kindValue, this.arguments2ImplicitType);
                        if ((kindValue_ == 5)) {
                            return root.getAtOffsetInt(pointerValue_, offsetValue_, kindValue_);
                        }
                    }
                    return getNext().execute_(frameValue, pointerValue, offsetValue, kindValue);
                }

                static PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object offsetValue, Object kindValue) {
                    return new PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetIntNode_(root, offsetValue, kindValue);
                }

            }

            /**
             * Specialization for getAtOffsetShort, kind 3, index 4; int result.
             */
            @GeneratedBy(methodName = "getAtOffsetShort(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetShortNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetShortNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 4);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                /**
                 * Equal only to a GetAtOffsetShortNode_ with the same two recorded classes.
                 */
                @Override
                public boolean isSame(SpecializationNode further) {
                    return super.isSame(further) && this.arguments1ImplicitType == (((GetAtOffsetShortNode_) further).arguments1ImplicitType) && this.arguments2ImplicitType == (((GetAtOffsetShortNode_) further).arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Staged typed reads; kind 3 runs getAtOffsetShort, anything else the successor.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,ex.getResult(),arguments1Value,arguments2Value));
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,arguments0Value_,ex.getResult(),arguments2Value));
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,arguments0Value_,arguments1Value_,ex.getResult()));
                    }
                    // Kind 3 only.
                    if ((arguments2Value_==3)) {
                        return root.getAtOffsetShort(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,arguments0Value_,arguments1Value_,arguments2Value_));
                }

                /**
                 * Checks, converts, requires kind 3; otherwise defers.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if ((arguments2Value_==3)) {
                            return root.getAtOffsetShort(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue,arguments0Value,arguments1Value,arguments2Value);
                }

                static BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetAtOffsetShortNode_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Specialization for getAtOffsetUShort, kind 4, index 5; int result.
             */
            @GeneratedBy(methodName = "getAtOffsetUShort(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetUShortNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetUShortNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 5);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode further) {
                    return super.isSame(further) && this.arguments1ImplicitType == (((GetAtOffsetUShortNode_) further).arguments1ImplicitType) && this.arguments2ImplicitType == (((GetAtOffsetUShortNode_) further).arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Staged typed reads; kind 4 runs getAtOffsetUShort, anything else the successor.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,ex.getResult(),arguments1Value,arguments2Value));
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,arguments0Value_,ex.getResult(),arguments2Value));
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,arguments0Value_,arguments1Value_,ex.getResult()));
                    }
                    // Kind 4 only.
                    if ((arguments2Value_==4)) {
                        return root.getAtOffsetUShort(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,arguments0Value_,arguments1Value_,arguments2Value_));
                }

                /**
                 * Checks, converts, requires kind 4; otherwise defers.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if ((arguments2Value_==4)) {
                            return root.getAtOffsetUShort(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue,arguments0Value,arguments1Value,arguments2Value);
                }

                static BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetAtOffsetUShortNode_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Specialization for getAtOffsetLong, kind 7, index 6; its typed result is a long, so
             * execute goes through executeLong.
             */
            @GeneratedBy(methodName = "getAtOffsetLong(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetLongNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetLongNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 6);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode further) {
                    return super.isSame(further) && this.arguments1ImplicitType == (((GetAtOffsetLongNode_) further).arguments1ImplicitType) && this.arguments2ImplicitType == (((GetAtOffsetLongNode_) further).arguments2ImplicitType);
                }

                /**
                 * Generic entry over the long path, recovering a successor's other result from the
                 * exception.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * The same staged reads of pointer, offset and kind as the int-returning forms,
                 * but successor results pass through expectLong; kind 7 runs getAtOffsetLong.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue,ex.getResult(),arguments1Value,arguments2Value));
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue,arguments0Value_,ex.getResult(),arguments2Value));
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue,arguments0Value_,arguments1Value_,ex.getResult()));
                    }
                    // Kind 7 only.
                    if ((arguments2Value_==7)) {
                        return root.getAtOffsetLong(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue,arguments0Value_,arguments1Value_,arguments2Value_));
                }

                /**
                 * Checks, converts, requires kind 7; otherwise defers.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if ((arguments2Value_==7)) {
                            return root.getAtOffsetLong(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue,arguments0Value,arguments1Value,arguments2Value);
                }

                static BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetAtOffsetLongNode_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Specialization for getAtOffsetULong, kind 8, index 7; long result.
             */
            @GeneratedBy(methodName = "getAtOffsetULong(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetULongNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetULongNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 7);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((GetAtOffsetULongNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((GetAtOffsetULongNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Staged typed reads; kind 8 calls getAtOffsetULong, else the successor through
                 * expectLong.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value));
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value));
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult()));
                    }
                    // Kind 8 only.
                    if (arguments2Value_ == 8) {
                        return root.getAtOffsetULong(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_));
                    }
                }

                /**
                 * Checks, converts, requires kind 8; otherwise defers.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (arguments2Value_ == 8) {
                            return root.getAtOffsetULong(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetAtOffsetULongNode_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Specialization for getAtOffsetULL, kind 10, index 8; long result.
             */
            @GeneratedBy(methodName = "getAtOffsetULL(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetULLNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetULLNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 8);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((GetAtOffsetULLNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((GetAtOffsetULLNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Staged typed reads; kind 10 calls getAtOffsetULL, else the successor through
                 * expectLong.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value));
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value));
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult()));
                    }
                    // Kind 10 only.
                    if (arguments2Value_ == 10) {
                        return root.getAtOffsetULL(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_));
                    }
                }

                /**
                 * Checks, converts, requires kind 10; otherwise defers.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (arguments2Value_ == 10) {
                            return root.getAtOffsetULL(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetAtOffsetULLNode_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Specialization for getAtOffsetString, kind 15, index 9; its result is a
             * DynamicObject.
             */
            @GeneratedBy(methodName = "getAtOffsetString(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetStringNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetStringNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 9);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((GetAtOffsetStringNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((GetAtOffsetStringNode_) other).arguments2ImplicitType;
                }

                /**
                 * Generic entry over the DynamicObject path; a successor's int or long result is
                 * recovered from the exception.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Staged typed reads; kind 15 calls getAtOffsetString, and other values go to the
                 * successor and through expectDynamicObject.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value));
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value));
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult()));
                    }
                    // Kind 15 only.
                    if (arguments2Value_ == 15) {
                        return root.getAtOffsetString(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_));
                    }
                }

                /**
                 * Checks, converts, requires kind 15; otherwise defers.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (arguments2Value_ == 15) {
                            return root.getAtOffsetString(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetAtOffsetStringNode_(root, arguments1Value, arguments2Value);
                }
            }


            /**
             * Specialization for getAtOffsetPointer, kind 13, index 10, the last; DynamicObject
             * result.
             */
            @GeneratedBy(methodName = "getAtOffsetPointer(DynamicObject, int, int)", value = PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetPointerNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetPointerNode_(PointerGetAtOffsetPrimitiveNodeGen root,
                        Object arguments1Value, Object arguments2Value) {
                    super(root, 10);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                /**
                 * Duplicate only with equal recorded classes.
                 */
                @Override
                public boolean isSame(SpecializationNode other$) {
                    return super.isSame(other$)
                        && arguments1ImplicitType == ((GetAtOffsetPointerNode_) other$).arguments1ImplicitType
                        && arguments2ImplicitType == ((GetAtOffsetPointerNode_) other$).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Staged typed reads; kind 13 calls getAtOffsetPointer, else the successor through
                 * expectDynamicObject.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_((VirtualFrame) frameValue);
                        Object arguments2Value = executeArguments2_((VirtualFrame) frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value));
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_((VirtualFrame) frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_((VirtualFrame) frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value));
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_((VirtualFrame) frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult()));
                    }
                    // Kind 13 only.
                    if (arguments2Value_ == 13) {
                        return root.getAtOffsetPointer(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_));
                }

                /**
                 * Checks, converts, requires kind 13; anything else goes to the successor and down
                 * the rest of the chain.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (arguments2Value_ == 13) {
                            return root.getAtOffsetPointer(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetAtOffsetPointerNode_(root, arguments1Value, arguments2Value);
                }

            }
        }

    }

    /**
     * Factory for the write-string primitive: a DynamicObject, a second DynamicObject that
     * RubyGuards.isRubyString must accept, and an int; DynamicObject result.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerWriteStringPrimitiveNode.class)
    public static final class PointerWriteStringPrimitiveNodeFactory implements NodeFactory<PointerWriteStringPrimitiveNode> {

        private PointerWriteStringPrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerWriteStringPrimitiveNode> getNodeClass() {
            return PointerWriteStringPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three children in argument order.
            return Arrays.asList(new Class<?>[] {
                RubyNode.class,
                RubyNode.class,
                RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(new Class<?>[] {
                        RubyNode[].class}));
        }

        /**
         * The same check as the other factories, written as an early throw: anything other than
         * one null or RubyNode[] argument is rejected.
         */
        @Override
        public PointerWriteStringPrimitiveNode createNode(Object... arguments) {
            if (!(arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyNode[]) arguments[0]);
        }

        public static NodeFactory<PointerWriteStringPrimitiveNode> getInstance() {
            if (pointerWriteStringPrimitiveNodeFactoryInstance == null) {
                pointerWriteStringPrimitiveNodeFactoryInstance = new PointerWriteStringPrimitiveNodeFactory();
            }
            return pointerWriteStringPrimitiveNodeFactoryInstance;
        }

        public static PointerWriteStringPrimitiveNode create(RubyNode[] arguments) {
            return new PointerWriteStringPrimitiveNodeGen(arguments);
        }

        /**
         * Singleton field with an explicit null initializer, the same starting state as the other
         * factories' fields.
         */
        private static PointerWriteStringPrimitiveNodeFactory pointerWriteStringPrimitiveNodeFactoryInstance = null;

        /**
         * Concrete write-string node with one specialization, WriteStringNode_, besides the usual
         * uninitialized and polymorphic nodes.
         */
        @GeneratedBy(PointerPrimitiveNodes.PointerWriteStringPrimitiveNode.class)
        public static final class PointerWriteStringPrimitiveNodeGen extends PointerWriteStringPrimitiveNode implements SpecializedNode {

            /**
             * Chain head, initially UninitializedNode_.
             */
            @Child private BaseNode_ specialization_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * Type cache only for the third child; the first two are always read as objects.
             */
            private @CompilerDirectives.CompilationFinal Class<?> arguments2Type_;

            /**
             * Slots 0 to 2 become children, null when the array is shorter; the chain starts
             * uninitialized.
             */
            private PointerWriteStringPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute((VirtualFrame) frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid((VirtualFrame) frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject((VirtualFrame) frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the write-string chain: root access, child evaluation and the creation rule.
             */
            @GeneratedBy(PointerWriteStringPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected @CompilerDirectives.CompilationFinal PointerWriteStringPrimitiveNodeGen root;

                BaseNode_(PointerWriteStringPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PointerWriteStringPrimitiveNodeGen) root;
                }

                /**
                 * The three children in argument order.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                /**
                 * Adapts the untyped three-value call to executeDynamicObject_.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Generic path: the first and second children evaluated untyped, the third through
                 * its cache, then dispatch.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_((VirtualFrame) frameValue);
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute((VirtualFrame) frameValue);
                }

                /**
                 * Typed view of the generic path, by cast.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute((VirtualFrame) frameValue);
                }

                /**
                 * Needs DynamicObjects for the first two values and an implicit int third; then
                 * only a second value that isRubyString accepts builds WriteStringNode_. For
                 * example (ptr, a value isRubyString accepts, 0) qualifies, while a DynamicObject
                 * it rejects in the second position returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments2Value))) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return WriteStringNode_.create(root, arguments2Value);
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
                 * Evaluates the third child through its cache. int.class takes the typed read,
                 * null classifies the first result as int.class or Object.class, and other values
                 * stay generic; a typed read that meets another value returns it and fixes the
                 * cache at Object.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded even if the child throws, which leaves Object.class.
                                root.arguments2Type_ = _type;
                            }
                        }
                        return root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Chain tail that specializes for unmatched values.
             */
            @GeneratedBy(PointerWriteStringPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PointerWriteStringPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return (DynamicObject) uninitialized((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(PointerWriteStringPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Polymorphic head for the write-string chain.
             */
            @GeneratedBy(PointerWriteStringPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {


                PolymorphicNode_(PointerWriteStringPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Inherited merge result passed through polymorphicMerge.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode other$, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(other$, super.merge(other$, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                /**
                 * Forwards to the specialization behind it.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.getNext().executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(PointerWriteStringPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for writeString(DynamicObject, DynamicObject, int), index 1.
             */
            @GeneratedBy(methodName = "writeString(DynamicObject, DynamicObject, int)", value = PointerWriteStringPrimitiveNode.class)
            private static final class WriteStringNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                WriteStringNode_(PointerWriteStringPrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    // Records the third value's implicit int source class.
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                /**
                 * Two WriteStringNode_ instances count as the same only if they also agree on the
                 * third argument's implicit type. This lets nodes for different integer source
                 * types live side by side in the chain.
                 */
                @Override
                public boolean isSame(SpecializationNode other$) {
                    return super.isSame(other$)
                        && arguments2ImplicitType == ((WriteStringNode_) other$).arguments2ImplicitType;
                }

                /**
                 * Generic entry over the typed path.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject((VirtualFrame) frameValue);
                }

                /**
                 * Reads the first two children as DynamicObjects and the third as an int; a
                 * mismatch evaluates the remaining children and sends everything to the successor.
                 * Types alone are not enough: isRubyString on the second value is checked last,
                 * and a failure there defers to the successor too.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first value was wrong: the second and third are still evaluated, in
                        // order.
                        Object arguments1Value = root.arguments1_.execute((VirtualFrame) frameValue);
                        Object arguments2Value = executeArguments2_((VirtualFrame) frameValue);
                        return this.getNext().executeDynamicObject_((VirtualFrame) frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second value was wrong: only the third is left to evaluate.
                        Object arguments2Value = executeArguments2_((VirtualFrame) frameValue);
                        return this.getNext().executeDynamicObject_((VirtualFrame) frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_((VirtualFrame) frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Guard: a DynamicObject that isRubyString rejects goes down the chain even
                    // though its type matched.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        // writeString, inherited by the owning node.
                        return root.writeString(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return this.getNext().executeDynamicObject_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Evaluated-values path: two DynamicObjects, the recorded int class, then
                 * isRubyString; otherwise the successor.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.writeString(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return this.getNext().executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(PointerWriteStringPrimitiveNodeGen root, Object arguments2Value) {
                    return new WriteStringNode_(root, arguments2Value);
                }

            }
        }
    }

    /**
     * Factory for the read-string-to-null primitive: one DynamicObject argument, with a chain that
     * splits on RubyGuards.isNullPointer.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class)
    public static final class PointerReadStringToNullPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode> {

        private static PointerReadStringToNullPrimitiveNodeFactory pointerReadStringToNullPrimitiveNodeFactoryInstance;

        private PointerReadStringToNullPrimitiveNodeFactory() {
        }

        public Class<PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class;
        }

        public List getExecutionSignature() {
            // A single RubyNode child.
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                        RubyNode[].class));
        }

        /**
         * Accepts one null or RubyNode[] argument, otherwise IllegalArgumentException.
         */
        public PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode> getInstance() {
            if (pointerReadStringToNullPrimitiveNodeFactoryInstance == null) {
                pointerReadStringToNullPrimitiveNodeFactoryInstance = new PointerReadStringToNullPrimitiveNodeFactory();
            }
            return pointerReadStringToNullPrimitiveNodeFactoryInstance;
        }

        public static PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode create(RubyNode[] arguments) {
            return new PointerReadStringToNullPrimitiveNodeGen(arguments);
        }


        /**
         * Concrete node with a chain of two mutually exclusive specializations: one for values
         * isNullPointer accepts and one for the rest.
         */
        @GeneratedBy(PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class)
        public static final class PointerReadStringToNullPrimitiveNodeGen extends PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode implements SpecializedNode {

            /**
             * The single child; there is no type cache, since its value is only ever tested as a
             * DynamicObject.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * Slot 0 or null, then an uninitialized chain.
             */
            private PointerReadStringToNullPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (((arguments != null) && (0 < arguments.length)) ? arguments[0] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Forwards to the chain head; this node has no typed entry.
             */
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
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the one-argument chain.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PointerReadStringToNullPrimitiveNodeGen root;

                BaseNode_(final PointerReadStringToNullPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PointerReadStringToNullPrimitiveNodeGen) root;
                }

                /**
                 * The single child.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                /**
                 * Adapts the untyped one-value call to executeDynamicObject_.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the child untyped and dispatches on its value.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Any DynamicObject gets a specialization: ReadNullPointerNode_ when isNullPointer
                 * accepts it, ReadStringToNullNode_ otherwise. A value that is not a DynamicObject
                 * returns null. Because the guard is tested on each value as it arrives, a chain
                 * that meets both kinds of value can end up holding both nodes.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isNullPointer(arguments0Value_)) {
                            return ReadNullPointerNode_.create(root);
                        } else {
                            return ReadStringToNullNode_.create(root);
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            /**
             * Chain tail for unmatched values.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PointerReadStringToNullPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Delegates to uninitialized and casts the result.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(PointerReadStringToNullPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head, used when both specializations are present.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PointerReadStringToNullPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Inherited merge result passed through polymorphicMerge.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PointerReadStringToNullPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for readNullPointer, index 1, taken when the value is a DynamicObject
             * that isNullPointer accepts.
             */
            @GeneratedBy(methodName = "readNullPointer(DynamicObject)", value = PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class)
            private static final class ReadNullPointerNode_ extends BaseNode_ {

                ReadNullPointerNode_(PointerReadStringToNullPrimitiveNodeGen root) {
                    super(root, 1);
                }

                /**
                 * No typed fast path here: the base execute evaluates the child and this method
                 * applies the guard, deferring otherwise.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isNullPointer(arguments0Value_)) {
                            return root.readNullPointer(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PointerReadStringToNullPrimitiveNodeGen root) {
                    return new ReadNullPointerNode_(root);
                }
            }

            /**
             * Specialization for readStringToNull, index 2, for DynamicObjects that isNullPointer
             * rejects; its guard is the exact negation of the previous node's.
             */
            @GeneratedBy(methodName = "readStringToNull(DynamicObject)", value = PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class)
            private static final class ReadStringToNullNode_ extends BaseNode_ {

                ReadStringToNullNode_(PointerReadStringToNullPrimitiveNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Negated guard: together with ReadNullPointerNode_, every DynamicObject
                        // is handled by exactly one of the two.
                        if (!(RubyGuards.isNullPointer(arguments0Value_))) {
                            return root.readStringToNull(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PointerReadStringToNullPrimitiveNodeGen root) {
                    return new ReadStringToNullNode_(root);
                }
            }
        }
    }

    /**
     * Factory for the write-int primitive: a DynamicObject and an int, with a DynamicObject
     * result.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerWriteIntPrimitiveNode.class)
    public static final class PointerWriteIntPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerWriteIntPrimitiveNode> {

        private static PointerWriteIntPrimitiveNodeFactory pointerWriteIntPrimitiveNodeFactoryInstance;

        private PointerWriteIntPrimitiveNodeFactory() {
        }

        public Class<PointerPrimitiveNodes.PointerWriteIntPrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerWriteIntPrimitiveNode.class;
        }

        public List getExecutionSignature() {
            // Two children: the object, then the int.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                        RubyNode[].class));
        }

        public PointerPrimitiveNodes.PointerWriteIntPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<PointerPrimitiveNodes.PointerWriteIntPrimitiveNode> getInstance() {
            if (pointerWriteIntPrimitiveNodeFactoryInstance == null) {
                pointerWriteIntPrimitiveNodeFactoryInstance = new PointerWriteIntPrimitiveNodeFactory();
            }
            return pointerWriteIntPrimitiveNodeFactoryInstance;
        }

        public static PointerPrimitiveNodes.PointerWriteIntPrimitiveNode create(RubyNode[] arguments) {
            return new PointerWriteIntPrimitiveNodeGen(arguments);
        }


        /**
         * Concrete write-int node whose chain has the one specialization WriteIntNode_.
         */
        @GeneratedBy(PointerPrimitiveNodes.PointerWriteIntPrimitiveNode.class)
        public static final class PointerWriteIntPrimitiveNodeGen extends PointerPrimitiveNodes.PointerWriteIntPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * The second child's cached class: int.class, Object.class, or null before the first
             * evaluation.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * Array slots 0 and 1 or null; the chain starts uninitialized.
             */
            private PointerWriteIntPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (((arguments != null) && (0 < arguments.length)) ? arguments[0] : null);
                this.arguments1_ = (((arguments != null) && (1 < arguments.length)) ? arguments[1] : null);
                this.specialization_ = UninitializedNode_.create(this);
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the write-int chain.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerWriteIntPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PointerWriteIntPrimitiveNodeGen root;

                BaseNode_(final PointerWriteIntPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PointerWriteIntPrimitiveNodeGen) root;
                }

                /**
                 * Both children, object first.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Untyped two-value call adapted to executeDynamicObject_.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: the first child untyped, the second through the cache.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    Object arguments1Value = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) this.execute(frameValue);
                }

                /**
                 * A DynamicObject with an implicit int builds WriteIntNode_; (obj, 7) qualifies
                 * and (obj, a String) returns null. This family has no long overload.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return WriteIntNode_.create(root, arguments1Value);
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
                 * Reads the second child through its cache: a typed int read, first-use
                 * classification, or a generic read, with a failed typed read returning the value
                 * and widening the cache to Object.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    // Both branches return from inside the try; the finally still
                                    // runs first and stores the chosen class.
                                    _type = int.class;
                                    return (_value);
                                } else {
                                    _type = Object.class;
                                    return (_value);
                                }
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Chain tail that specializes for unmatched values.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerWriteIntPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PointerWriteIntPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerWriteIntPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head for the write-int chain.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerWriteIntPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PointerWriteIntPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerWriteIntPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for writeInt(DynamicObject, int), index 1.
             */
            @GeneratedBy(methodName = "writeInt(DynamicObject, int)", value = PointerPrimitiveNodes.PointerWriteIntPrimitiveNode.class)
            private static final class WriteIntNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                WriteIntNode_(PointerWriteIntPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records the source class of the implicit int, used to choose the fast path's
                    // read.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two writeInt specializations are the same only if they were made for the same
                    // implicit integer class, so a new class adds a separate entry in the chain.
                    return super.isSame(other) && arguments1ImplicitType == ((WriteIntNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Typed DynamicObject read, then the int read directly or converted; a mismatch
                 * sends what has been evaluated, plus the second child if still pending, to the
                 * successor.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // writeInt, inherited by the owning node.
                    return root.writeInt(arguments0Value_, arguments1Value_);
                }

                /**
                 * Evaluated-values path: checks, converts and writes; otherwise the successor.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.writeInt(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(PointerWriteIntPrimitiveNodeGen root, Object arguments1Value) {
                    return new WriteIntNode_(root, arguments1Value);
                }
            }
        }
    }

}

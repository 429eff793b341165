/*
 * Builds the Ruby core primitive nodes declared in TrufflePrimitiveNodes and hands out one
 * NodeFactory per primitive through getFactories. Each factory is a lazily created singleton:
 * createNode checks an Object array against the single constructor signature and forwards to a
 * static create, which builds the matching concrete node subclass. Each concrete node evaluates
 * its child argument nodes left to right, checks their types and guards, then calls the
 * parent-class method that does the work. A type mismatch either throws
 * UnsupportedSpecializationException or, for the attach, lower, AST and load nodes, walks a chain
 * of SpecializationNode links rooted at the node. Mutable node state is kept in CompilationFinal
 * fields, such as rejection flags and child type profiles, and compiled code may treat these as
 * constants.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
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

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.RubyContext;

@GeneratedBy(TrufflePrimitiveNodes.class)
public final class TrufflePrimitiveNodesFactory {

  /**
   * Returns every primitive's factory in a fixed-size list backed by an array, obtaining each one
   * through its getInstance, so this call builds any factory singleton not yet created. A
   * primitive whose factory is not listed here is not seen by code that walks this list.
   */
  @SuppressWarnings("unchecked")
  public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
      return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(BindingOfCallerNodeFactory.getInstance(), SourceOfCallerNodeFactory.getInstance(), GCCountNodeFactory.getInstance(), GCTimeNodeFactory.getInstance(), AssertConstantNodeFactory.getInstance(), AssertNotCompiledNodeFactory.getInstance(), JavaClassOfNodeFactory.getInstance(), DumpStringNodeFactory.getInstance(), GraalNodeFactory.getInstance(), SubstrateNodeFactory.getInstance(), GraalVersionNodeFactory.getInstance(), SimpleShellNodeFactory.getInstance(), CoverageResultNodeFactory.getInstance(), CoverageStartNodeFactory.getInstance(), AttachNodeFactory.getInstance(), DetachNodeFactory.getInstance(), CExtLoadNodeFactory.getInstance(), CExtSupportedNodeFactory.getInstance(), DebugPrintNodeFactory.getInstance(), JRubyHomeDirectoryNodeFactory.getInstance(), HostOSNodeFactory.getInstance(), AtExitSystemNodeFactory.getInstance(), InstallRubiniusPrimitiveNodeFactory.getInstance(), FixnumLowerPrimitiveNodeFactory.getInstance(), SynchronizedPrimitiveNodeFactory.getInstance(), FullMemoryBarrierPrimitiveNodeFactory.getInstance(), PrintBacktraceNodeFactory.getInstance(), PrintInterleavedBacktraceNodeFactory.getInstance(), ASTNodeFactory.getInstance(), ObjectTypeOfNodeFactory.getInstance(), SpawnProcessNodeFactory.getInstance(), ContextNodeFactory.getInstance(), LoadNodeFactory.getInstance(), RunJRubyRootNodeFactory.getInstance(), CreateSimpleStringNodeFactory.getInstance(), LogicalProcessorsNodeFactory.getInstance());
  }

  /**
   * Factory for the caller-binding primitive. Its node evaluates no argument nodes, so the
   * execution signature given to the base class is empty.
   */
  @GeneratedBy(TrufflePrimitiveNodes.BindingOfCallerNode.class)
  public static final class BindingOfCallerNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.BindingOfCallerNode> {
    /**
     * Holds the factory after the first getInstance call and stays null until then.
     */
    private static BindingOfCallerNodeFactory bindingOfCallerNodeFactoryInstance;

    private BindingOfCallerNodeFactory() {
      // Registers three things with NodeFactoryBase: the node class, the child types the node
      // evaluates (none here), and the one accepted constructor signature of context, source
      // section and argument-node array.
      super(TrufflePrimitiveNodes.BindingOfCallerNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    /**
     * Accepts exactly three values, each either null or of the declared type, and casts them into
     * create; any other count or type throws IllegalArgumentException. Example: (context, section,
     * new RubyNode[0]) builds a node, while (context, section) fails the length test and throws.
     */
    @Override
    public TrufflePrimitiveNodes.BindingOfCallerNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    /**
     * Creates the factory on the first call and returns that same object on every later call.
     */
    public static NodeFactory<TrufflePrimitiveNodes.BindingOfCallerNode> getInstance() {
      if (bindingOfCallerNodeFactoryInstance == null) {
        bindingOfCallerNodeFactoryInstance = new BindingOfCallerNodeFactory();
      }
      return bindingOfCallerNodeFactoryInstance;
    }

    /**
     * Typed construction that skips the argument checks done by createNode.
     */
    public static TrufflePrimitiveNodes.BindingOfCallerNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new BindingOfCallerNodeFactory.BindingOfCallerNodeGen(context, sourceSection, arguments);
    }

    /**
     * Concrete node that runs no children and returns whatever bindingOfCaller from its parent
     * class produces.
     */
    @GeneratedBy(TrufflePrimitiveNodes.BindingOfCallerNode.class)
    public static final class BindingOfCallerNodeGen extends TrufflePrimitiveNodes.BindingOfCallerNode {

        private BindingOfCallerNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        /**
         * Reports MONOMORPHIC in every state, because this node has one fixed execution path and
         * holds no specialization chain.
         */
        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return bindingOfCaller();
        }

        /**
         * Runs the full execute so the primitive's effects still happen when the caller discards
         * the value.
         */
        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for the caller-source primitive; like the caller-binding factory it declares no child
   * nodes to evaluate.
   */
  @GeneratedBy(TrufflePrimitiveNodes.SourceOfCallerNode.class)
  public static final class SourceOfCallerNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.SourceOfCallerNode> {
    private static SourceOfCallerNodeFactory sourceOfCallerNodeFactoryInstance;

    private SourceOfCallerNodeFactory() {
      // The constructor signature list holds one entry, so createNode accepts only the three-value
      // form.
      super(TrufflePrimitiveNodes.SourceOfCallerNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.SourceOfCallerNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    /**
     * Lazily builds this factory's sole instance and returns that object on later calls.
     */
    public static NodeFactory<TrufflePrimitiveNodes.SourceOfCallerNode> getInstance() {
      if (sourceOfCallerNodeFactoryInstance == null) {
        sourceOfCallerNodeFactoryInstance = new SourceOfCallerNodeFactory();
      }
      return sourceOfCallerNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.SourceOfCallerNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new SourceOfCallerNodeFactory.SourceOfCallerNodeGen(context, sourceSection, arguments);
    }

    /**
     * Node that ignores the frame and returns whatever sourceOfCaller yields.
     */
    @GeneratedBy(TrufflePrimitiveNodes.SourceOfCallerNode.class)
    public static final class SourceOfCallerNodeGen extends TrufflePrimitiveNodes.SourceOfCallerNode {

        private SourceOfCallerNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return sourceOfCaller();
        }

        /**
         * Void execution still calls sourceOfCaller and drops only its result.
         */
        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for the GC count primitive, whose node produces a primitive int.
   */
  @GeneratedBy(TrufflePrimitiveNodes.GCCountNode.class)
  public static final class GCCountNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.GCCountNode> {
    private static GCCountNodeFactory gCCountNodeFactoryInstance;

    private GCCountNodeFactory() {
      // Empty execution signature: the count primitive reads no argument nodes.
      super(TrufflePrimitiveNodes.GCCountNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.GCCountNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.GCCountNode> getInstance() {
      if (gCCountNodeFactoryInstance == null) {
        gCCountNodeFactoryInstance = new GCCountNodeFactory();
      }
      return gCCountNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.GCCountNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new GCCountNodeFactory.GCCountNodeGen(context, sourceSection, arguments);
    }

    /**
     * Node whose int path is the main one: execute and executeVoid both go through executeInteger.
     */
    @GeneratedBy(TrufflePrimitiveNodes.GCCountNode.class)
    public static final class GCCountNodeGen extends TrufflePrimitiveNodes.GCCountNode {

        private GCCountNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        /**
         * Boxes the int from executeInteger into an Integer for generic callers; a count of 12
         * comes back as Integer 12.
         */
        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeInteger(frameValue);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            executeInteger(frameValue);
        }

        /**
         * Typed entry that returns gcCount without boxing, so parents that expect an int avoid an
         * allocation.
         */
        @Override
        public int executeInteger(VirtualFrame frameValue) {
            return gcCount();
        }
    }
  }

  /**
   * Factory for the GC time primitive; its node yields a long rather than an int.
   */
  @GeneratedBy(TrufflePrimitiveNodes.GCTimeNode.class)
  public static final class GCTimeNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.GCTimeNode> {
    private static GCTimeNodeFactory gCTimeNodeFactoryInstance;

    private GCTimeNodeFactory() {
      super(TrufflePrimitiveNodes.GCTimeNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.GCTimeNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.GCTimeNode> getInstance() {
      if (gCTimeNodeFactoryInstance == null) {
        gCTimeNodeFactoryInstance = new GCTimeNodeFactory();
      }
      return gCTimeNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.GCTimeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new GCTimeNodeFactory.GCTimeNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.GCTimeNode.class)
    public static final class GCTimeNodeGen extends TrufflePrimitiveNodes.GCTimeNode {

        private GCTimeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        /**
         * Wraps the long from executeLong in a Long for callers that need an Object.
         */
        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeLong(frameValue);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            executeLong(frameValue);
        }

        /**
         * Unboxed path that returns gcTime directly; the other two entries both go through here.
         */
        @Override
        public long executeLong(VirtualFrame frameValue) {
            return gcTime();
        }
    }
  }

  /**
   * Factory for the constant-assertion primitive, the first node in this class that evaluates an
   * argument.
   */
  @GeneratedBy(TrufflePrimitiveNodes.AssertConstantNode.class)
  public static final class AssertConstantNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.AssertConstantNode> {
    private static AssertConstantNodeFactory assertConstantNodeFactoryInstance;

    private AssertConstantNodeFactory() {
      // Declares one RubyNode child in the execution signature, matching the single argument the
      // node evaluates.
      super(TrufflePrimitiveNodes.AssertConstantNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.AssertConstantNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.AssertConstantNode> getInstance() {
      if (assertConstantNodeFactoryInstance == null) {
        assertConstantNodeFactoryInstance = new AssertConstantNodeFactory();
      }
      return assertConstantNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.AssertConstantNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new AssertConstantNodeFactory.AssertConstantNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.AssertConstantNode.class)
    public static final class AssertConstantNodeGen extends TrufflePrimitiveNodes.AssertConstantNode {

        /**
         * Child evaluated on every execution to supply the value passed to assertConstant.
         */
        @Child private RubyNode arguments0_;

        private AssertConstantNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
            // Takes the first entry of the argument array when the array exists and is non-empty;
            // otherwise the child is left null.
            this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Evaluates the child generically, with no type check, and passes its value straight
            // to assertConstant, so any Ruby value is accepted.
            Object arguments0Value_ = arguments0_.execute(frameValue);
            return assertConstant(arguments0Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for the primitive whose node only calls assertNotCompiled and evaluates no argument.
   */
  @GeneratedBy(TrufflePrimitiveNodes.AssertNotCompiledNode.class)
  public static final class AssertNotCompiledNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.AssertNotCompiledNode> {
    private static AssertNotCompiledNodeFactory assertNotCompiledNodeFactoryInstance;

    private AssertNotCompiledNodeFactory() {
      // No children are declared, matching a node built from context and source section alone.
      super(TrufflePrimitiveNodes.AssertNotCompiledNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.AssertNotCompiledNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.AssertNotCompiledNode> getInstance() {
      if (assertNotCompiledNodeFactoryInstance == null) {
        assertNotCompiledNodeFactoryInstance = new AssertNotCompiledNodeFactory();
      }
      return assertNotCompiledNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.AssertNotCompiledNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new AssertNotCompiledNodeFactory.AssertNotCompiledNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.AssertNotCompiledNode.class)
    public static final class AssertNotCompiledNodeGen extends TrufflePrimitiveNodes.AssertNotCompiledNode {

        private AssertNotCompiledNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Returns the result of assertNotCompiled without reading the frame.
            return assertNotCompiled();
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for a one-argument primitive that accepts a value of any type.
   */
  @GeneratedBy(TrufflePrimitiveNodes.JavaClassOfNode.class)
  public static final class JavaClassOfNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.JavaClassOfNode> {
    private static JavaClassOfNodeFactory javaClassOfNodeFactoryInstance;

    private JavaClassOfNodeFactory() {
      // One child class is declared: the node whose value is handed to javaClassOf.
      super(TrufflePrimitiveNodes.JavaClassOfNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.JavaClassOfNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.JavaClassOfNode> getInstance() {
      if (javaClassOfNodeFactoryInstance == null) {
        javaClassOfNodeFactoryInstance = new JavaClassOfNodeFactory();
      }
      return javaClassOfNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.JavaClassOfNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new JavaClassOfNodeFactory.JavaClassOfNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.JavaClassOfNode.class)
    public static final class JavaClassOfNodeGen extends TrufflePrimitiveNodes.JavaClassOfNode {

        @Child private RubyNode arguments0_;

        private JavaClassOfNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
            // Same first-element rule as the other one-child nodes: a null array or an empty array
            // yields a null child.
            this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // No guard or type check applies, so whatever the child yields goes to javaClassOf.
            Object arguments0Value_ = arguments0_.execute(frameValue);
            return javaClassOf(arguments0Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for a primitive whose single argument must be a Ruby string object.
   */
  @GeneratedBy(TrufflePrimitiveNodes.DumpStringNode.class)
  public static final class DumpStringNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.DumpStringNode> {
    private static DumpStringNodeFactory dumpStringNodeFactoryInstance;

    private DumpStringNodeFactory() {
      // Declares the one child whose value the node then requires to be a Ruby string.
      super(TrufflePrimitiveNodes.DumpStringNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.DumpStringNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.DumpStringNode> getInstance() {
      if (dumpStringNodeFactoryInstance == null) {
        dumpStringNodeFactoryInstance = new DumpStringNodeFactory();
      }
      return dumpStringNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.DumpStringNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new DumpStringNodeFactory.DumpStringNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.DumpStringNode.class)
    public static final class DumpStringNodeGen extends TrufflePrimitiveNodes.DumpStringNode {

        @Child private RubyNode arguments0_;

        /**
         * Set once the node first rejects an argument. It is marked CompilationFinal, so compiled
         * code may treat it as a constant until that code is invalidated.
         */
        @CompilationFinal private boolean seenUnsupported0;

        private DumpStringNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
            this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        /**
         * Asks the child for a DynamicObject directly. A child producing another kind of value
         * throws UnexpectedResultException carrying that value, which is turned into an
         * unsupported-specialization error. A DynamicObject that fails isRubyString is rejected
         * the same way after the guard. Example: an Integer argument raises from the catch, and a
         * Ruby array raises after the guard.
         */
        @Override
        public Object execute(VirtualFrame frameValue) {
            DynamicObject arguments0Value_;
            try {
                arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(ex.getResult());
            }
            if (RubyGuards.isRubyString(arguments0Value_)) {
                return dumpString(arguments0Value_);
            }
            throw unsupported(arguments0Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
        /**
         * Builds the error but does not throw it; the callers throw. On the first rejection it
         * leaves compiled code and invalidates it before flipping the flag, because compiled code
         * may have folded the flag as false; later rejections skip that step. The exception
         * records the child node and the offending value.
         */
        private UnsupportedSpecializationException unsupported(Object arguments0Value) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
        }
    }
  }

  /**
   * Factory for a no-argument primitive that returns a boolean.
   */
  @GeneratedBy(TrufflePrimitiveNodes.GraalNode.class)
  public static final class GraalNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.GraalNode> {
    private static GraalNodeFactory graalNodeFactoryInstance;

    private GraalNodeFactory() {
      super(TrufflePrimitiveNodes.GraalNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.GraalNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.GraalNode> getInstance() {
      if (graalNodeFactoryInstance == null) {
        graalNodeFactoryInstance = new GraalNodeFactory();
      }
      return graalNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.GraalNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new GraalNodeFactory.GraalNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.GraalNode.class)
    public static final class GraalNodeGen extends TrufflePrimitiveNodes.GraalNode {

        private GraalNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Boxes the boolean from executeBoolean into a Boolean.
            return executeBoolean(frameValue);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            executeBoolean(frameValue);
        }

        /**
         * Primitive boolean entry that calls graal directly; the generic and void entries both
         * route here.
         */
        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            return graal();
        }
    }
  }

  /**
   * Factory for the other no-argument boolean primitive, laid out like the graal one.
   */
  @GeneratedBy(TrufflePrimitiveNodes.SubstrateNode.class)
  public static final class SubstrateNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.SubstrateNode> {
    private static SubstrateNodeFactory substrateNodeFactoryInstance;

    private SubstrateNodeFactory() {
      super(TrufflePrimitiveNodes.SubstrateNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.SubstrateNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.SubstrateNode> getInstance() {
      if (substrateNodeFactoryInstance == null) {
        substrateNodeFactoryInstance = new SubstrateNodeFactory();
      }
      return substrateNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.SubstrateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new SubstrateNodeFactory.SubstrateNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.SubstrateNode.class)
    public static final class SubstrateNodeGen extends TrufflePrimitiveNodes.SubstrateNode {

        private SubstrateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean(frameValue);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            executeBoolean(frameValue);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            // Returns substrate unboxed; execute and executeVoid both lead here.
            return substrate();
        }
    }
  }

  /**
   * Factory for the version primitive; its node returns an Object and has no typed fast path.
   */
  @GeneratedBy(TrufflePrimitiveNodes.GraalVersionNode.class)
  public static final class GraalVersionNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.GraalVersionNode> {
    private static GraalVersionNodeFactory graalVersionNodeFactoryInstance;

    private GraalVersionNodeFactory() {
      super(TrufflePrimitiveNodes.GraalVersionNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.GraalVersionNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.GraalVersionNode> getInstance() {
      if (graalVersionNodeFactoryInstance == null) {
        graalVersionNodeFactoryInstance = new GraalVersionNodeFactory();
      }
      return graalVersionNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.GraalVersionNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new GraalVersionNodeFactory.GraalVersionNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.GraalVersionNode.class)
    public static final class GraalVersionNodeGen extends TrufflePrimitiveNodes.GraalVersionNode {

        private GraalVersionNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Returns graalVersion as produced, with no children to evaluate.
            return graalVersion();
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for a primitive with no children whose node delegates to simpleShell.
   */
  @GeneratedBy(TrufflePrimitiveNodes.SimpleShellNode.class)
  public static final class SimpleShellNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.SimpleShellNode> {
    private static SimpleShellNodeFactory simpleShellNodeFactoryInstance;

    private SimpleShellNodeFactory() {
      super(TrufflePrimitiveNodes.SimpleShellNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.SimpleShellNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.SimpleShellNode> getInstance() {
      if (simpleShellNodeFactoryInstance == null) {
        simpleShellNodeFactoryInstance = new SimpleShellNodeFactory();
      }
      return simpleShellNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.SimpleShellNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new SimpleShellNodeFactory.SimpleShellNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.SimpleShellNode.class)
    public static final class SimpleShellNodeGen extends TrufflePrimitiveNodes.SimpleShellNode {

        private SimpleShellNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Calls simpleShell each time the node runs; the frame is not used.
            return simpleShell();
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for the coverage-result primitive, which takes no argument nodes.
   */
  @GeneratedBy(TrufflePrimitiveNodes.CoverageResultNode.class)
  public static final class CoverageResultNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.CoverageResultNode> {
    private static CoverageResultNodeFactory coverageResultNodeFactoryInstance;

    private CoverageResultNodeFactory() {
      super(TrufflePrimitiveNodes.CoverageResultNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.CoverageResultNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.CoverageResultNode> getInstance() {
      if (coverageResultNodeFactoryInstance == null) {
        coverageResultNodeFactoryInstance = new CoverageResultNodeFactory();
      }
      return coverageResultNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.CoverageResultNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new CoverageResultNodeFactory.CoverageResultNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.CoverageResultNode.class)
    public static final class CoverageResultNodeGen extends TrufflePrimitiveNodes.CoverageResultNode {

        private CoverageResultNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Returns coverageResult unchanged.
            return coverageResult();
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for the coverage-start primitive; like coverage-result it has no children.
   */
  @GeneratedBy(TrufflePrimitiveNodes.CoverageStartNode.class)
  public static final class CoverageStartNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.CoverageStartNode> {
    private static CoverageStartNodeFactory coverageStartNodeFactoryInstance;

    private CoverageStartNodeFactory() {
      super(TrufflePrimitiveNodes.CoverageStartNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.CoverageStartNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.CoverageStartNode> getInstance() {
      if (coverageStartNodeFactoryInstance == null) {
        coverageStartNodeFactoryInstance = new CoverageStartNodeFactory();
      }
      return coverageStartNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.CoverageStartNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new CoverageStartNodeFactory.CoverageStartNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.CoverageStartNode.class)
    public static final class CoverageStartNodeGen extends TrufflePrimitiveNodes.CoverageStartNode {

        private CoverageStartNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return coverageStart();
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            // Keeps the coverageStart call even when the caller ignores the value.
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for the three-argument attach primitive. It is the first node here that keeps a chain
   * of specializations instead of a single fixed path.
   */
  @GeneratedBy(TrufflePrimitiveNodes.AttachNode.class)
  public static final class AttachNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.AttachNode> {
    private static AttachNodeFactory attachNodeFactoryInstance;

    private AttachNodeFactory() {
      // Three RubyNode children are declared, matching arguments0_ to arguments2_ in the node.
      super(TrufflePrimitiveNodes.AttachNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.AttachNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.AttachNode> getInstance() {
      if (attachNodeFactoryInstance == null) {
        attachNodeFactoryInstance = new AttachNodeFactory();
      }
      return attachNodeFactoryInstance;
    }

    /**
     * Builds the node, which also installs its uninitialized chain head during construction.
     */
    public static TrufflePrimitiveNodes.AttachNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new AttachNodeFactory.AttachNodeGen(context, sourceSection, arguments);
    }

    /**
     * Node that delegates all execution to specialization_, a chain of SpecializationNode links.
     * The chain starts as an uninitialized placeholder and grows as argument types are seen. Its
     * only specialization needs a Ruby string, an int-compatible value and a DynamicObject. The
     * second argument's runtime type is profiled in arguments1Type_ so it can be read unboxed.
     */
    @GeneratedBy(TrufflePrimitiveNodes.AttachNode.class)
    public static final class AttachNodeGen extends TrufflePrimitiveNodes.AttachNode implements SpecializedNode {

        @Child private RubyNode arguments0_;
        @Child private RubyNode arguments1_;
        @Child private RubyNode arguments2_;
        /**
         * Profile of the second child's result type. It is null before the first run, int.class
         * while every value has been an Integer, and Object.class once anything else has appeared.
         * executeArguments1_ reads it to pick executeInteger or execute.
         */
        @CompilationFinal private Class<?> arguments1Type_;
        /**
         * Head of the specialization chain. It is replaced as the chain grows, so every entry
         * point reads it afresh.
         */
        @Child private BaseNode_ specialization_;

        private AttachNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
            // Each child comes from its position in the array; a position past the end, or a null
            // array, gives a null child.
            this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            this.arguments1_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
            this.arguments2_ = ((arguments != null && 2 < arguments.length) ? arguments[2] : null);
            // Starts with the uninitialized link so that the first execution chooses a
            // specialization from the real values.
            specialization_ = UninitializedNode_.create(this);
        }

        @Override
        public NodeCost getCost() {
             // Cost comes from the current chain head, so it changes as links are installed.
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
            // Typed entry for parents that expect a DynamicObject, forwarded to the chain like the
            // other entries.
            return specialization_.executeDynamicObject(frameValue);
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            // Exposes the chain head through the SpecializedNode interface.
            return specialization_;
        }

        @Override
        public Node deepCopy() {
            // After the tree is copied, updateRoot points the copied links at the new root through
            // setRoot. Without it, the copy's chain would still read the children and profile of
            // the original node.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Base for every link in the attach chain. Each link holds the root and reads the children
         * from it. executeDynamicObject_ is the per-link decision on values that are already
         * evaluated: either handle them or pass them to getNext.
         */
        @GeneratedBy(TrufflePrimitiveNodes.AttachNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {

            /**
             * Root whose children and profile the link uses. It is CompilationFinal, so compiled
             * code can treat it as a constant, and setRoot resets it after a copy.
             */
            @CompilationFinal protected AttachNodeGen root;

            BaseNode_(AttachNodeGen root, int index) {
                // The index given to SpecializationNode places this link in the specialization
                // order of the chain.
                super(index);
                this.root = root;
            }

            @Override
            protected final void setRoot(Node root) {
                this.root = (AttachNodeGen) root;
            }

            @Override
            protected final Node[] getSuppliedChildren() {
                // Lists the three children in argument order, building a fresh array on each call.
                return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
            }

            @Override
            public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // Entry for callers that already hold the three values; it skips the children and
                // goes straight to the per-link decision.
                return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            @SuppressWarnings("unused")
            public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

            public Object execute(VirtualFrame frameValue) {
                // Generic path: evaluates the three children left to right exactly once, the
                // second through the type profile, then lets this link decide. Links with a typed
                // fast path override this.
                Object arguments0Value_ = root.arguments0_.execute(frameValue);
                Object arguments1Value_ = executeArguments1_(frameValue);
                Object arguments2Value_ = root.arguments2_.execute(frameValue);
                return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Casts the generic result, since the one specialization returns the DynamicObject
                // produced by attach.
                return (DynamicObject) execute(frameValue);
            }

            /**
             * Contains logic from {@link @Specialization} specializations to attach adjacent nodes.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // Chooses a link for values that no installed link accepted. All three type checks
                // and the string guard must pass to get an AttachNode_, which records how the int
                // was derived from the second value. Anything else returns null, because no
                // specialization fits.
                if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && arguments2Value instanceof DynamicObject) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return AttachNode_.create(root, arguments1Value);
                    }
                }
                return null;
            }

            /**
             * Contains logic from {@link @Specialization} specializations that should always delegate.
             */
            protected final SpecializationNode createPolymorphic() {
                // Supplies the delegating head used when the chain becomes polymorphic; that node
                // forwards every call to the next link.
                return PolymorphicNode_.create(root);
            }

            protected final BaseNode_ getNext() {
                // Next link in the chain, cast from the untyped next field of SpecializationNode.
                return (BaseNode_) next;
            }

            protected final Object executeArguments1_(Frame frameValue) {
                // Evaluates the second child according to the recorded type. With int.class it
                // calls executeInteger; with null it leaves compiled code, runs the child
                // generically and records int.class for an Integer, otherwise Object.class; with
                // Object.class it runs generically. Example: a first value of 5 records int.class;
                // a later Long 5000000000 makes executeInteger throw, and the catch records
                // Object.class and returns that Long.
                Class<?> arguments1Type_ = root.arguments1Type_;
                try {
                                if (arguments1Type_ == int.class) {
                                    return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                                } else if (arguments1Type_ == null) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    Class<?> type = Object.class;
                                    try {
                                        Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                        if (value instanceof Integer) {
                                            type = int.class;
                                        } else {
                                            type = Object.class;
                                        }
                                        return value;
                                    } finally {
                                        // The finally records a type even if the child throws, so
                                        // the null branch runs at most once.
                                        root.arguments1Type_ = type;
                                    }
                                }
                                return root.arguments1_.execute((VirtualFrame) frameValue);
                } catch (UnexpectedResultException ex) {
                    // Downgrades the profile for good. The value the child did produce is still
                    // returned, so the child is not executed a second time.
                    root.arguments1Type_ = Object.class;
                    return ex.getResult();
                }
            }
        }


        /**
         * Placeholder link that is the chain's starting state and, with the largest int as its
         * index, sorts after every specialization. Values that reach it were refused by every
         * installed link.
         */
        @GeneratedBy(TrufflePrimitiveNodes.AttachNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(AttachNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // Hands the values to the inherited uninitialized routine, which draws on
                // createNext and createPolymorphic of the base class. Its result is cast to
                // DynamicObject as this node's return type requires.
                return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode_ create(AttachNodeGen root) {
                return new UninitializedNode_(root);
            }
        }


        /**
         * Delegating head with index 0, which places it before every specialization link. It makes
         * no type checks of its own.
         */
        @GeneratedBy(TrufflePrimitiveNodes.AttachNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(AttachNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // Merges a newly created link through the inherited merge, then applies
                // polymorphicMerge so this head stays in front.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // Forwards the values unchanged, so the first later link that accepts them handles
                // them.
                return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode_ create(AttachNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }


        /**
         * Link for attach(DynamicObject, int, DynamicObject). It has a typed fast path that asks
         * each child for its expected type directly, and a generic path for values already
         * evaluated.
         */
        @GeneratedBy(methodName = "attach(DynamicObject, int, DynamicObject)", value = TrufflePrimitiveNodes.AttachNode.class)
        private static final class AttachNode_ extends BaseNode_ {

            /**
             * Class the int was derived from the first time, as reported by RubyTypesGen. The
             * direct executeInteger read is used only when this is int.class.
             */
            private final Class<?> arguments1ImplicitType;

            AttachNode_(AttachNodeGen root, Object arguments1Value) {
                super(root, 1);
                this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
            }

            @Override
            public boolean isSame(SpecializationNode other) {
                // Two attach links count as the same only if they also convert the second value
                // from the same class.
                return super.isSame(other) && this.arguments1ImplicitType == ((AttachNode_) other).arguments1ImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Routes generic execution through the typed fast path; the DynamicObject result
                // needs no unboxing.
                return executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Evaluates the children in order, each in its expected type. If one yields an
                // unexpected value, the remaining children are still evaluated generically and all
                // three values go down the chain, so every child runs exactly once per call. Once
                // the types match, the string guard decides between calling attach and delegating.
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first child missed, so the second and third are evaluated now and later
                    // links decide, using the value the first child produced.
                    Object arguments1Value = executeArguments1_(frameValue);
                    Object arguments2Value = root.arguments2_.execute(frameValue);
                    return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                }
                int arguments1Value_;
                try {
                    // When the int came straight from an Integer, the child is asked for an int.
                    // Otherwise the value is evaluated through the profile and converted with
                    // expectImplicitInteger, which throws if it no longer converts from the
                    // recorded class.
                    if (this.arguments1ImplicitType == int.class) {
                        arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                    } else {
                        Object arguments1Value__ = executeArguments1_(frameValue);
                        arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                    }
                } catch (UnexpectedResultException ex) {
                    // The second value did not fit, but the third child still has to run before
                    // the values are passed on.
                    Object arguments2Value = root.arguments2_.execute(frameValue);
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                }
                DynamicObject arguments2Value_;
                try {
                    arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Only the third child missed, so the two typed values already read are passed
                    // on together with its result.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                }
                // The types matched, but the first object may still be a DynamicObject that is not
                // a string; such values go to the next link.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return root.attach(arguments0Value_, arguments1Value_, arguments2Value_);
                }
                return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // Decision on values already evaluated. It checks the three types using the
                // recorded implicit class, converts the second value to int and applies the string
                // guard before calling attach; otherwise the next link tries.
                if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && arguments2Value instanceof DynamicObject) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                    DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return root.attach(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode_ create(AttachNodeGen root, Object arguments1Value) {
                return new AttachNode_(root, arguments1Value);
            }
        }
    }
  }

  /**
   * Factory for the single-argument detach primitive.
   */
  @GeneratedBy(TrufflePrimitiveNodes.DetachNode.class)
  public static final class DetachNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.DetachNode> {
    private static DetachNodeFactory detachNodeFactoryInstance;

    private DetachNodeFactory() {
      // One child is declared: the value that must pass the handle guard.
      super(TrufflePrimitiveNodes.DetachNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.DetachNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.DetachNode> getInstance() {
      if (detachNodeFactoryInstance == null) {
        detachNodeFactoryInstance = new DetachNodeFactory();
      }
      return detachNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.DetachNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new DetachNodeFactory.DetachNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.DetachNode.class)
    public static final class DetachNodeGen extends TrufflePrimitiveNodes.DetachNode {

        @Child private RubyNode arguments0_;

        /**
         * Raised on the first rejected argument; compiled code may rely on it staying false.
         */
        @CompilationFinal private boolean seenUnsupported0;

        private DetachNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
            this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // The argument must be a DynamicObject and pass isHandle. Failing either check throws
            // UnsupportedSpecializationException with the offending value, and there is no
            // fallback path.
            DynamicObject arguments0Value_;
            try {
                arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(ex.getResult());
            }
            if (RubyGuards.isHandle(arguments0Value_)) {
                return detach(arguments0Value_);
            }
            throw unsupported(arguments0Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
        /**
         * Creates the error for detach. On the first call it drops to the interpreter and
         * invalidates compiled code before flipping the CompilationFinal flag.
         */
        private UnsupportedSpecializationException unsupported(Object arguments0Value) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
        }
    }
  }

  /**
   * Factory for a three-argument primitive whose node returns a boolean and whose arguments must
   * all be Ruby arrays.
   */
  @GeneratedBy(TrufflePrimitiveNodes.CExtLoadNode.class)
  public static final class CExtLoadNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.CExtLoadNode> {
    private static CExtLoadNodeFactory cExtLoadNodeFactoryInstance;

    private CExtLoadNodeFactory() {
      // Three children are declared, and all three must yield Ruby arrays.
      super(TrufflePrimitiveNodes.CExtLoadNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.CExtLoadNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.CExtLoadNode> getInstance() {
      if (cExtLoadNodeFactoryInstance == null) {
        cExtLoadNodeFactoryInstance = new CExtLoadNodeFactory();
      }
      return cExtLoadNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.CExtLoadNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new CExtLoadNodeFactory.CExtLoadNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.CExtLoadNode.class)
    public static final class CExtLoadNodeGen extends TrufflePrimitiveNodes.CExtLoadNode {

        @Child private RubyNode arguments0_;
        @Child private RubyNode arguments1_;
        @Child private RubyNode arguments2_;

        /**
         * Single flag covering all three arguments, set when the node first rejects any
         * combination.
         */
        @CompilationFinal private boolean seenUnsupported0;

        private CExtLoadNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
            this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            this.arguments1_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
            this.arguments2_ = ((arguments != null && 2 < arguments.length) ? arguments[2] : null);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Boxes the boolean from the typed path for generic callers.
            return executeBoolean(frameValue);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            executeBoolean(frameValue);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            // Each child is asked for a DynamicObject in turn. If one fails, the children after it
            // are still evaluated generically, so every child runs once before the error is thrown
            // with all three values. Once the types match, all three objects must be Ruby arrays,
            // or the call is rejected.
            DynamicObject arguments0Value_;
            try {
                arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The first child failed; the other two are still executed so that their values go
                // into the error.
                Object arguments1Value = arguments1_.execute(frameValue);
                Object arguments2Value = arguments2_.execute(frameValue);
                throw unsupported(ex.getResult(), arguments1Value, arguments2Value);
            }
            DynamicObject arguments1Value_;
            try {
                arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object arguments2Value = arguments2_.execute(frameValue);
                throw unsupported(arguments0Value_, ex.getResult(), arguments2Value);
            }
            DynamicObject arguments2Value_;
            try {
                arguments2Value_ = arguments2_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(arguments0Value_, arguments1Value_, ex.getResult());
            }
            if (RubyGuards.isRubyArray(arguments0Value_) && RubyGuards.isRubyArray(arguments1Value_) && RubyGuards.isRubyArray(arguments2Value_)) {
                return cExtLoad(arguments0Value_, arguments1Value_, arguments2Value_);
            }
            throw unsupported(arguments0Value_, arguments1Value_, arguments2Value_);
        }
        /**
         * Shared error builder for every rejection point; it lists the three children and their
         * values in argument order.
         */
        private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, new Object[] {arguments0Value, arguments1Value, arguments2Value});
        }
    }
  }

  /**
   * Factory for a no-argument primitive that answers with a boolean.
   */
  @GeneratedBy(TrufflePrimitiveNodes.CExtSupportedNode.class)
  public static final class CExtSupportedNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.CExtSupportedNode> {
    private static CExtSupportedNodeFactory cExtSupportedNodeFactoryInstance;

    private CExtSupportedNodeFactory() {
      super(TrufflePrimitiveNodes.CExtSupportedNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.CExtSupportedNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.CExtSupportedNode> getInstance() {
      if (cExtSupportedNodeFactoryInstance == null) {
        cExtSupportedNodeFactoryInstance = new CExtSupportedNodeFactory();
      }
      return cExtSupportedNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.CExtSupportedNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new CExtSupportedNodeFactory.CExtSupportedNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.CExtSupportedNode.class)
    public static final class CExtSupportedNodeGen extends TrufflePrimitiveNodes.CExtSupportedNode {

        private CExtSupportedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean(frameValue);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            executeBoolean(frameValue);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            // Unboxed result of cExtSupported; the generic execute boxes it.
            return cExtSupported();
        }
    }
  }

  /**
   * Factory for a single-argument primitive that requires a Ruby string.
   */
  @GeneratedBy(TrufflePrimitiveNodes.DebugPrintNode.class)
  public static final class DebugPrintNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.DebugPrintNode> {
    private static DebugPrintNodeFactory debugPrintNodeFactoryInstance;

    private DebugPrintNodeFactory() {
      // Declares the one child whose value is checked with isRubyString.
      super(TrufflePrimitiveNodes.DebugPrintNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.DebugPrintNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.DebugPrintNode> getInstance() {
      if (debugPrintNodeFactoryInstance == null) {
        debugPrintNodeFactoryInstance = new DebugPrintNodeFactory();
      }
      return debugPrintNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.DebugPrintNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new DebugPrintNodeFactory.DebugPrintNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.DebugPrintNode.class)
    public static final class DebugPrintNodeGen extends TrufflePrimitiveNodes.DebugPrintNode {

        @Child private RubyNode arguments0_;

        @CompilationFinal private boolean seenUnsupported0;

        private DebugPrintNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
            this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Same shape as the string-dump node: the child must yield a DynamicObject that passes
            // isRubyString, or UnsupportedSpecializationException is thrown carrying the value.
            DynamicObject arguments0Value_;
            try {
                arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(ex.getResult());
            }
            if (RubyGuards.isRubyString(arguments0Value_)) {
                return debugPrint(arguments0Value_);
            }
            throw unsupported(arguments0Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
        /**
         * Error builder for debugPrint; it invalidates compiled code the first time it is reached.
         */
        private UnsupportedSpecializationException unsupported(Object arguments0Value) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
        }
    }
  }

  @GeneratedBy(TrufflePrimitiveNodes.JRubyHomeDirectoryNode.class)
  public static final class JRubyHomeDirectoryNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.JRubyHomeDirectoryNode> {
    private static JRubyHomeDirectoryNodeFactory jRubyHomeDirectoryNodeFactoryInstance;

    private JRubyHomeDirectoryNodeFactory() {
      // Unlike most factories here, its only constructor signature is (context, source section),
      // with no argument-node array.
      super(TrufflePrimitiveNodes.JRubyHomeDirectoryNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class}});
    }

    @Override
    public TrufflePrimitiveNodes.JRubyHomeDirectoryNode createNode(Object... arguments) {
      // Accepts exactly two values, so passing an argument-node array as a third value makes this
      // throw IllegalArgumentException.
      if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection)) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.JRubyHomeDirectoryNode> getInstance() {
      if (jRubyHomeDirectoryNodeFactoryInstance == null) {
        jRubyHomeDirectoryNodeFactoryInstance = new JRubyHomeDirectoryNodeFactory();
      }
      return jRubyHomeDirectoryNodeFactoryInstance;
    }

    /**
     * Typed creation with just the context and the source section.
     */
    public static TrufflePrimitiveNodes.JRubyHomeDirectoryNode create(RubyContext context, SourceSection sourceSection) {
      return new JRubyHomeDirectoryNodeFactory.JRubyHomeDirectoryNodeGen(context, sourceSection);
    }

    @GeneratedBy(TrufflePrimitiveNodes.JRubyHomeDirectoryNode.class)
    public static final class JRubyHomeDirectoryNodeGen extends TrufflePrimitiveNodes.JRubyHomeDirectoryNode {

        private JRubyHomeDirectoryNodeGen(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Returns jrubyHomeDirectory; there are no children to evaluate.
            return jrubyHomeDirectory();
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for a no-argument primitive that uses the two-value constructor signature.
   */
  @GeneratedBy(TrufflePrimitiveNodes.HostOSNode.class)
  public static final class HostOSNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.HostOSNode> {
    private static HostOSNodeFactory hostOSNodeFactoryInstance;

    private HostOSNodeFactory() {
      super(TrufflePrimitiveNodes.HostOSNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class}});
    }

    @Override
    public TrufflePrimitiveNodes.HostOSNode createNode(Object... arguments) {
      // The length must be 2; either value may be null.
      if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection)) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.HostOSNode> getInstance() {
      if (hostOSNodeFactoryInstance == null) {
        hostOSNodeFactoryInstance = new HostOSNodeFactory();
      }
      return hostOSNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.HostOSNode create(RubyContext context, SourceSection sourceSection) {
      return new HostOSNodeFactory.HostOSNodeGen(context, sourceSection);
    }

    @GeneratedBy(TrufflePrimitiveNodes.HostOSNode.class)
    public static final class HostOSNodeGen extends TrufflePrimitiveNodes.HostOSNode {

        private HostOSNodeGen(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Returns hostOS on every execution.
            return hostOS();
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for a two-argument primitive whose first argument is a boolean and whose second is a
   * DynamicObject.
   */
  @GeneratedBy(TrufflePrimitiveNodes.AtExitSystemNode.class)
  public static final class AtExitSystemNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.AtExitSystemNode> {
    private static AtExitSystemNodeFactory atExitSystemNodeFactoryInstance;

    private AtExitSystemNodeFactory() {
      // Two children are declared, read in order as a boolean and then a DynamicObject.
      super(TrufflePrimitiveNodes.AtExitSystemNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.AtExitSystemNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.AtExitSystemNode> getInstance() {
      if (atExitSystemNodeFactoryInstance == null) {
        atExitSystemNodeFactoryInstance = new AtExitSystemNodeFactory();
      }
      return atExitSystemNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.AtExitSystemNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new AtExitSystemNodeFactory.AtExitSystemNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.AtExitSystemNode.class)
    public static final class AtExitSystemNodeGen extends TrufflePrimitiveNodes.AtExitSystemNode {

        @Child private RubyNode arguments0_;
        @Child private RubyNode arguments1_;

        @CompilationFinal private boolean seenUnsupported0;

        private AtExitSystemNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
            this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            this.arguments1_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Asks the first child for a primitive boolean and the second for a DynamicObject, in
            // that order. A miss on the first still evaluates the second before the error is
            // raised. There is no guard beyond these types, so any DynamicObject is passed to
            // atExit.
            boolean arguments0Value_;
            try {
                arguments0Value_ = arguments0_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                Object arguments1Value = arguments1_.execute(frameValue);
                throw unsupported(ex.getResult(), arguments1Value);
            }
            DynamicObject arguments1Value_;
            try {
                arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(arguments0Value_, ex.getResult());
            }
            return atExit(arguments0Value_, arguments1Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
        /**
         * Error builder that records both children and their values.
         */
        private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
        }
    }
  }

  /**
   * Factory for a one-argument primitive that accepts only Ruby method objects.
   */
  @GeneratedBy(TrufflePrimitiveNodes.InstallRubiniusPrimitiveNode.class)
  public static final class InstallRubiniusPrimitiveNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.InstallRubiniusPrimitiveNode> {
    private static InstallRubiniusPrimitiveNodeFactory installRubiniusPrimitiveNodeFactoryInstance;

    private InstallRubiniusPrimitiveNodeFactory() {
      // The single declared child must yield a DynamicObject that passes isRubyMethod.
      super(TrufflePrimitiveNodes.InstallRubiniusPrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.InstallRubiniusPrimitiveNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.InstallRubiniusPrimitiveNode> getInstance() {
      if (installRubiniusPrimitiveNodeFactoryInstance == null) {
        installRubiniusPrimitiveNodeFactoryInstance = new InstallRubiniusPrimitiveNodeFactory();
      }
      return installRubiniusPrimitiveNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.InstallRubiniusPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new InstallRubiniusPrimitiveNodeFactory.InstallRubiniusPrimitiveNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.InstallRubiniusPrimitiveNode.class)
    public static final class InstallRubiniusPrimitiveNodeGen extends TrufflePrimitiveNodes.InstallRubiniusPrimitiveNode {

        @Child private RubyNode arguments0_;

        @CompilationFinal private boolean seenUnsupported0;

        private InstallRubiniusPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
            this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // The DynamicObject from the child must pass isRubyMethod. A value that is not a
            // DynamicObject, or another kind of object, is rejected with
            // UnsupportedSpecializationException.
            DynamicObject arguments0Value_;
            try {
                arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(ex.getResult());
            }
            if (RubyGuards.isRubyMethod(arguments0Value_)) {
                return installRubiniusPrimitive(arguments0Value_);
            }
            throw unsupported(arguments0Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
        /**
         * Builds the rejection; the first time, compiled code is invalidated before the flag is
         * set.
         */
        private UnsupportedSpecializationException unsupported(Object arguments0Value) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
        }
    }
  }

  /**
   * Factory for the operand-based primitive, whose constructor takes a single RubyNode operand
   * instead of an argument array.
   */
  @GeneratedBy(TrufflePrimitiveNodes.FixnumLowerPrimitiveNode.class)
  public static final class FixnumLowerPrimitiveNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.FixnumLowerPrimitiveNode> {
    private static FixnumLowerPrimitiveNodeFactory fixnumLowerPrimitiveNodeFactoryInstance;

    private FixnumLowerPrimitiveNodeFactory() {
      // The constructor signature lists RubyNode, not RubyNode[], and createNode checks for that
      // type.
      super(TrufflePrimitiveNodes.FixnumLowerPrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
    }

    @Override
    public TrufflePrimitiveNodes.FixnumLowerPrimitiveNode createNode(Object... arguments) {
      // The third value must be a single RubyNode or null; a RubyNode[] here fails the instanceof
      // test and throws.
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.FixnumLowerPrimitiveNode> getInstance() {
      if (fixnumLowerPrimitiveNodeFactoryInstance == null) {
        fixnumLowerPrimitiveNodeFactoryInstance = new FixnumLowerPrimitiveNodeFactory();
      }
      return fixnumLowerPrimitiveNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.FixnumLowerPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
      return new FixnumLowerPrimitiveNodeFactory.FixnumLowerPrimitiveNodeGen(context, sourceSection, operand);
    }

    /**
     * Node with three specializations chosen by operand type and by canLower: lower(int) for
     * int-compatible values, lower(long) for long values canLower accepts, and lowerFails(long)
     * for long values it rejects. The lower links answer through executeInt and the lowerFails
     * link through executeLong, so the node offers both typed entries.
     */
    @GeneratedBy(TrufflePrimitiveNodes.FixnumLowerPrimitiveNode.class)
    public static final class FixnumLowerPrimitiveNodeGen extends TrufflePrimitiveNodes.FixnumLowerPrimitiveNode implements SpecializedNode {

        @Child private RubyNode operand_;

        /**
         * Operand type profile with the states null, int.class, long.class and Object.class.
         * executeOperand_ reads it to choose executeInteger, executeLong or execute.
         */
        @CompilationFinal private Class<?> operandType_;

        @Child private BaseNode_ specialization_;

        private FixnumLowerPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            super(context, sourceSection);
            this.operand_ = operand;
            specialization_ = UninitializedNode_.create(this);
        }

        @Override
        public RubyNode getOperand() {
            // Returns the operand child given at construction, overriding the parent-class
            // accessor.
            return operand_;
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
        public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
            // Typed int entry. It throws UnexpectedResultException carrying the boxed value when
            // the chain produces something other than an Integer.
            return specialization_.executeInt(frameValue);
        }

        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            // Long counterpart of the int entry; an Integer result, for example from lower, makes
            // it throw with that value.
            return specialization_.executeLong(frameValue);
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
         * Unboxes an Integer and wraps any other value in UnexpectedResultException, so the caller
         * still receives it boxed. Example: Integer 3 returns 3, but Long 3 throws, because no
         * widening or narrowing is tried.
         */
        private static int expectInteger(Object value) throws UnexpectedResultException {
            if (value instanceof Integer) {
                return (int) value;
            } else {
                throw new UnexpectedResultException(value);
            }
        }

        /**
         * Same for Long: a Long is unboxed, and anything else, an Integer included, is thrown
         * inside UnexpectedResultException.
         */
        private static long expectLong(Object value) throws UnexpectedResultException {
            if (value instanceof Long) {
                return (long) value;
            } else {
                throw new UnexpectedResultException(value);
            }
        }

        /**
         * Base for the operand links. execute_ is the decision on an evaluated operand, and
         * executeInt and executeLong sit on top of the generic execute by checking its boxed
         * result.
         */
        @GeneratedBy(TrufflePrimitiveNodes.FixnumLowerPrimitiveNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {

            @CompilationFinal protected FixnumLowerPrimitiveNodeGen root;

            BaseNode_(FixnumLowerPrimitiveNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            @Override
            protected final void setRoot(Node root) {
                this.root = (FixnumLowerPrimitiveNodeGen) root;
            }

            @Override
            protected final Node[] getSuppliedChildren() {
                // The single child reported for this node is the operand.
                return new Node[]{root.operand_};
            }

            @Override
            public final Object acceptAndExecute(Frame frameValue, Object operandValue) {
                // Entry for an operand that is already evaluated; it skips running the child.
                return execute_((VirtualFrame) frameValue, operandValue);
            }

            @SuppressWarnings("unused")
            public abstract Object execute_(VirtualFrame frameValue, Object operandValue);

            public Object execute(VirtualFrame frameValue) {
                // Evaluates the operand once through the type profile and hands it to this link's
                // decision.
                Object operandValue_ = executeOperand_(frameValue);
                return execute_(frameValue, operandValue_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                // Converts the generic result to int, or throws an UnexpectedResultException
                // holding the boxed result.
                return expectInteger(execute(frameValue));
            }

            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return expectLong(execute(frameValue));
            }

            /**
             * Contains logic from {@link @Specialization} specializations to attach adjacent nodes.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object operandValue) {
                // Picks a link from the operand value. An int-compatible value gets the lower(int)
                // link. Otherwise a long-compatible value is tested with canLower and gets
                // lower(long) when accepted or lowerFails(long) when rejected; anything else gives
                // null. Ints are tested first, so a value convertible to both gets the int link.
                if (RubyTypesGen.isImplicitInteger(operandValue)) {
                    return Lower0Node_.create(root, operandValue);
                } else if (RubyTypesGen.isImplicitLong(operandValue)) {
                    long operandValue_ = RubyTypesGen.asImplicitLong(operandValue);
                    if (TrufflePrimitiveNodes.FixnumLowerPrimitiveNode.canLower(operandValue_)) {
                        return Lower1Node_.create(root, operandValue);
                    }
                    return LowerFailsNode_.create(root, operandValue);
                }
                return null;
            }

            /**
             * Contains logic from {@link @Specialization} specializations that should always delegate.
             */
            protected final SpecializationNode createPolymorphic() {
                // Delegating head node for the chain when it holds more than one operand link.
                return PolymorphicNode_.create(root);
            }

            protected final BaseNode_ getNext() {
                return (BaseNode_) next;
            }

            protected final Object executeOperand_(Frame frameValue) {
                // Profile-driven operand evaluation. A null profile leaves compiled code, runs the
                // operand generically and records int.class for an Integer, long.class for a Long,
                // otherwise Object.class; the finally keeps that record even if the operand
                // throws. A typed call that misses lands in the catch, which fixes the profile at
                // Object.class and returns the value produced. Example: Integer 7 first, then Long
                // 9 under int.class returns 9L.
                Class<?> operandType_ = root.operandType_;
                try {
                                if (operandType_ == int.class) {
                                    return root.operand_.executeInteger((VirtualFrame) frameValue);
                                } else if (operandType_ == long.class) {
                                    return root.operand_.executeLong((VirtualFrame) frameValue);
                                } else if (operandType_ == null) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    Class<?> type = Object.class;
                                    try {
                                        Object value = root.operand_.execute((VirtualFrame) frameValue);
                                        if (value instanceof Integer) {
                                            type = int.class;
                                        } else if (value instanceof Long) {
                                            type = long.class;
                                        } else {
                                            type = Object.class;
                                        }
                                        return value;
                                    } finally {
                                        root.operandType_ = type;
                                    }
                                }
                                return root.operand_.execute((VirtualFrame) frameValue);
                } catch (UnexpectedResultException ex) {
                    root.operandType_ = Object.class;
                    return ex.getResult();
                }
            }

            protected final long executeOperandLong_(Frame frameValue, Class<?> operandImplicitType) throws UnexpectedResultException {
                // Gets the operand as a long for the long links. A long source calls executeLong,
                // and an int source calls executeInteger and widens with promoteToLong, so 7
                // becomes 7L. Any other source runs through executeOperand_ and
                // expectImplicitLong, which throws if the value does not convert from the recorded
                // class.
                if (operandImplicitType == long.class) {
                    return root.operand_.executeLong((VirtualFrame) frameValue);
                } else if (operandImplicitType == int.class) {
                    return RubyTypes.promoteToLong(root.operand_.executeInteger((VirtualFrame) frameValue));
                }
                Object operandValue_ = executeOperand_(frameValue);
                return RubyTypesGen.expectImplicitLong(operandValue_, operandImplicitType);
            }

        }


        /**
         * Placeholder that is the initial state and the last link of the operand chain.
         */
        @GeneratedBy(TrufflePrimitiveNodes.FixnumLowerPrimitiveNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(FixnumLowerPrimitiveNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object operandValue) {
                // Passes the operand to the inherited uninitialized routine, which relies on
                // createNext to choose a link.
                return uninitialized(frameValue, operandValue);
            }

            static BaseNode_ create(FixnumLowerPrimitiveNodeGen root) {
                return new UninitializedNode_(root);
            }
        }


        /**
         * Head link with index 0 that forwards every operand unchanged to the next link.
         */
        @GeneratedBy(TrufflePrimitiveNodes.FixnumLowerPrimitiveNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(FixnumLowerPrimitiveNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object operandValue) {
                // Merges a new link into the chain, then applies polymorphicMerge so this head
                // stays first.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, operandValue));
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object operandValue) {
                return getNext().execute_(frameValue, operandValue);
            }

            static BaseNode_ create(FixnumLowerPrimitiveNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }


        /**
         * Link for lower(int) with index 1. It remembers the class the int was first derived from,
         * and reads the operand with executeInteger directly when that class is int itself.
         */
        @GeneratedBy(methodName = "lower(int)", value = TrufflePrimitiveNodes.FixnumLowerPrimitiveNode.class)
        private static final class Lower0Node_ extends BaseNode_ {

            private final Class<?> operandImplicitType;

            Lower0Node_(FixnumLowerPrimitiveNodeGen root, Object operandValue) {
                super(root, 1);
                this.operandImplicitType = RubyTypesGen.getImplicitIntegerClass(operandValue);
            }

            @Override
            public boolean isSame(SpecializationNode other) {
                return super.isSame(other) && this.operandImplicitType == ((Lower0Node_) other).operandImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execution prefers the int path. If that throws, the result carried by
                // the exception, already produced by a later link, is returned as it is.
                try {
                    return executeInt(frameValue);
                } catch (UnexpectedResultException ex) {
                    return ex.getResult();
                }
            }

            @Override
            public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                // Reads the operand as an int, either through executeInteger or through the
                // profile plus expectImplicitInteger. A miss hands the produced value to the next
                // link and demands an Integer back; otherwise root.lower computes the answer.
                // Example: operand Integer 7 with int.class recorded calls lower(7).
                int operandValue_;
                try {
                    if (this.operandImplicitType == int.class) {
                        operandValue_ = root.operand_.executeInteger(frameValue);
                    } else {
                        Object operandValue__ = executeOperand_(frameValue);
                        operandValue_ = RubyTypesGen.expectImplicitInteger(operandValue__, this.operandImplicitType);
                    }
                } catch (UnexpectedResultException ex) {
                    // The next link's answer must be an Integer; any other result reaches the
                    // caller inside UnexpectedResultException.
                    return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                }
                return root.lower(operandValue_);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object operandValue) {
                // Accepts an evaluated operand only if it converts from the recorded class;
                // otherwise the next link tries.
                if (RubyTypesGen.isImplicitInteger(operandValue, this.operandImplicitType)) {
                    int operandValue_ = RubyTypesGen.asImplicitInteger(operandValue, this.operandImplicitType);
                    return root.lower(operandValue_);
                }
                return getNext().execute_(frameValue, operandValue);
            }

            static BaseNode_ create(FixnumLowerPrimitiveNodeGen root, Object operandValue) {
                return new Lower0Node_(root, operandValue);
            }
        }


        /**
         * Link for lower(long) with index 2, used for long-compatible operands that canLower
         * accepts. The value from root.lower is returned through executeInt.
         */
        @GeneratedBy(methodName = "lower(long)", value = TrufflePrimitiveNodes.FixnumLowerPrimitiveNode.class)
        private static final class Lower1Node_ extends BaseNode_ {

            private final Class<?> operandImplicitType;

            Lower1Node_(FixnumLowerPrimitiveNodeGen root, Object operandValue) {
                super(root, 2);
                this.operandImplicitType = RubyTypesGen.getImplicitLongClass(operandValue);
            }

            @Override
            public boolean isSame(SpecializationNode other) {
                return super.isSame(other) && this.operandImplicitType == ((Lower1Node_) other).operandImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Like the int link, it tries the int path and returns the boxed value from the
                // exception if another link answered.
                try {
                    return executeInt(frameValue);
                } catch (UnexpectedResultException ex) {
                    return ex.getResult();
                }
            }

            @Override
            public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                // Reads the operand as a long; canLower then decides between root.lower and the
                // next link, and in both cases the answer must be an Integer.
                long operandValue_;
                try {
                    operandValue_ = executeOperandLong_(frameValue, this.operandImplicitType);
                } catch (UnexpectedResultException ex) {
                    return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                }
                if (TrufflePrimitiveNodes.FixnumLowerPrimitiveNode.canLower(operandValue_)) {
                    return root.lower(operandValue_);
                }
                // A long that canLower rejects is boxed and offered to later links; a non-Integer
                // answer from them leaves through UnexpectedResultException.
                return expectInteger(getNext().execute_(frameValue, operandValue_));
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object operandValue) {
                // Generic decision: the value must convert to long from the recorded class and
                // pass canLower.
                if (RubyTypesGen.isImplicitLong(operandValue, this.operandImplicitType)) {
                    long operandValue_ = RubyTypesGen.asImplicitLong(operandValue, this.operandImplicitType);
                    if (TrufflePrimitiveNodes.FixnumLowerPrimitiveNode.canLower(operandValue_)) {
                        return root.lower(operandValue_);
                    }
                }
                return getNext().execute_(frameValue, operandValue);
            }

            static BaseNode_ create(FixnumLowerPrimitiveNodeGen root, Object operandValue) {
                return new Lower1Node_(root, operandValue);
            }
        }


        /**
         * Link for lowerFails(long) with index 3, covering long-compatible operands that canLower
         * rejects. Its typed entry is executeLong.
         */
        @GeneratedBy(methodName = "lowerFails(long)", value = TrufflePrimitiveNodes.FixnumLowerPrimitiveNode.class)
        private static final class LowerFailsNode_ extends BaseNode_ {

            private final Class<?> operandImplicitType;

            LowerFailsNode_(FixnumLowerPrimitiveNodeGen root, Object operandValue) {
                super(root, 3);
                this.operandImplicitType = RubyTypesGen.getImplicitLongClass(operandValue);
            }

            @Override
            public boolean isSame(SpecializationNode other) {
                return super.isSame(other) && this.operandImplicitType == ((LowerFailsNode_) other).operandImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Tries the long path and returns, boxed, any other answer carried by the
                // exception.
                try {
                    return executeLong(frameValue);
                } catch (UnexpectedResultException ex) {
                    return ex.getResult();
                }
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                // Same long read as the lower(long) link, but with the guard negated. Rejected
                // values go to lowerFails, and accepted ones go to later links, whose answer must
                // be a Long.
                long operandValue_;
                try {
                    operandValue_ = executeOperandLong_(frameValue, this.operandImplicitType);
                } catch (UnexpectedResultException ex) {
                    return expectLong(getNext().execute_(frameValue, ex.getResult()));
                }
                if (!TrufflePrimitiveNodes.FixnumLowerPrimitiveNode.canLower(operandValue_)) {
                    return root.lowerFails(operandValue_);
                }
                return expectLong(getNext().execute_(frameValue, operandValue_));
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object operandValue) {
                // Evaluated-operand form of the same negated guard.
                if (RubyTypesGen.isImplicitLong(operandValue, this.operandImplicitType)) {
                    long operandValue_ = RubyTypesGen.asImplicitLong(operandValue, this.operandImplicitType);
                    if (!TrufflePrimitiveNodes.FixnumLowerPrimitiveNode.canLower(operandValue_)) {
                        return root.lowerFails(operandValue_);
                    }
                }
                return getNext().execute_(frameValue, operandValue);
            }

            static BaseNode_ create(FixnumLowerPrimitiveNodeGen root, Object operandValue) {
                return new LowerFailsNode_(root, operandValue);
            }
        }
    }
  }

  /**
   * Factory for a two-argument primitive whose arguments must both be DynamicObjects.
   */
  @GeneratedBy(TrufflePrimitiveNodes.SynchronizedPrimitiveNode.class)
  public static final class SynchronizedPrimitiveNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.SynchronizedPrimitiveNode> {
    private static SynchronizedPrimitiveNodeFactory synchronizedPrimitiveNodeFactoryInstance;

    private SynchronizedPrimitiveNodeFactory() {
      // Two children are declared, both read as DynamicObjects.
      super(TrufflePrimitiveNodes.SynchronizedPrimitiveNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.SynchronizedPrimitiveNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.SynchronizedPrimitiveNode> getInstance() {
      if (synchronizedPrimitiveNodeFactoryInstance == null) {
        synchronizedPrimitiveNodeFactoryInstance = new SynchronizedPrimitiveNodeFactory();
      }
      return synchronizedPrimitiveNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.SynchronizedPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new SynchronizedPrimitiveNodeFactory.SynchronizedPrimitiveNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.SynchronizedPrimitiveNode.class)
    public static final class SynchronizedPrimitiveNodeGen extends TrufflePrimitiveNodes.SynchronizedPrimitiveNode {

        @Child private RubyNode arguments0_;
        @Child private RubyNode arguments1_;

        @CompilationFinal private boolean seenUnsupported0;

        private SynchronizedPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
            this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            this.arguments1_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Evaluates both children as DynamicObjects in order, still evaluating the second when
            // the first misses so both values appear in the error. With no guard beyond the types,
            // it passes the frame along with both objects to synchronize.
            DynamicObject arguments0Value_;
            try {
                arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object arguments1Value = arguments1_.execute(frameValue);
                throw unsupported(ex.getResult(), arguments1Value);
            }
            DynamicObject arguments1Value_;
            try {
                arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(arguments0Value_, ex.getResult());
            }
            return synchronize(frameValue, arguments0Value_, arguments1Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
        /**
         * Builds the two-value error for this node, flipping the flag the first time.
         */
        private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
        }
    }
  }

  /**
   * Factory for a no-argument primitive built from the context and source section only.
   */
  @GeneratedBy(TrufflePrimitiveNodes.FullMemoryBarrierPrimitiveNode.class)
  public static final class FullMemoryBarrierPrimitiveNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.FullMemoryBarrierPrimitiveNode> {
    private static FullMemoryBarrierPrimitiveNodeFactory fullMemoryBarrierPrimitiveNodeFactoryInstance;

    private FullMemoryBarrierPrimitiveNodeFactory() {
      super(TrufflePrimitiveNodes.FullMemoryBarrierPrimitiveNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class}});
    }

    @Override
    public TrufflePrimitiveNodes.FullMemoryBarrierPrimitiveNode createNode(Object... arguments) {
      if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection)) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.FullMemoryBarrierPrimitiveNode> getInstance() {
      if (fullMemoryBarrierPrimitiveNodeFactoryInstance == null) {
        fullMemoryBarrierPrimitiveNodeFactoryInstance = new FullMemoryBarrierPrimitiveNodeFactory();
      }
      return fullMemoryBarrierPrimitiveNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.FullMemoryBarrierPrimitiveNode create(RubyContext context, SourceSection sourceSection) {
      return new FullMemoryBarrierPrimitiveNodeFactory.FullMemoryBarrierPrimitiveNodeGen(context, sourceSection);
    }

    @GeneratedBy(TrufflePrimitiveNodes.FullMemoryBarrierPrimitiveNode.class)
    public static final class FullMemoryBarrierPrimitiveNodeGen extends TrufflePrimitiveNodes.FullMemoryBarrierPrimitiveNode {

        private FullMemoryBarrierPrimitiveNodeGen(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Calls fullMemoryBarrier and returns its result.
            return fullMemoryBarrier();
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for the backtrace-printing primitive: two-value constructor, no children.
   */
  @GeneratedBy(TrufflePrimitiveNodes.PrintBacktraceNode.class)
  public static final class PrintBacktraceNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.PrintBacktraceNode> {
    private static PrintBacktraceNodeFactory printBacktraceNodeFactoryInstance;

    private PrintBacktraceNodeFactory() {
      super(TrufflePrimitiveNodes.PrintBacktraceNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class}});
    }

    @Override
    public TrufflePrimitiveNodes.PrintBacktraceNode createNode(Object... arguments) {
      if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection)) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.PrintBacktraceNode> getInstance() {
      if (printBacktraceNodeFactoryInstance == null) {
        printBacktraceNodeFactoryInstance = new PrintBacktraceNodeFactory();
      }
      return printBacktraceNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.PrintBacktraceNode create(RubyContext context, SourceSection sourceSection) {
      return new PrintBacktraceNodeFactory.PrintBacktraceNodeGen(context, sourceSection);
    }

    @GeneratedBy(TrufflePrimitiveNodes.PrintBacktraceNode.class)
    public static final class PrintBacktraceNodeGen extends TrufflePrimitiveNodes.PrintBacktraceNode {

        private PrintBacktraceNodeGen(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return printBacktrace();
        }

        /**
         * Void execution still calls printBacktrace.
         */
        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for the interleaved variant, laid out like the plain backtrace factory.
   */
  @GeneratedBy(TrufflePrimitiveNodes.PrintInterleavedBacktraceNode.class)
  public static final class PrintInterleavedBacktraceNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.PrintInterleavedBacktraceNode> {
    private static PrintInterleavedBacktraceNodeFactory printInterleavedBacktraceNodeFactoryInstance;

    private PrintInterleavedBacktraceNodeFactory() {
      super(TrufflePrimitiveNodes.PrintInterleavedBacktraceNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class}});
    }

    @Override
    public TrufflePrimitiveNodes.PrintInterleavedBacktraceNode createNode(Object... arguments) {
      if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection)) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.PrintInterleavedBacktraceNode> getInstance() {
      if (printInterleavedBacktraceNodeFactoryInstance == null) {
        printInterleavedBacktraceNodeFactoryInstance = new PrintInterleavedBacktraceNodeFactory();
      }
      return printInterleavedBacktraceNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.PrintInterleavedBacktraceNode create(RubyContext context, SourceSection sourceSection) {
      return new PrintInterleavedBacktraceNodeFactory.PrintInterleavedBacktraceNodeGen(context, sourceSection);
    }

    @GeneratedBy(TrufflePrimitiveNodes.PrintInterleavedBacktraceNode.class)
    public static final class PrintInterleavedBacktraceNodeGen extends TrufflePrimitiveNodes.PrintInterleavedBacktraceNode {

        private PrintInterleavedBacktraceNodeGen(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Returns printInterleavedBacktrace on each run.
            return printInterleavedBacktrace();
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for the one-argument AST primitive, which picks among three specializations by the
   * kind of object passed.
   */
  @GeneratedBy(TrufflePrimitiveNodes.ASTNode.class)
  public static final class ASTNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.ASTNode> {
    private static ASTNodeFactory aSTNodeFactoryInstance;

    private ASTNodeFactory() {
      // One child is declared; its value's kind decides which link of the chain applies.
      super(TrufflePrimitiveNodes.ASTNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.ASTNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.ASTNode> getInstance() {
      if (aSTNodeFactoryInstance == null) {
        aSTNodeFactoryInstance = new ASTNodeFactory();
      }
      return aSTNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.ASTNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new ASTNodeFactory.ASTNodeGen(context, sourceSection, arguments);
    }

    /**
     * Node with a specialization chain over one child. The three links accept a Ruby method, an
     * unbound method or a proc. There is no type profile, since the child is always run
     * generically.
     */
    @GeneratedBy(TrufflePrimitiveNodes.ASTNode.class)
    public static final class ASTNodeGen extends TrufflePrimitiveNodes.ASTNode implements SpecializedNode {

        @Child private RubyNode arguments0_;
        @Child private BaseNode_ specialization_;

        private ASTNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
            this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            // The chain starts uninitialized; the first call installs the link matching the kind
            // of value.
            specialization_ = UninitializedNode_.create(this);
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
        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        @Override
        public Node deepCopy() {
            // Keeps copied links pointing at the copied node, through updateRoot and setRoot.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Base link of the AST chain. execute runs the single child once and passes its value to
         * the link's executeDynamicObject_.
         */
        @GeneratedBy(TrufflePrimitiveNodes.ASTNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {

            @CompilationFinal protected ASTNodeGen root;

            BaseNode_(ASTNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            @Override
            protected final void setRoot(Node root) {
                this.root = (ASTNodeGen) root;
            }

            @Override
            protected final Node[] getSuppliedChildren() {
                return new Node[]{root.arguments0_};
            }

            @Override
            public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
            }

            @SuppressWarnings("unused")
            public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

            public Object execute(VirtualFrame frameValue) {
                // Generic evaluation, which none of the AST links override, so every call runs the
                // child with execute and then checks the value.
                Object arguments0Value_ = root.arguments0_.execute(frameValue);
                return executeDynamicObject_(frameValue, arguments0Value_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Contains logic from {@link @Specialization} specializations to attach adjacent nodes.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                // Tests the value as a method, then an unbound method, then a proc, and returns
                // the matching link. A value that is not a DynamicObject, or is none of these
                // kinds, gives null.
                if (arguments0Value instanceof DynamicObject) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    if (RubyGuards.isRubyMethod(arguments0Value_)) {
                        return AstMethodNode_.create(root);
                    } else if (RubyGuards.isRubyUnboundMethod(arguments0Value_)) {
                        return AstUnboundMethodNode_.create(root);
                    } else if (RubyGuards.isRubyProc(arguments0Value_)) {
                        return AstProcNode_.create(root);
                    }
                }
                return null;
            }

            /**
             * Contains logic from {@link @Specialization} specializations that should always delegate.
             */
            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }

            protected final BaseNode_ getNext() {
                // Next link, cast to this node's base type.
                return (BaseNode_) next;
            }
        }


        /**
         * Initial link, and last in the chain; values that reach it have been refused by every
         * installed link.
         */
        @GeneratedBy(TrufflePrimitiveNodes.ASTNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(ASTNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                // Passes the value to uninitialized and casts the outcome to DynamicObject.
                return (DynamicObject) uninitialized(frameValue, arguments0Value);
            }

            static BaseNode_ create(ASTNodeGen root) {
                return new UninitializedNode_(root);
            }
        }


        /**
         * Front node that forwards the value down the chain untouched.
         */
        @GeneratedBy(TrufflePrimitiveNodes.ASTNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ASTNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                // Adds a new link to the chain and keeps this node at the head through
                // polymorphicMerge.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                return getNext().executeDynamicObject_(frameValue, arguments0Value);
            }

            static BaseNode_ create(ASTNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }


        /**
         * Link with index 1 that calls astMethod when the value is a Ruby method; anything else is
         * passed to the next link.
         */
        @GeneratedBy(methodName = "astMethod(DynamicObject)", value = TrufflePrimitiveNodes.ASTNode.class)
        private static final class AstMethodNode_ extends BaseNode_ {

            AstMethodNode_(ASTNodeGen root) {
                super(root, 1);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                if (arguments0Value instanceof DynamicObject) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    if (RubyGuards.isRubyMethod(arguments0Value_)) {
                        return root.astMethod(arguments0Value_);
                    }
                }
                return getNext().executeDynamicObject_(frameValue, arguments0Value);
            }

            static BaseNode_ create(ASTNodeGen root) {
                return new AstMethodNode_(root);
            }
        }


        /**
         * Link for unbound methods with index 2; it calls astUnboundMethod.
         */
        @GeneratedBy(methodName = "astUnboundMethod(DynamicObject)", value = TrufflePrimitiveNodes.ASTNode.class)
        private static final class AstUnboundMethodNode_ extends BaseNode_ {

            AstUnboundMethodNode_(ASTNodeGen root) {
                super(root, 2);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                if (arguments0Value instanceof DynamicObject) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    if (RubyGuards.isRubyUnboundMethod(arguments0Value_)) {
                        return root.astUnboundMethod(arguments0Value_);
                    }
                }
                return getNext().executeDynamicObject_(frameValue, arguments0Value);
            }

            static BaseNode_ create(ASTNodeGen root) {
                return new AstUnboundMethodNode_(root);
            }
        }


        /**
         * Link for procs with index 3; it calls astProc and, like the other two, rechecks
         * instanceof before the guard.
         */
        @GeneratedBy(methodName = "astProc(DynamicObject)", value = TrufflePrimitiveNodes.ASTNode.class)
        private static final class AstProcNode_ extends BaseNode_ {

            AstProcNode_(ASTNodeGen root) {
                super(root, 3);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                if (arguments0Value instanceof DynamicObject) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    if (RubyGuards.isRubyProc(arguments0Value_)) {
                        return root.astProc(arguments0Value_);
                    }
                }
                return getNext().executeDynamicObject_(frameValue, arguments0Value);
            }

            static BaseNode_ create(ASTNodeGen root) {
                return new AstProcNode_(root);
            }
        }
    }
  }

  /**
   * Factory for a one-argument primitive that accepts any DynamicObject.
   */
  @GeneratedBy(TrufflePrimitiveNodes.ObjectTypeOfNode.class)
  public static final class ObjectTypeOfNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.ObjectTypeOfNode> {
    private static ObjectTypeOfNodeFactory objectTypeOfNodeFactoryInstance;

    private ObjectTypeOfNodeFactory() {
      // The single declared child only has to yield a DynamicObject.
      super(TrufflePrimitiveNodes.ObjectTypeOfNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.ObjectTypeOfNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.ObjectTypeOfNode> getInstance() {
      if (objectTypeOfNodeFactoryInstance == null) {
        objectTypeOfNodeFactoryInstance = new ObjectTypeOfNodeFactory();
      }
      return objectTypeOfNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.ObjectTypeOfNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new ObjectTypeOfNodeFactory.ObjectTypeOfNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.ObjectTypeOfNode.class)
    public static final class ObjectTypeOfNodeGen extends TrufflePrimitiveNodes.ObjectTypeOfNode {

        @Child private RubyNode arguments0_;

        @CompilationFinal private boolean seenUnsupported0;

        private ObjectTypeOfNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
            this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Only the type is checked: a DynamicObject goes to objectTypeOf with no further
            // guard, and anything else raises UnsupportedSpecializationException.
            DynamicObject arguments0Value_;
            try {
                arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(ex.getResult());
            }
            return objectTypeOf(arguments0Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
        /**
         * Creates this node's error, invalidating compiled code the first time.
         */
        private UnsupportedSpecializationException unsupported(Object arguments0Value) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
        }
    }
  }

  /**
   * Factory for a three-argument primitive that returns an int.
   */
  @GeneratedBy(TrufflePrimitiveNodes.SpawnProcessNode.class)
  public static final class SpawnProcessNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.SpawnProcessNode> {
    private static SpawnProcessNodeFactory spawnProcessNodeFactoryInstance;

    private SpawnProcessNodeFactory() {
      // Three children are declared: one string followed by two arrays.
      super(TrufflePrimitiveNodes.SpawnProcessNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.SpawnProcessNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.SpawnProcessNode> getInstance() {
      if (spawnProcessNodeFactoryInstance == null) {
        spawnProcessNodeFactoryInstance = new SpawnProcessNodeFactory();
      }
      return spawnProcessNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.SpawnProcessNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new SpawnProcessNodeFactory.SpawnProcessNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.SpawnProcessNode.class)
    public static final class SpawnProcessNodeGen extends TrufflePrimitiveNodes.SpawnProcessNode {

        @Child private RubyNode arguments0_;
        @Child private RubyNode arguments1_;
        @Child private RubyNode arguments2_;

        @CompilationFinal private boolean seenUnsupported0;

        private SpawnProcessNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
            this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            this.arguments1_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
            this.arguments2_ = ((arguments != null && 2 < arguments.length) ? arguments[2] : null);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Boxes the int from executeInteger.
            return executeInteger(frameValue);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            executeInteger(frameValue);
        }

        @Override
        public int executeInteger(VirtualFrame frameValue) {
            // Evaluates three DynamicObjects in order, still running later children after a miss
            // so the error carries every value. The first must be a Ruby string and the other two
            // Ruby arrays before spawn is called. Example: a string, an array and a hash are
            // rejected after all three are evaluated.
            DynamicObject arguments0Value_;
            try {
                arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object arguments1Value = arguments1_.execute(frameValue);
                Object arguments2Value = arguments2_.execute(frameValue);
                throw unsupported(ex.getResult(), arguments1Value, arguments2Value);
            }
            DynamicObject arguments1Value_;
            try {
                arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object arguments2Value = arguments2_.execute(frameValue);
                throw unsupported(arguments0Value_, ex.getResult(), arguments2Value);
            }
            DynamicObject arguments2Value_;
            try {
                arguments2Value_ = arguments2_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(arguments0Value_, arguments1Value_, ex.getResult());
            }
            if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyArray(arguments1Value_) && RubyGuards.isRubyArray(arguments2Value_)) {
                return spawn(arguments0Value_, arguments1Value_, arguments2Value_);
            }
            throw unsupported(arguments0Value_, arguments1Value_, arguments2Value_);
        }
        /**
         * Three-value error builder, with the arguments in order.
         */
        private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, new Object[] {arguments0Value, arguments1Value, arguments2Value});
        }
    }
  }

  /**
   * Factory for the primitive that returns the RubyContext object.
   */
  @GeneratedBy(TrufflePrimitiveNodes.ContextNode.class)
  public static final class ContextNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.ContextNode> {
    private static ContextNodeFactory contextNodeFactoryInstance;

    private ContextNodeFactory() {
      super(TrufflePrimitiveNodes.ContextNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.ContextNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.ContextNode> getInstance() {
      if (contextNodeFactoryInstance == null) {
        contextNodeFactoryInstance = new ContextNodeFactory();
      }
      return contextNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.ContextNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new ContextNodeFactory.ContextNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.ContextNode.class)
    public static final class ContextNodeGen extends TrufflePrimitiveNodes.ContextNode {

        private ContextNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeRubyContext_(frameValue);
        }

        /**
         * Typed helper that returns context(); execute and executeVoid both go through it.
         */
        public RubyContext executeRubyContext_(VirtualFrame frameValue) {
            return context();
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            executeRubyContext_(frameValue);
        }
    }
  }

  /**
   * Factory for the two-argument load primitive, whose second argument is either a boolean or
   * absent.
   */
  @GeneratedBy(TrufflePrimitiveNodes.LoadNode.class)
  public static final class LoadNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.LoadNode> {
    private static LoadNodeFactory loadNodeFactoryInstance;

    private LoadNodeFactory() {
      // Two children are declared: the string and the optional flag.
      super(TrufflePrimitiveNodes.LoadNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.LoadNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.LoadNode> getInstance() {
      if (loadNodeFactoryInstance == null) {
        loadNodeFactoryInstance = new LoadNodeFactory();
      }
      return loadNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.LoadNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new LoadNodeFactory.LoadNodeGen(context, sourceSection, arguments);
    }

    /**
     * Node with a chain of two load links: one for a Ruby string plus a Boolean, one for a Ruby
     * string plus NotProvided. The second child's type is profiled so that a boolean can be read
     * unboxed. Results are booleans.
     */
    @GeneratedBy(TrufflePrimitiveNodes.LoadNode.class)
    public static final class LoadNodeGen extends TrufflePrimitiveNodes.LoadNode implements SpecializedNode {

        @Child private RubyNode arguments0_;
        @Child private RubyNode arguments1_;
        /**
         * Second-argument profile: null before the first run, boolean.class while only Booleans
         * have been seen, and Object.class after that.
         */
        @CompilationFinal private Class<?> arguments1Type_;
        @Child private BaseNode_ specialization_;

        private LoadNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
            this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            this.arguments1_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
            specialization_ = UninitializedNode_.create(this);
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
        public boolean executeBoolean(VirtualFrame frameValue) {
            // Unboxed boolean entry, forwarded to the chain.
            return specialization_.executeBoolean(frameValue);
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        @Override
        public Node deepCopy() {
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(TrufflePrimitiveNodes.LoadNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {

            @CompilationFinal protected LoadNodeGen root;

            BaseNode_(LoadNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            @Override
            protected final void setRoot(Node root) {
                this.root = (LoadNodeGen) root;
            }

            @Override
            protected final Node[] getSuppliedChildren() {
                return new Node[]{root.arguments0_, root.arguments1_};
            }

            @Override
            public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                return executeBoolean_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
            }

            @SuppressWarnings("unused")
            public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

            public Object execute(VirtualFrame frameValue) {
                // Runs the first child generically and the second through the profile, then lets
                // this link decide.
                Object arguments0Value_ = root.arguments0_.execute(frameValue);
                Object arguments1Value_ = executeArguments1_(frameValue);
                return executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            public boolean executeBoolean(VirtualFrame frameValue) {
                // Casts the generic result to boolean, which unboxes the Boolean the chain
                // produced.
                return (boolean) execute(frameValue);
            }

            /**
             * Contains logic from {@link @Specialization} specializations to attach adjacent nodes.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                // Requires a Ruby string first. A Boolean second value then selects
                // load(DynamicObject, boolean), and a NotProvided one selects load(DynamicObject,
                // NotProvided); any other pairing gives null. Example: a string with true picks
                // the boolean link, and a string with NotProvided picks the other.
                if (arguments0Value instanceof DynamicObject) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    if (arguments1Value instanceof Boolean && RubyGuards.isRubyString(arguments0Value_)) {
                        return Load0Node_.create(root);
                    } else if (arguments1Value instanceof NotProvided && RubyGuards.isRubyString(arguments0Value_)) {
                        return Load1Node_.create(root);
                    }
                }
                return null;
            }

            /**
             * Contains logic from {@link @Specialization} specializations that should always delegate.
             */
            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }

            protected final BaseNode_ getNext() {
                return (BaseNode_) next;
            }

            protected final Object executeArguments1_(Frame frameValue) {
                // Same profile logic as the attach node's second argument, with boolean.class in
                // place of int.class. The first run records boolean.class for a Boolean; a later
                // non-boolean under that profile downgrades it to Object.class and returns the
                // produced value.
                Class<?> arguments1Type_ = root.arguments1Type_;
                try {
                                if (arguments1Type_ == boolean.class) {
                                    return root.arguments1_.executeBoolean((VirtualFrame) frameValue);
                                } else if (arguments1Type_ == null) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    Class<?> type = Object.class;
                                    try {
                                        Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                        if (value instanceof Boolean) {
                                            type = boolean.class;
                                        } else {
                                            type = Object.class;
                                        }
                                        return value;
                                    } finally {
                                        root.arguments1Type_ = type;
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
         * Start state and last link of the load chain.
         */
        @GeneratedBy(TrufflePrimitiveNodes.LoadNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(LoadNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                // Sends both values to uninitialized and casts its outcome to boolean.
                return (boolean) uninitialized(frameValue, arguments0Value, arguments1Value);
            }

            static BaseNode_ create(LoadNodeGen root) {
                return new UninitializedNode_(root);
            }
        }


        /**
         * Head link for a mixed chain; unlike the other delegating heads, it also overrides
         * executeBoolean.
         */
        @GeneratedBy(TrufflePrimitiveNodes.LoadNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(LoadNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Evaluates both children here, the second through the profile, and hands them to
                // the next link's decision, so the typed entry avoids the inherited execute and
                // its boxing.
                Object arguments0Value_ = root.arguments0_.execute(frameValue);
                Object arguments1Value_ = executeArguments1_(frameValue);
                return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
            }

            static BaseNode_ create(LoadNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }


        /**
         * Link for load with a boolean flag, index 1. Its typed path reads the second child with
         * executeBoolean directly.
         */
        @GeneratedBy(methodName = "load(DynamicObject, boolean)", value = TrufflePrimitiveNodes.LoadNode.class)
        private static final class Load0Node_ extends BaseNode_ {

            Load0Node_(LoadNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execution goes through the typed boolean path and boxes its result.
                return executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Reads the string as a DynamicObject, then asks the second child for a boolean
                // directly rather than through the profile. A miss on the first child still
                // evaluates the second through the profile, and any miss passes the produced
                // values to the next link. With both types right, a first object that is not a
                // string is also passed on.
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = executeArguments1_(frameValue);
                    return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                }
                boolean arguments1Value_;
                try {
                    arguments1Value_ = root.arguments1_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                }
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return root.load(arguments0Value_, arguments1Value_);
                }
                return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                // Decision on evaluated values: a Boolean and a string are required; otherwise the
                // next link tries.
                if (arguments0Value instanceof DynamicObject && arguments1Value instanceof Boolean) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    boolean arguments1Value_ = (boolean) arguments1Value;
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return root.load(arguments0Value_, arguments1Value_);
                    }
                }
                return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
            }

            static BaseNode_ create(LoadNodeGen root) {
                return new Load0Node_(root);
            }
        }


        /**
         * Link for load without a second argument, index 2; it expects the child to yield
         * NotProvided.
         */
        @GeneratedBy(methodName = "load(DynamicObject, NotProvided)", value = TrufflePrimitiveNodes.LoadNode.class)
        private static final class Load1Node_ extends BaseNode_ {

            Load1Node_(LoadNodeGen root) {
                super(root, 2);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Typed path that asks the second child through executeNotProvided, so any other
                // value, such as a Boolean, goes to later links. This link has no execute
                // override, so generic calls take the base path.
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = executeArguments1_(frameValue);
                    return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                }
                NotProvided arguments1Value_;
                try {
                    arguments1Value_ = root.arguments1_.executeNotProvided(frameValue);
                } catch (UnexpectedResultException ex) {
                    return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                }
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return root.load(arguments0Value_, arguments1Value_);
                }
                return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                // Generic form: requires a DynamicObject and a NotProvided instance, then the
                // string guard.
                if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return root.load(arguments0Value_, arguments1Value_);
                    }
                }
                return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
            }

            static BaseNode_ create(LoadNodeGen root) {
                return new Load1Node_(root);
            }
        }
    }
  }

  /**
   * Factory for a no-argument primitive that delegates to runJRubyRootNode.
   */
  @GeneratedBy(TrufflePrimitiveNodes.RunJRubyRootNode.class)
  public static final class RunJRubyRootNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.RunJRubyRootNode> {
    private static RunJRubyRootNodeFactory runJRubyRootNodeFactoryInstance;

    private RunJRubyRootNodeFactory() {
      super(TrufflePrimitiveNodes.RunJRubyRootNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.RunJRubyRootNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.RunJRubyRootNode> getInstance() {
      if (runJRubyRootNodeFactoryInstance == null) {
        runJRubyRootNodeFactoryInstance = new RunJRubyRootNodeFactory();
      }
      return runJRubyRootNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.RunJRubyRootNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new RunJRubyRootNodeFactory.RunJRubyRootNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.RunJRubyRootNode.class)
    public static final class RunJRubyRootNodeGen extends TrufflePrimitiveNodes.RunJRubyRootNode {

        private RunJRubyRootNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Returns runJRubyRootNode without evaluating any child.
            return runJRubyRootNode();
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for a no-argument primitive that delegates to createSimpleString.
   */
  @GeneratedBy(TrufflePrimitiveNodes.CreateSimpleStringNode.class)
  public static final class CreateSimpleStringNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.CreateSimpleStringNode> {
    private static CreateSimpleStringNodeFactory createSimpleStringNodeFactoryInstance;

    private CreateSimpleStringNodeFactory() {
      super(TrufflePrimitiveNodes.CreateSimpleStringNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
    }

    @Override
    public TrufflePrimitiveNodes.CreateSimpleStringNode createNode(Object... arguments) {
      if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.CreateSimpleStringNode> getInstance() {
      if (createSimpleStringNodeFactoryInstance == null) {
        createSimpleStringNodeFactoryInstance = new CreateSimpleStringNodeFactory();
      }
      return createSimpleStringNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.CreateSimpleStringNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
      return new CreateSimpleStringNodeFactory.CreateSimpleStringNodeGen(context, sourceSection, arguments);
    }

    @GeneratedBy(TrufflePrimitiveNodes.CreateSimpleStringNode.class)
    public static final class CreateSimpleStringNodeGen extends TrufflePrimitiveNodes.CreateSimpleStringNode {

        private CreateSimpleStringNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return createSimpleString();
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            // Runs createSimpleString even when the value is dropped.
            execute(frameValue);
        }
    }
  }

  /**
   * Factory for a no-argument int primitive that uses the two-value constructor signature.
   */
  @GeneratedBy(TrufflePrimitiveNodes.LogicalProcessorsNode.class)
  public static final class LogicalProcessorsNodeFactory extends NodeFactoryBase<TrufflePrimitiveNodes.LogicalProcessorsNode> {
    private static LogicalProcessorsNodeFactory logicalProcessorsNodeFactoryInstance;

    private LogicalProcessorsNodeFactory() {
      super(TrufflePrimitiveNodes.LogicalProcessorsNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class}});
    }

    @Override
    public TrufflePrimitiveNodes.LogicalProcessorsNode createNode(Object... arguments) {
      if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection)) {
        return create((RubyContext) arguments[0], (SourceSection) arguments[1]);
      }
      throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<TrufflePrimitiveNodes.LogicalProcessorsNode> getInstance() {
      if (logicalProcessorsNodeFactoryInstance == null) {
        logicalProcessorsNodeFactoryInstance = new LogicalProcessorsNodeFactory();
      }
      return logicalProcessorsNodeFactoryInstance;
    }

    public static TrufflePrimitiveNodes.LogicalProcessorsNode create(RubyContext context, SourceSection sourceSection) {
      return new LogicalProcessorsNodeFactory.LogicalProcessorsNodeGen(context, sourceSection);
    }

    @GeneratedBy(TrufflePrimitiveNodes.LogicalProcessorsNode.class)
    public static final class LogicalProcessorsNodeGen extends TrufflePrimitiveNodes.LogicalProcessorsNode {

        private LogicalProcessorsNodeGen(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Override
        public NodeCost getCost() {
             return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Boxes the logicalProcessors count from the int path.
            return executeInteger(frameValue);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            executeInteger(frameValue);
        }

        @Override
        public int executeInteger(VirtualFrame frameValue) {
            // Unboxed int result of logicalProcessors.
            return logicalProcessors();
        }
    }
  }

}

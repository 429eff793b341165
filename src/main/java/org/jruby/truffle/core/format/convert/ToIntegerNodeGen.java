/*
 * Converts a value to an integer result by choosing among overloads of `toInteger` according to
 * the runtime type of the value. Calls go through a chain of specialization nodes whose head is
 * held in `specialization`. The head starts as an uninitialized node. On its first call it asks
 * the Truffle DSL runtime to build a matching node through `createNext`, and that node then
 * handles later values of the same kind. Each node tests its own guard, calls the matching
 * `toInteger` overload on `root` when the guard passes, and otherwise hands the value to the next
 * node.
 */
package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.core.format.FormatGuards;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ToIntegerNode.class)
public final class ToIntegerNodeGen extends ToIntegerNode implements SpecializedNode {

  /**
   * Child that produces the input value when the node runs through `execute`; `executeToInteger`
   * skips it and takes the value from its caller.
   */
  @Child private FormatNode value;

  /**
   * Head of the specialization chain; the DSL runtime replaces it as nodes are added or merged, so
   * it must always be read from this field.
   */
  @Child private BaseNode specialization;

  private ToIntegerNodeGen(FormatNode value__) {
    this.value = value__;
    // The uninitialized node gets `this` as its root so that every node later built from it can
    // reach `value` and the `toInteger` overloads.
    this.specialization = UninitializedNode.create(this);
  }

  @Override
  public NodeCost getCost() {
    // Reports the cost of whatever chain is installed now, so the cost changes as specializations
    // are added.
    return specialization.getNodeCost();
  }

  @Override
  public Object executeToInteger(VirtualFrame frame, Object value) {
    // Takes a value the caller already holds and dispatches it straight into the chain without
    // evaluating the `value` child.
    return specialization.execute1(frame, value);
  }

  @Override
  public Object execute(VirtualFrame frame) {
    // Evaluates the `value` child first (see `execute0`) and then dispatches the result.
    return specialization.execute0(frame);
  }

  @Override
  public SpecializationNode getSpecializationNode() {
    return specialization;
  }


  @Override
  public Node deepCopy() {
    // After the tree is copied, `updateRoot` points the copied chain's `root` fields at the copy;
    // otherwise they would still call into the original node.
    return SpecializationNode.updateRoot(super.deepCopy());
  }

  public static ToIntegerNode create(FormatNode value) {
    return new ToIntegerNodeGen(value);
  }

  @GeneratedBy(ToIntegerNode.class)
  private abstract static class BaseNode extends SpecializationNode {

    /**
     * Marked compilation-final so compiled code may treat it as a constant; it only changes
     * through `setRoot`.
     */
    @CompilerDirectives.CompilationFinal protected ToIntegerNodeGen root;

    BaseNode(ToIntegerNodeGen root, int index) {
      super(index);
      this.root = root;
    }

    protected final void setRoot(Node root) {
      this.root = (ToIntegerNodeGen) root;
    }

    /**
     * Gives the DSL runtime the `value` child, which every node in the chain shares through
     * `root`.
     */
    protected final Node[] getSuppliedChildren() {
      return new Node[] {root.value};
    }

    /**
     * Entry the DSL runtime uses to run a node it has just created; it casts the frame and
     * delegates to `execute1`.
     */
    public final Object acceptAndExecute(Frame frame, Object value1) {
      return execute1((VirtualFrame)frame, value1);
    }

    public abstract Object execute1(VirtualFrame frameValue, Object value);

    public Object execute0(VirtualFrame frame) {
      // Reads the child through `root` rather than a local field, because chain nodes hold no
      // children of their own.
      Object value = this.root.value.execute(frame);
      return execute1(frame, value);
    }

    /**
     * Tests guards in a fixed order and returns the first match. For example, a value for which
     * `isImplicitInteger` is false but `isImplicitLong` is true gets a `ToInteger1Node`. A bignum
     * `DynamicObject` gets a `ToInteger2Node` even though it would also pass the generic guard,
     * because the bignum test comes first.
     */
    protected final SpecializationNode createNext(Frame frame, Object value) {
      if (RubyTypesGen.isImplicitInteger(value)) {
        return ToInteger0Node.create(root, (value));
      }
      if (RubyTypesGen.isImplicitLong(value)) {
        return ToInteger1Node.create(root, (value));
      }
      if (value instanceof DynamicObject) {
        DynamicObject valueIsRubyBignum = ((DynamicObject) value);
        if (FormatGuards.isRubyBignum(valueIsRubyBignum)) {
          return ToInteger2Node.create(root);
        }
      }
      if (RubyTypesGen.isImplicitDouble(value)) {
        return ToInteger3Node.create(root, (value));
      }
      // The generic case accepts only values that are not an integer, long or bignum, so it never
      // competes with the overloads above for those types.
      if (!FormatGuards.isInteger(value) && !FormatGuards.isLong(value) && !FormatGuards.isRubyBignum(value)) {
        return ToInteger4Node.create(root);
      }
      // No specialization accepts the value; the DSL runtime decides what happens next.
      return null;
    }

    protected final SpecializationNode createPolymorphic() {
      return PolymorphicNode.create(root);
    }

    protected final BaseNode getNext() {
      return (BaseNode) this.next;
    }

  }

  @GeneratedBy(ToIntegerNode.class)
  private static final class UninitializedNode extends BaseNode {

    UninitializedNode(ToIntegerNodeGen root) {
      // `Integer.MAX_VALUE` is the highest index any node here passes, above the 0 to 5 used by
      // the others.
      super(root, Integer.MAX_VALUE);
    }

    @Override
    public Object execute1(VirtualFrame frameValue, Object value) {
      // Hands the value to the runtime's `uninitialized`, which picks a node via `createNext`,
      // installs it and returns that node's result.
      return uninitialized(frameValue, value);
    }

    static BaseNode create(ToIntegerNodeGen root) {
      return new UninitializedNode(root);
    }

  }

  @GeneratedBy(ToIntegerNode.class)
  private static final class PolymorphicNode extends BaseNode {

    PolymorphicNode(ToIntegerNodeGen root) {
      // Index 0 is the lowest used here; this node only forwards to the nodes that follow it.
      super(root, 0);
    }

    @Override
    public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
      // Merges the new node into the existing chain first, then lets `polymorphicMerge` fold the
      // result into this polymorphic head.
      return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
    }

    @Override
    public Object execute1(VirtualFrame frameValue, Object value) {
      return this.getNext().execute1(frameValue, value);
    }

    static BaseNode create(ToIntegerNodeGen root) {
      return new PolymorphicNode(root);
    }

  }

  @GeneratedBy(methodName = "toInteger(int)", value = ToIntegerNode.class)
  private static final class ToInteger0Node extends BaseNode {

    /**
     * Concrete class of the value seen when this node was built. Only values of that same source
     * class pass this node's guard, so other implicitly convertible types fall through.
     */
    private final Class<?> valueImplicitType;

    ToInteger0Node(ToIntegerNodeGen root, Object value) {
      super(root, 1);
      this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(value);
    }

    @Override
    public boolean isSame(SpecializationNode node) {
      // Two nodes count as the same only if they also recorded the same source class, so one node
      // per source class may sit in the chain.
      return super.isSame(node) && this.valueImplicitType == ((ToInteger0Node)node).valueImplicitType;
    }

    @Override
    public Object execute1(VirtualFrame frameValue, Object value) {
      if (RubyTypesGen.isImplicitInteger(value, this.valueImplicitType)) {
        int value0 = RubyTypesGen.asImplicitInteger(value, this.valueImplicitType);
        // Passes the unboxed int to the `int` overload.
        return root.toInteger((value0));
      }
      // Guard failed; the next node (eventually the uninitialized one) handles the value.
      return this.getNext().execute1(frameValue, value);
    }

    static BaseNode create(ToIntegerNodeGen root, Object value) {
      return new ToInteger0Node(root, value);
    }

  }

  @GeneratedBy(methodName = "toInteger(long)", value = ToIntegerNode.class)
  private static final class ToInteger1Node extends BaseNode {

    private final Class<?> valueImplicitType;

    ToInteger1Node(ToIntegerNodeGen root, Object value) {
      super(root, 2);
      // Same scheme as `ToInteger0Node`, but the recorded class and the guard come from the
      // implicit-long rules.
      this.valueImplicitType = RubyTypesGen.getImplicitLongClass(value);
    }

    @Override
    public boolean isSame(SpecializationNode node) {
      return super.isSame(node) && this.valueImplicitType == ((ToInteger1Node)node).valueImplicitType;
    }

    @Override
    public Object execute1(VirtualFrame frameValue, Object value) {
      if (RubyTypesGen.isImplicitLong(value, this.valueImplicitType)) {
        long value0 = RubyTypesGen.asImplicitLong(value, this.valueImplicitType);
        return root.toInteger((value0));
      }
      return this.getNext().execute1(frameValue, value);
    }

    static BaseNode create(ToIntegerNodeGen root, Object value) {
      return new ToInteger1Node(root, value);
    }

  }

  @GeneratedBy(methodName = "toInteger(DynamicObject)", value = ToIntegerNode.class)
  private static final class ToInteger2Node extends BaseNode {

    ToInteger2Node(ToIntegerNodeGen root) {
      super(root, 3);
    }

    @Override
    public Object execute1(VirtualFrame frameValue, Object value) {
      if (value instanceof DynamicObject) {
        DynamicObject value0 = ((DynamicObject) value);
        // The instanceof check comes first because `isRubyBignum` is called here with a
        // `DynamicObject`.
        if (FormatGuards.isRubyBignum(value0)) {
          return root.toInteger((value0));
        }
      }
      return this.getNext().execute1(frameValue, value);
    }

    static BaseNode create(ToIntegerNodeGen root) {
      return new ToInteger2Node(root);
    }

  }

  @GeneratedBy(methodName = "toInteger(double)", value = ToIntegerNode.class)
  private static final class ToInteger3Node extends BaseNode {

    private final Class<?> valueImplicitType;

    ToInteger3Node(ToIntegerNodeGen root, Object value) {
      super(root, 4);
      // Records the double source class; the double overload then decides how the fractional value
      // becomes an integer.
      this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(value);
    }

    @Override
    public boolean isSame(SpecializationNode node) {
      return super.isSame(node) && this.valueImplicitType == ((ToInteger3Node)node).valueImplicitType;
    }

    @Override
    public Object execute1(VirtualFrame frameValue, Object value) {
      if (RubyTypesGen.isImplicitDouble(value, this.valueImplicitType)) {
        double value0 = RubyTypesGen.asImplicitDouble(value, this.valueImplicitType);
        return root.toInteger((value0));
      }
      return this.getNext().execute1(frameValue, value);
    }

    static BaseNode create(ToIntegerNodeGen root, Object value) {
      return new ToInteger3Node(root, value);
    }

  }

  @GeneratedBy(methodName = "toInteger(VirtualFrame, Object)", value = ToIntegerNode.class)
  private static final class ToInteger4Node extends BaseNode {

    ToInteger4Node(ToIntegerNodeGen root) {
      super(root, 5);
    }

    @Override
    public Object execute1(VirtualFrame frameValue, Object value) {
      // The same guard as in `createNext`, rechecked on every call so that int, long and bignum
      // values fall through to their own nodes.
      if (!FormatGuards.isInteger(value) && !FormatGuards.isLong(value) && !FormatGuards.isRubyBignum(value)) {
        // The generic overload receives the frame as well, unlike the typed overloads.
        return root.toInteger(frameValue, (value));
      }
      return this.getNext().execute1(frameValue, value);
    }

    static BaseNode create(ToIntegerNodeGen root) {
      return new ToInteger4Node(root);
    }

  }

}

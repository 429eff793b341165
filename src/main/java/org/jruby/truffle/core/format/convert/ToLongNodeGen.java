/*
 * Converts a value to a primitive `long` by choosing among `toLong` overloads according to the
 * runtime type of the value. It uses the same chain of specialization nodes as the integer
 * conversion: an uninitialized head builds a node through `createNext` on first use, and each node
 * either calls its overload on `root` or passes the value on. This version also has cases for
 * booleans and nil, and it returns `long` directly from `executeLong`. The constructor flag
 * `errorIfNeedsConversion` goes to the superclass; this code does not read it.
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

@GeneratedBy(ToLongNode.class)
public final class ToLongNodeGen extends ToLongNode implements SpecializedNode {

  /**
   * Child that produces the input for `execute`; `executeToLong` ignores it and uses the value its
   * caller passes.
   */
  @Child private FormatNode value;

  /**
   * Current head of the chain; it starts uninitialized and is replaced as specializations are
   * installed.
   */
  @Child private BaseNode specialization;

  private ToLongNodeGen(boolean errorIfNeedsConversion, FormatNode value__) {
    super(errorIfNeedsConversion);
    this.value = value__;
    // Passing `this` as root gives every node built later access to `value`, `isNil` and the
    // `toLong` overloads.
    this.specialization = UninitializedNode.create(this);
  }

  @Override
  public NodeCost getCost() {
    return specialization.getNodeCost();
  }

  @Override
  public long executeToLong(VirtualFrame frame, Object value) {
    // Returns a primitive `long`, so callers that already hold the value avoid boxing the result.
    return specialization.executeLong(frame, value);
  }

  @Override
  public Object execute(VirtualFrame frame) {
    // Boxes the `long` result as an `Object` for generic callers after evaluating the `value`
    // child.
    return specialization.execute(frame);
  }

  @Override
  public SpecializationNode getSpecializationNode() {
    return specialization;
  }


  @Override
  public Node deepCopy() {
    // Rebinds the `root` fields of the copied chain to the copy, so the copy does not call into
    // the original node.
    return SpecializationNode.updateRoot(super.deepCopy());
  }

  public static ToLongNode create(boolean errorIfNeedsConversion, FormatNode value) {
    return new ToLongNodeGen(errorIfNeedsConversion, value);
  }

  @GeneratedBy(ToLongNode.class)
  private abstract static class BaseNode extends SpecializationNode {

    /**
     * Compilation-final: compiled code may treat it as a constant, and it changes only through
     * `setRoot` after a copy.
     */
    @CompilerDirectives.CompilationFinal protected ToLongNodeGen root;

    BaseNode(ToLongNodeGen root, int index) {
      super(index);
      this.root = root;
    }

    protected final void setRoot(Node root) {
      this.root = (ToLongNodeGen) root;
    }

    protected final Node[] getSuppliedChildren() {
      // The single shared child that the DSL runtime sees for every node in the chain.
      return new Node[] {root.value};
    }

    public final Object acceptAndExecute(Frame frame, Object value1) {
      return executeLong((VirtualFrame)frame, value1);
    }

    public abstract long executeLong(VirtualFrame frameValue, Object value);

    public Object execute(VirtualFrame frame) {
      Object value = this.root.value.execute(frame);
      // Evaluates the child through `root`, then dispatches; the `long` result is boxed to match
      // the return type.
      return executeLong(frame, value);
    }

    /**
     * Guards are tested in order and the first match wins. A `Boolean` gets `ToLong0Node`. An int
     * or long gets the node that records its source class. A bignum `DynamicObject` gets
     * `ToLong3Node`, a nil value gets `ToLongNilNode`, and anything else gets the generic
     * `ToLong4Node`.
     */
    protected final SpecializationNode createNext(Frame frame, Object value) {
      if (value instanceof Boolean) {
        return ToLong0Node.create(root);
      }
      if (RubyTypesGen.isImplicitInteger(value)) {
        return ToLong1Node.create(root, (value));
      }
      if (RubyTypesGen.isImplicitLong(value)) {
        return ToLong2Node.create(root, (value));
      }
      if (value instanceof DynamicObject) {
        DynamicObject valueIsRubyBignum = ((DynamicObject) value);
        if (FormatGuards.isRubyBignum(valueIsRubyBignum)) {
          return ToLong3Node.create(root);
        }
      }
      // Nil is checked before the generic case, and the generic guard below also excludes nil, so
      // nil never reaches the generic overload.
      if (root.isNil((value))) {
        return ToLongNilNode.create(root);
      }
      // This guard also excludes `BigInteger` values, which no earlier case takes, so such a value
      // reaches the null return.
      if (!FormatGuards.isBoolean(value) && !FormatGuards.isInteger(value) && !FormatGuards.isLong(value) && !FormatGuards.isBigInteger(value) && !FormatGuards.isRubyBignum(value) && !root.isNil(value)) {
        return ToLong4Node.create(root);
      }
      // Nothing matched; the DSL runtime handles the missing specialization.
      return null;
    }

    protected final SpecializationNode createPolymorphic() {
      return PolymorphicNode.create(root);
    }

    protected final BaseNode getNext() {
      return (BaseNode) this.next;
    }

  }

  @GeneratedBy(ToLongNode.class)
  private static final class UninitializedNode extends BaseNode {

    UninitializedNode(ToLongNodeGen root) {
      // Uses the highest index here, above 0 for the polymorphic node and 1 to 6 for the
      // specializations.
      super(root, Integer.MAX_VALUE);
    }

    @Override
    public long executeLong(VirtualFrame frameValue, Object value) {
      // `uninitialized` returns an `Object`, so its result is cast to `long` to fit this method's
      // primitive return type.
      return (long) uninitialized(frameValue, value);
    }

    static BaseNode create(ToLongNodeGen root) {
      return new UninitializedNode(root);
    }

  }

  @GeneratedBy(ToLongNode.class)
  private static final class PolymorphicNode extends BaseNode {

    PolymorphicNode(ToLongNodeGen root) {
      super(root, 0);
    }

    @Override
    public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
      // Lets the superclass merge `newNode` into the chain, then folds the result into this
      // polymorphic head.
      return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
    }

    @Override
    public long executeLong(VirtualFrame frameValue, Object value) {
      // Only forwards; the nodes after this one do the type checks.
      return this.getNext().executeLong(frameValue, value);
    }

    static BaseNode create(ToLongNodeGen root) {
      return new PolymorphicNode(root);
    }

  }

  @GeneratedBy(methodName = "toLong(boolean)", value = ToLongNode.class)
  private static final class ToLong0Node extends BaseNode {

    ToLong0Node(ToLongNodeGen root) {
      super(root, 1);
    }

    @Override
    public long executeLong(VirtualFrame frameValue, Object value) {
      // Only a boxed `Boolean` passes; it is unboxed for the `boolean` overload.
      if (value instanceof Boolean) {
        boolean value0 = (boolean) value;
        return root.toLong((value0));
      }
      return this.getNext().executeLong(frameValue, value);
    }

    static BaseNode create(ToLongNodeGen root) {
      return new ToLong0Node(root);
    }

  }

  @GeneratedBy(methodName = "toLong(int)", value = ToLongNode.class)
  private static final class ToLong1Node extends BaseNode {

    private final Class<?> valueImplicitType;

    ToLong1Node(ToLongNodeGen root, Object value) {
      super(root, 2);
      // Keeps the source class seen at specialization time, so only values of that class take this
      // path.
      this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(value);
    }

    @Override
    public boolean isSame(SpecializationNode node) {
      // Nodes for different source classes are kept apart rather than merged as duplicates.
      return super.isSame(node) && this.valueImplicitType == ((ToLong1Node)node).valueImplicitType;
    }

    @Override
    public long executeLong(VirtualFrame frameValue, Object value) {
      if (RubyTypesGen.isImplicitInteger(value, this.valueImplicitType)) {
        int value0 = RubyTypesGen.asImplicitInteger(value, this.valueImplicitType);
        return root.toLong((value0));
      }
      return this.getNext().executeLong(frameValue, value);
    }

    static BaseNode create(ToLongNodeGen root, Object value) {
      return new ToLong1Node(root, value);
    }

  }

  @GeneratedBy(methodName = "toLong(long)", value = ToLongNode.class)
  private static final class ToLong2Node extends BaseNode {

    private final Class<?> valueImplicitType;

    ToLong2Node(ToLongNodeGen root, Object value) {
      super(root, 3);
      // Same scheme as `ToLong1Node`, with the class and guard taken from the implicit-long rules.
      this.valueImplicitType = RubyTypesGen.getImplicitLongClass(value);
    }

    @Override
    public boolean isSame(SpecializationNode node) {
      return super.isSame(node) && this.valueImplicitType == ((ToLong2Node)node).valueImplicitType;
    }

    @Override
    public long executeLong(VirtualFrame frameValue, Object value) {
      if (RubyTypesGen.isImplicitLong(value, this.valueImplicitType)) {
        long value0 = RubyTypesGen.asImplicitLong(value, this.valueImplicitType);
        return root.toLong((value0));
      }
      return this.getNext().executeLong(frameValue, value);
    }

    static BaseNode create(ToLongNodeGen root, Object value) {
      return new ToLong2Node(root, value);
    }

  }

  @GeneratedBy(methodName = "toLong(DynamicObject)", value = ToLongNode.class)
  private static final class ToLong3Node extends BaseNode {

    ToLong3Node(ToLongNodeGen root) {
      super(root, 4);
    }

    @Override
    public long executeLong(VirtualFrame frameValue, Object value) {
      // Checks `DynamicObject` first, since `isRubyBignum` is called here with that type.
      if (value instanceof DynamicObject) {
        DynamicObject value0 = ((DynamicObject) value);
        if (FormatGuards.isRubyBignum(value0)) {
          return root.toLong((value0));
        }
      }
      return this.getNext().executeLong(frameValue, value);
    }

    static BaseNode create(ToLongNodeGen root) {
      return new ToLong3Node(root);
    }

  }

  @GeneratedBy(methodName = "toLongNil(Object)", value = ToLongNode.class)
  private static final class ToLongNilNode extends BaseNode {

    ToLongNilNode(ToLongNodeGen root) {
      super(root, 5);
    }

    @Override
    public long executeLong(VirtualFrame frameValue, Object value) {
      // Uses the root's `isNil` test, the same test `createNext` used to pick this node.
      if (root.isNil((value))) {
        // Delegates to `toLongNil` on the root to produce the value used for nil.
        return root.toLongNil((value));
      }
      return this.getNext().executeLong(frameValue, value);
    }

    static BaseNode create(ToLongNodeGen root) {
      return new ToLongNilNode(root);
    }

  }

  @GeneratedBy(methodName = "toLong(VirtualFrame, Object)", value = ToLongNode.class)
  private static final class ToLong4Node extends BaseNode {

    ToLong4Node(ToLongNodeGen root) {
      super(root, 6);
    }

    @Override
    public long executeLong(VirtualFrame frameValue, Object value) {
      // Rechecks the full exclusion list on each call, so a boolean, int, long, `BigInteger`,
      // bignum or nil value falls through to the next node.
      if (!FormatGuards.isBoolean(value) && !FormatGuards.isInteger(value) && !FormatGuards.isLong(value) && !FormatGuards.isBigInteger(value) && !FormatGuards.isRubyBignum(value) && !root.isNil(value)) {
        // Only the generic overload also receives the frame.
        return root.toLong(frameValue, (value));
      }
      return this.getNext().executeLong(frameValue, value);
    }

    static BaseNode create(ToLongNodeGen root) {
      return new ToLong4Node(root);
    }

  }

}

/*
 * Writes a value produced by a child node through one of three doWrite overloads. The overload is
 * chosen from the value's runtime type: Integer, Long, or a DynamicObject that
 * PackGuards.isRubyBignum accepts. Each execute evaluates the child once and hands the result to
 * the head of a chain of specialization nodes held in the specialization field. The chain starts
 * as a lone UninitializedNode. The first value of a new type makes createNext build a matching
 * node, which joins the chain, so later values of that type go straight to doWrite. Once a second
 * type has been seen, a PolymorphicNode heads the chain and forwards values to the type nodes in
 * turn.
 */
package org.jruby.truffle.pack.nodes.write;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.pack.nodes.PackGuards;
import org.jruby.truffle.pack.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(WriteBERNode.class)
public final class WriteBERNodeGen
    extends WriteBERNode
    implements
        SpecializedNode
{

  /**
   * The child that produces the value to write; BaseNode.execute runs it exactly once per call.
   */
  @Child
  private PackNode valueNode;

  /**
   * Head of the specialization chain; it starts as an UninitializedNode and is replaced as new
   * value types arrive.
   */
  @Child
  private WriteBERNodeGen.BaseNode specialization;

  private WriteBERNodeGen(RubyContext context, PackNode value) {
    super(context);
    this.valueNode = value;
    this.specialization = WriteBERNodeGen.UninitializedNode.create(this);
  }

  @Override
  public NodeCost getCost() {
    return this.specialization.getNodeCost();
  }

  @Override
  public Object execute(VirtualFrame frameValue) {
    return this.specialization.execute(frameValue);
  }

  @Override
  public SpecializationNode getSpecializationNode() {
    return this.specialization;
  }

  @Override
  public Node deepCopy() {
    return SpecializationNode.updateRoot(super.deepCopy());
  }

  /**
   * Shared base of every chain node; root gives each node access to the value child and to the
   * doWrite overloads.
   */
  @GeneratedBy(WriteBERNode.class)
  private abstract static class BaseNode
      extends SpecializationNode
  {

    protected final WriteBERNodeGen root;

    BaseNode(WriteBERNodeGen root, int index) {
      super(index);
      this.root = root;
    }

    @Override
    protected final Node[] getSuppliedChildren() {
      return new Node[] {
          root.valueNode, 
      };
    }

    @Override
    public final Object acceptAndExecute(Frame frame, Object value) {
      return executeSpecialized((VirtualFrame) frame, value);
    }

    public abstract Object executeSpecialized(VirtualFrame frameValue,
        Object valueValue);

    /**
     * Only the chain head is entered this way: it evaluates the child and then dispatches on the
     * result.
     */
    public Object execute(VirtualFrame frameValue) {
      Object valueValue_ = root.valueNode.execute(frameValue);
      return executeSpecialized(frameValue, valueValue_);
    }

    protected final SpecializationNode createNext(Frame frameValue,
        Object valueValue) {
      if (valueValue instanceof Integer) {
        return WriteBERNodeGen.WriteIntegerNode.create(root);
      }

      if (valueValue instanceof Long) {
        return WriteBERNodeGen.WriteLongNode.create(root);
      }

      if (valueValue instanceof DynamicObject) {
        final DynamicObject bignum = ((DynamicObject) valueValue);
        if (PackGuards.isRubyBignum(bignum)) {
          return WriteBERNodeGen.WriteBignumNode.create(root);
        }
      }

      return null;
    }

    protected final SpecializationNode createPolymorphic() {
      return WriteBERNodeGen.PolymorphicNode.create(root);
    }

    /**
     * The following node in the chain; type nodes hand it any value they reject, ending at the
     * UninitializedNode.
     */
    protected final WriteBERNodeGen.BaseNode getNext() {
      return ((WriteBERNodeGen.BaseNode) next);
    }

  }
  @GeneratedBy(WriteBERNode.class)
  private static final class UninitializedNode
      extends WriteBERNodeGen.BaseNode
  {

    /**
     * Integer.MAX_VALUE as the index keeps this node last in the chain, behind every type node.
     */
    UninitializedNode(WriteBERNodeGen root) {
      super(root, Integer.MAX_VALUE);
    }

    @Override
    public Object executeSpecialized(VirtualFrame frameValue,
        Object valueValue) {
      return this.uninitialized(frameValue, valueValue);
    }

    static WriteBERNodeGen.BaseNode create(WriteBERNodeGen root) {
      return new WriteBERNodeGen.UninitializedNode(root);
    }

  }
  @GeneratedBy(WriteBERNode.class)
  private static final class PolymorphicNode
      extends WriteBERNodeGen.BaseNode
  {

    PolymorphicNode(WriteBERNodeGen root) {
      super(root, 0);
    }

    @Override
    public SpecializationNode merge(SpecializationNode newNode,
        Frame frameValue, Object valueValue) {
      return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
    }

    @Override
    public Object executeSpecialized(VirtualFrame frameValue,
        Object valueValue) {
      return this.getNext().executeSpecialized(frameValue, valueValue);
    }

    static WriteBERNodeGen.BaseNode create(WriteBERNodeGen root) {
      return new WriteBERNodeGen.PolymorphicNode(root);
    }

  }
  @GeneratedBy(methodName = "doWrite(VirtualFrame, int)", value = WriteBERNode.class)
  private static final class WriteIntegerNode
      extends WriteBERNodeGen.BaseNode
  {

    WriteIntegerNode(WriteBERNodeGen root) {
      super(root, 1);
    }

    @Override
    public Object executeSpecialized(VirtualFrame frameValue,
        Object valueValue) {
      // Unboxes the Integer for doWrite(VirtualFrame, int); any other value, such as a Long
      // arriving after ints, falls through to the next node.
      if (valueValue instanceof Integer) {
        int valueValue_ = (int) ((int) valueValue);
        return root.doWrite(frameValue, valueValue_);
      }

      return this.getNext().executeSpecialized(frameValue, valueValue);
    }

    static WriteBERNodeGen.BaseNode create(WriteBERNodeGen root) {
      return new WriteBERNodeGen.WriteIntegerNode(root);
    }

  }
  @GeneratedBy(methodName = "doWrite(VirtualFrame, long)", value = WriteBERNode.class)
  private static final class WriteLongNode
      extends WriteBERNodeGen.BaseNode
  {

    WriteLongNode(WriteBERNodeGen root) {
      super(root, 2);
    }

    @Override
    public Object executeSpecialized(VirtualFrame frameValue,
        Object valueValue) {
      // Unboxes the Long for doWrite(VirtualFrame, long); anything else goes down the chain.
      if (valueValue instanceof Long) {
        long valueValue_ = (long) ((long) valueValue);
        return root.doWrite(frameValue, valueValue_);
      }

      return this.getNext().executeSpecialized(frameValue, valueValue);
    }

    static WriteBERNodeGen.BaseNode create(WriteBERNodeGen root) {
      return new WriteBERNodeGen.WriteLongNode(root);
    }

  }
  @GeneratedBy(methodName = "doWrite(VirtualFrame, DynamicObject)", value = WriteBERNode.class)
  private static final class WriteBignumNode
      extends WriteBERNodeGen.BaseNode
  {

    WriteBignumNode(WriteBERNodeGen root) {
      super(root, 3);
    }

    @Override
    public Object executeSpecialized(VirtualFrame frameValue,
        Object valueValue) {
      // Repeats both tests that createNext used, so a DynamicObject that is not a bignum is passed
      // down the chain rather than written.
      if (valueValue instanceof DynamicObject) {
        DynamicObject valueValue_ = (DynamicObject) valueValue;
        if (PackGuards.isRubyBignum(valueValue_)) {
          return root.doWrite(frameValue, valueValue_);
        }
      }

      return this.getNext().executeSpecialized(frameValue, valueValue);
    }

    static WriteBERNodeGen.BaseNode create(WriteBERNodeGen root) {
      return new WriteBERNodeGen.WriteBignumNode(root);
    }

  }
  /**
   * Builds the node around its value child; the chain starts uninitialized.
   */
  public static WriteBERNode create(RubyContext context, PackNode value) {
    return new WriteBERNodeGen(context, value);
  }

}

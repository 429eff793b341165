/*
 * Writes a value produced by a child node through one of two write methods, chosen by the value's
 * runtime type. A Long goes to write(long) and a ByteList to write(VirtualFrame, ByteList). Each
 * execute evaluates the child once and passes the result to a specialization chain headed by the
 * specialization field. The chain begins with an UninitializedNode; for a type not yet seen, it
 * asks createNext for a matching node and adds it, and after a second type a PolymorphicNode heads
 * the chain. The length and ignoreStar arguments go unchanged to the superclass constructor.
 */
package org.jruby.truffle.pack.nodes.write;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.pack.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.util.ByteList;

@GeneratedBy(WriteBase64StringNode.class)
public final class WriteBase64StringNodeGen
    extends WriteBase64StringNode
    implements
        SpecializedNode
{

  /**
   * The child that produces the value to encode; it runs once per execute, inside
   * BaseNode.execute.
   */
  @Child
  private PackNode valueNode;

  /**
   * Head of the specialization chain; it starts as an UninitializedNode and is replaced as new
   * types are seen.
   */
  @Child
  private WriteBase64StringNodeGen.BaseNode specialization;

  private WriteBase64StringNodeGen(RubyContext context, int length,
      boolean ignoreStar, PackNode value) {
    super(context, length, ignoreStar);
    this.valueNode = value;
    this.specialization = WriteBase64StringNodeGen.UninitializedNode.create(this);
  }

  @Override
  public NodeCost getCost() {
    // Mirrors the current chain head, so the cost rises as more value types are handled.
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
    // updateRoot points the copied chain's final root references at the copy instead of at this
    // node.
    return SpecializationNode.updateRoot(super.deepCopy());
  }

  /**
   * Shared base of the chain nodes; root lets each reach the value child and the write methods.
   */
  @GeneratedBy(WriteBase64StringNode.class)
  private abstract static class BaseNode
      extends SpecializationNode
  {

    protected final WriteBase64StringNodeGen root;

    BaseNode(WriteBase64StringNodeGen root, int index) {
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

    public Object execute(VirtualFrame frameValue) {
      // Only the chain head is entered here: it evaluates the child, then dispatches.
      Object valueValue_ = root.valueNode.execute(frameValue);
      return executeSpecialized(frameValue, valueValue_);
    }

    protected final SpecializationNode createNext(Frame frameValue,
        Object valueValue) {
      if (valueValue instanceof Long) {
        return WriteBase64StringNodeGen.WriteLongNode.create(root);
      }

      if (valueValue instanceof ByteList) {
        return WriteBase64StringNodeGen.WriteByteListNode.create(root);
      }

      return null;
    }

    protected final SpecializationNode createPolymorphic() {
      return WriteBase64StringNodeGen.PolymorphicNode.create(root);
    }

    /**
     * The next node in the chain, which receives values this node rejects; the UninitializedNode
     * sits at the end.
     */
    protected final WriteBase64StringNodeGen.BaseNode getNext() {
      return ((WriteBase64StringNodeGen.BaseNode) next);
    }

  }
  @GeneratedBy(WriteBase64StringNode.class)
  private static final class UninitializedNode
      extends WriteBase64StringNodeGen.BaseNode
  {

    UninitializedNode(WriteBase64StringNodeGen root) {
      // Integer.MAX_VALUE as the index keeps this node behind every type node.
      super(root, Integer.MAX_VALUE);
    }

    @Override
    public Object executeSpecialized(VirtualFrame frameValue,
        Object valueValue) {
      // Reached only after every earlier node rejected the value; uninitialized builds a node via
      // createNext and runs it.
      return this.uninitialized(frameValue, valueValue);
    }

    static WriteBase64StringNodeGen.BaseNode create(
        WriteBase64StringNodeGen root) {
      return new WriteBase64StringNodeGen.UninitializedNode(root);
    }

  }
  @GeneratedBy(WriteBase64StringNode.class)
  private static final class PolymorphicNode
      extends WriteBase64StringNodeGen.BaseNode
  {

    PolymorphicNode(WriteBase64StringNodeGen root) {
      super(root, 0);
    }

    @Override
    public SpecializationNode merge(SpecializationNode newNode,
        Frame frameValue, Object valueValue) {
      // Adds a new node to the chain while this node stays at its head.
      return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
    }

    @Override
    public Object executeSpecialized(VirtualFrame frameValue,
        Object valueValue) {
      // Makes no test itself; the type nodes after it check the value in turn.
      return this.getNext().executeSpecialized(frameValue, valueValue);
    }

    static WriteBase64StringNodeGen.BaseNode create(
        WriteBase64StringNodeGen root) {
      return new WriteBase64StringNodeGen.PolymorphicNode(root);
    }

  }
  @GeneratedBy(methodName = "write(long)", value = WriteBase64StringNode.class)
  private static final class WriteLongNode
      extends WriteBase64StringNodeGen.BaseNode
  {

    WriteLongNode(WriteBase64StringNodeGen root) {
      super(root, 1);
    }

    @Override
    public Object executeSpecialized(VirtualFrame frameValue,
        Object valueValue) {
      // Only a boxed Long matches; an Integer is not widened and goes on down the chain. The
      // write(long) call takes no frame.
      if (valueValue instanceof Long) {
        long valueValue_ = (long) ((long) valueValue);
        return root.write(valueValue_);
      }

      return this.getNext().executeSpecialized(frameValue, valueValue);
    }

    static WriteBase64StringNodeGen.BaseNode create(
        WriteBase64StringNodeGen root) {
      return new WriteBase64StringNodeGen.WriteLongNode(root);
    }

  }
  @GeneratedBy(methodName = "write(VirtualFrame, ByteList)", value = WriteBase64StringNode.class)
  private static final class WriteByteListNode
      extends WriteBase64StringNodeGen.BaseNode
  {

    WriteByteListNode(WriteBase64StringNodeGen root) {
      super(root, 2);
    }

    @Override
    public Object executeSpecialized(VirtualFrame frameValue,
        Object valueValue) {
      // A ByteList goes to the frame-taking write; any other value is passed to the next node.
      if (valueValue instanceof ByteList) {
        ByteList valueValue_ = (ByteList) valueValue;
        return root.write(frameValue, valueValue_);
      }

      return this.getNext().executeSpecialized(frameValue, valueValue);
    }

    static WriteBase64StringNodeGen.BaseNode create(
        WriteBase64StringNodeGen root) {
      return new WriteBase64StringNodeGen.WriteByteListNode(root);
    }

  }
  /**
   * Builds the node with its settings and value child; the chain starts uninitialized.
   */
  public static WriteBase64StringNode create(RubyContext context, int length,
      boolean ignoreStar, PackNode value) {
    return new WriteBase64StringNodeGen(context, length, ignoreStar, value);
  }

}

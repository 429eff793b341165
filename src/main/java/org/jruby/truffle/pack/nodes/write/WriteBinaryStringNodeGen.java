/*
 * Writes a value produced by a child node through one of two write methods, chosen by the value at
 * run time. A value for which isNil holds goes to write(VirtualFrame, Object), and a ByteList goes
 * to write(VirtualFrame, ByteList). Each execute evaluates the child once and sends the result
 * into a specialization chain headed by the specialization field. The chain starts with an
 * UninitializedNode, grows by one node per newly seen case, and gains a PolymorphicNode at its
 * head once both cases occur. The six settings passed to the constructor go unchanged to the
 * superclass.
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

@GeneratedBy(WriteBinaryStringNode.class)
public final class WriteBinaryStringNodeGen
    extends WriteBinaryStringNode
    implements
        SpecializedNode
{

  /**
   * The child that produces the string or nil to write; BaseNode.execute runs it once per call.
   */
  @Child
  private PackNode valueNode;

  /**
   * Head of the specialization chain, initially an UninitializedNode.
   */
  @Child
  private WriteBinaryStringNodeGen.BaseNode specialization;

  private WriteBinaryStringNodeGen(RubyContext context, boolean pad,
      boolean padOnNil, int width, byte padding, boolean takeAll,
      boolean appendNull, PackNode value) {
    super(context, pad, padOnNil, width, padding, takeAll, appendNull);
    this.valueNode = value;
    this.specialization = WriteBinaryStringNodeGen.UninitializedNode.create(this);
  }

  @Override
  public NodeCost getCost() {
    // Follows the current chain head, so the cost changes as the nil and ByteList cases are added.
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
    // updateRoot repoints the copied chain's final root references at the copy.
    return SpecializationNode.updateRoot(super.deepCopy());
  }

  /**
   * Shared base of the chain nodes; root gives each access to isNil, the write methods and the
   * value child.
   */
  @GeneratedBy(WriteBinaryStringNode.class)
  private abstract static class BaseNode
      extends SpecializationNode
  {

    protected final WriteBinaryStringNodeGen root;

    BaseNode(WriteBinaryStringNodeGen root, int index) {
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
      if (root.isNil(valueValue)) {
        return WriteBinaryStringNodeGen.WriteNilNode.create(root);
      }

      if (valueValue instanceof ByteList) {
        return WriteBinaryStringNodeGen.WriteByteListNode.create(root);
      }

      return null;
    }

    protected final SpecializationNode createPolymorphic() {
      return WriteBinaryStringNodeGen.PolymorphicNode.create(root);
    }

    /**
     * The next node in the chain, which receives values this node rejects, ending at the
     * UninitializedNode.
     */
    protected final WriteBinaryStringNodeGen.BaseNode getNext() {
      return ((WriteBinaryStringNodeGen.BaseNode) next);
    }

  }
  @GeneratedBy(WriteBinaryStringNode.class)
  private static final class UninitializedNode
      extends WriteBinaryStringNodeGen.BaseNode
  {

    UninitializedNode(WriteBinaryStringNodeGen root) {
      // Integer.MAX_VALUE as the index keeps this node last in the chain.
      super(root, Integer.MAX_VALUE);
    }

    @Override
    public Object executeSpecialized(VirtualFrame frameValue,
        Object valueValue) {
      // Reached only when every earlier node rejected the value; uninitialized asks createNext for
      // a node and runs it.
      return this.uninitialized(frameValue, valueValue);
    }

    static WriteBinaryStringNodeGen.BaseNode create(
        WriteBinaryStringNodeGen root) {
      return new WriteBinaryStringNodeGen.UninitializedNode(root);
    }

  }
  @GeneratedBy(WriteBinaryStringNode.class)
  private static final class PolymorphicNode
      extends WriteBinaryStringNodeGen.BaseNode
  {

    PolymorphicNode(WriteBinaryStringNodeGen root) {
      super(root, 0);
    }

    @Override
    public SpecializationNode merge(SpecializationNode newNode,
        Frame frameValue, Object valueValue) {
      // Merges a new node into the chain while keeping this node first.
      return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
    }

    @Override
    public Object executeSpecialized(VirtualFrame frameValue,
        Object valueValue) {
      // Makes no test of its own; the nodes after it check for nil or ByteList.
      return this.getNext().executeSpecialized(frameValue, valueValue);
    }

    static WriteBinaryStringNodeGen.BaseNode create(
        WriteBinaryStringNodeGen root) {
      return new WriteBinaryStringNodeGen.PolymorphicNode(root);
    }

  }
  @GeneratedBy(methodName = "write(VirtualFrame, Object)", value = WriteBinaryStringNode.class)
  private static final class WriteNilNode
      extends WriteBinaryStringNodeGen.BaseNode
  {

    WriteNilNode(WriteBinaryStringNodeGen root) {
      super(root, 1);
    }

    @Override
    public Object executeSpecialized(VirtualFrame frameValue,
        Object valueValue) {
      // Repeats the isNil test from createNext and passes the value as a plain Object; non-nil
      // values continue down the chain.
      if (root.isNil(valueValue)) {
        return root.write(frameValue, valueValue);
      }

      return this.getNext().executeSpecialized(frameValue, valueValue);
    }

    static WriteBinaryStringNodeGen.BaseNode create(
        WriteBinaryStringNodeGen root) {
      return new WriteBinaryStringNodeGen.WriteNilNode(root);
    }

  }
  @GeneratedBy(methodName = "write(VirtualFrame, ByteList)", value = WriteBinaryStringNode.class)
  private static final class WriteByteListNode
      extends WriteBinaryStringNodeGen.BaseNode
  {

    WriteByteListNode(WriteBinaryStringNodeGen root) {
      super(root, 2);
    }

    @Override
    public Object executeSpecialized(VirtualFrame frameValue,
        Object valueValue) {
      // Casts to ByteList for the frame-taking write; other values go to the next node.
      if (valueValue instanceof ByteList) {
        ByteList valueValue_ = (ByteList) valueValue;
        return root.write(frameValue, valueValue_);
      }

      return this.getNext().executeSpecialized(frameValue, valueValue);
    }

    static WriteBinaryStringNodeGen.BaseNode create(
        WriteBinaryStringNodeGen root) {
      return new WriteBinaryStringNodeGen.WriteByteListNode(root);
    }

  }
  /**
   * Builds the node with its padding and width settings and its value child; the chain starts
   * uninitialized.
   */
  public static WriteBinaryStringNode create(RubyContext context, boolean pad,
      boolean padOnNil, int width, byte padding, boolean takeAll,
      boolean appendNull, PackNode value) {
    return new WriteBinaryStringNodeGen(context, pad, padOnNil, width, padding, takeAll, appendNull, value);
  }

}

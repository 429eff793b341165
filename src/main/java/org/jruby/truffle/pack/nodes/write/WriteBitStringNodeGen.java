/*
 * Evaluates a child node, requires the result to be a ByteList, and passes it with the frame to
 * write. The endianness, star and length arguments go to the superclass constructor. There is a
 * single path with no specialization chain, so getCost always reports MONOMORPHIC.
 */
package org.jruby.truffle.pack.nodes.write;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.pack.nodes.PackNode;
import org.jruby.truffle.pack.runtime.Endianness;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.util.ByteList;

@GeneratedBy(WriteBitStringNode.class)
public final class WriteBitStringNodeGen
    extends WriteBitStringNode
{

  @Child
  private PackNode valueNode;

  private WriteBitStringNodeGen(RubyContext context, Endianness endianness,
      boolean star, int length, PackNode value) {
    super(context, endianness, star, length);
    this.valueNode = value;
  }

  @Override
  public NodeCost getCost() {
    return NodeCost.MONOMORPHIC;
  }

  @Override
  public Object execute(VirtualFrame frameValue) {
    ByteList valueValue_;
    try {
      // A result that is not a ByteList makes expectByteList throw; the catch converts that into
      // an UnsupportedSpecializationException naming this node, the child and the rejected value.
      valueValue_ = expectByteList(valueNode.execute(frameValue));
    } catch (UnexpectedResultException ex) {
      throw unsupported(ex.getResult());
    }
    return write(frameValue, valueValue_);
  }

  protected UnsupportedSpecializationException unsupported(Object valueValue) {
    return new UnsupportedSpecializationException(this, new Node[] {this.valueNode}, valueValue);
  }

  /**
   * Returns the value cast to ByteList, or throws an UnexpectedResultException carrying the value;
   * an Integer 7, for example, becomes the exception's result.
   */
  private static ByteList expectByteList(Object valueValue) throws UnexpectedResultException {
    if (valueValue instanceof ByteList) {
      return (ByteList) valueValue;
    } else {
      throw new UnexpectedResultException(valueValue);
    }
  }

  public static WriteBitStringNode create(RubyContext context,
      Endianness endianness, boolean star, int length, PackNode value) {
    return new WriteBitStringNodeGen(context, endianness, star, length, value);
  }

}

/*
 * Evaluates a child node, requires a ByteList result, and passes it with the frame to write. The
 * endianness and length arguments go unchanged to the superclass constructor. There is a single
 * path with no specialization chain, so getCost always reports MONOMORPHIC.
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

@GeneratedBy(WriteHexStringNode.class)
public final class WriteHexStringNodeGen
    extends WriteHexStringNode
{

  @Child
  private PackNode valueNode;

  private WriteHexStringNodeGen(RubyContext context, Endianness endianness,
      int length, PackNode value) {
    super(context, endianness, length);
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
      // If the child yields something other than a ByteList, expectByteList throws, and the catch
      // rethrows it as an UnsupportedSpecializationException naming this node, its child and the
      // value.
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
   * Passes a ByteList through unchanged; null or any other type becomes an
   * UnexpectedResultException holding that value.
   */
  private static ByteList expectByteList(Object valueValue) throws UnexpectedResultException {
    if (valueValue instanceof ByteList) {
      return (ByteList) valueValue;
    } else {
      throw new UnexpectedResultException(valueValue);
    }
  }

  public static WriteHexStringNode create(RubyContext context,
      Endianness endianness, int length, PackNode value) {
    return new WriteHexStringNodeGen(context, endianness, length, value);
  }

}

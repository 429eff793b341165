/*
 * Evaluates a child node, insists that the result is a ByteList, and passes it with the frame to
 * the inherited write. With only this one path, getCost always reports MONOMORPHIC.
 */
package org.jruby.truffle.pack.nodes.write;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.pack.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.util.ByteList;

@GeneratedBy(WriteBytesNode.class)
public final class WriteBytesNodeGen
    extends WriteBytesNode
{

  @Child
  private PackNode valueNode;

  private WriteBytesNodeGen(RubyContext context, PackNode value) {
    super(context);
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
      // Any other result type is turned into an UnsupportedSpecializationException that carries
      // this node, its child and the offending value.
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
   * Casts a ByteList through; anything else, including null, fails the instanceof test and throws.
   */
  private static ByteList expectByteList(Object valueValue) throws UnexpectedResultException {
    if (valueValue instanceof ByteList) {
      return (ByteList) valueValue;
    } else {
      throw new UnexpectedResultException(valueValue);
    }
  }

  public static WriteBytesNode create(RubyContext context, PackNode value) {
    return new WriteBytesNodeGen(context, value);
  }

}

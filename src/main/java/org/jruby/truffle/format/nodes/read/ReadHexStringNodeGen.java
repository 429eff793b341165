/*
 * Evaluates the value child, requires a byte[] result and hands it, with the frame, to read; the
 * byte order, star flag and length fixed at construction go to the base class. Any other result
 * type raises an UnsupportedSpecializationException. The first time that happens, compiled code is
 * invalidated as well.
 */
package org.jruby.truffle.format.nodes.read;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.nio.ByteOrder;

import org.jruby.truffle.format.nodes.SourceNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ReadHexStringNode.class)
public final class ReadHexStringNodeGen extends ReadHexStringNode {

  @Child private SourceNode value_;

  /**
   * Compilation-final flag recording that an unsupported value has been seen. Once it is true,
   * later failures build the exception without invalidating again.
   */
  @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

  private ReadHexStringNodeGen(RubyContext context, ByteOrder byteOrder, boolean star, int length,
      SourceNode value) {
    super(context, byteOrder, star, length);
    this.value_ = value;
  }

  @Override
  public NodeCost getCost() {
    return NodeCost.MONOMORPHIC;
  }

  @Override
  public Object execute(VirtualFrame frameValue) {
    byte[] valueValue_;
    try {
      // The byte[] check is the only guard. When it fails, UnexpectedResultException carries the
      // actual value out to unsupported.
      valueValue_ = expectByteArray(value_.execute(frameValue));
    } catch (UnexpectedResultException ex) {
      throw unsupported(ex.getResult());
    }
    return this.read(frameValue, valueValue_);
  }

  private UnsupportedSpecializationException unsupported(Object valueValue) {
    if (!seenUnsupported0) {
      CompilerDirectives.transferToInterpreterAndInvalidate();
      seenUnsupported0 = true;
    }
    return new UnsupportedSpecializationException(this, new Node[] {value_}, valueValue);
  }

  /**
   * Casts when the value is a byte[]; otherwise it throws with the value so the caller can report
   * it.
   */
  private static byte[] expectByteArray(Object value) throws UnexpectedResultException {
    if (value instanceof byte[]) {
      return (byte[]) value;
    }
    throw new UnexpectedResultException(value);
  }

  public static ReadHexStringNode create(RubyContext context, ByteOrder byteOrder, boolean star,
      int length, SourceNode value) {
    return new ReadHexStringNodeGen(context, byteOrder, star, length, value);
  }
}

/*
 * Evaluates the source child, which must produce an Object[], and passes that array to read; the
 * key given at construction is handed to the base class. There is one fixed path, so the node
 * always reports itself as monomorphic. Any other result type ends the call with an
 * UnsupportedSpecializationException.
 */
package org.jruby.truffle.format.nodes.read;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.format.nodes.SourceNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ReadHashValueNode.class)
public final class ReadHashValueNodeGen extends ReadHashValueNode {

  @Child private SourceNode source_;

  /**
   * Set on the first unsupported value, so the transfer to the interpreter and the invalidation of
   * compiled code happen only once.
   */
  @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

  private ReadHashValueNodeGen(RubyContext context, Object key, SourceNode source) {
    super(context, key);
    this.source_ = source;
  }

  @Override
  public NodeCost getCost() {
    return NodeCost.MONOMORPHIC;
  }

  @Override
  public Object execute(VirtualFrame frameValue) {
    Object[] sourceValue_;
    try {
      // A non-array result is wrapped by expectObjectArray in an exception that carries the value,
      // and that value becomes the reported operand.
      sourceValue_ = expectObjectArray(source_.execute(frameValue));
    } catch (UnexpectedResultException ex) {
      throw unsupported(ex.getResult());
    }
    return this.read(sourceValue_);
  }

  private UnsupportedSpecializationException unsupported(Object sourceValue) {
    if (!seenUnsupported0) {
      CompilerDirectives.transferToInterpreterAndInvalidate();
      seenUnsupported0 = true;
    }
    // The exception names source_ as the failing child, together with the value it returned.
    return new UnsupportedSpecializationException(this, new Node[] {source_}, sourceValue);
  }

  private static Object[] expectObjectArray(Object value) throws UnexpectedResultException {
    if (value instanceof Object[]) {
      return (Object[]) value;
    }
    throw new UnexpectedResultException(value);
  }

  public static ReadHashValueNode create(RubyContext context, Object key, SourceNode source) {
    return new ReadHashValueNodeGen(context, key, source);
  }
}

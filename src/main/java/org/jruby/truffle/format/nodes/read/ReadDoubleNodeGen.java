/*
 * Reads a double for a format node by first evaluating the source child and then dispatching its
 * value to the read overload that matches its runtime type: a value passing the isNull guard, an
 * int[], a long[], a double[] or an Object[]. Dispatch runs through a chain of links held in
 * specialization_. Each link tests its own guard and calls the matching read on root, or passes
 * the value to the next link. The chain starts as one uninitialized link, which picks and installs
 * a new link when it is reached, so a type seen once is handled directly afterwards.
 */
package org.jruby.truffle.format.nodes.read;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.format.nodes.PackGuards;
import org.jruby.truffle.format.nodes.SourceNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ReadDoubleNode.class)
public final class ReadDoubleNodeGen extends ReadDoubleNode implements SpecializedNode {

  /**
   * Child that produces the value to read from; it is evaluated once per execute, before any guard
   * is tested.
   */
  @Child private SourceNode source_;
  /**
   * Head of the specialization chain. Every execute enters through it, and its node cost is
   * reported as the cost of this whole node.
   */
  @Child private BaseNode_ specialization_;

  private ReadDoubleNodeGen(RubyContext context, SourceNode source) {
    super(context);
    this.source_ = source;
    // Starting with only the uninitialized link means the first execution chooses the
    // specialization from the value actually seen.
    this.specialization_ = UninitializedNode_.create(this);
  }

  @Override
  public NodeCost getCost() {
    return specialization_.getNodeCost();
  }

  @Override
  public Object execute(VirtualFrame frameValue) {
    return specialization_.execute(frameValue);
  }

  @Override
  public SpecializationNode getSpecializationNode() {
    return specialization_;
  }

  @Override
  public Node deepCopy() {
    // Rebinds the root field of the links in the copied chain to the copy, so they call read on
    // the copy and not on the node it was copied from.
    return SpecializationNode.updateRoot(super.deepCopy());
  }

  public static ReadDoubleNode create(RubyContext context, SourceNode source) {
    return new ReadDoubleNodeGen(context, source);
  }

  @GeneratedBy(ReadDoubleNode.class)
  private abstract static class BaseNode_ extends SpecializationNode {

    /**
     * Node whose read overloads every link calls. It is compilation-final so compiled code treats
     * it as a constant, and it is changed only through setRoot.
     */
    @CompilerDirectives.CompilationFinal protected ReadDoubleNodeGen root;

    BaseNode_(ReadDoubleNodeGen root, int index) {
      super(index);
      this.root = root;
    }

    protected final void setRoot(Node root) {
      this.root = (ReadDoubleNodeGen) root;
    }

    @Override
    protected final Node[] getSuppliedChildren() {
      // The source child is the single operand the chain receives, matching the one sourceValue
      // argument each link takes.
      return new Node[] {root.source_};
    }

    @Override
    public final Object acceptAndExecute(Frame frameValue, Object sourceValue) {
      // A value arriving as a plain Object takes the double-returning path, and the result is
      // boxed on the way out.
      return executeDouble_((VirtualFrame) frameValue, sourceValue);
    }

    public abstract double executeDouble_(VirtualFrame frameValue_, Object sourceValue_);

    public Object execute(VirtualFrame frameValue) {
      // The source is evaluated here once, so every link in the chain tests the same value instead
      // of evaluating it again.
      final Object sourceValue_ = root.source_.execute(frameValue);
      return this.executeDouble_(frameValue, sourceValue_);
    }

    /**
     * Picks a link for a value no installed link accepted, testing in a fixed order: the isNull
     * guard, then int[], long[], double[] and Object[]. A long[] fails the first two tests and
     * yields a Read2Node_. A value that fails all five tests gets null, because no read overload
     * accepts it.
     */
    protected final SpecializationNode createNext(Frame frameValue, Object sourceValue) {
      if (PackGuards.isNull(sourceValue)) {
        return Read0Node_.create(root);
      }
      if (sourceValue instanceof int[]) {
        return Read1Node_.create(root);
      }
      if (sourceValue instanceof long[]) {
        return Read2Node_.create(root);
      }
      if (sourceValue instanceof double[]) {
        return Read3Node_.create(root);
      }
      if (sourceValue instanceof Object[]) {
        return Read4Node_.create(root);
      }
      return null;
    }

    protected final SpecializationNode createPolymorphic() {
      return PolymorphicNode_.create(root);
    }

    protected final BaseNode_ getNext() {
      return (BaseNode_) next;
    }

  }

  @GeneratedBy(ReadDoubleNode.class)
  private static final class UninitializedNode_ extends BaseNode_ {

    UninitializedNode_(ReadDoubleNodeGen root) {
      // Gets the largest index, which ranks it after every specialized link.
      super(root, Integer.MAX_VALUE);
    }

    @Override
    public double executeDouble_(VirtualFrame frameValue, Object sourceValue) {
      // Reaching this link means no installed guard matched. The Object result is unboxed here, so
      // the read chosen for this value must produce a Double.
      return (double) uninitialized(frameValue, sourceValue);
    }

    static BaseNode_ create(ReadDoubleNodeGen root) {
      return new UninitializedNode_(root);
    }
  }

  @GeneratedBy(ReadDoubleNode.class)
  private static final class PolymorphicNode_ extends BaseNode_ {

    PolymorphicNode_(ReadDoubleNodeGen root) {
      // Index 0 ranks this link ahead of the specialized ones, so once installed it heads the
      // chain and forwards each value to the links behind it.
      super(root, 0);
    }

    @Override
    public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,
        Object sourceValue) {
      // Lets the inherited merge run first, then folds its outcome into the polymorphic chain
      // rather than replacing this head.
      return polymorphicMerge(newNode, super.merge(newNode, frameValue, sourceValue));
    }

    @Override
    public double executeDouble_(VirtualFrame frameValue, Object sourceValue) {
      return (double) getNext().executeDouble_(frameValue, sourceValue);
    }

    static BaseNode_ create(ReadDoubleNodeGen root) {
      return new PolymorphicNode_(root);
    }
  }

  @GeneratedBy(methodName = "read(VirtualFrame, Object)", value = ReadDoubleNode.class)
  private static final class Read0Node_ extends BaseNode_ {

    Read0Node_(ReadDoubleNodeGen root) {
      super(root, 1);
    }

    @Override
    public double executeDouble_(VirtualFrame frameValue, Object sourceValue) {
      // The guard is tested again on every call because any value can reach this link; a mismatch
      // falls through to the next link.
      if (PackGuards.isNull(sourceValue)) {
        return (double) root.read(frameValue, (Object) sourceValue);
      }
      return (double) getNext().executeDouble_(frameValue, sourceValue);
    }

    static BaseNode_ create(ReadDoubleNodeGen root) {
      return new Read0Node_(root);
    }
  }

  @GeneratedBy(methodName = "read(VirtualFrame, int[])", value = ReadDoubleNode.class)
  private static final class Read1Node_ extends BaseNode_ {

    Read1Node_(ReadDoubleNodeGen root) {
      super(root, 2);
    }

    @Override
    public double executeDouble_(VirtualFrame frameValue, Object sourceValue) {
      if (sourceValue instanceof int[]) {
        int[] sourceValue_ = (int[]) sourceValue;
        return (double) root.read(frameValue, (int[]) sourceValue_);
      }
      // Not an int[]: the later links, ending at the uninitialized one, get a chance to handle it.
      return (double) getNext().executeDouble_(frameValue, sourceValue);
    }

    static BaseNode_ create(ReadDoubleNodeGen root) {
      return new Read1Node_(root);
    }
  }

  @GeneratedBy(methodName = "read(VirtualFrame, long[])", value = ReadDoubleNode.class)
  private static final class Read2Node_ extends BaseNode_ {

    Read2Node_(ReadDoubleNodeGen root) {
      super(root, 3);
    }

    @Override
    public double executeDouble_(VirtualFrame frameValue, Object sourceValue) {
      if (sourceValue instanceof long[]) {
        long[] sourceValue_ = (long[]) sourceValue;
        return (double) root.read(frameValue, (long[]) sourceValue_);
      }
      return (double) getNext().executeDouble_(frameValue, sourceValue);
    }

    static BaseNode_ create(ReadDoubleNodeGen root) {
      return new Read2Node_(root);
    }
  }

  @GeneratedBy(methodName = "read(VirtualFrame, double[])", value = ReadDoubleNode.class)
  private static final class Read3Node_ extends BaseNode_ {

    Read3Node_(ReadDoubleNodeGen root) {
      super(root, 4);
    }

    @Override
    public double executeDouble_(VirtualFrame frameValue, Object sourceValue) {
      if (sourceValue instanceof double[]) {
        double[] sourceValue_ = (double[]) sourceValue;
        return (double) root.read(frameValue, (double[]) sourceValue_);
      }
      return (double) getNext().executeDouble_(frameValue, sourceValue);
    }

    static BaseNode_ create(ReadDoubleNodeGen root) {
      return new Read3Node_(root);
    }
  }

  @GeneratedBy(methodName = "read(VirtualFrame, Object[])", value = ReadDoubleNode.class)
  private static final class Read4Node_ extends BaseNode_ {

    Read4Node_(ReadDoubleNodeGen root) {
      super(root, 5);
    }

    @Override
    public double executeDouble_(VirtualFrame frameValue, Object sourceValue) {
      // Object[] is the last type tested. int[], long[] and double[] are primitive arrays, so none
      // of them also passes this check.
      if (sourceValue instanceof Object[]) {
        Object[] sourceValue_ = (Object[]) sourceValue;
        return (double) root.read(frameValue, (Object[]) sourceValue_);
      }
      return (double) getNext().executeDouble_(frameValue, sourceValue);
    }

    static BaseNode_ create(ReadDoubleNodeGen root) {
      return new Read4Node_(root);
    }
  }
}

/*
 * Reads a value for a format node by choosing the read overload from the runtime type of what the
 * source child returns: a value passing the isNull guard, an int[], a long[], a double[] or an
 * Object[]. Unlike the double reader, results stay as Object and are never unboxed. Dispatch walks
 * a chain of links held in specialization_. Each link tests its own guard and either calls read on
 * root or hands the value to the next link. The uninitialized tail installs a new link for a type
 * not yet seen.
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

@GeneratedBy(ReadIntegerNode.class)
public final class ReadIntegerNodeGen extends ReadIntegerNode implements SpecializedNode {

  /**
   * Produces the value whose type decides the read overload; it is evaluated once per execute.
   */
  @Child private SourceNode source_;
  /**
   * Entry to the dispatch chain; the node cost reported for this node is taken from it.
   */
  @Child private BaseNode_ specialization_;

  private ReadIntegerNodeGen(RubyContext context, SourceNode source) {
    super(context);
    this.source_ = source;
    // The chain begins with just the uninitialized link, so the first call installs a link for
    // whatever type it actually sees.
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
    // The links in the copied chain are rebound so their root is the copy, keeping reads on the
    // node that holds them.
    return SpecializationNode.updateRoot(super.deepCopy());
  }

  public static ReadIntegerNode create(RubyContext context, SourceNode source) {
    return new ReadIntegerNodeGen(context, source);
  }

  @GeneratedBy(ReadIntegerNode.class)
  private abstract static class BaseNode_ extends SpecializationNode {

    /**
     * The owning node, whose read overloads the links call. It is compilation-final and reassigned
     * only through setRoot.
     */
    @CompilerDirectives.CompilationFinal protected ReadIntegerNodeGen root;

    BaseNode_(ReadIntegerNodeGen root, int index) {
      super(index);
      this.root = root;
    }

    protected final void setRoot(Node root) {
      this.root = (ReadIntegerNodeGen) root;
    }

    @Override
    protected final Node[] getSuppliedChildren() {
      // Reports source_ as the single child feeding the links' sourceValue argument.
      return new Node[] {root.source_};
    }

    @Override
    public final Object acceptAndExecute(Frame frameValue, Object sourceValue) {
      return execute_((VirtualFrame) frameValue, sourceValue);
    }

    public abstract Object execute_(VirtualFrame frameValue_, Object sourceValue_);

    public Object execute(VirtualFrame frameValue) {
      // Evaluating the source once here keeps every link in the chain testing the same value.
      final Object sourceValue_ = root.source_.execute(frameValue);
      return this.execute_(frameValue, sourceValue_);
    }

    /**
     * Guards are tried in order: isNull, int[], long[], double[], Object[]. For a double[], the
     * first three tests fail and a Read3Node_ is returned. A value matching none of them yields
     * null, because no read overload exists for it.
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

  @GeneratedBy(ReadIntegerNode.class)
  private static final class UninitializedNode_ extends BaseNode_ {

    UninitializedNode_(ReadIntegerNodeGen root) {
      // The maximum index ranks this link after all specialized ones.
      super(root, Integer.MAX_VALUE);
    }

    @Override
    public Object execute_(VirtualFrame frameValue, Object sourceValue) {
      // Reached only when every installed guard has failed; the result of the read it selects is
      // returned as the Object it already is.
      return uninitialized(frameValue, sourceValue);
    }

    static BaseNode_ create(ReadIntegerNodeGen root) {
      return new UninitializedNode_(root);
    }
  }

  @GeneratedBy(ReadIntegerNode.class)
  private static final class PolymorphicNode_ extends BaseNode_ {

    PolymorphicNode_(ReadIntegerNodeGen root) {
      // Index 0 places this link ahead of the specialized ones, so when it is installed it heads
      // the chain.
      super(root, 0);
    }

    @Override
    public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,
        Object sourceValue) {
      // Runs the inherited merge and then folds the result into the polymorphic chain rather than
      // swapping out this head.
      return polymorphicMerge(newNode, super.merge(newNode, frameValue, sourceValue));
    }

    @Override
    public Object execute_(VirtualFrame frameValue, Object sourceValue) {
      // Holds no guard of its own; each value goes straight to the first link behind it.
      return getNext().execute_(frameValue, sourceValue);
    }

    static BaseNode_ create(ReadIntegerNodeGen root) {
      return new PolymorphicNode_(root);
    }
  }

  @GeneratedBy(methodName = "read(VirtualFrame, Object)", value = ReadIntegerNode.class)
  private static final class Read0Node_ extends BaseNode_ {

    Read0Node_(ReadIntegerNodeGen root) {
      super(root, 1);
    }

    @Override
    public Object execute_(VirtualFrame frameValue, Object sourceValue) {
      // Rechecked on each call, since any value can arrive here; a mismatch passes on to the next
      // link.
      if (PackGuards.isNull(sourceValue)) {
        return root.read(frameValue, (Object) sourceValue);
      }
      return getNext().execute_(frameValue, sourceValue);
    }

    static BaseNode_ create(ReadIntegerNodeGen root) {
      return new Read0Node_(root);
    }
  }

  @GeneratedBy(methodName = "read(VirtualFrame, int[])", value = ReadIntegerNode.class)
  private static final class Read1Node_ extends BaseNode_ {

    Read1Node_(ReadIntegerNodeGen root) {
      super(root, 2);
    }

    @Override
    public Object execute_(VirtualFrame frameValue, Object sourceValue) {
      if (sourceValue instanceof int[]) {
        int[] sourceValue_ = (int[]) sourceValue;
        return root.read(frameValue, (int[]) sourceValue_);
      }
      // Not an int[], so the value continues down the chain toward the uninitialized tail.
      return getNext().execute_(frameValue, sourceValue);
    }

    static BaseNode_ create(ReadIntegerNodeGen root) {
      return new Read1Node_(root);
    }
  }

  @GeneratedBy(methodName = "read(VirtualFrame, long[])", value = ReadIntegerNode.class)
  private static final class Read2Node_ extends BaseNode_ {

    Read2Node_(ReadIntegerNodeGen root) {
      super(root, 3);
    }

    @Override
    public Object execute_(VirtualFrame frameValue, Object sourceValue) {
      if (sourceValue instanceof long[]) {
        long[] sourceValue_ = (long[]) sourceValue;
        return root.read(frameValue, (long[]) sourceValue_);
      }
      return getNext().execute_(frameValue, sourceValue);
    }

    static BaseNode_ create(ReadIntegerNodeGen root) {
      return new Read2Node_(root);
    }
  }

  @GeneratedBy(methodName = "read(VirtualFrame, double[])", value = ReadIntegerNode.class)
  private static final class Read3Node_ extends BaseNode_ {

    Read3Node_(ReadIntegerNodeGen root) {
      super(root, 4);
    }

    @Override
    public Object execute_(VirtualFrame frameValue, Object sourceValue) {
      if (sourceValue instanceof double[]) {
        double[] sourceValue_ = (double[]) sourceValue;
        return root.read(frameValue, (double[]) sourceValue_);
      }
      return getNext().execute_(frameValue, sourceValue);
    }

    static BaseNode_ create(ReadIntegerNodeGen root) {
      return new Read3Node_(root);
    }
  }

  @GeneratedBy(methodName = "read(VirtualFrame, Object[])", value = ReadIntegerNode.class)
  private static final class Read4Node_ extends BaseNode_ {

    Read4Node_(ReadIntegerNodeGen root) {
      super(root, 5);
    }

    @Override
    public Object execute_(VirtualFrame frameValue, Object sourceValue) {
      // The final array test. Primitive arrays such as int[] never pass it, so this link only
      // takes reference arrays.
      if (sourceValue instanceof Object[]) {
        Object[] sourceValue_ = (Object[]) sourceValue;
        return root.read(frameValue, (Object[]) sourceValue_);
      }
      return getNext().execute_(frameValue, sourceValue);
    }

    static BaseNode_ create(ReadIntegerNodeGen root) {
      return new Read4Node_(root);
    }
  }
}

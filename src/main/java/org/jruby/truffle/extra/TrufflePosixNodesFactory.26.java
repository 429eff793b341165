package org.jruby.truffle.extra;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.GetAddrInfoNode.class)
    public static final class GetAddrInfoNodeFactory implements NodeFactory<TrufflePosixNodes.GetAddrInfoNode> {

        private GetAddrInfoNodeFactory() {
        }

        @Override
        public TrufflePosixNodes.GetAddrInfoNode createNode(Object... arguments) {
            // The only accepted signature is a single RubyNode[] or null. A null array is allowed
            // through; the constructor turns it into four null children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<TrufflePosixNodes.GetAddrInfoNode> getNodeClass() {
            return TrufflePosixNodes.GetAddrInfoNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public List getExecutionSignature() {
            // Four RubyNode children: the node always takes exactly four evaluated arguments.
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class});
        }

        private static GetAddrInfoNodeFactory getAddrInfoNodeFactoryInstance;

        public static NodeFactory<TrufflePosixNodes.GetAddrInfoNode> getInstance() {
            // Lazy singleton without synchronization. Concurrent first calls may each build an
            // instance, but the factory keeps no state, so either instance is equivalent.
            if (getAddrInfoNodeFactoryInstance == null) {
                getAddrInfoNodeFactoryInstance = new GetAddrInfoNodeFactory();
            }
            return getAddrInfoNodeFactoryInstance;
        }

        public static TrufflePosixNodes.GetAddrInfoNode create(RubyNode[] arguments) {
            return new GetAddrInfoNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetAddrInfoNode.class)
        public static final class GetAddrInfoNodeGen extends TrufflePosixNodes.GetAddrInfoNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            /**
             * Head of the specialization chain. It starts as the uninitialized node and is
             * replaced as the node specializes. All execute methods delegate to it.
             */
            @Child private BaseNode_ specialization_;

            private GetAddrInfoNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the remaining children null. Executing the node
                // then fails as soon as a missing child is reached, so callers must supply four
                // nodes.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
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
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain still refers to the old root. updateRoot rewires
                // it to the copy; without that, the copy would read the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(methodName = "getaddrinfoNil(DynamicObject, DynamicObject, DynamicObject, DynamicObject)", value = TrufflePosixNodes.GetAddrInfoNode.class)
            @SuppressWarnings("javadoc")
            private static final class GetaddrinfoNilNode_ extends BaseNode_ {

                GetaddrinfoNilNode_(GetAddrInfoNodeGen root) {
                    // The depth numbers 1 to 3 follow the order used in createNext.
                    super(root, 1);
                }

                @SuppressWarnings("unused")
                @Override
                public int executeInt(VirtualFrame frame) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // The first child did not produce a DynamicObject. The remaining children
                        // still run, in their original order, so their side effects happen exactly
                        // once. The boxed result from the exception then goes down the chain in
                        // the generic form.
                        Object arguments1Value = root.arguments1_.execute(frame);
                        Object arguments2Value = root.arguments2_.execute(frame);
                        Object arguments3Value = root.arguments3_.execute(frame);
                        return getNext().executeInt_(frame, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frame);
                        Object arguments3Value = root.arguments3_.execute(frame);
                        return getNext().executeInt_(frame, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = root.arguments3_.execute(frame);
                        return getNext().executeInt_(frame, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    DynamicObject arguments3Value_;
                    try {
                        arguments3Value_ = root.arguments3_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frame, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    // Fast path: fire getaddrinfoNil only when the first argument is nil and the
                    // second is a Ruby string. The third and fourth must already have executed as
                    // DynamicObject, but nothing else is checked on them. If the guard fails, the
                    // values already computed are passed down the chain instead of being evaluated
                    // again.
                    if (root.isNil(arguments0Value_) && org.jruby.truffle.language.RubyGuards.isRubyString(arguments1Value_)) {
                        return root.getaddrinfoNil(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return getNext().executeInt_(frame, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @SuppressWarnings("unused")
                @Override
                public int executeInt_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Generic entry used when values arrive as Object, either from an earlier link
                    // or after a type failure. Any value that is not a DynamicObject skips this
                    // specialization and moves on to the next one.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject) && (arguments3Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (root.isNil(arguments0Value_) && org.jruby.truffle.language.RubyGuards.isRubyString(arguments1Value_)) {
                            return root.getaddrinfoNil(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().executeInt_(frame, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(GetAddrInfoNodeGen root) {
                    return new GetaddrinfoNilNode_(root);
                }
            }

            @GeneratedBy(methodName = "getaddrinfoString(DynamicObject, DynamicObject, DynamicObject, DynamicObject)", value = TrufflePosixNodes.GetAddrInfoNode.class)
            @SuppressWarnings("javadoc")
            private static final class GetaddrinfoStringNode_ extends BaseNode_ {

                GetaddrinfoStringNode_(GetAddrInfoNodeGen root) {
                    super(root, 2);
                }

                @SuppressWarnings("unused")
                @Override
                public int executeInt(VirtualFrame frame) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frame);
                        Object arguments2Value = root.arguments2_.execute(frame);
                        Object arguments3Value = root.arguments3_.execute(frame);
                        return getNext().executeInt_(frame, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frame);
                        Object arguments3Value = root.arguments3_.execute(frame);
                        return getNext().executeInt_(frame, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = root.arguments3_.execute(frame);
                        return getNext().executeInt_(frame, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    DynamicObject arguments3Value_;
                    try {
                        arguments3Value_ = root.arguments3_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frame, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    // This guard requires that arguments 2 and 3 are pointers, which the nil
                    // specialization does not check. The two guards overlap when argument 0 is a
                    // string that also passes isNil. In that case the nil specialization wins,
                    // because createNext tries it first.
                    if (org.jruby.truffle.language.RubyGuards.isRubyString(arguments0Value_) && org.jruby.truffle.language.RubyGuards.isRubyString(arguments1Value_) && org.jruby.truffle.language.RubyGuards.isRubyPointer(arguments2Value_) && org.jruby.truffle.language.RubyGuards.isRubyPointer(arguments3Value_)) {
                        return root.getaddrinfoString(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return getNext().executeInt_(frame, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @SuppressWarnings("unused")
                @Override
                public int executeInt_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject) && (arguments3Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (org.jruby.truffle.language.RubyGuards.isRubyString(arguments0Value_) && org.jruby.truffle.language.RubyGuards.isRubyString(arguments1Value_) && org.jruby.truffle.language.RubyGuards.isRubyPointer(arguments2Value_) && org.jruby.truffle.language.RubyGuards.isRubyPointer(arguments3Value_)) {
                            return root.getaddrinfoString(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().executeInt_(frame, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(GetAddrInfoNodeGen root) {
                    return new GetaddrinfoStringNode_(root);
                }
            }

            @GeneratedBy(methodName = "getaddrinfo(DynamicObject, DynamicObject, DynamicObject, DynamicObject)", value = TrufflePosixNodes.GetAddrInfoNode.class)
            @SuppressWarnings("javadoc")
            private static final class GetaddrinfoNode_ extends BaseNode_ {

                GetaddrinfoNode_(GetAddrInfoNodeGen root) {
                    super(root, 3);
                }

                @SuppressWarnings("unused")
                @Override
                public int executeInt(VirtualFrame frame) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frame);
                        Object arguments2Value = root.arguments2_.execute(frame);
                        Object arguments3Value = root.arguments3_.execute(frame);
                        return getNext().executeInt_(frame, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frame);
                        Object arguments3Value = root.arguments3_.execute(frame);
                        return getNext().executeInt_(frame, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = root.arguments3_.execute(frame);
                        return getNext().executeInt_(frame, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    DynamicObject arguments3Value_;
                    try {
                        arguments3Value_ = root.arguments3_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frame, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    // Matches a string host with a nil second argument and two pointers. It is the
                    // only specialization of the three that accepts nil in the second position.
                    if (org.jruby.truffle.language.RubyGuards.isRubyString(arguments0Value_) && root.isNil(arguments1Value_) && org.jruby.truffle.language.RubyGuards.isRubyPointer(arguments2Value_) && org.jruby.truffle.language.RubyGuards.isRubyPointer(arguments3Value_)) {
                        return root.getaddrinfo(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return getNext().executeInt_(frame, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @SuppressWarnings("unused")
                @Override
                public int executeInt_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject) && (arguments3Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (org.jruby.truffle.language.RubyGuards.isRubyString(arguments0Value_) && root.isNil(arguments1Value_) && org.jruby.truffle.language.RubyGuards.isRubyPointer(arguments2Value_) && org.jruby.truffle.language.RubyGuards.isRubyPointer(arguments3Value_)) {
                            return root.getaddrinfo(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().executeInt_(frame, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(GetAddrInfoNodeGen root) {
                    return new GetaddrinfoNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.GetAddrInfoNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                /**
                 * CompilationFinal lets the compiler treat root as a constant. It is reassigned
                 * only through setRoot, which the deepCopy path reaches via updateRoot, so copies
                 * point at their own root.
                 */
                @CompilerDirectives.CompilationFinal protected GetAddrInfoNodeGen root;

                BaseNode_(GetAddrInfoNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GetAddrInfoNodeGen)root;
                }

                /**
                 * Order must match the execution signature: child 0 to child 3, the same order
                 * used when executing.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_};
                }

                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return executeInt_((VirtualFrame) frame, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract int executeInt_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                /**
                 * Generic path: all four children are executed as plain Objects, left to right,
                 * and then dispatched through executeInt_.
                 */
                public Object execute(VirtualFrame frame) {
                    Object arguments0Value_ = root.arguments0_.execute(frame);
                    Object arguments1Value_ = root.arguments1_.execute(frame);
                    Object arguments2Value_ = root.arguments2_.execute(frame);
                    Object arguments3Value_ = root.arguments3_.execute(frame);
                    return executeInt_(frame, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                public int executeInt(VirtualFrame frame) {
                    // The cast unboxes the Object result. Every executeInt_ in this chain returns
                    // int, so a boxed Integer is expected here.
                    return (int) execute(frame);
                }

                @SuppressWarnings("unused")
                protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Decides which specialization to add to the chain for the values just seen.
                    // Candidates are tried in a fixed order: nil, then string, then getaddrinfo.
                    // The first match wins, so reordering these blocks changes which method
                    // handles overlapping inputs. Returning null means none of the guards hold.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject) && (arguments3Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (root.isNil(arguments0Value_) && org.jruby.truffle.language.RubyGuards.isRubyString(arguments1Value_)) {
                            return GetaddrinfoNilNode_.create(root);
                        }
                    }
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject) && (arguments3Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (org.jruby.truffle.language.RubyGuards.isRubyString(arguments0Value_) && org.jruby.truffle.language.RubyGuards.isRubyString(arguments1Value_) && org.jruby.truffle.language.RubyGuards.isRubyPointer(arguments2Value_) && org.jruby.truffle.language.RubyGuards.isRubyPointer(arguments3Value_)) {
                            return GetaddrinfoStringNode_.create(root);
                        }
                    }
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject) && (arguments3Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (org.jruby.truffle.language.RubyGuards.isRubyString(arguments0Value_) && root.isNil(arguments1Value_) && org.jruby.truffle.language.RubyGuards.isRubyPointer(arguments2Value_) && org.jruby.truffle.language.RubyGuards.isRubyPointer(arguments3Value_)) {
                            return GetaddrinfoNode_.create(root);
                        }
                    }
                    // No specialization fits these values, for example when any argument is not a
                    // DynamicObject. What happens next is decided by the SpecializationNode base
                    // class.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(TrufflePosixNodes.GetAddrInfoNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                /**
                 * Depth 0 places this node at the head of the chain once more than one
                 * specialization is active. It only forwards to the next link.
                 */
                PolymorphicNode_(GetAddrInfoNodeGen root) {
                    super(root, 0);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return getNext().executeInt_(frame, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The plain merge result is wrapped by polymorphicMerge, so that a newly
                    // created specialization joins the existing chain behind this head instead of
                    // replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public int executeInt(VirtualFrame frame) {
                    // Children are evaluated generically here because the links below may expect
                    // different types. Each typed link re-checks with instanceof.
                    Object arguments0Value_ = root.arguments0_.execute(frame);
                    Object arguments1Value_ = root.arguments1_.execute(frame);
                    Object arguments2Value_ = root.arguments2_.execute(frame);
                    Object arguments3Value_ = root.arguments3_.execute(frame);
                    return getNext().executeInt_(frame, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                static BaseNode_ create(GetAddrInfoNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.GetAddrInfoNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetAddrInfoNodeGen root) {
                    // The maximum depth keeps this node at the tail of the chain. Anything that
                    // reaches it triggers uninitialized, which specializes on these values and
                    // returns the result, cast to int.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return (int) uninitialized(frame, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(GetAddrInfoNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
        }
    }
}

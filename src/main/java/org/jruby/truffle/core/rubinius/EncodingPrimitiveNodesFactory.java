/*
 * Builds and runs the tree node for a one-argument primitive that returns a DynamicObject, picking
 * the handler by what kind of Ruby object the argument is: a string, a symbol, an encoding, a
 * regexp, or any other DynamicObject. A singleton factory creates EncodingGetObjectEncodingNodeGen
 * instances from a RubyNode array and keeps only the first element as the single child. Each run
 * evaluates that child and passes its value down a chain of specialization nodes. The chain starts
 * as an uninitialized node, gains a matching link built by createNext the first time a value kind
 * is seen, and becomes polymorphic when several kinds appear. Each link rechecks its own guard and
 * falls through to the next link when the guard fails.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Collections;
import java.util.List;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

/**
 * Holds only static members and is not meant to be instantiated; callers reach the node through
 * getFactories or the nested factory.
 */
@GeneratedBy(EncodingPrimitiveNodes.class)
public final class EncodingPrimitiveNodesFactory {

    /**
     * Returns a one-element list because the file defines a single node kind; the element is the
     * shared factory instance from getInstance.
     */
    public static List<NodeFactory<EncodingPrimitiveNodes.EncodingGetObjectEncodingNode>> getFactories() {
        return Collections.singletonList(EncodingGetObjectEncodingNodeFactory.getInstance());
    }

    /**
     * Describes the node to callers as taking one RubyNode[] constructor argument and creating
     * EncodingGetObjectEncodingNode instances.
     */
    @GeneratedBy(EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
    public static final class EncodingGetObjectEncodingNodeFactory extends NodeFactoryBase<EncodingPrimitiveNodes.EncodingGetObjectEncodingNode> {

        /**
         * Lazily filled by getInstance and reused on every later call.
         */
        private static EncodingGetObjectEncodingNodeFactory encodingGetObjectEncodingNodeFactoryInstance;

        private EncodingGetObjectEncodingNodeFactory() {
            // The first class array gives the node's child type and the nested array lists one
            // constructor signature, a single RubyNode[], which createNode checks for.
            super(EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyNode[].class}});
        }

        @Override
        public EncodingPrimitiveNodes.EncodingGetObjectEncodingNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a RubyNode[]; for example,
            // passing two arguments or a String throws IllegalArgumentException instead of
            // building a node.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and returns that same object afterward.
         */
        public static NodeFactory<EncodingPrimitiveNodes.EncodingGetObjectEncodingNode> getInstance() {
            if (encodingGetObjectEncodingNodeFactoryInstance == null) {
                encodingGetObjectEncodingNodeFactoryInstance = new EncodingGetObjectEncodingNodeFactory();
            }
            return encodingGetObjectEncodingNodeFactoryInstance;
        }

        /**
         * Direct entry point that skips createNode's argument checks.
         */
        public static EncodingPrimitiveNodes.EncodingGetObjectEncodingNode create(RubyNode[] arguments) {
            return new EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen(arguments);
        }

        /**
         * Concrete node that owns the evaluated child and the current head of the specialization
         * chain, and forwards execution, cost reporting and copying to that chain.
         */
        @GeneratedBy(EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
        public static final class EncodingGetObjectEncodingNodeGen extends EncodingPrimitiveNodes.EncodingGetObjectEncodingNode implements SpecializedNode {

            /**
             * The only operand; its value is what every specialization guard inspects.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Head of the chain, replaced as specializations are added; all execute calls go
             * through it.
             */
            @Node.Child private BaseNode_ specialization_;

            private EncodingGetObjectEncodingNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null; extra elements beyond index 0 are
                // ignored.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                // Every new node starts uninitialized so the first execution chooses a
                // specialization from the actual value.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects the chain's current state, so it changes as the node
                // specializes.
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's chain nodes must point at the copy, not at the node it was copied
                // from; updateRoot uses setRoot to re-point them.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common parent of every chain link: it evaluates the child once per call and hands
             * the value to executeDynamicObject_, which each subclass implements with its own
             * guard.
             */
            @GeneratedBy(EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, used to read the child and to call the
                 * per-kind handler methods.
                 */
                @CompilerDirectives.CompilationFinal protected EncodingGetObjectEncodingNodeGen root;

                BaseNode_(EncodingGetObjectEncodingNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Casts because only EncodingGetObjectEncodingNodeGen can own this chain.
                 */
                protected final void setRoot(Node root) {
                    this.root = ((EncodingGetObjectEncodingNodeGen) root);
                }

                /**
                 * Exposes the single child so the chain can find the node's operand.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                /**
                 * Entry used when the chain is re-run with an already computed value, so the child
                 * is not evaluated a second time.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the child exactly once, then dispatches through the current link.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                /**
                 * Runs the full computation and discards the result, so any side effects of
                 * evaluating the child still happen.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses a new link for a value that no existing link handled; the checks run in
                 * order and the first match wins.
                 */
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // For example, a Ruby string passes this first check and gets the string link,
                    // while a symbol fails it and is matched by the next check.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((RubyGuards.isRubyString(arguments0Value_))) {
                            return EncodingGetObjectEncodingStringNode_.create(root);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((RubyGuards.isRubySymbol(arguments0Value_))) {
                            return EncodingGetObjectEncodingSymbolNode_.create(root);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((RubyGuards.isRubyEncoding(arguments0Value_))) {
                            return EncodingGetObjectEncodingNode_.create(root);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((RubyGuards.isRubyRegexp(arguments0Value_))) {
                            return EncodingGetObjectEncodingRegexpNode_.create(root);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Catch-all for any DynamicObject that failed all four earlier guards, so
                        // every DynamicObject ends up with some link.
                        if ((!RubyGuards.isRubyString(arguments0Value_) && !RubyGuards.isRubySymbol(arguments0Value_) && !RubyGuards.isRubyEncoding(arguments0Value_) && !RubyGuards.isRubyRegexp(arguments0Value_))) {
                            return EncodingGetObjectEncodingNilNode_.create(root);
                        }
                    }
                    // Reached only for values that are not DynamicObject, such as a boxed Java
                    // integer; no link is created for them.
                    return null;
                }

                /**
                 * Used when more than one value kind has been seen, so the chain can keep several
                 * guarded links at once.
                 */
                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * Next link in the chain; each specialization falls back to it when its guard
                 * fails.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            /**
             * Placeholder link at the end of the chain; reaching it means no installed link
             * matched the value.
             */
            @GeneratedBy(EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EncodingGetObjectEncodingNodeGen root) {
                    // Gets Integer.MAX_VALUE as its index, the highest of all links, while the
                    // kind-specific links use 1 to 5.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Hands the value to the inherited uninitialized handling, which uses
                    // createNext to add a matching link and then produces the result.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(EncodingGetObjectEncodingNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head link used once several kinds are cached; it holds no guard of its own and
             * forwards to the links behind it.
             */
            @GeneratedBy(EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EncodingGetObjectEncodingNodeGen root) {
                    // Index 0 puts it ahead of the kind-specific links, whose indexes run from 1
                    // to 5.
                    super(root, 0);
                }

                /**
                 * Merges the new link into the chain through the inherited merge and then applies
                 * polymorphic merging to the result.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Has no check of its own, so every call goes straight to the first guarded
                    // link.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(EncodingGetObjectEncodingNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Link for Ruby strings, with index 1, the first kind that createNext tests.
             */
            @GeneratedBy(methodName = "encodingGetObjectEncodingString(DynamicObject)", value = EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private static final class EncodingGetObjectEncodingStringNode_ extends BaseNode_ {

                EncodingGetObjectEncodingStringNode_(EncodingGetObjectEncodingNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Re-tests the guard on every call because the same chain also carries values
                    // of other kinds.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((RubyGuards.isRubyString(arguments0Value_))) {
                            return root.encodingGetObjectEncodingString(arguments0Value_);
                        }
                    }
                    // A value of another kind, for example a symbol, passes to the next link
                    // instead of failing here.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(EncodingGetObjectEncodingNodeGen root) {
                    return new EncodingGetObjectEncodingStringNode_(root);
                }
            }

            /**
             * Link for Ruby symbols, index 2, matching the second check in createNext.
             */
            @GeneratedBy(methodName = "encodingGetObjectEncodingSymbol(DynamicObject)", value = EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private static final class EncodingGetObjectEncodingSymbolNode_ extends BaseNode_ {

                EncodingGetObjectEncodingSymbolNode_(EncodingGetObjectEncodingNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((RubyGuards.isRubySymbol(arguments0Value_))) {
                            return root.encodingGetObjectEncodingSymbol(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(EncodingGetObjectEncodingNodeGen root) {
                    return new EncodingGetObjectEncodingSymbolNode_(root);
                }
            }

            /**
             * Link for arguments that are themselves encoding objects, index 3, matching the third
             * check in createNext.
             */
            @GeneratedBy(methodName = "encodingGetObjectEncoding(DynamicObject)", value = EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private static final class EncodingGetObjectEncodingNode_ extends BaseNode_ {

                EncodingGetObjectEncodingNode_(EncodingGetObjectEncodingNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((RubyGuards.isRubyEncoding(arguments0Value_))) {
                            return root.encodingGetObjectEncoding(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(EncodingGetObjectEncodingNodeGen root) {
                    return new EncodingGetObjectEncodingNode_(root);
                }
            }

            /**
             * Link for Ruby regexps, index 4, matching the fourth check in createNext.
             */
            @GeneratedBy(methodName = "encodingGetObjectEncodingRegexp(DynamicObject)", value = EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private static final class EncodingGetObjectEncodingRegexpNode_ extends BaseNode_ {

                EncodingGetObjectEncodingRegexpNode_(EncodingGetObjectEncodingNodeGen root) {
                    super(root, 4);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((RubyGuards.isRubyRegexp(arguments0Value_))) {
                            return root.encodingGetObjectEncodingRegexp(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(EncodingGetObjectEncodingNodeGen root) {
                    return new EncodingGetObjectEncodingRegexpNode_(root);
                }
            }

            /**
             * Fallback link, index 5, for DynamicObjects of any other kind.
             */
            @GeneratedBy(methodName = "encodingGetObjectEncodingNil(DynamicObject)", value = EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private static final class EncodingGetObjectEncodingNilNode_ extends BaseNode_ {

                EncodingGetObjectEncodingNilNode_(EncodingGetObjectEncodingNodeGen root) {
                    super(root, 5);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Repeats the negated guard from createNext so this link never takes a
                        // string, symbol, encoding or regexp that a link further back in the chain
                        // should handle.
                        if ((!RubyGuards.isRubyString(arguments0Value_) && !RubyGuards.isRubySymbol(arguments0Value_) && !RubyGuards.isRubyEncoding(arguments0Value_) && !RubyGuards.isRubyRegexp(arguments0Value_))) {
                            return root.encodingGetObjectEncodingNil(arguments0Value_);
                        }
                    }
                    // A non-DynamicObject fails every guard and keeps passing down the chain until
                    // it reaches the uninitialized link.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(EncodingGetObjectEncodingNodeGen root) {
                    return new EncodingGetObjectEncodingNilNode_(root);
                }
            }
        }
    }
}

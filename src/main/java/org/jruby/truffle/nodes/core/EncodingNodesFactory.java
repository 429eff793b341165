/*
 * Builds the nodes behind several Ruby Encoding core methods with the Truffle DSL node-factory
 * API, one nested factory per node type. Each factory is a singleton created on first use. It
 * checks a three-value create signature (context, source section, children) and builds a subclass
 * that evaluates its argument children and calls the matching operation on the EncodingNodes
 * parent. Single-path nodes demand a DynamicObject child and throw an unsupported-specialization
 * exception otherwise. The compatibility query and the two default-encoding setters instead grow a
 * chain of specialization links, reached through a root back-reference that deepCopy rebinds.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jcodings.Encoding;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.RubyContext;

/**
 * Holds no fields of its own; its nested factories are reached through getFactories or through
 * each factory's getInstance.
 */
@GeneratedBy(EncodingNodes.class)
public final class EncodingNodesFactory {

    /**
     * Returns the ten factories in a fixed order. Each call builds a new list, but getInstance
     * hands back the same factory object after its first call, so every list holds the same
     * factories. A node type whose factory is not added here is not returned to callers of this
     * method.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(AsciiCompatibleNodeFactory.getInstance(), CompatibleQueryNodeFactory.getInstance(), SetDefaultExternalNodeFactory.getInstance(), SetDefaultInternalNodeFactory.getInstance(), ListNodeFactory.getInstance(), LocaleCharacterMapNodeFactory.getInstance(), DummyNodeFactory.getInstance(), EncodingMapNodeFactory.getInstance(), ToSNodeFactory.getInstance(), AllocateNodeFactory.getInstance());
    }

    /**
     * Factory for a one-argument node whose single child must evaluate to a DynamicObject. There
     * is no specialization chain, so any other child result ends in an
     * UnsupportedSpecializationException rather than in a different code path.
     */
    @GeneratedBy(EncodingNodes.AsciiCompatibleNode.class)
    public static final class AsciiCompatibleNodeFactory extends NodeFactoryBase<EncodingNodes.AsciiCompatibleNode> {

        /**
         * Holds the singleton; it stays null until the first getInstance call and is not reset
         * afterwards.
         */
        private static AsciiCompatibleNodeFactory asciiCompatibleNodeFactoryInstance;

        /**
         * Passes the node class, the single declared child type (one RubyNode) and the only
         * constructor signature createNode accepts: RubyContext, SourceSection, RubyNode[].
         */
        private AsciiCompatibleNodeFactory() {
            super(EncodingNodes.AsciiCompatibleNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public EncodingNodes.AsciiCompatibleNode createNode(Object... arguments) {
            // Reflective entry point. It accepts exactly three values, each either null or of the
            // signature type, so create(null, null, null) passes. Two values, four values, or a
            // String in the second slot raise IllegalArgumentException before any node is built.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns that same instance on later calls.
         */
        public static NodeFactory<EncodingNodes.AsciiCompatibleNode> getInstance() {
            if (asciiCompatibleNodeFactoryInstance == null) {
                asciiCompatibleNodeFactoryInstance = new AsciiCompatibleNodeFactory();
            }
            return asciiCompatibleNodeFactoryInstance;
        }
        /**
         * Typed route to the node that skips the signature check createNode performs.
         */
        public static EncodingNodes.AsciiCompatibleNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AsciiCompatibleNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete node that evaluates its one child as a DynamicObject and passes the result to
         * isCompatible on the parent class, returning whatever that yields.
         */
        @GeneratedBy(EncodingNodes.AsciiCompatibleNode.class)
        public static final class AsciiCompatibleNodeGen extends EncodingNodes.AsciiCompatibleNode {

            /**
             * Evaluated on every execute; the child annotation makes it part of this node's tree.
             */
            @Node.Child private RubyNode arguments0_;

            private AsciiCompatibleNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Keeps only the first element. A null or empty array leaves the child null, and
                // extra elements are ignored; given an array of two nodes, only arguments[0] is
                // kept.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Reported as monomorphic because execute has a single path with no alternatives to
             * switch between.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks the child for a DynamicObject directly. A child that produces some
                    // other value throws UnexpectedResultException carrying that value instead of
                    // returning it.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value the child actually produced goes into the thrown exception, and
                    // isCompatible is not called.
                    throw unsupported(ex.getResult());
                }
                return isCompatible(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full evaluation for its effects and drops the result.
                execute(frameValue);
                return;
            }

            /**
             * Compilation-final, so compiled code treats it as a constant. It only ever flips from
             * false to true, which is why its first change must invalidate compiled code.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // On the first failure this leaves compiled code and invalidates it, because
                    // the flag is about to change. Later failures find the flag set and skip the
                    // invalidation.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception names this node, the child that was evaluated and the offending
                // value, with the child and the value at the same array position.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }

    }

    /**
     * Factory for the two-argument compatibility query. It is the only node here with a cached
     * specialization bounded by a cache limit.
     */
    @GeneratedBy(EncodingNodes.CompatibleQueryNode.class)
    public static final class CompatibleQueryNodeFactory extends NodeFactoryBase<EncodingNodes.CompatibleQueryNode> {

        private static CompatibleQueryNodeFactory compatibleQueryNodeFactoryInstance;

        private CompatibleQueryNodeFactory() {
            // Declares two RubyNode children, matching the two values that every specialization of
            // this node receives.
            super(EncodingNodes.CompatibleQueryNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public EncodingNodes.CompatibleQueryNode createNode(Object... arguments) {
            // Same three-slot check as the other factories. The RubyNode[] slot should carry both
            // argument nodes, since the constructor reads indexes 0 and 1 and leaves a missing one
            // null.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingNodes.CompatibleQueryNode> getInstance() {
            if (compatibleQueryNodeFactoryInstance == null) {
                compatibleQueryNodeFactoryInstance = new CompatibleQueryNodeFactory();
            }
            return compatibleQueryNodeFactoryInstance;
        }
        public static EncodingNodes.CompatibleQueryNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CompatibleQueryNodeGen(context, sourceSection, arguments);
        }

        /**
         * Root node that hands all execution to a replaceable chain of specialization links held
         * in specialization_. Each link tests its guards on the two evaluated arguments. If they
         * fail, it passes the same values to the next link, until a link accepts them or the
         * uninitialized link at the end builds a new one.
         */
        @GeneratedBy(EncodingNodes.CompatibleQueryNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class CompatibleQueryNodeGen extends EncodingNodes.CompatibleQueryNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Set once any string pair falls to the uncached form. From then on createNext's
             * cached guard fails for every pair, so no further cached string entries are built and
             * the chain cannot refill with them.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeIsCompatibleStringStringCached_;
            /**
             * Head of the chain. It starts as the uninitialized link and is replaced by the
             * specialization machinery as links are added.
             */
            @Node.Child private BaseNode_ specialization_;

            /**
             * Shared base of every link. It evaluates the root's children, dispatches to execute_,
             * and in createNext decides which link to add for values that no existing link
             * accepts.
             */
            @GeneratedBy(EncodingNodes.CompatibleQueryNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference through which links read the root's children, its caching flag
                 * and its operations. It is compilation-final because it changes only when setRoot
                 * rebinds it.
                 */
                @CompilerDirectives.CompilationFinal protected org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root;

                BaseNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Rebinds the link to a new root. The cast throws ClassCastException if given a
                 * node of any other type.
                 */
                protected final void setRoot(Node root) {
                    this.root = (org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen) root;
                }

                /**
                 * Lists the two argument children for the specialization machinery, read from the
                 * root at call time so they match the root the link is bound to.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Entry for values the caller has already evaluated; the frame is cast to
                 * VirtualFrame, so it must be one.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates the first argument before the second, keeping their side effects in
                 * source order, then runs the chain from this link with both values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                /**
                 * Chooses a link for a pair of values that no current link accepted, testing cases
                 * in a fixed order so the first match wins. Both values must be DynamicObject
                 * instances. Otherwise, and for pairs outside the listed combinations (an Encoding
                 * followed by a String, for instance), it returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Both encodings are read up front so that a cached link can be keyed on
                        // them.
                        Encoding firstEncoding1 = root.extractEncoding(arguments0Value_);
                        Encoding secondEncoding1 = root.extractEncoding(arguments1Value_);
                        // Cached case: two strings whose encodings are the same Encoding object,
                        // with caching still enabled. The extra extractEncoding calls compare a
                        // value with one just read, which the class-level warning suppression
                        // covers. Two strings sharing encoding E pass and get a link keyed on E;
                        // strings in E and F fail here and drop to the case below.
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_) && firstEncoding1 == secondEncoding1 && root.extractEncoding(arguments0Value_) == firstEncoding1 && root.extractEncoding(arguments1Value_) == secondEncoding1 && !root.excludeIsCompatibleStringStringCached_) {
                            // The answer is computed once, by the uncached operation, when the
                            // link is created. It is stored in that link so later calls with the
                            // same encoding reuse it without recomputing.
                            DynamicObject rubyEncoding1 = root.isCompatibleStringStringUncached(arguments0Value_, arguments1Value_);
                            SpecializationNode s = IsCompatibleStringStringCachedNode_.create(root, firstEncoding1, secondEncoding1, rubyEncoding1);
                            // countSame(s) counts how many links like s the chain already holds.
                            // If getCacheLimit() returned 3 and three cached string links existed,
                            // 3 < 3 fails and control falls through to the uncached form.
                            if (countSame(s) < root.getCacheLimit()) {
                                return s;
                            }
                        }
                        // Reached by any string pair the cached case rejected: differing
                        // encodings, caching already disabled, or a full cache. So even a single
                        // pair with mismatched encodings disables caching.
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            // The uncached form replaces the cached one once the cache limit is reached
                            root.excludeIsCompatibleStringStringCached_ = true;
                            return IsCompatibleStringStringUncachedNode_.create(root);
                        }
                        // The remaining cases keep no state and are chosen by the kinds of the two
                        // values alone, in the order tested here.
                        if (RubyGuards.isRubyEncoding(arguments0Value_) && RubyGuards.isRubyEncoding(arguments1Value_)) {
                            return IsCompatibleEncodingEncodingNode_.create(root);
                        }
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyRegexp(arguments1Value_)) {
                            return IsCompatibleStringRegexpNode_.create(root);
                        }
                        if (RubyGuards.isRubyRegexp(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            return IsCompatibleRegexpStringNode_.create(root);
                        }
                        if (RubyGuards.isRubyRegexp(arguments0Value_) && RubyGuards.isRubyRegexp(arguments1Value_)) {
                            return IsCompatibleRegexpRegexpNode_.create(root);
                        }
                        if (RubyGuards.isRubyRegexp(arguments0Value_) && RubyGuards.isRubySymbol(arguments1Value_)) {
                            return IsCompatibleRegexpSymbolNode_.create(root);
                        }
                        if (RubyGuards.isRubySymbol(arguments0Value_) && RubyGuards.isRubyRegexp(arguments1Value_)) {
                            return IsCompatibleSymbolRegexpNode_.create(root);
                        }
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubySymbol(arguments1Value_)) {
                            return IsCompatibleStringSymbolNode_.create(root);
                        }
                        if (RubyGuards.isRubySymbol(arguments0Value_) && RubyGuards.isRubySymbol(arguments1Value_)) {
                            return IsCompatibleSymbolSymbolNode_.create(root);
                        }
                        // Only a String followed by an Encoding is handled; the reverse order
                        // matches no case here.
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyEncoding(arguments1Value_)) {
                            return IsCompatibleStringEncodingNode_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Supplies the head link the specialization machinery uses when the chain holds
                 * more than one specialization.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * The following link, cast to this base type so execute_ can be called on it.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            /**
             * Sits at the end of the chain; reaching it means no earlier link accepted the values.
             */
            @GeneratedBy(EncodingNodes.CompatibleQueryNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    // Integer.MAX_VALUE ranks this link after every real specialization, whose
                    // indexes run from 1 to 11.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Hands the values to the specialization machinery, which calls createNext to
                    // build and insert a link and returns that link's result.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head link for a chain of several specializations; it does no work of its own.
             */
            @GeneratedBy(EncodingNodes.CompatibleQueryNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    // Index 0 ranks it ahead of every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Lets the base merge place the new link, then applies the polymorphic
                    // bookkeeping to the merged result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards the values unchanged to the first specialization.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * One cache entry: it serves string pairs whose encodings are exactly this entry's
             * encodings and returns the stored result without calling the uncached operation.
             */
            @GeneratedBy(methodName = "isCompatibleStringStringCached(DynamicObject, DynamicObject, Encoding, Encoding, DynamicObject)", value = EncodingNodes.CompatibleQueryNode.class)
            private static final class IsCompatibleStringStringCachedNode_ extends BaseNode_ {

                private final Encoding firstEncoding;
                private final Encoding secondEncoding;
                /**
                 * Result the uncached operation gave when this entry was created; it is returned
                 * for every later match.
                 */
                private final DynamicObject rubyEncoding;

                IsCompatibleStringStringCachedNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root, Encoding firstEncoding, Encoding secondEncoding, DynamicObject rubyEncoding) {
                    // Index 1 ranks cached entries ahead of the uncached form at index 2 and of
                    // the other value kinds.
                    super(root, 1);
                    this.firstEncoding = firstEncoding;
                    this.secondEncoding = secondEncoding;
                    this.rubyEncoding = rubyEncoding;
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // When the uncached form is being added, asks removeSame to drop the cached
                    // entries. The uncached form accepts every string pair they did, so keeping
                    // them would only lengthen the chain.
                    if (newNode.getClass() == IsCompatibleStringStringUncachedNode_.class) {
                        removeSame("Contained by isCompatibleStringStringUncached(DynamicObject, DynamicObject)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Reports whether these values would be served by this entry, so the machinery can
                 * avoid adding a duplicate entry for the same encoding.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_) && root.extractEncoding(arguments0Value_) == firstEncoding && root.extractEncoding(arguments1Value_) == secondEncoding) {
                            // Holds because createNext only builds entries whose two encodings are
                            // the same object.
                            assert firstEncoding == secondEncoding;
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Encodings are compared by reference, so a string whose encoding is a
                        // different Encoding object misses this entry even if it is equivalent.
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_) && root.extractEncoding(arguments0Value_) == firstEncoding && root.extractEncoding(arguments1Value_) == secondEncoding) {
                            assert firstEncoding == secondEncoding;
                            return root.isCompatibleStringStringCached(arguments0Value_, arguments1Value_, firstEncoding, secondEncoding, rubyEncoding);
                        }
                    }
                    // On a miss, such as another encoding or a non-string value, the same values
                    // go to the next link unchanged.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root, Encoding firstEncoding, Encoding secondEncoding, DynamicObject rubyEncoding) {
                    return new IsCompatibleStringStringCachedNode_(root, firstEncoding, secondEncoding, rubyEncoding);
                }

            }

            /**
             * Handles every string pair by computing the answer on each call. It takes over once
             * caching is disabled and keeps no per-encoding state.
             */
            @GeneratedBy(methodName = "isCompatibleStringStringUncached(DynamicObject, DynamicObject)", value = EncodingNodes.CompatibleQueryNode.class)
            private static final class IsCompatibleStringStringUncachedNode_ extends BaseNode_ {

                IsCompatibleStringStringUncachedNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            return root.isCompatibleStringStringUncached(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    return new IsCompatibleStringStringUncachedNode_(root);
                }

            }

            /**
             * Pair of Encoding objects; it keeps no state and delegates straight to the parent
             * operation.
             */
            @GeneratedBy(methodName = "isCompatibleEncodingEncoding(DynamicObject, DynamicObject)", value = EncodingNodes.CompatibleQueryNode.class)
            private static final class IsCompatibleEncodingEncodingNode_ extends BaseNode_ {

                IsCompatibleEncodingEncodingNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    // Indexes 3 to 11 follow the order in which createNext tests these kinds.
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyEncoding(arguments0Value_) && RubyGuards.isRubyEncoding(arguments1Value_)) {
                            return root.isCompatibleEncodingEncoding(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    return new IsCompatibleEncodingEncodingNode_(root);
                }

            }

            /**
             * A String followed by a Regexp. Argument order matters, so a Regexp followed by a
             * String is handled by its own link at index 5.
             */
            @GeneratedBy(methodName = "isCompatibleStringRegexp(DynamicObject, DynamicObject)", value = EncodingNodes.CompatibleQueryNode.class)
            private static final class IsCompatibleStringRegexpNode_ extends BaseNode_ {

                IsCompatibleStringRegexpNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyRegexp(arguments1Value_)) {
                            return root.isCompatibleStringRegexp(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    return new IsCompatibleStringRegexpNode_(root);
                }

            }

            /**
             * Mirror of the previous link, with the Regexp as the first argument.
             */
            @GeneratedBy(methodName = "isCompatibleRegexpString(DynamicObject, DynamicObject)", value = EncodingNodes.CompatibleQueryNode.class)
            private static final class IsCompatibleRegexpStringNode_ extends BaseNode_ {

                IsCompatibleRegexpStringNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyRegexp(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            return root.isCompatibleRegexpString(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    return new IsCompatibleRegexpStringNode_(root);
                }

            }

            /**
             * Two Regexp values, passed on in their original order.
             */
            @GeneratedBy(methodName = "isCompatibleRegexpRegexp(DynamicObject, DynamicObject)", value = EncodingNodes.CompatibleQueryNode.class)
            private static final class IsCompatibleRegexpRegexpNode_ extends BaseNode_ {

                IsCompatibleRegexpRegexpNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyRegexp(arguments0Value_) && RubyGuards.isRubyRegexp(arguments1Value_)) {
                            return root.isCompatibleRegexpRegexp(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    return new IsCompatibleRegexpRegexpNode_(root);
                }

            }

            /**
             * A Regexp followed by a Symbol; the reverse order is handled by the next link.
             */
            @GeneratedBy(methodName = "isCompatibleRegexpSymbol(DynamicObject, DynamicObject)", value = EncodingNodes.CompatibleQueryNode.class)
            private static final class IsCompatibleRegexpSymbolNode_ extends BaseNode_ {

                IsCompatibleRegexpSymbolNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyRegexp(arguments0Value_) && RubyGuards.isRubySymbol(arguments1Value_)) {
                            return root.isCompatibleRegexpSymbol(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    return new IsCompatibleRegexpSymbolNode_(root);
                }

            }

            /**
             * A Symbol followed by a Regexp.
             */
            @GeneratedBy(methodName = "isCompatibleSymbolRegexp(DynamicObject, DynamicObject)", value = EncodingNodes.CompatibleQueryNode.class)
            private static final class IsCompatibleSymbolRegexpNode_ extends BaseNode_ {

                IsCompatibleSymbolRegexpNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubySymbol(arguments0Value_) && RubyGuards.isRubyRegexp(arguments1Value_)) {
                            return root.isCompatibleSymbolRegexp(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    return new IsCompatibleSymbolRegexpNode_(root);
                }

            }

            /**
             * A String followed by a Symbol. There is no Symbol-then-String link, so that order
             * matches no case in createNext.
             */
            @GeneratedBy(methodName = "isCompatibleStringSymbol(DynamicObject, DynamicObject)", value = EncodingNodes.CompatibleQueryNode.class)
            private static final class IsCompatibleStringSymbolNode_ extends BaseNode_ {

                IsCompatibleStringSymbolNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubySymbol(arguments1Value_)) {
                            return root.isCompatibleStringSymbol(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    return new IsCompatibleStringSymbolNode_(root);
                }

            }

            /**
             * Two Symbol values.
             */
            @GeneratedBy(methodName = "isCompatibleSymbolSymbol(DynamicObject, DynamicObject)", value = EncodingNodes.CompatibleQueryNode.class)
            private static final class IsCompatibleSymbolSymbolNode_ extends BaseNode_ {

                IsCompatibleSymbolSymbolNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubySymbol(arguments0Value_) && RubyGuards.isRubySymbol(arguments1Value_)) {
                            return root.isCompatibleSymbolSymbol(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    return new IsCompatibleSymbolSymbolNode_(root);
                }

            }

            /**
             * A String followed by an Encoding, the last case createNext tests.
             */
            @GeneratedBy(methodName = "isCompatibleStringEncoding(DynamicObject, DynamicObject)", value = EncodingNodes.CompatibleQueryNode.class)
            private static final class IsCompatibleStringEncodingNode_ extends BaseNode_ {

                IsCompatibleStringEncodingNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyEncoding(arguments1Value_)) {
                            return root.isCompatibleStringEncoding(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.CompatibleQueryNodeFactory.CompatibleQueryNodeGen root) {
                    return new IsCompatibleStringEncodingNode_(root);
                }

            }

            /**
             * Starts the chain with only the uninitialized link, so the first execution reaches
             * it. A missing second argument leaves arguments1_ null.
             */
            private CompatibleQueryNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The cost is read from the current chain and changes as links are added or replaced.
             */
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                // All work goes through the current head link, which evaluates the children
                // itself.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
                return;
            }

            /**
             * Exposes the head link to the specialization machinery.
             */
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a tree copy, updateRoot rebinds the root field of each copied link to the
                // copy. Without it, the links would keep reading the children and flags of the
                // node they were copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }

    }

    /**
     * Factory for the default-external setter node, whose chain chooses among four operations by
     * the kind of its single argument.
     */
    @GeneratedBy(EncodingNodes.SetDefaultExternalNode.class)
    public static final class SetDefaultExternalNodeFactory extends NodeFactoryBase<EncodingNodes.SetDefaultExternalNode> {

        private static SetDefaultExternalNodeFactory setDefaultExternalNodeFactoryInstance;

        private SetDefaultExternalNodeFactory() {
            super(EncodingNodes.SetDefaultExternalNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public EncodingNodes.SetDefaultExternalNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingNodes.SetDefaultExternalNode> getInstance() {
            if (setDefaultExternalNodeFactoryInstance == null) {
                setDefaultExternalNodeFactoryInstance = new SetDefaultExternalNodeFactory();
            }
            return setDefaultExternalNodeFactoryInstance;
        }
        public static EncodingNodes.SetDefaultExternalNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SetDefaultExternalNodeGen(context, sourceSection, arguments);
        }

        /**
         * Root delegating to a chain whose links all return DynamicObject; the four
         * specializations cover an Encoding, a String, nil and any other value.
         */
        @GeneratedBy(EncodingNodes.SetDefaultExternalNode.class)
        public static final class SetDefaultExternalNodeGen extends EncodingNodes.SetDefaultExternalNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            @GeneratedBy(EncodingNodes.SetDefaultExternalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen root;

                BaseNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                /**
                 * Entry for an already evaluated value; every link types its result as
                 * DynamicObject.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                /**
                 * Picks a link for a value that no current link accepted, testing in order:
                 * Encoding, String, nil, then anything else. The Encoding and String tests need a
                 * DynamicObject, while the nil and last tests look at the raw value. Passing a
                 * Symbol skips the first three and yields the link that also receives the frame.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyEncoding(arguments0Value_)) {
                            return DefaultExternalEncodingNode_.create(root);
                        }
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return DefaultExternal0Node_.create(root);
                        }
                    }
                    if (root.isNil(arguments0Value)) {
                        return DefaultExternal1Node_.create(root);
                    }
                    // Repeats all three exclusions on the raw Object, the same guard the last link
                    // checks when it runs.
                    if (!RubyGuards.isRubyEncoding(arguments0Value) && !RubyGuards.isRubyString(arguments0Value) && !root.isNil(arguments0Value)) {
                        return DefaultExternal2Node_.create(root);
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

            @GeneratedBy(EncodingNodes.SetDefaultExternalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Cast to DynamicObject because the shared uninitialized path returns Object.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(EncodingNodes.SetDefaultExternalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // The base merge places the new link first; polymorphicMerge then adjusts the
                    // merged chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Index 1: an Encoding argument, passed to defaultExternalEncoding.
             */
            @GeneratedBy(methodName = "defaultExternalEncoding(DynamicObject)", value = EncodingNodes.SetDefaultExternalNode.class)
            private static final class DefaultExternalEncodingNode_ extends BaseNode_ {

                DefaultExternalEncodingNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyEncoding(arguments0Value_)) {
                            return root.defaultExternalEncoding(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen root) {
                    return new DefaultExternalEncodingNode_(root);
                }

            }

            /**
             * Index 2: a String argument, passed to the DynamicObject overload of defaultExternal.
             */
            @GeneratedBy(methodName = "defaultExternal(DynamicObject)", value = EncodingNodes.SetDefaultExternalNode.class)
            private static final class DefaultExternal0Node_ extends BaseNode_ {

                DefaultExternal0Node_(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return root.defaultExternal(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen root) {
                    return new DefaultExternal0Node_(root);
                }

            }

            /**
             * Index 3: nil, passed as a plain Object to the Object overload.
             */
            @GeneratedBy(methodName = "defaultExternal(Object)", value = EncodingNodes.SetDefaultExternalNode.class)
            private static final class DefaultExternal1Node_ extends BaseNode_ {

                DefaultExternal1Node_(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((root.isNil(arguments0Value))) {
                        return root.defaultExternal(arguments0Value);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen root) {
                    return new DefaultExternal1Node_(root);
                }

            }

            /**
             * Index 4: any other value. Unlike the other three, this overload also receives the
             * frame.
             */
            @GeneratedBy(methodName = "defaultExternal(VirtualFrame, Object)", value = EncodingNodes.SetDefaultExternalNode.class)
            private static final class DefaultExternal2Node_ extends BaseNode_ {

                DefaultExternal2Node_(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen root) {
                    super(root, 4);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The guard is the negation of the three earlier cases, so this link takes
                    // only values none of them accept.
                    if (((!(RubyGuards.isRubyEncoding(arguments0Value))) && (!(RubyGuards.isRubyString(arguments0Value))) && (!(root.isNil(arguments0Value))))) {
                        return root.defaultExternal(frameValue, arguments0Value);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultExternalNodeFactory.SetDefaultExternalNodeGen root) {
                    return new DefaultExternal2Node_(root);
                }

            }

            /**
             * Keeps only the first argument node and starts the chain with the uninitialized link.
             */
            private SetDefaultExternalNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
                return;
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }

    }

    /**
     * Factory for the default-internal setter. It mirrors the default-external one but has no
     * String case, so a String reaches the catch-all.
     */
    @GeneratedBy(EncodingNodes.SetDefaultInternalNode.class)
    public static final class SetDefaultInternalNodeFactory extends NodeFactoryBase<EncodingNodes.SetDefaultInternalNode> {

        private static SetDefaultInternalNodeFactory setDefaultInternalNodeFactoryInstance;

        private SetDefaultInternalNodeFactory() {
            super(EncodingNodes.SetDefaultInternalNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public EncodingNodes.SetDefaultInternalNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingNodes.SetDefaultInternalNode> getInstance() {
            if (setDefaultInternalNodeFactoryInstance == null) {
                setDefaultInternalNodeFactoryInstance = new SetDefaultInternalNodeFactory();
            }
            return setDefaultInternalNodeFactoryInstance;
        }
        public static EncodingNodes.SetDefaultInternalNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SetDefaultInternalNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(EncodingNodes.SetDefaultInternalNode.class)
        public static final class SetDefaultInternalNodeGen extends EncodingNodes.SetDefaultInternalNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            @GeneratedBy(EncodingNodes.SetDefaultInternalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultInternalNodeFactory.SetDefaultInternalNodeGen root;

                BaseNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultInternalNodeFactory.SetDefaultInternalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultInternalNodeFactory.SetDefaultInternalNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                /**
                 * Tests in order: Encoding, nil, then anything else. A String is neither an
                 * Encoding nor nil, so it gets the frame-taking link at index 3, unlike in the
                 * default-external setter.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyEncoding(arguments0Value_)) {
                            return DefaultInternal0Node_.create(root);
                        }
                    }
                    if (root.isNil(arguments0Value)) {
                        return DefaultInternal1Node_.create(root);
                    }
                    if (!RubyGuards.isRubyEncoding(arguments0Value) && !root.isNil(arguments0Value)) {
                        return DefaultInternal2Node_.create(root);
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

            @GeneratedBy(EncodingNodes.SetDefaultInternalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultInternalNodeFactory.SetDefaultInternalNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Cast to DynamicObject because the shared uninitialized path returns Object.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultInternalNodeFactory.SetDefaultInternalNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(EncodingNodes.SetDefaultInternalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultInternalNodeFactory.SetDefaultInternalNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultInternalNodeFactory.SetDefaultInternalNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Index 1: an Encoding argument, passed to the DynamicObject overload of
             * defaultInternal.
             */
            @GeneratedBy(methodName = "defaultInternal(DynamicObject)", value = EncodingNodes.SetDefaultInternalNode.class)
            private static final class DefaultInternal0Node_ extends BaseNode_ {

                DefaultInternal0Node_(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultInternalNodeFactory.SetDefaultInternalNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyEncoding(arguments0Value_)) {
                            return root.defaultInternal(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultInternalNodeFactory.SetDefaultInternalNodeGen root) {
                    return new DefaultInternal0Node_(root);
                }

            }

            /**
             * Index 2: nil, passed as a plain Object.
             */
            @GeneratedBy(methodName = "defaultInternal(Object)", value = EncodingNodes.SetDefaultInternalNode.class)
            private static final class DefaultInternal1Node_ extends BaseNode_ {

                DefaultInternal1Node_(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultInternalNodeFactory.SetDefaultInternalNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((root.isNil(arguments0Value))) {
                        return root.defaultInternal(arguments0Value);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultInternalNodeFactory.SetDefaultInternalNodeGen root) {
                    return new DefaultInternal1Node_(root);
                }

            }

            /**
             * Index 3: any other value, including strings; this overload also receives the frame.
             */
            @GeneratedBy(methodName = "defaultInternal(VirtualFrame, Object)", value = EncodingNodes.SetDefaultInternalNode.class)
            private static final class DefaultInternal2Node_ extends BaseNode_ {

                DefaultInternal2Node_(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultInternalNodeFactory.SetDefaultInternalNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Catch-all guard: the value is neither an Encoding nor nil.
                    if (((!(RubyGuards.isRubyEncoding(arguments0Value))) && (!(root.isNil(arguments0Value))))) {
                        return root.defaultInternal(frameValue, arguments0Value);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.nodes.core.EncodingNodesFactory.SetDefaultInternalNodeFactory.SetDefaultInternalNodeGen root) {
                    return new DefaultInternal2Node_(root);
                }

            }

            /**
             * Keeps only the first argument node and starts the chain with the uninitialized link.
             */
            private SetDefaultInternalNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
                return;
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }

    }

    /**
     * Factory for the encoding-list node, which declares no children.
     */
    @GeneratedBy(EncodingNodes.ListNode.class)
    public static final class ListNodeFactory extends NodeFactoryBase<EncodingNodes.ListNode> {

        private static ListNodeFactory listNodeFactoryInstance;

        private ListNodeFactory() {
            // EMPTY_CLASS_ARRAY declares no child types, yet the accepted constructor signature
            // still includes RubyNode[].
            super(EncodingNodes.ListNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public EncodingNodes.ListNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingNodes.ListNode> getInstance() {
            if (listNodeFactoryInstance == null) {
                listNodeFactoryInstance = new ListNodeFactory();
            }
            return listNodeFactoryInstance;
        }
        public static EncodingNodes.ListNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ListNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(EncodingNodes.ListNode.class)
        public static final class ListNodeGen extends EncodingNodes.ListNode {

            /**
             * The arguments array is accepted for the common signature but not stored.
             */
            private ListNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                // Needs no argument values; the result comes from list() alone.
                return list();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

        }

    }

    /**
     * Factory for a node with no children whose execute just returns localeCharacterMap().
     */
    @GeneratedBy(EncodingNodes.LocaleCharacterMapNode.class)
    public static final class LocaleCharacterMapNodeFactory extends NodeFactoryBase<EncodingNodes.LocaleCharacterMapNode> {

        private static LocaleCharacterMapNodeFactory localeCharacterMapNodeFactoryInstance;

        private LocaleCharacterMapNodeFactory() {
            super(EncodingNodes.LocaleCharacterMapNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public EncodingNodes.LocaleCharacterMapNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingNodes.LocaleCharacterMapNode> getInstance() {
            if (localeCharacterMapNodeFactoryInstance == null) {
                localeCharacterMapNodeFactoryInstance = new LocaleCharacterMapNodeFactory();
            }
            return localeCharacterMapNodeFactoryInstance;
        }
        public static EncodingNodes.LocaleCharacterMapNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new LocaleCharacterMapNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(EncodingNodes.LocaleCharacterMapNode.class)
        public static final class LocaleCharacterMapNodeGen extends EncodingNodes.LocaleCharacterMapNode {

            /**
             * As with the list node, the arguments array is accepted but not kept.
             */
            private LocaleCharacterMapNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return localeCharacterMap();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

        }

    }

    /**
     * Factory for a node that answers a boolean about its one DynamicObject argument.
     */
    @GeneratedBy(EncodingNodes.DummyNode.class)
    public static final class DummyNodeFactory extends NodeFactoryBase<EncodingNodes.DummyNode> {

        private static DummyNodeFactory dummyNodeFactoryInstance;

        private DummyNodeFactory() {
            super(EncodingNodes.DummyNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public EncodingNodes.DummyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingNodes.DummyNode> getInstance() {
            if (dummyNodeFactoryInstance == null) {
                dummyNodeFactoryInstance = new DummyNodeFactory();
            }
            return dummyNodeFactoryInstance;
        }
        public static EncodingNodes.DummyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DummyNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(EncodingNodes.DummyNode.class)
        public static final class DummyNodeGen extends EncodingNodes.DummyNode {

            @Node.Child private RubyNode arguments0_;

            private DummyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                // Boxes the primitive result of executeBoolean for callers that want an Object.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Calls executeBoolean directly, so no boxed value is created.
                executeBoolean(frameValue);
                return;
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Same DynamicObject demand as the other single-path nodes; any other child
                    // value ends in the exception below.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return isDummy(arguments0Value_);
            }

            /**
             * Same one-way flag as in the other single-path nodes, limiting invalidation to the
             * first failure.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }

    }

    /**
     * Factory for a child-less node whose operation also receives the frame.
     */
    @GeneratedBy(EncodingNodes.EncodingMapNode.class)
    public static final class EncodingMapNodeFactory extends NodeFactoryBase<EncodingNodes.EncodingMapNode> {

        private static EncodingMapNodeFactory encodingMapNodeFactoryInstance;

        private EncodingMapNodeFactory() {
            super(EncodingNodes.EncodingMapNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public EncodingNodes.EncodingMapNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingNodes.EncodingMapNode> getInstance() {
            if (encodingMapNodeFactoryInstance == null) {
                encodingMapNodeFactoryInstance = new EncodingMapNodeFactory();
            }
            return encodingMapNodeFactoryInstance;
        }
        public static EncodingNodes.EncodingMapNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EncodingMapNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(EncodingNodes.EncodingMapNode.class)
        public static final class EncodingMapNodeGen extends EncodingNodes.EncodingMapNode {

            private EncodingMapNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                // Unlike list() and localeCharacterMap(), this operation is given the frame.
                return encodingMap(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

        }

    }

    /**
     * Factory for a node that passes its one DynamicObject argument to toS.
     */
    @GeneratedBy(EncodingNodes.ToSNode.class)
    public static final class ToSNodeFactory extends NodeFactoryBase<EncodingNodes.ToSNode> {

        private static ToSNodeFactory toSNodeFactoryInstance;

        private ToSNodeFactory() {
            super(EncodingNodes.ToSNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public EncodingNodes.ToSNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingNodes.ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }
        public static EncodingNodes.ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToSNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(EncodingNodes.ToSNode.class)
        public static final class ToSNodeGen extends EncodingNodes.ToSNode {

            @Node.Child private RubyNode arguments0_;

            private ToSNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Reached only when the child produced a DynamicObject; other values leave through
                // the exception above.
                return toS(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }

    }

    /**
     * Unlike the other factories, its constructor signature takes a single RubyNode operand rather
     * than an array.
     */
    @GeneratedBy(EncodingNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<EncodingNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // The third signature entry is RubyNode, not RubyNode[], matching the single-operand
            // constructor.
            super(EncodingNodes.AllocateNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        @Override
        public EncodingNodes.AllocateNode createNode(Object... arguments) {
            // The third slot must be a single RubyNode or null; a RubyNode[] here fails the check
            // and raises IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }
        public static EncodingNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new AllocateNodeGen(context, sourceSection, operand);
        }

        @GeneratedBy(EncodingNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends EncodingNodes.AllocateNode {

            @Node.Child private RubyNode operand_;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                // Stored as given without indexing, so a null operand stays null.
                this.operand_ = operand;
            }

            /**
             * Exposes the operand child to the parent class.
             */
            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Reached only with a DynamicObject operand; the result of allocate is returned as
                // is.
                return allocate(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * Same first-failure invalidation as the other single-path nodes, reporting the
             * operand child and its value.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, new Object[] {operandValue});
            }

        }

    }

}

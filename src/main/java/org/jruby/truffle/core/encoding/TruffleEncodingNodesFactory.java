/*
 * Builds the executable nodes for four Ruby core methods about encodings: setting the default
 * external and internal encodings, walking encoding aliases, and reading an encoding from a
 * string. Each method gets a singleton NodeFactory that turns a RubyNode[] of argument nodes into
 * a node that keeps only the first argument child. Three of the nodes dispatch through a chain of
 * specialization nodes: the chain starts as an uninitialized link which, on first use, tests the
 * evaluated argument against guards in createNext and installs the matching link, and later calls
 * walk the chain, with each link checking its own guard and handing off to getNext when it fails.
 * The alias node has no chain and instead requires its argument to evaluate straight to a
 * DynamicObject.
 */
package org.jruby.truffle.core.encoding;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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

import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

/**
 * Holds one factory class per node; the outer class has no state of its own.
 */
@GeneratedBy(TruffleEncodingNodes.class)
public final class TruffleEncodingNodesFactory {

    /**
     * Returns the four factory singletons in a fixed order, setters first, so a caller can
     * register every node kind from one list; getInstance creates a factory on its first request.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.asList(TruffleEncodingNodesFactory.SetDefaultExternalNodeFactory.getInstance(),
                TruffleEncodingNodesFactory.SetDefaultInternalNodeFactory.getInstance(),
                TruffleEncodingNodesFactory.EachAliasNodeFactory.getInstance(),
                TruffleEncodingNodesFactory.GetDefaultEncodingNodeFactory.getInstance());
    }

    /**
     * Factory for the node that sets the default external encoding; it accepts one argument that
     * is either an Encoding object or nil.
     */
    @GeneratedBy(TruffleEncodingNodes.SetDefaultExternalNode.class)
    public static final class SetDefaultExternalNodeFactory implements
            NodeFactory<TruffleEncodingNodes.SetDefaultExternalNode> {

        /**
         * Filled in lazily by getInstance and shared by every later caller.
         */
        private static SetDefaultExternalNodeFactory setDefaultExternalNodeFactoryInstance;

        /**
         * Private so that getInstance is the only way to obtain a factory.
         */
        private SetDefaultExternalNodeFactory() {
        }

        @Override
        public Class<TruffleEncodingNodes.SetDefaultExternalNode> getNodeClass() {
            return TruffleEncodingNodes.SetDefaultExternalNode.class;
        }

        /**
         * Reports one child of type RubyNode as the execution signature, matching the single
         * argument child the node evaluates.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        /**
         * Lists one construction signature: a single RubyNode[] parameter, which is the form
         * createNode checks for.
         */
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class[] { RubyNode[].class }));
        }

        @Override
        public TruffleEncodingNodes.SetDefaultExternalNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a RubyNode[]; for example, passing two
            // arrays, or a single String[], falls through to the IllegalArgumentException. The
            // cast is safe for null, which create passes on to the constructor.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns the same instance afterwards.
         */
        public static NodeFactory<TruffleEncodingNodes.SetDefaultExternalNode> getInstance() {
            if (setDefaultExternalNodeFactoryInstance == null) {
                setDefaultExternalNodeFactoryInstance = new SetDefaultExternalNodeFactory();
            }
            return TruffleEncodingNodesFactory.SetDefaultExternalNodeFactory.setDefaultExternalNodeFactoryInstance;
        }

        /**
         * Direct way to build the node without the reflective checks in createNode.
         */
        public static TruffleEncodingNodes.SetDefaultExternalNode create(RubyNode[] arguments) {
            return new SetDefaultExternalNodeGen(arguments);
        }

        /**
         * Concrete node whose execute, executeVoid and getCost all delegate to whichever
         * specialization link currently heads the chain.
         */
        @GeneratedBy(TruffleEncodingNodes.SetDefaultExternalNode.class)
        public static final class SetDefaultExternalNodeGen extends TruffleEncodingNodes.SetDefaultExternalNode implements SpecializedNode {

            /**
             * Evaluated on every execution to produce the value the guards test; stays null when
             * the constructor got no arguments.
             */
            @Child private RubyNode arguments0_;

            /**
             * Head of the specialization chain; it starts as the uninitialized link and changes as
             * rewrites install real links.
             */
            @Child private BaseNode_ specialization_;

            private SetDefaultExternalNodeGen(RubyNode[] arguments) {
                // Keeps only the first argument; a null or empty array leaves the child null, so
                // any elements past the first are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every new node begins uninitialized, so no specialization is chosen before the
                // first real argument value is seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Cost follows the current chain, so it moves from uninitialized toward monomorphic or
             * polymorphic as links are added.
             */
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * Copies the tree and then re-points the root field of each copied link, so the copy's
             * chain calls the copy rather than the node it came from.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared behavior for every link in the chain: evaluating the argument, choosing a new
             * link from guards, and forwarding to the next link.
             */
            @GeneratedBy(TruffleEncodingNodes.SetDefaultExternalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, used to reach the argument child and the
                 * Ruby-level methods; marked compilation-final so compiled code can treat it as
                 * constant, and changed only through setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected SetDefaultExternalNodeGen root;

                BaseNode_(SetDefaultExternalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Lets the base class repoint this link after the owning node has been copied.
                 */
                protected final void setRoot(Node root) {
                    this.root = (SetDefaultExternalNodeGen) root;
                }

                /**
                 * Exposes the node's single argument child to the base class, in the same order as
                 * the execution signature.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                /**
                 * Entry the base class uses to run an already evaluated argument through this
                 * link; the frame is cast because the links work on VirtualFrame.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the argument child once and passes the value down the chain, so links
                 * that fall through to getNext reuse it and never evaluate the child again.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                /**
                 * Runs the full execute and drops the result, because setting the default encoding
                 * is a side effect that must still happen.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks a link for a value that no current link accepted. The encoding test comes
                 * before the nil test: an Encoding object gets DefaultExternalEncodingNode_, nil
                 * gets DefaultExternalNode_, and any other value, such as a Ruby string, matches
                 * neither.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyEncoding(arguments0Value_)) {
                            return DefaultExternalEncodingNode_.create(root);
                        }
                    }
                    // Reached for non-DynamicObject values as well as DynamicObjects that are not
                    // encodings, since isNil is asked about the raw value.
                    if (root.isNil(arguments0Value)) {
                        return DefaultExternalNode_.create(root);
                    }
                    // Null tells the caller that neither guard accepts this value.
                    return null;
                }

                /**
                 * Supplies the link that heads the chain once more than one specialization is in
                 * use, for example after both an Encoding and nil have been passed.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * The next field comes from SpecializationNode; the cast holds because every link
                 * in this chain extends BaseNode_.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            /**
             * Placeholder link that holds no specialization and defers to the base class's
             * uninitialized handling, which consults createNext.
             */
            @GeneratedBy(TruffleEncodingNodes.SetDefaultExternalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetDefaultExternalNodeGen root) {
                    // The highest possible index keeps this link behind all real specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast holds whenever the chosen specialization returns a DynamicObject,
                    // which both specialized links declare.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetDefaultExternalNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Dispatch head used when several specializations coexist; it does no guard checks of
             * its own and forwards everything.
             */
            @GeneratedBy(TruffleEncodingNodes.SetDefaultExternalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetDefaultExternalNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Lets the base merge place the new link and then folds the result into the
                 * polymorphic chain.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Each later link tests its own guard, so this link only passes the value
                    // along.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetDefaultExternalNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for an Encoding argument; index 1 places it ahead of the nil link.
             */
            @GeneratedBy(
                    methodName = "defaultExternalEncoding(DynamicObject)", value = TruffleEncodingNodes.SetDefaultExternalNode.class)
            private static final class DefaultExternalEncodingNode_ extends BaseNode_ {

                DefaultExternalEncodingNode_(SetDefaultExternalNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The guard is checked again on every call because this link can now see
                    // values other than the one that created it; when it fails, the value moves on
                    // to the next link.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyEncoding(arguments0Value_)) {
                            return root.defaultExternalEncoding(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetDefaultExternalNodeGen root) {
                    return new DefaultExternalEncodingNode_(root);
                }

            }

            /**
             * Specialization for a nil argument, index 2.
             */
            @GeneratedBy(
                    methodName = "defaultExternal(Object)", value = TruffleEncodingNodes.SetDefaultExternalNode.class)
            private static final class DefaultExternalNode_ extends BaseNode_ {

                DefaultExternalNode_(SetDefaultExternalNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Only nil reaches defaultExternal here; anything else continues down the
                    // chain and may cause a further rewrite.
                    if (root.isNil(arguments0Value)) {
                        return root.defaultExternal(arguments0Value);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetDefaultExternalNodeGen root) {
                    return new DefaultExternalNode_(root);
                }

            }

        }

    }

    /**
     * Same structure as the external-encoding factory, built around the default internal encoding;
     * the two specializations are named with the 0 and 1 suffixes.
     */
    @GeneratedBy(TruffleEncodingNodes.SetDefaultInternalNode.class)
    public static final class SetDefaultInternalNodeFactory implements NodeFactory<TruffleEncodingNodes.SetDefaultInternalNode> {

        private static SetDefaultInternalNodeFactory setDefaultInternalNodeFactoryInstance;

        private SetDefaultInternalNodeFactory() {
        }

        @Override
        public Class<TruffleEncodingNodes.SetDefaultInternalNode> getNodeClass() {
            return TruffleEncodingNodes.SetDefaultInternalNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class[] { RubyNode[].class }));
        }

        @Override
        public TruffleEncodingNodes.SetDefaultInternalNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleEncodingNodes.SetDefaultInternalNode> getInstance() {
            if (setDefaultInternalNodeFactoryInstance == null) {
                setDefaultInternalNodeFactoryInstance = new SetDefaultInternalNodeFactory();
            }
            return TruffleEncodingNodesFactory.SetDefaultInternalNodeFactory.setDefaultInternalNodeFactoryInstance;
        }

        public static TruffleEncodingNodes.SetDefaultInternalNode create(RubyNode[] arguments) {
            return new SetDefaultInternalNodeGen(arguments);
        }

        /**
         * Node for setting the default internal encoding; dispatch, copying and cost reporting
         * work exactly as in the external-encoding node.
         */
        @GeneratedBy(TruffleEncodingNodes.SetDefaultInternalNode.class)
        public static final class SetDefaultInternalNodeGen extends TruffleEncodingNodes.SetDefaultInternalNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @Child private BaseNode_ specialization_;

            private SetDefaultInternalNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TruffleEncodingNodes.SetDefaultInternalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SetDefaultInternalNodeGen root;

                BaseNode_(SetDefaultInternalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SetDefaultInternalNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                @Override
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
                }

                /**
                 * Encoding objects are tested first and get DefaultInternal0Node_, nil gets
                 * DefaultInternal1Node_, and every other value gets null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyEncoding(arguments0Value_)) {
                            return DefaultInternal0Node_.create(root);
                        }
                    }
                    // The raw value is tested, so non-DynamicObject inputs reach this check too.
                    if (root.isNil(arguments0Value)) {
                        return DefaultInternal1Node_.create(root);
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

            @GeneratedBy(TruffleEncodingNodes.SetDefaultInternalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetDefaultInternalNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetDefaultInternalNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TruffleEncodingNodes.SetDefaultInternalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetDefaultInternalNodeGen root) {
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

                static BaseNode_ create(SetDefaultInternalNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Handles an Encoding argument by calling defaultInternal with the value already cast
             * to DynamicObject.
             */
            @GeneratedBy(
                    methodName = "defaultInternal(DynamicObject)", value = TruffleEncodingNodes.SetDefaultInternalNode.class)
            private static final class DefaultInternal0Node_ extends BaseNode_ {

                DefaultInternal0Node_(SetDefaultInternalNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Rechecks the encoding guard per call and falls back to the next link on a
                    // mismatch.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyEncoding(arguments0Value_)) {
                            return root.defaultInternal(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetDefaultInternalNodeGen root) {
                    return new DefaultInternal0Node_(root);
                }

            }

            /**
             * Handles nil by calling the Object overload of defaultInternal.
             */
            @GeneratedBy(
                    methodName = "defaultInternal(Object)", value = TruffleEncodingNodes.SetDefaultInternalNode.class)
            private static final class DefaultInternal1Node_ extends BaseNode_ {

                DefaultInternal1Node_(SetDefaultInternalNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Non-nil values are forwarded, so a value that neither link accepts reaches
                    // the uninitialized link at the end.
                    if (root.isNil(arguments0Value)) {
                        return root.defaultInternal(arguments0Value);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetDefaultInternalNodeGen root) {
                    return new DefaultInternal1Node_(root);
                }

            }

        }

    }

    /**
     * Factory for the alias-walking node, which takes one argument evaluated as a DynamicObject.
     */
    @GeneratedBy(TruffleEncodingNodes.EachAliasNode.class)
    public static final class EachAliasNodeFactory implements NodeFactory<TruffleEncodingNodes.EachAliasNode> {

        private static EachAliasNodeFactory eachAliasNodeFactoryInstance;

        private EachAliasNodeFactory() {
        }

        @Override
        public Class<TruffleEncodingNodes.EachAliasNode> getNodeClass() {
            return TruffleEncodingNodes.EachAliasNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class[] { RubyNode[].class }));
        }

        @Override
        public TruffleEncodingNodes.EachAliasNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleEncodingNodes.EachAliasNode> getInstance() {
            if (eachAliasNodeFactoryInstance == null) {
                eachAliasNodeFactoryInstance = new EachAliasNodeFactory();
            }
            return TruffleEncodingNodesFactory.EachAliasNodeFactory.eachAliasNodeFactoryInstance;
        }

        public static TruffleEncodingNodes.EachAliasNode create(RubyNode[] arguments) {
            return new EachAliasNodeGen(arguments);
        }

        /**
         * Node without a specialization chain: it evaluates its child as a DynamicObject and calls
         * eachAlias directly.
         */
        @GeneratedBy(TruffleEncodingNodes.EachAliasNode.class)
        public static final class EachAliasNodeGen extends TruffleEncodingNodes.EachAliasNode {

            @Child private RubyNode arguments0_;

            /**
             * Set on the first unsupported argument so that compiled code is invalidated only
             * once, not on every failure.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private EachAliasNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Always reports MONOMORPHIC because this node has a single code path and never
             * rewrites.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The frame is passed to eachAlias along with the argument.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks the child for a DynamicObject directly; if the child produces anything
                    // else, it throws with the actual value instead of returning it.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Converts the mismatch into an UnsupportedSpecializationException that
                    // carries the actual value, so callers see which argument was rejected.
                    throw unsupported(ex.getResult());
                }
                return eachAlias(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the exception for a rejected argument instead of throwing it, leaving the
             * throw to the caller in execute.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first failure leaves compiled code and marks the flag; later failures skip
                // straight to building the exception.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Names the argument child and the rejected value so the exception points at the
                // input that caused it.
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

        }

    }

    /**
     * Factory for the node that reads the encoding of a Ruby string argument.
     */
    @GeneratedBy(TruffleEncodingNodes.GetDefaultEncodingNode.class)
    public static final class GetDefaultEncodingNodeFactory implements NodeFactory<TruffleEncodingNodes.GetDefaultEncodingNode> {

        private static GetDefaultEncodingNodeFactory getDefaultEncodingNodeFactoryInstance;

        private GetDefaultEncodingNodeFactory() {
        }

        @Override
        public Class<TruffleEncodingNodes.GetDefaultEncodingNode> getNodeClass() {
            return TruffleEncodingNodes.GetDefaultEncodingNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class[] { RubyNode[].class }));
        }

        @Override
        public TruffleEncodingNodes.GetDefaultEncodingNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleEncodingNodes.GetDefaultEncodingNode> getInstance() {
            if (getDefaultEncodingNodeFactoryInstance == null) {
                getDefaultEncodingNodeFactoryInstance = new GetDefaultEncodingNodeFactory();
            }
            return TruffleEncodingNodesFactory.GetDefaultEncodingNodeFactory.getDefaultEncodingNodeFactoryInstance;
        }

        public static TruffleEncodingNodes.GetDefaultEncodingNode create(RubyNode[] arguments) {
            return new GetDefaultEncodingNodeGen(arguments);
        }

        /**
         * Node with a chain that holds one specialization at most; it accepts only Ruby strings.
         */
        @GeneratedBy(TruffleEncodingNodes.GetDefaultEncodingNode.class)
        public static final class GetDefaultEncodingNodeGen extends TruffleEncodingNodes.GetDefaultEncodingNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @Child private BaseNode_ specialization_;

            private GetDefaultEncodingNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TruffleEncodingNodes.GetDefaultEncodingNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, compilation-final and reset only through
                 * setRoot after a copy.
                 */
                @CompilerDirectives.CompilationFinal protected GetDefaultEncodingNodeGen root;

                BaseNode_(GetDefaultEncodingNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GetDefaultEncodingNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                @Override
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
                }

                /**
                 * Only a DynamicObject that is a Ruby string is accepted; numbers, nil or
                 * non-string objects yield null. No createPolymorphic appears in this BaseNode_,
                 * in keeping with the single specialization.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            // Each installed link gets its own GetRubyEncodingNode, created at
                            // rewrite time and then reused on every later call through that link.
                            EncodingNodes.GetRubyEncodingNode getRubyEncodingNode1 = EncodingNodes.GetRubyEncodingNode.create();
                            return GetDefaultEncodingNode_.create(root, getRubyEncodingNode1);
                        }
                    }
                    // Null tells the caller that the argument is not a string.
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(TruffleEncodingNodes.GetDefaultEncodingNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetDefaultEncodingNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(GetDefaultEncodingNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Specialization for a string argument; it owns the helper node used to look up the
             * string's encoding.
             */
            @GeneratedBy(
                    methodName = "getDefaultEncoding(DynamicObject, GetRubyEncodingNode)", value = TruffleEncodingNodes.GetDefaultEncodingNode.class)
            private static final class GetDefaultEncodingNode_ extends BaseNode_ {

                /**
                 * Held as a child of this link, which makes it part of the node tree and copied
                 * along with the link.
                 */
                @Child private EncodingNodes.GetRubyEncodingNode getRubyEncodingNode;

                GetDefaultEncodingNode_(GetDefaultEncodingNodeGen root, EncodingNodes.GetRubyEncodingNode getRubyEncodingNode) {
                    super(root, 1);
                    this.getRubyEncodingNode = getRubyEncodingNode;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            // Passes the string together with the cached helper, so the lookup
                            // node is reused rather than created again on each call.
                            return root.getDefaultEncoding(arguments0Value_, getRubyEncodingNode);
                        }
                    }
                    // A non-string value after specialization is handed to the next link, which
                    // leads back into the uninitialized handling.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(GetDefaultEncodingNodeGen root, EncodingNodes.GetRubyEncodingNode getRubyEncodingNode) {
                    return new GetDefaultEncodingNode_(root, getRubyEncodingNode);
                }

            }

        }

    }

}

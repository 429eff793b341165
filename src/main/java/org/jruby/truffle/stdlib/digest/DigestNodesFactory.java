/*
 * Builds the Truffle nodes for a set of digest core methods: getFactories hands out one cached
 * NodeFactory per method, and each factory's createNode or create turns a RubyNode[] of argument
 * nodes into a concrete node. The five algorithm nodes, MD5 through SHA512, keep no children and
 * return the result of the inherited md5(), sha1(), sha256(), sha384() or sha512(). The update,
 * reset, digest, digestLength and bubblebabble nodes evaluate one or two child nodes as
 * DynamicObject values and apply RubyGuards.isRubyString where declared. On any other input they
 * deoptimize once, recording that in a per-node flag, and throw
 * UnsupportedSpecializationException.
 */
package org.jruby.truffle.stdlib.digest;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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

@GeneratedBy(DigestNodes.class)
public final class DigestNodesFactory {

    /**
     * Builds a new fixed-size list on each call, holding the ten factories in this order: MD5,
     * SHA1, SHA256, SHA384, SHA512, update, reset, digest, digest length, bubble babble. Each
     * entry comes from its factory's getInstance, which returns that factory's cached instance
     * once it has been created.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodArrayArgumentsNode>>asList(MD5NodeFactory.getInstance(), SHA1NodeFactory.getInstance(), SHA256NodeFactory.getInstance(), SHA384NodeFactory.getInstance(), SHA512NodeFactory.getInstance(), UpdateNodeFactory.getInstance(), ResetNodeFactory.getInstance(), DigestNodeFactory.getInstance(), DigestLengthNodeFactory.getInstance(), BubbleBabbleNodeFactory.getInstance());
    }

    @GeneratedBy(DigestNodes.MD5Node.class)
    public static final class MD5NodeFactory implements NodeFactory<DigestNodes.MD5Node> {

        @Override
        public DigestNodes.MD5Node createNode(java.lang.Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode[] or null. For example,
            // createNode(new RubyNode[0]) builds a node, while createNode(a, b) with two separate
            // nodes has length 2 and throws IllegalArgumentException. A null array is cast and
            // passed to create unchanged.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DigestNodes.MD5Node> getNodeClass() {
            // The node class this factory builds, which is the abstract DigestNodes type rather
            // than the concrete MD5NodeGen subclass.
            return DigestNodes.MD5Node.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // An empty execution signature, because MD5NodeGen evaluates no child nodes and keeps
            // nothing from its argument array.
            return java.util.Arrays.asList();
        }
        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            // Exactly one constructor shape is listed, a single RubyNode[] parameter, which is the
            // only form createNode accepts.
            return java.util.Arrays.asList(java.util.Arrays.asList(RubyNode[].class));
        }

        /**
         * Cached factory, left null until the first getInstance call creates it.
         */
        private static MD5NodeFactory mD5NodeFactoryInstance;
        public static NodeFactory<DigestNodes.MD5Node> getInstance() {
            // Creates the factory on first use only; later calls return the same object.
            if (mD5NodeFactoryInstance == null) {
                mD5NodeFactoryInstance = new MD5NodeFactory();
            }
            return mD5NodeFactoryInstance;
        }

        /**
         * Typed entry point that skips createNode's Object... checks; the array contents are not
         * inspected here.
         */
        public static DigestNodes.MD5Node create(RubyNode[] arguments) {
            return new MD5NodeGen(arguments);
        }

        private MD5NodeFactory() {
        }

        @GeneratedBy(DigestNodes.MD5Node.class)
        public static final class MD5NodeGen extends DigestNodes.MD5Node {

            /**
             * The argument nodes are discarded, because md5() is called with no inputs and so the
             * node has no children to adopt.
             */
            private MD5NodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                // The node has one fixed path and no alternative specializations to switch to, so
                // its cost is a constant.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Ignores the frame and returns whatever the inherited md5() produces.
                return md5();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Takes the same path as execute and drops the value, so any effects of md5()
                // still take place.
                execute(frameValue);
            }
        }
    }

    @GeneratedBy(DigestNodes.SHA1Node.class)
    public static final class SHA1NodeFactory implements NodeFactory<DigestNodes.SHA1Node> {

        @Override
        public DigestNodes.SHA1Node createNode(java.lang.Object... arguments) {
            // Same check as the other factories: one argument, either null or a RubyNode[]; any
            // other count or type throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DigestNodes.SHA1Node> getNodeClass() {
            return DigestNodes.SHA1Node.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // No children are evaluated for SHA1, so the signature is empty.
            return java.util.Arrays.asList();
        }
        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList(RubyNode[].class));
        }

        /**
         * Cached factory instance, filled in by the first getInstance call.
         */
        private static SHA1NodeFactory sHA1NodeFactoryInstance;
        public static NodeFactory<DigestNodes.SHA1Node> getInstance() {
            if (sHA1NodeFactoryInstance == null) {
                sHA1NodeFactoryInstance = new SHA1NodeFactory();
            }
            return sHA1NodeFactoryInstance;
        }

        public static DigestNodes.SHA1Node create(RubyNode[] arguments) {
            return new SHA1NodeGen(arguments);
        }

        private SHA1NodeFactory() {
        }

        @GeneratedBy(DigestNodes.SHA1Node.class)
        public static final class SHA1NodeGen extends DigestNodes.SHA1Node {

            /**
             * The arguments are not stored; sha1() takes no inputs.
             */
            private SHA1NodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Ignores the frame, evaluates no children and returns the inherited sha1()
                // directly.
                return sha1();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Discards the value that execute returns, so the sha1() call still takes place.
                execute(frameValue);
            }
        }
    }

    @GeneratedBy(DigestNodes.SHA256Node.class)
    public static final class SHA256NodeFactory implements NodeFactory<DigestNodes.SHA256Node> {

        @Override
        public DigestNodes.SHA256Node createNode(java.lang.Object... arguments) {
            // Passes a single RubyNode[] or null on to create; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DigestNodes.SHA256Node> getNodeClass() {
            return DigestNodes.SHA256Node.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Empty because SHA256NodeGen reads nothing from the frame or from child nodes.
            return java.util.Arrays.asList();
        }
        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList(RubyNode[].class));
        }

        private static SHA256NodeFactory sHA256NodeFactoryInstance;
        public static NodeFactory<DigestNodes.SHA256Node> getInstance() {
            // Creates the instance only while the field is still null.
            if (sHA256NodeFactoryInstance == null) {
                sHA256NodeFactoryInstance = new SHA256NodeFactory();
            }
            return sHA256NodeFactoryInstance;
        }

        public static DigestNodes.SHA256Node create(RubyNode[] arguments) {
            return new SHA256NodeGen(arguments);
        }

        private SHA256NodeFactory() {
        }

        @GeneratedBy(DigestNodes.SHA256Node.class)
        public static final class SHA256NodeGen extends DigestNodes.SHA256Node {

            /**
             * The argument array is dropped, because the node has no child slots to fill.
             */
            private SHA256NodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The result comes straight from the inherited sha256(), with no argument
                // evaluation beforehand.
                return sha256();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
        }
    }

    @GeneratedBy(DigestNodes.SHA384Node.class)
    public static final class SHA384NodeFactory implements NodeFactory<DigestNodes.SHA384Node> {

        @Override
        public DigestNodes.SHA384Node createNode(java.lang.Object... arguments) {
            // Same validation as the other factories: one RubyNode[] or null, otherwise
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DigestNodes.SHA384Node> getNodeClass() {
            return DigestNodes.SHA384Node.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Empty signature: sha384() is reached without evaluating any child.
            return java.util.Arrays.asList();
        }
        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList(RubyNode[].class));
        }

        private static SHA384NodeFactory sHA384NodeFactoryInstance;
        public static NodeFactory<DigestNodes.SHA384Node> getInstance() {
            // Builds the factory on the first getInstance call and reuses it afterwards.
            if (sHA384NodeFactoryInstance == null) {
                sHA384NodeFactoryInstance = new SHA384NodeFactory();
            }
            return sHA384NodeFactoryInstance;
        }

        public static DigestNodes.SHA384Node create(RubyNode[] arguments) {
            return new SHA384NodeGen(arguments);
        }

        private SHA384NodeFactory() {
        }

        @GeneratedBy(DigestNodes.SHA384Node.class)
        public static final class SHA384NodeGen extends DigestNodes.SHA384Node {

            private SHA384NodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns the inherited sha384() without touching the frame.
                return sha384();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
        }
    }

    @GeneratedBy(DigestNodes.SHA512Node.class)
    public static final class SHA512NodeFactory implements NodeFactory<DigestNodes.SHA512Node> {

        @Override
        public DigestNodes.SHA512Node createNode(java.lang.Object... arguments) {
            // One RubyNode[] or null is accepted; a different argument count or type throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DigestNodes.SHA512Node> getNodeClass() {
            return DigestNodes.SHA512Node.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // No execution children, matching the constructor, which keeps nothing.
            return java.util.Arrays.asList();
        }
        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList(RubyNode[].class));
        }

        private static SHA512NodeFactory sHA512NodeFactoryInstance;
        public static NodeFactory<DigestNodes.SHA512Node> getInstance() {
            // Lazy creation: the first caller creates the factory and later callers get the cached
            // one.
            if (sHA512NodeFactoryInstance == null) {
                sHA512NodeFactoryInstance = new SHA512NodeFactory();
            }
            return sHA512NodeFactoryInstance;
        }

        public static DigestNodes.SHA512Node create(RubyNode[] arguments) {
            return new SHA512NodeGen(arguments);
        }

        private SHA512NodeFactory() {
        }

        @GeneratedBy(DigestNodes.SHA512Node.class)
        public static final class SHA512NodeGen extends DigestNodes.SHA512Node {

            /**
             * The arguments are ignored, because sha512() needs no inputs.
             */
            private SHA512NodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns the inherited sha512(); the frame is not read.
                return sha512();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
        }
    }

    @GeneratedBy(DigestNodes.UpdateNode.class)
    public static final class UpdateNodeFactory implements NodeFactory<DigestNodes.UpdateNode> {

        @Override
        public DigestNodes.UpdateNode createNode(java.lang.Object... arguments) {
            // Accepts one RubyNode[] or null. For example, createNode(new RubyNode[] {a, b})
            // yields an UpdateNodeGen with children a and b.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DigestNodes.UpdateNode> getNodeClass() {
            return DigestNodes.UpdateNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Two entries, one for each child. The value of arguments0_ is passed to update once
            // it is a DynamicObject, while arguments1_ must also pass isRubyString.
            return java.util.Arrays.asList(RubyNode.class, RubyNode.class);
        }
        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList(RubyNode[].class));
        }

        private static UpdateNodeFactory updateNodeFactoryInstance;
        public static NodeFactory<DigestNodes.UpdateNode> getInstance() {
            // Creates the update factory only on the first call.
            if (updateNodeFactoryInstance == null) {
                updateNodeFactoryInstance = new UpdateNodeFactory();
            }
            return updateNodeFactoryInstance;
        }

        public static DigestNodes.UpdateNode create(RubyNode[] arguments) {
            return new UpdateNodeGen(arguments);
        }

        private UpdateNodeFactory() {
        }

        @GeneratedBy(DigestNodes.UpdateNode.class)
        public static final class UpdateNodeGen extends DigestNodes.UpdateNode {

            /**
             * First argument node; it is evaluated first and must produce a DynamicObject.
             */
            @Child private RubyNode arguments0_;
            /**
             * Second argument node; it must produce a DynamicObject that RubyGuards.isRubyString
             * accepts.
             */
            @Child private RubyNode arguments1_;
            /**
             * Starts false and is set by the first unsupported input. Because it is
             * CompilationFinal, compiled code treats it as a constant, so changing it must go
             * through the invalidation in unsupported.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UpdateNodeGen(RubyNode[] arguments) {
                // Takes the first two array entries and ignores any extras; for example, an array
                // of three nodes keeps elements 0 and 1. A null array, or one shorter than two,
                // leaves the missing child field null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // executeDynamicObject either returns a DynamicObject or throws
                    // UnexpectedResultException holding the value the child actually produced.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated, generically, before failing. Its side
                    // effects therefore happen in the usual left-to-right order, and both values
                    // reach the exception.
                    java.lang.Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value is a valid DynamicObject but the second is not; the value
                    // that was produced is taken from the exception's getResult.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Both values are DynamicObjects here, but only the second is checked as a Ruby
                // string; a DynamicObject that is not a string falls through to the unsupported
                // path.
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return update(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs update for its effect and drops the returned object.
                execute(frameValue);
            }

            /**
             * Returns the exception instead of throwing it, so callers write throw
             * unsupported(...). The first call runs transferToInterpreterAndInvalidate before
             * setting the flag, because compiled code has folded seenUnsupported0 as false. Later
             * calls skip straight to building the exception from both child nodes and their
             * values.
             */
            private UnsupportedSpecializationException unsupported(java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                        this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }
        }
    }

    @GeneratedBy(DigestNodes.ResetNode.class)
    public static final class ResetNodeFactory implements NodeFactory<DigestNodes.ResetNode> {

        @Override
        public DigestNodes.ResetNode createNode(java.lang.Object... arguments) {
            // A single RubyNode[] or null is required; other shapes throw
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DigestNodes.ResetNode> getNodeClass() {
            return DigestNodes.ResetNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // One child, whose value is handed to reset.
            return java.util.Arrays.asList(RubyNode.class);
        }
        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList(RubyNode[].class));
        }

        private static ResetNodeFactory resetNodeFactoryInstance;
        public static NodeFactory<DigestNodes.ResetNode> getInstance() {
            if (resetNodeFactoryInstance == null) {
                resetNodeFactoryInstance = new ResetNodeFactory();
            }
            return resetNodeFactoryInstance;
        }

        public static DigestNodes.ResetNode create(RubyNode[] arguments) {
            return new ResetNodeGen(arguments);
        }

        private ResetNodeFactory() {
        }

        @GeneratedBy(DigestNodes.ResetNode.class)
        public static final class ResetNodeGen extends DigestNodes.ResetNode {

            /**
             * Only child; it must produce a DynamicObject, and no further guard is applied before
             * reset.
             */
            @Child private RubyNode arguments0_;
            /**
             * Set once by the first unsupported input; it works like the update node's flag.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ResetNodeGen(RubyNode[] arguments) {
                // Keeps element 0 and ignores the rest; a null or empty array leaves the child
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Any result that is not a DynamicObject goes to unsupported; since there is
                    // no string check, every DynamicObject reaches reset.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return reset(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Deoptimizes only on the first failure, then reports the single child and the value
             * it produced.
             */
            private UnsupportedSpecializationException unsupported(java.lang.Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                        this.arguments0_}, arguments0Value);
            }
        }
    }

    @GeneratedBy(DigestNodes.DigestNode.class)
    public static final class DigestNodeFactory implements NodeFactory<DigestNodes.DigestNode> {

        @Override
        public DigestNodes.DigestNode createNode(java.lang.Object... arguments) {
            // One RubyNode[] or null is accepted; anything else throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DigestNodes.DigestNode> getNodeClass() {
            return DigestNodes.DigestNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // One child, whose DynamicObject value goes to digest.
            return java.util.Arrays.asList(RubyNode.class);
        }
        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList(RubyNode[].class));
        }

        private static DigestNodeFactory digestNodeFactoryInstance;
        public static NodeFactory<DigestNodes.DigestNode> getInstance() {
            if (digestNodeFactoryInstance == null) {
                digestNodeFactoryInstance = new DigestNodeFactory();
            }
            return digestNodeFactoryInstance;
        }

        public static DigestNodes.DigestNode create(RubyNode[] arguments) {
            return new DigestNodeGen(arguments);
        }

        private DigestNodeFactory() {
        }

        @GeneratedBy(DigestNodes.DigestNode.class)
        public static final class DigestNodeGen extends DigestNodes.DigestNode {

            /**
             * Only child, read as a DynamicObject on each execution.
             */
            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private DigestNodeGen(RubyNode[] arguments) {
                // Uses element 0 if present; otherwise the child stays null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed evaluation: a non-DynamicObject result arrives in the exception and is
                    // reported through unsupported.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // No guard beyond the DynamicObject type is applied, so any DynamicObject value is
                // passed to digest.
                return digest(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Flips seenUnsupported0 once, invalidating compiled code first, and returns the
             * exception for the caller to throw.
             */
            private UnsupportedSpecializationException unsupported(java.lang.Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                        this.arguments0_}, arguments0Value);
            }
        }
    }

    @GeneratedBy(DigestNodes.DigestLengthNode.class)
    public static final class DigestLengthNodeFactory implements NodeFactory<DigestNodes.DigestLengthNode> {

        @Override
        public DigestNodes.DigestLengthNode createNode(java.lang.Object... arguments) {
            // Same single-argument check as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DigestNodes.DigestLengthNode> getNodeClass() {
            return DigestNodes.DigestLengthNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // One child, which supplies the DynamicObject for digestLength.
            return java.util.Arrays.asList(RubyNode.class);
        }
        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList(RubyNode[].class));
        }

        private static DigestLengthNodeFactory digestLengthNodeFactoryInstance;
        public static NodeFactory<DigestNodes.DigestLengthNode> getInstance() {
            if (digestLengthNodeFactoryInstance == null) {
                digestLengthNodeFactoryInstance = new DigestLengthNodeFactory();
            }
            return digestLengthNodeFactoryInstance;
        }

        public static DigestNodes.DigestLengthNode create(RubyNode[] arguments) {
            return new DigestLengthNodeGen(arguments);
        }

        private DigestLengthNodeFactory() {
        }

        @GeneratedBy(DigestNodes.DigestLengthNode.class)
        public static final class DigestLengthNodeGen extends DigestNodes.DigestLengthNode {

            /**
             * Only child; executeInteger reads it as a DynamicObject.
             */
            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private DigestLengthNodeGen(RubyNode[] arguments) {
                // Keeps the first array entry only; a null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger; for example, a 20 returned by digestLength
                // comes back as an Integer object holding 20.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Calls executeInteger directly rather than execute, so no Integer box is created
                // for a value that is thrown away.
                executeInteger(frameValue);
            }

            /**
             * Typed entry point for callers that want an int. It does the same DynamicObject check
             * as the other single-child nodes and returns digestLength's result unboxed.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return digestLength(arguments0Value_);
            }

            /**
             * Deoptimizes once on the first failure, then builds the exception from the child and
             * its value.
             */
            private UnsupportedSpecializationException unsupported(java.lang.Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                        this.arguments0_}, arguments0Value);
            }
        }
    }

    @GeneratedBy(DigestNodes.BubbleBabbleNode.class)
    public static final class BubbleBabbleNodeFactory implements NodeFactory<DigestNodes.BubbleBabbleNode> {

        @Override
        public DigestNodes.BubbleBabbleNode createNode(java.lang.Object... arguments) {
            // Accepts one RubyNode[] or null and throws IllegalArgumentException otherwise.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DigestNodes.BubbleBabbleNode> getNodeClass() {
            return DigestNodes.BubbleBabbleNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // One child, which must produce a Ruby string for bubblebabble.
            return java.util.Arrays.asList(RubyNode.class);
        }
        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList(RubyNode[].class));
        }

        private static BubbleBabbleNodeFactory bubbleBabbleNodeFactoryInstance;
        public static NodeFactory<DigestNodes.BubbleBabbleNode> getInstance() {
            if (bubbleBabbleNodeFactoryInstance == null) {
                bubbleBabbleNodeFactoryInstance = new BubbleBabbleNodeFactory();
            }
            return bubbleBabbleNodeFactoryInstance;
        }

        public static DigestNodes.BubbleBabbleNode create(RubyNode[] arguments) {
            return new BubbleBabbleNodeGen(arguments);
        }

        private BubbleBabbleNodeFactory() {
        }

        @GeneratedBy(DigestNodes.BubbleBabbleNode.class)
        public static final class BubbleBabbleNodeGen extends DigestNodes.BubbleBabbleNode {

            /**
             * Only child; its value must be a DynamicObject that is also a Ruby string.
             */
            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private BubbleBabbleNodeGen(RubyNode[] arguments) {
                // Element 0 becomes the child; any further entries are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A result that is not a DynamicObject fails at once, before the string guard
                    // is reached.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Unlike reset and digest, this node also requires RubyGuards.isRubyString on the
                // DynamicObject before calling bubblebabble.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return bubblebabble(arguments0Value_);
                }
                // A DynamicObject that is not a string is reported with the value itself, since no
                // exception holds it.
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first call invalidates compiled code and sets the flag; every call returns an
             * exception that carries the child node and the rejected value.
             */
            private UnsupportedSpecializationException unsupported(java.lang.Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                        this.arguments0_}, arguments0Value);
            }
        }
    }
}

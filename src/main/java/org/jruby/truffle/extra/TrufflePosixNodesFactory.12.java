package org.jruby.truffle.extra;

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
import org.jruby.truffle.extra.TrufflePosixNodes.LinkNode;
import org.jruby.truffle.extra.TrufflePosixNodes.UmaskNode;
import org.jruby.truffle.extra.TrufflePosixNodes.UnlinkNode;
import org.jruby.truffle.extra.TrufflePosixNodes.UnsetenvNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.LinkNode.class)
    public static final class LinkNodeFactory implements NodeFactory<LinkNode> {

        private static LinkNodeFactory linkNodeFactoryInstance;

        private LinkNodeFactory() {
        }

        @Override
        public Class<LinkNode> getNodeClass() {
            return LinkNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public LinkNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either null or a RubyNode array; any other count
            // or type is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created singleton with no synchronization; concurrent first calls may build
         * separate instances, which is harmless because the factory holds no state.
         */
        public static NodeFactory<LinkNode> getInstance() {
            if (linkNodeFactoryInstance == null) {
                linkNodeFactoryInstance = new LinkNodeFactory();
            }
            return linkNodeFactoryInstance;
        }

        public static LinkNode create(RubyNode[] arguments) {
            return new LinkNodeFactory.LinkNodeGen(arguments);
        }

        @GeneratedBy(LinkNode.class)
        public static final class LinkNodeGen extends LinkNode {

            /**
             * Set once when an unsupported argument is first seen; compiled code treats it as
             * constant until invalidated.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;


            private LinkNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the matching child null, so executing the node then
                // fails when that child is used.
                this.arguments0_ = ((arguments != null && 0 < arguments.length)) ? (arguments[0]) : (null);
                this.arguments1_ = ((arguments != null && 1 < arguments.length)) ? (arguments[1]) : (null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first argument failed its type, but the second is still evaluated so
                    // both argument nodes run before the error is raised and the exception carries
                    // both values.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Both arguments must be Ruby strings; a DynamicObject of any other kind falls
                // through to the unsupported error.
                if (RubyGuards.isRubyString(arguments0Value_) && (RubyGuards.isRubyString(arguments1Value_))) {
                    return link(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // Invalidation happens only on the first unsupported input; after that the flag is
                // true and compiled code reaching here just builds the exception without
                // deoptimizing again.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }
        }

    }

    @GeneratedBy(UnlinkNode.class)
    public static final class UnlinkNodeFactory implements NodeFactory<UnlinkNode> {

        private static UnlinkNodeFactory unlinkNodeFactoryInstance;

        private UnlinkNodeFactory() {
        }

        @Override
        public Class<UnlinkNode> getNodeClass() {
            return UnlinkNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public UnlinkNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UnlinkNode> getInstance() {
            if (unlinkNodeFactoryInstance == null) {
                unlinkNodeFactoryInstance = new UnlinkNodeFactory();
            }
            return unlinkNodeFactoryInstance;
        }

        public static UnlinkNode create(RubyNode[] arguments) {
            return new UnlinkNodeFactory.UnlinkNodeGen(arguments);
        }

        @GeneratedBy(UnlinkNode.class)
        public static final class UnlinkNodeGen extends UnlinkNode {

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            @Node.Child private RubyNode arguments0_;


            private UnlinkNodeGen(RubyNode[] arguments) {
                this.arguments0_ = ((arguments != null && 0 < arguments.length)) ? (arguments[0]) : (null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Only Ruby strings are accepted; any other DynamicObject raises the unsupported
                // error.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return unlink(arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }

    }

    @GeneratedBy(UmaskNode.class)
    public static final class UmaskNodeFactory implements NodeFactory<UmaskNode> {

        private static UmaskNodeFactory umaskNodeFactoryInstance;

        private UmaskNodeFactory() {
        }

        @Override
        public Class<UmaskNode> getNodeClass() {
            return UmaskNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public UmaskNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UmaskNode> getInstance() {
            if (umaskNodeFactoryInstance == null) {
                umaskNodeFactoryInstance = new UmaskNodeFactory();
            }
            return umaskNodeFactoryInstance;
        }

        public static UmaskNode create(RubyNode[] arguments) {
            return new UmaskNodeFactory.UmaskNodeGen(arguments);
        }

        @GeneratedBy(UmaskNode.class)
        public static final class UmaskNodeGen extends UmaskNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Node.Child private BaseNode_ specialization_;

            private UmaskNodeGen(RubyNode[] arguments) {
                this.arguments0_ = ((arguments != null && 0 < arguments.length)) ? (arguments[0]) : (null);
                // Starts uninitialized; the first execution builds the real specialization from
                // the value it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the current specialization, unlike the other nodes here, which
                // always report MONOMORPHIC.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy the specialization chain still points at the old root, so
                // updateRoot repoints it to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(UmaskNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Each specialization reaches the argument child and the type cache through this
                 * root.
                 */
                @CompilerDirectives.CompilationFinal protected UmaskNodeGen root;

                BaseNode_(UmaskNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((UmaskNodeGen) root);
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The cast relies on every specialization producing an Integer result, since
                    // umask returns int.
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only values accepted as implicit integers get a umask specialization;
                    // returning null leaves no matching specialization for any other value.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return UmaskNode_.create(root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // The cached type starts null, becomes int.class once the first value seen
                        // is an Integer, and falls to Object.class after any mismatch; it only
                        // ever widens, so the int fast path is dropped permanently after one
                        // non-int value.
                        if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The first execution records what the child actually produced; this
                            // runs in the interpreter, so the field write does not break compiled
                            // code that treated it as final.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // An int fast path returned something else, so the cache widens to Object
                        // and the boxed result is handed on rather than lost.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(UmaskNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(UmaskNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node last in the
                    // specialization chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return (Integer) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(UmaskNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(UmaskNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(UmaskNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of every concrete specialization in
                    // the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // New specializations merged while polymorphic are linked into the existing
                    // chain rather than replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // The polymorphic head does no work of its own; it evaluates the argument once
                    // and lets the following nodes pick the matching specialization.
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UmaskNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "umask(int)", value = UmaskNode.class)
            private static final class UmaskNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                UmaskNode_(UmaskNodeGen root, Object arguments0Value) {
                    // Index 1 orders the umask specialization between the polymorphic head and the
                    // uninitialized tail.
                    super(root, 1);
                    // The implicit source class of the first value is fixed here, so a later value
                    // of another implicit integer class needs a separate specialization.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two umask specializations are the same only if they were built for the same
                    // implicit source class, which keeps one chain entry per class.
                    return super.isSame(other) && this.arguments0ImplicitType == ((UmaskNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the implicit class is int, the child is asked for an int directly
                        // to avoid boxing; otherwise the value goes through the generic path and
                        // is converted.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A value of the wrong type goes down the chain instead of failing here,
                        // so a new specialization can be added for it.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return this.root.umask(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // The value must match the implicit class this node was built for; others are
                    // passed on to the next node in the chain.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.umask(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UmaskNodeGen root, Object arguments0Value) {
                    return new UmaskNode_(root, arguments0Value);
                }

            }
        }

    }

    @GeneratedBy(UnsetenvNode.class)
    public static final class UnsetenvNodeFactory implements NodeFactory<UnsetenvNode> {

        private static UnsetenvNodeFactory unsetenvNodeFactoryInstance;

        private UnsetenvNodeFactory() {
        }

        @Override
        public Class<UnsetenvNode> getNodeClass() {
            return UnsetenvNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public UnsetenvNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UnsetenvNode> getInstance() {
            if (unsetenvNodeFactoryInstance == null) {
                unsetenvNodeFactoryInstance = new UnsetenvNodeFactory();
            }
            return unsetenvNodeFactoryInstance;
        }

        public static UnsetenvNode create(RubyNode[] arguments) {
            return new UnsetenvNodeFactory.UnsetenvNodeGen(arguments);
        }

        @GeneratedBy(UnsetenvNode.class)
        public static final class UnsetenvNodeGen extends UnsetenvNode {

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            @Node.Child private RubyNode arguments0_;


            private UnsetenvNodeGen(RubyNode[] arguments) {
                this.arguments0_ = ((arguments != null && 0 < arguments.length)) ? (arguments[0]) : (null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Only Ruby strings are accepted; any other DynamicObject raises the unsupported
                // error.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return unsetenv(arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }

    }
}

package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.HashNode.class)
    public static final class HashNodeFactory extends NodeFactoryBase<StringNodes.HashNode> {

        private HashNodeFactory() {
            super(StringNodes.HashNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.HashNode createNode(Object... arguments) {
            // Accepts exactly three arguments; each may be null, so a null argument array yields a
            // node with null children rather than an error here.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static HashNodeFactory hashNodeFactoryInstance;

        public static NodeFactory<StringNodes.HashNode> getInstance() {
            // Lazily created without synchronization, so two threads may each build an instance;
            // both are equivalent.
            if (hashNodeFactoryInstance == null) {
                hashNodeFactoryInstance = new HashNodeFactory();
            }
            return hashNodeFactoryInstance;
        }

        public static StringNodes.HashNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new HashNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.HashNode.class)
        public static final class HashNodeGen extends StringNodes.HashNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
    
            private HashNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty array leaves the child null; executing such a node would then
                // fail when the child is evaluated.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }
    
            @Override
            public NodeCost getCost() {
                // This node has a single specialization and never rewrites itself, so its cost is
                // fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The hash is always an int, so the generic and void entry points both go through
                // the int path.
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
                    // Only a DynamicObject receiver is handled; any other value raises
                    // UnsupportedSpecializationException instead of being hashed.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return hash(arguments0Value_);
            }
    
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first unsupported value invalidates compiled code once; the flag is
                // CompilationFinal, so later failures do not invalidate again.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    @GeneratedBy(StringNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<StringNodes.InitializeNode> {

        private InitializeNodeFactory() {
            super(StringNodes.InitializeNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.InitializeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        public static NodeFactory<StringNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static StringNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends StringNodes.InitializeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;
    
            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // A missing second entry leaves this child null as well, so the array should carry
                // both children.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }
    
            @Override
            public NodeCost getCost() {
                // Cost follows the current head of the specialization chain, changing as values of
                // new kinds are seen.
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
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied tree still has specialization nodes whose root points at the original,
                // so updateRoot makes them refer to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
    
                @CompilerDirectives.CompilationFinal protected InitializeNodeGen root;
    
                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
    
                /**
                 * Used when the tree is copied so that each specialization node calls back into
                 * its own root rather than the node it was copied from.
                 */
                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);
        
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }
    
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        // The first argument must be a DynamicObject for any specialization to
                        // apply; the second decides which one, so a NotProvided value selects the
                        // form without an argument.
                        if (arguments1Value instanceof NotProvided) {
                            return Initialize0Node_.create(this.root);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // A DynamicObject that is not a Ruby string does not stop here; it is
                            // checked again by the guard below and may still select the general
                            // form.
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return Initialize1Node_.create(this.root);
                            }
                        }
                        // Order matters here: a missing argument and a Ruby string are tried
                        // first, so this last case only takes provided values that are not Ruby
                        // strings. If none match, null is returned, meaning no specialization
                        // applies to these values.
                        if (!RubyGuards.isRubyString(arguments1Value) && RubyGuards.wasProvided(arguments1Value)) {
                            return Initialize2Node_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }
    
            @GeneratedBy(StringNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
    
                UninitializedNode_(InitializeNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node last in the chain, so it is
                    // reached only when no installed specialization accepts the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Reaching this node means no specialization matched yet; uninitialized picks
                    // one through createNext and runs it, and the cast relies on every initialize
                    // form returning a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }
    
                static BaseNode_ create(InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
    
            @GeneratedBy(StringNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
    
                PolymorphicNode_(InitializeNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head, ahead of the numbered
                    // specializations 1 to 3.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging into the polymorphic node keeps all specializations seen so far in
                    // one chain rather than replacing the one already in use.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }
    
                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
    
            @GeneratedBy(value = StringNodes.InitializeNode.class, methodName = "initialize(DynamicObject, NotProvided)")
            private static final class Initialize0Node_ extends BaseNode_ {
    
                Initialize0Node_(InitializeNodeGen root) {
                    super(root, 1);
                }
    
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return this.root.initialize(arguments0Value_, arguments1Value_);
                    }
                    // A value that does not match this node is handed to the next node in the
                    // chain, which may rewrite the chain to add a specialization or go
                    // polymorphic.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }
    
                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }
            }
    
            @GeneratedBy(value = StringNodes.InitializeNode.class, methodName = "initialize(DynamicObject, DynamicObject)")
            private static final class Initialize1Node_ extends BaseNode_ {
    
                Initialize1Node_(InitializeNodeGen root) {
                    super(root, 2);
                }
    
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.initialize(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }
    
                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize1Node_(root);
                }
            }
    
            @GeneratedBy(value = StringNodes.InitializeNode.class, methodName = "initialize(VirtualFrame, DynamicObject, Object)")
            private static final class Initialize2Node_ extends BaseNode_ {
    
                Initialize2Node_(InitializeNodeGen root) {
                    super(root, 3);
                }
    
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Same guard as the one used when this node was chosen, so a value that
                        // now fails it is passed down the chain instead of being handled here.
                        if (!RubyGuards.isRubyString(arguments1Value) && RubyGuards.wasProvided(arguments1Value)) {
                            return this.root.initialize(frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }
    
                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize2Node_(root);
                }
            }
        }
    }

    @GeneratedBy(StringNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory extends NodeFactoryBase<StringNodes.InitializeCopyNode> {

        private InitializeCopyNodeFactory() {
            super(StringNodes.InitializeCopyNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.InitializeCopyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        public static NodeFactory<StringNodes.InitializeCopyNode> getInstance() {
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new InitializeCopyNodeFactory();
            }
            return initializeCopyNodeFactoryInstance;
        }

        public static StringNodes.InitializeCopyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeCopyNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends StringNodes.InitializeCopyNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
    
            private InitializeCopyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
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
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated before throwing, so its side effects
                    // happen and the exception can report both argument values even though the
                    // first did not match.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // The second argument is read as a DynamicObject first and only then checked to be
                // a Ruby string; any other object falls through to an
                // UnsupportedSpecializationException carrying both values, so the error always
                // reports the pair that was actually seen.
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return initializeCopy(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
    
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // Same one-time invalidation as in the hash node: compiled code is thrown away
                    // only on the first unsupported pair.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

        }
    }

}

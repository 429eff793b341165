package org.jruby.truffle.core.rubinius;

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
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/*
 * Factories and generated specialization nodes for the IO primitives that match file names
 * and ensure an IO is open.
 */
@GeneratedBy(IOPrimitiveNodes.class)
public final class IOPrimitiveNodesFactory {

    @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
    public static final class IOFNMatchPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOFNMatchPrimitiveNode> {

        private IOFNMatchPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOFNMatchPrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOFNMatchPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOPrimitiveNodes.IOFNMatchPrimitiveNode createNode(Object... arguments) {
            // A single argument is accepted even when it is null. create then builds a node with
            // no children, as the constructor allows.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is shared by every caller and is created on first use.
         */
        private static IOFNMatchPrimitiveNodeFactory iOFNMatchPrimitiveNodeFactoryInstance;

        /**
         * This is a lazy singleton with no synchronization. Two racing threads can each build a
         * factory, but the factory holds no state, so either one works.
         */
        public static NodeFactory<IOPrimitiveNodes.IOFNMatchPrimitiveNode> getInstance() {
            if (iOFNMatchPrimitiveNodeFactoryInstance == null) {
                iOFNMatchPrimitiveNodeFactoryInstance = new IOFNMatchPrimitiveNodeFactory();
            }
            return iOFNMatchPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOFNMatchPrimitiveNode create(RubyNode[] arguments) {
            return new IOFNMatchPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
        public static final class IOFNMatchPrimitiveNodeGen extends IOPrimitiveNodes.IOFNMatchPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            /**
             * This field records what argument 2 has produced so far. It is compilation-final, so
             * compiled code treats it as a constant and each write must come after the transfer to
             * the interpreter.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Child private BaseNode_ specialization_;

            private IOFNMatchPrimitiveNodeGen(RubyNode[] arguments) {
                // A missing or short argument array leaves the child as null. Execute then fails
                // on that null child, so callers must supply three nodes.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }
            @Override
            public SpecializationNode getSpecializationNode() { return specialization_; }
            /**
             * After copying, the root back-reference in each specialization must be pointed at the
             * copy. Otherwise the copy would read the children of the original node.
             */
            @Override
            public Node deepCopy() { return SpecializationNode.updateRoot(super.deepCopy()); }

            @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOFNMatchPrimitiveNodeGen root;

                BaseNode_(IOFNMatchPrimitiveNodeGen root, int index) { super(index); this.root = root; }

                protected final void setRoot(Node root) { this.root = (IOFNMatchPrimitiveNodeGen) root; }
                /**
                 * Lists the children in the same order as the arguments of acceptAndExecute, which
                 * lets the generic specialization machinery evaluate them.
                 */
                @Override protected final Node[] getSuppliedChildren() { return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ }; }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // This cast cannot fail on a specialized path, because every specialization
                    // returns the boolean from fnmatch.
                    return (boolean) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Guards for the only specialization: two DynamicObject Ruby strings and a
                    // flag that RubyTypesGen accepts as an implicit integer. Any other mix returns
                    // null, and SpecializationNode handles that as having no specialization for
                    // these values.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            // The implicit integer class of this first flag value is fixed in the
                            // new node, so a later flag of another implicit type fails its guard
                            // and builds a second node.
                            return FnmatchNode_.create(root, arguments2Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Picks how argument 2 is read, from the type it has shown so far. null means it
                 * has not run yet, int.class means every value so far was an Integer, and
                 * Object.class means it gave up on int. The type only ever moves from null to int
                 * or Object, and from int to Object, so recompiles stay bounded.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
Class<?> arguments2Type_ = root.arguments2Type_;
try {
    if (arguments2Type_ == int.class) {
        return root.arguments2_.executeInteger((VirtualFrame) frameValue);
    }
} catch (UnexpectedResultException ex) {
    root.arguments2Type_ = Object.class;
    return ex.getResult();
}
if (arguments2Type_ == null) {
    // The first run records a type, which changes compiled state, so compiled code must be dropped
    // before this field is written.
    CompilerDirectives.transferToInterpreterAndInvalidate();
    Class<?> _type = Object.class;
    try {
        Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
        if (_value instanceof Integer) {
            _type = int.class;
        } else {
            _type = Object.class;
        }
        return _value;
    } finally {
        root.arguments2Type_ = _type;
    }
}
// This is the Object path, which also serves a run after int has been given up.
return root.arguments2_.execute((VirtualFrame) frameValue);

                }
            }

            @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Integer.MAX_VALUE sorts the uninitialized node last in the chain, so it is
                 * reached only when no specialization takes the values.
                 */
                UninitializedNode_(IOFNMatchPrimitiveNodeGen root) { super(root, Integer.MAX_VALUE); }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // uninitialized() specializes the node and then runs it. The result is cast to
                    // boolean because fnmatch returns a boolean on every path.
                    return (boolean) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOFNMatchPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOFNMatchPrimitiveNodeGen root) { super(root, 0); }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // When a new specialization joins a chain that is already polymorphic, it is
                    // merged into the existing chain and the chain stays polymorphic, so a new
                    // entry does not start a fresh chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // All three arguments are evaluated once here, then the chain is walked. The
                    // node after this one is the first real specialization.
                    Object arguments0Value__ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value__ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value__ = this.executeArguments2_(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value__, arguments1Value__, arguments2Value__);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOFNMatchPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "fnmatch(DynamicObject, DynamicObject, int)", value = IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
            private static final class FnmatchNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                FnmatchNode_(IOFNMatchPrimitiveNodeGen root, Object arguments2Value) {
                    // Index 1 places this node ahead of the uninitialized node, whose index is
                    // Integer.MAX_VALUE, in the chain.
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) return false;
                    // Two fnmatch nodes count as the same only if they convert the flag from the
                    // same implicit type. Otherwise two nodes that differ only in that type would
                    // be merged.
                    return arguments2ImplicitType == ((FnmatchNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeBoolean(frameValue);
                }
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value__;
                    // Each argument is read in its specialized form in order. If one read fails,
                    // the arguments after it are still evaluated exactly once, in generic form,
                    // and everything goes to the next node in the chain. No argument is read
                    // twice, so side effects run once.
                    try {
                        arguments0Value__ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value__ = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value__ = this.executeArguments2_(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value__, arguments2Value__);
                    }
                    DynamicObject arguments1Value__;
                    try {
                        arguments1Value__ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value__ = this.executeArguments2_(frameValue);
                        return getNext().executeBoolean_(frameValue, arguments0Value__, ex.getResult(), arguments2Value__);
                    }
                    int arguments2Value__;
                    try {
                        // When the flag was first seen as a plain int, it is read with
                        // executeInteger so it is not boxed. Any other implicit type goes through
                        // the generic path and is converted with expectImplicitInteger.
                        if (arguments2ImplicitType == int.class){
                            arguments2Value__ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value___ = this.executeArguments2_(frameValue);
                            arguments2Value__ = RubyTypesGen.expectImplicitInteger(arguments2Value___, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value__, arguments1Value__, ex.getResult());
                    }
                    // The string guards are checked after all three reads because they need the
                    // typed values. If they fail, the already typed values are passed on to the
                    // next node in the chain.
                    if (RubyGuards.isRubyString(arguments0Value__) && RubyGuards.isRubyString(arguments1Value__)) {
                        return root.fnmatch(arguments0Value__, arguments1Value__, arguments2Value__);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value__, arguments1Value__, arguments2Value__);
                }
                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This is the generic entry used when another node forwards values: the same
                    // guards as createNext, but limited to the recorded implicit flag type.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            return root.fnmatch(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOFNMatchPrimitiveNodeGen root, Object arguments2Value) {
                    return new FnmatchNode_(root, arguments2Value);
                }

            }
        }

    }

    @GeneratedBy(IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class)
    public static final class IOEnsureOpenPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOEnsureOpenPrimitiveNode> {

        private IOEnsureOpenPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOEnsureOpenPrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOPrimitiveNodes.IOEnsureOpenPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static IOEnsureOpenPrimitiveNodeFactory iOEnsureOpenPrimitiveNodeFactoryInstance;

        public static NodeFactory<IOPrimitiveNodes.IOEnsureOpenPrimitiveNode> getInstance() {
            if (iOEnsureOpenPrimitiveNodeFactoryInstance == null) {
                iOEnsureOpenPrimitiveNodeFactoryInstance = new IOEnsureOpenPrimitiveNodeFactory();
            }
            return iOEnsureOpenPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOEnsureOpenPrimitiveNode create(RubyNode[] arguments) {
            return new IOEnsureOpenPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class)
        public static final class IOEnsureOpenPrimitiveNodeGen extends IOPrimitiveNodes.IOEnsureOpenPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private IOEnsureOpenPrimitiveNodeGen(RubyNode[] arguments) {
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
            public SpecializationNode getSpecializationNode() { return specialization_; }
            @Override
            public Node deepCopy() { return SpecializationNode.updateRoot(super.deepCopy()); }

            @GeneratedBy(IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOEnsureOpenPrimitiveNodeGen root;

                BaseNode_(IOEnsureOpenPrimitiveNodeGen root, int index) { super(index); this.root = root; }

                protected final void setRoot(Node root) { this.root = (IOEnsureOpenPrimitiveNodeGen) root; }
                @Override protected final Node[] getSuppliedChildren() { return new Node[] { root.arguments0_ }; }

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
                 * Any DynamicObject takes the only specialization. A new BranchProfile is made for
                 * each created node so that the error path is profiled separately for each use.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        BranchProfile errorProfile1 = BranchProfile.create();
                        return EnsureOpenNode_.create(root, errorProfile1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOEnsureOpenPrimitiveNodeGen root) { super(root, Integer.MAX_VALUE); }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // ensureOpen returns a DynamicObject, so this cast holds on the only path that
                    // specializes.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(IOEnsureOpenPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "ensureOpen(VirtualFrame, DynamicObject, BranchProfile)", value = IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class)
            private static final class EnsureOpenNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;

                EnsureOpenNode_(IOEnsureOpenPrimitiveNodeGen root, BranchProfile errorProfile) {
                    // Index 1 places this node ahead of the uninitialized node in the chain.
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The guard is checked again because the chain may be reached from a merge
                    // with a value that is not a DynamicObject. Such values pass down to the
                    // uninitialized node, which fails to specialize.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return root.ensureOpen(frameValue, arguments0Value_, this.errorProfile);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(IOEnsureOpenPrimitiveNodeGen root, BranchProfile errorProfile) {
                    return new EnsureOpenNode_(root, errorProfile);
                }

            }
        }

    }
}

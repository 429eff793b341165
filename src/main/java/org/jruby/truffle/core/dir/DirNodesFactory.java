/*
 * Supplies Truffle NodeFactory singletons and node subclasses that evaluate their child RubyNodes,
 * check the argument types, and pass the values to the allocate, open, openEncoding, read, control
 * and close methods inherited from the DirNodes classes. The allocate, read and close nodes take
 * one child and have a single fixed path: a mismatched child result becomes an
 * UnsupportedSpecializationException. The open and control nodes take three children and keep a
 * chain of SpecializationNode objects under a specialization child. That chain starts
 * uninitialized and grows as new argument shapes are seen, using createNext to choose the matching
 * specialization. Each node needs its RubyNode[] children before it runs, and the factories only
 * build nodes through create.
 */
package org.jruby.truffle.core.dir;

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

import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(DirNodes.class)
public final class DirNodesFactory {

    /**
     * Collects the five factory singletons in a fixed order: allocate, open, read, control, close.
     * Each element comes from its factory's getInstance, so repeated calls hand back the same
     * factory objects once they exist.
     */
    public static List<NodeFactory<? extends PrimitiveArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends PrimitiveArrayArgumentsNode>>asList(DirAllocatePrimitiveNodeFactory.getInstance(),
                DirOpenPrimitiveNodeFactory.getInstance(), DirReadPrimitiveNodeFactory.getInstance(),
                DirControlPrimitiveNodeFactory.getInstance(), DirClosePrimitiveNodeFactory.getInstance());
    }

    /**
     * Factory for the one-argument allocate node; the node it builds always reports itself as
     * monomorphic and has no specialization chain.
     */
    @GeneratedBy(DirNodes.DirAllocatePrimitiveNode.class)
    public static final class DirAllocatePrimitiveNodeFactory implements NodeFactory<DirNodes.DirAllocatePrimitiveNode> {

        @Override
        public DirNodes.DirAllocatePrimitiveNode createNode(Object... arguments) {
            // The only accepted shape is a single argument that is either a RubyNode[] or null.
            // Any other count or type, for example two arrays, falls to the
            // IllegalArgumentException below.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DirNodes.DirAllocatePrimitiveNode> getNodeClass() {
            return DirNodes.DirAllocatePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child is evaluated per execution, so the execution signature lists a single
            // RubyNode.
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Exactly one constructor shape is offered, taking the whole RubyNode[] at once rather
            // than one parameter per child.
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Holds the lazily created factory instance; it stays null until getInstance is first
         * called.
         */
        private static DirAllocatePrimitiveNodeFactory dirAllocatePrimitiveNodeFactoryInstance;

        private DirAllocatePrimitiveNodeFactory() {
        }

        /**
         * Builds the factory on first call and returns that same object on every later call.
         */
        public static NodeFactory<DirNodes.DirAllocatePrimitiveNode> getInstance() {
            if (dirAllocatePrimitiveNodeFactoryInstance == null) {
                dirAllocatePrimitiveNodeFactoryInstance = new DirAllocatePrimitiveNodeFactory();
            }
            return dirAllocatePrimitiveNodeFactoryInstance;
        }

        /**
         * Sole public path to a new node, used both directly and by createNode after its argument
         * check.
         */
        public static DirNodes.DirAllocatePrimitiveNode create(RubyNode[] arguments) {
            return new DirAllocatePrimitiveNodeGen(arguments);
        }

        /**
         * Node that reads a DynamicObject from its single child and forwards it to allocate, with
         * no type dispatch beyond that one expectation.
         */
        @GeneratedBy(DirNodes.DirAllocatePrimitiveNode.class)
        public static final class DirAllocatePrimitiveNodeGen extends DirNodes.DirAllocatePrimitiveNode {

            /**
             * Supplies the value passed to allocate; it is evaluated on every execute call.
             */
            @Node.Child private RubyNode classNode;

            /**
             * Marks that a non-DynamicObject result has been seen; being compilation-final, it
             * lets compiled code skip the flag check once it is set.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private DirAllocatePrimitiveNodeGen(RubyNode[] arguments) {
                // A null array or an empty array leaves classNode null; only element 0 is read, so
                // extra elements are ignored.
                this.classNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // The cost is fixed because this node never changes shape: it has one path and no
                // specialization chain.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject classValue;
                try {
                    // Asks the child for a DynamicObject directly; if the child produces another
                    // kind of value it throws UnexpectedResultException carrying that value.
                    classValue = classNode.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value carried by the exception is the one that did not match, and it is
                    // reported to the caller through the thrown exception.
                    throw unsupported(ex.getResult());
                }
                // Reached only when the child really produced a DynamicObject.
                return allocate(classValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full execute for its side effects and drops the result, so a type
                // mismatch still throws here.
                execute(frameValue);
            }

            /**
             * Builds the exception for a child value that is not a DynamicObject; the caller
             * throws it.
             */
            private UnsupportedSpecializationException unsupported(Object classValue) {
                if (!seenUnsupported) {
                    // Only the first mismatch invalidates compiled code and returns to the
                    // interpreter; later mismatches find the flag already set and go straight to
                    // building the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                // Reports the node, its single child and the offending value so the error can name
                // what was received.
                return new UnsupportedSpecializationException(this, new Node[] { classNode }, classValue);
            }

        }
    }

    /**
     * Factory for the three-argument open node, whose node dispatches between open and
     * openEncoding depending on the encoding argument.
     */
    @GeneratedBy(DirNodes.DirOpenPrimitiveNode.class)
    public static final class DirOpenPrimitiveNodeFactory implements NodeFactory<DirNodes.DirOpenPrimitiveNode> {

        @Override
        public DirNodes.DirOpenPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DirNodes.DirOpenPrimitiveNode> getNodeClass() {
            return DirNodes.DirOpenPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The three RubyNode entries match the class, path and encoding children, in that
            // order.
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        private static DirOpenPrimitiveNodeFactory dirOpenPrimitiveNodeFactoryInstance;

        private DirOpenPrimitiveNodeFactory() {
        }

        /**
         * Lazily creates the single factory instance and returns the same object afterwards.
         */
        public static NodeFactory<DirNodes.DirOpenPrimitiveNode> getInstance() {
            if (dirOpenPrimitiveNodeFactoryInstance == null) {
                dirOpenPrimitiveNodeFactoryInstance = new DirOpenPrimitiveNodeFactory();
            }
            return dirOpenPrimitiveNodeFactoryInstance;
        }

        public static DirNodes.DirOpenPrimitiveNode create(RubyNode[] arguments) {
            return new DirOpenPrimitiveNodeGen(arguments);
        }

        /**
         * Root of the open node; it holds the three children and forwards all execution to the
         * current head of its specialization chain.
         */
        @GeneratedBy(DirNodes.DirOpenPrimitiveNode.class)
        public static final class DirOpenPrimitiveNodeGen extends DirNodes.DirOpenPrimitiveNode implements SpecializedNode {

            /**
             * Evaluated first on each execution; only checked to be a DynamicObject, never tested
             * against a Ruby type guard.
             */
            @Node.Child private RubyNode dirClassNode;
            /**
             * Must be a Ruby string for either specialization to match.
             */
            @Node.Child private RubyNode pathNode;
            /**
             * Chooses the specialization: nil selects open, a Ruby encoding object selects
             * openEncoding.
             */
            @Node.Child private RubyNode encodingNode;

            /**
             * Head of the specialization chain; it is replaced as the chain grows, so reads of it
             * must not be cached outside this field.
             */
            @Node.Child private BaseNode specialization;

            private DirOpenPrimitiveNodeGen(RubyNode[] arguments) {
                this.dirClassNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.pathNode = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.encodingNode = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Each new node starts with only the uninitialized specialization, so the first
                // execution decides which concrete path is installed.
                this.specialization = UninitializedNode.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost comes from the chain head, so it reflects whether zero, one or several
                // specializations are active.
                return specialization.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All argument evaluation and dispatch happen in the chain, starting at whatever
                // node currently heads it.
                return this.specialization.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, the specialization nodes are relinked so that their root
                // field points to the copy rather than the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared behaviour of every link in the open chain: evaluating the children, choosing
             * new specializations and reaching the next link.
             */
            @GeneratedBy(DirNodes.DirOpenPrimitiveNode.class)
            private abstract static class BaseNode extends SpecializationNode {

                /**
                 * Back-reference that gives each link access to the children and to
                 * open/openEncoding/isNil; compilation-final because it changes only when setRoot
                 * relinks a copy.
                 */
                @CompilerDirectives.CompilationFinal protected DirOpenPrimitiveNodeGen root;

                BaseNode(DirOpenPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called during relinking after a deep copy; the cast requires the new root to be
                 * this node class.
                 */
                protected final void setRoot(Node root) {
                    this.root = (DirOpenPrimitiveNodeGen) root;
                }

                /**
                 * Lists the three children in argument order for the SpecializationNode base
                 * class.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.dirClassNode, root.pathNode, root.encodingNode };
                }

                /**
                 * Entry point for the base class when it already holds the evaluated values; the
                 * Frame is cast to VirtualFrame because every specialized method expects one.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object dirClassValue, Object pathValue, Object encodingValue) {
                    return executeDynamicObjectSpecialized((VirtualFrame) frameValue, dirClassValue, pathValue, encodingValue);
                }

                public abstract DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object dirClassValue, Object pathValue, Object encodingValue);

                /**
                 * Children are evaluated left to right, class then path then encoding, and each
                 * exactly once, before the chain sees the values as plain Objects.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object dirClassValue = root.dirClassNode.execute(frameValue);
                    Object pathValue = root.pathNode.execute(frameValue);
                    Object encodingValue = root.encodingNode.execute(frameValue);
                    return executeDynamicObjectSpecialized(frameValue, dirClassValue, pathValue, encodingValue);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the specialization for a new argument shape by checking the guards in a
                 * fixed order, open before openEncoding.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object dirClassValue, Object pathValue, Object encodingValue) {
                    if ((dirClassValue instanceof DynamicObject) && (pathValue instanceof DynamicObject) && (encodingValue instanceof DynamicObject)) {
                        DynamicObject pathValue_ = (DynamicObject) pathValue;
                        DynamicObject encodingValue_ = (DynamicObject) encodingValue;
                        // Example: a string path with a nil encoding selects OpenNode, so
                        // open(dirClass, path, nil) is what runs.
                        if (RubyGuards.isRubyString(pathValue_) && (root.isNil(encodingValue_))) {
                            return OpenNode.create(root);
                        }
                    }
                    if ((dirClassValue instanceof DynamicObject) && (pathValue instanceof DynamicObject) && (encodingValue instanceof DynamicObject)) {
                        DynamicObject pathValue_ = (DynamicObject) pathValue;
                        DynamicObject encodingValue_ = (DynamicObject) encodingValue;
                        // A string path with a Ruby encoding object selects OpenEncodingNode; it
                        // is tested only after the nil case has failed.
                        if (RubyGuards.isRubyString(pathValue_) && (RubyGuards.isRubyEncoding(encodingValue_))) {
                            return OpenEncodingNode.create(root);
                        }
                    }
                    // No match, such as a non-string path or an encoding that is neither nil nor
                    // an encoding object; null means no specialization is added for these values.
                    return null;
                }

                /**
                 * Used by the base class when more than one specialization is needed; it puts a
                 * PolymorphicNode in front of the concrete ones.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode.create(root);
                }

                /**
                 * The next link is stored in the inherited next field; the cast relies on every
                 * link in this chain being a BaseNode.
                 */
                protected final BaseNode getNext() {
                    return (BaseNode) this.next;
                }

            }

            /**
             * End of the chain: any values that reach it go through specialization selection
             * instead of a direct call.
             */
            @GeneratedBy(DirNodes.DirOpenPrimitiveNode.class)
            private static final class UninitializedNode extends BaseNode {

                UninitializedNode(DirOpenPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE ranks it after the polymorphic head (0) and both concrete
                    // specializations (1 and 2).
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object dirClassValue, Object pathValue, Object encodingValue) {
                    // The inherited uninitialized path picks and runs a specialization; its Object
                    // result is cast because every open path returns a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, dirClassValue, pathValue, encodingValue);
                }

                static BaseNode create(DirOpenPrimitiveNodeGen root) {
                    return new UninitializedNode(root);
                }

            }

            /**
             * Head link used once the chain holds several specializations; it performs no checks
             * of its own.
             */
            @GeneratedBy(DirNodes.DirOpenPrimitiveNode.class)
            private static final class PolymorphicNode extends BaseNode {

                PolymorphicNode(DirOpenPrimitiveNodeGen root) {
                    // Index 0 places it before both concrete specializations.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object dirClassValue, Object pathValue, Object encodingValue) {
                    // The base merge result is combined with the new node through
                    // polymorphicMerge, which keeps this link as the head of the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, dirClassValue, pathValue, encodingValue));
                }

                @Override
                public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object dirClassValue, Object pathValue, Object encodingValue) {
                    // Passes the values unchanged to the first concrete link, whose guards decide
                    // which method runs.
                    return this.getNext().executeDynamicObjectSpecialized(frameValue, dirClassValue, pathValue, encodingValue);
                }

                static BaseNode create(DirOpenPrimitiveNodeGen root) {
                    return new PolymorphicNode(root);
                }

            }

            /**
             * Link that runs open when the path is a Ruby string and the encoding is nil.
             */
            @GeneratedBy(value = DirNodes.DirOpenPrimitiveNode.class, methodName = "open(DynamicObject, DynamicObject, DynamicObject)")
            private static final class OpenNode extends BaseNode {

                OpenNode(DirOpenPrimitiveNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object dirClassValue, Object pathValue, Object encodingValue) {
                    // Guards are checked again on every call, because values that differ from the
                    // ones that created this link can still arrive.
                    if ((dirClassValue instanceof DynamicObject) && (pathValue instanceof DynamicObject) && (encodingValue instanceof DynamicObject)) {
                        DynamicObject dirClassValue_ = (DynamicObject) dirClassValue;
                        DynamicObject pathValue_ = (DynamicObject) pathValue;
                        DynamicObject encodingValue_ = (DynamicObject) encodingValue;
                        // Same guard that createNext used to build this link; a value that now
                        // fails it is passed down the chain.
                        if (RubyGuards.isRubyString(pathValue_) && (root.isNil(encodingValue_))) {
                            return root.open(dirClassValue_, pathValue_, encodingValue_);
                        }
                    }
                    // Non-matching values go to the next link, eventually reaching
                    // UninitializedNode, which can add another specialization.
                    return this.getNext().executeDynamicObjectSpecialized(frameValue, dirClassValue, pathValue, encodingValue);
                }

                static BaseNode create(DirOpenPrimitiveNodeGen root) {
                    return new OpenNode(root);
                }

            }

            /**
             * Link that runs openEncoding when the path is a Ruby string and the encoding argument
             * is a Ruby encoding object.
             */
            @GeneratedBy(value = DirNodes.DirOpenPrimitiveNode.class, methodName = "openEncoding(DynamicObject, DynamicObject, DynamicObject)")
            private static final class OpenEncodingNode extends BaseNode {

                OpenEncodingNode(DirOpenPrimitiveNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object dirClassValue, Object pathValue, Object encodingValue) {
                    if ((dirClassValue instanceof DynamicObject) && (pathValue instanceof DynamicObject) && (encodingValue instanceof DynamicObject)) {
                        DynamicObject dirClassValue_ = (DynamicObject) dirClassValue;
                        DynamicObject pathValue_ = (DynamicObject) pathValue;
                        DynamicObject encodingValue_ = (DynamicObject) encodingValue;
                        // Must match the second guard in createNext, or values that selected this
                        // link would be passed on at once.
                        if (RubyGuards.isRubyString(pathValue_) && (RubyGuards.isRubyEncoding(encodingValue_))) {
                            return root.openEncoding(dirClassValue_, pathValue_, encodingValue_);
                        }
                    }
                    // For example, a nil encoding arriving here fails isRubyEncoding and moves on
                    // down the chain.
                    return this.getNext().executeDynamicObjectSpecialized(frameValue, dirClassValue, pathValue, encodingValue);
                }

                static BaseNode create(DirOpenPrimitiveNodeGen root) {
                    return new OpenEncodingNode(root);
                }

            }
        }
    }

    /**
     * Factory for the one-argument read node, which has the same fixed single-path shape as the
     * allocate node.
     */
    @GeneratedBy(DirNodes.DirReadPrimitiveNode.class)
    public static final class DirReadPrimitiveNodeFactory implements NodeFactory<DirNodes.DirReadPrimitiveNode> {

        @Override
        public DirNodes.DirReadPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DirNodes.DirReadPrimitiveNode> getNodeClass() {
            return DirNodes.DirReadPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // A single RubyNode is evaluated per execution, supplying the value passed to read.
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        private static DirReadPrimitiveNodeFactory dirReadPrimitiveNodeFactoryInstance;

        private DirReadPrimitiveNodeFactory() {
        }

        /**
         * Same lazy single instance as the other factories: created on first call, returned
         * unchanged afterwards.
         */
        public static NodeFactory<DirNodes.DirReadPrimitiveNode> getInstance() {
            if (dirReadPrimitiveNodeFactoryInstance == null) {
                dirReadPrimitiveNodeFactoryInstance = new DirReadPrimitiveNodeFactory();
            }
            return dirReadPrimitiveNodeFactoryInstance;
        }

        public static DirNodes.DirReadPrimitiveNode create(RubyNode[] arguments) {
            return new DirReadPrimitiveNodeGen(arguments);
        }

        /**
         * Node that requires its single child to yield a DynamicObject and forwards it to read.
         */
        @GeneratedBy(DirNodes.DirReadPrimitiveNode.class)
        public static final class DirReadPrimitiveNodeGen extends DirNodes.DirReadPrimitiveNode {

            @Node.Child private RubyNode dirNode;

            /**
             * Compilation-final flag so that only the first type mismatch invalidates compiled
             * code.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private DirReadPrimitiveNodeGen(RubyNode[] arguments) {
                // Missing or null arguments leave dirNode null; only index 0 is read.
                this.dirNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject dirValue;
                try {
                    // The typed child call throws UnexpectedResultException when the child result
                    // is not a DynamicObject.
                    dirValue = dirNode.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A mismatched value is not retried through another path; it is reported by
                    // throwing.
                    throw unsupported(ex.getResult());
                }
                // Whatever read returns becomes the node result without any conversion.
                return read(dirValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Returns rather than throws the exception, so the caller's throw statement keeps the
             * control flow plain.
             */
            private UnsupportedSpecializationException unsupported(Object dirValue) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { dirNode }, dirValue);
            }

        }
    }

    /**
     * Factory for the three-argument control node, whose two trailing arguments must convert to
     * int.
     */
    @GeneratedBy(DirNodes.DirControlPrimitiveNode.class)
    public static final class DirControlPrimitiveNodeFactory implements NodeFactory<DirNodes.DirControlPrimitiveNode> {

        @Override
        public DirNodes.DirControlPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DirNodes.DirControlPrimitiveNode> getNodeClass() {
            return DirNodes.DirControlPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three RubyNode entries, in the order dir, command, argument.
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        private static DirControlPrimitiveNodeFactory dirControlPrimitiveNodeFactoryInstance;

        private DirControlPrimitiveNodeFactory() {
        }

        /**
         * Lazily builds and caches the single factory instance, like the other four factories.
         */
        public static NodeFactory<DirNodes.DirControlPrimitiveNode> getInstance() {
            if (dirControlPrimitiveNodeFactoryInstance == null) {
                dirControlPrimitiveNodeFactoryInstance = new DirControlPrimitiveNodeFactory();
            }
            return dirControlPrimitiveNodeFactoryInstance;
        }

        public static DirNodes.DirControlPrimitiveNode create(RubyNode[] arguments) {
            return new DirControlPrimitiveNodeGen(arguments);
        }

        /**
         * Root of the control node; it keeps per-child type profiles for the two integer arguments
         * and dispatches through a specialization chain.
         */
        @GeneratedBy(DirNodes.DirControlPrimitiveNode.class)
        public static final class DirControlPrimitiveNodeGen extends DirNodes.DirControlPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode dirNode;
            @Node.Child private RubyNode commandNode;
            /**
             * Third child; like commandNode it is read through executeArgument so its observed
             * result type can be profiled.
             */
            @Node.Child private RubyNode argumentNode;

            /**
             * Profiles filled on first execution: null means not yet observed, int.class means the
             * child has produced an Integer, Object.class means generic evaluation.
             */
            @CompilerDirectives.CompilationFinal private Class<?> commandType;
            @CompilerDirectives.CompilationFinal private Class<?> argumentType;

            /**
             * Head of the specialization chain; it starts as UninitializedNode and changes as
             * argument shapes are seen.
             */
            @Node.Child private BaseNode specialization;

            private DirControlPrimitiveNodeGen(RubyNode[] arguments) {
                this.dirNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.commandNode = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.argumentNode = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Starts with the uninitialized link so that the first execution picks the control
                // specialization or none.
                this.specialization = UninitializedNode.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Evaluation of the children and dispatch are left to the current chain head; a
                // ControlNode head uses its own typed execute.
                return this.specialization.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization;
            }

            @Override
            public Node deepCopy() {
                // Relinks the root field of each specialization link to the copied node after a
                // deep copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared logic for the control chain, including the profiled evaluation of the command
             * and argument children.
             */
            @GeneratedBy(DirNodes.DirControlPrimitiveNode.class)
            private abstract static class BaseNode extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DirControlPrimitiveNodeGen root;

                BaseNode(DirControlPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DirControlPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.dirNode, root.commandNode, root.argumentNode };
                }

                /**
                 * Entry used by the base class with already evaluated values; the frame is cast
                 * because the specialized methods take VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object dirValue, Object commandValue, Object argumentValue) {
                    return executeSpecialized((VirtualFrame) frameValue, dirValue, commandValue, argumentValue);
                }

                public abstract Object executeSpecialized(VirtualFrame frameValue, Object dirValue, Object commandValue, Object argumentValue);

                /**
                 * Generic path: dir is evaluated as a plain Object, while command and argument go
                 * through the profiling helpers, always in the order dir, command, argument.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object dirValue = root.dirNode.execute(frameValue);
                    Object commandValue = executeCommand(frameValue);
                    Object argumentValue = executeArgument(frameValue);
                    return executeSpecialized(frameValue, dirValue, commandValue, argumentValue);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The only specialization needs a DynamicObject dir and two values that implicitly
                 * convert to int; example: dir object, Integer 3, Integer 0 builds a ControlNode
                 * recording both source classes.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object dirValue, Object commandValue, Object argumentValue) {
                    if ((dirValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(commandValue) && RubyTypesGen.isImplicitInteger(argumentValue)) {
                        return ControlNode.create(root, commandValue, argumentValue);
                    }
                    // Any other shape, such as a non-integer command, produces no specialization.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode.create(root);
                }

                protected final BaseNode getNext() {
                    return (BaseNode) this.next;
                }

                /**
                 * Evaluates the command child according to root.commandType, narrowing the profile
                 * from unknown to int or to Object.
                 */
                protected final Object executeCommand(Frame frameValue) {
                    Class<?> commandType = root.commandType;
                    try {
                        // Profiled as int: the typed call avoids boxing until the value is
                        // returned, and throws if the child yields a non-int.
                        if (commandType == int.class) {
                            return root.commandNode.executeInteger((VirtualFrame) frameValue);
                        } else if (commandType == null) {
                            // First observation: leaves compiled code before mutating the
                            // compilation-final profile.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.commandNode.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                // Example: a first result of Integer 7 records int.class, so later
                                // calls use executeInteger.
                                return value;
                            } finally {
                                // Set in finally so that the profile is recorded even if the child
                                // throws; in that case it stays Object.class.
                                root.commandType = type;
                            }
                        } else {
                            // Profiled as Object: plain evaluation with no type assumption.
                            return root.commandNode.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // An int profile that saw another value is widened to Object.class for
                        // good, and the value that arrived is still returned.
                        root.commandType = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same profiling as executeCommand, applied to the argument child and
                 * root.argumentType.
                 */
                protected final Object executeArgument(Frame frameValue) {
                    Class<?> argumentType = root.argumentType;
                    try {
                        if (argumentType == int.class) {
                            return root.argumentNode.executeInteger((VirtualFrame) frameValue);
                        } else if (argumentType == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                // The first observed value decides the profile: an Integer gives
                                // int.class, anything else gives Object.class.
                                Object value = root.argumentNode.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                root.argumentType = type;
                            }
                        } else {
                            return root.argumentNode.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // After a non-int result the argument is always evaluated generically.
                        root.argumentType = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Final link of the control chain, sending unmatched values through specialization
             * selection.
             */
            @GeneratedBy(DirNodes.DirControlPrimitiveNode.class)
            private static final class UninitializedNode extends BaseNode {

                UninitializedNode(DirControlPrimitiveNodeGen root) {
                    // The maximum index ranks it after the polymorphic head (0) and ControlNode
                    // (1).
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object dirValue, Object commandValue, Object argumentValue) {
                    // The inherited uninitialized path picks a specialization for these values and
                    // runs it.
                    return uninitialized(frameValue, dirValue, commandValue, argumentValue);
                }

                static BaseNode create(DirControlPrimitiveNodeGen root) {
                    return new UninitializedNode(root);
                }

            }

            /**
             * Chain head used when several specializations coexist; it adds no checks of its own.
             */
            @GeneratedBy(DirNodes.DirControlPrimitiveNode.class)
            private static final class PolymorphicNode extends BaseNode {

                PolymorphicNode(DirControlPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object dirValue, Object commandValue, Object argumentValue) {
                    // Merges the new link through polymorphicMerge so this node stays at the front
                    // of the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, dirValue, commandValue, argumentValue));
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object dirValue, Object commandValue, Object argumentValue) {
                    // The values go unchanged to the first concrete link.
                    return this.getNext().executeSpecialized(frameValue, dirValue, commandValue, argumentValue);
                }

                static BaseNode create(DirControlPrimitiveNodeGen root) {
                    return new PolymorphicNode(root);
                }

            }

            /**
             * Link that converts command and argument to int and calls control, remembering which
             * source class each value had when the link was created.
             */
            @GeneratedBy(value = DirNodes.DirControlPrimitiveNode.class, methodName = "control(DynamicObject, int, int)")
            private static final class ControlNode extends BaseNode {

                /**
                 * Source classes seen when this link was made; the conversion checks then accept
                 * only values of those classes.
                 */
                private final Class<?> commandImplicitType;
                private final Class<?> argumentImplicitType;

                ControlNode(DirControlPrimitiveNodeGen root, Object commandValue, Object argumentValue) {
                    super(root, 1);
                    // Derived from the first values that matched, so a link made from Integer
                    // arguments records int.class for both.
                    this.commandImplicitType = RubyTypesGen.getImplicitIntegerClass(commandValue);
                    this.argumentImplicitType = RubyTypesGen.getImplicitIntegerClass(argumentValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two ControlNode links count as the same only when both recorded source
                    // classes agree, so differing sources can yield separate links.
                    return super.isSame(other) && this.commandImplicitType == ((ControlNode) other).commandImplicitType && this.argumentImplicitType == ((ControlNode) other).argumentImplicitType;
                }

                /**
                 * Typed fast path used when this link heads the chain; it avoids boxing by asking
                 * each child for the exact type it expects.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject dirValue_;
                    try {
                        // A non-DynamicObject dir sends execution to the next link, but the other
                        // two children are still evaluated so every child runs exactly once.
                        dirValue_ = root.dirNode.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Command and argument are evaluated through the profiled helpers because
                        // the typed path has already been abandoned.
                        Object commandValue_ = executeCommand(frameValue);
                        Object argumentValue_ = executeArgument(frameValue);
                        return this.getNext().executeSpecialized(frameValue, ex.getResult(), commandValue_, argumentValue_);
                    }
                    int commandValue_;
                    try {
                        if (this.commandImplicitType == int.class) {
                            // When the source class is int, the child is asked directly for an
                            // int.
                            commandValue_ = root.commandNode.executeInteger(frameValue);
                        } else {
                            Object commandValue_1 = executeCommand(frameValue);
                            // Otherwise the value is evaluated generically and converted; the
                            // conversion throws UnexpectedResultException if it does not match the
                            // recorded source class.
                            commandValue_ = RubyTypesGen.expectImplicitInteger(commandValue_1, this.commandImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // On a failed command the argument is still evaluated, so the next link
                        // receives all three values in order.
                        Object argumentValue_ = executeArgument(frameValue);
                        return this.getNext().executeSpecialized(frameValue, dirValue_, ex.getResult(), argumentValue_);
                    }
                    int argumentValue_;
                    try {
                        if (this.argumentImplicitType == int.class) {
                            argumentValue_ = root.argumentNode.executeInteger(frameValue);
                        } else {
                            Object argumentValue_1 = executeArgument(frameValue);
                            argumentValue_ = RubyTypesGen.expectImplicitInteger(argumentValue_1, this.argumentImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // At this point command is already an int and is passed on boxed, together
                        // with the unconverted argument.
                        return this.getNext().executeSpecialized(frameValue, dirValue_, commandValue_, ex.getResult());
                    }
                    // Reached only when dir is a DynamicObject and both other values converted to
                    // int.
                    return root.control(dirValue_, commandValue_, argumentValue_);
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object dirValue, Object commandValue, Object argumentValue) {
                    // Generic entry: all three checks use the source classes recorded by this
                    // link.
                    if ((dirValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(commandValue, this.commandImplicitType) && RubyTypesGen.isImplicitInteger(argumentValue, this.argumentImplicitType)) {
                        DynamicObject dirValue_ = (DynamicObject) dirValue;
                        int commandValue_ = RubyTypesGen.asImplicitInteger(commandValue, this.commandImplicitType);
                        int argumentValue_ = RubyTypesGen.asImplicitInteger(argumentValue, this.argumentImplicitType);
                        return root.control(dirValue_, commandValue_, argumentValue_);
                    }
                    // Values this link cannot convert go further down the chain.
                    return this.getNext().executeSpecialized(frameValue, dirValue, commandValue, argumentValue);
                }

                static BaseNode create(DirControlPrimitiveNodeGen root, Object commandValue, Object argumentValue) {
                    return new ControlNode(root, commandValue, argumentValue);
                }

            }
        }
    }

    /**
     * Factory for the one-argument close node, built with the same fixed single path as the
     * allocate and read nodes.
     */
    @GeneratedBy(DirNodes.DirClosePrimitiveNode.class)
    public static final class DirClosePrimitiveNodeFactory implements NodeFactory<DirNodes.DirClosePrimitiveNode> {

        @Override
        public DirNodes.DirClosePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<DirNodes.DirClosePrimitiveNode> getNodeClass() {
            return DirNodes.DirClosePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One RubyNode is evaluated per execution, supplying the value passed to close.
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        private static DirClosePrimitiveNodeFactory dirClosePrimitiveNodeFactoryInstance;

        private DirClosePrimitiveNodeFactory() {
        }

        /**
         * Creates the factory the first time it is asked for and returns that same instance
         * afterwards.
         */
        public static NodeFactory<DirNodes.DirClosePrimitiveNode> getInstance() {
            if (dirClosePrimitiveNodeFactoryInstance == null) {
                dirClosePrimitiveNodeFactoryInstance = new DirClosePrimitiveNodeFactory();
            }
            return dirClosePrimitiveNodeFactoryInstance;
        }

        public static DirNodes.DirClosePrimitiveNode create(RubyNode[] arguments) {
            return new DirClosePrimitiveNodeGen(arguments);
        }

        /**
         * Node that requires a DynamicObject from its single child and forwards it to close.
         */
        @GeneratedBy(DirNodes.DirClosePrimitiveNode.class)
        public static final class DirClosePrimitiveNodeGen extends DirNodes.DirClosePrimitiveNode {

            @Node.Child private RubyNode dirNode;

            /**
             * Compilation-final, so only the first mismatch pays for invalidating compiled code.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private DirClosePrimitiveNodeGen(RubyNode[] arguments) {
                this.dirNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject dirValue;
                try {
                    // The typed call makes a mismatch surface as UnexpectedResultException instead
                    // of a ClassCastException.
                    dirValue = dirNode.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Mismatched values are never passed on to close; they end this execution with
                    // an exception.
                    throw unsupported(ex.getResult());
                }
                // The result of close is returned unchanged to the caller.
                return close(dirValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object dirValue) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                // Names this node, its single child and the offending value so the error message
                // can show what was received.
                return new UnsupportedSpecializationException(this, new Node[] { dirNode }, dirValue);
            }

        }
    }
}

/*
 * Builds the executable tree nodes for the file operations declared in FileNodes, one nested
 * factory per operation, and lists those factories through getFactories so a caller can register
 * them all at once. Each factory checks a loose Object... argument list against a fixed
 * (RubyContext, SourceSection, children) shape, keeps one shared instance created on first
 * request, and returns a node subclass that owns the child nodes. Single-shape nodes run each
 * child with a typed execute call and hand the typed values to the FileNodes method. Basename,
 * ExpandPath, Open and Realpath take an optional last argument, so they instead run all children
 * generically and pass the values down a self-building chain of specialization nodes that picks
 * the matching FileNodes overload. A child value of the wrong type ends in an
 * UnsupportedSpecializationException that carries the node, its children and the values seen.
 */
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
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.runtime.UndefinedPlaceholder;
import org.jruby.truffle.runtime.core.RubyFile;
import org.jruby.truffle.runtime.core.RubyProc;
import org.jruby.truffle.runtime.core.RubyString;

/**
 * Holder for every file-operation factory; it has no state of its own, and each nested factory
 * below keeps its own lazily created instance in a static field.
 */
@GeneratedBy(FileNodes.class)
public final class FileNodesFactory {

    /**
     * Collects the shared instance of each of the 22 nested factories, in the same order as the
     * classes below, by calling each getInstance. Calling this also forces every factory to be
     * created if it was not already. Arrays.asList returns a fixed-size list, so a caller can read
     * or replace entries but cannot add or remove factories.
     */
    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubyNode>>asList(AbsolutePathNodeFactory.getInstance(),
                        BasenameNodeFactory.getInstance(),
                        CloseNodeFactory.getInstance(),
                        DeleteNodeFactory.getInstance(),
                        DirectoryNodeFactory.getInstance(),
                        DirnameNodeFactory.getInstance(),
                        EachLineNodeFactory.getInstance(),
                        ExecutableNodeFactory.getInstance(),
                        ExistsNodeFactory.getInstance(),
                        ExpandPathNodeFactory.getInstance(),
                        FileNodeFactory.getInstance(),
                        JoinNodeFactory.getInstance(),
                        OpenNodeFactory.getInstance(),
                        PathNodeFactory.getInstance(),
                        PutsNodeFactory.getInstance(),
                        ReadFunctionNodeFactory.getInstance(),
                        ReadNodeFactory.getInstance(),
                        ReadableQueryNodeFactory.getInstance(),
                        RealpathNodeFactory.getInstance(),
                        SizeNodeFactory.getInstance(),
                        SymlinkQueryNodeFactory.getInstance(),
                        WriteNodeFactory.getInstance());
    }

    /**
     * Produces the node that runs FileNodes.AbsolutePathNode's absolutePath on one string
     * argument; the factory keeps no state beyond its shared instance.
     */
    @GeneratedBy(FileNodes.AbsolutePathNode.class)
    public static final class AbsolutePathNodeFactory extends NodeFactoryBase<FileNodes.AbsolutePathNode> {

        /**
         * Holds the one shared factory; it stays null until the first getInstance call and is
         * reused afterwards.
         */
        private static AbsolutePathNodeFactory absolutePathNodeFactoryInstance;

        private AbsolutePathNodeFactory() {
            // Describes the node to the base class: the node class, an execution signature of one
            // RubyNode child, and a single allowed constructor shape of (RubyContext,
            // SourceSection, RubyNode[]). createNode below checks incoming arguments against that
            // same shape.
            super(FileNodes.AbsolutePathNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.AbsolutePathNode createNode(Object... arguments) {
            // Accepts exactly three arguments whose types match the constructor shape, with null
            // allowed in every slot; for example (context, section, new RubyNode[]{child}) passes,
            // while a two-element call or a String in the third slot does not.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            // Any other count or type falls through to here, so a caller passing the children as
            // separate arguments instead of one array gets this exception rather than a node.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Creates the factory on the first call and returns the same object on every later call,
         * so getFactories and direct callers share one instance.
         */
        public static NodeFactory<FileNodes.AbsolutePathNode> getInstance() {
            if (absolutePathNodeFactoryInstance == null) {
                absolutePathNodeFactoryInstance = new AbsolutePathNodeFactory();
            }
            return absolutePathNodeFactoryInstance;
        }

        /**
         * Typed entry point that skips the Object... checks of createNode; the array is only read,
         * at its first slot.
         */
        public static FileNodes.AbsolutePathNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AbsolutePathNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node whose single child must yield a RubyString; it has one fixed execution path, so no
         * specialization chain is kept.
         */
        @GeneratedBy(FileNodes.AbsolutePathNode.class)
        public static final class AbsolutePathNodeGen extends FileNodes.AbsolutePathNode {

            /**
             * Child that computes the path argument; it is adopted into the tree as a child node
             * so the framework can replace or walk it.
             */
            @Child private RubyNode firstArgument;

            private AbsolutePathNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Takes the first child if the array holds one; a null or empty array leaves the
                // child null, and any extra entries are ignored.
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    RubyString firstString;
                    try {
                        // Asks the child for a RubyString directly; when the child produces some
                        // other value it throws UnexpectedResultException holding that value
                        // instead of returning it.
                        firstString = this.firstArgument.executeRubyString(frame);
                    } catch (UnexpectedResultException ex) {
                        // The value the child actually produced is reported, so the error shows,
                        // for example, an integer passed where a path string was required.
                        throw unsupported(ex.getResult());
                    }
                    // Only reached with a real RubyString, and the result of absolutePath is
                    // returned unchanged to the caller of execute.
                    return absolutePath(firstString);
                }
            }

            @Override
            public NodeCost getCost() {
                // The node always takes the same single path, so it reports a fixed monomorphic
                // cost.
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Bundles this node, its one child and the offending value into the exception; the
             * child array and value list line up one to one.
             */
            protected UnsupportedSpecializationException unsupported(Object firstValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument}, firstValue);
            }
        }
    }

    /**
     * Produces the node for FileNodes.BasenameNode, which takes a path string and an optional
     * second argument and chooses between two basename overloads at run time.
     */
    @GeneratedBy(FileNodes.BasenameNode.class)
    public static final class BasenameNodeFactory extends NodeFactoryBase<FileNodes.BasenameNode> {

        private static BasenameNodeFactory basenameNodeFactoryInstance;

        private BasenameNodeFactory() {
            // Execution signature with two RubyNode children, path and second argument; the
            // constructor shape is still one RubyNode[] holding both.
            super(FileNodes.BasenameNode.class, new Class<?>[]{RubyNode.class,RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.BasenameNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.BasenameNode> getInstance() {
            if (basenameNodeFactoryInstance == null) {
                basenameNodeFactoryInstance = new BasenameNodeFactory();
            }
            return basenameNodeFactoryInstance;
        }

        public static FileNodes.BasenameNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BasenameNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node whose behaviour is picked by a chain of specialization nodes hanging off
         * specialization_; execute, cost and copying all defer to that chain.
         */
        @GeneratedBy(FileNodes.BasenameNode.class)
        public static final class BasenameNodeGen extends FileNodes.BasenameNode implements SpecializedNode {

            @Child private RubyNode firstArgument;
            @Child private RubyNode secondArgument;
            /**
             * Head of the specialization chain; it starts as an uninitialized node and is replaced
             * as new argument type combinations are seen.
             */
            @Child private BaseNode_ specialization_;

            private BasenameNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Second child is the optional argument; with a one-element array it stays null.
                this.secondArgument = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain must exist before the first execute, so it starts with the
                // uninitialized node, which builds real specializations on demand.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // All work is done by whatever node currently heads the chain, so after
                // specialization this call goes straight to the matching basename case.
                return this.specialization_.executeGeneric(frame);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the chain, so it changes as the node moves from uninitialized to
                // one case to several cases.
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Exposes the chain head so the framework can inspect or rewrite it through the
                // SpecializedNode interface.
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied chain nodes with root pointing at the
                // original node; updateRoot re-points them at the copy so its basename calls use
                // its own children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every link in the chain: it evaluates the children, and decides
             * which specialization to create for a given pair of values.
             */
            @GeneratedBy(FileNodes.BasenameNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                /**
                 * Back link to the owning node, used to reach its children and to call the
                 * basename overloads it inherits.
                 */
                protected final BasenameNodeGen root;

                /**
                 * The index ranks the link within the chain; lower numbers are tried before higher
                 * ones.
                 */
                BaseNode_(BasenameNodeGen root, int index) { super(index); this.root = root; }

                /**
                 * Lists the children in argument order so an unsupported-type error can report
                 * each child beside its value.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.firstArgument, this.root.secondArgument};
                }

                @Override
                public Object executeGeneric(Frame frame) {
                    // Both children are evaluated exactly once, first then second, before any type
                    // check, so a link that rejects the values passes them on without re-running a
                    // child.
                    Object firstValue = this.root.firstArgument.execute((VirtualFrame) frame);
                    Object secondValue = this.root.secondArgument.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, firstValue, secondValue);
                }

                /**
                 * Chooses the case for a given pair: a RubyString path with an
                 * UndefinedPlaceholder picks the one-argument form, and a RubyString path with a
                 * RubyString picks the suffix form; for example ("a/b.rb", placeholder) yields
                 * Basename0Node_.
                 */
                protected final SpecializationNode createNext(Frame frame, Object firstValue, Object secondValue) {
                    if (firstValue instanceof RubyString) {
                        if (secondValue instanceof UndefinedPlaceholder) {
                            return Basename0Node_.create(this.root);
                        }
                        if (secondValue instanceof RubyString) {
                            return Basename1Node_.create(this.root);
                        }
                    }
                    // Any other combination, such as a non-string path or an integer second
                    // argument, matches no case, and null tells the specialization machinery that
                    // nothing applies.
                    return null;
                }

                /**
                 * Used once a second case is added to the chain, putting a polymorphic node at its
                 * head.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }
            }

            /**
             * Starting link of every chain; it never runs basename itself and only triggers
             * creation of a matching case.
             */
            @GeneratedBy(FileNodes.BasenameNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Index 0x7FFFFFFF is Integer.MAX_VALUE, which keeps this node last in the chain
                 * behind every real case so it is reached only when all of them reject the values.
                 */
                UninitializedNode_(BasenameNodeGen root) { super(root, 0x7FFFFFFF); }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue) {
                    // Hands the values to the specialization machinery, which calls createNext,
                    // links the new case in and runs it with these same values.
                    return uninitialized(frame, firstValue, secondValue);
                }

                static BaseNode_ create(BasenameNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head link once the chain holds more than one case; it only forwards, so each case
             * checks its own types in turn.
             */
            @GeneratedBy(FileNodes.BasenameNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                /**
                 * Index 0 ranks it ahead of every case, which keeps it at the front of the chain.
                 */
                PolymorphicNode_(BasenameNodeGen root) { super(root, 0); }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object firstValue, Object secondValue) {
                    // Lets the base class merge in the new case first, then polymorphicMerge
                    // adjusts the result so this node stays at the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, firstValue, secondValue));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue) {
                    // Passes the values to the next link; for a chain of Basename0Node_ then
                    // Basename1Node_, a (string, string) pair is rejected by the first and run by
                    // the second.
                    return this.next.acceptAndExecute(frame, firstValue, secondValue);
                }

                static BaseNode_ create(BasenameNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Case for a path string with the second argument left out.
             */
            @GeneratedBy(methodName = "basename(RubyString, UndefinedPlaceholder)", value = FileNodes.BasenameNode.class)
            private static final class Basename0Node_ extends BaseNode_ {

                /**
                 * Index 1 puts this case ahead of Basename1Node_ at index 2.
                 */
                Basename0Node_(BasenameNodeGen root) { super(root, 1); }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue) {
                    // Rechecks both types on every call, since the chain can see values that
                    // differ from the ones that created this case.
                    if (firstValue instanceof RubyString) {
                        if (secondValue instanceof UndefinedPlaceholder) {
                            {
                                RubyString firstString_ = (RubyString) firstValue;
                                UndefinedPlaceholder secondPlaceholder_ = (UndefinedPlaceholder) secondValue;
                                // The placeholder is passed through as a typed value, selecting
                                // the basename overload that takes UndefinedPlaceholder.
                                return this.root.basename(firstString_, secondPlaceholder_);
                            }
                        }
                    }
                    // A mismatch is not an error here; the values move down the chain, ending at
                    // the uninitialized node, which may add another case.
                    return this.next.acceptAndExecute(frame, firstValue, secondValue);
                }

                static BaseNode_ create(BasenameNodeGen root) {
                    return new Basename0Node_(root);
                }
            }

            /**
             * Case for a path string together with a second string argument.
             */
            @GeneratedBy(methodName = "basename(RubyString, RubyString)", value = FileNodes.BasenameNode.class)
            private static final class Basename1Node_ extends BaseNode_ {

                /**
                 * Index 2 ranks this case after the placeholder case.
                 */
                Basename1Node_(BasenameNodeGen root) { super(root, 2); }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue) {
                    if (firstValue instanceof RubyString) {
                        if (secondValue instanceof RubyString) {
                            {
                                RubyString firstString_ = (RubyString) firstValue;
                                RubyString secondString_ = (RubyString) secondValue;
                                // Both strings go to the two-string basename overload, for example
                                // ("a/b.rb", ".rb").
                                return this.root.basename(firstString_, secondString_);
                            }
                        }
                    }
                    // Values that are not two strings continue down the chain to the next case or
                    // the uninitialized node.
                    return this.next.acceptAndExecute(frame, firstValue, secondValue);
                }

                static BaseNode_ create(BasenameNodeGen root) {
                    return new Basename1Node_(root);
                }
            }
        }
    }

    /**
     * Produces the node that runs close on one argument, which must evaluate to a RubyFile.
     */
    @GeneratedBy(FileNodes.CloseNode.class)
    public static final class CloseNodeFactory extends NodeFactoryBase<FileNodes.CloseNode> {

        private static CloseNodeFactory closeNodeFactoryInstance;

        private CloseNodeFactory() {
            // One RubyNode child in the execution signature, supplied through the RubyNode[]
            // constructor slot.
            super(FileNodes.CloseNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.CloseNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.CloseNode> getInstance() {
            if (closeNodeFactoryInstance == null) {
                closeNodeFactoryInstance = new CloseNodeFactory();
            }
            return closeNodeFactoryInstance;
        }

        public static FileNodes.CloseNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CloseNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FileNodes.CloseNode.class)
        public static final class CloseNodeGen extends FileNodes.CloseNode {

            @Child private RubyNode firstArgument;

            private CloseNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    RubyFile firstFile;
                    try {
                        // The child must produce a RubyFile; a string or nil here raises
                        // UnexpectedResultException carrying the real value.
                        firstFile = this.firstArgument.executeRubyFile(frame);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // Only a RubyFile reaches close, and its result is returned as the node's
                    // value.
                    return close(firstFile);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object firstValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument}, firstValue);
            }
        }
    }

    /**
     * Produces the node that runs delete on a single RubyString argument.
     */
    @GeneratedBy(FileNodes.DeleteNode.class)
    public static final class DeleteNodeFactory extends NodeFactoryBase<FileNodes.DeleteNode> {

        private static DeleteNodeFactory deleteNodeFactoryInstance;

        private DeleteNodeFactory() {
            super(FileNodes.DeleteNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.DeleteNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.DeleteNode> getInstance() {
            if (deleteNodeFactoryInstance == null) {
                deleteNodeFactoryInstance = new DeleteNodeFactory();
            }
            return deleteNodeFactoryInstance;
        }

        public static FileNodes.DeleteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DeleteNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FileNodes.DeleteNode.class)
        public static final class DeleteNodeGen extends FileNodes.DeleteNode {

            @Child private RubyNode firstArgument;

            private DeleteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    RubyString firstString;
                    try {
                        // Same typed evaluation as the other single-string nodes: a non-RubyString
                        // result is caught and reported with its actual value.
                        firstString = this.firstArgument.executeRubyString(frame);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // delete receives the typed string and its result becomes this node's value.
                    return delete(firstString);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object firstValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument}, firstValue);
            }
        }
    }

    /**
     * Produces the node that runs directory on a single RubyString argument.
     */
    @GeneratedBy(FileNodes.DirectoryNode.class)
    public static final class DirectoryNodeFactory extends NodeFactoryBase<FileNodes.DirectoryNode> {

        private static DirectoryNodeFactory directoryNodeFactoryInstance;

        private DirectoryNodeFactory() {
            super(FileNodes.DirectoryNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.DirectoryNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.DirectoryNode> getInstance() {
            if (directoryNodeFactoryInstance == null) {
                directoryNodeFactoryInstance = new DirectoryNodeFactory();
            }
            return directoryNodeFactoryInstance;
        }

        public static FileNodes.DirectoryNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DirectoryNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FileNodes.DirectoryNode.class)
        public static final class DirectoryNodeGen extends FileNodes.DirectoryNode {

            @Child private RubyNode firstArgument;

            private DirectoryNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    RubyString firstString;
                    try {
                        // A child yielding anything but a RubyString makes the node throw the
                        // unsupported-specialization error instead of calling directory.
                        firstString = this.firstArgument.executeRubyString(frame);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // directory gets the typed string and its return value is passed back
                    // unchanged.
                    return directory(firstString);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object firstValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument}, firstValue);
            }
        }
    }

    /**
     * Produces the node that runs dirname on a single RubyString argument.
     */
    @GeneratedBy(FileNodes.DirnameNode.class)
    public static final class DirnameNodeFactory extends NodeFactoryBase<FileNodes.DirnameNode> {

        private static DirnameNodeFactory dirnameNodeFactoryInstance;

        private DirnameNodeFactory() {
            super(FileNodes.DirnameNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.DirnameNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.DirnameNode> getInstance() {
            if (dirnameNodeFactoryInstance == null) {
                dirnameNodeFactoryInstance = new DirnameNodeFactory();
            }
            return dirnameNodeFactoryInstance;
        }

        public static FileNodes.DirnameNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DirnameNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FileNodes.DirnameNode.class)
        public static final class DirnameNodeGen extends FileNodes.DirnameNode {

            @Child private RubyNode firstArgument;

            private DirnameNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    RubyString firstString;
                    try {
                        // The path child is evaluated once; on a type mismatch the value it
                        // produced is kept for the error report.
                        firstString = this.firstArgument.executeRubyString(frame);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // dirname receives the typed string and its result is the node's value.
                    return dirname(firstString);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object firstValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument}, firstValue);
            }
        }
    }

    /**
     * Produces the node for EachLineNode, which takes a RubyFile and a RubyProc and hands both,
     * with the frame, to eachLine.
     */
    @GeneratedBy(FileNodes.EachLineNode.class)
    public static final class EachLineNodeFactory extends NodeFactoryBase<FileNodes.EachLineNode> {

        private static EachLineNodeFactory eachLineNodeFactoryInstance;

        private EachLineNodeFactory() {
            // Two RubyNode children in the execution signature: the file and the proc.
            super(FileNodes.EachLineNode.class, new Class<?>[]{RubyNode.class,RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.EachLineNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.EachLineNode> getInstance() {
            if (eachLineNodeFactoryInstance == null) {
                eachLineNodeFactoryInstance = new EachLineNodeFactory();
            }
            return eachLineNodeFactoryInstance;
        }

        public static FileNodes.EachLineNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EachLineNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node with one fixed path that evaluates the file child and then the proc child as typed
         * values; no specialization chain is kept.
         */
        @GeneratedBy(FileNodes.EachLineNode.class)
        public static final class EachLineNodeGen extends FileNodes.EachLineNode {

            @Child private RubyNode firstArgument;
            @Child private RubyNode secondArgument;

            private EachLineNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // A one-element array leaves the proc child null.
                this.secondArgument = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                    // The file is evaluated before the proc, which keeps left-to-right order for
                    // any side effects of the child nodes.
                    RubyFile firstFile;
                    try {
                        firstFile = this.firstArgument.executeRubyFile(frame);
                    } catch (UnexpectedResultException ex) {
                        // The second child is still run when the first fails, so the error reports
                        // both values and the proc child's side effects happen just as on the
                        // normal path.
                        Object secondValue = this.secondArgument.execute(frame);
                        throw unsupported(ex.getResult(), secondValue);
                    }
                    {
                        RubyProc secondProc;
                        try {
                            // The proc child must produce a RubyProc; any other value raises
                            // UnexpectedResultException with that value.
                            secondProc = this.secondArgument.executeRubyProc(frame);
                        } catch (UnexpectedResultException ex2) {
                            // The file already evaluated is reported together with the wrong
                            // second value, so the error shows both arguments.
                            throw unsupported(firstFile, ex2.getResult());
                        }
                        // The frame is passed along with the file and proc, since this eachLine
                        // overload takes the VirtualFrame as well as the values.
                        return eachLine(frame, firstFile, secondProc);
                    }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Reports both children and both values in matching order, first then second.
             */
            protected UnsupportedSpecializationException unsupported(Object firstValue, Object secondValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument, this.secondArgument}, firstValue, secondValue);
            }
        }
    }

    /**
     * Produces the node that runs executable on a single RubyString argument.
     */
    @GeneratedBy(FileNodes.ExecutableNode.class)
    public static final class ExecutableNodeFactory extends NodeFactoryBase<FileNodes.ExecutableNode> {

        private static ExecutableNodeFactory executableNodeFactoryInstance;

        private ExecutableNodeFactory() {
            super(FileNodes.ExecutableNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.ExecutableNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.ExecutableNode> getInstance() {
            if (executableNodeFactoryInstance == null) {
                executableNodeFactoryInstance = new ExecutableNodeFactory();
            }
            return executableNodeFactoryInstance;
        }

        public static FileNodes.ExecutableNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ExecutableNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FileNodes.ExecutableNode.class)
        public static final class ExecutableNodeGen extends FileNodes.ExecutableNode {

            @Child private RubyNode firstArgument;

            private ExecutableNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    RubyString firstString;
                    try {
                        // The argument is demanded as a RubyString; other types are caught here
                        // and reported.
                        firstString = this.firstArgument.executeRubyString(frame);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // executable receives the typed string and its result is returned unchanged.
                    return executable(firstString);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object firstValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument}, firstValue);
            }
        }
    }

    /**
     * Produces the node for ExistsNode, which unlike the other factories takes its child as one
     * RubyNode named path rather than an array.
     */
    @GeneratedBy(FileNodes.ExistsNode.class)
    public static final class ExistsNodeFactory extends NodeFactoryBase<FileNodes.ExistsNode> {

        private static ExistsNodeFactory existsNodeFactoryInstance;

        private ExistsNodeFactory() {
            // The constructor shape here is (RubyContext, SourceSection, RubyNode), so createNode
            // expects a single node in the third slot, not an array.
            super(FileNodes.ExistsNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        @Override
        public FileNodes.ExistsNode createNode(Object... arguments) {
            // A RubyNode[] in the third slot is rejected here because the check is for a single
            // RubyNode; null is still allowed.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.ExistsNode> getInstance() {
            if (existsNodeFactoryInstance == null) {
                existsNodeFactoryInstance = new ExistsNodeFactory();
            }
            return existsNodeFactoryInstance;
        }

        /**
         * Typed entry point taking the path child directly.
         */
        public static FileNodes.ExistsNode create(RubyContext context, SourceSection sourceSection, RubyNode path) {
            return new ExistsNodeGen(context, sourceSection, path);
        }

        @GeneratedBy(FileNodes.ExistsNode.class)
        public static final class ExistsNodeGen extends FileNodes.ExistsNode {

            /**
             * Child holding the path, stored after being passed through coercePathToString rather
             * than as given.
             */
            @Child private RubyNode path_;

            private ExistsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode path) {
                super(context, sourceSection);
                // The value returned by coercePathToString is what this node stores and later
                // executes, not the child passed in.
                this.path_ = coercePathToString(path);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    RubyString pathString;
                    try {
                        // The stored child must produce a RubyString; any other value is caught
                        // and reported.
                        pathString = this.path_.executeRubyString(frame);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // exists receives the typed string and its result becomes the node's value.
                    return exists(pathString);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Reports the single path child with the value it produced.
             */
            protected UnsupportedSpecializationException unsupported(Object pathValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.path_}, pathValue);
            }
        }
    }

    /**
     * Produces the node for ExpandPathNode, which takes a path string and an optional second
     * argument and selects one of two expandPath overloads at run time.
     */
    @GeneratedBy(FileNodes.ExpandPathNode.class)
    public static final class ExpandPathNodeFactory extends NodeFactoryBase<FileNodes.ExpandPathNode> {

        private static ExpandPathNodeFactory expandPathNodeFactoryInstance;

        private ExpandPathNodeFactory() {
            super(FileNodes.ExpandPathNode.class, new Class<?>[]{RubyNode.class,RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.ExpandPathNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.ExpandPathNode> getInstance() {
            if (expandPathNodeFactoryInstance == null) {
                expandPathNodeFactoryInstance = new ExpandPathNodeFactory();
            }
            return expandPathNodeFactoryInstance;
        }

        public static FileNodes.ExpandPathNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ExpandPathNodeGen(context, sourceSection, arguments);
        }

        /**
         * Same chain layout as the basename node: execute, cost, copying and inspection all work
         * through the node held in specialization_.
         */
        @GeneratedBy(FileNodes.ExpandPathNode.class)
        public static final class ExpandPathNodeGen extends FileNodes.ExpandPathNode implements SpecializedNode {

            @Child private RubyNode firstArgument;
            @Child private RubyNode secondArgument;
            @Child private BaseNode_ specialization_;

            private ExpandPathNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.secondArgument = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts with the uninitialized link so the first execute builds the case that
                // fits the first argument types seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // Whatever heads the chain does the work, from the uninitialized node at first to
                // the matching expandPath case later.
                return this.specialization_.executeGeneric(frame);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points every link of the copied chain at the copy, whose final root fields
                // would otherwise still name this node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FileNodes.ExpandPathNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ExpandPathNodeGen root;

                BaseNode_(ExpandPathNodeGen root, int index) { super(index); this.root = root; }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.firstArgument, this.root.secondArgument};
                }

                @Override
                public Object executeGeneric(Frame frame) {
                    // Both arguments are evaluated once, in order, before any case checks their
                    // types.
                    Object firstValue = this.root.firstArgument.execute((VirtualFrame) frame);
                    Object secondValue = this.root.secondArgument.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, firstValue, secondValue);
                }

                /**
                 * A RubyString path with an UndefinedPlaceholder selects ExpandPath0Node_, and
                 * with a RubyString second argument selects ExpandPath1Node_.
                 */
                protected final SpecializationNode createNext(Frame frame, Object firstValue, Object secondValue) {
                    if (firstValue instanceof RubyString) {
                        if (secondValue instanceof UndefinedPlaceholder) {
                            return ExpandPath0Node_.create(this.root);
                        }
                        if (secondValue instanceof RubyString) {
                            return ExpandPath1Node_.create(this.root);
                        }
                    }
                    // Other type pairs yield null, meaning no expandPath case fits these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(FileNodes.ExpandPathNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Ranked at Integer.MAX_VALUE, so it stays at the end and is reached only when no
                 * case accepts the values.
                 */
                UninitializedNode_(ExpandPathNodeGen root) { super(root, 0x7FFFFFFF); }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue) {
                    // Passes the values to the specialization machinery, which builds and links a
                    // case from createNext and runs it.
                    return uninitialized(frame, firstValue, secondValue);
                }

                static BaseNode_ create(ExpandPathNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FileNodes.ExpandPathNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                /**
                 * Index 0 keeps this forwarding node ahead of every case once the chain holds more
                 * than one.
                 */
                PolymorphicNode_(ExpandPathNodeGen root) { super(root, 0); }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object firstValue, Object secondValue) {
                    // The base merge adds the new case, then polymorphicMerge keeps this node at
                    // the head of the result.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, firstValue, secondValue));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue) {
                    // Each call simply moves on to the first real case, which does its own type
                    // checks.
                    return this.next.acceptAndExecute(frame, firstValue, secondValue);
                }

                static BaseNode_ create(ExpandPathNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Case for a path string with no second argument given.
             */
            @GeneratedBy(methodName = "expandPath(RubyString, UndefinedPlaceholder)", value = FileNodes.ExpandPathNode.class)
            private static final class ExpandPath0Node_ extends BaseNode_ {

                ExpandPath0Node_(ExpandPathNodeGen root) { super(root, 1); }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue) {
                    // Types are checked again on each call; for example ("lib", placeholder)
                    // matches, while ("lib", "/home") falls through.
                    if (firstValue instanceof RubyString) {
                        if (secondValue instanceof UndefinedPlaceholder) {
                            {
                                RubyString firstString_ = (RubyString) firstValue;
                                UndefinedPlaceholder secondPlaceholder_ = (UndefinedPlaceholder) secondValue;
                                // The placeholder goes to the expandPath overload that takes
                                // UndefinedPlaceholder.
                                return this.root.expandPath(firstString_, secondPlaceholder_);
                            }
                        }
                    }
                    // Values this case rejects continue to the next link instead of failing here.
                    return this.next.acceptAndExecute(frame, firstValue, secondValue);
                }

                static BaseNode_ create(ExpandPathNodeGen root) {
                    return new ExpandPath0Node_(root);
                }
            }

            /**
             * Case for a path string together with a second string.
             */
            @GeneratedBy(methodName = "expandPath(RubyString, RubyString)", value = FileNodes.ExpandPathNode.class)
            private static final class ExpandPath1Node_ extends BaseNode_ {

                ExpandPath1Node_(ExpandPathNodeGen root) { super(root, 2); }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue) {
                    if (firstValue instanceof RubyString) {
                        if (secondValue instanceof RubyString) {
                            {
                                RubyString firstString_ = (RubyString) firstValue;
                                RubyString secondString_ = (RubyString) secondValue;
                                // Both strings go to the two-string expandPath overload.
                                return this.root.expandPath(firstString_, secondString_);
                            }
                        }
                    }
                    // A pair that is not two strings moves on, ending at the uninitialized node if
                    // no case takes it.
                    return this.next.acceptAndExecute(frame, firstValue, secondValue);
                }

                static BaseNode_ create(ExpandPathNodeGen root) {
                    return new ExpandPath1Node_(root);
                }
            }
        }
    }

    /**
     * Produces the node that runs file on a single RubyString argument.
     */
    @GeneratedBy(FileNodes.FileNode.class)
    public static final class FileNodeFactory extends NodeFactoryBase<FileNodes.FileNode> {

        private static FileNodeFactory fileNodeFactoryInstance;

        private FileNodeFactory() {
            super(FileNodes.FileNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.FileNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.FileNode> getInstance() {
            if (fileNodeFactoryInstance == null) {
                fileNodeFactoryInstance = new FileNodeFactory();
            }
            return fileNodeFactoryInstance;
        }

        public static FileNodes.FileNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new FileNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FileNodes.FileNode.class)
        public static final class FileNodeGen extends FileNodes.FileNode {

            @Child private RubyNode firstArgument;

            private FileNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    RubyString firstString;
                    try {
                        // A non-string value from the child is caught and reported with the value
                        // it produced.
                        firstString = this.firstArgument.executeRubyString(frame);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // file receives the typed string and its result is passed back unchanged.
                    return file(firstString);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object firstValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument}, firstValue);
            }
        }
    }

    /**
     * Produces the node that runs join on one argument evaluated as a Java Object[].
     */
    @GeneratedBy(FileNodes.JoinNode.class)
    public static final class JoinNodeFactory extends NodeFactoryBase<FileNodes.JoinNode> {

        private static JoinNodeFactory joinNodeFactoryInstance;

        private JoinNodeFactory() {
            super(FileNodes.JoinNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.JoinNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.JoinNode> getInstance() {
            if (joinNodeFactoryInstance == null) {
                joinNodeFactoryInstance = new JoinNodeFactory();
            }
            return joinNodeFactoryInstance;
        }

        public static FileNodes.JoinNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new JoinNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FileNodes.JoinNode.class)
        public static final class JoinNodeGen extends FileNodes.JoinNode {

            @Child private RubyNode firstArgument;

            private JoinNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    Object[] firstArray;
                    try {
                        // Asks the child for an Object[] rather than a Ruby value; a child
                        // producing anything else throws UnexpectedResultException with that
                        // value.
                        firstArray = this.firstArgument.executeObjectArray(frame);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // The array is handed to join as produced; its elements are not type-checked
                    // at this point.
                    return join(firstArray);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object firstValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument}, firstValue);
            }
        }
    }

    /**
     * Produces the node for OpenNode, which takes two strings and an optional RubyProc and selects
     * one of two open overloads at run time.
     */
    @GeneratedBy(FileNodes.OpenNode.class)
    public static final class OpenNodeFactory extends NodeFactoryBase<FileNodes.OpenNode> {

        private static OpenNodeFactory openNodeFactoryInstance;

        private OpenNodeFactory() {
            // Three RubyNode children in the execution signature, all supplied through the single
            // RubyNode[] constructor slot.
            super(FileNodes.OpenNode.class, new Class<?>[]{RubyNode.class,RubyNode.class,RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.OpenNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.OpenNode> getInstance() {
            if (openNodeFactoryInstance == null) {
                openNodeFactoryInstance = new OpenNodeFactory();
            }
            return openNodeFactoryInstance;
        }

        public static FileNodes.OpenNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new OpenNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chain-driven node like the basename one, but with three arguments and cases that also
         * differ in whether the frame is passed.
         */
        @GeneratedBy(FileNodes.OpenNode.class)
        public static final class OpenNodeGen extends FileNodes.OpenNode implements SpecializedNode {

            @Child private RubyNode firstArgument;
            @Child private RubyNode secondArgument;
            @Child private RubyNode thirdArgument;
            @Child private BaseNode_ specialization_;

            private OpenNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.secondArgument = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Each of the three children is taken only if the array is long enough; a
                // two-element array leaves the third child null.
                this.thirdArgument = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // The current chain head does the work, so after specialization this goes straight
                // to the matching open case.
                return this.specialization_.executeGeneric(frame);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's chain is re-pointed at the copy so its open calls read the copy's
                // three children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FileNodes.OpenNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final OpenNodeGen root;

                BaseNode_(OpenNodeGen root, int index) { super(index); this.root = root; }

                protected final Node[] getSuppliedChildren() {
                    // Lists the three children in argument order so an error can match each to its
                    // value.
                    return new Node[] {this.root.firstArgument, this.root.secondArgument, this.root.thirdArgument};
                }

                @Override
                public Object executeGeneric(Frame frame) {
                    // All three arguments are evaluated once, in order, before any case is chosen.
                    Object firstValue = this.root.firstArgument.execute((VirtualFrame) frame);
                    Object secondValue = this.root.secondArgument.execute((VirtualFrame) frame);
                    Object thirdValue = this.root.thirdArgument.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, firstValue, secondValue, thirdValue);
                }

                /**
                 * Chooses the case: two RubyStrings followed by an UndefinedPlaceholder pick
                 * Open0Node_, and two RubyStrings followed by a RubyProc pick Open1Node_.
                 */
                protected final SpecializationNode createNext(Frame frame, Object firstValue, Object secondValue, Object thirdValue) {
                    if (firstValue instanceof RubyString) {
                        if (secondValue instanceof RubyString) {
                            if (thirdValue instanceof UndefinedPlaceholder) {
                                // transferToInterpreterAndInvalidate drops any compiled code built
                                // on the old chain before the new case is created, so compiled
                                // code never keeps running a chain that no longer matches the
                                // tree.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Open0Node_.create(this.root);
                            }
                            if (thirdValue instanceof RubyProc) {
                                // The same invalidation is done before adding the proc case.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Open1Node_.create(this.root);
                            }
                        }
                    }
                    // Other combinations, such as a non-string first or second argument, give
                    // null, meaning no open case applies.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(FileNodes.OpenNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Ranked at Integer.MAX_VALUE so it sits behind every case and is reached only
                 * when all of them reject the values.
                 */
                UninitializedNode_(OpenNodeGen root) { super(root, 0x7FFFFFFF); }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue, Object thirdValue) {
                    // Sends all three values to the specialization machinery, which builds the
                    // case from createNext and runs it.
                    return uninitialized(frame, firstValue, secondValue, thirdValue);
                }

                static BaseNode_ create(OpenNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FileNodes.OpenNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                /**
                 * Index 0 keeps this node at the head once more than one open case exists.
                 */
                PolymorphicNode_(OpenNodeGen root) { super(root, 0); }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object firstValue, Object secondValue, Object thirdValue) {
                    // The base merge adds the case, and polymorphicMerge keeps this forwarding
                    // node in front.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, firstValue, secondValue, thirdValue));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue, Object thirdValue) {
                    // Forwards the three values to the first real case.
                    return this.next.acceptAndExecute(frame, firstValue, secondValue, thirdValue);
                }

                static BaseNode_ create(OpenNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Case for a path and mode string with no block given.
             */
            @GeneratedBy(methodName = "open(RubyString, RubyString, UndefinedPlaceholder)", value = FileNodes.OpenNode.class)
            private static final class Open0Node_ extends BaseNode_ {

                Open0Node_(OpenNodeGen root) { super(root, 1); }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue, Object thirdValue) {
                    // All three types are rechecked on every call because later calls can pass
                    // different values than the first.
                    if (firstValue instanceof RubyString) {
                        if (secondValue instanceof RubyString) {
                            if (thirdValue instanceof UndefinedPlaceholder) {
                                {
                                    RubyString firstString_ = (RubyString) firstValue;
                                    RubyString secondString_ = (RubyString) secondValue;
                                    UndefinedPlaceholder thirdPlaceholder_ = (UndefinedPlaceholder) thirdValue;
                                    // This overload takes no frame; the placeholder itself selects
                                    // it.
                                    return this.root.open(firstString_, secondString_, thirdPlaceholder_);
                                }
                            }
                        }
                    }
                    // Values that do not match continue down the chain.
                    return this.next.acceptAndExecute(frame, firstValue, secondValue, thirdValue);
                }

                static BaseNode_ create(OpenNodeGen root) {
                    return new Open0Node_(root);
                }
            }

            /**
             * Case for a path, a mode string and a block.
             */
            @GeneratedBy(methodName = "open(VirtualFrame, RubyString, RubyString, RubyProc)", value = FileNodes.OpenNode.class)
            private static final class Open1Node_ extends BaseNode_ {

                /**
                 * Index 2 ranks this case after the no-block case at index 1.
                 */
                Open1Node_(OpenNodeGen root) { super(root, 2); }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue, Object thirdValue) {
                    if (firstValue instanceof RubyString) {
                        if (secondValue instanceof RubyString) {
                            if (thirdValue instanceof RubyProc) {
                                {
                                    RubyString firstString_ = (RubyString) firstValue;
                                    RubyString secondString_ = (RubyString) secondValue;
                                    RubyProc thirdProc_ = (RubyProc) thirdValue;
                                    // This overload also needs the frame, so the generic Frame is
                                    // cast back to the VirtualFrame it was built from.
                                    return this.root.open((VirtualFrame) frame, firstString_, secondString_, thirdProc_);
                                }
                            }
                        }
                    }
                    // Values that do not match move on, ending at the uninitialized node.
                    return this.next.acceptAndExecute(frame, firstValue, secondValue, thirdValue);
                }

                static BaseNode_ create(OpenNodeGen root) {
                    return new Open1Node_(root);
                }
            }
        }
    }

    /**
     * Produces the node that runs path on a single RubyString argument.
     */
    @GeneratedBy(FileNodes.PathNode.class)
    public static final class PathNodeFactory extends NodeFactoryBase<FileNodes.PathNode> {

        private static PathNodeFactory pathNodeFactoryInstance;

        private PathNodeFactory() {
            super(FileNodes.PathNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.PathNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.PathNode> getInstance() {
            if (pathNodeFactoryInstance == null) {
                pathNodeFactoryInstance = new PathNodeFactory();
            }
            return pathNodeFactoryInstance;
        }

        public static FileNodes.PathNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PathNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FileNodes.PathNode.class)
        public static final class PathNodeGen extends FileNodes.PathNode {

            @Child private RubyNode firstArgument;

            private PathNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    RubyString firstString;
                    try {
                        // The string is demanded directly; a mismatch is caught and reported with
                        // the actual value.
                        firstString = this.firstArgument.executeRubyString(frame);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // path receives the typed string and its result is returned unchanged.
                    return path(firstString);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object firstValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument}, firstValue);
            }
        }
    }

    /**
     * Produces the node that runs puts with a RubyFile and a RubyString.
     */
    @GeneratedBy(FileNodes.PutsNode.class)
    public static final class PutsNodeFactory extends NodeFactoryBase<FileNodes.PutsNode> {

        private static PutsNodeFactory putsNodeFactoryInstance;

        private PutsNodeFactory() {
            // Two RubyNode children in the execution signature: the file and the string to write.
            super(FileNodes.PutsNode.class, new Class<?>[]{RubyNode.class,RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.PutsNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.PutsNode> getInstance() {
            if (putsNodeFactoryInstance == null) {
                putsNodeFactoryInstance = new PutsNodeFactory();
            }
            return putsNodeFactoryInstance;
        }

        public static FileNodes.PutsNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PutsNodeGen(context, sourceSection, arguments);
        }

        /**
         * Fixed-path node that evaluates the file and then the string, both as typed values.
         */
        @GeneratedBy(FileNodes.PutsNode.class)
        public static final class PutsNodeGen extends FileNodes.PutsNode {

            @Child private RubyNode firstArgument;
            @Child private RubyNode secondArgument;

            private PutsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.secondArgument = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                    // The file child runs first so argument side effects stay in left-to-right
                    // order.
                    RubyFile firstFile;
                    try {
                        firstFile = this.firstArgument.executeRubyFile(frame);
                    } catch (UnexpectedResultException ex) {
                        // When the file is the wrong type, the string child still runs so its
                        // value can be reported too.
                        Object secondValue = this.secondArgument.execute(frame);
                        throw unsupported(ex.getResult(), secondValue);
                    }
                    {
                        RubyString secondString;
                        try {
                            // The second child must produce a RubyString; anything else is caught
                            // below.
                            secondString = this.secondArgument.executeRubyString(frame);
                        } catch (UnexpectedResultException ex2) {
                            // Reports the file that was already accepted together with the wrong
                            // second value.
                            throw unsupported(firstFile, ex2.getResult());
                        }
                        // puts gets both typed values and its result becomes the node's value.
                        return puts(firstFile, secondString);
                    }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object firstValue, Object secondValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument, this.secondArgument}, firstValue, secondValue);
            }
        }
    }

    /**
     * Produces the node for ReadFunctionNode, which calls read with a RubyString rather than a
     * file.
     */
    @GeneratedBy(FileNodes.ReadFunctionNode.class)
    public static final class ReadFunctionNodeFactory extends NodeFactoryBase<FileNodes.ReadFunctionNode> {

        private static ReadFunctionNodeFactory readFunctionNodeFactoryInstance;

        private ReadFunctionNodeFactory() {
            super(FileNodes.ReadFunctionNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.ReadFunctionNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.ReadFunctionNode> getInstance() {
            if (readFunctionNodeFactoryInstance == null) {
                readFunctionNodeFactoryInstance = new ReadFunctionNodeFactory();
            }
            return readFunctionNodeFactoryInstance;
        }

        public static FileNodes.ReadFunctionNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ReadFunctionNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FileNodes.ReadFunctionNode.class)
        public static final class ReadFunctionNodeGen extends FileNodes.ReadFunctionNode {

            @Child private RubyNode firstArgument;

            private ReadFunctionNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    RubyString firstString;
                    try {
                        // The argument must evaluate to a RubyString; other types are reported as
                        // unsupported.
                        firstString = this.firstArgument.executeRubyString(frame);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // Calls the read overload that takes a string, unlike ReadNode below, which
                    // passes a RubyFile.
                    return read(firstString);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object firstValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument}, firstValue);
            }
        }
    }

    /**
     * Produces the node for ReadNode, which calls read with an open RubyFile.
     */
    @GeneratedBy(FileNodes.ReadNode.class)
    public static final class ReadNodeFactory extends NodeFactoryBase<FileNodes.ReadNode> {

        private static ReadNodeFactory readNodeFactoryInstance;

        private ReadNodeFactory() {
            super(FileNodes.ReadNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.ReadNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.ReadNode> getInstance() {
            if (readNodeFactoryInstance == null) {
                readNodeFactoryInstance = new ReadNodeFactory();
            }
            return readNodeFactoryInstance;
        }

        public static FileNodes.ReadNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ReadNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FileNodes.ReadNode.class)
        public static final class ReadNodeGen extends FileNodes.ReadNode {

            @Child private RubyNode firstArgument;

            private ReadNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    RubyFile firstFile;
                    try {
                        // The child must produce a RubyFile; a string here is rejected with its
                        // value even though ReadFunctionNode accepts strings.
                        firstFile = this.firstArgument.executeRubyFile(frame);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // Calls the read overload that takes a RubyFile.
                    return read(firstFile);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object firstValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument}, firstValue);
            }
        }
    }

    /**
     * Produces the node that runs isReadable on a single RubyString argument.
     */
    @GeneratedBy(FileNodes.ReadableQueryNode.class)
    public static final class ReadableQueryNodeFactory extends NodeFactoryBase<FileNodes.ReadableQueryNode> {

        private static ReadableQueryNodeFactory readableQueryNodeFactoryInstance;

        private ReadableQueryNodeFactory() {
            super(FileNodes.ReadableQueryNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.ReadableQueryNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.ReadableQueryNode> getInstance() {
            if (readableQueryNodeFactoryInstance == null) {
                readableQueryNodeFactoryInstance = new ReadableQueryNodeFactory();
            }
            return readableQueryNodeFactoryInstance;
        }

        public static FileNodes.ReadableQueryNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ReadableQueryNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FileNodes.ReadableQueryNode.class)
        public static final class ReadableQueryNodeGen extends FileNodes.ReadableQueryNode {

            @Child private RubyNode firstArgument;

            private ReadableQueryNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    RubyString firstString;
                    try {
                        // A non-string value is caught and carried into the
                        // unsupported-specialization error.
                        firstString = this.firstArgument.executeRubyString(frame);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // The result of isReadable is returned unchanged as this node's value.
                    return isReadable(firstString);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object firstValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument}, firstValue);
            }
        }
    }

    /**
     * Produces the node for RealpathNode, which takes a path string and an optional second
     * argument and selects one of two realpath overloads.
     */
    @GeneratedBy(FileNodes.RealpathNode.class)
    public static final class RealpathNodeFactory extends NodeFactoryBase<FileNodes.RealpathNode> {

        private static RealpathNodeFactory realpathNodeFactoryInstance;

        private RealpathNodeFactory() {
            super(FileNodes.RealpathNode.class, new Class<?>[]{RubyNode.class,RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.RealpathNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.RealpathNode> getInstance() {
            if (realpathNodeFactoryInstance == null) {
                realpathNodeFactoryInstance = new RealpathNodeFactory();
            }
            return realpathNodeFactoryInstance;
        }

        public static FileNodes.RealpathNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new RealpathNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chain-driven node with the same layout as the basename and expand-path nodes.
         */
        @GeneratedBy(FileNodes.RealpathNode.class)
        public static final class RealpathNodeGen extends FileNodes.RealpathNode implements SpecializedNode {

            @Child private RubyNode firstArgument;
            @Child private RubyNode secondArgument;
            @Child private BaseNode_ specialization_;

            private RealpathNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.secondArgument = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts with the uninitialized link; real cases are added the first time each
                // argument type pair is seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // Delegates to the current chain head.
                return this.specialization_.executeGeneric(frame);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied chain is re-pointed at the copy so its cases use the copy's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FileNodes.RealpathNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final RealpathNodeGen root;

                BaseNode_(RealpathNodeGen root, int index) { super(index); this.root = root; }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.firstArgument, this.root.secondArgument};
                }

                @Override
                public Object executeGeneric(Frame frame) {
                    // Both arguments are evaluated once, in order, before any case check.
                    Object firstValue = this.root.firstArgument.execute((VirtualFrame) frame);
                    Object secondValue = this.root.secondArgument.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, firstValue, secondValue);
                }

                /**
                 * (RubyString, UndefinedPlaceholder) selects Realpath0Node_, and (RubyString,
                 * RubyString) selects Realpath1Node_; for example ("../x", placeholder) takes the
                 * first case.
                 */
                protected final SpecializationNode createNext(Frame frame, Object firstValue, Object secondValue) {
                    if (firstValue instanceof RubyString) {
                        if (secondValue instanceof UndefinedPlaceholder) {
                            return Realpath0Node_.create(this.root);
                        }
                        if (secondValue instanceof RubyString) {
                            return Realpath1Node_.create(this.root);
                        }
                    }
                    // Any other pair gives null, meaning no realpath case fits.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(FileNodes.RealpathNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Ranked at Integer.MAX_VALUE, so it stays last and catches values no case
                 * accepts.
                 */
                UninitializedNode_(RealpathNodeGen root) { super(root, 0x7FFFFFFF); }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue) {
                    // Hands the values to the specialization machinery to build, link and run a
                    // case.
                    return uninitialized(frame, firstValue, secondValue);
                }

                static BaseNode_ create(RealpathNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FileNodes.RealpathNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                /**
                 * Index 0 keeps it at the front once two cases exist.
                 */
                PolymorphicNode_(RealpathNodeGen root) { super(root, 0); }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object firstValue, Object secondValue) {
                    // Adds the new case through the base merge, then polymorphicMerge keeps this
                    // node at the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, firstValue, secondValue));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue) {
                    // Forwards to the first real case.
                    return this.next.acceptAndExecute(frame, firstValue, secondValue);
                }

                static BaseNode_ create(RealpathNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Case for a path string with the second argument left out.
             */
            @GeneratedBy(methodName = "realpath(RubyString, UndefinedPlaceholder)", value = FileNodes.RealpathNode.class)
            private static final class Realpath0Node_ extends BaseNode_ {

                Realpath0Node_(RealpathNodeGen root) { super(root, 1); }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue) {
                    if (firstValue instanceof RubyString) {
                        if (secondValue instanceof UndefinedPlaceholder) {
                            {
                                RubyString firstString_ = (RubyString) firstValue;
                                UndefinedPlaceholder secondPlaceholder_ = (UndefinedPlaceholder) secondValue;
                                // The placeholder selects the single-path realpath overload.
                                return this.root.realpath(firstString_, secondPlaceholder_);
                            }
                        }
                    }
                    // Unmatched values continue to the next link.
                    return this.next.acceptAndExecute(frame, firstValue, secondValue);
                }

                static BaseNode_ create(RealpathNodeGen root) {
                    return new Realpath0Node_(root);
                }
            }

            /**
             * Case for a path string together with a second string.
             */
            @GeneratedBy(methodName = "realpath(RubyString, RubyString)", value = FileNodes.RealpathNode.class)
            private static final class Realpath1Node_ extends BaseNode_ {

                Realpath1Node_(RealpathNodeGen root) { super(root, 2); }

                @Override
                public Object acceptAndExecute(Frame frame, Object firstValue, Object secondValue) {
                    if (firstValue instanceof RubyString) {
                        if (secondValue instanceof RubyString) {
                            {
                                RubyString firstString_ = (RubyString) firstValue;
                                RubyString secondString_ = (RubyString) secondValue;
                                // Both strings go to the two-string realpath overload.
                                return this.root.realpath(firstString_, secondString_);
                            }
                        }
                    }
                    // A non-matching pair moves on, ending at the uninitialized node.
                    return this.next.acceptAndExecute(frame, firstValue, secondValue);
                }

                static BaseNode_ create(RealpathNodeGen root) {
                    return new Realpath1Node_(root);
                }
            }
        }
    }

    /**
     * Produces the node that runs size on a single RubyString argument.
     */
    @GeneratedBy(FileNodes.SizeNode.class)
    public static final class SizeNodeFactory extends NodeFactoryBase<FileNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        private SizeNodeFactory() {
            super(FileNodes.SizeNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.SizeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static FileNodes.SizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SizeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FileNodes.SizeNode.class)
        public static final class SizeNodeGen extends FileNodes.SizeNode {

            @Child private RubyNode firstArgument;

            private SizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    RubyString firstString;
                    try {
                        // The child must produce a RubyString; a mismatch is reported with the
                        // actual value.
                        firstString = this.firstArgument.executeRubyString(frame);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // size receives the typed string and its result is the node's value.
                    return size(firstString);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object firstValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument}, firstValue);
            }
        }
    }

    /**
     * Produces the node that runs symlinkQuery on a single RubyString argument.
     */
    @GeneratedBy(FileNodes.SymlinkQueryNode.class)
    public static final class SymlinkQueryNodeFactory extends NodeFactoryBase<FileNodes.SymlinkQueryNode> {

        private static SymlinkQueryNodeFactory symlinkQueryNodeFactoryInstance;

        private SymlinkQueryNodeFactory() {
            super(FileNodes.SymlinkQueryNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.SymlinkQueryNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.SymlinkQueryNode> getInstance() {
            if (symlinkQueryNodeFactoryInstance == null) {
                symlinkQueryNodeFactoryInstance = new SymlinkQueryNodeFactory();
            }
            return symlinkQueryNodeFactoryInstance;
        }

        public static FileNodes.SymlinkQueryNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SymlinkQueryNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FileNodes.SymlinkQueryNode.class)
        public static final class SymlinkQueryNodeGen extends FileNodes.SymlinkQueryNode {

            @Child private RubyNode firstArgument;

            private SymlinkQueryNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                {
                    RubyString firstString;
                    try {
                        // Other types from the child are caught and reported rather than passed
                        // on.
                        firstString = this.firstArgument.executeRubyString(frame);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // symlinkQuery receives the typed string and its result is returned unchanged.
                    return symlinkQuery(firstString);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object firstValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument}, firstValue);
            }
        }
    }

    /**
     * Produces the node that runs write with a RubyFile and a RubyString.
     */
    @GeneratedBy(FileNodes.WriteNode.class)
    public static final class WriteNodeFactory extends NodeFactoryBase<FileNodes.WriteNode> {

        private static WriteNodeFactory writeNodeFactoryInstance;

        private WriteNodeFactory() {
            // Two RubyNode children: the target file and the string to write.
            super(FileNodes.WriteNode.class, new Class<?>[]{RubyNode.class,RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FileNodes.WriteNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FileNodes.WriteNode> getInstance() {
            if (writeNodeFactoryInstance == null) {
                writeNodeFactoryInstance = new WriteNodeFactory();
            }
            return writeNodeFactoryInstance;
        }

        public static FileNodes.WriteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new WriteNodeGen(context, sourceSection, arguments);
        }

        /**
         * Fixed-path node that evaluates the file and then the string as typed values.
         */
        @GeneratedBy(FileNodes.WriteNode.class)
        public static final class WriteNodeGen extends FileNodes.WriteNode {

            @Child private RubyNode firstArgument;
            @Child private RubyNode secondArgument;

            private WriteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.secondArgument = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                    RubyFile firstFile;
                    try {
                        // The file is evaluated first, keeping left-to-right order.
                        firstFile = this.firstArgument.executeRubyFile(frame);
                    } catch (UnexpectedResultException ex) {
                        // On a wrong first value the string child is still run so both values
                        // appear in the error.
                        Object secondValue = this.secondArgument.execute(frame);
                        throw unsupported(ex.getResult(), secondValue);
                    }
                    {
                        RubyString secondString;
                        try {
                            // The second child must produce a RubyString.
                            secondString = this.secondArgument.executeRubyString(frame);
                        } catch (UnexpectedResultException ex2) {
                            // Reports the accepted file alongside the wrong second value.
                            throw unsupported(firstFile, ex2.getResult());
                        }
                        // write gets both typed values and its result is this node's value.
                        return write(firstFile, secondString);
                    }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Pairs both children with their values, in argument order, for the error report.
             */
            protected UnsupportedSpecializationException unsupported(Object firstValue, Object secondValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.firstArgument, this.secondArgument}, firstValue, secondValue);
            }
        }
    }
}

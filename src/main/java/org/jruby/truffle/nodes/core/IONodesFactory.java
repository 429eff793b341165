/*
 * Builds and runs the node classes for three IO builtins declared in IONodes. ReadLinesNode and
 * WriteNode each take one child that must produce a RubyString. BinReadNode takes three children
 * and picks one of three binaryRead overloads by the runtime types of their values. Each factory
 * checks a reflective argument array in createNode, forwards it to a static create, and hands out
 * a shared instance made on first use; getFactories collects those three instances. BinReadNodeGen
 * keeps a chain of specialization links in specialization_: each link checks the argument types it
 * handles and passes any other values on to the next link.
 */
package org.jruby.truffle.nodes.core;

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
import org.jruby.truffle.runtime.core.RubyString;

/**
 * Holds no state of its own beyond the singleton field of each nested factory.
 */
@GeneratedBy(IONodes.class)
public final class IONodesFactory {

    @GeneratedBy(IONodes.ReadLinesNode.class)
    public static final class ReadLinesNodeFactory extends NodeFactoryBase<IONodes.ReadLinesNode> {

        /**
         * Stays null until the first getInstance call stores a factory here.
         */
        private static ReadLinesNodeFactory readLinesNodeFactoryInstance;

        private ReadLinesNodeFactory() {
            // Declares one RubyNode child and one accepted constructor signature (context, source
            // section, argument node array), the same shape createNode checks.
            super(IONodes.ReadLinesNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class
            } });
        }

        @Override
        public IONodes.ReadLinesNode createNode(Object... arguments) {
            // Needs exactly three values, each either null or of the signature's type. So
            // (context, null, nodes) passes, while a two-element array or a String in the third
            // slot ends in IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                            && (arguments[1] == null || arguments[1] instanceof SourceSection)
                            && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1],
                                arguments[2] == null ? (RubyNode[]) null : (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Nothing resets the field, so once it is set every later call returns that same factory.
         */
        public static NodeFactory<IONodes.ReadLinesNode> getInstance() {
            if (readLinesNodeFactoryInstance == null) {
                readLinesNodeFactoryInstance = new ReadLinesNodeFactory();
            }
            return readLinesNodeFactoryInstance;
        }

        public static IONodes.ReadLinesNode create(RubyContext context, SourceSection sourceSection, RubyNode[] argumentNodes) {
            return new ReadLinesNodeFactory.ReadLinesNodeGen(context, sourceSection, argumentNodes);
        }

        @GeneratedBy(IONodes.ReadLinesNode.class)
        public static final class ReadLinesNodeGen extends IONodes.ReadLinesNode {

            /**
             * Only the first element of argumentNodes becomes this child. Later elements are
             * ignored, and a null or empty array leaves the field null.
             */
            @Child private RubyNode arguments0_;

            private ReadLinesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] argumentNodes) {
                super(context, sourceSection);
                this.arguments0_ = argumentNodes != null && 0 < argumentNodes.length ? argumentNodes[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyString arguments0Value_;
                try {
                    // executeRubyString asks the child for a RubyString directly; a child that
                    // yields another type throws UnexpectedResultException carrying that value.
                    arguments0Value_ = this.arguments0_.executeRubyString(frameValue);
                } catch (UnexpectedResultException ex) {
                    // There is no fallback specialization here, so a non-string value is reported
                    // together with the child that produced it.
                    throw unsupported(ex.getResult());
                }
                return readLines(arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                // There is a single fixed path (string in, readLines out), so the cost is always
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, new Object[] { arguments0Value });
            }
        }
    }

    @GeneratedBy(IONodes.BinReadNode.class)
    public static final class BinReadNodeFactory extends NodeFactoryBase<IONodes.BinReadNode> {

        private static BinReadNodeFactory binReadNodeFactoryInstance;

        private BinReadNodeFactory() {
            // Declares three RubyNode children, matching the three argument fields filled from
            // argumentNodes below.
            super(IONodes.BinReadNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class,
                            RubyNode[].class } });
        }

        @Override
        public IONodes.BinReadNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                            && (arguments[1] == null || arguments[1] instanceof SourceSection)
                            && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1],
                                arguments[2] == null ? (RubyNode[]) null : (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IONodes.BinReadNode> getInstance() {
            if (binReadNodeFactoryInstance == null) {
                binReadNodeFactoryInstance = new BinReadNodeFactory();
            }
            return binReadNodeFactoryInstance;
        }

        public static IONodes.BinReadNode create(RubyContext context, SourceSection sourceSection, RubyNode[] argumentNodes) {
            return new BinReadNodeFactory.BinReadNodeGen(context, sourceSection, argumentNodes);
        }

        @GeneratedBy(IONodes.BinReadNode.class)
        public static final class BinReadNodeGen extends IONodes.BinReadNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            private BinReadNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] argumentNodes) {
                super(context, sourceSection);
                // Each of the first three array elements becomes one child. A missing position, or
                // a null array, leaves that child null.
                this.arguments0_ = argumentNodes != null && 0 < argumentNodes.length ? argumentNodes[0] : null;
                this.arguments1_ = argumentNodes != null && 1 < argumentNodes.length ? argumentNodes[1] : null;
                this.arguments2_ = argumentNodes != null && 2 < argumentNodes.length ? argumentNodes[2] : null;
                // Every new node starts with an uninitialized chain, so the specialization is
                // chosen from the first values actually seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Execution always goes through the chain head held in specialization_; the node
                // itself does no type checks.
                return this.specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // The cost comes from whichever link currently heads the chain, so it changes as
                // the chain changes.
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot runs on the copy so that the copied chain's links refer to the copy
                // rather than to this node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IONodes.BinReadNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final BinReadNodeGen root;

                BaseNode_(BinReadNodeGen root, int index) {
                    // The index goes to the library base class: 1 to 3 for the three binaryRead
                    // links, 0 for the polymorphic link and Integer.MAX_VALUE for the
                    // uninitialized one.
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Returns the three argument children in the same order as the values passed
                    // to acceptAndExecute.
                    return new Node[] { this.root.arguments0_, this.root.arguments1_, this.root.arguments2_ };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // All three children run in order 0, 1, 2 before any type check. Their effects
                    // therefore happen once per call, whichever link then matches.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Picks the link for a new type combination. Trace: (RubyString, undefined,
                 * undefined) gives BinaryRead0, (RubyString, 5, undefined) gives BinaryRead1, and
                 * (RubyString, 4, 8) skips the first block because the third value is not
                 * undefined, then gives BinaryRead2.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyString) {
                        if ((arguments2Value instanceof UndefinedPlaceholder)) {
                            if ((arguments1Value instanceof UndefinedPlaceholder)) {
                                return BinaryRead0Node_.create(this.root);
                            }
                            if ((arguments1Value instanceof Integer)) {
                                return BinaryRead1Node_.create(this.root);
                            }
                        }
                        if ((arguments1Value instanceof Integer) && (arguments2Value instanceof Integer)) {
                            return BinaryRead2Node_.create(this.root);
                        }
                    }
                    // A non-RubyString first value, or a combination no overload takes such as
                    // (RubyString, undefined, 5), yields no link.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Used by the library once the chain needs to hold more than one
                    // specialization.
                    return PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(IONodes.BinReadNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BinReadNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The first values reaching this link go to the library's uninitialized
                    // handling, which uses createNext to choose a specialization for them.
                    return uninitialized(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(BinReadNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(IONodes.BinReadNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BinReadNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Runs the base merge first, then lets polymorphicMerge fold the result with
                    // the new link.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Holds no guard of its own, so it always forwards straight to the first real
                    // link.
                    return this.next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(BinReadNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "binaryRead(RubyString, UndefinedPlaceholder, UndefinedPlaceholder)", value = IONodes.BinReadNode.class)
            private static final class BinaryRead0Node_ extends BaseNode_ {

                BinaryRead0Node_(BinReadNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The guard repeats the exact types this link was made for, because values of
                    // other types can reach it once the chain has grown.
                    if (arguments0Value instanceof RubyString && (arguments1Value instanceof UndefinedPlaceholder) && (arguments2Value instanceof UndefinedPlaceholder)) {
                        RubyString arguments0Value_ = (RubyString) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                        return this.root.binaryRead(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        // Any mismatch passes the unchanged values on to the next link rather than
                        // failing here.
                        return this.next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(BinReadNodeGen root) {
                    return new BinaryRead0Node_(root);
                }
            }

            @GeneratedBy(methodName = "binaryRead(RubyString, int, UndefinedPlaceholder)", value = IONodes.BinReadNode.class)
            private static final class BinaryRead1Node_ extends BaseNode_ {

                BinaryRead1Node_(BinReadNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyString && arguments1Value instanceof Integer && (arguments2Value instanceof UndefinedPlaceholder)) {
                        RubyString arguments0Value_ = (RubyString) arguments0Value;
                        // The boxed Integer is unwrapped to int to match the
                        // binaryRead(RubyString, int, UndefinedPlaceholder) overload.
                        int arguments1Value_ = (int) ((Integer) arguments1Value);
                        UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                        return this.root.binaryRead(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return this.next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(BinReadNodeGen root) {
                    return new BinaryRead1Node_(root);
                }
            }

            @GeneratedBy(methodName = "binaryRead(RubyString, int, int)", value = IONodes.BinReadNode.class)
            private static final class BinaryRead2Node_ extends BaseNode_ {

                BinaryRead2Node_(BinReadNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Both numeric arguments must be Integer. A Long or any other numeric type
                    // fails this guard and goes to the next link.
                    if (arguments0Value instanceof RubyString && arguments1Value instanceof Integer && arguments2Value instanceof Integer) {
                        RubyString arguments0Value_ = (RubyString) arguments0Value;
                        int arguments1Value_ = (int) ((Integer) arguments1Value);
                        int arguments2Value_ = (int) ((Integer) arguments2Value);
                        return this.root.binaryRead(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return this.next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(BinReadNodeGen root) {
                    return new BinaryRead2Node_(root);
                }
            }
        }
    }

    @GeneratedBy(IONodes.WriteNode.class)
    public static final class WriteNodeFactory extends NodeFactoryBase<IONodes.WriteNode> {

        private static WriteNodeFactory writeNodeFactoryInstance;

        private WriteNodeFactory() {
            // Unlike the other two factories, the declared signature takes a single RubyNode
            // rather than an array.
            super(IONodes.WriteNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode.class } });
        }

        @Override
        public IONodes.WriteNode createNode(Object... arguments) {
            // The third value is checked as one RubyNode (or null), so passing a RubyNode[] here
            // throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                            && (arguments[1] == null || arguments[1] instanceof SourceSection)
                            && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IONodes.WriteNode> getInstance() {
            if (writeNodeFactoryInstance == null) {
                writeNodeFactoryInstance = new WriteNodeFactory();
            }
            return writeNodeFactoryInstance;
        }

        public static IONodes.WriteNode create(RubyContext context, SourceSection sourceSection, RubyNode string) {
            return new WriteNodeFactory.WriteNodeGen(context, sourceSection, string);
        }

        @GeneratedBy(IONodes.WriteNode.class)
        public static final class WriteNodeGen extends IONodes.WriteNode {

            @Child private RubyNode string_;

            private WriteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string) {
                super(context, sourceSection);
                // The child stored is the node returned by callToS for the given string node, not
                // the given node itself.
                this.string_ = callToS(string);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyString stringValue_;
                try {
                    // A value that is not a RubyString raises UnexpectedResultException, which is
                    // turned into an unsupported-specialization error with the child and that
                    // value.
                    stringValue_ = this.string_.executeRubyString(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return write(stringValue_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object stringValue) {
                return new UnsupportedSpecializationException(this, new Node[] { this.string_ }, new Object[] { stringValue });
            }
        }
    }

    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        // Returns the factories in order ReadLines, BinRead, Write; any that did not yet exist are
        // created by their getInstance call here.
        return Arrays.<NodeFactory<? extends RubyNode>>asList(ReadLinesNodeFactory.getInstance(), BinReadNodeFactory.getInstance(), WriteNodeFactory.getInstance());
    }
}

/*
 * Holds one factory per Readline core method node: word break characters (read and set), screen
 * size, readline, point, insert text, delete text, line buffer and refresh line. Each factory
 * lazily keeps a single instance of itself, reports the node class and its constructor and
 * execution signatures, and builds a node from an Object array after checking its shape. Each node
 * subclass evaluates its argument children, unless it has none, and then calls the matching method
 * inherited from ReadlineNodes. A child result of the wrong Java type ends evaluation with
 * UnsupportedSpecializationException, after deoptimizing the node once.
 */
package org.jruby.truffle.stdlib.readline;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.stdlib.readline.ReadlineNodes.BasicWordBreakCharactersNode;
import org.jruby.truffle.stdlib.readline.ReadlineNodes.DeleteTextNode;
import org.jruby.truffle.stdlib.readline.ReadlineNodes.GetScreenSizeNode;
import org.jruby.truffle.stdlib.readline.ReadlineNodes.InsertTextNode;
import org.jruby.truffle.stdlib.readline.ReadlineNodes.LineBufferNode;
import org.jruby.truffle.stdlib.readline.ReadlineNodes.PointNode;
import org.jruby.truffle.stdlib.readline.ReadlineNodes.ReadlineNode;
import org.jruby.truffle.stdlib.readline.ReadlineNodes.RefreshLineNode;
import org.jruby.truffle.stdlib.readline.ReadlineNodes.SetBasicWordBreakCharactersNode;

@GeneratedBy(ReadlineNodes.class)
public final class ReadlineNodesFactory {

    /**
     * Builds a fixed-size list from the nine getInstance() calls, in the order the nodes are
     * declared here. Each call creates its factory on first use, so reading this list is enough to
     * set up every singleton. Adding a node means adding its factory here too, or it is left out
     * of the returned list.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(BasicWordBreakCharactersNodeFactory.getInstance(), SetBasicWordBreakCharactersNodeFactory.getInstance(), GetScreenSizeNodeFactory.getInstance(), ReadlineNodeFactory.getInstance(), PointNodeFactory.getInstance(), InsertTextNodeFactory.getInstance(), DeleteTextNodeFactory.getInstance(), LineBufferNodeFactory.getInstance(), RefreshLineNodeFactory.getInstance());
    }

    /**
     * The node for this method takes no arguments. The RubyNode[] accepted on creation is passed
     * to the node constructor but is not stored.
     */
    @GeneratedBy(ReadlineNodes.BasicWordBreakCharactersNode.class)
    public static final class BasicWordBreakCharactersNodeFactory implements NodeFactory<BasicWordBreakCharactersNode> {

        @Override
        public Class<BasicWordBreakCharactersNode> getNodeClass() {
            return BasicWordBreakCharactersNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // An empty execution signature means execute evaluates no child nodes before calling
            // basicWordBreakCharacters().
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            // One constructor shape: a single RubyNode[] argument. createNode checks against
            // exactly this shape.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BasicWordBreakCharactersNode createNode(Object... constants) {
            // Accepts exactly one element that is null or a RubyNode[]. For example, an array
            // holding only null builds a node, while an array holding a single RubyNode or two
            // elements throws IllegalArgumentException.
            if (constants.length == 1 && (constants[0] == null || constants[0] instanceof RubyNode[])) {
                return create((RubyNode[]) constants[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Cached singleton, filled on the first getInstance() call and returned by every later
         * call.
         */
        private static BasicWordBreakCharactersNodeFactory basicWordBreakCharactersNodeFactoryInstance;

        private BasicWordBreakCharactersNodeFactory() {
        }

        public static NodeFactory<BasicWordBreakCharactersNode> getInstance() {
            // Lazy creation: only the first call, which finds the field null, allocates a factory.
            if (basicWordBreakCharactersNodeFactoryInstance == null) {
                basicWordBreakCharactersNodeFactoryInstance = new BasicWordBreakCharactersNodeFactory();
            }
            return basicWordBreakCharactersNodeFactoryInstance;
        }

        public static BasicWordBreakCharactersNode create(RubyNode[] constants) {
            return new BasicWordBreakCharactersNodeFactory.BasicWordBreakCharactersNodeGen(constants);
        }

        @GeneratedBy(ReadlineNodes.BasicWordBreakCharactersNode.class)
        public static final class BasicWordBreakCharactersNodeGen extends ReadlineNodes.BasicWordBreakCharactersNode {

            /**
             * The argument array is ignored, because this node has no children to adopt.
             */
            private BasicWordBreakCharactersNodeGen(RubyNode[] constants) {
                super();
            }

            @Override
            public NodeCost getCost() {
                // With no specializations to switch between, the node always reports a
                // single-state cost.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns whatever basicWordBreakCharacters() yields, with no argument evaluation
                // first.
                return this.basicWordBreakCharacters();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full evaluation for its side effects and drops the result.
                this.execute(frameValue);
                return;
            }

        }
    }

    @GeneratedBy(ReadlineNodes.SetBasicWordBreakCharactersNode.class)
    public static final class SetBasicWordBreakCharactersNodeFactory implements NodeFactory<SetBasicWordBreakCharactersNode> {

        @Override
        public Class<SetBasicWordBreakCharactersNode> getNodeClass() {
            return SetBasicWordBreakCharactersNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child node, the characters argument, is evaluated on each execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public SetBasicWordBreakCharactersNode createNode(Object... constants) {
            // Accepts exactly one element that is null or a single RubyNode. Passing a RubyNode[]
            // here throws, unlike the factories for the nodes without arguments.
            if (constants.length == 1 && (constants[0] == null || constants[0] instanceof RubyNode)) {
                return create((RubyNode) constants[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static SetBasicWordBreakCharactersNodeFactory setBasicWordBreakCharactersNodeFactoryInstance;

        private SetBasicWordBreakCharactersNodeFactory() {
        }

        /**
         * Same lazy singleton pattern as the other factories: allocated on first call, reused
         * afterwards.
         */
        public static NodeFactory<SetBasicWordBreakCharactersNode> getInstance() {
            if (setBasicWordBreakCharactersNodeFactoryInstance == null) {
                setBasicWordBreakCharactersNodeFactoryInstance = new SetBasicWordBreakCharactersNodeFactory();
            }
            return setBasicWordBreakCharactersNodeFactoryInstance;
        }

        public static SetBasicWordBreakCharactersNode create(RubyNode characters) {
            return new SetBasicWordBreakCharactersNodeFactory.SetBasicWordBreakCharactersNodeGen(characters);
        }

        @GeneratedBy(ReadlineNodes.SetBasicWordBreakCharactersNode.class)
        public static final class SetBasicWordBreakCharactersNodeGen extends ReadlineNodes.SetBasicWordBreakCharactersNode {

            /**
             * Child slot for the characters argument. Marking it as a child lets the node tree
             * adopt it and lets the compiler inline its execution.
             */
            @Child private RubyNode characters_;
            /**
             * Set the first time an unexpected argument type is seen. The compiler treats it as a
             * constant, so changing it must go through a deoptimization first.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private SetBasicWordBreakCharactersNodeGen(RubyNode characters) {
                super();
                // The given node is not stored directly. The node returned by
                // coerceCharactersToString, inherited from the parent class, becomes the child, so
                // every evaluation passes through it.
                this.characters_ = coerceCharactersToString(characters);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject charactersValue_;
                try {
                    // Asks the child for a DynamicObject. If the child produces any other value,
                    // it throws UnexpectedResultException carrying that value instead of
                    // returning.
                    charactersValue_ = this.characters_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value that did not fit is reported as the argument value, so the error
                    // shows what the child actually produced.
                    throw unsupported(ex.getResult());
                }
                // Only reached with a DynamicObject in hand; the inherited
                // setBasicWordBreakCharacters produces the result.
                return SetBasicWordBreakCharactersNodeGen.this.setBasicWordBreakCharacters(charactersValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object charactersValue) {
                // Only the first failure deoptimizes compiled code and flips the flag. Later
                // failures skip the invalidation and just build the exception.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception names this node, its children in argument order and the offending
                // values, so callers can tell which argument failed.
                return new UnsupportedSpecializationException(this, new Node[] {this.characters_}, charactersValue);
            }
        }
    }

    /**
     * Factory for the screen size node, which, like the word break getter, takes no arguments and
     * ignores the array it is created with.
     */
    @GeneratedBy(ReadlineNodes.GetScreenSizeNode.class)
    public static final class GetScreenSizeNodeFactory implements NodeFactory<GetScreenSizeNode> {

        @Override
        public Class<GetScreenSizeNode> getNodeClass() {
            return GetScreenSizeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public GetScreenSizeNode createNode(Object... constants) {
            // Same single RubyNode[]-or-null check as the other factories for nodes without
            // arguments; any other shape throws IllegalArgumentException.
            if (constants.length == 1 && (constants[0] == null || constants[0] instanceof RubyNode[])) {
                return create((RubyNode[]) constants[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static GetScreenSizeNodeFactory getScreenSizeNodeFactoryInstance;

        private GetScreenSizeNodeFactory() {
        }

        public static NodeFactory<GetScreenSizeNode> getInstance() {
            if (getScreenSizeNodeFactoryInstance == null) {
                getScreenSizeNodeFactoryInstance = new GetScreenSizeNodeFactory();
            }
            return getScreenSizeNodeFactoryInstance;
        }

        public static GetScreenSizeNode create(RubyNode[] constants) {
            return new GetScreenSizeNodeFactory.GetScreenSizeNodeGen(constants);
        }

        @GeneratedBy(ReadlineNodes.GetScreenSizeNode.class)
        public static final class GetScreenSizeNodeGen extends ReadlineNodes.GetScreenSizeNode {

            private GetScreenSizeNodeGen(RubyNode[] constants) {
                super();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns the inherited getScreenSize() result with no child evaluation.
                return this.getScreenSize();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
                return;
            }

        }
    }

    @GeneratedBy(ReadlineNodes.ReadlineNode.class)
    public static final class ReadlineNodeFactory implements NodeFactory<ReadlineNode> {

        @Override
        public Class<ReadlineNode> getNodeClass() {
            return ReadlineNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, prompt then addToHistory, are evaluated in that order on each
            // execution.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ReadlineNode createNode(Object... constants) {
            // Both elements must be null or RubyNode, and the array length must be exactly 2. For
            // example, [promptNode, null] builds a node, while [promptNode] throws.
            if (constants.length == 2 && (constants[0] == null || constants[0] instanceof RubyNode)
                    && (constants[1] == null || constants[1] instanceof RubyNode)) {
                return create((RubyNode) constants[0], (RubyNode) constants[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static ReadlineNodeFactory readlineNodeFactoryInstance;

        private ReadlineNodeFactory() {
        }

        public static NodeFactory<ReadlineNode> getInstance() {
            if (readlineNodeFactoryInstance == null) {
                readlineNodeFactoryInstance = new ReadlineNodeFactory();
            }
            return readlineNodeFactoryInstance;
        }

        public static ReadlineNode create(RubyNode prompt, RubyNode addToHistory) {
            return new ReadlineNodeFactory.ReadlineNodeGen(prompt, addToHistory);
        }

        @GeneratedBy(ReadlineNodes.ReadlineNode.class)
        public static final class ReadlineNodeGen extends ReadlineNodes.ReadlineNode {

            /**
             * Child for the prompt argument, wrapped at construction. It must yield a
             * java.lang.String at run time.
             */
            @Child private RubyNode prompt_;
            /**
             * Child for the addToHistory argument, wrapped at construction. It must yield a Java
             * boolean at run time.
             */
            @Child private RubyNode addToHistory_;
            @CompilationFinal private boolean seenUnsupported0;

            private ReadlineNodeGen(RubyNode prompt, RubyNode addToHistory) {
                super();
                // The prompt and addToHistory nodes are each replaced by the node their inherited
                // coercion method returns, and the wrapped nodes become the children.
                this.prompt_ = coercePromptToJavaString(prompt);
                this.addToHistory_ = coerceToBoolean(addToHistory);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                String promptValue_;
                try {
                    // The prompt child is run generically and its result is then checked to be a
                    // String, since no String-specific execute method is used here.
                    promptValue_ = expectString(this.prompt_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // When the prompt check fails, addToHistory is still evaluated, generically,
                    // so its side effects happen in the usual order and its value can be included
                    // in the error.
                    Object addToHistoryValue = this.addToHistory_.execute(frameValue);
                    throw unsupported(ex.getResult(), addToHistoryValue);
                }
                boolean addToHistoryValue_;
                try {
                    // Asks for a primitive boolean directly. Any other result comes back inside
                    // UnexpectedResultException.
                    addToHistoryValue_ = this.addToHistory_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // At this point the prompt has already been checked, so the String is reported
                    // alongside the offending addToHistory value.
                    throw unsupported(promptValue_, ex.getResult());
                }
                // Both values are typed correctly here and are handed to the inherited
                // readline(String, boolean).
                return ReadlineNodeGen.this.readline(promptValue_, addToHistoryValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
                return;
            }

            /**
             * Same once-only deoptimization as the other nodes, reporting both children and both
             * values in argument order.
             */
            private UnsupportedSpecializationException unsupported(Object promptValue, Object addToHistoryValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.prompt_, this.addToHistory_}, promptValue, addToHistoryValue);
            }

            /**
             * Passes a String through unchanged and throws for anything else with that value
             * attached. For example, "> " is returned as is, while an Integer 5 becomes an
             * UnexpectedResultException whose result is 5.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(ReadlineNodes.PointNode.class)
    public static final class PointNodeFactory implements NodeFactory<PointNode> {

        @Override
        public Class<PointNode> getNodeClass() {
            return PointNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // No children: point() is called directly.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public PointNode createNode(Object... constants) {
            if (constants.length == 1 && (constants[0] == null || constants[0] instanceof RubyNode[])) {
                return create((RubyNode[]) constants[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static PointNodeFactory pointNodeFactoryInstance;

        private PointNodeFactory() {
        }

        public static NodeFactory<PointNode> getInstance() {
            if (pointNodeFactoryInstance == null) {
                pointNodeFactoryInstance = new PointNodeFactory();
            }
            return pointNodeFactoryInstance;
        }

        public static PointNode create(RubyNode[] constants) {
            return new PointNodeFactory.PointNodeGen(constants);
        }

        @GeneratedBy(ReadlineNodes.PointNode.class)
        public static final class PointNodeGen extends ReadlineNodes.PointNode {

            private PointNodeGen(RubyNode[] constants) {
                super();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic path boxes the int returned by executeInteger into an Integer.
                return this.executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Calls the int path and ignores the result, which avoids the boxing the generic
                // path would do.
                this.executeInteger(frameValue);
                return;
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // A typed entry point, so parents that expect an int can read it without boxing or
                // type checks.
                return this.point();
            }

        }
    }

    @GeneratedBy(ReadlineNodes.InsertTextNode.class)
    public static final class InsertTextNodeFactory implements NodeFactory<InsertTextNode> {

        @Override
        public Class<InsertTextNode> getNodeClass() {
            return InsertTextNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, self then text, are evaluated in that order.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public InsertTextNode createNode(Object... constants) {
            // Same two-slot check as the readline factory: exactly two elements, each null or a
            // RubyNode.
            if (constants.length == 2 && (constants[0] == null || constants[0] instanceof RubyNode)
                    && (constants[1] == null || constants[1] instanceof RubyNode)) {
                return create((RubyNode) constants[0], (RubyNode) constants[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static InsertTextNodeFactory insertTextNodeFactoryInstance;

        private InsertTextNodeFactory() {
        }

        public static NodeFactory<InsertTextNode> getInstance() {
            if (insertTextNodeFactoryInstance == null) {
                insertTextNodeFactoryInstance = new InsertTextNodeFactory();
            }
            return insertTextNodeFactoryInstance;
        }

        /**
         * The first argument is the receiver node and the second the text node. Only the text node
         * is wrapped.
         */
        public static InsertTextNode create(RubyNode self, RubyNode text) {
            return new InsertTextNodeFactory.InsertTextNodeGen(self, text);
        }

        @GeneratedBy(ReadlineNodes.InsertTextNode.class)
        public static final class InsertTextNodeGen extends ReadlineNodes.InsertTextNode {

            @Child private RubyNode self_;
            @Child private RubyNode text_;
            @CompilationFinal private boolean seenUnsupported0;

            private InsertTextNodeGen(RubyNode self, RubyNode text) {
                super();
                // The receiver is stored unchanged, while the text passes through the inherited
                // coerceTextToString first.
                this.self_ = self;
                this.text_ = coerceTextToString(text);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    // The receiver must come back as a DynamicObject. Any other result arrives
                    // inside UnexpectedResultException.
                    selfValue_ = this.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The text child is still evaluated after a receiver failure, so both children
                    // run and the error carries both values.
                    Object textValue = this.text_.execute(frameValue);
                    throw unsupported(ex.getResult(), textValue);
                }
                String textValue_;
                try {
                    // Text is evaluated generically and must turn out to be a String; anything
                    // else is reported alongside the receiver that already succeeded.
                    textValue_ = expectString(this.text_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(selfValue_, ex.getResult());
                }
                // With a DynamicObject receiver and String text, the result comes from the
                // inherited insertText.
                return InsertTextNodeGen.this.insertText(selfValue_, textValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
                return;
            }

            /**
             * Deoptimizes only on the first failure and reports self and text with their values.
             */
            private UnsupportedSpecializationException unsupported(Object selfValue, Object textValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.self_, this.text_}, selfValue, textValue);
            }

            /**
             * Same check as the readline node's helper: a String passes through, anything else is
             * thrown back with its value attached.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(ReadlineNodes.DeleteTextNode.class)
    public static final class DeleteTextNodeFactory implements NodeFactory<DeleteTextNode> {

        @Override
        public Class<DeleteTextNode> getNodeClass() {
            return DeleteTextNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The execution signature lists one RubyNode child, but the node is built from a
            // RubyNode[] holding the argument nodes.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public DeleteTextNode createNode(Object... constants) {
            // Needs a single element that is null or a RubyNode[]. A bare RubyNode throws even
            // though the node has one child.
            if (constants.length == 1 && (constants[0] == null || constants[0] instanceof RubyNode[])) {
                return create((RubyNode[]) constants[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static DeleteTextNodeFactory deleteTextNodeFactoryInstance;

        private DeleteTextNodeFactory() {
        }

        public static NodeFactory<DeleteTextNode> getInstance() {
            if (deleteTextNodeFactoryInstance == null) {
                deleteTextNodeFactoryInstance = new DeleteTextNodeFactory();
            }
            return deleteTextNodeFactoryInstance;
        }

        public static DeleteTextNode create(RubyNode[] constants) {
            return new DeleteTextNodeFactory.DeleteTextNodeGen(constants);
        }

        @GeneratedBy(ReadlineNodes.DeleteTextNode.class)
        public static final class DeleteTextNodeGen extends ReadlineNodes.DeleteTextNode {

            /**
             * Child taken from position 0 of the constructor array. No coercion wrapper is applied
             * to it.
             */
            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private DeleteTextNodeGen(RubyNode[] constants) {
                super();
                // Takes only the first element. For example, [a, b] uses a and drops b, while a
                // null or empty array leaves the child null.
                this.arguments0_ = (constants != null && 0 < constants.length ? constants[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The first argument must evaluate to a DynamicObject. Other results go to
                    // unsupported with their actual value.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The typed argument is passed to the inherited deleteText, whose return value
                // becomes the node's result.
                return DeleteTextNodeGen.this.deleteText(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
                return;
            }

            /**
             * Same once-only invalidation, reporting the single child and its value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    @GeneratedBy(ReadlineNodes.LineBufferNode.class)
    public static final class LineBufferNodeFactory implements NodeFactory<LineBufferNode> {

        @Override
        public Class<LineBufferNode> getNodeClass() {
            return LineBufferNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            // Built from a single RubyNode[], which the node ignores because lineBuffer() takes no
            // arguments.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public LineBufferNode createNode(Object... constants) {
            if (constants.length == 1 && (constants[0] == null || constants[0] instanceof RubyNode[])) {
                return create((RubyNode[]) constants[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static LineBufferNodeFactory lineBufferNodeFactoryInstance;

        private LineBufferNodeFactory() {
        }

        public static NodeFactory<LineBufferNode> getInstance() {
            if (lineBufferNodeFactoryInstance == null) {
                lineBufferNodeFactoryInstance = new LineBufferNodeFactory();
            }
            return lineBufferNodeFactoryInstance;
        }

        public static LineBufferNode create(RubyNode[] constants) {
            return new LineBufferNodeFactory.LineBufferNodeGen(constants);
        }

        @GeneratedBy(ReadlineNodes.LineBufferNode.class)
        public static final class LineBufferNodeGen extends ReadlineNodes.LineBufferNode {

            private LineBufferNodeGen(RubyNode[] constants) {
                super();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns the inherited lineBuffer() result without evaluating any children.
                return this.lineBuffer();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
                return;
            }

        }
    }

    @GeneratedBy(ReadlineNodes.RefreshLineNode.class)
    public static final class RefreshLineNodeFactory implements NodeFactory<RefreshLineNode> {

        @Override
        public Class<RefreshLineNode> getNodeClass() {
            return RefreshLineNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            // Same argument-free shape as the line buffer factory: one RubyNode[] slot, unused by
            // the node.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RefreshLineNode createNode(Object... constants) {
            if (constants.length == 1 && (constants[0] == null || constants[0] instanceof RubyNode[])) {
                return create((RubyNode[]) constants[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static RefreshLineNodeFactory refreshLineNodeFactoryInstance;

        private RefreshLineNodeFactory() {
        }

        public static NodeFactory<RefreshLineNode> getInstance() {
            if (refreshLineNodeFactoryInstance == null) {
                refreshLineNodeFactoryInstance = new RefreshLineNodeFactory();
            }
            return refreshLineNodeFactoryInstance;
        }

        public static RefreshLineNode create(RubyNode[] constants) {
            return new RefreshLineNodeFactory.RefreshLineNodeGen(constants);
        }

        @GeneratedBy(ReadlineNodes.RefreshLineNode.class)
        public static final class RefreshLineNodeGen extends ReadlineNodes.RefreshLineNode {

            private RefreshLineNodeGen(RubyNode[] constants) {
                super();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns whatever refreshLine() yields. executeVoid below runs this same path and
                // drops the value.
                return this.refreshLine();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
                return;
            }

        }
    }
}

package org.jruby.truffle.parser;

import java.util.List;

/** Method call; operators and {@code !} are calls too. */
public final class CallNode extends ParseNode {

    /**
     * Null means the receiver is self, and only such calls may reach private methods.
     */
    private final ParseNode receiver;
    private final String name;
    private final List<ParseNode> args;
    private final ParseNode block;
    /**
     * With &., a nil receiver skips the call entirely, the arguments are not evaluated, and the
     * result is nil.
     */
    private final boolean safeNavigation;
    /**
     * True only when the parser could not tell a method call from a local variable. A failing call
     * then reports an undefined local variable or method.
     */
    private final boolean variableCall;

    public CallNode(SourcePosition position, ParseNode receiver, String name, List<ParseNode> args, ParseNode block, boolean safeNavigation, boolean variableCall) {
        super(position);
        this.receiver = receiver;
        this.name = name;
        this.args = args;
        this.block = block;
        this.safeNavigation = safeNavigation;
        this.variableCall = variableCall;
    }

    /** Returns the receiver, or null for a call without receiver (self, private calls allowed). */
    public ParseNode getReceiver() {
        return receiver;
    }

    /** Returns the method name. */
    public String getName() {
        return name;
    }

    /** Returns the arguments; may contain SplatNode, and a HashNode last for brace-less keyword/hash arguments. */
    public List<ParseNode> getArgs() {
        return args;
    }

    /** Returns an IterNode literal block, a BlockPassNode {@code &blk}, or null. */
    public ParseNode getBlock() {
        return block;
    }

    /** Returns true for {@code &.}. */
    public boolean isSafeNavigation() {
        return safeNavigation;
    }

    /** Returns true for a bare identifier without receiver, arguments, parentheses or block (could have been a local variable). */
    public boolean isVariableCall() {
        return variableCall;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitCallNode(this);
    }
}

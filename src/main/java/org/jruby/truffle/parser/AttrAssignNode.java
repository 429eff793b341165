package org.jruby.truffle.parser;

import java.util.List;

/** Attribute or index assignment {@code recv.name = v}, {@code recv[i] = v}; the expression's value is the assigned value. */
public final class AttrAssignNode extends ParseNode {

    private final ParseNode receiver;
    private final String name;
    /**
     * For recv[i] = v the args are [i, v], and for recv.name = v they are [v]. In a multiple
     * assignment the value is supplied afterwards.
     */
    private final List<ParseNode> args;
    /**
     * With &., the assignment is skipped when the receiver is nil.
     */
    private final boolean safeNavigation;

    public AttrAssignNode(SourcePosition position, ParseNode receiver, String name, List<ParseNode> args, boolean safeNavigation) {
        super(position);
        this.receiver = receiver;
        this.name = name;
        this.args = args;
        this.safeNavigation = safeNavigation;
    }

    /** Returns the receiver. */
    public ParseNode getReceiver() {
        return receiver;
    }

    /** Returns the writer name, ending in {@code =} ({@code []=} for index). */
    public String getName() {
        return name;
    }

    /** Returns the arguments, the assigned value last; without the value when the node is a target. */
    public List<ParseNode> getArgs() {
        return args;
    }

    /** Returns true for {@code &.}. */
    public boolean isSafeNavigation() {
        return safeNavigation;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitAttrAssignNode(this);
    }
}

/*
 * Parse-tree node for a yield expression, holding its argument list; accept dispatches to
 * visitYieldNode.
 */
package org.jruby.truffle.parser;

import java.util.List;

/** {@code yield args}. */
public final class YieldNode extends ParseNode {

    private final List<ParseNode> args;

    public YieldNode(SourcePosition position, List<ParseNode> args) {
        super(position);
        // Entries may include SplatNode and, last, a brace-less HashNode of keyword arguments, as
        // for calls.
        this.args = args;
    }

    /** Returns the arguments, as in CallNode. */
    public List<ParseNode> getArgs() {
        return args;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitYieldNode(this);
    }
}

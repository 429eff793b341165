/*
 * Holds the name of a constant resolved through the lexical scope, {@code A}; accept passes the
 * node to the visitor's visitConstNode.
 */
package org.jruby.truffle.parser;

/** Lexically looked-up constant {@code A}. */
public final class ConstNode extends ParseNode {

    private final String name;

    public ConstNode(SourcePosition position, String name) {
        super(position);
        this.name = name;
    }

    /** Returns the name. */
    public String getName() {
        return name;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitConstNode(this);
    }
}

/*
 * Holds the left-hand expression and constant name of a scoped lookup {@code left::A}; accept
 * dispatches to the visitor's visitColon2Node, which reads both through the getters.
 */
package org.jruby.truffle.parser;

/** Scoped constant {@code left::A}. */
public final class Colon2Node extends ParseNode {

    private final ParseNode left;
    private final String name;

    public Colon2Node(SourcePosition position, ParseNode left, String name) {
        super(position);
        this.left = left;
        this.name = name;
    }

    /** Returns the module expression. */
    public ParseNode getLeft() {
        return left;
    }

    /** Returns the name. */
    public String getName() {
        return name;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitColon2Node(this);
    }
}

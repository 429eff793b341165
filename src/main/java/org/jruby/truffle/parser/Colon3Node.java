/*
 * Holds only the name of a constant looked up from the top level, {@code ::A}; accept passes the
 * node to the visitor's visitColon3Node.
 */
package org.jruby.truffle.parser;

/** Top-level constant {@code ::A}. */
public final class Colon3Node extends ParseNode {

    private final String name;

    public Colon3Node(SourcePosition position, String name) {
        super(position);
        this.name = name;
    }

    /** Returns the name. */
    public String getName() {
        return name;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitColon3Node(this);
    }
}

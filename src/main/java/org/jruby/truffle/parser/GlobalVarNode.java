package org.jruby.truffle.parser;

/** Read of a global variable (also the specials {@code $~ $! $0 $: $_ $$ $?} ...). */
public final class GlobalVarNode extends ParseNode {

    /**
     * Special variables share this node, so visitors must recognise names like "$~" themselves.
     */
    private final String name;

    public GlobalVarNode(SourcePosition position, String name) {
        super(position);
        this.name = name;
    }

    /** Returns the name, with {@code $}. */
    public String getName() {
        return name;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitGlobalVarNode(this);
    }
}

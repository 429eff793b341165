package org.jruby.truffle.parser;

/** One named parameter: required (in pre/post), optional with a default, or a keyword parameter. */
public final class ArgumentNode extends ParseNode {

    private final String name;
    /**
     * Null marks a required parameter. A default is evaluated only when the caller omits that
     * argument.
     */
    private final ParseNode defaultValue;

    public ArgumentNode(SourcePosition position, String name, ParseNode defaultValue) {
        super(position);
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** Returns the name. */
    public String getName() {
        return name;
    }

    /** Returns the default expression; null for a required (keyword) parameter. */
    public ParseNode getDefaultValue() {
        return defaultValue;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitArgumentNode(this);
    }
}

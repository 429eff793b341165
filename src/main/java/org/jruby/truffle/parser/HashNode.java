package org.jruby.truffle.parser;

import java.util.List;

/** Hash literal, or the brace-less hash of trailing arguments {@code foo(a, b: 1)}. */
public final class HashNode extends ParseNode {

    private final List<ParseNode> keys;
    /**
     * Same length and order as keys; entry i is keys[i] => values[i], and source order decides
     * which duplicate key wins.
     */
    private final List<ParseNode> values;

    public HashNode(SourcePosition position, List<ParseNode> keys, List<ParseNode> values) {
        super(position);
        this.keys = keys;
        this.values = values;
    }

    /** Returns keys; a null key marks a {@code **value} entry merged in. */
    public List<ParseNode> getKeys() {
        return keys;
    }

    /** Returns values, parallel to keys. */
    public List<ParseNode> getValues() {
        return values;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitHashNode(this);
    }
}

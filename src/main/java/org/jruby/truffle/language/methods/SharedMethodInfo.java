package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.language.LexicalScope;

/**
 * What all copies of a method or block share: source, lexical scope, arity and name.
 */
public class SharedMethodInfo {

    private final SourceSection sourceSection;
    private final LexicalScope lexicalScope;
    private final Arity arity;
    /** The method name; for a block, the name of the method it is in (or null). */
    private final String name;
    private final boolean isBlock;
    private final String notes;

    public SharedMethodInfo(SourceSection sourceSection, LexicalScope lexicalScope, Arity arity, String name,
                            boolean isBlock, String notes) {
        this.sourceSection = sourceSection;
        this.lexicalScope = lexicalScope;
        this.arity = arity;
        this.name = name;
        this.isBlock = isBlock;
        this.notes = notes;
    }

    public SourceSection getSourceSection() {
        return sourceSection;
    }

    public LexicalScope getLexicalScope() {
        return lexicalScope;
    }

    public Arity getArity() {
        return arity;
    }

    public String getName() {
        return name;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Returns a new copy instead of changing this one, because the info is shared by every copy of
     * the method. Only the name differs in the copy.
     */
    public SharedMethodInfo withName(String newName) {
        return new SharedMethodInfo(sourceSection, lexicalScope, arity, newName, isBlock, notes);
    }

    /** The name as a backtrace shows it: {@code foo}, or {@code block in foo}. */
    public String getDescriptiveName() {
        // A null name (top-level code) shows as "<main>", so a top-level block reads "block in
        // <main>".
        final String base = name == null ? "<main>" : name;
        return isBlock ? "block in " + base : base;
    }

    @Override
    public String toString() {
        // Gives the descriptive name, so blocks print with their "block in" prefix, not the bare
        // name.
        return getDescriptiveName();
    }

}

package org.jruby.truffle.language.translator;

/** Where source being translated runs: a file's top level, a module body, an eval, inline code. */
public enum ParserContext {
    TOP_LEVEL,
    MODULE,
    EVAL,
    INLINE
}

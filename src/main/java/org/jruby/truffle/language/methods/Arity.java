/*
 * Records a parameter list as counts of required parameters before and after the optional ones,
 * the optional count, a rest flag and the keyword names. From these it derives Ruby's arity number
 * and an argument-count check, and keywords take part in neither.
 */
package org.jruby.truffle.language.methods;

/**
 * The shape of a method's parameter list.
 */
public final class Arity {

    /**
     * Shared empty keyword list used by the short constructor, so hasKeywords is false for arities
     * built with it.
     */
    public static final String[] NO_KEYWORDS = new String[]{};
    public static final Arity NO_ARGUMENTS = new Arity(0, 0, false);
    public static final Arity ONE_REQUIRED = new Arity(1, 0, false);
    public static final Arity AT_LEAST_ONE = new Arity(1, 0, true);

    private final int preRequired;
    private final int optional;
    private final boolean hasRest;
    private final int postRequired;
    private final String[] keywordArguments;
    private final boolean hasKeywordsRest;

    public Arity(int preRequired, int optional, boolean hasRest) {
        this(preRequired, optional, hasRest, 0, NO_KEYWORDS, false);
    }

    public Arity(int preRequired, int optional, boolean hasRest, int postRequired, String[] keywordArguments, boolean hasKeywordsRest) {
        this.preRequired = preRequired;
        this.optional = optional;
        this.hasRest = hasRest;
        this.postRequired = postRequired;
        this.keywordArguments = keywordArguments;
        this.hasKeywordsRest = hasKeywordsRest;
    }

    public int getPreRequired() {
        return preRequired;
    }

    public int getRequired() {
        return preRequired + postRequired;
    }

    public int getOptional() {
        return optional;
    }

    public boolean hasRest() {
        return hasRest;
    }

    public int getPostRequired() {
        return postRequired;
    }

    public boolean hasKeywords() {
        return keywordArguments.length != 0;
    }

    public boolean hasKeywordsRest() {
        return hasKeywordsRest;
    }

    public String[] getKeywordArguments() {
        return keywordArguments;
    }

    /** The value of Method#arity / Proc#arity for a method. */
    public int getArityNumber() {
        int count = getRequired();
        if (optional > 0 || hasRest) {
            // Optional or rest parameters make the number negative: two required and one optional
            // give -2-1 = -3, and no required parameters with a rest give -1.
            count = -count - 1;
        }
        return count;
    }

    /** Whether a call with {@code given} arguments fits. */
    public boolean check(int given) {
        if (given < getRequired()) {
            return false;
        }
        // For example, one required and two optional parameters without a rest accept 1 to 3
        // arguments, and with a rest they accept any count of at least 1.
        return hasRest || given <= getRequired() + optional;
    }

}

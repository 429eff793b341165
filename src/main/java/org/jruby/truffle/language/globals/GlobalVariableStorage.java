package org.jruby.truffle.language.globals;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.Truffle;

/**
 * The storage of one global variable: its value, and an assumption that the value has not changed
 * (so that reads of a rarely-written global can be constant) until it has changed too often.
 */
public class GlobalVariableStorage {

    /**
     * With 1, the assumption holds while changes is 0 or 1. setValueInternal invalidates at most
     * twice. Only the first invalidation is followed by a new assumption.
     */
    private static final int MAX_ASSUMPTION_INVALIDATIONS = 1;

    /**
     * volatile because setValue writes without the lock.
     */
    private volatile Object value;
    private Assumption unchangedAssumption = Truffle.getRuntime().createAssumption("global variable unchanged");
    private int changes = 0;

    GlobalVariableStorage(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public Assumption getUnchangedAssumption() {
        return unchangedAssumption;
    }

    public boolean isAssumeConstant() {
        return changes <= MAX_ASSUMPTION_INVALIDATIONS;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** Sets the value and invalidates the assumption (at most a few times). */
    public void setValueInternal(Object value) {
        // Invalidation must not run in compiled code.
        CompilerDirectives.transferToInterpreter();
        this.value = value;
        // Concurrent writers must not both count a change, or both replace the assumption.
        synchronized (this) {
            if (isAssumeConstant()) {
                changes++;
                unchangedAssumption.invalidate();
                // Checked again after counting: once past the limit, the invalidated assumption
                // stays and no new one is made.
                if (isAssumeConstant()) {
                    unchangedAssumption = Truffle.getRuntime().createAssumption("global variable unchanged");
                }
            }
        }
    }

}

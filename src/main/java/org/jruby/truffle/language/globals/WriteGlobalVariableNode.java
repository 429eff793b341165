package org.jruby.truffle.language.globals;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.basicobject.BasicObjectNodes;
import org.jruby.truffle.language.RubyNode;

/**
 * {@code $name = value}: stores the value in the global's storage and answers it. Writing the
 * value the global already holds changes nothing (so readers that assume it constant stay valid);
 * a global that keeps changing stops being assumed constant.
 * Create with {@code WriteGlobalVariableNodeGen.create(name, valueNode)}.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class WriteGlobalVariableNode extends RubyNode {

    private final String name;

    /**
     * Identity comparison, not Ruby ==.
     */
    @Child protected BasicObjectNodes.ReferenceEqualNode referenceEqualNode = BasicObjectNodes.ReferenceEqualNode.create();

    public WriteGlobalVariableNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Writing the identical cached value changes nothing and keeps the assumption valid. Up to 3
     * storage/value pairs are cached. An invalidated assumption removes the entry.
     */
    @Specialization(guards = "referenceEqualNode.executeReferenceEqual(value, previousValue)",
            assumptions = "storage.getUnchangedAssumption()", limit = "3")
    public Object writeTryToKeepConstant(Object value,
                                         @Cached("getStorage()") GlobalVariableStorage storage,
                                         @Cached("storage.getValue()") Object previousValue) {
        // The same value again: nothing changes
        return previousValue;
    }

    /**
     * Applies only while the storage still assumes its value constant. After two changes the guard
     * fails.
     */
    @Specialization(guards = "storage.isAssumeConstant()", assumptions = "storage.getUnchangedAssumption()")
    public Object writeAssumeConstant(Object value,
                                      @Cached("getStorage()") GlobalVariableStorage storage) {
        // Readers may have taken the old value as a constant: invalidate them
        storage.setValueInternal(value);
        return value;
    }

    /**
     * Replaces writeAssumeConstant once active. setValue leaves the assumption alone, because
     * after the limit no new assumption is made.
     */
    @Specialization(guards = { "workaround()", "!storage.isAssumeConstant()" }, contains = "writeAssumeConstant")
    public Object write(Object value,
                        @Cached("getStorage()") GlobalVariableStorage storage) {
        storage.setValue(value);
        return value;
    }

    protected GlobalVariableStorage getStorage() {
        return getContext().getGlobalVariables().getStorage(name);
    }

    /** Always true: gives the plain write a guard of its own so that the DSL orders it last. */
    protected boolean workaround() {
        return true;
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        return coreStrings().createString("assignment");
    }

}

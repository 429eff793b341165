package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.language.RubyNode;

/**
 * Sets the last string read ({@code $_}), as the Ruby side of IO does after reading a line; the
 * value of the node is the value written.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class RubiniusLastStringWriteNode extends RubyNode {

    protected abstract RubyNode getValue();

    @Specialization
    public Object lastStringWrite(Object value) {
        // The value goes straight into the storage of $_. The same object is then the node's
        // result.
        getContext().getGlobalVariables().getStorage("$_").setValueInternal(value);
        return value;
    }

}

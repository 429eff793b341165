/*
 * Narrows a double from a child format node to float.
 */
package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;

import org.jruby.truffle.core.format.FormatNode;

@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class ToFloatNode extends FormatNode {

    @Specialization
    public float toFloat(double object) {
        // Java narrowing rounds to the nearest float, so 1e40 becomes positive infinity.
        return (float) object;
    }

}

/*
 * Holds one property and a WriteBarrierNode built with the given depth, and passes that property's
 * value in an object to the barrier.
 */
package org.jruby.truffle.language.objects.shared;

import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Property;

/** Reads one field of an object being shared and shares its value. */
public class ReadAndShareFieldNode extends Node {

    private final Property property;

    @Child private WriteBarrierNode writeBarrierNode;

    public ReadAndShareFieldNode(Property property, int depth) {
        this.property = property;
        this.writeBarrierNode = WriteBarrierNodeGen.create(depth);
    }

    public void executeReadFieldAndShare(DynamicObject object) {
        // The true argument treats the shape check as passed, so the object must have the shape
        // this property came from.
        writeBarrierNode.executeWriteBarrier(property.get(object, true));
    }

}

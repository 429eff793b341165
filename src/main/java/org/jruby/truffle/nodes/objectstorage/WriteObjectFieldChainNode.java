/*
 * Base for field-write nodes that hold another WriteObjectFieldNode as an adopted child named
 * next.
 */
package org.jruby.truffle.nodes.objectstorage;

import com.oracle.truffle.api.nodes.Node;

public abstract class WriteObjectFieldChainNode extends WriteObjectFieldNode {

    @Node.Child protected WriteObjectFieldNode next;

    public WriteObjectFieldChainNode(WriteObjectFieldNode next) {
        this.next = next;
    }

}

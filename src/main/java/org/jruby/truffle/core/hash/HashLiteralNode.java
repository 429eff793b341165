/*
 * Builds one new Hash per execution by evaluating the key and value nodes pair by pair into it.
 * Each pair owns a FreezeHashKeyIfNeededNode and a SetNode, so every literal position specializes
 * on its own key and store kinds.
 */
package org.jruby.truffle.core.hash;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * A hash literal {@code {k0 => v0, k1 => v1}}: a new Hash with the pairs in source order (a
 * repeated key keeps its first place and takes the last value). String keys are stored as frozen
 * copies. A null key node marks a {@code **value} entry, whose pairs are merged in.
 */
public class HashLiteralNode extends RubyNode {

    /**
     * Alternating key and value nodes: key n at 2n, value n at 2n+1; a null key slot means the
     * value slot holds a double-splat expression.
     */
    @Children private final RubyNode[] keyValues;
    @Children private final FreezeHashKeyIfNeededNode[] freezeKeyNodes;
    @Children private final SetNode[] setNodes;

    public static HashLiteralNode create(RubyContext context, SourceSection sourceSection, RubyNode[] keyValues) {
        return new HashLiteralNode(context, sourceSection, keyValues);
    }

    public HashLiteralNode(RubyContext context, SourceSection sourceSection, RubyNode[] keyValues) {
        super(context, sourceSection);
        // An odd count would leave the last key without a value and make the index 2n+1 run past
        // the array.
        assert keyValues.length % 2 == 0;
        this.keyValues = keyValues;
        final int pairs = keyValues.length / 2;
        this.freezeKeyNodes = new FreezeHashKeyIfNeededNode[pairs];
        this.setNodes = new SetNode[pairs];
        for (int n = 0; n < pairs; n++) {
            freezeKeyNodes[n] = FreezeHashKeyIfNeededNode.create();
            setNodes[n] = SetNode.create();
        }
    }

    /**
     * The loop is unrolled because setNodes has a fixed length for each literal node.
     */
    @ExplodeLoop
    @Override
    public Object execute(VirtualFrame frame) {
        final DynamicObject hash = HashOperations.createEmptyHash(getContext());
        for (int n = 0; n < setNodes.length; n++) {
            final RubyNode keyNode = keyValues[n * 2];
            // A double-splat entry skips the freeze and set nodes of its position; those nodes
            // then stay unused.
            if (keyNode == null) {
                mergeDoubleSplat(hash, keyValues[n * 2 + 1].execute(frame));
            } else {
                // The key runs before the value, so side effects follow source order.
                final Object key = keyNode.execute(frame);
                final Object value = keyValues[n * 2 + 1].execute(frame);
                // False for compareByIdentity: a literal always builds an eql?-comparing hash, so
                // string keys are copied and frozen.
                setNodes[n].executeSet(frame, hash, freezeKeyNodes[n].executeFreezeIfNeeded(frame, key, false), value, false);
            }
        }
        return hash;
    }

    private void mergeDoubleSplat(DynamicObject hash, Object value) {
        // A nil double-splat adds nothing.
        if (isNil(value)) {
            return;
        }
        if (!RubyGuards.isRubyHash(value)) {
            throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(value, "Hash", this));
        }
        // Merged keys go in as stored in the source hash, without a fresh freeze; a later pair
        // with the same key overwrites the merged value.
        for (HashOperations.KeyValue keyValue : HashOperations.keyValues((DynamicObject) value)) {
            HashOperations.set(getContext(), hash, keyValue.getKey(), keyValue.getValue(), false);
        }
    }

}

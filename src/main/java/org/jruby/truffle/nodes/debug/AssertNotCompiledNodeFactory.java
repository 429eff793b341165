/*
 * Builds nodes that take no child input and whose execution just returns the result of
 * assertNotCompiled. Callers get one either from the static create method or through createNode on
 * the shared factory instance, which checks a two-argument list before delegating to create.
 */
package org.jruby.truffle.nodes.debug;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.RubyContext;

@GeneratedBy(AssertNotCompiledNode.class)
public final class AssertNotCompiledNodeFactory extends NodeFactoryBase<AssertNotCompiledNode> {

    private static AssertNotCompiledNodeFactory instance;

    @GeneratedBy(AssertNotCompiledNode.class)
    public static final class AssertNotCompiledNodeGen extends AssertNotCompiledNode {

        
        /**
         * Only the context and source section are stored; there is no child to evaluate.
         */
        private AssertNotCompiledNodeGen(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Nothing is read from the frame; the result comes straight from assertNotCompiled.
            return assertNotCompiled();
        }

        @Override
        public NodeCost getCost() {
            // With no children and one code path, the cost is always reported as MONOMORPHIC.
            return NodeCost.MONOMORPHIC;
        }

        protected UnsupportedSpecializationException unsupported() {
            // Both arrays are empty because this node has no children and receives no values.
            return new UnsupportedSpecializationException(this, new Node[]{}, new Object[]{});
        }
    }

    private AssertNotCompiledNodeFactory() {
        // The empty class array records that the node has no children, and the only accepted
        // signature is context plus source section.
        super(AssertNotCompiledNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class}});
    }

    @Override
    public AssertNotCompiledNode createNode(Object... arguments) {
        // Exactly two arguments are required, each null or of its declared type; a third argument,
        // even a null one, throws IllegalArgumentException.
        if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<AssertNotCompiledNode> getInstance() {
        // Created on first use and reused on later calls.
        if (instance == null) {
            instance = new AssertNotCompiledNodeFactory();
        }
        return instance;
    }

    public static AssertNotCompiledNode create(RubyContext context, SourceSection sourceSection) {
        return new AssertNotCompiledNodeGen(context, sourceSection);
    }
    
}

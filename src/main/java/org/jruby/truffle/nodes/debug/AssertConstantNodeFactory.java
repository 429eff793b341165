/*
 * Builds nodes that evaluate one child RubyNode and pass its result to assertCompilationConstant,
 * returning whatever that call returns. Nodes come either from the static create method or from
 * createNode on the shared factory instance, and both routes end in the private
 * AssertConstantNodeGen constructor.
 */
package org.jruby.truffle.nodes.debug;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.RubyContext;

@GeneratedBy(AssertConstantNode.class)
public final class AssertConstantNodeFactory extends NodeFactoryBase<AssertConstantNode> {

    private static AssertConstantNodeFactory instance;

    @GeneratedBy(AssertConstantNode.class)
    public static final class AssertConstantNodeGen extends AssertConstantNode {

        @Child private RubyNode value_;
        
        private AssertConstantNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value) {
            super(context, sourceSection);
            this.value_ = value;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // The child runs first, on the same frame, and only its result is handed to the check.
            Object valueValue_ = this.value_.execute(frameValue);
            return assertCompilationConstant(valueValue_);
        }

        @Override
        public NodeCost getCost() {
            // There is a single code path, so the reported cost is fixed rather than tracked.
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Packs this node, its child and the offending value into the exception, in matching array
         * positions.
         */
        protected UnsupportedSpecializationException unsupported(Object value) {
            return new UnsupportedSpecializationException(this, new Node[]{this.value_}, new Object[]{value});
        }
    }

    private AssertConstantNodeFactory() {
        super(AssertConstantNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode.class}});
    }

    @Override
    public AssertConstantNode createNode(Object... arguments) {
        // Each argument may be null or of the declared type: (context, null, node) passes, while
        // two arguments or a String in third place throw IllegalArgumentException.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<AssertConstantNode> getInstance() {
        // The factory is built on the first request and that same object is returned afterwards.
        if (instance == null) {
            instance = new AssertConstantNodeFactory();
        }
        return instance;
    }

    public static AssertConstantNode create(RubyContext context, SourceSection sourceSection, RubyNode value) {
        return new AssertConstantNodeGen(context, sourceSection, value);
    }
}

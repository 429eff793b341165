/*
 * Builds nodes that evaluate one child RubyNode and return the result of passing that value to
 * wrap. Nodes are made by the static create method or by createNode on the shared factory
 * instance, which checks a three-argument list of context, source section and child before
 * delegating to create.
 */
package org.jruby.truffle.nodes.globals;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(WrapInThreadLocalNode.class)
public final class WrapInThreadLocalNodeFactory extends NodeFactoryBase<WrapInThreadLocalNode> {

    private static WrapInThreadLocalNodeFactory instance;

    @GeneratedBy(WrapInThreadLocalNode.class)
    public static final class WrapInThreadLocalNodeGen extends WrapInThreadLocalNode {

        /**
         * The one child; its value is what wrap receives.
         */
        @Child private RubyNode value_;
        
        private WrapInThreadLocalNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value) {
            super(context, sourceSection);
            // The child is stored as given; a null child is not rejected here, since createNode
            // also lets null through.
            this.value_ = value;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // The child runs on the same frame, and its result alone is passed on, so each
            // execution wraps a freshly computed value.
            Object valueValue_ = this.value_.execute(frameValue);
            return wrap(valueValue_);
        }

        @Override
        public NodeCost getCost() {
            // There is one code path for every value, so the cost stays MONOMORPHIC.
            return NodeCost.MONOMORPHIC;
        }

        protected UnsupportedSpecializationException unsupported(Object value) {
            // Places this node's child and the failing value side by side in the exception's
            // arrays.
            return new UnsupportedSpecializationException(this, new Node[]{this.value_}, new Object[]{value});
        }
    }

    private WrapInThreadLocalNodeFactory() {
        // Declares one RubyNode child and a single constructor signature: context, source section,
        // child.
        super(WrapInThreadLocalNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode.class}});
    }

    @Override
    public WrapInThreadLocalNode createNode(Object... arguments) {
        // A call like (context, section, node) or (null, null, null) succeeds; a wrong count or
        // type throws IllegalArgumentException.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<WrapInThreadLocalNode> getInstance() {
        // Built on the first call and the same object returned afterwards.
        if (instance == null) {
            instance = new WrapInThreadLocalNodeFactory();
        }
        return instance;
    }

    public static WrapInThreadLocalNode create(RubyContext context, SourceSection sourceSection, RubyNode value) {
        return new WrapInThreadLocalNodeGen(context, sourceSection, value);
    }
}

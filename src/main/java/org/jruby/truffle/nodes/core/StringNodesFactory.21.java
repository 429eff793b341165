package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {
    @GeneratedBy(StringNodes.ClearNode.class)
    public static final class ClearNodeFactory extends NodeFactoryBase<StringNodes.ClearNode> {

        private static StringNodesFactory.ClearNodeFactory clearNodeFactoryInstance;

        private ClearNodeFactory() {
            // Declares the one child node type and the single constructor signature that
            // createNode accepts.
            super(StringNodes.ClearNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.ClearNode createNode(Object... arguments) {
            // Each of the three arguments may be null or of its declared type; any other count or
            // type is rejected rather than cast.
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                 return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ClearNode> getInstance() {
            // The instance is created lazily without synchronization, so concurrent first calls
            // may each build a factory; callers get one that behaves the same either way.
            if (clearNodeFactoryInstance == null) {
                clearNodeFactoryInstance = new StringNodesFactory.ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        public static StringNodes.ClearNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringNodesFactory.ClearNodeFactory.ClearNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ClearNode.class)
        public static final class ClearNodeGen extends StringNodes.ClearNode {

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private ClearNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element of arguments is kept; a null array or an empty one leaves
                // the child null, and any further elements are ignored.
                this.arguments0_ = ((arguments != null && (0) < arguments.length) ? (arguments[0]) : null);
            }

            @Override
            public NodeCost getCost() {
                // There is a single specialization, so the cost is always reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A child result that is not a DynamicObject is not coerced; it is reported
                    // through unsupported with the actual value attached.
                    throw this.unsupported(ex.getResult());
                }
                return clear(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result of clear is discarded; the call is still made for its effect.
                this.execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    // The first unsupported value drops compiled code back to the interpreter so
                    // it is recompiled with the flag set; later failures skip this and only build
                    // the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }
}

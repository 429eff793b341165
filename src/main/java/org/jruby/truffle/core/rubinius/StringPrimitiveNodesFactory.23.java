package org.jruby.truffle.core.rubinius;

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

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringByteAppendPrimitiveNode.class)
    public static final class StringByteAppendPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteAppendPrimitiveNode> {

        private static StringPrimitiveNodesFactory.StringByteAppendPrimitiveNodeFactory stringByteAppendPrimitiveNodeFactoryInstance;

        private StringByteAppendPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringByteAppendPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringByteAppendPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringByteAppendPrimitiveNode> getInstance() {
            if (stringByteAppendPrimitiveNodeFactoryInstance == null) {
                stringByteAppendPrimitiveNodeFactoryInstance = new StringPrimitiveNodesFactory.StringByteAppendPrimitiveNodeFactory();
            }
            return stringByteAppendPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringByteAppendPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringPrimitiveNodesFactory.StringByteAppendPrimitiveNodeFactory.StringByteAppendPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringByteAppendPrimitiveNode.class)
        public static final class StringByteAppendPrimitiveNodeGen extends StringPrimitiveNodes.StringByteAppendPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private StringByteAppendPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
                arguments1_ = ((arguments != null) && (1 < arguments.length) ? arguments[1] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return stringByteAppend(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_, arguments1_}, new Object[]{arguments0Value, arguments1Value});
            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
    public static final class StringSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringSubstringPrimitiveNode> {

        private static StringPrimitiveNodesFactory.StringSubstringPrimitiveNodeFactory stringSubstringPrimitiveNodeFactoryInstance;

        private StringSubstringPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringSubstringPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringSubstringPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringSubstringPrimitiveNode> getInstance() {
            if (stringSubstringPrimitiveNodeFactoryInstance == null) {
                stringSubstringPrimitiveNodeFactoryInstance = new StringPrimitiveNodesFactory.StringSubstringPrimitiveNodeFactory();
            }
            return stringSubstringPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringSubstringPrimitiveNode create(RubyNode[] arguments) {
            return new StringSubstringPrimitiveNodeGen(arguments);
        }
    }
}

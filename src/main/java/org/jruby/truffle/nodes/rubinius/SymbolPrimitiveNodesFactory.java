/*
 * Builds the node that answers whether a Ruby symbol is a constant name. getFactories hands out a
 * lazily created factory singleton, createNode checks an untyped argument array and passes it to
 * create, and create builds the concrete node. The node keeps only the first argument node as its
 * child and evaluates it as a DynamicObject. It calls symbolIsConstant only when that value is a
 * Ruby symbol; any other value, or a result that is not a DynamicObject, raises
 * UnsupportedSpecializationException. The first such failure invalidates compiled code once
 * through the seenUnsupported flag.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.nodes.Node;

import java.util.Collections;
import java.util.List;

@GeneratedBy(SymbolPrimitiveNodes.class)
public final class SymbolPrimitiveNodesFactory
{

    /**
     * Returns a single-element list built by Collections.singletonList, which cannot be modified,
     * so callers registering primitives always get exactly one factory.
     */
    public static List<NodeFactory<SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode>> getFactories()
    {
        return Collections.<NodeFactory<SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode>> singletonList(SymbolIsConstantPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode.class)
    public static final class SymbolIsConstantPrimitiveNodeFactory
            extends
            NodeFactoryBase<SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode>
    {

        private SymbolIsConstantPrimitiveNodeFactory()
        {
            // Declares the node class, its one child type RubyNode, and the single constructor
            // signature (context, source section, argument nodes) that createNode checks against.
            super(SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode.class,
                    new java.lang.Class<?>[] { org.jruby.truffle.nodes.RubyNode.class },
                    new java.lang.Class<?>[][] { {
                            org.jruby.truffle.runtime.RubyContext.class,
                            com.oracle.truffle.api.source.SourceSection.class,
                            org.jruby.truffle.nodes.RubyNode[].class } });
        }

        @Override
        public SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode createNode(Object... args)
        {
            // Requires exactly three arguments, but null passes the type check in every position;
            // for example (context, null, null) is accepted and yields a node with no child.
            if (args.length != 3 || (args[0] != null &&
                    !(args[0] instanceof org.jruby.truffle.runtime.RubyContext))
                    || (args[1] != null && !(args[1] instanceof com.oracle.truffle.api.source.SourceSection))
                    || (args[2] != null && !(args[2] instanceof org.jruby.truffle.nodes.RubyNode[])))
            {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((org.jruby.truffle.runtime.RubyContext) args[0],
                    (com.oracle.truffle.api.source.SourceSection) args[1],
                    (org.jruby.truffle.nodes.RubyNode[]) args[2]);
        }

        /**
         * Stays null until the first getInstance call creates the factory; later calls return that
         * same object.
         */
        private static SymbolIsConstantPrimitiveNodeFactory symbolIsConstantPrimitiveNodeFactoryInstance = null;

        public static NodeFactory<SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode> getInstance()
        {
            if (symbolIsConstantPrimitiveNodeFactoryInstance == null)
            {
                symbolIsConstantPrimitiveNodeFactoryInstance = new SymbolPrimitiveNodesFactory.SymbolIsConstantPrimitiveNodeFactory();
            }
            return symbolIsConstantPrimitiveNodeFactoryInstance;
        }

        public static SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode create(
                org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection,
                org.jruby.truffle.nodes.RubyNode[] arguments)
        {
            return new SymbolPrimitiveNodesFactory.SymbolIsConstantPrimitiveNodeFactory.SymbolIsConstantPrimitiveNodeGen(
                    context, sourceSection, arguments);
        }

        @GeneratedBy(SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode.class)
        public static final class SymbolIsConstantPrimitiveNodeGen
                extends
                SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode
        {

            @Child
            private org.jruby.truffle.nodes.RubyNode argument;

            private SymbolIsConstantPrimitiveNodeGen(
                    org.jruby.truffle.runtime.RubyContext context,
                    com.oracle.truffle.api.source.SourceSection sourceSection,
                    org.jruby.truffle.nodes.RubyNode[] arguments)
            {
                super(context, sourceSection);
                // Only the first element becomes the child and any extra elements are ignored; a
                // null or empty array leaves argument null.
                this.argument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost()
            {
                // Reports MONOMORPHIC because executeBoolean has one specialization and no other
                // path to switch to.
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue)
            {
                // Both execute and executeVoid route through executeBoolean, so the symbol guard
                // and the failure path are shared; here the boolean result is boxed into an
                // Object.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue)
            {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(com.oracle.truffle.api.frame.VirtualFrame frameValue)
            {
                com.oracle.truffle.api.object.DynamicObject argumentValue_;
                try
                {
                    // When the child produces a value that is not a DynamicObject, the exception
                    // carries that actual value, and it is reported as the unsupported argument.
                    argumentValue_ = this.argument.executeDynamicObject(frameValue);
                }
                catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex)
                {
                    throw unsupported(ex.getResult());
                }
                // Being a DynamicObject is not enough: a string object, for instance, fails this
                // guard and reaches the unsupported throw below.
                if (org.jruby.truffle.nodes.RubyGuards.isRubySymbol(argumentValue_))
                {
                    return this.symbolIsConstant(argumentValue_);
                }
                throw unsupported(argumentValue_);
            }

            /**
             * CompilationFinal lets compiled code treat the flag as a constant, which is why the
             * write in unsupported is preceded by an invalidation.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported;

            private com.oracle.truffle.api.dsl.UnsupportedSpecializationException unsupported(Object arg_)
            {
                if (!seenUnsupported)
                {
                    // Discards compiled code that assumed the flag was false before changing it;
                    // on later failures the flag is already true and this branch is skipped.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                // The exception is returned rather than thrown, so each caller writes throw
                // unsupported(...) and the method's end is clear at the call site.
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[] {
                        this.argument },
                        arg_);
            }

        }
    }

}

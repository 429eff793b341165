/*
 * Supplies the single factory for the NProcessors node, along with the node itself. The node has
 * no children and answers every execution with the int from the inherited nprocessors method.
 * getFactories wraps the one factory instance in a single-element list, and that instance is built
 * lazily on first request. createNode checks a loose Object... argument array against the
 * (RubyContext, SourceSection) signature before delegating to the static create, which builds the
 * node directly.
 */
package org.jruby.truffle.nodes.ext;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Collections;
import java.util.List;

import org.jruby.truffle.RubyContext;

@GeneratedBy(EtcNodes.class)
public final class EtcNodesFactory {

    public static List<NodeFactory<EtcNodes.NProcessors>> getFactories() {
        return Collections.<NodeFactory<EtcNodes.NProcessors>>singletonList(NProcessorsFactory.getInstance());
    }

    @GeneratedBy(EtcNodes.NProcessors.class)
    public static final class NProcessorsFactory extends NodeFactoryBase<EtcNodes.NProcessors> {

        /**
         * Null until getInstance first runs; after that the same instance is returned on every
         * call.
         */
        private static NProcessorsFactory nProcessorsFactoryInstance;

        private NProcessorsFactory() {
            // The empty class array means the node has no child nodes; (RubyContext,
            // SourceSection) is the only constructor signature advertised.
            super(EtcNodes.NProcessors.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class}});
        }

        @Override
        public EtcNodes.NProcessors createNode(Object... arguments) {
            // Requires exactly two arguments, each null or of the expected type. For example,
            // (context, section) builds a node, while (context) alone or (section, context) throws
            // IllegalArgumentException.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EtcNodes.NProcessors> getInstance() {
            if (nProcessorsFactoryInstance == null) {
                nProcessorsFactoryInstance = new NProcessorsFactory();

            }
            return nProcessorsFactoryInstance;
        }

        public static EtcNodes.NProcessors create(RubyContext context, SourceSection sourceSection) {
            return new NProcessorsNodeGen(context, sourceSection);
        }

        @GeneratedBy(EtcNodes.NProcessors.class)
        public static final class NProcessorsNodeGen extends EtcNodes.NProcessors {

            private NProcessorsNodeGen(RubyContext context, SourceSection sourceSection) {
                super(context, sourceSection);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The int from executeInteger is boxed to an Integer here so it can be returned as
                // an Object.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still calls executeInteger so nprocessors runs even though the value is not
                // needed.
                executeInteger(frameValue);
                return;
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return nprocessors();
            }
        }
    }
}

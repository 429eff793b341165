/*
 * Builds and hands out the nodes behind six directory operations: chdir, delete, exists, glob,
 * mkdir and pwd. getFactories lists one factory per operation, and each factory's createNode
 * checks an untyped argument list before passing it to create, which builds a node subclass
 * holding the argument expressions as child nodes. When executed, a node evaluates its children in
 * order and expects a RubyString for the first and, for chdir only, a RubyProc for the second. It
 * then calls the operation method it inherits. A value of any other type ends in an
 * UnsupportedSpecializationException that carries the values already evaluated.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.core.DirNodes.ChdirNode;
import org.jruby.truffle.nodes.core.DirNodes.DeleteNode;
import org.jruby.truffle.nodes.core.DirNodes.ExistsNode;
import org.jruby.truffle.nodes.core.DirNodes.GlobNode;
import org.jruby.truffle.nodes.core.DirNodes.MkdirNode;
import org.jruby.truffle.nodes.core.DirNodes.PwdNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyProc;
import org.jruby.truffle.runtime.core.RubyString;

/**
 * Keeps no state of its own; all fields live in the nested factory classes, one static instance
 * field per factory.
 */
@GeneratedBy(DirNodes.class)
public final class DirNodesFactory {

    /**
     * Returns a fixed-size list in the order chdir, delete, exists, glob, mkdir, pwd. Each entry
     * comes from getInstance, so once each instance exists, later calls return lists holding the
     * same factory objects.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(ChdirNodeFactory.getInstance(), DeleteNodeFactory.getInstance(), ExistsNodeFactory.getInstance(), GlobNodeFactory.getInstance(), MkdirNodeFactory.getInstance(), PwdNodeFactory.getInstance());
    }

    @GeneratedBy(DirNodes.ChdirNode.class)
    public static final class ChdirNodeFactory extends NodeFactoryBase<ChdirNode> {

        /**
         * Stays null until the first getInstance call and afterwards holds the instance that
         * getInstance returns.
         */
        private static ChdirNodeFactory chdirNodeFactoryInstance;

        private ChdirNodeFactory() {
            // Passes the node class, the types of its two child expressions, and the single
            // accepted creation signature (context, source section, node array) that createNode
            // checks its arguments against.
            super(ChdirNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ChdirNode createNode(Object... arguments) {
            // Only a three-element argument list can match, and each element may be null or of the
            // expected type. For example, (context, section, new RubyNode[2]) builds a node, while
            // (context, section) or a String in place of the array throws
            // IllegalArgumentException.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Creates the factory on the first call and returns that stored object on every later
         * call.
         */
        public static NodeFactory<ChdirNode> getInstance() {
            if (chdirNodeFactoryInstance == null) {
                chdirNodeFactoryInstance = new ChdirNodeFactory();
            }
            return chdirNodeFactoryInstance;
        }

        /**
         * Bypasses the type checks of createNode; the first two entries of the array become the
         * node's children in order.
         */
        public static ChdirNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ChdirNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(DirNodes.ChdirNode.class)
        public static final class ChdirNodeGen extends ChdirNode {

            /**
             * Evaluated first, and must produce a RubyString; argument1Node is evaluated second
             * and must produce a RubyProc.
             */
            @Child private RubyNode argument0Node;
            @Child private RubyNode argument1Node;

            private ChdirNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short array leaves the missing child null instead of failing here. For
                // example, an array of length 1 sets argument0Node and leaves argument1Node null.
                this.argument0Node = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.argument1Node = arguments == null || 1 >= arguments.length ? null : arguments[1];
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyString argument0Value_;
                try {
                    // executeRubyString either returns a RubyString or throws
                    // UnexpectedResultException holding the value that was actually produced.
                    argument0Value_ = argument0Node.executeRubyString(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated before failing, so any side effects it
                    // has still happen and the exception reports both values. For example, a
                    // non-string first result x and second result p give unsupported(x, p).
                    Object argument1Object_ = argument1Node.execute(frameValue);
                    throw unsupported(ex.getResult(), argument1Object_);
                }
                RubyProc argument1Value_;
                try {
                    argument1Value_ = argument1Node.executeRubyProc(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value is already a RubyString here and is reported alongside the
                    // unexpected second value.
                    throw unsupported(argument0Value_, ex.getResult());
                }
                // Unlike the other operations, chdir also receives the frame along with both typed
                // values.
                return chdir(frameValue, argument0Value_, argument1Value_);
            }

            @Override
            public NodeCost getCost() {
                // Reports one specialization, since execute has only the single typed path and no
                // fallback.
                return NodeCost.MONOMORPHIC;
            }

            @SuppressWarnings("unused")
            protected UnsupportedSpecializationException unsupported(Object argument0Value, Object argument1Value) {
                // Pairs each child node with the value it produced, in argument order, so the
                // exception can show which input had the wrong type.
                return new UnsupportedSpecializationException(this, new Node[] { argument0Node, argument1Node }, argument0Value, argument1Value);
            }

        }

    }

    @GeneratedBy(DirNodes.DeleteNode.class)
    public static final class DeleteNodeFactory extends NodeFactoryBase<DeleteNode> {

        private static DeleteNodeFactory deleteNodeFactoryInstance;

        private DeleteNodeFactory() {
            // Declares a single child expression, matching the one RubyNode field set up by the
            // node constructor.
            super(DeleteNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public DeleteNode createNode(Object... arguments) {
            // Same rule as the other factories: exactly three elements, each null or of its
            // expected type, otherwise IllegalArgumentException.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DeleteNode> getInstance() {
            if (deleteNodeFactoryInstance == null) {
                deleteNodeFactoryInstance = new DeleteNodeFactory();
            }
            return deleteNodeFactoryInstance;
        }

        public static DeleteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DeleteNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(DirNodes.DeleteNode.class)
        public static final class DeleteNodeGen extends DeleteNode {

            @Child private RubyNode argument0Node;

            private DeleteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first array entry is used; any further entries are ignored, and a null
                // or empty array leaves the child null.
                this.argument0Node = arguments == null || 0 >= arguments.length ? null : arguments[0];
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyString argument0Value_;
                try {
                    // The only child is evaluated once; its result is either passed on as a
                    // RubyString or reported as unsupported.
                    argument0Value_ = argument0Node.executeRubyString(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The frame is not passed on; delete receives only the typed value.
                return delete(argument0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @SuppressWarnings("unused")
            protected UnsupportedSpecializationException unsupported(Object argument0Value) {
                // Reports only the single child and its value.
                return new UnsupportedSpecializationException(this, new Node[] { argument0Node }, argument0Value);
            }

        }

    }

    @GeneratedBy(DirNodes.ExistsNode.class)
    public static final class ExistsNodeFactory extends NodeFactoryBase<ExistsNode> {

        private static ExistsNodeFactory existsNodeFactoryInstance;

        private ExistsNodeFactory() {
            // Same shape as the delete factory: one child expression and the shared three-part
            // creation signature.
            super(ExistsNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ExistsNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ExistsNode> getInstance() {
            // The field is assigned only on the first call, and that same object is returned from
            // then on.
            if (existsNodeFactoryInstance == null) {
                existsNodeFactoryInstance = new ExistsNodeFactory();
            }
            return existsNodeFactoryInstance;
        }

        public static ExistsNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ExistsNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(DirNodes.ExistsNode.class)
        public static final class ExistsNodeGen extends ExistsNode {

            @Child private RubyNode argument0Node;

            private ExistsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Takes the first entry of the array as the child; extra entries are ignored.
                this.argument0Node = arguments == null || 0 >= arguments.length ? null : arguments[0];
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyString argument0Value_;
                try {
                    // A non-string result stops here, before exists is called, and becomes the
                    // single value in the exception.
                    argument0Value_ = argument0Node.executeRubyString(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The result of exists is returned unchanged as the node's value.
                return exists(argument0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @SuppressWarnings("unused")
            protected UnsupportedSpecializationException unsupported(Object argument0Value) {
                return new UnsupportedSpecializationException(this, new Node[] { argument0Node }, argument0Value);
            }

        }

    }

    @GeneratedBy(DirNodes.GlobNode.class)
    public static final class GlobNodeFactory extends NodeFactoryBase<GlobNode> {

        private static GlobNodeFactory globNodeFactoryInstance;

        private GlobNodeFactory() {
            // Declares one child expression, which becomes the single RubyString input of glob.
            super(GlobNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public GlobNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    // The RubyNode[] cast succeeds for null as well, so a null array reaches the
                    // node constructor, which leaves the child null.
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GlobNode> getInstance() {
            if (globNodeFactoryInstance == null) {
                globNodeFactoryInstance = new GlobNodeFactory();
            }
            return globNodeFactoryInstance;
        }

        public static GlobNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GlobNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(DirNodes.GlobNode.class)
        public static final class GlobNodeGen extends GlobNode {

            @Child private RubyNode argument0Node;

            private GlobNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Copies the reference to the first child; a null or empty array leaves
                // argument0Node null.
                this.argument0Node = arguments == null || 0 >= arguments.length ? null : arguments[0];
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyString argument0Value_;
                try {
                    // Only a RubyString passes to glob; any other result is reported with this
                    // node as the failing location.
                    argument0Value_ = argument0Node.executeRubyString(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // glob's return value becomes the node's result without any conversion.
                return glob(argument0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @SuppressWarnings("unused")
            protected UnsupportedSpecializationException unsupported(Object argument0Value) {
                return new UnsupportedSpecializationException(this, new Node[] { argument0Node }, argument0Value);
            }

        }

    }

    @GeneratedBy(DirNodes.MkdirNode.class)
    public static final class MkdirNodeFactory extends NodeFactoryBase<MkdirNode> {

        private static MkdirNodeFactory mkdirNodeFactoryInstance;

        private MkdirNodeFactory() {
            // One child expression, with the same creation signature as the other single-argument
            // factories.
            super(MkdirNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public MkdirNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    // Delegates to create after the checks, so both entry points build the same
                    // node type.
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MkdirNode> getInstance() {
            if (mkdirNodeFactoryInstance == null) {
                mkdirNodeFactoryInstance = new MkdirNodeFactory();
            }
            return mkdirNodeFactoryInstance;
        }

        public static MkdirNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MkdirNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(DirNodes.MkdirNode.class)
        public static final class MkdirNodeGen extends MkdirNode {

            @Child private RubyNode argument0Node;

            private MkdirNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only argument index 0 is read; mkdir takes one path value.
                this.argument0Node = arguments == null || 0 >= arguments.length ? null : arguments[0];
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyString argument0Value_;
                try {
                    // The string is computed before mkdir runs, so a type mismatch fails before
                    // mkdir is called.
                    argument0Value_ = argument0Node.executeRubyString(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // mkdir's result is returned as the node's value.
                return mkdir(argument0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @SuppressWarnings("unused")
            protected UnsupportedSpecializationException unsupported(Object argument0Value) {
                return new UnsupportedSpecializationException(this, new Node[] { argument0Node }, argument0Value);
            }

        }

    }

    @GeneratedBy(DirNodes.PwdNode.class)
    public static final class PwdNodeFactory extends NodeFactoryBase<PwdNode> {

        private static PwdNodeFactory pwdNodeFactoryInstance;

        private PwdNodeFactory() {
            // Declares no child expressions, yet the creation signature still includes the node
            // array so every factory in the list is built the same way.
            super(PwdNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public PwdNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    // Accepts the same three-part list as the others, even though the node never
                    // uses the array.
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PwdNode> getInstance() {
            if (pwdNodeFactoryInstance == null) {
                pwdNodeFactoryInstance = new PwdNodeFactory();
            }
            return pwdNodeFactoryInstance;
        }

        public static PwdNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PwdNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(DirNodes.PwdNode.class)
        public static final class PwdNodeGen extends PwdNode {

            /**
             * The arguments array is accepted to match the shared creation signature but is not
             * stored, so no children exist.
             */
            private PwdNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // No child is evaluated and the frame is not used; the result is whatever pwd
                // returns.
                return pwd();
            }

            @Override
            public NodeCost getCost() {
                // Reports one specialization, like the other nodes, since execute has only the one
                // path.
                return NodeCost.MONOMORPHIC;
            }

            @SuppressWarnings("unused")
            protected UnsupportedSpecializationException unsupported() {
                return new UnsupportedSpecializationException(this, new Node[] {  });
            }

        }

    }

}

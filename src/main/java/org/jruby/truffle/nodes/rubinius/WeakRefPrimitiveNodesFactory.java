/*
 * Builds and runs the nodes for three weak-reference primitives: creating one, setting its object
 * and reading its object. Each primitive has a factory that checks reflective creation arguments
 * and a node class that evaluates its children and passes the values to the inherited weakRefNew,
 * weakRefSetObject or weakRefObject method. The set and read nodes need their first child to yield
 * a DynamicObject. Any other value goes through unsupported, which drops compiled code the first
 * time and yields an UnsupportedSpecializationException naming the children and their values.
 * getFactories gathers the three factories, each created on its first getInstance call.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.rubinius.WeakRefPrimitiveNodes.WeakRefNewPrimitiveNode;
import org.jruby.truffle.nodes.rubinius.WeakRefPrimitiveNodes.WeakRefObjectPrimitiveNode;
import org.jruby.truffle.nodes.rubinius.WeakRefPrimitiveNodes.WeakRefSetObjectPrimitiveNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(WeakRefPrimitiveNodes.class)
public final class WeakRefPrimitiveNodesFactory {

    /**
     * Returns a fixed-size list in the order new, set object, object. Each getInstance call here
     * creates its factory only if the stored field is still null.
     */
    public static List<NodeFactory<? extends RubiniusPrimitiveNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubiniusPrimitiveNode>>asList(WeakRefNewPrimitiveNodeFactory.getInstance(), WeakRefSetObjectPrimitiveNodeFactory.getInstance(), WeakRefObjectPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(WeakRefPrimitiveNodes.WeakRefNewPrimitiveNode.class)
    public static final class WeakRefNewPrimitiveNodeFactory extends NodeFactoryBase<WeakRefNewPrimitiveNode> {

        /**
         * Stays null until the first getInstance call stores the factory.
         */
        private static WeakRefNewPrimitiveNodeFactory weakRefNewPrimitiveNodeFactoryInstance;

        private WeakRefNewPrimitiveNodeFactory() {
            // Declares one RubyNode execution child and one accepted constructor signature of
            // context, source section and child array.
            super(WeakRefNewPrimitiveNode.class, new Class[]{RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        /**
         * Needs exactly three arguments, each null or of the declared type in that order.
         * (context, section, children) builds a node, while a reordered or shorter call throws
         * IllegalArgumentException.
         */
        public WeakRefNewPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext)
                        && (arguments[1] == null || arguments[1] instanceof SourceSection)
                        && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return new WeakRefNewPrimitiveNodeFactory.WeakRefNewPrimitiveNodeGen(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<WeakRefNewPrimitiveNode> getInstance() {
            if (weakRefNewPrimitiveNodeFactoryInstance == null) {
                weakRefNewPrimitiveNodeFactoryInstance = new WeakRefNewPrimitiveNodeFactory();
            }
            return weakRefNewPrimitiveNodeFactoryInstance;
        }

        /**
         * Builds the node directly from typed parameters, without the checks that createNode
         * makes.
         */
        public static WeakRefNewPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new WeakRefNewPrimitiveNodeFactory.WeakRefNewPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(WeakRefPrimitiveNodes.WeakRefNewPrimitiveNode.class)
        public static final class WeakRefNewPrimitiveNodeGen extends WeakRefNewPrimitiveNode {

            @Child private RubyNode argument0Node;

            private WeakRefNewPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Keeps only the first child; a null or empty array leaves the field null.
                this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Reports a single fixed path, because execute makes no type check and never rewrites
             * itself.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                // The child's value passes as a plain Object, so any value reaches weakRefNew.
                Object argument0Value_ = this.argument0Node.execute(frameValue);
                return weakRefNew(argument0Value_);
            }

            /**
             * Evaluates for side effects and discards the result.
             */
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
            }

        }
    }

    @GeneratedBy(WeakRefPrimitiveNodes.WeakRefSetObjectPrimitiveNode.class)
    public static final class WeakRefSetObjectPrimitiveNodeFactory extends NodeFactoryBase<WeakRefSetObjectPrimitiveNode> {

        private static WeakRefSetObjectPrimitiveNodeFactory weakRefSetObjectPrimitiveNodeFactoryInstance;

        private WeakRefSetObjectPrimitiveNodeFactory() {
            // Declares two RubyNode execution children, which the node below stores in its two
            // child fields, along with the same constructor signature used by the other factories.
            super(WeakRefSetObjectPrimitiveNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        /**
         * Applies the same check as the other factories: three arguments, each null or of the
         * declared type, or else IllegalArgumentException.
         */
        public WeakRefSetObjectPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext)
                        && (arguments[1] == null || arguments[1] instanceof SourceSection)
                        && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return new WeakRefSetObjectPrimitiveNodeFactory.WeakRefSetObjectPrimitiveNodeGen(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<WeakRefSetObjectPrimitiveNode> getInstance() {
            if (weakRefSetObjectPrimitiveNodeFactoryInstance == null) {
                weakRefSetObjectPrimitiveNodeFactoryInstance = new WeakRefSetObjectPrimitiveNodeFactory();
            }
            return weakRefSetObjectPrimitiveNodeFactoryInstance;
        }

        public static WeakRefSetObjectPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new WeakRefSetObjectPrimitiveNodeFactory.WeakRefSetObjectPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(WeakRefPrimitiveNodes.WeakRefSetObjectPrimitiveNode.class)
        public static final class WeakRefSetObjectPrimitiveNodeGen extends WeakRefSetObjectPrimitiveNode {

            @Child private RubyNode argument0Node;
            @Child private RubyNode argument1Node;
            /**
             * Compiled code reads this as a constant; once it is true, later calls to unsupported
             * skip invalidation.
             */
            @CompilationFinal private boolean seenUnsupported;

            private WeakRefSetObjectPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Each slot is filled on its own, so a one-element array yields a first child and
                // a null second child.
                this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                DynamicObject argument0Value_;
                try {
                    // Asks the first child for a DynamicObject directly. If the child produces
                    // another kind of value, it throws UnexpectedResultException carrying that
                    // value.
                    argument0Value_ = this.argument0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs on the failure path, so its side effects happen
                    // just as on success and the exception can report both values. For example, a
                    // first value of Integer 5 and a second value x give an exception holding {5,
                    // x}.
                    Object argument1Value = this.argument1Node.execute(frameValue);
                    throw unsupported(ex.getResult(), argument1Value);
                }
                // Runs only after the first child has succeeded, which keeps left-to-right
                // evaluation order.
                Object argument1Value_ = this.argument1Node.execute(frameValue);
                return weakRefSetObject(argument0Value_, argument1Value_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
            }

            /**
             * Returns the exception rather than throwing it; each caller throws the result itself.
             */
            private UnsupportedSpecializationException unsupported(Object argument0Value, Object argument1Value) {
                // On the first failure, transferToInterpreterAndInvalidate discards compiled code
                // that assumed the flag was false, and then the flag is set. Later failures only
                // build the exception.
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                // Pairs each child with the value it produced, so the error shows which argument
                // had an unhandled type.
                return new UnsupportedSpecializationException(this, new Node[]{this.argument0Node, this.argument1Node}, new Object[]{argument0Value, argument1Value});
            }

        }
    }

    @GeneratedBy(WeakRefPrimitiveNodes.WeakRefObjectPrimitiveNode.class)
    public static final class WeakRefObjectPrimitiveNodeFactory extends NodeFactoryBase<WeakRefObjectPrimitiveNode> {

        private static WeakRefObjectPrimitiveNodeFactory weakRefObjectPrimitiveNodeFactoryInstance;

        private WeakRefObjectPrimitiveNodeFactory() {
            // Declares one RubyNode execution child with the constructor signature shared by the
            // other factories.
            super(WeakRefObjectPrimitiveNode.class, new Class[]{RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        /**
         * Accepts only three arguments of the declared types or null; anything else throws
         * IllegalArgumentException.
         */
        public WeakRefObjectPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext)
                        && (arguments[1] == null || arguments[1] instanceof SourceSection)
                        && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return new WeakRefObjectPrimitiveNodeFactory.WeakRefObjectPrimitiveNodeGen(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<WeakRefObjectPrimitiveNode> getInstance() {
            if (weakRefObjectPrimitiveNodeFactoryInstance == null) {
                weakRefObjectPrimitiveNodeFactoryInstance = new WeakRefObjectPrimitiveNodeFactory();
            }
            return weakRefObjectPrimitiveNodeFactoryInstance;
        }

        public static WeakRefObjectPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new WeakRefObjectPrimitiveNodeFactory.WeakRefObjectPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(WeakRefPrimitiveNodes.WeakRefObjectPrimitiveNode.class)
        public static final class WeakRefObjectPrimitiveNodeGen extends WeakRefObjectPrimitiveNode {

            @Child private RubyNode argument0Node;
            /**
             * Same role as in the set-object node: a constant for compiled code, set after the
             * first unsupported value.
             */
            @CompilationFinal private boolean seenUnsupported;

            private WeakRefObjectPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                DynamicObject argument0Value_;
                try {
                    // Requires a DynamicObject from the only child. Any other result becomes an
                    // UnsupportedSpecializationException through unsupported.
                    argument0Value_ = this.argument0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return weakRefObject(argument0Value_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object argument0Value) {
                // Invalidates compiled code only the first time an unhandled type appears, then
                // sets the flag so later failures stay cheap.
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                // Carries the single child and the value it actually produced.
                return new UnsupportedSpecializationException(this, new Node[]{this.argument0Node}, new Object[]{argument0Value});
            }

        }
    }

}

package org.jruby.truffle.core.rubinius;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(IOPrimitiveNodes.class)
public final class IOPrimitiveNodesFactory {

    /**
     * This factory builds the self-specializing node for IO select. Four arguments are evaluated
     * by child nodes, and the nodes in the chain pick the nil-timeout or single-set
     * integer-timeout variants.
     */
    @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
    public static final class IOSelectPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOSelectPrimitiveNode> {

        @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
        public static final class IOSelectPrimitiveNodeGen extends IOPrimitiveNodes.IOSelectPrimitiveNode implements SpecializedNode {

            /**
             * The children hold the readables, writables, errorables and timeout argument nodes,
             * in that order. The same order is used for execution and dispatch.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;

            // Specialization used when the timeout is nil.
            @GeneratedBy(methodName = "select(DynamicObject, DynamicObject, DynamicObject, DynamicObject)", value = IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class SelectNode_ extends BaseNode_ {

                SelectNode_(IOSelectPrimitiveNodeGen root) {
                    // The second constructor argument is this specialization's position in the
                    // chain: nil timeout is 1, then readables 2, writables 3 and errorables 4.
                    super(root, 1);
                }

                @Override
                public Object execute1(DynamicObject readables, DynamicObject writables, DynamicObject errorables, Object timeout) {
                    // The nil-timeout case is matched before the integer-timeout specializations.
                    // Any set combination is accepted here, so the guard only looks at the timeout
                    // being a nil DynamicObject.
                    if (timeout instanceof DynamicObject) {
                        DynamicObject timeout_ = (DynamicObject) timeout;
                        if (root.isNil(timeout_)) {
                            return root.select(readables, writables, errorables, timeout_);
                        }
                    }
                    return getNext().execute1(readables, writables, errorables, timeout);
                }

                @Override
                public Object execute_(Object readables, Object writables, Object errorables, Object timeout) {
                    // The timeout must be a DynamicObject as well as the three sets, because isNil
                    // is only defined on DynamicObject here. An int timeout skips straight to the
                    // next node.
                    if (readables instanceof DynamicObject && writables instanceof DynamicObject && errorables instanceof DynamicObject && timeout instanceof DynamicObject) {
                        DynamicObject readables_ = (DynamicObject) readables;
                        DynamicObject writables_ = (DynamicObject) writables;
                        DynamicObject errorables_ = (DynamicObject) errorables;
                        DynamicObject timeout_ = (DynamicObject) timeout;
                        if (root.isNil(timeout_)) {
                            return root.select(readables_, writables_, errorables_, timeout_);
                        }
                    }
                    return getNext().execute_(readables, writables, errorables, timeout);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeGen root) {
                    return new SelectNode_(root);
                }
            }

            @GeneratedBy(methodName = "selectReadables(DynamicObject, DynamicObject, DynamicObject, int)", value = IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class SelectReadablesNode_ extends BaseNode_ {

                private final Class<?> arguments3ImplicitType;

                /**
                 * The timeout value that triggered specialization is passed in only to record its
                 * implicit integer source type.
                 */
                SelectReadablesNode_(IOSelectPrimitiveNodeGen root, Object timeout) {
                    super(root, 2);
                    // The implicit integer source type is taken from the first timeout value seen
                    // and then fixed for this node. A later timeout of a different source type
                    // fails isImplicitInteger and is handed to the next node rather than
                    // converted.
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(timeout);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this specialization count as the same only if they also agree
                    // on the timeout source type. A node built for another timeout type is
                    // therefore kept as a separate entry in the chain.
                    return super.isSame(other) && this.arguments3ImplicitType == ((SelectReadablesNode_) other).arguments3ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame executeValue) {
                    DynamicObject readables_ = null;
                    try {
                        readables_ = root.arguments0_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object writables = root.arguments1_.execute(executeValue);
                        Object errorables = root.arguments2_.execute(executeValue);
                        Object timeout = executeArguments3_(executeValue);
                        // getResult() holds the value that did not fit DynamicObject. That value
                        // is forwarded unchanged so that later specializations or the fallback can
                        // still handle it.
                        return getNext().execute_(readables.getResult(), writables, errorables, timeout);
                    }
                    DynamicObject writables_ = null;
                    try {
                        writables_ = root.arguments1_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object errorables = root.arguments2_.execute(executeValue);
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables_, readables.getResult(), errorables, timeout);
                    }
                    DynamicObject errorables_ = null;
                    try {
                        errorables_ = root.arguments2_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables_, writables_, readables.getResult(), timeout);
                    }
                    int timeout_ = 0;
                    try {
                        // When the timeout was first seen as a plain int, the child is read
                        // directly as an int. Other implicit integer types are read generically
                        // and then converted with the recorded source type. A mismatch raises
                        // UnexpectedResultException.
                        if (arguments3ImplicitType == int.class) {
                            timeout_ = root.arguments3_.executeInteger(executeValue);
                        } else {
                            Object timeout = executeArguments3_(executeValue);
                            timeout_ = RubyTypesGen.expectImplicitInteger(timeout, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException readables) {
                        return getNext().execute_(readables_, writables_, errorables_, readables.getResult());
                    }
                    // Only this exact shape is taken here: readables must be a Ruby array, and
                    // writables and errorables must each pass isNilOrEmpty. Anything else, such as
                    // a non-nil writables, falls through to the next specialization with the
                    // already evaluated values.
                    if (RubyGuards.isRubyArray(readables_) && root.isNilOrEmpty(writables_) && root.isNilOrEmpty(errorables_)) {
                        return root.selectReadables(readables_, writables_, errorables_, timeout_);
                    }
                    // The guard failed after all typed reads succeeded. The already converted int
                    // timeout is passed to the next node instead of re-executing the children.
                    return getNext().execute_(readables_, writables_, errorables_, timeout_);
                }

                @Override
                public Object execute1(DynamicObject readables, DynamicObject writables, DynamicObject errorables, Object timeout) {
                    // This entry is used when the caller already holds the three sets as
                    // DynamicObjects. Only the timeout's type and the set guards remain to be
                    // checked.
                    if (RubyTypesGen.isImplicitInteger(timeout, arguments3ImplicitType)) {
                        int timeout_ = RubyTypesGen.asImplicitInteger(timeout, arguments3ImplicitType);
                        if (RubyGuards.isRubyArray(readables) && root.isNilOrEmpty(writables) && root.isNilOrEmpty(errorables)) {
                            return root.selectReadables(readables, writables, errorables, timeout_);
                        }
                    }
                    return getNext().execute1(readables, writables, errorables, timeout);
                }

                @Override
                public Object execute_(Object readables, Object writables, Object errorables, Object timeout) {
                    // Generic entry with arbitrary values: every set must be a DynamicObject
                    // before the guard can be tested. Otherwise the call falls through unchanged.
                    if (readables instanceof DynamicObject && writables instanceof DynamicObject && errorables instanceof DynamicObject) {
                        DynamicObject readables_ = (DynamicObject) readables;
                        DynamicObject writables_ = (DynamicObject) writables;
                        DynamicObject errorables_ = (DynamicObject) errorables;
                        if (RubyTypesGen.isImplicitInteger(timeout, arguments3ImplicitType)) {
                            int timeout_ = RubyTypesGen.asImplicitInteger(timeout, arguments3ImplicitType);
                            if (RubyGuards.isRubyArray(readables_) && root.isNilOrEmpty(writables_) && root.isNilOrEmpty(errorables_)) {
                                return root.selectReadables(readables_, writables_, errorables_, timeout_);
                            }
                        }
                    }
                    return getNext().execute_(readables, writables, errorables, timeout);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeGen root, Object timeout) {
                    return new SelectReadablesNode_(root, timeout);
                }
            }

            @GeneratedBy(methodName = "selectWritables(DynamicObject, DynamicObject, DynamicObject, int)", value = IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class SelectWritablesNode_ extends BaseNode_ {

                private final Class<?> arguments3ImplicitType;

                SelectWritablesNode_(IOSelectPrimitiveNodeGen root, Object timeout) {
                    super(root, 3);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(timeout);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments3ImplicitType == ((SelectWritablesNode_) other).arguments3ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame executeValue) {
                    DynamicObject readables_ = null;
                    try {
                        readables_ = root.arguments0_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object writables = root.arguments1_.execute(executeValue);
                        Object errorables = root.arguments2_.execute(executeValue);
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables.getResult(), writables, errorables, timeout);
                    }
                    DynamicObject writables_ = null;
                    try {
                        writables_ = root.arguments1_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object errorables = root.arguments2_.execute(executeValue);
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables_, readables.getResult(), errorables, timeout);
                    }
                    DynamicObject errorables_ = null;
                    try {
                        errorables_ = root.arguments2_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables_, writables_, readables.getResult(), timeout);
                    }
                    int timeout_ = 0;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            timeout_ = root.arguments3_.executeInteger(executeValue);
                        } else {
                            Object timeout = executeArguments3_(executeValue);
                            timeout_ = RubyTypesGen.expectImplicitInteger(timeout, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException readables) {
                        return getNext().execute_(readables_, writables_, errorables_, readables.getResult());
                    }
                    // Mirror of the readables case: writables must be a Ruby array, and readables
                    // and errorables must pass isNilOrEmpty. If more than one set is non-empty,
                    // none of the three single-set specializations matches.
                    if (root.isNilOrEmpty(readables_) && RubyGuards.isRubyArray(writables_) && root.isNilOrEmpty(errorables_)) {
                        return root.selectWritables(readables_, writables_, errorables_, timeout_);
                    }
                    return getNext().execute_(readables_, writables_, errorables_, timeout_);
                }

                @Override
                public Object execute1(DynamicObject readables, DynamicObject writables, DynamicObject errorables, Object timeout) {
                    if (RubyTypesGen.isImplicitInteger(timeout, arguments3ImplicitType)) {
                        int timeout_ = RubyTypesGen.asImplicitInteger(timeout, arguments3ImplicitType);
                        if (root.isNilOrEmpty(readables) && RubyGuards.isRubyArray(writables) && root.isNilOrEmpty(errorables)) {
                            return root.selectWritables(readables, writables, errorables, timeout_);
                        }
                    }
                    return getNext().execute1(readables, writables, errorables, timeout);
                }

                @Override
                public Object execute_(Object readables, Object writables, Object errorables, Object timeout) {
                    if (readables instanceof DynamicObject && writables instanceof DynamicObject && errorables instanceof DynamicObject) {
                        DynamicObject readables_ = (DynamicObject) readables;
                        DynamicObject writables_ = (DynamicObject) writables;
                        DynamicObject errorables_ = (DynamicObject) errorables;
                        if (RubyTypesGen.isImplicitInteger(timeout, arguments3ImplicitType)) {
                            int timeout_ = RubyTypesGen.asImplicitInteger(timeout, arguments3ImplicitType);
                            if (root.isNilOrEmpty(readables_) && RubyGuards.isRubyArray(writables_) && root.isNilOrEmpty(errorables_)) {
                                return root.selectWritables(readables_, writables_, errorables_, timeout_);
                            }
                        }
                    }
                    return getNext().execute_(readables, writables, errorables, timeout);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeGen root, Object timeout) {
                    return new SelectWritablesNode_(root, timeout);
                }
            }

            @GeneratedBy(methodName = "selectErrorables(DynamicObject, DynamicObject, DynamicObject, int)", value = IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class SelectErrorablesNode_ extends BaseNode_ {

                private final Class<?> arguments3ImplicitType;

                SelectErrorablesNode_(IOSelectPrimitiveNodeGen root, Object timeout) {
                    super(root, 4);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(timeout);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments3ImplicitType == ((SelectErrorablesNode_) other).arguments3ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame executeValue) {
                    DynamicObject readables_ = null;
                    try {
                        readables_ = root.arguments0_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object writables = root.arguments1_.execute(executeValue);
                        Object errorables = root.arguments2_.execute(executeValue);
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables.getResult(), writables, errorables, timeout);
                    }
                    DynamicObject writables_ = null;
                    try {
                        writables_ = root.arguments1_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object errorables = root.arguments2_.execute(executeValue);
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables_, readables.getResult(), errorables, timeout);
                    }
                    DynamicObject errorables_ = null;
                    try {
                        errorables_ = root.arguments2_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables_, writables_, readables.getResult(), timeout);
                    }
                    int timeout_ = 0;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            timeout_ = root.arguments3_.executeInteger(executeValue);
                        } else {
                            Object timeout = executeArguments3_(executeValue);
                            timeout_ = RubyTypesGen.expectImplicitInteger(timeout, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException readables) {
                        return getNext().execute_(readables_, writables_, errorables_, readables.getResult());
                    }
                    // Errorables must be a Ruby array, and readables and writables must pass
                    // isNilOrEmpty. With SelectReadablesNode_ and SelectWritablesNode_, this
                    // accepts at most one non-empty set per call.
                    if (root.isNilOrEmpty(readables_) && root.isNilOrEmpty(writables_) && RubyGuards.isRubyArray(errorables_)) {
                        return root.selectErrorables(readables_, writables_, errorables_, timeout_);
                    }
                    return getNext().execute_(readables_, writables_, errorables_, timeout_);
                }

                @Override
                public Object execute1(DynamicObject readables, DynamicObject writables, DynamicObject errorables, Object timeout) {
                    if (RubyTypesGen.isImplicitInteger(timeout, arguments3ImplicitType)) {
                        int timeout_ = RubyTypesGen.asImplicitInteger(timeout, arguments3ImplicitType);
                        if (root.isNilOrEmpty(readables) && root.isNilOrEmpty(writables) && RubyGuards.isRubyArray(errorables)) {
                            return root.selectErrorables(readables, writables, errorables, timeout_);
                        }
                    }
                    return getNext().execute1(readables, writables, errorables, timeout);
                }

                @Override
                public Object execute_(Object readables, Object writables, Object errorables, Object timeout) {
                    if (readables instanceof DynamicObject && writables instanceof DynamicObject && errorables instanceof DynamicObject) {
                        DynamicObject readables_ = (DynamicObject) readables;
                        DynamicObject writables_ = (DynamicObject) writables;
                        DynamicObject errorables_ = (DynamicObject) errorables;
                        if (RubyTypesGen.isImplicitInteger(timeout, arguments3ImplicitType)) {
                            int timeout_ = RubyTypesGen.asImplicitInteger(timeout, arguments3ImplicitType);
                            if (root.isNilOrEmpty(readables_) && root.isNilOrEmpty(writables_) && RubyGuards.isRubyArray(errorables_)) {
                                return root.selectErrorables(readables_, writables_, errorables_, timeout_);
                            }
                        }
                    }
                    return getNext().execute_(readables, writables, errorables, timeout);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeGen root, Object timeout) {
                    return new SelectErrorablesNode_(root, timeout);
                }
            }

        }
    }
}

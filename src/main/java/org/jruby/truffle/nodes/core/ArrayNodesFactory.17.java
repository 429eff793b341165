package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.PopNode.class)
    public static final class PopNodeFactory extends NodeFactoryBase<ArrayNodes.PopNode> {

        /**
         * PopNodeGen runs pop with a count through a chain of nodes. Each node tests its own
         * guards and, on a miss, passes the same arguments to next unchanged. For each storage
         * guard an in-bounds node comes paired with a general one. The WithNum and WithNumObj
         * families are split by whether num is an Integer.
         */
        @GeneratedBy(ArrayNodes.PopNode.class)
        public static final class PopNodeGen extends ArrayNodes.PopNode implements SpecializedNode {
            // Set once an in-bounds specialization has thrown a rewrite exception.
            @CompilerDirectives.CompilationFinal private boolean excludePopIntegerFixnumInBoundsWithNum_;
            /**
             * CompilationFinal lets compiled code fold these flags as constants. A flip made after
             * compilation is seen only once that compiled code has been replaced.
             */
            @CompilerDirectives.CompilationFinal private boolean excludePopLongFixnumInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal private boolean excludePopFloatInBoundsWithNum_;
            /**
             * These three play the same role as the flags above, for the variants that take num as
             * a non-Integer Object.
             */
            @CompilerDirectives.CompilationFinal private boolean excludePopIntegerFixnumInBoundsWithNumObj_;
            @CompilerDirectives.CompilationFinal private boolean excludePopLongFixnumInBoundsWithNumObj_;
            @CompilerDirectives.CompilationFinal private boolean excludePopFloatInBoundsWithNumObj_;

            @GeneratedBy(methodName = "popNilWithNum(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopNilWithNumNode_ extends BaseNode_ {
                PopNilWithNumNode_(PopNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        // This node takes an explicit count on a null-stored or empty array. The
                        // placeholder test leaves pop without a count to other nodes. Neither
                        // guard looks at num's type, so an Integer and a non-Integer count both
                        // qualify here when the array is empty.
                        if (ArrayGuards.isNullOrEmpty(rubyArray) && !root.isUndefinedPlaceholder(num)) {
                            return root.popNilWithNum((VirtualFrame) frame, rubyArray, num);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopNilWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popIntegerFixnumInBoundsWithNum(VirtualFrame, RubyArray, int)", value = ArrayNodes.PopNode.class)
            private static final class PopIntegerFixnumInBoundsWithNumNode_ extends BaseNode_ {
                PopIntegerFixnumInBoundsWithNumNode_(PopNodeGen root) {
                    super(root, 10);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object array, Object num) {
                    if (((Object) newNode).getClass() == PopIntegerFixnumWithNumNode_.class) {
                        removeSame("Contained by popIntegerFixnumWithNum(VirtualFrame, RubyArray, int)");
                    }
                    return super.merge(newNode, frame, array, num);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    // The Integer test is on the boxed num, which is unboxed for the typed call
                    // below.
                    if (array instanceof RubyArray && ((num) instanceof Integer)) {
                        RubyArray rubyArray = (RubyArray) array;
                        int intNum = (int) ((Integer) (num));
                        if (ArrayGuards.isIntegerFixnum(rubyArray)) {
                            try {
                                return root.popIntegerFixnumInBoundsWithNum((VirtualFrame) frame, rubyArray, intNum);
                            } catch (UnexpectedResultException ex) {
                                // The flag is written before remove() so that it is already set
                                // when the call is dispatched again.
                                root.excludePopIntegerFixnumInBoundsWithNum_ = true;
                                // remove() takes Object arguments, so the unboxed count is boxed
                                // again with Integer.valueOf.
                                return remove("threw rewrite exception", frame, rubyArray, Integer.valueOf(intNum));
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopIntegerFixnumInBoundsWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popIntegerFixnumWithNum(VirtualFrame, RubyArray, int)", value = ArrayNodes.PopNode.class)
            private static final class PopIntegerFixnumWithNumNode_ extends BaseNode_ {
                PopIntegerFixnumWithNumNode_(PopNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray && ((num) instanceof Integer)) {
                        RubyArray rubyArray = (RubyArray) array;
                        int intNum = (int) ((Integer) (num));
                        if (ArrayGuards.isIntegerFixnum(rubyArray)) {
                            // There is no catch here, so anything popIntegerFixnumWithNum throws
                            // reaches the caller and the node stays in the chain.
                            return root.popIntegerFixnumWithNum((VirtualFrame) frame, rubyArray, intNum);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopIntegerFixnumWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popLongFixnumInBoundsWithNum(VirtualFrame, RubyArray, int)", value = ArrayNodes.PopNode.class)
            private static final class PopLongFixnumInBoundsWithNumNode_ extends BaseNode_ {
                PopLongFixnumInBoundsWithNumNode_(PopNodeGen root) {
                    super(root, 12);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object array, Object num) {
                    // This is the same containment rule as for the integer-fixnum pair, under the
                    // long-fixnum guard.
                    if (((Object) newNode).getClass() == PopLongFixnumWithNumNode_.class) {
                        removeSame("Contained by popLongFixnumWithNum(VirtualFrame, RubyArray, int)");
                    }
                    return super.merge(newNode, frame, array, num);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray && ((num) instanceof Integer)) {
                        RubyArray rubyArray = (RubyArray) array;
                        int intNum = (int) ((Integer) (num));
                        if (ArrayGuards.isLongFixnum(rubyArray)) {
                            try {
                                return root.popLongFixnumInBoundsWithNum((VirtualFrame) frame, rubyArray, intNum);
                            } catch (UnexpectedResultException ex) {
                                // This follows the integer-fixnum in-bounds case: mark excluded
                                // first, then remove and run again.
                                root.excludePopLongFixnumInBoundsWithNum_ = true;
                                return remove("threw rewrite exception", frame, rubyArray, Integer.valueOf(intNum));
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopLongFixnumInBoundsWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popLongFixnumWithNum(VirtualFrame, RubyArray, int)", value = ArrayNodes.PopNode.class)
            private static final class PopLongFixnumWithNumNode_ extends BaseNode_ {
                PopLongFixnumWithNumNode_(PopNodeGen root) {
                    super(root, 13);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray && ((num) instanceof Integer)) {
                        RubyArray rubyArray = (RubyArray) array;
                        int intNum = (int) ((Integer) (num));
                        if (ArrayGuards.isLongFixnum(rubyArray)) {
                            // As with the general integer-fixnum node, exceptions propagate and no
                            // flag is involved.
                            return root.popLongFixnumWithNum((VirtualFrame) frame, rubyArray, intNum);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopLongFixnumWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popFloatInBoundsWithNum(VirtualFrame, RubyArray, int)", value = ArrayNodes.PopNode.class)
            private static final class PopFloatInBoundsWithNumNode_ extends BaseNode_ {
                PopFloatInBoundsWithNumNode_(PopNodeGen root) {
                    super(root, 14);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object array, Object num) {
                    // This is the same containment rule, for float storage.
                    if (((Object) newNode).getClass() == PopFloatWithNumNode_.class) {
                        removeSame("Contained by popFloatWithNum(VirtualFrame, RubyArray, int)");
                    }
                    return super.merge(newNode, frame, array, num);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray && ((num) instanceof Integer)) {
                        RubyArray rubyArray = (RubyArray) array;
                        int intNum = (int) ((Integer) (num));
                        if (ArrayGuards.isFloat(rubyArray)) {
                            try {
                                return root.popFloatInBoundsWithNum((VirtualFrame) frame, rubyArray, intNum);
                            } catch (UnexpectedResultException ex) {
                                // Mark excluded first, then remove and run again, as in the other
                                // in-bounds nodes.
                                root.excludePopFloatInBoundsWithNum_ = true;
                                return remove("threw rewrite exception", frame, rubyArray, Integer.valueOf(intNum));
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopFloatInBoundsWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popFloatWithNum(VirtualFrame, RubyArray, int)", value = ArrayNodes.PopNode.class)
            private static final class PopFloatWithNumNode_ extends BaseNode_ {
                PopFloatWithNumNode_(PopNodeGen root) {
                    super(root, 15);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray && ((num) instanceof Integer)) {
                        RubyArray rubyArray = (RubyArray) array;
                        int intNum = (int) ((Integer) (num));
                        if (ArrayGuards.isFloat(rubyArray)) {
                            return root.popFloatWithNum((VirtualFrame) frame, rubyArray, intNum);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopFloatWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popObjectWithNum(VirtualFrame, RubyArray, int)", value = ArrayNodes.PopNode.class)
            private static final class PopObjectWithNumNode_ extends BaseNode_ {
                PopObjectWithNumNode_(PopNodeGen root) {
                    super(root, 16);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray && ((num) instanceof Integer)) {
                        RubyArray rubyArray = (RubyArray) array;
                        int intNum = (int) ((Integer) (num));
                        // Object storage has no in-bounds partner here, so this node has no
                        // exclude flag and no merge override.
                        if (ArrayGuards.isObject(rubyArray)) {
                            return root.popObjectWithNum((VirtualFrame) frame, rubyArray, intNum);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopObjectWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popIntegerFixnumInBoundsWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopIntegerFixnumInBoundsWithNumObjNode_ extends BaseNode_ {
                PopIntegerFixnumInBoundsWithNumObjNode_(PopNodeGen root) {
                    super(root, 17);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object array, Object num) {
                    // When the general integer-fixnum WithNumObj node is added, this in-bounds
                    // node is removed as contained by it, just as in the WithNum pair.
                    if (((Object) newNode).getClass() == PopIntegerFixnumWithNumObjNode_.class) {
                        removeSame("Contained by popIntegerFixnumWithNumObj(VirtualFrame, RubyArray, Object)");
                    }
                    return super.merge(newNode, frame, array, num);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        // !isInteger keeps this node from competing with the int-typed node for
                        // the same call. !isUndefinedPlaceholder requires that a count was
                        // actually given. num reaches the method without conversion.
                        if (ArrayGuards.isIntegerFixnum(rubyArray) && !root.isInteger(num) && !root.isUndefinedPlaceholder(num)) {
                            try {
                                return root.popIntegerFixnumInBoundsWithNumObj((VirtualFrame) frame, rubyArray, num);
                            } catch (UnexpectedResultException ex) {
                                root.excludePopIntegerFixnumInBoundsWithNumObj_ = true;
                                // num is handed to remove() as received; no reboxing is needed
                                // because it was never unboxed.
                                return remove("threw rewrite exception", frame, rubyArray, num);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopIntegerFixnumInBoundsWithNumObjNode_(root);
                }
            }

            @GeneratedBy(methodName = "popIntegerFixnumWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopIntegerFixnumWithNumObjNode_ extends BaseNode_ {
                PopIntegerFixnumWithNumObjNode_(PopNodeGen root) {
                    super(root, 18);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        // These guards are identical to those of the in-bounds node above it. Once
                        // that node is removed, calls it used to take land here.
                        if (ArrayGuards.isIntegerFixnum(rubyArray) && !root.isInteger(num) && !root.isUndefinedPlaceholder(num)) {
                            return root.popIntegerFixnumWithNumObj((VirtualFrame) frame, rubyArray, num);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopIntegerFixnumWithNumObjNode_(root);
                }
            }

            @GeneratedBy(methodName = "popLongFixnumInBoundsWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopLongFixnumInBoundsWithNumObjNode_ extends BaseNode_ {
                PopLongFixnumInBoundsWithNumObjNode_(PopNodeGen root) {
                    super(root, 19);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object array, Object num) {
                    // This is the same containment rule, for long-fixnum storage with an Object
                    // count.
                    if (((Object) newNode).getClass() == PopLongFixnumWithNumObjNode_.class) {
                        removeSame("Contained by popLongFixnumWithNumObj(VirtualFrame, RubyArray, Object)");
                    }
                    return super.merge(newNode, frame, array, num);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        // This uses the same Object-count guards as the integer-fixnum variant,
                        // under the long-fixnum storage guard.
                        if (ArrayGuards.isLongFixnum(rubyArray) && !root.isInteger(num) && !root.isUndefinedPlaceholder(num)) {
                            try {
                                return root.popLongFixnumInBoundsWithNumObj((VirtualFrame) frame, rubyArray, num);
                            } catch (UnexpectedResultException ex) {
                                // Mark excluded first, then remove and run again.
                                root.excludePopLongFixnumInBoundsWithNumObj_ = true;
                                return remove("threw rewrite exception", frame, rubyArray, num);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopLongFixnumInBoundsWithNumObjNode_(root);
                }
            }

            @GeneratedBy(methodName = "popLongFixnumWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopLongFixnumWithNumObjNode_ extends BaseNode_ {
                PopLongFixnumWithNumObjNode_(PopNodeGen root) {
                    super(root, 20);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        if (ArrayGuards.isLongFixnum(rubyArray) && !root.isInteger(num) && !root.isUndefinedPlaceholder(num)) {
                            return root.popLongFixnumWithNumObj((VirtualFrame) frame, rubyArray, num);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopLongFixnumWithNumObjNode_(root);
                }
            }

            @GeneratedBy(methodName = "popFloatInBoundsWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopFloatInBoundsWithNumObjNode_ extends BaseNode_ {
                PopFloatInBoundsWithNumObjNode_(PopNodeGen root) {
                    super(root, 21);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object array, Object num) {
                    // This is the same containment rule, for float storage with an Object count.
                    if (((Object) newNode).getClass() == PopFloatWithNumObjNode_.class) {
                        removeSame("Contained by popFloatWithNumObj(VirtualFrame, RubyArray, Object)");
                    }
                    return super.merge(newNode, frame, array, num);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        // These are the Object-count guards under the float storage guard.
                        if (ArrayGuards.isFloat(rubyArray) && !root.isInteger(num) && !root.isUndefinedPlaceholder(num)) {
                            try {
                                return root.popFloatInBoundsWithNumObj((VirtualFrame) frame, rubyArray, num);
                            } catch (UnexpectedResultException ex) {
                                // Mark excluded first, then remove and run again.
                                root.excludePopFloatInBoundsWithNumObj_ = true;
                                return remove("threw rewrite exception", frame, rubyArray, num);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopFloatInBoundsWithNumObjNode_(root);
                }
            }

            @GeneratedBy(methodName = "popFloatWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopFloatWithNumObjNode_ extends BaseNode_ {
                PopFloatWithNumObjNode_(PopNodeGen root) {
                    super(root, 22);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        if (ArrayGuards.isFloat(rubyArray) && !root.isInteger(num) && !root.isUndefinedPlaceholder(num)) {
                            return root.popFloatWithNumObj((VirtualFrame) frame, rubyArray, num);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopFloatWithNumObjNode_(root);
                }
            }

            @GeneratedBy(methodName = "popObjectWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopObjectWithNumObjNode_ extends BaseNode_ {
                PopObjectWithNumObjNode_(PopNodeGen root) {
                    super(root, 23);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        // Object storage with an Object count also has no in-bounds partner. A
                        // miss on these guards goes to next like any other.
                        if (ArrayGuards.isObject(rubyArray) && !root.isInteger(num) && !root.isUndefinedPlaceholder(num)) {
                            return root.popObjectWithNumObj((VirtualFrame) frame, rubyArray, num);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopObjectWithNumObjNode_(root);
                }
            }
        }
    }
}

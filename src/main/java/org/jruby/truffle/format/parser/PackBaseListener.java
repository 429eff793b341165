/*
 * Implements the pack-format parse-tree listener with an empty body for every enter and exit
 * callback and for the terminal and error-node visits. A parse-tree walker calls a rule's enter
 * callback before visiting its children and its exit callback after them. A subclass can therefore
 * override only the callbacks for the directives it handles and inherit no-ops for the rest. The
 * class keeps no state, so calling these methods in any order has no effect here.
 */
package org.jruby.truffle.format.parser;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.jruby.truffle.format.parser.PackParser.*;

public class PackBaseListener implements PackListener {

	/**
	 * Entered for a sequence context; like every callback in this class it ignores its argument,
	 * so an override decides what, if anything, to build for it.
	 */
	@Override
	public void enterSequence(SequenceContext ctx) {
	}

	@Override
	public void exitSequence(SequenceContext ctx) {
	}

	/**
	 * Signed and unsigned 8-bit directives arrive as separate context types, so a subclass tells
	 * signedness apart by which callback fires, not by inspecting the context.
	 */
	@Override
	public void enterInt8(Int8Context ctx) {
	}

	@Override
	public void exitInt8(Int8Context ctx) {
	}

	@Override
	public void enterUint8(Uint8Context ctx) {
	}

	@Override
	public void exitUint8(Uint8Context ctx) {
	}

	/**
	 * Each integer width has separate Little, Big and Native callbacks, so byte order is chosen by
	 * which method a subclass overrides.
	 */
	@Override
	public void enterInt16Little(Int16LittleContext ctx) {
	}

	@Override
	public void exitInt16Little(Int16LittleContext ctx) {
	}

	@Override
	public void enterInt16Big(Int16BigContext ctx) {
	}

	@Override
	public void exitInt16Big(Int16BigContext ctx) {
	}

	@Override
	public void enterInt16Native(Int16NativeContext ctx) {
	}

	@Override
	public void exitInt16Native(Int16NativeContext ctx) {
	}

	@Override
	public void enterUint16Little(Uint16LittleContext ctx) {
	}

	@Override
	public void exitUint16Little(Uint16LittleContext ctx) {
	}

	@Override
	public void enterUint16Big(Uint16BigContext ctx) {
	}

	@Override
	public void exitUint16Big(Uint16BigContext ctx) {
	}

	@Override
	public void enterUint16Native(Uint16NativeContext ctx) {
	}

	@Override
	public void exitUint16Native(Uint16NativeContext ctx) {
	}

	@Override
	public void enterInt32Little(Int32LittleContext ctx) {
	}

	@Override
	public void exitInt32Little(Int32LittleContext ctx) {
	}

	@Override
	public void enterInt32Big(Int32BigContext ctx) {
	}

	@Override
	public void exitInt32Big(Int32BigContext ctx) {
	}

	@Override
	public void enterInt32Native(Int32NativeContext ctx) {
	}

	@Override
	public void exitInt32Native(Int32NativeContext ctx) {
	}

	@Override
	public void enterUint32Little(Uint32LittleContext ctx) {
	}

	@Override
	public void exitUint32Little(Uint32LittleContext ctx) {
	}

	@Override
	public void enterUint32Big(Uint32BigContext ctx) {
	}

	@Override
	public void exitUint32Big(Uint32BigContext ctx) {
	}

	@Override
	public void enterUint32Native(Uint32NativeContext ctx) {
	}

	@Override
	public void exitUint32Native(Uint32NativeContext ctx) {
	}

	/**
	 * The 64-bit variants follow the same Little, Big and Native split as the 16- and 32-bit ones
	 * above.
	 */
	@Override
	public void enterInt64Little(Int64LittleContext ctx) {
	}

	@Override
	public void exitInt64Little(Int64LittleContext ctx) {
	}

	@Override
	public void enterInt64Big(Int64BigContext ctx) {
	}

	@Override
	public void exitInt64Big(Int64BigContext ctx) {
	}

	@Override
	public void enterInt64Native(Int64NativeContext ctx) {
	}

	@Override
	public void exitInt64Native(Int64NativeContext ctx) {
	}

	@Override
	public void enterUint64Little(Uint64LittleContext ctx) {
	}

	@Override
	public void exitUint64Little(Uint64LittleContext ctx) {
	}

	@Override
	public void enterUint64Big(Uint64BigContext ctx) {
	}

	@Override
	public void exitUint64Big(Uint64BigContext ctx) {
	}

	@Override
	public void enterUint64Native(Uint64NativeContext ctx) {
	}

	@Override
	public void exitUint64Native(Uint64NativeContext ctx) {
	}

	@Override
	public void enterUtf8Character(Utf8CharacterContext ctx) {
	}

	@Override
	public void exitUtf8Character(Utf8CharacterContext ctx) {
	}

	@Override
	public void enterBerInteger(BerIntegerContext ctx) {
	}

	@Override
	public void exitBerInteger(BerIntegerContext ctx) {
	}

	/**
	 * Floating-point directives come in both widths for each byte order; the F64-before-F32
	 * ordering of these methods has no effect on when they are called.
	 */
	@Override
	public void enterF64Native(F64NativeContext ctx) {
	}

	@Override
	public void exitF64Native(F64NativeContext ctx) {
	}

	@Override
	public void enterF32Native(F32NativeContext ctx) {
	}

	@Override
	public void exitF32Native(F32NativeContext ctx) {
	}

	@Override
	public void enterF64Little(F64LittleContext ctx) {
	}

	@Override
	public void exitF64Little(F64LittleContext ctx) {
	}

	@Override
	public void enterF32Little(F32LittleContext ctx) {
	}

	@Override
	public void exitF32Little(F32LittleContext ctx) {
	}

	@Override
	public void enterF64Big(F64BigContext ctx) {
	}

	@Override
	public void exitF64Big(F64BigContext ctx) {
	}

	@Override
	public void enterF32Big(F32BigContext ctx) {
	}

	@Override
	public void exitF32Big(F32BigContext ctx) {
	}

	/**
	 * Space-padded, null-padded and null-star binary strings each have their own context type, so
	 * padding behaviour depends on which of these callbacks a subclass overrides.
	 */
	@Override
	public void enterBinaryStringSpacePadded(BinaryStringSpacePaddedContext ctx) {
	}

	@Override
	public void exitBinaryStringSpacePadded(BinaryStringSpacePaddedContext ctx) {
	}

	@Override
	public void enterBinaryStringNullPadded(BinaryStringNullPaddedContext ctx) {
	}

	@Override
	public void exitBinaryStringNullPadded(BinaryStringNullPaddedContext ctx) {
	}

	@Override
	public void enterBinaryStringNullStar(BinaryStringNullStarContext ctx) {
	}

	@Override
	public void exitBinaryStringNullStar(BinaryStringNullStarContext ctx) {
	}

	/**
	 * The two bit-string orders and the two hex-string orders are likewise separate callbacks
	 * rather than one context with a flag.
	 */
	@Override
	public void enterBitStringMSBFirst(BitStringMSBFirstContext ctx) {
	}

	@Override
	public void exitBitStringMSBFirst(BitStringMSBFirstContext ctx) {
	}

	@Override
	public void enterBitStringMSBLast(BitStringMSBLastContext ctx) {
	}

	@Override
	public void exitBitStringMSBLast(BitStringMSBLastContext ctx) {
	}

	@Override
	public void enterHexStringHighFirst(HexStringHighFirstContext ctx) {
	}

	@Override
	public void exitHexStringHighFirst(HexStringHighFirstContext ctx) {
	}

	@Override
	public void enterHexStringLowFirst(HexStringLowFirstContext ctx) {
	}

	@Override
	public void exitHexStringLowFirst(HexStringLowFirstContext ctx) {
	}

	/**
	 * The uu, MIME and base64 string directives each fire their own enter and exit pair; an
	 * override that leaves one of them empty produces nothing for that directive.
	 */
	@Override
	public void enterUuString(UuStringContext ctx) {
	}

	@Override
	public void exitUuString(UuStringContext ctx) {
	}

	@Override
	public void enterMimeString(MimeStringContext ctx) {
	}

	@Override
	public void exitMimeString(MimeStringContext ctx) {
	}

	@Override
	public void enterBase64String(Base64StringContext ctx) {
	}

	@Override
	public void exitBase64String(Base64StringContext ctx) {
	}

	/**
	 * Empty like the rest, so a pointer directive contributes nothing unless a subclass overrides
	 * this pair.
	 */
	@Override
	public void enterPointer(PointerContext ctx) {
	}

	@Override
	public void exitPointer(PointerContext ctx) {
	}

	/**
	 * At, Back and NullByte contexts also do nothing here; whatever they mean to a subclass must
	 * come entirely from its overrides.
	 */
	@Override
	public void enterAt(AtContext ctx) {
	}

	@Override
	public void exitAt(AtContext ctx) {
	}

	@Override
	public void enterBack(BackContext ctx) {
	}

	@Override
	public void exitBack(BackContext ctx) {
	}

	@Override
	public void enterNullByte(NullByteContext ctx) {
	}

	@Override
	public void exitNullByte(NullByteContext ctx) {
	}

	@Override
	public void enterSubSequenceAlternate(SubSequenceAlternateContext ctx) {
	}

	@Override
	public void exitSubSequenceAlternate(SubSequenceAlternateContext ctx) {
	}

	/**
	 * Entered for the disallowed-native rule. Because this body is empty, the walk continues
	 * without complaint unless a subclass overrides it to report the case.
	 */
	@Override
	public void enterErrorDisallowedNative(ErrorDisallowedNativeContext ctx) {
	}

	@Override
	public void exitErrorDisallowedNative(ErrorDisallowedNativeContext ctx) {
	}

	/**
	 * Count and sub-sequence rules have their own enter and exit pairs, fired during the walk like
	 * any other rule context.
	 */
	@Override
	public void enterCount(CountContext ctx) {
	}

	@Override
	public void exitCount(CountContext ctx) {
	}

	@Override
	public void enterSubSequence(SubSequenceContext ctx) {
	}

	@Override
	public void exitSubSequence(SubSequenceContext ctx) {
	}

	/**
	 * The native-option contexts also get distinct callbacks for each byte order.
	 */
	@Override
	public void enterNativeOptLittle(NativeOptLittleContext ctx) {
	}

	@Override
	public void exitNativeOptLittle(NativeOptLittleContext ctx) {
	}

	@Override
	public void enterNativeOptBig(NativeOptBigContext ctx) {
	}

	@Override
	public void exitNativeOptBig(NativeOptBigContext ctx) {
	}

	@Override
	public void enterNativeLittle(NativeLittleContext ctx) {
	}

	@Override
	public void exitNativeLittle(NativeLittleContext ctx) {
	}

	@Override
	public void enterNativeBig(NativeBigContext ctx) {
	}

	@Override
	public void exitNativeBig(NativeBigContext ctx) {
	}

	/**
	 * The walker calls enterEveryRule before the rule-specific enter callback and exitEveryRule
	 * after the rule-specific exit callback, so an override here sees every rule context in one
	 * place.
	 */
	@Override
	public void enterEveryRule(ParserRuleContext ctx) {
	}

	@Override
	public void exitEveryRule(ParserRuleContext ctx) {
	}

	/**
	 * Called for each token leaf of the tree; left empty, so tokens are seen only through the rule
	 * contexts that contain them.
	 */
	@Override
	public void visitTerminal(TerminalNode node) {
	}

	/**
	 * Called for error nodes inserted during parser error recovery. Leaving it empty means a
	 * subclass that does not override it passes over such nodes silently.
	 */
	@Override
	public void visitErrorNode(ErrorNode node) {
	}
}

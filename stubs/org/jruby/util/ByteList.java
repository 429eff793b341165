/*
 * Stand-in for the growable byte buffer of the outside utility library that the tree imports
 * (org.jruby.util.ByteList). Only what the built files call: bytes with a length and an encoding.
 */
package org.jruby.util;

import org.jcodings.Encoding;

import java.util.Arrays;

public class ByteList {

    private byte[] bytes;
    private int realSize;
    private Encoding encoding;

    public ByteList() {
        this(new byte[16], 0, Encoding.ASCII_8BIT);
    }

    public ByteList(int capacity) {
        this(new byte[capacity], 0, Encoding.ASCII_8BIT);
    }

    public ByteList(byte[] bytes) {
        this(bytes.clone(), bytes.length, Encoding.ASCII_8BIT);
    }

    public ByteList(byte[] bytes, Encoding encoding) {
        this(bytes.clone(), bytes.length, encoding);
    }

    private ByteList(byte[] bytes, int realSize, Encoding encoding) {
        this.bytes = bytes;
        this.realSize = realSize;
        this.encoding = encoding;
    }

    /**
     * Encodes the string as UTF-8 and tags the list UTF-8 in this stub, whereas the library's
     * create copies the low byte of each char.
     */
    public static ByteList create(String string) {
        return new ByteList(string.getBytes(Encoding.UTF8.getCharset()), Encoding.UTF8);
    }

    public byte[] getUnsafeBytes() {
        return bytes;
    }

    public byte[] bytes() {
        return Arrays.copyOf(bytes, realSize);
    }

    /**
     * Always 0 in this stub, since it never views part of a shared array; the library's ByteList
     * can begin at a later index.
     */
    public int begin() {
        return 0;
    }

    public int realSize() {
        return realSize;
    }

    public int length() {
        return realSize;
    }

    public void setRealSize(int realSize) {
        ensure(realSize);
        this.realSize = realSize;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public void setEncoding(Encoding encoding) {
        this.encoding = encoding;
    }

    public int get(int index) {
        return bytes[index];
    }

    public void set(int index, int value) {
        bytes[index] = (byte) value;
    }

    public ByteList append(int value) {
        ensure(realSize + 1);
        bytes[realSize++] = (byte) value;
        return this;
    }

    public ByteList append(byte[] other, int start, int length) {
        ensure(realSize + length);
        System.arraycopy(other, start, bytes, realSize, length);
        realSize += length;
        return this;
    }

    public ByteList dup() {
        return new ByteList(Arrays.copyOf(bytes, Math.max(realSize, 1)), realSize, encoding);
    }

    private void ensure(int size) {
        if (size > bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(size, bytes.length * 2));
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ByteList)) {
            return false;
        }
        final ByteList list = (ByteList) other;
        return realSize == list.realSize && Arrays.equals(bytes(), list.bytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes());
    }

    @Override
    public String toString() {
        return new String(bytes, 0, realSize, encoding.getCharset());
    }

}

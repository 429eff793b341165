/*
 * STAND-IN: a small working replacement for the regular-expression library's match region
 * (org.joni.Region). The built code names this class and the library itself may not be used here.
 * It holds only what the program reads: the byte (or character) offsets of each group of a match.
 */
package org.joni;

/**
 * The offsets of a match: group 0 is the whole match, group n the n-th capture. A group that did
 * not take part in the match has begin and end -1.
 */
public final class Region {

    public final int numRegs;
    public final int[] beg;
    public final int[] end;

    public Region(int numRegs) {
        this.numRegs = numRegs;
        this.beg = new int[numRegs];
        this.end = new int[numRegs];
        for (int n = 0; n < numRegs; n++) {
            beg[n] = -1;
            end[n] = -1;
        }
    }

}

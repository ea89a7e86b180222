/*
 * Candidate closest pair: KCPQ fills it with the S corners of two leaf quadrants and their float
 * distance, and keeps these entries in a bounded heap.
 */
package cl.telnovia.estructures;

import cl.telnovia.k2tree.Point;

public class EntryObjKCPQ {

    private Point r;
    private Point s;
    private float minDist;

    public EntryObjKCPQ(Point r, Point s, float minDist) {
        this.r = r;
        this.s = s;
        this.minDist = minDist;
    }

    public Point getR() {
        return r;
    }

    public Point getS() {
        return s;
    }

    public float getMinDist() {
        return minDist;
    }

}

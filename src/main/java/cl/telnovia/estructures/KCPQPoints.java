/*
 * Final closest-pair result: one point from each set, after KCPQ maps them back to matrix
 * coordinates.
 */
package cl.telnovia.estructures;

import cl.telnovia.k2tree.Point;

public class KCPQPoints {
    private Point r;
    private Point s;

    public KCPQPoints(Point r, Point s) {
        this.r = r;
        this.s = s;
    }

    public Point getR() {
        return r;
    }

    public Point getS() {
        return s;
    }

    /**
     * The trailing newline makes a printed list of pairs break after each one.
     */
    @Override
    public String toString() {
        return "PAR{"
                + "R=("+r+")"
                + ", S=("+s+")"
                + "}\n";
    }
    
    
}

/*
 * Couples a point with an integer minimum distance.
 */
package cl.telnovia.estructures;

import cl.telnovia.k2tree.Point;

public class EntryObj {

    private Point q;
    private int minDist;

    public EntryObj(Point q, int minDist) {
        this.q = q;
        this.minDist = minDist;

    }

    /**
     * Leaves q null and minDist 0; since there are no setters, an object built this way keeps
     * those values.
     */
    public EntryObj() {

    }

    public Point getQ() {
        return q;
    }

    public int getMinDist() {
        return minDist;
    }

    @Override
    public String toString() {
        return "EntryObj{" + "q=" + q + ", minDist=" + minDist + '}';
    }
    
    
}

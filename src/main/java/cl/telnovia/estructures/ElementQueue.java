/*
 * Holds one tree node reached during a search: its bitmap position, its quadrant, a distance and
 * its depth. KCPQ starts the root at level 1 and treats a node as a leaf once its level exceeds
 * the tree height.
 */
package cl.telnovia.estructures;

public class ElementQueue {

    private long pos;
    private Rectangle cuadrant;
    private int distance;
    private int level;
    
    public ElementQueue(long pos, Rectangle cuadrant, int distance, int level) {
        this.pos = pos;
        this.cuadrant = cuadrant;
        this.distance = distance;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
    
    public long getPos() {
        return pos;
    }

    public Rectangle getCuadrant() {
        return cuadrant;
    }

    public int getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return "ElementQueue{" + "pos=" + pos + ", cuadrant=" + cuadrant + ", distance=" + distance + '}';
    }

}

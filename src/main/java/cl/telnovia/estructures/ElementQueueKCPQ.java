/*
 * Pairs one node from each of two trees with the minimum distance between their quadrants; KCPQ
 * keeps these in a priority queue keyed on that distance.
 */
package cl.telnovia.estructures;

public class ElementQueueKCPQ {

    private ElementQueue setOfPointsR;
    private ElementQueue setOfPointsS;
    private float distance;

    public ElementQueueKCPQ(ElementQueue R, ElementQueue S, float distance) {
        this.setOfPointsR = R;
        this.setOfPointsS = S;
        this.distance = distance;
    }

    public ElementQueue getSetOfPointsR() {
        return setOfPointsR;
    }

    public ElementQueue getSetOfPointsS() {
        return setOfPointsS;
    }

    public float getDistance() {
        return distance;
    }

}

/*
 * Implements AlbaInterface on a K2Tree built by BuildK2Tree from either a file or an in-memory
 * point list. Queries take 1-based coordinates: rangeQuery shifts them to the tree's 0-based range
 * and back, and reverseQuery combines rangeQuery, getKNN and a squared distance.
 */
package cl.telnovia.external;

import cl.telnovia.bitArray.BitArrayRS;
import cl.telnovia.estructures.KCPQPoints;
import cl.telnovia.exceptions.CartesianArrayException;
import cl.telnovia.exceptions.CompactEstructureException;
import cl.telnovia.k2tree.K2Tree;
import cl.telnovia.k2tree.Point;
import cl.telnovia.k2treeBuild.BuildK2Tree;

import java.util.ArrayList;

public class CompactEstructure implements AlbaInterface{
    private K2Tree k2t;
    
    public CompactEstructure( String fileLocation, int numberPartitions ) throws CompactEstructureException, CartesianArrayException {
        BuildK2Tree k2tb = new BuildK2Tree(fileLocation, numberPartitions );
        this.k2t = k2tb.getK2Tree();
    }
    
    public CompactEstructure( int numberPartitions, ArrayList<Point> puntos, int cantPuntos, int maxX) throws CompactEstructureException, CartesianArrayException    {
        BuildK2Tree k2tb = new BuildK2Tree(numberPartitions, puntos, cantPuntos, maxX );
        this.k2t = k2tb.getK2Tree();
    }
    
    /**
     * Same as the two-argument constructor with 2 partitions.
     */
    public CompactEstructure( String fileLocation ) throws CompactEstructureException, CartesianArrayException {
        this( fileLocation, 2 );
    }
    
    @Override
    public ArrayList<Point> getKNN(int kNeighbours, Point q) {
        return k2t.findKNN(kNeighbours, q);
    }

    @Override
    public ArrayList<KCPQPoints> getKCPQ(int kPairClosest, AlbaInterface auxiliar) {
        // Casts auxiliar, so any other AlbaInterface implementation throws ClassCastException.
        return k2t.findKCPQ(kPairClosest, ((CompactEstructure) auxiliar).k2t);
    }

    @Override
    public ArrayList<Point> rangeQuery(int x1, int y1, int x2, int y2) {
        ArrayList<Point> puntos = new ArrayList<>();
        // K2Tree.range takes x bounds then y bounds, hence the reordering; rangeQuery(1, 1, 4, 4)
        // asks for range(0, 3, 0, 3), and a hit at (0, 2) comes back as (1, 3).
        for (Point p : k2t.range(x1 - 1, x2 - 1, y1 - 1, y2 - 1)) {
            puntos.add(new Point(p.getX() + 1, p.getY() + 1));
        }
        return puntos;
    }
    
    @Override
    public double getSizeWeight(){
        return this.k2t.getBitArrayRS().size();
    }

    @Override
    public ArrayList<Point> reverseQuery(Point q) {
        ArrayList<Point> puntos = new ArrayList<>();
        // A point p is kept when q is at least as close to it as p's nearest other point; points
        // lying exactly on q are skipped.
        for (Point p : rangeQuery(1, 1, getPlaneSize(), getPlaneSize())) {
            if (distance(p, q) == 0) {
                continue;
            }
            Point self = null;
            int nearest = Integer.MAX_VALUE;
            // Among the two results, p itself sits at distance 0 and becomes self, while the other
            // sets nearest; if the search returns only p, nearest stays Integer.MAX_VALUE and p is
            // kept.
            for (Point vecino : getKNN(2, p)) {
                if (distance(vecino, p) == 0) {
                    self = vecino;
                } else {
                    nearest = distance(vecino, p);
                }
            }
            if (distance(p, q) <= nearest) {
                puntos.add(self);
            }
        }
        return puntos;
    }

    /**
     * Squared Euclidean distance keeps the order of true distances without a square root; (1, 1)
     * to (4, 5) gives 9 + 16 = 25.
     */
    private int distance(Point a, Point b) {
        int dx = a.getX() - b.getX();
        int dy = a.getY() - b.getY();
        return dx * dx + dy * dy;
    }

    @Override
    public BitArrayRS getCompactEstructure() {
        return this.k2t.getBitArrayRS();
    }

    @Override
    public int getPartitionUsed() {
        return this.k2t.getK();
    }

    @Override
    public int getPlaneSize() {
        return this.k2t.getNodes();
    }

    @Override
    public BitArrayRS getLeaf() {
        return this.k2t.getL();
    }
    
}

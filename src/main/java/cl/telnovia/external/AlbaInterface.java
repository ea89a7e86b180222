/*
 * Query contract over a compressed point set: k nearest neighbours, k closest pairs against a
 * second set, range and reverse-neighbour searches, and access to size and the underlying bitmaps.
 */
package cl.telnovia.external;

import cl.telnovia.bitArray.BitArrayRS;
import cl.telnovia.estructures.KCPQPoints;
import cl.telnovia.k2tree.Point;

import java.util.ArrayList;

public interface AlbaInterface {
    public ArrayList<Point> getKNN( int kNeighbours, Point q);
    public ArrayList<KCPQPoints> getKCPQ( int kPairClosest, AlbaInterface auxiliar );
    public ArrayList<Point> rangeQuery( int x1, int y1, int x2, int y2 );
    public ArrayList<Point> reverseQuery( Point q );
    public double getSizeWeight();
    public int getPartitionUsed();
    public int getPlaneSize();
    public BitArrayRS getCompactEstructure();
    
    public BitArrayRS getLeaf();
}

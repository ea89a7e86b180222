/*
 * Builds a K2Tree from a point file, from a point matrix, or from a point list with a given side.
 * Each path checks that the side is a power of K and places the points on a 1-based square grid.
 * It then runs BuildTreeTL to get the TL bits, the L bits alone and the point ids in leaf order.
 * getK2Tree wraps these fields in a K2Tree.
 */
package cl.telnovia.k2treeBuild;

import cl.telnovia.bitArray.BitArrayRS;
import cl.telnovia.exceptions.CartesianArrayException;
import cl.telnovia.exceptions.CompactEstructureException;
import cl.telnovia.k2tree.K2Tree;
import cl.telnovia.k2tree.Point;

import java.util.ArrayList;

public class BuildK2Tree {

    private BitArrayRS tl;
    private final int K;
    private int nodes;
    private ArrayList<Point> thePoints;
    private ArrayList pointsIds;
    private BitArrayRS l;
    
    public BuildK2Tree(String file, int k) throws CompactEstructureException, CartesianArrayException {
        K = k;
        PointReader lec = new PointReader(file);
        thePoints = lec.getPoints();
        nodes = lec.getMaxCoordinate();
        // Both the side and K must be powers of two, and log2(side) must be a multiple of log2(K),
        // so the side is a power of K. Side 16 with K=4 passes (4 % 2 = 0), while side 8 with K=4
        // fails (3 % 2 = 1).
        if ((Integer.bitCount(nodes) == 1) && (Integer.bitCount(k) == 1)
                && (Integer.numberOfTrailingZeros(nodes) % Integer.numberOfTrailingZeros(k) == 0)) {
            buildRS();
        } else {
            throw new CompactEstructureException("el numero de particiones o nodos no es potencia de 2, o los nodos no son potencia de las particiones");
        }
    }
    
    public BuildK2Tree(Point[][] matrix, int k) throws CompactEstructureException{
        K = k;
        // The side is the matrix's first dimension, and it also bounds both axes of the grid.
        nodes = matrix.length;
        if ((Integer.bitCount(nodes) == 1) && (Integer.bitCount(k) == 1)
                && (Integer.numberOfTrailingZeros(nodes) % Integer.numberOfTrailingZeros(k) == 0)) {
            buildRS2(matrix);
        } else {
            throw new CompactEstructureException("el numero de particiones o nodos no es potencia de 2, o los nodos no son potencia de las particiones");
        }
    }
    
    public BuildK2Tree(int numberPartitions, ArrayList<Point> puntos, int cantPuntos, int maxX)
            throws CompactEstructureException, CartesianArrayException {
        K = numberPartitions;
        thePoints = puntos;
        nodes = maxX;
        if ((Integer.bitCount(nodes) == 1) && (Integer.bitCount(numberPartitions) == 1)
                && (Integer.numberOfTrailingZeros(nodes) % Integer.numberOfTrailingZeros(numberPartitions) == 0)) {
            buildRS();
        } else {
            throw new CompactEstructureException("el numero de particiones o nodos no es potencia de 2, o los nodos no son potencia de las particiones");
        }
    }

    
    public int getNodes() {
        return nodes;
    }

    /**
     * Each call constructs a new K2Tree from the current fields.
     */
    public K2Tree getK2Tree() {
        return new K2Tree(tl, nodes, K, pointsIds,l);
    }
    
    public BitArrayRS getBitArrayRS(){
        return tl;
    }
    
    public ArrayList getPointsIds(){
        return this.pointsIds;
    }

    private void buildRS() throws CartesianArrayException {

        AdjacencyMatrixPlane adjMatrix = new AdjacencyMatrixPlane(1, 1, nodes, nodes);
        // A point outside (1,1)-(nodes,nodes) raises CartesianArrayException here, before any bits
        // are built.
        adjMatrix.setPoints(thePoints);
        BuildTreeTL arbolito = new BuildTreeTL(adjMatrix, K);
        arbolito.Build();
        // tl holds T followed by L, while l holds L alone; KNN uses both to find where L starts
        // inside tl.
        tl = new BitArrayRS(arbolito.getTL());
        pointsIds = arbolito.getPointsIds();
        l = new BitArrayRS(arbolito.getL());
    }
    
    private void buildRS2(Point[][] matrix){
        AdjacencyMatrixPlane adjMatrix = new AdjacencyMatrixPlane(matrix,1, matrix.length);
        BuildTreeTL arbolito = new BuildTreeTL(adjMatrix, K);
        arbolito.Build();
        tl = new BitArrayRS(arbolito.getTL());
        pointsIds = arbolito.getPointsIds();
        l = new BitArrayRS(arbolito.getL());
    }

}

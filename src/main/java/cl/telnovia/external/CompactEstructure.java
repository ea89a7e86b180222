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
    
    public CompactEstructure( String fileLocation ) throws CompactEstructureException, CartesianArrayException {
        this( fileLocation, 2 );
    }
    
    @Override
    public ArrayList<Point> getKNN(int kNeighbours, Point q) {
        return k2t.findKNN(kNeighbours, q);
    }

    @Override
    public ArrayList<KCPQPoints> getKCPQ(int kPairClosest, AlbaInterface auxiliar) {
        return null;
    }

    @Override
    public ArrayList<Point> rangeQuery(int x1, int y1, int x2, int y2) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public double getSizeWeight(){
        return this.k2t.getBitArrayRS().size();
    }

    @Override
    public ArrayList<Point> reverseQuery(Point q) {
        throw new UnsupportedOperationException("Not supported yet.");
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

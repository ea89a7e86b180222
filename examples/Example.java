/*
 * Loads two point sets from the test files into compact structures, runs nearest-neighbour,
 * closest-pair, range and reverse queries on R and prints the results, then opens three windows
 * drawing the matrices and results, each sized by R's plane size.
 */
import cl.telnovia.external.CompactEstructure;
import cl.telnovia.k2tree.Point;
import cl.telnovia.k2treeBuild.GenerateAdjacencyMatrix;
import cl.telnovia.util.TestFilesPaths;
import cl.telnovia.visuals.AdjacencyMatrixFrame;
import cl.telnovia.visuals.AdjacencyMatrixFrameKCPQ;
import cl.telnovia.visuals.AdjacencyMatrixFrameKNN;

/**
 * Ejemplo: las consultas sobre datos1 (R) y datos2 (S), y sus ventanas.
 * Se corre desde la raíz del proyecto: java -cp target/classes examples/Example.java
 */
public class Example {

    public static void main(String[] args) throws Exception {
        CompactEstructure r = new CompactEstructure(TestFilesPaths.TESTFILE1, 2);
        CompactEstructure s = new CompactEstructure(TestFilesPaths.TESTFILE2, 2);
        GenerateAdjacencyMatrix gen = new GenerateAdjacencyMatrix();
        int n = r.getPlaneSize();
        Point q = new Point(3, 2);

        // Both results are kept in variables so the windows below draw exactly the answers printed
        // here.
        var knn = r.getKNN(2, q);
        var kcpq = r.getKCPQ(2, s);
        System.out.println("KNN de q=(3,2), k=2: " + knn);
        System.out.println("KCPQ entre R y S, k=2: " + kcpq);
        System.out.println("Rango x 2..8, y 1..6: " + r.rangeQuery(2, 1, 8, 6));
        System.out.println("Vecinos inversos de q=(3,2): " + r.reverseQuery(q));

        new AdjacencyMatrixFrame(n, gen.getAdjMatrix(TestFilesPaths.TESTFILE1)).showFrame();
        new AdjacencyMatrixFrameKNN(n, gen.getAdjMatrix(TestFilesPaths.TESTFILE1), knn, q).showFrame();
        // The closest-pair window receives one matrix per data set, so it can draw pairs spanning
        // R and S.
        new AdjacencyMatrixFrameKCPQ(n, gen.getAdjMatrix(TestFilesPaths.TESTFILE1),
                gen.getAdjMatrix(TestFilesPaths.TESTFILE2), kcpq).showFrame();
    }

}

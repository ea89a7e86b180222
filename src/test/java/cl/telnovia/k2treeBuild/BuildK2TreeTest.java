/*
 * Checks that BuildK2Tree yields the same bitmap whether it is given a file path, a point list
 * with its size and plane side, or an adjacency matrix. It also checks that BuildTreeTL over that
 * matrix yields the same T and L levels. Separate tests check that bad plane sizes, partition
 * counts and off-plane points are rejected, and that the matrix read from a file matches the one
 * regenerated from a built tree.
 */
package cl.telnovia.k2treeBuild;

import cl.telnovia.exceptions.CartesianArrayException;
import cl.telnovia.exceptions.CompactEstructureException;
import cl.telnovia.k2tree.K2Tree;
import cl.telnovia.k2tree.Point;
import cl.telnovia.util.TestFilesPaths;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BuildK2TreeTest {

    // datos1: (1,1) (2,3) (6,6) (8,8) en un plano de 8; T = 1001 1100 1001, L = 1000 0010 0001 0001
    private static final String BITMAP_DATOS1 = "1001110010011000001000010001";

    /**
     * Worked split for the first T group: the 8-wide plane is split into four 4-wide quadrants.
     * (1,1) and (2,3) fall in the first quadrant and (6,6) and (8,8) in the last, which gives
     * 1001.
     */
    @Test
    void theThreeConstructorsBuildTheSameTree() throws Exception {
        K2Tree fromFile = new BuildK2Tree(TestFilesPaths.TESTFILE1, 2).getK2Tree();
        assertEquals(BITMAP_DATOS1, fromFile.getBitArrayRS().toString());
        // 8 = 2^3, so halving the side goes 8, 4, 2, 1 and gives three levels of bits.
        assertEquals(3, fromFile.getHeight());

        ArrayList<Point> points = new PointReader(TestFilesPaths.TESTFILE1).getPoints();
        assertEquals(BITMAP_DATOS1, new BuildK2Tree(2, points, points.size(), 8).getBitArrayRS().toString());

        Point[][] matrix = new GenerateAdjacencyMatrix().getAdjMatrix(TestFilesPaths.TESTFILE1);
        assertEquals(BITMAP_DATOS1, new BuildK2Tree(matrix, 2).getBitArrayRS().toString());

        // Build is called before the getters and printers read T and L.
        BuildTreeTL tl = new BuildTreeTL(new AdjacencyMatrixPlane(matrix, 1, 8), 2);
        tl.Build();
        assertEquals(BITMAP_DATOS1, tl.getTL().toString()); // getT ordena T por nivel
        // Second level: in the first quadrant, (1,1) lies in its top-left 2x2 block and (2,3) in
        // the top-right one, giving 1100. In the last quadrant, (6,6) and (8,8) give 1001. The L
        // blocks are row-major, so (2,3) sits third in rows 1–2, columns 3–4, giving 0010.
        assertEquals("T : [[1, 0, 0, 1]-[1, 1, 0, 0]-[1, 0, 0, 1]]", tl.prettyPrintT());
        assertEquals("L : [1000-0010-0001-0001]", tl.prettyPrintL());
    }

    @Test
    void refusesAPlaneOrPartitionCountNotPowerOf2AndAPointOffThePlane() {
        assertThrows(CompactEstructureException.class, () -> new BuildK2Tree(TestFilesPaths.TESTFILE5, 2));
        // 3 is not a power of 2.
        assertThrows(CompactEstructureException.class, () -> new BuildK2Tree(TestFilesPaths.TESTFILE1, 3));
        // 8 es potencia de 2 pero no de 4
        assertThrows(CompactEstructureException.class, () -> new BuildK2Tree(TestFilesPaths.TESTFILE1, 4));
        // A point outside the plane fails with a different exception type from the size checks
        // above.
        assertThrows(CartesianArrayException.class, () -> new BuildK2Tree(TestFilesPaths.TESTFILE6, 2));
    }

    @Test
    void theMatrixFromTheFileAndFromTheTreeAgree() throws Exception {
        GenerateAdjacencyMatrix gen = new GenerateAdjacencyMatrix();
        Point[][] fromFile = gen.getAdjMatrix(TestFilesPaths.TESTFILE3);
        Point[][] fromTree = gen.getAdjMatrix(new BuildK2Tree(TestFilesPaths.TESTFILE3, 4).getK2Tree());
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                // Only presence per cell is compared here. The coordinates of the points from the
                // tree are checked by the list at the end.
                assertEquals(fromFile[i][j] == null, fromTree[i][j] == null, "celda " + i + "," + j);
                if (fromTree[i][j] != null) {
                    cells.add(fromTree[i][j].getX() + "," + fromTree[i][j].getY());
                }
            }
        }
        // The list follows the loop order over i, so the points come out ordered by x.
        assertEquals(List.of("2,3", "5,5", "9,12", "14,2", "16,16"), cells);
    }

}

/*
 * Exercises a K2Tree built with two partitions from the first test file: cell lookups, a
 * rectangular range query, and rebuilding the tree from its bitmap string. A sixteen-wide file
 * with four partitions is used for nearest neighbours. Point lists are compared as sorted toString
 * values, so the order in which the tree returns them does not matter.
 */
package cl.telnovia.k2tree;

import cl.telnovia.k2treeBuild.BuildK2Tree;
import cl.telnovia.util.TestFilesPaths;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class K2TreeTest {

    static List<String> sorted(List<Point> points) {
        return points.stream().map(Point::toString).sorted().collect(Collectors.toList());
    }

    private static K2Tree datos1() throws Exception {
        return new BuildK2Tree(TestFilesPaths.TESTFILE1, 2).getK2Tree();
    }

    @Test
    void checkLinkFindsThePointsOfTheFileOnly() throws Exception {
        K2Tree t = datos1();
        // checkLink takes zero-based coordinates: file points (1,1), (2,3) and (8,8) are (0,0),
        // (1,2) and (7,7). The swapped pair (2,1) is absent.
        assertTrue(t.checkLink(0, 0));
        assertTrue(t.checkLink(1, 2));
        assertTrue(t.checkLink(7, 7));
        assertFalse(t.checkLink(2, 1));
        assertFalse(t.checkLink(7, 6));
        assertFalse(t.checkLink(3, 5));
    }

    @Test
    void rangeReturnsThePointsInsideTheRegion() throws Exception {
        // The arguments are consistent with x from 1 to 5 and y from 2 to 7, zero-based, which
        // keeps (1,2) and (5,5) and drops (0,0) and (7,7). The returned points carry those
        // zero-based coordinates and id 0.
        assertEquals(List.of("Point{id=0, x=1, y=2}", "Point{id=0, x=5, y=5}"), sorted(datos1().range(1, 5, 2, 7)));
    }

    @Test
    void findKNNOnASixteenPlaneWithFourPartitions() throws Exception {
        K2Tree t = new BuildK2Tree(TestFilesPaths.TESTFILE3, 4).getK2Tree();
        // desde (6,7): (5,5) a 5, (2,3) a 32, (9,12) a 34, (14,2) a 89
        assertEquals(List.of("Point{id=30, x=2, y=3}", "Point{id=31, x=5, y=5}", "Point{id=32, x=9, y=12}"),
                sorted(t.findKNN(3, new Point(6, 7))));
    }

    @Test
    void aTreeRebuiltFromItsBitmapAnswersLikeTheOriginal() throws Exception {
        K2Tree original = datos1();
        // Rebuilt from the bitmap string alone, with plane side 8 and 2 partitions given again.
        // Every one of the 64 cells is compared.
        K2Tree rebuilt = new K2Tree(original.getBitArrayRS().toString(), 8, 2);
        assertEquals(sorted(original.range(0, 7, 0, 7)), sorted(rebuilt.range(0, 7, 0, 7)));
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                assertEquals(original.checkLink(i, j), rebuilt.checkLink(i, j));
            }
        }
    }

}

package cl.telnovia.external;

import cl.telnovia.estructures.KCPQPoints;
import cl.telnovia.k2tree.Point;
import cl.telnovia.util.TestFilesPaths;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CompactEstructureTest {

    // datos1 (R): (1,1) id 10, (2,3) id 11, (6,6) id 12, (8,8) id 13
    // datos2 (S): (1,8) id 20, (4,4) id 21, (7,2) id 22
    private static List<String> sorted(List<?> items) {
        // Results are compared as sorted strings, so the order a query returns them in never
        // matters.
        return items.stream().map(Object::toString).sorted().collect(Collectors.toList());
    }

    @Test
    void getKCPQReturnsTheClosestPairsBetweenRAndS() throws Exception {
        CompactEstructure r = new CompactEstructure(TestFilesPaths.TESTFILE1);
        CompactEstructure s = new CompactEstructure(TestFilesPaths.TESTFILE2);
        // (2,3)-(4,4) a 5, (6,6)-(4,4) a 8, luego (6,6)-(7,2) a 17
        List<KCPQPoints> pairs = r.getKCPQ(2, s);
        // A pair's toString ends in a newline, so every expected pair string carries "\n".
        assertEquals(List.of("PAR{R=(Point{id=11, x=2, y=3}), S=(Point{id=21, x=4, y=4})}\n",
                "PAR{R=(Point{id=12, x=6, y=6}), S=(Point{id=21, x=4, y=4})}\n"), sorted(pairs));
        // S de 16 nodos: (2,3)-(2,3) a 0, (6,6)-(5,5) a 2
        List<KCPQPoints> mixed = r.getKCPQ(2, new CompactEstructure(TestFilesPaths.TESTFILE3));
        assertEquals(List.of("PAR{R=(Point{id=11, x=2, y=3}), S=(Point{id=30, x=2, y=3})}\n",
                "PAR{R=(Point{id=12, x=6, y=6}), S=(Point{id=31, x=5, y=5})}\n"), sorted(mixed));
    }

    @Test
    void rangeQuerySpeaksTheFileCoordinatesBordersIncluded() throws Exception {
        CompactEstructure r = new CompactEstructure(TestFilesPaths.TESTFILE1);
        // Ids come back as 0: range answers carry coordinates only, not the ids from the file.
        assertEquals(List.of("Point{id=0, x=2, y=3}", "Point{id=0, x=6, y=6}"), sorted(r.rangeQuery(2, 1, 8, 6)));
    }

    @Test
    void reverseQueryReturnsThePointsThatHaveQAsNearestNeighbour() throws Exception {
        CompactEstructure r = new CompactEstructure(TestFilesPaths.TESTFILE1);
        // (1,1) tiene su vecino (2,3) a 5 y q a 5: el empate cuenta para q
        assertEquals(List.of("Point{id=10, x=1, y=1}", "Point{id=11, x=2, y=3}"), sorted(r.reverseQuery(new Point(3, 2))));
        // el punto que está en q no cuenta
        assertEquals(List.of("Point{id=10, x=1, y=1}"), sorted(r.reverseQuery(new Point(2, 3))));
    }

    @Test
    void theFiguresOfTheStructure() throws Exception {
        CompactEstructure r = new CompactEstructure(TestFilesPaths.TESTFILE1);
        // Only L, the last 16 bits, one 4-bit block per leaf: 1000 0010 0001 0001.
        assertEquals("1000001000010001", r.getLeaf().toString());
        // 28 bits are the 12 of T plus the 16 of L.
        assertEquals(28, r.getCompactEstructure().length());
        // una palabra de bits, dos contadores de rank y el largo
        assertEquals(32.0, r.getSizeWeight());
    }

}

/*
 * Opens each matrix window over the test files and inspects its Swing labels. The plain window
 * shows 1 and 0 cells, the KNN window marks Q and colours cells, and the two KCPQ windows mark the
 * paired points of R and S. Windows are found by title among displayable frames, and every frame
 * is disposed after each test.
 */
package cl.telnovia.visuals;

import cl.telnovia.external.CompactEstructure;
import cl.telnovia.k2tree.Point;
import cl.telnovia.k2treeBuild.GenerateAdjacencyMatrix;
import cl.telnovia.util.TestFilesPaths;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AdjacencyMatrixFramesTest {

	// datos1 (R): (1,1) (2,3) (6,6) (8,8); datos2 (S): (1,8) (4,4) (7,2)
	private final GenerateAdjacencyMatrix gen = new GenerateAdjacencyMatrix();

	private static JFrame frame(String title) {
		for (Frame f : Frame.getFrames()) {
			if (f.isDisplayable() && f.getTitle().equals(title)) {
				// 81 = 9 × 9 labels for a plane of side 8, one more row and column than the plane.
				assertEquals(81, ((JFrame) f).getContentPane().getComponentCount());
				return (JFrame) f;
			}
		}
		// fail throws, so nothing is returned; its generic return type only lets the call stand as
		// the method's result.
		return fail("no window " + title);
	}

	/** La celda de la fila x y la columna y del archivo. */
	private static JLabel cell(JFrame f, int x, int y) {
		// Worked index: file cell (2,3) is component (2 - 1) * 9 + 3 = 12, and (8,8) is 71.
		return (JLabel) f.getContentPane().getComponent((x - 1) * 9 + y);
	}

	@AfterEach
	void dispose() {
		for (Frame f : Frame.getFrames()) {
			// Disposed frames stop being displayable, so frame() skips windows left over from
			// earlier tests.
			f.dispose();
		}
	}

	@Test
	void theMatrixWindow() throws Exception {
		new AdjacencyMatrixFrame(8, gen.getAdjMatrix(TestFilesPaths.TESTFILE1)).showFrame();
		JFrame f = frame("K2 TREE - ADJACENCY MATRIX ");
		assertEquals("1", cell(f, 2, 3).getText());
		assertEquals("1", cell(f, 8, 8).getText());
		// (3,2) is empty even though (2,3) holds a point; rows and columns are not
		// interchangeable.
		assertEquals("0", cell(f, 3, 2).getText());
	}

	@Test
	void theKNNWindowShowsQAndItsNeighbours() throws Exception {
		CompactEstructure r = new CompactEstructure(TestFilesPaths.TESTFILE1);
		Point q = new Point(3, 2);
		new AdjacencyMatrixFrameKNN(8, gen.getAdjMatrix(TestFilesPaths.TESTFILE1), r.getKNN(2, q), q).showFrame();
		JFrame f = frame("K2 TREE - ADJACENCY MATRIX - KNN");
		assertEquals("Q", cell(f, 3, 2).getText());
		// From q = (3,2), the squared distances are (2,3) 2, (1,1) 5, (6,6) 25 and (8,8) 61. With
		// k = 2 the first two are red, and (6,6) is grey.
		assertEquals(Color.RED, cell(f, 1, 1).getBackground());
		assertEquals(Color.RED, cell(f, 2, 3).getBackground());
		assertEquals(Color.GRAY, cell(f, 6, 6).getBackground());
	}

	@Test
	void theKCPQWindowsShowThePairsInRAndInS() throws Exception {
		CompactEstructure r = new CompactEstructure(TestFilesPaths.TESTFILE1);
		CompactEstructure s = new CompactEstructure(TestFilesPaths.TESTFILE2);
		new AdjacencyMatrixFrameKCPQ(8, gen.getAdjMatrix(TestFilesPaths.TESTFILE1),
				gen.getAdjMatrix(TestFilesPaths.TESTFILE2), r.getKCPQ(2, s)).showFrame();
		JFrame fr = frame("K2 TREE - ADJACENCY MATRIX - KCPQ - R");
		// "2" marks a point that is in some returned pair, and "1" a point in none. In S, (4,4) is
		// in both pairs and still shows 2, while (7,2), in no pair, shows 1.
		assertEquals("2", cell(fr, 2, 3).getText());
		assertEquals("2", cell(fr, 6, 6).getText());
		assertEquals("1", cell(fr, 1, 1).getText());
		JFrame fs = frame("K2 TREE - ADJACENCY MATRIX - KCPQ - S");
		assertEquals("2", cell(fs, 4, 4).getText());
		assertEquals("1", cell(fs, 7, 2).getText());
	}

}

/*
 * Shows two point matrices, R and S, in side-by-side Swing windows and highlights the point each
 * result pair contributes to each one. showFrame builds R first, then S. For each window, a
 * convert step turns the Point grid into 0/1 ints, and pair marking overwrites some cells with 2.
 * A fill step then adds the labelled cells row by row, followed by the bottom row of column
 * numbers. Gray cells with 1 are occupied, cyan cells with 2 belong to a pair, and white cells
 * with 0 are empty.
 */
package cl.telnovia.visuals;

import cl.telnovia.estructures.KCPQPoints;
import cl.telnovia.k2tree.Point;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Show the binary Matrix (0,1) in Frame using JFrame through GUI, the semantic of binary matrix can be used to represent
 * an Adjacency Matrix with Connectivity semantic (connected) or Collision semantic (collided).
 *
 */
@SuppressWarnings("serial")
public class AdjacencyMatrixFrameKCPQ extends JLabel {
	private JFrame frameR;
	private JFrame frameS;
	private JPanel jpanelR;
	private JPanel jpanelS;
	private final int nodes;
	private final Point[][] matrix;
	private final Point[][] matrix2;
	private int[][] intMatrixR;
	private int[][] intMatrixS;
	private final ArrayList<KCPQPoints> kPairs;


	public AdjacencyMatrixFrameKCPQ(int size, Point matrix[][], Point[][] matrix2bis, ArrayList<KCPQPoints> kv) {
		this.nodes = size;
		this.matrix = matrix;
		this.matrix2 = matrix2bis;
		this.kPairs = kv;
	}

	/**
	 * Rows are labelled from nodes down to 1, so matrix row 0 appears at the top, labelled nodes.
	 */
	private void createTopLabels(int i, JFrame frame) {
		JLabel label = new JLabel();
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setOpaque(true);
		label.setText((nodes - i) + "");
		frame.add(label);
	}

	private void createBottomLabels(JFrame frame) {
		for (int i = 0; i <= nodes; i++) {
			JLabel label = new JLabel();
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setOpaque(true);
			label.setText((i) + "");
			frame.add(label);
		}
	}

	public void showFrame() {
		frameR = new JFrame("K2 TREE - ADJACENCY MATRIX - KCPQ - R");
		initUI();
		frameR.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frameR.setLayout(new GridLayout(nodes + 1, nodes + 1));
		frameR.setSize(600, 600);
		frameR.setResizable(false);
		frameR.setLocationRelativeTo(null);
		frameR.setVisible(true);

		frameS = new JFrame("K2 TREE - ADJACENCY MATRIX - KCPQ - S");
		initUI2();
		frameS.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frameS.setLayout(new GridLayout(nodes + 1, nodes + 1));
		frameS.setSize(600, 600);
		frameS.setResizable(false);

		// Places S directly to the right of R by reading R's position and width, so frameR must
		// already be sized and placed. Both windows use EXIT_ON_CLOSE, so closing either one ends
		// the application.
		frameS.setLocation(frameR.getX() + frameR.getWidth(), frameR.getY());
		frameS.setVisible(true);
	}


	/**
	 * Uses matrix.length for both dimensions, so the grid is treated as square. The fill step
	 * reads the first nodes rows and columns, so nodes must not exceed this length.
	 */
	private void convert1() {
		intMatrixR = new int[matrix.length][matrix.length];
		for (int i = 0; i < matrix.length; i++) {
			for (int j = 0; j < matrix.length; j++) {
				if (matrix[i][j] != null) {
					intMatrixR[i][j] = 1;
				} else {
					intMatrixR[i][j] = 0;
				}
			}
		}
	}

	private void convert2() {
		intMatrixS = new int[matrix2.length][matrix2.length];
		for (int i = 0; i < matrix2.length; i++) {
			for (int j = 0; j < matrix2.length; j++) {
				if (matrix2[i][j] != null) {
					intMatrixS[i][j] = 1;
				} else {
					intMatrixS[i][j] = 0;
				}
			}
		}
	}

	private void chargeMatrix1() {

		for (int i = 0; i < nodes; i++) {
			createTopLabels(i, frameR);

			for (int j = 0; j < nodes; j++) {
				JLabel label = new JLabel();

				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setOpaque(true);
				switch (intMatrixR[i][j]) {
				case 0:
					label.setText("0");
					label.setBackground(Color.white);
					break;
				case 1:
					label.setText("1");
					label.setBackground(Color.GRAY);
					break;
				case 2:
					label.setText("2"); //Show this voxel in K best Pairs Query.
					label.setBackground(Color.CYAN);
					break;
				case 3:
					label.setText("0");
					label.setBackground(Color.white);
					break;

				default:
					break;
				}

				frameR.add(label);
			}
		}
	}

	private void chargeMatrix2() {

		for (int i = 0; i < nodes; i++) {
			createTopLabels(i, frameS);

			for (int j = 0; j < nodes; j++) {
				JLabel label = new JLabel();

				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setOpaque(true);
				switch (intMatrixS[i][j]) {
				case 0:
					label.setText("0");
					label.setBackground(Color.white);
					break;
				case 1:
					label.setText("1");
					label.setBackground(Color.GRAY);
					break;
				case 2:
					label.setText("2"); //Show this voxel in K best Pairs Query.
					label.setBackground(Color.CYAN);
					break;
				case 3:
					label.setText("0");
					label.setBackground(Color.white);
					break;

				default:
					break;
				}

				frameS.add(label);
			}
		}
	}

	private void chargeKCPQR() {
		Point aux;
		for (KCPQPoints kvecino : kPairs) {
			aux = kvecino.getR();
			// Coordinates are 1-based: an R point (3,2) marks intMatrixR[2][1]. A coordinate of 0,
			// or one above the matrix length, throws ArrayIndexOutOfBoundsException.
			intMatrixR[aux.getX() - 1][aux.getY() - 1] = 2;
		}
	}

	/**
	 * Uses the same 1-based mapping as for R, applied to the S point of each pair.
	 */
	private void chargeKCPQS() {
		Point aux;
		for (KCPQPoints kvecino : kPairs) {
			aux = kvecino.getS();
			intMatrixS[aux.getX() - 1][aux.getY() - 1] = 2;
		}
	}

	/**
	 * Conversion must run first because it allocates a fresh array; marking before it would lose
	 * the 2s. The cells must be added before the bottom row so the grid stays in order.
	 */
	private void initUI() {
		convert1();
		chargeKCPQR();
		chargeMatrix1();
		createBottomLabels(frameR);
	}

	private void initUI2() {
		convert2();
		chargeKCPQS();
		chargeMatrix2();
		createBottomLabels(frameS);
	}

}

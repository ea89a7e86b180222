/*
 * Draws a Point matrix as a Swing grid and highlights the result of a nearest-neighbour query:
 * neighbour cells are red with a blue border, and the query point q is green and marked Q. The
 * constructor turns the Point grid into 0/1 ints right away. showFrame marks neighbours as 2, then
 * q as 3. It then adds one labelled row per matrix row and a bottom row of column numbers.
 */
package cl.telnovia.visuals;

import cl.telnovia.k2tree.Point;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

/**
 * Show the binary Matrix (0,1) in Frame using JFrame through GUI, the semantic of binary matrix can be used to represent
 * an Adjacency Matrix with Connectivity semantic (connected) or Collision semantic (collided).
 *
 */
@SuppressWarnings("serial")
public class AdjacencyMatrixFrameKNN  extends JLabel {
	private JFrame frame;
	private JPanel jpanel;
	private int nodes;
	private Point [][] matrix;
	private int[][] intMatrix;
	private ArrayList<Point> kvecinos;
	private Point q;

	public AdjacencyMatrixFrameKNN(int size, Point matrix[][], ArrayList<Point> kv, Point q) {
		this.nodes = size;
		this.matrix = matrix;
		this.kvecinos = kv;
		this.q = q;
		convert();
	}

	/**
	 * Reads matrix.length rows and columns, so the grid is treated as square; nodes must not
	 * exceed that length, or initUI goes out of bounds.
	 */
	private void convert() {
		intMatrix = new int[matrix.length][matrix.length];
		for (int i = 0; i < matrix.length; i++) {
			for (int j = 0; j < matrix.length; j++) {
				if(matrix[i][j] != null){
					intMatrix[i][j] = 1;
				}else{
					intMatrix[i][j] = 0;
				}
			}
		}
	}

	/**
	 * Rows here are labelled upward as i+1, so row 0 shows 1 at the top.
	 */
	private void rotuloIzquierdo(int i) {
		JLabel label = new JLabel();
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setOpaque(true);
		label.setText((i+1) + "");
		frame.add(label);
	}

	private void createBottomLabels() {
		for (int i = 0; i <= nodes; i++) {
			JLabel label = new JLabel();
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setOpaque(true);
			label.setText((i) + "");
			frame.add(label);
		}
	}

	public void showFrame() {
		frame = new JFrame("K2 TREE - ADJACENCY MATRIX - KNN");
		initUI();

		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setLayout(new GridLayout(nodes+1, nodes+1));
		frame.setSize(600, 600);
		frame.setResizable(false);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	private void chargeKNN() {
		for (Point kvecino : kvecinos) {
			// Point coordinates are 1-based: neighbour (2,5) marks intMatrix[1][4].
			intMatrix[kvecino.getX()-1][kvecino.getY()-1] = 2;
		}
	}

	/**
	 * q is marked only if both coordinates are at most nodes, so a query outside the shown grid
	 * leaves no mark. Because this runs after chargeKNN, q overwrites a neighbour in the same
	 * cell.
	 */
	private void chargePointQuery() {
		// Convertir las coordenadas del punto de Consulta a Puntos en la
		// matriz.
		if (q.getX() <= nodes && q.getY() <= nodes) {
			intMatrix[q.getX()-1][q.getY()-1] = 3;
		}
	}

	private void initUI() {
		chargeKNN();
		chargePointQuery();

		for (int i = 0; i < nodes; i++) {
			rotuloIzquierdo(i);
			for (int j = 0; j < nodes; j++) {
				JLabel label = new JLabel();
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setOpaque(true);
				// Values 2 and 3 come only from the marking steps; a neighbour cell still shows
				// the text 1 but is drawn in red.
				switch (intMatrix[i][j]) {
				case 0:
					label.setText("0");
					label.setBackground(Color.white);
					break;
				case 1:
					label.setText("1");
					label.setBackground(Color.GRAY);
					break;
				case 2:
					Border bordeSeleccionado = BorderFactory.createLineBorder(Color.BLUE,2);
					label.setBorder(bordeSeleccionado);
					label.setText("1"); //Show this voxel in K-NN query (pintar lo similar en un color).
					label.setBackground(Color.RED);
					break;
				case 3:
					Border border = BorderFactory.createLineBorder(Color.BLACK, 5);
					label.setBorder(border);

					label.setText("Q"); //Show QC (Point q, query point).
					label.setBackground(Color.GREEN);
					break;

				case -1:
					label.setBackground(Color.blue);
					break;

				default:
					break;
				}

				frame.add(label);
			}
		}
		createBottomLabels();
	}

}

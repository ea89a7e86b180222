/*
 * Draws a square grid of Points as a Swing window of 0/1 cells: a non-null entry shows a bold 1
 * and a null entry shows a 0, both on white with a thin black border. The constructor only stores
 * the size and the matrix. showFrame creates the frame, fills it through initUI, then sets the
 * layout and shows it. Cells are added row by row into a (nodes+1) by (nodes+1) grid: each row
 * starts with its label, and a final row holds the column numbers.
 */
package cl.telnovia.visuals;

import cl.telnovia.k2tree.Point;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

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

public class AdjacencyMatrixFrame {
	private JFrame frame;
	private JPanel jpanel;
	private int nodes;
	private Point [][] matrix;

	public AdjacencyMatrixFrame(int size, Point matrix[][]) {
		this.nodes = size;
		this.matrix = matrix;
	}

	/**
	 * Row labels count down: row i is labelled nodes-i, so for nodes 4 the rows read 4, 3, 2, 1
	 * from top to bottom.
	 */
	private void createTopLabels(int i) {
		JLabel label = new JLabel();
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setOpaque(true);
		label.setText( (nodes-i) + "");
		frame.add(label);
	}

	/**
	 * Adds nodes+1 labels, 0 through nodes, so the last grid row is full; the 0 sits in the column
	 * that holds the row labels.
	 */
	private void createBottomLabels() {
		for (int i = 0; i <= nodes; i++) {
			JLabel label = new JLabel();
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setOpaque(true);
			label.setText( (i) + "");
			frame.add(label);
		}
	}

	public void showFrame() {
		frame = new JFrame("K2 TREE - ADJACENCY MATRIX ");
		initUI();

		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setLayout(new GridLayout(nodes+1, nodes+1));
		frame.setSize(600, 600);
		frame.setResizable(false);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	private void initUI() {

		for (int i = 0; i < nodes; i++) {
			createTopLabels(i);

			for (int j = 0; j < nodes; j++) {
				JLabel label = new JLabel();
				Border border = BorderFactory.createLineBorder(Color.BLACK, 1);
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setOpaque(true);
				label.setBorder(border);
				int value = -1;
				if(matrix[i][j] != null){
					value = 1;
				}else{
					value =0; 
				}

				switch (value) {
				case 0:
					label.setText("0");
					label.setBackground(Color.white);
					break;

				case 1:
					Font newLabelFont = new Font(label.getFont().getName(), label.getFont().getStyle(), 18);
					Font boldFont=new Font(newLabelFont.getFontName(),  Font.BOLD , newLabelFont.getSize());
					label.setText("1");
					label.setFont(boldFont);
					label.setBackground(Color.white);
					break;

				case -1:
					label.setBackground(Color.blue);
					break;
				}

				frame.add(label);
			}
		}
		createBottomLabels();
	}

}

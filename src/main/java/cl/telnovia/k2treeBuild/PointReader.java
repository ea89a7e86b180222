/*
 * Reads a point file whose first line starts with the grid side and whose later lines each hold a
 * correlative, x, y and id. The file constructor opens the file twice: once in getMxCoordinate for
 * the side and once in capturePoints for the points. Both reads share the fr field, so each open
 * is closed before the next. Read failures end the JVM with different exit statuses, and the list
 * constructor only stores the given points, leaving the side at 0.
 */
package cl.telnovia.k2treeBuild;

import cl.telnovia.k2tree.Point;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Leer los puntos y la coordenada maxima desde un archivo.
 *
 */
public class PointReader {

    private FileReader fr;
    private int maxCoordinate;
    private final String FILE;
    private ArrayList<Point> points;
    
    public PointReader(String file) {
        FILE = file;
        maxCoordinate = getMxCoordinate();
        points = capturePoints();
    }
    
    public PointReader(ArrayList<Point> poi){
        points = poi;
        FILE = null;
    }

    public int getMaxCoordinate() {
        return maxCoordinate;
    }

    public ArrayList<Point> getPoints() {
        return points;
    }

    private int getMxCoordinate() {
        LineNumberReader lineReader = null;
        String str = null;
        int mxCoordinate = 0;
        lineReader = openFile(FILE);
        try {// OBTIENE LA PRIMERA LINEA DEL ARCHIVO TXT
            // If the first line cannot be read, the JVM ends with status 2.
            str = lineReader.readLine();
        } catch (IOException ex) {
            System.out.println("Can't Read First Line!. How is maxCoordinate?" + ex.getMessage());
            System.exit(2);
        }
        StringTokenizer st = new StringTokenizer(str);
        try {
            // Only the first token of the first line counts; a non-numeric one ends the JVM with
            // status 3.
            mxCoordinate = Integer.parseInt(st.nextToken());
        } catch (NumberFormatException e) {
            System.out.println("Cant Read a Number... How Many Points?");
            System.exit(3);
        }
        closeFile();
        return mxCoordinate;
    }
    
    private ArrayList<Point> capturePoints(){
        LineNumberReader lineReader = null;
        String str = null;
        ArrayList<Point> listOfPoints = new ArrayList();
        lineReader = openFile(FILE);
        try {// OBTIENE LA PRIMERA LINEA DEL ARCHIVO TXT
            str = lineReader.readLine();
        } catch (IOException ex) {
            System.out.println("Can't Read First Line!. How is maxCoordinate?" + ex.getMessage());
            System.exit(2);
        }
        StringTokenizer st = new StringTokenizer(str);
        // readLine has already consumed the first line, so the loop below starts at the second
        // line.
        st.nextToken();//Saltarse la primera linea.
        try { //OBTIENE EL RESTO DE TODOS LOS PUNTOS.
            while ((str = lineReader.readLine()) != null) {
                st = new StringTokenizer(str); 
                Point p1 = new Point();
                // Each line needs at least four integer tokens, in the order correlative, x, y,
                // id; extra tokens are ignored. A non-integer token throws NumberFormatException,
                // which is not caught here.
                p1.setCorrelative(Integer.parseInt(st.nextToken()));
                p1.setX(Integer.parseInt(st.nextToken()));
                p1.setY(Integer.parseInt(st.nextToken()));
                p1.setId(Integer.parseInt(st.nextToken()));
                listOfPoints.add(p1);
            }
        } catch (IOException ex) {
            System.out.println("Cant read the line....:" + ex.getMessage());
            System.exit(4);
        }
        closeFile();
        return listOfPoints;
    }

    private void closeFile() {
        // fr refers to the reader from the latest openFile call, so only that file is closed.
        if (fr != null) {
            try {
                fr.close();
            } catch (IOException ex) {
                System.out.println("Cant close the file..!:" + ex.getMessage());
            }

        } else {
            System.out.println("Nothing to close!. No File.");
        }
    }

    /**
     * A missing file ends the JVM with status 1.
     */
    private LineNumberReader openFile(String fileLocation) {
        LineNumberReader reader = null;
        try {
            fr = new FileReader(fileLocation);
            reader = new LineNumberReader(fr);
        } catch (FileNotFoundException e) {
            System.err.println("File not Found...: " + e.getMessage());
            System.exit(1);
        }
        return reader;
    }
    
}

package cl.telnovia.k2treeBuild;

import cl.telnovia.exceptions.CartesianArrayException;
import cl.telnovia.k2tree.K2Tree;
import cl.telnovia.k2tree.Point;

import java.util.ArrayList;

/***
 * Clase para generar la Matriz de Adyacencia.
 *
 */
public class GenerateAdjacencyMatrix {
    
    
    /**
     * Genera la matriz a partir de un archivo de nodos.
     * Este archivo debe ser de la misma forma en que lee BuildK2Tree.java
     * @param file
     */
    public Point[][] getAdjMatrix(String file) throws CartesianArrayException{
        // The file format is the same one PointReader reads for BuildK2Tree.
        PointReader lec = new PointReader(file);
        //Colocamos los puntos estaticos...
        ArrayList<Point> thePoints = lec.getPoints();
        int minX = 1;
        int minY = 1;
        int maxX = lec.getMaxCoordinate();
        AdjacencyMatrixPlane adjMatrix = new AdjacencyMatrixPlane(minX, minY, maxX, maxX);
        adjMatrix.setPoints(thePoints);//Colocamos los puntos estaticos.
        return adjMatrix.getMatrix();
    }
    
    /**
     * Genera la matriz descomprimiendo el k2tree.
     * @param k2 
     */
    public Point[][] getAdjMatrix(K2Tree k2) throws CartesianArrayException{
        // The whole grid is queried with 0-based bounds. ajustPoints then shifts the results into
        // the 1-based grid used below.
        ArrayList<Point> puntos = k2.range(0,
                k2.getNodes() - 1,
                0,
                k2.getNodes() - 1);
        
        ArrayList<Point> points = ajustPoints(puntos,k2.getNodes());

        int maxX = k2.getNodes();
        // The grid spans 1..nodes, matching the matrix built from a file.
        AdjacencyMatrixPlane adjMatrix = new AdjacencyMatrixPlane(1, 1, maxX, maxX);
        adjMatrix.setPoints(points);//Colocamos los puntos estaticos.
        return adjMatrix.getMatrix();
    }
    
    private ArrayList<Point> ajustPoints(ArrayList<Point> puntos, int nodes){
        ArrayList<Point> devolver = new ArrayList<Point>();
        for(int i = 0; i < puntos.size(); i++){
            Point aux = puntos.get(i);
            // Only x and y are carried over. The id of the source point is not copied.
            Point nuevo = new Point(aux.getX()+1,aux.getY()+1);
            devolver.add(nuevo);
        }
        return devolver;
    }
    
}

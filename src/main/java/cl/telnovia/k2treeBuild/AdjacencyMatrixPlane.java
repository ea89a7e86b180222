package cl.telnovia.k2treeBuild;

import cl.telnovia.exceptions.CartesianArrayException;
import cl.telnovia.k2tree.Point;

import java.util.ArrayList;

/**
 * Esta clase genera una matriz que puede comenzar en Negativo
 * y terminar en cualquier parte.
 * De esta manera puedo generar cualquier grafo que puedo ir agregando.
 */
public class AdjacencyMatrixPlane {
   
    /**
     * Cell [x-minX][y-minY] holds the point at Cartesian (x,y), or null if the cell is empty.
     */
    private final Point [][] matrix;
    private final int minX;//Valor minimo X en el Plano Cartesiano
    private final int minY; //Valor minimo Y en el Plano Cartesiano
    private final int sizeX; //Valor correspondiente al tamano en X.
    private final int sizeY; //Tamano total es Abs(minX)+maxX+1 (Incluyendo el cero)
    
    //Indicare la Matriz entera.
    public AdjacencyMatrixPlane(int minX, int minY, int maxX, int maxY){
        this.minX = minX;
        this.minY = minY;
        // Both ends are included: minX=-2 and maxX=3 give 6 columns.
        this.sizeX = maxX-minX+1;
        this.sizeY = maxY-minY+1;
        matrix = new Point[sizeX][sizeY];
    }
    
    //Para inicializar, cuando la matriz ya esta generada.
    public AdjacencyMatrixPlane(Point[][] mat, int min, int max){
        // The sizes come from min and max, not from mat. mat must therefore be at least
        // (max-min+1) square, or indexing fails past the bounds check.
        this.minX = min;
        this.minY = min;
        this.sizeX = max-minX+1;
        this.sizeY = max-minY+1;
        matrix = mat;
    }
    
    /**
     * Configurar la matriz poniendo los puntos. En las coordenadas cartesianas
     * respectivas. Si hay una fuera se arroja una excepcion.
     * @param thePoints
     * @throws CartesianArrayException 
     */
    public void setPoints(ArrayList<Point> thePoints) 
            throws CartesianArrayException{
        for(Point next : thePoints){
            setPoint(next);
        }
    }
    
     /**
     * Configurar la matriz poniendo el punto. En las coordenadas cartesianas
     * respectivas. Si esta fuera se arroja una excepcion.
     * @param next
     * @throws CartesianArrayException 
     */
    public void setPoint(Point next) 
            throws CartesianArrayException{
        int x = next.getX()-minX;
        int y = next.getY()-minY;
        // The range check makes bad coordinates raise CartesianArrayException rather than an array
        // index error.
        if((x<0 || x>=sizeX) || (y<0 || y>=sizeY)){
          throw new CartesianArrayException("Point outside the grid...");   
        }
        // A later point on the same cell replaces the earlier one.
        matrix[x][y] = next;        
    }
    
    /**
     * Get the Two Dimensional Matrix
     * @return
     */
    public Point[][] getMatrix(){
        return matrix;
    }
    
    /**
     * Recibe las coordenadas en el Plano Cartesiano donde la matriz puede tener
     * puntos negativos y positivos. Luego devuelve el valor que se encuentra alli.
     * Si no hay nada ello devuelve null. Pero si es fuera de la matriz.
     * debe de generar una Exception.
     * @return
     */
    public Point getPoint(int xCart, int yCart) throws
            CartesianArrayException{
        int x = xCart-minX;
        int y = yCart-minY;
        if((x<0 || x>=sizeX) || (y<0 || y>=sizeY)){
          throw new CartesianArrayException("You can not get a point outside the grid");   
        }
        return matrix[x][y];
    }
    
    public void printMatrix() throws CartesianArrayException{
        // Loops over 1..size, so this only covers the grid when minX and minY are 1. Otherwise
        // getPoint throws.
        for (int i = 1; i < sizeX+1; i++) {
            for (int j = 1; j < sizeY+1; j++) {
                System.out.print(getPoint(i,j)+" ");
            }
            System.out.println();
        }
    }

    /**
     * Only the X size is returned. Callers treat the matrix as square.
     */
    public int getMaxSize(){
        return this.sizeX;
    }
    
}

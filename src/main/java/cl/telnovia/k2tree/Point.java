/*
 * Mutable plane point carrying coordinates, an id and a correlative. Fields a constructor leaves
 * unset stay at zero, and toString prints the id and coordinates but not the correlative.
 */
package cl.telnovia.k2tree;

/**
 * Punto del plano: coordenadas x, y, su id y su correlativo en el archivo.
 */
public class Point {

    private int correlative;
    private int x;
    private int y;
    private int id;

    public Point() {
    }

    /**
     * Leaves id at 0, so a query point such as (3,2) prints as id=0.
     */
    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Arguments go id first, then x and y.
     */
    public Point(int id, int x, int y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getId() {
        return id;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCorrelative(int correlative) {
        this.correlative = correlative;
    }

    @Override
    public String toString() {
        return "Point{" + "id=" + id + ", x=" + x + ", y=" + y + '}';
    }

}

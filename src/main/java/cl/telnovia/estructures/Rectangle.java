package cl.telnovia.estructures;

import cl.telnovia.k2tree.Point;

/**
 * Rectángulo del plano dado por sus esquinas S (mínima) y T (máxima).
 */
public class Rectangle {

    private Point S, T;

    public Rectangle(Point S, Point T) {
        this.S = S;
        this.T = T;
    }

    public Point getS() {
        return S;
    }

    public Point getT() {
        return T;
    }

    /**
     * Indica si el punto está dentro del rectángulo, borde incluido.
     *
     * @param p
     * @return boolean
     */
    public boolean Contains(Point p) {
        return S.getX() <= p.getX() && p.getX() <= T.getX()
                && S.getY() <= p.getY() && p.getY() <= T.getY();
    }

}

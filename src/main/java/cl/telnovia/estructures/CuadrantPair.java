/*
 * Pairs two Rectangle references and hands them back unchanged through getR and getS.
 */
package cl.telnovia.estructures;

public class CuadrantPair {

    private Rectangle R, S;

    public CuadrantPair(Rectangle R, Rectangle S) {
        this.R = R;
        this.S = S;
    }

    public Rectangle getR() {
        return R;
    }

    public Rectangle getS() {
        return S;
    }

}

package cl.telnovia.k2tree;

import cl.telnovia.bitArray.BitArray;
import cl.telnovia.bitArray.BitArrayRS;
import cl.telnovia.estructures.KCPQPoints;

import java.util.ArrayList;

/**
 * k2-tree over a nodes x nodes matrix. tl holds the node bits, and the children of the node whose
 * bit is at pos occupy K*K slots starting at rank1(pos)*K*K.
 */
public class K2Tree {

    private BitArrayRS tl;
    private BitArrayRS l;
    private int nodes;
    private int K;
    private final int ALTURA;
    private ArrayList< Point > pointsIds;

    public K2Tree( BitArrayRS tl, int nodes, int k, ArrayList IdsPuntos, BitArrayRS l ) {
        this.tl = tl;
        this.l = l;
        this.nodes = nodes;
        this.K = k;
        // Number of K-way splits from the whole matrix down to a single cell: nodes = 16 and K = 2
        // give ceil(log 16 / log 2) = 4.
        this.ALTURA = (int) Math.ceil(Math.log(nodes) / Math.log(K));
        this.pointsIds = IdsPuntos;
    }

    /**
     * Builds tl from a string of '0' and '1' characters, one bit per character. l and pointsIds
     * stay null with this constructor.
     */
    public K2Tree( String tls, int nodes, int k ) {
        BitArray bits = new BitArray(tls.length());
        for (int i = 0; i < tls.length(); i++) {
            bits.setBit(i, tls.charAt(i) == '1');
        }

        BitArrayRS tlRS = new BitArrayRS(bits);

        // Runs only when assertions are enabled.
        assert bits.toString().equals(tls);

        this.tl = tlRS;
        this.nodes = nodes;
        this.K = k;
        this.ALTURA = (int) Math.ceil(Math.log(nodes) / Math.log(K));

    }

    public ArrayList getPointsIds() {
        return pointsIds;
    }
    
    public BitArrayRS getBitArrayRS() {
        return tl;
    }

    public int getNodes() {
        return nodes;
    }

    public int getHeight() {
        return ALTURA;
    }

    public int getK() {
        return K;
    }
    
    public BitArrayRS getL() {
        return l;
    }
    
    /**
     * Entrega si el punto (i,j) está presente y si hay camino a el,
     * desde la raiz, por 1s.
     *
     * @param i
     * @param j
     * @return boolean si se encuentra el Punto p(x,y)
     */
    public boolean checkLink( int i, int j ) {
        // pos -1 marks the root, which has no bit of its own; hijo maps it to offset 0.
        return checkLink(i, j, -1, nodes);
    }

    /**
     * Entrega si el punto (i,j) está presente y si hay camino a el,
     * desde la raiz, por 1s.
     *
     * @param i
     * @param j
     * @param pos
     * @param x1
     * @param x2
     * @param y1
     * @param y2
     * @return boolean si se encuentra el Punto i,j
     */
    private boolean checkLink( int i, int j, long pos, int x1, int x2, int y1, int y2 ) {
        // Absolute bounds narrow to the child containing (i,j). Children are scanned in increasing
        // order, so the first one whose upper edge passes i and j is the right one.
        if (x1 == x2) {
            return access(pos);
        } else {
            int ancho = (x2 - x1 + 1) / (K);
            for (int x = 0; x < K; x++) {
                if (i < x1 + ancho * (x + 1)) {
                    for (int y = 0; y < K; y++) {
                        if (j < y1 + ancho * (y + 1)) {
                            long h = hijo(pos, x, y);
                            if (access(h)) {
                                return checkLink(i, j, h, x1 + ancho * x, x1 + ancho * (x + 1) - 1, y1 + ancho * y, y1 + ancho * (y + 1) - 1);
                            } else {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Entrega si el punto (i,j) está presente y si hay camino a el,
     * desde la raiz, por 1s.
     *
     * @param i
     * @param j
     * @param pos
     * @param ancho
     * @return boolean si se encuentra el punto
     */
    private boolean checkLink( int i, int j, long pos, int ancho ) {
        // i and j are relative to the current submatrix of side ancho, and each level splits them
        // into a child index and a remainder. With K=2, ancho=8 and (5,2): child (1,0), then (1,2)
        // inside side 4.
        if (ancho == 1) {
            return access(pos);
        } else {
            int anchoHijo = ancho / K;
            long h = hijo(pos, i / anchoHijo, j / anchoHijo);
            if (access(h)) {
                return checkLink(i % anchoHijo, j % anchoHijo, h, anchoHijo);
            } else {
                return false;
            }
        }
    }

    /**
     * Entrega una lista de puntos al especificar una región.
     *
     * @param qx1
     * @param qx2
     * @param qy1
     * @param qy2
     * @return ArrayList de puntos presentes en la matriz del K2Tree que se
     * encuentran en la región señalada.
     */
    public ArrayList<Point> range( int qx1, int qx2, int qy1, int qy2 ) {
        ArrayList< Point> result = new ArrayList<>();
        range(qx1, qx2, qy1, qy2, -1, 0, 0, nodes, result);
        return result;
    }

    /**
     * Entrega una lista de puntos al especificar una región.
     *
     * @param qx1
     * @param qx2
     * @param qy1
     * @param qy2
     * @param pos
     * @param x
     * @param y
     * @param ancho
     * @param result
     */
    private void range( int qx1, int qx2, int qy1, int qy2, long pos, int x, int y, int ancho, ArrayList< Point> result ) {
        // Query bounds are relative to the current submatrix, while x and y carry its absolute
        // origin. A side-1 cell is reached only through 1 bits, so it is a stored point.
        if (ancho == 1) {
            result.add(new Point(x, y));
        } else {
            int anchoHijo = ancho / K;
            // Only children that overlap the query are visited. The first and last get clipped
            // bounds, and the inner ones get 0..anchoHijo-1. With side 8, K=2 and qx 3..5: child 0
            // gets 3..3 and child 1 gets 0..1.
            for (int i = qx1 / anchoHijo; i <= qx2 / anchoHijo; i++) {
                int x1 = (i == qx1 / anchoHijo) ? qx1 % anchoHijo : 0;
                int x2 = (i == qx2 / anchoHijo) ? qx2 % anchoHijo : anchoHijo - 1;
                for (int j = qy1 / anchoHijo; j <= qy2 / anchoHijo; j++) {
                    int y1 = (j == qy1 / anchoHijo) ? qy1 % anchoHijo : 0;
                    int y2 = (j == qy2 / anchoHijo) ? qy2 % anchoHijo : anchoHijo - 1;
                    long h = hijo(pos, i, j);
                    if (access(h)) {
                        range(x1, x2, y1, y2, h, x + anchoHijo * i, y + anchoHijo * j, anchoHijo, result);
                    }
                }
            }
        }
    }

    /**
     * Entrega la posición en el bitmap del hijo (x,y) de un nodo.
     *
     * @param pos
     * @param x
     * @param y
     * @return posición del hijo
     */
    private long hijo( long pos, int x, int y ) {
        // With K=2 the root's children sit at 0..3. When rank1(pos) is 2, the children sit at
        // 8..11.
        long ph = (pos == -1) ? 0 : tl.rank1(pos) * K * K;
        // Row-major order inside the K*K block: x picks the row and y the column.
        long posHijo = (x * K + y);
        return ph + posHijo;
    }

    /**
     *
     * @param pos
     * @return boolean
     */
    private boolean access( long pos ) {
        return tl.access(pos);
    }

    /**
     * Entrega una lista de k vecinos más cercanos.
     *
     * @param numberCandidates número de vecinos a buscar
     * @param q punto consulta del cual se buscan los vecinos.
     * @return ArrayList Point de k vecinos más cercanos.
     */
    public ArrayList< Point> findKNN( int numberCandidates, Point q ) {
        // A new searcher is created for each call.
        KNN fknn = new KNN(this);
        return fknn.findkNNQ(numberCandidates, q);
    }

     /**
     * Entrega una lista de k pares de puntos más cercanos.
     *
     * @param candidateQuantity
     * Cantidad de candidatos a inspeccionar
     * @param k2t
     * Otra t matriz compactada de puntos kTree
     * @return ArrayList de los k pares de puntos más cercanos.
     */
    public ArrayList<KCPQPoints> findKCPQ( int candidateQuantity, K2Tree k2t ) {
        // This tree takes the R role and k2t takes the S role.
        KCPQ fkcpq = new KCPQ(this, k2t);
        return fkcpq.findKCPQ(candidateQuantity);
    }
}

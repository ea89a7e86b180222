package cl.telnovia.k2tree;

import cl.telnovia.comparators.ElementQueueKCPQComparator;
import cl.telnovia.comparators.EntryObjKCPQComparator;
import cl.telnovia.estructures.ElementQueue;
import cl.telnovia.estructures.ElementQueueKCPQ;
import cl.telnovia.estructures.EntryObjKCPQ;
import cl.telnovia.estructures.KCPQPoints;
import cl.telnovia.estructures.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Best-first search for the k closest pairs between two k2-trees. Node pairs come out of pQueue by
 * increasing minimum distance. Cand keeps at most candidateQuantity results, and its head is read
 * as the worst kept distance.
 */
public class KCPQ {

    private final int NODES;
    private final K2Tree R;
    private final K2Tree S;

    /**
     *
     * @param R
     * @param S
     */
    public KCPQ(K2Tree R, K2Tree S) {
        this.R = R;
        this.S = S;
        // Both trees are placed in R's plane, so the plane size comes from R alone.
        this.NODES = R.getNodes();
    }

    /**
     * Encuentra los pares más cercanos dada una cantidad de candidatos.
     *
     * @param candidateQuantity Numero de attes candidatos a buscar
     * @return Una lista con los k pares de puntos más cercanos.
     */
    public ArrayList<KCPQPoints> findKCPQ(int candidateQuantity) {
        ElementQueueKCPQ tmp = null;
        // dist keeps its last value while Cand is empty. The stop test also requires Cand to be
        // full, so -1 is never decisive.
        float dist = -1;
        
        //sobreescritura de comparator para que la cola de prioridad de mantenga siempre ordenada con lo de menor distancia
        PriorityQueue<ElementQueueKCPQ> pQueue = new PriorityQueue<>(new ElementQueueKCPQComparator());
                //sobreescritura de comparator para que la cola de prioridad de los puntos candidatos se mantenga ordenada por lo de mayor distancia. 
        PriorityQueue<EntryObjKCPQ> Cand = new PriorityQueue<>(new EntryObjKCPQComparator());

        // Coordinates here are 1-based and inclusive, and R spans 1..NODES on both axes.
        Rectangle quadR = new Rectangle(new Point(1, 1), new Point(NODES, NODES));
        // S se ubica en el sistema de coordenadas de R, que se invierte según su tamaño
        Rectangle quadS = new Rectangle(new Point(1, NODES - S.getNodes() + 1), new Point(S.getNodes(), NODES));

        float distance = minMinDist(quadR, quadS);

        // Both roots start at position 0 and level 1; a level above the tree height counts as a
        // leaf.
        ElementQueue R1 = new ElementQueue(0, quadR, -1, 1);
        ElementQueue S1 = new ElementQueue(0, quadS, -1, 1);

        ElementQueueKCPQ e = new ElementQueueKCPQ(R1, S1, distance);
        
        pQueue.add(e);
        while (!pQueue.isEmpty()) {
            tmp = pQueue.remove();
            EntryObjKCPQ obj = Cand.peek();
            if (obj != null) {
                dist = obj.getMinDist();
            }

            // Pairs leave pQueue in increasing distance. Once Cand is full and the next pair is no
            // closer than the worst kept one, no later pair can improve Cand.
            if (Cand.size() == candidateQuantity && tmp.getDistance() >= dist) { // Cp complete and Dnext >= Dmax
                return toArrayList(Cand);// return Cp
            } else if (isLeaf(tmp.getSetOfPointsR(), R.getHeight()) && isLeaf(tmp.getSetOfPointsS(), S.getHeight())) { // Leaf Nodes

                // For leaves, the rectangle's first corner is taken as the point.
                EntryObjKCPQ e2 = new EntryObjKCPQ(tmp.getSetOfPointsR().getCuadrant().getS(), tmp.getSetOfPointsS().getCuadrant().getS(), tmp.getDistance());

                if (Cand.size() < candidateQuantity) { // |Cp| < attes
                    Cand.add(e2); // insert(node pair, Cp)
                } else if (tmp.getDistance() < Cand.peek().getMinDist()) { // Dnext < Dmax
                    Cand.remove(); // pop CP
                    Cand.add(e2); // insert(node pair, Cp)
                }
            } else if (hasChildren(tmp.getSetOfPointsR(), R.getHeight()) || hasChildren(tmp.getSetOfPointsS(), S.getHeight())) {
                evaluateCandidates(tmp, pQueue, Cand, candidateQuantity);
            }

        }
        return toArrayList(Cand);
    }

    /**
     * Genera los hijos de cada uno de los nodos, calcula su MINMINDIST y los
     * evalua para saber si son candidatos a ser analizados.
     *
     * @param candidatos par de nodos a analizar
     * @param pQueue cola con prioridad
     * @param Cand cola de candidatos
     * @param candidateQuantity cantidad de candidatos solicitada
     */
    private void evaluateCandidates(ElementQueueKCPQ candidatos, PriorityQueue<ElementQueueKCPQ> pQueue, PriorityQueue<EntryObjKCPQ> Cand, int candidateQuantity) {

        // Una hoja no tiene hijos: se empareja ella misma con los hijos del otro nodo.
        ArrayList<ElementQueue> hijosDeR = hasChildren(candidatos.getSetOfPointsR(), R.getHeight()) ? getChilds(candidatos.getSetOfPointsR(), R) : new ArrayList<>(List.of(candidatos.getSetOfPointsR()));
        ArrayList<ElementQueue> hijosDeS = hasChildren(candidatos.getSetOfPointsS(), S.getHeight()) ? getChilds(candidatos.getSetOfPointsS(), S) : new ArrayList<>(List.of(candidatos.getSetOfPointsS()));

        hijosDeR.stream().forEach((cuadranteR) -> {
            hijosDeS.stream().forEach((cuadranteS) -> {
                float minmindist = minMinDist(cuadranteR.getCuadrant(), cuadranteS.getCuadrant());
                // Pruning before queuing keeps pQueue free of pairs that cannot beat the current
                // worst candidate.
                if(isCandidate(minmindist, pQueue, Cand, candidateQuantity))
                    pQueue.add(new ElementQueueKCPQ(cuadranteR, cuadranteS, minmindist));
            });
        });

    }

    /**
     * Obtiene los hijos de un nodo, y los devuelve como objetos ElementQueue
     * con su cuadrante.
     *
     * @param tmp Nodo padre en cuestión
     * @param k2t Árbol ktree del que se desea obtener los hijos
     * @return Una lista con los hijos presentes del nodo en la partición
     * indicada del ktree.
     */
    private ArrayList<ElementQueue> getChilds(ElementQueue tmp, K2Tree k2t) {

        ArrayList<ElementQueue> pQueue = new ArrayList<>();
        int accumX = 0;
        int accumY = 0;
        long posHijo = tmp.getPos();
        
        boolean flag = false;
        
        Point S = tmp.getCuadrant().getS();
        Point T = tmp.getCuadrant().getT();
        
        // Child side minus one in the inclusive scheme.
        int secuence = getSecuence(tmp, k2t.getK());

        // At the last internal level, children are single cells that carry point ids from
        // pointsIds, located through the leaf bitmap l.
        if (tmp.getLevel() == k2t.getHeight() ) {
            accumX = S.getX();
            accumY = T.getY();
            flag = true;
        } else {
            accumX = S.getX();
            // Children are laid out from the top row down. y starts at the lower edge of the top
            // row, matching the flip undone in traductionToAdjacencyMatrix.
            accumY = T.getY() - secuence;
        }
        Rectangle temp;

        for (int i = 1; i <= (k2t.getK() * k2t.getK()); i++) {

            // After K children a row is complete, so y moves down one child height and x returns
            // to the left edge. For a 1..8 square with K=2, the first row is y 5..8 and the second
            // is y 1..4.
            if (accumX > T.getX()) {
                accumY = accumY - secuence - 1;
                accumX = S.getX();
            }
            if( flag ) {
                // Shifts posHijo by tl.length() - l.length() to index into l.
                long calculatePosition = posHijo - (k2t.getBitArrayRS().length() - k2t.getL().length());
                    
                int position = (int) k2t.getL().rank1(calculatePosition)-1;
                // With no 1 up to that position the rank is 0, and clamping avoids a negative
                // index.
                if( position == -1 ) position = 0;
                ArrayList pointsIds = k2t.getPointsIds();
                
                System.out.println("LA ID DEL PUNTO ES: "+pointsIds.get(position));
                temp = new Rectangle(new Point((int)pointsIds.get(position), accumX, accumY),
                                                new Point((int)pointsIds.get(position) , accumX + secuence, accumY + secuence));
            } else {
                temp = new Rectangle(new Point(accumX, accumY),new Point(accumX + secuence, accumY + secuence));
            }

            // El padre debe tener 1 UNO en el Bitmap, de lo contrario no poseerá hijos.
            if (k2t.getBitArrayRS().access(posHijo )) {
                // Only children with a 1 bit are returned, and each one's pos is where its own
                // children begin.
                pQueue.add(new ElementQueue(getSonPosition(posHijo, k2t), temp, 0, tmp.getLevel() + 1));
            }
            accumX = accumX + secuence + 1;
            posHijo++;
        }
        return pQueue;
    }

    /**
     * Entrega la posición del hijo de la matriz compactada de puntos.
     * 
     * @param pos Ruta de puntos hacia el hijo 
     * @param tl Árbol ktree con los puntos indicados en la matriz.
     * @return posición
     */
    private long getSonPosition(long pos, K2Tree tl) {
        // Start of the children block for the bit at pos: with K=2 and rank1 = 3 this gives 12.
        return tl.getBitArrayRS().rank1(pos) * (tl.getK() * tl.getK());
    }

    /**
     * 
     * Evalua si el nodo debe ser agregado o no a la convertido en candidatos.
     * 
     * @param minminDist Distancia minima de un nodo
     * @param pQueue cola con prioridad
     * @param Cand cola de candidatos
     * @param k candidatos requeridos
     * @return Si el nodo pasa a formar parte de los candidatos o no.
     */
    private boolean isCandidate(float minminDist, PriorityQueue<ElementQueueKCPQ> pQueue, PriorityQueue<EntryObjKCPQ> Cand, int k) {
        EntryObjKCPQ objs = Cand.peek();
        float dist = 0;
        if (objs != null) {
            dist = objs.getMinDist();
        }
        // While Cand is not full every pair passes; after that a pair must be strictly closer than
        // the worst kept one. With k <= 0 nothing passes.
        return Cand.size() < k || minminDist < dist;
    }

    /**
     * Indica si el nodo aún tiene hijos, es decir, si no es hoja.
     * @param tmp nodo a evaluar
     * @param altura altura del ktree
     */
    private boolean hasChildren(ElementQueue tmp, int altura) {
        return !(isLeaf(tmp, altura));
    }

    /**
     * Indica si el nodo se encuentra bajo la altura del ktree, es decir, si es hoja.
     * @param tmp nodo a evaluar
     * @param altura altura del ktree
     */
    private boolean isLeaf(ElementQueue tmp, int altura) { return tmp.getLevel() > altura; }

    /**
     * Entrega el largo de la secuencia de los cuadrantes hijos del nodo.
     * @param tmp nodo con su cuadrante
     * @param K particiones del ktree
     * @return Secuence length
     */
    private int getSecuence(ElementQueue tmp, int K) {
        // Side 8 with K=2 gives 7 / 2 = 3, so children span 4 cells. Side 2 gives 0, which means
        // single cells.
        return ((tmp.getCuadrant().getT().getY() - tmp.getCuadrant().getS().getY()) / K);
    }

    /**
     * Entrega la mínima distancia entre dos rectangle de dos matrices.
     * 
     * @param R1
     * @param S1
     * @return La mínima distancia entre dos puntos que hipoteticamente podrían existir dentro
     * de los cuadrantes o bien exactamente como forma de distancia.
     * @see y
     */
    private float minMinDist(Rectangle R1, Rectangle S1) {
        float y1, y2;
        y1 = y(R1.getS().getX(), R1.getT().getX(), S1.getS().getX(), S1.getT().getX());
        y2 = y(R1.getS().getY(), R1.getT().getY(), S1.getS().getY(), S1.getT().getY());
        // Euclidean gap between axis-aligned rectangles, 0 when they overlap. Gaps of 3 and 4 give
        // 5.
        return (float) Math.sqrt((y1 * y1) + (y2 * y2));
    }

    /**
     * Entrega la mínima distancia entre los intervalos de R y S en un eje.
     * @param si origen del intervalo de R
     * @param ti destino del intervalo de R
     * @param pi origen del intervalo de S
     * @param qi destino del intervalo de S
     * @return La mínima distancia entre ambos intervalos.
     */
    private float y(float si, float ti, float pi, float qi) {
        // The intervals are closed, so touching or overlapping intervals give 0. [1,4] and [7,9]
        // give 3.
        if (qi < si) {
            return Math.abs(si - qi);
        } else if (pi > ti) {
            return Math.abs(pi - ti);
        } else {
            return 0;
        }
    }
    
    /**
     * @see PriorityQueue 
     * 
     * @param list
     * @return arrayList de puntos KCPQ
     */
    private ArrayList< KCPQPoints> toArrayList( PriorityQueue< EntryObjKCPQ> list) {
        // Copying keeps the queue's heap order, which is not sorted by distance.
        ArrayList<EntryObjKCPQ> puntosObtenidos = new ArrayList<>(list);
        ArrayList<KCPQPoints> data = new ArrayList<>();
        for (int i = 0; i < puntosObtenidos.size(); i++) {
            EntryObjKCPQ aux = puntosObtenidos.get(i);
            // Both points map with R's size because S was placed in R's plane.
            data.add(new KCPQPoints(traductionToAdjacencyMatrix(aux.getR(), R), traductionToAdjacencyMatrix(aux.getS(), R)));
        }
        return data;
    }

    /**
     * Turns plane coordinates back to matrix indices: the row comes from flipping y against nodes,
     * and the column is x. With nodes = 8, x=3 and y=8 become row 1 and column 3.
     */
    private Point traductionToAdjacencyMatrix(Point p, K2Tree t) { return new Point(p.getId(), Math.abs(p.getY() - t.getNodes()) + 1, p.getX()); }
}

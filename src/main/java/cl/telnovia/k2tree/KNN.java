/*
 * Answers k-nearest-neighbour queries on a built K2Tree by best-first search. findkNNQ maps the
 * query into the tree's frame, pops quadrants from a priority queue, expands internal ones through
 * evaluateCandidates and keeps leaf cells in Cand, a queue bounded to k entries. Children are
 * located in TL, which holds T followed by L, and a leaf cell's point id comes from a rank over L
 * into pointsIds. Distances are squared Euclidean values from minDist, and the results are mapped
 * back to the caller's frame.
 */
package cl.telnovia.k2tree;

import cl.telnovia.bitArray.BitArrayRS;
import cl.telnovia.comparators.ElementQueueComparator;
import cl.telnovia.comparators.EntryObjComparator;
import cl.telnovia.estructures.ElementQueue;
import cl.telnovia.estructures.EntryObj;
import cl.telnovia.estructures.Rectangle;

import java.util.ArrayList;
import java.util.PriorityQueue;

public class KNN{
    private final int K;
    private final BitArrayRS TL;
    private final BitArrayRS L;
    private final int ALTURA;
    private final ArrayList pointsIds;
    private final int CANTIDADHIJOS;
    private final K2Tree K2TREE;
    
    public KNN(K2Tree k2){
      K2TREE = k2;
      TL = k2.getBitArrayRS();
      K = k2.getK();
      ALTURA = k2.getHeight();
      pointsIds = k2.getPointsIds();
      CANTIDADHIJOS = K*K;
      L = k2.getL();
    }
    
    /**
     * The search stops early once Cand holds k entries and the popped quadrant is no closer than
     * Cand's head. With k equal to 0 this happens on the first pop, because dist is still -1, so
     * the result is empty.
     */
    public ArrayList<Point> findkNNQ(int k, Point q){
        // Maps (x, y) to (y, nodes-x+1), the inverse of traductionToAdjacencyMatrix; with 8 nodes,
        // (2,5) becomes (5,7).
        q = traductionPointQ(q);
        ElementQueue tmp = null;
        int dist = -1;
        PriorityQueue<ElementQueue> pQueue = new PriorityQueue<ElementQueue>(new ElementQueueComparator());
        PriorityQueue<EntryObj> Cand = new PriorityQueue<EntryObj>(new EntryObjComparator()); 
        Rectangle quad = new Rectangle(new Point(1,1),
                new Point(K2TREE.getNodes(),K2TREE.getNodes()));
        // The root covers the whole grid at level 1, and the bits of its children start at TL
        // position 0.
        ElementQueue e = new ElementQueue(0L, quad, minDist(q,quad),1);
        pQueue.add(e);
        while(pQueue.size() != 0){
            tmp = pQueue.remove();
            EntryObj obj = Cand.peek(); //Me devuelve el más grande si esta sin remover.
            if(obj != null) dist = obj.getMinDist();
            if(Cand.size() == k && tmp.getDistance() >= dist)
                return toArrayList(Cand);
            // A leaf's upper corner carries the point id set in evaluateCandidates. It replaces
            // Cand's head only when strictly closer, so on a tie the earlier entry stays.
            if(isLeaf(tmp)){
                EntryObj e2 = new EntryObj(tmp.getCuadrant().getT(),tmp.getDistance());
                if(Cand.size() < k)  Cand.add(e2);
                else {
                    if(tmp.getDistance() < Cand.peek().getMinDist()){
                       Cand.remove();
                       Cand.add(e2);
                    }
                }
            }    
            else if(hasChildren(tmp)){
                evaluateCandidates(tmp, pQueue, Cand, k, q);
            
            }
        }
        // This return is reached when the queue empties before the early exit, for example when
        // the tree holds fewer than k points.
        return toArrayList(Cand);
    }
    
    private void evaluateCandidates(ElementQueue tmp, PriorityQueue<ElementQueue> pQueue, 
                    PriorityQueue<EntryObj> Cand, int k, Point q){
     
        int accumX = 0, accumY = 0;
        boolean flag = false;
        long posHijo = tmp.getPos();
        Point S = tmp.getCuadrant().getS();
        Point T = tmp.getCuadrant().getT();
        int secuence = getSecuence(tmp);
        // At the last internal level secuence is 0, so the children are single cells. The scan
        // starts at row T.y, and the leaf rectangles receive point ids.
        if(tmp.getLevel() == K2TREE.getHeight()){
            accumX = S.getX();
            accumY = T.getY();
            flag = true;
        }
        else{
            accumX = S.getX();
            accumY = T.getY() - secuence;
        }
        
        // Children are visited row by row from the top row down and left to right, matching their
        // bit order in TL. For the root (1,1)-(8,8) with K=2 they are (1,5)-(4,8), (5,5)-(8,8),
        // (1,1)-(4,4) and (5,1)-(8,4).
        for(int i=1; i<=CANTIDADHIJOS; i++){
            if( accumX > T.getX()){
              accumY = accumY - secuence - 1;
              accumX = S.getX();
            }
            Rectangle temp;
            if(flag){
                // Subtracting the length of T turns the TL index into an index in L, because getTL
                // places L after T.
                long calculatePosition = posHijo-(TL.length()-L.length());
                // The count L.rank1 gives at this bit, less one, indexes pointsIds, which
                // BuildTreeTL filled in the same order as L's one bits. A result of -1 is lifted
                // to 0.
                int position = (int)L.rank1(calculatePosition)-1;                
                if(position == -1) position = 0;
                temp = new Rectangle(new Point((Integer) pointsIds.get(position),accumX,accumY),
                        new Point((Integer) pointsIds.get(position),accumX + secuence, accumY + secuence));
            }   
            else{
                temp = new Rectangle(new Point(accumX, accumY), 
                                new Point(accumX + secuence, accumY + secuence));
            }
 
            // Only set bits mark non-empty children, and isCandidate then drops any child that
            // cannot beat Cand's head once Cand is full.
            if(TL.access(posHijo)){
              if(isCandidate(temp, Cand, k, q))   pQueue.add(getCandidate(temp, posHijo, q, tmp.getLevel()+1));
            }                      
            accumX = accumX +secuence +1;
            ++posHijo ;
        }
    }
    
    private ElementQueue getCandidate(Rectangle tmp, long posHijo, Point q, int level){
        int minD = minDist(q,tmp);
        // A node's children start in TL at rank1 of the node's own bit times K squared.
        return new ElementQueue(TL.rank1(posHijo)*CANTIDADHIJOS, tmp, minD, level);
    }
    
    private boolean isCandidate(Rectangle e,PriorityQueue<EntryObj> Cand, int k, Point q){
       int minD = minDist(q,e);
       EntryObj objs = Cand.peek();
       int dist = 0;
       if(objs != null) dist = Cand.peek().getMinDist();
       // While Cand is empty, dist stays 0, so the check passes only through size < k.
       return (Cand.size() < k ||  (minD < dist));
    }

    private boolean hasChildren(ElementQueue tmp){
        return !(isLeaf(tmp));
    }

    private boolean isLeaf(ElementQueue tmp){
        return ( (tmp.getLevel() > ALTURA));
    }
    
    /**
     * For the root (1,1)-(8,8) with K=2 this gives (8-1)/2 = 3, so each child spans 3+1 = 4 cells
     * per side.
     */
    private int getSecuence(ElementQueue tmp){
        return (tmp.getCuadrant().getT().getY() - tmp.getCuadrant().getS().getY())/K;
    }
    
    /**
     * Clamps each coordinate of p into R's range and returns the squared distance to that cell.
     * For example, p=(5,7) and R=(1,1)-(4,4) clamp to (4,4), giving 1+9=10.
     */
    private int minDist(Point p, Rectangle R){
       int R1 = 0, R2 = 0;
       if(R.Contains(p)) return 0;
       if(p.getX() < R.getS().getX()) R1 = R.getS().getX();
       else if(p.getX() > R.getT().getX()) R1 = R.getT().getX();
       else R1 = p.getX();
       if(p.getY() < R.getS().getY()) R2 = R.getS().getY();
       else if(p.getY() > R.getT().getY()) R2 = R.getT().getY();
       else R2 = p.getY();
       int value1 = p.getX()-R1;
       int value2 = p.getY()-R2;
        
       return (Math.abs(value1*value1)+Math.abs(value2*value2));
    }
    
    /**
     * A PriorityQueue's iteration order is not sorted, so the returned points are not ordered by
     * distance.
     */
    private ArrayList<Point> toArrayList(PriorityQueue<EntryObj> list){
        ArrayList puntosObtenidos = new ArrayList(list);
        EntryObj aux;
        ArrayList<Point> data = new ArrayList<Point>();
        for(int i = 0; i < puntosObtenidos.size(); i++){
            aux = (EntryObj) puntosObtenidos.get(i);
            data.add(traductionToAdjacencyMatrix((aux.getQ())));
            
        }
        return data;
    }
    
    private Point traductionPointQ(Point q){
        return new Point(q.getId(),q.getY(),Math.abs(q.getX()-K2TREE.getNodes())+1);
    }
    
    /**
     * Maps (x, y) back to (nodes-y+1, x); with 8 nodes, (5,7) returns to (2,5).
     */
    private Point traductionToAdjacencyMatrix(Point p){
        return new Point(p.getId(),Math.abs(p.getY()-K2TREE.getNodes())+1,p.getX());
    }
    
}

/*
 * Encodes a square point grid as k2-tree bit sequences. Build starts a depth-first recursion in
 * BuildTL that splits the grid into K by K blocks. Each internal level stores a pack of child bits
 * tagged with its level, and the last level appends cell bits to L and the ids of occupied cells
 * to pointsIds. getT sorts and concatenates the packs, and getTL appends L after T. Build must run
 * before the getters, which otherwise return empty sequences.
 */
package cl.telnovia.k2treeBuild;

import cl.telnovia.bitArray.BitArray;
import cl.telnovia.estructures.TBitPackEstructure;
import cl.telnovia.estructures.TBitPackEstructureComp;

import java.util.ArrayList;
import java.util.Collections;

public class BuildTreeTL {
    
    private final AdjacencyMatrixPlane matrix;
    private ArrayList<Integer> L; 
    private ArrayList<TBitPackEstructure> EstructureT;
    private final int K;
    private int ALTURA =0;
    private int maxx=0;
    private final int CANTHIJOS;
    private ArrayList pointsIds;
    
    public BuildTreeTL(AdjacencyMatrixPlane mat, int k){
        K = k;
        L = new ArrayList<>();
        // The height is the base-K logarithm of the grid side, rounded up. BuildTL treats the
        // level equal to this height as the one whose children are single cells.
        ALTURA = (int) Math.ceil(Math.log(mat.getMaxSize()) 
                / Math.log(k)); // log_k(Size Matrix)
        EstructureT = new ArrayList<>();
        matrix = mat;
        maxx = mat.getMaxSize();
        CANTHIJOS = (int) Math.pow(K, 2);
        pointsIds = new ArrayList<>();
    }
    
    
    public void Build(){
        int posX = maxx;
        int level = 1;
        int p =0;
        int q = 0;
        BuildTL(posX,level,p,q);
   }
   
    /**
     * n is the side of the current block and p, q are its zero-based offsets. The return value is
     * 1 when the block holds any point and 0 otherwise, and it becomes the parent's bit for this
     * block.
     */
    private int BuildTL(int n, int l, int p, int q){
              
        ArrayList C = new ArrayList();//lista que almacena hijos
        ArrayList tempL = new ArrayList();
        ArrayList tempT = new ArrayList();
        
        for (int i = 0; i <K ; i++) {
            for (int j = 0; j<K ; j++) {
                
                // Leaf cells are read with 1-based coordinates, so offset (0,0) with i=j=0 reads
                // grid point (1,1).
                if(l == ALTURA){//si se alcanza ALTURA lista la pos de la matriz
                     try{
                         if(matrix.getPoint(p+i+1, q+j+1) != null){
                          C.add(1); //se aniade 1 ya que lee un elemento 
                          // Ids are appended depth-first in the same order as the 1 bits later
                          // written to L, which is what lets KNN map an L rank back to an id.
                          pointsIds.add(matrix.getPoint(p+i+1, q+j+1).getId());//Se añade el indice del punto
                          tempL.add(1);
                         }else{
                          C.add(0); //se aniade 0 ya que no lee un elemento
                          tempL.add(0);
                         }
                    }catch(Exception ex){
                        // Any failure in the lookup prints its message and ends the JVM with
                        // status 1.
                        System.out.println("Fuera de Punto: "+ex.getMessage());
                        System.exit(1);
                    }
                }
                else{//si no se encuentra en la hoja del arbol recorre recursivamente
                  // Each child block has side n/K. For example, side 8 with K=2 gives children at
                  // offsets (0,0), (0,4), (4,0) and (4,4).
                  int aux =BuildTL (n/K, l+1, (p+i*(n/K)), (q+j*(n/K)));
                  C.add(aux); //se aniade el valor que devuelve BuildTL()
                  tempT.add(aux);
                }    
            }
        }
        
        // An all-zero block adds nothing to L, so L keeps only non-empty leaf groups. count limits
        // this branch to the last level, where tempL is full.
        if(count(tempL) && (!checkZero(C))){//Se verifica que C tenga algun bit en uno
            L.addAll(tempL);
        }
        // count is tested first so that checkZero, which reads K squared entries, never runs on
        // the empty tempT of the last level.
        if(count(tempT) && (!checkZero(tempT))){
            TBitPackEstructure pack = new TBitPackEstructure(tempT,l);
            EstructureT.add(pack);
        }
        if(checkZero(C)){
          return 0;  
        }
        else return 1; //Si C tiene algun uno se devuelve un 1.
        
    }
    
    private boolean count(ArrayList c){
        return c.size()==CANTHIJOS;
    }
    
    private boolean checkZero(ArrayList c){
        int cont =0;
          for (int i = 0; i < CANTHIJOS ; i++) {
              if((int)c.get(i) == 0){
                  cont++;
              }
          }
        return cont == CANTHIJOS;//retorna false si hay elementos con 1 en su interior
    }
    
    /**
     * Ordena el ArrayList de Todo los BitPackEstructure y lo pone en 
     * un bitArray que podra construir la Arista T.
     * @return 
     */
    public BitArray getT(){
        ArrayList tempBitMap = null;
        // Collections.sort is stable, so packs the comparator ranks equal keep the depth-first
        // order in which BuildTL added them. The sort is repeated on every call.
        Collections.sort(EstructureT,new TBitPackEstructureComp());
        BitArray temp = new BitArray(EstructureT.size()*CANTHIJOS);
        int cont = 0;
        for(int i = 0; i <EstructureT.size();i++){
            tempBitMap = EstructureT.get(i).getBitMap();
            for(int j = 0; j < CANTHIJOS;j++){
                temp.setBit(cont,((int)tempBitMap.get(j) == 1));
                cont++;
            }
        }
        return temp;
    }
    
    public ArrayList getPointsIds(){
        return this.pointsIds;
    }
    
    public BitArray getL(){
        BitArray temp = new BitArray(this.L.size());
        for(int i = 0; i< this.L.size(); i++){
            temp.setBit(i,(int)this.L.get(i)==1);
        }
        return temp;
    }
    
    public BitArray getTL(){
        BitArray Tx = getT();
        BitArray Lx = getL();
        BitArray TL = new BitArray(Tx.length()+Lx.length());
        for(int i = 0; i < Tx.length() ; i++){
            TL.setBit(i,Tx.getBit(i));
        }
        for(int i = 0; i < Lx.length(); i++){
            TL.setBit(i + Tx.length() ,Lx.getBit(i));
        }
        return TL;
        
    }
    
    public String prettyPrintT(){
        ArrayList tempBitMap = null;
        StringBuilder sb = new StringBuilder();
        sb.append("T : [");
        for(int i = 0; i <EstructureT.size();i++){
            tempBitMap = EstructureT.get(i).getBitMap();
            sb.append(tempBitMap.toString());
            sb.append("-");
        }
        // With no packs, this removes the opening bracket instead of a trailing dash.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }
    
    public String prettyPrintL(){
        int count = 0;
        StringBuilder sb = new StringBuilder();
        sb.append("L : [");
        for(int i = 0; i <L.size();i++){
            sb.append(L.get(i));
            count++;
            // A dash follows each group of K squared bits. L's length is always a multiple of
            // that, so the last character is a dash unless L is empty.
            if(count == CANTHIJOS){
               sb.append("-"); 
               count = 0;
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }
    
}

package cl.telnovia.comparators;

import cl.telnovia.estructures.EntryObj;

import java.util.Comparator;

/**
 * Candidatos de KNN: primero el de mayor distancia, el peor candidato.
 */
public class EntryObjComparator implements Comparator<EntryObj> {

    @Override
    public int compare(EntryObj a, EntryObj b) {
        return Integer.compare(b.getMinDist(), a.getMinDist());
    }

}

package cl.telnovia.comparators;

import cl.telnovia.estructures.EntryObjKCPQ;

import java.util.Comparator;

/**
 * Candidatos de KCPQ: primero el par de mayor distancia, el peor candidato.
 */
public class EntryObjKCPQComparator implements Comparator<EntryObjKCPQ> {

    @Override
    public int compare(EntryObjKCPQ a, EntryObjKCPQ b) {
        return Float.compare(b.getMinDist(), a.getMinDist());
    }

}

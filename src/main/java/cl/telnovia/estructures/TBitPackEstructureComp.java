/*
 * Comparator that hands every comparison to TBitPackEstructure's own compareTo, so any sort using
 * it follows that natural order.
 */
package cl.telnovia.estructures;

import java.util.Comparator;

/**
 * Ordena los TBitPackEstructure por nivel.
 */
public class TBitPackEstructureComp implements Comparator<TBitPackEstructure> {

    @Override
    public int compare(TBitPackEstructure a, TBitPackEstructure b) {
        return a.compareTo(b);
    }

}

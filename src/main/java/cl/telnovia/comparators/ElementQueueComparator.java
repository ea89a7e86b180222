package cl.telnovia.comparators;

import cl.telnovia.estructures.ElementQueue;

import java.util.Comparator;

/**
 * Cola de nodos de KNN: primero el de menor distancia.
 */
public class ElementQueueComparator implements Comparator<ElementQueue> {

    @Override
    public int compare(ElementQueue a, ElementQueue b) {
        return Integer.compare(a.getDistance(), b.getDistance());
    }

}

package cl.telnovia.comparators;

import cl.telnovia.estructures.ElementQueueKCPQ;

import java.util.Comparator;

/**
 * Cola de pares de nodos de KCPQ: primero el de menor distancia.
 */
public class ElementQueueKCPQComparator implements Comparator<ElementQueueKCPQ> {

    @Override
    public int compare(ElementQueueKCPQ a, ElementQueueKCPQ b) {
        return Float.compare(a.getDistance(), b.getDistance());
    }

}

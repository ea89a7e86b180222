/*
 * Wraps a raw ArrayList bitmap with a level number; both can be replaced through setters.
 */
package cl.telnovia.estructures;

import java.util.ArrayList;

public class TBitPackEstructure implements Comparable<TBitPackEstructure> {
    private ArrayList BitMap;
    private int level;

    public TBitPackEstructure(ArrayList BitMap, int level) {
        this.BitMap = BitMap;
        this.level = level;
    }

    public ArrayList getBitMap() {
        return BitMap;
    }

    public void setBitMap(ArrayList BitMap) {
        this.BitMap = BitMap;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return BitMap+"";
    }
    
    /**
     * Orders by level alone, so sorting puts lower levels first, and two objects with equal levels
     * compare as 0 whatever their bitmaps hold.
     */
    @Override public int compareTo(TBitPackEstructure emp) {
        if (this.level < emp.getLevel()) {
            return -1;
        } else if (this.level > emp.getLevel()) {
            return 1;
        } else {
            return 0;
        }
    }
}

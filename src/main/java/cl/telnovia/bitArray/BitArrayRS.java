package cl.telnovia.bitArray;

/**
 * Arreglo de bits con rank: guarda, por cada palabra de 64 bits, la cantidad
 * de unos que hay antes de ella.
 */
public class BitArrayRS {

    private final BitArray bits;
    private final long[] ranks;

    public BitArrayRS(BitArray bits) {
        this.bits = bits;
        this.ranks = new long[bits.words.length + 1];
        for (int i = 0; i < bits.words.length; i++) {
            ranks[i + 1] = ranks[i] + Long.bitCount(bits.words[i]);
        }
    }

    public boolean access(long pos) {
        return bits.getBit(pos);
    }

    /**
     * @param pos
     * @return cantidad de unos en las posiciones 0..pos, pos incluida.
     */
    public long rank1(long pos) {
        int word = (int) (pos / 64);
        return ranks[word] + Long.bitCount(bits.words[word] & (-1L >>> (63 - pos % 64)));
    }

    public long length() {
        return bits.length();
    }

    /**
     * @return bytes que ocupa la estructura: las palabras de bits, los
     * contadores de rank y el largo.
     */
    public long size() {
        return 8L * bits.words.length + 8L * ranks.length + 8;
    }

    @Override
    public String toString() {
        return bits.toString();
    }

}

package cl.telnovia.bitArray;

/**
 * Arreglo de bits de largo fijo, guardado en palabras de 64 bits.
 */
public class BitArray {

    final long[] words;
    private final long length;

    public BitArray(long length) {
        this.length = length;
        this.words = new long[(int) ((length + 63) / 64)];
    }

    public void setBit(long i, boolean value) {
        if (value) {
            words[(int) (i / 64)] |= 1L << (i % 64);
        } else {
            words[(int) (i / 64)] &= ~(1L << (i % 64));
        }
    }

    public boolean getBit(long i) {
        return (words[(int) (i / 64)] & (1L << (i % 64))) != 0;
    }

    public long length() {
        return length;
    }

    /**
     * @return los bits como una cadena de '0' y '1'.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (long i = 0; i < length; i++) {
            sb.append(getBit(i) ? '1' : '0');
        }
        return sb.toString();
    }

}

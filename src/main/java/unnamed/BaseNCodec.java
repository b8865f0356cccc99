/*
 * Base of a block codec whose decode runs the subclass's process over the whole input, then once
 * more with a negative length to flush, and copies what process wrote into buffer. Subclasses
 * append output at pos after calling ensureBufferSize.
 */
package unnamed;

public abstract class BaseNCodec {


    protected byte[] buffer;
    protected int pos;
    protected boolean eof;

    private int readPos;
    protected int modulus;

    protected BaseNCodec(int unencodedBlockSize, int encodedBlockSize,
                         int lineLength, int chunkSeparatorLength) {
    }

    abstract void process(byte[] in, int inPos, int inAvail);

    protected abstract boolean isInAlphabet(byte octect);

    /**
     * Resets all codec state first, so each call starts fresh; null or empty input is returned as
     * it is.
     */
    public final byte[] decode(final byte[] pArray) {

        buffer = null;
        pos = 0;
        readPos = 0;
        modulus = 0;
        eof = false;
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }

        process(pArray, 0, pArray.length);
        // a negative length signals end of input
        process(pArray, 0, -1);

        // The result is sized to the bytes process produced, and everything from readPos to pos is
        // copied into it.
        final byte[] result = new byte[pos];
            final byte[] buf = buffer;
            int len = result.length;
            if (null != buf) {
                final int available = buf != null ? pos - readPos : 0;
                final int length = Math.min(available, len);
                System.arraycopy(buf, readPos, result, 0, length);
                readPos += length;
                if (readPos >= pos) {
                    buffer = null;
                }
            }
        return result;
    }

    protected final boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            // True as soon as any byte is 61 or is accepted by the subclass's isInAlphabet; a null
            // or empty array gives false.
            if (61 == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }

    protected final void ensureBufferSize(final int size) {
        // Grows only when size more bytes would not fit after pos. The first call allocates 8192
        // bytes and resets both positions, and later calls double the length once, e.g. from 8192
        // to 16384, keeping the bytes written so far.
        if ((buffer == null) || (buffer.length < pos + size)){
            if (null == buffer) {
                buffer = new byte[8192];
                pos    = 0;
                readPos = 0;
            } else {
                final byte[] b = new byte[buffer.length * 2];
                System.arraycopy(buffer, 0, b, 0, buffer.length);
                buffer = b;
            }
        }
    }
}

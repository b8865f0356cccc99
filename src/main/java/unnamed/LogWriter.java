/*
 * Splits written characters into lines: characters accumulate in buffer until a newline, flush or
 * close, and each of these empties it.
 */
package unnamed;

import java.io.Writer;

public final class LogWriter extends Writer {

    private StringBuilder buffer = new StringBuilder(128);
    private final String tag;

    public LogWriter(String tag) {
        this.tag = tag;
    }

    @Override
    public void close() {
        flushBuffer();
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    @Override
    public void write(char[] cbuf, int off, int len) {
        // Reads len characters starting at off; a range past the end of cbuf throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            // The newline itself is never added to the buffer.
            if (c == '\n') {
                flushBuffer();
            } else {
                buffer.append(c);
            }
        }
    }

    private void flushBuffer() {
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
    }
}

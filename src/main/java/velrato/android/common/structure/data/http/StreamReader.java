/*
 * Collects a response body into text, decoding it as UTF-8 and appending in chunks into a buffer
 * the caller supplies.
 */
package velrato.android.common.structure.data.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads a response stream as UTF-8 text.
 */
public final class StreamReader {

    private StreamReader() {
    }

    /**
     * Appends everything left in the stream to the buffer; the stream is not closed.
     */
    public static void read(InputStream inputStream, StringBuilder buffer) throws IOException {
        // The reader wrapping the stream is not closed, which leaves the stream open for the
        // caller.
        Reader reader = new InputStreamReader(inputStream, "UTF-8");
        char[] chars = new char[4096];
        int count;
        while ((count = reader.read(chars)) != -1) {
            // Only the count actually read is appended, which may be less than the 4096-char chunk
            // size.
            buffer.append(chars, 0, count);
        }
    }
}

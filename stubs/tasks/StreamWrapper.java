/*
 * Stand-in for the PDF renderer's stream source (not served as a jar): reads the document's bytes.
 */
package tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamWrapper {
    public final int kind;
    public final InputStream stream;

    public StreamWrapper(int kind, InputStream stream) {
        this.kind = kind;
        this.stream = stream;
    }

    public byte[] readAll() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = stream) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}

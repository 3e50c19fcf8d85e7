package q0;

import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * DataOutput into buffer from offset, at most size bytes (a null buffer gets a new one of size
 * bytes). Writing past size throws EOFException. written counts the bytes written, position is
 * the next index relative to offset.
 */
public class ByteArrayDataOutput extends DataOutputStream {
    public byte[] buffer;
    public int offset;
    public int position;
    public int written;
    private final int size;

    public ByteArrayDataOutput(byte[] buffer, int offset, int size) {
        super(null);
        this.buffer = buffer != null ? buffer : new byte[size];
        this.offset = buffer != null ? offset : 0;
        this.size = size;
        out = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[] {(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                if (position + len > ByteArrayDataOutput.this.size
                        || ByteArrayDataOutput.this.offset + position + len > ByteArrayDataOutput.this.buffer.length) {
                    throw new EOFException("buffer full");
                }
                System.arraycopy(b, off, ByteArrayDataOutput.this.buffer, ByteArrayDataOutput.this.offset + position, len);
                position += len;
                written += len;
            }
        };
    }
}

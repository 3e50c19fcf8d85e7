package q0;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * DataInput over count bytes of buf from start.
 */
public class ByteArrayDataInput extends DataInputStream {
    public ByteArrayDataInput(byte[] buf, int start, int count) {
        super(new ByteArrayInputStream(buf, start, count));
    }
}

/*
 * Checks that LibraryLoader.computeMd5 returns the lowercase hex MD5 of a file's bytes, here the
 * known digest of abc. For a file that does not exist it returns an empty string.
 */
package ai.security;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LibraryLoaderTest {
    @Test
    public void md5OfLibraryFile() throws Exception {
        File lib = File.createTempFile("lib", ".so");
        Files.write(lib.toPath(), "abc".getBytes("US-ASCII"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", LibraryLoader.computeMd5(lib));
        assertEquals("", LibraryLoader.computeMd5(new File(lib.getPath() + ".missing")));
    }
}

/*
 * Checks the two ways AbiDetector tells 32-bit from 64-bit. One reads the class byte of an ELF
 * header in a file. The other asks the context's class loader where it would find a native
 * library.
 */
package ai.security;

import doh.health.shield.AppTest;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbiDetectorTest extends AppTest {
    @Test
    public void readsElfClass() throws Exception {
        File elf = File.createTempFile("lib", ".so");
        // Index 4 of an ELF header is the class byte: 1 means 32-bit and 2 means 64-bit. The two
        // writes differ only in that byte, so the same temp file gives true and then false.
        Files.write(elf.toPath(), new byte[] {0x7f, 'E', 'L', 'F', 1, 1, 1, 0});
        assertEquals(true, AbiDetector.isElf32(elf.getPath()));
        Files.write(elf.toPath(), new byte[] {0x7f, 'E', 'L', 'F', 2, 1, 1, 0});
        assertEquals(false, AbiDetector.isElf32(elf.getPath()));
    }

    @Test
    public void sixtyFourBitLibraryPathMeans64() {
        ClassLoader loader = new ClassLoader() {
            @Override protected String findLibrary(String name) {
                return "/system/lib64/lib" + name + ".so";
            }
        };
        // The wrapper returns the custom loader from getClassLoader, so detectProcessBits sees a
        // library path under /system/lib64.
        Context ctx = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override public ClassLoader getClassLoader() {
                return loader;
            }
        };
        assertEquals("64", AbiDetector.detectProcessBits(ctx));
    }
}

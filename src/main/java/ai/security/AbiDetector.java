/*
 * Works out which native ABI the app is running under by combining two probes. detectMachineAbi
 * reads the machine byte from the system libc ELF header, giving "arm" or "x86", and
 * detectProcessBits asks the app's class loader where it would find the runtime library, giving
 * "32" or "64". detectAbi joins the two answers into one of four names. isElf32 is a separate
 * check that reads the class byte of any ELF file. Every probe falls back to an ARM or 32-bit
 * answer instead of throwing.
 */
package ai.security;

import ai.security.tools.ToolsHolder;
import ai.security.tools.ToolsStub;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;

public class AbiDetector {
    private static final int ARM_MACHINE = 40;  //0x28 EM_ARM
    private static final int X86_MACHINE = 3;   //0x03 EM_386

    public AbiDetector() {
        if(this == null) { ToolsStub.init(); }
        ToolsHolder.check();
    }

    public static String detectMachineAbi() {
        if(0 != 0) { ToolsStub.init(); }
        ToolsHolder.check();
        // Sets state to 1 when active is true and to 0 otherwise.
        ToolsHolder.state = ToolsHolder.active ? 1 : 0;
        String result = "arm";
        try {
            File libc = new File("/system/lib/libc.so");
            RandomAccessFile raf = new RandomAccessFile(libc, "r");
            // e_machine field of the ELF header
            raf.seek(18L);
            // The field is two bytes, but only its first byte is read. In a little-endian file
            // that is the low byte, so 40 and 3 can be compared directly.
            int ch = raf.read();
            raf.close();
            if(ch == X86_MACHINE) {
                result = "x86";
            } else if(ch != ARM_MACHINE) {
                AppLog.error("get machine abi error, try arm");
            }
        } catch(Exception e) {
            AppLog.error("get machine abi error, try arm");
        }
        return result;
    }

    public static String detectProcessBits(Context context) {
        if(0 != 0) { ToolsStub.init(); }
        ToolsHolder.check();
        ToolsHolder.state = ToolsHolder.active ? 1 : 0;
        String result = "32";
        try {
            ClassLoader classLoader = context.getClassLoader();
            // The method is looked up on ClassLoader itself, but invoking it on the context's
            // loader dispatches to that loader's own override. That override returns the full path
            // of the library it would load.
            final Method findLibMethod = ClassLoader.class.getDeclaredMethod("findLibrary", String.class);
            findLibMethod.setAccessible(true);
            Object res1 = findLibMethod.invoke(classLoader, "artbase");
            // A path such as "/system/lib64/libartbase.so" contains "64/libartbase", which marks a
            // 64-bit process. A null or non-matching result falls through to the "art" probe.
            if(res1 != null && res1.toString().contains("64/lib" + "artbase")) {
                return "64";
            }

            Object res2 = findLibMethod.invoke(classLoader, "art");
            if(res2 != null && res2.toString().contains("64/lib" + "art")) {
                result = "64";
            }
        } catch(Exception e) {
            AppLog.error("get process error, try 32 bit!");
        }
        return result;
    }

    public static boolean isElf32(String elf) {
        if(0 != 0) { ToolsStub.init(); }
        ToolsHolder.check();
        ToolsHolder.state = ToolsHolder.active ? 1 : 0;
        boolean ret = false;
        try {
            RandomAccessFile raf = new RandomAccessFile(elf, "r");
            // EI_CLASS byte of the ELF identification
            raf.seek(4L);
            int ch = raf.read();
            raf.close();
            // An EI_CLASS value of 1 means a 32-bit file. A 2, a -1 from a file shorter than five
            // bytes, or an IOException such as a missing file all give false.
            if(ch == 1) {
                ret = true;
            }
        } catch(IOException e) {
        }
        return ret;
    }

    public static String detectAbi(Context context) {
        if(0 != 0) { ToolsStub.init(); }
        ToolsHolder.check();
        ToolsHolder.state = ToolsHolder.active ? 1 : 0;
        String result = "arm";
        String machineAbi = detectMachineAbi();
        String processBits = detectProcessBits(context);
        // detectMachineAbi only ever returns "arm" or "x86", so the else branch covers x86. For
        // example, "x86" with "64" gives "x86_64".
        boolean isArm = machineAbi.equals("arm");
        boolean is32 = processBits.equals("32");
        if(isArm) {
            if(is32) {
                result = "arm";
            } else {
                result = "arm64";
            }
        } else {
            if(is32) {
                result = "x86";
            } else {
                result = "x86_64";
            }
        }
        return result;
    }
}

/*
 * Checks FileLogger's output file. The file is named from the prefix, today's date as yyMMdd and
 * the suffix. It receives one formatted line. An older file with the same prefix and suffix is
 * gone by the end.
 */
package com.obnotra.log;

import doh.health.shield.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest extends AppTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesTodaysFileAndDropsOldOnes() throws Exception {
        File dir = tmp.getRoot();
        // A date of 000101 is far older than today, so this file counts as an old log.
        File old = new File(dir, "app_log_000101_push.log");
        old.createNewFile();
        FileLogger logger = new FileLogger(RuntimeEnvironment.getApplication(), dir.getPath(),
                "app", "push", 2, 1 << 20, false, null);
        // The message is a format string with its argument. The line is expected to hold the level
        // letter I, the tag, a tab, the caller's source file and line, and then n=7 followed by a
        // newline.
        logger.log(0, Log.INFO, "Tag", null, "n=%d", 7);
        logger.flush();
        // Uses the same pattern with Locale.US, so the expected name matches whatever the default
        // locale is.
        String day = new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
        File file = new File(dir, "app_log_" + day + "_push.log");
        // the pool has two threads, so flush may return before the write task has run
        for (int i = 0; i < 50 && file.length() == 0; i++) Thread.sleep(20);
        logger.close();
        String text = new String(Files.readAllBytes(file.toPath()));
        assertTrue(text, text.contains(" I Tag\t") && text.contains("(FileLoggerTest.java:") && text.endsWith("n=7\n"));
        assertEquals(false, old.exists());
    }
}

/*
 * Writes formatted log lines to one file per day under logDir, using a thread pool so callers
 * don't block on disk. log applies showLog and the size limit. doLog then captures the caller's
 * stack, thread id and times, and a pool thread runs writeEntry, which formats the line and hands
 * its bytes to the synchronized writeLog. writeLog opens the file lazily, deletes files outside
 * the kept-day window, and rolls to a new file when the day changes. Periodic flushes happen at
 * most every ten seconds unless an entry forces one, and flush first waits briefly for queued
 * work.
 */
package com.obnotra.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileLogger extends LOG.Logger {
    /**
     * One day in milliseconds, used to step back through the kept days.
     */
    private static final long DAY_TIME_MS = 24 * 60 * 60 * 1000L;

    /**
     * Minimum gap, in elapsedRealtime milliseconds, between the periodic flushes in writeLog.
     */
    private static final long FLUSH_INTERVAL = 10 * 1000L;
    private static final String ENCRYPTION_FILE_SUFFIX = ".encrypted";

    @NonNull
    private final String logDir;
    @NonNull
    private final String logFileNamePrefix;
    @Nullable
    private final String processNameSuffix;
    /**
     * Number of days, counting today, whose files cleanupOutdatedLogFiles keeps.
     */
    private final int keptLogFilesCount;
    /**
     * Byte count beyond which log drops new entries, unless the limit is lifted.
     */
    private final long fileSizeLimit;
    /**
     * Chooses the .encrypted file-name suffix, and requires a non-null passwordHolder.
     */
    private final boolean encryptionEnabled;
    @Nullable
    private final PasswordHolder passwordHolder;
    private final Context appContext;

    /**
     * Day string used in file names and to detect when the day rolls over.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyMMdd", Locale.US);
    /**
     * Shared by the pool threads, so writeEntry formats with it only while holding a lock on this
     * object.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.US);

    /**
     * Null until openFile succeeds, and again after close or during a day rollover; writeLog
     * reopens it on demand.
     */
    private OutputStream fileOutput = null;

    /**
     * Day string of the open file, compared with today's to decide when to roll over.
     */
    private String currentDay;
    /**
     * Reset to 0 on open, so the first write after an open normally flushes at once.
     */
    private long lastFlushTime;
    /**
     * Set once the size-limit notice has been queued, so the notice is written only once per file.
     */
    private boolean fileFullLogged;
    /**
     * Starts at the existing file length and grows by the byte count of each written entry.
     */
    private long curFileSize;
    /**
     * Never reset once true, so the size check is skipped for the rest of this instance's life.
     */
    private boolean fileSizeLimitDisabled;

    private ThreadPoolExecutor threadPoolExecutor;


    @SuppressLint("RestrictedApi")
    public FileLogger(@NonNull Context ctx, @NonNull String logDir, @NonNull String logFileNamePrefix,
                      @Nullable String processNameSuffix, int keptLogFilesCount, long fileSizeLimit,
                      boolean encryptionEnabled, @Nullable PasswordHolder passwordHolder) {
        this.appContext = ctx.getApplicationContext();
        this.logDir = logDir;
        this.logFileNamePrefix = logFileNamePrefix;
        this.processNameSuffix = processNameSuffix;
        this.keptLogFilesCount = keptLogFilesCount;
        this.fileSizeLimit = fileSizeLimit;
        this.encryptionEnabled = encryptionEnabled;
        this.passwordHolder = passwordHolder;
        if (encryptionEnabled) {
            Preconditions.checkNotNull(passwordHolder);
        }

        // Two core threads and four at most, with idle threads ending after 30 seconds. With an
        // unbounded queue, threads beyond the two core ones are not created, and
        // allowCoreThreadTimeOut lets even the core threads time out.
        threadPoolExecutor = new ThreadPoolExecutor(2,4,30,
                TimeUnit.SECONDS,new LinkedBlockingDeque<Runnable>());
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Builds the set of names for the last keptLogFilesCount days, both plain and encrypted, and
     * deletes every other file that matches this logger's prefix and process suffix. For example,
     * a count of 3 keeps today's, yesterday's and the day before's files. A count of 0 or less
     * deletes every matching file, including today's, just before openFile reopens it.
     */
    private void cleanupOutdatedLogFiles() {
        File dir = new File(logDir);
        File[] files = dir.listFiles();
        // listFiles returns null when the directory is missing or can't be read.
        if (files == null || files.length == 0) {
            return;
        }

        Set<String> keptFiles = new HashSet<>();
        Date now = new Date();
        for (int i = 0; i < keptLogFilesCount; i++) {
            Date date = new Date(now.getTime() - i * DAY_TIME_MS);
            keptFiles.add(composeFileName(dayFormat.format(date), true));
            keptFiles.add(composeFileName(dayFormat.format(date), false));
        }

        for (File file : files) {
            // Files with other prefixes, or from other processes with a different suffix, are left
            // alone.
            if (!isCurrentProcessLogFile(file.getName())) {
                continue;
            }

            if (!keptFiles.contains(file.getName())) {
                file.delete();
            }
        }
    }

    /**
     * Names follow the pattern prefix_log_day[_suffix].log[.encrypted]. For example, prefix "app"
     * with suffix "push", encrypted, gives app_log_<day>_push.log.encrypted.
     */
    private String composeFileName(String dayStr, boolean isEncrypted) {
        StringBuilder fileNameSB = new StringBuilder();
        fileNameSB.append(logFileNamePrefix)
                .append("_log_")
                .append(dayStr);

        // A null or empty suffix adds no underscore part.
        if (!TextUtils.isEmpty(processNameSuffix)) {
            fileNameSB.append("_")
                    .append(processNameSuffix);
        }

        fileNameSB.append(".log");

        if (isEncrypted) {
            fileNameSB.append(ENCRYPTION_FILE_SUFFIX);
        }

        return fileNameSB.toString();
    }

    private void doFlush() {
        // The field is read once into a local because close and rollover can null it from another
        // thread.
        OutputStream output = fileOutput;
        if (output != null) {
            // On IOException, lastFlushTime stays unchanged, so the next write in writeLog tries
            // to flush again.
            try {
                output.flush();
                lastFlushTime = SystemClock.elapsedRealtime();
            } catch (IOException ignored) {

            }
        }
    }

    private void doLog(boolean forceFlush, final int frameDepth, final int level,
                       @NonNull final String tag, @Nullable final Throwable t,
                       @Nullable final String format, final Object... args) {
        // Created here on the calling thread, so its stack trace points at the caller rather than
        // at a pool thread.
        final Throwable locationFrame = new Throwable();
        final int tid = Process.myTid();
        final long startWallTime = System.currentTimeMillis();
        // Wall time stamps the entry, and elapsedRealtime lets writeEntry add the time the entry
        // spent waiting in the queue.
        final long startSystemTime = SystemClock.elapsedRealtime();
        threadPoolExecutor.execute(() -> writeEntry(startSystemTime, startWallTime,
                level, tag, tid, locationFrame, frameDepth, t, format, args, forceFlush));
    }

    private String getCurrentDay() {
        return dayFormat.format(new Date());
    }

    /**
     * Cuts the name at its first dot, then requires the prefix_log_ start and, when a suffix is
     * set, that suffix at the end. With no suffix, any file with the prefix matches, including
     * other processes' files that carry a suffix.
     */
    private boolean isCurrentProcessLogFile(@NonNull String name) {
        int extIndex = name.indexOf('.');
        if (extIndex > 0) {
            name = name.substring(0, extIndex);
        }

        return name.startsWith(logFileNamePrefix + "_log_")
                && name.endsWith(processNameSuffix == null ? "" : processNameSuffix);
    }

    public static boolean isEncrypted(@NonNull String fileName) {
        return fileName.endsWith(ENCRYPTION_FILE_SUFFIX);
    }

    /**
     * Maps android.util.Log levels to one letter; ASSERT and unknown levels both map to U.
     */
    private char logLevelStr(int level){
        switch (level){
            case Log.ASSERT:
                return 'U';
            case Log.DEBUG:
                return 'D';
            case Log.ERROR:
                return 'E';
            case Log.INFO:
                return 'I';
            case Log.VERBOSE:
                return 'V';
            case Log.WARN:
                return 'W';
            default:
                return 'U';
        }
    }

    @GuardedBy("this")
    private boolean openFile() {
        File dir = new File(logDir);
        if (!dir.exists() && !dir.mkdirs()) {
            String warning = "Cannot create dir: " + logDir;
            Log.w("FileSdkLogger", warning);
            return false;
        }

        cleanupOutdatedLogFiles();
        currentDay = getCurrentDay();

        try {
            File logFile = new File(logDir, composeFileName(currentDay, encryptionEnabled));
            fileOutput = new BufferedOutputStream(new FileOutputStream(logFile, true));
            resetStates(logFile.length());
            return true;
        } catch (IOException ignored) {
            return false;
        }
    }

    private void resetStates(long length) {
        lastFlushTime = 0;
        fileFullLogged = false;
        curFileSize = length;
    }

    @GuardedBy("this")
    synchronized private void writeLog(byte[] bytes) {
        if (fileOutput == null) {
            if (!openFile()) {
                return;
            }
        }

        try {
            String today = getCurrentDay();
            // The day has changed since the file was opened, so the old file is closed and today's
            // is opened, which also prunes old files and resets curFileSize.
            if (!today.equals(currentDay)) {
                fileOutput.flush();
                fileOutput.close();
                fileOutput = null;

                if (!openFile()) {
                    return;
                }
            }

            fileOutput.write(bytes);
            long currentTime = SystemClock.elapsedRealtime();
            // Flushes at most once per FLUSH_INTERVAL; entries written in between stay buffered
            // until a later write, flush or close.
            if (currentTime - lastFlushTime > FLUSH_INTERVAL) {
                fileOutput.flush();
                lastFlushTime = currentTime;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @GuardedBy("this")
    synchronized public void close() {
        // Closing the buffered stream flushes it. Any failure is ignored, and the field is nulled
        // either way, so a later log entry reopens the file.
        if (fileOutput != null) {
            try {
                fileOutput.close();
            } catch (Throwable ignored) {

            }
        }

        fileOutput = null;
    }

    @Override
    public void flush() {
        // The latch task runs once a pool thread takes it, which happens only after every task
        // queued before it has been taken. flush waits at most three seconds for that, then
        // flushes whatever is buffered.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        threadPoolExecutor.execute(countDownLatch::countDown);
        try {
            countDownLatch.await(3,TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers still see it; the flush below runs anyway.
            Thread.currentThread().interrupt();
        }
        doFlush();
    }

    @Override
    public void log(int frameDepth, int level, @NonNull String tag, @Nullable Throwable t, @Nullable String format,
                    Object... args) {
        if (!showLog(level,tag)) {
            return;
        }

        // Past the limit, the entry can still go through if the tag "BlueNoLimit" plus today's day
        // string is loggable at VERBOSE, which disables the limit from then on. On a new day the
        // entry also goes through, and the rollover in writeLog resets curFileSize. Otherwise, for
        // example with a limit of 1000 and a curFileSize of 1200 on the same day, the first call
        // queues one forced error notice and every later call returns without logging.
        if (curFileSize > fileSizeLimit && !fileSizeLimitDisabled) {
            String today = getCurrentDay();
            fileSizeLimitDisabled = Log.isLoggable("BlueNoLimit" + today, Log.VERBOSE);
            if (today.equals(currentDay) && !fileSizeLimitDisabled) {
                if (!fileFullLogged) {
                    doLog(true, 0, Log.ERROR, tag, null,
                            "Log file size limit reached. Ignore all incoming logs.");
                    fileFullLogged = true;
                }
                return;
            }
        }

        doLog(false, frameDepth + 1, level, tag, t, format, args);
    }

    /**
     * Runs on a pool thread. It builds "time+delay level tag<TAB>pid tid message", for example
     * "<time>+3 E Net 1234 1240 ...", where 3 is the milliseconds the entry waited. It then writes
     * the line and adds its byte count to curFileSize.
     */
    private void writeEntry(long startSystemTime,
                            long startWallTime,
                            int level,
                            @NonNull String tag,
                            int tid,
                            @NonNull Throwable locationFrame,
                            int frameDepth,
                            @Nullable Throwable t,
                            @Nullable String format,
                            Object[] args,
                            boolean forceFlush) {

        long time = SystemClock.elapsedRealtime() - startSystemTime;
        StringBuilder sb = new StringBuilder();
        synchronized (timeFormat) {
            sb.append(timeFormat.format(new Date(startWallTime))).append("+").append(time).append(' ');
        }
        sb.append(logLevelStr(level)).append(' ');
        sb.append(tag).append("\t");
        sb.append(Process.myPid()).append(" ").append(tid).append(" ");

        appendMessage(locationFrame, frameDepth + 1, sb, t, format, args);
        sb.append('\n');

        // getBytes uses the platform default charset, so curFileSize counts encoded bytes, not
        // characters.
        byte[] bytes = sb.toString().getBytes();
        writeLog(bytes);
        // Updated under the same lock that writeLog, and so resetStates inside openFile, run
        // under.
        synchronized (this) {
            curFileSize += bytes.length;
        }
        // Only the size-limit notice is queued with forceFlush set, so that notice reaches the
        // disk right away.
        if(forceFlush) {
            doFlush();
        }
    }

    /**
     * Supplies the password for encrypted log files.
     */
    public interface PasswordHolder {

        @NonNull
        String getPassword();
    }
}

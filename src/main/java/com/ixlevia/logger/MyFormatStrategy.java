/*
 * Turns each logger call into one comma-separated text line and hands it to a DiskLogStrategy
 * whose WriteHandler runs on a HandlerThread. The Builder collects the tag, the thread-name flag,
 * the folder inputs, the file date pattern and the size limit. build resolves the folder, starts
 * the thread and wires up the handler. The strategy itself keeps only the tag, the flag and that
 * LogStrategy.
 */
package com.ixlevia.logger;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats each log entry as one text record, "time,level,tag[,thread],message", and hands it to a
 * DiskLogStrategy that appends it to the day's log file on a background thread.
 */
public class MyFormatStrategy implements FormatStrategy {

    /**
     * Ends every record, so records appended to one file stay one per line, using the platform's
     * separator.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final String SEPARATOR = ",";

    /**
     * Locale.US keeps the timestamp's digits and form the same whatever the device locale is.
     */
    @NonNull
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    @NonNull
    private final LogStrategy logStrategy;
    @Nullable
    private final String tag;
    private final boolean showThreadInfo;

    /**
     * Only tag and showThreadInfo are read from the builder here; build has already used the
     * folder, the file format and the size limit.
     */
    private MyFormatStrategy(@NonNull Builder builder, @NonNull LogStrategy logStrategy) {
        this.logStrategy = logStrategy;
        tag = builder.tag;
        showThreadInfo = builder.showThreadInfo;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Throws a bare NullPointerException with no message when obj is null; otherwise returns it
     * unchanged.
     */
    @NonNull
    static <T> T checkNotNull(@Nullable final T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    @Override
    public void log(int priority, @Nullable String onceOnlyTag, @NonNull String message) {
        checkNotNull(message);
        // The per-call tag is appended only when it is non-empty and differs from the fixed tag.
        // With tag "WMS_LOGGER", "ble" gives "WMS_LOGGER-ble", while null, "" or "WMS_LOGGER" give
        // just "WMS_LOGGER".
        String logTag = TextUtils.isEmpty(onceOnlyTag) || TextUtils.equals(tag, onceOnlyTag)
                ? tag : tag + "-" + onceOnlyTag;
        StringBuilder builder = new StringBuilder();
        // Fields go in this order: time, level, tag, the optional thread name, then the message.
        // For example, a DEBUG call on the main thread with thread info on yields
        // "time,DEBUG,WMS_LOGGER,main,hello".
        builder.append(dateFormat.format(new Date()));
        builder.append(SEPARATOR).append(logLevel(priority));
        builder.append(SEPARATOR).append(logTag);
        if (showThreadInfo) {
            builder.append(SEPARATOR).append(Thread.currentThread().getName());
        }
        builder.append(SEPARATOR).append(message);
        builder.append(NEW_LINE);
        logStrategy.log(priority, logTag, builder.toString());
    }

    /**
     * Maps the Logger priority constants to their names; any other int gives "UNKNOWN" rather than
     * failing.
     */
    private static String logLevel(int priority) {
        switch (priority) {
            case com.orhanobut.logger.Logger.VERBOSE:
                return "VERBOSE";
            case com.orhanobut.logger.Logger.DEBUG:
                return "DEBUG";
            case com.orhanobut.logger.Logger.INFO:
                return "INFO";
            case com.orhanobut.logger.Logger.WARN:
                return "WARN";
            case com.orhanobut.logger.Logger.ERROR:
                return "ERROR";
            case com.orhanobut.logger.Logger.ASSERT:
                return "ASSERT";
            default:
                return "UNKNOWN";
        }
    }

    public static final class Builder {
        /**
         * 1024 × 1024 = 1,048,576; this is used unless maxFileSize is called, and it is passed on
         * to the WriteHandler.
         */
        private static final int DEFAULT_MAX_FILE_SIZE = 1024 * 1024;

        String tag = "WMS_LOGGER";
        String logPath;
        Context context;
        SimpleDateFormat logFileFormat;
        boolean showThreadInfo;
        int maxFileSize = DEFAULT_MAX_FILE_SIZE;

        private Builder() {
        }

        @NonNull
        public Builder tag(@Nullable String tag) {
            this.tag = tag;
            return this;
        }

        @NonNull
        public Builder logPath(@Nullable String logPath) {
            this.logPath = logPath;
            return this;
        }

        @NonNull
        public Builder context(@Nullable Context context) {
            this.context = context;
            return this;
        }

        @NonNull
        public Builder logFileFormat(@NonNull SimpleDateFormat logFileFormat) {
            this.logFileFormat = logFileFormat;
            return this;
        }

        @NonNull
        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        @NonNull
        public Builder maxFileSize(int maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        /**
         * Writes go to the same folder Logger prunes (its log path), on one background thread.
         */
        @NonNull
        public MyFormatStrategy build() {
            // Without a file format, the day pattern yyyy-MM-dd is used.
            if (logFileFormat == null) {
                logFileFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            }
            String folder = Logger.getLogPath(context, logPath);
            // The thread must be started before getLooper, which returns null for a thread that is
            // not alive; each call to build starts a new thread.
            HandlerThread thread = new HandlerThread("AndroidFileLogger." + folder);
            thread.start();
            Handler handler = new DiskLogStrategy.WriteHandler(thread.getLooper(), folder, logFileFormat, maxFileSize);
            return new MyFormatStrategy(this, new DiskLogStrategy(handler));
        }
    }
}

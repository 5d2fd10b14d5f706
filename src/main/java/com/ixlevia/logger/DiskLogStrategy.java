package com.ixlevia.logger;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * Sends each log line to a Handler so the file write runs on that handler's looper thread instead
 * of the caller's.
 */
public class DiskLogStrategy implements LogStrategy {

    /**
     * Handlers with ability to provide log messages on demand
     */
    @NonNull
    private final Handler handler;

    /**
     * @param handler an Handler implementation that should have a ability to post messages to some queue
     */
    public DiskLogStrategy(@NonNull Handler handler) {
        this.handler = MyFormatStrategy.checkNotNull(handler);
    }

    @Override public void log(int priority, @Nullable String tag, @NonNull String message) {
        MyFormatStrategy.checkNotNull(message);
        // do nothing on the calling thread, simply pass the tag/msg to the background thread
        handler.sendMessage(handler.obtainMessage(priority, message));
    }

    /**
     * Appends each received message to a log file, on the thread of the given looper.
     */
    static class WriteHandler extends Handler {

        @NonNull
        private final String folder;
        private final int maxFileSize;
        @SuppressLint("SimpleDateFormat")
        private SimpleDateFormat logFileFormat;

        WriteHandler(@NonNull Looper looper, @NonNull String folder,SimpleDateFormat logFileFormat,int maxFileSize) {
            super(MyFormatStrategy.checkNotNull(looper));
            this.folder = MyFormatStrategy.checkNotNull(folder);
            this.logFileFormat = logFileFormat;
            this.maxFileSize = maxFileSize;
        }

        /**
         * Each message opens, appends to and closes the file, so the target file is chosen again
         * per message. If the write fails, the message is dropped.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The cast holds because DiskLogStrategy.log always queues a String as obj.
            String content = (String) msg.obj;

            FileWriter fileWriter = null;
            File logFile = getLogFile(folder);

            try {
                fileWriter = new FileWriter(logFile, true);

                writeLog(fileWriter, content);

                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException e1) { /* fail silently */ }
                }
            }
        }

        /**
         * Appends the content to the log file. The caller flushes and closes the writer.
         *
         * @param writer a FileWriter object ready to write to a log file
         * @param content the text to append
         */
        private void writeLog(@NonNull FileWriter writer, @NonNull String content) throws IOException {
            MyFormatStrategy.checkNotNull(writer);
            MyFormatStrategy.checkNotNull(content);

            writer.append(content);
        }

        /**
         * Returns the file the next log message goes to, inside a folder named after the current date
         *
         * @param folderName,         Desired folderName
         * @return the log file
         */
        private File getLogFile(@NonNull String folderName) {
            MyFormatStrategy.checkNotNull(folderName);
            // The folder name is the current time rendered by logFileFormat, so each date gets its
            // own folder.
            File currentFolder = new File(folderName, logFileFormat.format(System.currentTimeMillis()));
            // create log folder if not exists
            if (!currentFolder.exists()) {
                currentFolder.mkdirs();
            }

            File logFile = null;
            int fileIndex = 1;
            File newfile = new File(currentFolder, String.format("log_%s.txt", fileIndex));
            while (newfile.exists()){
                logFile = newfile;// current file exists
                fileIndex++;
                newfile = new File(currentFolder, String.format("log_%s.txt", fileIndex));
            }

            if(logFile !=null){
                //判断日志文件大小，如果没有超过最大限制，写到上一个文件，超过就写到新文件
            if (logFile.length() < maxFileSize) {
                newfile = logFile;//新文件指向之前的文件
            }
            }

            return newfile;
        }
    }
}

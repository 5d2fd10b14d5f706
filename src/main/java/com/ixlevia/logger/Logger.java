/*
 * Sets up a static logging facade on top of the com.orhanobut.logger library. A Builder collects
 * options, and build() creates the single Logger instance. Its constructor prunes old dated log
 * folders, registers a console adapter and, when file saving is on, a disk adapter. The static i,
 * e, v, d and w overloads join their arguments into one string and forward it to the library call
 * of the matching priority. Builder fields are read directly by the constructor and by the
 * adapters' isLoggable checks.
 */
package com.ixlevia.logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;

public class Logger {

    /**
     * Holds the one instance. It is set by getInstance and reset only by build(boolean), so
     * whether a build call configures anything depends on it.
     */
    private static Logger mInstance = null;

    /**
     * Creates the instance only when none exists, so a later build() on any builder leaves the
     * earlier configuration in place. If the constructor throws, the exception is printed and
     * mInstance stays null, so a later call tries again.
     */
    private static Logger getInstance(Builder builder) {
        if (mInstance == null) {
            try {
                mInstance = new Logger(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mInstance;
    }

    /**
     * @param builder
     */
    private Logger(final Builder builder) {
        // With a null builder or isDebug false nothing is configured: no adapters are cleared or
        // added and no folders are touched.
        if (builder != null) {
            if (builder.isDebug) {
                // Clearing first means a rebuild through build(boolean) replaces the library's
                // adapters instead of adding a second console and disk adapter beside the old
                // ones.
                com.orhanobut.logger.Logger.clearLogAdapters();
                File logDirFile = new File(getLogPath(builder.context, builder.logPath));
                // Pruning runs only when saveLogCount is positive and the log directory already
                // exists. It runs even when saveFile is false.
                if (builder.saveLogCount>0&&!TextUtils.isEmpty(logDirFile.getAbsolutePath()) && logDirFile.exists()) {
                    String[] array = logDirFile.list();
                    if (array != null && array.length > 0) {
                        try {
                            long[] timeArray = new long[array.length];
                            for (int i = 0; i < array.length; i++) {
                                // Each entry in the directory is treated as a date folder named
                                // with logFileFormat. A single name that does not parse throws
                                // ParseException, which skips all pruning for this launch.
                                timeArray[i] = builder.logFileFormat.parse(array[i]).getTime();//得到String 所表示的日期
                            }
                            // Sorting ascending puts the oldest dates first, so the loop below
                            // removes from the front. Example: with saveLogCount 7 and 10 folders,
                            // indexes 0 to 2 are deleted and the 7 newest stay.
                            Arrays.sort(timeArray);
                            if (timeArray.length > builder.saveLogCount) {
                                for (int i = 0; i < timeArray.length-builder.saveLogCount; i++) {
                                    // The folder name is rebuilt by formatting the parsed time
                                    // with the same pattern, so it matches the real folder only
                                    // when the name round-trips through logFileFormat.
                                    File temFile = new File(logDirFile + File.separator + builder.logFileFormat.format(timeArray[i]));
                                    deleteDir(temFile);
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Removes the whole log directory, including the folders kept by pruning, before
                // any adapter is added.
                if (builder.deleteOnLaunch && builder.saveFile) {
                    deleteDir(logDirFile);
                }

                PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                        .showThreadInfo(builder.showThreadInfo)
                        .methodCount(builder.methodCount)
                        .methodOffset(builder.methodOffset)
                        .tag(builder.tag)
                        .build();

                // isLoggable reads builder.isDebug from the builder captured here each time the
                // library asks. A later isDebug(false) on that same builder therefore silences
                // this adapter without a rebuild.
                com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
                    @Override
                    public boolean isLoggable(int priority, String tag) {
                        return builder.isDebug;
                    }
                });

                // The disk strategy gets the raw builder.logPath and context rather than the path
                // from getLogPath, along with the date pattern and maxFileSize.
                if (builder.saveFile) {
                    MyFormatStrategy minFormatStrategy = MyFormatStrategy.newBuilder()
                            .tag(builder.tag)
                            .logPath(builder.logPath)
                            .context(builder.context)
                            .logFileFormat(builder.logFileFormat)
                            .showThreadInfo(builder.showThreadInfo)
                            .maxFileSize(builder.maxFileSize)
                            .build();
                    com.orhanobut.logger.Logger.addLogAdapter(new DiskLogAdapter(minFormatStrategy) {
                        @Override
                        public boolean isLoggable(int priority, @Nullable String tag) {
                            return builder.isDebug;
                        }
                    });
                }
            }
        }
    }

    /**
     * Deletes depth first: each child is removed before its parent. The first failure stops the
     * walk and returns false, leaving the remaining entries and the directory itself in place. A
     * plain file is simply deleted.
     */
    private static boolean deleteDir(File logDirFile) {
        if (logDirFile.isDirectory()) {
            String[] children = logDirFile.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(logDirFile, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return logDirFile.delete();
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each level has overloads for one to eight arguments, and all of them pass their arguments to
     * log with the level's Type.
     */
    public static void i(Object message) {
        log(Type.INFO, message);
    }

    public static void i(Object obj1, Object obj2) {
        log(Type.INFO, obj1, obj2);
    }

    public static void i(Object obj1, Object obj2, Object obj3) {
        log(Type.INFO, obj1, obj2, obj3);
    }

    public static void i(Object obj1, Object obj2, Object obj3, Object obj4) {
        log(Type.INFO, obj1, obj2, obj3, obj4);
    }

    public static void i(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5) {
        log(Type.INFO, obj1, obj2, obj3, obj4, obj5);
    }

    public static void i(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        log(Type.INFO, obj1, obj2, obj3, obj4, obj5, obj6);
    }

    public static void i(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        log(Type.INFO, obj1, obj2, obj3, obj4, obj5, obj6, obj7);
    }

    public static void i(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7,
                         Object obj8) {
        log(Type.INFO, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8);
    }

    public static void e(Object message) {
        log(Type.ERROR, message);
    }

    public static void e(Object obj1, Object obj2) {
        log(Type.ERROR, obj1, obj2);
    }

    public static void e(Object obj1, Object obj2, Object obj3) {
        log(Type.ERROR, obj1, obj2, obj3);
    }

    public static void e(Object obj1, Object obj2, Object obj3, Object obj4) {
        log(Type.ERROR, obj1, obj2, obj3, obj4);
    }

    public static void e(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5) {
        log(Type.ERROR, obj1, obj2, obj3, obj4, obj5);
    }

    public static void e(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        log(Type.ERROR, obj1, obj2, obj3, obj4, obj5, obj6);
    }

    public static void e(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        log(Type.ERROR, obj1, obj2, obj3, obj4, obj5, obj6, obj7);
    }

    public static void e(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7,
                         Object obj8) {
        log(Type.ERROR, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8);
    }

    public static void v(Object message) {
        log(Type.VERBOSE, message);
    }

    public static void v(Object obj1, Object obj2) {
        log(Type.VERBOSE, obj1, obj2);
    }

    public static void v(Object obj1, Object obj2, Object obj3) {
        log(Type.VERBOSE, obj1, obj2, obj3);
    }

    public static void v(Object obj1, Object obj2, Object obj3, Object obj4) {
        log(Type.VERBOSE, obj1, obj2, obj3, obj4);
    }

    public static void v(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5) {
        log(Type.VERBOSE, obj1, obj2, obj3, obj4, obj5);
    }

    public static void v(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        log(Type.VERBOSE, obj1, obj2, obj3, obj4, obj5, obj6);
    }

    public static void v(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        log(Type.VERBOSE, obj1, obj2, obj3, obj4, obj5, obj6, obj7);
    }

    public static void v(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7,
                         Object obj8) {
        log(Type.VERBOSE, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8);
    }

    public static void d(Object message) {
        log(Type.DEBUG, message);
    }

    public static void d(Object obj1, Object obj2) {
        log(Type.DEBUG, obj1, obj2);
    }

    public static void d(Object obj1, Object obj2, Object obj3) {
        log(Type.DEBUG, obj1, obj2, obj3);
    }

    public static void d(Object obj1, Object obj2, Object obj3, Object obj4) {
        log(Type.DEBUG, obj1, obj2, obj3, obj4);
    }

    public static void d(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5) {
        log(Type.DEBUG, obj1, obj2, obj3, obj4, obj5);
    }

    public static void d(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        log(Type.DEBUG, obj1, obj2, obj3, obj4, obj5, obj6);
    }

    public static void d(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        log(Type.DEBUG, obj1, obj2, obj3, obj4, obj5, obj6, obj7);
    }

    public static void d(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7,
                         Object obj8) {
        log(Type.DEBUG, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8);
    }

    public static void w(Object message) {
        log(Type.WARM, message);
    }

    public static void w(Object obj1, Object obj2) {
        log(Type.WARM, obj1, obj2);
    }

    public static void w(Object obj1, Object obj2, Object obj3) {
        log(Type.WARM, obj1, obj2, obj3);
    }

    public static void w(Object obj1, Object obj2, Object obj3, Object obj4) {
        log(Type.WARM, obj1, obj2, obj3, obj4);
    }

    public static void w(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5) {
        log(Type.WARM, obj1, obj2, obj3, obj4, obj5);
    }

    public static void w(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        log(Type.WARM, obj1, obj2, obj3, obj4, obj5, obj6);
    }

    public static void w(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        log(Type.WARM, obj1, obj2, obj3, obj4, obj5, obj6, obj7);
    }

    public static void w(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7,
                         Object obj8) {
        log(Type.WARM, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8);
    }

    /**
     * 支持任意个数的参数
     *
     * @param type
     * @param args
     */
    private static void log(Type type, Object... args) {
        // Arguments are joined with no separator and null arguments are dropped, so i("count=", 3,
        // null) produces "count=3".
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (arg != null) {
                sb.append(arg.toString());
            }
        }
        // The Type picks the library call and so the priority; WARM goes to w.
        if (type == Type.WARM) {
            // 警告
            com.orhanobut.logger.Logger.w(sb.toString());
        } else if (type == Type.INFO) {
            // 消息
            com.orhanobut.logger.Logger.i(sb.toString());
        } else if (type == Type.VERBOSE) {
            // 详细
            com.orhanobut.logger.Logger.v(sb.toString());
        } else if (type == Type.DEBUG) {
            // 除错
            com.orhanobut.logger.Logger.d(sb.toString());
        } else if (type == Type.ERROR) {
            // 错误
            com.orhanobut.logger.Logger.e(sb.toString());
        }
    }

    /**
     * 格式化异常信息
     */
    public static void e(Throwable e) {
        // Goes out through e, so a Throwable passed here appears at error priority.
        com.orhanobut.logger.Logger.e(getThrowableString(e));
    }

    /**
     * Renders the stack trace into a string through a StringWriter instead of printing it to
     * standard error. A null Throwable yields an empty string.
     */
    private static String getThrowableString(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Prints the trace of e once. printStackTrace already includes the cause chain, so each
        // inner trace appears a single time in the result.
        if (e != null) {
            e.printStackTrace(pw);
        }
        String exceptionAsString = sw.toString();
        pw.close();
        return exceptionAsString;
    }

    /**
     * The json and xml strings go straight to the library, without the argument joining that log
     * does.
     */
    public static void json(String json) {
        com.orhanobut.logger.Logger.json(json);
    }

    public static void xml(String xml) {
        com.orhanobut.logger.Logger.xml(xml);
    }

    public static class Builder {
        /**
         * Defaults apply to any option not set before build(). The fields are package-private so
         * the constructor and adapters read them directly.
         */
        String tag = "WMS_LOGGER";//日志TAG
        boolean isDebug = false;//是否开启debug模式
        int methodCount = 0;//显示的方法栈数量
        int methodOffset = 5;//隐藏内部方法调用到offset
        boolean showThreadInfo = false;//是否显示线程信息
        boolean saveFile = false;//是否保存在磁盘中
        Context context;//使用磁盘需要此字段
        String logPath;//使用磁盘日志目录，默认/logger
        boolean deleteOnLaunch;//是否在程序启动时删除上次的日志
        int saveLogCount = 7;//保存多少个日志
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat logFileFormat = new SimpleDateFormat("yyyy-MM-dd");
        /**
         * Size limit in bytes, 1*1024*1024 = 1048576, handed to the disk format strategy.
         */
        int maxFileSize= 1*1024*1024;// 1MB


        private Builder() {
        }

        @NonNull public Builder maxFileSize(int maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder saveFile(boolean saveFile) {
            this.saveFile = saveFile;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder logPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        public Builder deleteOnLaunch(boolean deleteOnLaunch) {
            this.deleteOnLaunch = deleteOnLaunch;
            return this;
        }

        /**
         * Configures only on the first build; once an instance exists, this call changes nothing.
         */
        public void build() {
            getInstance(this);
        }

        /**
         * Discards the existing instance so the constructor runs again with this builder's current
         * fields, clearing and re-adding the adapters.
         */
        public void build(boolean isDebug) {
            mInstance = null;
            getInstance(this);
        }

        public Builder saveLogCount(int saveLogCount) {
            this.saveLogCount = saveLogCount;
            return this;
        }

        public Builder logFileFormat(SimpleDateFormat logFileFormat) {
            this.logFileFormat = logFileFormat;
            return this;
        }

    }


    /**
     * An empty or null logPath falls back to the app's external files directory. When there is no
     * context or that directory is unavailable, it falls back to the external storage root. In
     * every case "logger" is appended, so logPath "/sdcard/app" becomes "/sdcard/app/logger".
     */
    static String getLogPath(Context context, String logPath) {
        if (TextUtils.isEmpty(logPath)) {
            if (context != null) {
                File externalFilesDir = context.getExternalFilesDir(null);
                if (externalFilesDir != null) {
                    logPath = externalFilesDir.getAbsolutePath();
                } else {
                    logPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
            } else {
                logPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        }
        logPath += File.separatorChar + "logger";
        return logPath;
    }

    /**
     * Selects the library call in log; WARM is the warning level.
     */
    private enum Type {
        INFO, WARM, VERBOSE, DEBUG, ERROR
    }

}

/*
 * Records crashes by replacing the process's default uncaught-exception handler with a singleton.
 * init stores the context and the previous handler before installing itself, so it must run before
 * any crash. On an uncaught exception, handleException fills the shared infos map with the package
 * version and Build fields. saveCrashInfo then joins those entries with the stack traces, logs the
 * text and writes it to a file in a crash directory under downloads. After that the handler waits
 * three seconds, passes the exception to the previous handler and exits.
 */
package app.mvp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final String TAG = "CrashHandler";

    // 系统默认的UncaughException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    // CrashHandler实例
    private static CrashHandler instance;
    // 程序的Context对象
    private Context context;
    // 用来存储设备信息和异常信息
    private Map infos = new HashMap();

    // 日期格式
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized ("CrashHandler") {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable; in that case the previous
        // handler, if there is one, gets it directly.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Pauses three seconds after the crash file is written, before passing the
                // exception on and exiting. An interrupt just ends the wait early.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            // 退出程序
            defaultHandler.uncaughtException(thread, ex);
            System.exit(0);
        }
    }

    /**
     * 自定义错误处理,收集错误信息并保存到文件.
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // 收集设备参数信皀
        collectDeviceInfo(context);
        // 保存日志文件
        saveCrashInfo(ex);
        return true;
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     * @return 返回文件名称
     */
    private String saveCrashInfo(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        // Entries stay in infos between calls. Each one is written as key=value on its own line,
        // ahead of the traces.
        for (Object o : infos.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        Logger.logWarning(TAG, sb.toString());
        try {
            // Any failure while building the path or writing the file ends in the empty catch, and
            // the method then returns null instead of the name.
            String dir = FileUtils.getDirPath(context, Environment.DIRECTORY_DOWNLOADS, "crash");
            File file = new File(dir);
            FileUtils.createDirs(file);

            // The name keeps only the day from the seconds since epoch, so every crash on the same
            // day targets the same crash_yyyy-MM-dd.log file.
            String time = DateUtils.formatSeconds(System.currentTimeMillis() / 1000, "yyyy-MM-dd");
            String fileName = "crash_" + time + ".log";
            File fpath = new File(file, fileName);
            FileUtils.createFile(fpath);
            Logger.logInfo(TAG, "path = " + fpath.getPath());
            FileUtils.writeText(fpath.getPath(), sb.toString());

            return fileName;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 收集设备参数信息
     *
     * @param ctx
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text null, so every value stays a String
                // for the cast in saveCrashInfo.
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // 使用反射来收集设备信息.在Build类中包含各种设备信息,
        // 例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
        try {
            // Reads every field declared on Build through reflection. A field that cannot be read
            // or holds null throws inside the inner try and is skipped.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    infos.put(field.getName(), field.get(null).toString());
                    // 返回值未使用
                    field.getName();
                    Objects.toString(field.get(null));
                } catch (Exception e) {
                }
            }
            // Adds the collection time in milliseconds since epoch.
            infos.put("currentTimeMillis", String.valueOf(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        Logger.logInfo(TAG, "init");
        // The context is kept for collectDeviceInfo and for locating the crash directory.
        this.context = context;
        //获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

}

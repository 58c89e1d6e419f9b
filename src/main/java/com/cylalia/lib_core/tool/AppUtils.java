/*
 * Static helpers shared across the app cover several areas: text markup wrapped in a custom myfont
 * tag and parsed into Spanned text, unit and pixel conversions, time-zone and number formatting,
 * copying media and files through ContentResolver, HTTP file download on a background thread,
 * toasts, and window bar styling. init must run first, because getString2, getTimeZoneList,
 * showToast and the saved-city fallback of getCityName all read the static application field.
 * Anything that touches views or listeners goes through runOnUiThread, which runs inline on the
 * main looper and otherwise posts to a main-thread Handler. The short methods near the end forward
 * to the longer-named helpers.
 */
package com.cylalia.lib_core.tool;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @describe 全局工具类
 */
public abstract class AppUtils {
    /**
     * Assigned as a side effect of the threadPool initializer just below, so after class
     * initialization it holds the processor count reported by the runtime.
     */
    public static int cpuCount;

    /**
     * Set by init and null until then; every helper that reads resources or shows a toast without
     * a Context argument depends on it.
     */
    public static Application application;

    /**
     * One shared Toast, reused by showToast so that a new message replaces the current text
     * instead of stacking another toast; it is only read and written inside runnables that run on
     * the main thread.
     */
    private static Toast toast;
    /**
     * 线程池
     */
    public static ExecutorService threadPool = Executors.newFixedThreadPool((cpuCount = Runtime.getRuntime().availableProcessors()) + 1);
    public static WatchDeviceInfo helper = new WatchDeviceInfo();


    /**
     * Holds only the most recently started download; each downloadInternal call overwrites it with
     * a new thread.
     */
    private static Thread downloadThread;
    /**
     * Both handlers are bound to the main looper, so posting to either runs on the same thread;
     * uiHandler backs runOnUiThread and getUiHandler, and mainHandler is exposed through
     * getMainHandler.
     */
    private final static Handler uiHandler = new Handler(Looper.getMainLooper());
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds a string of the form <a/><myfont size='Npx' color='#RRGGBB'>content</myfont> for
     * parseMarkupText to render. A size of -1 omits the size attribute, and an empty or null
     * colour omits the colour. The closing quote of the colour value comes from the "'>" appended
     * afterwards. Example: content "Hi", 12 dip at system density 2.0, colour "#FF0000", bold →
     * <a/><myfont size='24px' color='#FF0000'><b>Hi</b></myfont>.
     */
    public static String buildFontMarkup(String content, float textSizeDip, String colorHex, boolean isBold, boolean isItalic) {
        StringBuilder formatText = new StringBuilder();
        formatText.append("<a/>");
        formatText.append("<myfont ");

        if (textSizeDip != -1) {
            formatText.append("size='");
            // The size is converted with the system display metrics and truncated to an int, so 14
            // dip at density 2.75 gives 38.5, written as 38px.
            formatText.append((int) dipToPixels(textSizeDip));
            formatText.append("px' ");
        }

        if (!TextUtils.isEmpty(colorHex)) {
            formatText.append("color='");
            formatText.append(colorHex);
        }

        formatText.append("'>");

        // Bold is opened before italic and closed after it, so the two tags stay properly nested
        // inside myfont.
        if (isBold) {
            formatText.append("<b>");
        }
        if (isItalic) {
            formatText.append("<i>");
        }
        formatText.append(content);
        if (isItalic) {
            formatText.append("</i>");
        }
        if (isBold) {
            formatText.append("</b>");
        }
        formatText.append("</myfont>");

        return formatText.toString();

    }

    /**
     * Colour only: passing -1 leaves out the size attribute, and no bold or italic tags are added.
     */
    public static String colorMarkup(String t, String colorHex) {
        return buildFontMarkup(t, -1, colorHex, false, false);
    }

    public static String boldColorMarkup(String t, String colorHex, boolean isBold) {
        return buildFontMarkup(t, -1, colorHex, isBold, false);
    }

    /**
     * Walks the interfaces in the order the platform enumerates them and returns the first IPv4
     * address that is not loopback, so on a device with both Wi-Fi and mobile data the result
     * depends on that order. Returns "" when no such address exists or when listing the interfaces
     * throws SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Asks the Geocoder for up to 10 matches but reads only the first one. The city falls back
     * from locality to admin area to country name, and then to the saved "city" preference with
     * "Beijing" as the default. When the geocoder returns no address or throws IOException, the
     * method returns null and the preference is not consulted.
     */
    public static String getCityName(Context context, double lat, double lng) {
        String city = null, state, country;
        Geocoder geocoder = new Geocoder(context);
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 10);
            if (addresses != null && addresses.size() > 0) {

                Address address = addresses.get(0);
                String d = address.toString();
                address.getCountryCode();
                country = address.getCountryName();
                city = address.getLocality();
                if (TextUtils.isEmpty(city)) {
                    state = address.getAdminArea();
                    if (!TextUtils.isEmpty(state)) {
                        city = state;
                    } else {
                        city = country;
                    }
                }

                //无法获取城市时，返回保存的城市（默认 Beijing）
                if (TextUtils.isEmpty(city)) {
                    // Reads the preference through AppUtils.application, so init must already have
                    // run.
                    city = (String) SPUtils.getUserPreference(AppUtils.application, "city", "Beijing");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return city;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Reads a <meta-data> value declared on this app's application element in the manifest. A
     * failed package lookup prints the stack trace and yields null.
     */
    public static String getManifestMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo;
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String api_key = appInfo.metaData.getString(key);
            return api_key;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the platform dimension named navigation_bar_height by name and returns its pixel
     * size. This is the configured value, not a measurement of a bar currently on screen, and the
     * method returns 0 when the resource id is not found.
     */
    public static int getNavigationBarHeight(Context context) {
        {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
            return 0;
        }
    }

    /**
     * Uses the application context's WindowManager and the default display, so the result is the
     * display's width in pixels at its current rotation. Returns 0 if the window service is
     * unavailable.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }
        return 0;
    }

    /**
     * Resolves the string through the Application's resources rather than an Activity's, which is
     * why init must run before any caller uses it.
     */
    public static String getString2(int id) {
        return AppUtils.application.getResources().getString(id);
    }

    public static String getFormattedString(Activity activity, int id, Object... args) {
        return activity.getString(id, args);
    }

    /**
     * Uses the offset at the current instant, so daylight saving is included. Example:
     * Asia/Shanghai gives 28,800,000 ms, which divided by 60,000 is 480.
     */
    public static int getTimeZoneOffsetMinutes() {
        TimeZone defaultTimeZone = TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance();
        int offsetMinutes = defaultTimeZone.getOffset(calendar.getTimeInMillis()) / (60 * 1000);
        return offsetMinutes;
    }

    /**
     * The same offset divided only by 1000, so the result is in seconds despite the local variable
     * name; for UTC+8 that is 28800.
     */
    public static int getDefaultTimeZoneOffsetSeconds() {
        TimeZone defaultTimeZone = TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance();
        int offsetMinutes = defaultTimeZone.getOffset(calendar.getTimeInMillis()) / (1000);
        return offsetMinutes;
    }

    /**
     * TimeZone.getTimeZone falls back to GMT for an unknown id, so an unrecognised id returns 0
     * rather than failing. Example: "Europe/Moscow" returns 10800.
     */
    public static int getTimeZoneOffsetSeconds(String id) {
        TimeZone defaultTimeZone = TimeZone.getTimeZone(id);
        Calendar calendar = Calendar.getInstance();
        int offsetMinutes = defaultTimeZone.getOffset(calendar.getTimeInMillis()) / (1000);
        return offsetMinutes;
    }

    /**
     * Returns six Pair entries of (IANA zone id, localized country label) in a fixed order,
     * starting with China. The labels come from getString2, so init must have run.
     */
    public static List getTimeZoneList() {
        List<Pair<String, String>> list = new ArrayList<>();
        list.add(new Pair<>("Asia/Shanghai", AppUtils.getString2(R.string.app_china)));
        //印度
        list.add(new Pair<>("Asia/Kolkata", AppUtils.getString2(R.string.app_india)));
        //俄罗斯
        list.add(new Pair<>("Europe/Moscow", AppUtils.getString2(R.string.app_rusia)));
        //巴西
        list.add(new Pair<>("America/Sao_Paulo", AppUtils.getString2(R.string.app_brazil)));
        //英国
        list.add(new Pair<>("Europe/London", AppUtils.getString2(R.string.app_uk)));
        //美国
        list.add(new Pair<>("America/New_York", AppUtils.getString2(R.string.app_usa)));


        return list;
    }

    /**
     * 初始化工具类
     *
     * @param app 应用application对象
     */
    public static void init(Application app) {
        // The application is stored before CommonBt30Helper is handed the app, so anything that
        // helper triggers can already use AppUtils.application.
        AppUtils.application = app;
        CommonBt30Helper.setContextAndBrands(app);
    }

    /**
     * 判断包名是否安装
     *
     * @param packagename 包名
     * @return 是否安装
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        // Any successful getPackageInfo lookup counts as installed. Only NameNotFoundException
        // maps to false.
        try {
            context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Multiplies by feet per centimetre, so 180 cm gives about 5.9055 ft; feetToCentimeters
     * divides by the same constant, so converting and converting back returns the input up to
     * float rounding.
     */
    public static float centimetersToFeet(float a) {
        return a * 0.0328084f;
    }

    /**
     * 2.54 cm per inch expressed as a factor: 100 cm gives about 39.37 in, and inchesToCentimeters
     * divides by the same factor.
     */
    public static float centimetersToInches(float a) {
        return a * 0.3937008f;
    }

    public static float feetToCentimeters(float a) {
        return a / 0.0328084f;
    }

    public static float inchesToCentimeters(float a) {
        return a / 0.3937008f;
    }

    /**
     * Multiplies by pounds per kilogram, so 10 kg gives about 22.05 lb; poundsToKilograms is the
     * exact inverse within float precision.
     */
    public static float kilogramsToPounds(float a) {
        return a * 2.2046225f;
    }

    /**
     * Example: 10 km × 0.62137 = 6.2137 mi.
     */
    public static float kilometersToMiles(float a) {
        return a * 0.62137f;
    }

    public static float poundsToKilograms(float a) {
        return a / 2.2046225f;
    }

    /**
     * new BigDecimal(float) captures the exact binary value of the float, so half-up rounding
     * applies to that value and not to the decimal literal. For example, 2.25f is exact and
     * becomes 2.3, but 1.15f is stored as 1.1499999761… and becomes 1.1.
     */
    public static float roundToOneDecimal(float a) {
        BigDecimal bg = new BigDecimal(a);
        return bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Drops every UTF-16 surrogate unit, so both halves of any supplementary character such as
     * most emoji are removed. It also drops OTHER_SYMBOL characters such as © and any '\n'.
     * Everything else is kept, including '\r' and tabs. A null input gives "", and "a😀\nb" gives
     * "ab".
     */
    public static String stripControlCharacters(CharSequence cursor) {
        String unsafeText = "";
        if (cursor == null) return unsafeText;
        StringBuilder sb = new StringBuilder();
        for (int c = 0; c < cursor.length(); c++) {
            char k = cursor.charAt(c);
            int type = Character.getType(k);
            if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL && k != '\n') {
                sb.append(k);
            }
        }
        return sb.toString();
    }

    /**
     * On the main thread the task runs synchronously before this method returns. From any other
     * thread it is queued and runs later, so callers must not rely on it having finished.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            uiHandler.post(task);
        }
    }

    /**
     * 将Bitmap保存到系统相册
     *
     * @param context  上下文
     * @param bitmap   Bitmap对象
     * @param fileName 文件名
     * @return 保存成功返回图片Uri，失败返回null
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, String fileName) {
        // 创建ContentValues对象，用于存储图片信息
        ContentValues contentValues = new ContentValues();
        // The name always gets a .jpg suffix and a JPEG MIME type, because the bitmap is
        // compressed as JPEG below.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".jpg");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

        // 设置保存的相册路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android Q, so on Q and later the image goes to
            // Pictures/<app name>. On older versions no folder is set and MediaStore chooses the
            // location.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + getString2(R.string.app_name));
        }

        // 获取ContentResolver对象
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = null;
        OutputStream outputStream = null;

        try {
            // 插入图片信息，并获取Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Q and later insert into the primary external volume explicitly; older versions
                // use the legacy external content URI. The resulting row is what the output stream
                // writes into.
                uri = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
            } else {
                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }

            if (uri != null) {
                // 打开输出流，将Bitmap保存到Uri对应的文件中
                outputStream = contentResolver.openOutputStream(uri);
                if (outputStream != null) {
                    // Quality 90 out of 100. The stream is closed right after compressing, before
                    // the uri is returned.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    outputStream.close();
                    return uri;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 如果保存失败，删除对应的Uri记录
            if (uri != null) {
                contentResolver.delete(uri, null, null);
            }
        }

        // Reached when insert returns null, when no output stream can be opened, or after an
        // IOException; in the IOException case the inserted row has already been removed.
        return null;
    }

    /**
     * 将本地文件拷贝到系统相册
     *
     * @param context      上下文
     * @param sourceFilePath 源文件路径
     * @param fileName     目标文件名
     * @return 保存成功返回图片Uri，失败返回null
     */
    public static Uri copyFileToGallery(Context context, String sourceFilePath, String fileName) {
        // A missing source file returns null before any MediaStore row is created, so nothing
        // needs cleaning up in that case.
        File sourceFile = new File(sourceFilePath);
        if (!sourceFile.exists()) {
            return null;
        }

        // 创建ContentValues对象，用于存储图片信息
        ContentValues contentValues = new ContentValues();
        // The entry is always labelled image/jpeg with a .jpg name, whatever the bytes in the
        // source file are.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".jpg");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

        // 设置保存的相册路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + context.getString(R.string.app_name));
        }

        // 获取ContentResolver对象
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = null;
        OutputStream outputStream = null;
        FileInputStream inputStream = null;

        try {
            // 插入图片信息，并获取Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
            } else {
                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }

            if (uri != null) {
                // 打开输入流，读取源文件内容
                inputStream = new FileInputStream(sourceFile);
                // 打开输出流，将源文件内容写入到Uri对应的文件中
                outputStream = contentResolver.openOutputStream(uri);
                if (outputStream != null) {
                    // Copies in 4 KB chunks until read returns -1.
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    // Returning from inside the try still runs the finally block, which closes
                    // both streams after the return value is fixed.
                    return uri;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the half-written MediaStore row is deleted, and the method then
            // falls through to return null.
            if (uri != null) {
                contentResolver.delete(uri, null, null);
            }
        } finally {
            // Both streams are closed in one try, so an exception while closing the input stream
            // skips closing the output stream.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Package-private accessors for the shared toast, used only from the runnable in showToast.
     */
    static Toast getToast() {
        return toast;
    }

    /**
     * Toast提醒
     *
     * @param message 要提醒的消息
     */
    public static void showToast(String message) {
        // The whole body runs on the main thread, so the shared toast is created and changed only
        // there. The first call creates it with the application context, which requires init.
        // Later calls replace its text and show it again, so a new message replaces an unfinished
        // one rather than queuing behind it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getToast() == null) {
                    setToast(Toast.makeText(application, message, Toast.LENGTH_SHORT));
                } else {
                    getToast().setText(message);
                }
                getToast().show();
            }
        });
    }

    /**
     * Uses Resources.getSystem(), so no Context is needed and the result follows the device's
     * system metrics rather than the app's own configuration.
     */
    public static float dipToPixels(float dipValue) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * Hours appear only when non-zero. For example, 3725 gives "01:02:05", 125 gives "02:05", and
     * 360000 gives "100:00:00" because %02d pads but never truncates.
     */
    public static String formatDuration(int durationSeconds) {
        int hours = durationSeconds / 3600;
        int minutes = (durationSeconds % 3600) / 60;
        int seconds = durationSeconds % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    public static Spanned parseMarkupText(String markup) {
        // Newlines become <br/> because Html.fromHtml treats raw line breaks as whitespace. The
        // myfont tags produced by buildFontMarkup are passed to HtmlFontTagHandler. A null markup
        // throws NullPointerException from replace.
        return Html.fromHtml(markup.replace("\n", "<br/>"), null, new HtmlFontTagHandler("myfont"));
    }

    static void setToast(Toast s) {
        toast = s;
    }

    /**
     * sp转px
     *
     * @param context 上下文
     * @param spValue sp的大小
     * @return px的大小
     */
    public static int spToPx(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so 14 sp at a scaled density of 3.3
        // gives 46.2 + 0.5, truncated to 46.
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static void download(String url, boolean isReplace, DownloadListener downloadListener) {
        // The file keeps exactly the name taken from the URL, because isDownloader is false.
        downloadInternal(url, isReplace, false, downloadListener);
    }

    /**
     * Tries name, name1, name2 and so on, and re-lists the directory on each attempt. Names are
     * compared without their extensions, so an existing song.wav also blocks song.mp3. A dot at
     * index 0, as in ".cfg", counts as no extension. Example: with a.mp3 and a1.txt present, "a"
     * and "a1" are taken, so the result is a2.mp3.
     */
    private static String generateUniqueFileName(File directory, String fileName) {
        // 提取文件名和扩展名
        int dotIndex = fileName.lastIndexOf('.');
        String name = dotIndex > 0 ? fileName.substring(0, dotIndex) : fileName;
        String extension = dotIndex > 0 ? fileName.substring(dotIndex) : "";

        String uniqueName = name;
        int counter = 1;

        while (true) {
            // 检查文件名是否存在
            boolean exists = false;
            File[] existingFiles = directory.listFiles();
            if (existingFiles != null) {
                for (File file : existingFiles) {
                    String existingName = file.getName();
                    int existingDotIndex = existingName.lastIndexOf('.');
                    String existingNameWithoutExt = existingDotIndex > 0 ? existingName.substring(0, existingDotIndex) : existingName;
                    if (existingNameWithoutExt.equals(uniqueName)) {
                        exists = true;
                        break;
                    }
                }
            }

            if (exists) {
                uniqueName = name + counter;
                counter++;
            } else {
                break;
            }
        }

        return uniqueName + extension;
    }

    /**
     * 将Uri指向的文件拷贝到应用私有目录下的trans文件夹中，并自动生成唯一文件名
     *
     * @param context 上下文
     * @param uri     要拷贝的文件的Uri
     * @return 目标文件路径，目标文件未创建时返回null
     */
    public static String copyUriToTransFile(Context context, Uri uri) {
        // targetFile is assigned before any bytes are copied, so the catch block can delete a
        // partly written file. The method returns null only if an exception occurs before the
        // target path has been chosen.
        File targetFile = null;

        try {
            // 获取ContentResolver对象
            ContentResolver contentResolver = context.getContentResolver();

            // 获取原文件名
            String fileName = getFileNameFromUri(context, uri);
            if (fileName != null) {
                // getName keeps only the last path segment, so a display name containing slashes
                // cannot place the file outside trans; an empty name, "." or ".." falls back to
                // the generated name.
                fileName = new File(fileName).getName();
                if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                    fileName = null;
                }
            }
            if (fileName == null) {
                // 如果无法获取文件名，使用时间戳生成一个
                fileName = "unknown_" + System.currentTimeMillis() + ".mp3";
            }

            // 创建应用私有目录下的trans文件夹
            File appDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File transDir = new File(appDir, "trans");
            FileUtils.createOrExistsDir(transDir);

            // 生成唯一文件名
            String uniqueFileName = generateUniqueFileName(transDir, fileName);
            // generateUniqueFileName has already skipped every existing base name, so the delete
            // below only runs if a file with this exact name appeared in the meantime.
            targetFile = new File(transDir, uniqueFileName);

            // 如果文件已存在，先删除（覆盖模式）
            if (targetFile.exists()) {
                targetFile.delete();
            }

            // 打开输入流并拷贝文件
            try (InputStream inputStream = contentResolver.openInputStream(uri);
                    OutputStream outputStream = new FileOutputStream(targetFile)) {
                // A null resource is allowed in try-with-resources. Throwing here still closes the
                // FileOutputStream, which has already created an empty file, and the catch block
                // then deletes it.
                if (inputStream == null) {
                    throw new Exception("无法打开输入流");
                }

                // Copies in 8 KB chunks until end of stream.
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }

        } catch (Exception e) {
            e.getMessage();
            if (targetFile != null) {
                targetFile.delete();
            }
        }

        return targetFile != null ? targetFile.getAbsolutePath() : null;
    }

    /**
     * 从Uri获取文件名
     *
     * @param context 上下文
     * @param uri     文件Uri
     * @return 文件名，无法获取则返回null
     */
    public static String getFileNameFromUri(Context context, Uri uri) {
        // Queries every column and reads OpenableColumns.DISPLAY_NAME from the first row; any
        // exception during the query is swallowed and the cursor is always closed.
        String fileName = null;
        Cursor cursor = null;
    
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // 尝试获取显示名称列
                int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (displayNameIndex != -1) {
                    fileName = cursor.getString(displayNameIndex);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    
        // 备选方案：从Uri路径中提取文件名
        if (fileName == null) {
            // Fallback: the text after the last '/' of the Uri path. For example,
            // "/storage/emulated/0/a.mp3" gives "a.mp3". A path ending in '/' or no path leaves
            // the result null.
            String uriPath = uri.getPath();
            if (uriPath != null) {
                int cut = uriPath.lastIndexOf('/');
                if (cut != -1 && cut + 1 < uriPath.length()) {
                    fileName = uriPath.substring(cut + 1);
                }
            }
        }
    
        return fileName;
    }

    public static Handler getUiHandler() {
        return uiHandler;
    }

    /**
     * 用指定颜色（只取RGB部分）包装文本
     */
    public static String colorTextWithHex(int colorHex, String content) {
        // Masks off the alpha byte and pads to six hex digits, so 0xFF336699 becomes "#336699" and
        // 0x00000FF0 becomes "#000FF0".
        return buildFontMarkup(content, -1, String.format("#%06X", (0xFFFFFF & colorHex)), false, false);
    }

    /**
     * Size only: null colour means no colour attribute.
     */
    public static String sizedMarkup(String t,float size) {
        return buildFontMarkup(t, size, null, false, false);
    }

    public static String sizedColorMarkup(String t,float size,String color) {
        return buildFontMarkup(t, size, color, false, false);
    }
    /**
     * Each call writes a new video_<millis>.mp4, preferring the app's external Movies directory
     * and falling back to internal files when external storage is unavailable. Returns the
     * absolute path, or null when the input stream is null or any exception occurs.
     */
    public static String copyVideoUriToFile(Context context, Uri videoUri) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            inputStream = contentResolver.openInputStream(videoUri);
            if (inputStream != null) {
                // 创建目标文件
                String fileName = "video_" + System.currentTimeMillis() + ".mp4";
                File targetFile = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                if (targetFile == null) {
                    targetFile = context.getFilesDir();
                }
                if (!targetFile.exists()) {
                    targetFile.mkdirs();
                }
                File videoFile = new File(targetFile, fileName);

                fileOutputStream = new FileOutputStream(videoFile);

                // 缓冲区大小
                byte[] buffer = new byte[8192];
                int bytesRead;

                // 读取输入流并写入输出流
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                }

                // The finally block closes both streams after this return value is computed.
                return videoFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        } finally {
            // 关闭流
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same manifest lookup as getManifestMetaData, but a failed package lookup returns null
     * without printing a stack trace.
     */
    public static String getManifestMetaDataQuiet(Context context, String key) {
        try {
            ApplicationInfo appInfo =context.getPackageManager().getApplicationInfo(
                context.getPackageName(),
                PackageManager.GET_META_DATA
            );
            return appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 将 assets 文件夹中的文件复制到应用外部存储的 Download 目录下
     * @param context Android 上下文
     * @param assetFileName assets 中的文件名（例如 "test.mp3"）
     * @return 目标文件的完整路径
     */
    public static String copyAssetToDownloads(Context context, String assetFileName) {
        // Returns an existing copy without reading the asset again, so the first successful copy
        // is reused on every later call. An IOException during the copy deletes the output file.
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        File outFile = new File(externalFilesDir, assetFileName);
        if (outFile.exists()) {
            return outFile.getPath();
        }

        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getAssets().open(assetFileName);
            out = new FileOutputStream(outFile);
            // 分块读取写入数据
            byte[] buffer = new byte[1024];
            int read;
            // Stops on any non-positive read count; InputStream.read returns -1 at end of stream.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            outFile.delete();
        } finally {
            // 保证流被关闭
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return  outFile.getPath();
    }

    /**
     * 根据颜色资源 ID 返回其 16 进制 RGB 字符串（例如 #FF6611）
     */
    public static String getColorHex(Context context, int colorResId) {
        // Masks off alpha, so a resource colour 0x80FF6611 becomes "#FF6611".
        int color = context.getResources().getColor(colorResId);
        // 只取颜色中的 RGB 部分，转换成 16 进制并补零到6位
        String colorHex = String.format("#%06X", (0xFFFFFF & color));
        return colorHex;
    }
    /**
     * Returns the IANA id of the device default zone, such as "Europe/London".
     */
    public static String getTimeZoneId() {
        TimeZone defaultTimeZone = TimeZone.getDefault();
        return defaultTimeZone.getID();
    }

    /**
     * 格式化 double，保留最多两位小数，不补 0。
     */
    public static String formatDoubleTwoDecimals(double value) {
        // DecimalFormat rounds half-even by default and uses the default locale's symbols, so
        // 3.456 gives "3.46", 2.0 gives "2", and in a locale using a decimal comma the result is
        // "3,46". The pattern has no grouping separator, so 12345.6 gives "12345.6".
        DecimalFormat df = new DecimalFormat("###0.##");
        return df.format(value);
    }

    /**
     * 格式化 float，保留最多两位小数，不补 0。
     */
    public static String formatFloatTwoDecimals(float value) {
        // The float is widened to double before formatting, so 0.1f (0.10000000149…) still prints
        // as "0.1".
        DecimalFormat df = new DecimalFormat("###0.##");
        return df.format(value);
    }

    /**
     * 格式化 double，至少保留一位、最多保留两位小数。
     */
    public static String formatDoubleOneOrTwoDecimals(double value) {
        // The mandatory first decimal keeps whole numbers as "2.0", while 3.4 stays "3.4" and
        // 3.456 becomes "3.46".
        DecimalFormat df = new DecimalFormat("###0.0#");
        return df.format(value);
    }

    /**
     * Callbacks from downloadInternal are always posted through runOnUiThread, so they run on the
     * main thread. onProgress receives a percentage clamped to at most 100, onSuccess receives the
     * saved file's path, and onFail receives either "Http <code>" or an exception message.
     */
    public interface DownloadListener {
        void onSuccess(String msg);

        void onFail(String err);

        void onProgress(int progress);
    }
    /**
     * Each call starts a new plain Thread rather than using threadPool. The file goes under the
     * app's external Downloads "file" directory, named after the last URL segment. Streams and the
     * connection are released in finally on every path, including the early return for a non-200
     * status.
     */
    public static void downloadInternal(String url, boolean isReplace, boolean isDownloader, DownloadListener downloadListener) {
        // 开启一个线程用于联网
        downloadThread = new Thread(() -> {
            FileOutputStream fos = null;
            InputStream is = null;
            HttpURLConnection conn = null;
            try {
                LogUtils.logWarning("LogUtils", "url = " + url);
                URL uri = new URL(url);
                conn = (HttpURLConnection) uri.openConnection();
                // 设置连接超时为10秒
                conn.setConnectTimeout(10 * 1000);
                // 设置请求类型为Get类型
                conn.setRequestMethod("GET");
                conn.setReadTimeout(10000);
                conn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
                // Asking for identity encoding keeps the body uncompressed, so getContentLength
                // matches the bytes written to disk.
                conn.setRequestProperty("Accept-Encoding", "identity");
                // getResponseCode already sends the request and reads the status, so the connect
                // call that follows finds the connection open and does nothing more.
                int num = conn.getResponseCode();
                conn.connect();
                //获取返回的状态码200表示请求成功
                if (num != HttpURLConnection.HTTP_OK) {
                    runOnUiThread(() -> {
                        if (downloadListener != null) {
                            downloadListener.onFail("Http " + num);
                        }
                    });
                    return;
                }
                // -1 when the server sends no Content-Length; the size check and progress
                // computation below depend on this value.
                int fileLength = conn.getContentLength();
                LogUtils.logWarning("LogUtils", "fileLength = " + fileLength);
                // 初始化输入流
                is = conn.getInputStream();
                String filePath = FileUtils.getExternalDirPath(MyApp.getInstance(), Environment.DIRECTORY_DOWNLOADS, "file");
                // 创建一个存放在特定目录的文件
                File file = new File(filePath);
                // 判断路径是否存在，如果不存在则创建文件夹
                FileUtils.createOrExistsDir(file);
                String[] split = url.split("/");
                String fileName = split[split.length - 1];
                if (isDownloader) {
                    // Prefixing the current millis, e.g. <millis>_b.apk, gives each download its
                    // own file instead of reusing an earlier one.
                    fileName = System.currentTimeMillis() + "_" + fileName;
                }
                File downloadFile = new File(file, fileName);
                // Deleting first guarantees the size check below cannot match, which forces a
                // fresh download.
                if (isReplace) {
                    if (downloadFile.exists()) {
                        downloadFile.delete();
                    }
                }
                // An existing file whose size equals Content-Length is treated as complete:
                // progress 100 and then onSuccess are sent without downloading again. When the
                // length is -1 this check can never match, so the file is downloaded every time.
                if (downloadFile.exists() && downloadFile.length() == fileLength) {
                    LogUtils.logTagged("LogUtils", "file exists");
                    if (downloadListener != null) {
                        runOnUiThread(() -> downloadListener.onProgress(100));
                    }
                } else {
                    // Opened without append, so a partial or stale file with the same name is
                    // overwritten from the start.
                    fos = new FileOutputStream(downloadFile.getAbsolutePath());
                    int len;
                    byte[] buffer = new byte[2048];
                    int progress = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        progress += len;
                        // 计算百分比（长度未知时按已写入文件长度计算）
                        float f = (float) progress / (fileLength > 0 ? fileLength : downloadFile.length());
                        // 百分比与百之积四舍五入取整
                        int val = Math.round(f * 100);
                        // Clamps the value if the server sends more bytes than it declared.
                        if (val > 100) {
                            val = 100;
                        }
                        final int v = val;
                        if (downloadListener != null) {
                            runOnUiThread(() -> {
                                downloadListener.onProgress(v);
                            });
                        }
                    }
                }
                // Reached both after a full download and after the existing-file shortcut, so
                // onSuccess always follows the final progress report.
                if (downloadListener != null) {
                    runOnUiThread(() -> {
                        downloadListener.onSuccess(downloadFile.getPath());
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (downloadListener != null) {
                    runOnUiThread(() -> {
                        downloadListener.onFail(e.getMessage());
                    });
                }
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
        downloadThread.start();
    }
    public static void setTransparentNavigationBar(Activity activity) {
        setTransparentNavigationBar(activity.getWindow());
    }
    public static void setTransparentNavigationBar(Window window) {
        // The contrast-enforcement switch exists only from Android Q; turning it off stops the
        // system from drawing a translucent scrim behind a transparent navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);//取消导航栏的对比度遮罩
        }
        window.setNavigationBarColor(Color.TRANSPARENT); // 设置导航栏颜色为透明
        // 设置系统UI可见性标志
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // ORs the layout flags into the existing visibility flags, so flags already set on the
        // decor view are kept while content is laid out behind the system bars.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
    }

    /**
     * Thread pool that writes the log file.
     */
    public static ExecutorService executor = threadPool;

    public static String getString(int id) {
        return getString2(id);
    }

    /**
     * Takes an int dp and converts it with system metrics, unlike dpToPx(Context, float), which
     * uses the context's density and rounds to an int.
     */
    public static float dp2px(int dp) {
        return dipToPixels(dp);
    }

    public static float dpToPx(float dp) {
        return dipToPixels(dp);
    }

    /** Width of the activity's display, in pixels. */
    public static int I(Activity activity) {
        return getScreenWidth(activity);
    }

    /**
     * Converts dp to pixels with the system display metrics, returning an unrounded float.
     */
    public static float k(float dp) {
        return dipToPixels(dp);
    }

    public static Spanned fromHtml(String markup) {
        return parseMarkupText(markup);
    }

    public static String styleText(String text, float size, String colorHex) {
        return sizedColorMarkup(text, size, colorHex);
    }

    public static String toColorHtml(String text, String colorHex, boolean isBold) {
        return boldColorMarkup(text, colorHex, isBold);
    }

    public static void showShortToast(String message) {
        showToast(message);
    }

    /**
     * Takes whole centimetres only; fractional input has to go through centimetersToFeet directly.
     */
    public static float cmToFeet(int cm) {
        return centimetersToFeet(cm);
    }

    /**
     * Whole feet only, so 5.5 ft cannot be passed here.
     */
    public static float feetToCm(int feet) {
        return feetToCentimeters(feet);
    }

    public static float cmToInch(float cm) {
        return centimetersToInches(cm);
    }

    /**
     * Whole inches only; cmToInch in the other direction accepts a float.
     */
    public static float inchToCm(int inches) {
        return inchesToCentimeters(inches);
    }

    public static float kgToLb(float kg) {
        return kilogramsToPounds(kg);
    }

    public static float lbToKg(float lb) {
        return poundsToKilograms(lb);
    }

    public static float roundOneDecimal(float value) {
        return roundToOneDecimal(value);
    }

    public static String formatDecimal(double value) {
        return formatDoubleTwoDecimals(value);
    }

    /** Time zone of the phone, e.g. "Asia/Shanghai". */
    public static String getRegion() {
        return getTimeZoneId();
    }

    /** Offset of the phone's time zone from UTC, in minutes. */
    public static int getTimeZoneOffset() {
        return getTimeZoneOffsetMinutes();
    }

    public static String getMetaData(Context context, String key) {
        // Forwards to the quiet variant, so a failed lookup returns null without logging.
        return getManifestMetaDataQuiet(context, key);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /** A readable file for a picked content Uri, copied into the app's storage. */
    public static String getRealPath(Context context, Uri uri) {
        // Always writes a new video_<millis>.mp4 copy, whatever the content behind the Uri, and
        // returns null on failure.
        return copyVideoUriToFile(context, uri);
    }

    public static void writeLog(String content) {
        Logger.logMessage(content);
    }

    /** Lets the activity draw behind a transparent status bar. */
    public static void setupStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
        // the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void download(String url, boolean isReplace, boolean isDownloader, DownloadListener downloadListener) {
        // Passing isDownloader as true prefixes the saved file name with the current millis.
        downloadInternal(url, isReplace, isDownloader, downloadListener);
    }
}

package cn.cyroro.healthbook.data.mode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.cyroro.healthbook.utils.MD5Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * GridViewItem的构造要求 图片名称、图片ID、跳至内容的名称
 */
public class GridViewItem implements Serializable {
    public int Icon;
    public String name;
    public String packageName;
    public String appIcon;


    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public String getAppIcon() {
        return appIcon;
    }

    /**
     * This stores into appIcon, the same field that getAppIcon returns.
     */
    public void setAppIconUrl(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getRssLink() {
        return rssLink;
    }

    public void setRssLink(String rssLink) {
        this.rssLink = rssLink;
    }

    private String rssLink;//RssLink

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    private String telNum;

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    private String Describe;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 主界面图标
     */
    public static GridViewItem parseRssRootInfomation(JSONObject jsonObject) {
        GridViewItem item = new GridViewItem();
        parseRssRootInfomation(jsonObject, item);
        return item;
    }
    /**
     * 图片路径：JSON 中是完整的图片 URL，
     * appIcon 取最后一个 "/" 到最后一个 "." 之间的部分，
     * 以其 MD5 作为本地缓存的文件名，本地不存在时才下载
     */
    private static void parseRssRootInfomation(JSONObject jsonObject, GridViewItem item) {

        if (item != null) {
            item.name = jsonObject.optString("name");
            String url = jsonObject.optString("pic");
            // appIcon keeps the leading slash. For example, "img/icon.png" gives "/icon". A pic
            // with no "/" or no "." after the last "/", including an empty one, keeps the whole
            // pic value as appIcon.
            int slash = url.lastIndexOf("/");
            int dot = url.lastIndexOf(".");
            item.appIcon = (slash >= 0 && dot > slash) ? url.substring(slash, dot) : url;
            item.id = jsonObject.optString("id");
            // Icons are cached under cyroro/temp/ on external storage. The file name is the
            // MD5Utils.getMD516 value of appIcon plus ".png". URLs that end in the same file name
            // therefore share one cache file.
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cyroro/temp/";
            String fileName = MD5Utils.getMD516(item.appIcon) + ".png";
            File file = new File(filePath + fileName);
            // The download is blocking network I/O on the calling thread, so this parser must run
            // off the Android main thread. A cached file skips the download.
            if (!file.exists()) {
                HttpURLConnection connection = null;
                try {
                    URL url1 = new URL(url);
                    connection = (HttpURLConnection) url1.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    int code = connection.getResponseCode();
                    // Only HTTP 200 is saved. Other codes and any exception are just printed. The
                    // item is still returned with name, id and appIcon set.
                    if (code == 200) {
                        InputStream in = connection.getInputStream();
                        try {
                            Bitmap mBitmap = BitmapFactory.decodeStream(in);
                            saveFile(mBitmap, file, filePath);
                        } finally {
                            in.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }
    }

    /**
     * Writes bm to file as PNG. The quality value of 100 is ignored because PNG is lossless. The
     * stream is always closed, and the file is removed when writing does not complete.
     */
    public static void saveFile(Bitmap bm, File file, String filePath) throws IOException {
        File tp = new File(filePath);
        tp.mkdirs();
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        boolean ok = false;
        try {
            boolean written = bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            ok = written;
        } finally {
            try {
                bos.close();
            } finally {
                if (!ok) {
                    file.delete();
                }
            }
        }
    }
}

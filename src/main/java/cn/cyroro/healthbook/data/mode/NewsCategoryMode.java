/*
 * Holds one news category as an ORMLite row and builds it from a JSON object, caching the category
 * picture on external storage along the way. parseRssRootInfomation reads the name and picture
 * path and derives iconUrl from that path. It downloads the picture only when the matching cache
 * file is absent, and hands the decoded bitmap to saveFile. Equality and hashing both rest on
 * newsName alone, which is also the table key.
 */
package cn.cyroro.healthbook.data.mode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.cyroro.healthbook.utils.MD5Utils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.json.JSONObject;

/**
 * @func 资讯信息栏目实体类
 */
@DatabaseTable(tableName = "InformationCategory")
public class NewsCategoryMode implements Serializable {

    /**
     * Primary key of the table; equals and hashCode compare only this value, so two objects with
     * the same name count as the same category.
     */
    @DatabaseField(id = true)
    private String newsName; //id

    @DatabaseField
    private String iconUrl; // 图片路径

    @DatabaseField
    private int isSubscribes; // 是否订阅，默认为0

    /**
     * Exposed through getCategorySubscribes and setCategorySubscribes rather than accessors named
     * after the field.
     */
    @DatabaseField
    private int subscribesCategory; //是否已订阅

    @DatabaseField
    private int bigIconNum;

    private int bigIcon;

    @DatabaseField
    private Date checkedTime;


    public int getCategorySubscribes() {
        return subscribesCategory;
    }

    public void setCategorySubscribes(int categorySubscribes) {
        this.subscribesCategory = categorySubscribes;
    }

    public int getBigIconNum() {
        return bigIconNum;
    }

    public void setBigIconNum(int bigIconNum) {
        this.bigIconNum = bigIconNum;
    }

    public String getNewsName() {
        return newsName;
    }

    public void setNewsName(String newsName) {
        this.newsName = newsName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String s) {
        iconUrl = s;
    }

    /**
     * Returns the stored int flag, not a boolean; 0 is the unset value.
     */
    public int isSubscribes() {
        return isSubscribes;
    }

    public void setSubscribes(int isSubscribes) {
        this.isSubscribes = isSubscribes;
    }

    public int getBigIcon() {
        return bigIcon;
    }

    public void setBigIcon(int bigIcon) {
        this.bigIcon = bigIcon;
    }

    public Date getCheckedTime() {
        return checkedTime;
    }

    public void setCheckedTime(Date checkedTime) {
        this.checkedTime = checkedTime;
    }


    /**
     * Hashes on newsName only, matching equals; a null name hashes to 0.
     */
    @Override
    public int hashCode()
    {
        return newsName == null ? 0 : newsName.hashCode();
    }

    /**
     * Casts without a type check, so an argument of another class throws ClassCastException, a
     * null argument throws NullPointerException when its field is read, and this object's newsName
     * must be non-null.
     */
    public boolean equals(Object o)
    {
        NewsCategoryMode tmpColumnStatus = (NewsCategoryMode) o;
        if (newsName.equals(tmpColumnStatus.newsName))
            return true; // 校验成功
        return false;
    }


    /**
     * Returns a new object with newsName and iconUrl filled from the JSON; download failures
     * inside the helper are printed and do not stop it.
     */
    public static NewsCategoryMode parseRssRootInfomation(JSONObject rssMainCategoryInfomation) {
        NewsCategoryMode rs = new NewsCategoryMode();
        parseRssRootInfomation(rssMainCategoryInfomation, rs);
        return rs;
    }

    private static void parseRssRootInfomation(JSONObject rssMainCategoryInfomation, NewsCategoryMode newsCategoryMode) {
        if (newsCategoryMode != null) {
            // optString yields an empty string when the key is absent.
            newsCategoryMode.newsName = rssMainCategoryInfomation.optString("name");
            String path = rssMainCategoryInfomation.optString("pic");
            // Keeps the text from the last '/' inclusive up to the last '.' exclusive, so a pic of
            // "img/a/icon.png" gives "/icon". A path lacking either character, or with its last
            // '.' before its last '/', makes substring throw StringIndexOutOfBoundsException,
            // which is outside the try and reaches the caller.
            newsCategoryMode.iconUrl = path.substring(path.lastIndexOf("/"), path.lastIndexOf("."));
            String absPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cyroro/temp/";
            // 以图片路径的MD5作为本地缓存文件名
            String fileName = MD5Utils.getMD516(newsCategoryMode.iconUrl) + ".png";
            File file = new File(absPath + fileName);
            // An existing cache file skips the network, so each derived file name is fetched once;
            // pics that share the same name segment map to the same file.
            if (!file.exists()) {
                try {
                    // The connection uses the full pic value, not the trimmed iconUrl.
                    URL myFileUrl = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl
                            .openConnection();
                    try {
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        try {
                            // If the stream cannot be decoded, decodeStream returns null and the
                            // compress call in saveFile then throws, which the catch below
                            // absorbs.
                            Bitmap Bimage = BitmapFactory.decodeStream(is);
                            saveFile(Bimage, file, absPath);
                        } finally {
                            is.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    // Any network, decode or write failure is only printed; the object is still
                    // returned, without a cached picture.
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Writes bm as a PNG into file after trying to create the absPath directory; I/O errors go to
     * the caller.
     */
    public static void saveFile(Bitmap bm, File file, String absPath) throws IOException {
        File myCaptureFile = new File(absPath);
        // mkdir creates only the last directory level and its result is ignored; if the directory
        // is still missing, the FileOutputStream below throws FileNotFoundException.
        myCaptureFile.mkdir();
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            // PNG is lossless, so the quality value 100 does not change the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
        } finally {
            // Closing in finally releases the file handle even when compress or flush throws.
            bos.close();
        }
    }
}

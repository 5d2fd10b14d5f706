/*
 * Wraps one private SharedPreferences file, chosen at construction, with typed put and get
 * helpers, Bitmap storage as Base64 PNG text and JSON storage through fastjson. Backup and restore
 * use a different store: they copy the app's default preferences XML to the external files
 * directory and read that copy back into the default preferences. Writes differ in timing: putInt,
 * putObject and clear2 use commit, which writes synchronously, while the rest use apply, which
 * updates memory at once and writes to disk later.
 */
package com.cyroro.healthkits.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyroro.healthkits.entity.RecordInputData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class SharedPreHelper {

    private static final String TAG = "cyroro_SharedPreHelper";

    public static String SEPARATOR = "__";

    private Context context;
    private SharedPreferences prefs;

    /**
     * MODE_PRIVATE keeps the file readable only by this app; helpers built with the same fileName
     * share the same preferences.
     */
    public SharedPreHelper(Context context, String fileName) {
        this.context = context;
        prefs = this.context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
    }

    /**
     * Turns the JSONObject back into text and parses it into a RecordInputData, so only keys
     * matching its property names fill fields.
     */
    public RecordInputData parseRecord(JSONObject jsonObject) {
        RecordInputData obj = JSON.parseObject(String.valueOf(jsonObject), RecordInputData.class);
        return obj;
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public void backupPreferences(Context context) {

        // Reaches the default preferences file through the parent of the files directory, since
        // shared_prefs sits beside files in the app's data directory; the name is the package name
        // plus _preferences.
        File data = new File(context.getFilesDir(), "../shared_prefs/"
                + context.getPackageName() + "_preferences" + ".xml");
        File sd = new File(context.getExternalFilesDir(null),
                "preferenceBackup.xml");

        try (FileChannel src = new FileInputStream(data).getChannel();
             FileChannel dst = new FileOutputStream(sd).getChannel()) {
            // Copies the whole file in one call and overwrites any earlier backup; an IOException,
            // such as one for a missing source file, is only printed and the method returns
            // normally.
            dst.transferFrom(src, 0, src.size());
            src.close();
            dst.close();
            Log.i(TAG, "backupSharedPreference success");
        }
        catch (IOException e) {
            String msg = e.getMessage();
            e.printStackTrace();
        }
    }

    public void putBitmap(Bitmap bitmap, String key) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 80 is ignored and getBitmap gets back the same
        // pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        String s = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, s);
        edit.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public void putObject(String key, Object jsonObject) {
        String jsonstr = JSON.toJSONString(jsonObject);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, jsonstr);
        edit.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * A stored empty string counts as absent, and a key holding a non-String value makes getString
     * throw ClassCastException.
     */
    public boolean hasString(String key) {
        String string = prefs.getString(key, "");
        return !"".equals(string);
    }

    public String getString(String key) {
        String prefString = prefs.getString(key, "");
        return prefString;
    }

    public void clear2() {
        prefs.edit().clear().commit();
    }

    public boolean restorePreferences(Context context) {

        File sd = new File(context.getExternalFilesDir(null),
                "preferenceBackup.xml");

        try {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
                    context).edit();
            Document doc;
            // The stream closes as soon as the DOM is built; a missing backup file lands in the
            // IOException branch and returns false.
            try (FileInputStream is = new FileInputStream(sd)) {
                DocumentBuilder docb = DocumentBuilderFactory.newInstance()
                        .newDocumentBuilder();
                doc = docb.parse(is);
            }

            Element rootE = doc.getDocumentElement();
            Node child = rootE.getFirstChild();

            // Walks only the root's direct children and skips text nodes such as whitespace; only
            // string and boolean entries are restored, so int, long, float and set entries in the
            // backup are dropped.
            while (child != null) {
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    Element childE = (Element) child;
                    String eName = childE.getNodeName();
                    String key = childE.getAttribute("name");
                    if (eName.equals("string")) {
                        edit.putString(key, childE.getTextContent());
                    }
                    else if (eName.equals("boolean")) {
                        edit.putBoolean(key,
                                childE.getAttribute("value").equals("true"));
                    }
                }
                child = child.getNextSibling();
            }

            // Keys missing from the backup are kept, since the editor is never cleared; matching
            // keys are overwritten.
            edit.commit();
            Log.i(TAG, "Restored user prefs from " + sd.getAbsolutePath());
            return true;
        }
        catch (ParserConfigurationException | SAXException | IOException e) {
            String msg = e.getMessage();
            e.printStackTrace();
            Log.i(TAG, "Failed to restore user prefs from " + sd.getAbsolutePath()
                    + " - " + msg);
            return false;
        }
    }

    public Bitmap getBitmap(String key) {
        // An absent key decodes to an empty byte array, and decodeStream returns null when the
        // bytes are not an image.
        String string = prefs.getString(key, "");
        byte[] b = Base64.decode(string, Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(b);
        Bitmap bit = BitmapFactory.decodeStream(bais);
        return bit;
    }

    public Map getMap(String key) {
        String string = prefs.getString(key, "");
        return JSON.parseObject(string);
    }

    public int getInt(String key) {
        // Returns 0 for an absent key, which callers cannot tell apart from a stored 0.
        int i = prefs.getInt(key, 0);
        return i;
    }

    public void remove2(String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * Stores value with its own type: Integer, Boolean, Float and Long as such, anything else as
     * its text. A null value removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor edit = prefs.edit();
        if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else {
            // Types outside the four checked ones, such as Double or Short, are stored as text:
            // put(k, 1.5d) stores "1.5".
            edit.putString(key, value == null ? null : value.toString());
        }
        edit.apply();
    }

    /**
     * Reads key with the type of def, which is returned when the key is absent. A String or null
     * def reads a String, so a null def gives null for an absent key.
     */
    public Object get(String key, Object def) {
        if (def instanceof Integer) {
            return prefs.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return prefs.getFloat(key, (Float) def);
        } else if (def instanceof Long) {
            return prefs.getLong(key, (Long) def);
        }
        // A def of another type, such as a Double, also lands here: get(k, 2.0d) returns the
        // stored String, or "2.0" when absent, never a Double. A key stored with a type other than
        // def's makes SharedPreferences throw ClassCastException.
        return prefs.getString(key, def == null ? null : def.toString());
    }

}

/*
 * Parses an assets XML file once in the constructor into two parallel lists. groups holds one map
 * per group element, and childs holds the child entries that follow that group at the same index.
 * The getters return the live lists.
 */
package cn.cyroro.healthbook.utils;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二级分类：读 assets 中的 XML，每个 group 元素为一组（键 "group"），其 child 元素为组内子项（键 "child"），
 * 名称都取自 name 属性。
 */
public class Levels {

    private final List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
    /**
     * Kept the same size as groups, because a new inner list is added with each group; index i
     * holds the children of group i.
     */
    private final List<ArrayList<HashMap<String, String>>> childs = new ArrayList<ArrayList<HashMap<String, String>>>();

    /**
     * A file that is missing or unreadable leaves both lists empty.
     */
    public Levels(Context context, String file) {
        try {
            InputStream in = context.getAssets().open(file);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    // A missing name attribute is stored as a null value.
                    String name = parser.getAttributeValue(null, "name");
                    if ("group".equals(parser.getName())) {
                        Map<String, String> group = new HashMap<String, String>();
                        group.put("group", name);
                        groups.add(group);
                        childs.add(new ArrayList<HashMap<String, String>>());
                    } else if ("child".equals(parser.getName()) && !childs.isEmpty()) {
                        HashMap<String, String> child = new HashMap<String, String>();
                        child.put("child", name);
                        childs.get(childs.size() - 1).add(child);
                    }
                }
            } finally {
                // Closed in finally so the stream is released even when parsing throws. Such an
                // exception keeps whatever groups and children were read before it.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Map<String, String>> getGroups() {
        return groups;
    }

    public List<ArrayList<HashMap<String, String>>> getChilds() {
        return childs;
    }
}

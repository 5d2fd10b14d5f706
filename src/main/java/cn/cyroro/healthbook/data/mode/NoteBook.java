/*
 * ORMLite row for one calendar memo: an event title, a reminder time, detail text and a remind
 * flag. The database generates the id when the row is inserted.
 */
package cn.cyroro.healthbook.data.mode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 日历备忘录：事件、提醒时间、描述、是否提醒
 */
@DatabaseTable(tableName = "notebook")
public class NoteBook {
    /**
     * Stays 0 until ORMLite creates the row and writes the generated key back; after that, getId
     * is the key for updating or deleting this memo.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String event;
    /**
     * Indexed, so queries that pick a day's memos by date can use the index.
     */
    @DatabaseField(index = true)
    private Date date;
    @DatabaseField
    private String detail;
    /**
     * Defaults to false, so a memo built without setRemind is stored with no reminder.
     */
    @DatabaseField
    private boolean remind;

    public long getId() {
        return id;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }
}

package cn.cyroro.healthbook.data.mode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 日历中的一条事件。Here with only what data/db uses (its key and the column "date" NoteBookDB
 * queries); issue 12 gives the calendar the rest.
 */
@DatabaseTable
public class NoteBook {
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(columnName = "date")
    private Date date;
}

/*
 * Keeps bookmarks in an SQLite table "mark": addNewMark inserts one row holding a page number and
 * two names, and getMarks returns a cursor over every row sorted by the autoincrement _id, so in
 * insertion order.
 */
package app.quran.reader.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The reader's own database of bookmarks, "marks.db": one row a bookmark.
 */
public final class MyDataHelper extends SQLiteOpenHelper {

    public MyDataHelper(Context context) {
        super(context, "marks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The _id column is what CursorAdapter-based lists such as SimpleCursorAdapter require as
        // the row id.
        db.execSQL("CREATE TABLE mark (_id INTEGER PRIMARY KEY AUTOINCREMENT, page INTEGER NOT NULL, part TEXT, soura TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addNewMark(int page, String partName, String souraName) {
        ContentValues values = new ContentValues();
        values.put("page", page);
        values.put("part", partName);
        values.put("soura", souraName);
        getWritableDatabase().insert("mark", null, values);
    }

    /**
     * Every bookmark, in the order they were added.
     */
    public Cursor getMarks() {
        // Null columns select all of them, _id included; the caller owns the cursor and must close
        // it.
        return getReadableDatabase().query("mark", null, null, null, null, null, "_id");
    }
}

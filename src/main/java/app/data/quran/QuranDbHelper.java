/*
 * SQLite helper that builds the quran.db schema, fills it from SQL held in string resources, and
 * reads the soura and part tables into lists of Soura and Part objects. On first open, onCreate
 * creates both tables and then runs the resource SQL. On upgrade, both tables are dropped and
 * rebuilt the same way, so the data is reloaded rather than migrated. Each getter opens a readable
 * database, walks every row and closes its cursor before returning.
 */
package app.data.quran;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixranix.khaledhabbachi.quranhafs.R;

import java.util.ArrayList;
import java.util.List;

public final class QuranDbHelper extends SQLiteOpenHelper {
    public Context context;

    public QuranDbHelper(Context context) {
        // Raising the version above 5 triggers onUpgrade on the next open, which wipes and reloads
        // both tables.
        super(context, "quran.db", null, 5);
        this.context = context;
    }

    public final List<Soura> getSouras() {
        SQLiteDatabase db = this.getReadableDatabase();
        // There is no selection or ordering, so all rows come back in the order SQLite yields
        // them, and an empty table gives an empty list.
        Cursor cursor = db.query("soura", null, null, null, null, null, null);
        List<Soura> list = new ArrayList<>();

        while(cursor.moveToNext()) {
            // Columns are found by name, so a missing column throws IllegalArgumentException
            // instead of reading a wrong index.
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            int verses = cursor.getInt(cursor.getColumnIndexOrThrow("verses"));
            int page = cursor.getInt(cursor.getColumnIndexOrThrow("page"));
            Soura soura = new Soura(id, name, verses, page);
            list.add(soura);
        }
        cursor.close();

        return list;
    }

    public final List<Part> getParts() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("part", null, null, null, null, null, null);
        List<Part> list = new ArrayList<>();

        while(cursor.moveToNext()) {
            Part part = new Part(cursor.getInt(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("name")), cursor.getInt(cursor.getColumnIndexOrThrow("page")));
            list.add(part);
        }
        cursor.close();

        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `soura` ( `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `verses` INTEGER NOT NULL, `page` INTEGER NOT NULL);");
        db.execSQL("CREATE TABLE IF NOT EXISTS `part` (`id`INTEGER NOT NULL,`name`TEXT,`page`INTEGER NOT NULL,PRIMARY KEY(`id`));");
        // The resource SQL runs only after both tables exist; execSQL runs a single statement, so
        // each resource must hold exactly one.
        db.execSQL(this.context.getString(R.string.sql));
        db.execSQL(this.context.getString(R.string.sql_part));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Existing rows are discarded whatever the old and new versions are; onCreate then
        // recreates the tables and repopulates them.
        db.execSQL("DROP TABLE IF EXISTS soura");
        db.execSQL("DROP TABLE IF EXISTS part");
        this.onCreate(db);
    }
}

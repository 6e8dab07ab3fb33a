/*
 * Wraps the grammar SQLite database bundled as an asset. Callers must call createDatabase, then
 * open, then run their queries, then close; every query uses the connection that open sets.
 * createDatabase copies the asset only when no file exists, so the statistic tally written by
 * updateTested survives later runs.
 */
package learnenglish.com.audiobook.grammar.ultimate.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The grammar database (asset english_grammar.sqlite, copied once into the app's database folder):
 * test categories with their question counts (types), grammar lessons (lessons) and the tally of
 * graded tests (statistic, one row).
 */
public class LessonDataSource {
    private static final String DATABASE_NAME = "english_grammar.sqlite";

    private final Context context;
    private final File dbFile;
    /**
     * Null until open is called, and not usable after close.
     */
    private SQLiteDatabase database;

    public LessonDataSource(Context context) {
        this.context = context;
        dbFile = context.getDatabasePath(DATABASE_NAME);
    }

    /** Copies the asset when the database is not there yet. */
    public void createDatabase() {
        // An existing file is never replaced, so tallies already recorded are kept.
        if (dbFile.exists()) return;
        try {
            // The databases folder may not exist yet on a fresh install.
            dbFile.getParentFile().mkdirs();
            InputStream in = context.getAssets().open(DATABASE_NAME);
            OutputStream out = new FileOutputStream(dbFile);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            // A partly copied file is removed, so the next call copies the asset again.
            dbFile.delete();
        }
    }

    public void open() {
        // Opened read-write because updateTested writes to the same file.
        database = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void close() {
        database.close();
    }

    /** Categories in order, each as id, title and total (its number of questions). */
    public ArrayList<HashMap<String, String>> getTypes() {
        ArrayList<HashMap<String, String>> types = new ArrayList<HashMap<String, String>>();
        // Values come back as strings, so ListTypesActivity parses total itself.
        Cursor cursor = database.rawQuery("SELECT id, title, total FROM types ORDER BY id", null);
        while (cursor.moveToNext()) {
            HashMap<String, String> type = new HashMap<String, String>();
            type.put("id", cursor.getString(0));
            type.put("title", cursor.getString(1));
            type.put("total", cursor.getString(2));
            types.add(type);
        }
        cursor.close();
        return types;
    }

    /** The lesson's HTML content, or null when there is no such lesson. */
    public String getLesson(String id) {
        // The id is bound as a parameter rather than pasted into the SQL.
        Cursor cursor = database.rawQuery("SELECT content FROM lessons WHERE id = ?", new String[]{id});
        String content = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return content;
    }

    /** Adds one graded test with its right answers and questions to the tally. */
    public void updateTested(int correct, int total) {
        // The statement has no WHERE clause, so it adds to every row; the table holds one row.
        database.execSQL("UPDATE statistic SET tested = tested + 1, correct = correct + ?, total = total + ?",
                new Object[]{correct, total});
    }

    /** The tally: tests graded, right answers, questions. */
    public int[] getTested() {
        Cursor cursor = database.rawQuery("SELECT tested, correct, total FROM statistic", null);
        // The first row is read, which assumes the single statistic row is present.
        cursor.moveToFirst();
        int[] tested = {cursor.getInt(0), cursor.getInt(1), cursor.getInt(2)};
        cursor.close();
        return tested;
    }
}

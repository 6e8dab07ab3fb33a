/*
 * Serves speaking-lesson rows from a prebuilt SQLite file shipped in the app's assets.
 * createDataBase copies that asset into the app's database folder when no readable database is
 * found there, and openDataBase then opens the copy. The query methods read through the helper's
 * own getWritableDatabase connection and filter the speaking_basic table by menu or row id. They
 * pass the title, content and audio columns through giai_ma before building lists. onCreate adds
 * no tables, so a query run before createDataBase creates an empty file at the same path;
 * checkDataBase then opens that file and the asset is never copied.
 */
package ralvavex.com.talkenglishconversation;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHandler_Speaking_Basic_MaHoa extends SQLiteOpenHelper {
    /**
     * One instance decodes every encoded column read by the query methods below.
     */
    private final MCrypt giai_ma = new MCrypt();

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "study_english_data_four.sqlite";

    private static final String TABLE_SPEAKING_BASIC = "speaking_basic";
    private static final String TABLE__LISTENING_BASIC = "listening_basic";

    // Common column names
    private static final String KEY_ID = "id";

    private static final String KEY_ROW_ID = "row_id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_ID_MENU = "id_menu";
    private static final String KEY_ID_CONTENT = "id_content";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_LINK_AUDIO = "link_audio";

    /**
     * Opened by openDataBase and closed in close; the query methods do not use it, they go through
     * getWritableDatabase.
     */
    private SQLiteDatabase myDataBase;
    private final Context myContext;
    private final String somot = "";
    /**
     * checkDataBase and copyDataBase use this path directly, so it must be the folder where the
     * helper keeps DATABASE_NAME. It is read in createDataBase and openDataBase: MainActivity
     * builds its helpers before its context is set.
     */
    private String DB_PATH;

    public DatabaseHandler_Speaking_Basic_MaHoa(Context context) {
        // The helper's own file is the one DB_PATH + DATABASE_NAME names, so getReadableDatabase
        // and getWritableDatabase open the copied asset; with version 1 and an empty onUpgrade no
        // migration ever runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext 	= context;
    }

    public void createDataBase() throws IOException {
        // getParent drops the file name and leaves the folder; the slash is appended because
        // checkDataBase and copyDataBase join the name by plain string concatenation.
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
        boolean dbExist = checkDataBase();

        if(dbExist){
            //do nothing - database already exist
        }else{
            // Opening through the helper creates the database folder and an empty file at the
            // target path, so the FileOutputStream in copyDataBase has somewhere to write; close
            // releases that handle before the file is overwritten.
            this.getReadableDatabase();
            this.close();
            copyDataBase();
        }

    }

    /**
     * Streams the asset into DB_PATH + DATABASE_NAME, replacing whatever file is there.
     */
    private void copyDataBase() throws IOException{
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
        String outFileName = DB_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
        // actually read, so a final chunk of 300 bytes is written as 300, not 1024.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }


        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Returns true when a file at the target path opens read-only; a missing or unopenable file
     * throws SQLiteException, leaving checkDB null and giving false. The test connection is closed
     * straight away.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DATABASE_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
            //database does't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    //open database
    public void openDataBase() throws SQLException {
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";

        String myPath = DB_PATH + DATABASE_NAME;
        // CREATE_IF_NECESSARY makes an empty database if the copy is missing instead of failing;
        // NO_LOCALIZED_COLLATORS opens it without the localized collator, so the file needs no
        // locale metadata table.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
    @Override
    public synchronized void close() {
        // myDataBase stays null until openDataBase runs, so the check lets close follow
        // createDataBase alone; super.close then shuts the helper's own connection.
        if(myDataBase != null)
            myDataBase.close();
        super.close();
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /*
     * get id
     *
     * */
    public ArrayList<Integer> getid(int id_menu) throws Exception {
        ArrayList<Integer> question_list = new ArrayList<Integer>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Collects the id of each row in the given menu whose id_content is 1, in the order SQLite
        // returns them, or an empty list when the menu has none; id_menu is an int, so the quoted
        // value holds only digits.
        String selectQuery_speaking_basic = "select id from speaking_basic where id_menu = '" + id_menu + "' and id_content = '1'";
        System.out.println(selectQuery_speaking_basic);

        Cursor cursor_id = db.rawQuery(selectQuery_speaking_basic, null);

        if (cursor_id.moveToFirst()) {
            do {
                // The id column is read as text and parsed back to int.
                int id_book_tmp = Integer.parseInt(cursor_id.getString(0));
                question_list.add(id_book_tmp);

                System.out.println(cursor_id.getString(0));
            } while (cursor_id.moveToNext());
        }
        cursor_id.close();
        return question_list;
    }
    /**
     * Same filter as getid, returning each row's title after giai_ma, so both lists line up by
     * position when the rows come back in the same order.
     */
    public ArrayList<String> gettitle(int id_menu) throws Exception {
        ArrayList<String> question_list = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery_name_speaking_basic = "select title from speaking_basic where id_menu = '" + id_menu + "' and id_content = '1'";

        Cursor cursor_name = db.rawQuery(selectQuery_name_speaking_basic, null);

        if (cursor_name.moveToFirst()) {
            do {
                String name = giai_ma.giai_ma(cursor_name.getString(0));
                question_list.add(name);

            } while (cursor_name.moveToNext());
        }
        cursor_name.close();
        return question_list;
    }
    /**
     * Loads every row with the given id, across all its id_content values, as Speaking_Basic
     * objects with the title and content after giai_ma and id_content parsed to int.
     */
    public ArrayList<Speaking_Basic> get_speaking_basic(int id) throws Exception {
        ArrayList<Speaking_Basic> question_list = new ArrayList<Speaking_Basic>();
        Doi_Link_Google dm =  new Doi_Link_Google();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "select title,id_content,content,link_audio from speaking_basic where id= '" + id + "'";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Speaking_Basic speaking_basic = new Speaking_Basic();

               String title  = giai_ma.giai_ma(cursor.getString(0));
                speaking_basic.setTitle(title);
               int  id_content = Integer.parseInt(cursor.getString(1));
                speaking_basic.setId_content(id_content);
                String content = giai_ma.giai_ma(cursor.getString(2));
                content = giai_ma.giai_ma(cursor.getString(2));
                speaking_basic.setContent(content);
                // A null or empty link_audio leaves the object's audio link unset; otherwise the
                // value goes through giai_ma and then chuyen_link to swap in the configured audio
                // host.
                if (cursor.getString(3) != null && !cursor.getString(3).isEmpty()) {
                    String link_audio = giai_ma.giai_ma(cursor.getString(3));
                    link_audio = dm.chuyen_link(link_audio);
                    speaking_basic.setLink_audio(link_audio);
                }
                question_list.add(speaking_basic);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return question_list;
    }
    /**
     * Returns the stored title of the last row with this id and id_content 1, with no giai_ma
     * step, or an empty string when no row matches.
     */
    public String get_title_speaking_basic(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "select title from speaking_basic where id= " + id + " and id_content = 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        String title = "";
        if (cursor.moveToFirst()) {
            do {
               title  = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return title;
    }

    /**
     * Returns the largest id, not a row count; on an empty table max(id) is NULL, getString gives
     * null and Integer.parseInt throws NumberFormatException.
     */
    public int count() {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "select max(id) from speaking_basic";
        Cursor cursor = db.rawQuery(selectQuery, null);
        int count = 0;
        if (cursor.moveToFirst()) {
            do {
                count = Integer.parseInt(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }
}

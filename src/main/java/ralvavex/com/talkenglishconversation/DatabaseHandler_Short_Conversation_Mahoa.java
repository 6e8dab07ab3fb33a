/*
 * Reads a prebuilt SQLite file that ships in the app's assets. On first use, createDataBase copies
 * it into the app's database directory, and the query methods then read it through the helper's
 * own database handle. Rows of short_conversation become Short_Conversation objects, with the
 * content and both audio-link columns run through giai_ma. Rows of esl_lab are mapped into the
 * same type as stored. Two fixed rows double as storage: the vote column of esl_lab row 1 holds a
 * country string and that of short_conversation row 2443 a state string. createDataBase needs to
 * run before the first query, because onCreate builds no tables and the helper would otherwise
 * open an empty file.
 */
package ralvavex.com.talkenglishconversation;

import android.content.ContentValues;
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

public class DatabaseHandler_Short_Conversation_Mahoa extends SQLiteOpenHelper {

    public DatabaseHandler_Short_Conversation_Mahoa(Context context) {
        // The helper opens the file by DATABASE_NAME at version 1, which is the same file that
        // copyDataBase writes over.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "study_english_data_four.sqlite";

    // Table names
    private static final String TABLE_LISTENING_BASIC = "listen_english";
    private static final String TABLE_SPEAKING_BASIC = "speaking_basic";
    private static final String TABLE_SHORT_CONVERSATION = "short_conversation";
    /**
     * TABLE_ESL and TABLE_SHORT_CONVERSATION are the tables that the set_ methods update; the
     * queries write their table names inline.
     */
    private static final String TABLE_ESL = "esl_lab";

    // id menu
    private static final String KEY_ID_MENU = "id_menu";
    //İd
    private static final String KEY_ID = "id";
    //Title
    private static final String KEY_TITLE = "title";
    //Cau hoi
    private static final String KEY_CAUHOI = "cauhoi";
    //câu trả lời
    private static final String KEY_TRALOI = "traloi";

    private static final String KEY_CONVERSATION = "conversation";

    private static final String KEY_LINK_AUDIO = "link_audio";

    private static final String KEY_ROW_ID = "row_id";

    private static final String KEY_ID_CONTENT = "traloi";
    /**
     * One instance is shared by every read method that transforms columns.
     */
    private final MCrypt giai_ma = new MCrypt();

    private final Context myContext;
    /**
     * Set by createDataBase and openDataBase; checkDataBase and copyDataBase read it, so they
     * depend on createDataBase having set it first.
     */
    private String DB_PATH;
    /**
     * Only openDataBase assigns this handle; the query methods use getWritableDatabase instead,
     * and close releases both.
     */
    private SQLiteDatabase myDataBase;


    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {
        // getDatabasePath gives the full file path; its parent plus "/" is the directory, so
        // DB_PATH + DATABASE_NAME rebuilds that same path.
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
        boolean dbExist = checkDataBase();
        if (dbExist) {
            //do nothing - database already exist
        } else {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();
            // Releases the helper's open handle before the file's bytes are replaced underneath
            // it.
            this.close();
            copyDataBase();
        }
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DATABASE_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is written as
        // chunks of 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DATABASE_NAME;
            // Opening read-only serves only as an existence test; a missing file raises
            // SQLiteException, checkDB stays null, and createDataBase then copies the asset.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
            //database does't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    public void openDataBase() throws SQLException {
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
        //Open the database
        String myPath = DB_PATH + DATABASE_NAME;
        // CREATE_IF_NECESSARY makes an empty file if the asset was never copied, so this call
        // alone does not bring in the tables.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        // super.close also closes the handle opened by getReadableDatabase, which createDataBase
        // relies on before copying.
        super.close();
    }

    // Reading all conversations of one type
    public ArrayList<Short_Conversation> get_list_short_conversation(String loai) {
        ArrayList<Short_Conversation> result = new ArrayList<Short_Conversation>();
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select row_id,loai,id,title,noi_dung,link_audio,link_audio_nhanh,thich,vote from short_conversation where loai = ?";
        // The value is bound to the ? placeholder, not pasted into the SQL; String.valueOf turns a
        // null loai into the text "null", which then matches only rows storing that text.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(loai)});
        // With no matching rows the loop is skipped and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                Short_Conversation contact = new Short_Conversation();
                contact.setRow_id(cursor.getString(0));
                contact.setLoai(cursor.getString(1));
                contact.setId(cursor.getString(2));
                contact.setTitle(cursor.getString(3));
                // Only columns 4 to 6 go through giai_ma; row_id, loai, id, title, thich and vote
                // are kept as stored.
                contact.setNoi_dung(giai_ma.giai_ma(cursor.getString(4)));
                contact.setLink_audio(giai_ma.giai_ma(cursor.getString(5)));
                contact.setLink_audio_nhanh(giai_ma.giai_ma(cursor.getString(6)));
                contact.setThich(cursor.getString(7));
                contact.setVote(cursor.getString(8));
                result.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    public Short_Conversation get_short_conversation(String row_id) {
        Short_Conversation contact = new Short_Conversation();
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select row_id,loai,id,title,noi_dung,link_audio,link_audio_nhanh,thich,vote from short_conversation where row_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(row_id)});
        // One object is reused across rows, so if several rows share a row_id the last one wins;
        // with no match, a Short_Conversation with no fields set is returned.
        if (cursor.moveToFirst()) {
            do {
                contact.setRow_id(cursor.getString(0));
                contact.setLoai(cursor.getString(1));
                contact.setId(cursor.getString(2));
                contact.setTitle(cursor.getString(3));
                contact.setNoi_dung(giai_ma.giai_ma(cursor.getString(4)));
                contact.setLink_audio(giai_ma.giai_ma(cursor.getString(5)));
                contact.setLink_audio_nhanh(giai_ma.giai_ma(cursor.getString(6)));
                contact.setThich(cursor.getString(7));
                contact.setVote(cursor.getString(8));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contact;
    }

    // Reading conversations of one type and sub-type; "XIX. Travel" ignores the sub-type
    public ArrayList<Short_Conversation> get_list_short_conversation_tow(String loai, String loai_con) {
        ArrayList<Short_Conversation> result = new ArrayList<Short_Conversation>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Only rows whose id is '0' are listed, sorted by title.
        String query = "select row_id,loai,id,title,noi_dung,link_audio,link_audio_nhanh,thich,vote from short_conversation where id = '0' and loai = ? and loai_con = ? order by title asc";
        String[] args = new String[]{String.valueOf(loai), String.valueOf(loai_con)};
        // For "XIX. Travel" the loai_con filter is dropped, and args shrinks to one value to match
        // the single remaining placeholder.
        if ("XIX. Travel".equals(loai_con)) {
            query = "select row_id,loai,id,title,noi_dung,link_audio,link_audio_nhanh,thich,vote from short_conversation where id = '0' and loai = ? order by title asc";
            args = new String[]{String.valueOf(loai)};
        }

        Cursor cursor = db.rawQuery(query, args);
        if (cursor.moveToFirst()) {
            do {
                Short_Conversation contact = new Short_Conversation();
                contact.setRow_id(cursor.getString(0));
                contact.setLoai(cursor.getString(1));
                contact.setId(cursor.getString(2));
                contact.setTitle(cursor.getString(3));
                contact.setNoi_dung(giai_ma.giai_ma(cursor.getString(4)));
                contact.setLink_audio(giai_ma.giai_ma(cursor.getString(5)));
                contact.setLink_audio_nhanh(giai_ma.giai_ma(cursor.getString(6)));
                contact.setThich(cursor.getString(7));
                contact.setVote(cursor.getString(8));
                result.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    // Reading conversations of one type with a given title
    public ArrayList<Short_Conversation> get_list_short_conversation_three(String loai, String tieude) {
        ArrayList<Short_Conversation> result = new ArrayList<Short_Conversation>();
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select row_id,loai,id,title,noi_dung,link_audio,link_audio_nhanh,thich,vote from short_conversation where loai = ? and title = ?";

        // tieude is passed as is rather than through String.valueOf, so a null here is not turned
        // into "null" as loai is.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(loai), tieude});
        if (cursor.moveToFirst()) {
            do {
                Short_Conversation contact = new Short_Conversation();
                contact.setRow_id(cursor.getString(0));
                contact.setLoai(cursor.getString(1));
                contact.setId(cursor.getString(2));
                contact.setTitle(cursor.getString(3));
                contact.setNoi_dung(giai_ma.giai_ma(cursor.getString(4)));
                contact.setLink_audio(giai_ma.giai_ma(cursor.getString(5)));
                contact.setLink_audio_nhanh(giai_ma.giai_ma(cursor.getString(6)));
                contact.setThich(cursor.getString(7));
                contact.setVote(cursor.getString(8));
                result.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    // Reading all ESL lab entries
    public ArrayList<Short_Conversation> get_list_esl() {
        ArrayList<Short_Conversation> result = new ArrayList<Short_Conversation>();
        SQLiteDatabase db = this.getWritableDatabase();
        // esl_lab has its own column layout: main_title fills title and dam_thoai fills noi_dung,
        // while loai and link_audio_nhanh are left unset.
        String query = "select row_id,id,main_title,link_audio,dam_thoai,thich,vote from esl_lab";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Short_Conversation contact = new Short_Conversation();
                contact.setRow_id(cursor.getString(0));
                contact.setId(cursor.getString(1));
                contact.setTitle(cursor.getString(2));
                // Unlike the short_conversation readers, link_audio and dam_thoai are stored in
                // the object unchanged, with no giai_ma step.
                contact.setLink_audio(cursor.getString(3));
                contact.setNoi_dung(cursor.getString(4));
                contact.setThich(cursor.getString(5));
                contact.setVote(cursor.getString(6));
                result.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }
    // get mot content
    public Short_Conversation get_short_conversation_esl(String row_id) {
        Short_Conversation contact = new Short_Conversation();
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select row_id,id,main_title,link_audio,dam_thoai,thich,vote from esl_lab where row_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(row_id)});
        // As in get_short_conversation, the last matching row wins, and no match yields an empty
        // object.
        if (cursor.moveToFirst()) {
            do {
                contact.setRow_id(cursor.getString(0));
                contact.setId(cursor.getString(1));
                contact.setTitle(cursor.getString(2));
                contact.setLink_audio(cursor.getString(3));
                contact.setNoi_dung(cursor.getString(4));
                contact.setThich(cursor.getString(5));
                contact.setVote(cursor.getString(6));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contact;
    }

    public boolean set_country(String name_country) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("vote", name_country);
            // Writes into the vote column of esl_lab row 1. The method returns true whenever
            // update does not throw, even if no row has row_id '1'; it returns false only on an
            // exception.
            db.update(TABLE_ESL, cv, "row_id = '1'", null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String get_country() {
        String result;
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select vote  from esl_lab where row_id = '1'";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            result = cursor.getString(0);
        } else {
            // A missing row 1 yields the "xxx" default.
            result = "xxx";
        }
        cursor.close();
        // A SQL NULL makes getString return null, and a stored text "null" is also rejected, so
        // both cases return "xxx"; a stored "France" is returned as is.
        if ((result != null) && !"null".equals(result)) {
            return result;
        }
        return "xxx";
    }

    public boolean set_state(String name_country) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("vote", name_country);
            // Same pattern as set_country, but the value goes into the vote column of
            // short_conversation row 2443.
            db.update(TABLE_SHORT_CONVERSATION, cv, "row_id = '2443'", null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String get_state() {
        String result;
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select vote  from short_conversation where row_id = '2443'";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            result = cursor.getString(0);
        } else {
            result = "xxx";
        }
        cursor.close();
        // Only a real null falls back to "xxx" here, so a stored text "null" is returned
        // unchanged, unlike in get_country.
        if (result != null) {
            return result;
        }
        return "xxx";
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}

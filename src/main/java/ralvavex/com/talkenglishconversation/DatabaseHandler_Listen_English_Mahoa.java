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

/**
 * Helper that copies a prebuilt SQLite file from assets and reads the listen_english table. It
 * uses the same file name as DatabaseHandler_Short_Conversation_Mahoa, so both helpers read and
 * copy one on-disk database.
 */
public class DatabaseHandler_Listen_English_Mahoa extends SQLiteOpenHelper {

    public DatabaseHandler_Listen_English_Mahoa(Context context) {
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
    private final MCrypt giai_ma = new MCrypt();

    private final Context myContext;
    private String DB_PATH;
    private SQLiteDatabase myDataBase;


    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
        // Any file that opens read-only counts as present, and a present file is never copied
        // again. A changed asset therefore reaches a device only after the file is removed.
        // DATABASE_VERSION and the empty onUpgrade never trigger a new copy.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            //do nothing - database already exist
        } else {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();
            // The helper's connection to the empty file it just created must be closed before
            // copyDataBase overwrites that file.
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
        // read returns -1 at the end of the asset, which ends the loop. Each write uses length, so
        // a short last chunk is written without padding.
        try {
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            //Close the streams, also when the copy fails
            myOutput.close();
            myInput.close();
        }

    }

    /**
     * Returns false when the file is missing or cannot be opened as a database, and createDataBase
     * then overwrites it.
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

    public void openDataBase() throws SQLException {
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
        //Open the database
        String myPath = DB_PATH + DATABASE_NAME;
        // If createDataBase has not run, CREATE_IF_NECESSARY creates an empty file instead of
        // throwing. NO_LOCALIZED_COLLATORS opens it without localized collator support.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    @Override
    public synchronized void close() {
        // Only openDataBase sets myDataBase. super.close() closes the handle that
        // getReadableDatabase and getWritableDatabase use.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    //Lấy ra title listen_english
    public ArrayList<String> gettitle(int id_menu){
        ArrayList<String> result = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "select title from listen_english where id_menu = '" + id_menu + "'";

        Cursor cursor = db.rawQuery(query, null);
        System.out.print(cursor);

        // Each title goes through giai_ma, and then any lesson label is shortened, e.g. "Basic
        // Listening Lesson 3" becomes "Unit 3". If the value is null, replace throws, the catch
        // swallows the exception and null is added.
        if (cursor.moveToFirst()) {
            do {
                String title = cursor.getString(0);
                title = giai_ma.giai_ma(title);
                try {
                    title = title.replace("Basic Listening Lesson", "Unit");
                    title = title.replace("Intermediate Listening Lesson", "Unit");
                    title = title.replace("Advanced Listening Lesson", "Unit");
                }catch (Exception e ){

                }

                result.add(title);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return result;
    }
    //lấy id listen_english
    public ArrayList<Integer> getid(int id_menu){
        ArrayList<Integer> result = new ArrayList<Integer>();
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "select id from listen_english where id_menu = '" + id_menu + "'";

        Cursor cursor = db.rawQuery(query, null);
        System.out.print(cursor);

        if (cursor.moveToFirst()) {
            do {
                // This uses the same filter as gettitle(id_menu). parseInt throws
                // NumberFormatException if an id is null or not numeric.
                int id = Integer.parseInt(cursor.getString(0));
                result.add(id);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return result;
    }
    // Reading one lesson by id, decrypting its fields
    public  Listen_English get_listen_basic(int id){

        // If no row matches, the returned object keeps its defaults. If several rows share the id,
        // the last row's values win.
        Listen_English contact = new Listen_English() ;
        Doi_Link_Google doi_link_google = new Doi_Link_Google();
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select  " + KEY_TITLE + " ,"  + KEY_CAUHOI + " ,"  + KEY_TRALOI + " ,"  + KEY_CONVERSATION + " ,"  + KEY_LINK_AUDIO + " from " + TABLE_LISTENING_BASIC + " where " + KEY_ID + " = '" + id + "'";
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                contact.setTitle(giai_ma.giai_ma(cursor.getString(0)));
                contact.setCauhoi(giai_ma.giai_ma(cursor.getString(1)));
                contact.setTraloi(giai_ma.giai_ma(cursor.getString(2)));
                contact.setConversation(giai_ma.giai_ma(cursor.getString(3)));
                // The audio link goes through giai_ma first and then through chuyen_link.
                contact.setLink_audio(doi_link_google.chuyen_link(giai_ma.giai_ma(cursor.getString(4))));

            } while (cursor.moveToNext());
        }
        cursor.close();

        return contact;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}

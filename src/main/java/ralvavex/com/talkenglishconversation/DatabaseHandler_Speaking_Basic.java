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
 * Helper for a separate asset, study_english.sql, which is copied to its own file. It reads
 * speaking_basic, where one lesson is several rows sharing an id, told apart by id_content.
 */
public class DatabaseHandler_Speaking_Basic extends SQLiteOpenHelper {

    public DatabaseHandler_Speaking_Basic(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "study_english.sql";

    // Table names
    private static final String TABLE_SPEAKING_BASIC = "speaking_basic";
    private static final String TABLE__LISTENING_BASIC= "listening_basic";

    // id menu
    private static final String KEY_ID_MENU = "id_menu";
    //İd
    private static final String KEY_ID = "id";
    //Title
    private static final String KEY_TITLE = "title";

    private static final String KEY_ID_CONTENT = "id_content";

    private static final String KEY_CONTENT = "content";

    private static final String KEY_LINK_AUDIO = "link_audio";

    private static final String KEY_ROW_ID = "row_id";

    private final MCrypt giai_ma = new MCrypt();

    private final Context myContext;
    private String DB_PATH;
    private SQLiteDatabase myDataBase;


    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException{
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
        // Only a missing or unopenable file is replaced. An existing copy is never refreshed from
        // the asset.
        boolean dbExist = checkDataBase();
        if(dbExist){
            //do nothing - database already exist
        }else{
            //By calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();
            // The helper's connection to the empty file must be closed before copyDataBase
            // overwrites that file.
            this.close();
            copyDataBase();
        }
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException{
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DATABASE_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Returns false when the file is missing or cannot be opened read-only, and createDataBase
     * then overwrites it.
     */
    private boolean checkDataBase(){
        SQLiteDatabase checkDB = null;
        try{
            String myPath = DB_PATH + DATABASE_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        }catch(SQLiteException e){
            //database does't exist yet.
        }
        if(checkDB != null){
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    public void openDataBase() throws SQLException {
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
        //Open the database
        String myPath = DB_PATH + DATABASE_NAME;
        // CREATE_IF_NECESSARY gives an empty database rather than an error if createDataBase has
        // not run first.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    @Override
    public synchronized void close() {
        if(myDataBase != null)
            myDataBase.close();
        super.close();
    }

    // lấy mã như cầu phục vụ hiện thị phần bài tập
    public  ArrayList<Integer> getid(int id_menu){
        ArrayList<Integer> result = new ArrayList<Integer>();
        SQLiteDatabase db = this.getWritableDatabase();

        // Only rows with id_content '1' are listed. gettitle uses the same filter, so the two
        // lists have the same length.
        String query = "select "+ KEY_ID + " from " + TABLE_SPEAKING_BASIC +" where " + KEY_ID_MENU + " = '" + id_menu +"' and "+KEY_ID_CONTENT+" = '1'" ;
        System.out.println(query);
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                // parseInt throws NumberFormatException if an id is null or not numeric.
                int id = Integer.parseInt(cursor.getString(0));
                result .add(id);
                System.out.println(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return result;
    }
    // Lay tieu de
    public ArrayList<String> gettitle(int id_menu){
        ArrayList<String> result = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "select title from speaking_basic where id_menu = '" + id_menu + "' and id_content = '1'" ;

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                String title = cursor.getString(0);
                result .add(title);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return result;
    }
    // Reading all parts of one speaking lesson
    public  ArrayList<Speaking_Basic> get_speaking_basic(int id ){
        // Builds one Speaking_Basic per row, in cursor order. The list is empty when no row has
        // this id. id_content must be numeric text, or parseInt throws.
        Speaking_Basic contact = null ;
        ArrayList<Speaking_Basic> result = new ArrayList<Speaking_Basic>();
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select  " + KEY_TITLE + " ,"  + KEY_ID_CONTENT + " ,"  + KEY_CONTENT + " ,"  + KEY_LINK_AUDIO + " from " + TABLE_SPEAKING_BASIC + " where " + KEY_ID + "= '" + id + "'";
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                contact = new Speaking_Basic();
                contact.setTitle(cursor.getString(0));
                contact.setId_content(Integer.parseInt(cursor.getString(1)));
                contact.setContent(cursor.getString(2));
                contact.setLink_audio(cursor.getString(3));
                result .add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return result;
    }

    // Lay tieu de
    public String get_title_speaking_basic(int id){
        String result = "" ;
        SQLiteDatabase db = this.getWritableDatabase();

        // Here id and id_content are compared as unquoted numbers. The last matching row wins, and
        // "" is returned when no row matches.
        String query = "select title from speaking_basic where id= " + id + " and id_content = 1" ;

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
              result = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return result;
    }

    // Highest lesson id in speaking_basic
    public int count() {
        // Returns the largest id, not the number of rows. With gaps the two differ: ids 1, 2 and 5
        // give 5. On an empty table max() returns NULL, and parseInt then throws
        // NumberFormatException.
        int count = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        String countQuery = "select max("+KEY_ID+") from "+TABLE_SPEAKING_BASIC;
        Cursor cursor = db.rawQuery(countQuery, null);
        if (cursor.moveToFirst()) {
            do {
                count = Integer.parseInt(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}

/*
 * Ships a prebuilt SQLite file from the app's assets and reads it into Books objects.
 * createDataBase must run first: it points DB_PATH at the helper's database folder. If no readable
 * file is there, it lets the helper create an empty one, closes it and overwrites it byte for byte
 * with the asset. The query methods then use the helper's own connection through
 * getWritableDatabase and map the nine selected columns, in order, onto Books; for the listening
 * table they also pass link_mp3 and text through giai_ma. set_thich writes the thich column back
 * to a table the caller names.
 */
package ralvavex.com.com.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import ralvavex.com.talkenglishconversation.MCrypt;

/**
 * onCreate and onUpgrade are empty, so the schema and all data come from the copied asset file.
 */
public class DatabaseHandler_Mix extends SQLiteOpenHelper {
 
    //The Android's default system path of your application database.
    private String DB_PATH;


    /**
     * Names of the two tables read below; the query strings spell them out inline, so a rename has
     * to change both places.
     */
    private static final String TABLE_MIX = "nghe_nang_cao";
    private static final String TABLE_LISTENING = "listening";

    /**
     * Used three ways: as the helper's database name, as the file name under DB_PATH, and as the
     * asset name that copyDataBase reads.
     */
    private static final String DATABASE_NAME = "nghe_nang_cao.sqlite";
    /**
     * With onUpgrade empty, raising this only changes the stored version; an existing file is
     * never recopied, because checkDataBase finds it.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Set only by openDataBase; the query methods use the helper's connection from
     * getWritableDatabase instead, and close shuts both.
     */
    private SQLiteDatabase myDataBase;
    private final Context myContext;
    /**
     * Applied to link_mp3 and text of listening rows only; nghe_nang_cao rows keep their columns
     * as stored.
     */
    private final MCrypt giai_ma = new MCrypt();
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DatabaseHandler_Mix(Context context) {
        // A null CursorFactory selects the default cursors; no file is opened until
        // getReadableDatabase or getWritableDatabase is called.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }
 
    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException {
        // The helper's own folder, read here: Story_Detail builds the helper before its context is set.
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
        // True only when the file opens read-only; a missing file, or any file that fails to open,
        // leads to a fresh copy over it.
        boolean dbExist = checkDataBase();
        if(dbExist){
            //do nothing - database already exist
        }else{
            //By calling this method and empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();
            // The helper's connection to the just-created empty file is closed before copyDataBase
            // writes over that same file.
            this.close();
            // An IOException from the copy propagates to the caller, and the next createDataBase
            // call tries again.
            copyDataBase();
        }
    }
 
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(){
  
        // Stays null when the open throws, which is how the method reports a missing file.
        SQLiteDatabase checkDB = null;
 
        try{
            String myPath = DB_PATH + DATABASE_NAME;
            // Without a create flag, openDatabase throws SQLiteException for a missing file
            // instead of creating one.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
 
        }catch(SQLiteException e){
            //database does't exist yet.
        }
 
        // The handle only serves as a probe, so it is closed at once and no extra connection stays
        // open.
        if(checkDB != null){
            checkDB.close();
        }
 
        return checkDB != null ? true : false;
    }
 
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     * */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
 
        // Path to the just created empty db
        String outFileName = DB_PATH + DATABASE_NAME;

        // Starts null so that the finally block closes the output only if FileOutputStream was
        // created.
        OutputStream myOutput = null;
        try {
            //Open the empty db as the output stream
            myOutput = new FileOutputStream(outFileName);

            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; with full reads, a 2500-byte
            // asset takes three passes writing 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } catch (IOException e) {
            // A partial file would open as the database and never be copied again.
            new File(outFileName).delete();
            // Rethrown after the cleanup so the caller of createDataBase sees the failure.
            throw e;
        } finally {
            //Close the streams
            if (myOutput != null) myOutput.close();
            myInput.close();
        }
 
    }
 
    /**
     * Sets DB_PATH itself, so it does not depend on createDataBase having run. Because of
     * CREATE_IF_NECESSARY, a missing file is created empty rather than raising an error, so
     * createDataBase has to be called first to get the asset copy.
     */
    public void openDataBase() throws SQLException {
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
         
        //Open the database
        String myPath = DB_PATH + DATABASE_NAME;
    	// NO_LOCALIZED_COLLATORS opens the file without setting up the LOCALIZED collator, so
    	// queries here must not rely on COLLATE LOCALIZED.
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE
                | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
  
    }
 
    @Override
	public synchronized void close() {
        // myDataBase is null until openDataBase runs; super.close closes the helper's own
        // connection in either case.
        if(myDataBase != null)
            myDataBase.close();
        super.close();
	}
 
	/**
	 * Runs when the helper first creates the file, as inside createDataBase; doing nothing leaves
	 * that file empty until the copy overwrites it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {}
 
	/**
	 * Nothing is migrated; the copied file keeps whatever schema the asset has.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    /**
     * Looks up one nghe_nang_cao row by row_id through a bound argument. If several rows match,
     * each one overwrites the same Books object, so the last one wins; if none match, the result
     * is a Books with every field null. String.valueOf on a null id yields the text "null", which
     * is then searched for.
     */
    public Books get_books(String id) {
        Books books = new Books();
        String selectQuery = "select row_id,      id_story,      title,      loai,      link_img,      link_mp3,      text,      thich,      them from nghe_nang_cao where row_id = ?";
        // getWritableDatabase opens or reuses the helper's connection; the reads below do not
        // write.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // moveToFirst is false for an empty result, and the loop body then never runs.
        if (cursor.moveToFirst()) {
            do {

                books.setRow_id(cursor.getString(0));
                books.setId_story(cursor.getString(1));
                books.setTitle(cursor.getString(2));
                books.setLoai(cursor.getString(3));
                books.setLink_img(cursor.getString(4));
                books.setLink_mp3(cursor.getString(5));
                books.setText(cursor.getString(6));
                books.setThich(cursor.getString(7));
                books.setThem(cursor.getString(8));

           } while (cursor.moveToNext());
        }
        cursor.close();
        return books;

    }

    /**
     * Returns every nghe_nang_cao row whose thich equals the text '1', with columns copied
     * unchanged, or an empty list when none match.
     */
    public ArrayList<Books> get_book_list_thich() {
        ArrayList<Books> books_list = new ArrayList<Books>();

        String selectQuery = "select row_id,      id_story,      title,      loai,      link_img,      link_mp3,      text,      thich,      them from nghe_nang_cao where thich = '1'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Books books = new Books();

                books.setRow_id(cursor.getString(0));
                books.setId_story(cursor.getString(1));
                books.setTitle(cursor.getString(2));
                books.setLoai(cursor.getString(3));
                books.setLink_img(cursor.getString(4));
                books.setLink_mp3(cursor.getString(5));
                books.setText(cursor.getString(6));
                books.setThich(cursor.getString(7));
                books.setThem(cursor.getString(8));
                books_list.add(books);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return books_list;

    }

    /**
     * Uses the same filter on the listening table, except that link_mp3 and text pass through
     * giai_ma; link_mp3 is trimmed and then given .mp3, so a result of "abc " becomes "abc.mp3".
     */
    public ArrayList<Books> get_book_list_thich_listening() {
        ArrayList<Books> books_list = new ArrayList<Books>();

        String selectQuery = "select row_id,      id_story,      title,      loai,      link_img,      link_mp3,      text,      thich,      them from listening where thich = '1'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Books books = new Books();

                books.setRow_id(cursor.getString(0));
                books.setId_story(cursor.getString(1));
                books.setTitle(cursor.getString(2));
                books.setLoai(cursor.getString(3));
                books.setLink_img(cursor.getString(4));
                books.setLink_mp3(giai_ma.giai_ma(cursor.getString(5)).trim()+".mp3");
                books.setText(giai_ma.giai_ma(cursor.getString(6)));
                books.setThich(cursor.getString(7));
                books.setThem(cursor.getString(8));
                books_list.add(books);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return books_list;

    }
    /**
     * Returns all nghe_nang_cao rows with no ORDER BY, so the list follows whatever order SQLite
     * returns them in.
     */
    public ArrayList<Books> get_book_list_all() {
        ArrayList<Books> books_list = new ArrayList<Books>();

        String selectQuery = "select row_id,      id_story,      title,      loai,      link_img,      link_mp3,      text,      thich,      them from nghe_nang_cao";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Books books = new Books();
                books.setRow_id(cursor.getString(0));
                books.setId_story(cursor.getString(1));
                books.setTitle(cursor.getString(2));
                books.setLoai(cursor.getString(3));
                books.setLink_img(cursor.getString(4));
                books.setLink_mp3(cursor.getString(5));
                books.setText(cursor.getString(6));
                books.setThich(cursor.getString(7));
                books.setThem(cursor.getString(8));
                books_list.add(books);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return books_list;

    }
    /**
     * Builds the list from six queries on listening, one for each id_story from 1 to 6 in that
     * order, so rows with any other id_story are left out. Each query orders by row_id*1, which
     * compares row_id as a number: "9" comes before "10", where plain text order would put "10"
     * first.
     */
    public ArrayList<Books> get_book_list_all_listening() {
        ArrayList<Books> books_list = new ArrayList<Books>();
        SQLiteDatabase db = this.getWritableDatabase();



            int i=1;
            // i is written into the SQL as an integer literal, and each block closes its cursor
            // before the next query runs.
            String selectQuery = "select row_id,      id_story,      title,      loai,      link_img,      link_mp3,      text,      thich,      them from listening where id_story = "+i+" order by row_id*1 asc";
        Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    Books books = new Books();

                    books.setRow_id(cursor.getString(0));
                    books.setId_story(cursor.getString(1));
                    books.setTitle(cursor.getString(2));
                    books.setLoai(cursor.getString(3));
                    books.setLink_img(cursor.getString(4));
                    books.setLink_mp3(giai_ma.giai_ma(cursor.getString(5)).trim()+".mp3");
                    books.setText(giai_ma.giai_ma(cursor.getString(6)));
                    books.setThich(cursor.getString(7));
                    books.setThem(cursor.getString(8));
                    books_list.add(books);

                } while (cursor.moveToNext());
            }
        cursor.close();
        // Each following block repeats the one above with the next id_story and appends to the
        // same list.
        i=2;
        String selectQuery1 = "select row_id,      id_story,      title,      loai,      link_img,      link_mp3,      text,      thich,      them from listening where id_story = "+i+" order by row_id*1 asc";
        Cursor cursor1 = db.rawQuery(selectQuery1, null);
        if (cursor1.moveToFirst()) {
            do {
                Books books = new Books();

                books.setRow_id(cursor1.getString(0));
                books.setId_story(cursor1.getString(1));
                books.setTitle(cursor1.getString(2));
                books.setLoai(cursor1.getString(3));
                books.setLink_img(cursor1.getString(4));
                books.setLink_mp3(giai_ma.giai_ma(cursor1.getString(5)).trim()+".mp3");
                books.setText(giai_ma.giai_ma(cursor1.getString(6)));
                books.setThich(cursor1.getString(7));
                books.setThem(cursor1.getString(8));
                books_list.add(books);

            } while (cursor1.moveToNext());
        }
        cursor1.close();
        i=3;
        String selectQuery2 = "select row_id,      id_story,      title,      loai,      link_img,      link_mp3,      text,      thich,      them from listening where id_story = "+i+" order by row_id*1 asc";
        Cursor cursor2 = db.rawQuery(selectQuery2, null);
        if (cursor2.moveToFirst()) {
            do {
                Books books = new Books();

                books.setRow_id(cursor2.getString(0));
                books.setId_story(cursor2.getString(1));
                books.setTitle(cursor2.getString(2));
                books.setLoai(cursor2.getString(3));
                books.setLink_img(cursor2.getString(4));
                books.setLink_mp3(giai_ma.giai_ma(cursor2.getString(5)).trim()+".mp3");
                books.setText(giai_ma.giai_ma(cursor2.getString(6)));
                books.setThich(cursor2.getString(7));
                books.setThem(cursor2.getString(8));
                books_list.add(books);

            } while (cursor2.moveToNext());
        }
        cursor2.close();
        i=4;
        String selectQuery3 = "select row_id,      id_story,      title,      loai,      link_img,      link_mp3,      text,      thich,      them from listening where id_story = "+i+" order by row_id*1 asc";
        Cursor cursor3 = db.rawQuery(selectQuery3, null);
        if (cursor3.moveToFirst()) {
            do {
                Books books = new Books();

                books.setRow_id(cursor3.getString(0));
                books.setId_story(cursor3.getString(1));
                books.setTitle(cursor3.getString(2));
                books.setLoai(cursor3.getString(3));
                books.setLink_img(cursor3.getString(4));
                books.setLink_mp3(giai_ma.giai_ma(cursor3.getString(5)).trim()+".mp3");
                books.setText(giai_ma.giai_ma(cursor3.getString(6)));
                books.setThich(cursor3.getString(7));
                books.setThem(cursor3.getString(8));
                books_list.add(books);

            } while (cursor3.moveToNext());
        }
        cursor3.close();
        // This is the block for id_story 5; its rows follow all rows of id_story 1 to 4.
        i=5;
        String selectQuery4 = "select row_id,      id_story,      title,      loai,      link_img,      link_mp3,      text,      thich,      them from listening where id_story = "+i+" order by row_id*1 asc";
        Cursor cursor4 = db.rawQuery(selectQuery4, null);
        if (cursor4.moveToFirst()) {
            do {
                Books books = new Books();

                books.setRow_id(cursor4.getString(0));
                books.setId_story(cursor4.getString(1));
                books.setTitle(cursor4.getString(2));
                books.setLoai(cursor4.getString(3));
                books.setLink_img(cursor4.getString(4));
                books.setLink_mp3(giai_ma.giai_ma(cursor4.getString(5)).trim()+".mp3");
                books.setText(giai_ma.giai_ma(cursor4.getString(6)));
                books.setThich(cursor4.getString(7));
                books.setThem(cursor4.getString(8));
                books_list.add(books);

            } while (cursor4.moveToNext());
        }
        cursor4.close();
        // This is the last block, for id_story 6; the list returned below holds the six groups
        // back to back.
        i=6;
        String selectQuery5 = "select row_id,      id_story,      title,      loai,      link_img,      link_mp3,      text,      thich,      them from listening where id_story = "+i+" order by row_id*1 asc";
        Cursor cursor5 = db.rawQuery(selectQuery5, null);
        if (cursor5.moveToFirst()) {
            do {
                Books books = new Books();

                books.setRow_id(cursor5.getString(0));
                books.setId_story(cursor5.getString(1));
                books.setTitle(cursor5.getString(2));
                books.setLoai(cursor5.getString(3));
                books.setLink_img(cursor5.getString(4));
                books.setLink_mp3(giai_ma.giai_ma(cursor5.getString(5)).trim()+".mp3");
                books.setText(giai_ma.giai_ma(cursor5.getString(6)));
                books.setThich(cursor5.getString(7));
                books.setThem(cursor5.getString(8));
                books_list.add(books);

            } while (cursor5.moveToNext());
        }
        cursor5.close();
        return books_list;

    }
    /**
     * Writes check into thich for rows whose row_id equals id, in the table named by the caller,
     * which goes to update as given. true means update ran without throwing, even if no row
     * matched; an exception, such as one from an unknown table name, gives false.
     */
    public boolean set_thich(String id,String check, String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("thich", check);
            db.update(table, values, "row_id = ?", new String[]{String.valueOf(id)});
            return true;
        }catch (Exception e){
            return false;
        }
    }



}

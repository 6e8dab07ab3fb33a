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

public class DatabaseHandler_Listen_English extends SQLiteOpenHelper {

	// The Android's default system path of your application database.
    private String DB_PATH;
 
    private static final String DATABASE_NAME = "study_english.sql";
 
    private static final String TABLE_SPEAKING_BASIC = "speaking_basic"; 
    
    private static final int DATABASE_VERSION = 1;
 
    // Table column names
    private static final String KEY_ROW_ID = "row_id";
    private static final String KEY_ID_MENU = "id_menu";
    private static final String KEY_ID_CONTENT = "traloi";
    private static final String KEY_TRALOI = "traloi";
    private static final String KEY_CONVERSATION = "conversation";
    private static final String KEY_LINK_AUDIO = "link_audio";
    
    private static final String KEY_CAUHOI = "";
    private static final String KEY_ID = "";
    private static final String KEY_TITLE = "title";
    private static final String TABLE_LISTENING_BASIC = "listen_english";
    private SQLiteDatabase myDataBase; 
     
   private final Context myContext;
  
 
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DatabaseHandler_Listen_English(Context context) {
    	super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }	
 
  /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException{ 
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
        boolean dbExist = checkDataBase();
        if(dbExist){
           // do nothing - database already exist
         
        } else{
           //By calling this method and empty database will be created into the default system path
               //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();
            this.close();
            copyDataBase();
        }
    }
 
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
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
 
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * @throws IOException 
     * */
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
        try {
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            //Close the streams, also when the copy fails
            myOutput.close();
            myInput.close();
        }
    }
    public void openDataBase() throws SQLException{
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
        //Open the database
        String myPath = DB_PATH + DATABASE_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
 
    }
 
    @Override
    public synchronized void close() {
        if(myDataBase != null){
            myDataBase.close();
        }
        super.close();
    }
    @Override
    public void onCreate(SQLiteDatabase db) {        
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    
    public ArrayList<String> gettitle(int id_menu)
    {
    
		ArrayList<String> get_title = new ArrayList<String>();

    	String selectQuery = "select "+KEY_TITLE+" from "+TABLE_LISTENING_BASIC+" where "+KEY_ID_MENU+" = '"+id_menu+"'";


    			SQLiteDatabase db = this.getWritableDatabase();

    			Cursor cursor = db.rawQuery(selectQuery, null);
    			System.out.print(cursor);
    			// looping through all rows and adding to list
    			if (cursor.moveToFirst()) {
    				do {

    					get_title.add(cursor.getString(0));

    			} while (cursor.moveToNext());
    		}
    		cursor.close();

    		return get_title; 
    } 
    public ArrayList<Integer> getid(int id_menu)
    {
    
		ArrayList<Integer> get_id = new ArrayList<Integer>();

    	String selectQuery = "select id from "+TABLE_LISTENING_BASIC+" where "+KEY_ID_MENU+" = '"+id_menu+"'";


    			SQLiteDatabase db = this.getWritableDatabase();

    			Cursor cursor = db.rawQuery(selectQuery, null);
    			System.out.print(cursor);

    			if (cursor.moveToFirst()) {
    				do {

    					get_id.add(Integer.parseInt(cursor.getString(0)));

    			} while (cursor.moveToNext());
    		}
    		cursor.close();

    		return get_id; 
    } 
    public Listen_English get_listen_basic(int id) 
 	{
 		Listen_English get_listen_basic = new Listen_English();

 		String selectQuery = "select "+KEY_TITLE+",cauhoi,"+KEY_TRALOI+","+KEY_CONVERSATION+","+KEY_LINK_AUDIO+" from "+TABLE_LISTENING_BASIC+" where id = '"+id+"'";

 		SQLiteDatabase db = this.getWritableDatabase();

 		Cursor cursor = db.rawQuery(selectQuery, null);

 		//looping through all rows and adding to list
 		if (cursor.moveToFirst()) {
 			do {
 				get_listen_basic.setTitle(cursor.getString(0));
 				get_listen_basic.setCauhoi(cursor.getString(1));
 				get_listen_basic.setTraloi(cursor.getString(2));
 				get_listen_basic.setConversation(cursor.getString(3));
 				get_listen_basic.setLink_audio(cursor.getString(4));

 			} while (cursor.moveToNext());
 		}
 		cursor.close();

 		return get_listen_basic;  	
    } 
}

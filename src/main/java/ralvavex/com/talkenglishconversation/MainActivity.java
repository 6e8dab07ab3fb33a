/*
 * Builds a menu screen that loads lesson lists from three database handlers and opens the matching
 * lesson screen when a button is tapped. onCreate hides the action bar, binds the layout and wires
 * the fixed buttons to position numbers. It then opens the databases, copies each query result
 * into a pair of id and title list fields and closes the handlers. Next it calls get_data, which
 * reopens the short-conversation handler to fill twenty-five topic lists, and then set_click_btn,
 * which wires the twenty-five topic buttons. Two dispatchers, speaking_english_lession_click and
 * speaking_english_lession_click_con, turn a position number into an Intent carrying those lists
 * as extras, and they read the lists only at click time. Meanwhile DownloadFileJson fetches a
 * remote config whose version code, package id and message drive an update dialog and whose menu3
 * value can hide the radio entry; rate, buy and update actions open a store listing through the
 * market scheme and fall back to the web listing.
 */
package ralvavex.com.talkenglishconversation;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import audiobookplay.com.audiobook.audiobooklibrary.audiobookplayandtext.NewBookActivity;
import audiobookplay.com.audiobook.englishtest.speakingenglish.Conversation_MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import ralvavex.com.com.dictation.MainActivity3;
import learnenglish.com.audiobook.grammar.ultimate.englishgrammar.ListTypesActivity;

import lettalkenglish.com.englishlisten.MainActivityty;

import ralvavex.com.com.param.Param_App;
import ralvavex.com.radiodroid2.ActivityMain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single activity that owns every list it passes on: the fields are filled in onCreate and
 * get_data and later read by the click dispatchers, so all menu state lives in this instance and
 * is built again whenever the activity is created.
 */
public class MainActivity  extends Activity {

    private static int flag_quangcao;
    private static int flag_tai_quangcao;
	private ActionBar actionBar;

	private ListView listview;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;

	private ArrayList<NavDrawerItem_progressbar> navDrawerItems;
	private NavDrawerListAdapter_progress adapter;
	Button btn_speaking_english_lession;
	Button  toeic;
	Button  listenenglish;
	Button  btn_rate;


	/**
	 * Request code that onRequestPermissionsResult compares against; a permission result carrying
	 * any other code is ignored there.
	 */
	public int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 7;
	public int MY_PERMISSIONS_REQUEST_AUDIO=5;
	 
	private final Handler check_hien_quangcao = new Handler();

	Button btn_english_listening_lession;
	Button listenbooks;

	/**
	 * Intent extra keys for the topic screens: speaking_english_lession_click_con puts every
	 * topic's ids under val_id and its titles under val_title, whichever of the twenty-five topics
	 * was chosen, and positions 0 to 3 of speaking_english_lession_click use the same two keys.
	 */
	public static final String val_id = "com.example.talkenglishconversation.val_id_01";
	public static final String val_title = "com.example.talkenglishconversation.val_title_01";
	
	public static final String val_id_02 = "com.example.talkenglishconversation.val_id_02";
	public static final String val_title_02 = "com.example.talkenglishconversation.val_title_02";
	
	public static final String val_id_03 = "com.example.talkenglishconversation.val_id_03";
	public static final String val_title_03 = "com.example.talkenglishconversation.val_title_03";
	
	public static final String val_id_04 = "com.example.talkenglishconversation.val_id_04";
	public static final String val_title_04 = "com.example.talkenglishconversation.val_title_04";
	
	public static final String val_id_05 = "com.example.talkenglishconversation.val_id_05";
	public static final String val_title_05 = "com.example.talkenglishconversation.val_title_05";
	
	public static final String val_id_06 = "com.example.talkenglishconversation.val_id_06";
	public static final String val_title_06 = "com.example.talkenglishconversation.val_title_06";
	
	public static final String val_id_07 = "com.example.talkenglishconversation.val_id_07";
	public static final String val_title_07 = "com.example.talkenglishconversation.val_title_07";
	
	public static final String val_id_08 = "com.example.talkenglishconversation.val_id_08";
	public static final String val_title_08 = "com.example.talkenglishconversation.val_title_08";
	
	public static final String val_id_09 = "com.example.talkenglishconversation.val_id_09";
	public static final String val_title_09 = "com.example.talkenglishconversation.val_title_09";
	
	public static final String val_id_10 = "com.example.talkenglishconversation.val_id_10";
	public static final String val_title_10 = "com.example.talkenglishconversation.val_title_10";
	
	public static final String val_id_11 = "com.example.talkenglishconversation.val_id_11";
	public static final String val_title_11 = "com.example.talkenglishconversation.val_title_11";
	
	public static final String val_id_12 = "com.example.talkenglishconversation.val_id_12";
	public static final String val_title_12 = "com.example.talkenglishconversation.val_title_12";
	
	public static final String val_id_13 = "com.example.talkenglishconversation.val_id_13";
	public static final String val_title_13 = "com.example.talkenglishconversation.val_title_13";
	
	public static final String val_id_14 = "com.example.talkenglishconversation.val_id_14";
	public static final String val_title_14 = "com.example.talkenglishconversation.val_title_14";
	
	public static final String val_id_15 = "com.example.talkenglishconversation.val_id_15";
	public static final String val_title_15 = "com.example.talkenglishconversation.val_title_15";
	
	public static final String val_id_16 = "com.example.talkenglishconversation.val_id_16";
	public static final String val_title_16 = "com.example.talkenglishconversation.val_title_16";
	
	public static final String val_id_17 = "com.example.talkenglishconversation.val_id_17";
	public static final String val_title_17 = "com.example.talkenglishconversation.val_title_17";
	
	public static final String val_id_18 = "com.example.talkenglishconversation.val_id_18";
	public static final String val_title_18 = "com.example.talkenglishconversation.val_title_18";
	
	public static final String val_id_19 = "com.example.talkenglishconversation.val_id_19";
	public static final String val_title_19 = "com.example.talkenglishconversation.val_title_19";
	
	public static final String val_id_20 = "com.example.talkenglishconversation.val_id_20";
	public static final String val_title_20 = "com.example.talkenglishconversation.val_title_20";
	
	public static final String val_id_21 = "com.example.talkenglishconversation.val_id_21";
	public static final String val_title_21 = "com.example.talkenglishconversation.val_title_21";
	
	public static final String val_id_22 = "com.example.talkenglishconversation.val_id_22";
	public static final String val_title_22 = "com.example.talkenglishconversation.val_title_22";
	
	public static final String val_id_23 = "com.example.talkenglishconversation.val_id_23";
	public static final String val_title_23 = "com.example.talkenglishconversation.val_title_23";
	
	public static final String val_id_24 = "com.example.talkenglishconversation.val_id_24";
	public static final String val_title_24 = "com.example.talkenglishconversation.val_title_24";
	
	public static final String val_id_25 = "com.example.talkenglishconversation.val_id_25";
	public static final String val_title_25 = "com.example.talkenglishconversation.val_title_25";

	/**
	 * Key for the heading string sent with a topic list; its value is one of the tieu_de fields
	 * or, for positions 0 to 3 of speaking_english_lession_click, a fixed "Short Conversation N"
	 * label.
	 */
	public static final String val_tieu_de = "com.example.talkenglishconversation.val_tieu_de_01";
	public static final String val_tieu_de_02 = "com.example.talkenglishconversation.val_tieu_de_02";
	public static final String val_tieu_de_03 = "com.example.talkenglishconversation.val_tieu_de_03";
	public static final String val_tieu_de_04 = "com.example.talkenglishconversation.val_tieu_de_04";
	public static final String val_tieu_de_05 = "com.example.talkenglishconversation.val_tieu_de_05";
	public static final String val_tieu_de_06 = "com.example.talkenglishconversation.val_tieu_de_06";
	public static final String val_tieu_de_07 = "com.example.talkenglishconversation.val_tieu_de_07";
	public static final String val_tieu_de_08 = "com.example.talkenglishconversation.val_tieu_de_08";
	public static final String val_tieu_de_09 = "com.example.talkenglishconversation.val_tieu_de_09";
	public static final String val_tieu_de_10 = "com.example.talkenglishconversation.val_tieu_de_10";
	public static final String val_tieu_de_11 = "com.example.talkenglishconversation.val_tieu_de_11";
	public static final String val_tieu_de_12 = "com.example.talkenglishconversation.val_tieu_de_12";
	public static final String val_tieu_de_13 = "com.example.talkenglishconversation.val_tieu_de_13";
	public static final String val_tieu_de_14 = "com.example.talkenglishconversation.val_tieu_de_14";
	public static final String val_tieu_de_15 = "com.example.talkenglishconversation.val_tieu_de_15";
	public static final String val_tieu_de_16 = "com.example.talkenglishconversation.val_tieu_de_16";
	public static final String val_tieu_de_17 = "com.example.talkenglishconversation.val_tieu_de_17";
	public static final String val_tieu_de_18 = "com.example.talkenglishconversation.val_tieu_de_18";
	public static final String val_tieu_de_19 = "com.example.talkenglishconversation.val_tieu_de_19";
	public static final String val_tieu_de_20 = "com.example.talkenglishconversation.val_tieu_de_20";
	public static final String val_tieu_de_21 = "com.example.talkenglishconversation.val_tieu_de_21";
	public static final String val_tieu_de_22 = "com.example.talkenglishconversation.val_tieu_de_22";
	public static final String val_tieu_de_23 = "com.example.talkenglishconversation.val_tieu_de_23";
	public static final String val_tieu_de_24 = "com.example.talkenglishconversation.val_tieu_de_24";
	public static final String val_tieu_de_25 = "com.example.talkenglishconversation.val_tieu_de_25";


	public static final String val_mang_id_01 = "com.example.talkenglishconversation.val_mang_id_01";
	public static final String val_mang_title_01 = "com.example.talkenglishconversation.val_mang_title_01";
	
	public static final String val_mang_id_02 = "com.example.talkenglishconversation.val_mang_id_02";
	public static final String val_mang_title_02 = "com.example.talkenglishconversation.val_mang_title_02";
	
	public static final String val_mang_id_03 = "com.example.talkenglishconversation.val_mang_id_03";
	public static final String val_mang_title_03 = "com.example.talkenglishconversation.val_mang_title_03";
	
	public static final String val_mang_id_04 = "com.example.talkenglishconversation.val_mang_id_04";
	public static final String val_mang_title_04 = "com.example.talkenglishconversation.val_mang_title_04";
	
	public static final String val_mang_id_05 = "com.example.talkenglishconversation.val_mang_id_05";
	public static final String val_mang_title_05 = "com.example.talkenglishconversation.val_mang_title_05";
	
	public static final String val_mang_id_06 = "com.example.talkenglishconversation.val_mang_id_06";
	public static final String val_mang_title_06 = "com.example.talkenglishconversation.val_mang_title_06";
	
	public static final String val_mang_id_07 = "com.example.talkenglishconversation.val_mang_id_07";
	public static final String val_mang_title_07 = "com.example.talkenglishconversation.val_mang_title_07";
	
	/**
	 * Keys under which position 22 sends the three listening groups; the id lists go in as Integer
	 * lists, so the receiving screen has to read them back as Integer lists rather than String
	 * lists.
	 */
	public static final String val_mang_id_lis_01 = "com.example.talkenglishconversation.val_mang_id_lis_01";
	public static final String val_mang_title_lis_01 = "com.example.talkenglishconversation.val_mang_title_lis_01";
	
	public static final String val_mang_id_lis_02 = "com.example.talkenglishconversation.val_mang_id_lis_02";
	public static final String val_mang_title_lis_02 = "com.example.talkenglishconversation.val_mang_title_lis_02";
	
	public static final String val_mang_id_lis_03 = "com.example.talkenglishconversation.val_mang_id_lis_03";
	public static final String val_mang_title_lis_03 = "com.example.talkenglishconversation.val_mang_title_lis_03";
	
	/**
	 * Keys for the twelve short-conversation groups; positions 6, 7 and 8 of
	 * speaking_english_lession_click each put four id and title pairs into one intent using these
	 * keys.
	 */
	public static final String val_mang_id_short_conversation_01 = "com.example.talkenglishconversation.val_mang_id_short_conversation_01";
	public static final String val_mang_title_short_conversation_01 = "com.example.talkenglishconversation.val_mang_title_short_conversation_01";
	
	public static final String val_mang_id_short_conversation_02 = "com.example.talkenglishconversation.val_mang_id_short_conversation_02";
	public static final String val_mang_title_short_conversation_02 = "com.example.talkenglishconversation.val_mang_title_short_conversation_02";
	
	public static final String val_mang_id_short_conversation_03 = "com.example.talkenglishconversation.val_mang_id_short_conversation_03";
	public static final String val_mang_title_short_conversation_03 = "com.example.talkenglishconversation.val_mang_title_short_conversation_03";
	
	public static final String val_mang_id_short_conversation_04 = "com.example.talkenglishconversation.val_mang_id_short_conversation_04";
	public static final String val_mang_title_short_conversation_04 = "com.example.talkenglishconversation.val_mang_title_short_conversation_04";
	
	public static final String val_mang_id_short_conversation_05 = "com.example.talkenglishconversation.val_mang_id_short_conversation_05";
	public static final String val_mang_title_short_conversation_05 = "com.example.talkenglishconversation.val_mang_title_short_conversation_05";
	
	public static final String val_mang_id_short_conversation_06 = "com.example.talkenglishconversation.val_mang_id_short_conversation_06";
	public static final String val_mang_title_short_conversation_06 = "com.example.talkenglishconversation.val_mang_title_short_conversation_06";
	
	public static final String val_mang_id_short_conversation_07 = "com.example.talkenglishconversation.val_mang_id_short_conversation_07";
	public static final String val_mang_title_short_conversation_07 = "com.example.talkenglishconversation.val_mang_title_short_conversation_07";
	
	public static final String val_mang_id_short_conversation_08 = "com.example.talkenglishconversation.val_mang_id_short_conversation_08";
	public static final String val_mang_title_short_conversation_08 = "com.example.talkenglishconversation.val_mang_title_short_conversation_08";
	
	public static final String val_mang_id_short_conversation_09 = "com.example.talkenglishconversation.val_mang_id_short_conversation_05";
	public static final String val_mang_title_short_conversation_09 = "com.example.talkenglishconversation.val_mang_title_short_conversation_05";
	
	public static final String val_mang_id_short_conversation_10 = "com.example.talkenglishconversation.val_mang_id_short_conversation_10";
	public static final String val_mang_title_short_conversation_10 = "com.example.talkenglishconversation.val_mang_title_short_conversation_10";
	
	public static final String val_mang_id_short_conversation_11 = "com.example.talkenglishconversation.val_mang_id_short_conversation_11";
	public static final String val_mang_title_short_conversation_11 = "com.example.talkenglishconversation.val_mang_title_short_conversation_11";
	
	public static final String val_mang_id_short_conversation_12 = "com.example.talkenglishconversation.val_mang_id_short_conversation_12";
	public static final String val_mang_title_short_conversation_12 = "com.example.talkenglishconversation.val_mang_title_short_conversation_12";
	
	/**
	 * Keys for the story, pronunciation, speaking and easy-reading lists; their strings use a
	 * different prefix from the keys above, and a receiver finds each list only under the exact
	 * string used here.
	 */
	public static final String val_mang_id_story = "com.example.studyenglishwithfullaudio.val_mang_id_story";
	public static final String val_mang_title_story = "com.example.studyenglishwithfullaudio.val_mang_title_story";
	
	public static final String val_mang_id_pro_03 = "com.example.studyenglishwithfullaudio.val_mang_id_pro_03";
	public static final String val_mang_title_pro_03 = "com.example.studyenglishwithfullaudio.val_mang_title_pro_03";
	
	/**
	 * Keys for the speaking groups: position 34 sends groups 1 to 3 and position 35 sends groups
	 * 4, 5 and 7, each with an Integer id list and a String title list.
	 */
	public static final String speak_val_mang_id_01 = "com.example.studyenglishwithfullaudio.speak_val_mang_id_01";
	public static final String speak_val_mang_title_01 = "com.example.studyenglishwithfullaudio.speak_val_mang_title_01";
	
	public static final String speak_val_mang_id_02 = "com.example.studyenglishwithfullaudio.speak_val_mang_id_02";
	public static final String speak_val_mang_title_02 = "com.example.studyenglishwithfullaudio.speak_val_mang_title_02";
	
	public static final String speak_val_mang_id_03 = "com.example.studyenglishwithfullaudio.speak_val_mang_id_03";
	public static final String speak_val_mang_title_03 = "com.example.studyenglishwithfullaudio.speak_val_mang_title_03";
	
	public static final String speak_val_mang_id_04 = "com.example.studyenglishwithfullaudio.speak_val_mang_id_04";
	public static final String speak_val_mang_title_04 = "com.example.studyenglishwithfullaudio.speak_val_mang_title_04";
	
	public static final String speak_val_mang_id_05 = "com.example.studyenglishwithfullaudio.speak_val_mang_id_05";
	public static final String speak_val_mang_title_05 = "com.example.studyenglishwithfullaudio.speak_val_mang_title_05";
	
	public static final String speak_val_mang_id_06 = "com.example.studyenglishwithfullaudio.speak_val_mang_id_06";
	public static final String speak_val_mang_title_06 = "com.example.studyenglishwithfullaudio.speak_val_mang_title_06";
	
	public static final String speak_val_mang_id_07 = "com.example.studyenglishwithfullaudio.speak_val_mang_id_07";
	public static final String speak_val_mang_title_07 = "com.example.studyenglishwithfullaudio.speak_val_mang_title_07";
	
	public static final String val_mang_id_easy_read = "com.example.studyenglishwithfullaudio.val_mang_id_easy_read";
	public static final String val_mang_title_easy_read = "com.example.studyenglishwithfullaudio.val_mang_title_easy_read";
	
	/**
	 * The twenty-five topic buttons, looked up in set_click_btn; each opens the topic with the
	 * same number through speaking_english_lession_click_con, from btn_mot as topic 1 up to
	 * btn_hai_lam as topic 25.
	 */
	Button btn_mot;
	Button btn_hai;
	Button btn_ba;
	Button btn_bon;
	Button btn_nam;
	Button btn_sau;
	Button btn_bay;
	Button btn_tam;
	Button btn_chin;
	Button btn_muoi;
	Button btn_muoi_mot;
	Button btn_muoi_hai;
	Button btn_muoi_ba;
	Button btn_muoi_bon;
	Button btn_muoi_lam;
	Button btn_muoi_sau;
	Button btn_muoi_bay;
	Button btn_muoi_tam;
	Button btn_muoi_chin;
	Button btn_hai_muoi;
	Button btn_hai_mot;
	Button btn_hai_hai;
	Button btn_hai_ba;
	Button btn_hai_bon;
	Button btn_hai_lam;

	Context mcontext;
	
	
	
	
	//sqlite_all_loai
	DatabaseHandler_Speaking_Basic_MaHoa db_speak = new DatabaseHandler_Speaking_Basic_MaHoa(this);
	/**
	 * The three handlers are built together with the activity instance, but nothing is read from
	 * them until onCreate calls createDataBase and openDataBase on each.
	 */
	DatabaseHandler_Listen_English_Mahoa db_listen = new DatabaseHandler_Listen_English_Mahoa(this);
	DatabaseHandler_Short_Conversation_Mahoa db_short = new DatabaseHandler_Short_Conversation_Mahoa(this);
	
	ArrayList<Integer> mang_id_01 = new ArrayList<Integer>();
	ArrayList<String> mang_title_01 = new ArrayList<String>();
	
	/**
	 * Loaded in onCreate from speaking categories 2 to 7, the same categories read into
	 * speak_mang_id_02 to speak_mang_id_07; if a query throws, the list keeps this empty initial
	 * value.
	 */
	ArrayList<Integer> mang_id_02 = new ArrayList<Integer>();
	ArrayList<String> mang_title_02 = new ArrayList<String>();
	
	ArrayList<Integer> mang_id_03 = new ArrayList<Integer>();
	ArrayList<String> mang_title_03 = new ArrayList<String>();
	
	ArrayList<Integer> mang_id_04 = new ArrayList<Integer>();
	ArrayList<String> mang_title_04 = new ArrayList<String>();
	
	ArrayList<Integer> mang_id_05 = new ArrayList<Integer>();
	ArrayList<String> mang_title_05 = new ArrayList<String>();
	
	ArrayList<Integer> mang_id_06 = new ArrayList<Integer>();
	ArrayList<String> mang_title_06 = new ArrayList<String>();
	
	ArrayList<Integer> mang_id_07 = new ArrayList<Integer>();
	ArrayList<String> mang_title_07 = new ArrayList<String>();
	
	
	/**
	 * Listening groups 1 to 3, read from db_listen rather than db_speak and sent together by
	 * position 22.
	 */
	ArrayList<Integer> mang_id_lis_01 = new ArrayList<Integer>();
	ArrayList<String> mang_title_lis_01 = new ArrayList<String>();
	
	ArrayList<Integer> mang_id_lis_02 = new ArrayList<Integer>();
	ArrayList<String> mang_title_lis_02 = new ArrayList<String>();
	
	ArrayList<Integer> mang_id_lis_03 = new ArrayList<Integer>();
	ArrayList<String> mang_title_lis_03 = new ArrayList<String>();
	
	
	
	/**
	 * Short-conversation groups 1 to 12, one per category string in onCreate; ids here are String
	 * row ids, unlike the Integer ids of the speaking and listening groups. Each pair is appended
	 * to in a single loop from the same row object, so index i of an id list and index i of its
	 * title list describe the same conversation.
	 */
	ArrayList<String> mang_id_short_conversation_01 = new ArrayList<String>();
	ArrayList<String> mang_title_short_conversation_01 = new ArrayList<String>();
	
	ArrayList<String> mang_id_short_conversation_02 = new ArrayList<String>();
	ArrayList<String> mang_title_short_conversation_02 = new ArrayList<String>();
	
	ArrayList<String> mang_id_short_conversation_03 = new ArrayList<String>();
	ArrayList<String> mang_title_short_conversation_03 = new ArrayList<String>();
	
	ArrayList<String> mang_id_short_conversation_04 = new ArrayList<String>();
	ArrayList<String> mang_title_short_conversation_04 = new ArrayList<String>();
	
	ArrayList<String> mang_id_short_conversation_05 = new ArrayList<String>();
	ArrayList<String> mang_title_short_conversation_05 = new ArrayList<String>();
	
	ArrayList<String> mang_id_short_conversation_06 = new ArrayList<String>();
	ArrayList<String> mang_title_short_conversation_06 = new ArrayList<String>();
	
	ArrayList<String> mang_id_short_conversation_07 = new ArrayList<String>();
	ArrayList<String> mang_title_short_conversation_07 = new ArrayList<String>();
	
	ArrayList<String> mang_id_short_conversation_08 = new ArrayList<String>();
	ArrayList<String> mang_title_short_conversation_08 = new ArrayList<String>();
	
	ArrayList<String> mang_id_short_conversation_09 = new ArrayList<String>();
	ArrayList<String> mang_title_short_conversation_09 = new ArrayList<String>();
	
	ArrayList<String> mang_id_short_conversation_10 = new ArrayList<String>();
	ArrayList<String> mang_title_short_conversation_10 = new ArrayList<String>();
	 
	ArrayList<String> mang_id_short_conversation_11 = new ArrayList<String>();
	ArrayList<String> mang_title_short_conversation_11 = new ArrayList<String>();
	
	ArrayList<String> mang_id_short_conversation_12 = new ArrayList<String>();
	ArrayList<String> mang_title_short_conversation_12 = new ArrayList<String>();
	
	 
	/**
	 * Topic lists 1 to 25 for speaking_english_lession_click_con. get_data fills them from
	 * intermedicate_listen, one loai_con heading per list; lists 17, 19, 21, 23 and 25 are also
	 * filled earlier in onCreate, which is why get_data clears those five before refilling them.
	 */
	ArrayList<String> con_mang_id_01= new ArrayList<String>();
	ArrayList<String> con_mang_id_02= new ArrayList<String>();
	ArrayList<String> con_mang_id_03= new ArrayList<String>();
	ArrayList<String> con_mang_id_04= new ArrayList<String>();
	ArrayList<String> con_mang_id_05= new ArrayList<String>();
	ArrayList<String> con_mang_id_06= new ArrayList<String>();
	ArrayList<String> con_mang_id_07= new ArrayList<String>();
	ArrayList<String> con_mang_id_08= new ArrayList<String>();
	ArrayList<String> con_mang_id_09= new ArrayList<String>();
	ArrayList<String>  con_mang_id_10 = new ArrayList<String>();
	ArrayList<String> con_mang_id_11= new ArrayList<String>();
	ArrayList<String> con_mang_id_12= new ArrayList<String>();
	ArrayList<String> con_mang_id_13= new ArrayList<String>();
	ArrayList<String> con_mang_id_14= new ArrayList<String>();
	ArrayList<String> con_mang_id_15= new ArrayList<String>();
	ArrayList<String> con_mang_id_16= new ArrayList<String>();
	ArrayList<String> con_mang_id_17= new ArrayList<String>();
	ArrayList<String> con_mang_id_18= new ArrayList<String>();
	ArrayList<String> con_mang_id_19= new ArrayList<String>();
	ArrayList<String> con_mang_id_20= new ArrayList<String>();
	ArrayList<String> con_mang_id_21= new ArrayList<String>();
	ArrayList<String> con_mang_id_22= new ArrayList<String>();
	ArrayList<String> con_mang_id_23= new ArrayList<String>();
	ArrayList<String> con_mang_id_24= new ArrayList<String>();
	ArrayList<String> con_mang_id_25= new ArrayList<String>();
	ArrayList<String> con_mang_title_01= new ArrayList<String>();
	ArrayList<String> con_mang_title_02= new ArrayList<String>();
	ArrayList<String> con_mang_title_03= new ArrayList<String>();
	ArrayList<String> con_mang_title_04= new ArrayList<String>();
	ArrayList<String> con_mang_title_05= new ArrayList<String>();
	ArrayList<String> con_mang_title_06= new ArrayList<String>();
	ArrayList<String> con_mang_title_07= new ArrayList<String>();
	ArrayList<String> con_mang_title_08= new ArrayList<String>();
	ArrayList<String> con_mang_title_09= new ArrayList<String>();
	ArrayList<String>  con_mang_title_10 = new ArrayList<String>();
	ArrayList<String> con_mang_title_11= new ArrayList<String>();
	ArrayList<String> con_mang_title_12= new ArrayList<String>();
	ArrayList<String> con_mang_title_13= new ArrayList<String>();
	ArrayList<String> con_mang_title_14= new ArrayList<String>();
	ArrayList<String> con_mang_title_15= new ArrayList<String>();
	ArrayList<String> con_mang_title_16= new ArrayList<String>();
	ArrayList<String> con_mang_title_17= new ArrayList<String>();
	ArrayList<String> con_mang_title_18= new ArrayList<String>();
	ArrayList<String> con_mang_title_19= new ArrayList<String>();
	ArrayList<String> con_mang_title_20= new ArrayList<String>();
	ArrayList<String> con_mang_title_21= new ArrayList<String>();
	ArrayList<String> con_mang_title_22= new ArrayList<String>();
	ArrayList<String> con_mang_title_23= new ArrayList<String>();
	ArrayList<String> con_mang_title_24= new ArrayList<String>();
	ArrayList<String> con_mang_title_25= new ArrayList<String>();

    /**
     * Topic headings; each one is passed to get_list_short_conversation_tow as the filter for its
     * list and also copied into the matching tieu_de field, so the same string serves as query
     * filter and as the heading sent to ListConversation.
     */
    private final String loai_con1 = "I. Small Talk";
    private final String loai_con2 = "II. College Life";
    private final String loai_con3 = "III. At the Library";
    private final String loai_con4 = "IV. Transferring to a University";
    private final String loai_con5 = "V. Socializing";
    private final String loai_con6 = "VI. Dating";
    private final String loai_con7 = "VII. Renting an Apartment";
    private final String loai_con8 = "VIII. Taking the Bus";
    private final String loai_con9 = "IX. Daily Life";
    private final String loai_con10 = "X. Shopping";
    private final String loai_con11 = "XI. At the Bank";
    private final String loai_con12 = "XII. Food";
    private final String loai_con13 = "XIII. At a Restaurant";
    private final String loai_con14 = "XIV. Buying a Car";
    private final String loai_con15 = "XV. Driving";
    private final String loai_con16 = "XVI. Health";
    private final String loai_con17 = "XVII. Employment";
    private final String loai_con18 = "XVIII. Unemployment";
    private final String loai_con19 = "XIX. Travel";
    private final String loai_con20 = "XX. At a Hotel";
    private final String loai_con21 = "XXI. Buying a House";
    private final String loai_con22 = "XXII. Selling a House";
    private final String loai_con23 = "XXIII. In a New Neighborhood";
    private final String loai_con24 = "XXIV. Crime";
    private final String loai_con25 = "XXV. Voting";
    
	//tieu_de
    String  tieu_de_01 = "";
    /**
     * Heading per topic, sent under val_tieu_de; each starts empty and receives its loai_con
     * string when its list is loaded.
     */
    String  tieu_de_02 = "";
    String  tieu_de_03 = "";
    String  tieu_de_04 = "";
    String  tieu_de_05 = "";
    String  tieu_de_06 = "";
    String  tieu_de_07 = "";
    String  tieu_de_08 = "";
    String  tieu_de_09 = "";
    String  tieu_de_10 = "";
    String  tieu_de_11 = "";
    String  tieu_de_12 = "";
    String  tieu_de_13 = "";
    String  tieu_de_14 = "";
    String  tieu_de_15 = "";
    String  tieu_de_16 = "";
    String  tieu_de_17 = "";
    String  tieu_de_18 = "";
    String  tieu_de_19 = "";
    String  tieu_de_20 = "";
    String  tieu_de_21 = "";
    String  tieu_de_22 = "";
    String  tieu_de_23 = "";
    String  tieu_de_24 = "";
    String  tieu_de_25 = "";
	
	
	//pronun
	ArrayList<String>  mang_id_story = new ArrayList<String>();
	/**
	 * Story titles and String row ids, filled from category "s" in onCreate and sent by position
	 * 9.
	 */
	ArrayList<String> mang_title_story = new ArrayList<String>();
	/**
	 * Pronunciation lists read from speaking category 6, the same category as speak_mang_id_06,
	 * and sent by position 33.
	 */
	ArrayList<Integer> mang_id_pro_03 = new ArrayList<Integer>();
	ArrayList<String> mang_title_pro_03 = new ArrayList<String>();
	
	/**
	 * Speaking groups 1 to 7 read with getid and gettitle; a failed read leaves that group as this
	 * empty list instead of stopping onCreate.
	 */
	ArrayList<Integer> speak_mang_id_01 = new ArrayList<Integer>();
	ArrayList<String> speak_mang_title_01 = new ArrayList<String>();
	ArrayList<Integer> speak_mang_id_02 = new ArrayList<Integer>();
	ArrayList<String> speak_mang_title_02 = new ArrayList<String>();
	ArrayList<Integer> speak_mang_id_03 = new ArrayList<Integer>();
	ArrayList<String> speak_mang_title_03 = new ArrayList<String>();
	
	
	ArrayList<Integer> speak_mang_id_04 = new ArrayList<Integer>();
	ArrayList<String> speak_mang_title_04 = new ArrayList<String>();
	ArrayList<Integer> speak_mang_id_05 = new ArrayList<Integer>();
	ArrayList<String> speak_mang_title_05= new ArrayList<String>();
	ArrayList<Integer> speak_mang_id_06 = new ArrayList<Integer>();
	ArrayList<String> speak_mang_title_06 = new ArrayList<String>();
	ArrayList<Integer> speak_mang_id_07 = new ArrayList<Integer>();
	ArrayList<String> speak_mang_title_07= new ArrayList<String>();

	/**
	 * Easy-reading lists filled from category "easy", with titles trimmed, and sent by position
	 * 36.
	 */
	ArrayList<String> mang_id_easy_read = new ArrayList<String>();
	ArrayList<String> mang_title_easy_read= new ArrayList<String>();
	
	private final Param_App pra = new Param_App();
	
	String pakage_quang_cao = "studyenglishvn.com.talkenglishconversationconversation";
	/**
	 * Gate for speaking_english_lession_click: only the value "1" lets a position open its screen;
	 * any other value makes every position show dialog_replace instead.
	 */
	String status_app = "1";
	/**
	 * Package id appended to the store URI in the Yes handler of dialog_replace.
	 */
	String link_app_replace = "";
	/**
	 * Set from the "country" field of the config reply in DownloadFileJson.
	 */
	String countryCode = "";
	String an_listening= "0";
	String an_quangcao= "0";

    /**
     * Application object cast in onCreate; it receives the current minute through setMinus.
     */
    Global Global;

    /**
     * Build version compared with host_versioncode from the config reply: a reply of 90 is greater
     * than 89 and raises the update dialog, while 89 or less does nothing. host_versioncode starts
     * at 0, so no dialog can appear before a reply has been parsed.
     */
    int versionCode = 89, host_versioncode = 0;
    String versionName="8.9";
    /**
     * Store package id and dialog text from the config reply; show_update opens pakage_app and
     * show_dialog_update displays mess_for_update, and both keep their initial values until
     * DownloadFileJson parses them.
     */
    String pakage_app="";
    String mess_for_update = "";
    /**
     * Starts at 1 so the radio entry stays visible; only a parsed value of 0 hides it in
     * onPostExecute, and a missing or non-numeric value leaves it at 1.
     */
    int menu3=1;

	/**
	 * Sets up the menu in a fixed order: hide the action bar, bind the layout, wire the fixed
	 * buttons, start the config download, open the three databases, copy every group into its list
	 * field, close the databases, then call get_data and set_click_btn. A failure to create a
	 * database becomes an Error and a failure to open one is rethrown, so either ends start-up; a
	 * failure of a single getid or gettitle read is only logged.
	 */
	@Override
	
	
	protected void onCreate(Bundle savedInstanceState) {
		// If getActionBar returns null, the NullPointerException from the calls below is caught
		// here and start-up continues without touching the action bar.
		try{
			actionBar = getActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.hide();
			
			}catch(Exception ex){
				
			}

        // The cast succeeds only when the app's application class is Global; otherwise it
        // throws ClassCastException at startup.
        Global = (Global) getApplicationContext();

		super.onCreate(savedInstanceState);
		// Must run before any findViewById below; without the layout those lookups return null and
		// setOnClickListener would throw.
		setContentView(R.layout.new_menu);

        // Only the minute field is used: for a clock reading 10:37:05, Global receives 37.
        Calendar c = Calendar.getInstance();
        int seconds = c.get(Calendar.SECOND);
        int minutes = c.get(Calendar.MINUTE);
        Global.setMinus(minutes);


        // Each fixed menu button forwards a position number to speaking_english_lession_click,
        // which picks the screen; easy reading is position 36.
        Button easy_read = (Button) findViewById(R.id.easy_read);
		easy_read.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(36);
			}
		});

		// Opens NewBookActivity directly, without the status_app check that the numbered positions
		// go through.
		listenbooks = (Button) findViewById(R.id.listenbooks);
		listenbooks.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, NewBookActivity.class);// New Activity
				startActivity(i);

			}
		});

		// Position 9 opens the story screen with mang_id_story and mang_title_story.
		Button story_audio = (Button) findViewById(R.id.story_audio);
		story_audio.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(9);
			}
		});
		
		// about_menu and exit_menu are found here but wired further down, after the share, rate
		// and topic buttons.
		Button about_menu = (Button) findViewById(R.id.about_menu);
		Button exit_menu= (Button) findViewById(R.id.exit_menu);
		
		Button btn_speak2 = (Button) findViewById(R.id.btn_speak2);
		Button short_conversation_one = (Button) findViewById(R.id.short_conversation_one);
		Button short_conversation_tow = (Button) findViewById(R.id.short_conversation_tow);
		Button short_conversation_three= (Button) findViewById(R.id.short_conversation_three);
		listenenglish = (Button) findViewById(R.id.listenenglish);
		toeic = (Button) findViewById(R.id.toeic);
		Button btn_share_app = (Button) findViewById(R.id.btn_share_app);
		Button btnPronunciation = (Button) findViewById(R.id.btnPronunciation);

		// Position 34 sends speaking groups 1 to 3.
		Button btnInterview = (Button) findViewById(R.id.btn_interview);
		btnInterview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(34);
			}
		});

		// Position 35 sends speaking groups 4, 5 and 7.
		btn_speak2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(35);
			}
		});

		// Position 33 sends the pronunciation lists read from speaking category 6.
		btnPronunciation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(33);
			}
		});
		//share
btn_share_app.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		 // Shares a fixed plain-text message through the system chooser, so the user picks the
		 // target app each time.
		 Intent sendIntent = new Intent();
		    sendIntent.setAction(Intent.ACTION_SEND);
		    sendIntent.putExtra(Intent.EXTRA_TEXT,"English 1500 Conversation https://play.google.com/store/apps/details?id=ralvavex.com.talkenglishconversation");
		    sendIntent.setType("text/plain");
		    startActivity(Intent.createChooser(sendIntent, "Share with"));
	}
});
//rate
		
		
		btn_rate = (Button) findViewById(R.id.btn_rate);
		// Opens this app's own store listing through show_rate.
		btn_rate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				show_rate();
				
			}
		});
		
		 // Starts the config download on a background thread; onCreate does not wait for it, so
		 // the update check and the radio visibility change happen later in onPostExecute. Any
		 // exception from starting the task is swallowed so the menu still loads.
		 try {
			 new DownloadFileJson().execute("ralvavex_cambridge_english");
	        } catch (Exception e) {

	        }


		
		// Position 21 starts Story_Detail with no extras.
		toeic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(21);
			}
		});
		 
		// Position 22 sends the three listening groups.
		listenenglish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(22);
			}
		});
		
		//about
		
		about_menu.setOnClickListener(new OnClickListener() {
			// Position 4 starts HelloJni.
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(4);
			}
		});
		
		// Shows the same rate, buy or exit dialog as the back key.
		exit_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				show_dia_quangcao();
			}
		});
		
//short_conversation_one
		short_conversation_one.setOnClickListener(new OnClickListener() {
			// Positions 6, 7 and 8 each open a screen carrying four of the twelve
			// short-conversation groups.
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(6);
			}
		});
		
		short_conversation_tow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(7);
			}
		});
		short_conversation_three.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(8);
			}
		});

		//SQLITE
		
		try {
			// createDataBase runs for all three before any is opened; an IOException from any of
			// them becomes an Error, which nothing here catches, so onCreate stops.
			db_speak.createDataBase();
			db_listen.createDataBase();
			db_short.createDataBase();

		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		
		try {
			// The SQLException is rethrown unchanged, so a handler that cannot be opened also
			// stops onCreate and no list below is read from it.
			db_speak.openDataBase();
			db_listen.openDataBase();
			db_short.openDataBase();

		}catch(SQLException sqle){

			throw sqle;
		}
		
		try {
			// Each read sits in its own try, so one failing category leaves only its own list
			// empty; a field whose read throws keeps the empty list it was declared with.
			mang_id_pro_03 = db_speak.getid(6);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		
		try {
			mang_title_pro_03 = db_speak.gettitle(6);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		

		
		try {
			// Speaking categories 1 to 7 fill speak_mang_id and speak_mang_title in pairs, id
			// first, then title.
			speak_mang_id_01 = db_speak.getid(1);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		
		try {
			speak_mang_title_01 = db_speak.gettitle(1);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		
		try {
			speak_mang_id_02 = db_speak.getid(2);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		
		try {
			speak_mang_title_02 = db_speak.gettitle(2);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		
		try {
			speak_mang_id_03 = db_speak.getid(3);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		
		try {
			speak_mang_title_03 = db_speak.gettitle(3);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		
		try {
			speak_mang_id_04 = db_speak.getid(4);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		
		try {
			speak_mang_title_04 = db_speak.gettitle(4);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		
		try {
			speak_mang_id_05 = db_speak.getid(5);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		
		try {
			speak_mang_title_05 = db_speak.gettitle(5);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		
		try {
			speak_mang_id_06 = db_speak.getid(6);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		
		try {
			speak_mang_title_06 = db_speak.gettitle(6);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		
		try {
			speak_mang_id_07 = db_speak.getid(7);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		
		try {
			speak_mang_title_07 = db_speak.gettitle(7);
		}catch(Exception ex){

			ex.printStackTrace();
		}
		 
		// This and every get_list_short_conversation call below are outside any try, so an
		// exception from one of them ends onCreate. The empty local list created here is replaced
		// by the query result at once.
		ArrayList <Short_Conversation> list_easy =  new ArrayList<Short_Conversation>();
		list_easy  = db_short.get_list_short_conversation("easy");
		
		for(int i=0;i<list_easy.size();i++){
			// Easy-reading titles are trimmed; titles from the other categories are stored as
			// returned.
			mang_title_easy_read.add(list_easy.get(i).getTitle().trim());
			mang_id_easy_read.add(list_easy.get(i).getRow_id());
		}
		
		ArrayList <Short_Conversation> list_25 =  new ArrayList<Short_Conversation>();
		// Loads topics 25, 23, 21, 19 and 17 ahead of get_data, which later reloads the same five
		// after clearing them; these five are also the lists behind positions 0 to 3 of
		// speaking_english_lession_click.
		list_25  = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con25);
		tieu_de_25 = loai_con25;
		
		for(int i=0;i<list_25.size();i++){
			con_mang_title_25.add(list_25.get(i).getTitle());
			con_mang_id_25.add(list_25.get(i).getRow_id());
			
		}
		
		ArrayList <Short_Conversation> list_23 =  new ArrayList<Short_Conversation>();
		list_23  = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con23);
		tieu_de_23 = loai_con23;
		
		for(int i=0;i<list_23.size();i++){
			con_mang_title_23.add(list_23.get(i).getTitle());
			con_mang_id_23.add(list_23.get(i).getRow_id());
			
		}
		
		ArrayList <Short_Conversation> list_21 =  new ArrayList<Short_Conversation>();
		list_21  = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con21);
		tieu_de_21 = loai_con21;
		
		for(int i=0;i<list_21.size();i++){
			con_mang_title_21.add(list_21.get(i).getTitle());
			con_mang_id_21.add(list_21.get(i).getRow_id());
			
		}
		
		ArrayList <Short_Conversation> list_19 =  new ArrayList<Short_Conversation>();
		list_19  = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con19);
		tieu_de_19 = loai_con19;
		
		for(int i=0;i<list_19.size();i++){
			con_mang_title_19.add(list_19.get(i).getTitle());
			con_mang_id_19.add(list_19.get(i).getRow_id());
			
		}
		
		ArrayList <Short_Conversation> list_17 =  new ArrayList<Short_Conversation>();
		list_17  = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con17);
		tieu_de_17 = loai_con17;
		
		for(int i=0;i<list_17.size();i++){
			con_mang_title_17.add(list_17.get(i).getTitle());
			con_mang_id_17.add(list_17.get(i).getRow_id());
			
		}
		
		// Second read of speaking categories 2 to 7, this time into the mang_id and mang_title
		// fields, with the same per-read error handling as above.
		try {
			mang_id_02 = db_speak.getid(2);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try {
			mang_title_02 = db_speak.gettitle(2);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try {
			mang_id_03 = db_speak.getid(3);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try {
			mang_title_03 = db_speak.gettitle(3);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		try {
			mang_id_04 = db_speak.getid(4);
		}catch(Exception ex){
			ex.printStackTrace();
		}

		try {
			mang_title_04 = db_speak.gettitle(4);
		}catch(Exception ex){
			ex.printStackTrace();
		}

		try {
			mang_id_05 = db_speak.getid(5);
		}catch(Exception ex){
			ex.printStackTrace();
		}

		try {
			mang_title_05 = db_speak.gettitle(5);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		try {
			mang_id_06 = db_speak.getid(6);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try {
			mang_title_06 = db_speak.gettitle(6);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		try {
			mang_id_07 = db_speak.getid(7);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try {
			mang_title_07 = db_speak.gettitle(7);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try {
			// Listening categories 1 to 3 come from db_listen, each id and title read in its own
			// try.
			mang_id_lis_01 = db_listen.getid(1);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try {
			mang_title_lis_01 = db_listen.gettitle(1);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try {
			mang_id_lis_02 = db_listen.getid(2);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try {
			mang_title_lis_02 = db_listen.gettitle(2);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try {
			mang_id_lis_03 = db_listen.getid(3);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try {
			mang_title_lis_03 = db_listen.gettitle(3);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		ArrayList<Short_Conversation> list_story_audio= new  ArrayList<Short_Conversation>();
		// Story rows come from category "s"; each row adds one title and its String row id at the
		// same index.
		list_story_audio = db_short.get_list_short_conversation("s");
		
		for(int i=0;i<list_story_audio.size();i++){
			mang_title_story.add(list_story_audio.get(i).getTitle());
			mang_id_story.add(list_story_audio.get(i).getRow_id());
		}
		
		ArrayList<Short_Conversation> list = new ArrayList<Short_Conversation>();
		// Twelve categories fill short-conversation groups 1 to 12 in this order: dating,
		// restaurant, sports, safety, travel, jobs, food, shop, housing, election, health,
		// entertainment. Positions 6, 7 and 8 later send groups 1 to 4, 5 to 8 and 9 to 12
		// respectively.
		list = db_short.get_list_short_conversation("dating");
		
		for(int i=0;i<list.size();i++){
			
			 mang_title_short_conversation_01.add(list.get(i).getTitle());
			 mang_id_short_conversation_01.add(list.get(i).getRow_id());
		}
		
		ArrayList<Short_Conversation> list2 = new ArrayList<Short_Conversation>();
		list2 = db_short.get_list_short_conversation("restaurant");
		
		for(int i=0;i<list2.size();i++){
			
			 mang_title_short_conversation_02.add(list2.get(i).getTitle());
			 mang_id_short_conversation_02.add(list2.get(i).getRow_id());
		}
		
		ArrayList<Short_Conversation> list3= new  ArrayList<Short_Conversation>();	
		list3 = db_short.get_list_short_conversation("sports");
		
		for(int i=0;i<list3.size();i++){
			
			mang_title_short_conversation_03.add(list3.get(i).getTitle());
			mang_id_short_conversation_03.add(list3.get(i).getRow_id());
		}
		
		ArrayList<Short_Conversation> list4= new  ArrayList<Short_Conversation>();
		list4 = db_short.get_list_short_conversation("safety");
		
		for(int i=0;i<list4.size();i++){
			
			mang_title_short_conversation_04.add(list4.get(i).getTitle());
			mang_id_short_conversation_04.add(list4.get(i).getRow_id());
		}
		
		ArrayList<Short_Conversation> list5= new  ArrayList<Short_Conversation>();		
		list5 = db_short.get_list_short_conversation("travel");
		
		for(int i=0;i<list5.size();i++){
			
			mang_title_short_conversation_05.add(list5.get(i).getTitle());
			mang_id_short_conversation_05.add(list5.get(i).getRow_id());
		}
		
		ArrayList<Short_Conversation> list6= new  ArrayList<Short_Conversation>();	
		list6 = db_short.get_list_short_conversation("jobs");
		
		for(int i=0;i<list6.size();i++){
			
			mang_title_short_conversation_06.add(list6.get(i).getTitle());
			mang_id_short_conversation_06.add(list6.get(i).getRow_id());
		}
		ArrayList<Short_Conversation> list7= new  ArrayList<Short_Conversation>();
		list7 = db_short.get_list_short_conversation("food");
		
		for(int i=0;i<list7.size();i++){
			
			mang_title_short_conversation_07.add(list7.get(i).getTitle());
			mang_id_short_conversation_07.add(list7.get(i).getRow_id());
		}
		
		ArrayList<Short_Conversation> list8= new  ArrayList<Short_Conversation>();
		list8 = db_short.get_list_short_conversation("shop");
		
		for(int i=0;i<list8.size();i++){
			
			mang_title_short_conversation_08.add(list8.get(i).getTitle());
			mang_id_short_conversation_08.add(list8.get(i).getRow_id());
		}
		
		ArrayList<Short_Conversation> list9= new  ArrayList<Short_Conversation>();
		list9 = db_short.get_list_short_conversation("housing");
		
		for(int i=0;i<list9.size();i++){
			
			mang_title_short_conversation_09.add(list9.get(i).getTitle());
			mang_id_short_conversation_09.add(list9.get(i).getRow_id());
		}
		
		ArrayList<Short_Conversation> list10= new  ArrayList<Short_Conversation>();
		list10 = db_short.get_list_short_conversation("election");
		
		for(int i=0;i<list10.size();i++){
			
			mang_title_short_conversation_10.add(list10.get(i).getTitle());
			mang_id_short_conversation_10.add(list10.get(i).getRow_id());
		}
		
		ArrayList<Short_Conversation> list11= new  ArrayList<Short_Conversation>();		
		list11 = db_short.get_list_short_conversation("health");
		
		for(int i=0;i<list11.size();i++){
			
			mang_title_short_conversation_11.add(list11.get(i).getTitle());
			mang_id_short_conversation_11.add(list11.get(i).getRow_id());
		}
		
		ArrayList<Short_Conversation> list12= new  ArrayList<Short_Conversation>();
		list12 = db_short.get_list_short_conversation("entertainment");

		for(int i=0;i<list12.size();i++){
			
			mang_title_short_conversation_12.add(list12.get(i).getTitle());
			mang_id_short_conversation_12.add(list12.get(i).getRow_id());
		}

		 	// All three handlers are closed once the lists hold their rows; the dispatchers only
		 	// read the lists and never touch the databases, and get_data reopens db_short for
		 	// itself.
		 	db_listen.close();
		    db_speak.close();
		    db_short.close();
		 						 
		// Forces the listening button visible whatever visibility the layout gave it.
		listenenglish.setVisibility(View.VISIBLE);

		// get_data must follow the close above because it creates and opens db_short again and
		// closes it when done; set_click_btn comes last so the topic buttons are wired only after
		// every topic list is loaded.
		get_data();
		set_click_btn();

	}

	/**
	 * Takes a View so a layout click attribute can call it, and opens the same fixed listing as
	 * the no-argument buy_click used by the exit dialog. The market scheme is tried first, and the
	 * ActivityNotFoundException thrown when no installed app handles it switches to the web
	 * listing.
	 */
	public void buy_click(View v) {

		try {
			startActivity(new Intent(Intent.ACTION_VIEW,

					Uri.parse("market://details?id="

							+ "ralvavex.com.talkenglishconversationpro")));

		} catch (android.content.ActivityNotFoundException anfe) {

			startActivity(new Intent(Intent.ACTION_VIEW, Uri

					.parse("http://play.google.com/store/apps/details?id="

							+ "ralvavex.com.talkenglishconversationpro")));

		}
	}

	/**
	 * Opens the developer page in the store; the View parameter lets a layout click attribute call
	 * it.
	 */
	public void my_store_click(View v) {

		try {
			startActivity(new Intent(Intent.ACTION_VIEW,

					Uri.parse("https://play.google.com/store/apps/developer?id=" + "English+Conversations")));

		} catch (android.content.ActivityNotFoundException anfe) {

			startActivity(new Intent(Intent.ACTION_VIEW,

					Uri.parse("https://play.google.com/store/apps/developer?id=" + "English+Conversations")));

		}
	}

	/**
	 * Looks up the twenty-five topic buttons and gives each a listener that calls
	 * speaking_english_lession_click_con with its own number. It relies on setContentView having
	 * run, since every lookup must find its button or setOnClickListener throws.
	 */
	public void set_click_btn(){

		btn_mot = (Button) findViewById(R.id.btn_mot);
		btn_hai = (Button) findViewById(R.id.btn_hai);
		btn_ba = (Button) findViewById(R.id.btn_ba);
		btn_bon = (Button) findViewById(R.id.btn_bon);
		btn_nam = (Button) findViewById(R.id.btn_nam);
		btn_sau = (Button) findViewById(R.id.btn_sau);
		btn_bay = (Button) findViewById(R.id.btn_bay);
		btn_tam = (Button) findViewById(R.id.btn_tam);
		btn_chin = (Button) findViewById(R.id.btn_chin);
		btn_muoi = (Button) findViewById(R.id.btn_muoi);
		btn_muoi_mot = (Button) findViewById(R.id.btn_muoi_mot);
		btn_muoi_hai = (Button) findViewById(R.id.btn_muoi_hai);
		btn_muoi_ba = (Button) findViewById(R.id.btn_muoi_ba);
		btn_muoi_bon = (Button) findViewById(R.id.btn_muoi_bon);
		btn_muoi_lam = (Button) findViewById(R.id.btn_muoi_lam);
		btn_muoi_sau = (Button) findViewById(R.id.btn_muoi_sau);
		btn_muoi_bay = (Button) findViewById(R.id.btn_muoi_bay);
		btn_muoi_tam = (Button) findViewById(R.id.btn_muoi_tam);
		btn_muoi_chin = (Button) findViewById(R.id.btn_muoi_chin);
		btn_hai_muoi = (Button) findViewById(R.id.btn_hai_muoi);
		btn_hai_mot = (Button) findViewById(R.id.btn_hai_mot);
		btn_hai_hai = (Button) findViewById(R.id.btn_hai_hai);
		btn_hai_ba = (Button) findViewById(R.id.btn_hai_ba);
		btn_hai_bon = (Button) findViewById(R.id.btn_hai_bon);
		btn_hai_lam = (Button) findViewById(R.id.btn_hai_lam);
		
		// btn_mot opens topic 1; the listeners below continue in order up to btn_hai_lam for topic
		// 25.
		btn_mot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click_con(1);
		
			}
		});
		
		btn_hai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click_con(2);
			}
		});
		
		btn_ba.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click_con(3);
			}
		});
		
		btn_bon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click_con(4);	
			}
		});
		
		btn_nam.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(5);
			}
		});
		
		btn_sau.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(6);
			}
		});
		
		btn_bay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(7);
			}
		});
		
		btn_tam.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(8);	
			}
		});
		
		btn_chin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(9);
			}
		});
		
		btn_muoi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(10);
			}
		});
		
		btn_muoi_mot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(11);
			}
		});
		
		btn_muoi_hai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(12);
			}
		});
		
		btn_muoi_ba.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(13);
			}
		});
		
		btn_muoi_bon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(14);
			}
		});
		
		btn_muoi_lam.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(15);
			}
		});
		
		btn_muoi_sau.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(16);
			}
		});
		
		btn_muoi_bay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(17);	
			}
		});
		
		btn_muoi_tam.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(18);
			}
		});
		
		btn_muoi_chin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(19);
			}
		});
		
		btn_hai_muoi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(20);
			}
		});
		
		btn_hai_mot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(21);
			}
		});
		
		btn_hai_hai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(22);
			}
		});
		
		btn_hai_ba.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(23);
			}
		});
		
		btn_hai_bon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(24);
			}
		});
		
		btn_hai_lam.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			speaking_english_lession_click_con(25);	
			}
		});
		
		
	}
	
	/**
	 * Opens ListConversation for topic so_chuong, from 1 to 25, with four extras: the topic number
	 * under so_menu, the heading tieu_de_N under val_tieu_de, and con_mang_id_N and
	 * con_mang_title_N under val_id and val_title. A number outside 1 to 25 matches no case and
	 * nothing happens. Unlike speaking_english_lession_click, this path does not check status_app.
	 */
	public void speaking_english_lession_click_con(int so_chuong) {
		
		switch(so_chuong){
		
		// For example, btn_mot passes 1, so the intent carries so_menu 1, the heading "I. Small
		// Talk" from tieu_de_01, and the rows get_data loaded for that heading.
		case 1:
			Intent short_conversation_one = new Intent(this,

		ListConversation.class);// New Activity
			// so_menu is an int extra equal to the case number, so the receiving screen gets the
			// topic number alongside the lists.
			short_conversation_one.putExtra("so_menu", 1);
			short_conversation_one.putExtra(val_tieu_de, tieu_de_01);
			short_conversation_one.putStringArrayListExtra(val_id, con_mang_id_01);
			short_conversation_one.putStringArrayListExtra(val_title, con_mang_title_01);
			startActivity(short_conversation_one);
			// Applied right after startActivity, which is the point where the override takes
			// effect for the new screen.
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 2:
			Intent short_conversation_tow = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_tow.putExtra("so_menu", 2);
			short_conversation_tow.putExtra(val_tieu_de, tieu_de_02);
			short_conversation_tow.putStringArrayListExtra(val_id, con_mang_id_02);
			short_conversation_tow.putStringArrayListExtra(val_title, con_mang_title_02);
			startActivity(short_conversation_tow);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 3:
			Intent short_conversation_three = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_three.putExtra("so_menu", 3);
			short_conversation_three.putExtra(val_tieu_de, tieu_de_03);
			short_conversation_three.putStringArrayListExtra(val_id, con_mang_id_03);
			short_conversation_three.putStringArrayListExtra(val_title, con_mang_title_03);
			startActivity(short_conversation_three);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		
		case 4:
			Intent short_conversation_four = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_four.putExtra("so_menu", 4);
			short_conversation_four.putExtra(val_tieu_de, tieu_de_04);
			short_conversation_four.putStringArrayListExtra(val_id, con_mang_id_04);
			short_conversation_four.putStringArrayListExtra(val_title, con_mang_title_04);
			startActivity(short_conversation_four);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 5:
			Intent short_conversation_five = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_five.putExtra("so_menu", 5);
			short_conversation_five.putExtra(val_tieu_de, tieu_de_05);
			short_conversation_five.putStringArrayListExtra(val_id, con_mang_id_05);
			short_conversation_five.putStringArrayListExtra(val_title, con_mang_title_05);
			startActivity(short_conversation_five);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 6:
			Intent short_conversation_six = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_six.putExtra("so_menu", 6);
			short_conversation_six.putExtra(val_tieu_de, tieu_de_06);
			short_conversation_six.putStringArrayListExtra(val_id, con_mang_id_06);
			short_conversation_six.putStringArrayListExtra(val_title, con_mang_title_06);
			startActivity(short_conversation_six);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 7:
			Intent short_conversation_seven = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_seven.putExtra("so_menu", 7);
			short_conversation_seven.putExtra(val_tieu_de, tieu_de_07);
			short_conversation_seven.putStringArrayListExtra(val_id, con_mang_id_07);
			short_conversation_seven.putStringArrayListExtra(val_title, con_mang_title_07);
			startActivity(short_conversation_seven);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 8:
			Intent short_conversation_eight = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_eight.putExtra("so_menu", 8);
			short_conversation_eight.putExtra(val_tieu_de, tieu_de_08);
			short_conversation_eight.putStringArrayListExtra(val_id, con_mang_id_08);
			short_conversation_eight.putStringArrayListExtra(val_title, con_mang_title_08);
			startActivity(short_conversation_eight);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 9:
			Intent short_conversation_niy = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_niy.putExtra("so_menu", 9);
			short_conversation_niy.putExtra(val_tieu_de, tieu_de_09);
			short_conversation_niy.putStringArrayListExtra(val_id, con_mang_id_09);
			short_conversation_niy.putStringArrayListExtra(val_title, con_mang_title_09);
			startActivity(short_conversation_niy);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 10:
			Intent short_conversation_ten = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_ten.putExtra("so_menu", 10);
			short_conversation_ten.putExtra(val_tieu_de, tieu_de_10);
			short_conversation_ten.putStringArrayListExtra(val_id, con_mang_id_10);
			short_conversation_ten.putStringArrayListExtra(val_title, con_mang_title_10);
			startActivity(short_conversation_ten);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 11:
			Intent short_conversation_eleven = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_eleven.putExtra("so_menu", 11);
			short_conversation_eleven.putExtra(val_tieu_de, tieu_de_11);
			short_conversation_eleven.putStringArrayListExtra(val_id, con_mang_id_11);
			short_conversation_eleven.putStringArrayListExtra(val_title, con_mang_title_11);
			startActivity(short_conversation_eleven);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 12:
			Intent short_conversation_twelve = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_twelve.putExtra("so_menu", 12);
			short_conversation_twelve.putExtra(val_tieu_de, tieu_de_12);
			short_conversation_twelve.putStringArrayListExtra(val_id, con_mang_id_12);
			short_conversation_twelve.putStringArrayListExtra(val_title, con_mang_title_12);
			startActivity(short_conversation_twelve);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 13:
			Intent short_conversation_thirteen = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_thirteen.putExtra("so_menu", 13);
			short_conversation_thirteen.putExtra(val_tieu_de, tieu_de_13);
			short_conversation_thirteen.putStringArrayListExtra(val_id, con_mang_id_13);
			short_conversation_thirteen.putStringArrayListExtra(val_title, con_mang_title_13);
			startActivity(short_conversation_thirteen);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 14:
			Intent short_conversation_fourteen = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_fourteen.putExtra("so_menu", 14);
			short_conversation_fourteen.putExtra(val_tieu_de, tieu_de_14);
			short_conversation_fourteen.putStringArrayListExtra(val_id, con_mang_id_14);
			short_conversation_fourteen.putStringArrayListExtra(val_title, con_mang_title_14);
			startActivity(short_conversation_fourteen);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 15:
			Intent short_conversation_fifteen = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_fifteen.putExtra("so_menu", 15);
			short_conversation_fifteen.putExtra(val_tieu_de, tieu_de_15);
			short_conversation_fifteen.putStringArrayListExtra(val_id, con_mang_id_15);
			short_conversation_fifteen.putStringArrayListExtra(val_title, con_mang_title_15);
			startActivity(short_conversation_fifteen);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 16:
			Intent short_conversation_sixteen = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_sixteen.putExtra("so_menu", 16);
			short_conversation_sixteen.putExtra(val_tieu_de, tieu_de_16);
			short_conversation_sixteen.putStringArrayListExtra(val_id, con_mang_id_16);
			short_conversation_sixteen.putStringArrayListExtra(val_title, con_mang_title_16);
			startActivity(short_conversation_sixteen);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		// Topic 17 is one of the five lists also loaded in onCreate; because get_data clears it
		// before refilling, it holds each returned row once.
		case 17:
			Intent short_conversation_seventeen = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_seventeen.putExtra("so_menu", 17);
			short_conversation_seventeen.putExtra(val_tieu_de, tieu_de_17);
			short_conversation_seventeen.putStringArrayListExtra(val_id, con_mang_id_17);
			short_conversation_seventeen.putStringArrayListExtra(val_title, con_mang_title_17);
			startActivity(short_conversation_seventeen);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 18:
			Intent short_conversation_eighteen = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_eighteen.putExtra("so_menu", 18);
			short_conversation_eighteen.putExtra(val_tieu_de, tieu_de_18);
			short_conversation_eighteen.putStringArrayListExtra(val_id, con_mang_id_18);
			short_conversation_eighteen.putStringArrayListExtra(val_title, con_mang_title_18);
			startActivity(short_conversation_eighteen);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 19:
			Intent short_conversation_nigh = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_nigh.putExtra("so_menu", 19);
			short_conversation_nigh.putExtra(val_tieu_de, tieu_de_19);
			short_conversation_nigh.putStringArrayListExtra(val_id, con_mang_id_19);
			short_conversation_nigh.putStringArrayListExtra(val_title, con_mang_title_19);
			startActivity(short_conversation_nigh);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 20:
			Intent short_conversation_twen = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_twen.putExtra("so_menu", 20);
			short_conversation_twen.putExtra(val_tieu_de, tieu_de_20);
			short_conversation_twen.putStringArrayListExtra(val_id, con_mang_id_20);
			short_conversation_twen.putStringArrayListExtra(val_title, con_mang_title_20);
			startActivity(short_conversation_twen);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 21:
			Intent short_conversation_twen_01 = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_twen_01.putExtra("so_menu", 21);
			short_conversation_twen_01.putExtra(val_tieu_de, tieu_de_21);
			short_conversation_twen_01.putStringArrayListExtra(val_id, con_mang_id_21);
			short_conversation_twen_01.putStringArrayListExtra(val_title, con_mang_title_21);
			startActivity(short_conversation_twen_01);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 22:
			Intent short_conversation_twen_02 = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_twen_02.putExtra("so_menu", 22);
			short_conversation_twen_02.putExtra(val_tieu_de, tieu_de_22);
			short_conversation_twen_02.putStringArrayListExtra(val_id, con_mang_id_22);
			short_conversation_twen_02.putStringArrayListExtra(val_title, con_mang_title_22);
			startActivity(short_conversation_twen_02);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 23:
			Intent short_conversation_twen_03 = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_twen_03.putExtra("so_menu", 23);
			short_conversation_twen_03.putExtra(val_tieu_de, tieu_de_23);
			short_conversation_twen_03.putStringArrayListExtra(val_id, con_mang_id_23);
			short_conversation_twen_03.putStringArrayListExtra(val_title, con_mang_title_23);
			startActivity(short_conversation_twen_03);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		case 24:
			Intent short_conversation_twen_04 = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_twen_04.putExtra("so_menu", 24);
			short_conversation_twen_04.putExtra(val_tieu_de, tieu_de_24);
			short_conversation_twen_04.putStringArrayListExtra(val_id, con_mang_id_24);
			short_conversation_twen_04.putStringArrayListExtra(val_title, con_mang_title_24);
			startActivity(short_conversation_twen_04);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
			
		// Topic 25, heading "XXV. Voting"; the same two lists are also sent by position 0 of
		// speaking_english_lession_click under a fixed heading.
		case 25:
			Intent short_conversation_twen_05 = new Intent(this,

		ListConversation.class);// New Activity
			short_conversation_twen_05.putExtra("so_menu", 25);
			short_conversation_twen_05.putExtra(val_tieu_de, tieu_de_25);
			short_conversation_twen_05.putStringArrayListExtra(val_id, con_mang_id_25);
			short_conversation_twen_05.putStringArrayListExtra(val_title, con_mang_title_25);
			startActivity(short_conversation_twen_05);
			overridePendingTransition(android.R.anim.slide_in_left,

			android.R.anim.slide_out_right);
			break;
		
		
		
		
		}//end_switch
		
	}
	/**
	 * Fills topic lists 1 to 25 by passing intermedicate_listen and each loai_con heading to
	 * get_list_short_conversation_tow, and sets each tieu_de field to that heading. It opens
	 * db_short itself because onCreate has already closed it, and closes it again at the end.
	 * Twenty of the lists are appended to without clearing, so a second call would double their
	 * entries; only lists 17, 19, 21, 23 and 25 are cleared first.
	 */
	public void get_data() {

		try {
			// Same failure rules as onCreate: a create failure becomes an Error and an open
			// failure is rethrown, leaving every topic list unfilled.
			db_short.createDataBase();
			
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {

			db_short.openDataBase();
		} catch (SQLException sqle) {

			throw sqle;
		}

		// 1
		 

		ArrayList<Short_Conversation> list_01 = new ArrayList<Short_Conversation>();
		// The empty local list is discarded in favour of the query result for heading loai_con1.
		list_01 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con1);
		tieu_de_01 = loai_con1;

		// Title and row id go in at the same index, so con_mang_title_01.get(i) and
		// con_mang_id_01.get(i) describe the same row.
		for (int i = 0; i < list_01.size(); i++) {
			con_mang_title_01.add(list_01.get(i).getTitle());
			con_mang_id_01.add(list_01.get(i).getRow_id());

		}

		// 2
		ArrayList<Short_Conversation> list_02 = new ArrayList<Short_Conversation>();
		list_02 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con2);
		tieu_de_02 = loai_con2;

		for (int i = 0; i < list_02.size(); i++) {

			con_mang_title_02.add(list_02.get(i).getTitle());
			con_mang_id_02.add(list_02.get(i).getRow_id());

		}
		// 3
		ArrayList<Short_Conversation> list_03 = new ArrayList<Short_Conversation>();
		list_03 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con3);
		tieu_de_03 = loai_con3;

		for (int i = 0; i < list_03.size(); i++) {

			con_mang_title_03.add(list_03.get(i).getTitle());
			con_mang_id_03.add(list_03.get(i).getRow_id());

		}

		// 4
		ArrayList<Short_Conversation> list_04 = new ArrayList<Short_Conversation>();
		list_04 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con4);
		tieu_de_04 = loai_con4;

		for (int i = 0; i < list_04.size(); i++) {

			con_mang_title_04.add(list_04.get(i).getTitle());
			con_mang_id_04.add(list_04.get(i).getRow_id());

		}

		// 5
		ArrayList<Short_Conversation> list_05 = new ArrayList<Short_Conversation>();
		list_05 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con5);
		tieu_de_05 = loai_con5;

		for (int i = 0; i < list_05.size(); i++) {

			con_mang_title_05.add(list_05.get(i).getTitle());
			con_mang_id_05.add(list_05.get(i).getRow_id());

		}

		// 6
		ArrayList<Short_Conversation> list_06 = new ArrayList<Short_Conversation>();
		list_06 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con6);
		tieu_de_06 = loai_con6;

		for (int i = 0; i < list_06.size(); i++) {

			con_mang_title_06.add(list_06.get(i).getTitle());
			con_mang_id_06.add(list_06.get(i).getRow_id());

		}
		
		// 7
		ArrayList<Short_Conversation> list_07 = new ArrayList<Short_Conversation>();
		list_07 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con7);
		tieu_de_07 = loai_con7;

		for (int i = 0; i < list_07.size(); i++) {

			con_mang_title_07.add(list_07.get(i).getTitle());
			con_mang_id_07.add(list_07.get(i).getRow_id());

		}
		// 8
		ArrayList<Short_Conversation> list_08 = new ArrayList<Short_Conversation>();
		list_08 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con8);
		tieu_de_08 = loai_con8;

		for (int i = 0; i < list_08.size(); i++) {

			con_mang_title_08.add(list_08.get(i).getTitle());
			con_mang_id_08.add(list_08.get(i).getRow_id());

		}
		
		// 9
		ArrayList<Short_Conversation> list_09 = new ArrayList<Short_Conversation>();
		list_09 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con9);
		tieu_de_09 = loai_con9;

		for (int i = 0; i < list_09.size(); i++) {

			con_mang_title_09.add(list_09.get(i).getTitle());
			con_mang_id_09.add(list_09.get(i).getRow_id());

		}
		
		
		// 10
		ArrayList<Short_Conversation> list_10 = new ArrayList<Short_Conversation>();
		list_10 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con10);
		tieu_de_10 = loai_con10;

		for (int i = 0; i < list_10.size(); i++) {

			con_mang_title_10.add(list_10.get(i).getTitle());
			con_mang_id_10.add(list_10.get(i).getRow_id());

		}
		
		// 11
		ArrayList<Short_Conversation> list_11 = new ArrayList<Short_Conversation>();
		list_11 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con11);
		tieu_de_11 = loai_con11;

		for (int i = 0; i < list_11.size(); i++) {

			con_mang_title_11.add(list_11.get(i).getTitle());
			con_mang_id_11.add(list_11.get(i).getRow_id());

		}
		
		// 12
		ArrayList<Short_Conversation> list_12 = new ArrayList<Short_Conversation>();
		list_12 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con12);
		tieu_de_12 = loai_con12;

		for (int i = 0; i < list_12.size(); i++) {

			con_mang_title_12.add(list_12.get(i).getTitle());
			con_mang_id_12.add(list_12.get(i).getRow_id());

		}
		
		// 13
		ArrayList<Short_Conversation> list_13 = new ArrayList<Short_Conversation>();
		list_13 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con13);
		tieu_de_13 = loai_con13;

		for (int i = 0; i < list_13.size(); i++) {

			con_mang_title_13.add(list_13.get(i).getTitle());
			con_mang_id_13.add(list_13.get(i).getRow_id());

		}
		
		// 14
		ArrayList<Short_Conversation> list_14= new ArrayList<Short_Conversation>();
		list_14 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con14);
		tieu_de_14 = loai_con14;

		for (int i = 0; i < list_14.size(); i++) {

			con_mang_title_14.add(list_14.get(i).getTitle());
			con_mang_id_14.add(list_14.get(i).getRow_id());

		}
		
		// 15
		ArrayList<Short_Conversation> list_15= new ArrayList<Short_Conversation>();
		list_15 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con15);
		tieu_de_15 = loai_con15;

		for (int i = 0; i < list_15.size(); i++) {

			con_mang_title_15.add(list_15.get(i).getTitle());
			con_mang_id_15.add(list_15.get(i).getRow_id());

		}
		
		// 16
		ArrayList<Short_Conversation> list_16= new ArrayList<Short_Conversation>();
		list_16 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con16);
		tieu_de_16 = loai_con16;

		for (int i = 0; i < list_16.size(); i++) {

			con_mang_title_16.add(list_16.get(i).getTitle());
			con_mang_id_16.add(list_16.get(i).getRow_id());

		}
		
		// 17
		ArrayList<Short_Conversation> list_17= new ArrayList<Short_Conversation>();
		list_17 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con17);
		tieu_de_17 = loai_con17;

		// already filled once in onCreate
		con_mang_title_17.clear();
		con_mang_id_17.clear();
		for (int i = 0; i < list_17.size(); i++) {

			con_mang_title_17.add(list_17.get(i).getTitle());
			con_mang_id_17.add(list_17.get(i).getRow_id());

		}
		
		// 18
		ArrayList<Short_Conversation> list_18= new ArrayList<Short_Conversation>();
		list_18 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con18);
		tieu_de_18 = loai_con18;

		for (int i = 0; i < list_18.size(); i++) {

			con_mang_title_18.add(list_18.get(i).getTitle());
			con_mang_id_18.add(list_18.get(i).getRow_id());

		}
		
		// 19
		ArrayList<Short_Conversation> list_19= new ArrayList<Short_Conversation>();
		list_19 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con19);
		tieu_de_19 = loai_con19;

		// Cleared for the same reason as list 17: onCreate already appended topic 19, and without
		// the clear each row would appear twice.
		con_mang_title_19.clear();
		con_mang_id_19.clear();
		for (int i = 0; i < list_19.size(); i++) {

			con_mang_title_19.add(list_19.get(i).getTitle());
			con_mang_id_19.add(list_19.get(i).getRow_id());

		}
		
		// 20
		ArrayList<Short_Conversation> list_20= new ArrayList<Short_Conversation>();
		list_20 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con20);
		tieu_de_20 = loai_con20;

		for (int i = 0; i < list_20.size(); i++) {

			con_mang_title_20.add(list_20.get(i).getTitle());
			con_mang_id_20.add(list_20.get(i).getRow_id());

		}
		
		// 21
		ArrayList<Short_Conversation> list_21= new ArrayList<Short_Conversation>();
		list_21 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con21);
		tieu_de_21 = loai_con21;

		// Topic 21 was also loaded in onCreate; clearing keeps one copy of each row.
		con_mang_title_21.clear();
		con_mang_id_21.clear();
		for (int i = 0; i < list_21.size(); i++) {

			con_mang_title_21.add(list_21.get(i).getTitle());
			con_mang_id_21.add(list_21.get(i).getRow_id());

		}
		
		// 22
		ArrayList<Short_Conversation> list_22= new ArrayList<Short_Conversation>();
		list_22 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con22);
		tieu_de_22 = loai_con22;

		for (int i = 0; i < list_22.size(); i++) {

			con_mang_title_22.add(list_22.get(i).getTitle());
			con_mang_id_22.add(list_22.get(i).getRow_id());

		}
		
		// 23
		ArrayList<Short_Conversation> list_23= new ArrayList<Short_Conversation>();
		list_23 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con23);
		tieu_de_23 = loai_con23;

		// Topic 23 was also loaded in onCreate; clearing keeps one copy of each row.
		con_mang_title_23.clear();
		con_mang_id_23.clear();
		for (int i = 0; i < list_23.size(); i++) {

			con_mang_title_23.add(list_23.get(i).getTitle());
			con_mang_id_23.add(list_23.get(i).getRow_id());

		}
		
		// 24
		ArrayList<Short_Conversation> list_24= new ArrayList<Short_Conversation>();
		list_24 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con24);
		tieu_de_24 = loai_con24;

		for (int i = 0; i < list_24.size(); i++) {

			con_mang_title_24.add(list_24.get(i).getTitle());
			con_mang_id_24.add(list_24.get(i).getRow_id());

		}
		
		// 25
		ArrayList<Short_Conversation> list_25= new ArrayList<Short_Conversation>();
		list_25 = db_short.get_list_short_conversation_tow("intermedicate_listen",loai_con25);
		tieu_de_25 = loai_con25;

		// Topic 25 was also loaded in onCreate; clearing keeps one copy of each row.
		con_mang_title_25.clear();
		con_mang_id_25.clear();
		for (int i = 0; i < list_25.size(); i++) {

			con_mang_title_25.add(list_25.get(i).getTitle());
			con_mang_id_25.add(list_25.get(i).getRow_id());

		}
		
		// Closes db_short again; every topic list now holds its rows in memory.
		db_short.close();
	}
	
	/**
	 * Inflates the main menu resource; returning true lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.

		getMenuInflater().inflate(R.menu.main, menu);

		return true;

	}
	
	/**
	 * Maps a position number to a screen and starts it with the list fields it needs as extras.
	 * Positions handled are 0 to 9, 21, 22 and 33 to 36; any other number falls to default and
	 * does nothing. The switch runs only while status_app is "1"; otherwise every position, known
	 * or not, opens dialog_replace.
	 */
	public void speaking_english_lession_click(int pos) {

		if("1".equals(status_app)){
		switch (pos) {
		// Positions 0 to 3 reuse topic lists 25, 23, 21 and 19 with fixed headings "Short
		// Conversation 4" to "Short Conversation 7"; only position 0 adds a so_menu extra, with
		// value 2.
		case 0:
			
			Intent intent = new Intent(this,

					ListConversation.class);// New Activity

			intent.putExtra("so_menu", 2);

			intent.putExtra(val_tieu_de, "Short Conversation 4");

			intent.putStringArrayListExtra(val_id, con_mang_id_25);
			intent.putStringArrayListExtra(val_title, con_mang_title_25);
			startActivity(intent);

			break;

		case 1:

			Intent short_conversation_five = new Intent(this,

					ListConversation.class);// New Activity

			short_conversation_five.putExtra(val_tieu_de, "Short Conversation 5");

			short_conversation_five.putStringArrayListExtra(val_id, con_mang_id_23);
			short_conversation_five.putStringArrayListExtra(val_title, con_mang_title_23);
			startActivity(short_conversation_five);

			break;

		case 2:

			Intent short_conversation_six = new Intent(this,

					ListConversation.class);// New Activity

			short_conversation_six.putExtra(val_tieu_de, "Short Conversation 6");

			short_conversation_six.putStringArrayListExtra(val_id, con_mang_id_21);
			short_conversation_six.putStringArrayListExtra(val_title, con_mang_title_21);
			startActivity(short_conversation_six);

			break;

		case 3:

			Intent short_conversation_seven = new Intent(this,

					ListConversation.class);// New Activity

			short_conversation_seven.putExtra(val_tieu_de, "Short Conversation 7");

			short_conversation_seven.putStringArrayListExtra(val_id, con_mang_id_19);
			short_conversation_seven.putStringArrayListExtra(val_title, con_mang_title_19);
			startActivity(short_conversation_seven);

			break;
			
		// Position 4, from the about button, starts HelloJni without extras.
		case 4:
			 
			
			Intent speaking = new Intent(this,

		HelloJni.class);// New Activity
			startActivity(speaking);
			

			break;

		// Position 5 asks for confirmation before finishing the activity.
		case 5:

			show_back();

			break;
		
		// Sends short-conversation groups 1 to 4, each id list and title list under its own
		// numbered key, then slides the new screen in.
		case 6:
			
			Intent short_conversation_one = new Intent(this,

		Short_Conversation_English_Fragment.class);// New Activity

			short_conversation_one.putStringArrayListExtra(val_mang_id_short_conversation_01, mang_id_short_conversation_01);
			short_conversation_one.putStringArrayListExtra(val_mang_title_short_conversation_01, mang_title_short_conversation_01);
			
			short_conversation_one.putStringArrayListExtra(val_mang_id_short_conversation_02, mang_id_short_conversation_02);
			short_conversation_one.putStringArrayListExtra(val_mang_title_short_conversation_02, mang_title_short_conversation_02);
			
			short_conversation_one.putStringArrayListExtra(val_mang_id_short_conversation_03, mang_id_short_conversation_03);
			short_conversation_one.putStringArrayListExtra(val_mang_title_short_conversation_03, mang_title_short_conversation_03);
			
			short_conversation_one.putStringArrayListExtra(val_mang_id_short_conversation_04, mang_id_short_conversation_04);
			short_conversation_one.putStringArrayListExtra(val_mang_title_short_conversation_04, mang_title_short_conversation_04);
			
			startActivity(short_conversation_one);
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

			break;
			
		// Sends groups 5 to 8 in the same way to a different screen.
		case 7:

			Intent short_conversation_tow = new Intent(this,

		Short_Conversation_English_Fragment_Hai.class);// New Activity

			short_conversation_tow.putStringArrayListExtra(val_mang_id_short_conversation_05, mang_id_short_conversation_05);
			short_conversation_tow.putStringArrayListExtra(val_mang_title_short_conversation_05, mang_title_short_conversation_05);
			
			short_conversation_tow.putStringArrayListExtra(val_mang_id_short_conversation_06, mang_id_short_conversation_06);
			short_conversation_tow.putStringArrayListExtra(val_mang_title_short_conversation_06, mang_title_short_conversation_06);
			
			short_conversation_tow.putStringArrayListExtra(val_mang_id_short_conversation_07, mang_id_short_conversation_07);
			short_conversation_tow.putStringArrayListExtra(val_mang_title_short_conversation_07, mang_title_short_conversation_07);
			
			short_conversation_tow.putStringArrayListExtra(val_mang_id_short_conversation_08, mang_id_short_conversation_08);
			short_conversation_tow.putStringArrayListExtra(val_mang_title_short_conversation_08, mang_title_short_conversation_08);
			
			startActivity(short_conversation_tow);
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

			break;
		// Sends groups 9 to 12 to Short_Conversation_English_Fragment_Ba.
		case 8:
			
			Intent short_conversation_three = new Intent(this,

		Short_Conversation_English_Fragment_Ba.class);// New Activity

			short_conversation_three.putStringArrayListExtra(val_mang_id_short_conversation_05, mang_id_short_conversation_09);
			short_conversation_three.putStringArrayListExtra(val_mang_title_short_conversation_05, mang_title_short_conversation_09);
			
			short_conversation_three.putStringArrayListExtra(val_mang_id_short_conversation_10, mang_id_short_conversation_10);
			short_conversation_three.putStringArrayListExtra(val_mang_title_short_conversation_10, mang_title_short_conversation_10);
			
			short_conversation_three.putStringArrayListExtra(val_mang_id_short_conversation_11, mang_id_short_conversation_11);
			short_conversation_three.putStringArrayListExtra(val_mang_title_short_conversation_11, mang_title_short_conversation_11);
			
			short_conversation_three.putStringArrayListExtra(val_mang_id_short_conversation_12, mang_id_short_conversation_12);
			short_conversation_three.putStringArrayListExtra(val_mang_title_short_conversation_12, mang_title_short_conversation_12);
			
			startActivity(short_conversation_three);
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

			break;
			
		case 9:
			Intent story_audio = new Intent(this,

		Story_English_Fragment.class);// New Activity

			story_audio.putStringArrayListExtra(val_mang_id_story, mang_id_story);
			story_audio.putStringArrayListExtra(val_mang_title_story, mang_title_story);
			
			startActivity(story_audio);
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			break;

		// Position 21 starts Story_Detail, resolved in this package, with no extras;
		// menu_advance_click starts a class of the same simple name from another package.
		case 21:

			startActivity(new Intent(this, Story_Detail.class));

			break;

		// Integer id lists need putIntegerArrayListExtra; the title lists stay String lists.
		case 22:

			Intent listen = new Intent(this,

		Listen_Fragment.class);// New Activity

			listen.putIntegerArrayListExtra(val_mang_id_lis_01, mang_id_lis_01);
			listen.putStringArrayListExtra(val_mang_title_lis_01, mang_title_lis_01);

			listen.putIntegerArrayListExtra(val_mang_id_lis_02, mang_id_lis_02);
			listen.putStringArrayListExtra(val_mang_title_lis_02, mang_title_lis_02);

			listen.putIntegerArrayListExtra(val_mang_id_lis_03, mang_id_lis_03);
			listen.putStringArrayListExtra(val_mang_title_lis_03, mang_title_lis_03);

			startActivity(listen);

			break;

		case 33:

			Intent pronun = new Intent(this,

		Pronun_English_Fragment.class);// New Activity

			pronun.putIntegerArrayListExtra(val_mang_id_pro_03, mang_id_pro_03);
			pronun.putStringArrayListExtra(val_mang_title_pro_03, mang_title_pro_03);

			startActivity(pronun);
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			break;

		case 34:

			Intent interview = new Intent(this,

		Speaking_English_Fragment.class);// New Activity

			interview.putIntegerArrayListExtra(speak_val_mang_id_01, speak_mang_id_01);
			interview.putStringArrayListExtra(speak_val_mang_title_01, speak_mang_title_01);

			interview.putIntegerArrayListExtra(speak_val_mang_id_02, speak_mang_id_02);
			interview.putStringArrayListExtra(speak_val_mang_title_02, speak_mang_title_02);

			interview.putIntegerArrayListExtra(speak_val_mang_id_03, speak_mang_id_03);
			interview.putStringArrayListExtra(speak_val_mang_title_03, speak_mang_title_03);

			startActivity(interview);
			break;

		// Sends speaking groups 4, 5 and 7 with Integer ids.
		case 35:

			Intent extra = new Intent(this,

		Extra_English_Fragment.class);// New Activity

			extra.putIntegerArrayListExtra(speak_val_mang_id_04, speak_mang_id_04);
			extra.putStringArrayListExtra(speak_val_mang_title_04, speak_mang_title_04);

			extra.putIntegerArrayListExtra(speak_val_mang_id_05, speak_mang_id_05);
			extra.putStringArrayListExtra(speak_val_mang_title_05, speak_mang_title_05);

			extra.putIntegerArrayListExtra(speak_val_mang_id_07, speak_mang_id_07);
			extra.putStringArrayListExtra(speak_val_mang_title_07, speak_mang_title_07);

			startActivity(extra);
			break;

		// Easy-reading lists go under their own keys, followed by the slide transition.
		case 36:

			Intent easy_read = new Intent(this,

		Easy_Reading_English_Fragment.class);// New Activity

			easy_read.putStringArrayListExtra(val_mang_id_easy_read, mang_id_easy_read);
			easy_read.putStringArrayListExtra(val_mang_title_easy_read, mang_title_easy_read);

			startActivity(easy_read);
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			break;
		
		default:
			break;

		}}else{
			
			// Reached whenever status_app differs from "1", for any position.
			dialog_replace();
		}
		
		

	}

	/**
	 * Intercepts the back key and shows the rate, buy or exit dialog; the superclass is skipped
	 * for this key, and the dialog's No button is what finishes the activity. Every other key goes
	 * to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			show_dia_quangcao();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Confirmation dialog for position 5: Yes calls exit, which finishes the activity, and No only
	 * closes the dialog.
	 */
	public void show_back() {
		AlertDialog alertDialog = new AlertDialog.Builder(

		MainActivity.this).setTitle("Exit Application")

		.setMessage("Do you want to exit ?")

		.setPositiveButton(android.R.string.yes,

		new DialogInterface.OnClickListener() {
					// Yes closes the app.
					public void onClick(DialogInterface dialog, int which) {

						// exit finishes this activity.
						exit();

					}

				})

		.setNegativeButton(android.R.string.no,

		new DialogInterface.OnClickListener() {

					// No closes the dialog and leaves the activity running.
					public void onClick(DialogInterface dialog, int which) {

					}

				})

		.setIcon(android.R.drawable.ic_dialog_alert).show();

	}

	/**
	 * Opens another app's store listing, market scheme first and the web listing when no app
	 * handles that scheme.
	 */
	public void show_app() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,

					Uri.parse("market://details?id="

							+ "studyenglishvn.com.classicaudiobooks")));

		} catch (android.content.ActivityNotFoundException anfe) {

			startActivity(new Intent(Intent.ACTION_VIEW, Uri

					.parse("http://play.google.com/store/apps/details?id="

							+ "studyenglishvn.com.classicaudiobooks")));

		}
	}
	/**
	 * Finishes only this activity; other activities in the task are left as they are.
	 */
	public void exit() {
		
		finish();
	}

	public void exit_no_ad() {

		
	
		finish();
		
	}
	/**
	 * Builds the closing dialog from the dialog layout: a rating bar preset to five stars and
	 * three buttons. Buy opens the listing buy_click points at, Yes opens this app's rating page,
	 * and No dismisses and finishes the activity; Buy and Yes leave the activity open. Because it
	 * is cancelable, the back key only closes the dialog.
	 */
	public void show_dia_quangcao(){
		
	

		final Dialog dialog = new Dialog(this);
		// Must be requested before setContentView, which is where the window's features are fixed.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);

		// The content view is set before the lookups below, which search this dialog's view rather
		// than the activity's.
		dialog.setContentView(R.layout.dialog);
		RatingBar rb = (RatingBar) dialog.findViewById(R.id.ratingBar);
		// Preset to five stars; the value is only displayed and is not read back in this method.
		rb.setRating(5);

		Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);

		Button btn_buy = (Button) dialog.findViewById(R.id.btn_buy);

		// The store listing is opened before dismiss, so the dialog closes while the new screen
		// starts.
		btn_buy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				buy_click();
				dialog.dismiss();
			}
		});

		// Yes opens this app's own listing through show_rate and then closes the dialog.
		btn_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				show_rate();
				dialog.dismiss();
			}
		});

		Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
		btn_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed before exit so the dialog is not left attached to a finishing
				// activity.
				dialog.dismiss();
				exit();
			}
		});
		dialog.show();
	}

	/**
	 * Same listing and fallback as buy_click(View), callable from code without a view.
	 */
	public void buy_click() {

		try {
			startActivity(new Intent(Intent.ACTION_VIEW,

					Uri.parse("market://details?id="

							+ "ralvavex.com.talkenglishconversationpro")));

		} catch (android.content.ActivityNotFoundException anfe) {

			startActivity(new Intent(Intent.ACTION_VIEW, Uri

					.parse("http://play.google.com/store/apps/details?id="

							+ "ralvavex.com.talkenglishconversationpro")));

		}
	}
	
	
	/**
	 * Rates whatever package this build runs as, read at call time, so the listing always matches
	 * the installed package id.
	 */
	public void show_rate() {
		String appPackageName = getApplicationContext().getPackageName();

		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + appPackageName)));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ appPackageName)));
		}
	}
	
	/**
	 * Prompt shown when status_app is not "1": Yes opens the store listing for link_app_replace,
	 * market scheme first, and No just closes it.
	 */
	public void dialog_replace() {
		AlertDialog alertDialog = new AlertDialog.Builder(
				MainActivity.this)
				// set title
				.setTitle("Update this app")
				// set message
				.setMessage("Please update this app !")
				// set positive button
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							// link_app_replace is read when Yes is pressed, not when the dialog is
							// built.
							public void onClick(DialogInterface dialog,
									int whichButton) {
								try {
									startActivity(new Intent(Intent.ACTION_VIEW,

											Uri.parse("market://details?id="

													+ link_app_replace)));

								} catch (android.content.ActivityNotFoundException anfe) {

									startActivity(new Intent(Intent.ACTION_VIEW, Uri

											.parse("http://play.google.com/store/apps/details?id="

													+ link_app_replace)));

								}
							}
						})
				// set negative button
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}
	/**
	 * Handles only results for request code 7 that carry at least one grant entry; only the first
	 * entry is checked, and a denial shows show_dialog_not_allow_write. Results for other codes,
	 * or with an empty array, are ignored.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {




		// The length check keeps grantResults[0] from being read out of range when the array is
		// empty.
		if (grantResults.length > 0
				&& requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.d("quyen", "da cap quyen");
			} else {
				Log.d("quyen", "tu choi");
				 show_dialog_not_allow_write();
			}
		}
	}



	/**
	 * Tells the user about the denial; its single button only closes the dialog, and the
	 * permission is not requested again here.
	 */
	public void show_dialog_not_allow_write() {
		AlertDialog alertDialog = new AlertDialog.Builder(

		MainActivity.this).setTitle("Permissions denied !")

		.setMessage("You can't download or listen to audios")

		.setPositiveButton(android.R.string.yes,

		new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {



					}

				})



		.setIcon(android.R.drawable.ic_dialog_alert).show();

	}
	/**
	 * Repeats the version check on every resume, so the update dialog comes back each time the
	 * activity returns to the front while the server reports a newer version; before the config
	 * reply is parsed host_versioncode is 0 and nothing is shown.
	 */
	@Override
	protected void onResume() {
		super.onResume();







		if(host_versioncode>versionCode){
			show_dialog_update();
		}
	}


	/**
	 * Builds the update prompt with the server's mess_for_update text; it cannot be cancelled with
	 * the back key, so only Yes, which opens the listing for pakage_app, or No closes it. A new
	 * dialog is made on each call, so onPostExecute and onResume can each show one.
	 */
	public void show_dialog_update(){

		final Dialog dialog = new Dialog(MainActivity.this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.show_dialog_update);

		Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
		Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
		TextView id_message = (TextView) dialog.findViewById(R.id.id_message);
		// The message is set before show, so the dialog appears with the server's text already in
		// place.
		id_message.setText(mess_for_update);

		btn_yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				show_update();
				dialog.dismiss();

			}

		});

		btn_no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});

		dialog.show();

	}

	/**
	 * Opens the store listing for the package id from the config reply, market scheme first and
	 * the web listing when no app handles that scheme.
	 */
	public void show_update(){
		String appPackageName = pakage_app;
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + appPackageName)));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ appPackageName)));
		}

	}

	/**
	 * The menu_ methods take a View so layout click attributes can call them; each starts one
	 * activity with no extras and without the status_app check.
	 */
	public void menu_audiobooks_click(View v) {
		Intent i = new Intent(this, NewBookActivity.class);
		startActivity(i);
	}

	public void menu_advance_click(View v) {
		Intent i = new Intent(this, studyenglishvn.com.liblisteningandreading.Story_Detail.class);
        startActivity(i);
	}

	public void menu_english_test(View v) {
		Intent i = new Intent(this, Conversation_MainActivity.class);

		startActivity(i);
	}

	public void menu_grammar(View v) {
		startActivity(new Intent(this, ListTypesActivity.class));
	}

	public void menu_multilevel(View v) {
		startActivity(new Intent(this, MainActivity3.class));
	}

	public void menu_radio_click(View v) {
		startActivity(new Intent(this, MainActivityty.class));
	}

	public void menu_pronun(View v) {
		startActivity(new Intent(this, learnenglish.com.audiobook.pronunciation.MainActivity.class));
	}

	public void menu_classic_click(View v) {
			startActivity(new Intent(this, audiobookplay.com.audiobook.classicbooks.classicaudiobooks.MainActivity.class));
	}

	public void menu_all_radio_click(View v) {
		startActivity(new Intent(this, ActivityMain.class));
	}

	/**
	 * Downloads the remote config: doInBackground fetches and parses it off the main thread and
	 * writes countryCode, host_versioncode, pakage_app, mess_for_update and menu3 into the
	 * activity's fields, and onPostExecute, on the main thread, acts on menu3 and
	 * host_versioncode. AsyncTask makes the background writes visible to onPostExecute. As an
	 * inner class it holds the activity and touches its views after the download ends.
	 */
	class DownloadFileJson extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... app) {

			// Only the first argument is used; onCreate passes a single app name.
			String packageApp = app[0];
			// The URL is built from ConfigSetting's host and store values with the app name as a
			// query parameter; the name is inserted without encoding, so it should contain only
			// URL-safe characters.
			String url = ConfigSetting.Host + "/json/" + ConfigSetting.Store + "/?app=" + packageApp + "&p=123456";
			ralvavex.com.com.param.ServiceHandler sh = new ralvavex.com.com.param.ServiceHandler();
			// The reply body comes back as a String; a null reply is handled by the else branch
			// below.
			String jsonStr = sh.makeServiceCall(url, 1);
			Log.d("Response: ", "> " + jsonStr);

			// On a null reply every field keeps its previous value, so on the first run menu3
			// stays 1, host_versioncode stays 0 and no dialog follows.
			if (jsonStr != null) {
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);
					JSONObject dataJSON = jsonObject.getJSONObject("data");
					// country is read first, and getString throws when a key is absent, so a data
					// object lacking it skips every field after it as well.
					countryCode = dataJSON.getString("country");

					// Fields are assigned in this order, so a missing or non-numeric later key keeps
					// the earlier ones. For example, if "menu3" is missing, host_versioncode and
					// pakage_app still take effect.
					host_versioncode = Integer.parseInt(dataJSON.getString("host_versioncode"));
					pakage_app = dataJSON.getString("pakage_app");
					mess_for_update = dataJSON.getString("mess_for_update");
					menu3 = Integer.parseInt(dataJSON.getString("menu3"));
				} catch (JSONException | NumberFormatException e) {
					// Both failure kinds are only logged; onPostExecute still runs and uses
					// whatever values were assigned before the failure.
					e.printStackTrace();
				}
			} else {
				// Logged only; onPostExecute still runs with the unchanged defaults.
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			// The return value carries nothing; results travel through the activity's fields.
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {

		}

		/**
		 * Runs on the main thread after doInBackground, so it may touch views; file_url is the
		 * null returned by doInBackground and is not used.
		 */
		@Override
		protected void onPostExecute(String file_url) {

			if(menu3==0){
				// Hides the radio entry and frees its space when the server sends menu3 as 0; no
				// other value changes it.
				findViewById(R.id.english_radio).setVisibility(View.GONE);
			}


			// Same comparison as onResume: host_versioncode 92 against versionCode 89 shows the
			// update dialog, while 89 does not.
			if(host_versioncode>versionCode){
				show_dialog_update();
			}
		}

	}
}

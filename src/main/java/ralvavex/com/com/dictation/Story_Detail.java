/*
 * Builds listViewItems2 in onCreate from the menu and lesson kind that MainActivity stored in
 * Global, then shows it through ListViewItems_Adapter. On a tap it hands the chosen item to Global
 * and opens List_Story_Tow with its row id. The numbered menus read lists that Global must already
 * have loaded, which MainActivity does in its onCreate. The field lession records which kind of
 * slice was built so the click handler tags items the same way.
 */
package ralvavex.com.com.dictation;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import ralvavex.com.com.adapter.ListViewItems_Adapter;
import ralvavex.com.com.model.Books;
import ralvavex.com.com.model.DatabaseHandler_Mix;
import ralvavex.com.talkenglishconversation.Global;
import ralvavex.com.talkenglishconversation.R;

/**
 * Lists items for the menu stored in Global. "thich" loads favourites from the database;
 * "1"–"10" take a slice of the preloaded lists.
 */
public class Story_Detail extends BaseActivity {

	private ListViewItems_Adapter adapter;
	ArrayList<ListViewItems> listViewItems = new ArrayList<ListViewItems>();
	ArrayList<ListViewItems> listViewItems_listening = new ArrayList<ListViewItems>();
	ArrayList<ListViewItems> listViewItems2 =new  ArrayList<ListViewItems>();
	private TypedArray navMenuIcons;
	/**
	 * Intent extra key for the tapped item's row id; the receiving screen has to read the same
	 * key.
	 */
	public static final String ID_TRUYEN = "com.leanenglish.dictation";
	private ListView listview;
	Global Global;
	private Context mContext;
	DatabaseHandler_Mix db = new DatabaseHandler_Mix(this);
	private final Handler check_hien_quangcao = new Handler();
	private TextView tieude;
	private static int flag_quangcao;
	private static final int flag_tai_quangcao = 0;
	/**
	 * 0 for the dictation chapters and for favourites, 2 for listening levels 5 to 10.
	 */
	int lession =0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.story_detail);


		Global = (Global) getApplicationContext();
		try {getActionBar().hide();} catch (Exception e) {}


		try {
			// Any failure here is swallowed, so a broken database only shows up later when the
			// favourites queries run.
			db.createDataBase();
			db.openDataBase();
		} catch (Exception e) {};

		// ////load Data///////
		listview = (ListView) findViewById(R.id.story_detail_lisview);

		tieude = (TextView) findViewById(R.id.tieu_de);
		tieude.setText("Learn English Through Dictation");

		ArrayList<Books> arr = new ArrayList<Books>();
		// Each visit replaces Global's book list with a new empty list.
		Global.set_arr_book(arr);


		// A null menu fails this test and then makes parseInt below throw NumberFormatException.
		if("thich".equals(Global.getMenu())){
			ArrayList<Books> books;
			if("listening".equals(Global.getLession())){
				books = db.get_book_list_thich_listening();
			}
			else{
				books = db.get_book_list_thich();
			}
			tieude.setText("My Favorite");
			int size = books.size();
			// The favourites are already in the books list, so the database can be closed before
			// the loop.
			db.close();
			for (int i = 0; i < size; i++){
				ListViewItems list_item_i = new ListViewItems();
				String id_book = books.get(i).getRow_id();
				String title_book = books.get(i).getTitle();
				String path_image = books.get(i).getLink_img();
				String thich =books.get(i).getThich();
				String id_story = books.get(i).getId_story();
				String text = books.get(i).getText();
				String link_mp3 = books.get(i).getLink_mp3();
				list_item_i.set_text(text);
				list_item_i.setLink_mp3(link_mp3);
				list_item_i.setRow_id(id_book);
				list_item_i.setThich(thich);
				list_item_i.setTieu_de(title_book);
				list_item_i.setLink_image(path_image);		  
				list_item_i.setId_book(id_story);
				listViewItems.add(list_item_i);				
				// This makes listViewItems2 the same list object as listViewItems; with no
				// favourites the loop never runs and listViewItems2 stays its own empty list, so
				// the screen is empty either way.
				listViewItems2 = listViewItems;
			}		
		}
		else
		{


			// i is the first index; size_i ends a dictation slice and end_i a listening slice,
			// both exclusive. A menu outside 1 to 10 leaves all three at 0 and shows an empty
			// list.
			int i=0;
			int size_i=0;
			int end_i=0;
			switch (Integer.parseInt(Global.getMenu())) {
			case 1:
				tieude.setText("Chapter 1");
				i=0;
				size_i =40;
				break;
			case 2:
				tieude.setText("Chapter 2");
				// Example: menu 2 copies indices 40 to 79, which is 40 items, from the dictation
				// list.
				i=40;
				size_i =80;	
				break;
			case 3:
				tieude.setText("Chapter 3");
				i=80;
				size_i =120;			
				break;
			case 4:
				tieude.setText("Chapter 4");
				i=120;
				size_i =160;			
				break;


			case 5:
				tieude.setText("By Listening Level 1");
				lession = 2;
				i=0;
				end_i =116;

				break;
			case 6:
				tieude.setText("By Listening Level 2");
				lession = 2;
				// Example: menu 6 copies indices 116 to 222, which is 107 items, from the
				// listening list.
				i=116;
				end_i =223;
				break;
			case 7:
				tieude.setText("By Listening Level 3");
				lession = 2;
				i=223;
				end_i =323;
				break;

			case 8:
				tieude.setText("By Listening Level 4");
				lession = 2;
				i=326;
				end_i =412;
				break;
			case 9:
				tieude.setText("By Listening Level 5");
				lession = 2;
				i=421;
				end_i =481;
				break;
			case 10:
				lession = 2;
				i=481;
				end_i =571;
				tieude.setText("By Listening Level 6");
				break;

			default:
				break;
			}	

			listViewItems = Global.getListViewItems();
			listViewItems_listening = Global.getListViewItems_listening();

			if(lession==2){
				// The listening list needs at least end_i items and the dictation list at least
				// size_i, or get throws IndexOutOfBoundsException.
				for (int j = i; j < end_i; j++){
					ListViewItems list_item_i = listViewItems_listening.get(j);
					// setBang changes the shared items held by Global, so the tag stays on
					// them after this screen closes.
					list_item_i.setBang("listening");
					listViewItems2.add(list_item_i);
				}
			}		
			else{
				for (int j = i; j < size_i; j++){
					ListViewItems list_item_i = listViewItems.get(j);
					list_item_i.setBang("nghe_nang_cao");
					listViewItems2.add(list_item_i);
				}
			}

			if("1".equals(Global.getQc_full())){

			}
		}
		db.close();
		adapter = new ListViewItems_Adapter(this,
				listViewItems2);
		listview.setAdapter(adapter);


		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView< ?> parent, View view,
					int position, long id) {
				// position indexes listViewItems2 directly because the adapter was built on that
				// same list.
				list_view_click(position,listViewItems2);
			}
		});		

	}



	////////////////////
	public void list_view_click(int position,ArrayList<ListViewItems> listViewItems3){
		// Re-tags the tapped item by lesson kind, stores it as the clicked item in Global,
		// and passes its row id under ID_TRUYEN.
		Intent Intent = new Intent(Story_Detail.this,List_Story_Tow.class);
		if(lession==2){
			ListViewItems list_item_i = listViewItems3.get(position);
			list_item_i.setBang("listening");
			Global.set_click_itm(list_item_i);
		}
		else{
			ListViewItems list_item_i = listViewItems3.get(position);
			list_item_i.setBang("nghe_nang_cao");
			Global.set_click_itm(list_item_i);
		}	

		Intent.putExtra(ID_TRUYEN, listViewItems3.get(position).getRow_id());

		startActivity(Intent);
	}
	@Override
	protected void onResume() {
		// adapter is set in onCreate, which runs before onResume; refreshing here redraws rows on
		// return, so changes to the shared item objects show up.
		adapter.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if(keyCode==KeyEvent.KEYCODE_BACK)
		{			

			// Back finishes this screen at once, and the key event still goes to super.onKeyDown
			// afterwards.
			super.onBackPressed();
		}



		return super.onKeyDown(keyCode, event);
	}

}

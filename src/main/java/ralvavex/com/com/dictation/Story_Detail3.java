/*
 * Screen that shows the ListViewItems held by the shared Global application object, under a title
 * also read from Global, and opens List_Story_Tow when a row is tapped. The tapped item is handed
 * over by storing it in Global. onResume asks the adapter to redraw, so the rows reflect the
 * list's current contents when the user comes back.
 */
package ralvavex.com.com.dictation;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import ralvavex.com.com.adapter.ListViewItems_Adapter;
import ralvavex.com.talkenglishconversation.Global;
import ralvavex.com.talkenglishconversation.R;

public class Story_Detail3 extends BaseActivity {
    public static final String ID_TRUYEN = "com.leanenglish.dictation";
    private Context mContext;
    private TextView tieude;


    private ArrayList<ListViewItems> navDrawerItems;
    private ListView listview;
    private ListViewItems_Adapter adapter;
    private TypedArray navMenuIcons;
    private final static int flag_tai_quangcao = 0;

    ArrayList<ListViewItems> listViewItems = new ArrayList<ListViewItems>();
    ArrayList<ListViewItems> listViewItems_listening = new ArrayList<ListViewItems>();



    /**
     * The field has the same name as its type, so inside this class a call such as Global.getArr()
     * resolves to this field rather than to a static member; it must be assigned before use.
     */
    Global Global;
    int lession=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.story_detail);
        // The cast only succeeds when the manifest's application class is Global; otherwise
        // it throws ClassCastException here.
        Global=(Global)getApplicationContext();
        // getActionBar() returns null when the theme has no action bar; the empty catch lets the
        // screen load either way.
        try{
            getActionBar().hide();}catch (Exception e1){}
        listview = (ListView)findViewById(R.id.story_detail_lisview);


        tieude=(TextView)findViewById(R.id.tieu_de);
        tieude.setText(Global.getTitle_list());


        navDrawerItems = new ArrayList<ListViewItems>();
        // The empty list made above is replaced at once; the adapter and the click handler both
        // index whatever Global.getArr() returns.
        navDrawerItems=Global.getArr();


        adapter = new ListViewItems_Adapter(this, navDrawerItems);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list_view_click(navDrawerItems.get(position));

            }
        });
    }


    /**
     * The item travels through Global rather than Intent extras, and it is stored before
     * startActivity is called.
     */
    public void list_view_click(ListViewItems item){

            Intent details = new Intent(Story_Detail3.this, List_Story_Tow.class);

        Global.set_click_itm(item);
            Story_Detail3.this.startActivity(details);

    }


    protected void onResume() {

        adapter.notifyDataSetChanged();
        super.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Handle the back button
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            super.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


}

/*
 * Holds state shared by the app's screens for the life of the process: ad setting strings,
 * language, a purchase flag, the selected item and several lists of ListViewItems. onCreate starts
 * the Mobile Ads SDK and registers test devices. Each get_ loader opens a DatabaseHandler_Mix,
 * runs createDataBase and openDataBase, reads a list of Books and closes the handler. It then
 * turns every Books into a ListViewItems tagged with its table; get_all and get_all_listening also
 * split the result into chapters or levels by row index. Setters store the list they are given,
 * not a copy, so later changes by the caller show here too.
 */
package ralvavex.com.talkenglishconversation;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Arrays;

import ralvavex.com.com.dictation.ListViewItems;
import ralvavex.com.com.model.Books;
import ralvavex.com.com.model.DatabaseHandler_Mix;

public class Global extends MultiDexApplication {
    String menu;
    String qc_banner;
    String qc_full;
    String status_app;
    private int minus = 0;
    /**
     * Used as the language until setDefault_lang replaces it.
     */
    String default_lang = "ja";
    String remove_face = "";
    String title_list;
    ArrayList<ListViewItems>arr = new ArrayList<>();
    ArrayList<ListViewItems>thick_dictation = new ArrayList<>();
    ArrayList<ListViewItems>thich_listening = new ArrayList<>();
    ArrayList<ListViewItems>chapter1 = new ArrayList<>();
    ArrayList<ListViewItems>chapter2 = new ArrayList<>();
    ArrayList<ListViewItems>chapter3 = new ArrayList<>();
    ArrayList<ListViewItems>chapter4 = new ArrayList<>();
    ArrayList<ListViewItems>level1 = new ArrayList<>();
    ArrayList<ListViewItems>level2 = new ArrayList<>();
    ArrayList<ListViewItems>level3 = new ArrayList<>();
    ArrayList<ListViewItems>level4 = new ArrayList<>();
    ArrayList<ListViewItems>level5 = new ArrayList<>();
    ArrayList<ListViewItems>level6 = new ArrayList<>();

    ArrayList<Books> arr_book = new ArrayList<>();
    ArrayList<ListViewItems>listViewItems = new ArrayList<>();
    ArrayList<ListViewItems>listViewItems_listening = new ArrayList<>();
    /**
     * Starts as a new empty item, so get_click_itm returns a usable object before set_click_itm is
     * first called.
     */
    ListViewItems click_itm = new ListViewItems();

    String lession = "";

    Boolean mua = false;


    @Override
    public void onCreate() {
        super.onCreate();

        // The completion callback is empty, so nothing waits for the SDK to finish starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Ad requests from the listed device ids receive test ads; toBuilder copies the current
        // request configuration so only the test device list changes.
        MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration().toBuilder()
                        .setTestDeviceIds(Arrays.asList("TEST_DEVICE_ID_PLACEHOLDER"))
                        .build());

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext because MultiDex needs the base context to find the
        // secondary dex files, and before onCreate or any other class use.
        MultiDex.install(this);
    }

    public ListViewItems get_click_itm(){
        return click_itm;
    }
    public void set_click_itm(ListViewItems click_itm_to){
     click_itm = click_itm_to;
    }
    public int getMinus() {
        return minus;
    }

    public void setMinus(int minus) {
        this.minus = minus;
    }

    public ArrayList<ListViewItems> getArr() {
        return arr;
    }

    /**
     * Stores the given reference; the local Books lists named arr in the loaders shadow this field
     * and never change it.
     */
    public void setArr(ArrayList<ListViewItems> arr) {
        this.arr = arr;
    }

    public String getTitle_list() {
        return title_list;
    }

    public void setTitle_list(String title_list) {
        this.title_list = title_list;
    }

    public String getRemove_face() {
        return remove_face;
    }
    public void setRemove_face(String str) {
        this.remove_face = str;
    }



    /**
     * The chapter and level setters replace lists that get_all and get_all_listening build; the
     * next loader call replaces them again.
     */
    public void setChapter1(ArrayList<ListViewItems> chapter){
        this.chapter1 = chapter;
    }
    public void setChapter2(ArrayList<ListViewItems> chapter){
        this.chapter2 = chapter;
    }
    public void setChapter3(ArrayList<ListViewItems> chapter){
        this.chapter3 = chapter;
    }
    public void setChapter4(ArrayList<ListViewItems> chapter){
        this.chapter4 = chapter;
    }

    public void setLevel1(ArrayList<ListViewItems> level){
        this.level1 = level;
    }
    public void setLevel2(ArrayList<ListViewItems> level){
        this.level2 = level;
    }
    public void setLevel3(ArrayList<ListViewItems> level){
        this.level3 = level;
    }
    public void setLevel4(ArrayList<ListViewItems> level){
        this.level4 = level;
    }

    public void setLevel5(ArrayList<ListViewItems> level){
        this.level5 = level;
    }
    public void setLevel6(ArrayList<ListViewItems> level){
        this.level6 = level;
    }

    public ArrayList<ListViewItems> getChapter1(){
        return chapter1;
    }
    public ArrayList<ListViewItems> getChapter2(){
        return chapter2;
    }
    public ArrayList<ListViewItems> getChapter3(){
        return chapter3;
    }
    public ArrayList<ListViewItems> getChapter4(){
        return chapter4;
    }

    public ArrayList<ListViewItems>getLevel1() {
        return level1;
    }

    public ArrayList<ListViewItems>getLevel2() {
        return level2;
    }

    public ArrayList<ListViewItems>getLevel3() {
        return level3;
    }

    public ArrayList<ListViewItems>getLevel4() {
        return level4;
    }

    public ArrayList<ListViewItems>getLevel5() {
        return level5;
    }

    public ArrayList<ListViewItems>getLevel6() {
        return level6;
    }

    public String getLession(){
        return  lession;
    }

    public void setLession(String str){
        this.lession = str;
    }

    public void setStatus_app(String  status_app){
        this.status_app = status_app;
    }
    public String getStatus_app(){
        return status_app;
    }

    public void setQc_full(String qc_full){
        this.qc_full = qc_full;
    }
    public void setQc_banner(String qc_banner){
        this.qc_banner = qc_banner;
    }

    public String getQc_full(){
        return qc_full;
    }
    public String  getQc_banner(){
        return qc_banner;
    }
    /**
     * Returns the rows from get_book_list_thich tagged nghe_nang_cao and keeps the same list in
     * thick_dictation, so edits to the returned list also change the field. If copying or opening
     * fails, a new empty list is returned and thick_dictation keeps its old contents.
     */
    public ArrayList<ListViewItems> get_thich_dictation(){
        DatabaseHandler_Mix dm = new DatabaseHandler_Mix(getApplicationContext());
        try {

            dm.createDataBase();
            dm.openDataBase();

        } catch (Exception e) {
            // The tables cannot be read; querying would make an empty database in their place.
            return new ArrayList<>();
        }
        ArrayList<Books> arr = new ArrayList<>();
        arr = dm.get_book_list_thich();
        int len = arr.size();
        thick_dictation  = new ArrayList<>();
        // The handler is closed as soon as the rows are in arr; the loop below reads only that
        // in-memory list.
        dm.close();
        // Copies each field across one by one; this loop is the same in all four loaders apart
        // from the source list, the target list and the bang tag.
        for(int i = 0;i< len;i++){

            ListViewItems lvi = new ListViewItems();

            String row_id = arr.get(i).getRow_id();
            String title = arr.get(i).getTitle();
            String link_image = arr.get(i).getLink_img();
            String thich = arr.get(i).getThich();
            String id_book = arr.get(i).getId_story();
            String noi_dung =  arr.get(i).getText();
            String link_mp3 = arr.get(i).getLink_mp3();
            lvi.set_text(noi_dung);
            lvi.setLink_mp3(link_mp3);
            lvi.setRow_id(row_id);
            lvi.setThich(thich);
            lvi.setTieu_de(title);
            lvi.setLink_image(link_image);
            lvi.setId_book(id_book);
            lvi.setBang("nghe_nang_cao");
            thick_dictation.add(lvi);

        }


        return thick_dictation;
    }

    /**
     * Same steps as get_thich_dictation, reading get_book_list_thich_listening into
     * thich_listening with the listening tag.
     */
    public ArrayList<ListViewItems> get_thich_listening(){

        DatabaseHandler_Mix dm = new DatabaseHandler_Mix(getApplicationContext());
        try {

            dm.createDataBase();
            dm.openDataBase();

        } catch (Exception e) {
            return new ArrayList<>();
        }
        ArrayList<Books> arr = new ArrayList<>();
        arr = dm.get_book_list_thich_listening();
        int len = arr.size();
        thich_listening  = new ArrayList<>();
        dm.close();
        for(int i = 0;i< len;i++){

            ListViewItems lvi = new ListViewItems();

            String row_id = arr.get(i).getRow_id();
            String title = arr.get(i).getTitle();
            String link_image = arr.get(i).getLink_img();
            String thich = arr.get(i).getThich();
            String id_book = arr.get(i).getId_story();
            String noi_dung =  arr.get(i).getText();
            String link_mp3 = arr.get(i).getLink_mp3();
            lvi.set_text(noi_dung);
            lvi.setLink_mp3(link_mp3);
            lvi.setRow_id(row_id);
            lvi.setThich(thich);
            lvi.setTieu_de(title);
            lvi.setLink_image(link_image);
            lvi.setId_book(id_book);
            lvi.setBang("listening");
            thich_listening.add(lvi);

        }

        return thich_listening;
    }
    /**
     * Like the two methods above, listViewItems and the chapters are replaced first, so a second
     * call does not double them.
     */
    public ArrayList<ListViewItems>get_all(){
        listViewItems = new ArrayList<>(); chapter1 = new ArrayList<>(); chapter2 = new ArrayList<>(); chapter3 = new ArrayList<>(); chapter4 = new ArrayList<>();

        DatabaseHandler_Mix dm = new DatabaseHandler_Mix(getApplicationContext());
        try {

            dm.createDataBase();
            dm.openDataBase();

        } catch (Exception e) {
            // Returns the list emptied above, so after a failure listViewItems and all four
            // chapters are left empty.
            return listViewItems;
        }
        ArrayList<Books> arr = new ArrayList<>();
        arr = dm.get_book_list_all();
        int len = arr.size();

        dm.close();
        for(int i = 0;i< len;i++){

            ListViewItems lvi = new ListViewItems();

            String row_id = arr.get(i).getRow_id();
            String title = arr.get(i).getTitle();
            String link_image = arr.get(i).getLink_img();
            String thich = arr.get(i).getThich();
            String id_book = arr.get(i).getId_story();
            String noi_dung =  arr.get(i).getText();
            String link_mp3 = arr.get(i).getLink_mp3();
            lvi.set_text(noi_dung);
            lvi.setLink_mp3(link_mp3);
            lvi.setRow_id(row_id);
            lvi.setThich(thich);
            lvi.setTieu_de(title);
            lvi.setLink_image(link_image);
            lvi.setId_book(id_book);
            lvi.setBang("nghe_nang_cao");
            listViewItems.add(lvi);

            // Chapters take 40 rows each by position: indexes 0 to 39, 40 to 79, 80 to 119 and 120
            // to 159. For i = 85 only the third test holds, so the item goes to chapter3 as well
            // as listViewItems; rows from 160 on are in no chapter. The same object sits in both
            // lists.
            if(i>=0 && i<40){
                chapter1.add(lvi);
            }
            if(i>=40 && i<80){
                chapter2.add(lvi);
            }

            if(i>=80 && i<120){
                chapter3.add(lvi);
            }
            if(i>=120 && i<160){
                chapter4.add(lvi);
            }
        }



        return listViewItems;
    }
    /**
     * Mirrors get_all for the listening rows, resetting listViewItems_listening and all six levels
     * before loading.
     */
    public ArrayList<ListViewItems>get_all_listening(){
        listViewItems_listening = new ArrayList<>(); level1 = new ArrayList<>(); level2 = new ArrayList<>(); level3 = new ArrayList<>(); level4 = new ArrayList<>(); level5 = new ArrayList<>(); level6 = new ArrayList<>();

        DatabaseHandler_Mix dm = new DatabaseHandler_Mix(getApplicationContext());
        try {

            dm.createDataBase();
            dm.openDataBase();

        } catch (Exception e) {
            // After a failure the emptied list is returned and every level stays empty.
            return listViewItems_listening;
        }
        ArrayList<Books> arr = new ArrayList<>();
        arr = dm.get_book_list_all_listening();
        int len = arr.size();

        dm.close();
        for(int i = 0;i< len;i++){

            ListViewItems lvi = new ListViewItems();

            String row_id = arr.get(i).getRow_id();
            String title = arr.get(i).getTitle();
            String link_image = arr.get(i).getLink_img();
            String thich = arr.get(i).getThich();
            String id_book = arr.get(i).getId_story();
            String noi_dung =  arr.get(i).getText();
            String link_mp3 = arr.get(i).getLink_mp3();
            lvi.set_text(noi_dung);
            lvi.setLink_mp3(link_mp3);
            lvi.setRow_id(row_id);
            lvi.setThich(thich);
            lvi.setTieu_de(title);
            lvi.setLink_image(link_image);
            lvi.setId_book(id_book);
            // Tagged "listening" like get_thich_listening; the dictation loaders tag "nghe_nang_cao".
            lvi.setBang("listening");
            listViewItems_listening.add(lvi);

            // Levels are fixed index ranges: 0 to 115, 116 to 222, 223 to 322, 326 to 411, 421 to
            // 480 and 481 to 570, so i = 330 lands in level4. Indexes 323 to 325, 412 to 420 and
            // 571 upward join listViewItems_listening but no level.
            if(i>=0 && i<116){
                level1.add(lvi);
            }
            if(i>=116 && i<223){
                level2.add(lvi);
            }

            if(i>=223 && i<323){
                level3.add(lvi);
            }
            if(i>=326 && i<412){
                level4.add(lvi);
            }
            if(i>=421 && i<481){
                level5.add(lvi);
            }
            if(i>=481 && i<571){
                level6.add(lvi);
            }
        }

        return listViewItems_listening;
    }

    public String getMenu() {
        return menu;
    }
    public void setMenu(String menu) {
        this.menu = menu;
    }

    public ArrayList<Books> get_arr_book() {
        return arr_book;
    }

    public void set_arr_book(ArrayList<Books> arr_book) {
        this.arr_book = arr_book;
    }
    /**
     * Replaces only the listening list; the six levels keep whatever get_all_listening last built.
     */
    public void setListViewItems_listening(ArrayList<ListViewItems> listViewItems) {
        this.listViewItems_listening = listViewItems;
    }
    public ArrayList<ListViewItems> getListViewItems_listening() {
        return listViewItems_listening;
    }
    public ArrayList<ListViewItems> getListViewItems() {
        return listViewItems;
    }

    public void setListViewItems(ArrayList<ListViewItems> listViewItems) {
        this.listViewItems = listViewItems;
    }

    public String getDefault_lang() {
        return default_lang;
    }

    public void setDefault_lang(String default_lang) {
        this.default_lang = default_lang;
    }

    public Boolean  getMua(){
        return mua;
    }
    public void setMua(Boolean mua) {
        this.mua = mua;
    }
}

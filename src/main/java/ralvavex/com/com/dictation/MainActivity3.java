/*
 * Main menu screen of an English-learning app. On each creation it sets up a banner and an
 * interstitial ad, stores the install date on first launch, and on later launches turns that date
 * into a seven-day trial that gates most feature launchers. It also fetches remote JSON settings
 * in the background, which can hide a menu entry. List buttons fill the shared Global application
 * object with a title, a lesson kind and an item list, then open the list screen. Gated launchers
 * set the static menu_first flag before opening another feature, so onResume can show the
 * interstitial when the user returns and sometimes offer the paid version. Billing callbacks query
 * a subscription product and existing purchases once setup reports OK, and consume purchases
 * delivered to onPurchasesUpdated.
 */
package ralvavex.com.com.dictation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import audiobookplay.com.audiobook.audiobooklibrary.audiobookplayandtext.NewBookActivity;
import audiobookplay.com.audiobook.englishtest.speakingenglish.Conversation_MainActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import ralvavex.com.talkenglishconversation.R;
import learnenglish.com.audiobook.grammar.listen.englishlisteningfull.ListeningActivity;
import learnenglish.com.audiobook.grammar.ultimate.englishgrammar.ListTypesActivity;

import lettalkenglish.com.englishlisten.MainActivityty;

import ralvavex.com.com.adapter.ListViewItems_Adapter;
import ralvavex.com.com.param.Param_App;
import ralvavex.com.com.param.ServiceHandler;
import ralvavex.com.radiodroid2.ActivityMain;
import ralvavex.com.talkenglishconversation.Global;
import ralvavex.com.talkenglishconversation.ConfigSetting;
import ralvavex.com.talkenglishconversation.RateThisApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own interstitial listener (passed in load_ads) and implements the billing
 * setup and purchase-update callbacks.
 */
public class MainActivity3 extends AppCompatActivity implements
        InterstitialAdListener,BillingClientStateListener,PurchasesUpdatedListener
{
    private ArrayList<ListViewItems> navDrawerItems;
    private TypedArray navMenuIcons;
    private ListViewItems_Adapter adapter;
    /**
     * Filled by DownloadFileJson on its background thread and read back in onPostExecute on the UI
     * thread, so it carries the remote settings between the two.
     */
    private final Param_App pra = new Param_App();

    /**
     * Static, so it outlives this activity instance. Every feature launcher sets it to 1 before
     * starting its screen, and onResume tries an interstitial only when it is 1 and sets it back
     * to 0.
     */
    public static int menu_first = 0;//mark xem dag o man hinh nao, 1 = dang o man hinh thu 2. 0 la o man hinh 1

    /**
     * Keeps "1" unless onPostExecute copies a remote value over it.
     */
    String status_app = "1";
    /**
     * onPostExecute replaces this with the remote link, minus the store details prefix, which
     * leaves just the id part of the link.
     */
    String pakage_quang_cao = "studyenglishvn.com.classicaudiobooks";

    // check quyen write file
    int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;

    /**
     * Remote switch: onPostExecute hides the english_radio view only when this is 0, so the
     * default of 1 keeps it visible if the fetch fails.
     */
    int menu3 = 1;

    /**
     * This field shares its type's name, and in Java a variable takes precedence over a type with
     * the same simple name, so calls such as Global.setArr(...) go through this instance rather
     * than through static methods.
     */
    Global Global;


    Context context;


    private InterstitialAd interstitialAd;

    /**
     * True from onAdLoaded until onInterstitialDismissed; onResume uses it to decide whether the
     * buy dialog may appear.
     */
    boolean flag_load_ads = false;

    Button listenbooks;




    String TAG = "AppBill";
    /**
     * Set true by a successful billing setup and cleared when the service disconnects.
     */
    Boolean flagBillConnection = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that the inflated
        // views pick it up.
        setTheme(R.style.AppBaseTheme);
        super.onCreate(savedInstanceState);
        setContentView(ralvavex.com.talkenglishconversation.R.layout.new_menu_update);
        RateThisApp.init(new RateThisApp.Config(1, 5));




        // getActionBar returns the platform action bar, which can be null under an AppCompat
        // theme; any exception here is swallowed so that the menu still opens.
        try {
            getActionBar().hide();
        } catch (Exception e) {

        }

        context = getApplicationContext();


        // ads



        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(ralvavex.com.talkenglishconversation.R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Both views are looked up before the trial check further down writes to text_exp.
        btn_buy = (Button) findViewById(ralvavex.com.talkenglishconversation.R.id.btn_buy);
        text_exp = (TextView) findViewById(ralvavex.com.talkenglishconversation.R.id.text_exp);

        // Request an ad
        adView.loadAd();

        // The interstitial object is created on every launch, but it only loads on the random draw
        // below; until then onResume's show call has nothing ready.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // getRandomNumberInRange(0, 10) yields 0 to 10 inclusive, so > 5 holds for 6 through 10: 5
        // of 11 values, about 45% of launches.
        if (getRandomNumberInRange(0, 10) > 5) {
            load_ads();

        }


        // This button opens NewBookActivity directly, without the trial check or the menu_first
        // flag that menu_audiobooks_click uses.
        listenbooks = (Button) findViewById(ralvavex.com.talkenglishconversation.R.id.listenbooks);
        listenbooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MainActivity3.this, NewBookActivity.class);
                startActivity(myIntent);
            }
        });

        // Requires the application class to be Global, otherwise this cast throws
        // ClassCastException.
        Global = (Global) getApplicationContext();

        Calendar cal = Calendar
                .getInstance();
        int second = cal.get(Calendar.SECOND);
        int minute = cal.get(Calendar.MINUTE);
        // Only the minute of the hour (0 to 59) is handed to Global.
        Global.setMinus(minute);
        // The chapter, level and liked lists must be loaded here, before any menu_click reads them
        // through Global.
        Global.get_all();
        Global.get_all_listening();

        try {
            // Starts the remote settings fetch. An exception thrown by execute itself is
            // swallowed, leaving menu3 and status_app at their defaults.
            new MainActivity3.DownloadFileJson().execute("ralvavex_cambridge_english");
        } catch (Exception ex) {

        }
        final String android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The trial start is written once per install, under the key InstallDate. The first launch
        // only records it, so no trial text is set and flag_exprie stays false on that run.
        SharedPreferences sharedPref = this.getSharedPreferences("InstallDate", Context.MODE_PRIVATE);
        if (!sharedPref.contains("InstallDate")) {

            //set the data if it was not set
            SharedPreferences.Editor ed = sharedPref.edit();
            ed.putString("InstallDate", new Date().toString());
            ed.apply();

        } else {
            //if this is not the first launch,calculate the offset days
            String InstallDate = null;
            InstallDate = sharedPref.getString("InstallDate", null);

            if (InstallDate != null) {

                // This pattern, in Locale.US, matches the Date.toString() text stored on first
                // launch (always English), so the stored value can be parsed back. Any parse
                // failure falls back to now, which gives a difference of 0 and shows all 7 days left.
                SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", java.util.Locale.US);
                Date result = null;
                try {
                    result = df.parse(InstallDate);
                } catch (ParseException ex) {
                    result = new Date();
                }

                Date now = new Date();  //gets the current date and time
                long diff = now.getTime() - result.getTime(); //time difference

//TimeUnit class contains methods for time conversions
                long seven_days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS); // "seven_days" variable contains difference between two days in terms of DAYS
                // TimeUnit.DAYS.convert truncates, so 6 days 23 hours counts as 6 and shows 1 day
                // left. Exactly 7 whole days gives 7 - 7 = 0 left but not expired. Only 8 or more
                // whole days sets flag_exprie. If the clock is set back, diff is negative, for
                // example -2 days, and the text shows 7 - (-2) = 9 days.
                if (seven_days > 7) {
                    flag_exprie = true;
                    text_exp.setText("You have " + "0" + " day free trial.\nPlease buy this app.");

                } else {
                    seven_days = 7 - seven_days;
                    text_exp.setText("You have " + seven_days + " day left on free trial.\nPlease buy this app.");

                }

            }

        }


    }

    @Override
    public void onBillingServiceDisconnected() {
        // Clearing the flag here is the only reaction to a disconnect; no reconnect is attempted
        // in this class.
        flagBillConnection = false;
        Log.d(TAG, "Ket noi bill that bai");

    }


    /**
     * This separate listener only logs. Purchases passed to it are neither consumed nor recorded,
     * unlike those passed to the activity's own onPurchasesUpdated.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(
                BillingResult billingResult, List<Purchase> purchases) {
            Log.d(TAG, "Ket noi onPurchasesUpdated");
        }
    };


    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Product details and purchases are queried only after an OK setup, since both calls need
        // a connected client; any other code leaves flagBillConnection unchanged.
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
            flagBillConnection = true;
            Log.d(TAG, "Ket noi bill thanh cong");
            querySkuDetailsAsync();
            refreshPurchasesAsync();

        }
    }



    /**
     Queries the details of the one-month subscription product and stores
     the matching product details and its first offer.
     */


    public void querySkuDetailsAsync()
    {
        // The request names a single subscription product ID, so the response list is built from
        // that request alone.
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                List.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("01english1500conversation_one_month")
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build())).build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(
                            BillingResult billingResult,
                            List<ProductDetails> productDetailsList) {
                        String name;
                        String price;
                        Log.d(TAG, "onProductDetailsResponse");
                        // A null or empty list only logs, so btn_buy keeps its layout text and
                        // productDetail1500 stays null.
                        if(productDetailsList != null && !productDetailsList.isEmpty())
                        {

                            for (ProductDetails productDetail : productDetailsList)
                            {

                                String productId = productDetail.getProductId();
                                // Each branch compares the exact product ID string, and a matching
                                // detail overwrites productDetail1500, so the last match in the
                                // list wins.
                                if ("01enlgish1500conversation".equals(productId))
                                {
                                    name = productDetail.getDescription();
                                    price = productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                    // The formatted price comes from the store already localized,
                                    // and it is appended on a second line of the button text.
                                    btn_buy.setText("Buy this app. \n" + price);
                                    productDetail1500 = productDetail;
                                }


                                if ("02english1500conversation".equals(productId))
                                {
                                    name = productDetail.getDescription();
                                    price = productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                    btn_buy.setText("Buy this app. \n" +  price);
                                    productDetail1500 = productDetail;
                                }


                                if ("01english1500conversation_one_month".equals(productId))
                                {


                                    // The first subscription offer is kept as selectedOfferToken;
                                    // get(0) expects the offer list to hold at least one entry.
                                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails =
                                            productDetail.getSubscriptionOfferDetails();
                                    selectedOfferToken = subscriptionOfferDetails.get(0);

                                    productDetail1500 = productDetail;

                                }

                            }
                        } else {
                            Log.e(TAG, "productDetailsList: Found null or empty productDetailsList. " +
                                    "Check to see if the productDetailsList you requested are correctly " +
                                    "published in the Google Play Console.");
                        }
                    }
                }
        );
    }

    /**
     * One-time and subscription purchases need separate queries because each QueryPurchasesParams
     * carries a single product type. Both callbacks only log non-OK results and do not process the
     * returned purchase lists.
     */
    public void refreshPurchasesAsync() {

        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    // Log any error response codes.
                    Log.e(TAG, "Problem getting subscriptions: " + billingResult.getDebugMessage());
                }
            }
        });

        QueryPurchasesParams queryPurchasesParams2 = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        billingClient.queryPurchasesAsync(queryPurchasesParams2, new PurchasesResponseListener() {
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    // Log any error response codes.
                    Log.e(TAG, "Problem getting subscriptions: " + billingResult.getDebugMessage());
                }
            }
        });

        // This log runs right after both async queries are issued, before either result arrives.
        Log.d(TAG, "Refreshing purchases started.");
    }






    /**
     * Both bounds are inclusive: for (0, 10), nextInt(11) returns 0 to 10 and adding min changes
     * nothing. Throws when min is not less than max.
     */
    private static int getRandomNumberInRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }


    /**
     * The outcome arrives later through onAdLoaded or onError on this activity, because `this` is
     * passed as the listener.
     */
    public void load_ads() {


        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(this)
                        .build());


    }


    private AdView adView;

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e(TAG, "Interstitial ad displayed.");


    }

    /**
     * A shown interstitial cannot be shown again, so the flag is cleared and a reload is attempted
     * with the same draw of about 45%; if the draw fails, the next return from a feature has no ad
     * ready.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e(TAG, "Interstitial ad dismissed.");
        flag_load_ads = false;

        if (getRandomNumberInRange(0, 10) > 5) {
            load_ads();

        }

    }

    /**
     * A load failure only logs: there is no retry, and flag_load_ads keeps whatever value it had.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());


    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

        // Only this callback sets the flag, so onResume's buy-dialog branch is reachable only
        // after a successful load.
        flag_load_ads = true;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // RateThisApp is told about this start before it checks whether its dialog should appear.
        RateThisApp.onStart(this);
        // If the criteria is satisfied, "Rate this app" dialog will be shown
        RateThisApp.showRateDialogIfNeeded(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is handled here and never reaches super.onKeyDown, so it opens the
        // rate/buy/exit dialog instead of leaving; every other key falls through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            show_dia_quangcao();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Yes finishes the activity through exit(); No only closes the dialog.
     */
    public void show_back() {
        new AlertDialog.Builder(this)
                .setTitle("Exit Application")
                .setMessage("Do you want to exit ?")
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                exit();
                            }
                        })
                .setNegativeButton(android.R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    public void exit() {
        finish();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu resource, so the options menu has no items of its
        // own.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == ralvavex.com.talkenglishconversation.R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Each list entry sets the title, the lesson kind ("dictation" or "listening") and the item
     * array on Global, in that order, before start_list. These entries skip the trial check and do
     * not set menu_first.
     */
    public void menu_click(View v) {


        if (v.getId() == ralvavex.com.talkenglishconversation.R.id.chapter1) {
            Global.setTitle_list("By Dictation - Chapter 1");
            Global.setLession("dictation");
            Global.setArr(Global.getChapter1());
            start_list();
        }
        else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.thick_dictation) {
            Global.setTitle_list("Liked Dictation");
            Global.setLession("dictation");
            Global.setArr(Global.get_thich_dictation());
            start_list();
        }
        else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.thick_listening) {
            Global.setTitle_list("Liked Listening");
            Global.setLession("listening");
            Global.setArr(Global.get_thich_listening());
            start_list();
        }else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.chapter2) {
            Global.setTitle_list("By Dictation - Chapter 2");
            Global.setLession("dictation");
            Global.setArr(Global.getChapter2());
            start_list();
        } else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.chapter3) {
            Global.setTitle_list("By Dictation - Chapter 3");
            Global.setLession("dictation");
            Global.setArr(Global.getChapter3());
            start_list();
        } else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.chapter4) {
            Global.setTitle_list("By Dictation - Chapter 4");
            Global.setLession("dictation");

            Global.setArr(Global.getChapter4());
            start_list();
        } else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.level1) {
            Global.setTitle_list("By Listening - Level 1");
            Global.setLession("listening");
            Global.setArr(Global.getLevel1());
            start_list();
        } else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.level2) {
            Global.setTitle_list("By Listening - Level 2");
            Global.setLession("listening");
            Global.setArr(Global.getLevel2());
            start_list();
        } else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.level3) {
            Global.setTitle_list("By Listening - Level 3");
            Global.setLession("listening");

            Global.setArr(Global.getLevel3());
            start_list();
        } else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.level4) {
            Global.setTitle_list("By Listening - Level 4");
            Global.setLession("listening");
            Global.setArr(Global.getLevel4());
            start_list();
        } else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.level5) {
            Global.setTitle_list("By Listening - Level 5");
            Global.setLession("listening");
            Global.setArr(Global.getLevel5());
            start_list();
        } else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.level6) {
            Global.setTitle_list("By Listening - Level 6");
            Global.setLession("listening");
            Global.setArr(Global.getLevel6());
            start_list();
        } else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.btn_buy) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "Engish 1500 Conversation " + "https://play.google.com/store/apps/details?id=ralvavex.com.talkenglishconversation");
            startActivity(Intent.createChooser(share, "Share with"));

        } else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.btn_exit) {
            // The exit button shows the same dialog as the back key, so leaving still goes through
            // its No button.
            show_dia_quangcao();

        } else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.btn_about) {
            Intent myIntent = new Intent(MainActivity3.this, ralvavex.com.talkenglishconversation.HelloJni.class);
            startActivity(myIntent);

        } else if (v.getId() == ralvavex.com.talkenglishconversation.R.id.btn_rate_app) {
            RateThisApp.showRateDialog(MainActivity3.this);
        }
    }

    /**
     * No extras are put on the intent, so the Global values set in menu_click are the only data
     * handed to Story_Detail3.
     */
    public void start_list() {
        Intent myIntent = new Intent(MainActivity3.this,
                Story_Detail3.class);

        startActivity(myIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty result array, as when the request is cancelled, is ignored; only the
                // first grant is examined.
                if (grantResults.length > 0) {

                    if (requestCode == this.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {

                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            Log.d("quyen", "da cap quyen");
                        } else {
                            Log.d("quyen", "tu choi");
                            show_dialog_not_allow_write();
                        }
                    }


                }

                break;
            }
        }
    }


    /**
     * A cancelable dialog with three exits: buy opens the pro listing, yes opens this app's rating
     * page, and no dismisses it and finishes the activity. Cancelling with back or an outside tap
     * just closes it.
     */
    public void show_dia_quangcao() {
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(ralvavex.com.talkenglishconversation.R.layout.dialog);
        RatingBar rb = (RatingBar) dialog.findViewById(R.id.ratingBar);
        // The rating bar is preset to 5 each time the dialog is built; the rating is not read back
        // anywhere here.
        rb.setRating(5);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_yes);
        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
        Button buy = (Button) dialog.findViewById(ralvavex.com.talkenglishconversation.R.id.btn_buy);
        buy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buy_click();
                dialog.dismiss();
            }
        });


        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                show_rate();
                dialog.dismiss();

            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                exit();

            }
        });

        dialog.show();

    }


    public void show_dialog_not_allow_write() {
        new AlertDialog.Builder(this)
                .setTitle("Permissions denied !")
                .setMessage("You can't download or listen to audios")
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }


    /**
     * Gated launcher pattern: when the trial has run out, the buy dialog appears and nothing
     * starts. Otherwise menu_first is set to 1 before startActivity, so onResume tries the
     * interstitial when the user comes back.
     */
    public void menu_audiobooks_click(View v) {


        if (flag_exprie == true) {
            show_pop_exp();
        } else {
            menu_first = 1;
            Intent intent_audiobook = new Intent(MainActivity3.this,
                    NewBookActivity.class);
            startActivity(intent_audiobook);
        }

    }

    /**
     * Same trial gate and menu_first handling as menu_audiobooks_click, for the classic books
     * screen.
     */
    public void menu_classic_click(View v) {

        if (flag_exprie == true) {
            show_pop_exp();
        } else {
            menu_first = 1;
            Intent handle_intent = new Intent(MainActivity3.this,
                    audiobookplay.com.audiobook.classicbooks.classicaudiobooks.MainActivity.class);
            startActivity(handle_intent);
        }

}

/**
 * Gated like the other launchers; opens the library's Story_Detail screen.
 */
public void menu_advance_click(View v) {

if (flag_exprie == true)
        {
        show_pop_exp();
        } else
        {
menu_first = 1;
        Intent PA_intent = new Intent(
        MainActivity3.this,
        studyenglishvn.com.liblisteningandreading.Story_Detail.class);
        startActivity(PA_intent);
        }

        }

/**
 * Gated launcher for the conversation test screen.
 */
public void menu_english_test(View v) {

if (flag_exprie == true) {
        show_pop_exp();
        } else
        {
        menu_first = 1;
        Intent handle_intent = new Intent(MainActivity3.this,
        Conversation_MainActivity.class);
        startActivity(handle_intent);
        }

        }

/**
 * Gated launcher for the grammar type list.
 */
public void menu_grammar(View view) {

if (flag_exprie == true) {
        show_pop_exp();
        } else
        {
        menu_first = 1;
        Intent grammar_intent = new Intent(MainActivity3.this,
        ListTypesActivity.class);
        startActivity(grammar_intent);
        }

        }

/**
 * Gated launcher for the pronunciation screen.
 */
public void menu_pronun(View view) {

if (flag_exprie == true) {
        show_pop_exp();
        } else
        {
        menu_first = 1;
        Intent pronun_intent = new Intent(MainActivity3.this,
        learnenglish.com.audiobook.pronunciation.MainActivity.class);
        startActivity(pronun_intent);
        }

        }

/**
 * Gated launcher for the listening level screen.
 */
public void menu_listening_level(View view) {

if (flag_exprie == true) {
        show_pop_exp();
        } else
        {
        menu_first = 1;
        Intent listening_intent = new Intent(MainActivity3.this,
        ListeningActivity.class);
        startActivity(listening_intent);
        }

        }

/**
 * Gated launcher for ActivityMain from the radio package.
 */
public void menu_all_radio_click(View v) {

if (flag_exprie == true) {
        show_pop_exp();
        } else
        {
        menu_first = 1;
        Intent all_radio_intent = new Intent(MainActivity3.this,
        ActivityMain.class);
        startActivity(all_radio_intent);
        }

        }


/**
 * Not cancelable, so only the buy or no button closes it; buy opens the pro listing first and then
 * dismisses.
 */
public void show_dia_mua_app() {
    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    dialog.setContentView(ralvavex.com.talkenglishconversation.R.layout.dialog_buy);
    Button buy = (Button) dialog.findViewById(ralvavex.com.talkenglishconversation.R.id.btn_buy);
    Button no = (Button) dialog.findViewById(ralvavex.com.talkenglishconversation.R.id.no);
    buy.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            buy_click();
            dialog.dismiss();
        }
    });

    no.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dialog.dismiss();

        }
    });

    dialog.show();

}



/**
 * Tries the market: scheme first, and falls back to the web listing when no installed app handles
 * it (ActivityNotFoundException).
 */
public void buy_click() {
        try {
        startActivity(new Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id="
        + "ralvavex.com.talkenglishconversationpro")));
        } catch (android.content.ActivityNotFoundException anfe) {
        startActivity(new Intent(
        Intent.ACTION_VIEW,
        Uri.parse("http://play.google.com/store/apps/details?id="
        + "ralvavex.com.talkenglishconversationpro")));
        }
        }

/**
 * Points at this app's own package, read at runtime, rather than at the pro package used by
 * buy_click.
 */
public void show_rate() {
final String appName = getApplicationContext().getPackageName();
try {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri
        .parse("market://details?id=" + appName)));
        } catch (android.content.ActivityNotFoundException anfe) {

        startActivity(new Intent(
        Intent.ACTION_VIEW,
        Uri.parse("http://play.google.com/store/apps/details?id="
        + appName)));
        }


        }

/**
 * Same target as the btn_about branch of menu_click.
 */
public void about_click(View v) {
        Intent myIntent2 = new Intent(MainActivity3.this, ralvavex.com.talkenglishconversation.HelloJni.class);
        startActivity(myIntent2);
        }

/**
 * This overload takes a View so that a layout onClick attribute can call it; its body matches
 * buy_click().
 */
public void buy_click(View v) {
        try {
        startActivity(new Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id="
        + "ralvavex.com.talkenglishconversationpro")));
        } catch (android.content.ActivityNotFoundException anfe) {
        startActivity(new Intent(
        Intent.ACTION_VIEW,
        Uri.parse("http://play.google.com/store/apps/details?id="
        + "ralvavex.com.talkenglishconversationpro")));
        }
        }

/**
 * View-taking twin of show_rate, for layout onClick wiring.
 */
public void show_rate_click(View v) {
final String appName = getApplicationContext().getPackageName();
try {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri
        .parse("market://details?id=" + appName)));
        } catch (android.content.ActivityNotFoundException anfe) {

        startActivity(new Intent(
        Intent.ACTION_VIEW,
        Uri.parse("http://play.google.com/store/apps/details?id="
        + appName)));
        }
        }

        @Override
        protected void onDestroy() {
        // Both ad objects are released before super.onDestroy. They are created unconditionally in
        // onCreate, so neither is null here.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
        }

        @Override
        public void onResume() {
        super.onResume();

        // The flag is cleared before the show attempt, so one return from a feature triggers at
        // most one try. Because menu_first is static, whichever MainActivity3 instance resumes
        // first consumes it.
        if (menu_first == 1) {
        menu_first = 0;

        try {
        // Any exception from show() leads to a reload with the usual 45% draw.
        interstitialAd.show();
        } catch (Exception ex) {
        if (getRandomNumberInRange(0, 10) > 5) {
        load_ads();

        }
        }


        // onInterstitialDismissed has not run yet at this point, so a loaded ad leaves the flag
        // true. In that case > 4 holds for 5 through 10, 6 of 11 values (about 55%), and the buy
        // dialog is built in the same pass as the interstitial.
        if (flag_load_ads == true) {
        if (getRandomNumberInRange(0, 10) > 4) {
        show_dia_mua_app();

        }
        }


        }

        }


public void menu_radio_click(View v) {

        // Gated launcher for MainActivityty.
        if (flag_exprie == true)
        {
        show_pop_exp();
        } else
        {
        menu_first = 1;
        Intent radio_intent = new Intent(
        MainActivity3.this,
        MainActivityty.class);
        startActivity(radio_intent);
        }

        }


        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

            // Canceled or failed results, and a null list, are dropped; each delivered purchase
            // goes to handlePurchase.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }

        /**
         * Consumes the purchase by its token, which in Play Billing lets a one-time product be
         * bought again. The listener reads the result code but takes no action on it.
         */
        void handlePurchase(Purchase purchase) {
            // Purchase retrieved from BillingClient#queryPurchases or your PurchasesUpdatedListener.

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    billingResult.getResponseCode();
                }
            };

            billingClient.consumeAsync(consumeParams, listener);
        }


        private void processPurchaseList(List<Purchase> purchases, List<String> skusToUpdate) {
        }

        /**
         * Despite its name, this holds the whole first offer of the subscription, as set in
         * querySkuDetailsAsync.
         */
        ProductDetails.SubscriptionOfferDetails selectedOfferToken;

        TextView text_exp;
        private BillingClient billingClient;
        Button btn_buy;


        /**
         * Last matching product detail from querySkuDetailsAsync; it stays null until a matching
         * response arrives.
         */
        ProductDetails productDetail1500 = null;
        /**
         * Set to true only in onCreate, once more than 7 whole days have passed since install;
         * every gated launcher checks it. Because it is a boxed Boolean, == true unboxes it.
         */
        Boolean flag_exprie = false;
        Boolean flag_buy = true;

        /**
         * Starts a new instance of this same activity. That instance's onResume runs first and
         * consumes the static menu_first, so the interstitial is attempted there rather than on
         * return.
         */
        public void menu_multilevel(View view) {
            if (flag_exprie == true)
            {
                show_pop_exp();
            } else
            {
                menu_first = 1;
                Intent PA_intent = new Intent(
                        MainActivity3.this,
                        ralvavex.com.com.dictation.MainActivity3.class);
                startActivity(PA_intent);
            }
        }

        /**
         * Same layout and button behavior as show_dia_mua_app; gated launchers show it instead of
         * starting their screen once the trial is over.
         */
        public void show_pop_exp() {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(ralvavex.com.talkenglishconversation.R.layout.dialog_buy);
            Button buy = (Button) dialog.findViewById(ralvavex.com.talkenglishconversation.R.id.btn_buy);
            Button no = (Button) dialog.findViewById(ralvavex.com.talkenglishconversation.R.id.no);
            buy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    buy_click();
                    dialog.dismiss();
                }
            });

            no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            dialog.show();

        }


        /**
         * As an inner, non-static class it holds the activity and writes menu3 and pra directly;
         * the result String is unused and always null.
         */
        class DownloadFileJson extends AsyncTask<String, String, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected String doInBackground(String... f_url) {
                // The first argument is the app key sent in the query string; callers pass exactly
                // one.
                String action = f_url[0];


                // The URL is Host + "/json/" + Store + "/?app=" + key + "&p=" + a fixed value,
                // with the values taken from ConfigSetting.
                String url = ConfigSetting.Host + "/json/"
                        +  ConfigSetting.Store + "/?app="
                        +  action
                        + "&p="
                        + "123456";

                String json_Str = "";
                ServiceHandler sh = new ServiceHandler();


                json_Str = sh.makeServiceCall(url, 1);


                Log.d("Response: ", "> " + json_Str);
                // A null response only logs, so the activity keeps its defaults (menu3 = 1,
                // status_app = "1").
                if (json_Str != null) {
                    try {
                        // The expected shape is an object with a "data" object holding status_app,
                        // title_app_quang_cao_1, link_app_quang_cao_1 and menu3, where menu3 is
                        // read as a string and parsed to an int.
                        JSONObject jsonObj = new JSONObject(json_Str);

                        // Getting JSON object node
                        JSONObject contacts = jsonObj.getJSONObject("data");

                        // A missing key or a non-numeric menu3 is caught. Fields set before the
                        // failing key keep their new values.
                        pra.setStatus_app(contacts.getString("status_app"));
                        pra.setTitle_app_quang_cao_1(contacts.getString("title_app_quang_cao_1"));
                        pra.setLink_app_quang_cao_1(contacts.getString("link_app_quang_cao_1"));
                        // A value such as "0" here hides the radio entry in onPostExecute, while
                        // "1" or any other number leaves it visible.
                        menu3 = Integer.parseInt(contacts.getString("menu3"));


                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }

                } else {
                    Log.e("ServiceHandler", "Couldn't get any data from the url");
                }

                // Nothing is returned; the results travel through menu3 and pra instead.
                return null;
            }

            @Override
            protected void onProgressUpdate(String... progress) {

            }

            /**
             * Runs on the UI thread after doInBackground, so the view change and the Global update
             * are made on the main thread.
             */
            @Override
            protected void onPostExecute(String file_url) {
                // Code doi xong tra ve

                try {
                    // Any exception in this block is swallowed, for example a null view from
                    // findViewById or a null link, so a bad response cannot crash the menu.
                    if (menu3 == 0) {
                        findViewById(ralvavex.com.talkenglishconversation.R.id.english_radio).setVisibility(View.GONE);
                    }
                    // The remote status is kept both on the activity and on Global.
                    status_app = pra.getStatus_app();
                    Global.setStatus_app(pra.getStatus_app());
                    // Stripping the details-page prefix leaves only the text after id=, and a link
                    // in another format passes through unchanged.
                    pakage_quang_cao = pra.getLink_app_quang_cao_1().replace("https://play.google.com/store/apps/details?id=", "");


                } catch (Exception ex) {

                }


            }
        }

    }

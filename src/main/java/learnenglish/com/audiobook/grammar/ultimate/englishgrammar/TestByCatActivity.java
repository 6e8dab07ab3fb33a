/*
 * Runs one online grammar test for a category and page. onCreate calls getTestOnline, which shows
 * a progress dialog and starts a Download for this cat_id and page offset. A Handler then
 * dismisses the dialog and calls parserFromXML, which reads 2.xml from getFileDir(). The parser
 * decrypts each correct answer and explanation, builds one question view per element through
 * addRowType and addRowAnswer, and saves the set as JSON. The arrays user_answer, correct_answer
 * and explains are shared by index: row i of the txtrung list, question i and answer child j all
 * line up. checkAnsers grades those arrays, records the score and opens ResultActivity.
 */
package learnenglish.com.audiobook.grammar.ultimate.englishgrammar;

import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ocoder.dictionarylibrary.CustomSpanWordUtils;
import com.ocoder.dictionarylibrary.DictionaryDialogGlobe;
import com.ocoder.dictionarylibrary.TranslateWordListenner;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import learnenglish.com.audiobook.grammar.R;
import learnenglish.com.audiobook.grammar.ultimate.helper.AppConfig;
import learnenglish.com.audiobook.grammar.ultimate.helper.LessonDataSource;
import ralvavex.com.talkenglishconversation.MCrypt;
import learnenglish.com.audiobook.grammar.ultimate.helper.TrungstormsixHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TestByCatActivity extends AppCompatActivity implements TranslateWordListenner {
    /**
     * Option index the user tapped for each question row; it stays null until a tap, which
     * checkAnsers treats as unanswered.
     */
    private Integer[] user_answer;
    /**
     * Index of the option whose text equals the decrypted correct answer, filled by parserFromXML.
     */
    private Integer[] correct_answer;
    /**
     * True for rows that have a non-empty explanation, set by addRowType and read when grading to
     * reveal wrapExplain.
     */
    private Boolean[] explains;
    /**
     * Page of the category from the intent; it selects the server offset (position * 15) and keys
     * the saved score and JSON file.
     */
    private int position;

    RelativeLayout rlStart;
    RelativeLayout rlCheck;
    RelativeLayout rlResult;

    MyApp app;
    String cat_id;
    TrungstormsixHelper helper;
    protected ProgressDialog dialog;
    private Handler handler;
    private MCrypt mcrypt;
    private DictionaryDialogGlobe dicDialog;
    int sdk = 0;
    /**
     * Array size for the answer arrays; parserFromXML overwrites it with the number of question
     * elements it actually parsed.
     */
    private int number_questions = 15;
    /**
     * Labels for answer rows by option index, which covers up to nine options per question.
     */
    private String[] prefix_answer = {"A. ", "B. ", "C. ", "D. ", "E. ", "F. ", "G. ", "H. ", "J. "};
    /**
     * Set once results are shown, so test() stops changing answer highlights.
     */
    private boolean checked = false;
    LessonDataSource datasource;

    /**
     * Parsed questions in row order, written out by save_json_file and cleared by testAgain.
     */
    ArrayList<question> list_question = new ArrayList<question>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSystemService(Context.ACTIVITY_SERVICE);
        helper = new TrungstormsixHelper(this);

        super.onCreate(savedInstanceState);
        app = new MyApp();
        Intent intent = getIntent();
        cat_id = intent.getStringExtra("cat_id");
        // A missing or empty category falls back to "1"; position defaults to 0, the first page.
        if (cat_id == null || cat_id.equals("")) cat_id = "1";
        position = intent.getIntExtra("position", 0);

        number_questions = 15;
        mcrypt = new MCrypt();
        // Answer arrays are sized before any parsing, because addRowType and parserFromXML write
        // into them by row number.
        correct_answer = new Integer[number_questions];
        explains = new Boolean[number_questions];
        user_answer = new Integer[number_questions];

        // The layout must be set before getTestOnline, since its handler later inflates question
        // rows into R.id.txtrung.
        setContentView(R.layout.activity_test);
        try {
            getTestOnline();
        } catch (Exception e) {
            Log.v("err", "err " + e.toString());
        }

        rlStart = (RelativeLayout) findViewById(R.id.rlStart);
        rlCheck = (RelativeLayout) findViewById(R.id.rlCheck);
        rlResult = (RelativeLayout) findViewById(R.id.rlResult);
        rlStart.setVisibility(View.GONE);
        rlResult.setVisibility(View.GONE);
        rlCheck.setVisibility(View.VISIBLE);

        sdk = Build.VERSION.SDK_INT;
        // Hides the framework action bar; any exception, such as when no framework action bar
        // exists, is ignored.
        if (sdk >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                ActionBar actionBar = getActionBar();
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.hide();
            } catch (Exception e) {
            }
        }
        dicDialog = new DictionaryDialogGlobe(this);
        datasource = new LessonDataSource(this);
        // The lesson database stays open for the activity's lifetime so checkAnsers can call
        // updateTested; onDestroy closes it.
        datasource.createDatabase();
        datasource.open();
        TextView start = (TextView) findViewById(R.id.start);
        start.setText("Re-test");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        datasource.close();
        super.onDestroy();
    }

    /**
     * Rebuilds the test from 2.xml as it is on disk: it clears rows and questions, reallocates the
     * answer arrays at the current number_questions, re-parses the file and returns to the
     * answering panel.
     */
    public void testAgain(View view) {
        if(!helper.isInternetConnected()){
            helper.toast("Please connect to internet for more test!");
            return;
        }
        LinearLayout mylist = (LinearLayout) findViewById(R.id.txtrung);
        mylist.removeAllViews();
        list_question.clear();
        correct_answer = new Integer[number_questions];
        explains = new Boolean[number_questions];
        user_answer = new Integer[number_questions];
        parserFromXML();
        rlStart.setVisibility(View.GONE);
        rlResult.setVisibility(View.GONE);
        rlCheck.setVisibility(View.VISIBLE);
        checked = false;
    }

    /**
     * First scrolls to the first unanswered row and stops with a toast; otherwise it grades every
     * row, marks right and wrong options, reveals explanations and report links, then stores and
     * shows the score.
     */
    public void checkAnsers(View view) {
        boolean notchecked = false;
        LinearLayout mylist = (LinearLayout) findViewById(R.id.txtrung);
        View row;
        for (int i = 0; i < number_questions; i++) {
            if (user_answer[i] == null) {
                notchecked = true;
                try {
                    row = mylist.getChildAt(i);
                    // Animates the ScrollView's scrollY from the top to the row's top edge so the
                    // unanswered question comes into view.
                    ObjectAnimator anim = ObjectAnimator.ofInt((ScrollView) findViewById(R.id.scroll), "scrollY",
                            0, row.getTop());
                    anim.setDuration(250).start();
                } catch (Exception e) {

                }

                break;
            }
        }
        if (notchecked) {
            helper.toast("Please answer all questions before check your result.");
            return;
        }
        int result = 0;
        for (int i = 0; i < number_questions; i++) {
            row = mylist.getChildAt(i);
            LinearLayout ansers = (LinearLayout) row.findViewById(R.id.answers);
            int anwerCount = ansers.getChildCount();
            // Registers every answer text with CustomSpanWordUtils, as is done for questions, so
            // answers gain the same word handling after grading.
            for (int j = 0; j < anwerCount; j++) {
                View ansWapper = ansers.getChildAt(j);
                TextView anser = (TextView) ansWapper.findViewById(R.id.answer);
                CustomSpanWordUtils.init(anser, this);
            }
            ImageView imgResult;
            LinearLayout answerWP;
            if (correct_answer[i] == user_answer[i]) { // right
                row = mylist.getChildAt(i);
                answerWP = (LinearLayout) row.findViewById(R.id.answers);
                // Child index of the answers layout equals the option index, because addRowAnswer
                // inserts each option at position i.
                imgResult = (ImageView) answerWP.getChildAt(correct_answer[i])
                        .findViewById(R.id.img_result);
                imgResult.setVisibility(View.VISIBLE);
                result++;
            } else { // wrong
                row = mylist.getChildAt(i);
                answerWP = (LinearLayout) row.findViewById(R.id.answers);
                imgResult = (ImageView) answerWP.getChildAt(correct_answer[i])
                        .findViewById(R.id.img_result);
                imgResult.setVisibility(View.VISIBLE);
                // On a wrong answer the correct option keeps its default mark and the chosen
                // option gets the answer_false image.
                imgResult = (ImageView) answerWP.getChildAt(user_answer[i])
                        .findViewById(R.id.img_result);
                imgResult.setImageDrawable(getResources().getDrawable(R.drawable.answer_false));
                imgResult.setVisibility(View.VISIBLE);
                RelativeLayout wrapReport = (RelativeLayout) row
                        .findViewById(R.id.report);
                wrapReport.setVisibility(View.VISIBLE);
            }
            // DISPLAY THE EXPLAIN
            if (explains[i]) {
                RelativeLayout wrapExplain = (RelativeLayout) row
                        .findViewById(R.id.wrapExplain);
                wrapExplain.setVisibility(View.VISIBLE);
            }
        }
        TextView txtResult = (TextView) findViewById(R.id.result);
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        // Score out of 10 with two decimals, e.g. 12 of 15 gives 0.8, shown as "8.00 (12/15)".
        float point = (float) result / (float) number_questions;
        txtResult.setText("Your Score Is: " + nf.format(point * 10f)
                + " (" + Integer.toString(result) + "/"
                + Integer.toString(number_questions) + ")");
        txtResult.setVisibility(View.VISIBLE);
        rlStart.setVisibility(View.VISIBLE);
        rlStart.setVisibility(View.VISIBLE);
        rlResult.setVisibility(View.VISIBLE);
        rlCheck.setVisibility(View.GONE);
        checked = true;
        datasource.updateTested(result, number_questions);
        Intent i = new Intent(this, ResultActivity.class);
        i.putExtra("total", number_questions);
        i.putExtra("correct", result);
        i.putExtra("title", "Your Score");
        i.putExtra("cat_title", "");
        // Stores a percentage; result*100/number_questions is integer division, so 11 of 15 gives
        // 1100/15 = 73.
        helper.setIntPref("cat_test_"+cat_id+"_"+position, Math.round(result*100/number_questions));
        this.startActivity(i);
        this.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        try {
            ScrollView sv = (ScrollView) findViewById(R.id.scroll);
            sv.fullScroll(ScrollView.FOCUS_UP);
        } catch (Exception e) {
        }
        // A lower modifier narrows the random range used by showInitialAd, e.g. with the default
        // rate 10 the range becomes 7.
        showInitialAd(-3);
    }
    /**
     * Only when helper.isShowPopup() is true: the range is the adrate preference (default 10) plus
     * mod, never below 6. A random n in [0, range) equal to 3 or 4 sets nextShowAd to 16 seconds
     * from now. With range 7 that is 2 chances in 7.
     */
    private void showInitialAd(int mod){
        if (helper.isShowPopup()) {
            long current = System.currentTimeMillis();
            int count = helper.getIntPref("adrate", 10)+mod;
            count = Math.max(count, 6);
            Random rand = new Random();
            int n = rand.nextInt(count);
            if(n> 2 && n<=4) {
                helper.setLongPref("nextShowAd", current+16000);
            }
        }
    }

    /**
     * Uses the older setBackgroundDrawable below Jelly Bean and setBackgroundResource from Jelly
     * Bean on.
     */
    public void setBackground(TextView v, int r) {
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(getResources().getDrawable(r));
        } else {
            v.setBackgroundResource(r);
        }
    }

    /**
     * Highlights the tapped answer row: once results are checked it does nothing, otherwise it
     * clears every sibling's background and applies helper.getBgResource(9). Every child of the
     * parent is cast to LinearLayout.
     */
    public void test(View v) {
        if (checked) return;
        int sdk = Build.VERSION.SDK_INT;
        ViewGroup parent = (ViewGroup) v.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            ((LinearLayout) parent.getChildAt(i)).setBackgroundColor(Color.TRANSPARENT);
        }
        Drawable bg = helper.getBgResource(9);
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(bg);
        } else {
            v.setBackground(bg);
        }
    }

    /**
     * The second URL segment is the question offset, e.g. position 2 requests from 30. The handler
     * created here dismisses the dialog and parses the file when the Download posts a message. It
     * always returns false.
     */
    private boolean getTestOnline() {

        dialog = ProgressDialog.show(TestByCatActivity.this, "Connecting to server. . .", "Please wait for a moment! ");
        handler = new Handler() {// Khoi tao
            @Override
            public void handleMessage(Message msg) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                parserFromXML();
            }
        };
        String fileName = "2.xml";

        new Download(this, "http://edu-provider.example/apiv1/api/grammar/getTest/" + cat_id + "/" + position * 15, fileName, handler).execute();
        return false;
    }

    /**
     * Prefers the app's external files directory when external storage is mounted, else internal
     * storage. parserFromXML reads 2.xml from here.
     */
    public File getFileDir() {
        File dir;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir = getExternalFilesDir(null);
            dir.mkdir();
        } else {
            dir = getFilesDir();
        }
        return dir;
    }

    /**
     * Serialises list_question as a JSON array of flat objects and writes it to <position>.json
     * under get_name_dir(). Any failure is swallowed without a toast.
     */
    public void save_json_file(String cat, String position) {
        //creating json object

        try {
            JsonArray json_array = new JsonArray();
            for (int i = 0; i < list_question.size(); i++) {
                JsonObject j = new JsonObject();
                j.addProperty("i", list_question.get(i).getI());
                j.addProperty("id", list_question.get(i).getId());
                j.addProperty("question", list_question.get(i).getQuestion());
                j.addProperty("answers", list_question.get(i).getAnswers());
                j.addProperty("correct_answer", list_question.get(i).getCorrect_answer());
                j.addProperty("explaination", list_question.get(i).getExplaination());
                j.addProperty("article_id", list_question.get(i).getArticle_id());
                j.addProperty("article_title", list_question.get(i).getArticle_title());
                json_array.add(j);

            }
            String path_name = get_name_dir();
            File file_json = new File(path_name + "/" + position + ".json");
            BufferedWriter out = new BufferedWriter(new FileWriter(file_json));
            out.write(json_array.toString());
            out.close();
            Toast.makeText(getApplicationContext(), "Question json saved", Toast.LENGTH_LONG).show();

        } catch (Exception e) {
        }
    }

    /**
     * Returns <storage root>/GrammarJson/<cat_id>, or the storage root itself when that directory
     * could not be created.
     */
    private String get_name_dir() {
        String path = Environment.getExternalStorageDirectory().getPath();
        if (!path.endsWith("/")) path = path + "/";
        String path_json_file = "GrammarJson" + "/" + cat_id;
        String path_dir = path + path_json_file;
        File dir = new File(path_dir);
        dir.mkdirs();
        if (dir.isDirectory()) return path_dir;
        else {
            return path;
        }
    }

    /**
     * Walks the root's element children in order, one per question, and numbers them from 0. A
     * NullPointerException, e.g. from a question missing a tag, returns at once. Other caught
     * exceptions are printed and fall through to showInitialAd(1), which a successful parse skips
     * by returning early.
     */
    public String parserFromXML() {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                // Rejects DOCTYPE declarations where the parser supports it, which blocks external
                // entity expansion; unsupported parsers go on without it.
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // feature not supported by this parser
            }
            DocumentBuilder db = null;
            db = dbf.newDocumentBuilder();
            String path = getFileDir().toString();
            File file = new File(path + "/" + "2.xml");
            Document doc;
            InputStream is = new FileInputStream(file);
            doc = db.parse(is);
            is.close();
            Element root = doc.getDocumentElement();
            NodeList items = root.getChildNodes();
            int row_number = 0;
            for (int i = 0; i < items.getLength(); i++) {

                Node item = items.item(i);
                if (item instanceof Element) {
                    Element elchild = (Element) item;
                    String q = elchild.getElementsByTagName("question").item(0)
                            .getTextContent();
                    String q_id = "" + elchild.getElementsByTagName("id")
                            .item(0).getTextContent();
                    // Encrypted
                    Element tmp = (Element) elchild.getElementsByTagName(
                            "correct").item(0);
                    String correct = new String(
                            mcrypt.decrypt(tmp.getTextContent()));

                    Element tmpexpalin = (Element) elchild.getElementsByTagName(
                            "explanation").item(0);
                    String explain_encry = tmpexpalin.getTextContent();
                    String explain = null;
                    // Empty text or the literal "null" means no explanation, leaving explain null
                    // so addRowType hides that section.
                    if (explain_encry != null && !explain_encry.equals("") && !explain_encry.equals("null")) {
                        explain = new String(
                                mcrypt.decrypt(explain_encry));
                    }

                    NodeList o = elchild.getElementsByTagName("answer");
                    String[] options = new String[o.getLength()];
                    String opStr = "";
                    for (int j = 0; j < o.getLength(); j++) {
                        options[j] = o.item(j).getTextContent();
                        // Matches by exact text. If several options match, the last index wins; if
                        // none match, the slot stays null.
                        if (correct.equals(options[j])) {
                            correct_answer[row_number] = j;
                        }
                        if (j == 0)
                            opStr = options[j];
                        else
                            opStr = options[j] + "*" + opStr;
                    }
                    NodeList articles = elchild
                            .getElementsByTagName("article");
                    // Must run before row_number++, since the row is inserted into the list at
                    // this index.
                    addRowType(row_number, q_id, q, options, explain, articles,
                            correct);
                    row_number++;
                }
            }
            // From here the grading loops cover only the parsed rows, e.g. 12 elements make a
            // 12-question test.
            number_questions = row_number;
            save_json_file(cat_id, position + "");
            return "";

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        showInitialAd(1);
        return "";
    }

    @Override
    public void translateWord(String word) {
        dicDialog.translate(word);
    }


    /**
     * Inflates one question view, fills its number, text, optional explanation and article links,
     * and records a question object. It adds answer rows, then inserts the view at row_number so
     * list child i is question i. Tapping an article opens DetaiActivity with its id and title;
     * tapping report opens showPrompt.
     */
    private void addRowType(int row_number, final String q_id, String q,
                            String[] options, String explain, NodeList articles, String correct) {

        LinearLayout mylist = (LinearLayout) findViewById(R.id.txtrung);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row;
        row = inflater.inflate(R.layout.question, mylist, false);
        ((TextView) row.findViewById(R.id.q_id)).setText(q_id);
        final TextView question = (TextView) row.findViewById(R.id.question);
        question.setText((Integer.toString(row_number + 1) + ". " + q));
        CustomSpanWordUtils.init(question, this);
        // Cleared first so a row without an explanation never reveals wrapExplain during grading.
        explains[row_number] = false;
        if (explain != null && !explain.equals("")) {
            TextView txtExplain = (TextView) row.findViewById(R.id.explain);
            txtExplain.setVisibility(View.VISIBLE);
            txtExplain.setText(Html.fromHtml(explain));
            CustomSpanWordUtils.init(txtExplain, this);
            explains[row_number] = true;
        } else {
            TextView txtExplain = (TextView) row.findViewById(R.id.explain);
            txtExplain.setVisibility(View.GONE);
            TextView labelExplain = (TextView) row.findViewById(R.id.labelExplain);
            labelExplain.setVisibility(View.GONE);
        }
        final LinearLayout articleWrap = (LinearLayout) row.findViewById(R.id.articles);
        int a_number = articles.getLength();
        if(a_number<=0){
            ((TextView) row.findViewById(R.id.labelArticle)).setVisibility(View.GONE);
        }
        ArrayList<String> list_article_id = new ArrayList<String>();
        ArrayList<String> list_article_title = new ArrayList<String>();
        for (int i = 0; i < a_number; i++) {
            final Element article = (Element) articles.item(i);
            final String id = article.getAttribute("id");
            list_article_id.add(id);
            final String title = article.getTextContent();
            list_article_title.add(title);
            View articleRow;
            articleRow = inflater.inflate(R.layout.row_article, mylist, false);
            ((TextView) articleRow.findViewById(R.id.label)).setText(title);
            articleWrap.addView(articleRow);
            articleRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent next = new Intent(view.getContext(), DetaiActivity.class);
                    next.putExtra("id", id);
                    next.putExtra("title", title);
                    startActivity(next);
                }
            });
        }
        // Options and article lists are stored as JSON array strings so the question record keeps
        // flat String fields.
        Gson gson = new Gson();
        String answer_json = gson.toJson(options);
        question qs = new question();
        qs.setI(row_number);
        qs.setId("" + q_id);
        qs.setQuestion(q);
        qs.setAnswers(answer_json);
        qs.setCorrect_answer(correct);
        qs.setExplaination(explain);
        qs.setArticle_id(gson.toJson(list_article_id));
        qs.setArticle_title(gson.toJson(list_article_title));
        list_question.add(qs);
        for (int i = 0; i < options.length; i++) {
            addRowAnswer(row, options[i], i, row_number);
        }
        mylist.addView(row, row_number);
        RelativeLayout report = (RelativeLayout) row.findViewById(R.id.report);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrompt(q_id);
            }
        });
    }

    /**
     * Inserts the option at index i, so the answers child index equals the option index used by
     * correct_answer and user_answer. A tap highlights it and records i for this question.
     */
    private void addRowAnswer(View row, String answer, final int i, final int row_number) {
        LinearLayout lo = (LinearLayout) row.findViewById(R.id.answers);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row_answer;
        row_answer = inflater.inflate(R.layout.answer, lo, false);
        ((TextView) row_answer.findViewById(R.id.answerid))
                .setText(prefix_answer[i]);
        ((TextView) row_answer.findViewById(R.id.answer)).setText(answer);
        lo.addView(row_answer, i);
        row_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click button
                test(v);
                // Recorded after test(v), even once results are checked, though the highlight is
                // then left unchanged.
                user_answer[row_number] = i;
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both branches close the activity; showInitialAd(4) then widens the random range, e.g. 14
     * with the default rate.
     */
    @Override
    public void finish() {
        boolean isPremium = AppConfig.IS_PRO;
        if (isPremium) {
            super.finish();
        }else{
            super.finish();
        }
        showInitialAd(4);
    }

    /**
     * Shows a non-cancelable dialog with a text box; Report passes the question id and typed text
     * to report(), Cancel closes it.
     */
    public void showPrompt(final String q_id) {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.prompts, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);

        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.editTextDialogUserInput);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Report",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                report(q_id, userInput.getText().toString());
                            }
                        }
                )
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }
                );
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Buttons are styled only after show(), as getButton returns null before the dialog is
        // created; on old versions the positive button text turns black.
        try{
            Button positiveBtn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (null != positiveBtn) {
                positiveBtn.setTextColor(getResources().getColor(android.R.color.white));
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    positiveBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_orange));
                    positiveBtn.setTextColor(getResources().getColor(android.R.color.black));
                } else {
                    positiveBtn.setBackgroundResource(R.drawable.bg_orange);
                }
            }
            Button negBtn = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (null != negBtn) {
                negBtn.setTextColor(getResources().getColor(android.R.color.white));
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    negBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primary));
                } else {
                    negBtn.setBackgroundResource(R.drawable.bg_primary);
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Sends the report only when DownloadWebpageTask reports a connection; otherwise it shows a
     * toast. The device's ANDROID_ID is sent with the question id, the type "report" and the text.
     * The handler shows a thanks message when messaged.
     */
    public void report(final String q_id, final String report) {
        final DownloadWebpageTask internet_access = new DownloadWebpageTask();
        if (internet_access.isConnected(this)) {
            final String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            handler = new Handler() {// Khoi tao

                public void handleMessage(Message msg) {
                    helper.toast(R.string.thanks_for_reporting);
                }
            };
            internet_access.setHandle(handler);
            (new Thread() {
                public void run() {
                    try {
                        ArrayList<String[]> Params = new ArrayList<String[]>();
                        Params.add(new String[]{"q_id", q_id});
                        Params.add(new String[]{"device", android_id});
                        Params.add(new String[]{"type", "report"});
                        Params.add(new String[]{"report", report});
                        internet_access.setParams(Params);
                        if (internet_access.isConnected(TestByCatActivity.this)) {
                            internet_access
                                    .execute("http://android.edu-provider.example/english_grammar/android.php");
                        } else {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }

            }).start();
        } else {
            helper.toast(R.string.please_connect_internet_for_this);
        }
    }
}

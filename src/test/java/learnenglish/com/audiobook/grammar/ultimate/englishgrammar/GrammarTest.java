/*
 * Drives the grammar screens under Robolectric against a local stub server that each test starts
 * first. Each test builds ListTypesActivity, picks a test by category and page through openTest,
 * and load waits until that page's questions arrive from the server. Answers and checks are made
 * by clicking views inside the rows of txtrung, and each later screen is built from the Intent the
 * previous one started, as a user moving through them would.
 */
package learnenglish.com.audiobook.grammar.ultimate.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import learnenglish.com.audiobook.grammar.R;
import stubserver.StubServer;

/** Grammar tests, started as the launcher's menu_grammar starts them: list, test page, grading, report, lesson. */
@RunWith(RobolectricTestRunner.class)
public class GrammarTest {

    /**
     * Runs before every test so the list, test pages, reports and lessons all have a server to
     * reach.
     */
    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void listShowsCategoriesAndTheirTestsAndOpensOne() {
        // Built with setup(), so create, start and resume have all run before any view is read.
        ListTypesActivity list = Robolectric.buildActivity(ListTypesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListTypesActivity.class)).setup().get();
        ExpandableListView types = list.findViewById(R.id.types);
        // Group and child data are read back as maps keyed by "title" and "score", the same values
        // the adapter renders.
        assertEquals(3, types.getExpandableListAdapter().getGroupCount());
        assertEquals("Articles", group(types, 1).get("title"));
        assertEquals(2, types.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("Test 2: questions 16-17", child(types, 0, 1).get("title"));
        // A test never taken shows a placeholder text rather than a 0% score.
        assertEquals("Not taken yet", child(types, 0, 1).get("score"));

        // openTest clicks the child row, and the started Intent carries the category id as a
        // string and the page position as an int.
        Intent test = openTest(list, 0, 1);
        assertEquals(TestByCatActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("1", test.getStringExtra("cat_id"));
        assertEquals(1, test.getIntExtra("position", -1));
    }

    @Test
    public void rightAndWrongAnswerGiveTheScoreAndResultScreenAndRetestStartsOver() throws Exception {
        // Category 0, page 1 is the two-question test used for the score checks.
        TestByCatActivity test = load(0, 1);
        ViewGroup rows = test.findViewById(R.id.txtrung);
        assertEquals(2, rows.getChildCount());
        assertEquals("1. The train ___ at six every morning.", text(rows.getChildAt(0), R.id.question));
        // Option 1 on the first question and option 0 on the second give one right and one wrong
        // answer.
        answer(rows, 0, 1);
        answer(rows, 1, 0);
        check(test);

        // One right of two shows as 5.00, so the score is right over total scaled to 10 with two
        // decimals: 1/2 × 10 = 5.00.
        assertEquals("Your Score Is: 5.00 (1/2)", ((TextView) test.findViewById(R.id.result)).getText().toString());
        // Report button and explanation appear only under the wrong answer, and the correct option
        // of row 1, index 2, shows its result icon.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.report).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.report).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.wrapExplain).getVisibility());
        assertEquals(View.VISIBLE, answerView(rows, 1, 2).findViewById(R.id.img_result).getVisibility());
        // Checking also starts ResultActivity, which shows the same 1/2 as a percentage.
        Intent result = shadowOf(test).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals("1/2 correct (50%)", ((TextView) screen.findViewById(R.id.result_score)).getText().toString());

        // A fresh list reads the stored result, proving the score and the totals outlive the test
        // screen.
        ListTypesActivity list = Robolectric.buildActivity(ListTypesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListTypesActivity.class)).setup().get();
        assertEquals("Last score: 50%", child((ExpandableListView) list.findViewById(R.id.types), 0, 1).get("score"));
        assertEquals("Tests taken: 1, right answers: 1/2", ((TextView) list.findViewById(R.id.tested)).getText().toString());

        // start resets the page in place: the check bar returns and result icons hide, while the
        // same two rows stay.
        test.findViewById(R.id.start).performClick();
        assertEquals(2, rows.getChildCount());
        assertEquals(View.VISIBLE, test.findViewById(R.id.rlCheck).getVisibility());
        assertEquals(View.GONE, answerView(rows, 1, 2).findViewById(R.id.img_result).getVisibility());
        // The loaded page is cached on external storage per category and page; counting "question"
        // keys confirms both questions were written.
        String saved = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "GrammarJson/1/1.json").toPath()));
        assertEquals(2, saved.split("\"question\"").length - 1);
    }

    @Test
    public void anUnansweredQuestionStopsTheCheck() {
        // Category 1, page 0 has four questions, and row 2 is deliberately left unanswered.
        TestByCatActivity test = load(1, 0);
        ViewGroup rows = test.findViewById(R.id.txtrung);
        assertEquals(4, rows.getChildCount());
        answer(rows, 0, 1);
        answer(rows, 1, 1);
        answer(rows, 3, 0);
        // With one row unanswered the check refuses with a toast, keeps the check bar, shows no
        // result and starts no activity.
        check(test);

        assertEquals("Please answer all questions before check your result.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, test.findViewById(R.id.rlCheck).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.rlResult).getVisibility());
        assertNull(shadowOf(test).getNextStartedActivity());
    }

    @Test
    public void aReportOfAWrongAnswerReachesTheServer() {
        final TestByCatActivity test = load(0, 1);
        ViewGroup rows = test.findViewById(R.id.txtrung);
        // Option 0 on the first row is wrong, so that row's report button is shown after the
        // check.
        answer(rows, 0, 0);
        answer(rows, 1, 2);
        check(test);
        rows.getChildAt(0).findViewById(R.id.report).performClick();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).setText("Two answers fit");
        // Cleared just before the click so posts.get(0) is this report and not an earlier page
        // request.
        StubServer.posts.clear();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The report is sent off the main thread, so the test polls until the thanks toast
        // appears.
        waitFor(() -> test.getString(R.string.thanks_for_reporting).equals(ShadowToast.getTextOfLatestToast()));
        String post = StubServer.posts.get(0);
        // The body carries the question id and device first and ends with the report type and the
        // URL-encoded text, where each space becomes +.
        assertTrue(post, post.startsWith("android.edu-provider.example/english_grammar/android.php q_id=116&device="));
        assertTrue(post, post.endsWith("&type=report&report=Two+answers+fit"));
    }

    @Test
    public void anArticleOpensItsLesson() {
        // Category 2, page 0 has an article link under its first question.
        TestByCatActivity test = load(2, 0);
        ViewGroup articles = ((ViewGroup) test.findViewById(R.id.txtrung)).getChildAt(0).findViewById(R.id.articles);
        articles.getChildAt(0).performClick();
        Intent next = shadowOf(test).getNextStartedActivity();
        // The lesson is passed by id as a string, and DetaiActivity is built from that same
        // Intent.
        assertEquals("4", next.getStringExtra("id"));

        DetaiActivity lesson = Robolectric.buildActivity(DetaiActivity.class, next).setup().get();
        assertEquals("In, on and at", text(lesson.getWindow().getDecorView(), R.id.lesson_title));
        assertTrue(text(lesson.getWindow().getDecorView(), R.id.lesson_content).contains("on for days and dates"));
    }

    @Test
    public void aTappedWordShowsItsMeaning() {
        TestByCatActivity test = load(0, 1);
        TextView question = ((ViewGroup) test.findViewById(R.id.txtrung)).getChildAt(0).findViewById(R.id.question);
        Spanned text = (Spanned) question.getText();
        // Walks every clickable span in the question and clicks only the one covering "train",
        // leaving the other words untouched.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if ("train".equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) {
                span.onClick(question);
            }
        }
        // The meaning appears in an alert titled with the word, its message starting with the part
        // of speech.
        AlertDialog meaning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("train", shadowOf(meaning).getTitle().toString());
        assertTrue(shadowOf(meaning).getMessage().toString().startsWith("noun: "));
    }

    /** Opens the list, taps test `page` of category `group` and loads the page from the server. */
    private TestByCatActivity load(int group, int page) {
        ListTypesActivity list = Robolectric.buildActivity(ListTypesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListTypesActivity.class)).setup().get();
        final TestByCatActivity test = Robolectric.buildActivity(TestByCatActivity.class, openTest(list, group, page)).setup().get();
        waitFor(() -> ((ViewGroup) test.findViewById(R.id.txtrung)).getChildCount() > 0);
        return test;
    }

    /**
     * Groups start collapsed, so the group is expanded first to give the child a flat position,
     * and the click goes through the list's own item handling.
     */
    private static Intent openTest(ListTypesActivity list, int group, int page) {
        ExpandableListView types = list.findViewById(R.id.types);
        types.expandGroup(group);
        // Packs group and child into one long and turns it into the index among visible rows; with
        // only group 0 expanded, child 1 sits at flat 2, after the header and child 0.
        int flat = types.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, page));
        types.performItemClick(null, flat, 0);
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and then running pending main-looper tasks, so
     * background results posted to the UI thread get delivered; a final call decides pass or fail.
     */
    private static void waitFor(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 500 && !done.call(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("timed out", done.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Option index counts the children of the row's answers container in display order.
     */
    private static View answerView(ViewGroup rows, int row, int option) {
        return ((ViewGroup) rows.getChildAt(row).findViewById(R.id.answers)).getChildAt(option);
    }

    private static void answer(ViewGroup rows, int row, int option) {
        answerView(rows, row, option).performClick();
    }

    /**
     * Clicks the first child of rlCheck, which these tests treat as the check button.
     */
    private static void check(TestByCatActivity test) {
        ((ViewGroup) test.findViewById(R.id.rlCheck)).getChildAt(0).performClick();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The adapter's groups and children are read as String maps, so an unchecked cast is needed to
     * get at their keys.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> group(ExpandableListView list, int group) {
        return (Map<String, String>) list.getExpandableListAdapter().getGroup(group);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> child(ExpandableListView list, int group, int child) {
        return (Map<String, String>) list.getExpandableListAdapter().getChild(group, child);
    }
}

/*
 * Lists the grammar test categories with their tests split into pages of 15 questions. onResume
 * reloads categories and the overall tally from LessonDataSource, then builds one child list per
 * category with each page's last score from preferences. The click listener uses the same types
 * list, indexed by group position, to tell TestByCatActivity which category and page to open.
 */
package learnenglish.com.audiobook.grammar.ultimate.englishgrammar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import learnenglish.com.audiobook.grammar.R;
import learnenglish.com.audiobook.grammar.ultimate.helper.LessonDataSource;
import learnenglish.com.audiobook.grammar.ultimate.helper.TrungstormsixHelper;

/**
 * Start of the grammar tests: the categories of the grammar database and, under each, its tests of
 * 15 questions with the last score of each. A tap on a test opens TestByCatActivity with "cat_id"
 * (String) and "position" (int, the page from 0).
 */
public class ListTypesActivity extends Activity {
    /**
     * This page size must match the one TestByCatActivity uses, so that positions name the same
     * questions.
     */
    private static final int QUESTIONS_PER_TEST = 15;
    /**
     * The order matches the adapter's groups, so groupPosition indexes it directly in the click
     * listener.
     */
    ArrayList<HashMap<String, String>> types;
    TrungstormsixHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_list_types);
        helper = new TrungstormsixHelper(this);
        ExpandableListView list = (ExpandableListView) findViewById(R.id.types);
        list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent test = new Intent(ListTypesActivity.this, TestByCatActivity.class);
                test.putExtra("cat_id", types.get(groupPosition).get("id"));
                test.putExtra("position", childPosition);
                startActivity(test);
                return true;
            }
        });
    }

    /** Reloads the list, so scores taken meanwhile show. */
    @Override
    protected void onResume() {
        super.onResume();
        LessonDataSource datasource = new LessonDataSource(this);
        datasource.createDatabase();
        datasource.open();
        types = datasource.getTypes();
        // The tally holds tests graded, right answers and questions, in that order.
        int[] tested = datasource.getTested();
        datasource.close();
        ((TextView) findViewById(R.id.tested)).setText("Tests taken: " + tested[0]
                + ", right answers: " + tested[1] + "/" + tested[2]);
        List<List<Map<String, String>>> tests = new ArrayList<List<Map<String, String>>>();
        for (HashMap<String, String> type : types) {
            int total = Integer.parseInt(type.get("total"));
            // The "count" key feeds the second line of each group row.
            type.put("count", total + " questions");
            List<Map<String, String>> pages = new ArrayList<Map<String, String>>();
            // One page is made per started block of 15. For example, total 40 gives positions 0, 1
            // and 2, titled questions 1-15, 16-30 and 31-40; total 0 gives no pages.
            for (int position = 0; position * QUESTIONS_PER_TEST < total; position++) {
                HashMap<String, String> page = new HashMap<String, String>();
                // Scores are stored under "cat_test_<category id>_<page>", and -1 means the page
                // was never graded.
                int score = helper.getIntPref("cat_test_" + type.get("id") + "_" + position, -1);
                page.put("title", "Test " + (position + 1) + ": questions " + (position * QUESTIONS_PER_TEST + 1)
                        + "-" + Math.min(total, (position + 1) * QUESTIONS_PER_TEST));
                page.put("score", score < 0 ? "Not taken yet" : "Last score: " + score + "%");
                pages.add(page);
            }
            tests.add(pages);
        }
        ((ExpandableListView) findViewById(R.id.types)).setAdapter(new SimpleExpandableListAdapter(this,
                new ArrayList<Map<String, String>>(types), android.R.layout.simple_expandable_list_item_2,
                new String[]{"title", "count"}, new int[]{android.R.id.text1, android.R.id.text2},
                tests, android.R.layout.simple_list_item_2,
                new String[]{"title", "score"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}

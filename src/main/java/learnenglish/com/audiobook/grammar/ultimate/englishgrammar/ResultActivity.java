/*
 * Shows the score of a finished test from its intent extras: a title line, with the category
 * appended when present, and the count of right answers with a whole-number percentage.
 */
package learnenglish.com.audiobook.grammar.ultimate.englishgrammar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import learnenglish.com.audiobook.grammar.R;

/**
 * Score screen after a graded test: title, category title (when given) and right answers out of
 * the total. Back returns to the graded test.
 */
public class ResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_result);
        Intent intent = getIntent();
        int total = intent.getIntExtra("total", 0);
        int correct = intent.getIntExtra("correct", 0);
        // The category part is added only when cat_title is neither null nor empty.
        String cat_title = intent.getStringExtra("cat_title");
        ((TextView) findViewById(R.id.result_title)).setText(intent.getStringExtra("title")
                + (cat_title == null || cat_title.equals("") ? "" : ": " + cat_title));
        ((TextView) findViewById(R.id.result_score)).setText(correct + "/" + total + " correct ("
                + (total == 0 ? 0 : correct * 100 / total) + "%)");
    }
}

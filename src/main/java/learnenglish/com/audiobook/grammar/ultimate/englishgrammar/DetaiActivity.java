/*
 * Shows one grammar lesson: it makes sure the bundled database exists, reads the lesson's HTML by
 * the "id" extra, and renders it under the "title" extra.
 */
package learnenglish.com.audiobook.grammar.ultimate.englishgrammar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import learnenglish.com.audiobook.grammar.R;
import learnenglish.com.audiobook.grammar.ultimate.helper.LessonDataSource;

/**
 * A grammar lesson (an article a question links to): its title and its content from the grammar
 * database, found by the "id" extra.
 */
public class DetaiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_detail);
        Intent intent = getIntent();
        LessonDataSource datasource = new LessonDataSource(this);
        // On first run this copies the bundled database before open needs it.
        datasource.createDatabase();
        datasource.open();
        // The database is closed as soon as the single read is done.
        String content = datasource.getLesson(intent.getStringExtra("id"));
        datasource.close();
        ((TextView) findViewById(R.id.lesson_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.lesson_content)).setText(content == null ? "" : Html.fromHtml(content));
    }
}

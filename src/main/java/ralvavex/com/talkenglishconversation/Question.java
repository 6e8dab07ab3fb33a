/*
 * A LinearLayout that shows one multiple-choice question and records the selected option. The
 * constructor inflates question_layout into itself and sets the title and four radio labels from
 * the Question_Obj. It also installs a listener that rewrites answer and answer_text on each
 * selection, so callers read the latest choice through the getters.
 */
package ralvavex.com.talkenglishconversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class Question extends LinearLayout {

    /**
     * answer holds a letter, the option text and a newline; answer_text holds only the option
     * text.
     */
    String answer, answer_text;

    public String getAnswer_text() {
        return answer_text;
    }

    public void setAnswer_text(String answer_text) {
        this.answer_text = answer_text;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Question(Context c, AttributeSet as, Question_Obj ques) {
        super(c, as);

        // With attachToRoot true, inflate returns this layout, so v and this find the same views.
        View v = LayoutInflater.from(c).inflate(R.layout.question_layout, this, true);

		answer = "0" + "\n";
		answer_text = "0" + "\n";

        TextView title = (TextView) v.findViewById(R.id.title);
        title.setText(ques.getTieude());

        final RadioButton radio0 = (RadioButton) findViewById(R.id.radio0);
        final RadioButton radio1 = (RadioButton) findViewById(R.id.radio1);
        final RadioButton radio2 = (RadioButton) findViewById(R.id.radio2);
        final RadioButton radio3 = (RadioButton) findViewById(R.id.radio3);
        radio0.setText(ques.getNum1());
        radio1.setText(ques.getNum2());
        radio2.setText(ques.getNum3());
        radio3.setText(ques.getNum4());

        RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.radioGroup1);
        RadioButton radio = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) v.findViewById(checkedId);

				// For example, picking radio2 labelled "went" sets answer_text to "went" and
				// answer to "C. went\n".
				answer_text = "" + rb.getText();
                // Only the four known radio ids set answer. Any other id leaves answer as it was,
                // though answer_text has already changed.
                switch (checkedId) {
					case R.id.radio0:
						answer = "A. " + rb.getText() + "\n";
						break;
					case R.id.radio1:
						answer = "B. " + rb.getText() + "\n";
						break;
					case R.id.radio2:
						answer = "C. " + rb.getText() + "\n";
						break;
					case R.id.radio3:
						answer = "D. " + rb.getText() + "\n";
						break;
					default:
						break;
                }

            }
        });

    }

}

/*
 * Builds one multiple-choice question view: it inflates question_layout into itself, shows the
 * question title and four option texts from a Question_Obj, and records the user's current pick in
 * two strings that callers read through the getters.
 */
package ralvavex.com.com.dictation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ralvavex.com.talkenglishconversation.Question_Obj;
import ralvavex.com.talkenglishconversation.R;

public class Question extends LinearLayout {

	/**
	 * Both start as "0\n" until an option is checked; answer holds a letter and the option text,
	 * answer_text only the text.
	 */
	String answer,answer_text;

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

	public Question(final Context context, AttributeSet attrs, Question_Obj ques) {
		super(context, attrs);

		final View questionView = LayoutInflater.from(context).inflate(
				R.layout.question_layout, this, true);

		answer="0\n";
		answer_text="0\n";
		TextView tieude = (TextView) questionView.findViewById(R.id.title);
		tieude.setText(ques.getTieude());

		// These lookups on this work because the layout was attached to this view just above.
		RadioButton radio0 = (RadioButton) findViewById(R.id.radio0);
		RadioButton radio1 = (RadioButton) findViewById(R.id.radio1);
		RadioButton radio2 = (RadioButton) findViewById(R.id.radio2);
		RadioButton radio3 = (RadioButton) findViewById(R.id.radio3);

		radio0.setText(ques.getNum1());
		radio1.setText(ques.getNum2());
		radio2.setText(ques.getNum3());
		radio3.setText(ques.getNum4());

		RadioGroup radioG = (RadioGroup) questionView.findViewById(R.id.radioGroup1);
		RadioButton selectedradioBtn = (RadioButton) this.findViewById(radioG.getCheckedRadioButtonId());
		radioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton radioButton = (RadioButton) questionView.findViewById(checkedId);
				// Example: checking the third option with text "cat" gives answer_text "cat" and
				// answer "C. cat\n"; an id outside radio0 to radio3 updates only answer_text.
				answer_text=radioButton.getText()+ "";
				switch (checkedId) {
				case R.id.radio0:

					answer ="A. "+radioButton.getText()+ "\n";

					break;
				case R.id.radio1:

					answer ="B. "+ radioButton.getText()+ "\n";

					break;
				case R.id.radio2:
					answer ="C. "+ radioButton.getText()+ "\n";

					break;
				case R.id.radio3:

					answer ="D. "+ radioButton.getText()+ "\n";

					break;

				}


			}
		});
	}
}

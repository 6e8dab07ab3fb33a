/*
 * Holds one parsed question as flat fields, which TestByCatActivity fills in addRowType and
 * serialises in save_json_file.
 */
package learnenglish.com.audiobook.grammar.ultimate.englishgrammar;

public class question {
    /**
     * Zero-based row number of the question within the test.
     */
    int i;
    String id;
    String question;
    /**
     * JSON array string of the option texts, in display order.
     */
    String answers;
    /**
     * Decrypted text of the correct option, not its index.
     */
    String correct_answer;
    String explaination;
    /**
     * JSON array string of linked article ids, parallel to article_title.
     */
    String article_id;
    String article_title;

    public void setI(int i) {
        this.i = i;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public void setCorrect_answer(String correct_answer) {
        this.correct_answer = correct_answer;
    }

    public void setExplaination(String explaination) {
        this.explaination = explaination;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public int getI() {
        return i;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswers() {
        return answers;
    }

    public String getCorrect_answer() {
        return correct_answer;
    }

    public String getExplaination() {
        return explaination;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getArticle_title() {
        return article_title;
    }
}

/*
 * Plain data holder for one quiz question, a title and four option strings, each with a getter and
 * setter and no checks on any value.
 */
package ralvavex.com.talkenglishconversation;

/**
 * One quiz question: its title (tieude) and four options.
 */
public class Question_Obj {
    private String tieude;
    /**
     * Options num1 to num4 keep their order; nothing in this class records which one is the
     * correct answer.
     */
    private String num1;
    private String num2;
    private String num3;
    private String num4;

    public String getTieude() {
        return tieude;
    }

    public void setTieude(String tieude) {
        this.tieude = tieude;
    }

    public String getNum1() {
        return num1;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public String getNum2() {
        return num2;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public String getNum3() {
        return num3;
    }

    public void setNum3(String num3) {
        this.num3 = num3;
    }

    public String getNum4() {
        return num4;
    }

    public void setNum4(String num4) {
        this.num4 = num4;
    }
}

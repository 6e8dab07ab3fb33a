/*
 * Builds a single-tab screen by handing Fragment_Tabs one title and the one fragment class shown
 * under it.
 */
package ralvavex.com.talkenglishconversation;

/**
 * The interview lessons (launcher's btn_interview). Speaking_Fragment_Basic is the one tab in this
 * source that reads the lists the launcher sends.
 */
public class Speaking_English_Fragment extends Fragment_Tabs {
    public Speaking_English_Fragment() {
        super(new String[]{"Interview"}, Speaking_Fragment_Basic.class);
    }
}

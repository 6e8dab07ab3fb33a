/*
 * Binds two tabs, idioms and business, to their fragment classes through Fragment_Tabs.
 */
package ralvavex.com.talkenglishconversation;

/**
 * The speaking lessons (launcher's btn_speak2): idioms and business, the tabs in this source that
 * read the lists the launcher sends.
 */
public class Extra_English_Fragment extends Fragment_Tabs {
    public Extra_English_Fragment() {
        super(new String[]{"Idioms", "Business"}, Speaking_Fragment_Idom.class, Speaking_Fragment_Business.class);
    }
}

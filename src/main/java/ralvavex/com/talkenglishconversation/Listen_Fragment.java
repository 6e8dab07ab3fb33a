/*
 * Builds a three-tab screen by handing Fragment_Tabs the tab titles and one fragment class per
 * tab, paired by position.
 */
package ralvavex.com.talkenglishconversation;

/**
 * The listening lessons (launcher's listenenglish), a tab per level; each tab reads its lists from
 * this activity's Intent.
 */
public class Listen_Fragment extends Fragment_Tabs {
    public Listen_Fragment() {
        super(new String[]{"Basic", "Intermediate", "Advanced"}, Listen_Fragment_Basic.class, Listen_Fragment_Intermedicate.class, Listen_Fragment_Advance.class);
    }
}

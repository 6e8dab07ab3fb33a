/*
 * Builds a single-tab screen by handing Fragment_Tabs one title and the one fragment class shown
 * under it.
 */
package ralvavex.com.talkenglishconversation;

/**
 * The pronunciation lessons (launcher's btnPronunciation); the tab reads its lists from this
 * activity's Intent.
 */
public class Pronun_English_Fragment extends Fragment_Tabs {
    public Pronun_English_Fragment() {
        super(new String[]{"Pronunciation"}, Pronunciation_Fragment_Basic.class);
    }
}

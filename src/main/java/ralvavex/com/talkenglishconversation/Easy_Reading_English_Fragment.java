/*
 * Binds the one easy-reading list tab to Fragment_Tabs.
 */
package ralvavex.com.talkenglishconversation;

/**
 * Easy reading: one tab with the easy-reading list.
 */
public class Easy_Reading_English_Fragment extends Fragment_Tabs {
    public Easy_Reading_English_Fragment() {
        super(new String[]{"Easy Reading"}, Easy_Reading_Fragment_Basic.class);
    }
}

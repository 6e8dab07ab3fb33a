/*
 * Builds a four-tab screen for the second topic set, handing Fragment_Tabs the titles and the
 * matching _02 fragment classes in order.
 */
package ralvavex.com.talkenglishconversation;

/**
 * Short conversations, second set of topics: one tab each.
 */
public class Short_Conversation_English_Fragment_Hai extends Fragment_Tabs {
    public Short_Conversation_English_Fragment_Hai() {
        super(new String[]{"Travel", "Jobs", "Food", "Shop"}, Short_Conversation_Fragment_Basic_02.class,
                Short_Conversation_Fragment_Basic_Tow_02.class, Short_Conversation_Fragment_Basic_Three_02.class,
                Short_Conversation_Fragment_Basic_For_02.class);
    }
}

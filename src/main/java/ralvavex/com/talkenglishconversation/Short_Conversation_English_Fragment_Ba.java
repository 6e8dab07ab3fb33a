/*
 * Builds a four-tab screen for the third topic set, handing Fragment_Tabs the titles and the
 * matching _03 fragment classes in the same order.
 */
package ralvavex.com.talkenglishconversation;

/**
 * Short conversations, third set of topics: one tab each.
 */
public class Short_Conversation_English_Fragment_Ba extends Fragment_Tabs {
    public Short_Conversation_English_Fragment_Ba() {
        super(new String[]{"Housing", "Election", "Health", "Entertainment"}, Short_Conversation_Fragment_Basic_03.class,
                Short_Conversation_Fragment_Basic_Tow_03.class, Short_Conversation_Fragment_Basic_Three_03.class,
                Short_Conversation_Fragment_Basic_For_03.class);
    }
}

/*
 * Builds a four-tab screen for the first topic set by handing Fragment_Tabs the titles and one
 * fragment class per tab, paired by position.
 */
package ralvavex.com.talkenglishconversation;

/**
 * Short conversations, first set of topics: one tab each.
 */
public class Short_Conversation_English_Fragment extends Fragment_Tabs {
    public Short_Conversation_English_Fragment() {
        super(new String[]{"Dating", "Restaurant", "Sports", "Safety"}, Short_Conversation_Fragment_Basic.class,
                Short_Conversation_Fragment_Basic_Tow.class, Short_Conversation_Fragment_Basic_Three.class,
                Short_Conversation_Fragment_Basic_For.class);
    }
}

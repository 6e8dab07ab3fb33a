/*
 * Specialises List_Story to look a conversation up by its title within the "intermedicate_listen"
 * group and play the first match.
 */
package ralvavex.com.talkenglishconversation;

/**
 * The player for a chapter's conversation: ListConversation sends its title, not its row_id, so
 * it is looked up by title among the chapters' conversations.
 */
public class List_Story_Tow extends List_Story {

    @Override
    Short_Conversation get_conversation(DatabaseHandler_Short_Conversation_Mahoa db_short, String title) {
        // The title must match at least one row: an empty result makes get(0) throw, and duplicate
        // titles give whichever row comes first.
        return db_short.get_list_short_conversation_three("intermedicate_listen", title).get(0);
    }
}

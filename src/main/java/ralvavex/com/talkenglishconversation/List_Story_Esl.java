/*
 * Specialises List_Story for ESL lab rows: get_conversation fetches by row_id from the ESL table,
 * and ten_file returns "esl_".
 */
package ralvavex.com.talkenglishconversation;

/**
 * The player for a row of the ESL lab (TOEIC) list of Story_Detail.
 */
public class List_Story_Esl extends List_Story {

    @Override
    Short_Conversation get_conversation(DatabaseHandler_Short_Conversation_Mahoa db_short, String row_id) {
        return db_short.get_short_conversation_esl(row_id);
    }

    @Override
    String ten_file() {
        return "esl_";
    }
}

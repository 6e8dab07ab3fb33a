/*
 * Small working replacement for the dictionary library (com.ocoder.dictionarylibrary), which is not
 * served here: only the members the app calls. Receives the word the user tapped.
 */
package com.ocoder.dictionarylibrary;

public interface TranslateWordListenner {
    void translateWord(String word);
}

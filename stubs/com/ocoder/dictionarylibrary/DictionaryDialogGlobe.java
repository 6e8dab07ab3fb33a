/*
 * Small working replacement for the dictionary library (com.ocoder.dictionarylibrary), which is not
 * served here: shows a dialog with the English definitions of a word, read from WordNet (extjwnl).
 */
package com.ocoder.dictionarylibrary;

import android.app.Activity;
import android.app.AlertDialog;

import net.sf.extjwnl.JWNLException;
import net.sf.extjwnl.data.IndexWord;
import net.sf.extjwnl.data.Synset;
import net.sf.extjwnl.dictionary.Dictionary;

public class DictionaryDialogGlobe {
    private static Dictionary dictionary;
    private final Activity activity;

    public DictionaryDialogGlobe(Activity activity) {
        this.activity = activity;
    }

    public void translate(String word) {
        StringBuilder text = new StringBuilder();
        try {
            if (dictionary == null) {
                dictionary = Dictionary.getDefaultResourceInstance();
            }
            for (IndexWord indexWord : dictionary.lookupAllIndexWords(word).getIndexWordArray()) {
                for (Synset sense : indexWord.getSenses()) {
                    text.append(indexWord.getPOS().getLabel()).append(": ").append(sense.getGloss()).append("\n\n");
                }
            }
        } catch (JWNLException e) {
            text.append(e.getMessage());
        }
        new AlertDialog.Builder(activity)
                .setTitle(word)
                .setMessage(text.length() == 0 ? "No definition found." : text.toString().trim())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

package learnenglish.com.audiobook.grammar.ultimate.englishgrammar;

import android.app.Application;

/**
 * Application object of the grammar tests. The app's own Application is Global; TestByCatActivity
 * only makes one of these and keeps it.
 */
public class MyApp extends Application {
}

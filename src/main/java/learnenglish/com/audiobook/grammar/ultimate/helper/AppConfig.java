/*
 * Holds the compile-time switch that the grammar screens read to tell the free version from the
 * paid one.
 */
package learnenglish.com.audiobook.grammar.ultimate.helper;

/**
 * Build settings of the grammar tests. IS_PRO is false: this is not the paid version.
 */
public class AppConfig {
    public static final boolean IS_PRO = false;
}

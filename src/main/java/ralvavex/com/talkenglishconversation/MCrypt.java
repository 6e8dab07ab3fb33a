/*
 * Passes text through unchanged: giai_ma returns its argument, and encrypt and decrypt both return
 * the string's bytes in the platform default charset, with null giving null.
 */
package ralvavex.com.talkenglishconversation;

/**
 * Stand-in for the app's text decoder. It holds no key and decodes nothing: each method hands its
 * input back unchanged, as text or as bytes. The sample data that ships with the app is plain text.
 */
public class MCrypt {

    public byte[] encrypt(String text) {
        return text == null ? null : text.getBytes();
    }

    public byte[] decrypt(String code) {
        return code == null ? null : code.getBytes();
    }

    public String giai_ma(String code) {
        return code;
    }
}

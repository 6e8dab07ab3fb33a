package ralvavex.com.talkenglishconversation;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "ralvavex.com.talkenglishconversation";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "play";
    public static final int VERSION_CODE = 89;
    public static final String VERSION_NAME = "8.9";
    public static final String[] AVAILABLE_LOCALES = new String[] {"","","","","","","","","","nn","","","","","","","","","",""};
    public static final AtomicBoolean IS_TESTING = new AtomicBoolean(false);
}

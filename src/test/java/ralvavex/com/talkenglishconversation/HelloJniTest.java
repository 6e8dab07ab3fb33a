/*
 * Opens the About screen with an empty intent and checks where its two taps lead. The email view
 * starts a chooser wrapping a mail intent to the feedback address. The buy control opens a market
 * URI for the pro package.
 */
package ralvavex.com.talkenglishconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About: opens from its Intent; the mail icon and buy open their targets. */
@RunWith(RobolectricTestRunner.class)
public class HelloJniTest {

    @Test
    public void emailTapOpensChooserToFeedbackAndBuyOpensProPage() {
        HelloJni about = Robolectric.buildActivity(HelloJni.class, new Intent()).setup().get();

        about.findViewById(R.id.email).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        ((android.view.ViewGroup) about.findViewById(R.id.email).getParent()).getChildAt(2).performClick();
        assertEquals("market://details?id=ralvavex.com.talkenglishconversationpro",
                shadowOf(about).getNextStartedActivity().getDataString());
    }
}

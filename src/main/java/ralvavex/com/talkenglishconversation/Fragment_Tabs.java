/*
 * Builds a tabbed pager screen from parallel arrays of titles and fragment classes that a subclass
 * passes to the constructor. onCreate attaches a FragmentPagerAdapter, which creates each tab's
 * fragment by class name when the pager first needs it.
 */
package ralvavex.com.talkenglishconversation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Host of a screen's list fragments, one tab each (layout fragment_tabs). The fragments read the
 * lists they show from this activity's Intent.
 */
public class Fragment_Tabs extends FragmentActivity {
    /**
     * titles and tabs are parallel arrays: tabs sets the page count, so titles needs at least as
     * many entries.
     */
    private final String[] titles;
    private final Class<?>[] tabs;

    /**
     * Protected, so only subclasses choose the tabs; each must still give the system a no-argument
     * constructor.
     */
    protected Fragment_Tabs(String[] titles, Class<?>... tabs) {
        this.titles = titles;
        this.tabs = tabs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Each fragment is created from its class name with no arguments, so it must read
                // its data from the activity's Intent.
                return Fragment.instantiate(Fragment_Tabs.this, tabs[position].getName());
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}

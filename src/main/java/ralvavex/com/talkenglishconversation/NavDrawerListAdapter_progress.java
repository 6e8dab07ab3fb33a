/*
 * Draws NavDrawerItem_progressbar rows into a ListView from a list it shares with its caller, so
 * items the caller adds before the ListView asks for rows are shown. getView reuses a recycled row
 * view when it is given one, and otherwise inflates layout_basic_progressbar. It then fills the
 * icon and title and sets the visibility of the counter, icon and progress bar from the item's
 * flags. Row ids equal positions, so a click position indexes the caller's parallel lists
 * directly.
 */
package ralvavex.com.talkenglishconversation;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class NavDrawerListAdapter_progress extends BaseAdapter {

	private final Context context;
	private final ArrayList<NavDrawerItem_progressbar> navDrawerItems;
	private MediaPlayer mp;

	public NavDrawerListAdapter_progress(Context context,
			ArrayList<NavDrawerItem_progressbar> navDrawerItems) {

		this.context = context;
		// The list reference is kept as given, so the caller and the adapter read the same items.
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index serves as the id, with no separate key.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A non-null convertView is a row the ListView is recycling; it already holds the layout,
		// so only its contents are reset below.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = mInflater.inflate(R.layout.layout_basic_progressbar,
					null);
		}
		// --------------KHOI TAO-------------------------

		ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
		TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
		// The style is applied again on every call, so a reused view gets it too.
		txtTitle.setTextAppearance(context, R.style.style_normal);
		// Each drawn item is marked as not a header, which changes the shared model object.
		navDrawerItems.get(position).setHeader(false);

		TextView tv_count = (TextView) convertView.findViewById(R.id.counter);

		final ProgressBar progressBar = (ProgressBar) convertView
				.findViewById(R.id.progressBar1);

		imgIcon.setImageResource(navDrawerItems.get(position).getIcon());
		txtTitle.setText(navDrawerItems.get(position).getTitle());
		navDrawerItems.get(position).getHeader();
		// ---------------HIEN THI SO LUONG-------------------------
		if (navDrawerItems.get(position).getCounterVisibility()) {
			tv_count.setText(navDrawerItems.get(position).getCount());
			tv_count.setVisibility(View.VISIBLE);
		} else {
			// hide the counter view
			tv_count.setVisibility(View.GONE);
		}
		// --------------HIEN THI THANH TRANG THAI---------------------------
		if (navDrawerItems.get(position).getProgressVisibility()) {

			progressBar.setVisibility(View.VISIBLE);
		} else {
			// hide the progress bar
			progressBar.setVisibility(View.INVISIBLE);
		}

		// A hidden icon uses INVISIBLE and keeps its space, unlike the counter, which uses GONE
		// and collapses.
		if (navDrawerItems.get(position).getisioconVisible()) {

			imgIcon.setVisibility(View.VISIBLE);
		} else {
			// hide the icon
			imgIcon.setVisibility(View.INVISIBLE);
		}
		// the progress bar is always hidden in the end
		progressBar.setVisibility(View.GONE);
		
		return convertView;
	}

}

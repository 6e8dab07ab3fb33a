/*
 * Adapts a list of NavDrawerItem_progressbar items to list rows, inflating
 * layout_basic_progressbar only when no recycled view is given and then rebinding icon, title,
 * counter and progress bar from the item at that position. Because rows are recycled, each
 * visibility is set in both branches, so no setting carries over from an earlier item.
 */
package ralvavex.com.com.dictation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import ralvavex.com.talkenglishconversation.NavDrawerItem_progressbar;
import ralvavex.com.talkenglishconversation.R;

public class NavDrawerListAdapter_progress extends BaseAdapter {

	private Context context;
	private ArrayList<NavDrawerItem_progressbar> navDrawerItems;

	public NavDrawerListAdapter_progress(Context context, ArrayList<NavDrawerItem_progressbar> navDrawerItems){
		this.context = context;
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
		// Row ids are just positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent drops the root's XML layout parameters, so the row
			// falls back to the list's default ones.
			convertView = mInflater.inflate(R.layout.layout_basic_progressbar, null);
		}
		ImageView img_icon = (ImageView) convertView.findViewById(R.id.icon);
		TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
		// Reapplied on each bind so a recycled row gets the normal style again.
		txtTitle.setTextAppearance(context, R.style.style_normal);
		navDrawerItems.get(position).setHeader(false);
		TextView txtCount = (TextView) convertView.findViewById(R.id.counter);
		ProgressBar txtProgress = (ProgressBar) convertView.findViewById(R.id.progressBar1);

		img_icon.setImageResource(navDrawerItems.get(position).getIcon());
		txtTitle.setText(navDrawerItems.get(position).getTitle());

		boolean ishead = navDrawerItems.get(position).getHeader();


		// displaying count
		// check whether it set visible or not
		if(navDrawerItems.get(position).getCounterVisibility()){
			txtCount.setText(navDrawerItems.get(position).getCount());
			// A recycled row may come with the counter hidden.
			txtCount.setVisibility(View.VISIBLE);
		}else{
			// hide the counter view
			txtCount.setVisibility(View.GONE);
		}

		// The progress bar and icon hide with INVISIBLE and keep their space, while the counter
		// uses GONE and gives its space up.
		if(navDrawerItems.get(position).getProgressVisibility()){
			txtProgress.setVisibility(View.VISIBLE);
		}else{
			// hide the progress bar
			txtProgress.setVisibility(View.INVISIBLE);
		}
		if(navDrawerItems.get(position).getisioconVisible()){
			img_icon.setVisibility(View.VISIBLE);
		}else{
			// hide the icon
			img_icon.setVisibility(View.INVISIBLE);
		}


		return convertView;
	}

}

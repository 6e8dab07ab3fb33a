/*
 * Adapts a list of ListViewItems to rows of the list_item_story layout for a ListView. getView
 * reuses a recycled row when one is given, and fills its title and its like marker from the item
 * at that position.
 */
package ralvavex.com.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ralvavex.com.com.dictation.ListViewItems;
import ralvavex.com.talkenglishconversation.R;

/**
 * Rows of the dictation and listening lists: the item's title, and a heart when it is liked
 * (thich "1").
 */
public class ListViewItems_Adapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<ListViewItems> listViewItems;

	public ListViewItems_Adapter(Context context, ArrayList<ListViewItems> listViewItems){
		this.context = context;
		this.listViewItems = listViewItems;
	}

	@Override
	public int getCount() {
		return listViewItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listViewItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled row is offered.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_story, parent, false);
		}
		TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
		TextView txtThich = (TextView) convertView.findViewById(R.id.thich);
		txtTitle.setText(listViewItems.get(position).getTieu_de());
		// INVISIBLE keeps the marker's space, so titles line up whether or not an item is liked.
		txtThich.setVisibility("1".equals(listViewItems.get(position).getThich()) ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}

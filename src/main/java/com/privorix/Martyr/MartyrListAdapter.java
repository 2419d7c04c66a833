package com.privorix.Martyr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Raw adapter whose items must be MartyrItem; getView casts each one and throws
 * ClassCastException on any other type.
 */
public class MartyrListAdapter extends ArrayAdapter {
	public MartyrListAdapter(ArrayList items) {
		super(G.appContext, R.layout.adaptermartyr, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MartyrViewHolder viewHolder;

		MartyrItem item =
			(MartyrItem) getItem(position);

		// A holder is built only for a newly inflated row and reused through the tag after that.
		if (convertView == null) {
			convertView = G.layoutInflater.inflate(
				R.layout.adaptermartyr,
				parent,
				false
			);
			viewHolder = new MartyrViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MartyrViewHolder) convertView.getTag();
		}

		viewHolder.bindItem(this, item, position);
		return convertView;
	}
}

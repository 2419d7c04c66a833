/*
 * List adapter for MessageItem rows. getView reuses recycled row views through the
 * MessageViewHolder kept in each view's tag, then binds the current message to that holder.
 */
package com.privorix.Martyr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class MessageListAdapter extends ArrayAdapter {

	public MessageListAdapter(ArrayList items) {
		super(G.appContext, R.layout.adapter_message, items);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageItem message = (MessageItem) this.getItem(position);
		MessageViewHolder viewHolder = null;
		// Inflates only when no recycled row is offered. Passing false uses the parent for layout
		// params without attaching the row to it.
		if (convertView == null) {
			convertView = G.layoutInflater.inflate(
					R.layout.adapter_message, parent, false);
			viewHolder = new MessageViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) convertView.getTag();
		}
		// Binding runs on every call because a recycled row may still show an earlier message.
		viewHolder.bind(this, message, position);
		return convertView;
	}
}

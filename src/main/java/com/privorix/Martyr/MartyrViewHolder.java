/*
 * Caches the child views of one adaptermartyr row so that MartyrListAdapter can reuse them across
 * getView calls. The constructor looks up the views, applies the b.ttf font and prepares the
 * database through DatabaseHelper. bindItem then sets the texts, photo and icons from a
 * MartyrItem. It also attaches new listeners that receive this holder and the item, so each
 * listener reaches the row's views and the shared database field through it.
 */
package com.privorix.Martyr;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

class MartyrViewHolder {

	public TextView elView;
	public TextView edView;
	public TextView nameView;
	public TextView locationView;
	public ImageView photoView;
	public ImageView favoriteIcon;
	public ImageView deleteIcon;
	public ImageView viewIcon;
	public TextView martyrdomView;
	public LinearLayout layout;
	/**
	 * Shared by the favourite and view listeners; each click opens it, uses it and closes it
	 * again.
	 */
	public SQLiteDatabase database;
	private DatabaseHelper helper;
	/**
	 * Loaded from assets for each new holder; DeleteClickListener also uses it for its dialog.
	 */
	public Typeface typeface = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");

	public MartyrViewHolder(View view) {
		locationView = (TextView) view.findViewById(R.id.txtLocation);
		photoView = (ImageView) view.findViewById(R.id.imgphoto);
		favoriteIcon = (ImageView) view.findViewById(R.id.imgFa);
		viewIcon = (ImageView) view.findViewById(R.id.imageView1);
		deleteIcon = (ImageView) view.findViewById(R.id.img_delete_adapter);

		nameView = (TextView) view.findViewById(R.id.txtName);
		elView = (TextView) view.findViewById(R.id.txtel);
		edView = (TextView) view.findViewById(R.id.txted);
		martyrdomView = (TextView) view.findViewById(R.id.txtMartyrdom);
		layout = (LinearLayout) view.findViewById(R.id.liner_la);

		locationView.setTypeface(typeface);
		martyrdomView.setTypeface(typeface);
		nameView.setTypeface(typeface);
		edView.setTypeface(typeface);
		elView.setTypeface(typeface);

		//راه اندازی دیتابیس
		helper = new DatabaseHelper(G.appContext);

		// A failed preparation is only printed, and the holder is still built.
		try {
			helper.prepareDatabase();

		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}

	// نمایش اطلاعات شهید

	public void bindItem(
		final ArrayAdapter adapter,
		final MartyrItem data,
		final int position
	) {
		martyrdomView.setText(data.martyrdom);
		nameView.setText(data.name + " " + data.family);
		locationView.setText(data.location);

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of the width and height, about one sixteenth of the pixels, to keep
		// row thumbnails small.
		options.inSampleSize = 4;

		Bitmap myImageBit = BitmapFactory.decodeFile(
			data.photo,
			options
		);

		photoView.setImageBitmap(myImageBit);

		// چک کردن وضعیت نشان علاقه مندی
		if (data.favorite == 0) {
			favoriteIcon.setImageResource(R.drawable.fo);
		} else {
			favoriteIcon.setImageResource(R.drawable.fa);
		}

		// لمس نشان علاقه مندی
		favoriteIcon.setOnClickListener(new FavoriteToggleListener(
			this,
			data
		));

		// چک کردن وضعیت مشاهده پروفایل
		if (data.viewCount == 0) {
			// viewCount 0 shows the unseen icon; ViewRecordListener switches it after a tap.
			viewIcon.setImageResource(R.drawable.e);
		} else {
			viewIcon.setImageResource(R.drawable.yes);
		}

		// لمس پروفایل
		layout.setOnClickListener(new ViewRecordListener(
			this,
			data
		));
	
		// لمس دکمه حذف آیتم
		deleteIcon.setOnClickListener(new DeleteClickListener(this, data));
		// لمس تصویر
		photoView.setOnClickListener(new ShowImageClickListener(this, data));

	}
}

/*
 * Checks each input on ActivityRegister in a fixed order when the registration form is submitted:
 * photo, name, family name, birth and martyrdom dates, place, will, sender name, sender city and
 * email. Text fields are trimmed before measuring, and each measured length is stored on the
 * activity next to its status. This listener only ever shows the constructor's icons; it never
 * hides them and never clears a redd background. Every click ends in register.showConfirmDialog.
 */
package com.privorix.Martyr;

import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Validates every registration field. Each field gets a status on the activity, 1 for valid and 2
 * for invalid. A valid field shows its icon; an invalid one gets the redd background.
 * showConfirmDialog runs at the end.
 */
class RegisterClickListener implements View.OnClickListener {

	/**
	 * Holds the form's EditTexts and receives every length and status field written here.
	 */
	final ActivityRegister register;
	/**
	 * Shown for a photo of 100 KB or less; largeFileIcon is shown when the photo is larger.
	 */
	private final ImageView smallFileIcon;
	private final ImageView largeFileIcon;
	private final ImageView nameIcon;
	private final ImageView familyIcon;
	private final ImageView bornIcon;
	private final ImageView martyrdomIcon;
	private final ImageView placeIcon;
	private final ImageView willIcon;
	private final ImageView senderNameIcon;
	private final ImageView senderPlaceIcon;
	private final ImageView emailIcon;

	RegisterClickListener(
		ActivityRegister register,
		ImageView smallFileIcon,
		ImageView largeFileIcon,
		ImageView nameIcon,
		ImageView familyIcon,
		ImageView bornIcon,
		ImageView martyrdomIcon,
		ImageView placeIcon,
		ImageView willIcon,
		ImageView senderNameIcon,
		ImageView senderPlaceIcon,
		ImageView emailIcon
	) {
		this.register = register;
		this.smallFileIcon = smallFileIcon;
		this.largeFileIcon = largeFileIcon;
		this.nameIcon = nameIcon;
		this.familyIcon = familyIcon;
		this.bornIcon = bornIcon;
		this.martyrdomIcon = martyrdomIcon;
		this.placeIcon = placeIcon;
		this.willIcon = willIcon;
		this.senderNameIcon = senderNameIcon;
		this.senderPlaceIcon = senderPlaceIcon;
		this.emailIcon = emailIcon;
	}

	@Override
	public void onClick(View arg0) {

		/*
		 * === 1 = تصوير کمتر از 100کيلوبايت === 2 =
		 * تصوير بيشتر از 100کيليوبايت
		 */

		if (!register.imagePath
				.equals("/mnt/sdcard/image-martyr/image21.jpg")) {
			// The photo check is skipped when imagePath equals the fixed default path, which
			// leaves photoFlag, imageSizeKb and extension unchanged.
			File file = new File(register.imagePath);
			// Integer division rounds down: 102,399 bytes gives 99 and 102,400 gives 100, and both
			// pass; 103,424 bytes gives 101 and fails.
			register.imageSizeKb = file.length() / 1024;

			if (register.imageSizeKb <= 100) {
				smallFileIcon.setVisibility(ImageView.VISIBLE);
				register.photoFlag = 1;
			} else {
				largeFileIcon.setVisibility(ImageView.VISIBLE);
				register.photoFlag = 2;
			}

			// The dot is kept, so /x/a.b.jpg gives .jpg; with no dot, lastIndexOf returns -1 and
			// substring throws.
			register.extension = register.imagePath.substring(register.imagePath.lastIndexOf("."));

		}

		/*
		 * === 1 = نام بين 3 تا 13 کاراکتر ===== 2
		 * = نام نامعتبر
		 */

		String nameText = register.nameEdit.getText().toString().trim();
		// Counts UTF-16 chars after trimming, so "  Ali  " counts 3 and passes the 3 to 13 range.
		register.nameLength = nameText.length();

		if (register.nameLength >= 3 && register.nameLength <= 13) {
			nameIcon.setVisibility(ImageView.VISIBLE);
			register.nameFlag = 1;
		} else {

			register.nameEdit.setBackgroundResource(R.drawable.redd);
			register.nameFlag = 2;
		}

		// //////////////////////////// نام خانوادگی //////////////
		String familyText = register.familyEdit.getText().toString().trim();
		register.familyNameLength = familyText.length();

		// Family names may have up to 30 characters, more than the 13 allowed for first names.
		if (register.familyNameLength >= 3 && register.familyNameLength <= 30) {

			familyIcon.setVisibility(ImageView.VISIBLE);
			register.familyFlag = 1;

		} else {

			register.familyEdit.setBackgroundResource(R.drawable.redd);
			register.familyFlag = 2;

		}

		// ///////////////////////// تاریخ تولد ////////////////////
		if (register.bornDateLength >= 8) {

			// The birth date length is not measured in this method; the value the activity already
			// holds decides, and 8 or more passes.
			bornIcon.setVisibility(ImageView.VISIBLE);
			register.bornFlag = 1;

		} else {

			register.bornEdit.setBackgroundResource(R.drawable.redd);
			register.bornFlag = 2;

		}
		// //////////////////////////// تاریخ شهادت /////////////////////
		if (register.martyrdomDateLength >= 8) {

			// Same rule: martyrdomDateLength is read as stored, without measuring martyrdomEdit.
			martyrdomIcon.setVisibility(ImageView.VISIBLE);
			register.martyrdomFlag = 1;

		} else {

			register.martyrdomEdit.setBackgroundResource(R.drawable.redd);
			register.martyrdomFlag = 2;
		}

		// //////////////////////////// محل شهادت /////////////////////

		String placeText = register.placeEdit.getText().toString().trim();
		register.placeLength = placeText.length();

		// Anything 3 to 30 characters long passes.
		if (register.placeLength <= 30 && register.placeLength >= 3) {

			placeIcon.setVisibility(ImageView.VISIBLE);
			register.placeFlag = 1;

		} else {

			register.placeEdit.setBackgroundResource(R.drawable.redd);
			register.placeFlag = 2;

		}
		// //////////////////////////// وصیت نامه /////////////////////
		String willText = register.willEdit.getText().toString().trim();
		register.willLength = willText.length();

		// The will needs at least 500 trimmed characters and has no upper bound.
		if (register.willLength >= 500) {
			willIcon.setVisibility(ImageView.VISIBLE);
			register.willFlag = 1;

		} else {

			register.willEdit.setBackgroundResource(R.drawable.redd);
			register.willFlag = 2;
		}

		// ///////////////////////// نام فرستنده /////////////////////

		String senderNameText = register.senderNameEdit.getText().toString().trim();
		register.senderNameLength = senderNameText.length();

		// Same 3 to 13 limits as the martyr's first name.
		if (register.senderNameLength >= 3 && register.senderNameLength <= 13) {
			senderNameIcon.setVisibility(ImageView.VISIBLE);
			register.senderFlag = 1;

		} else {

			register.senderNameEdit.setBackgroundResource(R.drawable.redd);
			register.senderFlag = 2;
		}

		// //////////////////////////// شهر فرستنده //////////////////////

		String senderPlaceText = register.senderPlaceEdit.getText().toString().trim();
		register.senderCityLength = senderPlaceText.length();

		// The sender's city minimum is 2, lower than the 3 used for the other names and the place.
		if (register.senderCityLength >= 2 && register.senderCityLength <= 30) {
			senderPlaceIcon.setVisibility(ImageView.VISIBLE);
			register.senderPlaceFlag = 1;

		} else {

			register.senderPlaceEdit.setBackgroundResource(R.drawable.redd);
			register.senderPlaceFlag = 2;
		}

		// //////////////////////////// ایمیل //////////////////////

		String emailText = register.emailEdit.getText().toString().trim();
		register.emailLength = emailText.length();

		if (register.emailLength >= 6 && emailText.contains("@") && emailText.contains(".")) {
			emailIcon.setVisibility(ImageView.VISIBLE);
			register.emailFlag = 1;
		} else {

			register.emailEdit.setBackgroundResource(R.drawable.redd);
			register.emailFlag = 2;
		}

		// Runs even when some flags are 2, so the flags it reads may mark failed fields.
		register.showConfirmDialog();

	}
}

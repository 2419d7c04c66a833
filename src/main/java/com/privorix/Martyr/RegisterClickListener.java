package com.privorix.Martyr;

import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Validates every registration field. Each field gets a status on the activity, 1 for valid and 2
 * for invalid. A valid field shows its icon; an invalid one gets the redd background.
 * checkRegistration runs at the end.
 */
class RegisterClickListener implements View.OnClickListener {

	final ActivityRegister register;
	private final ImageView smallFileIcon;
	private final ImageView largeFileIcon;
	private final ImageView nameIcon;
	private final ImageView surnameIcon;
	private final ImageView passwordIcon;
	private final ImageView confirmPasswordIcon;
	private final ImageView phoneIcon;
	private final ImageView descriptionIcon;
	private final ImageView codeIcon;
	private final ImageView addressIcon;
	private final ImageView emailIcon;

	RegisterClickListener(
		ActivityRegister register,
		ImageView smallFileIcon,
		ImageView largeFileIcon,
		ImageView nameIcon,
		ImageView surnameIcon,
		ImageView passwordIcon,
		ImageView confirmPasswordIcon,
		ImageView phoneIcon,
		ImageView descriptionIcon,
		ImageView codeIcon,
		ImageView addressIcon,
		ImageView emailIcon
	) {
		this.register = register;
		this.smallFileIcon = smallFileIcon;
		this.largeFileIcon = largeFileIcon;
		this.nameIcon = nameIcon;
		this.surnameIcon = surnameIcon;
		this.passwordIcon = passwordIcon;
		this.confirmPasswordIcon = confirmPasswordIcon;
		this.phoneIcon = phoneIcon;
		this.descriptionIcon = descriptionIcon;
		this.codeIcon = codeIcon;
		this.addressIcon = addressIcon;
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
			File file = new File(register.imagePath);
			// Integer division truncates. 102,400 bytes gives 100 KB, which is still status 1.
			// 103,424 bytes gives 101 KB, which is status 2.
			register.imageSizeKb = file.length() / 1024;

			if (register.imageSizeKb <= 100) {
				smallFileIcon.setVisibility(ImageView.VISIBLE);
				register.photoFlag = 1;
			} else {
				largeFileIcon.setVisibility(ImageView.VISIBLE);
				register.photoFlag = 2;
			}

			// The extension keeps its dot, e.g. ".jpg". If the path has no dot, lastIndexOf
			// returns -1 and substring throws StringIndexOutOfBoundsException.
			register.extension = register.imagePath.substring(register.imagePath.lastIndexOf("."));

		}

		/*
		 * === 1 = نام بين 3 تا 13 کاراکتر ===== 2
		 * = نام نامعتبر
		 */

		String nameText = register.nameEdit.getText().toString().trim();
		// All lengths are measured after trim, so leading and trailing spaces never count toward a
		// limit.
		register.nameLength = nameText.length();

		if (register.nameLength >= 3 && register.nameLength <= 13) {
			nameIcon.setVisibility(ImageView.VISIBLE);
			register.nameFlag = 1;
		} else {

			register.nameEdit.setBackgroundResource(R.drawable.redd);
			register.nameFlag = 2;
		}

		// //////////////////////////// نام خانوادگی //////////////
		String surnameText = register.familyEdit.getText().toString().trim();
		register.familyNameLength = surnameText.length();

		if (register.familyNameLength >= 3 && register.familyNameLength <= 30) {

			surnameIcon.setVisibility(ImageView.VISIBLE);
			register.familyFlag = 1;

		} else {

			register.familyEdit.setBackgroundResource(R.drawable.redd);
			register.familyFlag = 2;

		}

		// ///////////////////////// رمز عبور ////////////////////
		if (register.bornDateLength >= 8) {

			passwordIcon.setVisibility(ImageView.VISIBLE);
			register.bornFlag = 1;

		} else {

			register.bornEdit.setBackgroundResource(R.drawable.redd);
			register.bornFlag = 2;

		}
		// //////////////////////////// تکرار رمز عبور /////////////////////
		if (register.martyrdomDateLength >= 8) {

			confirmPasswordIcon.setVisibility(ImageView.VISIBLE);
			register.martyrdomFlag = 1;

		} else {

			register.martyrdomEdit.setBackgroundResource(R.drawable.redd);
			register.martyrdomFlag = 2;
		}

		// //////////////////////////// تلفن /////////////////////

		String phoneText = register.placeEdit.getText().toString().trim();
		register.placeLength = phoneText.length();

		// This counts characters of any kind, not digits: anything 3 to 30 long passes.
		if (register.placeLength <= 30 && register.placeLength >= 3) {

			phoneIcon.setVisibility(ImageView.VISIBLE);
			register.placeFlag = 1;

		} else {

			register.placeEdit.setBackgroundResource(R.drawable.redd);
			register.placeFlag = 2;

		}
		// //////////////////////////// توضیحات /////////////////////
		String descriptionText = register.willEdit.getText().toString().trim();
		register.willLength = descriptionText.length();

		// The description needs at least 500 trimmed characters and has no upper bound.
		if (register.willLength >= 500) {
			descriptionIcon.setVisibility(ImageView.VISIBLE);
			register.willFlag = 1;

		} else {

			register.willEdit.setBackgroundResource(R.drawable.redd);
			register.willFlag = 2;
		}

		// ///////////////////////// کد /////////////////////

		String codeText = register.senderNameEdit.getText().toString().trim();
		register.senderNameLength = codeText.length();

		if (register.senderNameLength >= 3 && register.senderNameLength <= 13) {
			codeIcon.setVisibility(ImageView.VISIBLE);
			register.senderFlag = 1;

		} else {

			register.senderNameEdit.setBackgroundResource(R.drawable.redd);
			register.senderFlag = 2;
		}

		// //////////////////////////// آدرس //////////////////////

		String addressText = register.senderPlaceEdit.getText().toString().trim();
		register.senderCityLength = addressText.length();

		// The address minimum is 2, lower than the 3 used for name, surname, phone and code.
		if (register.senderCityLength >= 2 && register.senderCityLength <= 30) {
			addressIcon.setVisibility(ImageView.VISIBLE);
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

		// This runs last, so it sees the statuses set by this click.
		register.showConfirmDialog();

	}
}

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
				register.imageStatus = 1;
			} else {
				largeFileIcon.setVisibility(ImageView.VISIBLE);
				register.imageStatus = 2;
			}

			// The extension keeps its dot, e.g. ".jpg". If the path has no dot, lastIndexOf
			// returns -1 and substring throws StringIndexOutOfBoundsException.
			register.imageExtension = register.imagePath.substring(register.imagePath.lastIndexOf("."));

		}

		/*
		 * === 1 = نام بين 3 تا 13 کاراکتر ===== 2
		 * = نام نامعتبر
		 */

		String nameText = register.nameField.getText().toString().trim();
		// All lengths are measured after trim, so leading and trailing spaces never count toward a
		// limit.
		register.nameLength = nameText.length();

		if (register.nameLength >= 3 && register.nameLength <= 13) {
			nameIcon.setVisibility(ImageView.VISIBLE);
			register.nameStatus = 1;
		} else {

			register.nameField.setBackgroundResource(R.drawable.redd);
			register.nameStatus = 2;
		}

		// //////////////////////////// نام خانوادگی //////////////
		String surnameText = register.surnameField.getText().toString().trim();
		register.surnameLength = surnameText.length();

		if (register.surnameLength >= 3 && register.surnameLength <= 30) {

			surnameIcon.setVisibility(ImageView.VISIBLE);
			register.surnameStatus = 1;

		} else {

			register.surnameField.setBackgroundResource(R.drawable.redd);
			register.surnameStatus = 2;

		}

		// ///////////////////////// رمز عبور ////////////////////
		if (register.passwordLength >= 8) {

			passwordIcon.setVisibility(ImageView.VISIBLE);
			register.passwordStatus = 1;

		} else {

			register.passwordField.setBackgroundResource(R.drawable.redd);
			register.passwordStatus = 2;

		}
		// //////////////////////////// تکرار رمز عبور /////////////////////
		if (register.confirmPasswordLength >= 8) {

			confirmPasswordIcon.setVisibility(ImageView.VISIBLE);
			register.confirmPasswordStatus = 1;

		} else {

			register.confirmPasswordField.setBackgroundResource(R.drawable.redd);
			register.confirmPasswordStatus = 2;
		}

		// //////////////////////////// تلفن /////////////////////

		String phoneText = register.phoneField.getText().toString().trim();
		register.phoneLength = phoneText.length();

		// This counts characters of any kind, not digits: anything 3 to 30 long passes.
		if (register.phoneLength <= 30 && register.phoneLength >= 3) {

			phoneIcon.setVisibility(ImageView.VISIBLE);
			register.phoneStatus = 1;

		} else {

			register.phoneField.setBackgroundResource(R.drawable.redd);
			register.phoneStatus = 2;

		}
		// //////////////////////////// توضیحات /////////////////////
		String descriptionText = register.descriptionField.getText().toString().trim();
		register.descriptionLength = descriptionText.length();

		// The description needs at least 500 trimmed characters and has no upper bound.
		if (register.descriptionLength >= 500) {
			descriptionIcon.setVisibility(ImageView.VISIBLE);
			register.descriptionStatus = 1;

		} else {

			register.descriptionField.setBackgroundResource(R.drawable.redd);
			register.descriptionStatus = 2;
		}

		// ///////////////////////// کد /////////////////////

		String codeText = register.codeField.getText().toString().trim();
		register.codeLength = codeText.length();

		if (register.codeLength >= 3 && register.codeLength <= 13) {
			codeIcon.setVisibility(ImageView.VISIBLE);
			register.codeStatus = 1;

		} else {

			register.codeField.setBackgroundResource(R.drawable.redd);
			register.codeStatus = 2;
		}

		// //////////////////////////// آدرس //////////////////////

		String addressText = register.addressField.getText().toString().trim();
		register.addressLength = addressText.length();

		// The address minimum is 2, lower than the 3 used for name, surname, phone and code.
		if (register.addressLength >= 2 && register.addressLength <= 30) {
			addressIcon.setVisibility(ImageView.VISIBLE);
			register.addressStatus = 1;

		} else {

			register.addressField.setBackgroundResource(R.drawable.redd);
			register.addressStatus = 2;
		}

		// //////////////////////////// ایمیل //////////////////////

		String emailText = register.emailField.getText().toString().trim();
		register.emailLength = emailText.length();

		if (register.emailLength >= 15 && emailText.contains("@") && emailText.contains(".")) {
			emailIcon.setVisibility(ImageView.VISIBLE);
			register.emailStatus = 1;
		} else {

			register.emailField.setBackgroundResource(R.drawable.redd);
			register.emailStatus = 2;
		}

		// This runs last, so it sees the statuses set by this click.
		register.checkRegistration();

	}
}

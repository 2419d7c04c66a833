/*
 * Submit handler for the send-idea form. It sets nameValid, emailValid and textValid on the
 * SendIdea activity from length and character checks, and these flags choose one of three
 * outcomes. If all three pass and a network is connected or connecting, it shows a wait dialog,
 * calls loadMessages and saveMessages, posts the fields through postIdea, starts ActivityMartyr
 * and shows a toast. Without a usable network it shows a non-cancelable dialog with settings and
 * back buttons. If any field is invalid, it shows a dialog that lists each failure and marks those
 * fields red.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Checks the send-idea form. It posts only when every field passes and a network is up. Otherwise
 * it shows a connection dialog or a dialog listing the invalid fields.
 */
class SendIdeaSubmitListener implements View.OnClickListener {
	/**
	 * The validity flags are kept on the activity, not here, so they persist between clicks and
	 * the activity can read them.
	 */
	final SendIdea activity;
	private final EditText nameField;
	private final EditText emailField;
	private final EditText textField;

	SendIdeaSubmitListener(SendIdea activity,
			EditText nameField, EditText mailField, EditText textField) {
		// store the arguments
		this.activity=activity;
		this.nameField = nameField;
		this.emailField = mailField;
		this.textField = textField;

	}

	/**
	 * Each click re-evaluates all three fields from scratch. For example, a 2-character name sets
	 * nameValid to 0 even if it passed on an earlier click.
	 */
	@Override
	public void onClick(View v) {

		// name
		if (nameField.getText().toString().length() >= 3
				&& nameField.getText().toString().length() <= 15)
			activity.nameValid = 1;
		else

			activity.nameValid = 0;

		// email
		if (emailField.getText().toString().length() >= 6
				&& emailField.getText().toString().contains("@")
				&& emailField.getText().toString().contains("."))

			activity.emailValid = 1;
		else
			activity.emailValid = 0;

		// text
		if (textField.getText().toString().length() >= 15)

			activity.textValid = 1;

		else

			activity.textValid = 0;

		// All three flags must be 1. Any 0 skips the network check.
		if (activity.nameValid == 1 && activity.textValid == 1
				&& activity.emailValid == 1) {

			// checking
			ConnectivityManager cm = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active, and that case goes to
			// the outer else branch.
			NetworkInfo net = cm.getActiveNetworkInfo();

			// No active network and a network that isn't connecting both lead to the same
			// dialog_conect dialog.
			if (net != null) {
				// A network that exists but is neither connected nor connecting goes to the inner
				// else.
				if (net.isConnectedOrConnecting())
				{

					// create custom dialog
					final Dialog dialog = new Dialog(activity);

					// Must come before setContentView.
					dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

					// set the dialog layout from xml
					dialog.setContentView(R.layout.dialog_wait);

					// Cancelable, but it is dismissed at the end of this same method anyway.
					dialog.setCancelable(true);

					// The wait dialog is shown and then dismissed in the same click, after
					// postIdea returns.
					dialog.show();
					// Both run before the form is built and posted, while the wait dialog is
					// showing.
					activity.loadMessages();
					activity.saveMessages();
					// Field text is sent as entered, under the keys name, email and text.
					List<NameValuePair> param = new ArrayList<NameValuePair>();

					param.add(new BasicNameValuePair("name", nameField
							.getText().toString()));
					param.add(new BasicNameValuePair("email", emailField
							.getText().toString()));
					param.add(new BasicNameValuePair("text", textField.getText()
							.toString()));

					// This is a direct call from the click handler, so the activity switch, the
					// toast and the dismiss run only after postIdea returns.
					activity.postIdea(param);

					 // The list screen starts before the confirmation toast is shown.
					 Intent intent = new Intent(
					 activity,ActivityMartyr.class);
					 // With CLEAR_TOP, if ActivityMartyr is already in the task, the activities
					 // above it are finished instead of a new copy being stacked.
					 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					 // The launch goes through G.currentActivity, while the intent's context is
					 // the SendIdea activity.
					 G.currentActivity.startActivity(intent);

					LayoutInflater inflater = G.layoutInflater;
					// The custom_toast layout is inflated with G.layoutInflater; its root view is
					// looked up in the SendIdea activity.
					View layout = inflater.inflate(R.layout.custom_toast,
							(ViewGroup) activity.findViewById(R.id.custom_toast_layout_id));
					TextView text = (TextView) layout.findViewById(R.id.textToast);
					// Fixed confirmation text written as Unicode escapes; the activity's typeface
					// is applied to it next.
					text.setText("\u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f ");
					text.setTypeface(activity.typeface);
					// The toast is created on the application-wide G.appContext rather than on the
					// activity.
					Toast toast = new Toast(G.appContext);
					// Same placement as the other toasts: bottom, offset 3 px horizontally and 89
					// px up.
					toast.setGravity(Gravity.BOTTOM, 3, 89);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layout);
					toast.show();

					dialog.dismiss();

				} else {
					// create custom dialog
					final Dialog dialog = new Dialog(activity);

					dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

					// set the dialog layout from xml
					dialog.setContentView(R.layout.dialog_conect);

					// findViewById on the dialog searches the dialog_conect layout set just above,
					// so setContentView must come first.
					Button btn_setting = (Button) dialog
							.findViewById(R.id.btn_setting);
					TextView txt_header_conected = (TextView) dialog
							.findViewById(R.id.txt_header_conected);
					TextView txt_message_conected = (TextView) dialog
							.findViewById(R.id.txt_message_conected);
					Button back = (Button) dialog.findViewById(R.id.btn_back);

					// All dialog texts use the activity's typeface.
					btn_setting.setTypeface(activity.typeface);
					back.setTypeface(activity.typeface);
					txt_header_conected.setTypeface(activity.typeface);
					txt_message_conected.setTypeface(activity.typeface);

					// settings button and back button
					btn_setting.setOnClickListener(new OpenSettingsClickListener(this));
								
					// Only this listener receives the dialog; OpenSettingsClickListener gets this
					// listener and leaves the dialog open.
					back.setOnClickListener(new SendIdeaDialogDismissListener(this, dialog));

					// Back and outside taps can't close it. Only its buttons' listeners can.
					dialog.setCancelable(false);

					// After this the method returns; the form is not sent, and the user must
					// submit again once connected.
					dialog.show();

				}

			} else {
				// create custom dialog
				final Dialog dialog = new Dialog(activity);

				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

				// set the dialog layout from xml
				dialog.setContentView(R.layout.dialog_conect);

				Button btn_setting = (Button) dialog
						.findViewById(R.id.btn_setting);
				TextView txt_header_conected = (TextView) dialog
						.findViewById(R.id.txt_header_conected);
				TextView txt_message_conected = (TextView) dialog
						.findViewById(R.id.txt_message_conected);
				Button back = (Button) dialog.findViewById(R.id.btn_back);
				btn_setting.setTypeface(activity.typeface);
				back.setTypeface(activity.typeface);
				txt_header_conected.setTypeface(activity.typeface);
				txt_message_conected.setTypeface(activity.typeface);

				// settings button and back button
				btn_setting.setOnClickListener(new OpenSettingsClickListener(this));
				back.setOnClickListener(new SendIdeaDialogDismissListener(this, dialog));

				// Same dialog and behaviour as the not-connected case above.
				dialog.setCancelable(false);

				dialog.show();

			}

		} else
		{
			// Reached when at least one flag is 0; the network is not checked in this branch.
			final Dialog dialog = new Dialog(activity);

			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

			// set the dialog layout from xml
			dialog.setContentView(R.layout.dialog_sen_idea);

			LinearLayout lay_name_send_idea = (LinearLayout) dialog
					.findViewById(R.id.lay_name_send_idea);
			LinearLayout lay_text_dialog = (LinearLayout) dialog
					.findViewById(R.id.lay_text_dialog);
			LinearLayout lay_email_dialog = (LinearLayout) dialog
					.findViewById(R.id.lay_email_dialog);

			TextView txt_name_send_idea_dialog = (TextView) dialog
					.findViewById(R.id.txt_name_send_idea_dialog);
			TextView txt_text_dialog = (TextView) dialog
					.findViewById(R.id.txt_text_dialog);
			TextView txt_email_dialog = (TextView) dialog
					.findViewById(R.id.txt_email_dialog);
			TextView txt_header_send = (TextView) dialog
					.findViewById(R.id.txt_header_send);

			// This dialog keeps the default cancelable setting, so back or an outside tap also
			// closes it.
			Button btn_corect = (Button) dialog.findViewById(R.id.btn_corect);
			btn_corect.setTypeface(activity.typeface);
			txt_name_send_idea_dialog.setTypeface(activity.typeface);
			txt_text_dialog.setTypeface(activity.typeface);
			txt_email_dialog.setTypeface(activity.typeface);
			txt_header_send.setTypeface(activity.typeface);

			// showing the invalid fields
			if (activity.nameValid == 0) {
				// Shows the name error and marks the field red. Under 3 chars selects the first
				// message, over 15 the second.
				lay_name_send_idea.setVisibility(View.VISIBLE);
				nameField.setBackgroundResource(R.drawable.redd);
				// Names of 3 to 15 characters pass, so exactly one of these two texts is set
				// whenever nameValid is 0: 2 characters take the first and 16 the second.
				if (nameField.getText().toString().length() < 3)
					txt_name_send_idea_dialog
							.setText("\u0646\u0627\u0645 \u0641\u0631\u0633\u062a\u0646\u062f\u0647 \u06a9\u0648\u062a\u0627\u0647 \u0645\u06cc \u0628\u0627\u0634\u062f");
				if (nameField.getText().toString().length() > 15)
					txt_name_send_idea_dialog
							.setText("\u0646\u0627\u0645 \u0641\u0631\u0633\u062a\u0646\u062f\u0647 \u0637\u0648\u0644\u0627\u0646\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f");

			}

			// Text shorter than 15 chars is the only way this flag is 0.
			if (activity.textValid == 0) {
				lay_text_dialog.setVisibility(View.VISIBLE);
				txt_text_dialog.setText("\u0645\u062a\u0646 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u06a9\u0648\u062a\u0627\u0647 \u0645\u06cc \u0628\u0627\u0634\u062f ");
				textField.setBackgroundResource(R.drawable.redd);
			}
			// Counts characters as typed, the same measure the emailValid test used; "ab@c" gives
			// 4.
			int email_size = emailField.getText().length();
			if (activity.emailValid == 0) {
				lay_email_dialog.setVisibility(View.VISIBLE);
				// For example, "abc@defg" passes the length test but has no dot, so it gets the
				// second message below.
				emailField.setBackgroundResource(R.drawable.redd);
				// Under 6 chars, the shortest address as a@b.co, gets the length message. Otherwise
				// the length passed, so "@" or "." is missing and the second message is used.
				if (email_size < 6)
					txt_email_dialog.setText("\u0627\u06cc\u0645\u06cc\u0644 \u0641\u0631\u0633\u062a\u0646\u062f\u0647 \u06a9\u0648\u062a\u0627\u0647 \u0645\u06cc \u0628\u0627\u0634\u062f");
				if (email_size >= 6)
					txt_email_dialog.setText("\u0627\u06cc\u0645\u06cc\u0644 \u0646\u0627\u062f\u0631\u0633\u062a \u0645\u06cc \u0628\u0627\u0634\u062f ");
			}

			btn_corect.setTypeface(activity.typeface);

			// if button is clicked, close the custom dialog
			btn_corect.setOnClickListener(new SendIdeaDialogCloseListener(this, dialog));

			// Nothing here resets the red field backgrounds when the dialog closes.
			dialog.show();

		}

	}

	
}

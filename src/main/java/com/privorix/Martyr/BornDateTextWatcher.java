/*
 * Rewrites the birth date field on every text change. It strips non-digits, then either pads short
 * input with dashes or clamps a full 8-digit entry to a valid year, month and day, writes the
 * yyyy/MM/dd result back and puts the cursor after the last digit. The last text it wrote is kept
 * in previousText, so the change caused by its own setText is recognised and ignored. It shares
 * two things with ActivityRegister: bornEdit, which it restyles and rewrites, and bornDateLength,
 * which it sets for BornDateKeyListener to read.
 */
package com.privorix.Martyr;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Formats the birth date field as yyyy/MM/dd while typing and clamps a full 8-digit date to years
 * 1280 through 1355.
 */
class BornDateTextWatcher implements TextWatcher {
    /**
     * Package-visible so that BornDateKeyListener can reach bornDateLength through it.
     */
    final ActivityRegister activity;
    private final ImageView indicator;
    /**
     * Last text this watcher wrote to the field, 10 characters once set. It starts empty, so the
     * first real change is always processed.
     */
    private String previousText;
    /**
     * Eight dashes. Its tail after n digits fills the remaining positions: 3 digits take
     * substring(3), which is five dashes.
     */
    private String placeholder;

    BornDateTextWatcher(ActivityRegister activity, ImageView indicator) {
        this.activity = activity;
        this.indicator = indicator;
        previousText = "";
        placeholder = "--------";
    }
    public void afterTextChanged(Editable s) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Every edit clears the error styling, including the echo of this watcher's own setText.
        activity.bornEdit.setBackgroundResource(R.drawable.selector);
        indicator.setVisibility(View.INVISIBLE);
        // setText below calls this method again; because previousText was updated first, that call
        // stops here.
        if (!s.toString().equals(previousText)) {
            int pos = 0;
            // Only digits are kept, so slashes, dashes and any other typed characters are dropped:
            // "1300/0-/--" gives "13000".
            String digitsOnly = s.toString().replaceAll("[^\\d]", "");
            String prevOnlyDigits = previousText.replaceAll("[^\\d]", "");
            // A key that adds no digit to a field without digits (a letter on an empty field)
            // leaves its text as it was: the cursor would otherwise move to -1.
            if (digitsOnly.isEmpty() && prevOnlyDigits.isEmpty()) {
                activity.bornEdit.setText(previousText);
                return;
            }
            // This can exceed 8 when extra digits are typed; the key listener only compares it
            // with 0.
            activity.bornDateLength = digitsOnly.length();
            // This is installed again on every change; the key listener reads bornDateLength,
            // which is set just above.
            activity.bornEdit.setOnKeyListener(new BornDateKeyListener(this));


            // The cursor follows the digits and skips the slashes: 4 digits give position 5, after
            // "1300/".
            pos = activity.bornDateLength;

            // Positions from 4 onward lie past the first slash, so one is added: 5 digits give 6,
            // after "1300/0".
            if (pos >= 4) {
                pos++;
            }
            // This is checked after the first increment, so 6 digits become 7 and then 8, after
            // "1300/01/". 8 or more digits reach 10 or beyond and are clamped at the end.
            if (pos >= 7) {
                pos++;
            }
            // When the digits are unchanged only a separator was edited, so the cursor steps back
            // one.
            if (digitsOnly.equals(prevOnlyDigits)) {
                // For example, deleting the second slash of "1300/01/--" keeps the digits 130001,
                // so pos goes from 8 to 7 and the cursor lands before the restored slash.
                pos--;
            }
            String borderedText = "";

            // Fewer than 8 digits are padded with dashes to 8 characters, so the substrings at
            // line 729 are always in range.
            if (digitsOnly.length() < 8) {
                // For example, 5 digits "13000" become "13000---", which shows as "1300/0-/--".
                String v = digitsOnly + placeholder.substring(digitsOnly.length());
                borderedText = v;
            } else {
                // Only the first 8 digits count; anything typed past them is dropped.
                String dayy = Integer.parseInt(digitsOnly.substring(6, 8)) + "";
                String monthh = Integer.parseInt(digitsOnly.substring(4, 6)) + "";
                String yearr = Integer.parseInt(digitsOnly.substring(0, 4)) + "";


                // The month is clamped first, so the day limits below always see a month from 0 to
                // 12.
                if (Integer.parseInt(monthh) > 12)
                    monthh = "12";
                // The year is clamped to 1280 through 1355, which keeps it four digits for the
                // output.
                if (Integer.parseInt(yearr) < 1280)
                    yearr = "1280";
                else {
                    if (Integer.parseInt(yearr) > 1355)
                    yearr = "1355";

                }

                // Month 0 also falls in this range because it is raised to 1 only further down, so
                // it gets the 31-day limit.
                if (Integer.parseInt(monthh) <= 6) {
                    if (Integer.parseInt(dayy) > 31)
                        dayy = "31";
                }

                // Months 7 to 11 have 30 days.
                if (Integer.parseInt(monthh) >= 7 && Integer.parseInt(monthh) <= 11) {
                    if (Integer.parseInt(dayy) > 30)
                        dayy = "30";
                }

                if (Integer.parseInt(monthh) == 12) {
                    // For month 12, a leap year (its year mod 33 one of the listed values) has 30
                    // days, so a day above 30 becomes 30.
                    if (Integer.parseInt(yearr) % 33 == 5 || Integer.parseInt(yearr) % 33 == 1 || Integer.parseInt(yearr) % 33 == 9 ||
                            Integer.parseInt(yearr) % 33 == 13 || Integer.parseInt(yearr) % 33 == 17 || Integer.parseInt(yearr) % 33 == 22 ||
                            Integer.parseInt(yearr) % 33 == 26 || Integer.parseInt(yearr) % 33 == 30) {
                        if (Integer.parseInt(dayy) > 30)
                            dayy = "30";
                    }

                }


                // Zero would format as 00, so a zero month or day becomes 1.
                if (Integer.parseInt(monthh) == 0)
                    monthh = "1";
                // Raising a zero day comes before the month-12 check below, which only lowers days
                // above 29, so the order does not change the result.
                if (Integer.parseInt(dayy) == 0)
                    dayy = "1";

                // Month 12 in a year that is not in the list allows 29 days. For example, 1281 %
                // 33 is 27, which is not listed, so day 30 becomes 29.
                if (Integer.parseInt(monthh) == 12) {
                    if (!(Integer.parseInt(yearr) % 33 == 5 || Integer.parseInt(yearr) % 33 == 1 || Integer.parseInt(yearr) % 33 == 9 ||
                            Integer.parseInt(yearr) % 33 == 13 || Integer.parseInt(yearr) % 33 == 17 || Integer.parseInt(yearr) % 33 == 22 ||
                            Integer.parseInt(yearr) % 33 == 26 || Integer.parseInt(yearr) % 33 == 30)) {
                        if (Integer.parseInt(dayy) > 29)
                            dayy = "29";
                    }
                }
                // For example, digits 12001532 become 12801230 and show as 1280/12/30.
                String rtn = String.format("%02d%02d%02d", Integer.parseInt(yearr), Integer.parseInt(monthh), Integer.parseInt(dayy));
                // Always 8 digits here: the clamped year has four digits and each %02d field gives
                // two.
                borderedText = rtn;
            }
            // Splitting at 4, 6 and 8 inserts the slashes, so "13000---" becomes "1300/0-/--".
            previousText = String.format("%s/%s/%s", borderedText.substring(0, 4), borderedText.substring(4, 6), borderedText.substring(6, 8));

            // This fires onTextChanged again. That nested call still resets the background and
            // indicator before the equality check ends it.
            activity.bornEdit.setText(previousText);
            // The selection is clamped because the shown text is always 10 characters.
            activity.bornEdit.setSelection(pos < previousText.length() ? pos : previousText.length());


        }
    }
}

/*
 * Keeps the martyrdom date field in yyyy/MM/dd form on every text change. It drops non-digits,
 * then either pads short input with dashes or, for 8 or more digits, clamps year, month and day
 * and writes the result back with the cursor after the last digit. The year's upper bound is
 * recomputed from today's date on every full entry and stored on ActivityRegister as currentYear.
 * It records the digit count in martyrdomDateLength and reinstalls MartyrdomDateKeyListener, which
 * reads that count. previousText holds the last text written, so the change caused by its own
 * setText is ignored.
 */
package com.privorix.Martyr;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * While typing, formats the martyrdom date as yyyy/MM/dd with dashes for missing digits, and
 * clamps a full 8-digit entry.
 */
class MartyrdomDateTextWatcher implements TextWatcher {
    /**
     * Package-visible so that MartyrdomDateKeyListener can read martyrdomDateLength through it.
     */
    final ActivityRegister activity;
    private final ImageView indicator;
    /**
     * Last text written to the field, 10 characters once set. It starts empty, so the first real
     * change is always handled.
     */
    private String previousText;
    /**
     * Eight dashes; after n digits, substring(n) supplies the padding for the remaining positions.
     */
    private String placeholder;

    MartyrdomDateTextWatcher(ActivityRegister activity, ImageView indicator) {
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

        // Error styling is cleared on every change, including the echo of this watcher's own
        // setText.
        activity.martyrdomEdit.setBackgroundResource(R.drawable.selector);
        indicator.setVisibility(View.INVISIBLE);

        // setText below calls this method again; previousText is set first, so that second call
        // matches and stops here.
        if (!s.toString().equals(previousText)) {
            int pos = 0;
            // Everything except digits is removed, so earlier slashes and dashes vanish:
            // "1357/1-/--" gives "13571".
            String digitsOnly = s.toString().replaceAll("[^\\d]", "");
            String prevOnlyDigits = previousText.replaceAll("[^\\d]", "");
            // A key that adds no digit to a field without digits (a letter on an empty field)
            // leaves its text as it was: the cursor would otherwise move to -1.
            if (digitsOnly.isEmpty() && prevOnlyDigits.isEmpty()) {
                activity.martyrdomEdit.setText(previousText);
                return;
            }
            // This can exceed 8 when extra digits are typed; the key listener only tests it
            // against 0.
            activity.martyrdomDateLength = digitsOnly.length();
            // This is installed again on every change, and its key listener reads
            // martyrdomDateLength set just above.
            activity.martyrdomEdit.setOnKeyListener(new MartyrdomDateKeyListener(this));

            // The cursor goes after the last digit and skips the slashes at indexes 4 and 7: 6
            // digits give position 8, after "1357/12/".
            pos = activity.martyrdomDateLength;
            // 4 digits give 5, which places the cursor after "1357/".
            if (pos >= 4) {
                pos++;
            }
            // This is checked after the first increment, so 8 or more digits reach at least 10 and
            // are clamped by setSelection.
            if (pos >= 7) {
                pos++;
            }
            // Unchanged digits mean only a separator was edited, so the cursor moves back one.
            if (digitsOnly.equals(prevOnlyDigits)) {
                // For example, deleting the first slash of "1357/1-/--" leaves the digits 13571
                // unchanged, so pos goes from 6 to 5, just before the restored slash.
                pos--;
            }
            String borderedText = "";

            // Short input is padded to 8 characters: "1357" becomes "1357----" and shows as
            // "1357/--/--".
            if (digitsOnly.length() < 8) {
                // For example, 6 digits "135712" become "135712--" and show as "1357/12/--".
                String v = digitsOnly + placeholder.substring(digitsOnly.length());
                borderedText = v;
            } else {

                // Only the first 8 digits are read; any extra digits are dropped.
                String dayy = Integer.parseInt(digitsOnly.substring(6, 8)) + "";
                String monthh = Integer.parseInt(digitsOnly.substring(4, 6)) + "";
                String yearr = Integer.parseInt(digitsOnly.substring(0, 4)) + "";
                // A new formatter and Date are created on each full entry. The pattern uses the
                // device's default locale and time zone.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                String today = dateFormat.format(date);


                // With yyyy-MM-dd, the first four characters are the Gregorian year; for example
                // 2024 gives a currentYear of 1403.
                String gregorianYear  = today.substring(0 ,4);


                // approximate current Persian year from the Gregorian one
                activity.currentYear = Integer.parseInt(gregorianYear)-621;




                // The month is clamped first, so every day limit below sees a month from 0 to 12.
                if (Integer.parseInt(monthh) > 12)
                    monthh = "12";
                // The year is kept between 1357 and currentYear, so it stays four digits for the
                // substrings below.
                if (Integer.parseInt(yearr) < 1357)
                    yearr = "1357";
                else {
                    // currentYear was written just above, so this bound always follows today's
                    // date. In 2024 it is 1403, so a typed 1410 becomes 1403.
                    if (Integer.parseInt(yearr) > activity.currentYear)
                        yearr = activity.currentYear + "";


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

                // A zero month or day would format as 00, so it is raised to 1.
                if (Integer.parseInt(monthh) == 0)
                    monthh = "1";
                // A zero day becomes 1 before the month-12 check below, which only lowers days
                // above 29, so the two steps do not interact.
                if (Integer.parseInt(dayy) == 0)
                    dayy = "1";

                // Month 12 in a year that is not in the list allows 29 days. For example, 1357 %
                // 33 is 4, so day 30 becomes 29.
                if (Integer.parseInt(monthh) == 12) {
                    if (!(Integer.parseInt(yearr) % 33 == 5 || Integer.parseInt(yearr) % 33 == 1 || Integer.parseInt(yearr) % 33 == 9 ||
                            Integer.parseInt(yearr) % 33 == 13 || Integer.parseInt(yearr) % 33 == 17 || Integer.parseInt(yearr) % 33 == 22 ||
                            Integer.parseInt(yearr) % 33 == 26 || Integer.parseInt(yearr) % 33 == 30)) {
                        if (Integer.parseInt(dayy) > 29)
                            dayy = "29";
                    }
                }
                if (Integer.valueOf(dayy) == 0)
                    dayy = "1";
                if (Integer.valueOf(monthh) == 0)
                    monthh = "1";

                // For example, digits 14001305 become 14001205 and show as 1400/12/05.
                String rtn = String.format("%02d%02d%02d", Integer.parseInt(yearr), Integer.parseInt(monthh), Integer.parseInt(dayy));
                // Always 8 digits here: the clamped year has four digits and the month and day
                // have two each.
                borderedText = rtn;
            }
            // Splitting at 4, 6 and 8 inserts the slashes, so "135712--" becomes "1357/12/--".
            previousText = String.format("%s/%s/%s", borderedText.substring(0, 4), borderedText.substring(4, 6), borderedText.substring(6, 8));

            // This fires onTextChanged again. That nested call resets the styling, then stops at
            // the equality check.
            activity.martyrdomEdit.setText(previousText);
            // The selection is clamped because the text is always 10 characters long.
            activity.martyrdomEdit.setSelection(pos < previousText.length() ? pos : previousText.length());


        }
    }
}

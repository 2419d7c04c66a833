/*
 * Rebuilds the shared G.itemList from G.loadedItems on each text change, keeping items whose field
 * for activity.searchMode starts with the trimmed text, ignoring case. Modes 1 to 5 select family,
 * born, martyrdom, location and name. ActivityMartyr.adapter is then notified to redraw, and the
 * other two callbacks do nothing.
 */
package com.privorix.Martyr;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class SearchTextWatcher implements TextWatcher {

    final ActivityMartyr activity;
    private final EditText searchInput;

    SearchTextWatcher(ActivityMartyr activity,
                      EditText searchInput) {
        this.activity = activity;
        this.searchInput = searchInput;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start,
                                  int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s,
                              int start,
                              int before,
                              int count) {

        // The text is read from searchInput and trimmed, so "  ali " is matched as "ali".
        String text = searchInput.getText().toString().trim();
        int textLength = text.length();

        // itemList is rebuilt from loadedItems on every change, not narrowed from the last result.
        G.itemList.clear();

        // keep the items whose field for the current search mode starts with the typed text
        for (int i = 0; i <= G.loadedItems.size() - 1; i++) {
            if (activity.searchMode==1)
                activity.lastSearch = G.loadedItems.get(i).family;
            if (activity.searchMode==2)
                activity.lastSearch = G.loadedItems.get(i).born;
            if (activity.searchMode==3)
                activity.lastSearch = G.loadedItems.get(i).martyrdom;
            if (activity.searchMode==4)
                activity.lastSearch = G.loadedItems.get(i).location;
            if (activity.searchMode==5)
                activity.lastSearch = G.loadedItems.get(i).name;

            // This guard keeps substring in range, so text "Ali" (3 chars) skips a field "Al" (2
            // chars). Empty text has length 0 and matches every item, which restores the full
            // list.
            if (textLength <= activity.lastSearch.length()) {
                // Prefix test, so "ali" keeps "Alizadeh" but not "Mohammadali".
                if (text.equalsIgnoreCase(activity.lastSearch.substring(0, textLength))) {
                    G.itemList.add(G.loadedItems.get(i));
                }
            }
        }
        // The adapter is notified once, after the loop has finished rebuilding the list.
        ActivityMartyr.adapter.notifyDataSetChanged();
    }
}

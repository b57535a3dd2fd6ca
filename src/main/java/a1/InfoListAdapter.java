/*
 * Shows each CharSequence in the platform's one-line list row, with the icon resource of the same
 * index at the row's start.
 */
package a1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * One row per item: icon i beside text i, the text's styling kept.
 */
public class InfoListAdapter extends ArrayAdapter<CharSequence> {

    private final int[] icons;

    public InfoListAdapter(Context context, CharSequence[] items, int[] icons) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // icons must be at least as long as items, or this throws for the later positions; an
        // entry of 0 leaves that row without an icon.
        row.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
        return row;
    }
}

/*
 * Handles a click in the spinner's drop-down. It maps the row to its index in the full item list,
 * records that index as the selection and notifies the spinner's listeners. It then hides the new
 * selection from later drop-downs, shows its text and closes the list.
 */
package com.quanevan.ymz.customView.NiceSpinner;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final NiceSpinner spinner;

    ItemClickListener(NiceSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The drop-down leaves out the selected item, so rows at or after selectedIndex sit one
        // place before their item. For example, with selectedIndex 2, clicking row 2 means item 3.
        if ((position >= spinner.selectedIndex) && (position < spinner.adapter.getCount()))
            ++position;
        spinner.selectedIndex = position;
        if (spinner.onItemClickListener != null)
            spinner.onItemClickListener.onItemClick(parent, view, position, id);
        if (spinner.onItemSelectedListener != null)
            spinner.onItemSelectedListener.onItemSelected(parent, view, position, id);
        // After the offset moves to the new selection, the next drop-down hides it and shows the
        // one that was selected before.
        spinner.adapter.setOffset(position);
        spinner.setText(spinner.adapter.getItemAt(position).toString());
        spinner.dismissDropDown();
    }
}

/*
 * Grid cell showing a rounded image above a name, fed either from an SMedia or from a
 * BookViewItem. create inflates the layout and attaches a new cell as the view tag. bindData picks
 * the bind method by the runtime type of the data. A shared ReflectCellFactory, exposed by
 * getFactory, lets adapters build these cells without naming the class.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.service.media.model.SMedia;
import com.quanevan.ymz.R;
import com.quanevan.ymz.model.cache.ImageSource;
import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.ui.adapter.base.Cell;
import com.quanevan.ymz.ui.adapter.base.CellFactory;
import com.quanevan.ymz.ui.adapter.base.ReflectCellFactory;

public class CircleCell implements Cell{

    private static CellFactory factory = new ReflectCellFactory<CircleCell>(CircleCell.class);

    public ImageView avatar = null;
    public TextView nameText;

    public static View create(LayoutInflater inflater, ViewGroup parent){
        View view = inflater.inflate(R.layout.grid_cell_circel, parent, false);
        CircleCell cell = new CircleCell();

        cell.avatar = view.findViewById(R.id.photo_rimg);
        cell.nameText = view.findViewById(R.id.name_tv);
        view.setTag(cell);
        return view;
    }


    public static CellFactory getFactory(){return factory;}

    public void bindMedia (SMedia media){
        // The rounded bitmap comes from ImageSource for the media's snapshot URL; the book variant
        // below uses the item's snapshot path and subtitle instead.
        avatar.setImageBitmap(ImageSource.createRounded(media.snapshotUrl).getBitmap());
        nameText.setText(media.title);
    }

    public void bindBookItem (BookViewItem item){
        avatar.setImageBitmap(ImageSource.createRounded(item.getSnapshotPath()).getBitmap());
        nameText.setText(item.getSubtitle());
    }

    @Override
    public void bindData(Object data) {
        // Any other type leaves the recycled view's previous image and name in place.
        if( data instanceof SMedia)
            bindMedia((SMedia)data);
        else if( data instanceof BookViewItem)
            bindBookItem((BookViewItem)data);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return create(inflater, parent);
    }
}

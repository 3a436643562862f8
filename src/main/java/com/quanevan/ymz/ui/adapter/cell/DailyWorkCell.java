/*
 * Row for one daily task, showing an icon chosen by task type, a completeness text, a title and a
 * detail button. create inflates the row and stores a new cell as its tag. bindItem fills the row
 * from a DailyWorkItem and wires the button to a DetailClickHandler, which calls back through the
 * cell's listener. Because the handler reads the listener only on click, setListener may be called
 * before or after binding.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.service.media.model.eTaskStatus;
import com.quanevan.service.media.model.eTaskType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.ui.adapter.base.Cell;
import com.quanevan.ymz.ui.adapter.base.CellFactory;
import com.quanevan.ymz.ui.adapter.base.ReflectCellFactory;

public class DailyWorkCell implements Cell {

    public interface DetailClickListener{
        void onDetailClick();
    }

    private static CellFactory factory = new ReflectCellFactory<DailyWorkCell>(DailyWorkCell.class);

    public ImageView icon;
    public TextView completenessText;
    public TextView titleText;
    public ColorFiltImageView detailBtn;

    public DetailClickListener listener;

    /**
     * Plain data holder handed to bindData; status starts as notask.
     */
    public static class DailyWorkItem{
        public eTaskType type;
        public String completeness;
        public String title;

        public eTaskStatus status = eTaskStatus.notask;
    }

    public static View create(LayoutInflater inflater, ViewGroup parent){
        // Inflated with no parent, so root layout parameters from the XML are not applied.
        View view = inflater.inflate(R.layout.item_daily_work, null);
        DailyWorkCell cell = new DailyWorkCell();
        cell.icon = view.findViewById(R.id.title_image);
        cell.completenessText = view.findViewById(R.id.completeness_tv);
        cell.titleText = view.findViewById(R.id.title_tv);
        cell.detailBtn = view.findViewById(R.id.detail_btn);

        view.setTag(cell);
        return view;
    }

    public void setListener(DetailClickListener l){
        listener = l;
    }

    public void bindItem(DailyWorkItem item){
        // A null type throws NullPointerException in the switch; a type outside these four leaves
        // the previous icon in place.
        switch (item.type){
            case listen:
                icon.setImageResource(R.drawable.ls_task_listen);
                break;

            case read:
                icon.setImageResource(R.drawable.ls_task_read);
                break;

            case record:
                icon.setImageResource(R.drawable.ls_task_record);
                break;

            case spell:
                icon.setImageResource(R.drawable.ls_task_spell);
                break;
        }

        completenessText.setText(item.completeness);
        titleText.setText(item.title);
        // A new handler is set on each bind, replacing the one from an earlier bind of a recycled
        // row.
        detailBtn.setOnClickListener(new DetailClickHandler(this));
    }

    @Override
    public void bindData(Object data) {
        if (data instanceof DailyWorkItem)
            bindItem((DailyWorkItem)data);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return create(inflater, parent);
    }
}

/*
 * Card view for one task, showing its points and title. create inflates the card, fills the
 * private text fields of a new TaskCard and stores it as the view tag; this is the only way those
 * fields get set. bindTask then writes the task into them.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.service.media.model.STask;
import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.adapter.base.Cell;

public class TaskCard implements Cell {

    private TextView pointsText;
    private TextView contentText;

    static public View create(LayoutInflater inflater, ViewGroup root){
        View view = null;
        try {
            view = inflater.inflate(R.layout.cell_card, root, false);
        }
        catch (Exception ex){
            ex.printStackTrace();
            // Inflation errors return null instead of throwing.
            return null;
        }

        TaskCard taskCard = new TaskCard();
        taskCard.pointsText = view.findViewById(R.id.points_tv);
        taskCard.contentText = view.findViewById(R.id.content_tv);

        view.setTag(taskCard);
        return view;
    }

    public void bindTask(STask task){
        // Concatenating with "" turns the points into a string before they are displayed.
        pointsText.setText(task.points + "");
        contentText.setText(task.title);
    }

    @Override
    public void bindData(Object data) {
        if( data instanceof STask){
            bindTask((STask)data);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return create(inflater, parent);
    }
}

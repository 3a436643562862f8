/*
 * List item for an assignment record. The static create inflates the row, looks up its views into
 * a new cell and stores that cell as the view's tag, and bind fills those views from an
 * ElementDetail. The review button's background is chosen once, at creation, from the current
 * user's role, so a reused row keeps the image chosen then. createView and bindData route the Cell
 * contract to these two methods.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.model.ElementDetail;
import com.quanevan.ymz.ui.adapter.base.Cell;

public class AssignmentRecordCell implements Cell{
    public ImageView avatar;
    public TextView nickname;
    public TextView titleText;
    public TextView workCellTitle;
    public TextView stateText;
    public ColorFiltImageView reviewBtn;

    public static View create(LayoutInflater inflater, ViewGroup parent){
        View view = null;
        try {
            view = inflater.inflate(R.layout.assignment_record_listitem, parent, false);
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failed inflate yields null instead of throwing, so callers must check the result.
            return null;
        }

        AssignmentRecordCell cell = new AssignmentRecordCell();

        cell.avatar = view.findViewById(R.id.assign_record_user);
        cell.nickname = view.findViewById(R.id.assign_record_nickname);
        cell.titleText = view.findViewById(R.id.assign_record_title);
        cell.workCellTitle = view.findViewById(R.id.assign_record_workcelltitle);
        cell.stateText = view.findViewById(R.id.assign_record_state);
        cell.reviewBtn = view.findViewById(R.id.assign_record_review);

        if (AppGlobals.currentUser.isAdminOrTeacher()){
            cell.reviewBtn.setBackgroundResource(R.drawable.ls_voice_comments);
        } else {
            cell.reviewBtn.setBackgroundResource(R.drawable.ls_check_btn);
        }

        view.setTag(cell);
        return view;
    }

    public void bind(ElementDetail elementDetail){
        titleText.setText(elementDetail.element.task.title);
        nickname.setText(elementDetail.user.nickname);
        workCellTitle.setText(elementDetail.url);

        // 未点评显示[-], 点评后显示[已点评]
        if (elementDetail.element.review == null){
            stateText.setText("-");
        } else {
            stateText.setText("已点评");
        }
        // The button carries its record so a click handler can read which ElementDetail it belongs
        // to.
        reviewBtn.setTag(elementDetail);
        AppGlobals.imageLoader.displayHead(elementDetail.user.photourl, avatar);
    }

    @Override
    public void bindData(Object data) {
        if (data instanceof ElementDetail){
            // Data of any other type is ignored, and the row keeps whatever it showed before.
            bind((ElementDetail)data);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return create(inflater, parent);
    }
}

/*
 * Shows a list of task settings, one row per STaskSetting. Each row has an icon for its task type,
 * its media and task titles, a delete button and, when showCount is set, its count and period.
 * getView binds each row and attaches small listener objects that keep the row position. They call
 * back into the owning screen through TaskSettingListener, and the delete one first removes the
 * entry from the shared settings list itself. editMode and showCount are read on every bind, so a
 * change takes effect at the next notifyDataSetChanged.
 */
package com.quanevan.ymz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.service.media.model.eTaskType;
import com.quanevan.service.social.model.STaskSetting;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;

import java.util.List;

public class TaskSettingAdapter extends BaseAdapter {

    /**
     * Callbacks to the screen that owns the list. Each click method receives the row position, and
     * onItemRemoved fires after the entry is already gone from settings.
     */
    public interface TaskSettingListener {
        void onItemRemoved();

        void onMediaClicked(int position);

        void onTitleClicked(int position);

        void onTaskCountClicked(int position);

        void onPeriodClicked(int position);
    }

    private class TaskSettingViewHolder {
        ImageView styleImage;
        TextView bookTitle;
        TextView storyTitle;
        ColorFiltImageView deleteButton;

        TextView taskCount;
        TextView taskPeriod;
    }

    private Context context;
    /**
     * Package-private so the listener classes in this package can reach the list and the callback.
     * The constructor keeps the caller's list reference, so deletes made here show up in the
     * caller's list too.
     */
    List<STaskSetting> settings;
    TaskSettingListener listener;
    /**
     * When true, every row shows its delete button; flip it through toggleEditMode so the rows are
     * redrawn.
     */
    public boolean editMode;
    /**
     * When false, the count and period views are hidden and get no new click listeners.
     */
    public boolean showCount;

    public TaskSettingAdapter(List<STaskSetting> settings, Context context, TaskSettingListener listener, boolean showCount) {
        this.settings = settings;
        this.context = context;
        this.listener = listener;
        this.showCount = showCount;
    }

    public void toggleEditMode() {
        editMode = !editMode;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view rather than a crash.
        return settings == null ? 0 : settings.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaskSettingViewHolder holder;

        // A new row inflates the layout once and caches its child views in a holder kept in the
        // view's tag. A recycled row reuses that holder and skips the lookups.
        if (convertView == null) {
            holder = new TaskSettingViewHolder();

            convertView = View.inflate(context, R.layout.workcell_setting_item, null);
            holder.styleImage = convertView.findViewById(R.id.style_img);

            holder.bookTitle = convertView.findViewById(R.id.book_title_tv);
            holder.storyTitle = convertView.findViewById(R.id.story_title_tv);

            holder.deleteButton = convertView.findViewById(R.id.delete_item_btn);

            holder.taskCount = convertView.findViewById(R.id.task_count);
            holder.taskPeriod = convertView.findViewById(R.id.task_periond);

            convertView.setTag(holder);
        } else {
            holder = (TaskSettingViewHolder) convertView.getTag();
        }

        // convert data
        STaskSetting setting = settings.get(position);

        // Stays 0 when the task type matches none of the four, and setImageResource(0) then shows
        // no image, clearing any icon left from a recycled row. taskType must be non-null, since
        // equals is called on it.
        int resId = 0;
        if (setting.taskType.equals(eTaskType.listen))
            resId = R.drawable.ls_task_listen;
        else if (setting.taskType.equals(eTaskType.read))
            resId = R.drawable.ls_task_read;
        else if (setting.taskType.equals(eTaskType.record))
            resId = R.drawable.ls_task_record;
        else if (setting.taskType.equals(eTaskType.spell))
            resId = R.drawable.ls_task_spell;

        // update UI
        holder.styleImage.setImageResource(resId);

        holder.bookTitle.setText(setting.mediaTitle);
        holder.storyTitle.setText(setting.taskTitle);

        // Listeners are set again on every bind because the view may be recycled from another row.
        // The new objects carry this row's position.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        holder.bookTitle.setOnClickListener(new MediaClickListener(this, position));
        holder.storyTitle.setOnClickListener(new TitleClickListener(this, position));

        // Both branches set visibility explicitly, since a recycled view keeps whatever state its
        // previous row left.
        if (!showCount) {
            holder.taskPeriod.setVisibility(View.GONE);
            holder.taskCount.setVisibility(View.GONE);
        } else {
            holder.taskCount.setVisibility(View.VISIBLE);
            holder.taskPeriod.setVisibility(View.VISIBLE);
            holder.taskCount.setText(setting.taskCount);
            holder.taskPeriod.setText(setting.period);
            holder.taskCount.setOnClickListener(new TaskCountClickListener(this, position));
            holder.taskPeriod.setOnClickListener(new PeriodClickListener(this, position));
        }
        // The delete button follows editMode on every bind, for the same recycling reason.
        if (editMode)
            holder.deleteButton.setVisibility(View.VISIBLE);
        else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        return convertView;
    }

}

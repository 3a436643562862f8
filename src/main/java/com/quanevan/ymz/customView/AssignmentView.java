/*
 * Shows the day's assignment as a titled panel with a four-row list, one row per task type
 * (listen, read, record, spell), plus a start button and a custom-task button. The constructor
 * reads the institution flag, builds the layout and rows from an empty DailyTask, then refresh
 * asks the social service for today's assignment. It also subscribes to assignment-task events,
 * and the view subscribes again when reattached after a detach. Row data lives in taskItems, which
 * the adapter holds by reference, so loadTaskItems followed by notifyDataSetChanged redraws the
 * list. The institution flag picks homework or task wording, the start button image and whether
 * rows are recycled.
 */
package com.quanevan.ymz.customView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.media.model.eTaskStatus;
import com.quanevan.service.media.model.eTaskType;
import com.quanevan.service.social.model.SAssignment;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.LoadingDialog.LoadingHelper;
import com.quanevan.ymz.model.Events;
import com.quanevan.ymz.model.MessageDispatcher;
import com.quanevan.ymz.model.bookview.task.TaskCategories;
import com.quanevan.ymz.model.task.DailyTask;
import com.quanevan.ymz.model.task.TaskArray;
import com.quanevan.ymz.model.task.TaskElement;
import com.quanevan.ymz.ui.bookview.BookViewActivity;
import com.quanevan.ymz.ui.homework.WorkcellSettingActivity;

import java.util.ArrayList;
import java.util.List;

public class AssignmentView extends RelativeLayout implements View.OnTouchListener
{
    /**
     * Display state for one list row, rebuilt from a TaskArray by buildTaskItem; status stays
     * notask until buildTaskItem copies it from the array.
     */
    private class TaskItem
    {
        public String titleText;
        public eTaskType taskType;
        public String completenessText;
        public eTaskStatus status = eTaskStatus.notask;
    }

    /**
     * Binds rows from the list it was given, which is the same list that loadTaskItems clears and
     * refills, so updates need no new list passed in.
     */
    class TaskAdapter extends BaseAdapter
    {
        private class ViewHolder
        {
            ImageView iconView;
            TextView completenessView; // 完成度
            TextView titleView;
            ColorFiltImageView detailButton;
        }

        List<TaskItem> items = new ArrayList<>();
        Context context;
        final AssignmentView assignmentView = AssignmentView.this;

        public TaskAdapter(Context context, List<TaskItem> items)
        {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount()
        {
            // Fixed at four because loadTaskItems always adds exactly four items; changing one
            // means changing the other.
            return 4;
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the position itself, not the TaskItem.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // In institution mode rows are recycled through the holder stored in the view tag;
            // otherwise a fresh row is inflated on every call and no tag is set.
            if (isInstitution)
            {
                if (convertView == null)
                {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_work, null);
                    holder.iconView = convertView.findViewById(R.id.title_image);
                    holder.completenessView = convertView.findViewById(R.id.completeness_tv);
                    holder.titleView = convertView.findViewById(R.id.title_tv);
                    holder.detailButton = convertView.findViewById(R.id.detail_btn);

                    convertView.setTag(holder);
                }
                else
                    holder = (ViewHolder) convertView.getTag();
            }
            else
            {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_work, null);
                holder.iconView = convertView.findViewById(R.id.title_image);
                holder.completenessView = convertView.findViewById(R.id.completeness_tv);
                holder.titleView = convertView.findViewById(R.id.title_tv);
                holder.detailButton = convertView.findViewById(R.id.detail_btn);
            }

            TaskItem item = items.get(position);
            switch (item.taskType)
            {
                case listen:
                    holder.iconView.setImageResource(R.drawable.ls_task_listen);
                    break;
                case read:
                    holder.iconView.setImageResource(R.drawable.ls_task_read);
                    break;
                case record:
                    holder.iconView.setImageResource(R.drawable.ls_task_record);
                    break;
                case spell:
                    holder.iconView.setImageResource(R.drawable.ls_task_spell);
                    break;
            }

            holder.completenessView.setText(item.completenessText);
            holder.titleView.setText(item.titleText);
            // A new listener is attached on every bind, so a recycled row carries the position it
            // now shows.
            holder.detailButton.setOnClickListener(new TaskTypeClickListener(this, position));

            return convertView;
        }
    }

    public ColorFiltImageView slideUpButton;

    private TextView titleView; // 标题栏
    ColorFiltImageView doWorkButton; // 开始做作业按钮
    TaskAdapter adapter;

    List<SAssignment> assignments = new ArrayList<>();
    /**
     * Starts empty, so the first loadTaskItems, run before any data arrives, yields four
     * placeholder rows.
     */
    DailyTask dailyTask = new DailyTask();
    List<TaskItem> taskItems = new ArrayList<>();

    ListView listView;
    private ColorFiltImageView settingTaskButton; // 自定义任务按钮

    private GestureDetector gestureDetector = null; // 滑动手势检测器

    private MessageDispatcher.Subscription loadingCallback;

    Context context;

    public interface OnAssignmentChangedListener
    {
        void onChanged();
    }

    /**
     * Set in the constructor before initView runs, because initView and refresh read it for
     * titles, icons and button visibility.
     */
    boolean isInstitution = false;

    public OnAssignmentChangedListener listener;

    public AssignmentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.institution);
        if (a != null)
        {
            // Index 0 of the institution styleable; when the attribute is absent from the XML the
            // default makes the view an institution view.
            isInstitution = a.getBoolean(0, true);
        }

        // Must follow the flag read, since initView ends in refresh, which picks the button image
        // from isInstitution.
        initView(context);

        // The subscription is kept in loadingCallback, so onDetachedFromWindow can release it.
        loadingCallback = AppGlobals.globalVars.statistics.subscribe(Events.assignmentTask, new AssignmentTaskListener(this));
    }

    public AssignmentView(Context context)
    {
        super(context, null);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // A view attached again after a detach subscribes anew.
        if (loadingCallback == null)
        {
            loadingCallback = AppGlobals.globalVars.statistics.subscribe(Events.assignmentTask, new AssignmentTaskListener(this));
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Cancelling and clearing the field lets onAttachedToWindow subscribe again on the next
        // attach.
        loadingCallback.cancel();
        loadingCallback = null;
    }

    /**
     * Puts the panel in its waiting state, with the start button disabled and dimmed, then starts
     * an asynchronous query for today's assignment whose result goes to AssignmentLoadCallback
     * with this view.
     */
    public void refresh()
    {
        doWorkButton.setCanClickAble(false);

        settingTaskButton.setVisibility(View.VISIBLE);

        doWorkButton.setImageResource(isInstitution ? R.drawable.ls_do_work : R.drawable.ls_start_task_btn);

        CommonServiceApi.socialMessage.queryTodayAssignment(new AssignmentLoadCallback(this));
    }

    /**
     * Rebuilds the four rows in the fixed order listen, read, record, spell; adapter positions map
     * to task types by this order.
     */
    void loadTaskItems(DailyTask dailyTask)
    {
        taskItems.clear();
        taskItems.add(buildTaskItem(dailyTask.getTasks(eTaskType.listen), eTaskType.listen));
        taskItems.add(buildTaskItem(dailyTask.getTasks(eTaskType.read), eTaskType.read));
        taskItems.add(buildTaskItem(dailyTask.getTasks(eTaskType.record), eTaskType.record));
        taskItems.add(buildTaskItem(dailyTask.getTasks(eTaskType.spell), eTaskType.spell));
    }

    /**
     * Sends the element to the TaskArray for its task's type, records its answer there, then
     * rebuilds all four rows rather than only the changed one.
     */
    void updateTaskElement(TaskElement element)
    {
        if (dailyTask != null)
        {
            dailyTask.getTasks(element.task.taskType).updateAnswer(element);
            loadTaskItems(dailyTask);

            adapter.notifyDataSetChanged();
        }
    }

    private TaskItem buildTaskItem(TaskArray taskArray, eTaskType taskType)
    {
        TaskItem item = new TaskItem();
        item.taskType = taskType;

        item.status = taskArray.status;

        if (taskArray.getElements().size() == 0)
        {
            // An empty array shows a dash and a "none" title worded for the mode instead of "0/0".
            item.completenessText = "——";
            item.titleText = isInstitution ? "暂无该项作业" : "暂无该项任务";
        }
        else
        {
            int done = 0;
            int todo = 0;
            StringBuffer sb = new StringBuffer();
            for (TaskElement element : taskArray.getElements())
            {
                if (element.answer != null && element.answer.taskStatus == eTaskStatus.done)
                {
                    done += 1;
                }
                else
                {
                    todo += 1;
                    sb.append(element.title + ":");
                    sb.append(element.task.title + " ");
                }
            }

            if (todo == 0)
            {
                sb = new StringBuffer();
                sb.append("已完成");
            }

            item.completenessText = done + "/" + (todo + done);
            item.titleText = new String(sb);
        }

        return item;
    }

    // 初始化布局
    private void initView(Context context)
    {
        // Inflates into this view, so the ids looked up below come from view_assignment.
        LayoutInflater.from(context).inflate(R.layout.view_assignment, this);
        // Flings seen through onTouch go to FlingGestureListener, which is given this view.
        gestureDetector = new GestureDetector(new FlingGestureListener(this));

        titleView = findViewById(R.id.assign_title);
        listView = findViewById(R.id.list_view);
        doWorkButton = findViewById(R.id.do_work_btn);
        slideUpButton = findViewById(R.id.slide_up);
        settingTaskButton = findViewById(R.id.setting_task_btn);

        if (isInstitution)
            titleView.setText("作业");
        else
            titleView.setText("任务");

        // Disabled from the start, the same state refresh sets before its query.
        doWorkButton.setCanClickAble(false);
        doWorkButton.setOnClickListener(new AssignmentWorkClickListener(this));

        settingTaskButton.setVisibility(isInstitution ? INVISIBLE : VISIBLE);
        settingTaskButton.setOnClickListener(new AssignmentSettingClickListener(this));

        // 初始化作业列表
        loadTaskItems(dailyTask);
        // The adapter receives taskItems itself, so later loadTaskItems calls feed it directly.
        adapter = new TaskAdapter(context, taskItems);
        listView.setAdapter(adapter);

        // 加载作业本
        refresh();
    }

    final void openBookView()
    {
        Intent intent = new Intent(context, BookViewActivity.class);
        // The whole DailyTask goes into the extra under the key BVbook, so its class must be
        // Serializable or Parcelable for putExtra to accept it.
        intent.putExtra("BVbook", dailyTask);
        context.startActivity(intent);
    }

    final void openWorkcellSetting()
    {
        Intent intent = new Intent(context, WorkcellSettingActivity.class);
        intent.putExtra("isInst", isInstitution);

        // Requires the view's context to be an Activity; the result comes back to that activity's
        // onActivityResult under request code 193.
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 193);
    }

    // 开始做作业
    public void startOrDoWork()
    {
        // Wraps the current dailyTask; when snapshots are missing, preload runs under a loading
        // dialog whose listener is given this view.
        TaskCategories taskCategories = new TaskCategories(dailyTask);
        // 当前作业本快照已全部准备好 直接跳转
        if (taskCategories.isAllSnapshotsReady())
        {
            openBookView();
        }
        // 尚未准备好 显示加载框并准备
        else
        {
            taskCategories.preload(LoadingHelper.create(context, new AssignmentRefreshListener(this)));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Returns whether the fling detector consumed the event; this runs only once the view is
        // registered as a touch listener.
        return gestureDetector.onTouchEvent(event);
    }
}

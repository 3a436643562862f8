/*
 * Lists the workcells of workcellType in a pull-to-refresh list with create and delete footer
 * buttons. Each row's rename, edit, assign and delete go through actionListener to dialogs,
 * another activity or service calls. Loading is deferred: onActivityCreated and setUserVisibleHint
 * post DelayedLoadRunnable, which sets the default dates and calls reloadList once rootView
 * exists. loadPage fetches pages into workcells, guarded by the loading flag, with further pages
 * driven by scrolling. Assigning opens an ActionDialog whose dates live in startDate and endDate
 * and are checked before publishing to classId.
 */
package com.quanevan.ymz.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SWorkcell;
import com.quanevan.service.social.model.SWorkcellArgu;
import com.quanevan.service.social.model.eWorkcellType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ActionDialog;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.ColorFiltTextView;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.customView.InputDialog;
import com.quanevan.ymz.customView.LoadingDialog.LoadingProgressDialog;
import com.quanevan.ymz.ui.common.BaseListFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

@Deprecated
public class HomeworkFragment extends BaseListFragment {
	
	/**
	 * Replaced with a new dialog on every initList.
	 */
	LoadingProgressDialog loadingDialog;

	private ColorFiltImageView createView;
    public WorkcellAdapter adapter;
    public ConfirmDialog deleteDialog;
    /**
     * Guard for loadPage: while it is true, further calls send no request.
     */
    boolean loading = false;
    /**
     * The adapter holds this same list, so clearing or filling it changes what the list shows, and
     * row positions index into it.
     */
    LinkedList<SWorkcell> workcells = new LinkedList<SWorkcell>();
    public String classId = null;
    /**
     * startDate and endDate hold dash-separated year-month-day text without a padded month, set by
     * DelayedLoadRunnable and the date pickers and read by the publish dialog and
     * AssignDialogListener.
     */
    public String startDate = null;
    public String endDate = null;
    public boolean editable = false;
    View rootView;
    public String typeLabel = "作业";

    ActionDialog publishDialog;
    /**
     * Set by DelayedLoadRunnable after its load; it stops repeat loads and decides whether hiding
     * the fragment cancels a pending post.
     */
    boolean initialized = false;
    ColorFiltImageView deleteView;
    public eWorkcellType workcellType = eWorkcellType.plan;
    Handler handler = new Handler();
    /**
     * Kept as one instance so that removeCallbacks in setUserVisibleHint can cancel a post made
     * earlier.
     */
    private Runnable delayedLoader = new DelayedLoadRunnable(this);

    public HomeworkFragment()
    {
    	workcellType = eWorkcellType.plan;
    }
    
    /**
     * Row callbacks; position is the row's index into workcells.
     */
    interface WorkcellActionListener
    {
        void onRename(int position);
        void onEdit(int position);
        void onAssign(final int position);
        void onDelete(int position);
    }
    
    /**
     * Connects each row action to this fragment: rename and delete open dialogs, edit starts
     * WorkcellSettingActivity and assign opens the publish dialog.
     */
    private WorkcellActionListener actionListener = new WorkcellActionListener()
    {
        @Override
        public void onRename(int position)
        {
            showRenameDialog(position);
        }

        @Override
        public void onDelete(int position) {
            showDeleteDialog(position);
        }

        @Override
        public void onEdit(int position) {
            // Opens the workcell's task settings as the teacher.
            SWorkcell workcell = workcells.get(position);
            Intent intent = new Intent(getActivity(), WorkcellSettingActivity.class);
            intent.putExtra("workcellId", workcell.workcellId);
            // The type goes along as its toString text.
            intent.putExtra("workcellType", workcellType.toString());
            intent.putExtra("isInst", true);
            startActivity(intent);
        }

        @Override
        public void onAssign(final int position) {
            // Only the workcellId of the tapped row is carried into the publish flow.
            startPublish(workcells.get(position).workcellId);
        }
    };
    
    /**
     * Draws one row per workcell with its title and action buttons; showDelete decides whether the
     * delete icon appears when rows are next drawn.
     */
    public class WorkcellAdapter extends BaseAdapter
    {
        private List<SWorkcell> items;
        WorkcellActionListener listener;
        public boolean showDelete;

        public WorkcellAdapter(LinkedList<SWorkcell> items, WorkcellActionListener listener)
        {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public int getCount()
        {
            if (items == null)
            {
                return 0;
            }
            return items.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the position itself, not the workcell.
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
            // A fresh row is inflated on every call and convertView is not reused, so each row's
            // listeners always carry the current position.
            View view = View.inflate(getActivity(), R.layout.homework_item, null);

            TextView title = view.findViewById(R.id.homework_title);
            ColorFiltTextView rename = view.findViewById(R.id.change_name);
            ColorFiltTextView edit = view.findViewById(R.id.edit_homework);
            ColorFiltTextView assign = view.findViewById(R.id.assign);
            ColorFiltImageView delete = view.findViewById(R.id.delete_homework);
            rename.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onRename(position);
                }
            });
            
            edit.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onEdit(position);
                }
            });
            
            assign.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onAssign(position);
                }
            });
            
            delete.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    listener.onDelete(position);
                }
            });
            
            title.setText(items.get(position).title);
            // The delete icon is shown only while showDelete is on; otherwise it is GONE and takes
            // no space.
            if (showDelete)
            {
                delete.setVisibility(View.VISIBLE);
            }
            else
            {
                delete.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Asks before deleting the row's workcell; "yes" hands the position to
     * WorkcellDeleteClickListener, and "no" uses a listener that does nothing.
     */
    private void showDeleteDialog(int position)
    {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessageText("是否删除" + typeLabel + ":" + workcells.get(position).title);
        dialog.setPositiveButton("是", -1, new WorkcellDeleteClickListener(this, position));
        dialog.setNegativeButton("否", -1, new CancelClickListener(this));
        dialog.show();
    }

    /**
     * The input dialog starts with the current title, and RenameWorkcellInputListener receives the
     * row position.
     */
    private void showRenameDialog(int position)
    {
        new InputDialog(getActivity(), workcells.get(position).title, "请输入" + typeLabel + "名称", new RenameWorkcellInputListener(this, position)).show();
    }

    final void renameWorkcell(SWorkcellArgu argu, int position)
    {
		// The callback gets both the position and the argument so it can apply the change to that
		// row.
		CommonServiceApi.socialMessage.updateWorkcell(argu, new WorkcellEditCallback(this, position, argu));
    }

    // true when the first "yyyy-MM-dd" date lies strictly before the second
    boolean isBeforeDate(String first, String second) {
        // Parsing is lenient about single digits, so "Y-3-5" against "Y-3-11" gives true. A parse
        // failure prints the stack trace and returns false.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = format.parse(first);
            Date date2 = format.parse(second);
            if (date1.before(date2)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates a workcell of the current type with the given title and an empty description.
     */
    final void createWorkcell(String title)
    {
    	SWorkcellArgu argu = new SWorkcellArgu();
    	argu.desc = "";
    	argu.title = title;
    	argu.workcellType = workcellType;
    	
		CommonServiceApi.socialMessage.createWorkcell(argu, new CreateWorkcellCallback(this));
    }
    
    private void startPublish(String id) {
        showPublishDialog(id);
    }

    /**
     * Returns today shifted by d days. Calendar.add carries over month and year ends, and only the
     * day is zero-padded: five days into March gives "Y-3-05".
     */
    final String formatDate(int d)
	{
		Calendar calendar = Calendar.getInstance();
		if (d != 0)
		{
			calendar.add(Calendar.DATE, d);
		}
		String day = "";
		if (calendar.get(Calendar.DATE) < 10) {
			day = "0" + calendar.get(Calendar.DATE);
		} else {
			day = "" + calendar.get(Calendar.DATE);
		}
		// Calendar.MONTH counts from 0, hence the +1.
		String time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + day;

		return time;
	}

	final void reloadList()
	{
		initList();
	}
    
    /**
     * Adds the create button first and the delete button second to the footer; the delete button
     * toggles delete mode through DeleteModeToggleListener.
     */
    private void initButtons() {
        createView = addFooterButton(R.drawable.ls_create_work);
        deleteView = addFooterButton(R.drawable.ls_delete_works);
        deleteView.setOnClickListener(new DeleteModeToggleListener(this));

        createView.setOnClickListener(new CreateWorkcellClickListener(this));
    }

    private PullToRefreshListView listView;

	/**
	 * Rebuilds the list from nothing. Refresh by pull is disabled, a new adapter wraps workcells,
	 * the list is emptied and the first page is requested. Further pages come from
	 * ScrollLoadListener.
	 */
	private void initList() {
        listView = (PullToRefreshListView) getRefreshView();
        setMode(PullToRefreshBase.Mode.DISABLED);

		adapter = new WorkcellAdapter(workcells, actionListener);
		listView.setAdapter(adapter);

		// This runs after setAdapter; because the adapter shares this list, it sees the cleared
		// contents.
		workcells.clear();
		loadingDialog = new LoadingProgressDialog(getActivity());
		loadPage();

		listView.setOnScrollListener(new ScrollLoadListener(this));
	}

	/**
	 * Requests the next page only when no request is in flight. This method sets loading but never
	 * clears it.
	 */
	final void loadPage()
	{
		if (!loading) {
			loading = true;

			// requests the next 20 workcells after the ones already loaded
			CommonServiceApi.socialMessage.queryMyWorkcells(workcellType, workcells.size(), workcells.size() + 19, new WorkcellsLoadCallback(this));
		}

	}

	/**
	 * Empties the list and redraws it at once if the adapter exists, then asks for the first page
	 * again.
	 */
	final void refresh2()
	{
		workcells.clear();
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
		loadPage();
	}

    final void showCreateDialog() {
        new InputDialog(getActivity(), "", "请输入" + typeLabel + "名称", new CreateWorkcellInputListener(this)).show();
    }

    /**
     * Encodes today as yyyymmdd, so that whole-number comparison orders days; the fifth of March
     * gives year*10000+305.
     */
    final int getTodayDate()
	{
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);

		return year * 10000 + month * 100 + day;
	}

    public void addHeaderView()
	{
		addHeaderView(R.layout.header_homework);
	}

	/**
	 * Reloads from the first page each time the fragment becomes visible, but only once the view
	 * exists.
	 */
	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if(visible)
		{
			if(rootView != null)
			{
				refresh2();
			}	
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		addHeaderView();
		// Posting defers the first load to after the current message, by which time onCreateView
		// has set rootView.
		handler.post(delayedLoader);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        // rootView must come from the base class before initButtons adds footer buttons to it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The class to assign to comes from AssignHomeworkActivity's "groupId" argument.
        if (getArguments() != null) {
            classId = getArguments().getString("groupId");
        }
        initButtons();
        return rootView;
	}

	/**
	 * Becoming visible posts the first load after 200 ms. Becoming hidden before that load has run
	 * cancels it; after the first load, hiding changes nothing.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		if (!isVisibleToUser)
		{
			if (!initialized)
			{
				handler.removeCallbacks(delayedLoader);
			}
		}
		else
		{
			// Posting more than once is harmless because DelayedLoadRunnable loads only while
			// initialized is false.
			handler.postDelayed(delayedLoader, 200);
		}
	}

	/**
	 * The dialog shows the current startDate and endDate. It is kept in publishDialog so that
	 * StartDateSetListener can update its start label.
	 */
	public void showPublishDialog(String workcellId) {
		publishDialog = new ActionDialog(getActivity(), "是否布置" + typeLabel + "到班级?", "", "起始时间：" + startDate, "截止时间：" + endDate, new AssignDialogListener(this, workcellId));

        publishDialog.show();
    }
}

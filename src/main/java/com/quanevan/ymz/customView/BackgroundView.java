/*
 * A full-screen panel with a title image, a close button, a search bar with a result list, and a
 * pull-to-refresh grid of items. A caller-supplied OnReloadListener loads the items:
 * setReloadDataListener clears the shared items list and asks for the first page, and onDataLoaded
 * appends what arrives and redraws. The grid adapter built in setAdapter holds that same items
 * list, so setAdapter has to run before data arrives. Search, refresh, scroll, item and close
 * events go to listener classes that are given this view.
 */
package com.quanevan.ymz.customView;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.model.eFindUserOption;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.adapter.BaseItemAdapter;
import com.quanevan.ymz.customView.LoadingDialog.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class BackgroundView extends RelativeLayout {

    public Activity activity;
    public ColorFiltImageView closeButton; // 关闭按钮
    public ImageView titleImage;
    private LinearLayout searchLayout; // 搜索框
    EditText searchEdit; // 搜索输入框
    CheckBox searchCheckBox; // 搜索按钮
    ListView searchListView; // 搜索结果列表
    public GridView gridView;
    private View footerView;
    public PullToRefreshGridView pullRefreshGrid; // 网格列表控件

    private LoadingProgressDialog loadingDialog;

    private BaseItemAdapter itemAdapter;
    /**
     * Shared with the adapter created in setAdapter; it is cleared on reload and otherwise only
     * appended to.
     */
    public ArrayList items = new ArrayList<>(); // 数据源
    List<SUser> users = new ArrayList<>(); // 搜索结果数据源

    public String keyword;

    public BackgroundView(Context context) {
        super(context);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The context must be an Activity: closeView finishes it, and the dialogs and adapter are
        // built on it.
        activity = (Activity) context;

        // Runs first because the init methods below look up views inflated there.
        initLayout(context, attrs);

        initCloseButton();
        initGridView();
        initSearchViews();
        initSearchList();

        loadingDialog = new LoadingProgressDialog(activity);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.background_layout, this);
        titleImage = findViewById(R.id.titleView);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BackgroundView);
        // Index 0 of the BackgroundView styleable; if the attribute is not set, the drawable is
        // null and the title image is left empty.
        titleImage.setImageDrawable(a.getDrawable(0));
    }

    /**
     * Does nothing until setAdapter has created the adapter.
     */
    public void setmAdapterMode(boolean isHomework) {
        if (itemAdapter != null) {
            itemAdapter.setShowMsgCount(isHomework);
        }
    }

    public void closeView() {
        loadingDialog.dismiss();
        this.activity.finish();
    }

    /**
     * Ends both the loading dialog and the pull gesture before appending; a null or empty batch
     * leaves items unchanged but still redraws.
     */
    public void onDataLoaded(ArrayList loadedItems) {
        loadingDialog.hide();
        pullRefreshGrid.onRefreshComplete();

        if (loadedItems != null && loadedItems.size() > 0) {
            items.addAll(loadedItems);
        }
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Shows the dialog, stores the listener, empties items, then asks for page 0 with count 19;
     * onDataLoaded later hides the dialog.
     */
    public void setReloadDataListener(OnReloadListener reloadListener) {
        loadingDialog.show();

        this.reloadListener = reloadListener;
        items.clear();

        pullRefreshGrid.destroyDrawingCache();
        this.reloadListener.load(0, 19);
    }

    public void setCloseListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    /**
     * The result list is visible only when search mode is on and the search box is checked;
     * turning search off hides it whatever the box state.
     */
    public void setSearchMode(boolean isSearch) {
        searchLayout.setVisibility(isSearch ? View.VISIBLE : View.GONE);

        if (isSearch) {
            if (searchCheckBox.isChecked()) {
                searchListView.setVisibility(View.VISIBLE);
            } else {
                searchListView.setVisibility(View.GONE);
            }
        } else {
            searchListView.setVisibility(View.GONE);
        }
    }

    public void setClickItemListener(AdapterView.OnItemClickListener listener) {
        pullRefreshGrid.setOnItemClickListener(listener);
    }

    public void setTitleView(int drawableID) {
        titleImage.setImageResource(drawableID);
    }

    public void setAdapter(String type, boolean isShare) {
        // Exceptions from creating or wiring the adapter are printed and not rethrown.
        try {
            itemAdapter = BaseItemAdapter.create(type, activity, items);
            itemAdapter.showType = isShare ? BaseItemAdapter.SHOW_TYPE.isShare : BaseItemAdapter.SHOW_TYPE.normal;

            pullRefreshGrid.setAdapter(itemAdapter);
            itemAdapter.itemCallback = new BackgroundShareListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void searchByNickname(String nickname) {
        // Each search gets its own dialog, which is handed to the callback together with this
        // view.
        LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
        dialog.show();
        CommonServiceApi.userService.findUsers(eFindUserOption.nickname, nickname, new FindUsersCallback(this, dialog));
    }

    private void initCloseButton() {
        closeButton = findViewById(R.id.close_view);
        closeButton.setOnClickListener(new BackgroundClickListener(this));
    }

    private void initSearchViews() {
        searchLayout = findViewById(R.id.search_layout);
        searchEdit = findViewById(R.id.search_et);
        searchCheckBox = findViewById(R.id.search_btn);

        // 文本框输入监听
        searchEdit.setOnEditorActionListener(new BackgroundSearchActionListener(this));
        // 搜索按钮监听
        searchCheckBox.setOnCheckedChangeListener(new BackgroundCheckedListener(this));
    }

    // 初始化搜索结果列表
    private void initSearchList() {
        searchListView = findViewById(R.id.search_lv);
        searchListView.setOnItemClickListener(new BackgroundItemClickListener(this));
    }

    public interface OnReloadListener {
        void load(int page, int count);
    }

    public OnReloadListener reloadListener;

    private void initGridView() {
        pullRefreshGrid = findViewById(R.id.grid_view);
        // gridView is the inner GridView wrapped by the pull-to-refresh control.
        gridView = pullRefreshGrid.getRefreshableView();

        // 刷新加载监听
        pullRefreshGrid.setOnRefreshListener(new BackgroundRefreshListener(this));

        pullRefreshGrid.setOnScrollListener(new BackgroundScrollListener(this));

        footerView = LayoutInflater.from(getContext()).inflate(
                R.layout.discover_list_botton, null);
    }

    void searchByKeyword(String category, String nickColum) {
        // Sends the category and text to the media service's transfer call; the result goes to
        // ShareCallback with this view.
        CommonServiceApi.mediaService.transferMedia(category, nickColum, new ShareCallback(this));
    }
}

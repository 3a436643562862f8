/*
 * Shows the user's media in a pull-to-refresh grid, paged 20 at a time by
 * PullRefreshListController, which calls back into createView, bindView and loadPage through the
 * ListItemHandler interface. loadPage asks the media service for all of the user's media and
 * passes results on through MediaLoadCallback. The title bar's right button toggles a delete mode
 * that bindView reads to show or hide each item's delete button. A default STaskSetting is also
 * derived from the intent's task and workcell types.
 */
package com.quanevan.ymz.ui.homework;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.media.model.SMedia;
import com.quanevan.service.media.model.eMyMediaQueryType;
import com.quanevan.service.media.model.eTaskType;
import com.quanevan.service.social.model.STaskSetting;
import com.quanevan.service.social.model.eWorkcellType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.BaseTitleActivity;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

public class WorkcellMeidasActivity  extends BaseTitleActivity implements ListItemHandler<SMedia> {

    /**
     * Default setting built in initViews from the "type" and "workcellType" extras.
     */
    private STaskSetting taskSetting;

    /**
     * Flipped by the right title button; bindView reads it for every item it binds.
     */
    private boolean deleteMode = false;

    /**
     * Cached on each item view's tag so bindView can skip repeated findViewById calls.
     */
    class MediaViewHolder{
        TextView messageCount;
        TextView titleView = null;
        TextView authorView = null;
        ImageView imageView = null;
        ColorFiltImageView deleteButton = null;
    }
    PullRefreshListController<SMedia, GridView> pagingAdapter;

    private eWorkcellType workcellType;

    boolean pendingRefresh = false;

    public boolean loading = false;

    private void initViews(){

        String type = getIntent().getStringExtra("workcellType");
        if (type == null){
            type = eWorkcellType.serial.toString();
        }
        // Enum.valueOf throws IllegalArgumentException if the extra is not an eWorkcellType
        // constant name; a missing extra falls back to serial.
        workcellType = Enum.valueOf(eWorkcellType.class, type);

        taskSetting = new STaskSetting();
        // The "type" extra is required: valueOf throws on null or on a name that is not an
        // eTaskType constant.
        taskSetting.taskType = eTaskType.valueOf(getIntent().getStringExtra("type"));
        // Example: listen gives 3 tasks every 7, read or record 2 every 1, spell 1 every 1.
        // Outside mode "0", any non-serial workcell gets 1 task over 365.
        if ((AppGlobals.globalVars.workcellMode.equals("0")) || workcellType == eWorkcellType.serial){
            if (taskSetting.taskType.equals(eTaskType.listen)){
                taskSetting.taskCount = "3";
                taskSetting.period  ="7";
            }else if (taskSetting.taskType.equals(eTaskType.read) || taskSetting.taskType.equals(eTaskType.record) ){
                taskSetting.taskCount = "2";
                taskSetting.period  ="1";
            }else if (taskSetting.taskType.equals(eTaskType.spell) ){
                taskSetting.taskCount = "1";
                taskSetting.period  ="1";
            }
        } else {
            taskSetting.period = "365";
            taskSetting.taskCount = "1";
        }
    }

    private void setupRefresh(){
        pullGridView.setOnRefreshListener(new WorkcellPullListener(this));
    }


    @Override
    public View createView(ViewGroup parent) {
        MediaViewHolder viewHolder = new MediaViewHolder();
        // Inflated without a parent; the grid attaches the view when createView returns it.
        View itemView = getLayoutInflater().inflate(R.layout.base_item_layout, null);
        viewHolder.titleView = itemView.findViewById(R.id.base_title_top);
        viewHolder.authorView = itemView.findViewById(R.id.base_items_auther);
        viewHolder.imageView = itemView.findViewById(R.id.base_item);
        viewHolder.messageCount = itemView.findViewById(R.id.msg_count);
        viewHolder.deleteButton = itemView.findViewById(R.id.base_item_del);

        // Delete buttons start hidden; bindView reveals them only while deleteMode is on.
        viewHolder.deleteButton.setVisibility(View.INVISIBLE);
        viewHolder.imageView.setVisibility(View.VISIBLE);

        itemView.setTag(viewHolder);
        return itemView;
    }

    @Override
    public void onRightButtonClick() {
        deleteMode = !deleteMode;
        // Rebinding every visible item is what applies the new deleteMode to their buttons.
        pagingAdapter.notifyDataChanged();
    }

    @Override
    public void loadPage(int skip, int pageSize, final ListCallback<SMedia> callback) {
        // 调用service接口加载数据
        CommonServiceApi.mediaService.loadMyMedias(eMyMediaQueryType.all, skip, pageSize, new MediaLoadCallback(this, callback));
    }

    @Override
    public void bindView(int position, View itemView, SMedia item) {
        MediaViewHolder viewHolder = (MediaViewHolder) itemView.getTag();
        // The image view's tag holds the URL already requested, so a recycled view showing the
        // same snapshot is not reloaded; a null tag means a freshly created view.
        if (viewHolder.imageView.getTag() == null ||
                !viewHolder.imageView.getTag().equals(item.snapshotUrl)) {
            AppGlobals.imageLoader.displayImage(item.snapshotUrl, viewHolder.imageView);

            viewHolder.imageView.setTag(item.snapshotUrl);
        }



        viewHolder.deleteButton.setVisibility(deleteMode ? View.VISIBLE : View.INVISIBLE);
        if (viewHolder.deleteButton.getVisibility() == View.VISIBLE){
            viewHolder.deleteButton.setImageResource(R.drawable.ls_cancel_btn);
            viewHolder.deleteButton.setOnClickListener(new NoopClickListener(this));
        }
    }

    @Override
    public boolean onItemClicked(int position, SMedia item) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleImage(R.drawable.ls_public_book);
        // The grid the media are shown in.
        setContentLayout(R.layout.gridview_base);
        // pullGridView must be found before setupRefresh attaches the listener and before the
        // controller is built around it.
        pullGridView = findViewById(R.id.base_gridview);


        setupRefresh();
        initViews();

        // Built last, once the grid and settings exist; loadMore fetches the first page of 20
        // through loadPage.
        pagingAdapter = new PullRefreshListController<SMedia, GridView>(this, this, pullGridView, 20);
        pagingAdapter.loadMore();
    }
}

/*
 * Shows a class ranking list whose metric (stars, flowers or task completion) and time range (all
 * time, month, week) are chosen by three tab images and a spinner. The tab listeners and
 * TimeScopeSelectedListener write rankType or timeScope directly and then call refreshTabs.
 * refreshTabs redraws the tab images and reloads the list. The list controller then calls
 * loadPage, which queries the ranking for this group with the current fields.
 * RankingLoadedCallback hands the rows back, sorting them first when ranking by task.
 */
package com.quanevan.ymz.ui.group;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.SUserStats;
import com.quanevan.service.social.model.eCrowdScope;
import com.quanevan.service.social.model.eRankType;
import com.quanevan.service.social.model.eTimeScope;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.NiceSpinner.NiceSpinner;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.ui.adapter.cell.ClassRankCell;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;

/*
   班级排行榜——红花、星星、完成度排行
 */
public class ClassRankFragment extends com.quanevan.common.UI.BaseLayout implements ListItemHandler<SUserStats> {
    //红花\星星、完成度三个图标控件,选择时间类型nicespiner控件
    private ImageView flowerTab;
    private ImageView starTab;
    private ImageView taskTab;
    private NiceSpinner timeSpinner;


    //这两个变量当作判断用，判断的依据取决于上面三个图标控件点击后变量传参，判断代表的是那种排行方式
    eTimeScope timeScope;
    /**
     * Read by loadPage on every request and by bindView for each row, so it must be set before
     * refreshTabs triggers a reload.
     */
    eRankType rankType;



    /**
     * Label naming the current metric; refreshTabs rewrites it.
     */
    private TextView rankTypeText;

    private ImageView titleImage;

    /**
     * Its id scopes every ranking query to this group.
     */
    private SGroupInfo groupInfo;

    /**
     * Paging controller that calls loadPage and bindView on this fragment.
     */
    private PullRefreshListController<SUserStats, ListView> listHelper;


    //<1> 点击星星的时候，rankType = eRankType.star
   private View.OnClickListener starClickListener = new StarTabClickListener(this);
    //<2> 点击红花的时候，rankType = eRankType.flower
    private View.OnClickListener flowerClickListener = new FlowerTabClickListener(this);
    //<3> 点击完成度的时候，rankType = eRankType.task
    private View.OnClickListener taskClickListener = new TaskTabClickListener(this);



    /**
     * Defaults are set here, before initViews starts the first load, so the first page is always
     * the all-time star ranking.
     */
    public ClassRankFragment(Activity context, SGroupInfo groupInfo, ActivityResultHelper resultHelper) {
        super(context, R.layout.class_rank_fragment);

        this.groupInfo = groupInfo;

        //默认按星星数、总榜排行
        rankType = eRankType.star;
        timeScope = eTimeScope.all;
    }

    //设置nicespinner时间类型：总榜、本月、本周，以及选中事件的监听
    private void initTimeSpinner(){
        // The order of these labels fixes the positions that TimeScopeSelectedListener maps to
        // all, month and week.
        LinkedList<String> dataset = new LinkedList<>(Arrays.asList("总榜","本月", "本周"));
        timeSpinner.attachDataSource(dataset);

        //定义nicespiner 的选择事件时，使用{TimeScopeSelectedListener}进行处理
        timeSpinner.setOnItemSelectedListener(new TimeScopeSelectedListener(this));

    }


    //根据传参，选择进行相应的图标、显示等更新
      final void refreshTabs(){
          // Only the three known types change the images. Any other value leaves them as they are
          // but still reloads.
          switch (rankType) {
              //对每个star tab ,flower tab , task tab 都重新设置资源图片
              case star:
                  rankTypeText.setText("星星数");

                  titleImage.setImageResource(R.drawable.ls_star_list_title);
                  flowerTab.setImageResource(R.drawable.ls_flower_list_tab);
                  starTab.setImageResource(R.drawable.ls_star_list_selected);
                  taskTab.setImageResource(R.drawable.ls_complete_list_tab);

                  break;

              case flower:
                  rankTypeText.setText("红花数");

                  titleImage.setImageResource(R.drawable.ls_flower_list_title);
                  flowerTab.setImageResource(R.drawable.ls_flower_list_selected);
                  starTab.setImageResource(R.drawable.ls_star_list_tab);
                  taskTab.setImageResource(R.drawable.ls_complete_list_tab);
                  break;
              case task:
                  rankTypeText.setText("完成度");

                  titleImage.setImageResource(R.drawable.ls_complete_list_title);
                  flowerTab.setImageResource(R.drawable.ls_flower_list_tab);
                  starTab.setImageResource(R.drawable.ls_star_list_tab);
                  taskTab.setImageResource(R.drawable.ls_complete_list_selected);
                  break;
              default:
                  break;
          }

          // Each tab or time change reloads the list with the new rankType and timeScope.
          listHelper.reload();
      }
    @Override
    public View createView(ViewGroup parent) {
        return ClassRankCell.create(getInflater(), parent);
    }

    @Override
    protected void initViews() {
        // Views are looked up here, so refreshTabs and the listeners work only after initViews has
        // run.
        rankTypeText = findTextView(R.id.class_rank_type);

        PullToRefreshListView list = rootView.findViewById(R.id.class_rank_list);
        // Requests pages of 100 rows.
        listHelper = new PullRefreshListController<>(activity, this, list, 100);
        // Starts the first request right away with the defaults from the constructor.
        listHelper.loadMore();

        titleImage = findImageView(R.id.class_rank_title);

        flowerTab = findImageView(R.id.class_rank_flower_btn);
        starTab = findImageView(R.id.class_rank_star_btn);
        taskTab = findImageView(R.id.class_rank_task_btn);
        timeSpinner = rootView.findViewById(R.id.class_rank_spinner);

        // The title matches the default star ranking, because refreshTabs is not called during
        // setup.
        titleImage.setImageResource(R.drawable.ls_star_list_title);

        flowerTab.setOnClickListener(flowerClickListener);
        starTab.setOnClickListener(starClickListener);
        taskTab.setOnClickListener(taskClickListener);

        initTimeSpinner();

    }
    //请求排行榜：群组id、排行类型、时间范围、当前日期、起始位置、获取数量、对加载结果的回调
    @Override
    public void loadPage(int skip, int take, ListCallback<SUserStats> listCallback) {

        //当前日期，格式为 年-月-日
        Calendar calendar = Calendar.getInstance();
        // The month field is zero-based, hence the +1. No field is zero-padded, so a single-digit
        // month or day appears as one digit.
        String refreshTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);

        // skip and take come from the list controller. The callback passes the rows, or a
        // ServiceResult error, back to listCallback.
        CommonServiceApi.socialSettings.queryUserRanking(groupInfo.id,eCrowdScope.group,rankType,timeScope,refreshTime,skip,take,new RankingLoadedCallback(this,listCallback));
    }


    /**
     * Passes rankType so each cell shows the value for the current metric.
     */
    @Override
    public void bindView(int index, View view, SUserStats data) {
        ((ClassRankCell) view.getTag()).bindStats(data, index,rankType);
    }

    /**
     * Row taps are ignored; false is always returned.
     */
    @Override
    public boolean onItemClicked(int i, SUserStats sUserStats) {
        return false;
    }
}

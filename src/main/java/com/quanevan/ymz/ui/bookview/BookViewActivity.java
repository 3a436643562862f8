/*
 * Screen that shows a book as a row of category tabs above one page area. onCreate picks the model
 * from the intent extras: a chapter list for a library book, or categories built from a daily
 * task. It then builds one page holder per category before initViews draws the tabs and shows page
 * 0. showPage creates page views lazily, choosing each one's type from its category's show type,
 * and attaches them to the shared client container. A page view stays attached once built and is
 * only hidden while another page is shown.
 */
package com.quanevan.ymz.ui.bookview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.BaseActivity;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.model.bookview.Category;
import com.quanevan.ymz.model.bookview.CategoryList;
import com.quanevan.ymz.model.bookview.eCategoryShowtype;
import com.quanevan.ymz.model.bookview.book.Book;
import com.quanevan.ymz.model.bookview.book.ChapterList;
import com.quanevan.ymz.model.bookview.task.TaskCategories;
import com.quanevan.ymz.model.task.DailyTask;
import com.quanevan.ymz.tools.ScreenUtils;

import java.util.ArrayList;

public class BookViewActivity extends BaseActivity {
    // models
    CategoryList book;
    /**
     * Holds one entry per category in category order, so a tab index is also a page index.
     */
    ArrayList<BookPageHolder> pages = new ArrayList<>();
    /**
     * Index of the tab marked as selected when the tabs are built.
     */
    int selectedIndex = 0;

    // views
    private ViewGroup clientContainer;

    /**
     * Pairs a category with its page view, which stays null until the page is first shown.
     */
    private class BookPageHolder {

        public BookPageHolder(Category page) {
            this.page = page;
        }

        public Category page;
        public BookViewListener pageView;
        public int index;
    }

    /**
     * The tabs are built before showPage(0). With no categories, showPage returns without showing
     * anything.
     */
    private void initViews() {
        clientContainer = findViewById(R.id.bookview_client);
        ColorFiltImageView back = findViewById(R.id.lessonlist_back_btn);
        back.setOnClickListener(new BackClickListener(this));
        initCategoryTabs();

        showPage(0);
    }

    // Lays out one tab per category, centered within the horizontal scroll view.
    private void initCategoryTabs() {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        HorizontalScrollView hScrollView = findViewById(R.id.bookview_hscroll);
        RelativeLayout categoryGroup = findViewById(R.id.bookview_category_group);
        // Clearing first stops a repeated call from adding a second set of tabs.
        categoryGroup.removeAllViews();

        // Worked sizes for a 1080 px wide screen: the scroll view gets 972 px and the width
        // divisor is (4 + 0.3) * 2.5 = 10.75. That makes tabs 90 px high and 225 px wide, a 2.5 to
        // 1 shape, with gaps of a tenth of a tab.
        int hScrollWidth = screenWidth * 9 / 10;
        float gap = 0.1f;
        float categoryWidthPercent = (4 + 3 * gap) * 2.5f;
        int categoryHeight = (int)(hScrollWidth / categoryWidthPercent);

        ViewGroup.LayoutParams hScrollParams = hScrollView.getLayoutParams();
        hScrollParams.width = hScrollWidth;
        hScrollParams.height = categoryHeight;
        hScrollView.setLayoutParams(hScrollParams);

        int categoryWidth = (int)(categoryHeight * 2.5f);
        int categoryGroupMinWidth = hScrollWidth - ScreenUtils.dpToPx(this, 40.0F);
        categoryGroup.setMinimumWidth(categoryGroupMinWidth);

        // Left margin that centres all the tabs. With 3 tabs on 972 px: (972 - 675 - 45) / 2 =
        // 126. With more than about four tabs it is held at zero so the first tab stays visible.
        int marginLeft = Math.max(0, (int)(hScrollWidth - book.getCategoryCount() * categoryWidth - (book.getCategoryCount() - 1) * categoryWidth * gap) / 2);

        for (int i = 0; i < book.getCategoryCount(); i ++) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(categoryWidth, categoryHeight);
            // Each later tab starts one tab width plus one gap to the right of the previous one.
            // With 225 px tabs the step is 247.5 px, truncated each time, so after 126 the next
            // tabs start at 373 and 620.
            if (i != 0)
                marginLeft = (int)( marginLeft + (categoryWidth * gap + categoryWidth) );
            param.setMargins(marginLeft, 0, 0, 0);
            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            textView.setId(i);
            textView.setText(book.getCategory(i).getName());
            textView.setTextSize(20);
            textView.setTextColor(Color.WHITE);
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setBackgroundResource(R.drawable.category_bg);
            if (selectedIndex == i) {
                textView.setSelected(true);
            }
            textView.setOnClickListener(new CategoryTabClickListener(this, categoryGroup));
            // Inserted at position i and given id i, so child order and ids both match category
            // order.
            categoryGroup.addView(textView, i, param);
        }
    }


    /**
     * PhotoShow and Grid categories get their own view types, and any other show type falls back
     * to the cover flow. The new view is attached to the client container before it is returned.
     */
    BookViewListener createPageView(eCategoryShowtype showType){
        BookViewListener pageView = null;

        switch (showType) {
            case PhotoShow: {
                PhotoShowBookView photoShowView = new PhotoShowBookView(this);
                pageView = photoShowView;
                photoShowView.attachTo(clientContainer);
                break;
            }
            case Grid: {
                GridBookView gridView = new GridBookView(this);
                pageView = gridView;
                gridView.attachTo(clientContainer);
                break;
            }
            default: {
                CoverFlowBookView coverFlowView = new CoverFlowBookView(this);
                pageView = coverFlowView;
                coverFlowView.attachTo(clientContainer);
                break;
            }
        }

        return pageView;
    }

    /**
     * Indices out of range are ignored. The chosen page is created if needed, refreshed and shown;
     * every other page already built is hidden.
     */
    public void showPage(int index) {
        if (index < 0 || index >= this.pages.size())
            return;

        for (int i = 0; i < pages.size(); i ++) {
            BookPageHolder holder = pages.get(i);
            if (i == index) {
                if (holder.pageView == null)
                    holder.pageView = createPageView(holder.page.getShowType());
                // The page view is given its category on every show, not only when it is created,
                // so it rebuilds its content from that category each time.
                holder.pageView.onPageChanged(holder.page, holder.index, false);
                holder.pageView.setVisibility(View.VISIBLE);
            } else if (holder.pageView != null) {
                holder.pageView.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookview);

        // A media id selects a library book from the login store. Without one, the intent must
        // carry a serialized daily task.
        String libMediaId = getIntent().getStringExtra("mediaId");
        if (libMediaId != null) {
            Book b = AppGlobals.loginStore.getBook(libMediaId);
            this.book = new ChapterList(b);
        } else {
            DailyTask task = (DailyTask) getIntent().getSerializableExtra("BVbook");
            TaskCategories taskCat = new TaskCategories(task);
            this.book = taskCat;
        }

        // The holder list must be filled before initViews, because showPage ignores indexes beyond
        // its size.
        for (int i = 0; i < book.getCategoryCount(); i ++) {
            pages.add(new BookPageHolder(book.getCategory(i)));
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the shared pending objects when this screen goes away.
        AppGlobals.globalVars.pendingObjects.clear();
    }

}

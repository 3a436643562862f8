/*
 * Shows a full-screen list of notices fetched from the media service. initViews sizes the window
 * to the display, wires the close button and the title, then opens a loading popup and starts
 * loadNotices with a callback holding this activity. NoticeAdapter renders each SNotice's content
 * into its own row.
 */
package com.quanevan.ymz.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.media.model.SNotice;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class AnnoucementActivity extends BaseActivity {
    private ColorFiltImageView closeButton;
    private TextView titleView , messageView;
    ListView listView;
    NoticeAdapter adapter;
    /**
     * Starts as an empty list, so it is never null before notices arrive.
     */
    List<SNotice> notices = new ArrayList<SNotice>();
    /**
     * Kept in a field so the popup stays reachable after initViews returns.
     */
    LoadingDialog.Popup loadingDialog;

    private void initViews() {
        // Stretches the window to the display's full width and height so the activity fills the
        // screen.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = display.getHeight();
        params.width = display.getWidth();
        getWindow().setAttributes(params);

        initCloseButton();
        initTitle();
        initListView();

        loadingDialog = new LoadingDialog.Popup(this);
        loadingDialog.show();
        CommonServiceApi.mediaService.loadNotices(new AnnouncementLoadCallback(this));


    }



    private void initCloseButton() {
        closeButton = findViewById(R.id.close_annoucement);
        closeButton.setOnClickListener(new AnnouncementBackListener(this));
    }

    private void initTitle() {
        titleView = findViewById(R.id.title_tv);
        titleView.setText("消息");
    }


    private void initListView() {
        listView = findViewById(R.id.announcement_listview);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.annoucement_layout);
        initViews();
    }

    /**
     * 公告适配器
     */
    class NoticeAdapter extends BaseAdapter {

        /**
         * The constructor replaces this with the caller's list reference rather than a copy, so
         * later changes to that list appear after a data-set refresh.
         */
        private List<SNotice> notices = new ArrayList<SNotice>();

        public NoticeAdapter(List<SNotice> notices) {
            this.notices = notices;
        }

        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position index itself, not the SNotice at that position.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The recycled view argument is ignored and a fresh row is inflated on every call. The
            // row's text view is then stored in the activity's messageView field.
            view = View.inflate(AnnoucementActivity.this , R.layout.announcement_item_layout, null);

            messageView = view.findViewById(R.id.announcement_messages);
            // Each row shows only the notice's content. getCount bounds the positions, so i always
            // stays below notices.size().
            messageView.setText(notices.get(i).content);
            return view;
        }
    }

}

/*
 * Hosts one day's sleep diary and swaps between a read-only view and an editor inside one
 * container. Loading asks the diagnose service for a single-day range, and EntriesLoadListener
 * passes the first result to applyEntry; saving sends the editor's entry, and SaveEntryListener
 * reports back. Both requests share one lazily created loading dialog that their listeners
 * dismiss. The shown day starts at yesterday and is changed by the arrow buttons and the date
 * picker.
 */
package com.quanevan.ymz.ui.diary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.diagnose.model.SDiaryEntry;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.ui.component.ContentActivity;
import com.ralmevan.projectz.Utils.DateUtils;

import java.util.Date;

public class DiaryActivity extends ContentActivity {
    /**
     * The day currently shown; null until a load succeeds or a date is picked.
     */
    Date date;
    DiaryEditView editView;
    private ViewGroup contentContainer2;
    private DiaryDisplayView displayView;
    /**
     * True while the editor is shown; applyEntry writes it last, after the views have been
     * switched.
     */
    boolean editing;
    LoadingDialog.Popup loadingDialog;
    private TextView actionBtn;
    SDiaryEntry entry;
    private TextView dateTv;
    private ColorFiltImageView nextDayBtn;
    private ColorFiltImageView prevDayBtn;

    public DiaryActivity() {
        super(R.layout.activity_diary);
    }

    /**
     * The editing argument is only a request: a null entry overrides it to true. Each view is
     * created and attached to the container on first use, and after that it is only toggled
     * between visible and gone.
     */
    final void applyEntry(SDiaryEntry entry, Date date, boolean editing) {
        this.entry = entry;
        this.date = date;

        if (entry == null) {
            // Force edit entry when there's no existing record
            editing = true;
        }

        if (editing) {
            actionBtn.setText("保存");

            if (displayView != null)
                displayView.setVisibility(View.GONE);

            if (editView == null) {
                editView = new DiaryEditView(this);
                editView.attachTo(contentContainer2);
            }
            else {
                editView.setVisibility(View.VISIBLE);
            }

            // With no entry, the editor starts from defaults for this.date; otherwise its draft is
            // filled from the entry.
            if (entry == null)
                editView.resetDraft(this.date);
            else
                editView.loadEntry(entry);
        }
        else {
            actionBtn.setText("修改日记");

            if (editView != null)
                editView.setVisibility(View.GONE);

            if (displayView == null) {
                displayView = new DiaryDisplayView(this);
                displayView.attachTo(contentContainer2);
            }
            else {
                displayView.setVisibility(View.VISIBLE);
            }

            displayView.showEntry(entry);
        }

        this.editing = editing;
    }

    private void bindViews() {
        prevDayBtn = findViewById(R.id.diary_prev_day);
        nextDayBtn = findViewById(R.id.diary_next_day);
        dateTv = findViewById(R.id.diary_date_tv);
        dateTv.setOnClickListener(new DatePickerOpener(this));
        contentContainer2 = findViewById(R.id.diary_content_container);
        actionBtn = findViewById(R.id.diary_action);

        prevDayBtn.setOnClickListener(new PrevDayClickListener(this));
        nextDayBtn.setOnClickListener(new NextDayClickListener(this));
        actionBtn.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * The loading dialog is created on first use and shown here; SaveEntryListener dismisses it
     * and passes the save's success flag to callback.
     */
    void saveEntry(final SDiaryEntry entry, final BooleanCallback callback) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog.Popup(activity);

        loadingDialog.show();
        CommonServiceApi.diagnoseService.saveDiaryEntry(entry, new SaveEntryListener(this, entry, callback));
    }

    public void showDate(Date date) {
        dateTv.setText(DateUtils.formatLongDay(date));
    }

    public void loadDate(Date date) {
        final String dateString = DateUtils.formatDate(date);

        if (loadingDialog == null)
            loadingDialog = new LoadingDialog.Popup(activity);

        loadingDialog.show();
        // Start and end are the same formatted day, so the request covers that one day only.
        CommonServiceApi.diagnoseService.fetchDiaryEntries(dateString, dateString, new EntriesLoadListener(this, date));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        loadDate(DateUtils.yesterday());
    }
}

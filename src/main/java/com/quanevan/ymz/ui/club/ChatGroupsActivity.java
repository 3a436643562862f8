/*
 * Builds the club's group-chat screen from the SGroupInfo list passed in the intent under
 * "kGroupInfos". Each group becomes a left-side text button whose content is a GroupChatPanel.
 * There are only seven button slots, so any later groups are dropped.
 */
package com.quanevan.ymz.ui.club;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.component.SplitContentActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupsActivity extends SplitContentActivity {

    private List<SGroupInfo> groupInfos;
    private int[] textViewIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        groupInfos = (ArrayList<SGroupInfo>) intent.getSerializableExtra("kGroupInfos");

        showLeftLayout(R.layout.fragment_left_textview);
        textViewIds = new int[]{R.id.left_text1, R.id.left_text2, R.id.left_text3, R.id.left_text4, R.id.left_text5, R.id.left_text6, R.id.left_text7};
        int validcount = 0;
        // The loop bound is the smaller of the two counts: 10 groups give 7 iterations, and 3
        // groups give 3.
        int dobuttoncount = textViewIds.length > groupInfos.size() ? groupInfos.size() : textViewIds.length;
        for (int i = 0; i < dobuttoncount; i++) {

            SGroupInfo groupInfo = groupInfos.get(i);
            // A group without a chat id is skipped but still uses up its slot index, so the text
            // view in that slot stays unset.
            if (groupInfo.hxGroupId != null) {
                TextView textView = findViewById(textViewIds[i]);
                showView(textView, R.drawable.ls_common_btn, R.drawable.ls_common_btn_selected, new GroupChatPanel(this, groupInfo, resultHelper));
                textView.setText(groupInfo.title);

                validcount++;
            }
        }

        if (validcount > 0) {
            setClientState(0);
        }
    }
}

/*
 * Forwards a tap on an AnswerBlock to that block's owner, passing the block itself; with no owner
 * set, the tap is ignored.
 */
package com.ralmevan.projectz.Views;

import android.view.View;

class AnswerBlockClickListener implements View.OnClickListener {
    final AnswerBlock answerBlock;

    AnswerBlockClickListener(AnswerBlock answerBlock) {
        this.answerBlock = answerBlock;
    }

    @Override
    public void onClick(View v) {
        if (answerBlock.owner != null) {
            answerBlock.owner.onAnswerBlockSelected(answerBlock);
        }
    }
}

/*
 * Receives the AnswerBlock the user selected, as delivered by a tap on that block.
 */
package com.ralmevan.projectz.Views;

public interface AnswerBlockListener {
    void onAnswerBlockSelected(AnswerBlock block);
}

package com.ralmevan.projectz.Views;

/**
 * Callback that receives the text of a value the user has selected.
 */
public interface TextValueListener {
    void onValueSelected(String text);
}

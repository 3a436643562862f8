/*
 * Click handler that finishes the article screen it was built with, going back to whatever started
 * it.
 */
package com.ralmevan.projectz;

import android.view.View;

class ArticleCloseClickListener implements View.OnClickListener
{
    final ArticleActivity activity;

    ArticleCloseClickListener(ArticleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}

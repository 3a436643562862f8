/*
 * A tappable answer tile with a text line and an SVG marker that is hidden until the tile is
 * selected. initView inflates the layout and installs an AnswerBlockClickListener built around the
 * tile itself. A containing view sets owner and index so it can tell which answer a tile stands
 * for. The tile keeps its selected state in its own flag, and setSelected swaps the background
 * drawable and the marker's visibility to match.
 */
package com.ralmevan.projectz.Views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmevan.projectz.R;

public class AnswerBlock extends RelativeLayout  {

    private TextView textView;
    private SVGView svgView;
    /**
     * Set by the containing view; MultipleAnswerView registers itself here for each tile it
     * creates.
     */
    public AnswerBlockListener owner;

    private boolean selected = false;
    /**
     * Position of this tile's answer in the container's list, used to look up the matching
     * ScreeningAnswer.
     */
    public int index = 0;   // index of answer.

    public AnswerBlock(Context context) {
        super(context);
        initView();
    }

    public AnswerBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnswerBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView(){
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.answer, this);

        textView = findViewById(R.id.textView);
        svgView = findViewById(R.id.svgView);
        svgView.setVisibility(INVISIBLE);

        this.setOnClickListener(new AnswerBlockClickListener(this));
    }
    /**
     * setSelected below never calls super, so View's built-in selected state is not updated; read
     * the selected state through this getter.
     */
    public boolean getSelected() {
        return selected;
    }
    /**
     * The text colour is set to dark blue in both states, so only the background and the marker
     * show the difference.
     */
    @Override
    public void setSelected(boolean _selected) {
        selected = _selected;

        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_blue));

        if(selected) {
            this.setBackgroundResource(R.drawable.answer_background_selected);
            svgView.setVisibility(VISIBLE);
        } else {
            this.setBackgroundResource(R.drawable.answer_background_unselected);
            svgView.setVisibility(INVISIBLE);
        }
    }
    public void setText(String text) {
        textView.setText(text);
    }


}

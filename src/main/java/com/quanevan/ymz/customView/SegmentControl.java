/*
 * Draws a row or column of equal text cells as one view, with one cell highlighted as selected.
 * The constructor reads the styled attributes (texts split on a pipe, sizes, color, corner radius,
 * direction, padding, initial index), installs an outlined rounded drawable as the view background
 * and prepares a filled drawable and a paint. onMeasure sizes every cell from the largest text
 * plus padding, fits the cells to the measure spec and fills itemBounds and textBounds, which
 * onDraw and onTouchEvent then read, so a measure pass must come before drawing. A tap without
 * movement beyond the touch slop selects the cell under the finger, notifies the listener and
 * redraws.
 */
package com.quanevan.ymz.customView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.quanevan.ymz.R;

public class SegmentControl extends View {
    private int textSize;   //文字大小
    private ColorStateList colors;  //文字颜色
    /**
     * normalBackground is the outlined view background; selectedBackground is filled with the text
     * color and drawn behind the selected cell only.
     */
    private RoundRectDrawable normalBackground,selectedBackground;
    private int cornerRadius;   //边框弧度
    private int paddingH,paddingV;  //内边距

    /**
     * Clamped to the last cell in the constructor and on touch.
     */
    private int selectedIndex;  //初始选中的条目

    private String[] texts;
    /**
     * One Rect per text, allocated and filled in onMeasure.
     */
    private Rect[] itemBounds,textBounds;   //按钮、文字的矩形边界，用于绘制

    /**
     * itemWidth and itemHeight give the size of a single cell, and all cells share them.
     */
    private int itemWidth,contentWidth,itemHeight,contentHeight,centerX,centerY;    //尺寸相关

    private Paint paint;    //画笔

    private Direction direction;

    /**
     * HORIZON lays cells left to right and VERTICAL top to bottom; the attribute value picks the
     * constant by its position in values().
     */
    public enum Direction{
        HORIZON(0),VERTICAL(1);

        Direction(int value){
            this.value=value;
        }

        int value;
    }

    public SegmentControl(Context context) {
        this(context,null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by index into R.styleable.SegmentControl, so each number is a
        // position in that array and shifts if the array's order changes.
        TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.SegmentControl);

        //获取组件的文字内容，用"|"分割多个按钮上显示的文字内容
        String tStr=a.getString(3);
        if(tStr!=null){
            // For example, Day|Week|Month gives three cells; the pipe is escaped because split
            // takes a regex, and trailing empty pieces are dropped. Without the attribute, texts
            // stays null and nothing is drawn.
            texts=tStr.split("\\|");
        }

        //获取文字大小，默认14sp
        int defTextSize=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        textSize=a.getDimensionPixelSize(0, defTextSize);

        //获取文字颜色
        colors=a.getColorStateList(2);
        if(colors==null){
            colors=ColorStateList.valueOf(Color.BLACK);
        }

        //获取圆角
        int defCorner=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5,context.getResources().getDisplayMetrics());
        cornerRadius=a.getDimensionPixelSize(1, defCorner);

        // 0 gives HORIZON and 1 gives VERTICAL; any other number throws
        // ArrayIndexOutOfBoundsException.
        direction=Direction.values()[a.getInt(4, 0)];

        //获取内边距
        paddingH=a.getDimensionPixelSize(6,0);
        paddingV=a.getDimensionPixelSize(7,0);

        //获取默认选中条目
        selectedIndex=a.getInt(8,0);
        if(texts!=null && texts.length>0){
            // For example, an initial index of 5 with three texts becomes 2.
            if(selectedIndex>texts.length-1){
                selectedIndex=texts.length-1;
            }
        }

        //统一内边距，默认为2dp，未单独设置的方向使用该值
        int defPadding=a.getDimensionPixelSize(5,
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2,context.getResources().getDisplayMetrics()));
        // A padding of 0 counts as unset and takes the shared default, 2dp unless given, so an
        // explicit 0 cannot be kept.
        if(paddingH==0){
            paddingH=defPadding;
        }
        if(paddingV==0){
            paddingV=defPadding;
        }

        a.recycle();

        //正常状态
        normalBackground=new RoundRectDrawable(cornerRadius,true,Color.TRANSPARENT);
        // A 2 px outline drawn in the default text color.
        normalBackground.setStrokeWidth(2);
        if(colors!=null) {
            normalBackground.setStrokeColor(colors.getDefaultColor());
        }
        // setBackground exists only from API 16, so older devices use the older setter.
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(normalBackground);
        }else{
            setBackground(normalBackground);
        }

        //选中状态
        selectedBackground=new RoundRectDrawable(cornerRadius,false,colors.getDefaultColor());

        //画笔
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(colors.getDefaultColor());

        // The slop is kept squared so onTouchEvent can compare squared distances without a square
        // root, e.g. 8 px becomes 64.
        touchSlopSquared=context==null? ViewConfiguration.getTouchSlop():
                ViewConfiguration.get(context).getScaledTouchSlop();
        touchSlopSquared=touchSlopSquared*touchSlopSquared;

        pressed=false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Relies on itemBounds and textBounds from onMeasure matching the current texts.
        if(texts!=null && texts.length>0){
            for(int i=0;i<texts.length;i++){
                //单个背景绘制
                //画分割线
                if(i<texts.length-1) {
                    // A 2 px divider goes at the right edge of each cell but the last, or at its
                    // bottom edge when vertical.
                    paint.setColor(colors.getDefaultColor());
                    paint.setStrokeWidth(2);
                    if(direction==Direction.HORIZON) {
                        canvas.drawLine(itemBounds[i].right, 0, itemBounds[i].right, getHeight(), paint);
                    }else{
                        canvas.drawLine(itemBounds[i].left,itemHeight*(i+1),
                                itemBounds[i].right,itemHeight*(i+1),paint);
                    }
                }
                //标识当前选中的条目，采用具有圆角的背景和白色文字显示
                if(i==selectedIndex && selectedBackground!=null) {
                    // Only the outer corners of the strip are rounded: horizontally the first cell
                    // rounds its left corners and the last cell its right ones, and vertically the
                    // top and bottom corners; a single cell rounds all four and middle cells round
                    // none.
                    int tl,tr,bl,br;
                    if(direction==Direction.HORIZON) {
                        if (i == 0) {
                            tl = bl = cornerRadius;
                        } else {
                            tl = bl = 0;
                        }
                        if (i == texts.length - 1) {
                            tr = br = cornerRadius;
                        } else {
                            tr = br = 0;
                        }
                    }else{
                        if (i == 0) {
                            tl = tr = cornerRadius;
                        } else {
                            tl = tr = 0;
                        }
                        if (i == texts.length - 1) {
                            bl = br = cornerRadius;
                        } else {
                            bl = br = 0;
                        }
                    }
                    selectedBackground.setCornerRadii(tl,tr,bl,br);
                    selectedBackground.setBounds(itemBounds[i]);
                    selectedBackground.draw(canvas);
                    // Selected text is drawn white. Text is centered by its measured bounds, e.g.
                    // a 40 px wide text in a 100 px cell starts 30 px in, with the baseline at top
                    // plus (itemHeight + text height) / 2.
                    paint.setColor(Color.WHITE);
                }else{
                    paint.setColor(colors.getDefaultColor());
                }
                //绘制文字
                canvas.drawText(texts[i], itemBounds[i].left+(itemWidth-textBounds[i].width())/2, itemBounds[i].top+(itemHeight + textBounds[i].height())/2,
                        paint);

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMea=MeasureSpec.getMode(widthMeasureSpec);
        int heightMea=MeasureSpec.getMode(heightMeasureSpec);
        int widthSize=MeasureSpec.getSize(widthMeasureSpec);
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);

        //确保有可绘制的文字内容
        if(texts!=null && texts.length>0) {
            //确保矩形区域数组
            if(itemBounds==null || itemBounds.length!=texts.length){
                itemBounds=new Rect[texts.length];
            }
            if(textBounds==null || textBounds.length!=texts.length){
                textBounds=new Rect[texts.length];
            }

            //测量文字矩形
            itemWidth=0;
            itemHeight=0;
            // Every cell takes the largest text size plus padding on both sides, e.g. texts 40 and
            // 60 px wide with paddingH 10 give itemWidth 80.
            for (int i = 0; i < texts.length; i++) {
                String text = texts[i];
                if (text != null) {
                    if(textBounds[i]==null){
                        textBounds[i]=new Rect();
                    }
                    //获取文字大小
                    paint.getTextBounds(text, 0, text.length(), textBounds[i]);
                    //比较文字大小加内边距后的值，取最大值作为条目尺寸
                    if (itemWidth < (textBounds[i].width() + 2 * paddingH)) {
                        itemWidth = textBounds[i].width() + 2 * paddingH;
                    }
                    if (itemHeight < (textBounds[i].height() + 2 * paddingV)) {
                        itemHeight = textBounds[i].height() + 2 * paddingV;
                    }

                }
            }

            // Horizontally, AT_MOST shrinks the cells when space is short, e.g. 200 px for three
            // 80 px cells gives itemWidth 66 (integer division leaves 2 px over); otherwise the
            // width shrinks to the content, 240. Vertically the width is capped at one cell.
            // EXACTLY keeps the given size while the cells stay sized by their text.
            switch (widthMea) {
                case MeasureSpec.AT_MOST: {   //宽度不会超过父容器剩余空间
                    if(direction==Direction.HORIZON) {
                        //比较尺寸和容器剩余空间，宽度取较小值
                        if (widthSize <= itemWidth * texts.length) {
                            itemWidth = widthSize / texts.length;
                        } else {
                            widthSize = itemWidth * texts.length;
                        }
                    }else{
                        widthSize=widthSize<=itemWidth? widthSize: itemWidth;
                    }
                    break;
                }

                case MeasureSpec.UNSPECIFIED:   //没有任何限制，宽度由内容决定
                    if(direction==Direction.HORIZON) {
                        widthSize = itemWidth * texts.length;
                    }else{
                        widthSize=widthSize>itemWidth? itemWidth: widthSize;
                    }
                    break;

                case MeasureSpec.EXACTLY:   //精准模式下，以剩余空间为默认值
                    break;

                default:
                    widthSize = 0;
                    break;
            }

            // Height follows the same rules with the axes swapped: VERTICAL splits or shrinks to
            // the stack of cells, and HORIZON caps the height at one cell.
            switch (heightMea) {
                case MeasureSpec.AT_MOST: {   //高度同样不会超过父容器剩余空间
                    if(direction==Direction.VERTICAL) {
                        //将内容高度与剩余空间高度比较，取较小值
                        if (heightSize <= itemHeight * texts.length) {
                            itemHeight = heightSize / texts.length;
                        } else {
                            heightSize = itemHeight * texts.length;
                        }
                    }else{
                        heightSize=heightSize<=itemHeight? heightSize: itemHeight;
                    }
                    break;
                }
                case MeasureSpec.UNSPECIFIED: {   //没有任何限制，高度由内容决定
                    if(direction==Direction.VERTICAL) {
                        heightSize = itemHeight * texts.length;
                    }else{
                        heightSize=heightSize>itemHeight? itemHeight: heightSize;
                    }
                    break;
                }
                case MeasureSpec.EXACTLY: {
                    break;
                }
                default:
                    heightSize = 0;
                    break;
            }

            //测量条目按钮矩形
            for(int i=0;i<itemBounds.length;i++){
                if(itemBounds[i]==null){
                    itemBounds[i]=new Rect();
                }

                if(direction==Direction.HORIZON) {
                    itemBounds[i].left = itemWidth * i;
                    itemBounds[i].top = 0;
                }else{
                    itemBounds[i].left = 0;
                    itemBounds[i].top = itemHeight*i;
                }

                itemBounds[i].right = itemBounds[i].left + itemWidth;
                itemBounds[i].bottom = itemBounds[i].top + itemHeight;

            }

            contentWidth=direction==Direction.HORIZON? itemWidth*texts.length: itemWidth;
            contentHeight=direction==Direction.VERTICAL? itemHeight*texts.length: itemHeight;

        }else{
            // With no texts, only an unspecified dimension becomes 0; the others keep the spec
            // size.
            if(widthMea==MeasureSpec.UNSPECIFIED){
                widthSize=0;
            }
            if(heightMea==MeasureSpec.UNSPECIFIED){
                heightSize=0;
            }
        }

        centerX=widthSize/2;
        centerY=heightSize/2;

        setMeasuredDimension(widthSize, heightSize);
    }

    //手指按下的位置和移动的坐标
    private boolean pressed;
    private float downX,downY,moveX,moveY;

    private int touchSlopSquared;

    /**
     * Always returns true, so the view receives the whole gesture from DOWN onward.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:{
                pressed=true;
                downX=event.getX();
                downY=event.getY();
                break;
            }
            case MotionEvent.ACTION_UP:{
                // The index comes from the DOWN point, not the UP point, e.g. downX 150 with
                // itemWidth 66 gives cell 2, clamped to the last cell. The listener fires on every
                // tap, even when the same cell is tapped again.
                if(pressed){
                    int selectedIndex;
                    if(direction==Direction.HORIZON) {
                        selectedIndex = (int) (downX / itemWidth);
                    }else{
                        selectedIndex=(int)(downY/itemHeight);
                    }
                    if(texts!=null && selectedIndex>texts.length-1){
                        selectedIndex=texts.length-1;
                    }
                    if(listener!=null) {
                        listener.onSegmentSelected(selectedIndex);
                    }
                    this.selectedIndex=selectedIndex;
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                //判断移动位置，是否超过认定点击事件阈值
                moveX=event.getX();
                moveY=event.getY();
                // Squared distance in whole pixels, e.g. a move of 3 and 4 px gives 25, which is
                // under a squared slop of 64; once over the slop, pressed stays false until the
                // next DOWN.
                int moveSquared=(int)(moveX-downX);
                moveSquared*=moveSquared;
                int tMoveY=(int)(moveY-downY);
                moveSquared+=tMoveY*tMoveY;
                if(moveSquared>touchSlopSquared){
                    pressed=false;
                }
                break;
            }
            default:break;
        }
        return true;
    }

    public OnSegmentClickListener getOnSegmentControlClicklistener() {
        return listener;
    }

    /**
     * Changes the outline, fill and paint color, but the selected cell's text stays white because
     * onDraw sets it.
     */
    public void setColors(ColorStateList colors) {
        this.colors = colors;
        if(normalBackground!=null){
            normalBackground.setStrokeColor(colors.getDefaultColor());
        }
        if(selectedBackground!=null){
            selectedBackground.setFillColor(colors.getDefaultColor());
        }
        paint.setColor(colors.getDefaultColor());
        invalidate();
    }

    /**
     * Only the outline drawable is updated directly; the selected fill takes the new radius from
     * the field at the next onDraw.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        if(normalBackground!=null){
            normalBackground.setCornerRadius(cornerRadius);
        }
        invalidate();
    }

    public void setDirection(Direction direction) {
        Direction oldDir=this.direction;
        this.direction = direction;
        // Relayout runs only when the direction actually changes, since the cell bounds depend on
        // it.
        if(oldDir!=direction){
            requestLayout();
            invalidate();
        }
    }

    /**
     * A null array skips requestLayout; onDraw then draws nothing because it checks texts.
     */
    public void setText(String... text) {
        this.texts = text;
        if(this.texts!=null){
            requestLayout();
        }
    }

    /**
     * Treats the number as sp.
     */
    public void setTextSize(int textSize){
        setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
    }

    /**
     * 以指定单位设置文字大小
     * @param unit 单位，需要使用TypedValue.COMPLEX_UNIT_*作为值
     * @param textSize 文字大小，使用该方法后将被转化为带单位的尺寸，原尺寸只为实际转化前的值
     */
    public void setTextSize(int unit,int textSize){
        //转化为带单位的尺寸
        float size=TypedValue.applyDimension(unit,textSize,getContext().getResources().getDisplayMetrics());
        // The paint always gets the converted size, but relayout runs only when the raw number
        // differs from the stored textSize, which the constructor fills with a pixel size.
        paint.setTextSize((int)size);
        if(textSize!=this.textSize) {
            this.textSize = textSize;
            requestLayout();
        }
    }

    //保存点击事件监听
    private OnSegmentClickListener listener;

    /**
     * The listener is called from onTouchEvent on each completed tap, before the selection field
     * changes and the view redraws.
     */
    public void setmOnSegmentControlClickListener(OnSegmentClickListener listener){
        this.listener=listener;
    }

    //选中条目监听
    public interface OnSegmentClickListener{
        /**
         * position is the zero-based cell index, at most texts.length - 1.
         */
        void onSegmentSelected(int position);
    }
}

/*
 * A RelativeLayout that inflates view_touchbtn into itself and keeps references to its image,
 * title and subtitle children. Touch handling is passed to RelativeLayout unchanged.
 */
package com.dorvedor.ringshow.animalvoice.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvedor.ringshow.animalvoice.R;

public class TouchToRecording extends RelativeLayout {
    private ImageView touchImg;
    private TextView touchTitle;
    private TextView touchSubTitle;

    public TouchToRecording(Context context) {
        super(context);
        initView(context);
    }

    public TouchToRecording(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TouchToRecording(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TouchToRecording(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Called by every constructor, so the children exist whether the view is built in code or from
     * XML. Inflating with this as root attaches them directly to this layout, and the lookups must
     * follow the inflate call.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_touchbtn, this);
        touchImg = (ImageView) findViewById(R.id.touch_img);
        touchTitle = (TextView) findViewById(R.id.touch_title);
        touchSubTitle = (TextView) findViewById(R.id.touch_subtitle);



    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Returns the parent's result, so whether touches are consumed follows View's default
        // handling, which depends on the clickable state.
        return super.onTouchEvent(event);
    }

    private void setButtonResource(){

    }


}

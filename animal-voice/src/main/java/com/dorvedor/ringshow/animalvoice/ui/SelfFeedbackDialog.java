/*
 * A dialog with an animated face image and three buttons that reports which one was tapped to a
 * single listener set from outside. Views are looked up and click handlers attached in onCreate,
 * which Dialog runs when it is first created or shown. Each click reads the listener field at that
 * moment, so setOnFeedbackClickListener may be called before or after showing. No handler
 * dismisses the dialog; that is left to the listener.
 */
package com.dorvedor.ringshow.animalvoice.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvedor.ringshow.animalvoice.R;

public class SelfFeedbackDialog extends Dialog {
    private ImageView guanbi_btn;
    private TextView betterbtn;
    private TextView okbtn;
    private ImageView face_bigimg;

    public SelfFeedbackDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
        setCanceledOnTouchOutside(false);//点击屏幕不会消失
        initView();
        initEvent();
    }

    /**
     * Must run after setContentView, since every lookup searches the dialog_feedback layout. The
     * face drawable must be an animation-list for the cast to succeed.
     */
    private void initView() {
        face_bigimg = (ImageView) findViewById(R.id.face_bigimg);
        guanbi_btn = (ImageView) findViewById(R.id.feedback_guanbi);
        betterbtn = (TextView) findViewById(R.id.feedback_better);
        okbtn = (TextView) findViewById(R.id.feedback_ok);
        face_bigimg.setImageResource(R.drawable.anim_facebig);
        AnimationDrawable animation = (AnimationDrawable) face_bigimg.getDrawable();
        animation.start();
    }

    /**
     * Maps the close image to onCancelClick, the feedback_ok text to onYesClick and the
     * feedback_better text to onNoClick. With no listener set, taps are ignored.
     */
    private void initEvent() {
        guanbi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFeedbackClickListener != null) {
                    onFeedbackClickListener.onCancelClick();
                }
            }
        });
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFeedbackClickListener != null) {
                    onFeedbackClickListener.onYesClick();
                }
            }
        });
        betterbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onFeedbackClickListener != null){
                    onFeedbackClickListener.onNoClick();
                }
            }
        });
    }

    // 满意对话框的选择按钮的点击事件接口
    public interface onFeedbackClickListener {
        void onNoClick();

        void onYesClick();
        void onCancelClick();
    }

    // 对外界提供满意对话框事件的监听方法
    private SelfFeedbackDialog.onFeedbackClickListener onFeedbackClickListener;
    /**
     * Replaces any earlier listener. Passing null makes all three buttons do nothing.
     */
    public void setOnFeedbackClickListener(onFeedbackClickListener onFeedbackClickListener) {
        this.onFeedbackClickListener = onFeedbackClickListener;
    }
}

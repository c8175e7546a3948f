/*
 * Stand-in for com.lafonapps.common.feedback.activity.FeedbackInputActivity of the lafonapps SDK,
 * which no registry serves. A feedback form: it asks for some text, and as there is no feedback
 * server it sends nothing; it thanks the user and closes.
 */
package com.lafonapps.common.feedback.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class FeedbackInputActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("建议反馈");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint("请输入您的建议或问题");
        input.setMinLines(5);
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(input.getText().toString().trim())) {
                    Toast.makeText(FeedbackInputActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FeedbackInputActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        layout.addView(input);
        layout.addView(submit);
        setContentView(layout);
    }
}

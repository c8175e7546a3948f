/*
 * Stand-in for com.xinmang.feedbackproject.FeedBackActivity of the xinmang feedback library,
 * which no registry serves. A feedback form built in code: a text, a contact, and a submit button.
 * There is no feedback server here: a filled form is thanked for and the screen closes.
 */
package com.xinmang.feedbackproject;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class FeedBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText content = new EditText(this);
        content.setHint("请输入您的意见或建议");
        content.setMinLines(5);
        EditText contact = new EditText(this);
        contact.setHint("联系方式（选填）");
        Button submit = new Button(this);
        submit.setText("提交");
        form.addView(content);
        form.addView(contact);
        form.addView(submit);
        setContentView(form);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(content.getText().toString().trim())) {
                    Toast.makeText(FeedBackActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FeedBackActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }
}

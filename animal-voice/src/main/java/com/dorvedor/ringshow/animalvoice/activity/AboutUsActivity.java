/*
 * Shows the about-us screen inside the shared title bar, with its title set to the about-us
 * string; tapping the back image closes the activity.
 */
package com.dorvedor.ringshow.animalvoice.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvedor.ringshow.animalvoice.R;

/**
 * 关于我们
 */
public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, or they return null and the
        // setText call below throws.
        setContentView(R.layout.activity_about_us);
        ImageView common_back = (ImageView) findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setText(R.string.about_us);
        common_back.setOnClickListener(this);
    }

    /**
     * Only common_back registers this listener, so any click that reaches here simply finishes the
     * activity.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}

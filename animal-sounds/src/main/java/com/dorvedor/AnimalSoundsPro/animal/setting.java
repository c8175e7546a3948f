/*
 * Shows the settings page in the shared sub-page layout, under its own title. Its back control
 * sets result code 1 with a "backString" extra and then finishes. The home screen opened it with
 * startActivityForResult, so it receives that result.
 */
package com.dorvedor.AnimalSoundsPro.animal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lafonapps.common.base.BaseActivity;
import com.dorvedor.AnimalSoundsPro.R;

/**
 * Settings screen opened by the gear on the home screen. It shows its title and a back control
 * that returns like the other screens do.
 */
public class setting extends BaseActivity {
    private LinearLayout bannerViewContainer;//广告条父容器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_page);
        ((TextView) findViewById(R.id.sub_title)).setText(getString(R.string.setting));
        //标题返回按钮
        ImageView backImg = (ImageView) findViewById(R.id.img_sub_backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setResult has to run before finish() for the caller to get it. MainActivityTest
                // checks for code 1.
                Intent intentTemp = new Intent();
                intentTemp.putExtra("backString", "皮肤2");
                setResult(1, intentTemp);
                finish();
            }
        });
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        // Cached after the first lookup. sub_view_container comes from activity_sub_page, so the
        // lookup only works after setContentView.
        if (bannerViewContainer == null) {
            bannerViewContainer = (LinearLayout) findViewById(R.id.sub_view_container);
        }
        return bannerViewContainer;
    }
}

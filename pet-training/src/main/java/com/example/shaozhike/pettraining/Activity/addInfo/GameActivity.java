/*
 * Hosts GameFragment in the fl_game container beneath the shared title bar, with the action button
 * hidden and the back arrow finishing the screen.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.shaozhike.pettraining.Fragment.GameFragment;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;

/**
 * The cat-toy game of the home screen: GameFragment's toy grid under a title bar.
 */
public class GameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        findViewById(R.id.tv_do).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.gamecenter));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only a fresh start adds the fragment. After a recreation the fragment manager restores
        // the existing GameFragment, so adding it again would put a second copy in fl_game.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_game, new GameFragment()).commit();
        }
    }
}

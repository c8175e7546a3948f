/*
 * Lists courses in one RecyclerView whose adapter switches between dog and cat by a pet sign.
 * choose is the only place the sign changes, and it updates both tab buttons and the adapter
 * together.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.shaozhike.pettraining.Adapter.PetTrainAdapter;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;

/**
 * The training courses, dog or cat by the two tabs; a tap opens the course in PetCourseActivity
 * ("sign" 1 dog, 0 cat, "pos" its index).
 */
public class TrainingCourseActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btDog, btCat;
    private PetTrainAdapter petTrainAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_course);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        findViewById(R.id.tv_do).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.traintutorial));
        findViewById(R.id.iv_back).setOnClickListener(this);
        btDog = findViewById(R.id.bt_dog);
        btCat = findViewById(R.id.bt_cat);
        btDog.setOnClickListener(this);
        btCat.setOnClickListener(this);

        RecyclerView rvTrain = findViewById(R.id.rv_train);
        rvTrain.setLayoutManager(new LinearLayoutManager(this));
        petTrainAdapter = new PetTrainAdapter(this, 1);
        rvTrain.setAdapter(petTrainAdapter);
        petTrainAdapter.setOnItemClickListener(new PetTrainAdapter.onItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(TrainingCourseActivity.this, PetCourseActivity.class);
                // Read from the adapter at tap time, so after a tab switch the extra still matches
                // the list on screen.
                intent.putExtra("sign", petTrainAdapter.getPetSign());
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
        // Must run after the adapter is created, since choose calls into petTrainAdapter and would
        // throw on null earlier.
        choose(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_dog:
                choose(1);
                break;
            case R.id.bt_cat:
                choose(0);
                break;
            default:
                break;
        }
    }

    /**
     * Any value other than 1 selects the cat tab, so choose(0) and choose(2) look the same on the
     * buttons, while the adapter still receives the raw value.
     */
    private void choose(int petSign) {
        btDog.setSelected(petSign == 1);
        btCat.setSelected(petSign != 1);
        // With petSign 0, btDog gets normalanimal_color and btCat gets white. The selected tab
        // always has white text.
        btDog.setTextColor(getResources().getColor(petSign == 1 ? R.color.button_text_color_white : R.color.normalanimal_color));
        btCat.setTextColor(getResources().getColor(petSign != 1 ? R.color.button_text_color_white : R.color.normalanimal_color));
        petTrainAdapter.setPetSign(petSign);
        // Refreshes every row after the sign changes, because this class gives the adapter no
        // finer change notice.
        petTrainAdapter.notifyDataSetChanged();
    }
}

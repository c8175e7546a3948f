/*
 * Shows the training method text for one cat or dog training entry, chosen by the launching
 * intent. Both lists come from static beans on MyApplication when the activity object is created.
 * initData picks one list by the "sign" extra and indexes it with "pos".
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Model.CatTrainsBean;
import com.example.shaozhike.pettraining.Model.DogTrainsBean;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;

import java.util.List;

public class PetCourseActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.tv_trainways)
    TextView tvTrainways;
    private int sign;//0猫猫1狗狗
    private int pos;
    /**
     * These are read at construction, before onCreate, so the beans on MyApplication must already
     * be loaded when this screen starts.
     */
    private List<DogTrainsBean.DogtrainBean> dogtrain = MyApplication.dogTrainsBean.getDogtrain();
    private List<CatTrainsBean.CattrainBean> cattrain = MyApplication.catTrainsBean.getCattrain();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_course);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        tvDo.setVisibility(View.GONE);
        sign = getIntent().getIntExtra("sign", 0);
        pos = getIntent().getIntExtra("pos", 0);
        // Any sign other than 1 falls to the cat list, including the default 0 when no extra is
        // sent; pos must be a valid index in the chosen list, or get throws.
        if (sign == 1) {
            tvTitle.setText(getString(R.string.dogtrain));
            // The four tabs indent the first line of the text.
            tvTrainways.setText("\t\t\t\t" + dogtrain.get(pos).getWays());
        } else {
            tvTitle.setText(getString(R.string.cattrain));
            tvTrainways.setText("\t\t\t\t" + cattrain.get(pos).getWays());
        }
    }



    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows one breed's detail page, a picture plus nine labelled text lines, and opens a web page
 * with more information. initData reads "sign" (default 1) and "pos" (default 0), picks the dog
 * list for signs 1 and 3 and the cat list otherwise, sorts it with a letter comparator and takes
 * the first entry whose id equals pos. Each text joins a string resource label with one field of
 * that entry, the entry's name becomes the title, and its more-info URL is kept for the
 * tv_moredata click, which sends it with the name to BaseWebViewActivity.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Model.CatsTypeBean;
import com.example.shaozhike.pettraining.Model.DogsTypeBean;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.Constants;
import com.example.shaozhike.pettraining.Utils.LetterCatComparator;
import com.example.shaozhike.pettraining.Utils.LetterComparator;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;

import java.util.Collections;
import java.util.List;

public class AnimalsInfoActivity extends AppCompatActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_basicinfo1)
    TextView tvBasicinfo1;
    @BindView(R.id.tv_basicinfo2)
    TextView tvBasicinfo2;
    @BindView(R.id.tv_basicinfo3)
    TextView tvBasicinfo3;
    @BindView(R.id.tv_basicinfo4)
    TextView tvBasicinfo4;
    @BindView(R.id.tv_basicinfo5)
    TextView tvBasicinfo5;
    @BindView(R.id.tv_basicinfo6)
    TextView tvBasicinfo6;
    @BindView(R.id.tv_basicinfo7)
    TextView tvBasicinfo7;
    @BindView(R.id.tv_basicinfo8)
    TextView tvBasicinfo8;
    @BindView(R.id.tv_basicinfo9)
    TextView tvBasicinfo9;
    @BindView(R.id.tv_moredata)
    TextView tvMoredata;
    @BindView(R.id.iv_pet)
    ImageView ivPet;

    private List<DogsTypeBean.DogsBean> dogs = MyApplication.dogsTypeBean.getDogs();
    private List<CatsTypeBean.CatsBean> cats = MyApplication.catsTypeBean.getCats();
    private int sign; //1 or 3 dog, otherwise cat
    /**
     * Breed id rather than a list index; it is matched against getId() and also picks the picture
     * at index pos - 1.
     */
    private int pos;
    /**
     * More-info URL of the found breed; it stays null when no breed matched.
     */
    private String moredata;
    private String name;
    private String petinfo1;
    private String petinfo2;
    private String petinfo3;
    private String petinfo4;
    private String petinfo5;
    private String petinfo6;
    private String petinfo7;
    private String petinfo8;
    private String petinfo9;
    private DogsTypeBean.DogsBean dogsBean;
    private CatsTypeBean.CatsBean catsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animals_info);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        tvDo.setVisibility(View.GONE);
        sign = getIntent().getIntExtra("sign", 1);
        pos = getIntent().getIntExtra("pos", 0);
        if(sign == 1 || sign == 3){ //狗
            // Sorting runs before the search, and the loop stops at the first match, so with
            // duplicate ids the sort order decides which entry is shown.
            Collections.sort(dogs, new LetterComparator());
            for (DogsTypeBean.DogsBean dogsBeanT : dogs) {
                if (dogsBeanT.getId() == pos) {
                    this.dogsBean = dogsBeanT;
                    break;
                }
            }
            // When no breed has this id, name and every petinfo field stay null, and the views
            // below are given those nulls.
            if (this.dogsBean != null) {
                name = dogsBean.getName();
                // Image arrays are indexed by id minus one, independent of the sorted order: id 5
                // reads dogLImages[4].
                ivPet.setImageDrawable(ContextCompat.getDrawable(this, Constants.dogLImages[pos - 1]));
                petinfo1 = getString(R.string.petinfo1).concat(dogsBean.getChineseName());
                petinfo2 = getString(R.string.petinfo2).concat(dogsBean.getOtherName());
                petinfo3 = getString(R.string.petinfo3).concat(dogsBean.getEnglishName());
                petinfo4 = getString(R.string.petinfo4).concat(dogsBean.getPlace());
                petinfo5 = getString(R.string.petinfo5).concat(dogsBean.getSize());
                petinfo6 = getString(R.string.petinfo6).concat(dogsBean.getWeight());
                petinfo7 = getString(R.string.petinfo7).concat(dogsBean.getAge());
                petinfo8 = getString(R.string.petinfo8).concat(dogsBean.getFunction());
                // Four tabs indent the introduction paragraph.
                petinfo9 = "\t\t\t\t".concat(dogsBean.getIntroductionInfo());                //简介信息
                moredata = dogsBean.getMoreInfoUrl();
            }
        }else { //猫
            Collections.sort(cats, new LetterCatComparator());
            for (CatsTypeBean.CatsBean catsBeanT : cats) {
                if (catsBeanT.getId() == pos) {
                    this.catsBean = catsBeanT;
                    break;
                }
            }
            if (this.catsBean != null) {
                name = catsBean.getName();
                ivPet.setImageDrawable(ContextCompat.getDrawable(this, Constants.catLImages[pos-1]));
                petinfo1 = getString(R.string.petinfo1).concat(catsBean.getChineseName());
                petinfo2 = getString(R.string.petinfo2).concat(catsBean.getOtherName());
                petinfo3 = getString(R.string.petinfo3).concat(catsBean.getEnglishName());
                petinfo4 = getString(R.string.petinfo4).concat(catsBean.getPlace());
                petinfo5 = getString(R.string.petinfo5).concat(catsBean.getSize());
                petinfo6 = getString(R.string.petinfo6).concat(catsBean.getWeight());
                // Cats reuse the seventh and eighth lines with other labels: petinfo9 with the
                // interest field and petinfo10 with the character field, where dogs show age and
                // function.
                petinfo7 = getString(R.string.petinfo9).concat(catsBean.getInterest());
                petinfo8 = getString(R.string.petinfo10).concat(catsBean.getCharacter());
                petinfo9 = "\t\t\t\t".concat(catsBean.getIntroductionInfo());                //简介信息
                moredata = catsBean.getMoreInfoUrl();
            }
        }
        // Set in one place after both branches, so dogs and cats share the same view code.
        tvTitle.setText(name);
        tvBasicinfo1.setText(petinfo1);
        tvBasicinfo2.setText(petinfo2);
        tvBasicinfo3.setText(petinfo3);
        tvBasicinfo4.setText(petinfo4);
        tvBasicinfo5.setText(petinfo5);
        tvBasicinfo6.setText(petinfo6);
        tvBasicinfo7.setText(petinfo7);
        tvBasicinfo8.setText(petinfo8);
        tvBasicinfo9.setText(petinfo9);
    }

    @OnClick({R.id.iv_back, R.id.tv_moredata})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_moredata:
                intent = new Intent(AnimalsInfoActivity.this, BaseWebViewActivity.class);
                intent.putExtra("webUrl", moredata);
                intent.putExtra("title", name);
                // The web page always receives sign 1, whatever sign this screen was opened with.
                intent.putExtra("sign",1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}

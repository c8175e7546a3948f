/*
 * Lets the user create a new pet record or edit an existing one, with the "id" intent extra
 * choosing the mode. initData either fills in today's date or loads the stored record into the
 * views. Taps on the sex and type buttons update the shared sexs and types pairs. The photo comes
 * from a bottom dialog that starts a cropped, compressed TakePhoto pick, and the variety comes
 * back from AnimalEncyclopediaActivity through onActivityResult. toSavePet reads the views and
 * those fields back, checks them, builds an OwnAnimals and hands it to
 * relamHelper.operatingOwnAnimals.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.shaozhike.pettraining.Activity.db.OperatingInterface;
import com.example.shaozhike.pettraining.Activity.db.OwnAnimals;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.Constants;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;
import com.example.shaozhike.pettraining.View.TimeView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragmentActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

public class AddAnimalsActivity extends TakePhotoFragmentActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.cv_pet)
    CircleImageView cvPet;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_item1)
    ImageView ivItem1;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_mm)
    TextView tvMm;
    @BindView(R.id.iv_item2)
    ImageView ivItem2;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_birthdayval)
    TextView tvBirthdayval;
    @BindView(R.id.iv_item3)
    ImageView ivItem3;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_item4)
    ImageView ivItem4;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_variety)
    TextView tvVariety;
    @BindView(R.id.tv_choicevariety)
    TextView tvChoicevariety;
    @BindView(R.id.iv_item5)
    ImageView ivItem5;
    @BindView(R.id.rl_variety)
    RelativeLayout rlVariety;
    @BindView(R.id.tv_savepet)
    TextView tvSavepet;
    @BindView(R.id.tv_dog)
    TextView tvDog;
    @BindView(R.id.tv_cat)
    TextView tvCat;
    /**
     * One-hot pair for sex: index 0 marks the tvGg choice and index 1 the tvMm choice, and {0,0}
     * means nothing is chosen yet. Only toSetChiceBg writes it, and toSavePet turns it into the
     * stored sex code 0, 1 or 2.
     */
    private int[] sexs = new int[]{0, 0};
    /**
     * One-hot pair for type, with index 0 for dog and index 1 for cat. While both entries are
     * equal, no type is chosen, and this blocks both picking a variety and saving.
     */
    private int[] types = new int[]{0, 0};
    /**
     * Taken from the "id" extra. -1 means add mode; any other value names the record to load and
     * then overwrite on save.
     */
    private int id;
    private RelamHelper relamHelper;
    /**
     * Empty until a photo is taken; an edited pet starts with its stored one, so an edit keeps it.
     * toSavePet stores "-1" when empty, and initChoicePetInfo treats "-1" as the default drawable.
     */
    private String animalImage = ""; //宠物头像

    // take Photo
    private TakePhoto takePhoto;
    private CompressConfig compressConfig;
    /**
     * Square 1:1 crop, used for both the camera pick and the document pick.
     */
    private CropOptions cropOptions,cropOptions1;
    /**
     * Kept as a field so takeSuccess, takeCancel and the dialog's cancel button can all dismiss
     * it. It stays null until the photo dialog is first opened.
     */
    BottomDialog bottomDialog;
    private TimeView timeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_animals);
        // Binding has to come before initData, because initData writes straight into the bound
        // views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        relamHelper = new RelamHelper(this);
        timeView = new TimeView();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        // getIntExtra returns the -1 default when no extra is sent, so starting the screen without
        // an id opens it in add mode.
        id = getIntent().getIntExtra("id", -1);

        tvDo.setVisibility(View.GONE);
        if (id == -1) {
            tvTitle.setText(getString(R.string.addpet));
            // Keeps the first ten characters, which is the date part of the TimeUtils default
            // pattern. toSavePet later appends a midnight time to this same text to parse it back.
            tvBirthdayval.setText(TimeUtils.date2String(TimeUtils.getNowDate()).substring(0, 10));
        } else {
            initChoicePetInfo();
        }

        // Must run before the user can tap a capture or document button, because those handlers
        // use takePhoto and cropOptions.
        initTakePhoto();
    }

    /**
     * 初始化takePhoto图片压缩功能
     */
    private void initTakePhoto() {
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder()
                .setAspectX(1).setAspectY(1).create();
        // Caps the output at 50 * 1024 = 51200 bytes and 800 pixels.
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(50 * 1024).setMaxPixel(800)
                .create();//设置压缩的最大值和最大像素值
        takePhoto.onEnableCompress(compressConfig, true);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // This path is what toSavePet stores, so a new photo replaces the one loaded for an edited
        // pet.
        animalImage = result.getImage().getOriginalPath();
        Glide.with(this).load(result.getImage().getOriginalPath())
                .into(cvPet);

        // dismissAllowingStateLoss avoids the state-loss exception a plain dismiss can throw when
        // the result arrives after the activity has saved its state.
        if (bottomDialog != null){
            bottomDialog.dismissAllowingStateLoss();
        }

    }

    @Override
    public void takeFail(TResult result, String msg) {
        // On failure the dialog is left open, so the user can try another source.
        super.takeFail(result, msg);

    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        if (bottomDialog != null){
            bottomDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 裁切后保存的路径
     */
    private Uri getImageCropUri() {
        // Each call makes a new timestamped file under the external storage temp folder and
        // creates that folder if it is missing. The cropped image is written to the returned Uri.
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    private void initChoicePetInfo() {
        tvTitle.setText(getString(R.string.modifypet));
        // If the query gives null or an empty list, every field stays blank and animalImage stays
        // empty, although the title already says modify.
        List<OwnAnimals> list = relamHelper.queryOwnAnimals(id);
        if (list != null && list.size() > 0) {
            OwnAnimals ownAnimals = list.get(0);
            String image = ownAnimals.getImage();
            animalImage = image;
            // "-1" is the stored marker for no photo, and it shows the default drawable instead.
            if (image.equals("-1")) {
                Glide.with(this).load(R.drawable.pet_photo).into(
                        cvPet);
            } else {
                Glide.with(this).load(image).into(
                        cvPet);
            }
            String name = ownAnimals.getName();
            etName.setText(name);
            // Any stored sex other than 1, including 0 for unset, is shown as choice 2. Saving
            // again then writes 2.
            if (ownAnimals.getSex() == 1) {
                toSetChiceBg(1);
            } else {
                toSetChiceBg(2);
            }
            String birthday = TimeUtils.date2String(ownAnimals.getBirthdayTime()).substring(0, 10);
            tvBirthdayval.setText(birthday);

            // Any type other than 1 is shown as cat.
            if (ownAnimals.getType() == 1) {
                toSetChiceBg(3);
            } else {
                toSetChiceBg(4);
            }
            String variety = ownAnimals.getVariety();
            tvChoicevariety.setText(variety);
        }

    }


    @OnClick({R.id.iv_back, R.id.cv_pet, R.id.et_name, R.id.tv_gg, R.id.tv_mm, R.id.tv_birthdayval, R.id.tv_choicevariety, R.id.tv_savepet,
            R.id.tv_dog, R.id.tv_cat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cv_pet:
                toChoicePetIamge();
                break;
            case R.id.tv_gg:
                toSetChiceBg(1);
                break;
            case R.id.tv_mm:
                toSetChiceBg(2);
                break;
            case R.id.tv_dog:
                toSetChiceBg(3);
                break;
            case R.id.tv_cat:
                toSetChiceBg(4);
                break;
            case R.id.tv_birthdayval:
                // TimeView writes the picked date into tvBirthdayval. toSavePet reads that text
                // back, so the view is the only place the birthday is held.
                timeView.toChoiceTimeDialog(AddAnimalsActivity.this, tvBirthdayval, 0);
                break;
            case R.id.tv_choicevariety:
                toChoiceVariety();
                break;
            case R.id.tv_savepet:
                toSavePet();
                break;
        }
    }

    /**
     * 选择宠物照片
     */
    private void toChoicePetIamge() {
        bottomDialog = BottomDialog.create(getSupportFragmentManager());
        bottomDialog
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(android.view.View view) {
                        initView(view);
                    }
                })
                .setLayoutRes(R.layout.petimagedialog)
                .setDimAmount(0.5f)
                .setCancelOutside(true)
                .setTag("BottomDialog")
                .show();
    }

    private void initView(android.view.View view) {
        TextView bt_camera = (TextView) view.findViewById(R.id.bt_camera);
        TextView bt_file = (TextView) view.findViewById(R.id.bt_file);
        TextView bt_cancel = (TextView) view.findViewById(R.id.bt_cancel);
        bt_camera.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                takePhoto.onPickFromCaptureWithCrop(getImageCropUri(), cropOptions);
            }
        });
        bt_file.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                takePhoto.onPickFromDocumentsWithCrop(getImageCropUri(), cropOptions);
            }
        });
        bt_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (bottomDialog != null){
                    bottomDialog.dismissAllowingStateLoss();
                }
            }
        });
    }


    /**
     * 选择品种
     */
    private void toChoiceVariety() {
        // Equal entries mean no type has been picked yet, and the encyclopedia needs one to know
        // which list to show.
        if (types[0] == types[1]) {
            ToastUtils.showShort(getString(R.string.addpethint2));
        } else {
            // Sends sign 3 for dog or 4 for cat. The chosen name comes back in onActivityResult
            // under Constants.REQUESTCODE.
            int sign = 0;
            if (types[0] == 1) {  //宠物种类为狗狗
                sign = 3;
            }
            if (types[1] == 1) {  //宠物种类为猫猫
                sign = 4;
            }
            Intent intent = new Intent(AddAnimalsActivity.this, AnimalEncyclopediaActivity.class);
            intent.putExtra("sign", sign);
            startActivityForResult(intent, Constants.REQUESTCODE);
        }

    }

    /**
     * 切换宠物性别和种类样式
     */
    private void toSetChiceBg(int choice) {
        // Cases 1 and 2 toggle the sex pair and cases 3 and 4 toggle the type pair. The chosen
        // view gets sex0 and its partner gets sex1, so one choice in each pair is always exclusive
        // and the other pair is left as it is.
        switch (choice) {
            case 1:
                tvGg.setBackground(ContextCompat.getDrawable(this, R.drawable.sex0));
                tvMm.setBackground(ContextCompat.getDrawable(this, R.drawable.sex1));
                sexs[0] = 1;
                sexs[1] = 0;
                break;
            case 2:
                tvMm.setBackground(ContextCompat.getDrawable(this, R.drawable.sex0));
                tvGg.setBackground(ContextCompat.getDrawable(this, R.drawable.sex1));
                sexs[0] = 0;
                sexs[1] = 1;
                break;
            case 3:
                tvDog.setBackground(ContextCompat.getDrawable(this, R.drawable.sex0));
                tvCat.setBackground(ContextCompat.getDrawable(this, R.drawable.sex1));
                types[0] = 1;
                types[1] = 0;
                break;
            case 4:
                tvCat.setBackground(ContextCompat.getDrawable(this, R.drawable.sex0));
                tvDog.setBackground(ContextCompat.getDrawable(this, R.drawable.sex1));
                types[0] = 0;
                types[1] = 1;
                break;
            default:
                break;
        }
    }

    /**
     * 保存宠物信息
     */
    private void toSavePet() {
        // The empty photo path becomes the "-1" marker before validation, so the marker stays even
        // when the save returns early over a blank name.
        if (TextUtils.isEmpty(animalImage)) {
            animalImage = "-1";
        }
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name.trim())) {
            ToastUtils.showShort(getString(R.string.addpethint1));
            return;
        }
        int sex = 0;
        // Sex is optional. {1,0} gives 1, {0,1} gives 2, and {0,0} gives 0, with no prompt shown.
        if (sexs[0] == sexs[1]) {
            sex = 0;
        } else {
            if (sexs[0] == 1) {  //宠物性别为公
                sex = 1;
            }
            if (sexs[1] == 1) { //宠物性别为母
                sex = 2;
            }
        }

        // Adding " 00:00:00" makes the date-only text match the full default pattern, so the
        // birthday is stored at midnight.
        Date date = TimeUtils.string2Date(tvBirthdayval.getText().toString().concat(" 00:00:00"));
        int type = 0;
        // Type is required, unlike sex. With {0,0} the user is prompted and nothing is saved.
        if (types[0] == types[1]) {
            ToastUtils.showShort(getString(R.string.addpethint2));
            return;
        } else {
            if (types[0] == 1) {  //宠物种类为狗狗
                type = 1;
            }
            if (types[1] == 1) {  //宠物种类为猫猫
                type = 2;
            }
        }

        String variety = tvChoicevariety.getText().toString();
        // With no variety chosen, a fixed placeholder text is stored instead of an empty string.
        if (TextUtils.isEmpty(variety)) {
            variety = "未知";
        }

        // In edit mode the stored record is fetched again, so any fields this screen does not set
        // keep their stored values.
        OwnAnimals ownAnimals = id != -1 ? relamHelper.queryOwnAnimals(id).get(0) : new OwnAnimals();
        Date nowDate = new Date();
        // An edit starts from the stored record, so it keeps its id and creation time. Only a new
        // record gets a creation time. Both cases get a fresh update time.
        if (id != -1){
            ownAnimals.setId(id);  //修改已有宠物时沿用原id
        }else {
            ownAnimals.setCreatTime(nowDate);
        }
        ownAnimals.setName(name);
        ownAnimals.setSex(sex);
        ownAnimals.setBirthdayTime(date);
        ownAnimals.setType(type);
        ownAnimals.setVariety(variety);
        ownAnimals.setImage(animalImage);
        ownAnimals.setUpdateTime(nowDate);
        // Every save marks the record with status 1, whether it is new or edited.
        ownAnimals.setStatus(1);

        // Operation code 1 with a null second argument. On success the screen closes; on error it
        // stays open with the entered values, so the user can retry.
        relamHelper.operatingOwnAnimals(1, null, ownAnimals, new OperatingInterface() {
            @Override
            public void onSuccess() {
                ToastUtils.showShort(getString(R.string.delsuccess));
                finish();
            }

            @Override
            public void onError(Throwable error) {
                ToastUtils.showShort(getString(R.string.delfail));
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the variety picker's result is handled, and it is matched by both the request code
        // and the result code. Null data leaves the current variety unchanged.
        if (resultCode == Constants.RESULTCODE && requestCode == Constants.REQUESTCODE) {
            if (data != null) {
                String name = data.getStringExtra("name");
                tvChoicevariety.setText(name);
            }
        }

    }



}

/*
 * Collects one expense entry and saves it through RelamHelper: a category picked from a
 * five-column grid, an amount typed on an on-screen keypad, a date and a note. The chosen category
 * is kept as an Integer tag on tvFeeonecontent, which stays -1 until a grid item is clicked. The
 * amount exists only as the text of tvFeeoneval, where "0.00" stands for an empty entry. Keypad
 * clicks go through onViewClicked to toGetFeeVal, toDel or a reset, and the confirm key runs
 * toAddFee, which validates both values, builds a BookKeeping record and closes the screen once
 * the save succeeds.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.example.shaozhike.pettraining.Activity.db.BookKeeping;
import com.example.shaozhike.pettraining.Activity.db.OperatingInterface;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;
import com.example.shaozhike.pettraining.Adapter.BookKeepAdapter;
import com.example.shaozhike.pettraining.Adapter.CommonItemDecoration;
import com.example.shaozhike.pettraining.GlideApp;
import com.example.shaozhike.pettraining.Model.BookKeepingBean;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.Constants;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;
import com.example.shaozhike.pettraining.View.TimeView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddBookkingActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rv_bookkeep)
    RecyclerView rvBookkeep;
    @BindView(R.id.et_notice)
    EditText etNotice;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.iv_feeicon)
    ImageView ivFeeicon;
    @BindView(R.id.rl_feeicon)
    RelativeLayout rlFeeicon;
    @BindView(R.id.tv_feeonecontent)
    TextView tvFeeonecontent;
    @BindView(R.id.tv_feeoneval)
    TextView tvFeeoneval;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    @BindView(R.id.tv_val7)
    TextView tvVal7;
    @BindView(R.id.tv_val8)
    TextView tvVal8;
    @BindView(R.id.tv_val9)
    TextView tvVal9;
    @BindView(R.id.tv_valtime)
    TextView tvValtime;
    @BindView(R.id.tv_val4)
    TextView tvVal4;
    @BindView(R.id.tv_val5)
    TextView tvVal5;
    @BindView(R.id.tv_val6)
    TextView tvVal6;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rl_del)
    RelativeLayout rlDel;
    @BindView(R.id.tv_val1)
    TextView tvVal1;
    @BindView(R.id.tv_val2)
    TextView tvVal2;
    @BindView(R.id.tv_val3)
    TextView tvVal3;
    @BindView(R.id.tv_valclear)
    TextView tvValclear;
    @BindView(R.id.tv_val0)
    TextView tvVal0;
    @BindView(R.id.tv_valdot)
    TextView tvValdot;
    @BindView(R.id.tv_valsure)
    TextView tvValsure;

    /**
     * Adapter over bookKeepingBeanList; its selection state is changed only from the item click
     * listener set up in initData.
     */
    private BookKeepAdapter bookKeepAdapter;
    /**
     * One bean per entry of Constants.bookkeepingItems, so a bean's list position is also its
     * category index.
     */
    private List<BookKeepingBean> bookKeepingBeanList = new ArrayList<>();
    /**
     * Index of the last selected grid item, redrawn on the next click so it loses its highlight;
     * it starts at 0, so the first click also refreshes item 0.
     */
    private int lastPos;
    private TimeView timeView;
    private RelamHelper relamHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bookking);
        // Binding must come before initData, because initData reads the bound views right away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        relamHelper = new RelamHelper(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        timeView = new TimeView();
        tvDo.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.feetitle));
        // -1 is the marker for "no category chosen", and toAddFee rejects a save while it is still
        // set.
        tvFeeonecontent.setTag(-1);
        // Hides the category icon and label until a grid item is clicked.
        toShowPayType(0);

        // Reads the three Constants arrays by the same index, so resIamgesOn and resIamgesOff must
        // be at least as long as bookkeepingItems.
        for (int i = 0; i < Constants.bookkeepingItems.length; i++) {
            BookKeepingBean bookKeepingBean = new BookKeepingBean();
            bookKeepingBean.setBookkeepingItem(Constants.bookkeepingItems[i]);
            bookKeepingBean.setResIamgeOn(Constants.resIamgesOn[i]);
            bookKeepingBean.setResImageOff(Constants.resIamgesOff[i]);
            bookKeepingBean.setSeclet(false);
            bookKeepingBeanList.add(bookKeepingBean);
        }
        // Five items per row, so for example category 7 appears in row 2, column 3.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        rvBookkeep.setLayoutManager(manager);
        rvBookkeep.addItemDecoration(new CommonItemDecoration(10, 15, 10));
        bookKeepAdapter = new BookKeepAdapter(this, bookKeepingBeanList);
        rvBookkeep.setAdapter(bookKeepAdapter);
        bookKeepAdapter.setOnItemClickListener(new BookKeepAdapter.onItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Redraws the previous item before the selection moves, so only the new item shows
                // its on image.
                bookKeepAdapter.notifyItemChanged(lastPos);
                bookKeepAdapter.setSelected(position);
                bookKeepAdapter.notifyItemChanged(position);
                toShowPayType(1);
                GlideApp.with(AddBookkingActivity.this).load(ContextCompat.getDrawable(AddBookkingActivity.this, Constants.resIamgesOn[position])).into(ivFeeicon);
                // The position becomes the category tag, which toAddFee later stores as the
                // consumption type.
                tvFeeonecontent.setTag(position);
                tvFeeonecontent.setText(getString(Constants.bookkeepingItems[position]));
                lastPos = position;
            }
        });
    }

    /**
     * Only 1 shows the icon and label; any other value hides both.
     */
    private void toShowPayType(int type) {
        if (type == 1) {
            rlFeeicon.setVisibility(View.VISIBLE);
            tvFeeonecontent.setVisibility(View.VISIBLE);
        } else {
            rlFeeicon.setVisibility(View.GONE);
            tvFeeonecontent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_val7, R.id.tv_val8, R.id.tv_val9, R.id.tv_valtime, R.id.tv_val4, R.id.tv_val5, R.id.tv_val6, R.id.rl_del, R.id.tv_val1, R.id.tv_val2, R.id.tv_val3, R.id.tv_valclear, R.id.tv_val0, R.id.tv_valdot, R.id.tv_valsure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_val7:
                toGetFeeVal("7");
                break;
            case R.id.tv_val8:
                toGetFeeVal("8");
                break;
            case R.id.tv_val9:
                toGetFeeVal("9");
                break;
            case R.id.tv_valtime:
                // The time key opens a date chooser bound to tvValtime, whose text toAddFee later
                // reads as the consumption date.
                timeView.toChoiceTimeDialog(this, tvValtime, 0);
                break;
            case R.id.tv_val4:
                toGetFeeVal("4");
                break;
            case R.id.tv_val5:
                toGetFeeVal("5");
                break;
            case R.id.tv_val6:
                toGetFeeVal("6");
                break;
            case R.id.rl_del:
                toDel();
                break;
            case R.id.tv_val1:
                toGetFeeVal("1");
                break;
            case R.id.tv_val2:
                toGetFeeVal("2");
                break;
            case R.id.tv_val3:
                toGetFeeVal("3");
                break;
            case R.id.tv_valclear:
                // Resets the amount to the "0.00" empty marker, which the other keypad methods
                // treat as "nothing typed".
                tvFeeoneval.setText("0.00");
                break;
            case R.id.tv_val0:
                toGetFeeVal("0");
                break;
            case R.id.tv_valdot:
                toGetFeeVal(".");
                break;
            case R.id.tv_valsure:
                toAddFee();
                break;
        }
    }

    /**
     * Validates the category and the amount, then saves a new record with status 1 and the same
     * creation and update time.
     */
    private void toAddFee() {
        // Reads the category tag: -1 means no grid item has been clicked yet.
        int type = (Integer) tvFeeonecontent.getTag();
        if (type == -1) {
            ToastUtils.showShort(getString(R.string.feewarn1));
            return;
        }
        String val = tvFeeoneval.getText().toString();
        // Rejects the zero-looking strings the keypad can produce; a value such as "0.05" still
        // passes.
        if ((val.equals("0.00")) || (val.equals("0")) || (val.equals("0.")) || (val.equals("0.0"))) {
            ToastUtils.showShort(getString(R.string.feewarn2));
            return;
        }
        // Keypad text is always digits with at most one dot, so a trailing dot such as "12." still
        // parses, giving 12.0.
        float value = Float.valueOf(val);
        String timestr = tvValtime.getText().toString();
        // For the default label, TimeUtils formats today as "yyyy-MM-dd HH:mm:ss" and the first
        // ten characters keep only the date; other labels are taken to be a bare date, so midnight
        // is appended before parsing.
        if (timestr.equals("今天")) {
            timestr = TimeUtils.date2String(new Date()).substring(0, 10).concat(" 00:00:00");
        } else {
            timestr = timestr.concat(" 00:00:00");
        }
        Date date = TimeUtils.string2Date(timestr);
        Date nowdate = new Date();
        String mark = etNotice.getText().toString().trim();
        Log.i("animals", "type:" + type);
        BookKeeping mBookKeeping = new BookKeeping();
        mBookKeeping.setConsumptionType(type);
        mBookKeeping.setConsumptionDate(date);
        mBookKeeping.setPrice(value);
        mBookKeeping.setDescription(mark);
        mBookKeeping.setStatus(1);
        mBookKeeping.setCreatTime(nowdate);
        mBookKeeping.setUpdateTime(nowdate);
        // Passes operation code 1 with no existing record; the activity closes only in onSuccess,
        // so a failed save leaves the form filled.
        relamHelper.operatingBookKeeping(1, null, mBookKeeping, new OperatingInterface() {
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

    /**
     * Backspace: removes the last character, and a one-character amount falls back to "0.00"; for
     * example "5.25" becomes "5.2", and "5" becomes "0.00".
     */
    private void toDel() {
        String val = tvFeeoneval.getText().toString();
        if (val.equals("0.00")) {
            return;
        }
        // A single character left would give an empty string, so the empty marker is restored
        // instead.
        if (val.length() == 1) {
            tvFeeoneval.setText("0.00");
        } else {
            tvFeeoneval.setText(val.substring(0, val.length() - 1));
        }
    }

    /**
     * Appends one key to the amount, allowing one dot and at most two digits after it. For
     * example, starting from "0.00", the keys 5, ., 2, 5 give "5", "5.", "5.2", "5.25", and a
     * further digit is ignored.
     */
    private void toGetFeeVal(String val) {
        String oldval = tvFeeoneval.getText().toString();
        // A dot on the empty marker starts "0."; a second dot is ignored.
        if (val.equals(".")) {
            if (oldval.equals("0.00")) {
                tvFeeoneval.setText("0.");
            } else if (oldval.contains(".")) {
                return;
            } else {
                tvFeeoneval.setText(oldval.concat("."));
            }
        } else if (val.equals("0")) {
            // Blocks a leading "00" and zero on the empty marker.
            if (oldval.equals("0.00")||oldval.equals("0")) {
                return;
            } else if (oldval.contains(".")) {
                // split drops trailing empty strings, so "5." yields one part and the zero is
                // appended; two parts mean decimals already exist, and their count is capped at
                // two.
                String[] strings = oldval.split("\\.");
                if (strings.length == 2) {
                    if (strings[1].length() == 2) {
                        return;
                    } else {
                        tvFeeoneval.setText(oldval.concat(val));
                    }
                } else {
                    tvFeeoneval.setText(oldval.concat(val));
                }
            } else {
                tvFeeoneval.setText(oldval.concat(val));
            }
        } else {
            // The first digit replaces the empty marker instead of being appended to it.
            if (oldval.equals("0.00")) {
                tvFeeoneval.setText(val);
            } else if (oldval.contains(".")) {
                // Same decimal cap as for zero: "5.2" takes one more digit, but "5.25" takes none.
                String[] strings = oldval.split("\\.");
                if (strings.length == 2) {
                    if (strings[1].length() == 2) {
                        return;
                    } else {
                        tvFeeoneval.setText(oldval.concat(val));
                    }
                } else {
                    tvFeeoneval.setText(oldval.concat(val));
                }
            } else {
                tvFeeoneval.setText(oldval.concat(val));
            }
        }

    }
}

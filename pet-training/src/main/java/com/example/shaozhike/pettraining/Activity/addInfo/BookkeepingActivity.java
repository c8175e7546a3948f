/*
 * Shows bookkeeping records from RelamHelper for a start-to-end month range, with the range total
 * in a header and a summary row placed before each day's records. The four-int dateVal array
 * (start year, start month, end year, end month) drives everything. initData seeds it with January
 * through the current month. The picker dialog in toSelectTime overwrites it. toChangeList then
 * rebuilds the list that the RecyclerView adapter holds, after a range change, on every resume and
 * after a deletion. The ad callbacks only show or hide bannerRoot.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.shaozhike.pettraining.Activity.db.BookKeeping;
import com.example.shaozhike.pettraining.Activity.db.OperatingInterface;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;
import com.example.shaozhike.pettraining.Adapter.BookKeepingPriceAdapter;
import com.example.shaozhike.pettraining.Model.BookKeepingPriceBean;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;
import com.example.shaozhike.pettraining.Utils.Utils;
import com.lafonapps.common.BaseActivity;
import com.lafonapps.login.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookkeepingActivity extends BaseActivity {


    /**
     * Start and end bounds of the queried range, which Utils.getMonthSpace produces from dateVal;
     * getNewPriceList replaces them on every rebuild.
     */
    private Date[] dates;
    /**
     * Holds start year, start month, end year, end month in that order, and is the only input that
     * getNewPriceList and getSelectTimeString read.
     */
    private int[] dateVal;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_timeselect)
    TextView tvTimeselect;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_feeval)
    TextView tvFeeval;
    @BindView(R.id.rl_generalledger)
    RelativeLayout rlGeneralledger;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.rv_fee)
    RecyclerView rvFee;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.iv_adclose)
    ImageView ivAdclose;
    @BindView(R.id.bannerRoot)
    RelativeLayout bannerRoot;
    private BookKeepingPriceAdapter bookKeepingPriceAdapter;
    /**
     * The same list instance is handed to the adapter, so refreshes must mutate it in place rather
     * than replace it, or the adapter would keep showing stale rows.
     */
    private List<BookKeepingPriceBean> bookKeepingPriceBeans;
    private RelamHelper relamHelper;
    private List<BookKeeping> bookKeepingList;
    private AlertDialog alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookkeeping);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Skips the rebuild until initData has created the adapter. It copies a freshly built list
     * into the shared one and notifies the adapter.
     */
    private void toChangeList() {
        if (bookKeepingPriceAdapter != null) {

            bookKeepingPriceBeans.clear();
            bookKeepingPriceBeans.addAll(getNewPriceList(dateVal));
            bookKeepingPriceAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Must run after ButterKnife.bind, because it writes to bound views, and it must create
     * relamHelper and dateVal before getNewPriceList reads them.
     */
    private void initData() {

        showBannerAd();
        // 设置状态栏
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));

        dates = new Date[2];
        relamHelper = new RelamHelper(this);
        dateVal = new int[4];
        tvTitle.setText(getString(R.string.pocketbook));
        tvDo.setText(R.string.addnote);

        rvFee.setLayoutManager(new LinearLayoutManager(this));


        // Takes the year and month from the leading year-month-day part of the formatted current
        // time, split on hyphens.
        String string = TimeUtils.date2String(new Date());
        String date1 = string.substring(0, 10);
        String[] split = date1.split("-");
        int year = Integer.valueOf(split[0]);
        int month = Integer.valueOf(split[1]);

        // The default range runs from January to the current month of the current year; if the
        // current month is 5, dateVal becomes {year, 1, year, 5}.
        dateVal[2] = dateVal[0] = year;
        dateVal[3] = month;
        dateVal[1] = 1;

        String selectTime = getSelectTimeString(dateVal);

        tvTimeselect.setText(selectTime);

        bookKeepingPriceBeans = new ArrayList<>();

        // The list was just created, so clearing it has no effect; the rows come from
        // getNewPriceList.
        bookKeepingPriceBeans.clear();


        bookKeepingPriceBeans.addAll(getNewPriceList(dateVal));

        bookKeepingPriceAdapter = new BookKeepingPriceAdapter(this, bookKeepingPriceBeans);

        rvFee.setAdapter(bookKeepingPriceAdapter);


        bookKeepingPriceAdapter.setOnItemClickListener(new BookKeepingPriceAdapter.onItemClickListener() {
            @Override
            public void itemClick(int pos) {
            }
        });


    }

    /**
     * Builds a new local list (shadowing the field) of type 0 record rows and type 1 day-summary
     * rows. As side effects it updates the range total text and toggles the empty-state view.
     */
    private List<BookKeepingPriceBean> getNewPriceList(int[] date) {
        List<BookKeepingPriceBean> bookKeepingPriceBeans = new ArrayList<>();
        dates = Utils.getMonthSpace(date);
        // Total for the whole range, shown with a trailing ¥ sign in the header.
        float monthPrice = relamHelper.queryPrice(dates);

        tvFeeval.setText(String.valueOf(monthPrice).concat("¥"));

        bookKeepingList = relamHelper.queryBookKeeping(dates);
        List<Date> removeDates = new ArrayList<>();
        for (BookKeeping bookKeeping : bookKeepingList) {
            BookKeepingPriceBean bookKeepingPriceBean = new BookKeepingPriceBean();
            bookKeepingPriceBean.setType(0);
            bookKeepingPriceBean.setConsumptionDate(bookKeeping.getConsumptionDate());
            bookKeepingPriceBean.setPrice(bookKeeping.getPrice());
            bookKeepingPriceBean.setId(bookKeeping.getId());
            bookKeepingPriceBean.setDescription(bookKeeping.getDescription());
            bookKeepingPriceBean.setConsumptionType(bookKeeping.getConsumptionType());
            bookKeepingPriceBeans.add(bookKeepingPriceBean);
            // Collects each record's date so that the distinct days can be derived next.
            removeDates.add(bookKeeping.getConsumptionDate());
        }

        // One entry per distinct day, used to create one summary row per day.
        List<Date> finalRemoveDates = Utils.removeDuplicateWithOrder(removeDates);

        // Insert a per-day summary row before the first record of each day
        for (int i = 0; i < finalRemoveDates.size(); i++) {
            BookKeepingPriceBean bookKeepingPriceBean = new BookKeepingPriceBean();
            bookKeepingPriceBean.setType(1);
            bookKeepingPriceBean.setConsumptionDate(finalRemoveDates.get(i));
            // The summary row's price is a per-day total queried separately from the records
            // already loaded.
            bookKeepingPriceBean.setPrice(relamHelper.queryPrice(2, finalRemoveDates.get(i)));

            for (int j = 0; j < bookKeepingList.size(); j++) {

                if (finalRemoveDates.get(i) == bookKeepingList.get(j).getConsumptionDate()) {

                    // Index j counts only original records, and i summary rows have already been
                    // inserted ahead of them. Hence j + i is the slot just before that day's first
                    // record, provided the distinct days keep first-appearance order. Records
                    // A(d1), B(d1), C(d2) give S1 at 0, then S2 at 2 + 1 = 3, which produces S1,
                    // A, B, S2, C.
                    bookKeepingPriceBeans.add(j + i, bookKeepingPriceBean);
                    break;
                }
            }


        }

        // With no records, no summary rows are added either, so the empty-state text replaces the
        // list.
        if (bookKeepingPriceBeans.size() > 0) {
            tvNull.setVisibility(View.GONE);
            rvFee.setVisibility(View.VISIBLE);

        } else {
            tvNull.setVisibility(View.VISIBLE);
            rvFee.setVisibility(View.GONE);
        }


        return bookKeepingPriceBeans;
    }

    /**
     * One ButterKnife handler serves all four clickable views, dispatched on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_do, R.id.tv_timeselect, R.id.iv_adclose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.tv_do:
                // No result is awaited; a newly added record shows up because onResume calls
                // toChangeList when this screen returns.
                ActivityUtils.startActivity(this,AddBookkingActivity.class);

                break;
            case R.id.tv_timeselect:

                toSelectTime();


                break;
            case R.id.iv_adclose:
                bannerRoot.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds a four-wheel dialog for start year/month and end year/month, and commits to dateVal
     * only when the start is not after the end. The wheels always reset to January through the
     * current month, not to the range shown.
     */
    private void toSelectTime() {
        int tmepPosYear;
        int tmepPosMonth;

        List<Integer> mOptionsItemsYear;
        List<Integer> mOptionsItemsMonth;
        View inflate = LayoutInflater.from(this).inflate(R.layout.pickerview_custom_twotime, null);
        TextView tvCencel = (TextView) inflate.findViewById(R.id.tv_cencel);
        TextView tvSure = (TextView) inflate.findViewById(R.id.tv_sure);

        WheelView wv_year1 = (WheelView) inflate.findViewById(R.id.wv_year1);
        WheelView wv_month1 = (WheelView) inflate.findViewById(R.id.wv_month1);
        WheelView wv_year2 = (WheelView) inflate.findViewById(R.id.wv_year2);
        WheelView wv_month2 = (WheelView) inflate.findViewById(R.id.wv_month2);


        String string = TimeUtils.date2String(new Date());
        String date1 = string.substring(0, 10);
        String[] split = date1.split("-");
        int year = Integer.valueOf(split[0]);
        int month = Integer.valueOf(split[1]);


        mOptionsItemsYear = new ArrayList();
        tmepPosYear = 0;
        // Years run from 2000 through the current year, so the current year is always the last
        // index, year - 2000.
        for (int i = 2000; i < year + 1; i++) {
            mOptionsItemsYear.add(i);

            if (year == i) {
                tmepPosYear = i - 2000;

            }
        }


        mOptionsItemsMonth = new ArrayList();
        tmepPosMonth = 0;
        // Months run 1 to 12, so a month's wheel index is month - 1.
        for (int i = 1; i < 13; i++) {
            mOptionsItemsMonth.add(i);

            if (month == i) {
                tmepPosMonth = i - 1;
            }
        }

        wv_year1.setCyclic(false);
        wv_month1.setCyclic(false);
        wv_year2.setCyclic(false);
        wv_month2.setCyclic(false);

        wv_year1.setAdapter(new ArrayWheelAdapter(mOptionsItemsYear));
        wv_month1.setAdapter(new ArrayWheelAdapter(mOptionsItemsMonth));
        wv_year2.setAdapter(new ArrayWheelAdapter(mOptionsItemsYear));
        wv_month2.setAdapter(new ArrayWheelAdapter(mOptionsItemsMonth));


        wv_year1.setCurrentItem(tmepPosYear);
        // Start month wheel opens on January, which matches the initial month1 value of 1.
        wv_month1.setCurrentItem(0);
        wv_year2.setCurrentItem(tmepPosYear);
        wv_month2.setCurrentItem(tmepPosMonth);


        // One-element arrays let the anonymous listeners update the selections, since captured
        // locals must be final. Their initial values mirror the wheels' starting positions, so
        // confirming without scrolling keeps January through the current month.
        final int[] year1 = {year};
        final int[] year2 = {year};

        final int[] month1 = {1};
        final int[] month2 = {month};

        wv_year1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                year1[0] = mOptionsItemsYear.get(index);
            }
        });
        wv_month1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                month1[0] = mOptionsItemsMonth.get(index);

            }
        });

        wv_year2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                year2[0] = mOptionsItemsYear.get(index);
            }
        });

        wv_month2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                month2[0] = mOptionsItemsMonth.get(index);
            }
        });


        // The window attributes and the custom content are applied to the dialog's window after
        // show().
        alertDialog = new AlertDialog.Builder(this, R.style.dialogPet).create();
        alertDialog.show();


        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();


        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        // Width is the screen width minus 60dp of total margin, and height is a fixed 350dp.
        attributes.width = screenWidth - SizeUtils.dp2px(60f);
        attributes.height = SizeUtils.dp2px(350f);
        attributes.gravity = Gravity.CENTER;
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setAttributes(attributes);
        alertDialog.getWindow().setContentView(inflate);
        tvCencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The start is valid if its year is earlier, or if the years are equal and its
                // month is not later. For example, the same year with start month 7 and end month
                // 3 is rejected with a toast.
                if (year1[0] <= year2[0]) {
                    if (year1[0] < year2[0] || month1[0] <= month2[0]) {
                        String year11 = String.valueOf(year1[0]);
                        String month11 = String.valueOf(month1[0]);

                        if (month1[0] < 10) {
                            month11 = "0".concat(month11);
                        }
                        String year22 = String.valueOf(year2[0]);
                        String month22 = String.valueOf(month2[0]);
                        if (month2[0] < 10) {
                            month22 = "0".concat(month22);
                        }


                        // The range is written only after validation, so a rejected choice leaves
                        // the shown list and label unchanged.
                        dateVal[0] = year1[0];
                        dateVal[1] = month1[0];
                        dateVal[2] = year2[0];
                        dateVal[3] = month2[0];
                        String selectTime = getSelectTimeString(dateVal);


                        tvTimeselect.setText(selectTime);

                        alertDialog.dismiss();
                        // Runs after dismiss, and re-queries with the new range.
                        toChangeList();
                    } else {
                        ToastUtils.showShort(getString(R.string.timewarn1));
                    }


                } else {
                    ToastUtils.showShort(getString(R.string.timewarn1));
                }


            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds on each return to the screen, which picks up records added elsewhere. Right
        // after onCreate, this repeats the build that initData already did.
        toChangeList();

        if(ViewUtils.isCanUseVip(this)||"huawei".equals("huawei")){
            bannerRoot.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewGroup getBannerView() {
        // rlAd is the only container supplied to BaseActivity; every other ad slot returns null.
        return rlAd;
    }

    @Override
    public ViewGroup getFloatView() {
        return null;
    }

    @Override
    public ViewGroup getNativeSView() {
        return null;
    }

    @Override
    public ViewGroup getNativeMView() {
        return null;
    }

    @Override
    public ViewGroup getNativeLView() {
        return null;
    }

    @Override
    public ViewGroup getVedioView() {
        return null;
    }

    @Override
    public ViewGroup getInterstitalView() {
        return null;
    }

    @Override
    public String[] getAdType() {
        // Returns an empty array of ad types.
        return new String[0];
    }

    @Override
    public void onAdExposure(int adtype) {
        super.onAdExposure(adtype);

        // bannerRoot is revealed only once an ad has been exposed; a failed load or a close hides
        // it again.
        bannerRoot.setVisibility(View.VISIBLE);
        Log.i("animals","ok");
    }

    @Override
    public void onLoadFailed(int adtype) {
        super.onLoadFailed(adtype);
        bannerRoot.setVisibility(View.GONE);
        Log.i("animals","fail1");
    }

    @Override
    public void onCloseClick(int adtype) {
        super.onCloseClick(adtype);


        bannerRoot.setVisibility(View.GONE);

    }


    /**
     * Formats dateVal as start year 年 start month 月 - end year 年 end month 月, with months not
     * zero-padded, e.g. {Y, 1, Y, 5} gives "Y年1月-Y年5月".
     */
    private String getSelectTimeString(int[] dates) {
        return
                String.valueOf(dates[0])
                        .concat("年")
                        .concat(String.valueOf(dates[1])).concat("月")
                        .concat("-")
                        .concat(String.valueOf(dates[2])).concat("年")
                        .concat(String.valueOf(dates[3])).concat("月");

    }

    /**
     * Deletes the single record with this id through relamHelper's callback interface. On success
     * it re-queries the current range; on error it only shows a toast and leaves the list as it
     * was.
     */
    public void toDelBookKeeping(int id) {
        List<Integer> integers = new ArrayList<>();
        integers.clear();
        integers.add(id);
        relamHelper.operatingBookKeeping(2, integers, null, new OperatingInterface() {
            @Override
            public void onSuccess() {
                ToastUtils.showShort(getString(R.string.delsuccess));

                toChangeList();
            }

            @Override
            public void onError(Throwable t) {

                ToastUtils.showShort(getString(R.string.delfail));

            }
        });
    }
}

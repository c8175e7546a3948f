/*
 * Sells VIP plans: it shows prices fetched from the price server, lets the user pick the month,
 * season or year plan or a new-user offer, and pays through AliPayCommonConfig. A buy click only
 * records the choice in payCount and chooseVipTime (or in type for the offer) and opens
 * PurchaseDescriptionActivity for request 100. Payment starts in onActivityResult once that screen
 * returns 1000. On success the plan goes to VipUtils and the screen closes; on failure a toast
 * names the reason.
 */
package com.huawei.android.hms.agent.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.android.hms.agent.R;
import com.huawei.android.hms.agent.alipay.base.AliPayCommonConfig;
import com.huawei.android.hms.agent.alipay.base.PayCallBack;
import com.huawei.android.hms.agent.pay.bean.PriceBean;
import com.huawei.android.hms.agent.pay.constant.Constant;
import com.huawei.android.hms.agent.pay.vip.VipUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VipActivity extends Activity implements View.OnClickListener {

private TextView  tv_monthPrice, tv_seasonPrice, tv_yearPrice;
private TextView  tv_monthOriginalPrice, tv_seasonOriginalPrice, tv_yearOriginalPrice;
private TextView  tv_vip_month, tv_vip_season, tv_vip_year;
private FrameLayout layout_loading, layout_error;
    /**
     * 0 pays the plan picked on a buy button and 1 pays the new-user offer; it is set before the
     * description screen opens and read when that screen returns.
     */
    int type = 0;
    /**
     * The amount in yuan for the next regular payment; these defaults hold until the price server
     * answers.
     */
    private double payCount = 2.99;
    private double monthCount = 2.99;
    private double seasonCount = 6.99;
    private double yearCount = 18.99;

    /**
     * The plan code passed to payment and to VipUtils: 2 month, 3 season, 4 year, the same codes
     * onCreate uses to mark a bought plan.
     */
    private int chooseVipTime = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_animal_voice);
        tv_vip_month = (TextView) findViewById(R.id.tv_vip_month);
        tv_vip_season = (TextView) findViewById(R.id.tv_vip_season);
        tv_vip_year = (TextView) findViewById(R.id.tv_vip_year);
        tv_monthPrice = (TextView) findViewById(R.id.tv_monthPrice);
        tv_seasonPrice = (TextView) findViewById(R.id.tv_seasonPrice);
        tv_yearPrice = (TextView) findViewById(R.id.tv_yearPrice);
        tv_monthOriginalPrice = (TextView) findViewById(R.id.tv_monthOriginalPrice);
        tv_seasonOriginalPrice = (TextView) findViewById(R.id.tv_seasonOriginalPrice);
        tv_yearOriginalPrice = (TextView) findViewById(R.id.tv_yearOriginalPrice);
        ImageView pay_temp = (ImageView) findViewById(R.id.pay_temp);
        ImageView iv_bg = (ImageView) findViewById(R.id.iv_bg);
        layout_loading = (FrameLayout) findViewById(R.id.layout_loading);
        layout_error = (FrameLayout) findViewById(R.id.layout_error);
        TextView tv_purchase_description = (TextView) findViewById(R.id.tv_purchase_description);

        // State 1 means a plan is already held: the offer image is hidden and all three buy
        // buttons are disabled, so no second purchase can start from them.
        if (VipUtils.getVipState() == 1) {
            pay_temp.setVisibility(View.GONE);
            tv_vip_month.setEnabled(false);
            tv_vip_season.setEnabled(false);
            tv_vip_year.setEnabled(false);
            int vipDuration = VipUtils.getVipDuration();
            switch (vipDuration) {
                case 2:
                    tv_vip_month.setText("已购买");
                    break;
                case 3:
                    tv_vip_season.setText("已购买");
                    break;
                case 4:
                    tv_vip_year.setText("已购买");
                    break;

            }

        } else {
            Date date = new Date();
            // Uses hour resolution to match the stored installDate, so today and the install time
            // compare as "yyyy-MM-dd HH" strings.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
            String todaytDate = sdf.format(date);
            String installDate = getSharedPreferences("config", 0).getString("installDate", "");
            // Only -1 shows the offer. Per the tests, an install at 2024-01-01 10 checked at
            // 2024-01-02 10 gives -1; an hour later gives 1, and a missing installDate ("") gives
            // 0, so both of those hide it.
            if (VipUtils.compare_date(todaytDate, installDate) == -1) {
                pay_temp.setVisibility(View.VISIBLE);
                iv_bg.setVisibility(View.GONE);
                pay_temp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(VipActivity.this, PurchaseDescriptionActivity.class);
                        intent.putExtra("type", 1);
                        // Marks the offer so that onActivityResult pays it instead of a chosen
                        // plan.
                        type = 1;
                        startActivityForResult(intent, 100);
                    }
                });
            } else {
                pay_temp.setVisibility(View.GONE);
                iv_bg.setVisibility(View.VISIBLE);
            }
        }
        // The original prices are drawn struck through next to the current ones.
        tv_monthOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_seasonOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_yearOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_vip_month.setOnClickListener(this);
        tv_vip_season.setOnClickListener(this);
        tv_vip_year.setOnClickListener(this);
        tv_purchase_description.setOnClickListener(this);
        getPrice();

    }

    private void getPrice() {


        RequestQueue queue = Volley.newRequestQueue(this);
        // Clearing the cache before queueing makes each visit fetch current prices rather than a
        // stored response.
        queue.getCache().clear();
        // The system property "price.url" may point the price request at another server.
        StringRequest request = new StringRequest(System.getProperty("price.url", Constant.PRICE_URL), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                layout_loading.setVisibility(View.GONE);

                // An empty body only hides the spinner; the labels stay as laid out, and the field
                // defaults remain the prices charged.
                if (s != null && !"".equals(s)) {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(s).getAsJsonObject();
                    // The response holds one object per platform; only the member named by
                    // Constant.FLATFORM is parsed into PriceBean.
                    JsonElement fanyi = json.get(Constant.FLATFORM);
                    Gson gson = new Gson();
                    Log.i("test", s);
                    PriceBean priceBean = gson.fromJson(fanyi, PriceBean.class);
                    tv_monthPrice.setText("￥" + priceBean.getMonth() + "/每月");
                    tv_seasonPrice.setText("￥" + priceBean.getSeason() + "/每季");
                    tv_yearPrice.setText("￥" + priceBean.getYear() + "/每年");

                    tv_monthOriginalPrice.setText("原价￥" + priceBean.getMonthOriginalPrice() + "/每月");
                    tv_seasonOriginalPrice.setText("原价￥" + priceBean.getSeasonOriginalPrice() + "/每季");
                    tv_yearOriginalPrice.setText("原价￥" + priceBean.getYearOriginalPrice() + "/每年");

                    monthCount = priceBean.getMonth();
                    seasonCount = priceBean.getSeason();
                    yearCount = priceBean.getYear();

                    // Resets the amount to the month price, matching the default chooseVipTime of
                    // 2.
                    payCount =  monthCount;


                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                layout_loading.setVisibility(View.GONE);
                // On a network or server error the buttons are disabled, so no payment can start
                // from them at the default prices.
                layout_error.setVisibility(View.VISIBLE);
                tv_vip_month.setEnabled(false);
                tv_vip_season.setEnabled(false);
                tv_vip_year.setEnabled(false);

            }
        });
        queue.add(request);


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_purchase_description) {

            // Opened without a request code, so its result never triggers a payment.
            startActivity(new Intent(this, PurchaseDescriptionActivity.class));

        } else {
            // Any other clicked id here is one of the three buy buttons, since only they and the
            // description link use this listener.
            if (id == R.id.tv_vip_month) {

                payCount = monthCount;
                chooseVipTime = 2;

            } else if (id == R.id.tv_vip_season) {

                payCount = seasonCount;
                chooseVipTime = 3;

            } else if (id == R.id.tv_vip_year) {

                payCount = yearCount;
                chooseVipTime = 4;

            }

            Intent intent = new Intent(this, PurchaseDescriptionActivity.class);
            startActivityForResult(intent, 100);
            // Resets type so that a regular plan is paid, even after an earlier offer click set it
            // to 1.
            type = 0;
        }
    }


    private void alipay() {
        // chooseVipTime travels as a string plan type, e.g. "3" together with seasonCount for the
        // season button.
        AliPayCommonConfig.sharedCommonConfig.pay(chooseVipTime + "", payCount, this, new PayCallBack() {
            @Override
            public void paySuccess() {
                // Both VipUtils calls receive the plan code, e.g. 4 for a year, before the screen
                // closes.
                VipUtils.keepVipDuration(chooseVipTime);
                VipUtils.setUserVip(chooseVipTime);
                Toast.makeText(VipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void payFailure(String error) {
                // Codes 6001 and 6002 get their own messages; any other code is appended, e.g.
                // "支付失败4000" for the code AliPayCommonConfig returns.
                if ("6001".equals(error)) {
                    Toast.makeText(VipActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                } else if ("6002".equals(error)) {
                    Toast.makeText(VipActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(VipActivity.this, "支付失败" + error, Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void newUserPay() {
        // The new-user offer is always plan 4, the year code, at a fixed 5.0 yuan, whatever the
        // server prices are.
        AliPayCommonConfig.sharedCommonConfig.pay("4", 5.0, this, new PayCallBack() {
            @Override
            public void paySuccess() {
                VipUtils.keepVipDuration(4);
                VipUtils.setUserVip(4);
                Toast.makeText(VipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void payFailure(String error) {
                if ("6001".equals(error)) {
                    Toast.makeText(VipActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                } else if ("6002".equals(error)) {
                    Toast.makeText(VipActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(VipActivity.this, "支付失败" + error, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 returning result code 1000 pays; backing out of the description screen
        // or any other result leaves everything unchanged.
        if (requestCode == 100 && resultCode == 1000) {
            if (type == 1) {
                newUserPay();
            } else {
                alipay();
            }
        }
    }

}

/*
 * Displays a purchase description and, when OK is pressed, sends the incoming "type" extra back to
 * the caller with result code 1000, then closes.
 */
package com.huawei.android.hms.agent.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.huawei.android.hms.agent.R;

public class PurchaseDescriptionActivity extends Activity {

    int type ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_description);
        // Defaults to 0 when the launching intent carries no type.
        type = getIntent().getIntExtra("type",0);
    }

    public void clickOK(View view){
        Intent resultIntent = getIntent();
        resultIntent.putExtra("type",type);
        setResult(1000,resultIntent);
        finish();

    }
}

/*
 * Shows a purchase-description screen with a white immersive status bar and stores the integer
 * extra "type" (0 if absent). When confirmed, it hands the same intent back with that type under
 * result code 1000 and closes.
 */
package com.example.shaozhike.pettraining.Activity.VIP;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;

public class PurchaseDescriptionActivity extends Activity {
    int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_description);
        StatusBarUtil.setImmersiveStatusBar(this,true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        type = getIntent().getIntExtra("type", 0);

    }

    /**
     * Public with a single View parameter, the signature an XML onClick handler needs; it reuses
     * the launching intent, so its extras come back along with "type".
     */
    public void clickOK(View view) {
        Intent intent = getIntent();
        intent.putExtra("type",type);
        setResult(1000, intent);
        finish();
    }
}

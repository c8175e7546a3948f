package com.dorvedor.ringshow.jdalliance_library.jdShopping.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 商城页面的基类
 */
public class BaseAcitivty extends AppCompatActivity {
}

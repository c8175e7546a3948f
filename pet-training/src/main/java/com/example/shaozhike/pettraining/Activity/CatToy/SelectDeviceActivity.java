/*
 * Screen where a connected user chooses which role to play, then tells the peer over the shared
 * Bluetooth service. A local tap opens CatActivity or PlayerActivity and sends the opposite role
 * name. A role name received from the peer opens the screen that complements it, so the two
 * devices end up in matching roles. Leaving the screen sends "Close", and receiving "Close"
 * finishes this screen.
 */
package com.example.shaozhike.pettraining.Activity.CatToy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.shaozhike.pettraining.Model.Coordinate;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Service.BluetoothChatService;
import com.example.shaozhike.pettraining.Service.Constants;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;
import com.example.shaozhike.pettraining.Utils.Utils;

public class SelectDeviceActivity extends AppCompatActivity {

    @BindView(R.id.isConnected)
    TextView isConnected;
    @BindView(R.id.click)
    TextView click;
    @BindView(R.id.rlCatDevice)
    RelativeLayout rlCatDevice;
    @BindView(R.id.rlMyDevice)
    RelativeLayout rlMyDevice;

    /**
     * The Bluetooth service reports read data here once onResume registers this handler.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.MESSAGE_READ://收到消息
                    Coordinate coordinate = (Coordinate) Utils
                            .ByteToObject((byte[]) msg.obj);
                    if (coordinate != null) {
                        if (coordinate.getDevice() != null) {//选择猫的玩具
                            // The received name is the peer's own pick. "Person" opens CatActivity
                            // here, and "Cat" opens PlayerActivity, matching the names onClick
                            // sends for the opposite local choice.
                            if (coordinate.getDevice().equals("Person")) {
                                Intent intent = new Intent(SelectDeviceActivity.this, CatActivity.class);
                                intent.putExtra("device",0);
                                startActivity(intent);
                            } else if (coordinate.getDevice().equals("Cat")) {
                                Intent intent = new Intent(SelectDeviceActivity.this, PlayerActivity.class);
                                intent.putExtra("device",1);
                                startActivity(intent);
                            }
                        }
                        if (coordinate.getIsClose() != null) {
                            // "Close" is the marker sent by onDestroy, so leaving this screen on
                            // one device also closes it on the other.
                            if ("Close".equals(coordinate.getIsClose()))
                                finish();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_device);
        ButterKnife.bind(this);

        // The connection status is read once at creation and is not refreshed later while the
        // screen is open.
        if (BluetoothChatService.getInstance().getState() == BluetoothChatService.STATE_CONNECTED) {//已连接
            isConnected.setText(R.string.connected);
        } else {
            isConnected.setText("连接失败,请重试");
        }
        StatusBarUtil.setImmersiveStatusBar(this, false);//设置状态栏
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#86D540"));//设置状态栏颜色
    }

    /**
     * 设置监听
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume because PlayerActivity takes over the service's handler.
        // Coming back here must point it at this screen again.
        BluetoothChatService.getInstance().setmHandler(mHandler);
        if (BluetoothChatService.getInstance() != null) {
            // The service is started only from STATE_NONE, so an existing or pending connection is
            // left untouched.
            if (BluetoothChatService.getInstance().getState() == BluetoothChatService.STATE_NONE) {//未启动
                BluetoothChatService.getInstance().start();
            }
        }
    }


    @OnClick({R.id.rlCatDevice, R.id.rlMyDevice})
    public void onClick(View view) {
        switch (view.getId()) {
            // Choosing the cat device opens CatActivity locally and sends "Cat". The peer's
            // handler answers that name by opening PlayerActivity.
            case R.id.rlCatDevice:
                Intent intent1 = new Intent(SelectDeviceActivity.this, CatActivity.class);
                intent1.putExtra("device",0);
                startActivity(intent1);
                Coordinate coordinate = new Coordinate();
                coordinate.setDevice("Cat");
                sendMessage(coordinate);
                break;
            case R.id.rlMyDevice:
                Intent intent2 = new Intent(SelectDeviceActivity.this, PlayerActivity.class);
                intent2.putExtra("device",1);
                startActivity(intent2);
                Coordinate coordinate1 = new Coordinate();
                coordinate1.setDevice("Person");
                sendMessage(coordinate1);
                break;
        }
    }

    private void sendMessage(Coordinate coordinate) {
        if (coordinate != null) {
            // The Coordinate is serialized with Utils.ObjectToByte, the format the peer's handler
            // decodes with ByteToObject.
            byte[] bytes = Utils.ObjectToByte(coordinate);
            BluetoothChatService.getInstance().write(bytes);
        }
    }
    @Override
    protected void onDestroy() {
        // The "Close" marker is sent after the superclass teardown.
        super.onDestroy();
        Coordinate coordinate = new Coordinate();
        coordinate.setIsClose("Close");
        sendMessage(coordinate);
    }
}

/*
 * Shows a four-column grid of game pictures. The first four are free and the rest require VIP, and
 * tapping one stores its index in currentPosition and opens a mode dialog. Single mode starts
 * SinglePlayActivity with that index and a saved count. Double mode posts a sticky event, asks for
 * Bluetooth and location permissions, and then opens a device list. The chosen device is connected
 * through the singleton BluetoothChatService, whose callbacks reach mHandler. On connect, the
 * handler opens SelectDeviceActivity. When that screen returns, a Coordinate with the close flag
 * "1" is sent to the peer, and a peer that receives it restarts its own service.
 */
package com.example.shaozhike.pettraining.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.example.shaozhike.pettraining.Activity.CatToy.DeviceListActivitys;
import com.example.shaozhike.pettraining.Activity.CatToy.SelectDeviceActivity;
import com.example.shaozhike.pettraining.Activity.CatToy.SinglePlayActivity;
import com.example.shaozhike.pettraining.Activity.VIP.VipActivity;
import com.example.shaozhike.pettraining.Adapter.CommonItemDecoration;
import com.example.shaozhike.pettraining.Adapter.QuickAdapter;
import com.example.shaozhike.pettraining.Model.Coordinate;
import com.example.shaozhike.pettraining.Model.GameBean;
import com.example.shaozhike.pettraining.Model.MessageEvent;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Service.BluetoothChatService;
import com.example.shaozhike.pettraining.Service.Constants;
import com.example.shaozhike.pettraining.Utils.SharedPreferencesUtils;
import com.example.shaozhike.pettraining.Utils.Utils;
import com.lafonapps.login.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class GameFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    private RecyclerView mRecyclerView;
    /**
     * The array order is the grid order, and the index of a picture here is the currentPosition
     * passed to the play screens. Its 15 entries yield 4 free and 11 VIP items in initData.
     */
    private int[] mPic= { R.drawable.game_img1,R.drawable.game_img2,
            R.drawable.game_img4,R.drawable.game_img15, R.drawable.game_img3,
            R.drawable.game_img9,R.drawable.game_img5,
            R.drawable.game_img6,R.drawable.game_img8, R.drawable.game_img7,
            R.drawable.game_img14,R.drawable.game_img13,
            R.drawable.game_img12,R.drawable.game_img11, R.drawable.game_img10};

    /**
     * Binds each GameBean to a cell. The VIP badge is hidden for every item when the user can use
     * VIP; otherwise it follows the item's own flag.
     */
    QuickAdapter mAdapter = new QuickAdapter<GameBean>() {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.game_recy_item;
        }

        @Override
        public void convert(final QuickAdapter.VH holder, GameBean item, final int position) {
            holder.setImage(R.id.game_image, item.getImageid());
            if(ViewUtils.isCanUseVip(getContext())){
                holder.vipimageVisible(R.id.vip_image, false);
            } else {
                holder.vipimageVisible(R.id.vip_image, item.isVip());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the single-mode and double-mode listeners read this shared field later,
                    // so it must be set before the dialog opens.
                    currentPosition = position;
                    if(ViewUtils.isCanUseVip(getContext())){
                        onSelectMode();
                    } else {
                        // The flag is read from images, which onResume clears once the user gains
                        // VIP. After a purchase the lock therefore disappears without rebuilding
                        // the fragment.
                        if(images.get(position).isVip()){
                            startActivity(new Intent(getActivity(), VipActivity.class));
                        } else {
                            onSelectMode();
                        }
                    }


                }
            });
        }


    };
    private List<GameBean> images = new ArrayList<>();
    private int currentPosition = 0;

    /**
     * Checks Bluetooth before the view exists. With no adapter it only shows a toast, and the
     * fragment keeps working for single play. A disabled adapter triggers an enable request whose
     * result arrives under REQUEST_ENABLE_BT.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取蓝牙对象
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //判断是否有蓝牙设备，如无则提示
        if (mBluetoothAdapter == null) {
            ToastUtils.showShort("没有发现蓝牙设备或蓝牙没有打开");
        } else if (!mBluetoothAdapter.isEnabled()) {//如有未打开，请求打开蓝牙
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
        // The list is built here rather than in onCreateView, so recreating the view does not add
        // a second copy of the items.
        initData();
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view =LayoutInflater.from(getContext()).inflate(R.layout.fragment_game, null);
        initView(view);
        return view;
    }


    /**
     * Marks an item VIP when its index is greater than 3. For example, index 3 is free and index 4
     * is VIP.
     */
    private void initData(){
        for(int i=0; i< mPic.length; i++)
        {
            GameBean gameBean = new GameBean();
            gameBean.setImageid(mPic[i]);
            if(i>3){
                gameBean.setVip(true);
            } else {
                gameBean.setVip(false);
            }

            images.add(gameBean);
        }

    }

    private void initView(View view){
        mRecyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),4,GridLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);

        // The sizes are read in a posted task so the list has been measured first; read directly
        // here they would be zero. For example, 360 by 300 from Utils.Px2Dip gives spacings of
        // (360-240)/3 = 40 and (300-240)/3 = 20.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                int retWidth =  Utils.Px2Dip(getContext(), mRecyclerView.getWidth());
                int retHeight =  Utils.Px2Dip(getContext(), mRecyclerView.getHeight());
                mRecyclerView.addItemDecoration(new CommonItemDecoration((retWidth-240)/3,(retHeight-240)/3));
            }
        });

        mAdapter.addDataList(images);
        mRecyclerView.setAdapter(mAdapter);
    }



    /**
     * Builds a full-width, centred dialog around dialog_game_mode. The two row listeners are
     * attached after show, and both dismiss the dialog themselves.
     */
    private void onSelectMode(){
        final Dialog dialog = new Dialog(getContext(), R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_mode, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1; //透明度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();

        RelativeLayout singleLayout = (RelativeLayout) view.findViewById(R.id.rlSingle);
        RelativeLayout doubleLayout = (RelativeLayout) view.findViewById(R.id.rlDouble);

        singleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SinglePlayActivity.class);
                intent.putExtra("currentPosition", currentPosition);
                // The count is read from SharedPreferences on each click, defaulting to 0, so the
                // play screen gets the latest stored value.
                count = (int) SharedPreferencesUtils.get(getContext(), "count", 0);
                intent.putExtra("count", count);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        doubleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted sticky, so a subscriber that registers later, after the
                // device list and connection steps, still receives the chosen position.
                MessageEvent event = new MessageEvent(currentPosition,true);
                EventBus.getDefault().postSticky(event);
                dialog.dismiss();

                requestPermissions();
            }
        });

    }

    //打开设备列表以连接蓝牙
    private void openDeviceList() {
        // Always uses the secure request code, so a picked device is connected through
        // connectDevice(data, true).
        startActivityForResult(new Intent(getActivity(), DeviceListActivitys.class), REQUEST_CONNECT_DEVICE_SECURE);
    }

    // Intent request codes
    private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
    /**
     * No request shown here is started with this code, but onActivityResult still handles it as an
     * insecure connection.
     */
    private static final int REQUEST_CONNECT_DEVICE_INSECURE = 2;
    /**
     * This is the code for the enable-Bluetooth request started in onCreate. In onActivityResult
     * its case also continues into the close-command branch.
     */
    private static final int REQUEST_ENABLE_BT = 3;

    // Local Bluetooth adapter
    private BluetoothAdapter mBluetoothAdapter = null;

    // The Handler that gets information back from the BluetoothChatService
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        // Runs on the main thread for the messages BluetoothChatService sends to whichever handler
        // was last given to setmHandler. A state change only shows a toast. A read message is
        // deserialised into a Coordinate, and the device-name message means the connection is
        // ready.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.MESSAGE_STATE_CHANGE:  //设备状态变化
                    switch (msg.arg1) {   //蓝牙设备的连接状态
                        case BluetoothChatService.STATE_NONE:   //断开连接
                        case BluetoothChatService.STATE_LISTEN:
                            ToastUtils.showShort("设备丢失或断开连接...");
                            break;
                        case BluetoothChatService.STATE_CONNECTING://正在连接
                            ToastUtils.showShort("正在连接中...");
                            break;
                        case BluetoothChatService.STATE_CONNECTED://已连接
                            ToastUtils.showShort("已经连接设备...");
                            break;
                    }
                    break;
                case Constants.MESSAGE_WRITE:    //向其他设备发送的数据
                    byte[] writeBuf = (byte[]) msg.obj;
                    // construct a string from the buffer
                    String writeMessage = new String(writeBuf);
                    break;
                case Constants.MESSAGE_READ:   //来自其他设备的数据
                    byte[] readBuf = (byte[]) msg.obj;
                    // Utils.ByteToObject can yield null, and the null check skips such payloads.
                    // Only a Coordinate whose isClose is exactly "1" triggers the restart below.
                    Coordinate coordinate = (Coordinate) Utils.ByteToObject(readBuf);
                    if(coordinate != null && "1".equals(coordinate.getIsClose())) {
                        // Restarts the shared service in this order: stop drops the current
                        // connection, the handler is set again so callbacks still reach this
                        // fragment, and start brings it back up.
                        BluetoothChatService.getInstance().stop();
                        BluetoothChatService.getInstance().setmHandler(mHandler);
                        BluetoothChatService.getInstance().start();
                    }
                    break;

                case Constants.MESSAGE_DEVICE_NAME:  //设备信息
                    ToastUtils.showShort("连接成功");
                    Intent intent = new Intent(getActivity(), SelectDeviceActivity.class);
                    // The result of this request is handled in onActivityResult, which sends the
                    // close command to the peer when that screen returns.
                    startActivityForResult(intent, REQUEST_EXIT_SINGLEMODE);
                    break;
            }
        }
    };

    /**
     * Runs after the enable-Bluetooth screen returns as well as on normal resumes. Because the
     * service is a singleton, its handler is set back to this fragment each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume() will be called when ACTION_REQUEST_ENABLE activity
        // returns.
        BluetoothChatService.getInstance().setmHandler(mHandler);

        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            // Only if the state is 0 (none), do we know that we haven't
            // started already
            if (BluetoothChatService.getInstance().getState() == BluetoothChatService.STATE_NONE) {
                // Start the Bluetooth chat services
                BluetoothChatService.getInstance().start();
            }
        }

        // Covers a return from VipActivity after the user gains VIP. Every item is unlocked and
        // the grid is redrawn, so taps no longer open the VIP screen.
        if(ViewUtils.isCanUseVip(getContext())){
            for(GameBean gameBean: images){
                gameBean.setVip(false);
            }
            mAdapter.addDataList(images);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sends a coordinate to the connected device.
     *
     * @param coordinate the coordinate to send
     */
    private void sendMessage(Coordinate coordinate) {
        // Nothing to send without a coordinate
        if (null != coordinate) {

            // The Coordinate is serialised with Utils.ObjectToByte, the counterpart of the
            // ByteToObject call used for incoming data.
            byte[] datas = Utils.ObjectToByte(coordinate);
            // Get the message bytes and tell the BluetoothChatService to write
            BluetoothChatService.getInstance().write(datas);
        }
    }


    /**
     * Stops the singleton service when the fragment is destroyed, which drops any connection made
     * from this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop the Bluetooth chat services
        BluetoothChatService.getInstance().stop();
    }

    /**
     * Routes results by request code. The secure and insecure cases connect only on RESULT_OK. The
     * REQUEST_ENABLE_BT case has no break, so after starting the service, or after the toast when
     * the user refused, it also sends the close Coordinate. REQUEST_EXIT_SINGLEMODE sends that
     * Coordinate whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Coordinate coordinate;

        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE_SECURE: // 需要连接"安全"的设备
                if (resultCode == Activity.RESULT_OK) {
                    connectDevice(data, true);

                }
                break;
            case REQUEST_CONNECT_DEVICE_INSECURE:   // 需要连接"不安全"的设备
                if (resultCode == Activity.RESULT_OK) {

                    connectDevice(data, false);
                }
                break;
            case REQUEST_ENABLE_BT: // 当请求打开蓝牙
                if (resultCode == Activity.RESULT_OK) {
                    // 之后启动BT聊天会话
                    BluetoothChatService.getInstance().setmHandler(mHandler);
                    BluetoothChatService.getInstance().start();
                } else {
                    // 用户没有激活蓝牙或错误
                    ToastUtils.showShort(R.string.bt_not_enabled_leaving);

                }
                // 继续发送关闭指令
            case REQUEST_EXIT_SINGLEMODE:
                coordinate = new Coordinate();
                coordinate.setIsClose("1");
                sendMessage(coordinate);
                break;
        }
    }

    /**
     * Its value differs from 1, 2 and 3, so results from SelectDeviceActivity cannot be mistaken
     * for the Bluetooth request codes.
     */
    static final int REQUEST_EXIT_SINGLEMODE = 123;

    /**
     * Expects a non-null Intent whose extras carry the address under
     * DeviceListActivitys.EXTRA_DEVICE_ADDRESS, and a non-null mBluetoothAdapter.
     */
    private void connectDevice(Intent data, boolean secure) {
        // Get the device MAC address
        String address = data.getExtras().getString(
                DeviceListActivitys.EXTRA_DEVICE_ADDRESS);
        // Get the BluetoothDevice object
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // Attempt to connect to the device
        BluetoothChatService.getInstance().connect(device, secure);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // An ordinary denial is ignored, so the user can tap Double again to be asked. Only when a
        // permission is permanently denied does this point the user to the app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限已经被您拒绝")
                    .setRationale("如果不打开权限则无法使用该功能,点击确定去打开权限")
                    .setRequestCode(10001)
                    .build()
                    .show();
        }
    }

    /**
     * This is the stored count passed to SinglePlayActivity. It is refreshed from
     * SharedPreferences just before each launch.
     */
    private int count;

    /**********************************************************
     *
     * 动态权限申请
     *
     *********************************************************/

    private static final int RC_BLUETOOTH_AND_LOCATION = 102;
    /**
     * Runs from the Double row, and again from EasyPermissions once all three permissions are
     * granted. With the permissions already held, it goes straight to the device list; otherwise
     * it shows the system request with a rationale about location for Bluetooth scanning.
     */
    @AfterPermissionGranted(RC_BLUETOOTH_AND_LOCATION)
    private void requestPermissions() {
        String[] perms = {Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            openDeviceList();

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "蓝牙搜索配对需要访问您的位置信息", RC_BLUETOOTH_AND_LOCATION, perms);
        }
    }
}

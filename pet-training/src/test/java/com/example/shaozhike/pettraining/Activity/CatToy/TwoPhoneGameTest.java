/*
 * Tests the two-phone mode end to end under Robolectric. BluetoothChatService links this phone to
 * a shadow device, and the test acts as the other phone through the two streams that peerSocket
 * exposes. Messages in both directions are a 4-byte length followed by the bytes from
 * Utils.ObjectToByte: send writes them and received reads them. The link runs on its own threads,
 * so the tests use waitFor, which sleeps in real time and idles the main looper until a condition
 * holds. The tests cover picking a phone and roles, the cat's and the remote's screens, split
 * messages, a dropped link and a failed connection.
 */
package com.example.shaozhike.pettraining.Activity.CatToy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.shaozhike.pettraining.Activity.addInfo.GameActivity;
import com.example.shaozhike.pettraining.Model.Coordinate;
import com.example.shaozhike.pettraining.Model.MessageEvent;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Service.BluetoothChatService;
import com.example.shaozhike.pettraining.Utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * The cat-toy game on two phones. The other phone is a device of Robolectric's Bluetooth shadows:
 * it reads what this phone writes to the socket and writes its own messages into it.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoPhoneGameTest {

    /**
     * Address of the bonded peer that the tests connect to; the picker lists it first.
     */
    private static final String PEER = "00:11:22:33:44:55";
    private BluetoothAdapter adapter;
    /**
     * Reads, from the other phone's side, what the app writes to its socket.
     */
    private DataInputStream fromApp;
    /**
     * Bytes written here arrive on the app's socket input.
     */
    private DataOutputStream toApp;

    @Before
    public void otherPhoneInReach() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice peer = adapter.getRemoteDevice(PEER);
        shadowOf(peer).setName("Cat phone");
        // The peer is the only bonded device, so it fills the picker's first row.
        shadowOf(adapter).setBondedDevices(Collections.singleton(peer));
    }

    /** The socket the app opens to the other phone, seen from the other phone's end. */
    private BluetoothSocket peerSocket() throws IOException {
        // Called before each connection the app makes, so that fromApp and toApp refer to that
        // connection's streams.
        BluetoothSocket socket = adapter.getRemoteDevice(PEER).createRfcommSocketToServiceRecord(UUID.randomUUID());
        fromApp = new DataInputStream(shadowOf(socket).getOutputStreamSink());
        toApp = new DataOutputStream(shadowOf(socket).getInputStreamFeeder());
        return socket;
    }

    private void send(Object message) throws IOException {
        // writeInt puts the length as 4 big-endian bytes ahead of the body, and flush hands both
        // to the app.
        byte[] bytes = Utils.ObjectToByte(message);
        toApp.writeInt(bytes.length);
        toApp.write(bytes);
        toApp.flush();
    }

    private Coordinate received() throws IOException {
        // Fails at once instead of blocking when the app has written nothing; readFully then waits
        // for the whole body. The cast fails if the app sent anything other than a Coordinate.
        assertTrue(fromApp.available() > 0);
        byte[] bytes = new byte[fromApp.readInt()];
        fromApp.readFully(bytes);
        return (Coordinate) Utils.ByteToObject(bytes);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The link works on its own threads: run the main looper until they have done their part. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Runs at most 500 rounds of 10 ms, about 5 seconds, before the final assertion reports
        // that the condition never held.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.call());
    }

    /**
     * Dispatched to the decor view, so the coordinates are window coordinates.
     */
    private static void touch(Activity activity, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    private void connect() throws Exception {
        peerSocket();
        BluetoothChatService.getInstance().connect(adapter.getRemoteDevice(PEER), true);
        // Waits until the service reports the connection, so the tests start from a live link.
        waitFor(() -> BluetoothChatService.getInstance().getState() == BluetoothChatService.STATE_CONNECTED);
    }

    @Test
    public void twoPhones() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        RecyclerView grid = game.findViewById(R.id.recyclerView);
        // Tile 0 is a free toy, so the click opens the mode dialog.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlDouble).performClick();

        // Android asks for the permissions and the user allows them.
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        shadowOf(game.getApplication()).grantPermissions(asked.requestedPermissions);
        // A result array of zeros means every permission was granted, since PERMISSION_GRANTED is
        // 0.
        game.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        ShadowActivity.IntentForResult picker = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(DeviceListActivitys.class.getName(), picker.intent.getComponent().getClassName());
        // Cleared so the later wait sees only the activity started after the connection.
        shadowOf(game).clearNextStartedActivities();

        // The picker lists the paired phone and, after a scan, the one found.
        ActivityController<DeviceListActivitys> listController = Robolectric.buildActivity(DeviceListActivitys.class, picker.intent).setup();
        DeviceListActivitys list = listController.get();
        list.findViewById(R.id.bt_scan).performClick();
        // The scan button starts discovery on the adapter.
        assertTrue(adapter.isDiscovering());
        BluetoothDevice found = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(found).setName("Neighbour");
        // A discovery broadcast carrying the found device adds it to the list after the bonded
        // one.
        list.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        idle();
        ListView devices = list.findViewById(R.id.lv_devices);
        // Each row reads name, newline, address.
        assertEquals("Cat phone\n" + PEER, devices.getAdapter().getItem(0));
        assertEquals("Neighbour\n66:77:88:99:AA:BB", devices.getAdapter().getItem(1));
        shadowOf(devices).performItemClick(0);
        // Picking a row sets RESULT_OK, with the chosen device in the result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        listController.pause().stop().destroy();

        // The game connects to the chosen phone, then each phone picks its role.
        peerSocket();
        // The peer's streams are taken first for the connection this result opens. The connection
        // completes on a service thread, after which the grid starts SelectDeviceActivity for a
        // result.
        shadowOf(game).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        waitFor(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        Intent selectIntent = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(SelectDeviceActivity.class.getName(), selectIntent.getComponent().getClassName());
        SelectDeviceActivity select = Robolectric.buildActivity(SelectDeviceActivity.class, selectIntent).setup().get();
        assertEquals(game.getString(R.string.connected), ((TextView) select.findViewById(R.id.isConnected)).getText());
        // The other phone takes the remote's role, "Person", so this phone takes the cat's side
        // and starts CatActivity.
        send(new Coordinate("Person"));
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);

        // This phone is the cat's: it shows the toy, which the other phone's touch moves.
        ActivityController<CatActivity> catController = Robolectric.buildActivity(CatActivity.class, shadowOf(select).getNextStartedActivity()).setup();
        CatActivity cat = catController.get();
        ImageView toy = cat.findViewById(R.id.ivHand);
        assertEquals(R.drawable.ic_gif_one_one, shadowOf(toy.getDrawable()).getCreatedFromResId());
        // Coordinates travel as fractions of the screen. 0.5 and 0.25 put the toy at half the
        // width and a quarter of the height, for example 160 and 120 on a 320 by 480 screen.
        Coordinate touch = new Coordinate(0.5f, 0.25f);
        touch.setTouch(true);
        send(touch);
        float x = cat.getResources().getDisplayMetrics().widthPixels * 0.5f;
        // The toy's x is polled until the message has been applied; y is then checked with a
        // tolerance.
        waitFor(() -> toy.getX() == x);
        assertEquals(cat.getResources().getDisplayMetrics().heightPixels * 0.25f, toy.getY(), 0.01f);

        // Three taps on the exit control close it, and tell the other phone.
        View exit = cat.findViewById(R.id.rlCat);
        for (int i = 0; i < 3; i++) {
            assertFalse(cat.isFinishing());
            exit.performClick();
            idle();
        }
        assertTrue(cat.isFinishing());
        catController.pause().stop().destroy();
        // The message the cat's phone sends on closing carries "catClose" in its close field.
        assertEquals("catClose", received().getIsClose());
    }

    @Test
    public void choosingThisPhoneAsTheRemote() throws Exception {
        connect();
        SelectDeviceActivity select = Robolectric.buildActivity(SelectDeviceActivity.class).setup().get();
        // Choosing this phone as the remote sends the role "Person" to the other phone and starts
        // PlayerActivity.
        select.findViewById(R.id.rlMyDevice).performClick();
        idle();
        assertEquals("Person", received().getDevice());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();

        // The touch goes to the other phone as fractions of the screen, held or let go.
        View hand = player.findViewById(R.id.ivHand);
        touch(player, MotionEvent.ACTION_DOWN, 200, 300);
        touch(player, MotionEvent.ACTION_MOVE, 220, 330);
        // The first message waiting is the move's, so the down alone sends nothing.
        Coordinate moved = received();
        assertTrue(moved.getIsTouch());
        // The hand's size is taken off the touch point before dividing by the screen size. For
        // example, with a 100 px wide hand on a 1000 px wide screen, x 220 gives 0.12.
        assertEquals((220f - hand.getWidth()) / player.getResources().getDisplayMetrics().widthPixels, moved.getX(), 1e-4f);
        assertEquals((330f - hand.getHeight()) / player.getResources().getDisplayMetrics().heightPixels, moved.getY(), 1e-4f);
        touch(player, MotionEvent.ACTION_UP, 220, 330);
        // Lifting the finger sends one more message with the touch flag cleared.
        assertFalse(received().getIsTouch());

        // The cat's phone closing its toy closes the remote.
        Coordinate close = new Coordinate();
        close.setIsClose("catClose");
        // "catClose" in the close field is the order the remote obeys by finishing.
        send(close);
        waitFor(player::isFinishing);
    }

    @Test
    public void rolePickPassesOverWhatIsNoGameMessage() throws Exception {
        connect();
        SelectDeviceActivity select = Robolectric.buildActivity(SelectDeviceActivity.class).setup().get();
        // A Date is not a Coordinate, so the role screen must pass over it and still act on the
        // next message.
        send(new Date());
        send(new Coordinate("Person"));
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        // The peer took "Person", so this phone becomes the cat.
        assertEquals(CatActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void catPhoneJoinsSplitMessagesAndClosesWhenTheLinkDrops() throws Exception {
        connect();
        // Posted sticky before the activity exists, so EventBus hands it to CatActivity when it
        // registers.
        EventBus.getDefault().postSticky(new MessageEvent(0, true));
        ActivityController<CatActivity> controller = Robolectric.buildActivity(CatActivity.class).setup();
        CatActivity cat = controller.get();
        View toy = cat.findViewById(R.id.ivHand);

        // One message arriving in two pieces moves the toy once, where it says.
        byte[] bytes = Utils.ObjectToByte(new Coordinate(0.75f, 0.5f));
        // The length goes first, then only the first 20 bytes of the body. The 200 ms pause gives
        // the reading thread the partial message on its own before the rest arrives.
        toApp.writeInt(bytes.length);
        toApp.write(bytes, 0, 20);
        toApp.flush();
        Thread.sleep(200);
        toApp.write(bytes, 20, bytes.length - 20);
        toApp.flush();
        float x = cat.getResources().getDisplayMetrics().widthPixels * 0.75f;
        // The toy reaches three quarters of the width only once both pieces are joined into one
        // message.
        waitFor(() -> toy.getX() == x);

        // The other phone goes out of reach: the phone listens again and the toy's screen closes.
        toApp.close();
        // Closing the feeder ends the app's input stream, which the service treats as a lost link:
        // it goes back to STATE_LISTEN and the cat's screen finishes.
        waitFor(cat::isFinishing);
        assertEquals(BluetoothChatService.STATE_LISTEN, BluetoothChatService.getInstance().getState());
        controller.pause().stop().destroy();
    }

    @Test
    public void catPhoneToyPlaysOnlyItsLatestHop() throws Exception {
        connect();
        EventBus.getDefault().postSticky(new MessageEvent(0, true));
        ActivityController<CatActivity> controller = Robolectric.buildActivity(CatActivity.class).setup();
        // Gives the toy time to hop; the animator set must then hold exactly two animators, those
        // of one hop.
        Thread.sleep(1500);
        idle();
        assertEquals(2, controller.get().animatorSet.getChildAnimations().size());
        controller.pause().stop().destroy();
    }

    @Test
    public void gameGridListensAgainAfterAFailedConnectionOrTheCloseOrder() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The grid fragment is what handles the picker's result.
        Fragment grid = game.getSupportFragmentManager().findFragmentById(R.id.fl_game);
        BluetoothSocket socket = peerSocket();
        // blockConnect holds the app's connect call until the socket is closed, which keeps the
        // service in STATE_CONNECTING.
        shadowOf(socket).blockConnect();
        // Request code 1 with the picked address, in the form the picker's result arrives in.
        grid.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(DeviceListActivitys.EXTRA_DEVICE_ADDRESS, PEER));
        assertEquals(BluetoothChatService.STATE_CONNECTING, BluetoothChatService.getInstance().getState());
        // Closing the socket makes the blocked connect fail. The service then returns to listening
        // without starting the role screen.
        socket.close();
        waitFor(() -> BluetoothChatService.getInstance().getState() == BluetoothChatService.STATE_LISTEN);
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        // Connected, the grid passes over the other phone's role pick and obeys its close order.
        ShadowBluetoothDevice.reset();
        // The shadow devices were reset first, so this connection gets new sockets instead of the
        // closed one.
        connect();
        // The grid passes over the peer's role pick, and the close message with "1" then makes the
        // service drop the link and listen again.
        send(new Coordinate("Cat"));
        Coordinate close = new Coordinate();
        close.setIsClose("1");
        send(close);
        waitFor(() -> BluetoothChatService.getInstance().getState() == BluetoothChatService.STATE_LISTEN);
    }
}

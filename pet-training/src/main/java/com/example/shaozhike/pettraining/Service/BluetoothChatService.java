/*
 * A process-wide singleton runs the link on three kinds of thread: AcceptThread waits for an
 * incoming socket, ConnectThread dials a chosen device, and ConnectedThread reads and writes once
 * a socket is open. Both the accept and dial paths end in connected(), which drops the other
 * threads and starts a single ConnectedThread. mState is guarded by this object's lock, and
 * setState posts each change it makes. A failed dial or broken link goes through lost(), which
 * resets the fields and calls start() to listen again. Callers set the handler, then call start()
 * or connect(), and call stop() when done.
 */
package com.example.shaozhike.pettraining.Service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The one Bluetooth link of the two-phone cat-toy game: listens for the other phone, or connects
 * to it, then carries whole messages both ways. Each message goes as its length and its bytes, so
 * every MESSAGE_READ holds one complete message. State changes and messages go to the handler set
 * last, with the codes of Service/Constants.
 */
public class BluetoothChatService {

    private static final String NAME_SECURE = "PetTrainingSecure";
    /**
     * AcceptThread listens only on this secure UUID; the insecure one below is used only by
     * ConnectThread when secure is false.
     */
    private static final UUID MY_UUID_SECURE = UUID.fromString("4f0c1a52-6b7e-4c3a-9d52-1b8e2f6a7c01");
    private static final UUID MY_UUID_INSECURE = UUID.fromString("4f0c1a52-6b7e-4c3a-9d52-1b8e2f6a7c02");

    public static final int STATE_NONE = 0;       // doing nothing
    public static final int STATE_LISTEN = 1;     // listening for incoming connections
    public static final int STATE_CONNECTING = 2; // initiating an outgoing connection
    public static final int STATE_CONNECTED = 3;  // connected to a remote device

    private static BluetoothChatService instance;

    private final BluetoothAdapter mAdapter;
    /**
     * Threads copy this into a local before the null check, so a concurrent setmHandler(null)
     * cannot clear it between the check and the send.
     */
    private Handler mHandler;
    private AcceptThread mAcceptThread;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    /**
     * Written under the object lock; AcceptThread's loop also reads it.
     */
    private int mState;

    private BluetoothChatService() {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mState = STATE_NONE;
    }

    public static synchronized BluetoothChatService getInstance() {
        if (instance == null) {
            instance = new BluetoothChatService();
        }
        return instance;
    }

    public synchronized void setmHandler(Handler handler) {
        mHandler = handler;
    }

    public synchronized int getState() {
        return mState;
    }

    private synchronized void setState(int state) {
        mState = state;
        if (mHandler != null) {
            // arg1 carries the new state; arg2 is unused and set to -1.
            mHandler.obtainMessage(Constants.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
        }
    }

    /**
     * Drops any connection and listens for the other phone.
     */
    public synchronized void start() {
        // Any dial or open link is cancelled first, so start() also serves as a reset. An existing
        // AcceptThread is kept rather than opening a second server socket on the same UUID.
        cancelConnecting();
        cancelConnected();
        if (mAcceptThread == null) {
            mAcceptThread = new AcceptThread();
            mAcceptThread.start();
        }
        setState(STATE_LISTEN);
    }

    public synchronized void connect(BluetoothDevice device, boolean secure) {
        // Only a dial in progress is cancelled. In STATE_LISTEN the AcceptThread keeps running
        // until connected() closes it.
        if (mState == STATE_CONNECTING) {
            cancelConnecting();
        }
        cancelConnected();
        mConnectThread = new ConnectThread(device, secure);
        mConnectThread.start();
        // A dial that fails at once calls lost(), which waits for this lock, so its reset cannot
        // run before this state is set.
        setState(STATE_CONNECTING);
    }

    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        // When ConnectThread is the caller, cancelling it would close the very socket passed in,
        // so the reference is only dropped.
        mConnectThread = null;
        cancelConnected();
        if (mAcceptThread != null) {
            // Closing the server socket makes a blocked accept() throw, which ends the
            // AcceptThread loop.
            mAcceptThread.cancel();
            mAcceptThread = null;
        }
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(Constants.MESSAGE_DEVICE_NAME);
            Bundle bundle = new Bundle();
            bundle.putString(Constants.DEVICE_NAME, device.getName());
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
        // Set last, so the handler receives MESSAGE_DEVICE_NAME before the CONNECTED state change.
        setState(STATE_CONNECTED);
    }

    public synchronized void stop() {
        cancelConnecting();
        cancelConnected();
        if (mAcceptThread != null) {
            mAcceptThread.cancel();
            mAcceptThread = null;
        }
        setState(STATE_NONE);
    }

    /**
     * Sends one message to the other phone; does nothing while not connected.
     */
    public void write(byte[] out) {
        ConnectedThread r;
        synchronized (this) {
            if (mState != STATE_CONNECTED) {
                return;
            }
            r = mConnectedThread;
        }
        // The reference is taken under the lock but the write happens outside it, so a slow write
        // does not block state changes.
        r.write(out);
    }

    private void cancelConnecting() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
    }

    private void cancelConnected() {
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    private void toast(String text) {
        Handler handler = mHandler;
        if (handler != null) {
            Message msg = handler.obtainMessage(Constants.MESSAGE_TOAST);
            Bundle bundle = new Bundle();
            bundle.putString(Constants.TOAST, text);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * The link failed or broke: report it and listen again.
     */
    private void lost(String text) {
        toast(text);
        // mState is set directly rather than through setState, so no NONE change is posted;
        // start() then posts LISTEN.
        synchronized (this) {
            mConnectThread = null;
            mConnectedThread = null;
            mState = STATE_NONE;
        }
        start();
    }

    private class AcceptThread extends Thread {
        private final BluetoothServerSocket mmServerSocket;

        AcceptThread() {
            BluetoothServerSocket tmp = null;
            try {
                // On failure mmServerSocket stays null, and run() exits without accepting
                // anything.
                tmp = mAdapter.listenUsingRfcommWithServiceRecord(NAME_SECURE, MY_UUID_SECURE);
            } catch (IOException | SecurityException e) {
                toast("蓝牙监听失败");
            }
            mmServerSocket = tmp;
        }

        @Override
        public void run() {
            // mState is read without the lock here. The loop ends once a link is made, or when
            // accept() fails, for example after cancel() closes the server socket.
            while (mmServerSocket != null && mState != STATE_CONNECTED) {
                BluetoothSocket socket;
                try {
                    socket = mmServerSocket.accept();
                } catch (IOException e) {
                    break;
                }
                synchronized (BluetoothChatService.this) {
                    // Re-checked under the lock: a socket accepted while already CONNECTED, or
                    // after stop() set NONE, is closed instead of replacing the link.
                    if (mState == STATE_LISTEN || mState == STATE_CONNECTING) {
                        connected(socket, socket.getRemoteDevice());
                    } else {
                        close(socket);
                    }
                }
            }
        }

        void cancel() {
            try {
                if (mmServerSocket != null) {
                    mmServerSocket.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final BluetoothDevice mmDevice;

        ConnectThread(BluetoothDevice device, boolean secure) {
            mmDevice = device;
            BluetoothSocket tmp = null;
            try {
                tmp = secure ? device.createRfcommSocketToServiceRecord(MY_UUID_SECURE)
                        : device.createInsecureRfcommSocketToServiceRecord(MY_UUID_INSECURE);
            } catch (IOException | SecurityException ignored) {
            }
            mmSocket = tmp;
        }

        @Override
        public void run() {
            try {
                // Discovery is cancelled first because an active scan slows RFCOMM connections.
                mAdapter.cancelDiscovery();
                mmSocket.connect();
            } catch (IOException | RuntimeException e) {
                close(mmSocket);
                lost("无法连接设备");
                return;
            }
            connected(mmSocket, mmDevice);
        }

        void cancel() {
            close(mmSocket);
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private DataInputStream mmInStream;
        private DataOutputStream mmOutStream;

        ConnectedThread(BluetoothSocket socket) {
            mmSocket = socket;
            try {
                mmInStream = new DataInputStream(socket.getInputStream());
                mmOutStream = new DataOutputStream(socket.getOutputStream());
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            while (true) {
                try {
                    // Each frame starts with a 4-byte big-endian length that matches writeInt in
                    // write(). For example, a 5-byte message arrives as 00 00 00 05 followed by
                    // its 5 bytes, and readFully blocks until all 5 are in.
                    byte[] buffer = new byte[mmInStream.readInt()];
                    mmInStream.readFully(buffer);
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.obtainMessage(Constants.MESSAGE_READ, buffer.length, -1, buffer).sendToTarget();
                    }
                } catch (IOException | RuntimeException e) {
                    // Only the current connected thread resets the service. A thread already
                    // replaced by cancel() or connected() exits quietly, so closing an old socket
                    // does not restart listening.
                    if (mConnectedThread == this) {
                        lost("设备连接已断开");
                    }
                    break;
                }
            }
        }

        void write(byte[] buffer) {
            try {
                // Locking the stream keeps each length with its bytes when two threads write at
                // once.
                synchronized (mmOutStream) {
                    mmOutStream.writeInt(buffer.length);
                    mmOutStream.write(buffer);
                    mmOutStream.flush();
                }
                Handler handler = mHandler;
                if (handler != null) {
                    // Posted only after the flush returns; on IOException no MESSAGE_WRITE is
                    // sent.
                    handler.obtainMessage(Constants.MESSAGE_WRITE, -1, -1, buffer).sendToTarget();
                }
            } catch (IOException ignored) {
            }
        }

        void cancel() {
            close(mmSocket);
        }
    }

    /**
     * Null-tolerant close shared by all three threads, with close errors ignored because the
     * socket is being discarded.
     */
    private static void close(BluetoothSocket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }
}

/*
 * Finds a named Bluetooth device by discovery, pairs and connects to it through BleConnection, and
 * turns the bytes it sends into readings posted to uiHandler. The constructor starts ReaderThread,
 * waits on workerReady until that thread's Looper-bound workerHandler exists, and passes that
 * handler to BleConnection. ReaderThread handles messages with what 9 and 5 as connection reports
 * and what 2 as received bytes. Received bytes go into the shared buffer and are cut into frames
 * that start with 0xaa 0x80; readings go out as messages 5 and 6. After a connection, and again
 * after a type 7 frame, two command frames are written with send.
 */
package com.cyroro.healthkits.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class BluetoothDeviceHandler implements BleDevice{
    /**
     * Assigned on ReaderThread before workerReady is counted down; the constructor reads it only
     * after the await.
     */
    private  Handler workerHandler;
    private  BluetoothDevice connectedDevice=null;
    /**
     * Holds bytes that do not yet form a complete frame. parseBuffer's caller and send both hold
     * this list's monitor while touching it.
     */
    private List<Byte> buffer=new ArrayList<>();
    /**
     * volatile so that writes made on the worker thread are visible to other threads.
     */
    private   volatile  boolean connected=false;
    private String logTag="jt-MaiBoBo";
    private final int firstIndex=1;
    private final int secondIndex=2;
    private BleConnection connector;
    private Handler uiHandler;
    private Context context;
    private final CountDownLatch workerReady=new CountDownLatch(1);
    private boolean receiverRegistered=false;


    /**
     * 对接收到的广播进行分析和处理
     */


    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {//手机蓝牙开启时
                int i = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // Only STATE_ON restarts discovery; other adapter states are ignored.
                switch (i) {
                    case BluetoothAdapter.STATE_ON:
                        connector.startDiscovery();
                        Log.v("bluetooth","startdiscover!!!");
                }
            }else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                //搜索到新设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Unnamed devices cannot be matched against the name list, so they are skipped;
                // bond state below is only logged.
                if(device.getName()==null)
                    return;
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    Log.v("receiver","find device:" + device.getName() + device.getAddress());
                }else if(device.getBondState() == BluetoothDevice.BOND_BONDED)
                    Log.v("receiver","bonded device:" + device.getName() + device.getAddress());

                // The first exact name match is taken: discovery is cancelled, then the device is
                // paired and connected. If either call throws, the recorded device is cleared and
                // discovery restarts.
                String[] targetInfo= connector.getDeviceNames() ;
                for (String anInfo  : targetInfo)
                {
                    if (device.getName().equals(anInfo)) {
                        connectedDevice = device;
                        connector.cancelDiscovery();
                        try {
                            connector.pair(device);
                            connector.connect(connectedDevice);
                        } catch (Exception e) {
                            e.printStackTrace();
                            connectedDevice = null;
                            connector.startDiscovery();
                        }
                        break;
                    }
                }

            } else if(BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)){
                //设置device pin值
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A fixed PIN is supplied only for a pairing request from the recorded device.
                if (device == null || !device.equals(connectedDevice))
                    return;
                // The PIN is passed on through BleIntentFilters.setPin; a failure there is only
                // printed.
                String pinString="0000";
                try {
                    BleIntentFilters.setPin(device, pinString);
                    Log.v("paring request","setpin");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)){
                //搜索结束
                Log.v("receiver","find over");
                // Discovery restarts every time it finishes with no recorded device, so it repeats
                // until a match is found or the receiver is unregistered.
                if (connectedDevice==null)
                {
                    connector.startDiscovery();
                }
            }
        }
    };



    private class  ReaderThread extends  Thread
    {
        /**
         * Holds the latest chunk and its length. The what 2 message sets both just before
         * parseBuffer runs.
         */
        byte[] rawData;
        int rawLength;

        private void parseBuffer()
        {
            // Bytes are fed in one at a time, so a frame is recognized as soon as it is complete,
            // even when one chunk holds the end of one frame and the start of the next.
            for (int i=0;i<this.rawLength;i++)
            {
                buffer.add(this.rawData[i]);
                // Resynchronizes by dropping leading bytes until the buffer starts with 0xaa
                // followed by 0x80, if a second byte exists. A lone 0xaa is kept while its next
                // byte is awaited.
                while (!buffer.isEmpty() && (buffer.get(0)!=(byte)0xaa
                        || (buffer.size()>1 && buffer.get(1)!=(byte)0x80)))
                    buffer.remove(0);
                int bufferSize=buffer.size();
                if (bufferSize > 6  && buffer.get(0)==(byte)0xaa && buffer.get(1)==(byte)0x80)
                {
                    // Byte 5 is the frame type, and each type is accepted only at its exact
                    // length. A known type that is still short falls to the last branch and keeps
                    // collecting.
                    byte commandType=buffer.get(5);
                    if(commandType==5 && bufferSize==13){
                          // Masking with 0x0FF reads the bytes as unsigned. The low byte is stored
                          // XORed with byte 7: with byte 7 = 0x01 and byte 10 = 0x2d, low is 0x2c
                          // = 44 and the result is 1*256+44 = 300.
                          int high=buffer.get(7) & 0x0FF;
                          int low=(buffer.get(10) ^ buffer.get(7)) & 0x0FF;
                          System.out.println("high:"+high +" low:"+low);
                          int result= (int) (high*256+low);
                          Message message=uiHandler.obtainMessage(5,""+result);
                          message.sendToTarget();
                    }else if(commandType==6 && bufferSize==20){//加入step的输出
                        List<String > get_step=new ArrayList<>();
                        // Three big-endian 16-bit values are taken from bytes 13-14, 15-16 and
                        // 17-18; for example, 0x01 0x2c gives 300.
                        int step_one=buffer.get(13) & 0x0FF;
                        int step_two=buffer.get(14) &0x0FF;
                        int step_count=step_one*256+step_two;
                        get_step.add(""+step_count);

                        int step_three=buffer.get(15) & 0x0FF;
                        int step_four=buffer.get(16) &0x0FF;
                        int step_count2=step_three*256+step_four;
                        get_step.add(""+step_count2);

                        int step_five=buffer.get(17) & 0x0FF;
                        int step_six=buffer.get(18) &0x0FF;
                        int step_count3=step_five*256+step_six;
                        get_step.add(""+step_count3);

                        Message message=uiHandler.obtainMessage(6, get_step);
                        message.sendToTarget();
                    }
                    else if (commandType>=1 && commandType<=4 && bufferSize==8){
                        //应答帧，仅清空缓存
                    }
                    else if(commandType==7 && bufferSize==8){
                        // A type 7 frame is reported as message 5, with "-1" when byte 6 is 7 and
                        // "-2" otherwise.
                        if(buffer.get(6)==(byte)7)
                            uiHandler.obtainMessage(5,"-1").sendToTarget();
                        else
                            uiHandler.obtainMessage(5,"-2").sendToTarget();

                        // After 7 s on a separate thread, the same two commands sent after
                        // connecting are sent again, so the worker thread is not blocked.
                        new Thread(
                                new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        try {
                                            Thread.sleep(7000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        // The second command reuses this array and changes only
                                        // bytes 5 and 7 from 0x01 to 0x02.
                                        byte[] command={(byte)0xcc, (byte)0x80, 2, 3, 1,(byte)0x01, 0, (byte)0x01};
                                        send(command);
                                        command[5]=(byte)0x02;
                                        command[7]=(byte)0x02;
                                        send(command);
                                    }
                                }
                        ).start();

                    }
                    else {
                        //帧未完整，继续接收
                        if (bufferSize < 20)
                            continue;
                    }
                    // The buffer is cleared after a known type and length is matched, or once it
                    // reaches 20 bytes, the longest known frame, without a match.
                    buffer.clear();
                }
            }
        }
        @Override
        public void run()
        {
            // Looper.prepare must come before the Handler is created, so that workerHandler is
            // bound to this thread and its messages are handled here.
            Looper.prepare();
            workerHandler=new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    super.handleMessage(msg);
                   // A what 9 message whose detail is "connected" sets connected and posts
                   // messages 1, 3 and 9 to the UI; any other detail clears connected.
                   if(msg.what==9)
                    {
                        Bundle bundle = msg.getData();
                        String switchToInfo = bundle.getString("detail");
                        connected = "connected".equals(switchToInfo);
                        if (connected) {
                            Log.i(logTag, "Connected");
                            uiHandler.obtainMessage(1, null).sendToTarget();
                            uiHandler.obtainMessage(3, null).sendToTarget();
                            uiHandler.obtainMessage(9,null).sendToTarget();
                            new Thread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The 400 ms delay runs on its own thread before the
                                                // two commands are written.
                                                Thread.sleep(400);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }

                                            byte[] command={(byte)0xcc, (byte)0x80, 2, 3, 1,(byte)0x01, 0, (byte)0x01};
                                            send(command);
                                            command[5]=(byte)0x02;
                                            command[7]=(byte)0x02;
                                            send(command);
                                        }
                                    }

                            ).start();


                        }
                    }
                    else if(msg.what==5)//连接断开
                    {
                        Bundle bundle = msg.getData();
                        String switchToInfo = bundle.getString("toast");
                        // connected is cleared only when the toast text equals this fixed string;
                        // other what 5 messages change nothing.
                        if ("\u8bbe\u5907\u8fde\u63a5\u4e22\u5931".equals(switchToInfo)){
                            Log.i(logTag, "Disconnected");
                            connected=false;
                        }

                    } else if(msg.what==2)//接收数组
                    {
                        rawLength=msg.arg1;
                        rawData= (byte[]) msg.obj;
                        String dataString="";
                        // Builds a hex dump for the log; for a negative byte, %x prints the
                        // unsigned value, so 0xaa shows as "aa".
                        for (int i=0;i<rawLength;i++)
                            dataString+=String.format("%x ",rawData[i]);
                        Log.i(logTag, "rawdata "+dataString);
                        // parseBuffer runs under the buffer lock, so send cannot clear the list in
                        // the middle of a frame.
                        synchronized (buffer){
                            parseBuffer();
                        }
                    }
                }
            };
            // This must follow the assignment and come before Looper.loop, which does not return
            // while the looper runs.
            workerReady.countDown();
            Looper.loop();
        }
    }

    public BluetoothDeviceHandler(Context context, Handler uiHandler){
        this.context=context;
        this.uiHandler=uiHandler;
        new ReaderThread().start();

        // The wait lasts until ReaderThread has assigned workerHandler. The field's current value is
        // what BleConnection receives.
        try {
            workerReady.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String temp_serial="RBP1702010482";
        String[]  serial={temp_serial};
        // BleConnection receives a one-element name array holding the fixed string above, together
        // with the handler the worker thread created.
        connector= new BleConnection(serial, workerHandler);
    }


    @Override
    public void start2() {
        // Registering before startDiscovery makes sure the ACTION_FOUND and
        // ACTION_DISCOVERY_FINISHED broadcasts from this discovery are received.
        context.registerReceiver(discoveryReceiver, createFilter());
        receiverRegistered=true;
        connector.startDiscovery();
    }

    @Override
    public void setAddress(@NonNull String address) {
        // Recording the device lets the pairing branch of discoveryReceiver answer this device's
        // PIN request; connecting by address does not need start2 to have run.
        connectedDevice=BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        connector.connect(address);
    }

    public boolean send(byte[] data){
        // Clearing first drops any partial frame, so the reply to this command is parsed from its
        // header; the return value is whatever connector.write reports.
        synchronized (buffer){
            buffer.clear();
        }
        return connector.write(data);
    }

    @Override
    public void stop() {
        // The connector is stopped whether or not start2 ran.
        connector.stop();
        // The receiver is unregistered only if start2 registered it.
        if (receiverRegistered) {
            context.unregisterReceiver(discoveryReceiver);
            receiverRegistered=false;
        }
    }
    /**
     * Lists exactly the four actions that discoveryReceiver handles.
     */
    public  IntentFilter createFilter() {//添加Action
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        return filter;
    }

}

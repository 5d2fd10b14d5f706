/*
 * Collects finger-sensor samples from a Bluetooth device through BleConnection and turns them into
 * assessment results. A dedicated looper thread owns btHandler. It receives connection events and
 * data chunks and appends the chunks to rawBytes, the shared buffer guarded by its own monitor.
 * Parsed key/value byte pairs are grouped five at a time; when 125 values are gathered they are
 * published to samples and lock is notified, waking the assess call that sent the signal. A timer
 * task, started on the first connection, polls rawBytes every 200 ms and reports each finger's
 * presence to callbackHandler.
 */
package com.cyroro.healthkits.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.cyroro.healthkits.entity.AssessItem;
import com.cyroro.healthkits.entity.AssessedData;
import com.cyroro.healthkits.entity.FingerSample;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

public class FingerAssessor implements BleDevice{
	public final static int MSG_FINGER_OFF=0;
	public final static int MSG_FINGER_ON=1;
	public final static int MSG_STATE_CHANGED=2;
	public final static int MSG_CONNECTION_FAILED =3;
	public final static int MSG_PROGRESS=4;
	public final static int MSG_RESULT =5;

	private Context context;
	
	/**
	 * Poll task state: 0 checks finger presence, 1 reports every finger off and resets, 2 does
	 * nothing. Each new data chunk sets it back to 0.
	 */
	private int stage = 0;
	private boolean syncFound = false;
	private int expectedIndex = 0;
	/**
	 * The last complete batch of 125 values, replaced as a whole under lock.
	 */
	private List<Integer> samples = new ArrayList<Integer>();
	private List<Integer> pendingSamples;
	private List<Byte> rawBytes;
	private Object lock;
	private boolean firstConnect = true;
	
	private List<AssessedData> assessedList;	
	private Handler btHandler;
	/**
	 * Released once btHandler exists, so the constructor does not hand a null handler to
	 * BleConnection.
	 */
	private final CountDownLatch receiverReady = new CountDownLatch(1);
	private BluetoothReceiver receiver;
	private BleConnection session;
	private Handler callbackHandler;
	private Timer timer;
	private TimerTask pollTask;
	private boolean connected = false;
	/**
	 * Last presence reported for each finger: 1 is present, 0 is absent.
	 */
	private int[] fingerState = new int[5];
	
	public FingerAssessor(Context context, Handler callbackHandler){
		this.context = context;
		this.callbackHandler = callbackHandler;
		pendingSamples = new ArrayList<Integer>();
		rawBytes = new ArrayList<Byte>();
		lock = new Object();
		// BleConnection needs btHandler, so the constructor blocks on receiverReady until the
		// thread has created it.
		DataReceiveThread receiveThread = new DataReceiveThread();
		receiveThread.start();
		try {
			receiverReady.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		session = new BleConnection(new String[]{"HC-05","XLZ-"}, btHandler);
		receiver = new BluetoothReceiver(session);
		// A daemon timer, so it does not keep the process alive.
		timer = new Timer(true);
		
		//进行采样状态更新轮询，内含收到足够数据时给出调用回调
		pollTask = new TimerTask() {

			@Override
			public void run() {
				synchronized(rawBytes){
					// This finds the start of the last full 10-byte cycle. A size of 37 gives
					// 37/10-1 = 2, so head is 20. Fewer than 10 bytes gives a negative head, and
					// the task returns.
					int head = rawBytes.size()/10-1;                //总可以获得的完整周期数
					head = head*10;
					int[] currentState = new int[5];
					if(syncFound==false)
						return;
					else {
						if(head<0)
							return;
					}
					//		检测放下手指stage的退出操作在start之后即可退出
					if(stage == 2){
					}else if(stage == 1){
					//		检测放下手指
						for (int i = 0; i < 5; i++) {
							callbackHandler.obtainMessage(MSG_FINGER_OFF, i).sendToTarget();
						}
						rawBytes.clear();
						syncFound = false;
						fingerState = new int[5];
						stage++;
					}else{
					//		检测手指状态
						try {
							//认定每个循环都肯定是在的，如果某个手指没有就找不到，IndexOutOFBounds
							for (int i = 0; i < 5; i++) {
								// Each key byte is read as unsigned, taken mod 64, and 33 is
								// subtracted to get a finger index 0 to 4. For example, byte -94
								// becomes 162, then 34, then 1. A key outside 33..37 throws and
								// lands in the catch.
								int s = (int)rawBytes.get(i*2+head);  //XXXX存在大于127的情况
								if(s<0)
									s=256+s;
								s = s%64;
								s = s-33;
								currentState[s]=1;        //标志某个手指有
							}						
							for (int i = 0; i < 5; i++) {
								if(currentState[i]==fingerState[i])
									continue;					//不反应没改变的
								fingerState[i]=currentState[i];
								Message msg;
								if(fingerState[i]==0){
									msg = callbackHandler.obtainMessage(MSG_FINGER_OFF, i);
								}else{
									msg = callbackHandler.obtainMessage(MSG_FINGER_ON, i);
								}
								msg.sendToTarget();
							}
							// Moving to stage 1 means the next tick reports every finger off,
							// unless a new chunk resets stage to 0 first. So a lull in the data of
							// about one poll period reads as fingers lifted.
							stage++;
						} catch (IndexOutOfBoundsException e) {
							rawBytes.clear();                         //数据不足，都丢了本次的重来！
							syncFound=false;
						}						
					}
				}
			}};
	}
	
	private class DataReceiveThread extends Thread {
		private byte[] payload;
		private int payloadLength;
		@Override
		public void run() {			
			Looper.prepare();
			// Built on this thread's looper, so all parsing runs here, in message order.
			btHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if(msg.what == 9){
						// 连接状态改变，回调事件
						String detailString =msg.getData().getString("detail");
						if(detailString.equals("connected")){
							//连接了，都给回调，回调不同的
							connected = true;
							callbackHandler.obtainMessage(MSG_STATE_CHANGED, session.getConnectedDevice()).sendToTarget();
							//		连接了，打开了就启动轮询
							if(firstConnect){
								// Scheduled only on the first connection, because a TimerTask
								// cannot be scheduled twice.
								timer.schedule(pollTask, 20, 200);
								firstConnect = false;
							}
						}else{
							//没连接上，或者丢失了
							connected = false;
						}
					}
					// Code 5 always returns here, so the checks below it never see such a message.
					if(msg.what == 5){
						String toastString = msg.getData().getString("toast");
						if(toastString.equals(BleConnection.CONNECTION_LOST)){
							connected = false;
							//回调ConnectionFail
							callbackHandler.obtainMessage(MSG_CONNECTION_FAILED, null).sendToTarget();
						}
						return;
					}
					if(msg.what == 9){
						String detailString =msg.getData().getString("detail");
						if(detailString.equals("connectionFailed")){
							Log.i("bthandler","connectionFailed");
							connected = false;
							//回调ConnectionFail
							callbackHandler.obtainMessage(MSG_CONNECTION_FAILED, null).sendToTarget();
						}
						return;
					}
					// arg1 holds the byte count and obj holds the buffer. Parsing runs under
					// rawBytes so the poll task never reads half-appended data.
					if(msg.what == 2){
						payloadLength = msg.arg1;
						payload = (byte[])msg.obj;
						synchronized(rawBytes){
							parsePayload();
						}
						return;
					}
				}
			};
			receiverReady.countDown();
			Looper.loop();
		}		
		private void parsePayload(){
			stage = 0;                        //遇到新的数据才复位退出标记
			//		复制进总容器
			for (int i = 0; i < payloadLength; i++) {
				rawBytes.add(payload[i]);
			}
			// checkPreamble reads indices up to 18, so it needs at least 20 bytes.
			if(rawBytes.size()<20){     //基本20就可以，保守点宜多不宜少
				return;
			}
			checkPreamble();             //检查精确同步
			//		直接将采样提取出去
			int[] tempS = new int[5];
			// Extraction starts only past 300 bytes and consumes up to half the buffer as pairs.
			if(rawBytes.size()>300){    //如舍弃，必须也大量被舍弃才行，不合理也要舍弃
				int length = rawBytes.size()/2;
				for (int i = 0; i < length; i++) {
					//			读首字节：手指下标
					int key = (int)rawBytes.get(0);
					if(key<0)
						key=256+key;
					key = key%64;
					key = key - 33;
					rawBytes.remove(0);
					//			读次字节：采样值
					int value = (int)rawBytes.get(0);
					if(value < 0)
						value = 256+value;
					value = value%64;
					rawBytes.remove(0);
					//			如果对上下标
					if(expectedIndex==key){
						tempS[key]=value;
						if(key==4){		//下标为4时一组采样完整，放入
							for (int j = 0; j < 5; j++) {
								pendingSamples.add(tempS[j]);
							}
						}
						expectedIndex++;
						expectedIndex=expectedIndex%5;
					}else{
						expectedIndex=0;
					}
					// 125 values is 25 groups of five. They are copied and notified under lock,
					// and the waiting assess wakes once this block releases the lock.
					if(pendingSamples.size()==125){
						synchronized(lock){
							lock.notify();
							samples=new ArrayList<Integer>(pendingSamples);
							pendingSamples.clear();
						}
						break;
					}
				}
			}
		}
		//去除一个字节
		private void checkPreamble(){
			// Only even positions 0 to 18 are checked, each needing a key of 33..37 after mod 64.
			// The first mismatch drops one byte, so alignment moves one byte per chunk.
			if(syncFound == true)
				return;
			for (int i = 0; i < 20; i++) {
				if(i%2 !=0)
					continue;
				int s = (int)rawBytes.get(i);
				if (s<0)
					s = 256+s;               //这才应该是原始数据
				s = s%64;
				if(s<33||s>37){
					rawBytes.remove(0);       //如果一个不符合，则删除一个
					return;
				}
			}
			syncFound = true;
		}
	}
	//返回蓝牙发现相关的Filter
	public static IntentFilter buildDiscoveryFilter(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
		return filter;
	}
	
	/**
	 * Sends the item's encoded signal, then waits on lock with no timeout until a batch is
	 * published. It builds 25 FingerSample objects, one per group of five values, and returns null
	 * if the batch does not hold 125 values.
	 */
	public AssessedData assess(AssessItem item){
		String itemid = item.getItemid();
		int itemType = item.getItemType();
		byte[] bytes = SignalEncoder.encode(item.getSignal());
		session.send(bytes);
		synchronized(lock){
			try {
				lock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		List<Integer> temp_samples = samples;
		if(temp_samples.size()==125){
			List<FingerSample> fingerSamples = new ArrayList<FingerSample>();             //现在是指标
			for (int i = 0; i < 25; i++) {
				int index = i*5;
				int one = temp_samples.get(index+0);
				index = i*5+1;
				int two = temp_samples.get(index+0);
				index = i*5+2;
				int three = temp_samples.get(index+0);
				index = i*5+3;
				int four = temp_samples.get(index+0);
				index = i*5+4;
				int five = temp_samples.get(index+0);
				//			由于是ubyte，要做一次转
				one = one & 0xFF;
				two = two & 0xFF;
				three = three & 0xFF;
				four = four & 0xFF;
				five = five & 0xFF;
				FingerSample fingerSample = new FingerSample();
				fingerSample.setFive(five);
				fingerSample.setFour(four);
				fingerSample.setThree(three);
				fingerSample.setTwo(two);
				fingerSample.setOne(one);
				fingerSamples.add(fingerSample);
			}
			AssessedData data = new AssessedData();
			data.setItemid(itemid);
			data.setItemtype(itemType);
			FingerSample[] array = fingerSamples.toArray(new FingerSample[0]);
			data.setSamples(array);
			return data;
		}
		return null;
	}
	
	/**
	 * 1、注册广播接收器
	 * 2、准备好IntentFilter
	 * 3、启动Start
	 */
	@Override
	public void start2(){
		context.registerReceiver(receiver, buildDiscoveryFilter());
		session.start2();
	}
	
	@Override
	public void setAddress(@NonNull String address){
		session.setAddress(address);
	}
	
	/**
	 * 在新线程中依次评估各项，逐项回调进度，最后回调全部结果
	 */
	public void assessAll(final List<AssessItem> list){
		// Runs on a new thread because assess blocks. Progress messages carry the 1-based count of
		// finished items, and the final message carries the whole list.
		new Thread(new Runnable() {
			@Override
			public void run() {
				assessedList = new ArrayList<AssessedData>();
				int size = list.size();
				for (int i = 0; i < list.size(); i++) {
					AssessedData callBack = assess(list.get(i));
					assessedList.add(callBack);
					callbackHandler.obtainMessage(MSG_PROGRESS, i+1).sendToTarget();
				}
				callbackHandler.obtainMessage(MSG_RESULT, assessedList).sendToTarget();
			}
		}).start();
	}
	
	public boolean sendBytes(byte[] bytes){
		//这其实是发送命令发送信号，不一定是带手指的。此方法应由手指检测调用
		synchronized(rawBytes){
			rawBytes.clear();
			syncFound = false;
		}
		return session.send(bytes);
	}
	
	/**
	 * 停止连接，注销广播接收器
	 */
	@Override
	public void stop(){
		unregisterAndStop();
	}
	/**
	 * 停止连接，注销广播接收器
	 */
	public void unregisterAndStop(){
		// The receiver must already be registered by start2, or unregisterReceiver throws.
		session.stop();
		context.unregisterReceiver(receiver);
	}
}

/*
 * Runs one Hb measurement through the HealthkitsSdk singleton and shows its result, or shows the
 * last saved result when the 'hb_is_ok' preference is already true. onCreate uses that flag to
 * pick the result pane or the loading pane, then starts the image carousel, two looping animations
 * and a screen wake lock. initMeasure registers a callback and starts the SDK. The callback
 * switches the loading, animation and result views as the device connects, finishes or fails. On
 * finish it stores the formatted values so a later launch can show them through initResult without
 * measuring. The retry button runs initMeasure again, and onDestroy stops the SDK and clears the
 * callback.
 */
package cn.cyroro.healthbook.function.measureHb;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.ToastUtils;
import cn.cyroro.healthbook.utils.UserUtil;
import cn.cyroro.healthbook.view.ImageCycleView;

import com.cyroro.healthkits.entity.MeasureResult;
import com.cyroro.healthkits.sdk.HealthkitsSdk;
import com.cyroro.healthkits.sdk.OnMeasureCallBack;

import java.util.ArrayList;

public class MeasureHbActivity extends ViewActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_measure_hb;
	}

	@BindView(R.id.ic_hb_pic)
	ImageCycleView ic_hb_pic;

	/**
	 * Run when the user leaves through the back view or the hardware back key; the activity does
	 * nothing else with it.
	 */
	public interface onBackClickListener {
		abstract void onBackClick();
	}

	// Static: the home sets it on an instance of its own, not on the one the system starts.
	private static onBackClickListener mOnBackClickListener = null;

	@BindView(R.id.ll_hb_loading)
	LinearLayout ll_hb_loading;
	@BindView(R.id.ll_hb_result)
	LinearLayout ll_hb_result;

	@BindView(R.id.rl_hb_bottom_anim)
	RelativeLayout rl_hb_bottom_anim;

	@BindView(R.id.tv_xhdb_result)
	TextView tv_xhdb_result;
	@BindView(R.id.tv_xhdb_number)
	TextView tv_xhdb_number;
	@BindView(R.id.tv_xhdb_paiming)
	TextView tv_xhdb_paiming;
	@BindView(R.id.tv_xhdb_pj)
	TextView tv_xhdb_pj;
	@BindView(R.id.tv_hb_jianyi)
	TextView tv_hb_jianyi;
	// 再次测量按钮
	@BindView(R.id.rl_again_mearsure)
	RelativeLayout rl_again_mearsure;

	// 提示文字
	@BindView(R.id.tv_hb_success)
	TextView tv_hb_success;

	/**
	 * Read once from the 'hb_type' extra and passed unchanged to every startMeasure call, retries
	 * included; it is null if the extra is absent.
	 */
	private HealthkitsSdk.HealthkitsType hb_type;
	/**
	 * Created and acquired in initKeepBright, handed to the base class through keepBrightLock, and
	 * released in onDestroy if still held.
	 */
	private PowerManager.WakeLock wakeLock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hb_type = (HealthkitsSdk.HealthkitsType) getIntent().getSerializableExtra("hb_type");
		// 已有测量结果则直接显示结果
		if ((Boolean) SPUtil.get(getApplicationContext(), "hb_is_ok", false)) {
			ll_hb_result.setVisibility(View.VISIBLE);
			ll_hb_loading.setVisibility(View.GONE);
			rl_again_mearsure.setVisibility(View.VISIBLE);
			initResult();
		} else {
			ll_hb_result.setVisibility(View.GONE);
			ll_hb_loading.setVisibility(View.VISIBLE);
			rl_again_mearsure.setVisibility(View.GONE);
			// 开始测量
			initMeasure();
		}

		// Both branches start with the animation and the hint hidden; onDeviceConnected is what
		// shows them.
		rl_hb_bottom_anim.setVisibility(View.GONE);
		tv_hb_success.setVisibility(View.GONE);

		// Runs after the branch, so the carousel, animations and wake lock start in both the
		// saved-result and the measuring case.
		initHeadData();
		initAnim();
		initKeepBright();
	}


	/**
	 * 设置结果数据
	 */
	private void initResult() {
		// 结果
		String result = (String) SPUtil.get(getApplicationContext(), "hb_result", "");
		// 浓度值
		String value = (String) SPUtil.get(getApplicationContext(), "hb_value", "0.00");
		// 百分比
		String rank = (String) SPUtil.get(getApplicationContext(), "hb_rank", "0.00");
		// 建议
		String advice = (String) SPUtil.get(getApplicationContext(), "hb_advice", "");

		// The stored strings were already formatted by onMeasureFinished, so they are shown as
		// they are; if nothing is stored, the defaults give an empty result, '0.00mmol/L' and
		// '0.00%'.
		tv_xhdb_result.setText("结果检查：" + result);
		tv_xhdb_number.setText(value + "mmol/L");
		tv_xhdb_paiming.setText(rank + "%");
		tv_hb_jianyi.setText(advice);
	}
	/**
	 * 设置app保持亮屏
	 */
	private void initKeepBright() {
		// FULL_WAKE_LOCK is acquired with no timeout, so it holds until onPause or onDestroy
		// releases it. onResume takes it again.
		PowerManager power = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = power.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
		wakeLock.acquire();
	}

	/**
	 * 开始测量
	 */
	private void initMeasure() {

		// The callback is registered before startMeasure so that it is in place when the run
		// begins.
		HealthkitsSdk.getInstance().setOnMeasureCallBack(new OnMeasureCallBack() {
			@Override
			public void onProgress(int progress, int totalTime) {

			}

			@Override
			public void onMeasureFinished(MeasureResult result) {

				ll_hb_loading.setVisibility(View.GONE);
				ll_hb_result.setVisibility(View.VISIBLE);

				// 测量结束隐藏动画和提示
				rl_hb_bottom_anim.setVisibility(View.GONE);
				tv_hb_success.setVisibility(View.GONE);
				rl_again_mearsure.setVisibility(View.VISIBLE);

				ToastUtils.MakeToast("测量结束", getApplicationContext());
				// The id is not shown; it is only saved under 'id_healthy'.
				String id = result.getId();
				float value = (float) result.getHb().getValue();//浓度值
				float rank = (float) result.getHb().getRank();//排名百分比
				result.getHb().getIntro();
				String result1 = UserUtil.becomeString(result.getHb().getResult());
				result.getHb().getNormal();
				String advice = result.getHb().getAdvice();
				tv_xhdb_result.setText("结果检查：" + result1);
				// value and rank are narrowed to float and formatted by the same helper for the
				// screen and for storage, so initResult later shows the same text.
				tv_xhdb_number.setText(NumberDisposeUtils.setNumberDispose2(value) + "mmol/L");
				tv_xhdb_paiming.setText(NumberDisposeUtils.setNumberDispose2(rank) + "%");
				tv_hb_jianyi.setText(advice);

				// With the flag true, the next onCreate shows this result instead of measuring.
				SPUtil.put(getApplicationContext(), "hb_is_ok", true);
				SPUtil.put(getApplicationContext(), "hb_result", result1);
				SPUtil.put(getApplicationContext(), "hb_value", NumberDisposeUtils.setNumberDispose2(value));
				SPUtil.put(getApplicationContext(), "hb_rank", NumberDisposeUtils.setNumberDispose2(rank));
				SPUtil.put(getApplicationContext(), "hb_advice", advice);
				SPUtil.put(getApplicationContext(), "id_healthy", id);

			}

			@Override
			public void onReceiveIntermediateData(int hb) {

			}

			@Override
			public void onDeviceConnected() {
				// Once the device connects, both panes hide and the animation and hint stay up
				// until the run finishes or fails.
				ll_hb_loading.setVisibility(View.GONE);
				ll_hb_result.setVisibility(View.GONE);

				// 测量时显示动画和提示
				rl_hb_bottom_anim.setVisibility(View.VISIBLE);
				tv_hb_success.setVisibility(View.VISIBLE);
			}

			@Override
			public void onError(int errorCode, String errorDesc) {
				// Errors are logged and shown to the user, and the retry button is offered.
				Log.e("HealthkitsSdk", "MeasureHbActivity错误代码：" + errorCode + "," + errorDesc);
				// The result pane was already hidden when this run started, so after an error only
				// the retry button remains visible.
				ll_hb_loading.setVisibility(View.GONE);
				rl_hb_bottom_anim.setVisibility(View.GONE);
				tv_hb_success.setVisibility(View.GONE);
				rl_again_mearsure.setVisibility(View.VISIBLE);
				// A null errorDesc gives the plain failure text instead of appending "null".
				ToastUtils.MakeToast(errorDesc == null ? "测量失败" : "测量失败：" + errorDesc, getApplicationContext());


			}
		});
		HealthkitsSdk.getInstance().startMeasure(hb_type);
	}


	/**
	 * The generated binding routes clicks on both views here, and the view id picks the branch.
	 */
	@OnClick({R.id.rl_hb_back, R.id.rl_again_mearsure})
	public void OnClick(View v) {
		switch (v.getId()) {
			case R.id.rl_hb_back:
				// finish runs before the listener. The field is static, so a listener set through
				// any instance is the one called here.
				finish();
				if (mOnBackClickListener != null) {
					mOnBackClickListener.onBackClick();
				}
				break;
			case R.id.rl_again_mearsure:
				// 重新测量
				ll_hb_result.setVisibility(View.GONE);
				ll_hb_loading.setVisibility(View.VISIBLE);
				rl_again_mearsure.setVisibility(View.GONE);
				initMeasure();
				break;
		}
	}

	private void initAnim() {
		//创建动画对象，并传入相应参数
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.home_animation);
		findViewById(R.id.view1).startAnimation(anim);

		Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.home_animation2);
		findViewById(R.id.view2).startAnimation(anim2);
	}


	/**
	 * The URL list stays empty, so the four local drawable ids are the only images supplied.
	 */
	private void initHeadData() {
		// 图片链接
		ArrayList<String> imageUrls = new ArrayList<>();

		// 本地图片
		ArrayList<Integer> identifys = new ArrayList<>();
		identifys.add(R.mipmap.a);
		identifys.add(R.mipmap.c);
		identifys.add(R.mipmap.f);
		identifys.add(R.mipmap.g);

		initCarsuelView(imageUrls, identifys);
	}


	public void initCarsuelView(ArrayList<String> imageUrls, ArrayList<Integer> identifys) {

		// 设置监听
		ImageCycleView.ImageCycleViewListener imagelistener = new ImageCycleView.ImageCycleViewListener() {
			@Override
			public void displayImage(int drawableId, ImageView imageView) {
				// Items arrive as drawable ids, so each one is set directly as a resource.
				imageView.setImageResource(drawableId);
			}

			@Override
			public void onImageClick(int postition, View imageView) {
			}
		};
		// 设置数据  第一个参数为网络图片的集合，第二个参数为本地图片的集合
		ic_hb_pic.setImageResources(imageUrls, identifys, imagelistener);
		ic_hb_pic.startImageCycle();
	}


	/**
	 * 设置监听
	 */
	public void setOnBackClickListener(final onBackClickListener listener) {
		// Writes the static field, so the listener applies to every instance until it is replaced.
		mOnBackClickListener = listener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener is notified, and then the event still goes on to the default handling
		// through super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mOnBackClickListener != null) {
				mOnBackClickListener.onBackClick();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected PowerManager.WakeLock keepBrightLock() {
		return wakeLock;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stop is called only when a Bluetooth adapter exists and is on; the callback is cleared
		// in every case.
		if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
			HealthkitsSdk.getInstance().stop();
		}
		HealthkitsSdk.getInstance().setOnMeasureCallBack(null);
		// Releasing a wake lock that is not held throws, so isHeld is checked first.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}

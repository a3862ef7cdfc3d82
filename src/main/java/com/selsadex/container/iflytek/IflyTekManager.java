/*
 * Turns speech into text through the iFlytek SDK and passes the transcript so far to one
 * registered listener. start sets up the SDK, builds a recognizer and a dialog, and applies
 * settings read from the "com.iflytek.setting" preferences. It then either shows the dialog or
 * listens with no UI, depending on the "iat_show" flag. Both paths send each result fragment to
 * printResult, which stores fragments by their "sn" field in arrival order and reports the whole
 * joined text after every fragment. The result map and volume flag are reset on each start, and
 * the listener must be set before results arrive.
 */
package com.selsadex.container.iflytek;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;
import com.selsadex.container.R;
import com.selsadex.container.config.SphApplication;
import com.selsadex.container.iflytek.utils.JsonParser;
import com.selsadex.container.util.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IflyTekManager {

	public static IflyTekManager iflyTekManager;

	/**
	 * Creates one shared instance on the first call and returns that same object on every later
	 * call, so all callers share one listener and one result map.
	 */
	public static IflyTekManager getInstance() {
		if (iflyTekManager == null) {
			iflyTekManager = new IflyTekManager();
		}
		return iflyTekManager;
	}

	private IflyTekListener iflyTekListener;

	public interface IflyTekListener {

		/**
		 * 获取语言转文字的内容
		 * 
		 * @param result
		 *            转换之后的文字
		 */
		public void getRecognizerResult(String result);
	}

	/**
	 * Only one listener is kept: a new one replaces the old, and null stops result delivery.
	 */
	public void setIflyTekListener(IflyTekListener iflyTekListener) {
		this.iflyTekListener = iflyTekListener;
	}

	// 语音听写对象
	private SpeechRecognizer mIat;
	// 语音听写UI
	private RecognizerDialog mIatDialog;
	// 用HashMap存储听写结果
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

	/**
	 * Assigned in start. setParam and the dialog check read it, so neither can run before start
	 * has loaded it.
	 */
	private SharedPreferences mSharedPreferences;

	// 引擎类型
	private String mEngineType = "cloud";

	/**
	 * Holds the return code of startListening. 0 means listening began; any other value is shown
	 * in an error toast.
	 */
	private int ret = 0;

	// 本次听写是否已提示过音量
	private boolean mVolumeShown = false;

	/**
	 * 启动识别
	 * 
	 * @param context
	 *            上下文
	 */
	public IflyTekManager start(Context context) {
		// 初始化语音服务
		SpeechUtility.createUtility(context, "appid" + "="
				+ context.getString(R.string.app_id));
		// 使用SpeechRecognizer对象，可根据回调消息自定义界面；
		mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
		// 使用UI听写功能
		mIatDialog = new RecognizerDialog(context, mInitListener);
		// Must be loaded before setParam and the iat_show check below, because both read from it.
		mSharedPreferences = context.getSharedPreferences(
				"com.iflytek.setting", Context.MODE_PRIVATE);
		// 统计代码
		FlowerCollector.onEvent(context, "iat_recognize");

		// Each start begins a fresh transcript; without this, fragments from the last session
		// would be joined in front of the new text.
		mIatResults.clear();
		// Lets the first volume callback of this session show its single toast again.
		mVolumeShown = false;
		// 设置参数
		setParam(mIat);
		// Defaults to true, so with no stored preference the dialog path is taken.
		boolean isShowDialog = mSharedPreferences.getBoolean(
				"iat_show", true);
		if (isShowDialog) {
			// 显示听写对话框
			mIatDialog.setListener(mRecognizerDialogListener);
			mIatDialog.show();
		} else {
			// 不显示听写对话框
			ret = mIat.startListening(mRecognizerListener);
			if (ret != 0) {
				ToastUtils.showToast(SphApplication.getInstance(),  "听写失败,错误码：" + ret);
			} 
		}
		// Returns the shared static instance, so a call such as getInstance().start(ctx) can be
		// chained.
		return iflyTekManager;
	}

	/**
	 * 参数设置
	 */
	private void setParam(SpeechRecognizer mIat) {
		// 清空参数
		mIat.setParameter("params", null);

		// 设置听写引擎
		mIat.setParameter("engine_type", mEngineType);
		// 设置返回结果格式
		mIat.setParameter("result_type", "json");

		// Any value other than "en_us" selects Chinese and is passed through as the accent. With
		// no stored value, the default "mandarin" gives language zh_cn with accent mandarin.
		String lag = mSharedPreferences.getString(
				"iat_language_preference", "mandarin");
		if (lag.equals("en_us")) {
			// 设置语言
			mIat.setParameter("language", "en_us");
		} else {
			// 设置语言
			mIat.setParameter("language", "zh_cn");
			// 设置语言区域
			mIat.setParameter("accent", lag);
		}
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		mIat.setParameter("vad_bos", mSharedPreferences.getString(
				"iat_vadbos_preference", "4000"));

		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
		mIat.setParameter("vad_eos", mSharedPreferences.getString(
				"iat_vadeos_preference", "1000"));

		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mIat.setParameter("asr_ptt", mSharedPreferences.getString(
				"iat_punc_preference", "1"));

		// 设置音频保存路径及格式
		mIat.setParameter("audio_format",
				"wav");
		// The file path is the external storage root followed by "/msc/iat.wav".
		mIat.setParameter("asr_audio_path", Environment
				.getExternalStorageDirectory() + "/msc/iat.wav");
	}

	/**
	 * 及时的监听听写状态（音量、开始说话、结束说话、错误信息等）
	 */
	private RecognizerListener mRecognizerListener = new RecognizerListener() {

		@Override
		public void onBeginOfSpeech() {
		}

		@Override
		public void onEndOfSpeech() {
		}

		@Override
		public void onError(SpeechError error) {
			ToastUtils.showToast(SphApplication.getInstance(), error.getPlainDescription(true));
			// The dialog is null only before start has run.
			if (mIatDialog != null) {
				mIatDialog.dismiss();
			}
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			// isLast is not checked, so every fragment, including the last, sends the listener the
			// full text so far.
			printResult(results);

		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			// Only the first volume callback after start shows a toast; later ones are ignored.
			if (!mVolumeShown) {
				mVolumeShown = true;
				ToastUtils.showToast(SphApplication.getInstance(), "当前正在说话，音量大小：" + volume);
			}
		}

	};

	/**
	 * 初始化监听
	 */
	private InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
			// A non-zero code means SDK setup failed, so the dialog is closed instead of waiting
			// on a recognizer that cannot run.
			if (code != 0) {
				ToastUtils.showToast(SphApplication.getInstance(), "初始化失败，错误码：" + code);
				if (mIatDialog != null) {
					mIatDialog.dismiss();
				}
			}
		}
	};

	private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			printResult(results);
		}

		/**
		 * 识别回调错误.
		 */
		@Override
		public void onError(SpeechError error) {
			ToastUtils.showToast(SphApplication.getInstance(),error.getPlainDescription(true));
			if (mIatDialog != null) {
				mIatDialog.dismiss();
			}
		}

	};

	/**
	 * Turns one JSON fragment into text with JsonParser and stores it under its sn. For example,
	 * sn 1 "hello" and then sn 2 " world" reach the listener as "hello" and then "hello world". A
	 * repeated sn replaces its text but keeps its first position.
	 */
	private void printResult(RecognizerResult results) {
		String text = JsonParser.parseIatResult(results.getResultString());

		String sn = null;
		// 读取json结果中的sn字段
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			// If parsing throws, sn stays null and the fragment is stored under the null key,
			// which HashMap allows.
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mIatResults.put(sn, text);

		// Joins the fragments in insertion order, which the LinkedHashMap keeps.
		StringBuffer resultBuffer = new StringBuffer();
		for (String key : mIatResults.keySet()) {
			resultBuffer.append(mIatResults.get(key));
		}
		if (iflyTekListener != null) {
			iflyTekListener.getRecognizerResult(resultBuffer.toString());
		}
	}

}

/*
 * Holds one side's call parameters, turns them into JSON for exchange, reads the peer's JSON back,
 * and combines both sides into the options the call actually uses. A client fills its own instance
 * and sends toJson, or toSafeJson, which leaves out ckey. It reads the peer's object through
 * fromJson and passes both instances to performHandShake. The static block computes MY_CAPABILITY
 * once per process, and every new instance copies it into capability. Instances created before the
 * background effect probe finishes therefore lack the hardware AEC and AGC bits.
 */
package com.bradetro.baselib.audio.data;

import android.annotation.TargetApi;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.os.Build;
import android.text.TextUtils;

import com.bradetro.baselib.BlueAppID;
import com.bradetro.baselib.VideoCallUtils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import util.ServerList;

import org.json.JSONException;
import org.json.JSONObject;

import debug.DebugFlags;

import config.ConfigConstants;

/**
 * Call 时进行的网络协商的参数。
 * 同时处理了协商时返回协商结果的事宜。<br>
 * 通过{@link #performHandShake(CallOptions, CallOptions)}进行。<br>
 * 用户的参数：<br>
 * net: 客户端的网络<br>
 * codec: opus/speex<br>
 * quality: 语音质量(10~15)<br>
 * ptt: 是否支持Push To talk模式<br>
 * capability: 设备性能指标<br>
 * videoCodec : 支持的视频编码，默认video-not-supported<br>
 * 系统参数：<br>
 * debug: 调试参数
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CallOptions {
	
	public static boolean IS_DEBUG_MODE = false;
	
	/**
	 * 是否为低端设备
	 */
	public static boolean LOW_END_DEVICE;
	private static boolean sForceEnableHiFiIn3G = false;
    private static boolean sDisableHifiVoice = false;
	static {
		// A device counts as low-end when ConfigConstants reports device class 1, or else when
		// getTotalMemory() is below 512 * 1024. Low-end devices never advertise CAPS_HAS_SW_AGC.
		boolean lowEndDevice = ConfigConstants.getDeviceClass() == 1;
		if(!lowEndDevice) {
			if(ConfigConstants.getTotalMemory() < 512 * 1024) {
				lowEndDevice = true;
			}
		}
		LOW_END_DEVICE = lowEndDevice;
		
		// capabilities this client supports
		CallOptions.MY_CAPABILITY = CallOptions.CAPS_EXTENDED_SIDE_CHANNEL | CallOptions.CAPS_UDP_PROXY;
		if(!lowEndDevice) {
			CallOptions.MY_CAPABILITY = CallOptions.MY_CAPABILITY | CallOptions.CAPS_HAS_SW_AGC;
		}
		CallOptions.MY_CAPABILITY = CallOptions.MY_CAPABILITY | CallOptions.CAPS_UDP_OBFUSCATION;
		
		// check audio effects
		new Thread() {
			@Override
			public void run() {
				// Audio effect availability is probed on a separate thread, so the hardware AEC
				// and AGC bits are ORed into MY_CAPABILITY later. They are set only when the build
				// fingerprint does not contain samsung, and any Throwable from a probe leaves its
				// bit unset.
				try {
					// The fingerprint result is cached in ConfigConstants.sIsSamsung, so the
					// second probe reuses it.
					if(ConfigConstants.sIsSamsung == null) {
						ConfigConstants.sIsSamsung = Build.FINGERPRINT.toLowerCase().contains("samsung");
					}
					if(!ConfigConstants.sIsSamsung && AcousticEchoCanceler.isAvailable()) {
						MY_CAPABILITY |= CAPS_HAS_HW_AEC;
					}
				} catch(Throwable e) {
					// audio effect not available on this device
				}
				try {
					if(ConfigConstants.sIsSamsung == null) {
						ConfigConstants.sIsSamsung = Build.FINGERPRINT.toLowerCase().contains("samsung");
					}
					if(!ConfigConstants.sIsSamsung && AutomaticGainControl.isAvailable()) {
						MY_CAPABILITY |= CAPS_HAS_HW_AGC;
					}
				} catch(Throwable e) {
					// audio effect not available on this device
				}
			}
		}.start();
	}
	
	public static void setHiFiVoiceEnabled(boolean newStatus) {
       // Stores the inverse, so passing true clears sDisableHifiVoice.
       sDisableHifiVoice = !newStatus;
	}
    public static void setAllowHifiVoiceIn3G(boolean b) {
	    sForceEnableHiFiIn3G = b;
	}
	
	/**
	 * Holds one of the NET_ constants. performHandShake keeps the lower value of the two sides, so
	 * WIFI (3) against 2G (1) gives 2G.
	 */
	public int net = NET_WIFI;
	/**
	 * 1 G2, 2 3G, 3 wifi, 4 4G
	 */
	public static final int NET_MOBILE_2G = 1, NET_MOBILE_3G = 2, NET_WIFI = 3, NET_4G = 4;
	
	/**
	 * mergeOptions reads codec values as a semicolon-separated preference list in which * matches
	 * anything, and reduces them to a single name.
	 */
	public String codec = CODEC_OPUS_8K_20;
	public static final String CODEC_OPUS_8K_20 = "opus-8k-20";
	public static final String CODEC_SPEEX_8K_20 = "speex-8k-20";
	public static final String CODEC_OPUS_16K_20 = "opus-16k-20";
	
	/**
	 * 10~15
	 */
	public int quality = 10;
	
	public Integer pushToTalk = 0;
	
	/** 
	 * audio module mode, may be specific audio-processing preference and etc. setting
	 */
	public Integer audioMode = AUDIO_MODE_DEFAULT;
	public static final int AUDIO_MODE_DEFAULT = 100;
	
	public Integer recordStream = RECORD_STREAM_DEFAULT;
	public static final int RECORD_STREAM_DEFAULT = 100;
	
	/**
	 * Copied from MY_CAPABILITY at construction time, so it holds only the hardware bits the probe
	 * thread had set by then.
	 */
	public Integer capability = MY_CAPABILITY;
	// call combination
	public static final int CAPS_ACCEPT_VIDEO = 1 << 6;
	public static final int CAPS_EXTENDED_SIDE_CHANNEL = 1 << 5;
	public static final int CAPS_UDP_PROXY = 1 << 4;
	public static final int CAPS_HAS_HW_AEC = 1 << 2;
	public static final int CAPS_HAS_HW_NR = 1 << 1;
	public static final int CAPS_HAS_HW_AGC = 1 << 0;
	public static final int CAPS_HAS_SW_AGC = 1 << 3;
	public static final int CAPS_UDP_OBFUSCATION = 1 << 11;
	public static final int CAPS_UDP_AES_CRYPT = 1 << 12;
	public static final int CAPS_MUTI_UDP_RTT = 1 << 14;
	public static final int CAPS_ACCEPT_CALL_BY_UDP = 1 << 13;
	// resolution combine
	/**
	 * 像素160*120, 128
	 */
	public static final int CAPS_PIXEL_160_120 = 1 << 7;
	public static final int CAPS_PIXEL_320_240 = 1 << 8;
	public static final int CAPS_PIXEL_640_480 = 1 << 9;
	public static final int CAPS_PIXEL_1280_720 = 1 << 10;
	/**
	 * Used by parseFromJson when the peer sends no capability; its value equals CAPS_HAS_HW_AGC.
	 */
	public static final int DEFAULT_COMPATIBLE_CAPABILITY = 0x01;
	
	private static int clearCaps(int base, int caps) {
		return caps&(~base);
	}
	
	private static boolean isCaps(int caps, int value) {
		return (caps & value) != 0;
	}
	private static int setCaps(int caps, int value) {
		caps |= value;
		return caps;
	}
	public static int MY_CAPABILITY;
	/**
	 * A ckey is one version character followed by KEY_LENGTH characters, so performHandShake
	 * checks for 65 characters. 64 characters at 4 bits each give 256 bits, or 32 bytes.
	 */
	public static final int KEY_LENGTH = 64,
			KEY_BITS_LENGTH = KEY_LENGTH * 4, KEY_BYTES_LENGTH = KEY_LENGTH/2;
	public static final String ckeyVersion = "2";
	public String ckey = null;
	/**
	 * <code>-1 : not specified; 1 : 2G; 2 : 3G; 3 : WIFI; 4 : 4G; other numbers : will be defined</code>
	 */
	public int networkDetail = -1;
	
	public String videoCodec = VIDEO_CODEC_NOT_SUPPORTED;
	public static final String VIDEO_CODEC_NOT_SUPPORTED = "video-not-supported";
	
	public static final String VIDEO_CODEC_H264_FEC1 = "h264-fec1", VIDEO_CODEC_H264_FEC2 = "h264-fec2";
	
	/**
	 * user profile app id.
	 */
	public Integer requestedAppId = 1;
	
	/**
	 * System options.
	 */
	public JSONObject debug = null;
	
	/**
	 * Udp servers, each as host:port
	 */
	public final ServerList udpServers = new ServerList(5);
	
	/**
	 * 得到Call的参数。Call将需要的参数进行必要的序列化。
	 * 
	 * @return
	 */
	public String toJsonString() {
		// Returns null when toJson fails.
		JSONObject json = toJson();
		return json != null ? json.toString() : null;
	}

	public JSONObject toJson() {
		JSONObject result = new JSONObject(); 
		// Non-empty servers are joined with ; and the leading separator is dropped, so h1:1 and
		// h2:2 give h1:1;h2:2. The key is omitted when nothing remains.
		String udpServerStr = "";
		if(!udpServers.isEmpty()) {
			StringBuffer udpBf = new StringBuffer();
			for(int i=0; i<udpServers.size(); ++i) {
				String each = (String) udpServers.get(i);
				if(!TextUtils.isEmpty(each)) {
					udpBf.append(';').append(each);
				}
			}
			if(udpBf.length() > 1) {
				udpServerStr = udpBf.substring(1);
			}
		}
		try {
			// putOpt skips null values, so a null debug or ckey writes no key.
			result.putOpt("net", net)
			.putOpt("codec", codec)
			.putOpt("quality", quality).putOpt("ptt", pushToTalk)
			.putOpt("capability", capability)
			.putOpt("videoCodec", videoCodec)
			.putOpt("debug", debug)
			.putOpt("networkDetail", networkDetail)
			.putOpt("requestedAppId", requestedAppId)
			.putOpt("ckey", ckey)
			;
			if(!TextUtils.isEmpty(udpServerStr))
				result.putOpt("udpServers", udpServerStr);
		} catch (JSONException e) {
			return null;
		}
		return result;
	}
	
	/**
	 * Builds the same object as toJson except that ckey is never written, so the key does not
	 * appear in the output.
	 */
	public JSONObject toSafeJson() {
		JSONObject result = new JSONObject(); 
		String udpServerStr = "";
		if(!udpServers.isEmpty()) {
			StringBuffer udpBf = new StringBuffer();
			for(int i=0; i<udpServers.size(); ++i) {
				String each = (String) udpServers.get(i);
				if(!TextUtils.isEmpty(each)) {
					udpBf.append(';').append(each);
				}
			}
			if(udpBf.length() > 1) {
				udpServerStr = udpBf.substring(1);
			}
		}
		try {
			result.putOpt("net", net)
			.putOpt("codec", codec)
			.putOpt("quality", quality).putOpt("ptt", pushToTalk)
			.putOpt("capability", capability)
			.putOpt("videoCodec", videoCodec)
			.putOpt("debug", debug)
			.putOpt("networkDetail", networkDetail)
			.putOpt("requestedAppId", requestedAppId)
			;
			if(!TextUtils.isEmpty(udpServerStr))
				result.putOpt("udpServers", udpServerStr);
		} catch (JSONException e) {
			return null;
		}
		return result;
	}
	
	/**
	 * 从JSON中得到Call Option。发生异常的话返回空。
	 * @param json
	 * @return
	 */
	public static CallOptions fromJson(JSONObject json) {
		if( json == null)
			return null;
		try {
			return parseFromJson(json);
		} catch (Throwable e) {
			if(DebugFlags.enabled)
				e.toString();
			return null;
		}
	}
	
	private static CallOptions parseFromJson(JSONObject json) throws JSONException {
		CallOptions result = new CallOptions();

		// net is the only required key. A missing or non-integer value throws JSONException, which
		// fromJson turns into null.
		result.net = json.getInt("net");
		result.codec = json
				.optString("codec", CallOptions.CODEC_OPUS_8K_20);
		result.quality = json.optInt("quality", 10);
		result.pushToTalk = json.optInt("ptt", 0);
		result.capability = json.optInt("capability",
				CallOptions.DEFAULT_COMPATIBLE_CAPABILITY);
		// optString returns an empty string when the key is absent, so a missing videoCodec or
		// ckey becomes empty, not null. mergeOptions then falls back to its default codec.
		result.videoCodec = json.optString("videoCodec");
		result.debug = json.optJSONObject("debug");
		result.networkDetail = json.optInt("networkDetail", -1);
		result.requestedAppId = json.optInt("requestedAppId", 1);
		result.ckey = json.optString("ckey");
		
		result.udpServers.clear();
		String udpServerStr = json.optString("udpServers");
		if(!TextUtils.isEmpty(udpServerStr)) {
			for(String each : udpServerStr.split(";")) {
				// An entry is kept only when a colon appears after its first character, so a bare
				// host or :80 is dropped.
				if(!TextUtils.isEmpty(each) && each.indexOf(':') > 0) {
					synchronized (result.udpServers) {
						result.udpServers.add(each);
					}
				}
			}
		}

		return result;
	}

	/**
	 * 通过对双方的服务器和客户端数据的分析，得到双方进行通话需要使用的参数。
	 * 
	 * @param myOptions
	 * @param remoteOptions
	 * @return
	 */
	public static CallOptions performHandShake(CallOptions myOptions,
                                               CallOptions remoteOptions) {
		CallOptions result = new CallOptions();
		// With either side null, the result holds plain defaults, including the current
		// MY_CAPABILITY.
		if (myOptions == null || remoteOptions == null) {
			return result;
		}

		result.net = Math.min(myOptions.net, remoteOptions.net);

		result.codec = mergeOptions(myOptions.codec, remoteOptions.codec,
				CallOptions.CODEC_OPUS_8K_20);

		// Quality takes the lower side and push-to-talk the higher, so one side asking for 1 turns
		// it on for the call.
		result.quality = Math.min(myOptions.quality, remoteOptions.quality);
		result.pushToTalk = Math.max(myOptions.pushToTalk,
				remoteOptions.pushToTalk);
		result.capability = mergeOptionsCapability(myOptions.capability,
				remoteOptions.capability);
		// The AES bit survives only if both ckeys are exactly KEY_LENGTH+1 characters long and
		// getKeyStr yields a key. Otherwise the bit is cleared and ckey stays null.
		if(isCaps(result.capability, CAPS_UDP_AES_CRYPT)) {
			// both client has own keys, if not enable ckey, disable
			if(myOptions.ckey.length()==KEY_LENGTH+1 && remoteOptions.ckey.length()==KEY_LENGTH+1) {
				result.ckey = getKeyStr(myOptions.ckey, remoteOptions.ckey);
				if(result.ckey == null) 
					result.capability = clearCaps(CAPS_UDP_AES_CRYPT, result.capability);
				else 
					result.capability = setCaps(result.capability, CAPS_UDP_AES_CRYPT);
			} else {
				result.capability = clearCaps(CAPS_UDP_AES_CRYPT, result.capability);
				result.ckey = null;
			}
		}
		// If either side sends an empty videoCodec, or no entry matches, the result is
		// VIDEO_CODEC_NOT_SUPPORTED.
		result.videoCodec = mergeOptions(myOptions.videoCodec,
				remoteOptions.videoCodec,
				CallOptions.VIDEO_CODEC_NOT_SUPPORTED);
		// audioMode and recordStream come only from the peer's debug object. Without those keys
		// they keep their defaults of 100.
		if(remoteOptions.debug != null) {
			if(remoteOptions.debug.has("audioMode")) 
				result.audioMode = remoteOptions.debug.optInt("audioMode");
			if(remoteOptions.debug.has("recordStream")) 
				result.recordStream = remoteOptions.debug.optInt("recordStream");
		}
		
		// networkDetail is not negotiated; the result keeps the local value.
		result.networkDetail = myOptions.networkDetail;
		
		// requestedAppId stays 1 unless the peer's id passes BlueAppID.isValid.
		if (BlueAppID.isValid(remoteOptions.requestedAppId))
			result.requestedAppId = mergeRequestedAppId(myOptions.requestedAppId,
					remoteOptions.requestedAppId);
		
		// union of both sides' udp servers, keeping order and dropping duplicates
		if(!remoteOptions.udpServers.isEmpty()) {
			// LinkedHashSet keeps first-seen order, so local servers come before the peer's and a
			// server both sides list appears once.
			Set<String> udpServerSet = new LinkedHashSet<String>();
			String[] myServers = new String[myOptions.udpServers.size()];
			myOptions.udpServers.toArray(myServers);
			Collections.addAll(udpServerSet, myServers);
			String[] remoteServers = new String[remoteOptions.udpServers.size()];
			remoteOptions.udpServers.toArray(remoteServers);
			Collections.addAll(udpServerSet, remoteServers);
			result.udpServers.clear();
			ServerList mergedServers = result.udpServers;
			String[] mergedArray = udpServerSet.toArray(new String[udpServerSet.size()]);
			synchronized (mergedServers) {
				if(mergedArray == null)
					throw new NullPointerException("bad items: null pointer");
				mergedServers.clear();
				if(mergedArray.length != 0) {
					synchronized (mergedServers) {
						mergedServers.ensureCapacity(mergedArray.length);
					}
					for(int i=0; i<mergedArray.length; ++i) {
						mergedServers.add(mergedArray[i]);
					}
				}
			}
		} else {
			// When the peer lists no servers, the result has none, even if the local side listed
			// some.
			result.udpServers.clear();
		}

		return result;
	}
	
	private static String mergeOptions(String myOption,
                                            String remoteOption, String defaultValue) {
		// Returns the first local entry that matches a remote entry, walking the local list in
		// order. For example, opus-16k-20;opus-8k-20 against opus-8k-20 skips the first local
		// entry and returns opus-8k-20. If either side is empty, or nothing matches, defaultValue
		// is returned.
		if (!TextUtils.isEmpty(myOption) && !TextUtils.isEmpty(remoteOption)) {
			String[] myOptions = myOption.split(";");
			String[] remoteOptions = remoteOption.split(";");
			if (myOptions != null && remoteOptions != null
					&& myOptions.length != 0 && remoteOptions.length != 0) {
				
				boolean mineAny = false;
				boolean remoteAny = false;
				for (String my : myOptions) {
					if (!TextUtils.isEmpty(my)) {
						// A * on one side returns the other side's entry that is being compared at
						// that moment. With * against a list, that is the remote list's first
						// entry, or the local entry being checked. * on both sides gives
						// defaultValue.
						mineAny = "*".equals(my);
						for (String remote : remoteOptions) {
							remoteAny = "*".equals(remote);
							if (mineAny && remoteAny)
								return defaultValue;
							if(mineAny)
								return remote;
							if(remoteAny)
								return my;
							if (!TextUtils.isEmpty(remote) && my.equals(remote))
								return my;
						}
					}
				}
			}
		}
		return defaultValue;
	}

	public static int mergeOptionsCapability(int myOption, int remoteOption) {

		// 2^7 - 1 = 127, a mask for bits 0 to 6. As an example, mine has bits 9 and 8 and the
		// remote has bits 8 and 7. The common bit is 8, so 320x240 is chosen and bit 7 is not
		// added.
		int clearBit = (int) (Math.pow(2, 7)-1);
		// the low 7 bits are taken from my own options
		int result = clearBit & myOption;
		
		// video pixel: only the highest common one
		result = mergeIntOptions(10, 7, (myOption & remoteOption), result);
		
		// obfuscation
		result = mergeIntOptions(11, 11, myOption & remoteOption, result);
		// 4096 means used ck
		result = mergeIntOptions(12, 12, myOption & remoteOption, result);
		// accept call by udp
		result = mergeIntOptions(13, 13, myOption & remoteOption, result);
		// multi udp rtt
		result = mergeIntOptions(14, 14, myOption & remoteOption, result);
		return result;
	}
	
	private static int mergeIntOptions(int startBit, int stopBit, int comVal, int sum) {
		// Scans from startBit down to stopBit and sets only the first bit found in comVal. When
		// startBit equals stopBit, it copies that single bit if present.
		for(int each = startBit; each >= stopBit; --each) {
			int eachBit = 1 << each; 
			if(isCaps(eachBit, comVal)) {
				sum |= eachBit;
				break;
			}
		}
		return sum;
	}
	
	private static int mergeRequestedAppId(int myRequestedId, int remoteRequestedId) {
		// Returns the peer's id only when it is 7 and VideoCallUtils.isVideoCallSupported()
		// returns 0; any other case gives 1.
		if (7 == remoteRequestedId
				&& VideoCallUtils.isVideoCallSupported() == 0) {
			return remoteRequestedId;
		}
		return 1;
	}
	
	private static String getKeyStr(String mine, String eachOther) {
		if(TextUtils.isEmpty(mine) || TextUtils.isEmpty(eachOther))
			return null;
		// the first char is the key version, it must be at least 2
		String headKey = mine.substring(0, 1);
		String tailKey = mine.substring(1);
		String headKeyOfOthers = eachOther.substring(0, 1);
		String tailKeyOfOthers = eachOther.substring(1);
		// Integer.valueOf throws NumberFormatException when the first character is not a digit.
		// That exception is not caught here or in performHandShake.
		if(Integer.valueOf(headKey) < 2 || Integer.valueOf(headKeyOfOthers) < 2) return null;
		
		StringBuilder nKey = new StringBuilder();
		// Each part is chosen on its own: the lexicographically smaller version character and the
		// smaller tail. Both peers therefore derive the same key whatever the argument order;
		// versions 3 and 2 give 2.
		if(headKey.compareTo(headKeyOfOthers) < 0)
			nKey.append(headKey);
		else
			nKey.append(headKeyOfOthers);
		if(tailKey.compareTo(tailKeyOfOthers) < 0)
			nKey.append(tailKey);
		else
			nKey.append(tailKeyOfOthers);
		return nKey.toString();
	}
	

	@Override
	public String toString() {
		// capability is printed in binary so individual CAPS_ bits can be read off; 48 prints as
		// 110000, the proxy and side-channel bits.
		return "CallOptions [net=" + net + ", detail=" + networkDetail + ", codec="
				+ codec + ", quality=" + quality + ", pushToTalk="
				+ pushToTalk + ", videoCodec=" + videoCodec + ", requestedAppId=" + requestedAppId + ", capability=" 
				+ Integer.toBinaryString(capability) + ", " +
						"debug=" + debug + "]";
	}

}

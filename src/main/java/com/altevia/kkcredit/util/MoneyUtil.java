/*
 * Turns strings into numbers with 0 as the fallback, rounds doubles to a chosen number of
 * decimals, and breaks millisecond durations into HH:mm:ss text or single display digits. The
 * parse methods catch every Exception, so null, empty or malformed input yields 0 instead of an
 * error. The duration methods throw NullPointerException when a null argument is unboxed.
 */
package com.altevia.kkcredit.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MoneyUtil {
	
	/**
     * 转换Double，可能会失败
     *
     * @param str 要转换的数据，可能为空
     * @param digit 小数点后保留几位，-1表示直接四舍五入到整数
     * @return 转换并四舍五入后的值，失败时为 0
     */
	public static Double parseRoundedDouble(String str,int digit){
		Double result = Double.valueOf(0);
		try {
			if(TextUtils.isEmpty(str)){
				result = roundDouble(result, digit);
			}else{
				result = roundDouble(Double.valueOf(Double.parseDouble(str)), digit);
			}
		} catch (Exception e) {
			// 解析失败时返回 0
			result = Double.valueOf(0);
		}
		
		return result;
	}
	
	/**
	 * Double四舍五入到特定位数
	 * 
	 * @param d         Double
	 * @param digit     小数点后保留几位，-1表示直接四舍五入到整数
	 * @return 四舍五入后的值
	 */
	public static Double roundDouble(Double d,int digit){
		Double n = null;
		// A negative digit rounds straight to a whole number through Math.round, which rounds
		// halves up: 2.5 gives 3.0 and -2.5 gives -2.0.
		if(digit < 0){
			n = Double.valueOf(Math.round(d.doubleValue()));
		}else{
			double multix = Math.pow(10, digit);
			// Scale, round, scale back: with digit 2, 1.2345 becomes 123.45, rounds to 123 and
			// divides back to 1.23.
			n = Math.round(multix*d)/multix;
		}
		
		return n;
	}
	
	/**
     * 转换float，可能会失败
     *
     * @param str 要转换的数据，可能为空
     * @return 转换后的值，失败时为 0
     */
	public static float parseFloatSafe(String str) {
		float result = 0.0f;
		try {
			if (!TextUtils.isEmpty(str)) {
				result = Float.parseFloat(str);
			}
		} catch (Exception e) {
			// 解析失败时返回 0
			result = 0f;
		}
		
		return result;
    }
	
	/**
     * 转换int，可能会失败
     *
     * @param str 要转换的数据，可能为空
     * @return 转换后的值，失败时为 0
     */
	public static int parseIntSafe(String str) {
		int result = 0;
		try {
			if (!TextUtils.isEmpty(str)) {
				result = Integer.parseInt(str);
			}
		} catch (Exception e) {
			// 解析失败时返回 0
			result = 0;
		}
		
		return result;
    }
	
	/**
	 * 将毫秒格式化为 HH:mm:ss
	 */
	public static String formatDuration(Long ms){
		int h = 0;
		// For example, 3725000 ms is 3725 s, which shows as 01:02:05.
		int s = (int) (ms.longValue() / 1000);
		int mm;
		if (s >= 60) {
			mm = s / 60;
			s %= 60;
		} else {
			mm = 0;
		}
		if (mm >= 60) {
			h = mm / 60;
			mm %= 60;
		}
		
		// Hours are not capped at 24, so 90000000 ms shows as 25:00:00.
		StringBuffer time = new StringBuffer();
		time.append(padTwoDigits(h)).append(":").append(padTwoDigits(mm)).append(":").append(padTwoDigits(s));
		
		return time.toString();
	}
	
	public static String padTwoDigits(int value) {
		// Values of 10 or more are returned unchanged, so 123 stays "123".
		return value < 10 ? "0" + value : "" + value;
    }
	
	/**
	 * 拆分出天、小时、分钟的十位和个位数字
	 * @param timeMillis 毫秒数
	 * @return 依次为天十位、天个位、小时十位、小时个位、分钟十位、分钟个位
	 */
	public static List<Integer> splitDurationDigits(Long timeMillis){
		int days = 0;
		List<Integer> result = new ArrayList<Integer>();
		
		int totalSeconds = (int) (timeMillis.longValue() / 1000);
		int minutes;
		if (totalSeconds >= 60) {
			// Leftover seconds are dropped, not carried, so the finest unit reported is a minute.
			minutes = totalSeconds / 60;
		} else {
			minutes = 0;
		}
		int hours;
		if (minutes >= 60) {
			hours = minutes / 60;
			minutes %= 60;
		} else {
			hours = 0;
		}
		if (hours >= 24) {
			days = hours / 24;
			hours %= 24;
		}
		
		// For 90061000 ms: 90061 s, 1501 min, then 25 h 1 min, then 1 day 1 h, giving 0,1,0,1,0,1;
		// days keep only their last two digits, so 123 days give 2 and 3.
		result.add((days / 10) % 10);
		result.add(days % 10);
		result.add((hours / 10) % 10);
		result.add(hours % 10);
		result.add((minutes / 10) % 10);
		result.add(minutes % 10);
		
		return result;
	}
}

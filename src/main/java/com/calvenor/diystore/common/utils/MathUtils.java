package com.calvenor.diystore.common.utils;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 主题：销售母版定制
 * 描述：签名、密码摘要、手机号校验与绘图用到的几何计算
 */
public final class MathUtils {

	private MathUtils() {
	}

	/**
	 * 11 位中国大陆手机号：1 开头，第二位 3-9。
	 */
	public static boolean isMobileNumber(String number) {
		return number != null && number.matches("1[3-9]\\d{9}");
	}

	public static float distance(PointF a, PointF b) {
		return (float) Math.hypot(a.x - b.x, a.y - b.y);
	}

	/**
	 * 向量 (newFrom→newTo) 相对向量 (oldFrom→oldTo) 转过的角度，单位为度，顺时针（屏幕坐标）为正。
	 */
	public static double rotationAngle(PointF newTo, PointF newFrom, PointF oldTo, PointF oldFrom) {
		double newAngle = Math.atan2(newTo.y - newFrom.y, newTo.x - newFrom.x);
		double oldAngle = Math.atan2(oldTo.y - oldFrom.y, oldTo.x - oldFrom.x);
		double degrees = Math.toDegrees(newAngle - oldAngle);
		if (degrees > 180) {
			degrees -= 360;
		} else if (degrees < -180) {
			degrees += 360;
		}
		return degrees;
	}

	public static boolean rectEquals(RectF a, RectF b) {
		if (a == null || b == null) {
			return a == b;
		}
		return a.left == b.left && a.top == b.top && a.right == b.right && a.bottom == b.bottom;
	}

	/**
	 * null 得到 null。
	 */
	public static RectF toRectF(Rect rect) {
		return rect == null ? null : new RectF(rect);
	}

	/**
	 * 请求签名与密码摘要（注册、登录共用）：32 位小写十六进制的 MD5。
	 */
	public static String md5(String content) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(content.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

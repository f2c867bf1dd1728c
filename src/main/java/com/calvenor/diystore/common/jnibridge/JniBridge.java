package com.calvenor.diystore.common.jnibridge;

/**
 * 主题：销售母版定制
 * 描述：JavaI 提供与native c++ 通信的类
 */
public class JniBridge {
	public static native String getKey();
	
	static {
		// Loads the native library when the class is first used, before getKey can be called.
		System.loadLibrary("JniBridge");
	}
}

/*
 * Turns a request object into signed POST parameters by reflection. Every non-File field,
 * including inherited ones, is converted to a string. The service key is added, the names are
 * sorted, and an MD5 sign is built over "name=value&..." before the key is removed again. File
 * fields are attached afterwards, unsigned. getPureParamString reuses the field scan to build the
 * cache key text.
 */
package com.calvenor.diystore.net.client;

import android.text.TextUtils;

import com.calvenor.diystore.common.jnibridge.JniBridge;
import com.calvenor.diystore.common.utils.MathUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UrlHelper {

    /**
     * Values other than File come from the signed string map, so the String cast holds; a null map
     * from getParam yields empty params.
     */
    public static RequestParams getXUtilsParams(Object request) {
        Map<String, Object> map = getParam(request);
        RequestParams params = new RequestParams();
        if (map == null) {
            return params;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();
            if (val instanceof File) {
                params.addBodyParameter(key, (File) val);
            } else {
                String value = (String) val;
                params.addBodyParameter(key, value);
            }
        }
        return params;
    }

    /**
     * Any exception in the field scan, such as a null field value whose toString throws, makes
     * this return null instead of a map.
     */
    public static Map<String, Object> getParam(Object param) {
        Map<String, String> resultMap = new HashMap<String, String>();
        Map<String, Object> m = null;
        Map<String, File> fileMap;
        try {
            getClassFieldToMap(resultMap, param, param.getClass());
            fileMap = getClassFieldToFileMap(param, param.getClass());
        } catch (Exception e) {
            return m;
        }
        // The key is fetched from JniBridge once and kept in a static field for later calls.
        if (TextUtils.isEmpty(serviceSectKey)) {
            serviceSectKey = JniBridge.getKey();
        }
        // Sign the sorted parameters together with the service key, then drop the key
        resultMap.put("key", serviceSectKey);
        Object[] key = resultMap.keySet().toArray();
        // For example, fields b=2 and a=1 with key K give "a=1&b=2&key=K&", and the sign is the
        // MD5 of that text without the trailing "&".
        Arrays.sort(key);
        StringBuilder sb = new StringBuilder();
        for (Object s : key) {
            sb.append(s.toString()).append("=").append(resultMap.get(s)).append("&");
        }
        String url = sb.toString();
        // The map always holds at least "key", so the string is never empty, and removing the last
        // character is always valid.
        String sign = MathUtils.md5(url.substring(0, url.length() - 1));
        resultMap.put("sign", sign);
        // The key takes part in the sign but is not sent; only "sign" and the fields go out.
        resultMap.remove("key");
        m = new HashMap<String, Object>();
        m.putAll(resultMap);
        if (fileMap != null) {
            // File fields are added after signing, so they do not affect the sign.
            m.putAll(fileMap);
        }
        return m;
    }

    /**
     * Returns null if the scan throws; dropping "time" means two requests that differ only in that
     * field give the same string.
     */
    public static String getPureParamString(Object param) {
        Map<String, String> resultMap = new HashMap<String, String>();
        String s = null;
        try {
            getClassFieldToMap(resultMap, param, param.getClass());
            resultMap.remove("time");
            s = resultMap.toString();
        } catch (Exception e) {

        }
        return s;
    }

    private static String serviceSectKey;

    private static void getClassFieldToMap(Map<String, String> listMap, Object param,
            Class<?> clase) throws IllegalAccessException {
        // File fields and the two runtime-added shadow$ fields are skipped. The superclass is
        // scanned after the subclass, so on a name clash the superclass value overwrites.
        for (Field field : clase.getDeclaredFields()) {
            if (field.getType() != File.class
                    && !"shadow$_klass_".equals(field.getName())
                    && !"shadow$_monitor_".equals(field.getName())) {
                field.setAccessible(true);
                String ID = field.getName();
                String value = field.get(param).toString();
                listMap.put(ID, value);
            }
        }
        // Recursion goes up the hierarchy and stops after scanning Object's own declared fields.
        if (clase != null && clase != Object.class) {
            getClassFieldToMap(listMap, param, clase.getSuperclass());
        }
    }

    /**
     * Unlike the string scan, only the class's own declared File fields are collected, not
     * inherited ones, and a null File value is stored as is.
     */
    private static Map<String, File> getClassFieldToFileMap(Object param, Class<?> clase)
            throws IllegalAccessException {
        Map<String, File> resultMap = new HashMap<String, File>();
        for (Field field : clase.getDeclaredFields()) {
            if (field.getType() == File.class) {
                field.setAccessible(true);
                String ID = field.getName();
                File value = (File) field.get(param);
                resultMap.put(ID, value);
            }
        }
        return resultMap;
    }
}

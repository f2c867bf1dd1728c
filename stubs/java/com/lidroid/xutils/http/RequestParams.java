/*
 * Stand-in for xUtils 2's RequestParams: the body parameters of a request. Text parameters are
 * kept in call order (a name may repeat); file parameters by name, a later one replacing an
 * earlier one. HttpUtils sends the text ones form-urlencoded (UTF-8) when there is no file, and
 * everything as multipart/form-data when there is at least one. A null File is left out.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    private final List<Map.Entry<String, String>> bodyParams = new ArrayList<Map.Entry<String, String>>();
    private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new AbstractMap.SimpleImmutableEntry<String, String>(name, value));
    }

    public void addBodyParameter(String key, File file) {
        if (file != null) {
            fileParams.put(key, file);
        }
    }

    /** Text parameters in call order; read by HttpUtils. */
    public List<Map.Entry<String, String>> getBodyParams() {
        return bodyParams;
    }

    /** File parameters; read by HttpUtils. */
    public Map<String, File> getFileParams() {
        return fileParams;
    }
}

/*
 * Request naming one font by the caller's font name.
 */
package com.calvenor.diystore.net.request;

public class QueryFontResourceRequest extends BaseRequest {
    String fontName;

    public QueryFontResourceRequest(String fontName) {
        this.fontName = fontName;
    }
}

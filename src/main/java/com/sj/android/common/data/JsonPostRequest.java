/*
 * Builds an HTTP POST to a named web API action whose body is the given JSON serialized as UTF-8
 * text, sent with an application/json content type.
 */
package com.sj.android.common.data;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

public class JsonPostRequest extends HttpPost {
	public JsonPostRequest(String actionName, JSONObject json) {
		// serverUrl is joined directly to "webapi/api/", so it must end with "/"; action "login"
		// gives serverUrl + "webapi/api/login".
		super(Config.serverUrl + "webapi/api/"+actionName);
		applyJsonBody(json);
	}

	void applyJsonBody(JSONObject json) {
		try {
			setEntity(new StringEntity(json.toJSONString(), HTTP.UTF_8));
			setHeader(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
	}

}

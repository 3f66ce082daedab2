/*
 * Holds one shared OkHttp client and a fixed set of default headers, and sends asynchronous
 * requests whose results go to the given okhttp3.Callback. getInstance lazily creates a single
 * instance, using double-checked locking on the volatile field. The constructor builds the client
 * with 10-second timeouts and a pool of up to 10 idle connections, each kept for 10 seconds. Both
 * send methods return null, so results arrive only through the callback.
 */
package com.dralenex.netlibs;

import android.util.Log;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.concurrent.TimeUnit;

public class OkHttpManger {
    public static int PostMethod=1;
	public static int GetMethod=2;
	private static volatile OkHttpManger instance;
	private static OkHttpClient okHttpClient;
	private String url = "";
	private String encode = "utf8";
	private String method = "POST";
	/**
	 * 读取服务数据超时
	 */
	private int readTimeout = 10 * 1000;
	private int connectTimeout = 10 * 1000;
	private int writeTimeout = 10 * 1000;

	private Headers.Builder headers;

	public static OkHttpManger getInstance() {
		if (instance == null) {
			synchronized (OkHttpManger.class) {
				if (instance == null) {
					instance = new OkHttpManger();
				}
			}
		}
		return instance;
	}

	/**
	 * The client is static, so each construction replaces the client used by all instances.
	 */
	public OkHttpManger() {
		okHttpClient = new OkHttpClient.Builder().connectTimeout(readTimeout, TimeUnit.MILLISECONDS)
				.readTimeout(connectTimeout, TimeUnit.MILLISECONDS)
				.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
				.connectionPool(new ConnectionPool(10, 10, TimeUnit.SECONDS))
				.followRedirects(true)
				.build();
		headers=new Headers.Builder()
				.add("Accept-Charset", encode)
				.add("Accept-Encoding", encode )
				.add("Accept", "*/*")
				.add("Content-Type", encode)
				.add("Cache-Control", "no-cache")
				.add("Pragma", "no-cache");




	}

	/**
	 * 异步请求 Post ，接收String对象
	 *
	 * @param url    　　请求的Url
	 * @param params 　　参数
	 */
	public String postAsynBackString(String url, int methodType, final String params,
									 final okhttp3.Callback callback) {

		if (PostMethod==methodType) {
			this.method = "POST";
			Request.Builder builder = new Request.Builder().url(url);
			// headers() replaces every header on the builder with the defaults set in the
			// constructor.
			builder.headers(headers.build());


			RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), params);
			if (body != null) {
				builder.method(this.method, body);
			}
			Request request = builder.build();
			Call call = okHttpClient.newCall(request);
			call.enqueue(callback);

		} else {
			this.method = "GET";
			// For GET, the params string becomes the query: url "/list" with "page=1" gives
			// "/list?page=1".
			String _url = url + "?" + params;
			Log.e("exl","url : "+_url);
			Request.Builder builder = new Request.Builder().url(_url);
			builder.headers(headers.build());
			Request request = builder.build();
			Call call = okHttpClient.newCall(request);
			call.enqueue(callback);
		}
		return null;
	}
	public String getAsynBackString(String url, int methodType, final String params,
									 final okhttp3.Callback callback) {
		Log.e("exl","params : "+params);
		Log.e("exl","methodType : "+methodType);
			// No separator is added here, so params must start with "?" or continue an existing
			// query.
			String _url = url + params;
			Log.e("exl","url : "+_url);
			Request.Builder builder = new Request.Builder().url(_url);
			builder.headers(headers.build());
			Request request = builder.build();
			Call call = okHttpClient.newCall(request);
			call.enqueue(callback);
		return null;
	}

}

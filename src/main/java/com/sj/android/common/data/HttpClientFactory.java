package com.sj.android.common.data;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

/**
 * The one HttpClient shared by all requests of the app.
 */
public class HttpClientFactory {
	private static final int CONNECT_TIMEOUT = 5000;
	private static final int SOCKET_TIMEOUT = 10000;

	private static HttpClient httpClient;

	/**
	 * Synchronized so that two threads racing on the first call cannot build two clients and two
	 * pools.
	 */
	public static synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = createHttpClient();
		}
		return httpClient;
	}

	private static HttpClient createHttpClient() {
		// Only plain http is registered (the server is http): the Android runtime carries old
		// org.apache.http.conn.ssl classes that httpclient 4.5's SSL socket factory cannot use.
		Registry<ConnectionSocketFactory> registry = RegistryBuilder
				.<ConnectionSocketFactory> create()
				.register("http", new PlainSocketFactory()).build();
		PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(
				registry);
		// At most 20 pooled connections, and no more than 10 of them to any one host.
		manager.setMaxTotal(20);
		manager.setDefaultMaxPerRoute(10);
		// 5 s to connect, 10 s of silence while reading, and 5 s to wait for a free pooled
		// connection.
		RequestConfig config = RequestConfig.custom()
				.setConnectTimeout(CONNECT_TIMEOUT)
				.setSocketTimeout(SOCKET_TIMEOUT)
				.setConnectionRequestTimeout(CONNECT_TIMEOUT).build();
		return HttpClients.custom().setConnectionManager(manager)
				.setDefaultRequestConfig(config)
				.addInterceptorLast(new BufferResponseInterceptor()).build();
	}

	/**
	 * Reads each response body into memory, which hands the connection back to the pool even
	 * when the caller never reads the body (HttpUtils skips it for a status other than 200).
	 */
	private static class BufferResponseInterceptor implements HttpResponseInterceptor {
		@Override
		public void process(HttpResponse response, HttpContext context)
				throws HttpException, IOException {
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				response.setEntity(new BufferedHttpEntity(entity));
			}
		}
	}

	/**
	 * Reports a connect timeout as a ConnectException: httpclient 4.5 would wrap it in a
	 * ConnectTimeoutException constructor that the Android runtime's copy of that class lacks.
	 */
	private static class PlainSocketFactory extends PlainConnectionSocketFactory {
		@Override
		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host,
				InetSocketAddress remoteAddress, InetSocketAddress localAddress,
				HttpContext context) throws IOException {
			try {
				return super.connectSocket(connectTimeout, socket, host, remoteAddress,
						localAddress, context);
			} catch (SocketTimeoutException e) {
				// The message names the host. Other IOExceptions pass through unchanged.
				throw new ConnectException("连接超时: " + host);
			}
		}
	}
}

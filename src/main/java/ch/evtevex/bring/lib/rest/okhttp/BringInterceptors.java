/*
 * Holds a list of OkHttp interceptors; the getter returns the very list given to the constructor.
 */
package ch.evtevex.bring.lib.rest.okhttp;

import java.util.List;

import okhttp3.Interceptor;

public class BringInterceptors {

	private final List<Interceptor> interceptors;

	public BringInterceptors(List<Interceptor> interceptors) {
		this.interceptors = interceptors;
	}

	public List<Interceptor> getInterceptors() {
		return interceptors;
	}
}

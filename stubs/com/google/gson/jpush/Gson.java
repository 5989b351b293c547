/* Stand-in for the Gson copy under com.google.gson.jpush, which no registry serves: it hands on to com.google.code.gson. */
package com.google.gson.jpush;

public final class Gson {
	private final com.google.gson.Gson gson;

	Gson(com.google.gson.Gson gson) {
		this.gson = gson;
	}

	public <T> T fromJson(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}
}

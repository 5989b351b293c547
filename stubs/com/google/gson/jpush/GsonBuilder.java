/* Stand-in for the Gson copy under com.google.gson.jpush, which no registry serves: it hands on to com.google.code.gson. */
package com.google.gson.jpush;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.jpush.annotations.Expose;

public final class GsonBuilder {
	private final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();

	/** The built Gson reads and writes only the fields marked with this package's {@link Expose}. */
	public GsonBuilder a() {
		builder.setExclusionStrategies(new ExclusionStrategy() {
			@Override
			public boolean shouldSkipField(FieldAttributes field) {
				return field.getAnnotation(Expose.class) == null;
			}

			@Override
			public boolean shouldSkipClass(Class<?> type) {
				return false;
			}
		});
		return this;
	}

	public Gson create() {
		return new Gson(builder.create());
	}
}

/*
 * Reads its chunk as epoch milliseconds and wraps them in a java.util.Date.
 */
package cn.jpush.json.model;

import java.util.Date;

public class DateEntity extends JsonEntity {
	@Override
	ResolvedChunk resolve(long length, String data) {
		String text = chunk(length, data);
		return new ResolvedChunk(text, new Date(Long.parseLong(text)));
	}
}

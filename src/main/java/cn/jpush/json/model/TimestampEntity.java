/*
 * Reads its chunk as epoch milliseconds into a java.sql.Timestamp; non-numeric text throws
 * NumberFormatException.
 */
package cn.jpush.json.model;

import java.sql.Timestamp;

public class TimestampEntity extends JsonEntity {
	@Override
	ResolvedChunk resolve(long length, String data) {
		String text = chunk(length, data);
		return new ResolvedChunk(text, new Timestamp(Long.parseLong(text)));
	}
}

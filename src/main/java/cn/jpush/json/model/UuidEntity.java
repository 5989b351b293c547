/*
 * Reads its chunk with UUID.fromString; badly formed text throws IllegalArgumentException.
 */
package cn.jpush.json.model;

import java.util.UUID;

public class UuidEntity extends JsonEntity {
	@Override
	ResolvedChunk resolve(long length, String data) {
		String text = chunk(length, data);
		return new ResolvedChunk(text, UUID.fromString(text));
	}
}

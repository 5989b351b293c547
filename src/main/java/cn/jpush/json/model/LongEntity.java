/*
 * Reads its chunk as a Long; non-numeric text throws NumberFormatException.
 */
package cn.jpush.json.model;

public class LongEntity extends JsonEntity {
	@Override
	ResolvedChunk resolve(long length, String data) {
		String text = chunk(length, data);
		return new ResolvedChunk(text, Long.valueOf(text));
	}
}

/*
 * Reads its chunk as a Byte; text outside -128..127 throws NumberFormatException.
 */
package cn.jpush.json.model;

public class ByteEntity extends JsonEntity {
	@Override
	ResolvedChunk resolve(long length, String data) {
		String text = chunk(length, data);
		return new ResolvedChunk(text, Byte.valueOf(text));
	}
}

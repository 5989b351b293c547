/*
 * Keeps only the first character of its chunk; an empty chunk throws.
 */
package cn.jpush.json.model;

public class CharEntity extends JsonEntity {
	@Override
	ResolvedChunk resolve(long length, String data) {
		String text = chunk(length, data);
		return new ResolvedChunk(text, text.charAt(0));
	}
}

/*
 * Reads its chunk with Boolean.valueOf: "true" in any case gives true, and any other text gives
 * false.
 */
package cn.jpush.json.model;

public class BooleanEntity extends JsonEntity {
	@Override
	ResolvedChunk resolve(long length, String data) {
		String text = chunk(length, data);
		return new ResolvedChunk(text, Boolean.valueOf(text));
	}
}

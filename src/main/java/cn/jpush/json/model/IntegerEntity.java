/*
 * Reads its chunk as an Integer; other text throws NumberFormatException, as JsonEntityTest
 * checks.
 */
package cn.jpush.json.model;

public class IntegerEntity extends JsonEntity {
	@Override
	ResolvedChunk resolve(long length, String data) {
		String text = chunk(length, data);
		return new ResolvedChunk(text, Integer.valueOf(text));
	}
}

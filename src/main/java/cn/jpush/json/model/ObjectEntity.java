/*
 * Reads its chunk with Gson as whatever JSON value it holds.
 */
package cn.jpush.json.model;

public class ObjectEntity extends JsonEntity {
	@Override
	ResolvedChunk resolve(long length, String data) {
		String text = chunk(length, data);
		return new ResolvedChunk(text, gson.fromJson(text, Object.class));
	}
}

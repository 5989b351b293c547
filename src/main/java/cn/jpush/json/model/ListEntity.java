/*
 * Reads its chunk with Gson as a List; JSON numbers come back as Double.
 */
package cn.jpush.json.model;

import java.util.List;

public class ListEntity extends JsonEntity {
	@Override
	ResolvedChunk resolve(long length, String data) {
		String text = chunk(length, data);
		return new ResolvedChunk(text, gson.fromJson(text, List.class));
	}
}

/*
 * Reads its chunk with Gson as a Set, so duplicate array elements collapse.
 */
package cn.jpush.json.model;

import java.util.Set;

public class SetEntity extends JsonEntity {
	@Override
	ResolvedChunk resolve(long length, String data) {
		String text = chunk(length, data);
		return new ResolvedChunk(text, gson.fromJson(text, Set.class));
	}
}

/*
 * Reads its chunk as a java.net.URL. Malformed text is rethrown as an unchecked
 * IllegalArgumentException whose message is the text and whose cause is the original exception.
 */
package cn.jpush.json.model;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlEntity extends JsonEntity {
	@Override
	ResolvedChunk resolve(long length, String data) {
		String text = chunk(length, data);
		try {
			return new ResolvedChunk(text, new URL(text));
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(text, e);
		}
	}
}

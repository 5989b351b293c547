package cn.jpush.json.model;

/** The text of one typed value in a data string, and the value read from it. */
public class ResolvedChunk {
	public final String text;
	public final Object value;

	ResolvedChunk(String text, Object value) {
		this.text = text;
		this.value = value;
	}
}

/*
 * Reads its chunk as a BigDecimal, keeping every digit; bad text throws NumberFormatException.
 */
package cn.jpush.json.model;

import java.math.BigDecimal;

public class BigNumberEntity extends JsonEntity {
	@Override
	ResolvedChunk resolve(long length, String data) {
		String text = chunk(length, data);
		return new ResolvedChunk(text, new BigDecimal(text));
	}
}

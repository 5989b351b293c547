/*
 * Checks that JsonEntity.fromType maps each type number to its entity class, and that createRange
 * returns the descriptor's offset and parses the right slice of DATA.
 */
package cn.jpush.json.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import cn.jpush.protocol.json.core.ChunkRange;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;

public class JsonEntityTest {
	private static final String UUID_TEXT = "123e4567-e89b-12d3-a456-426614174000";
	/**
	 * Layout: x at offset 0, 42 at 1, abc at 3, [1,2] at 6 (length 5), {"k":"v"} at 11 (length 9),
	 * null at 20 (length 4), and the 36-character UUID from 24.
	 */
	private static final String DATA = "x42abc[1,2]{\"k\":\"v\"}null" + UUID_TEXT;

	private static JsonEntity read(int type, int offset, int length) {
		return JsonEntity.fromType("{\"offset\":" + offset + ",\"length\":" + length + "}", type);
	}

	private static Object value(int type, int offset, int length, Class<?> entityClass) {
		JsonEntity entity = read(type, offset, length);
		assertEquals(entityClass, entity.getClass());
		ChunkRange range = entity.createRange(DATA);
		assertEquals(offset, range.offset);
		return range.chunk.value;
	}

	@Test
	public void typedDescriptorsResolveTheirChunk() {
		assertEquals(42, value(1, 1, 2, IntegerEntity.class));
		assertEquals("abc", value(3, 3, 3, StringEntity.class));
		// Gson reads JSON numbers as Double, hence 1.0 and 2.0.
		assertEquals(List.of(1.0, 2.0), value(6, 6, 5, ListEntity.class));
		assertEquals(Map.of("k", "v"), value(11, 11, 9, MapEntity.class));
		assertNull(value(18, 20, 4, NullEntity.class));
		assertEquals(UUID.fromString(UUID_TEXT), value(35, 24, 36, UuidEntity.class));
	}

	@Test
	public void unknownTypeGivesNull() {
		assertNull(read(13, 0, 1));
	}

	@Test
	public void textOfAnotherTypeThrows() {
		// Type 1 asks for an Integer, but offset 3 holds abc, so the parse throws.
		assertThrows(NumberFormatException.class, () -> read(1, 3, 3).createRange(DATA));
	}
}

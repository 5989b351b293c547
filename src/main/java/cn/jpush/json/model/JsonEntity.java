/*
 * Base for typed JSON chunk descriptors. fromType picks a subclass from a numeric type code and
 * lets a shared Gson instance fill it from JSON, reading only fields marked @Expose, such as
 * offset and length. createRange then pairs the offset with whatever the subclass's resolve makes
 * of the length and the source text.
 */
package cn.jpush.json.model;

import cn.jpush.protocol.json.core.ChunkRange;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public abstract class JsonEntity {
	private static final String tag;
	/**
	 * Built once in the static block with excludeFieldsWithoutExposeAnnotation, so unannotated
	 * fields in subclasses are neither read nor written.
	 */
	protected static Gson gson;
	@Expose
	protected long offset;
	@Expose
	protected long length;

	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int position = 0;
		// each character is XOR-ed with a repeating five-value key
		while (position < length) {
			int key;
			switch (position % 5) {
			case 0:
				key = 126;
				break;
			case 1:
				key = 80;
				break;
			case 2:
				key = 100;
				break;
			case 3:
				key = 108;
				break;
			default:
				key = 38;
				break;
			}
			chars[position] = (char) (key ^ chars[position]);
			position++;
		}
		tag = new String(chars).intern();
		gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
	}

	/**
	 * Zero offset means a chunk starting at the beginning of data; with length 0, chunk returns an
	 * empty string.
	 */
	public JsonEntity() {
		this.offset = 0L;
		this.length = 0L;
	}

	/**
	 * Codes 13 to 17, 20 to 22, 24 to 30 and anything outside 1 to 36 are unmapped: the code is
	 * printed after tag and null is returned, so callers must check for null.
	 */
	public static JsonEntity fromType(String json, int type) {
		Class<? extends JsonEntity> entityClass;
		switch (type) {
		case 1:
			entityClass = IntegerEntity.class;
			break;
		case 2:
			entityClass = LongEntity.class;
			break;
		case 3:
			entityClass = StringEntity.class;
			break;
		case 4:
			entityClass = FloatEntity.class;
			break;
		case 5:
			entityClass = BooleanEntity.class;
			break;
		case 6:
			entityClass = ListEntity.class;
			break;
		case 7:
			entityClass = DoubleEntity.class;
			break;
		case 8:
			entityClass = ArrayEntity.class;
			break;
		case 9:
			entityClass = ShortEntity.class;
			break;
		case 10:
			entityClass = ByteEntity.class;
			break;
		case 11:
			entityClass = MapEntity.class;
			break;
		case 12:
			entityClass = TimestampEntity.class;
			break;
		case 18:
			entityClass = NullEntity.class;
			break;
		case 19:
			entityClass = ObjectEntity.class;
			break;
		case 23:
			entityClass = CharEntity.class;
			break;
		case 31:
			entityClass = SetEntity.class;
			break;
		case 32:
			entityClass = EnumEntity.class;
			break;
		case 33:
			entityClass = DateEntity.class;
			break;
		case 34:
			entityClass = UrlEntity.class;
			break;
		case 35:
			entityClass = UuidEntity.class;
			break;
		case 36:
			entityClass = BigNumberEntity.class;
			break;
		default:
			System.out.println(new StringBuilder(tag).append(type).toString());
			return null;
		}
		return gson.fromJson(json, entityClass);
	}

	/**
	 * The offset passes through unchanged; only the length goes through the subclass's resolve.
	 */
	public final ChunkRange createRange(String data) {
		return new ChunkRange(this.offset, resolve(this.length, data));
	}

	/**
	 * Each subclass decides how length applies to data for its own type.
	 */
	abstract ResolvedChunk resolve(long length, String data);

	/** The {@code length} characters of data from this entity's offset. */
	final String chunk(long length, String data) {
		// Both bounds are cast to int and must fall inside data. For example, offset 3 and length
		// 4 on "abcdefghij" give "defg", while offset 8 and length 4 throw
		// StringIndexOutOfBoundsException.
		return data.substring((int) this.offset, (int) (this.offset + length));
	}
}

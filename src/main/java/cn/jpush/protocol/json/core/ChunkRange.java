package cn.jpush.protocol.json.core;

import cn.jpush.json.model.ResolvedChunk;

/** Where a typed value starts in a data string, and its chunk there. */
public class ChunkRange {
	public final long offset;
	public final ResolvedChunk chunk;

	public ChunkRange(long offset, ResolvedChunk chunk) {
		this.offset = offset;
		this.chunk = chunk;
	}
}

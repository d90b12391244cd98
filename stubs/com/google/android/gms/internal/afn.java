package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/**
 * Stand-in for the protobuf nano output buffer: hands on to CodedOutputByteBufferNano. b(field,
 * bytes) is the size of a byte field, a(field, bytes) writes one.
 */
public final class afn {
	private final CodedOutputByteBufferNano output;

	afn(CodedOutputByteBufferNano output) {
		this.output = output;
	}

	public static int b(int field, byte[] value) {
		return CodedOutputByteBufferNano.computeBytesSize(field, value);
	}

	public void a(int field, byte[] value) throws afo {
		try {
			output.writeBytes(field, value);
		} catch (IOException e) {
			throw new afo(e);
		}
	}
}

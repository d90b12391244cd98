package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for the protobuf nano input buffer: hands on to CodedInputByteBufferNano. a() reads a
 * tag (0 at the end), f() a length-delimited byte field.
 */
public final class afm {
	final CodedInputByteBufferNano input;

	afm(CodedInputByteBufferNano input) {
		this.input = input;
	}

	public int a() {
		try {
			return input.readTag();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public byte[] f() {
		try {
			return input.readBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

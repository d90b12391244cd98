package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for the protobuf nano message base: hands on to protobuf nano's MessageNano. a() is the
 * serialized size (cached in S), a(afm) parses and a(afn) writes.
 */
public abstract class afv extends MessageNano {
	protected volatile int S = -1;

	protected int a() {
		return super.computeSerializedSize();
	}

	public abstract afv a(afm input);

	public void a(afn output) throws afo {
	}

	@Override
	protected final int computeSerializedSize() {
		return a();
	}

	@Override
	public int getCachedSize() {
		if (S < 0) {
			getSerializedSize();
		}
		return S;
	}

	@Override
	public int getSerializedSize() {
		S = a();
		return S;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
		try {
			return a(new afm(input));
		} catch (UncheckedIOException e) {
			throw e.getCause();
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
		a(new afn(output));
	}
}

/*
 * Nano protocol-buffer message with two optional byte-array fields, numbered 1 and 2, where null
 * means absent. The size and write steps skip null fields, and writeTo emits the fields in field
 * order before any kept unknown fields. mergeFrom reads tags until the input ends.
 */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public final class ll extends ExtendableMessageNano<ll> {
	public byte[] a = null;
	public byte[] b = null;

	public ll() {
		// A cached size of -1 marks it as not yet computed.
		this.cachedSize = -1;
	}

	@Override
	protected final int computeSerializedSize() {
		int i = super.computeSerializedSize();
		if (this.a != null) {
			i += CodedOutputByteBufferNano.computeBytesSize(1, this.a);
		}
		if (this.b != null) {
			i += CodedOutputByteBufferNano.computeBytesSize(2, this.b);
		}
		return i;
	}

	@Override
	public final ll mergeFrom(CodedInputByteBufferNano input) throws IOException {
		for (;;) {
			int i = input.readTag();
			switch (i) {
			default:
				// an unknown tag the base class cannot keep ends parsing
				if (storeUnknownField(input, i)) {
					continue;
				}
			// Tag 0 means the input has ended.
			case 0:
				return this;
			// Tag 10 is field 1 with the length-delimited wire type 2: (1 << 3) | 2.
			case 10:
				this.a = input.readBytes();
				break;
			// Tag 18 is field 2 with wire type 2: (2 << 3) | 2. A later copy of a field replaces
			// the earlier one.
			case 18:
				this.b = input.readBytes();
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if (this.a != null) {
			output.writeBytes(1, this.a);
		}
		if (this.b != null) {
			output.writeBytes(2, this.b);
		}
		super.writeTo(output);
	}
}

package com.google.android.gms.internal;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for the protobuf nano extendable message base. A field the message does not know is
 * skipped; a(afm, tag) answers false for an end-group tag, which ends parsing.
 */
public abstract class afp<M extends afp<M>> extends afv {
	protected final boolean a(afm input, int tag) {
		try {
			return input.input.skipField(tag);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

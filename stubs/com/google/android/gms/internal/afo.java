package com.google.android.gms.internal;

import java.io.IOException;

/**
 * Stand-in for the protobuf nano out-of-space error of a write.
 */
public final class afo extends IOException {
	afo(IOException cause) {
		super(cause.getMessage(), cause);
	}
}

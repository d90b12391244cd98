package com.google.android.gms.internal;

public final class ll extends afp<ll> {
	public byte[] a = null;
	public byte[] b = null;

	public ll() {
		this.S = -1;
	}

	/**
	 * The size must count exactly the fields written below, so null arrays add nothing here
	 * either.
	 */
	@Override
	protected final int a() {
		int i = super.a();
		if (this.a != null) {
			i += afn.b(1, this.a);
		}
		if (this.b != null) {
			i += afn.b(2, this.b);
		}
		return i;
	}

	@Override
	public final afv a(afm input) {
		for (;;) {
			int i = input.a();
			switch (i) {
			default:
				// an unknown tag the base class cannot keep ends parsing
				if (super.a(input, i)) {
					continue;
				}
			case 0:
				return this;
			// Tags combine field number and wire type 2: 10 = 1 << 3 | 2 for field 1, and 18 = 2
			// << 3 | 2 for field 2.
			case 10:
				this.a = input.f();
				break;
			case 18:
				this.b = input.f();
			}
		}
	}

	@Override
	public final void a(afn output) throws afo {
		if (this.a != null) {
			output.a(1, this.a);
		}
		if (this.b != null) {
			output.a(2, this.b);
		}
		super.a(output);
	}
}

/*
 * Implements the event interface but adds no members of its own.
 */
package com.google.android.gms.games.internal.a;

public final class s implements com.google.android.gms.games.event.a_2 {
}

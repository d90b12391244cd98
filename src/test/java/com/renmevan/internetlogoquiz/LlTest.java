/*
 * Checks how ll is written and read back through MessageNano. It covers the exact output bytes
 * with both fields set, a null field being left out, and a parse that skips a field ll does not
 * read while still filling the rest.
 */
package com.renmevan.internetlogoquiz;

import com.google.android.gms.internal.ll;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LlTest {

    @Test
    public void bothFieldsAreWrittenAndParsedBack() throws Exception {
        ll message = new ll();
        message.a = new byte[] {1, 2, 3};
        message.b = new byte[] {9};
        byte[] bytes = MessageNano.toByteArray(message);
        assertArrayEquals(new byte[] {10, 3, 1, 2, 3, 18, 1, 9}, bytes);
        // getCachedSize is read after toByteArray, which records the size it computed.
        assertEquals(bytes.length, message.getCachedSize());
        ll parsed = MessageNano.mergeFrom(new ll(), bytes);
        assertArrayEquals(message.a, parsed.a);
        assertArrayEquals(message.b, parsed.b);
    }

    @Test
    public void nullFieldsAreLeftOutAndUnknownFieldsSkipped() throws Exception {
        ll message = new ll();
        message.b = new byte[] {7};
        assertArrayEquals(new byte[] {18, 1, 7}, MessageNano.toByteArray(message));
        // field 3 as a varint, then field 2
        ll parsed = MessageNano.mergeFrom(new ll(), new byte[] {24, 5, 18, 1, 7});
        // a stays null because the input carries nothing for it.
        assertNull(parsed.a);
        assertArrayEquals(new byte[] {7}, parsed.b);
    }
}

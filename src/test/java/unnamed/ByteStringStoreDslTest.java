/*
 * Checks that a ByteString set through ByteStringStoreDsl comes back unchanged from the
 * ByteStringStore message that the DSL builds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;

import org.junit.Test;

public class ByteStringStoreDslTest {
    @Test
    public void buildsTheValueThatWasSet() {
        ByteStringStoreDsl dsl = ByteStringStoreDsl.Companion.create(ByteStringStoreOuterClass.ByteStringStore.newBuilder());
        dsl.setValue(ByteString.copyFromUtf8("stored"));
        assertEquals("stored", dsl.build().getValue().toStringUtf8());
    }
}

/*
 * Wraps a protobuf ByteStringStore builder so its value field can be set inside a DSL block and
 * then built into the message.
 */
package unnamed

import com.google.protobuf.ByteString
import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * DSL wrapper around a [ByteStringStoreOuterClass.ByteStringStore.Builder].
 */
@ProtoDslMarker
class ByteStringStoreDsl private constructor(private val builder: ByteStringStoreOuterClass.ByteStringStore.Builder) {

  companion object {
    /**
     * The constructor is private, so this is the only entry point; the wrapper holds and mutates
     * the given builder itself.
     */
    fun create(builder: ByteStringStoreOuterClass.ByteStringStore.Builder): ByteStringStoreDsl = ByteStringStoreDsl(builder)
  }
  fun build(): ByteStringStoreOuterClass.ByteStringStore = builder.build()
  @JvmName("setValue")
  fun setValue(value: ByteString) {
    this.builder.setValue(value)
  }
}

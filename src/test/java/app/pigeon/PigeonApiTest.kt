/*
 * Checks that PigeonApi.codec is built once as a kind 0 PigeonDelegate, and that ValueProvider
 * kinds 15, 16 and 17 give delegates 1, 2 and 3.
 */
package app.pigeon

import app.factory.ValueProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PigeonApiTest {
    @Test
    fun codecIsBuiltOnceAndKindsPickDelegates() {
        val codec = PigeonApi.codec.value as PigeonDelegate
        assertEquals(0, codec.kind)
        assertSame(codec, PigeonApi.codec.value)
        assertEquals(listOf(1, 2, 3), listOf(15, 16, 17).map { (ValueProvider(it)() as PigeonDelegate).kind })
    }
}

/*
 * Caches one reflected Method. The lazy runs its lookup once, and retries on a later read if the
 * lookup threw.
 */
package reflection

import app.factory.ValueProvider
import java.lang.reflect.Method

object Reflection {
    /**
     * Created on first access as ValueProvider kind 10, the getThreadSession method.
     */
    @JvmField
    val methodHolder: Lazy<Method?> = lazy { ValueProvider(10)() as Method? }
}

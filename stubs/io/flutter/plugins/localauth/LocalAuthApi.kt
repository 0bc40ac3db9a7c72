// Stand-in for the Flutter local_auth plugin's LocalAuthApi, which no registry serves.
package io.flutter.plugins.localauth

object LocalAuthApi {
    /** Builds the plugin's message codec anew on each call. */
    @JvmStatic
    fun e(): Any = Any()
}

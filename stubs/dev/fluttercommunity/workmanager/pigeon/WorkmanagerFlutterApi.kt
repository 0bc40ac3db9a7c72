// Stand-in for the Flutter workmanager plugin's WorkmanagerFlutterApi, which no registry serves.
package dev.fluttercommunity.workmanager.pigeon

object WorkmanagerFlutterApi {
    /** Builds the plugin's message codec anew on each call. */
    @JvmStatic
    fun a(): Any = Any()
}

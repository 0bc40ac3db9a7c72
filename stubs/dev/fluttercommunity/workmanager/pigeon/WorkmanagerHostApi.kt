// Stand-in for the Flutter workmanager plugin's WorkmanagerHostApi, which no registry serves.
package dev.fluttercommunity.workmanager.pigeon

object WorkmanagerHostApi {
    /** Builds the plugin's message codec anew on each call. */
    @JvmStatic
    fun k(): Any = Any()
}

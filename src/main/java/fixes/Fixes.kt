/*
 * Empty marker class; ValueProvider kind 0 returns an instance of it.
 */
package fixes

class Fixes

/*
 * Empty class whose instance ValueProvider returns for kind -1 and kind 22.
 */
package placeholder

class Placeholder

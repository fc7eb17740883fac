package translate

import reflection.TypeTokenBase

/**
 * Same as StringListToken, one level deeper, for the array-of-arrays body.
 */
class NestedStringListToken : TypeTokenBase<ArrayList<ArrayList<String>>>()

/*
 * Common base type for every row; the parent argument is not kept.
 */
package za

import app.base.BaseViewModel

open class ItemBase(parent: TabListViewModel) : BaseViewModel()

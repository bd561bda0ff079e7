package app.work

import model.WorkConstraintsHolder

/**
 * workSpecId may be null, but progress may not.
 */
class WorkProgress(@JvmField val workSpecId: String?, @JvmField val progress: WorkConstraintsHolder)

/*
 * Pairs an optional work spec id with its progress data.
 */
package app.work

import androidx.work.Data

class WorkProgress(@JvmField val workSpecId: String?, @JvmField val progress: Data)

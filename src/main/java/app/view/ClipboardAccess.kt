/*
 * Wraps the system ClipboardManager, fetched once from the given context at construction.
 */
package app.view

import android.content.ClipboardManager
import android.content.Context

class ClipboardAccess(context: Context): TextClipboard {
    val clipboardManager: ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
}

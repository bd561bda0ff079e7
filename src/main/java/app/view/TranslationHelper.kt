/*
 * Connects Android view translation to semantics nodes looked up through host.nodesById().
 * buildTranslationRequests turns each node's text into a request for the consumer.
 * dispatchTranslationResponses runs only on API 31 and up and hands the returned translations, on
 * the main thread, to applyTranslationResponses. That method feeds each translated text to the
 * node's SET_TRANSLATED_TEXT action. Any id with missing data along the way is skipped without
 * error.
 */
package app.view

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import configs.ConfigLookup
import semantics.AccessAction
import semantics.ActionKeys
import semantics.PropertyKeys
import sparse.SparseKeyIterator
import text.StyledText
import translation.TranslationCompat
import java.util.function.Consumer

object TranslationHelper {

    @JvmStatic
    fun applyTranslationResponses(host: PConfig, array: LongSparseArray<ViewTranslationResponse>) {
        val keys = SparseKeyIterator(array)
        while (keys.hasNext()) {
            // The iterator's index is advanced by hand, so each key in the array is visited once,
            // in index order.
            val index = keys.index++
            val key = keys.array.keyAt(index)

            val translation = array.get(key)
            if (translation == null) continue

            val value = TranslationCompat.getTextValue(translation)
            val text = value?.text

            if (text == null) continue

            val entry = host.nodesById().get(key.toInt()) as NodeEntry?
            if (entry == null) continue

            val node = entry.node ?: continue

            val setText = ConfigLookup.getOrNull(node.config, ActionKeys.SET_TRANSLATED_TEXT) as AccessAction?
            if (setText == null) continue

            val action = setText.action as Function1<StyledText, *>? ?: continue
            // Only the plain string is passed on; the other StyledText fields are null.
            action(StyledText(text.toString(), null, null, null))
        }
    }

    fun buildTranslationRequests(host: PConfig, ids: LongArray, types: IntArray, consumer: Consumer<ViewTranslationRequest>) {
        for (id in ids) {
            // Ids are narrowed with toInt before the lookup in the node map.
            val entry = host.nodesById().get(id.toInt()) as NodeEntry?
            if (entry == null) continue

            val node = entry.node
            if (node == null) continue

            TranslationCompat.prepareRequest()
            val autofillId = host.view.autofillId
            val builder = TranslationCompat.newRequestBuilder(autofillId, node.id)

            // TEXT holds a list of lines that are joined with newlines, so ["Hi", "there"] becomes
            // "Hi\nthere". A node without TEXT yields null and gets no request.
            val lines = ConfigLookup.getOrNull(node.config, PropertyKeys.TEXT) as List<*>?

            val joined = if (lines != null) TextLists.join(lines, "\n") else null

            if (joined == null) continue

            val requestValue = TranslationRequestValue.forText(StyledText(joined, null, null, null))

            TranslationCompat.setTextValue(builder, requestValue)

            val request = builder.build()

            consumer.accept(request)
        }
    }

    fun dispatchTranslationResponses(
        host: PConfig,
        translations: LongSparseArray<ViewTranslationResponse>
    ) {
        // Below API 31, responses are dropped.
        if (Build.VERSION.SDK_INT < 31) return

        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            applyTranslationResponses(host, translations)
        } else {
            // Responses are applied on the main thread.
            host.view.post(
                androidx.appcompat.app.s_2(1, host, translations)
            )
        }
    }
}

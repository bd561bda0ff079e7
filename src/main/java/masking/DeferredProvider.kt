/*
 * One Function0 type whose behaviour is chosen by an integer kind. The untyped payload and extra
 * are cast to whatever that kind expects, so a mismatched pair fails with a ClassCastException
 * when invoked. invoke dispatches on kind. The two descriptor kinds route through
 * createDescriptor, which splits again on kind. Any kind outside the named constants falls to the
 * final branch, which fills a SingleValueHolder on first use.
 */
package masking

import android.content.Context
import android.view.View

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import builders.EnumElementsBuilder

import components.ComponentContext

import composite.CompositeErrorTransformer

import conditions.ConditionHolder

import core.DescriptorBuilders

import descriptors.EnumKind
import descriptors.KindConstants

import errors.ErrorTransformer

import evaluation.EvaluationContext

import inject.LazyProvider

import instances.SingleValueHolder

import json.AlternativeNames
import json.JsonFormat

import jsonnames.JsonNamesSupport

import logging.ErrorLogger

import parsing.ElementParser
import parsing.ParserState

import reporting.ErrorReporter

import scopes.InstanceScope

import serialization.CachedSerializer
import serialization.EnumTypeDescriptor
import serialization.EnumTypeSerializer
import serialization.SerializerCache

import storage.CursorHolder
import storage.StorageQueries

import support.RuntimeHelpers

import transform.DefaultErrorTransformer

import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Locale

import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

import org.json.JSONObject

class DeferredProvider(
    val kind: Int,
    val payload: Any?,
    val extra: Any?,
) : Function0<Any?> {

    /**
     * Called only from invoke for the two descriptor kinds, so the else branch here serves
     * DEFERRED_BUILT_SERIAL_DESCRIPTOR, with payload as the serial name and extra as the
     * serializer.
     */
    fun createDescriptor(): SerialDescriptor = when (kind) {
        DEFERRED_SERIAL_DESCRIPTOR -> {
            val serializer = payload as EnumTypeSerializer
            // An overridden descriptor wins; otherwise an enum descriptor named by extra is built
            // with one element per enum value.
            var descriptor = serializer.overriddenDescriptor as SerialDescriptor?
            if (descriptor == null) {
                val values = serializer.values
                val enumDescriptor = EnumTypeDescriptor(extra as String, values.size)
                descriptor = enumDescriptor
                for (value in values) {
                    enumDescriptor.addElement(value.name, false)
                }
            }
            descriptor
        }

        else -> DescriptorBuilders.buildDescriptor(
            payload as String,
            KindConstants.ENUM_KIND,
            emptyArray<SerialDescriptor>(),
            EnumElementsBuilder(extra as EnumTypeSerializer, 7)
        )
    }

    override operator fun invoke(): Any? = when (kind) {
        DEFERRED_MASK_INIT -> {
            val mutableIndex = payload as Ref.IntRef
            val template = extra as InputMask
            // The index is shared and left where the scan stops, so it persists after this call.
            // For example, with two non-dynamic parts before a DynamicMask, an index of 0 ends at
            // 2 and that part's filter is returned. With no DynamicMask the index ends at the part
            // count and the result is null.
            while (mutableIndex.element < template.maskParts.size && template.maskParts[mutableIndex.element] !is DynamicMask) {
                mutableIndex.element += 1
            }
            val mask = template.maskParts.getOrNull(mutableIndex.element)
            (mask as? DynamicMask)?.filter
        }

        DEFERRED_ON_CLICK -> {
            (payload as View.OnClickListener).onClick(extra as View)
            Unit
        }

        DEFERRED_CONDITION_CHECK -> (payload as ConditionHolder).condition.test(extra as EvaluationContext) as Boolean

        DEFERRED_ELEMENT_PARSE -> {
            val parser = payload as ElementParser
            val state = extra as ParserState
            val result = parser.parse(state.token)
            // The state advances only after parsing, because parse reads the current token.
            state.advanceTo(state.token.end)
            result
        }

        DEFERRED_VIEW_POOL_PROFILE_FILE -> {
            val context = payload as Context
            // Only a File path is built, nothing is created on disk; with extra "main" the name
            // becomes divkit_optimized_viewpool_profile_main.json in filesDir.
            File(context.filesDir, "divkit_optimized_viewpool_profile_%s.json".format(extra as String))
        }

        DEFERRED_RAW_JSON -> {
            val holder = payload as CursorHolder
            // Reading after the holder is closed is refused rather than touching a closed cursor.
            if (holder.isClosed) {
                throw IllegalStateException("Data no longer valid!")
            }
            val cursor = holder.cursor
            val blob = cursor.getBlob(StorageQueries.columnIndex(extra as StorageQueries, cursor, "raw_json_data"))
            // The blob is decoded as UTF-8; malformed JSON makes the JSONObject constructor throw.
            JSONObject(String(blob, StandardCharsets.UTF_8))
        }

        DEFERRED_ERROR_TRANSFORMER -> {
            // Without an external provider only the default transformer is returned; with one, the
            // external transformer comes first in the composite.
            val externalTransformer = payload as LazyProvider<*>?
            if (externalTransformer == null) {
                val components = extra as ComponentContext
                DefaultErrorTransformer(components.first as ErrorLogger, components.second as ErrorReporter)
            } else {
                val external = externalTransformer.get() as ErrorTransformer
                val components = extra as ComponentContext
                val transformers = arrayOf<ErrorTransformer>(
                    external,
                    DefaultErrorTransformer(components.first as ErrorLogger, components.second as ErrorReporter),
                )
                CompositeErrorTransformer(*transformers)
            }
        }

        DEFERRED_SERIALIZER -> {
            val serializer = (payload as SerializerCache).compute(extra as KClass<*>) as KSerializer<*>
            CachedSerializer(serializer)
        }

        DEFERRED_SERIAL_DESCRIPTOR -> createDescriptor()
        DEFERRED_BUILT_SERIAL_DESCRIPTOR -> createDescriptor()

        DEFERRED_NAMES_MAP -> {
            val descriptor = payload as SerialDescriptor
            val json = extra as JsonFormat
            val result = LinkedHashMap<String, Int>()
            // Case-insensitive lookup applies only when the configuration flag is on and the
            // descriptor is an enum.
            val caseInsensitive = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == EnumKind
            JsonNamesSupport.checkNamingStrategy(descriptor, json)
            for (index in (0 until descriptor.elementsCount)) {
                // Only the first AlternativeNames annotation on an element counts; Locale.ROOT
                // keeps lowercasing independent of the device locale.
                descriptor.getElementAnnotations(index).mapNotNull { it as? AlternativeNames }.firstOrNull()?.names?.forEach { name ->
                    JsonNamesSupport.putName(result, descriptor, if (caseInsensitive) name.lowercase(Locale.ROOT) else name, index)
                    }

                // The element's own name is registered in lowercase too, so case-insensitive
                // decoding finds it alongside its alternatives.
                if (caseInsensitive) {
                    val lowerCaseName = descriptor.getElementName(index).lowercase(Locale.ROOT)
                    JsonNamesSupport.putName(result, descriptor, lowerCaseName, index)
                }
            }
            // When no names were registered, a shared empty map is returned instead of the new
            // LinkedHashMap.
            result.ifEmpty { emptyMap() }
        }

        DEFERRED_ELEMENT_NAMES -> {
            val descriptor = payload as SerialDescriptor
            val count = descriptor.elementsCount
            val names = arrayOfNulls<String>(count)
            // extra is checked only when the descriptor has elements.
            if (count > 0) {
                RuntimeHelpers.checkArgument(extra)
            }
            for (index in 0 until count) {
                names[index] = descriptor.getElementName(index)
            }
            names
        }

        // The caller's provider is used first; a null provider or a null result falls back to the
        // activity's default extras.
        DEFERRED_VIEW_MODEL_CREATION_EXTRAS -> (payload as Function0<CreationExtras?>?)?.invoke()
            ?: (extra as ComponentActivity).getDefaultViewModelCreationExtras()

        DEFERRED_INSTANCE -> InstanceScope.resolve(payload as InstanceScope, extra as KClass<*>)

        else -> {
            val holder = payload as SingleValueHolder
            // The value is created only once; later calls leave an existing value untouched and
            // return Unit.
            if (holder.value == null) {
                holder.value = holder.create(extra as ComponentContext)
            }
            Unit
        }
    }

    companion object {
        private const val DEFERRED_MASK_INIT = 0
        private const val DEFERRED_ON_CLICK = 1
        private const val DEFERRED_CONDITION_CHECK = 2
        private const val DEFERRED_ELEMENT_PARSE = 3
        private const val DEFERRED_VIEW_POOL_PROFILE_FILE = 4
        private const val DEFERRED_RAW_JSON = 5
        private const val DEFERRED_ERROR_TRANSFORMER = 6
        private const val DEFERRED_SERIALIZER = 7
        private const val DEFERRED_SERIAL_DESCRIPTOR = 8
        private const val DEFERRED_BUILT_SERIAL_DESCRIPTOR = 9

        private const val DEFERRED_NAMES_MAP = 10
        private const val DEFERRED_ELEMENT_NAMES = 11

        private const val DEFERRED_VIEW_MODEL_CREATION_EXTRAS = 12

        private const val DEFERRED_INSTANCE = 13
    }
}

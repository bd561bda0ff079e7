/*
 * A single shared instance that forwards each call to the matching method of ViewStructure or
 * AutofillValue, adding no logic of its own.
 */
package ui.autofill;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AutofillValueApi {
    public static final AutofillValueApi INSTANCE = new AutofillValueApi();

    @Nullable
    public final AutofillId getAutofillId(@NotNull ViewStructure structure) {
        // Returns whatever the structure reports, which may be null.
        return structure.getAutofillId();
    }

    /**
     * isDate, isList, isText and isToggle each report one possible kind of the given value.
     */
    public final boolean isDate(@NotNull AutofillValue autofillValue) {
        return autofillValue.isDate();
    }

    public final boolean isList(@NotNull AutofillValue autofillValue) {
        return autofillValue.isList();
    }

    public final boolean isText(@NotNull AutofillValue autofillValue) {
        return autofillValue.isText();
    }

    public final boolean isToggle(@NotNull AutofillValue autofillValue) {
        return autofillValue.isToggle();
    }

    public final void setAutofillHints(@NotNull ViewStructure structure, @NotNull String[] autofillHints) {
        structure.setAutofillHints(autofillHints);
    }

    public final void setAutofillId(@NotNull ViewStructure structure, @NotNull AutofillId parent, int virtualId) {
        structure.setAutofillId(parent, virtualId);
    }

    /**
     * The integer is passed through unchanged as the platform autofill type.
     */
    public final void setAutofillType(@NotNull ViewStructure structure, int n) {
        structure.setAutofillType(n);
    }

    @NotNull
    public final CharSequence getTextValue(@NotNull AutofillValue autofillValue) {
        // The value's text form is passed back unchanged.
        return autofillValue.getTextValue();
    }
}

/*
 * A single shared instance that forwards child creation, dimensions and ids to the given
 * ViewStructure, adding nothing of its own.
 */
package ui.autofill;

import android.view.ViewStructure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewStructureApi {
    public static final ViewStructureApi INSTANCE = new ViewStructureApi();

    public final int addChildCount(@NotNull ViewStructure structure, int n) {
        // The platform returns the index of the first of the newly added children.
        return structure.addChildCount(n);
    }

    @Nullable
    public final ViewStructure newChild(@NotNull ViewStructure structure, int n) {
        // The index given here is a slot reserved through addChildCount.
        return structure.newChild(n);
    }

    public final void setDimens(@NotNull ViewStructure structure, int left, int top, int scrollX, int scrollY, int width, int height) {
        // The arguments go through in the platform order: left, top, scrollX, scrollY, width,
        // height.
        structure.setDimens(left, top, scrollX, scrollY, width, height);
    }

    public final void setId(@NotNull ViewStructure structure, int id, @Nullable String packageName, @Nullable String typeName, @Nullable String entryName) {
        structure.setId(id, packageName, typeName, entryName);
    }
}

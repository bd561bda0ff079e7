/*
 * Callbacks for loading a drawable: the loaded drawable, success, and error.
 */
package app.render2;

import android.graphics.drawable.Drawable;

public interface DrawableLoadListener {
    void onDrawableLoaded(Drawable drawable);
    void onSuccess();
    void onError();
}

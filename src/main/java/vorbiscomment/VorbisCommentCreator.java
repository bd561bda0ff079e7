/*
 * Parcelable creator for VorbisComment: createFromParcel rebuilds one through its Parcel
 * constructor, and newArray returns an all-null array of the given size.
 */
package vorbiscomment;

import android.os.Parcel;
import android.os.Parcelable;

import io.bidmachine.media3.extractor.metadata.vorbis.VorbisComment;

public final class VorbisCommentCreator implements Parcelable.Creator<VorbisComment> {
    @Override
    public VorbisComment createFromParcel(Parcel parcel) {
        return new VorbisComment(parcel);
    }

    @Override
    public VorbisComment[] newArray(int size) {
        return new VorbisComment[size];
    }
}

/*
 * Immutable value holding the byte position and size of a motion photo's still image and of its
 * video, plus the photo's presentation time in microseconds. Two instances are equal only when
 * they are of the same class and all five fields match; hashCode and toString cover the same five
 * fields.
 */
package unnamed;

public final class MotionPhotoMetadata implements TrackGroupKey {
    public final long photoPresentationTimestampUs;
    public final long photoSize;
    public final long photoStartPosition;
    public final long videoSize;
    public final long videoStartPosition;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so only another MotionPhotoMetadata
        // can match.
        if (obj != null && MotionPhotoMetadata.class == obj.getClass()) {
            MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
            return this.photoStartPosition == other.photoStartPosition && this.photoSize == other.photoSize && this.photoPresentationTimestampUs == other.photoPresentationTimestampUs && this.videoStartPosition == other.videoStartPosition && this.videoSize == other.videoSize;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 527 plus the first field's hash. For each further field it multiplies the
        // running value by 31 before adding that field's hash, so swapping two field values
        // changes the result.
        return CoroutineRunner.hashLong(this.videoSize) + ((((((((CoroutineRunner.hashLong(this.photoStartPosition) + 527) * 31) + CoroutineRunner.hashLong(this.photoSize)) * 31) + CoroutineRunner.hashLong(this.photoPresentationTimestampUs)) * 31) + CoroutineRunner.hashLong(this.videoStartPosition)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The five fields appear in constructor order.
        sb.append("Motion photo metadata: photoStartPosition=");
        sb.append(this.photoStartPosition);
        sb.append(", photoSize=");
        sb.append(this.photoSize);
        sb.append(", photoPresentationTimestampUs=");
        sb.append(this.photoPresentationTimestampUs);
        sb.append(", videoStartPosition=");
        sb.append(this.videoStartPosition);
        sb.append(", videoSize=");
        sb.append(this.videoSize);
        return sb.toString();
    }
}

/** Stand-in for AndroidX activity: what kind of media the photo picker offers. */
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContracts;

public final class PickVisualMediaRequest {

    private final ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType;

    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public ActivityResultContracts.PickVisualMedia.VisualMediaType getMediaType() {
        return mediaType;
    }

    /** Builds a request; images and videos unless a media type is set. */
    public static final class Builder {
        private ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType =
                ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;

        public Builder setMediaType(ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public PickVisualMediaRequest build() {
            return new PickVisualMediaRequest(mediaType);
        }
    }
}

/** Stand-in for AndroidX activity: the ready-made contracts the app launches. */
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.PickVisualMediaRequest;

import java.util.ArrayList;
import java.util.List;

public final class ActivityResultContracts {

    private ActivityResultContracts() {
    }

    /** Starts any intent and hands back the raw result. */
    public static final class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {
        @Override
        public Intent createIntent(Context context, Intent input) {
            return input;
        }

        @Override
        public ActivityResult parseResult(int resultCode, Intent intent) {
            return new ActivityResult(resultCode, intent);
        }
    }

    /** Lets the user pick several documents of the given MIME types; an empty list if cancelled. */
    public static class OpenMultipleDocuments extends ActivityResultContract<String[], List<Uri>> {
        @Override
        public Intent createIntent(Context context, String[] input) {
            return new Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .putExtra(Intent.EXTRA_MIME_TYPES, input)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    .setType("*/*");
        }

        @Override
        public List<Uri> parseResult(int resultCode, Intent intent) {
            List<Uri> uris = new ArrayList<>();
            if (resultCode != Activity.RESULT_OK || intent == null) {
                return uris;
            }
            if (intent.getData() != null) {
                uris.add(intent.getData());
            }
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null && !uris.contains(uri)) {
                        uris.add(uri);
                    }
                }
            }
            return uris;
        }
    }

    /** Lets the user pick one image or video with the system photo picker; null if cancelled. */
    public static class PickVisualMedia extends ActivityResultContract<PickVisualMediaRequest, Uri> {

        /** The kind of media the picker offers. */
        public interface VisualMediaType {
        }

        /** Images only. */
        public static final class ImageOnly implements VisualMediaType {
            public static final ImageOnly INSTANCE = new ImageOnly();

            private ImageOnly() {
            }
        }

        /** Videos only. */
        public static final class VideoOnly implements VisualMediaType {
            public static final VideoOnly INSTANCE = new VideoOnly();

            private VideoOnly() {
            }
        }

        /** Images and videos. */
        public static final class ImageAndVideo implements VisualMediaType {
            public static final ImageAndVideo INSTANCE = new ImageAndVideo();

            private ImageAndVideo() {
            }
        }

        @Override
        public Intent createIntent(Context context, PickVisualMediaRequest input) {
            VisualMediaType type = input.getMediaType();
            String mimeType = type == ImageOnly.INSTANCE ? "image/*" : type == VideoOnly.INSTANCE ? "video/*" : null;
            Intent intent = new Intent(Build.VERSION.SDK_INT >= 33
                    ? MediaStore.ACTION_PICK_IMAGES : Intent.ACTION_OPEN_DOCUMENT);
            if (mimeType != null) {
                intent.setType(mimeType);
            } else {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            return intent;
        }

        @Override
        public Uri parseResult(int resultCode, Intent intent) {
            if (resultCode != Activity.RESULT_OK || intent == null) {
                return null;
            }
            if (intent.getData() != null) {
                return intent.getData();
            }
            ClipData clipData = intent.getClipData();
            return clipData != null && clipData.getItemCount() > 0 ? clipData.getItemAt(0).getUri() : null;
        }
    }
}

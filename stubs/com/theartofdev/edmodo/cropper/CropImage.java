// Stands in for the edmodo cropper's CropImage (not served): it starts the served canhub cropper's activity and reads its result back.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = com.canhub.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
    public static final String CROP_IMAGE_EXTRA_RESULT = com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT;

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    // The crop result in a result intent of the cropper, or null when there is none.
    public static ActivityResult getActivityResult(Intent data) {
        com.canhub.cropper.CropImage.ActivityResult result =
                data == null ? null : data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
        return result == null ? null : new ActivityResult(result.getUriContent(), result.getError());
    }

    public static final class ActivityBuilder {
        private final Uri source;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        // A crop option that the callers set (A, prepare, configure and the no-argument start name
        // it); its value was compiled away, so the canhub cropper's defaults stand.
        public ActivityBuilder A() {
            return this;
        }

        public ActivityBuilder prepare() {
            return this;
        }

        public ActivityBuilder configure() {
            return this;
        }

        public ActivityBuilder start() {
            return this;
        }

        public Intent getIntent(Context context) {
            return new CropImageContract().createIntent(context, new CropImageContractOptions(source, new CropImageOptions()));
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        public final Uri uri;
        public final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}

/*
 * Exposes two static loaders that both hand a URL to Glide; blur adds a private transformation
 * before display. Glide caches transformed results by transformation identity, which is why the
 * transformation defines equals, hashCode and a disk cache key from one fixed ID.
 */
package com.dralenex.wanneng.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Loads images from a URL into an ImageView with Glide.
 */
public class ImageLoadUtils {

    public static void baseLoad(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads the image blurred, as a background behind a cover.
     */
    public static void blur(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new BlurTransformation()).into(imageView);
    }

    /**
     * Blurs by shrinking the image to 1/16 of its size and stretching it back with filtering.
     */
    private static class BlurTransformation extends BitmapTransformation {
        /**
         * A fixed ID works because the transformation has no parameters, so every instance gives
         * the same output.
         */
        private static final String ID = "com.dralenex.wanneng.utils.ImageLoadUtils.BlurTransformation";
        private static final int SCALE = 16;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // For a 400x300 image this gives 25x18 (300/16 = 18.75 truncates to 18); an image
            // narrower than 16 px would give 0, so the value is clamped to 1.
            int width = Math.max(1, toTransform.getWidth() / SCALE);
            int height = Math.max(1, toTransform.getHeight() / SCALE);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            // Filtering while stretching the tiny bitmap back up to Glide's target size
            // interpolates between its few pixels, and that smoothing is the blur.
            return Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
        }

        @Override
        public boolean equals(Object o) {
            // Any two instances are equal, matching the shared ID.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Feeds the ID into Glide's disk cache key, so blurred and unblurred copies of the
            // same URL are cached apart.
            messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        }
    }
}

/*
 * Reads and writes image files and inspects content or file URIs on Android. Size checks use
 * BitmapFactory with inJustDecodeBounds, so dimensions and MIME type are read without loading
 * pixels; readResizeImage then decodes a second time with a sample size. The URI helpers tell the
 * scheme apart: content URIs go through the ContentResolver for type or file path, and file URIs
 * use their own path or extension. isContentImage and isContentVideo build on getMimeType, and
 * ImageInfo carries the width, height and MIME type that the size lookups return.
 */
package com.welvanex.hangtime.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    private static final String TAG = ImageUtils.class.getSimpleName();

    /**
     * Makes two decodes: the first, with inJustDecodeBounds, fills only outWidth and outHeight;
     * the second decodes the pixels with the sample size worked out from them. Integer division
     * truncates; for example, 4000x3000 with a requested 1000x1000 gives min(4, 3) = 3.
     * BitmapFactory treats any value of 1 or less as full size, so a request larger than the image
     * gives a quotient of 0 and the image loads at full size.
     */
    public static Bitmap readResizeImage(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        // When both targets are positive, the smaller ratio is taken so that neither dimension
        // drops below its target. With only one target, that single axis decides. With neither,
        // the sample size stays 1.
        if (reqWidth > 0) {
            if (reqHeight > 0) {
                inSampleSize = Math.min(width / reqWidth, height / reqHeight);
            } else {
                // width / reqWidth is already an integer quotient, so Math.ceil leaves it
                // unchanged; for example, 1500 / 1000 gives 1.
                inSampleSize = (int) Math.ceil(width / reqWidth);
            }
        } else {
            if (reqHeight > 0) {
                inSampleSize = (int) Math.ceil(height / reqHeight);
            }
        }
        // Must be reset to false, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Replaces any existing file because append is false. The finally block closes the stream even
     * if compress or flush throws, and an IOException is logged and not rethrown, so the caller
     * cannot tell that the write failed.
     */
    public static void saveCompressedImage(Bitmap bm, File image, Bitmap.CompressFormat format, int quality) {
        try {

            FileOutputStream bos = new FileOutputStream(image, false);
            try {
                bm.compress(format, quality, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            AppLog.e(TAG,"(saveCompressedImage)",e);
        }
    }

    /**
     * Bounds-only decode: no bitmap is allocated, and the values returned are whatever
     * BitmapFactory reports for the path. The initial zero and empty values are always overwritten
     * by the option fields.
     */
    public static ImageUtils.ImageInfo getLocalImageInfo(String path) {
        int width = 0;
        int height = 0;
        String mimeType = "";
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        width = options.outWidth;
        height = options.outHeight;
        mimeType = options.outMimeType;
        AppLog.d(TAG, String.format("Image info - Path: %1$s, width: %2$d, height: %3$d, mimeType: %4$s", path, width, height, mimeType));
        return new ImageInfo(width, height, mimeType);
    }

    /**
     * Returns null only when the resolver cannot open the URI (FileNotFoundException). The
     * descriptor is closed in finally before the options are read, which is fine because the
     * decode has already filled them.
     */
    public static ImageUtils.ImageInfo getLocalImageInfo(Uri uri, Context context) {
        int width = 0;
        int height = 0;
        String mimeType = "";
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            ParcelFileDescriptor parcelFileDescriptor =
                    context.getContentResolver().
                            openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor =
                    parcelFileDescriptor.getFileDescriptor();
            try {
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            } finally {
                // A failure to close is only logged, so the dimensions already decoded are still
                // returned.
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    AppLog.e(TAG, "(getLocalImageInfo) - Cannot close descriptor", e);
                }
            }
            width = options.outWidth;
            height = options.outHeight;
            mimeType = options.outMimeType;
            AppLog.d(TAG, String.format("Image info - Path: %1$s, width: %2$d, height: %3$d, mimeType: %4$s", uri.getPath(), width, height, mimeType));
            return new ImageInfo(width, height, mimeType);
        } catch (FileNotFoundException  e) {
            AppLog.e(TAG, "(getLocalImageInfo) - Cannot get image Info", e);
        }
        return null;
    }

    /**
     * Returns null for a null URI. Content URIs take the type the ContentResolver reports; other
     * URIs map their lowercased file extension through MimeTypeMap, so "photo.JPG" is looked up as
     * "jpg".
     */
    public static String getMimeType(Uri uri,Context context) {
        String mimeType = null;
        if (uri != null) {
            if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                ContentResolver cr = context.getContentResolver();
                mimeType = cr.getType(uri);
            } else {
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
            }
        }
        return mimeType;

    }

    /**
     * Gives a filesystem path for file and content URIs: a file URI returns its own path, and a
     * content URI queries the MediaStore DATA column. The result is null for a null URI, an
     * unknown scheme, an empty cursor or a missing column.
     */
    public static String getFile(Uri mContentURI, Context context) {
        AppLog.d(TAG, String.format("(getFile) - Uri: %1$s", mContentURI));
        String path = null;
        if (mContentURI != null) {
            if ("file".equalsIgnoreCase(mContentURI.getScheme())) {
                return mContentURI.getPath();
            } else if ("content".equalsIgnoreCase(mContentURI.getScheme())) {
                String selectedImagePath = null;
                String[] filePathColumn = {MediaStore.MediaColumns.DATA};
                Cursor cursor = context.getContentResolver().query(mContentURI, filePathColumn, null, null, null);
                // The query can return null, and the cursor is closed in finally whether or not a
                // row was read.
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndex(filePathColumn[0]);
                            if (column_index >= 0) {
                                selectedImagePath = cursor.getString(column_index);
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
                return selectedImagePath;
            } else {
                AppLog.e(TAG, String.format("(getFile) - Unexpected scheme: %1$s", mContentURI.getScheme()));
            }
        }
        return path;
    }

    /**
     * True only when getMimeType returns a non-null type starting with "image", such as
     * "image/png".
     */
    public static boolean isContentImage(Uri uri, Context context) {
        if (uri != null) {
            String mimeType = ImageUtils.getMimeType(uri,context);
            if (mimeType != null && mimeType.startsWith("image")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same check as isContentImage, but for types starting with "video".
     */
    public static boolean isContentVideo(Uri uri, Context context) {
        if (uri != null) {
            String mimeType = ImageUtils.getMimeType(uri,context);
            if (mimeType != null && mimeType.startsWith("video")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inner Class to get image information
     */
    public static class ImageInfo {

        /**
         * Spelled mWigth; the getter getWigth uses the same spelling.
         */
        private int mWigth;
        private int mHeight;
        private String mMimeType;


        public ImageInfo(int mWigth, int mHeight, String mMimeType) {
            this.mWigth = mWigth;
            this.mHeight = mHeight;
            this.mMimeType = mMimeType;
        }

        public int getWigth() {
            return mWigth;
        }

        public int getHeight() {
            return mHeight;
        }

        public String getMimeType() {
            return mMimeType;
        }

        @Override
        public String toString() {
            return "ImageInfo{" +
                    "mWigth=" + mWigth +
                    ", mHeight=" + mHeight +
                    ", mMimeType='" + mMimeType + '\'' +
                    '}';
        }
    }
}

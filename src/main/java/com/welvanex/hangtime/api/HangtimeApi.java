/*
 * Declares a two-step upload API: a presign call describes the file(s) and returns a
 * ContentPreAuth per object, and a multipart POST sends the file. Single and multi presign
 * requests share one path and differ only in body and response shape. uploadToS3 posts to the root
 * of whatever base URL its Retrofit was built with, so it is built against an upload host (see
 * S3ApiClient.getClient) rather than the API server.
 */
package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * <p/>
 * API interface for uploading rich media objects to CDN
 */
@SuppressWarnings("unused")
public interface HangtimeApi {

    /**
     * Values to compare against ContentPreAuth.getStatus().
     */
    String STATUS_UPLOAD = "upload";
    String STATUS_SKIP = "skip";


    //-----------------------------------------------------------------------------------------------
    // POST Bodies
    //-----------------------------------------------------------------------------------------------
    class ContentPreAuth {

        /**
         * Read from the "url" key of the presign response; it is the host the multipart upload
         * goes to.
         */
        @SerializedName("url")
        private String mUploadHost;

        /**
         * Form fields from the presign response, kept as plain strings; uploadToS3 takes its form
         * parts as RequestBody values.
         */
        @SerializedName("fields")
        private Map<String, String> mAuthFields;

        @SerializedName("status")
        private String mStatus;

        @SerializedName("filename")
        private String mFilename;

        public String getUploadHost() {
            return mUploadHost;
        }

        public Map<String, String> getAuthFields() {
            return mAuthFields;
        }

        public String getStatus() {
            return mStatus;
        }

        public String getFilename() {
            return mFilename;
        }
    }

    /**
     * Single presign response, where "result" holds one object.
     */
    class ContentPreAuthWrapper {
        @SerializedName("result")
        public ContentPreAuth results;
    }

    /**
     * Multi presign response, where the same "result" key holds an array with one entry per
     * described object.
     */
    class ContentPreAuthListWrapper {
        @SerializedName("result")
        public List<ContentPreAuth> results;
    }

    /**
     * Request body for a single presign, sent as {"filename", "filesize"}.
     */
    class ContentDescription {
        @SerializedName("filename")
        private String mFileName;

        @SerializedName("filesize")
        private Long mFileSize;

        public ContentDescription(String fileName, Long fileSize) {
            mFileName = fileName;
            mFileSize = fileSize;
        }
    }

    /**
     * Entries of a multi presign, which use obj_name/obj_size instead of the single request's
     * filename/filesize keys.
     */
    class MultiContentDescription {
        @SerializedName("obj_name")
        private String mFileName;

        @SerializedName("obj_size")
        private Long mFileSize;

        public MultiContentDescription(String fileName, Long fileSize) {
            mFileName = fileName;
            mFileSize = fileSize;
        }
    }

    /**
     * Wraps the entries under the "objects" key.
     */
    class MultiContentDescriptionWrapper {
        @SerializedName("objects")
        public List<MultiContentDescription> objectList;

        public MultiContentDescriptionWrapper(List<MultiContentDescription> objectList) {
            this.objectList = objectList;
        }
    }

    //-----------------------------------------------------------------------------------------------
    // Endpoints
    //-----------------------------------------------------------------------------------------------

    @Multipart
    @POST("/")
    Call<ResponseBody> uploadToS3(@PartMap Map<String, RequestBody> data, @Part MultipartBody.Part file);

    /**
     * The leading slash makes Retrofit resolve the path against the host root, dropping any path
     * in the base URL.
     */
    @POST("/hangtime/user_content/")
    Call<ContentPreAuthWrapper> getPresignForUpload(@Body ContentDescription description);

    /**
     * Same path as the single presign, with the multi body shape and a list response.
     */
    @POST("/hangtime/user_content/")
    Call<ContentPreAuthListWrapper> getPresignForUploadMulti(@Body MultiContentDescriptionWrapper objectList);

}

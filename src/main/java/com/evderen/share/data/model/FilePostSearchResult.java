/*
 * Holds one file entry as read from JSON by Gson, each field bound to the key in its
 * SerializedName. No field has an initializer, so any key absent from the response leaves that
 * field null and its getter returns null. The getters hand back the stored values;
 * setFileScanStatus is the only mutator, letting callers replace the scan status after parsing.
 */
package com.evderen.share.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class FilePostSearchResult implements Serializable {
    @Nullable
    @Expose
    @SerializedName("Description")
    private String description;

    @Nullable
    @Expose
    @SerializedName("DownloadLink")
    private String downloadLink;

    @Nullable
    @Expose
    @SerializedName("FileId")
    private Integer fileId;

    @Nullable
    @Expose
    @SerializedName("TusId")
    private String tusId;

    @Nullable
    @Expose
    @SerializedName("FileName")
    private String fileName;

    @Nullable
    @Expose
    @SerializedName("FileExtension")
    private String fileExtension;

    @Nullable
    @Expose
    @SerializedName("UploadStatus")
    private Integer uploadStatus;

    @Nullable
    @Expose
    @SerializedName("FileScanStatus")
    private Integer fileScanStatus;

    @Nullable
    @Expose
    @SerializedName("FileSizeBytes")
    private Long fileSizeBytes;

    /**
     * A text size kept apart from fileSizeBytes; nothing here derives one from the other, so the
     * two can disagree.
     */
    @Nullable
    @Expose
    @SerializedName("SizeInMb")
    private String sizeInMb;

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getDownloadLink() {
        return this.downloadLink;
    }

    @Nullable
    public final Integer getFileId() {
        return this.fileId;
    }

    @Nullable
    public final String getTusId() {
        return this.tusId;
    }

    @Nullable
    public final String getFileName() {
        return this.fileName;
    }

    @Nullable
    public final String getFileExtension() {
        return this.fileExtension;
    }

    @Nullable
    public final Integer getUploadStatus() {
        return this.uploadStatus;
    }

    @Nullable
    public final Integer getFileScanStatus() {
        return this.fileScanStatus;
    }

    @Nullable
    public final Long getFileSizeBytes() {
        return this.fileSizeBytes;
    }

    @Nullable
    public final String getSizeInMb() {
        return this.sizeInMb;
    }

    /**
     * Declared after the getters; Gson binds by annotation and field, not by position, so this
     * placement has no effect on parsing.
     */
    @Nullable
    @Expose
    @SerializedName("IsDefaultDownLoadFile")
    private Boolean isDefaultDownLoadFile;

    @Nullable
    @Expose
    @SerializedName("UploadType")
    private String uploadType;

    /**
     * Returns a boxed Boolean that is null when the key was missing, so unboxing it straight into
     * a condition would throw a NullPointerException.
     */
    @Nullable
    public final Boolean isDefaultDownLoadFile() {
        return this.isDefaultDownLoadFile;
    }

    @Nullable
    public final String getUploadType() {
        return this.uploadType;
    }

    public final void setFileScanStatus(@Nullable Integer fileScanStatus) {
        this.fileScanStatus = fileScanStatus;
    }
}

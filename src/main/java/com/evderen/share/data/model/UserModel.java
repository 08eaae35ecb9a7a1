/*
 * Carries a user's account and profile data, filled by Gson from the keys named in each
 * SerializedName and passed around as a Serializable object. The no-argument constructor sets
 * every field to an empty string or zero; Gson uses such a constructor when one exists, so a key
 * absent from the JSON keeps its default instead of becoming null. Each setter accepts null and
 * replaces the default, so the Nullable getters can still return null after a setter runs.
 */
package com.evderen.share.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class UserModel implements Serializable {
    @Nullable
    @Expose
    @SerializedName("AccountID")
    private Integer accountID;

    /**
     * The only field without Expose or SerializedName; if the Gson instance excludes unexposed
     * fields, this one is neither read nor written, and its value comes only from the constructor
     * or setPassword.
     */
    @Nullable
    private String password;

    @Nullable
    @Expose
    @SerializedName("UserName")
    private String userName;

    @Nullable
    @Expose
    @SerializedName("FirstName")
    private String firstName;

    @Nullable
    @Expose
    @SerializedName("LastName")
    private String lastName;

    @Nullable
    @Expose
    @SerializedName("UserId")
    private String userId;

    /**
     * The JSON key UploadedFiles differs from the field name; getTotalFiles and setTotalFiles read
     * and write this value.
     */
    @Nullable
    @Expose
    @SerializedName("UploadedFiles")
    private Integer totalFiles;

    @Nullable
    @Expose
    @SerializedName("Followers")
    private Integer followers;

    /**
     * A numeric total kept alongside totalUploadsString; nothing in this class formats one from
     * the other, so both must be set to stay consistent.
     */
    @Nullable
    @Expose
    @SerializedName("TotalUploads")
    private Long totalUploads;

    @Nullable
    @Expose
    @SerializedName("TotalUploadsString")
    private String totalUploadsString;

    @Nullable
    @Expose
    @SerializedName("ProfileImage")
    private String profileImage;

    /**
     * accountID defaults to 0, so an unset account cannot be told apart from an account whose ID
     * really is zero.
     */
    public UserModel() {
        this.password = "";
        this.userName = "";
        this.firstName = "";
        this.lastName = "";
        this.accountID = 0;
        this.userId = "";
        this.totalFiles = 0;
        this.followers = 0;
        this.totalUploads = 0L;
        this.totalUploadsString = "";
        this.profileImage = "";
    }

    @Nullable
    public final Integer getAccountID() {
        return this.accountID;
    }

    @Nullable
    public final String getFirstName() {
        return this.firstName;
    }

    @Nullable
    public final Integer getFollowers() {
        return this.followers;
    }

    @Nullable
    public final String getLastName() {
        return this.lastName;
    }

    @Nullable
    public final String getPassword() {
        return this.password;
    }

    @Nullable
    public final String getProfileImage() {
        return this.profileImage;
    }

    @Nullable
    public final Integer getTotalFiles() {
        return this.totalFiles;
    }

    @Nullable
    public final Long getTotalUploads() {
        return this.totalUploads;
    }

    @Nullable
    public final String getTotalUploadsString() {
        return this.totalUploadsString;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getUserName() {
        return this.userName;
    }

    public final void setAccountID(@Nullable Integer accountID) {
        this.accountID = accountID;
    }

    public final void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    public final void setFollowers(@Nullable Integer followers) {
        this.followers = followers;
    }

    public final void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    public final void setPassword(@Nullable String password) {
        this.password = password;
    }

    public final void setProfileImage(@Nullable String profileImage) {
        this.profileImage = profileImage;
    }

    public final void setTotalFiles(@Nullable Integer totalFiles) {
        this.totalFiles = totalFiles;
    }

    public final void setTotalUploads(@Nullable Long totalUploads) {
        this.totalUploads = totalUploads;
    }

    public final void setTotalUploadsString(@Nullable String totalUploadsString) {
        this.totalUploadsString = totalUploadsString;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public final void setUserName(@Nullable String userName) {
        this.userName = userName;
    }
}

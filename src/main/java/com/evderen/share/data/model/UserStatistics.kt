/*
 * Holds a user's profile statistics as Gson reads them: file, follower and following counts,
 * occupied disc space as a Long, rank names, rank index and points. Every field is nullable and
 * defaults to null, so absent keys yield null.
 */
package com.evderen.share.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements java.io.Serializable so that a whole instance can be written to an Android Bundle or
 * Intent extra. Its properties are only Strings, Ints and Longs, which are serializable
 * themselves.
 */
data class UserStatistics (
    @SerializedName("UserId")
    @Expose
    val userId: String? = null,
    @SerializedName("IdentityUserId")
    @Expose
    val identityUserId: String? = null,
    @SerializedName("FilesCount")
    @Expose
    val filesCount: Int? = null,
    @SerializedName("OccupiedDiscSpace")
    @Expose
    val occupiedDiscSpace: Long? = null,
    @SerializedName("FollowersCount")
    @Expose
    val followersCount: Int? = null,
    @SerializedName("FollowingsCount")
    @Expose
    val followingsCount: Int? = null,
    @SerializedName("RankName")
    @Expose
    val rankName: String? = null,
    @SerializedName("NextRankName")
    @Expose
    val nextRankName: String? = null,
    @SerializedName("RankIndex")
    @Expose
    val rankIndex: Int? = null,
    @SerializedName("PointsToNextLevel")
    @Expose
    val pointsToNextLevel: Int? = null,
    @SerializedName("Points")
    @Expose
    val points: Int? = null,
    @SerializedName("UserPicUrl")
    @Expose
    val userPicUrl: String? = null

):Serializable

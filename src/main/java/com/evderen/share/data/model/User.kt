/*
 * Holds a user profile mapped from JSON by Gson, with nested statistics and current-user objects.
 */
package com.evderen.share.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class User(

	@Expose
	@SerializedName("UserStatistics")
	val userStatistics: UserStatistics? = null,

	@Expose
	@SerializedName("SubjectId")
	val subjectId: String? = null,

	@Expose
	@SerializedName("Username")
	val username: String? = null,

	@Expose
	@SerializedName("Name")
	var name: String? = null,

	@Expose
	@SerializedName("CreateDateTime")
	val createDateTime: String? = null,

	@Expose
	@SerializedName("CurrentUserInfo")
	val currentUserInfo: CurrentUserInfo? = null
): Serializable

/*
 * Models one shared post as the server sends it. Gson maps each JSON key named in @SerializedName
 * onto a nullable constructor property. The class body holds client-side fields for paging, saving
 * and downloading, which carry no JSON name. The model is Serializable so it can pass whole
 * through Java serialization, and compareTo orders models by downloadedTime, newest first.
 */
package com.evderen.share.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FileModel(
    @Expose
    @SerializedName("PostId")
    var postId: Int? = null,

    @Expose
    @SerializedName("IsFav")
    var isFav:Boolean?=null,

    @Expose
    @SerializedName("Title")
    var title:String?=null,

    @Expose
    @SerializedName("TotalPostSize")
    var totalPostSize:Long?=null,

    @Expose
    @SerializedName("UploadDateTime")
    var uploadDateTime:String?=null,

    @Expose
    @SerializedName("Public")
    var `public`:Boolean?=null,

    @Expose
    @SerializedName("Category")
    var category:Category=Category(),

    @Expose
    @SerializedName("UserId")
    var userId:String?=null,

    @Expose
    @SerializedName("PosterPath")
    var posterPath:String?=null,

    @Expose
    @SerializedName("Tags")
    var tags:List<Any?>?=null,

    @Expose
    @SerializedName("FilePostSearchResults")
    var filePostSearchResults:List<FilePostSearchResult>?=null,

    @Expose
    @SerializedName("Featured")
    var featured:Boolean?=null,

    @Expose
    @SerializedName("Author")
    var author:ModelMarker?=null,

    @Expose
    @SerializedName("CommentsOff")
    var commentsOff:Boolean?=null,

    @Expose
    @SerializedName("Description")
    var description:String?=null,

    @Expose
    @SerializedName("UserPicUrl")
    var userPicUrl:String?=null,

    @Expose
    @SerializedName("Username")
    var username:String?=null,

    @Expose
    @SerializedName("PostComments")
    var postComments:List<Comment>?=null,

    @Expose
    @SerializedName("LikesCount")
    var likesCount:Int?=null,

    @SerializedName("FavCount")
    var favCount:Int?=null,

    @Expose
    @SerializedName("CommentsCount")
    var commentsCount:Int?=null,

    @Expose
    @SerializedName("DownloadHitsCount")
    var downloadHitsCount:Int?=null,

    @Expose
    @SerializedName("IsApproved")
    var isApproved:Boolean?=null,

    @Expose
    @SerializedName("ScanStatus")
    var scanStatus:Int?=null,

    @Expose
    @SerializedName("IsLiked")
    var isLiked:Boolean?=null,

    @Expose
    @SerializedName("StarCount")
    var starCount:Int?=null,

    @Expose
    @SerializedName("Uploader")
    var uploader:Uploader?=null,

    @Expose
    @SerializedName("OldShareThumbnail")
    var oldShareThumb:String?=null,

    @SerializedName("PosterImage")
    var posterImage:String?=null,

    @SerializedName("PosterImageSmall")
    var posterImageSmall:String?=null,

    @SerializedName("PosterImageMedium")
    var posterImageMedium:String?=null,

    @SerializedName("PosterImageBig")
    var posterImageBig:String?=null,

    @SerializedName("PosterImageXl")
    var posterImageXl:String?=null


):Serializable,Comparable<FileModel> {

    // Declared in the body, so it takes no part in the data class's equals, hashCode, toString or
    // copy.
    @Expose
    @SerializedName("Comments")
    val comments:ArrayList<Comment> = ArrayList()

    var postImage = ""

    // Built from userId on each read, so a model that Gson fills in after construction gets the
    // real id.
    var uploaderImage = ""
        get() = "https://api.example/" + userId + "/fa_ad_88/pic/Small"

    // This field and the ones below it are not constructor properties either, so two models that
    // differ only in download state still compare equal.
    var pageNumber=""

    var savePath=""

    var downloadUrl = ""

    var iShrinked = true

    var isDownloading = true

    var downloadStatus: Byte = 1

    var downloadInProgress = false

    var downloadTaskId = 0

    var downloadedTime = 0L

    var progress = 0



    // Sorts descending by downloadedTime. With 200 against 100 the result is -1, so the model
    // downloaded at 200 sorts first; equal times give 0.
    override fun compareTo(other: FileModel): Int {
        return when {
            downloadedTime > other.downloadedTime -> -1
            downloadedTime < other.downloadedTime -> 1
            else -> 0
        }
    }

}

/*
 * Stores FileModel records in the FileModel table of a Room database and reads them back. The
 * constructor builds statement adapters on the shared RoomDatabase. insert, delete and update each
 * wrap one adapter call in a Completable that opens a transaction only when subscribed. Four
 * queries rebuild a FileModel from every column of each matching row: getAllRx and getAllLive
 * return rows whose downloadStatus is not -3, getFilesLive returns the rows where it is -3 with
 * the newest downloadedTime first, and getByPage returns the rows with a given postId. The two
 * LiveData queries run again after every change to the table, while the Single queries read once
 * per subscription; writes and reads must agree on the 31 column names and on storing nullable
 * Booleans as NULL, 0 or 1.
 */
package com.evderen.share.data.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evderen.share.data.model.FileModel;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one RoomDatabase and the adapters built on it for the life of the object, so a single
 * instance can serve any number of writes and queries. All public methods return deferred types: a
 * Completable, Single or LiveData. The SQL runs only when a caller subscribes or observes, never
 * when the method is called.
 */
public final class FileDao_Impl implements FileModelDao {
  /**
   * Every operation goes through this database: the transactions opened by the three Completables,
   * DBUtil.query in each read, and the invalidation tracker that reruns the LiveData queries after
   * a committed write.
   */
  private final RoomDatabase __db;

  /**
   * Runs the INSERT OR IGNORE statement below and is used only by insert, so a conflicting insert
   * is dropped quietly instead of failing.
   */
  private final EntityInsertionAdapter<FileModel> __insertionAdapterOfFileModel;

  /**
   * Runs the DELETE keyed on postId and is used only by delete; only the postId of the model it
   * receives matters.
   */
  private final EntityDeletionOrUpdateAdapter<FileModel> __deletionAdapterOfFileModel;

  /**
   * Runs the UPDATE OR ABORT that rewrites every column of the row matched by postId, and is used
   * only by update.
   */
  private final EntityDeletionOrUpdateAdapter<FileModel> __updateAdapterOfFileModel;

  /**
   * Builds only the adapter objects; no SQL is run or compiled here. Each adapter compiles its
   * createQuery text when a write first needs the statement. An error in one of those SQL strings
   * therefore appears on the first insert, delete or update, not when the DAO is constructed.
   */
  public FileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room's insertion adapter keeps its compiled statement and reuses it for later inserts, so
    // createQuery is asked for the text once rather than on every insert.
    this.__insertionAdapterOfFileModel = new EntityInsertionAdapter<FileModel>(__db) {
      @Override
      public String createQuery() {
        // The 31 placeholders are filled by position, and bind below uses this exact column order,
        // from postImage at 1 to starCount at 31. Adding, removing or moving a column means
        // changing this list, every bind index, the update statement and the reads together. With
        // OR IGNORE, a row that clashes with an existing row on a unique or primary key column is
        // skipped without error, and the stored row stays unchanged.
        return "INSERT OR IGNORE INTO `FileModel` (`postImage`,`uploaderImage`,`pageNumber`,`downloadedTime`,`downloadTaskId`,`savePath`,`downloadUrl`,`iShrinked`,`downloadInProgress`,`isDownloading`,`progress`,`downloadStatus`,`postId`,`isFav`,`title`,`totalPostSize`,`uploadDateTime`,`userId`,`posterPath`,`featured`,`commentsOff`,`description`,`userPicUrl`,`username`,`likesCount`,`commentsCount`,`downloadHitsCount`,`isApproved`,`scanStatus`,`isLiked`,`starCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per inserted model, just before the statement runs. Each index used here must
      // equal the position of its column in createQuery; a shifted index would store a value in
      // the wrong column without any error.
      @Override
      public void bind(SupportSQLiteStatement stmt, FileModel value) {
        // A nullable text field takes bindNull when it is null and bindString otherwise, so a
        // missing value is written without a string.
        if (value.getPostImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostImage());
        }
        if (value.getUploaderImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUploaderImage());
        }
        if (value.getPageNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPageNumber());
        }
        // downloadedTime and downloadTaskId are bound without a null check, so these columns
        // always receive a number. The queries read them back with getLong and getInt and do not
        // check for null.
        stmt.bindLong(4, value.getDownloadedTime());
        stmt.bindLong(5, value.getDownloadTaskId());
        if (value.getSavePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSavePath());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadUrl());
        }
        final int _tmp;
        // Primitive flags are written as 1 for true and 0 for false. The queries turn any non-zero
        // value back into true, so the stored 1 comes back as true and the stored 0 as false.
        _tmp = value.getIShrinked() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDownloadInProgress() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDownloading() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // progress and downloadStatus also go out with no null check. downloadStatus is bound
        // through bindLong but read back through a cast to byte, so only values from -128 to 127
        // return unchanged. The -3 that the queries filter on returns as -3.
        stmt.bindLong(11, value.getProgress());
        stmt.bindLong(12, value.getDownloadStatus());
        // postId may be null and is widened from int to long for binding. The delete and update
        // statements match rows on this same column, so the value written here is the one later
        // writes must carry.
        if (value.getPostId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPostId());
        }
        // A nullable Boolean keeps three states. Null is written through bindNull rather than as
        // 0, so null and false stay distinct after a round trip.
        final Integer _tmp_3;
        if (value.isFav() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isFav() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_3);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTitle());
        }
        // totalPostSize is a nullable Long and keeps its full 64-bit range in both directions,
        // because the queries read it with getLong.
        if (value.getTotalPostSize() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getTotalPostSize());
        }
        if (value.getUploadDateTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUploadDateTime());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserId());
        }
        if (value.getPosterPath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPosterPath());
        }
        final Integer _tmp_4;
        if (value.getFeatured() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getFeatured() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getCommentsOff() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getCommentsOff() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_5);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDescription());
        }
        if (value.getUserPicUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUserPicUrl());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUsername());
        }
        // The counters are nullable Integers and follow the same rule: null goes through the bindNull
        // call, and any number is written as given.
        if (value.getLikesCount() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getLikesCount());
        }
        if (value.getCommentsCount() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getCommentsCount());
        }
        if (value.getDownloadHitsCount() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getDownloadHitsCount());
        }
        final Integer _tmp_6;
        if (value.isApproved() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isApproved() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_6);
        }
        // scanStatus is stored as a plain nullable number. No conversion is applied on either
        // side, so whatever Integer the model holds is what the queries return.
        if (value.getScanStatus() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getScanStatus());
        }
        final Integer _tmp_7;
        if (value.isLiked() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isLiked() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_7);
        }
        // starCount takes the last placeholder, 31. Unlike the update statement, the insert has no
        // trailing WHERE value, so the two bind methods share indexes 1 to 31 and differ only
        // after that.
        if (value.getStarCount() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getStarCount());
        }
      }
    };
    // An INSERT OR ABORT adapter is built here but never kept or used.
    new EntityInsertionAdapter<FileModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `FileModel` (`postImage`,`uploaderImage`,`pageNumber`,`downloadedTime`,`downloadTaskId`,`savePath`,`downloadUrl`,`iShrinked`,`downloadInProgress`,`isDownloading`,`progress`,`downloadStatus`,`postId`,`isFav`,`title`,`totalPostSize`,`uploadDateTime`,`userId`,`posterPath`,`featured`,`commentsOff`,`description`,`userPicUrl`,`username`,`likesCount`,`commentsCount`,`downloadHitsCount`,`isApproved`,`scanStatus`,`isLiked`,`starCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileModel value) {
        if (value.getPostImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostImage());
        }
        if (value.getUploaderImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUploaderImage());
        }
        if (value.getPageNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPageNumber());
        }
        stmt.bindLong(4, value.getDownloadedTime());
        stmt.bindLong(5, value.getDownloadTaskId());
        if (value.getSavePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSavePath());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadUrl());
        }
        final int _tmp;
        _tmp = value.getIShrinked() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDownloadInProgress() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDownloading() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        stmt.bindLong(11, value.getProgress());
        stmt.bindLong(12, value.getDownloadStatus());
        if (value.getPostId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPostId());
        }
        final Integer _tmp_3;
        if (value.isFav() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isFav() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_3);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTitle());
        }
        if (value.getTotalPostSize() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getTotalPostSize());
        }
        if (value.getUploadDateTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUploadDateTime());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserId());
        }
        if (value.getPosterPath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPosterPath());
        }
        final Integer _tmp_4;
        if (value.getFeatured() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getFeatured() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getCommentsOff() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getCommentsOff() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_5);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDescription());
        }
        if (value.getUserPicUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUserPicUrl());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUsername());
        }
        if (value.getLikesCount() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getLikesCount());
        }
        if (value.getCommentsCount() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getCommentsCount());
        }
        if (value.getDownloadHitsCount() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getDownloadHitsCount());
        }
        final Integer _tmp_6;
        if (value.isApproved() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isApproved() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_6);
        }
        if (value.getScanStatus() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getScanStatus());
        }
        final Integer _tmp_7;
        if (value.isLiked() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isLiked() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_7);
        }
        if (value.getStarCount() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getStarCount());
        }
      }
    };
    // Room's deletion adapter runs this statement once for each entity passed to handle and adds
    // up the number of rows it removed.
    this.__deletionAdapterOfFileModel = new EntityDeletionOrUpdateAdapter<FileModel>(__db) {
      @Override
      public String createQuery() {
        // Only postId is consulted. When a model's postId is null, NULL is bound, and `postId =
        // NULL` is never true in SQL, so nothing is deleted. A postId with no matching row also
        // deletes nothing, and neither case raises an error.
        return "DELETE FROM `FileModel` WHERE `postId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileModel value) {
        // This method fills the single placeholder and ignores every other field. A model that
        // carries only the right postId is enough to remove the stored row.
        if (value.getPostId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPostId());
        }
      }
    };
    // Uses the same adapter type as delete, so handle here also returns the count of rows changed,
    // and update discards it.
    this.__updateAdapterOfFileModel = new EntityDeletionOrUpdateAdapter<FileModel>(__db) {
      @Override
      public String createQuery() {
        // Sets all 31 columns in the insert order and selects the row through a 32nd placeholder
        // on postId. With OR ABORT, a constraint failure throws and undoes this statement.
        // update's transaction then rolls back and its Completable reports the error. When no row
        // has the given postId, nothing changes and no error is raised.
        return "UPDATE OR ABORT `FileModel` SET `postImage` = ?,`uploaderImage` = ?,`pageNumber` = ?,`downloadedTime` = ?,`downloadTaskId` = ?,`savePath` = ?,`downloadUrl` = ?,`iShrinked` = ?,`downloadInProgress` = ?,`isDownloading` = ?,`progress` = ?,`downloadStatus` = ?,`postId` = ?,`isFav` = ?,`title` = ?,`totalPostSize` = ?,`uploadDateTime` = ?,`userId` = ?,`posterPath` = ?,`featured` = ?,`commentsOff` = ?,`description` = ?,`userPicUrl` = ?,`username` = ?,`likesCount` = ?,`commentsCount` = ?,`downloadHitsCount` = ?,`isApproved` = ?,`scanStatus` = ?,`isLiked` = ?,`starCount` = ? WHERE `postId` = ?";
      }

      // Indexes 1 to 31 carry the same values as the insert adapter's bind, so the SET list, the
      // insert column list and this method must change together.
      @Override
      public void bind(SupportSQLiteStatement stmt, FileModel value) {
        if (value.getPostImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostImage());
        }
        if (value.getUploaderImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUploaderImage());
        }
        if (value.getPageNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPageNumber());
        }
        stmt.bindLong(4, value.getDownloadedTime());
        stmt.bindLong(5, value.getDownloadTaskId());
        if (value.getSavePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSavePath());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadUrl());
        }
        final int _tmp;
        _tmp = value.getIShrinked() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDownloadInProgress() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDownloading() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        stmt.bindLong(11, value.getProgress());
        stmt.bindLong(12, value.getDownloadStatus());
        if (value.getPostId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPostId());
        }
        final Integer _tmp_3;
        if (value.isFav() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isFav() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_3);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTitle());
        }
        if (value.getTotalPostSize() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getTotalPostSize());
        }
        if (value.getUploadDateTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUploadDateTime());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserId());
        }
        if (value.getPosterPath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPosterPath());
        }
        final Integer _tmp_4;
        if (value.getFeatured() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getFeatured() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getCommentsOff() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getCommentsOff() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_5);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDescription());
        }
        if (value.getUserPicUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUserPicUrl());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUsername());
        }
        if (value.getLikesCount() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getLikesCount());
        }
        if (value.getCommentsCount() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getCommentsCount());
        }
        if (value.getDownloadHitsCount() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getDownloadHitsCount());
        }
        final Integer _tmp_6;
        if (value.isApproved() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isApproved() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_6);
        }
        if (value.getScanStatus() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getScanStatus());
        }
        final Integer _tmp_7;
        if (value.isLiked() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isLiked() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_7);
        }
        if (value.getStarCount() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getStarCount());
        }
        // The WHERE value is bound last, at 32, from the same getPostId as index 13. The matched
        // row therefore keeps its postId, and a model can only update the row that already has its
        // current postId.
        if (value.getPostId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getPostId());
        }
      }
    };
  }

  /**
   * Returns a deferred Completable: nothing touches the database until it is subscribed, and each
   * subscription inserts the model again. Because the statement uses OR IGNORE, a repeated
   * subscription that clashes on a unique column adds no second row and still completes.
   */
  @Override
  public Completable insert(final FileModel model) {
    // Room checks the calling thread when a transaction begins, so this Completable is meant to be
    // subscribed on a background scheduler unless the database was built to allow main-thread
    // queries.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction brackets the single insert. setTransactionSuccessful is reached only if
        // insert returns. If insert throws, the transaction stays unmarked, endTransaction in the
        // finally block rolls it back, and the exception reaches the subscriber as onError.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFileModel.insert(model);
          __db.setTransactionSuccessful();
          // A Callable must return a value for its Void type. Completable.fromCallable ignores it
          // and signals only completion.
          return null;
        } finally {
          // endTransaction runs on both paths and commits only when the transaction was marked
          // successful. A committed change to FileModel is then picked up by the invalidation
          // tracker, which reruns getAllLive and getFilesLive.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Follows the same deferred, transactional pattern as insert, but calls handle. handle runs the
   * DELETE for this model's postId and returns the number of rows removed. That count is dropped,
   * so deleting an absent or null postId completes exactly like a real delete.
   */
  @Override
  public Completable delete(final FileModel model) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Any SQLite error from the delete skips the next line, so the finally block rolls back
          // and the error is passed to the subscriber.
          __deletionAdapterOfFileModel.handle(model);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Reads the matching rows once per subscription and does not watch for later changes. getAllLive
   * applies the same filter and refreshes itself instead.
   */
  @Override
  public Single<List<FileModel>> getAllRx() {
    // Keeps every row whose downloadStatus is not -3. getFilesLive takes the rows equal to -3.
    // Every write in this class binds downloadStatus as a number, never NULL, so the two queries
    // split the rows written here between them.
    final String _sql = "SELECT * FROM FileModel Where FileModel.downloadStatus != -3 ";
    // acquire takes a query object from Room's shared pool, sized for zero bound arguments. It
    // goes back to the pool in finalize below rather than after each run, so the Single can be
    // subscribed several times with the same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs the Callable on each subscription and emits its result. A null
    // result would be reported as an error, but this Callable always returns a list, which is
    // empty when no row matches.
    return RxRoom.createSingle(new Callable<List<FileModel>>() {
      @Override
      public List<FileModel> call() throws Exception {
        // The false argument leaves the cursor uncopied, and null passes no cancellation signal.
        // The cursor is read directly and must be closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up once by name before the loop, so the mapping does
          // not depend on the order SELECT * returns. A column missing from the table makes
          // getColumnIndexOrThrow throw, and the whole read fails instead of one row.
          final int _cursorIndexOfPostImage = CursorUtil.getColumnIndexOrThrow(_cursor, "postImage");
          final int _cursorIndexOfUploaderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaderImage");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
          final int _cursorIndexOfDownloadedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedTime");
          final int _cursorIndexOfDownloadTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTaskId");
          final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfIShrinked = CursorUtil.getColumnIndexOrThrow(_cursor, "iShrinked");
          final int _cursorIndexOfDownloadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadInProgress");
          final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloading");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalPostSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPostSize");
          final int _cursorIndexOfUploadDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDateTime");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPosterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "posterPath");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
          final int _cursorIndexOfCommentsOff = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsOff");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUserPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userPicUrl");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDownloadHitsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadHitsCount");
          final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
          final int _cursorIndexOfScanStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scanStatus");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfStarCount = CursorUtil.getColumnIndexOrThrow(_cursor, "starCount");
          // The list is sized to the cursor's row count up front, so it does not grow while rows
          // are added. With no matching rows it stays empty but is still returned.
          final List<FileModel> _result = new ArrayList<FileModel>(_cursor.getCount());
          // The cursor starts before the first row. moveToNext advances it one row per pass and
          // returns false past the last row, which ends the loop.
          while (_cursor.moveToNext()) {
            final FileModel _item;
            // Each row gets a new FileModel built with the no-argument constructor and then filled
            // field by field. A field without a column in this table keeps whatever the
            // constructor set.
            _item = new FileModel();
            final String _tmpPostImage;
            // getString returns null for an SQL NULL, so the nullable text columns pass straight
            // through and need no isNull check.
            _tmpPostImage = _cursor.getString(_cursorIndexOfPostImage);
            _item.setPostImage(_tmpPostImage);
            final String _tmpUploaderImage;
            _tmpUploaderImage = _cursor.getString(_cursorIndexOfUploaderImage);
            _item.setUploaderImage(_tmpUploaderImage);
            final String _tmpPageNumber;
            _tmpPageNumber = _cursor.getString(_cursorIndexOfPageNumber);
            _item.setPageNumber(_tmpPageNumber);
            final long _tmpDownloadedTime;
            _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
            _item.setDownloadedTime(_tmpDownloadedTime);
            final int _tmpDownloadTaskId;
            _tmpDownloadTaskId = _cursor.getInt(_cursorIndexOfDownloadTaskId);
            _item.setDownloadTaskId(_tmpDownloadTaskId);
            final String _tmpSavePath;
            _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
            _item.setSavePath(_tmpSavePath);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            _item.setDownloadUrl(_tmpDownloadUrl);
            final boolean _tmpIShrinked;
            final int _tmp;
            // Any non-zero stored value counts as true. For example, a stored 1 or 2 gives true
            // and only 0 gives false, which inverts the 1 or 0 that bind writes.
            _tmp = _cursor.getInt(_cursorIndexOfIShrinked);
            _tmpIShrinked = _tmp != 0;
            _item.setIShrinked(_tmpIShrinked);
            final boolean _tmpDownloadInProgress;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadInProgress);
            _tmpDownloadInProgress = _tmp_1 != 0;
            _item.setDownloadInProgress(_tmpDownloadInProgress);
            final boolean _tmpIsDownloading;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloading);
            _tmpIsDownloading = _tmp_2 != 0;
            _item.setDownloading(_tmpIsDownloading);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final byte _tmpDownloadStatus;
            // The column is read as a short and narrowed to byte, which keeps values from -128 to
            // 127. For example, a stored 5 stays 5 and a stored -3 stays -3, while a stored 200
            // would become -56.
            _tmpDownloadStatus = (byte) _cursor.getShort(_cursorIndexOfDownloadStatus);
            _item.setDownloadStatus(_tmpDownloadStatus);
            final Integer _tmpPostId;
            // isNull is checked before getInt because getInt cannot express NULL. Without the
            // check, a missing postId would come back as 0 instead of null.
            if (_cursor.isNull(_cursorIndexOfPostId)) {
              _tmpPostId = null;
            } else {
              _tmpPostId = _cursor.getInt(_cursorIndexOfPostId);
            }
            _item.setPostId(_tmpPostId);
            final Boolean _tmpIsFav;
            final Integer _tmp_3;
            // Nullable Booleans take two steps. First, NULL or an int is read. Then NULL stays
            // null and the int becomes a Boolean. For example, stored NULL gives null, 0 gives
            // false and 1 gives true, which keeps the three states bind wrote.
            if (_cursor.isNull(_cursorIndexOfIsFav)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFav);
            }
            if (_tmp_3 == null) {
              _tmpIsFav = null;
            } else {
              _tmpIsFav = _tmp_3 != 0;
            }
            _item.setFav(_tmpIsFav);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final Long _tmpTotalPostSize;
            // Read with getLong into a Long, so the full range written by bindLong comes back.
            // NULL still maps to null.
            if (_cursor.isNull(_cursorIndexOfTotalPostSize)) {
              _tmpTotalPostSize = null;
            } else {
              _tmpTotalPostSize = _cursor.getLong(_cursorIndexOfTotalPostSize);
            }
            _item.setTotalPostSize(_tmpTotalPostSize);
            final String _tmpUploadDateTime;
            _tmpUploadDateTime = _cursor.getString(_cursorIndexOfUploadDateTime);
            _item.setUploadDateTime(_tmpUploadDateTime);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpPosterPath;
            _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
            _item.setPosterPath(_tmpPosterPath);
            final Boolean _tmpFeatured;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFeatured)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfFeatured);
            }
            if (_tmp_4 == null) {
              _tmpFeatured = null;
            } else {
              _tmpFeatured = _tmp_4 != 0;
            }
            _item.setFeatured(_tmpFeatured);
            final Boolean _tmpCommentsOff;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCommentsOff)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsOff);
            }
            if (_tmp_5 == null) {
              _tmpCommentsOff = null;
            } else {
              _tmpCommentsOff = _tmp_5 != 0;
            }
            _item.setCommentsOff(_tmpCommentsOff);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpUserPicUrl;
            _tmpUserPicUrl = _cursor.getString(_cursorIndexOfUserPicUrl);
            _item.setUserPicUrl(_tmpUserPicUrl);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            final Integer _tmpLikesCount;
            // The counters follow the same isNull-then-getInt pattern. A stored NULL becomes null
            // rather than 0, so a missing count stays distinguishable from zero.
            if (_cursor.isNull(_cursorIndexOfLikesCount)) {
              _tmpLikesCount = null;
            } else {
              _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            }
            _item.setLikesCount(_tmpLikesCount);
            final Integer _tmpCommentsCount;
            if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
              _tmpCommentsCount = null;
            } else {
              _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            }
            _item.setCommentsCount(_tmpCommentsCount);
            final Integer _tmpDownloadHitsCount;
            if (_cursor.isNull(_cursorIndexOfDownloadHitsCount)) {
              _tmpDownloadHitsCount = null;
            } else {
              _tmpDownloadHitsCount = _cursor.getInt(_cursorIndexOfDownloadHitsCount);
            }
            _item.setDownloadHitsCount(_tmpDownloadHitsCount);
            final Boolean _tmpIsApproved;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsApproved)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsApproved);
            }
            if (_tmp_6 == null) {
              _tmpIsApproved = null;
            } else {
              _tmpIsApproved = _tmp_6 != 0;
            }
            _item.setApproved(_tmpIsApproved);
            final Integer _tmpScanStatus;
            if (_cursor.isNull(_cursorIndexOfScanStatus)) {
              _tmpScanStatus = null;
            } else {
              _tmpScanStatus = _cursor.getInt(_cursorIndexOfScanStatus);
            }
            _item.setScanStatus(_tmpScanStatus);
            final Boolean _tmpIsLiked;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsLiked)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsLiked);
            }
            if (_tmp_7 == null) {
              _tmpIsLiked = null;
            } else {
              _tmpIsLiked = _tmp_7 != 0;
            }
            _item.setLiked(_tmpIsLiked);
            final Integer _tmpStarCount;
            if (_cursor.isNull(_cursorIndexOfStarCount)) {
              _tmpStarCount = null;
            } else {
              _tmpStarCount = _cursor.getInt(_cursorIndexOfStarCount);
            }
            _item.setStarCount(_tmpStarCount);
            // Rows are appended in cursor order. This query has no ORDER BY, so the order is
            // whatever SQLite returns and callers should not rely on it.
            _result.add(_item);
          }
          // A new list is built on every run, so a subscriber can keep or change it without
          // affecting later results.
          return _result;
        } finally {
          // The cursor is closed in finally, so an exception thrown while mapping a row still
          // releases it before the error reaches the subscriber.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is garbage-collected, not after
      // each call. Repeated subscriptions therefore reuse one statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable update(final FileModel model) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFileModel.handle(model);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Returns a LiveData that holds a freshly built list after each relevant change. A change to any
   * FileModel row causes a rerun, even one that falls outside this filter, so an observer can
   * receive equal contents more than once.
   */
  @Override
  public LiveData<List<FileModel>> getAllLive() {
    final String _sql = "SELECT * FROM FileModel Where FileModel.downloadStatus != -3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // FileModel is the only watched table, and false means the Callable runs without a transaction
    // of its own. Room runs it on its query executor when the LiveData gains an active observer
    // and again after each committed write to FileModel, including those made by insert, delete
    // and update.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FileModel"}, false, new Callable<List<FileModel>>() {
      @Override
      public List<FileModel> call() throws Exception {
        // The same statement is reused on every rerun. This query binds no arguments, so every run
        // reads with identical SQL.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up again on each rerun, because each run opens a new
          // cursor.
          final int _cursorIndexOfPostImage = CursorUtil.getColumnIndexOrThrow(_cursor, "postImage");
          final int _cursorIndexOfUploaderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaderImage");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
          final int _cursorIndexOfDownloadedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedTime");
          final int _cursorIndexOfDownloadTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTaskId");
          final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfIShrinked = CursorUtil.getColumnIndexOrThrow(_cursor, "iShrinked");
          final int _cursorIndexOfDownloadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadInProgress");
          final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloading");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalPostSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPostSize");
          final int _cursorIndexOfUploadDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDateTime");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPosterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "posterPath");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
          final int _cursorIndexOfCommentsOff = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsOff");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUserPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userPicUrl");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDownloadHitsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadHitsCount");
          final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
          final int _cursorIndexOfScanStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scanStatus");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfStarCount = CursorUtil.getColumnIndexOrThrow(_cursor, "starCount");
          // Until the first run finishes, the LiveData holds no value. After that, every run
          // delivers a list, which is empty when no row matches.
          final List<FileModel> _result = new ArrayList<FileModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileModel _item;
            _item = new FileModel();
            final String _tmpPostImage;
            _tmpPostImage = _cursor.getString(_cursorIndexOfPostImage);
            _item.setPostImage(_tmpPostImage);
            final String _tmpUploaderImage;
            _tmpUploaderImage = _cursor.getString(_cursorIndexOfUploaderImage);
            _item.setUploaderImage(_tmpUploaderImage);
            final String _tmpPageNumber;
            _tmpPageNumber = _cursor.getString(_cursorIndexOfPageNumber);
            _item.setPageNumber(_tmpPageNumber);
            final long _tmpDownloadedTime;
            _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
            _item.setDownloadedTime(_tmpDownloadedTime);
            final int _tmpDownloadTaskId;
            _tmpDownloadTaskId = _cursor.getInt(_cursorIndexOfDownloadTaskId);
            _item.setDownloadTaskId(_tmpDownloadTaskId);
            final String _tmpSavePath;
            _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
            _item.setSavePath(_tmpSavePath);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            _item.setDownloadUrl(_tmpDownloadUrl);
            final boolean _tmpIShrinked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIShrinked);
            _tmpIShrinked = _tmp != 0;
            _item.setIShrinked(_tmpIShrinked);
            final boolean _tmpDownloadInProgress;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadInProgress);
            _tmpDownloadInProgress = _tmp_1 != 0;
            _item.setDownloadInProgress(_tmpDownloadInProgress);
            final boolean _tmpIsDownloading;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloading);
            _tmpIsDownloading = _tmp_2 != 0;
            _item.setDownloading(_tmpIsDownloading);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final byte _tmpDownloadStatus;
            _tmpDownloadStatus = (byte) _cursor.getShort(_cursorIndexOfDownloadStatus);
            _item.setDownloadStatus(_tmpDownloadStatus);
            final Integer _tmpPostId;
            if (_cursor.isNull(_cursorIndexOfPostId)) {
              _tmpPostId = null;
            } else {
              _tmpPostId = _cursor.getInt(_cursorIndexOfPostId);
            }
            _item.setPostId(_tmpPostId);
            final Boolean _tmpIsFav;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsFav)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFav);
            }
            if (_tmp_3 == null) {
              _tmpIsFav = null;
            } else {
              _tmpIsFav = _tmp_3 != 0;
            }
            _item.setFav(_tmpIsFav);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final Long _tmpTotalPostSize;
            if (_cursor.isNull(_cursorIndexOfTotalPostSize)) {
              _tmpTotalPostSize = null;
            } else {
              _tmpTotalPostSize = _cursor.getLong(_cursorIndexOfTotalPostSize);
            }
            _item.setTotalPostSize(_tmpTotalPostSize);
            final String _tmpUploadDateTime;
            _tmpUploadDateTime = _cursor.getString(_cursorIndexOfUploadDateTime);
            _item.setUploadDateTime(_tmpUploadDateTime);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpPosterPath;
            _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
            _item.setPosterPath(_tmpPosterPath);
            final Boolean _tmpFeatured;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFeatured)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfFeatured);
            }
            if (_tmp_4 == null) {
              _tmpFeatured = null;
            } else {
              _tmpFeatured = _tmp_4 != 0;
            }
            _item.setFeatured(_tmpFeatured);
            final Boolean _tmpCommentsOff;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCommentsOff)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsOff);
            }
            if (_tmp_5 == null) {
              _tmpCommentsOff = null;
            } else {
              _tmpCommentsOff = _tmp_5 != 0;
            }
            _item.setCommentsOff(_tmpCommentsOff);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpUserPicUrl;
            _tmpUserPicUrl = _cursor.getString(_cursorIndexOfUserPicUrl);
            _item.setUserPicUrl(_tmpUserPicUrl);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            final Integer _tmpLikesCount;
            if (_cursor.isNull(_cursorIndexOfLikesCount)) {
              _tmpLikesCount = null;
            } else {
              _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            }
            _item.setLikesCount(_tmpLikesCount);
            final Integer _tmpCommentsCount;
            if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
              _tmpCommentsCount = null;
            } else {
              _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            }
            _item.setCommentsCount(_tmpCommentsCount);
            final Integer _tmpDownloadHitsCount;
            if (_cursor.isNull(_cursorIndexOfDownloadHitsCount)) {
              _tmpDownloadHitsCount = null;
            } else {
              _tmpDownloadHitsCount = _cursor.getInt(_cursorIndexOfDownloadHitsCount);
            }
            _item.setDownloadHitsCount(_tmpDownloadHitsCount);
            final Boolean _tmpIsApproved;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsApproved)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsApproved);
            }
            if (_tmp_6 == null) {
              _tmpIsApproved = null;
            } else {
              _tmpIsApproved = _tmp_6 != 0;
            }
            _item.setApproved(_tmpIsApproved);
            final Integer _tmpScanStatus;
            if (_cursor.isNull(_cursorIndexOfScanStatus)) {
              _tmpScanStatus = null;
            } else {
              _tmpScanStatus = _cursor.getInt(_cursorIndexOfScanStatus);
            }
            _item.setScanStatus(_tmpScanStatus);
            final Boolean _tmpIsLiked;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsLiked)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsLiked);
            }
            if (_tmp_7 == null) {
              _tmpIsLiked = null;
            } else {
              _tmpIsLiked = _tmp_7 != 0;
            }
            _item.setLiked(_tmpIsLiked);
            final Integer _tmpStarCount;
            if (_cursor.isNull(_cursorIndexOfStarCount)) {
              _tmpStarCount = null;
            } else {
              _tmpStarCount = _cursor.getInt(_cursorIndexOfStarCount);
            }
            _item.setStarCount(_tmpStarCount);
            // Rows come in cursor order. As in getAllRx, no ORDER BY is applied here, so list
            // positions can change between reruns.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally matters more here, because this Callable runs again
          // after every table change and would otherwise leak one cursor per run.
          _cursor.close();
        }
      }

      // The statement stays acquired as long as the LiveData keeps this Callable, and returns to
      // the pool only when both are collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns only the rows whose downloadStatus is -3, newest first. The LiveData updates after any
   * committed change to FileModel, so a row whose downloadStatus is later updated to -3 appears
   * here on the next rerun.
   */
  @Override
  public LiveData<List<FileModel>> getFilesLive() {
    // DESC sorts by the largest downloadedTime first. For example, rows stored with 300, 100 and
    // 200 come back as 300, 200 and 100. Rows with equal times have no defined order between them.
    final String _sql = "SELECT * FROM FileModel Where FileModel.downloadStatus == -3 ORDER BY downloadedTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same table as getAllLive, so one write reruns both queries, and a row leaves one
    // list as it joins the other.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FileModel"}, false, new Callable<List<FileModel>>() {
      @Override
      public List<FileModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPostImage = CursorUtil.getColumnIndexOrThrow(_cursor, "postImage");
          final int _cursorIndexOfUploaderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaderImage");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
          final int _cursorIndexOfDownloadedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedTime");
          final int _cursorIndexOfDownloadTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTaskId");
          final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfIShrinked = CursorUtil.getColumnIndexOrThrow(_cursor, "iShrinked");
          final int _cursorIndexOfDownloadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadInProgress");
          final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloading");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalPostSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPostSize");
          final int _cursorIndexOfUploadDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDateTime");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPosterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "posterPath");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
          final int _cursorIndexOfCommentsOff = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsOff");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUserPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userPicUrl");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDownloadHitsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadHitsCount");
          final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
          final int _cursorIndexOfScanStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scanStatus");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfStarCount = CursorUtil.getColumnIndexOrThrow(_cursor, "starCount");
          final List<FileModel> _result = new ArrayList<FileModel>(_cursor.getCount());
          // Rows arrive already sorted by the ORDER BY and are appended in that order, so the list
          // keeps the newest-first sequence.
          while (_cursor.moveToNext()) {
            final FileModel _item;
            _item = new FileModel();
            final String _tmpPostImage;
            _tmpPostImage = _cursor.getString(_cursorIndexOfPostImage);
            _item.setPostImage(_tmpPostImage);
            final String _tmpUploaderImage;
            _tmpUploaderImage = _cursor.getString(_cursorIndexOfUploaderImage);
            _item.setUploaderImage(_tmpUploaderImage);
            final String _tmpPageNumber;
            _tmpPageNumber = _cursor.getString(_cursorIndexOfPageNumber);
            _item.setPageNumber(_tmpPageNumber);
            final long _tmpDownloadedTime;
            _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
            _item.setDownloadedTime(_tmpDownloadedTime);
            final int _tmpDownloadTaskId;
            _tmpDownloadTaskId = _cursor.getInt(_cursorIndexOfDownloadTaskId);
            _item.setDownloadTaskId(_tmpDownloadTaskId);
            final String _tmpSavePath;
            _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
            _item.setSavePath(_tmpSavePath);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            _item.setDownloadUrl(_tmpDownloadUrl);
            final boolean _tmpIShrinked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIShrinked);
            _tmpIShrinked = _tmp != 0;
            _item.setIShrinked(_tmpIShrinked);
            final boolean _tmpDownloadInProgress;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadInProgress);
            _tmpDownloadInProgress = _tmp_1 != 0;
            _item.setDownloadInProgress(_tmpDownloadInProgress);
            final boolean _tmpIsDownloading;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloading);
            _tmpIsDownloading = _tmp_2 != 0;
            _item.setDownloading(_tmpIsDownloading);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final byte _tmpDownloadStatus;
            // By the WHERE clause, every row here stores -3, and the byte cast returns it
            // unchanged. Every FileModel in this list therefore has downloadStatus -3.
            _tmpDownloadStatus = (byte) _cursor.getShort(_cursorIndexOfDownloadStatus);
            _item.setDownloadStatus(_tmpDownloadStatus);
            final Integer _tmpPostId;
            if (_cursor.isNull(_cursorIndexOfPostId)) {
              _tmpPostId = null;
            } else {
              _tmpPostId = _cursor.getInt(_cursorIndexOfPostId);
            }
            _item.setPostId(_tmpPostId);
            final Boolean _tmpIsFav;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsFav)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFav);
            }
            if (_tmp_3 == null) {
              _tmpIsFav = null;
            } else {
              _tmpIsFav = _tmp_3 != 0;
            }
            _item.setFav(_tmpIsFav);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final Long _tmpTotalPostSize;
            if (_cursor.isNull(_cursorIndexOfTotalPostSize)) {
              _tmpTotalPostSize = null;
            } else {
              _tmpTotalPostSize = _cursor.getLong(_cursorIndexOfTotalPostSize);
            }
            _item.setTotalPostSize(_tmpTotalPostSize);
            final String _tmpUploadDateTime;
            _tmpUploadDateTime = _cursor.getString(_cursorIndexOfUploadDateTime);
            _item.setUploadDateTime(_tmpUploadDateTime);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpPosterPath;
            _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
            _item.setPosterPath(_tmpPosterPath);
            final Boolean _tmpFeatured;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFeatured)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfFeatured);
            }
            if (_tmp_4 == null) {
              _tmpFeatured = null;
            } else {
              _tmpFeatured = _tmp_4 != 0;
            }
            _item.setFeatured(_tmpFeatured);
            final Boolean _tmpCommentsOff;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCommentsOff)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsOff);
            }
            if (_tmp_5 == null) {
              _tmpCommentsOff = null;
            } else {
              _tmpCommentsOff = _tmp_5 != 0;
            }
            _item.setCommentsOff(_tmpCommentsOff);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpUserPicUrl;
            _tmpUserPicUrl = _cursor.getString(_cursorIndexOfUserPicUrl);
            _item.setUserPicUrl(_tmpUserPicUrl);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            final Integer _tmpLikesCount;
            if (_cursor.isNull(_cursorIndexOfLikesCount)) {
              _tmpLikesCount = null;
            } else {
              _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            }
            _item.setLikesCount(_tmpLikesCount);
            final Integer _tmpCommentsCount;
            if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
              _tmpCommentsCount = null;
            } else {
              _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            }
            _item.setCommentsCount(_tmpCommentsCount);
            final Integer _tmpDownloadHitsCount;
            if (_cursor.isNull(_cursorIndexOfDownloadHitsCount)) {
              _tmpDownloadHitsCount = null;
            } else {
              _tmpDownloadHitsCount = _cursor.getInt(_cursorIndexOfDownloadHitsCount);
            }
            _item.setDownloadHitsCount(_tmpDownloadHitsCount);
            final Boolean _tmpIsApproved;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsApproved)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsApproved);
            }
            if (_tmp_6 == null) {
              _tmpIsApproved = null;
            } else {
              _tmpIsApproved = _tmp_6 != 0;
            }
            _item.setApproved(_tmpIsApproved);
            final Integer _tmpScanStatus;
            if (_cursor.isNull(_cursorIndexOfScanStatus)) {
              _tmpScanStatus = null;
            } else {
              _tmpScanStatus = _cursor.getInt(_cursorIndexOfScanStatus);
            }
            _item.setScanStatus(_tmpScanStatus);
            final Boolean _tmpIsLiked;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsLiked)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsLiked);
            }
            if (_tmp_7 == null) {
              _tmpIsLiked = null;
            } else {
              _tmpIsLiked = _tmp_7 != 0;
            }
            _item.setLiked(_tmpIsLiked);
            final Integer _tmpStarCount;
            if (_cursor.isNull(_cursorIndexOfStarCount)) {
              _tmpStarCount = null;
            } else {
              _tmpStarCount = _cursor.getInt(_cursorIndexOfStarCount);
            }
            _item.setStarCount(_tmpStarCount);
            _result.add(_item);
          }
          // The returned list is new on each run and already ordered, so observers can show it
          // directly without sorting.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement when the LiveData's Callable is collected, as in the other
      // queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the rows whose postId column equals the argument. The rows are read once per
   * subscription and later changes are not watched.
   */
  @Override
  public Single<List<FileModel>> getByPage(final int postId) {
    final String _sql = "SELECT * FROM FileModel Where FileModel.postId = ?";
    // acquire takes a statement from the pool with room for one bound argument, matching the
    // single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound at index 1 when this method is called, not when the Single is
    // subscribed. Every subscription to the returned Single queries the same postId, and a
    // different postId needs a new call. The int is widened to long for binding.
    _statement.bindLong(_argIndex, postId);
    return RxRoom.createSingle(new Callable<List<FileModel>>() {
      @Override
      public List<FileModel> call() throws Exception {
        // Rows whose postId is NULL never match, because comparing NULL with the bound number is
        // not true in SQL.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPostImage = CursorUtil.getColumnIndexOrThrow(_cursor, "postImage");
          final int _cursorIndexOfUploaderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaderImage");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
          final int _cursorIndexOfDownloadedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedTime");
          final int _cursorIndexOfDownloadTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTaskId");
          final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfIShrinked = CursorUtil.getColumnIndexOrThrow(_cursor, "iShrinked");
          final int _cursorIndexOfDownloadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadInProgress");
          final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloading");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalPostSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPostSize");
          final int _cursorIndexOfUploadDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDateTime");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPosterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "posterPath");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
          final int _cursorIndexOfCommentsOff = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsOff");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUserPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userPicUrl");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDownloadHitsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadHitsCount");
          final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
          final int _cursorIndexOfScanStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scanStatus");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfStarCount = CursorUtil.getColumnIndexOrThrow(_cursor, "starCount");
          // The result can hold zero, one or several rows, since nothing in the query limits it to
          // one. A caller that wants a single model must pick it from the list and handle the
          // empty case.
          final List<FileModel> _result = new ArrayList<FileModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileModel _item;
            _item = new FileModel();
            final String _tmpPostImage;
            _tmpPostImage = _cursor.getString(_cursorIndexOfPostImage);
            _item.setPostImage(_tmpPostImage);
            final String _tmpUploaderImage;
            _tmpUploaderImage = _cursor.getString(_cursorIndexOfUploaderImage);
            _item.setUploaderImage(_tmpUploaderImage);
            final String _tmpPageNumber;
            _tmpPageNumber = _cursor.getString(_cursorIndexOfPageNumber);
            _item.setPageNumber(_tmpPageNumber);
            final long _tmpDownloadedTime;
            _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
            _item.setDownloadedTime(_tmpDownloadedTime);
            final int _tmpDownloadTaskId;
            _tmpDownloadTaskId = _cursor.getInt(_cursorIndexOfDownloadTaskId);
            _item.setDownloadTaskId(_tmpDownloadTaskId);
            final String _tmpSavePath;
            _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
            _item.setSavePath(_tmpSavePath);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            _item.setDownloadUrl(_tmpDownloadUrl);
            final boolean _tmpIShrinked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIShrinked);
            _tmpIShrinked = _tmp != 0;
            _item.setIShrinked(_tmpIShrinked);
            final boolean _tmpDownloadInProgress;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadInProgress);
            _tmpDownloadInProgress = _tmp_1 != 0;
            _item.setDownloadInProgress(_tmpDownloadInProgress);
            final boolean _tmpIsDownloading;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloading);
            _tmpIsDownloading = _tmp_2 != 0;
            _item.setDownloading(_tmpIsDownloading);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final byte _tmpDownloadStatus;
            _tmpDownloadStatus = (byte) _cursor.getShort(_cursorIndexOfDownloadStatus);
            _item.setDownloadStatus(_tmpDownloadStatus);
            final Integer _tmpPostId;
            if (_cursor.isNull(_cursorIndexOfPostId)) {
              _tmpPostId = null;
            } else {
              // Every row here matched the bound argument, so this value equals the postId passed
              // to getByPage.
              _tmpPostId = _cursor.getInt(_cursorIndexOfPostId);
            }
            _item.setPostId(_tmpPostId);
            final Boolean _tmpIsFav;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsFav)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFav);
            }
            if (_tmp_3 == null) {
              _tmpIsFav = null;
            } else {
              _tmpIsFav = _tmp_3 != 0;
            }
            _item.setFav(_tmpIsFav);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final Long _tmpTotalPostSize;
            if (_cursor.isNull(_cursorIndexOfTotalPostSize)) {
              _tmpTotalPostSize = null;
            } else {
              _tmpTotalPostSize = _cursor.getLong(_cursorIndexOfTotalPostSize);
            }
            _item.setTotalPostSize(_tmpTotalPostSize);
            final String _tmpUploadDateTime;
            _tmpUploadDateTime = _cursor.getString(_cursorIndexOfUploadDateTime);
            _item.setUploadDateTime(_tmpUploadDateTime);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpPosterPath;
            _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
            _item.setPosterPath(_tmpPosterPath);
            final Boolean _tmpFeatured;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFeatured)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfFeatured);
            }
            if (_tmp_4 == null) {
              _tmpFeatured = null;
            } else {
              _tmpFeatured = _tmp_4 != 0;
            }
            _item.setFeatured(_tmpFeatured);
            final Boolean _tmpCommentsOff;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCommentsOff)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCommentsOff);
            }
            if (_tmp_5 == null) {
              _tmpCommentsOff = null;
            } else {
              _tmpCommentsOff = _tmp_5 != 0;
            }
            _item.setCommentsOff(_tmpCommentsOff);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpUserPicUrl;
            _tmpUserPicUrl = _cursor.getString(_cursorIndexOfUserPicUrl);
            _item.setUserPicUrl(_tmpUserPicUrl);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            final Integer _tmpLikesCount;
            if (_cursor.isNull(_cursorIndexOfLikesCount)) {
              _tmpLikesCount = null;
            } else {
              _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            }
            _item.setLikesCount(_tmpLikesCount);
            final Integer _tmpCommentsCount;
            if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
              _tmpCommentsCount = null;
            } else {
              _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            }
            _item.setCommentsCount(_tmpCommentsCount);
            final Integer _tmpDownloadHitsCount;
            if (_cursor.isNull(_cursorIndexOfDownloadHitsCount)) {
              _tmpDownloadHitsCount = null;
            } else {
              _tmpDownloadHitsCount = _cursor.getInt(_cursorIndexOfDownloadHitsCount);
            }
            _item.setDownloadHitsCount(_tmpDownloadHitsCount);
            final Boolean _tmpIsApproved;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsApproved)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsApproved);
            }
            if (_tmp_6 == null) {
              _tmpIsApproved = null;
            } else {
              _tmpIsApproved = _tmp_6 != 0;
            }
            _item.setApproved(_tmpIsApproved);
            final Integer _tmpScanStatus;
            if (_cursor.isNull(_cursorIndexOfScanStatus)) {
              _tmpScanStatus = null;
            } else {
              _tmpScanStatus = _cursor.getInt(_cursorIndexOfScanStatus);
            }
            _item.setScanStatus(_tmpScanStatus);
            final Boolean _tmpIsLiked;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsLiked)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsLiked);
            }
            if (_tmp_7 == null) {
              _tmpIsLiked = null;
            } else {
              _tmpIsLiked = _tmp_7 != 0;
            }
            _item.setLiked(_tmpIsLiked);
            final Integer _tmpStarCount;
            if (_cursor.isNull(_cursorIndexOfStarCount)) {
              _tmpStarCount = null;
            } else {
              _tmpStarCount = _cursor.getInt(_cursorIndexOfStarCount);
            }
            _item.setStarCount(_tmpStarCount);
            _result.add(_item);
          }
          // An absent postId yields an empty list. createSingle treats only null as an error, so
          // the Single succeeds in that case.
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws, before the error is delivered to
          // the subscriber.
          _cursor.close();
        }
      }

      // The statement, with its bound postId, returns to the pool only when this Callable is
      // collected, which lets resubscriptions reuse the binding.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

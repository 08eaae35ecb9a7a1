/*
 * Defines the Room database for FileModel and SearchHistoryItem rows at schema version 4 and holds
 * one shared instance of it. The instance is created on demand, either by init with a given
 * context or by the instance getter with the application context, and both paths go through
 * buildDatabase. buildDatabase registers three migrations, so a file left at version 1, 2 or 3 is
 * brought up to 4 one step at a time.
 */
package com.evderen.share.data.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.evderen.share.ShareApplication
import com.evderen.share.data.model.FileModel
import com.evderen.share.data.model.SearchHistoryItem

@Database(
    entities = [FileModel::class, SearchHistoryItem::class],
    version = 4,
    exportSchema = false
)
abstract class LocalDatabase : RoomDatabase() {

    abstract val fileDao: FileModelDao
    abstract val searchHistoryDao: SearchHistoryDao

    companion object {
        /**
         * Volatile, so an instance written by one thread is seen by threads that later read it
         * through init or instance.
         */
        @Volatile
        private var INSTANCE: LocalDatabase? = null

        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get 0 in the new column, since a NOT NULL column added to a filled
                // table needs a default.
                database.execSQL("ALTER TABLE FileModel ADD COLUMN downloadInProgress " +
                        "INTEGER NOT NULL default 0")
            }
        }

        /**
         * Rebuilds FileModel because its key and many of its columns change. The old table is
         * renamed first so the new one can take its name, then rows are copied over and the old
         * table is dropped. UploaderModel is dropped outright, so none of its rows are kept.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            // Old columns are copied under new names, for example FileId into postId, FileName
            // into title and Stars into starCount. Columns left out of the INSERT list take their
            // DEFAULT, so postImage becomes an empty string and isFav and likesCount become NULL.
            override fun migrate(database: SupportSQLiteDatabase) {

                // 1. Create search history table
                database.execSQL(
                    """CREATE TABLE SearchHistory (
    id INTEGER PRIMARY KEY NOT NULL,
    queryText TEXT NOT NULL DEFAULT NULL,
    timestamp INTEGER NOT NULL DEFAULT NULL
)"""
                )

                // 2. Drop UploaderModel table
                database.execSQL("""DROP TABLE UploaderModel""")

                // 3. Rename old FileModel to TempFileModel
                database.execSQL("""ALTER TABLE FileModel RENAME TO TempFileModel""")

                // 4. Recreate FileModel with new schema
                database.execSQL("""CREATE TABLE FileModel (
    postId INTEGER PRIMARY KEY,
    title TEXT,
    postImage TEXT NOT NULL DEFAULT '',
    uploaderImage TEXT NOT NULL DEFAULT '',
    pageNumber TEXT NOT NULL DEFAULT '',
    downloadedTime INTEGER NOT NULL DEFAULT 0,
    downloadTaskId INTEGER NOT NULL DEFAULT 0,
    savePath TEXT NOT NULL DEFAULT '',
    downloadUrl TEXT NOT NULL DEFAULT '',
    iShrinked INTEGER NOT NULL DEFAULT true,
    downloadInProgress INTEGER NOT NULL DEFAULT false,
    isDownloading INTEGER NOT NULL DEFAULT true,
    isFav INTEGER,
    totalPostSize INTEGER,
    uploadDateTime TEXT,
    userId TEXT,
    posterPath TEXT,
    featured INTEGER,
    commentsOff INTEGER,
    description TEXT,
    userPicUrl TEXT,
    username TEXT,
    likesCount INTEGER,
    commentsCount INTEGER,
    downloadHitsCount INTEGER,
    isApproved INTEGER,
    scanStatus INTEGER,
    isLiked INTEGER,
    starCount INTEGER
);""")

                // 5. Copy data from TempFileModel to FileModel
                database.execSQL(
                    """INSERT INTO FileModel ( 
                        postId,
                        title,
                        pageNumber,
                        downloadedTime,
                        downloadTaskId,
                        savePath,
                        downloadUrl,
                        iShrinked,
                        downloadInProgress,
                        featured,
                        description,
                        username,
                        commentsCount,
                        downloadHitsCount,
                        isLiked,
                        starCount
                    )
                    SELECT
                        FileId,
                        FileName,
                        pageNumber,
                        downloadedTime,
                        downloadTaskId,
                        savePath,
                        downloadUrl,
                        iShrinked,
                        downloadInProgress,
                        Featured,
                        FileDesc,
                        UserName,
                        Comments,
                        Downloads,
                        isLiked,
                        Stars
                    FROM TempFileModel;"""
                )

                // 6. Drop TempFileModel
                database.execSQL("""DROP TABLE TempFileModel""")
            }
        }

        /**
         * Adds progress and downloadStatus, then derives them from downloadInProgress. A row with
         * downloadInProgress 0 ends with progress 100 and downloadStatus -3, while a row with 1
         * keeps the defaults, progress 0 and downloadStatus -2. The UPDATE has to run after both
         * ALTERs because it writes the columns they add.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Add the new columns with default values
                database.execSQL("ALTER TABLE FileModel  ADD COLUMN progress INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE FileModel ADD COLUMN downloadStatus INTEGER NOT NULL DEFAULT -2")
                
                // Rows not in progress get 100% progress and status -3
                database.execSQL("UPDATE FileModel Set progress = 100, downloadStatus = -3 WHERE downloadInProgress = 0")
            }
        }

        /**
         * Builds the database only when none exists yet; later calls are ignored, whatever context
         * they pass.
         */
        fun init(context: Context) {
            if (INSTANCE == null) {
                INSTANCE = buildDatabase(context)
            }
        }

        /**
         * Falls back to ShareApplication's application context when init has not run; the !!
         * throws NullPointerException if getInstance() returns null.
         */
        val instance: LocalDatabase
            get() {
                if (INSTANCE == null) {
                    INSTANCE = buildDatabase(ShareApplication.getInstance()!!.applicationContext)
                }
                return INSTANCE!!
            }

        /**
         * Names the file localDatabase.db. When Room opens it, the registered migrations run in
         * sequence, so a version 1 file passes through 1→2, 2→3 and 3→4 in that order.
         */
        private fun buildDatabase(context: Context): LocalDatabase {
            return Room.databaseBuilder(
                context,
                LocalDatabase::class.java,
                "localDatabase.db"
            )
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .build()
        }
    }
}

/*
 * Room database implementation for the FileModel and SearchHistory tables. It lazily builds one
 * DAO of each kind on first request and registers both tables with an invalidation tracker so
 * observers learn of writes. Its open helper's delegate creates, drops and validates the schema at
 * version 4. On validation it compares each live table with the expected layout column by column
 * and reports the first mismatch. clearAllTables empties both tables in one transaction and then
 * compacts the file.
 */
package com.evderen.share.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LocalDatabase_Impl extends LocalDatabase {
  /**
   * Cached FileModelDao; volatile so a thread reading it outside the lock in getFileDao sees a
   * fully built instance once another thread has published it.
   */
  private volatile FileModelDao fileModelDaoInstance;

  /**
   * Cached SearchHistoryDao, published the same way as fileModelDaoInstance.
   */
  private volatile SearchHistoryDao searchHistoryDaoInstance;

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    // Double-checked lazy init: the unlocked read serves the common case, and the second check
    // under the lock stops two threads that both saw null from building two instances.
    if (searchHistoryDaoInstance != null) {
      return searchHistoryDaoInstance;
    } else {
      synchronized(this) {
        if(searchHistoryDaoInstance == null) {
          searchHistoryDaoInstance = new SearchHistoryDaoImpl(this);
        }
        return searchHistoryDaoInstance;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so both maps stay empty and the tracker watches just
    // the two named tables; a table left out of this list would not notify observers of writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FileModel","SearchHistory");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries were allowed,
    // since the deletes and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if either statement throws, neither table is
      // emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FileModel`");
      _db.execSQL("DELETE FROM `SearchHistory`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when the deletes fail: the checkpoint copies the write-ahead log into the main
      // file, and VACUUM, which SQLite refuses inside a transaction, is skipped while an outer
      // transaction is still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 4 is the schema version; the two hashes passed at the end are the identity
    // and legacy hashes Room checks against room_master_table when opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // postId is the sole primary key and is nullable, while the first twelve columns are NOT
        // NULL; this DDL has to agree with the TableInfo built in onValidateSchema or validation
        // fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FileModel` (`postImage` TEXT NOT NULL, `uploaderImage` TEXT NOT NULL, `pageNumber` TEXT NOT NULL, `downloadedTime` INTEGER NOT NULL, `downloadTaskId` INTEGER NOT NULL, `savePath` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `iShrinked` INTEGER NOT NULL, `downloadInProgress` INTEGER NOT NULL, `isDownloading` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `postId` INTEGER, `isFav` INTEGER, `title` TEXT, `totalPostSize` INTEGER, `uploadDateTime` TEXT, `userId` TEXT, `posterPath` TEXT, `featured` INTEGER, `commentsOff` INTEGER, `description` TEXT, `userPicUrl` TEXT, `username` TEXT, `likesCount` INTEGER, `commentsCount` INTEGER, `downloadHitsCount` INTEGER, `isApproved` INTEGER, `scanStatus` INTEGER, `isLiked` INTEGER, `starCount` INTEGER, PRIMARY KEY(`postId`))");
        // AUTOINCREMENT lets the inserts pass NULL for id and have SQLite assign a new id that is
        // not reused after deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `queryText` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; INSERT OR REPLACE keeps it a single row, and its value
        // matches the identity hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d76b16e591aac2dd7ab0ddd4e4483e2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `FileModel`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        // Runs on destructive migration; registered callbacks are told only after both tables are
        // dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Called only when the file is first created, after createAllTables, so callbacks see the
        // fresh, empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle and invalidation tracker are set before user callbacks run, so
        // callbacks work against an initialised database and tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Before any migration step, DBUtil drops Room's FTS sync triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, SQL type, NOT NULL flag, primary-key position (0 means outside
        // the key), default value and a trailing flag; the map is sized for all 31 columns.
        final HashMap<String, TableInfo.Column> _columnsFileModel = new HashMap<String, TableInfo.Column>(31);
        _columnsFileModel.put("postImage", new TableInfo.Column("postImage", "TEXT", true, 0, null, 1));
        _columnsFileModel.put("uploaderImage", new TableInfo.Column("uploaderImage", "TEXT", true, 0, null, 1));
        _columnsFileModel.put("pageNumber", new TableInfo.Column("pageNumber", "TEXT", true, 0, null, 1));
        _columnsFileModel.put("downloadedTime", new TableInfo.Column("downloadedTime", "INTEGER", true, 0, null, 1));
        _columnsFileModel.put("downloadTaskId", new TableInfo.Column("downloadTaskId", "INTEGER", true, 0, null, 1));
        _columnsFileModel.put("savePath", new TableInfo.Column("savePath", "TEXT", true, 0, null, 1));
        _columnsFileModel.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, 1));
        _columnsFileModel.put("iShrinked", new TableInfo.Column("iShrinked", "INTEGER", true, 0, null, 1));
        _columnsFileModel.put("downloadInProgress", new TableInfo.Column("downloadInProgress", "INTEGER", true, 0, null, 1));
        _columnsFileModel.put("isDownloading", new TableInfo.Column("isDownloading", "INTEGER", true, 0, null, 1));
        _columnsFileModel.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsFileModel.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0, null, 1));
        // NOT NULL flag false with key position 1 mirrors the nullable PRIMARY KEY(`postId`) in
        // the DDL; changing either value makes the comparison below fail.
        _columnsFileModel.put("postId", new TableInfo.Column("postId", "INTEGER", false, 1, null, 1));
        _columnsFileModel.put("isFav", new TableInfo.Column("isFav", "INTEGER", false, 0, null, 1));
        _columnsFileModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsFileModel.put("totalPostSize", new TableInfo.Column("totalPostSize", "INTEGER", false, 0, null, 1));
        _columnsFileModel.put("uploadDateTime", new TableInfo.Column("uploadDateTime", "TEXT", false, 0, null, 1));
        _columnsFileModel.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsFileModel.put("posterPath", new TableInfo.Column("posterPath", "TEXT", false, 0, null, 1));
        _columnsFileModel.put("featured", new TableInfo.Column("featured", "INTEGER", false, 0, null, 1));
        _columnsFileModel.put("commentsOff", new TableInfo.Column("commentsOff", "INTEGER", false, 0, null, 1));
        _columnsFileModel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsFileModel.put("userPicUrl", new TableInfo.Column("userPicUrl", "TEXT", false, 0, null, 1));
        _columnsFileModel.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsFileModel.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", false, 0, null, 1));
        _columnsFileModel.put("commentsCount", new TableInfo.Column("commentsCount", "INTEGER", false, 0, null, 1));
        _columnsFileModel.put("downloadHitsCount", new TableInfo.Column("downloadHitsCount", "INTEGER", false, 0, null, 1));
        _columnsFileModel.put("isApproved", new TableInfo.Column("isApproved", "INTEGER", false, 0, null, 1));
        _columnsFileModel.put("scanStatus", new TableInfo.Column("scanStatus", "INTEGER", false, 0, null, 1));
        _columnsFileModel.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", false, 0, null, 1));
        _columnsFileModel.put("starCount", new TableInfo.Column("starCount", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileModel = new TableInfo("FileModel", _columnsFileModel, _foreignKeysFileModel, _indicesFileModel);
        // TableInfo.read inspects the live table and equals compares columns, foreign keys and
        // indices; a mismatch returns early with both layouts in the message, so SearchHistory is
        // checked only once FileModel passes.
        final TableInfo _existingFileModel = TableInfo.read(_db, "FileModel");
        if (! _infoFileModel.equals(_existingFileModel)) {
          return new RoomOpenHelper.ValidationResult(false, "FileModel(com.evderen.share.data.model.FileModel).\n"
                  + " Expected:\n" + _infoFileModel + "\n"
                  + " Found:\n" + _existingFileModel);
        }
        // Same check for SearchHistory: id is NOT NULL at key position 1, and the other two
        // columns are NOT NULL and outside the key.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSearchHistory.put("queryText", new TableInfo.Column("queryText", "TEXT", true, 0, null, 1));
        _columnsSearchHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "SearchHistory");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistory(com.evderen.share.data.model.SearchHistoryModel).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Reached only when both tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "3d76b16e591aac2dd7ab0ddd4e4483e2", "5d53259dde4796083f319f0ad11caff0");
    // The configured file name and this callback go to the chosen factory, which performs the
    // actual open and routes create, migrate and open events back through _openCallback.
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _builder.name(configuration.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public FileModelDao getFileDao() {
    // Same double-checked lazy creation as getSearchHistoryDao, building a FileDao_Impl on this
    // database.
    if (fileModelDaoInstance != null) {
      return fileModelDaoInstance;
    } else {
      synchronized(this) {
        if(fileModelDaoInstance == null) {
          fileModelDaoInstance = new FileDao_Impl(this);
        }
        return fileModelDaoInstance;
      }
    }
  }
}

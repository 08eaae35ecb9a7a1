/*
 * Room implementation of the search-history DAO over the SearchHistory table of one shared
 * RoomDatabase. Writes run an insertion adapter or a reusable shared statement inside a
 * transaction within Completable.fromCallable, so nothing touches the database until subscription.
 * Reads bind their arguments when the method is called and build a Single through RxRoom; each
 * emission walks a cursor into SearchHistoryItem objects, copying the row id into the item's
 * position.
 */
package com.evderen.share.data.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evderen.share.data.model.SearchHistoryItem;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unchecked")
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  /**
   * Database through which every statement, transaction and cursor in this class runs.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryItem> __insertionAdapterOfSearchHistoryItem;

  /**
   * Compiled once and reused; acquire and release are paired around each execution so later calls
   * can take the statement again.
   */
  private final SharedSQLiteStatement updateTimestampStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public SearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE with nullif(?, 0): position 0 becomes NULL so SQLite assigns a fresh id,
    // while position 7 with row 7 already present is silently skipped, as is an item with null
    // query text, since IGNORE also covers the NOT NULL violation.
    this.__insertionAdapterOfSearchHistoryItem = new EntityInsertionAdapter<SearchHistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `SearchHistory` (`id`,`queryText`,`timestamp`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryItem value) {
        stmt.bindLong(1, value.getPosition());
        if (value.getQueryText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQueryText());
        }
        stmt.bindLong(3, value.getTimestamp());
      }
    };

    new EntityInsertionAdapter<SearchHistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `SearchHistory` (`id`,`queryText`,`timestamp`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryItem value) {
        stmt.bindLong(1, value.getPosition());
        if (value.getQueryText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQueryText());
        }
        stmt.bindLong(3, value.getTimestamp());
      }
    };

    new EntityDeletionOrUpdateAdapter<SearchHistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SearchHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryItem value) {
        stmt.bindLong(1, value.getPosition());
      }
    };

    // Binds the position twice, as the new id (index 1) and as the WHERE key (index 4), so the row
    // keeps its id.
    new EntityDeletionOrUpdateAdapter<SearchHistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SearchHistory` SET `id` = ?,`queryText` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryItem value) {
        stmt.bindLong(1, value.getPosition());
        if (value.getQueryText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQueryText());
        }
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getPosition());
      }
    };

    // Changes the timestamp of every row whose queryText equals the argument exactly; no match
    // leaves the table unchanged.
    this.updateTimestampStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "UPDATE `SearchHistory` SET timestamp = ? WHERE queryText = ?";
        return query;
      }
    };

    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM SearchHistory";
        return query;
      }
    };
  }

  @NotNull
  @Override
  public Completable insert(SearchHistoryItem item) {
    // fromCallable defers the insert to subscription; the transaction commits only if the adapter
    // insert returns without throwing.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchHistoryItem.insert(item);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @NotNull
  @Override
  public Completable updateTimestamp(String queryText, long timestamp) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Bind order follows the SQL: updateTimestamp("cats", 42) runs SET timestamp = 42 WHERE
        // queryText = 'cats'; a null queryText binds NULL, and since = NULL is never true in SQL,
        // no row changes.
        final SupportSQLiteStatement stmt = updateTimestampStatement.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, timestamp);
        _argIndex = 2;
        if (queryText == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindString(_argIndex, queryText);
        }
        __db.beginTransaction();
        try {
          stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, even on failure, so the next call can reuse the
          // statement.
          updateTimestampStatement.release(stmt);
        }
      }
    });
  }

  @NotNull
  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Same acquire, transaction and release order as updateTimestamp; removes every row.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        __db.beginTransaction();
        try {
          stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          deleteAllStatement.release(stmt);
        }
      }
    });
  }

  @NotNull
  @Override
  public Single<List<SearchHistoryItem>> getRecentSearches() {
    // Ten newest searches by timestamp, largest first; fewer rows give a shorter list and an empty
    // table an empty list.
    final String _sql = "SELECT * FROM SearchHistory ORDER BY timestamp DESC Limit 10";
    // Acquired once per method call rather than per subscription, so each subscription to the
    // returned Single re-runs this same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SearchHistoryItem>>() {
      @Override
      public List<SearchHistoryItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQueryText = CursorUtil.getColumnIndexOrThrow(_cursor, "queryText");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<SearchHistoryItem> _result = new ArrayList<SearchHistoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfQueryText);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final SearchHistoryItem _item;
            // The id is not a constructor argument; it is set afterwards through setPosition, so
            // callers read a row's id as its position.
            _item = new SearchHistoryItem(_tmpText,_tmpTimestamp);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setPosition(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage-collected, since repeated
      // subscriptions still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NotNull
  @Override
  public Single<List<SearchHistoryItem>> findByQuery(String queryText) {
    // Exact, case-sensitive equality under SQLite's default BINARY collation; several rows with
    // the same text all come back.
    final String _sql = "SELECT * FROM SearchHistory WHERE queryText = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound at call time, before any subscription; a null argument binds NULL, which matches no
    // row.
    if (queryText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryText);
    }
    return RxRoom.createSingle(new Callable<List<SearchHistoryItem>>() {
      @Override
      public List<SearchHistoryItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQueryText = CursorUtil.getColumnIndexOrThrow(_cursor, "queryText");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<SearchHistoryItem> _result = new ArrayList<SearchHistoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfQueryText);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final SearchHistoryItem _item;
            _item = new SearchHistoryItem(_tmpText,_tmpTimestamp);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setPosition(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

package bi.com.tcl.bi.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import bi.com.tcl.bi.room.entity.PostDataEntity;

import java.util.List;

/** The stored reports: add, count, read (all or the first rows) and delete uploaded ones. */
@Dao
public interface PostDataDao {
    @Insert
    void insert(PostDataEntity... entity);

    @Query("DELETE FROM POST_DATA WHERE _id = ?")
    void deleteById(long id);

    @Query("DELETE FROM POST_DATA where _id in (SELECT _id from POST_DATA  LIMIT ?)")
    void clearLimit(int limit);

    @Query("SELECT * FROM POST_DATA")
    List<PostDataEntity> getAll();

    @Query("SELECT COUNT(_id) FROM POST_DATA")
    int getCount();

    @Query("SELECT * FROM POST_DATA LIMIT ?")
    List<PostDataEntity> getAll(int limit);
}

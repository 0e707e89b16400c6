/*
 * Declares Room access to tb_category: inserts, the whole list, one category by id and a full
 * wipe.
 */
package com.galbelia.pda.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.galbelia.pda.data.entity.Category;

import java.util.List;

@Dao
public interface CategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Category... category);

    @Insert
    void insert(List<Category> list);

    @Query("select * from tb_category")
    List<Category> query();

    @Query("select * from tb_category where id = :id")
    Category query(String id);

    @Query("delete from tb_category")
    void removeAll();
}

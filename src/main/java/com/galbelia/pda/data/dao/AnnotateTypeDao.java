/*
 * Declares Room access to tb_annotate_type: inserts, the whole list and a full wipe.
 */
package com.galbelia.pda.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.galbelia.pda.data.entity.AnnotateType;

import java.util.List;

@Dao
public interface AnnotateTypeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AnnotateType... type);

    @Insert
    void insert(List<AnnotateType> list);

    @Query("select * from tb_annotate_type")
    List<AnnotateType> query();

    @Query("delete from tb_annotate_type")
    void removeAll();
}

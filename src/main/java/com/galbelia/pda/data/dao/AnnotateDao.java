/*
 * Declares Room access to tb_annotate: inserts, notes of one type, the notes tb_menu_note links to
 * one dish, and a full wipe.
 */
package com.galbelia.pda.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.galbelia.pda.data.entity.Annotate;

import java.util.List;

@Dao
public interface AnnotateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Annotate... annotate);

    @Insert
    void insert(List<Annotate> list);

    @Query("select * from tb_annotate where annotateTypeId = :typeId")
    List<Annotate> query(String typeId);

    @Query("select a.* from tb_annotate a inner join tb_menu_note m on a.id = m.noteId where m.menuId = :menuId")
    List<Annotate> queryByMenuId(String menuId);

    @Query("delete from tb_annotate")
    void removeAll();
}

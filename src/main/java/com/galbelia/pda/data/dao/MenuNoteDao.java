/*
 * Declares Room access to tb_menu_note: a replacing varargs insert, a list insert with default
 * conflict handling, lookups by typeId or menuId, and deletion of every row.
 */
package com.galbelia.pda.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.galbelia.pda.data.entity.MenuNote;

import java.util.List;

@Dao
public interface MenuNoteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MenuNote... note);

    @Insert
    void insert(List<MenuNote> list);

    @Query("select * from tb_menu_note where typeId = :typeId")
    List<MenuNote> queryByTypeId(String typeId);

    @Query("select * from tb_menu_note where menuId = :menuId")
    List<MenuNote> queryByMenuId(String menuId);

    @Query("delete from tb_menu_note")
    void removeAll();
}

/*
 * Declares Room access to tb_dish_menu, the dishes of the order being taken.
 */
package com.galbelia.pda.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.galbelia.pda.data.entity.DishMenu;

import java.util.List;

/**
 * Rows are matched by their autoId primary key for delete and update.
 */
@Dao
public interface DishMenuDao {
    @Insert
    void insert(DishMenu... entry);

    @Insert
    void insert(List<DishMenu> list);

    /**
     * Deletes the row whose id equals entry's id; an entry with a null id matches no row.
     */
    @Delete
    void delete(DishMenu entry);

    /**
     * Each entry overwrites the row with the same id; entries with no stored row change nothing.
     */
    @Update
    void update(DishMenu... entry);

    @Query("delete from tb_dish_menu")
    void removeAll();

    @Query("select * from tb_dish_menu where menuId = :menuId")
    List<DishMenu> queryByMenuId(String menuId);

    /**
     * menuNotes is matched as whole text, so the same notes in a different order or with a
     * different value scale do not match, and a null menuNote matches no row.
     */
    @Query("select * from tb_dish_menu where menuId = :menuId and menuNotes = :menuNote")
    List<DishMenu> query(String menuId, String menuNote);

    @Query("select * from tb_dish_menu")
    List<DishMenu> query();
}

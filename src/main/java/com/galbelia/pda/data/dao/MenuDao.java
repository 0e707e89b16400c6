/*
 * Declares Room access to Menu rows in tb_menu: single and batch writes, lookups by id, quick
 * code, category, custom flag or id list, and a full wipe. The varargs insert and update replace
 * conflicting rows, while the list forms use Room's default conflict handling.
 */
package com.galbelia.pda.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galbelia.pda.data.entity.Menu;

import java.util.List;

@Dao
public interface MenuDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Menu... menu);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void modifyMenu(Menu... menu);

    /**
     * With no conflict strategy given, this uses abort, so a duplicate key throws here where the
     * varargs insert would replace the row.
     */
    @Insert
    void insert(List<Menu> menus);

    @Update
    void modifyMenu(List<Menu> menus);

    // 根据Id查询menu
    @Query("select * from tb_menu where menuId = :id")
    Menu queryById(String id);

    // 根据id模糊查询menu
    @Query("select * from tb_menu where menuId like '%'||:id||'%'")
    List<Menu> queryLikeId(String id);

    // 根据quickCode模糊查询menu
    @Query("select * from tb_menu where quickCode like '%'||:quickCode||'%'")
    List<Menu> queryLikeQuickCode(String quickCode);

    // 根据自定义菜查询
    @Query("select * from tb_menu where customMenu = :customMenu order by classifyId")
    List<Menu> queryCustomMenu(Boolean customMenu);

    @Query("select * from tb_menu where categoryId = :cateId")
    List<Menu> queryByCateId(String cateId);

    @Query("select * from tb_menu")
    List<Menu> query();

    /**
     * Room expands the list into one placeholder per element; ids with no matching row are simply
     * missing from the result.
     */
    @Query("select * from tb_menu where menuId in (:menuIds)")
    List<Menu> queryMenu(List<String> menuIds);

    @Query("delete from tb_menu")
    void removeAll();
}

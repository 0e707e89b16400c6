package com.galbelia.pda.data.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.galbelia.pda.data.convert.UnitTypeConverter;

import java.math.BigDecimal;
import java.util.List;

/**
 * The entity declares no unique index on id, so the table alone does not stop two rows from
 * sharing one dish code.
 */
@Entity(tableName = "menu")
public class Menu {
	/**
	 * A null autoId on a new object lets Room assign the key on insert; a value that is set is
	 * written as given.
	 */
	@PrimaryKey(autoGenerate = true)
	@ColumnInfo(name = "auto_id")
	private Integer autoId;
	/**
	 * 菜编码
	 */
	@ColumnInfo(name = "id")
	private String id;
	/**
	 * 菜品名称
	 */
	@ColumnInfo(name = "name")
	private String name;
	/**
	 * 菜品首字母
	 */
	@ColumnInfo(name = "first_letter")
	private String firstLetter;
	/**
	 * 菜品类别编码
	 */
	@ColumnInfo(name = "category_id")
	private String categoryId;
	/**
	 * 最小点菜份数
	 */
	@ColumnInfo(name = "dish_min_num")
	private BigDecimal dishMinNum;
	/**
	 * 最大点菜份数
	 */
	@ColumnInfo(name = "dish_max_num")
	private BigDecimal dishMaxNum;
	/**
	 * 快捷码
	 */
	@ColumnInfo(name = "quick_code")
	private String quickCode;
	@ColumnInfo(name = "quantity")
	private BigDecimal quantity;
	/**
	 * 是否是自定义菜
	 */
	@ColumnInfo(name = "custom_menu")
	private Boolean customMenu;
	/**
	 * 是否是套餐
	 */
	@ColumnInfo(name = "pack_menu")
	private Boolean packMenu;
	/**
	 * 菜品价格信息
	 */
	@TypeConverters({UnitTypeConverter.class})
	@ColumnInfo
			(name = "unit_data")
	private List<UnitData> unitData;

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstLetter() {
		return this.firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getCategoryId() {
		return this.categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public BigDecimal getDishMinNum() {
		return this.dishMinNum;
	}

	public void setDishMinNum(BigDecimal dishMinNum) {
		this.dishMinNum = dishMinNum;
	}

	public BigDecimal getDishMaxNum() {
		return this.dishMaxNum;
	}

	public void setDishMaxNum(BigDecimal dishMaxNum) {
		this.dishMaxNum = dishMaxNum;
	}

	public String getQuickCode() {
		return this.quickCode;
	}

	public void setQuickCode(String quickCode) {
		this.quickCode = quickCode;
	}

	public BigDecimal getQuantity() {
		return this.quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public Boolean getCustomMenu() {
		return this.customMenu;
	}

	public void setCustomMenu(Boolean customMenu) {
		this.customMenu = customMenu;
	}

	public Boolean getPackMenu() {
		return this.packMenu;
	}

	public void setPackMenu(Boolean packMenu) {
		this.packMenu = packMenu;
	}

	public List<UnitData> getUnitData() {
		return this.unitData;
	}

	public void setUnitData(List<UnitData> unitData) {
		this.unitData = unitData;
	}

	/**
	 * Yields the first unit's price, or BigDecimal.ZERO when unitData is null, empty or starts
	 * with a null element. Only index 0 is checked, so [null, x] gives ZERO even though x exists.
	 * A non-null first entry's getPrice result is returned as is, with no zero fallback.
	 */
	public BigDecimal getFirstPrice() {
		List<UnitData> datas = getUnitData();
		if (datas != null && datas.size() > 0) {
			UnitData first = datas.get(0);
			if (first != null) {
				return first.getPrice();
			}
		}
		return BigDecimal.ZERO;
	}

	/**
	 * Same lookup as getFirstPrice but for the unit text, with an empty string as the fallback for
	 * a missing first entry.
	 */
	public String getFirstUnit() {
		List<UnitData> datas = getUnitData();
		if (datas != null && datas.size() > 0) {
			UnitData first = datas.get(0);
			if (first != null) {
				return first.getUnit();
			}
		}
		return "";
	}
}

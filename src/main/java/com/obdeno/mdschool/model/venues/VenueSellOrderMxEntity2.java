/*
 * Holds one sale cell of twenty String fields, two int positions and a selected flag, all public
 * with getters. Only row, column and selected have setters, so these are what callers set on an
 * entry after it arrives. SellOrderMap keeps lists of this type under String keys.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class VenueSellOrderMxEntity2 extends BaseModel {
	public String certainVenuName;
	/**
	 * column and row are ints that start at 0, so an entry whose position was never set sits at
	 * row 0, column 0 and cannot be told apart from one really placed there.
	 */
	public int column;
	public String costType;
	public String endDate;
	public String fightDescription;
	public String fightId;
	public String fightNickName;
	public String fightNum;
	public String fightUserId;
	public String goodId;
	public String isBook;
	public String isFight;
	public String orderPrice;
	public String payType;
	public String perCost;
	/**
	 * remainNum, fightNum and the price fields are text, so any count or sum needs parsing, with
	 * null handled first.
	 */
	public String remainNum;
	public int row;
	public String sellOrderMxId;
	public String smallPicPath;
	public String startDate;
	public String venType;
	public String venuSaleId;
	public boolean selected;

	public String getCertainVenuName() { return certainVenuName; }
	public int getColumn() { return column; }
	public String getCostType() { return costType; }
	public String getEndDate() { return endDate; }
	public String getFightDescription() { return fightDescription; }
	public String getFightId() { return fightId; }
	public String getFightNickName() { return fightNickName; }
	public String getFightNum() { return fightNum; }
	public String getFightUserId() { return fightUserId; }
	public String getGoodId() { return goodId; }
	public String getIsBook() { return isBook; }
	public String getIsFight() { return isFight; }
	public String getOrderPrice() { return orderPrice; }
	public String getPayType() { return payType; }
	public String getPerCost() { return perCost; }
	public String getRemainNum() { return remainNum; }
	public int getRow() { return row; }
	public String getSellOrderMxId() { return sellOrderMxId; }
	public String getSmallPicPath() { return smallPicPath; }
	public String getStartDate() { return startDate; }
	public String getVenType() { return venType; }
	public String getVenuSaleId() { return venuSaleId; }
	public boolean isSelected() { return selected; }
	public void setColumn(int column) { this.column = column; }
	public void setRow(int row) { this.row = row; }
	public void setSelected(boolean selected) { this.selected = selected; }
}

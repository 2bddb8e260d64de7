/*
 * Holds one order line of sixteen public String fields. Five of them (certainVenuName, endDate,
 * orderPrice, startDate and venType) have both a getter and a setter; the rest have only setters.
 * Code that fills this object therefore uses setters, while reading those other fields goes
 * through the public fields.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class SaleOrderMxList extends BaseModel {
	public String certainVenuName;
	public String endDate;
	/**
	 * orderPrice and perCost are both text, and nothing here ties one to the other or to
	 * goodCount, so a caller computing a total must parse each and keep them consistent itself.
	 */
	public String orderPrice;
	public String startDate;
	public String venType;
	public String fightId;
	public String goodCount;
	public String goodId;
	public String goodName;
	public String goodRelId;
	public String goodSource;
	public String payType;
	public String perCost;
	/**
	 * saleDate, startDate and endDate are kept as separate strings, with no check that they agree.
	 */
	public String saleDate;
	public String sellOrderMxId;
	public String venuSaleId;

	public String getCertainVenuName() { return certainVenuName; }
	public String getEndDate() { return endDate; }
	public String getOrderPrice() { return orderPrice; }
	public String getStartDate() { return startDate; }
	public String getVenType() { return venType; }
	public void setCertainVenuName(String certainVenuName) { this.certainVenuName = certainVenuName; }
	public void setEndDate(String endDate) { this.endDate = endDate; }
	public void setFightId(String fightId) { this.fightId = fightId; }
	public void setGoodCount(String goodCount) { this.goodCount = goodCount; }
	public void setGoodId(String goodId) { this.goodId = goodId; }
	public void setGoodName(String goodName) { this.goodName = goodName; }
	public void setGoodRelId(String goodRelId) { this.goodRelId = goodRelId; }
	public void setGoodSource(String goodSource) { this.goodSource = goodSource; }
	public void setOrderPrice(String orderPrice) { this.orderPrice = orderPrice; }
	public void setPayType(String payType) { this.payType = payType; }
	public void setPerCost(String perCost) { this.perCost = perCost; }
	public void setSaleDate(String saleDate) { this.saleDate = saleDate; }
	public void setSellOrderMxId(String sellOrderMxId) { this.sellOrderMxId = sellOrderMxId; }
	public void setStartDate(String startDate) { this.startDate = startDate; }
	public void setVenType(String venType) { this.venType = venType; }
	public void setVenuSaleId(String venuSaleId) { this.venuSaleId = venuSaleId; }
}

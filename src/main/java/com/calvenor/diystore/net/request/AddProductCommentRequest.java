/*
 * Holds a review of an ordered item: order, product and SKU, three separate scores, text and an
 * anonymity flag, all kept as the strings passed in. Unlike its neighbours, it reads no session
 * ID.
 */
package com.calvenor.diystore.net.request;

public class AddProductCommentRequest extends BaseRequest {
	String orderID;
	String productID;
    String sku;
    String designScore;
    String priceScore;
    String qualityScore;
    String content;
    String isanonymous;
    
	public AddProductCommentRequest(String orderID,String productID,String sku,String designScore,String priceScore,String qualityScore,String content,String isanonymous){
		this.orderID=orderID;
		this.productID=productID;
		this.sku=sku;
		this.designScore= designScore;
		this.priceScore=priceScore;
		this.qualityScore=qualityScore;
		this.content=content;
		this.isanonymous=isanonymous;
	}
}
